package app.core;

import platform.Feature;
import platform.PlatformManager;

/**
 * What a service sees of the running platform: its optional features and this app's id.
 */
public class Environment {
    private static final Environment instance = new Environment();

    public static Environment getInstance() {
        return instance;
    }

    /**
     * The platform's feature, or null when the platform has none.
     */
    public <F extends Feature> F getFeature(Class<F> feature) {
        PlatformManager manager = PlatformManager.getCurrentInstance();
        return manager != null && manager.hasFeature(feature) ? manager.getFeature(feature) : null;
    }

    public String getAppId() {
        return PlatformManager.getCurrentInstance().getId();
    }
}

package base;

import android.content.Context;

import app.transport.DeviceRegistry;
import app.transport.TransportProvider;
import discovery.DiscoveryExplorer;
import platform.DefaultSettingsStore;
import platform.Feature;
import platform.FeatureRegistry;
import platform.SettingsStore;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the platform provider: its features, its settings and the discovery explorers it
 * builds when the platform starts.
 */
public abstract class PlatformBase {
    private final FeatureRegistry featureRegistry = new FeatureRegistry();
    private final Map<String, DiscoveryExplorer> explorers = new ConcurrentHashMap<>();

    public abstract SettingsStore getSettingsStore();

    public abstract Map<String, DiscoveryExplorer> createExplorers();

    /**
     * The first feature registered under the class, or null.
     */
    public <F extends Feature> F getFeature(Class<F> feature) {
        List<F> found = featureRegistry.getFeatures(feature);
        return found.isEmpty() ? null : found.get(0);
    }

    public <F extends Feature> boolean hasFeature(Class<F> feature) {
        return !featureRegistry.getFeatures(feature).isEmpty();
    }

    public FeatureRegistry getFeatureRegistry() {
        return featureRegistry;
    }

    protected void initializeSettings(Context context) {
        SettingsStore store = getSettingsStore();
        if (store instanceof DefaultSettingsStore) {
            ((DefaultSettingsStore) store).open(context);
        }
    }

    /**
     * Builds the explorers this platform offers (createExplorers).
     */
    protected void startExplorers() {
        explorers.clear();
        explorers.putAll(createExplorers());
    }

    /**
     * Resets each explorer and drops them all.
     */
    protected void stopExplorers(Context context) {
        for (DiscoveryExplorer explorer : explorers.values()) {
            explorer.reset(false);
        }
        explorers.clear();
    }

    public DiscoveryExplorer getExplorer(String id) {
        return explorers.get(id);
    }

    public Collection<DiscoveryExplorer> getExplorers() {
        return explorers.values();
    }

    public void removeExplorer(String id) {
        explorers.remove(id);
    }

    protected void putTransport(Map<String, TransportProvider> map, TransportProvider transport) {
        map.put(transport.getName(), transport);
    }

    protected void putDevice(Map<String, DeviceRegistry> map, DeviceRegistry device) {
        map.put(device.getName(), device);
    }

    /**
     * No channel comes from outside the platform here, so none is added.
     */
    protected void addExternalTransports(Map<String, TransportProvider> map) {
    }

    protected void addExternalDevices(Map<String, DeviceRegistry> map) {
    }
}

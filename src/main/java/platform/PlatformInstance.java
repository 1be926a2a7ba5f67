package platform;

import app.discovery.AccountSnapshot;

/**
 * The running platform of this device, as PlatformManager drives it.
 */
public interface PlatformInstance<O extends PlatformOptions> {
    <F extends Feature> F getFeature(Class<F> feature);

    <F extends Feature> boolean hasFeature(Class<F> feature);

    AccountSnapshot getDevice(boolean returnSnapshot);

    String getDeviceId();

    boolean isSameDevice(AccountSnapshot device);

    void onReset();

    void start();

    void stop();

    String getAppId();
}

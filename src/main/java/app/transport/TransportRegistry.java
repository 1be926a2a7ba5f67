/*
 * Gives one shared instance that asks the current platform for its channels on every call, so each
 * result reflects the platform as it stands at that moment.
 */
package app.transport;

import platform.PlatformManager;

/**
 * The channels of the running platform.
 */
public class TransportRegistry {
    private static final TransportRegistry instance = new TransportRegistry();

    public static TransportRegistry getInstance() {
        return instance;
    }

    public DeviceRegistry[] getDeviceRegistries() {
        PlatformManager manager = PlatformManager.getCurrentInstance();
        // Null when no platform is current; otherwise an array of its channels, empty when it has
        // none.
        return manager == null ? null : manager.getChannels().toArray(new DeviceRegistry[0]);
    }
}

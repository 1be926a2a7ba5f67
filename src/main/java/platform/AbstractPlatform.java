/*
 * Supplies the Android platform's building blocks. initialize stores the options, their context
 * and a new settings store; createPlatform then builds an AndroidPlatform from those options. Each
 * create method returns a fresh map of transports, device registries or discovery explorers.
 * initialize has to run before createPlatform or createChannels, since both read the config or
 * context it sets. startPlatform and stopPlatform only start or stop the explorers.
 */
package platform;

import android.content.Context;

import base.PlatformBase;
import app.transport.DeviceRegistry;
import app.transport.MemoryTransport;
import app.transport.TransportProvider;
import app.jmdns.JmDnsExplorer;
import connection.Log2;
import discovery.DiscoveryExplorer;
import core.DefaultPlatformManager;
import core.PlatformProvider;
import memory.MemoryTransportProvider;
import registry.ServiceDeviceRegistry;
import broadcast.BroadcastDeviceRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractPlatform extends PlatformBase implements PlatformProvider<AndroidPlatform> {
    private PlatformConfig config;
    protected Context context;

    /**
     * The context comes from the same options object that createPlatform later passes on, so the
     * provider and each platform instance it builds share one context.
     */
    protected void initialize(PlatformConfig options) {
        this.config = options;
        this.context = options.context;
        this.settingsStore = new DefaultSettingsStore();
        initializeSettings(this.context);
    }

    private SettingsStore settingsStore;
    /**
     * Each call builds a separate AndroidPlatform and initializes it from the stored options.
     */
    @Override
    public AndroidPlatform createPlatform() {
        AndroidPlatform platform = new AndroidPlatform();
        platform.initialize(this.config);
        return platform;
    }

    @Override
    public void stopPlatform() {
        stopExplorers(this.context);
    }

    @Override
    public void startPlatform() {
        startExplorers();
    }

    @Override
    public String getName() {
        return "memory";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public SettingsStore getSettingsStore() {
        return this.settingsStore;
    }

    /**
     * Keys by the explorer's own id, so a second explorer with the same id replaces the first.
     */
    protected void putExplorer(Map<String, DiscoveryExplorer> map, DiscoveryExplorer explorer) {
        map.put(explorer.getId(), explorer);
    }

    @Override
    public Map<String, TransportProvider> createChannelFactories(AndroidPlatform platform) {
        // A new concurrent map is built on each call, and the memory transports go in before
        // addExternalTransports adds any others.
        Map<String, TransportProvider> transports = new ConcurrentHashMap<>();
        putTransport(transports, new MemoryTransport());
        Log2.info("PlatformOptionsImpl", "Added memory channel as internal channel");
        putTransport(transports, new MemoryTransportProvider());
        addExternalTransports(transports);
        return transports;
    }

    @Override
    public Map<String, DeviceRegistry> createChannels(AndroidPlatform platform) {
        Map<String, DeviceRegistry> deviceRegistries = new ConcurrentHashMap<>();
        // The broadcast registry gets the platform instance's interval policy, which
        // AndroidPlatform sets to 10800000 ms, that is 3 hours.
        putDevice(deviceRegistries, new BroadcastDeviceRegistry(this.context, platform.createIntervalPolicy()));
        putDevice(deviceRegistries, new ServiceDeviceRegistry());
        addExternalDevices(deviceRegistries);
        return deviceRegistries;
    }

    @Override
    public Map<String, DiscoveryExplorer> createExplorers() {
        Map<String, DiscoveryExplorer> explorers = new HashMap<>();
        putExplorer(explorers, new JmDnsExplorer(this.context, false));
        return explorers;
    }

    @Override
    public PlatformManager createManager() {
        return new DefaultPlatformManager();
    }
}

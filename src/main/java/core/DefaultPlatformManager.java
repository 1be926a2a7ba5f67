package core;

import discovery.DiscoveryExplorer;
import discovery.DiscoveryStore;
import discovery.NotifierService;
import discovery.RegistrarService;
import platform.Platform;
import platform.PlatformInstance;
import platform.PlatformManager;
import services.ServiceLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The platform manager of this program: it hosts the registrar and the platform's own services
 * when the channels come up, and hands out the registrar and the provider's explorers.
 */
public class DefaultPlatformManager extends PlatformManager {
    private PlatformProvider<?> provider;
    private RegistrarService registrar;
    private NotifierService notifier;

    public static DefaultPlatformManager getDefaultInstance() {
        return (DefaultPlatformManager) getCurrentInstance();
    }

    @Override
    protected <T extends PlatformInstance<?>> void init(Platform<T> platform) {
        this.provider = (PlatformProvider<?>) platform;
        super.init(platform);
    }

    /**
     * Built on first use, after init: its store reads the local device.
     */
    public synchronized RegistrarService getRegistrar() {
        if (registrar == null) {
            registrar = new RegistrarService();
            notifier = new NotifierService();
        }
        return registrar;
    }

    /**
     * Hosts the registrar, its endpoints API, the notifier and the exchange service, and registers
     * them with the registrar as system services on every channel, on each start (the registrar's
     * stop forgets them), then starts the registrar, which starts the explorers. On a later start
     * the service host has already started what it hosts.
     */
    @Override
    protected void initChannels() {
        ServiceLocator host = getFeature(ServiceLocator.class);
        RegistrarService registrar = getRegistrar();
        List<String> channelNames = new ArrayList<>(channels.keySet());
        for (BaseService service : new BaseService[] {registrar.getEndpointService(), notifier,
                registrar.getDiscoveryManager().getExchangeHelper(), registrar}) {
            boolean hosted = host.register(service);
            registrar.registerSystemService(service.getServiceDescription(), channelNames);
            if (hosted && service == registrar) {
                registrar.start();
            }
        }
    }

    @Override
    public String getName() {
        return provider.getName();
    }

    /**
     * After the last stop the explorers stop too, so other devices hear this one go.
     */
    @Override
    public synchronized void stop() {
        super.stop();
        if (startCounter.get() == 0 && registrar != null) {
            registrar.stopDiscovery();
        }
    }

    public DiscoveryExplorer getExplorer(String id) {
        return provider.getExplorer(id);
    }

    public Collection<DiscoveryExplorer> getExplorers() {
        return provider.getExplorers();
    }

    public void removeExplorer(String id) {
        provider.removeExplorer(id);
    }

    /**
     * The registrar's store, which holds the services of this device.
     */
    public DiscoveryStore getServiceRegistry() {
        return getRegistrar().getStore();
    }
}

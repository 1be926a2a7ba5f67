package discovery;

import app.discovery.AccountSnapshot;
import app.discovery.ServiceInfo;

/**
 * Hears what explorers find and lose: devices, the services on them, and explorers that finish
 * a search (explorerAdded) or go away (explorerRemoved). It also hands out the store the findings
 * are kept in and the provider of this device's record changes.
 */
public interface DeviceDescription {
    void serviceFound(DiscoveryExplorer explorer, ServiceInfo service, AccountSnapshot device);

    void serviceLost(DiscoveryExplorer explorer, ServiceInfo service, AccountSnapshot device);

    /**
     * True when the device is new or has changed.
     */
    boolean deviceFound(DiscoveryExplorer explorer, AccountSnapshot device);

    void deviceLost(DiscoveryExplorer explorer, AccountSnapshot device);

    void explorerAdded(DiscoveryExplorer explorer);

    void explorerRemoved(DiscoveryExplorer explorer);

    DiscoveryStore getStore();

    ChangesProvider getProvider();
}

package discovery;

import app.discovery.AccountSnapshot;
import app.discovery.ServiceInfo;
import connection.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A device in the store: the device, its services by service id and the explorers that see it.
 * It is alive while an explorer sees it; this device always is. Its services stay when it dies,
 * so a device found again with the same services needs no exchange.
 */
public class DeviceEntry {
    private AccountSnapshot device;
    private final Map<String, ServiceInfo> services = new LinkedHashMap<String, ServiceInfo>();
    private final Set<String> explorers = new HashSet<String>();

    public DeviceEntry(AccountSnapshot device) {
        this.device = device;
    }

    public DeviceEntry(AccountSnapshot device, ServiceInfo service) {
        this(device);
        addService(service);
    }

    private boolean isLocal() {
        return DeviceUtil.getLocalId().equals(device.getId());
    }

    /**
     * True when the explorer is new for this device or the device changed.
     */
    public synchronized boolean updateDevice(DiscoveryExplorer explorer, AccountSnapshot device) {
        boolean changed = explorers.add(explorer.getId());
        if (!device.deepEquals(this.device)) {
            this.device = device;
            changed = true;
        }
        return changed;
    }

    /**
     * True when the explorer saw this device.
     */
    public synchronized boolean removeExplorer(DiscoveryExplorer explorer) {
        return explorers.remove(explorer.getId());
    }

    public synchronized boolean isAlive() {
        return isLocal() || !explorers.isEmpty();
    }

    /**
     * True when the service is new or changed.
     */
    public synchronized boolean addService(ServiceInfo service) {
        return !service.equals(services.put(service.getServiceId(), service));
    }

    public synchronized boolean removeService(String serviceId) {
        return services.remove(serviceId) != null;
    }

    public synchronized boolean hasService(String serviceId) {
        return services.containsKey(serviceId);
    }

    public synchronized ServiceInfo getService(String serviceId) {
        return services.get(serviceId);
    }

    public synchronized ServiceInfo getServiceByName(boolean checkAlive, String name) {
        return checkAlive && !isAlive() ? null : services.get(name);
    }

    public synchronized List<ServiceInfo> getServices() {
        return new ArrayList<ServiceInfo>(services.values());
    }

    public synchronized List<ServiceInfo> listServices(boolean checkAlive) {
        return checkAlive && !isAlive() ? Collections.<ServiceInfo>emptyList() : getServices();
    }

    /**
     * This device is given as it is now, with its current routes.
     */
    public synchronized AccountSnapshot getDevice(boolean checkAlive) {
        if (checkAlive && !isAlive()) {
            return null;
        }
        return isLocal() ? DeviceUtil.getLocalDevice(true) : device;
    }

    public synchronized AccountSnapshot getAccount() {
        return device;
    }
}

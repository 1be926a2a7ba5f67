package discovery;

import app.discovery.ServiceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The records this device announces (the services it can start), by service id, and what was
 * added since the explorers last took the changes.
 */
public class DiscoveryRecords implements ChangesProvider {
    private final Map<String, ServiceInfo> records = new HashMap<String, ServiceInfo>();
    private ServiceChanges pending = new ServiceChanges();

    /**
     * True when a record under the service's id exists and differs from it.
     */
    public synchronized boolean isNewRecord(ServiceInfo service) {
        ServiceInfo record = records.get(service.getServiceId());
        return record != null && !record.equals(service);
    }

    /**
     * Keeps the services; true when any of them was absent or different.
     */
    public synchronized boolean addRecords(List<ServiceInfo> services) {
        boolean added = false;
        for (ServiceInfo service : services) {
            if (!service.equals(records.put(service.getServiceId(), service))) {
                pending.added.add(service);
                added = true;
            }
        }
        return added;
    }

    public synchronized void clear() {
        for (String sid : records.keySet()) {
            pending.removedSids.add(sid);
        }
        records.clear();
        pending.added.clear();
    }

    @Override
    public synchronized ServiceChanges getChanges() {
        ServiceChanges changes = pending;
        pending = new ServiceChanges();
        return changes;
    }
}

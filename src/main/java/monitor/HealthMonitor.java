package monitor;

import android.content.Context;

import app.discovery.ServiceInfo;
import platform.ChannelRouter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps service lists by the hash of the list (oldest first), so a device whose hash is known
 * needs no service exchange. trimTo trims it to the given number of entries; stop clears it.
 */
public class HealthMonitor implements ChannelRouter {
    private final Map<String, List<ServiceInfo>> servicesByHash = new LinkedHashMap<>();

    public HealthMonitor(Context context) {
    }

    public void start() {
    }

    public synchronized void stop() {
        servicesByHash.clear();
    }

    /**
     * Keeps the services under the hash; returns the number of hashes kept.
     */
    @Override
    public synchronized long saveServices(String hash, List<ServiceInfo> services) {
        servicesByHash.remove(hash);
        servicesByHash.put(hash, new ArrayList<>(services));
        return servicesByHash.size();
    }

    @Override
    public synchronized boolean hasHash(String hash) {
        return servicesByHash.containsKey(hash);
    }

    @Override
    public synchronized void trimTo(int maxHashes) {
        Iterator<String> oldest = servicesByHash.keySet().iterator();
        while (servicesByHash.size() > maxHashes && oldest.hasNext()) {
            oldest.next();
            oldest.remove();
        }
    }

    @Override
    public synchronized List<ServiceInfo> getServices(String hash) {
        List<ServiceInfo> services = servicesByHash.get(hash);
        return services == null ? null : new ArrayList<>(services);
    }
}

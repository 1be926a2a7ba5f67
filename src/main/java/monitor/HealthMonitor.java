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
 * needs no service exchange. setTimeout trims it to the given number of entries; stop clears it.
 */
public class HealthMonitor implements ChannelRouter {
    private final Map<String, List<ServiceInfo>> routes = new LinkedHashMap<>();

    public HealthMonitor(Context context) {
    }

    public void start() {
    }

    public synchronized void stop() {
        routes.clear();
    }

    /**
     * Keeps the services under the hash; returns the number of hashes kept.
     */
    @Override
    public synchronized long sendMessage(String target, List<ServiceInfo> services) {
        routes.remove(target);
        routes.put(target, new ArrayList<>(services));
        return routes.size();
    }

    @Override
    public synchronized boolean hasRoute(String target) {
        return routes.containsKey(target);
    }

    @Override
    public synchronized void setTimeout(int timeout) {
        Iterator<String> oldest = routes.keySet().iterator();
        while (routes.size() > timeout && oldest.hasNext()) {
            oldest.next();
            oldest.remove();
        }
    }

    @Override
    public synchronized List<ServiceInfo> getRoutes(String target) {
        List<ServiceInfo> services = routes.get(target);
        return services == null ? null : new ArrayList<>(services);
    }
}

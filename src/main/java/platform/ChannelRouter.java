package platform;

import app.discovery.ServiceInfo;

import java.util.List;

/**
 * Keeps service lists by the hash of the list. The ChannelRouterProvider feature serves it from
 * the health monitor.
 */
public interface ChannelRouter {
    long saveServices(String hash, List<ServiceInfo> services);

    boolean hasHash(String hash);

    void trimTo(int maxHashes);

    List<ServiceInfo> getServices(String hash);
}

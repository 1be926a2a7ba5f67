package platform;

import app.discovery.ServiceInfo;

import java.util.List;

/**
 * Routing contract. The ChannelRouterProvider feature serves it from the health monitor.
 */
public interface ChannelRouter {
    long sendMessage(String target, List<ServiceInfo> services);

    boolean hasRoute(String target);

    void setTimeout(int timeout);

    List<ServiceInfo> getRoutes(String target);
}

package app.transport;

import app.discovery.AccountSnapshot;
import app.discovery.Route;
import app.discovery.ServiceInfo;
import app.io.Transport;
import connection.ConnectionOptions;
import platform.PlatformManager;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

/**
 * Picks the transport to a service: on this device (a null device too) the platform's own
 * in-process channel; on another device the first of its routes whose channel this device has
 * active and that is not excluded, over a socket to the route's address and port.
 */
public class TransportManager {
    private static final TransportManager instance = new TransportManager();

    public static TransportManager getInstance() {
        return instance;
    }

    /**
     * The transport and the name of its channel; both null when no channel reaches the service.
     */
    public static class TransportResult {
        public final String name;
        public final Transport transport;

        TransportResult(String name, Transport transport) {
            this.name = name;
            this.transport = transport;
        }
    }

    public TransportProvider getProvider(String name) {
        return PlatformManager.getCurrentInstance().getChannelFactory(null, name);
    }

    public TransportResult getTransport(AccountSnapshot device, ServiceInfo service, String channel,
            String protocol, int timeout, ConnectionOptions options, Set<String> excluded)
            throws TTransportException {
        PlatformManager manager = PlatformManager.getCurrentInstance();
        String serviceId = service.getServiceId();
        if (device == null || manager.isSameDevice(device)) {
            String name = manager.getName();
            TransportProvider provider = getProvider(name);
            if (provider != null && !excluded.contains(name)) {
                return new TransportResult(name, provider.createClientProtocol(serviceId, timeout));
            }
            return new TransportResult(null, null);
        }
        Map<String, Route> routes = device.getRoutes();
        if (routes != null) {
            for (Map.Entry<String, Route> entry : routes.entrySet()) {
                String name = entry.getKey();
                Route route = entry.getValue();
                DeviceRegistry registry = manager.getChannel(name);
                if ((channel != null && !channel.equals(name)) || excluded.contains(name)
                        || registry == null || !registry.isActive() || route.getIpv4() == null) {
                    continue;
                }
                TSocket socket = new TSocket(route.getIpv4(), route.getUnsecurePort(), timeout);
                return new TransportResult(name, new ChannelTransport(socket, serviceId, device.getId(), true,
                        UUID.randomUUID().toString(), name, protocol, manager.getId(), true));
            }
        }
        return new TransportResult(null, null);
    }
}

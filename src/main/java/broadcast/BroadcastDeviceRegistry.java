/*
 * Hosts this device's services for callers on other devices over sockets. start marks the channel
 * started and listens. listen binds a server socket and starts a task whose accept loop hands each
 * new socket to serve on a task of its own. serve answers the header with a code and, after a 200,
 * processes calls with the connection recorded in ServiceContext. close clears server, which ends
 * the accept loop, and closes every tracked connection; connect and disconnect call listen and
 * close as the network comes and goes, while started keeps the caller's choice.
 */
package broadcast;

import android.content.Context;

import app.discovery.AccessFlag;
import app.discovery.AccountSnapshot;
import app.discovery.Route;
import app.io.Transport;
import app.service.ServiceContext;
import app.transport.ChannelTransport;
import app.transport.DeviceRegistry;
import app.transport.ManagedService;
import app.transport.ServiceState;
import connection.FlagUtil;
import connection.Log2;
import connection.TaskRunner;
import core.BaseService;
import core.DefaultPlatformManager;
import net.AddressHelper;
import policy.IntervalPolicy;
import platform.PlatformManager;
import services.ServiceLocator;

import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TTransportFactory;

/**
 * The "inet" channel: listens on the host of AddressHelper (the "inet_host" platform setting) and
 * a free port, kept when it listens again, which it gives as this device's "inet" route. Each
 * connection names a hosted service in its header (see ChannelTransport) and is then served by
 * that service's processor until the caller closes it.
 * A connection left idle for the interval of the policy is closed.
 */
public class BroadcastDeviceRegistry implements DeviceRegistry {
    /**
     * Supplies the client timeout given to TServerSocket, which applies it to each accepted
     * socket.
     */
    private final IntervalPolicy policy;
    /**
     * The sockets being served, so close can shut them all. serve adds and removes its own socket,
     * and the concurrent set allows that while close iterates.
     */
    private final Set<TTransport> connections = ConcurrentHashMap.newKeySet();
    /**
     * The socket being listened on, or null when not listening. isActive reads it, and an accept
     * loop runs only while it still holds that loop's socket.
     */
    private volatile TServerSocket server;
    private volatile String host;
    /**
     * Zero until the first successful listen, so the system picks a free port; afterwards it keeps
     * that port so a later listen binds it again. It is written only in listen, which runs under
     * the instance lock.
     */
    private int boundPort;
    /**
     * True between start and stop. connect listens again only while it is set, and getState
     * reports it.
     */
    private volatile boolean started;

    public BroadcastDeviceRegistry(Context context, IntervalPolicy policy) {
        this.policy = policy;
    }

    @Override
    public String getName() {
        return "inet";
    }

    @Override
    public synchronized void start() {
        // started is set before listening, so a listen that fails still leaves the channel started
        // and a later connect can retry.
        started = true;
        listen();
    }

    @Override
    public synchronized void stop() {
        started = false;
        close();
    }

    /**
     * The network is back: listen again (when started and not listening).
     */
    @Override
    public synchronized void connect() {
        // server is null after a disconnect or a failed listen; a listener that is running is left
        // alone.
        if (started && server == null) {
            listen();
        }
    }

    /**
     * The network is gone: stop listening and drop the connections.
     */
    @Override
    public synchronized void disconnect() {
        // started is left unchanged, so the next connect listens again.
        close();
    }

    @Override
    public boolean isActive() {
        // Active means listening, not merely started; a started channel whose listen failed is
        // inactive.
        return server != null;
    }

    @Override
    public boolean isReady() {
        return isActive();
    }

    @Override
    public ServiceState getState() {
        return started ? ServiceState.STARTED : ServiceState.STOPPED;
    }

    @Override
    public Route getLocalDevice() throws TTransportException {
        // The field is read once, so a concurrent close cannot null it between the check and the
        // port lookup.
        TServerSocket listening = server;
        if (listening == null) {
            throw new TTransportException(TTransportException.NOT_OPEN, "The inet channel is not listening");
        }
        Route route = new Route();
        route.setIpv4(host);
        route.setUnsecurePort(listening.getServerSocket().getLocalPort());
        return route;
    }

    private void listen() {
        try {
            // The address is fetched anew on each listen, so host follows the current network
            // while the port stays fixed.
            host = AddressHelper.getLocalAddress();
            // With boundPort 0 the system assigns a port. For example, if it assigns 50000, that
            // value is stored next, and a listen after a disconnect binds 50000 again.
            final TServerSocket listening = new TServerSocket(
                    new InetSocketAddress(host, boundPort), policy.getIntervalMillis());
            // Published before the accept task starts, because that loop runs only while server is
            // this socket.
            server = listening;
            boundPort = listening.getServerSocket().getLocalPort();
            // accept blocks, so it runs on its own task rather than holding the caller and the
            // lock.
            TaskRunner.execute("inet_accept", new Runnable() {
                @Override
                public void run() {
                    accept(listening);
                }
            });
            Log2.info("BroadcastDeviceRegistry", "Listening on " + serializeDevice(getLocalDevice()));
        } catch (TTransportException | IllegalArgumentException e) {
            // IllegalArgumentException: no address (no network)
            Log2.error("BroadcastDeviceRegistry", "Cannot listen on " + host + ":" + boundPort, e);
        }
    }

    private void close() {
        // server is cleared before the socket is closed, so the accept loop finds it replaced and
        // stops.
        TServerSocket listening = server;
        server = null;
        if (listening != null) {
            listening.close();
        }
        // Closing a connection makes its blocked read in serve fail, and serve's finally then
        // removes it from the set.
        for (TTransport connection : connections) {
            connection.close();
        }
    }

    private void accept(TServerSocket listening) {
        // Any TTransportException from accept returns, which ends accepting on this socket, as
        // happens when close shuts it.
        while (server == listening) {
            try {
                final TTransport socket = listening.accept();
                // Each connection gets its own task, so a long-lived serve loop does not hold up
                // accepting the next one.
                TaskRunner.execute("inet_connection", new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                });
            } catch (TTransportException e) {
                return;
            }
        }
    }

    /**
     * Answers the header: 404 for a service not hosted here (or LOCAL_ONLY, called from another
     * device), 505 for a TRUSTED service called from a device the registrar does not know, else
     * 200 and the calls.
     */
    private void serve(TTransport socket) {
        // Added before the header is read, so close also reaches a connection still in its
        // handshake.
        connections.add(socket);
        try {
            TBinaryProtocol header = new TBinaryProtocol(socket);
            // The three strings arrive in the order ChannelTransport.open writes them: service id,
            // then the caller's platform id, then the app id.
            String serviceId = header.readString();
            String deviceId = header.readString();
            String appId = header.readString();
            BaseService service = PlatformManager.getCurrentInstance().getFeature(ServiceLocator.class).find(serviceId);
            // A missing service counts as having no flags.
            int access = service == null ? 0 : service.getServiceDescription().getAccessFlag();
            // The caller is this same device when it sent this device's own platform id.
            boolean local = deviceId.equals(PlatformManager.getCurrentInstance().getPlatformId());
            // 404 is checked first. A LOCAL_ONLY service asked from another device gets 404 even
            // if it is also TRUSTED. A TRUSTED service asked by a device the registrar has no
            // record of gets 505.
            int code = service == null || (FlagUtil.hasFlag(access, AccessFlag.LOCAL_ONLY) && !local) ? 404
                    : FlagUtil.hasFlag(access, AccessFlag.TRUSTED) && !isKnown(deviceId) ? 505
                    : 200;
            header.writeI32(code);
            // Flushed before any call, so the client's readI32 in open can return.
            socket.flush();
            if (code != 200) {
                Log2.info("BroadcastDeviceRegistry", "Refused " + serviceId + " to " + deviceId + ": " + code);
                // Returning runs the finally, which closes the refused socket.
                return;
            }
            // Built as the server side with handshake off, so nothing is reopened or sent again.
            // It carries the caller's device and app ids for readDeviceId and for the service.
            ChannelTransport transport = new ChannelTransport(socket, serviceId, deviceId, false, null, getName(), null, appId, false);
            TProtocol protocol = new TBinaryProtocol(transport);
            // Each connection gets its own processor.
            TProcessor processor = service.createProxy();
            // Set on this thread so the service can see which connection calls it while
            // processing. The finally clears it so nothing stale stays on a thread that later runs
            // other tasks.
            ServiceContext.setCurrentTransport(transport);
            // Calls are served one after another until a read fails. That happens when the caller
            // closes, the idle timeout elapses, or close shuts the socket, and the resulting
            // TException is the normal way out.
            while (true) {
                processor.process(protocol, protocol);
            }
        } catch (TException e) {
            Log2.debug("BroadcastDeviceRegistry", "Connection ended: " + e.getMessage());
        } finally {
            ServiceContext.setCurrentTransport(null);
            socket.close();
            connections.remove(socket);
        }
    }

    private static boolean isKnown(String deviceId) {
        // A device is known when the default platform's registrar store has a record for its id.
        return DefaultPlatformManager.getDefaultInstance().getRegistrar().getStore().getDeviceById(deviceId) != null;
    }

    /**
     * The "inet" route of a device the registrar knows, or null.
     */
    @Override
    public Route findDevice(String deviceId) {
        AccountSnapshot device = DefaultPlatformManager.getDefaultInstance().getRegistrar().getStore().getDeviceById(deviceId);
        // Null when the device is unknown or has no routes; otherwise its route under this
        // channel's name, itself null if there is none.
        return device == null || device.getRoutes() == null ? null : device.getRoutes().get(getName());
    }

    @Override
    public Route addDevice(String deviceId, Transport socket) {
        // Nothing is registered here: the socket is ignored and the known route, if any, is
        // returned.
        return findDevice(deviceId);
    }

    @Override
    public TServerTransport getLocalTransport() {
        // Null while not listening; the local and remote transports are the same listening socket.
        return server;
    }

    @Override
    public TServerTransport getRemoteTransport() {
        return server;
    }

    @Override
    public Transport getInputProtocol(TTransportFactory factory) throws TTransportException {
        // Each connection gets its ChannelTransport in serve instead.
        throw new TTransportException("The inet channel makes its transports per connection");
    }

    @Override
    public Transport getOutputProtocol(TTransportFactory factory) throws TTransportException {
        return getInputProtocol(factory);
    }

    @Override
    public String serializeDevice(Route deviceInfo) {
        return deviceInfo.getIpv4() + ":" + deviceInfo.getUnsecurePort();
    }

    /**
     * The device on the other side of a connection of this channel.
     */
    @Override
    public String readDeviceId(Transport trans) {
        // Null for any transport this channel did not make.
        return trans instanceof ChannelTransport ? ((ChannelTransport) trans).getDeviceId() : null;
    }

    @Override
    public String writeDeviceId(TServerTransport trans, boolean isLan) {
        // Always this device's platform id, whatever transport or network kind is given.
        return PlatformManager.getCurrentInstance().getPlatformId();
    }

    @Override
    public int compareTo(ManagedService other) {
        // Channels are ordered by name.
        return getName().compareTo(other.getName());
    }
}

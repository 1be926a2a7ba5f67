package app.transport;

import app.io.Transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransportException;

import transport.ObjectCacheTransport;

/**
 * The platform's in-process channel ("memory"): a service on this device is reached as the
 * hosted object itself, through an ObjectCacheTransport keyed by its service id.
 */
public class MemoryTransport implements TransportProvider {
    private volatile boolean started;

    @Override
    public String getName() {
        return "memory";
    }

    /**
     * hostname is the service id; the port is not used.
     */
    @Override
    public Transport createClientProtocol(String hostname, int port) {
        return new ObjectCacheTransport(hostname);
    }

    /**
     * In process there is no encryption, so the secure form is the plain one.
     */
    @Override
    public Transport createSecureClientProtocol(String deviceId, int layer) {
        return createClientProtocol(deviceId, layer);
    }

    @Override
    public TServerTransport createClientTransport(String hostname, int port) throws TTransportException {
        throw new TTransportException("The " + getName() + " channel carries no bytes");
    }

    @Override
    public TServerTransport createSecureClientTransport(String deviceId, int layer) throws TTransportException {
        return createClientTransport(deviceId, layer);
    }

    @Override
    public ServiceState getState() {
        return started ? ServiceState.STARTED : ServiceState.STOPPED;
    }

    @Override
    public boolean isActive() {
        return started;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public int compareTo(ManagedService other) {
        return getName().compareTo(other.getName());
    }
}

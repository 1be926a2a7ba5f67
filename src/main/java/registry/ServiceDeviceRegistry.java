/*
 * Stands in as a device channel for the in-process path. One volatile flag, set by start and
 * cleared by stop, drives isActive, isReady and getState alike. Every device lookup and every
 * serialize or read of a device id gives null, and each transport or protocol request throws
 * TTransportException, so callers that ask it for a route or for bytes must handle that. The one
 * identity it hands out is the platform id from writeDeviceId, and compareTo orders registries by
 * name.
 */
package registry;

import app.discovery.Route;
import app.io.Transport;
import app.transport.DeviceRegistry;
import app.transport.ManagedService;
import app.transport.ServiceState;
import platform.PlatformManager;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TTransportFactory;

/**
 * The in-process channel ("memory") as a channel of this device: other devices can't reach it,
 * so it gives no route and knows no device; it is active once started.
 */
public class ServiceDeviceRegistry implements DeviceRegistry {
    /**
     * Volatile, so a start or stop made on one thread is seen at once by isActive, isReady and
     * getState called on another.
     */
    private volatile boolean started;

    @Override
    public String getName() {
        return "memory";
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    /**
     * connect and disconnect change nothing; only start and stop move the flag.
     */
    @Override
    public void connect() {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean isActive() {
        return started;
    }

    @Override
    public boolean isReady() {
        return started;
    }

    @Override
    public ServiceState getState() {
        return started ? ServiceState.STARTED : ServiceState.STOPPED;
    }

    @Override
    public Route getLocalDevice() {
        return null;
    }

    @Override
    public Route findDevice(String deviceId) {
        return null;
    }

    @Override
    public Route addDevice(String deviceId, Transport socket) {
        return null;
    }

    @Override
    public TServerTransport getLocalTransport() throws TTransportException {
        throw new TTransportException("The memory channel has no server transport");
    }

    @Override
    public TServerTransport getRemoteTransport() throws TTransportException {
        // Delegates, so the remote and local server transports fail in the same way with the same
        // message.
        return getLocalTransport();
    }

    @Override
    public Transport getInputProtocol(TTransportFactory factory) throws TTransportException {
        throw new TTransportException("The memory channel carries no bytes");
    }

    @Override
    public Transport getOutputProtocol(TTransportFactory factory) throws TTransportException {
        // Output fails exactly as input does, through the same exception.
        return getInputProtocol(factory);
    }

    @Override
    public String serializeDevice(Route deviceInfo) {
        return null;
    }

    @Override
    public String readDeviceId(Transport trans) {
        return null;
    }

    @Override
    public String writeDeviceId(TServerTransport trans, boolean isLan) {
        // Both arguments are ignored; the answer is the current platform's id, whatever the
        // transport or LAN flag.
        return PlatformManager.getCurrentInstance().getPlatformId();
    }

    @Override
    public int compareTo(ManagedService other) {
        // Ordering is by name alone, so any two registries that report the same name compare as
        // equal.
        return getName().compareTo(other.getName());
    }
}

/*
 * Declares a registry that maps string device ids to Route values and hands out server transports
 * and transports built from a TTransportFactory. Because it extends ManagedService, an
 * implementation also carries a state, a name, start and stop, and an ordering against other
 * services.
 */
package app.transport;

import app.discovery.Route;

import org.apache.thrift.transport.TTransportException;

import app.io.Transport;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransportFactory;

/**
 * A managed service, so besides connect and disconnect it is also started and stopped through the ManagedService
 * contract.
 */
public interface DeviceRegistry extends ManagedService {
    /**
     * Ties a device id to a transport the caller already holds and returns its Route. Unlike the
     * lookups below, it declares no TTransportException.
     */
    public Route addDevice(String deviceId, Transport socket);

    public Route findDevice(String deviceId) throws TTransportException;

    public Route getLocalDevice() throws TTransportException;

    public TServerTransport getLocalTransport() throws TTransportException;

    public TServerTransport getRemoteTransport() throws TTransportException;

    public Transport getInputProtocol(TTransportFactory factory) throws TTransportException;

    public Transport getOutputProtocol(TTransportFactory factory) throws TTransportException;

    public String serializeDevice(Route deviceInfo);

    public void disconnect();

    public String readDeviceId(Transport trans) throws TTransportException;

    /**
     * The isLan flag is passed in by the caller alongside the server transport, and a String id is
     * returned.
     */
    public String writeDeviceId(TServerTransport trans, boolean isLan) throws TTransportException;

    public boolean isReady();

    public void connect();

}

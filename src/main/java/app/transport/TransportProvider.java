/*
 * Declares a managed service that creates client-side transports, either to a hostname and port
 * or, in the secure variants, to a device id at an int layer.
 */
package app.transport;

import org.apache.thrift.transport.TTransportException;

import app.io.Transport;

import org.apache.thrift.transport.TServerTransport;

/**
 * Defines a class responsible for creating transports for remote servers.
 */

public interface TransportProvider extends ManagedService {

    public TServerTransport createClientTransport(String hostname, int port) throws TTransportException;

    public TServerTransport createSecureClientTransport(String deviceId, int layer) throws TTransportException;

    /**
     * Each protocol variant pairs with a TServerTransport variant that takes the same arguments.
     */
    public Transport createClientProtocol(String hostname, int port) throws TTransportException;

    public Transport createSecureClientProtocol(String deviceId, int layer) throws TTransportException;


}

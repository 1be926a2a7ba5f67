package app.transport;

import org.apache.thrift.transport.TTransportException;

import rpc.ServerTransport;
import rpc.Transport;

/**
 * Wraps a server transport.
 */
public class WrappingTransport extends ServerTransport {
    /**
     * The wrapped server transport.
     */
    protected ServerTransport delegate;

    /**
     * Calls to close, listen and interrupt go directly to the delegate transport.
     *
     * @param delegate the wrapped server transport.
     */
    public WrappingTransport(final ServerTransport delegate) {
        super();
        // Every forwarded call dereferences delegate, so it must be non-null.
        this.delegate = delegate;
    }

    /**
     * Closes the delegate.
     */
    @Override
    public void close() {
        this.delegate.close();
    }

    /**
     * Fails. Must be implemented.
     *
     * @return nothing.
     */
    protected Transport createTransport() throws TTransportException {
        // Subclasses must override this. The base version throws AbstractMethodError, an Error
        // rather than a TTransportException, so a catch of TTransportException will not handle it.
        throw new AbstractMethodError();
    }

    /**
     * Starts listening on the delegate.
     */
    @Override
    public void listen() {
        this.delegate.listen();
    }

    /**
     * Interrupts the delegate.
     *
     * @throws TTransportException i/o error.
     */
    @Override
    public void interrupt() throws TTransportException {
        this.delegate.interrupt();
    }

    /**
     * Gets the internal delegate.
     *
     * @return as noted.
     */
    public ServerTransport getDelegate() {
        return this.delegate;
    }
}

package app.transport;

import org.apache.thrift.transport.TTransportException;

import rpc.ServerTransport;
import rpc.Transport;

/**
 * Wraps a server transport so accepted transports are opened in server-mode bridge transports.
 */
public class ServerBridgeTransport extends WrappingTransport {
    public ServerBridgeTransport(final ServerTransport delegate) {
        super(delegate);
    }

    /**
     * Accepts a transport from the delegate and opens it as a server-side bridge transport,
     * which reads the client device information.
     *
     * @throws TTransportException i/o error.
     */
    @Override
    protected Transport createTransport() throws TTransportException {
        // accept waits on the delegate. open then reads the peer's device flag and info before the
        // transport is returned, so a bad handshake throws here.
        final BridgeTransport trans = new BridgeTransport(this.delegate.accept());
        trans.open();
        return trans;
    }
}

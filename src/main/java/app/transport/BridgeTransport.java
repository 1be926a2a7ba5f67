package app.transport;

import app.discovery.AccountSnapshot;

import connection.Log2;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

import protocol.DefaultProtocol;
import protocol.Protocol;
import rpc.Transport;

/**
 * A transport decorator that exchanges the peer's device information, defined by the peerClientInfo member, when opened.
 * The class is used by both client/server side of the connection.
 */

public class BridgeTransport extends DelegatingTransport {
    /**
     * The peer's device info. The client side writes it on open, and the server side fills it in
     * from the stream on open.
     */
    private AccountSnapshot processor = null;
    private boolean isServer = false;
    /**
     * Set only after a successful handshake, so a second open on the same side does not repeat it,
     * while a failed one can be retried.
     */
    private boolean clientOpened = false;
    private boolean serverOpened = false;

    /**
     * Constructor
     * @param trans the underlying transport
     * @param peerClientInfo if exists, it is written (client mode) or read (server mode)
     * @param isServer true if used in server mode
     */
    public BridgeTransport(final Transport trans, final AccountSnapshot peerClientInfo, final boolean isServer) {
        super(trans);
        this.processor = peerClientInfo;
        this.isServer = isServer;
    }

    public BridgeTransport(final Transport trans, final AccountSnapshot peerClientInfo) {
        this(trans, peerClientInfo, false);
    }

    public BridgeTransport(final Transport trans) {
        this(trans, null, true);
    }

    /**
     * Opens the transport, based on the mode of use.
     *
     * @throws TTransportException i/o error.
     */
    @Override
    public void open() throws TTransportException {
        // Server mode never opens the delegate, so it must already be open; client mode opens it
        // only if it is not open yet.
        if (!delegate.isOpen() && !isServer)
            delegate.open();

        if (this.isServer)
            openReader();
        else
            openWriter();
    }

    /**
     * Writes the client identity to output stream
     *
     * @throws TTransportException on transport error.
     */
    private void openWriter() throws TTransportException {
        if (this.clientOpened)
            return;
        try {
            final Protocol proto = new DefaultProtocol(this.delegate);
            // Wire format: a bool flag, then the AccountSnapshot only when the flag is true.
            // openReader must read the same sequence.
            proto.writeBool(this.processor != null);
            if (this.processor != null) {
                this.processor.write(proto);
            }
            this.clientOpened = true;
        } catch (TException e) {
            Log2.error("TBridgeTransport", "Open Client Error:", e);
            // Thrift errors are rethrown as TTransportException so open keeps its declared
            // exception type.
            throw new TTransportException("Bad write of Device", e);
        }
    }

    /**
     * Opens the transport for communication.
     * Reads the client identity from the stream
     *
     * @throws TTransportException on error to open.
     */
    private void openReader() throws TTransportException {
        if (this.serverOpened)
            return;
        try {
            final Protocol proto = new DefaultProtocol(this.delegate);
            // A false flag leaves processor null, meaning the peer sent no device info.
            if (proto.readBool()) {
                this.processor = new AccountSnapshot();
                this.processor.read(proto);
            }
            serverOpened = true;
        } catch (TException e) {
            Log2.error("TBridgeTransport", "Open Server Error:", e);
            throw new TTransportException("Bad read of Device", e);
        }
    }
}

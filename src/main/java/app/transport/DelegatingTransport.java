package app.transport;

import org.apache.thrift.transport.TTransportException;

import rpc.Transport;

/**
 * Delegates all calls to a delegate transport.
 */
public class DelegatingTransport extends Transport {
    /**
     * The internal delegate.
     */
    protected Transport delegate;

    /**
     * Creates the transport around the given delegate.
     *
     * @param trans the internal delegate to use.
     */
    protected DelegatingTransport(final Transport trans) {
        super();
        // delegate may be null here; only close, flush and isOpen tolerate that.
        this.delegate = trans;
    }

    /**
     * Flushes and closes the delegate; flush errors are ignored.
     */
    @Override
    public void close() {
        // A null delegate makes close a no-op. Flushing first sends any buffered writes; a flush
        // failure is swallowed so the delegate is still closed.
        if (this.delegate == null) {
            return;
        }
        try {
            this.delegate.flush();
        } catch (Exception thr) {
            // ignore this.
        }
        this.delegate.close();
    }

    /**
     * Passes the set timeout to the underlying delegate.
     *
     * @param to the timeout to set for the underlying delegate.
     */
    @Override
    public void setTimeout(final int to) {
        // Unlike close, flush and isOpen, this and the remaining forwarders do not check for a
        // null delegate.
        this.delegate.setTimeout(to);
    }

    /**
     * Flushes the delegate.
     *
     * @throws TTransportException on i/o error.
     */
    @Override
    public void flush() throws TTransportException {
        if (this.delegate == null) {
            return;
        }
        this.delegate.flush();
    }

    /**
     * Returns the delegate's buffer.
     *
     * @return as noted.
     */
    @Override
    public byte[] getBuffer() {
        return this.delegate.getBuffer();
    }

    /**
     * Returns the delegate's buffer position.
     *
     * @return as noted.
     */
    @Override
    public int getBufferPosition() {
        return this.delegate.getBufferPosition();
    }

    /**
     * Returns the number of bytes remaining in the delegate's buffer.
     *
     * @return as noted.
     */
    @Override
    public int getBytesRemainingInBuffer() {
        return this.delegate.getBytesRemainingInBuffer();
    }

    /**
     * Returns whether the delegate is open.
     *
     * @return true if open, false otherwise.
     */
    @Override
    public boolean isOpen() {
        // A null delegate reports closed instead of throwing.
        if (this.delegate == null) {
            return false;
        }
        return this.delegate.isOpen();
    }

    /**
     * Passes the read to the underlying delegate.
     *
     * @param buf the destination buffer.
     * @param off the destination offset.
     * @param len the maximum number of bytes to read.
     * @return the actual number of bytes read, or -1 at end of file.
     * @throws TTransportException on i/o error.
     */
    @Override
    public int read(final byte[] buf, final int off, final int len) throws TTransportException {
        try {
            return this.delegate.read(buf, off, len);
        } catch (TTransportException e) {
            // END_OF_FILE becomes -1, so callers see stream-style end of input instead of an
            // exception; other transport errors are rethrown unchanged.
            if (e.getType() == TTransportException.END_OF_FILE) {
                return -1;
            }
            throw e;
        }
    }

    /**
     * Passes the full read to the underlying delegate.
     *
     * @param buf the destination buffer.
     * @param off the destination offset.
     * @param len the number of bytes to read.
     * @return the actual number of bytes read, or -1 at end of file.
     * @throws TTransportException on i/o error.
     */
    @Override
    public int readAll(final byte[] buf, final int off, final int len) throws TTransportException {
        try {
            return this.delegate.readAll(buf, off, len);
        } catch (TTransportException e) {
            // Same end-of-file rule as read. Callers must check for -1 rather than assume len
            // bytes were read.
            if (e.getType() == TTransportException.END_OF_FILE) {
                return -1;
            }
            throw e;
        }
    }

    /**
     * Passes the write to the underlying delegate.
     *
     * @param buf the source buffer.
     * @param off the source offset.
     * @param len the number of bytes to write.
     * @throws TTransportException on i/o error.
     */
    @Override
    public void write(final byte[] buf, final int off, final int len) throws TTransportException {
        this.delegate.write(buf, off, len);
    }
}

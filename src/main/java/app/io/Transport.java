package app.io;

import org.apache.thrift.transport.TTransport;

/**
 * A transport of the platform's channels: besides the bytes it may know which app is on the
 * calling side.
 */
public abstract class Transport extends TTransport {
    /**
     * The app id of the caller, or null when the transport does not carry one.
     */
    public String getAppId() {
        return null;
    }
}

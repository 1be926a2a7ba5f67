package app.transport;

/**
 * Marks a transport that already carries the channel's header, so it is not wrapped again.
 */
public interface WrappedTransport {
}

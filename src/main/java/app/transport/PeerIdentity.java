package app.transport;

/**
 * Who is on the other side of a secured session.
 */
public interface PeerIdentity {
}

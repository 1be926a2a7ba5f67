package app.transport;

/**
 * A secured session that the RPC client feature opens (the platform has no such feature).
 */
public interface Session {
}

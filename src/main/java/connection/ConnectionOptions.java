package connection;

/**
 * Options for one connection. Every caller passes null, so it holds none.
 */
public class ConnectionOptions {
}

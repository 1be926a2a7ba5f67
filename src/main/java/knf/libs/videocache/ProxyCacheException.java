package knf.libs.videocache;

/**
 * Exception that occurred during work of the proxy cache.
 */
public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        // Every message gets a suffix, e.g. "Error" becomes "Error. Version: 2.7.6".
        super(message + ". Version: 2.7.6");
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message + ". Version: 2.7.6", cause);
    }

}

/*
 * Proxy cache exception subtype that carries a message and a cause.
 */
package knf.libs.videocache;

public class InterruptedProxyCacheException extends ProxyCacheException {

    public InterruptedProxyCacheException(String message, Throwable e) {
        super(message, e);
    }
}

package app.service;

import app.io.Transport;

/**
 * The connection that the current thread serves, set by the channel while a hosted service
 * handles a call from another device.
 */
public class ServiceContext {
    private static final ThreadLocal<Transport> currentTransport = new ThreadLocal<>();

    public static Transport getCurrentTransport() {
        return currentTransport.get();
    }

    public static void setCurrentTransport(Transport transport) {
        currentTransport.set(transport);
    }
}

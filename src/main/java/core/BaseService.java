package core;

import app.discovery.ServiceInfo;

import org.apache.thrift.TProcessor;

/**
 * A service that the platform hosts (ServiceManager): found by its description's service id,
 * called in-process through getSelf() on the "memory" channel and over the wire through the
 * processor of createProxy() on the "inet" channel.
 */
public abstract class BaseService {
    public abstract ServiceInfo getServiceDescription();

    public abstract TProcessor createProxy();

    /**
     * The object that local callers use as the service's interface.
     */
    public Object getSelf() {
        return this;
    }

    /**
     * The callback types whose clients this service calls; none by default.
     */
    protected Class<?>[] getListenerTypes() {
        return new Class<?>[0];
    }

    public void start() {
    }

    public void stop() {
    }

    public void resume() {
    }
}

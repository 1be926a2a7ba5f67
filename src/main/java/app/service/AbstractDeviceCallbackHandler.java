/*
 * Base handler that keeps a single Callback given to setCallback, returns a null tag, and builds a
 * new ServiceInfo with encryption, privilege and scope all set to 0 on each call.
 */
package app.service;

import app.discovery.Callback;
import app.discovery.ServiceInfo;

public abstract class AbstractDeviceCallbackHandler extends DefaultServiceHandler implements
        CallbackAwareHandler {
    protected Callback callback;

    @Override
    public Callback getCallback() {
        return callback;
    }

    @Override
    public ServiceInfo getDescription() {
        ServiceInfo description = new ServiceInfo();
        description.encryption = 0;
        description.privilege = 0;
        description.scope = 0;
        return description;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public void setCallback(Callback cb) {
        callback = cb;
    }

}

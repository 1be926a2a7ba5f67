package app.service;

import app.discovery.ServiceInfo;

public abstract class DescribedServiceHandler extends DefaultServiceHandler implements
        ThriftServiceHandler {

    protected ServiceInfo description;

    protected DeviceCallbackRegistry registry;

    @Deprecated
    protected Class<?>[] interfaces;

    protected DescribedServiceHandler(ServiceInfo description) {
        this.description = description;
        // Calls the overridable getCallbackInterfaces before the subclass constructor body runs,
        // so overrides must not read subclass fields.
        this.initRegistry();
    }

    private void initRegistry() {
        Class<?>[] interfaces = this.getCallbackInterfaces();
        this.registry = new DeviceCallbackRegistry(interfaces);
        // The registry is built even for null, then supporting no interface; the deprecated field
        // stays null in that case.
        if (interfaces != null) {
            this.interfaces = interfaces;
        }
    }

    @Override
    public final ServiceInfo getDescription() {
        return description;
    }

    /**
     * Child classes can override this method to provide additional callback
     * interfaces that will be registered in the
     * {@link DeviceCallbackRegistry#DeviceCallbackRegistry(Class[])}
     * constructor call.
     * 
     * @return the callback interface classes to be registered.
     */
    protected Class<?>[] getCallbackInterfaces() {
        return null;
    }

}

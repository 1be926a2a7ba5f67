package discovery;

import app.discovery.DeviceServices;

import org.apache.thrift.TException;

/**
 * Tells a device about another device and its services, so that a service that answers only
 * known devices (505) can be called.
 */
public interface ServiceNotifier {
    void notifyDeviceServices(DeviceServices services, String packageName) throws TException;
}

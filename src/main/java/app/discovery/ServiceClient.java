package app.discovery;

import org.apache.thrift.TException;

/**
 * The service exchange between two devices: each gives the other its device and services and
 * gets the other's back.
 */
public interface ServiceClient {
    DeviceServices exchange(DeviceServices local, String explorerId) throws TException;
}

package app.discovery;

import java.util.List;

import org.apache.thrift.TException;

/**
 * Device and exporter operations over Thrift types. Every method declares TException, so callers
 * must handle Thrift failures as checked exceptions.
 */
public abstract interface DeviceService
{
  public abstract Callback createDataExporter(String name, String address, int port, short type)
    throws TException;

  public abstract void saveDataExporter(Callback callback)
    throws TException;

  public abstract void removeDataExporterByName(String name)
    throws TException;

  public abstract void updateDataExporter(Callback callback)
    throws TException;

  public abstract void addDataExporter(Callback callback)
    throws TException;

  public abstract List<DeviceServices> getExporters()
    throws TException;

  public abstract void configure(boolean enabled, int count, List<String> names)
    throws TException;

  public abstract void reset()
    throws TException;

  public abstract void addDeviceServices(ServiceInfo serviceInfo, List<String> names)
    throws TException;

  public abstract void setDeviceServices(ServiceInfo serviceInfo, List<String> names)
    throws TException;

  /**
   * Takes the same arguments as setDeviceServices plus a flag.
   */
  public abstract void updateDeviceServices(ServiceInfo serviceInfo, List<String> names, boolean flag)
    throws TException;

  public abstract List<ServiceInfo> getDeviceServicesFor(AccountSnapshot snapshot)
    throws TException;

  public abstract ConnectionInfo getDeviceInfo(String id)
    throws TException;

  public abstract ServiceInfo createDevice(ServiceInfo serviceInfo, List<String> names)
    throws TException;

  public abstract void deleteDevice(ServiceInfo serviceInfo)
    throws TException;

  public abstract void removeDevices(List<String> ids)
    throws TException;

  public abstract void removeDevice(ServiceInfo serviceInfo)
    throws TException;

  public abstract String resolveSid(String sid)
    throws TException;

  public abstract List<String> getKnownDeviceIds()
    throws TException;

  public abstract List<ServiceInfo> getDevices()
    throws TException;

  public abstract AccountSnapshot getDevice(String id)
    throws TException;

  public abstract List<AccountSnapshot> findDevices(ServiceFilter filter)
    throws TException;

  public abstract List<ServiceInfo> getDevicesFilteredBy(ServiceFilter filter)
    throws TException;

  public abstract void updateDevices(List<AccountSnapshot> snapshots)
    throws TException;
}

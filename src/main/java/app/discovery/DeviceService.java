/*
 * Declares the operations of a device and service discovery interface: registering and
 * deregistering local services, data exporters and callbacks, starting and cancelling searches,
 * and querying devices, services and connection details. Every method declares Thrift's
 * TException, so every caller must handle it.
 */
package app.discovery;

import java.util.List;

import org.apache.thrift.TException;

public abstract interface DeviceService
{
  /**
   * The Callback returned here is the same type that addRegistrarListener, deregisterCallback and
   * removeRegistrarListener take, so a caller keeps it to pass to those later calls.
   */
  public abstract Callback registerCallback(String clientAppId, String networkId, int port, short accessFlag)
    throws TException;

  public abstract void addRegistrarListener(Callback callback)
    throws TException;

  public abstract void whisperlinkConsumerInit(String name)
    throws TException;

  public abstract void deregisterCallback(Callback callback)
    throws TException;

  public abstract void removeRegistrarListener(Callback callback)
    throws TException;

  public abstract List<DeviceServices> getAllServices()
    throws TException;

  /**
   * The explorer id list has the same List<String> shape as the one that search, searchAll and
   * cancelSearch accept.
   */
  public abstract void setDiscoverable(boolean discoverable, int lifeMs, List<String> explorerIds)
    throws TException;

  public abstract void clearDiscoveredCache()
    throws TException;

  public abstract void search(ServiceInfo filter, List<String> explorerIds)
    throws TException;

  public abstract void registerDataExporter(ServiceInfo serviceInfo, List<String> providers)
    throws TException;

  /**
   * Takes the same arguments as search plus a flag.
   */
  public abstract void searchAll(ServiceInfo filter, List<String> explorerIds, boolean sameAccount)
    throws TException;

  public abstract List<ServiceInfo> getDeviceServicesFor(AccountSnapshot snapshot)
    throws TException;

  public abstract ConnectionInfo getConnectionInfo(String id)
    throws TException;

  /**
   * Returns a ServiceInfo, and deregisterService later takes a ServiceInfo of the same type.
   */
  public abstract ServiceInfo registerService(ServiceInfo serviceInfo, List<String> names)
    throws TException;

  public abstract void deregisterService(ServiceInfo serviceInfo)
    throws TException;

  /**
   * Takes only explorer ids, without the ServiceInfo filter that search and searchAll take.
   */
  public abstract void cancelSearch(List<String> explorerIds)
    throws TException;

  public abstract void deregisterDataExporter(ServiceInfo serviceInfo)
    throws TException;

  public abstract String resolveSid(String sid)
    throws TException;

  public abstract List<String> getAvailableExplorers()
    throws TException;

  public abstract List<ServiceInfo> getLocalRegisteredServices()
    throws TException;

  public abstract AccountSnapshot getDevice(String id)
    throws TException;

  public abstract List<AccountSnapshot> findDevices(ServiceFilter filter)
    throws TException;

  public abstract List<ServiceInfo> getFilteredServices(ServiceFilter filter)
    throws TException;

  public abstract void verifyConnectivity(List<AccountSnapshot> snapshots)
    throws TException;
}

/*
 * Tells a remote device which services this device has registered. notifyService gathers the local
 * device snapshot and its registered services through buildDeviceGroup. It then opens a
 * ConnectionManager to the remote notifier service, calls notifyDeviceServices with a ten-second
 * read/write timeout, and closes the connection on every path. A missing input, an empty local
 * service list or a Thrift failure gives false rather than an exception.
 */
package connection;

import app.discovery.AccountSnapshot;
import app.discovery.DeviceService;
import app.discovery.DeviceServices;
import app.discovery.DiscoveryClient;
import discovery.NotifierService;
import app.discovery.ServiceInfo;
import discovery.ServiceNotifier;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TException;

public class ConnectionHelper {

    /**
     * Returns true only when the remote call completed; a null device, empty service id, missing
     * package name, missing local services or a TException all return false.
     */
    public static boolean notifyService(AccountSnapshot device, String serviceId) {
        if (device == null || StringUtil.isEmpty(serviceId)) {
            return false;
        }

        String packageName = ServiceIdUtil.getPackageName(serviceId);
        if (StringUtil
                .isEmpty(packageName)) {
            return false;
        }

        // create a device group from all device services available on the
        // device
        DeviceServices service = buildDeviceGroup();
        if (service == null) {
            return false;
        }

        // build a ServiceId to route a request on the remote device
        ServiceInfo info = DeviceUtil.getNotifierDescription();

        ConnectionManager<ServiceNotifier, NotifierService.Client> connection = new ConnectionManager<>(
                device, info, new NotifierService.ClientFactory());
        try {
            connection.getClientWithTimeout((int) TIMEOUT_MILLIS)
                    .notifyDeviceServices(service, packageName);
        } catch (TException e) {
            return false;
        } finally {
            connection.close();
        }

        return true;

    }

    /**
     * Returns null when the local service list is null or empty, when the local device snapshot is
     * missing, or when the query throws; once the local connection was obtained it is closed on
     * each of these paths.
     */
    private static DeviceServices buildDeviceGroup() {
        // query local device for its capabilities
        ConnectionManager<DeviceService, DiscoveryClient> local = null;
        try {
            local = DeviceUtil.getLocalConnection();

            DeviceService deviceService = local.getCachedClient();

            List<ServiceInfo> deviceServices = deviceService.getLocalRegisteredServices();
            if ((deviceServices != null) && (!deviceServices.isEmpty())) {

                AccountSnapshot device = deviceService.getDevice(DeviceUtil.getLocalId());
                if (device != null) {
                    return new DeviceServices(device, deviceServices);
                }
            }
        } catch (TException e) {
            // the local device could not be queried
        } finally {
            if (local != null) {
                local.close();
            }
        }
        return null;
    }

    /**
     * 10 seconds, i.e. 10000 ms, cast to int when passed as the read/write timeout.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10);

}

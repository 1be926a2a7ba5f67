package app.discovery;

import connection.ConnectionManager;
import connection.DeviceUtil;
import connection.Log2;
import connection.StringUtil;
import discovery.DeviceDescription;
import discovery.DiscoveryExplorer;
import discovery.DiscoveryStore;
import core.DefaultPlatformManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DiscoveryUtil {


    /**
     * Merges new services with existing services.
     *
     * @param toRemove Existing services
     * @param serviceList Newly received services
     */
    public static void reconcileServices(DeviceDescription manager, DiscoveryExplorer explorer, AccountSnapshot account, List<ServiceInfo> toRemove, List<ServiceInfo> serviceList) {

        // Existing services that are no longer present in the received list.
        Set<ServiceInfo> set;
        // Only services in toRemove but absent from serviceList are removed. If serviceList is
        // null or empty, every existing service is removed. The set difference relies on
        // ServiceInfo equality and hash codes.
        if (toRemove != null && !toRemove.isEmpty()) {

            set = new HashSet<>();
            set.addAll(toRemove);

            if (serviceList != null && !serviceList.isEmpty()) {
                set.removeAll(serviceList);
            }

            Log2.debug("DiscoveryUtil", "toRemove size=" + set.size());

            for (ServiceInfo s : set) {
                manager.serviceLost(explorer, s, account);
            }
        }

        // Every received service is added, including ones that were already known, and only after
        // all removals are done.
        if (serviceList != null && !serviceList.isEmpty()) {
            //Add new services.
            for (ServiceInfo s : serviceList) {
                manager.serviceFound(explorer, s, account);
            }
        }
    }

    /**
     * Obtains the list of known devices from the registrar and removes those reachable
     * through the explorer's transport from the device description.
     */
    public static void handleLostDevices(DiscoveryExplorer explorer, DeviceDescription description, DeviceService deviceService) {
        List<AccountSnapshot> devices = null;

        // A registrar failure is logged and treated like an empty list, so no device is removed.
        try {
            devices = deviceService.findDevices(null);
        } catch (Exception e) {
            Log2.error("DiscoveryUtil", "Exception when getting known devices from registrar", e);
        }

        if (devices == null || devices.isEmpty()) {
            Log2.debug("DiscoveryUtil", "No known devices present. Not handling devices lost.");
            return;
        }

        // Remove devices that have an inet route for mdns or a cloud route for tcomm.
        for (AccountSnapshot info : devices) {
            // Only devices that are not excluded and are reachable by this explorer's transport
            // are removed. Explorer ids other than mdns and tcomm match no device.
            if (!DeviceUtil.isExcluded(info) && supportsTransport(info, explorer.getId())) {

                description.deviceLost(explorer, info);
            }
        }
    }

    /**
     * Updates the device, then tries the exchange up to three times (attempts 0, 1 and 2). On the
     * first success it saves and reconciles the services and returns the remote device id. After
     * three failures it removes the device and returns null.
     */
    public static String exchangeServices(AccountSnapshot account, DeviceDescription description, String discoveryId, DiscoveryExplorer explorer, DiscoveryStore discoveryStore) {
        String deviceId = null;

        description.deviceFound(explorer, account);

        // Read before saveSnapshot, so reconciliation compares against the snapshot from before
        // this exchange.
        List<ServiceInfo> oldServices = discoveryStore.getServices(account.getId());

        for (int i = 0; i < 3; i++) {

            Log2.debug("DiscoveryUtil", "Exchange services Attempt: " + i);
            DeviceServices deviceServices = requestServiceExchange(discoveryId, account, explorer);
            if (deviceServices != null) {
                DiscoveryStore.saveSnapshot(account.getId(), deviceServices.getServices());
                reconcileServices(description, explorer, account, oldServices, deviceServices.getServices());
                deviceId = deviceServices.getDevice().getId();
                String message = String.format("Succeed in exchanging services. Remote device: %s; Remote Service: %s", DeviceUtil.describe(account), deviceServices.getServices());
                Log2.info("DiscoveryUtil", message);
                return deviceId;
            }

        }

        String message = String.format("Failed in exchanging services. Remote device: %s", DeviceUtil.describe(account));
        Log2.info("DiscoveryUtil", message);

        description.deviceLost(explorer, account);

        return deviceId;
    }

    /**
     * Sends service exchange request to the other device.
     *
     * @return the remote device's services, or null if the exchange failed
     */
    public static DeviceServices requestServiceExchange(String discoveryId, AccountSnapshot account, DiscoveryExplorer explorer) {

        Log2.logPerf("DiscoveryUtil", "ExchangeServices_" + explorer.getId(), "Perf Logging", Log2.Perf.Phase.START);

        ConnectionManager<ServiceClient, ServiceHandle> connectionManager = null;

        try {

            // The connection manager is closed in finally on every path, and the END perf mark is
            // always logged after the START one.
            connectionManager = DeviceUtil.createConnectionManager(account);
            DeviceServices devicesInfo = connectionManager.getClient().exchange(new DeviceServices(DeviceUtil.buildDeviceInfo(false), DefaultPlatformManager.getDefaultInstance().getServiceRegistry().getLocalServices()), explorer.getId());
            if (devicesInfo != null) {
                // Clears the returned device's account and gives it this account's route for
                // discoveryId.
                devicesInfo.getDevice().setAccount(null);
                devicesInfo.getDevice().setRoute(discoveryId, account.getRoutes().get(discoveryId));

            }

            return devicesInfo;

        } catch (Exception e) {
            // Any exception is logged and yields null, which exchangeServices counts as a failed
            // attempt.
            Log2.error("DiscoveryUtil", "Failed to obtain device information for :" + account.getId() + ". Adding to failed devices list", e);
        } finally {
            if (connectionManager != null) {
                connectionManager.close();
            }
            Log2.logPerf("DiscoveryUtil", "ExchangeServices_" + explorer.getId(), "Perf Logging", Log2.Perf.Phase.END);
        }

        return null;
    }


    public static boolean hasInetAddress(AccountSnapshot account) {
        // False for a null account, null routes or no "inet" key; the route value itself is not
        // checked.
        return !(account == null || account.getRoutes() == null || !account.getRoutes().containsKey("inet"));

    }

    /**
     * Only "mdns" and "tcomm" are recognised; any other explorer id returns false.
     */
    private static boolean supportsTransport(AccountSnapshot info, String criteria) {
        boolean supports = false;
        if ("mdns".equals(criteria)) {
            supports = hasInetAddress(info);
        } else if ("tcomm".equals(criteria)) {
            supports = isCloudDevice(info);
        }

        return supports;
    }

    public static boolean isCloudDevice(AccountSnapshot info) {
        // True only when a "cloud" route exists and its URI is not blank.
        if (info == null || info.getRoutes() == null || !info.getRoutes().containsKey("cloud")
                || StringUtil.isBlank(info.getRoutes().get("cloud").getUri())) {
            return false;
        }

        return true;
    }

    /**
     * deviceFound is evaluated first in the condition, so it always runs even when
     * descriptionChanged is true. Stored services are added only if either reports a change.
     * Always returns the account id.
     */
    public static String handleKnownServices(AccountSnapshot account, DiscoveryStore discoveryStore, DeviceDescription description, DiscoveryExplorer explorer, boolean descriptionChanged) {
        // update device. Description Manager knows if device has changed or not.
        if ((description.deviceFound(explorer, account) || descriptionChanged)) {

            // add services to device.
            List<ServiceInfo> serviceList = discoveryStore.getServices(account.getId());

            Log2.info("DiscoveryUtil", "Device found with known services. Services Count: " + serviceList.size());
            for (ServiceInfo info : serviceList) {
                description.serviceFound(explorer, info, account);
            }
        } else {
            Log2.info("DiscoveryUtil", "Device found did not have new information. Skipping service found update for :" + account.getId());
        }


        return account.getId();
    }

    /**
     * Returns null when the hash has no services in the database, otherwise the account id. If the
     * stored services differ from the hash services, removes those not in the hash and adds every
     * hash service. If they are equal, it defers to handleKnownServices.
     */
    public static String syncServicesByHash(AccountSnapshot account, String serviceHash, DiscoveryStore discoveryStore, DeviceDescription description, DiscoveryExplorer explorer, boolean descriptionChanged) {
        /**
         * If we have already exchanged services with this device, add services directly to Device Description
         */

        // Get services by hash.
        List<ServiceInfo> hashServices = discoveryStore.getDatabaseServices(serviceHash);

        if (hashServices.isEmpty()) {
            Log2.warn("DiscoveryUtil", "Service hash not present in database for Device: " + DeviceUtil.describe(account));
            return null;
        }

        List<ServiceInfo> deviceServices = discoveryStore.getServices(account.getId());
        // Need to sort services before comparing lists.
        DiscoveryStore.sortServices(deviceServices);

        // List equals compares element by element in order. Only deviceServices is sorted here;
        // hashServices is compared in the order getDatabaseServices returns it.
        if (!deviceServices.equals(hashServices)) {
            // update device. Description Manager knows if device has changed or not.
            description.deviceFound(explorer, account);

            HashSet<ServiceInfo> deleteSet = new HashSet<>();

            // Get list of services to delete
            if (!deviceServices.isEmpty()) {
                deleteSet.addAll(deviceServices);
                deleteSet.removeAll(hashServices);

                Log2.debug("DiscoveryUtil", "Remove Service Size: " + deleteSet.size());

                for (ServiceInfo s : deleteSet) {
                    description.serviceLost(explorer, s, account);
                }
            }

            // Add to description
            for (ServiceInfo s : hashServices) {
                description.serviceFound(explorer, s, account);
            }
        } else {
            return handleKnownServices(account, discoveryStore, description, explorer, descriptionChanged);
        }

        return account.getId();
    }
}

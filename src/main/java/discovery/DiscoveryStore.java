/*
 * Keeps every known device, keyed by id, in a DeviceEntry that also holds that device's services
 * and explorers, and adds an entry for the local device at construction. Instance methods that
 * touch the map are synchronized on the store. A scheduled task removes dead entries once the map
 * grows past maxSize and trims the router's hash records to purgeLimit. Static helpers sort a
 * service list by id, turn it into a short hash, and save or load hash-to-services pairs through
 * the ChannelRouter of the current PlatformManager, falling back to -1, false or an empty list
 * when there is none. Whether a device counts as alive is decided by DeviceEntry.
 */
package discovery;

import app.discovery.AccountSnapshot;
import app.discovery.DeviceServices;
import app.discovery.ServiceInfo;
import connection.DeviceUtil;
import connection.HashUtil;
import connection.Log2;
import connection.StringUtil;
import connection.TaskRunner;
import platform.ChannelRouter;
import platform.PlatformManager;
import core.ChannelRouterProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * This class is not specific to a transport. It stores the discovery related
 * objects to be used by the explorers. The devices discovered are stored in a
 * map of DeviceEntry objects using device's UUID as key. Each device entry
 * includes the device object and the list of services found on that device.
 */
public class DiscoveryStore {
	private static final String TAG = "DiscoveryStore";
	/**
	 * Guarded by this store's monitor and always holds the local device entry from construction;
	 * only keepLocalOnly clears it, and that method puts the local entry back.
	 */
	private final Map<String, DeviceEntry> devices;
	/**
	 * Volatile because the scheduled purge task reads it on another thread.
	 */
	private volatile long expiryMillis;
	/**
	 * The map must grow past this size before any purge happens; it is also the map's initial
	 * capacity.
	 */
	private final int maxSize;
	private final int purgeLimit;
	/**
	 * Shared by every sort here and orders services by service id.
	 */
	private static ServiceComparator comparator = new ServiceComparator();

	public DiscoveryStore() {
		// Defaults: purge dead devices once there are more than 300, pass 2000 to the router
		// as the number of hashes to keep, and run the purge every 43200000 ms (12 hours).
		this(300, 2000, 43200000L);
	}

	public DiscoveryStore(int maxSize, final int purgeLimit, long expiryMillis) {
		this.maxSize = maxSize;
		this.purgeLimit = purgeLimit;
		this.expiryMillis = expiryMillis;
		devices = new HashMap<String, DeviceEntry>(maxSize);
		// getLocalServices relies on this entry being present.
		devices.put(DeviceUtil.getLocalId(), new DeviceEntry(DeviceUtil.getLocalDevice(true)));
		// Both the first delay and the period are expiryMillis, so the first purge runs one full
		// period after construction.
		TaskRunner.schedule("DiscoveryStore_purge", new Runnable() {
			public void run() {
				// A zero expiryMillis makes each run throw before any purge.
				if (DiscoveryStore.this.expiryMillis == 0) {
					throw new RuntimeException("cancel");
				}
				purgeExpired();
				purgeDatabase();
			}
		}, this.expiryMillis, this.expiryMillis);
	}

	/**
	 * Returns the router's result, or -1 when there is no current PlatformManager or no router.
	 */
	private static long saveHashServices(String hashKey, List<ServiceInfo> services) {
		PlatformManager platforms = PlatformManager.getCurrentInstance();
		if (platforms != null) {
			ChannelRouter router = platforms.getFeature(ChannelRouterProvider.class).getChannelRouter();
			if (router != null) {
				return router.saveServices(hashKey, services);
			} else {
				Log2.debug(TAG, "hash service provider doesn't exist");
			}
		}
		return -1;
	}

	/**
	 * Sorts in place; a null list is logged and left alone.
	 */
	public static void sortServices(List<ServiceInfo> services) {
		if (services == null) {
			Log2.warn(TAG, "Invalid input null services, can't sort");
			return;
		}

		Collections.sort(services, comparator);
	}

	/**
	 * Nothing is saved for a null or empty list or an empty hash. Computing the hash also sorts
	 * the caller's list.
	 */
	public static void saveSnapshot(String deviceId, List<ServiceInfo> services) {
		if (services == null || services.isEmpty()) {
			Log2.notice(TAG, "services is in valid, don't save to database");
			return;
		}
		String hashHex = snapshotHash(services);
		if (StringUtil.isEmpty(hashHex)) {
			Log2.warn(TAG, "services are not empty, but snapshot hash is empty");
			return;
		}
		Log2.debug(TAG, String.format("Adding hash %s for services from device %s", hashHex, deviceId));
		long saved = saveHashServices(hashHex, services);
		if (saved == -1) {
			Log2.warn(TAG, "Fail to save hash services pair into database");
		}
	}

	/**
	 * The device's route mask is computed once and each service is tested against it; the result
	 * is a new list, and null input gives null.
	 */
	public static List<ServiceInfo> filterByRoutes(List<ServiceInfo> services, AccountSnapshot device) {
		if (services == null) {
			return null;
		}
		List<ServiceInfo> filtered = new ArrayList<ServiceInfo>();
		int routeMask = DeviceUtil.getRouteMask(device);
		for (ServiceInfo service : services) {
			if (DeviceUtil.matchesRoute(service, routeMask)) {
				filtered.add(service);
			}
		}
		return filtered;
	}

	/**
	 * A null or empty list yields the hash of an empty string, without sorting.
	 */
	public static String snapshotHash(List<ServiceInfo> services) {
		if (services == null || services.isEmpty()) {
			return HashUtil.hash("");
		}

		// Sort the services to ensure hash stability
		Collections.sort(services, comparator);

		// The hash covers the list's toString, so it depends on each ServiceInfo's string form.
		String hashString = HashUtil.hash(services.toString());

		// Keep at most the first 10 characters of the hash
		int stringLength = hashString.length();
		return hashString.substring(0, stringLength > 10 ? 10 : stringLength);
	}

	private void purgeDatabase() {
		PlatformManager platforms = PlatformManager.getCurrentInstance();
		if (platforms != null) {
			ChannelRouter router = platforms.getFeature(ChannelRouterProvider.class).getChannelRouter();
			if (router != null) {
				router.trimTo(purgeLimit);
			}
		}
	}

	/**
	 * Returns false for an unknown id; otherwise it returns what the entry reports. The entry
	 * stays in the map and can be dropped later only by purgeExpired.
	 */
	public synchronized boolean removeExplorerDevice(DiscoveryExplorer explorer,
			AccountSnapshot device) {
		String id = device.getId();
		if (devices.containsKey(id)) {
			DeviceEntry entry = devices.get(id);
			return entry.removeExplorer(explorer);
		}
		return false;
	}

	public synchronized boolean hasService(String deviceId, String serviceId) {
		DeviceEntry entry = getEntry(deviceId);
		return entry != null && entry.hasService(serviceId);
	}

	// Returns true when the device is newly discovered or its entry was updated
	public synchronized boolean updateDevice(DiscoveryExplorer explorer, AccountSnapshot device) {
		boolean newDeviceFound = false;
		String id = device.getId();

		DeviceEntry entry = devices.get(id);
		if (entry == null) {
			entry = new DeviceEntry(device);
			devices.put(id, entry);
			newDeviceFound = true;
		}
		// Uses |= so a newly created entry returns true even when the entry's own update reports
		// no change.
		newDeviceFound |= entry.updateDevice(explorer, device);
		return newDeviceFound;
	}

	/**
	 * @return true if the service is newly discovered
	 */
	public synchronized boolean addService(ServiceInfo service, AccountSnapshot device) {
		boolean serviceAdded = false;
		String deviceId = device.getId();

		if (StringUtil.isEmpty(service.getServiceId())) {
			Log2.notice(TAG, "Empty service id from " + deviceId + " is not supported");
			return false;
		}
		if (devices.containsKey(deviceId)) {
			DeviceEntry entry = devices.get(deviceId);
			serviceAdded = entry.addService(service);
		} else {
			DeviceEntry entry = new DeviceEntry(device, service);
			devices.put(deviceId, entry);
			serviceAdded = true;
		}
		return serviceAdded;
	}

	/**
	 * The local services are saved to the database under their hash before being returned.
	 */
	public List<ServiceInfo> getSnapshot() {
		AccountSnapshot localDevice = DeviceUtil.getLocalDevice(false);
		List<ServiceInfo> services = getLocalServices();
		saveSnapshot(localDevice.getId(), services);
		return services;
	}

	/**
	 * The local entry object is taken out and put back, so the local services survive the clear.
	 */
	public synchronized void keepLocalOnly() {
		String deviceId = DeviceUtil.getLocalId();
		DeviceEntry localEntry = devices.remove(deviceId);
		devices.clear();
		devices.put(deviceId, localEntry);
	}

	/**
	 * Detaches the explorer from every entry; the entries themselves stay.
	 */
	public synchronized void removeExplorer(DiscoveryExplorer explorer) {
		for (Entry<String, DeviceEntry> deviceEntry : devices.entrySet()) {
			DeviceEntry entry = deviceEntry.getValue();
			if (entry != null) {
				entry.removeExplorer(explorer);
			}
		}
	}

	/**
	 * Lists only alive devices, each with its services filtered by that device's routes.
	 */
	public synchronized List<DeviceServices> getDevicesWithServices() {
		List<DeviceServices> deviceServices = new ArrayList<DeviceServices>();
		for (Entry<String, DeviceEntry> deviceEntry : devices.entrySet()) {
			AccountSnapshot device = getAliveDevice(deviceEntry);
			if (device == null) {
				continue;
			}
			List<ServiceInfo> services = deviceEntry.getValue().getServices();
			deviceServices.add(new DeviceServices(device, filterByRoutes(services, device)));
		}

		return deviceServices;
	}

	/**
	 * The local id returns a fresh local device without looking at its entry, and an unknown id
	 * returns null. With checkAlive false, a dead device is still returned.
	 */
	public synchronized AccountSnapshot getDevice(String deviceId, boolean checkAlive) {
		if (StringUtil.isEmpty(deviceId)) {
			return null;
		}
		// We have static entry for the local device id, return it directly.
		if (deviceId.equals(DeviceUtil.getLocalId())) {
			return DeviceUtil.getLocalDevice(true);
		}
		DeviceEntry deviceEntry = getEntry(deviceId);

		// Device might have been purged
		if (deviceEntry == null) {
			return null;
		}
		if ((checkAlive && deviceEntry.isAlive())
				|| !checkAlive) {
			return deviceEntry.getDevice(checkAlive);
		}
		return null;
	}

	/**
	 * Applies the same rules as getDevice, but to a map entry; a null entry, empty key or null
	 * value gives null.
	 */
	public synchronized AccountSnapshot getDeviceFromEntry(Entry<String, DeviceEntry> deviceEntry,
			boolean checkAlive) {
		if (deviceEntry == null) {
			return null;
		}
		String deviceId = deviceEntry.getKey();
		DeviceEntry entry = deviceEntry.getValue();
		if (StringUtil.isEmpty(deviceId) || entry == null) {
			return null;
		}

		// We have static entry for the local device id, return it directly.
		if (DeviceUtil.getLocalId().equals(deviceId)) {
			return DeviceUtil.getLocalDevice(true);
		}

		if ((checkAlive && entry.isAlive())
				|| !checkAlive) {
			return entry.getDevice(checkAlive);
		}
		return null;
	}

	public synchronized DeviceEntry getEntry(String deviceId) {
		return devices.get(deviceId);
	}

	/**
	 * Devices for which getDeviceFromEntry returns null are left out.
	 */
	public synchronized List<AccountSnapshot> getDevices(boolean checkAlive) {
		List<AccountSnapshot> deviceList = new ArrayList<AccountSnapshot>(devices.size());
		for (Entry<String, DeviceEntry> deviceEntry : devices.entrySet()) {
			AccountSnapshot device = getDeviceFromEntry(deviceEntry, checkAlive);
			if (device != null) {
				deviceList.add(device);
			}
		}
		return deviceList;
	}

	/**
	 * An empty name matches every device its entry yields. Otherwise the entry must have a service
	 * with that name, and the service must match the device's route mask.
	 */
	public synchronized List<AccountSnapshot> getDevicesByService(String serviceName,
			boolean checkAlive) {
		List<AccountSnapshot> result = new ArrayList<AccountSnapshot>();
		for (Entry<String, DeviceEntry> deviceEntry : devices.entrySet()) {
			DeviceEntry entry = deviceEntry.getValue();
			AccountSnapshot device = entry.getDevice(checkAlive);
			if (device == null) {
				continue;
			}
			if (StringUtil.isEmpty(serviceName)) {
				result.add(device);
				continue;
			}
			ServiceInfo service = entry.getServiceByName(checkAlive, serviceName);
			if (service != null) {
				if (DeviceUtil.matchesRoute(service, DeviceUtil.getRouteMask(device))) {
					result.add(device);
				}
			}
		}
		return result;
	}

	/**
	 * No alive check is made; the entry's stored account is returned.
	 */
	public synchronized AccountSnapshot getDeviceById(String deviceId) {
		if (StringUtil.isEmpty(deviceId)) {
			return null;
		}
		DeviceEntry entry = getEntry(deviceId);
		if (entry != null) {
			return entry.getAccount();
		}
		return null;
	}

	public synchronized AccountSnapshot getAliveDevice(
			Entry<String, DeviceEntry> deviceEntry) {
		return getDeviceFromEntry(deviceEntry, true);
	}

	/**
	 * Returns null for an unknown device or one that is not alive.
	 */
	public synchronized ServiceInfo getService(String deviceId, String serviceId) {
		DeviceEntry deviceEntry = getEntry(deviceId);
		return deviceEntry == null ? null : deviceEntry.isAlive() ? deviceEntry.getService(serviceId) : null;
	}

	public synchronized String getLocalHash() {
		return snapshotHash(getLocalServices());
	}

	/**
	 * Depends on the local entry added by the constructor.
	 */
	public synchronized List<ServiceInfo> getLocalServices() {
		return getEntry(DeviceUtil.getLocalId()).listServices(true);
	}

	/**
	 * An unknown id gives Collections.emptyList(), which cannot be modified.
	 */
	public synchronized List<ServiceInfo> getServices(String deviceId) {
		DeviceEntry entry = getEntry(deviceId);
		if (entry != null) {
			return entry.getServices();
		}
		return Collections.emptyList();
	}

	/**
	 * Returns an empty list for an empty hash, a missing platform or router, or a hash the router
	 * has no record for.
	 */
	public List<ServiceInfo> getDatabaseServices(String hashHex) {
		if (StringUtil.isEmpty(hashHex)) {
			return Collections.emptyList();
		}
		PlatformManager platforms = PlatformManager.getCurrentInstance();
		if (platforms == null) {
			return Collections.emptyList();
		}
		ChannelRouter router = platforms.getFeature(ChannelRouterProvider.class).getChannelRouter();
		if (router == null) {
			return Collections.emptyList();
		}

		List<ServiceInfo> services = router.getServices(hashHex);

		if (services == null) {
			return Collections.emptyList();
		} else {
			return services;
		}
	}

	/**
	 * Returns false when there is no platform or router to ask.
	 */
	public boolean hasDatabaseEntry(String hashHex) {
		PlatformManager platforms = PlatformManager.getCurrentInstance();
		if (platforms != null) {
			ChannelRouter router = platforms.getFeature(ChannelRouterProvider.class).getChannelRouter();
			if (router != null) {
				return router.hasHash(hashHex);
			}
			Log2.debug(TAG, "hash service provider doesn't exist");
		}
		return false;
	}

	/**
	 * Runs only while the map holds more than maxSize entries, then removes every entry that is
	 * not alive through the iterator. For example, with maxSize 300, 301 entries of which 50 are
	 * dead leave 251, while at exactly 300 nothing is removed.
	 */
	public synchronized void purgeExpired() {
		if (devices.size() > maxSize) {
			for (Iterator<Map.Entry<String, DeviceEntry>> iterator = devices.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<String, DeviceEntry> mapEntry = iterator.next();
				DeviceEntry entry = mapEntry.getValue();
				if (entry != null && !entry.isAlive()) {
					iterator.remove();
				}

			}
		}
	}

	/**
	 * Compares service ids as strings in natural order.
	 */
	public static class ServiceComparator implements Comparator<ServiceInfo> {

		@Override
		public int compare(ServiceInfo first, ServiceInfo second) {
			return first.getServiceId().compareTo(second.getServiceId());
		}
	}
}

/*
 * Coordinates the discovery explorers held by DefaultPlatformManager and relays their callbacks to
 * a wrapped DeviceDescription listener. Found and lost devices and services are first recorded in
 * a DiscoveryStore shared with that listener, and the listener is told only when the store reports
 * a change. Bulk commands such as search and discoverable run over a list of explorer ids, or over
 * all explorers when the list is null, try every id, and then throw IllegalStateException naming
 * the ids that failed. A device reached through an incoming connection is checked and then given a
 * background service exchange, with a synchronized set allowing only one exchange per device id at
 * a time. startExplorers registers this manager as every explorer's callback, and stopExplorers
 * resets them and stops the ExchangeHelper.
 */
package discovery;

import app.discovery.AccountSnapshot;
import app.discovery.DeviceService;
import app.discovery.DeviceType;
import app.discovery.ServiceInfo;
import app.discovery.DiscoveryUtil;
import com.amazon.whisperlink.util.NotSupportedException;
import connection.DeviceLookup;
import connection.DeviceUtil;
import connection.Log2;
import connection.Log2.Metrics.Phase;
import connection.Log2.Metrics.Unit;
import connection.StringUtil;
import connection.TaskRunner;
import exchange.ExchangeHelper;
import org.apache.thrift.TException;
import core.DefaultPlatformManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves as the callback for each explorer and also wraps the outer listener, so every event
 * passes through here before the listener sees it.
 */
public class DiscoveryManager implements DeviceDescription {

	private static final String TAG = "DiscoveryManager";

	private final DeviceService deviceService;
	private final DiscoveryStore store;
	private final ChangesProvider provider;
	private final ExchangeHelper exchangeHelper;
	/**
	 * Holds the ids of devices whose ExchangeTask is running; it is synchronized because those
	 * tasks run on TaskRunner threads.
	 */
	private final Set<String> exchangingDevices;
	/**
	 * Receives the forwarded events; the constructor also takes the store and provider from it, so
	 * both objects see the same device records.
	 */
	private final DeviceDescription listener;

	public DiscoveryManager(DeviceDescription discoveryListener, DeviceService deviceService) {
		this.deviceService = deviceService;
		this.store = discoveryListener.getStore();
		this.provider = discoveryListener.getProvider();
		this.listener = discoveryListener;
		// The helper is given this manager, so it works against the same store and explorers.
		this.exchangeHelper = new ExchangeHelper(this);
		this.exchangingDevices = Collections.synchronizedSet(new HashSet<String>());
	}

	/**
	 * Any Throwable is logged and not rethrown, so one failing explorer does not keep
	 * stopExplorers from resetting the rest.
	 */
	private void stopExplorer(DiscoveryExplorer explorer, boolean alreadyStopped) {
		try {
			if (explorer != null) {
				explorer.reset(alreadyStopped);
			}
		} catch (Throwable t) {
			Log2.error(TAG, "Fail to stop the explorer", t);
		}
	}
	
	/**
	 * An empty set means success; otherwise, for example, "Stop search failed on explorers,
	 * explorers ids=[a, b]" is thrown.
	 */
	private void checkFailures(Set<String> failedExplorers, String action) {
		if (!failedExplorers.isEmpty()) {
			throw new IllegalStateException(action + " failed on explorers, explorers ids=" + failedExplorers);
		}
	}

	/**
	 * An id with no matching explorer, including an empty id, counts as failed; the loop continues
	 * past failures so every listed explorer gets the call.
	 */
	private Set<String> stopSearchOn(List<String> explorerIds) {
		Set<String> failedExplorers = new HashSet<String>();
		for (String id : explorerIds) {
			DiscoveryExplorer explorer = getExplorer(id);
			if (explorer != null) {
				try {
					explorer.stopSearch();
				} catch (Throwable t) {
					Log2.error(TAG, "Failed to mark discoverable for explorer, explore id=" + id, t);
					failedExplorers.add(id);
				}
			} else {
				failedExplorers.add(id);
			}
		}
		return failedExplorers;
	}

	/**
	 * Shared by startDiscoverableOn and stopDiscoverableOn, with the same failure rules as
	 * stopSearchOn.
	 */
	private Set<String> setDiscoverable(List<String> explorerIds, boolean isDiscoverable) {
		Set<String> failedExplorers = new HashSet<String>();
		for (String id : explorerIds) {
			DiscoveryExplorer explorer = getExplorer(id);
			if (explorer != null) {
				try {
					if (isDiscoverable) {
						explorer.startDiscoverable();
					} else {
						explorer.stopDiscoverable();
					}
				} catch (Throwable t) {
					Log2.error(TAG, "Failed to mark discoverable for explorer, explore id=" + id, t);
					failedExplorers.add(id);
				}
			} else {
				failedExplorers.add(id);
			}
		}
		return failedExplorers;
	}

	/**
	 * A null list stands for every explorer known now; an empty list selects none, so the command
	 * does nothing and reports no failure.
	 */
	private List<String> orAllExplorers(List<String> idsOrNull) {
		return (idsOrNull == null) ? getExplorerIds() : idsOrNull;
	}

	/**
	 * Accepts only a device with an id and exactly one route, because processConnection reads that
	 * single route key as the channel name. Each rejection bumps its own counter.
	 */
	private boolean validateDevice(AccountSnapshot device) {
		if (device == null) {
			Log2.counter(null, "DEVICE_FROM_CONNECTION_NULL", Unit.COUNTER, 1.0);
			Log2.notice(TAG, "Remote device is null");
			return false;
		}
		if (device.getId() == null) {
			Log2.counter(null, "DEVICE_FROM_CONNECTION_NO_UUID", Unit.COUNTER, 1.0);
			Log2.notice(TAG, "Remote device has no UUID");
			return false;
		}
		if (device.getRouteCount() == 0) {
			Log2.counter(null, "DEVICE_FROM_CONNECTION_NO_ROUTES", Unit.COUNTER, 1.0);
			Log2.notice(TAG, "Remote device has no routes :" + device.getId());
			return false;
		}
		// Zero routes was handled above, so this branch means two or more.
		if (device.getRouteCount() != 1) {
			Log2.counter(null, "DEVICE_FROM_CONNECTION_MULTIPLE_ROUTES", Unit.COUNTER, 1.0);
			Log2.notice(TAG, "Remote device has multiple routes :" + DeviceUtil.describeWithRoutes(device));
			return false;
		}
		return true;
	}
	
	private Set<String> startDiscoverableOn(List<String> ids) {
		return setDiscoverable(ids, true);
	}

	private Set<String> stopDiscoverableOn(List<String> ids) {
		return setDiscoverable(ids, false);
	}

	/**
	 * A failing explorer is recorded under its own getId() value, while a missing explorer is
	 * recorded under the requested id.
	 */
	private Set<String> searchOn(List<String> explorerIds, boolean sameAccount) {
		Set<String> failedExplorers = new HashSet<String>();
		for (String id : explorerIds) {
			DiscoveryExplorer explorer = getExplorer(id);
			if (explorer != null) {
				try {
					explorer.search(sameAccount);
				} catch (Throwable t) {
					Log2.debug(TAG, "Fail to search on explorer, explorer id=" + explorer.getId());
					failedExplorers.add(explorer.getId());
				}
			} else {
				failedExplorers.add(id);
			}
		}
		return failedExplorers;
	}

	/**
	 * Stop being discoverable on the given explorers, or on all of them when null
	 */
	public void stopDiscoverable(List<String> explorerIds) throws IllegalStateException {
		checkFailures(stopDiscoverableOn(orAllExplorers(explorerIds)), "Stop discoverable");
	}

	/**
	 * Stop search on the given explorers, or on all of them when null
	 */
	public void stopSearch(List<String> explorerIds) throws IllegalStateException {
		checkFailures(stopSearchOn(orAllExplorers(explorerIds)), "Stop search");
	}

	public ExchangeHelper getExchangeHelper() {
		return exchangeHelper;
	}

	public void addDevices(List<AccountSnapshot> devices) {
		exchangeHelper.addDevices(devices);
	}

	@Override
	public void serviceLost(DiscoveryExplorer explorer, ServiceInfo service, AccountSnapshot device) {
		Log2.debug(TAG, "serviceLost: "
				+ "device=" + device.getId()
				+ ", service=" + service.getServiceId()
				+ ", explorer=" + explorer.getId());
		// Losses are forwarded only for services the store holds for this device, and once: the
		// service is taken out of the store before listeners are notified, as serviceFound stores
		// it first, and only the caller that took it out tells them.
		DeviceEntry entry = store.getEntry(device.getId());
		if (entry != null && entry.removeService(service.getServiceId())) {
			listener.serviceLost(explorer, service, device);
		}
	}

	@Override
	public void explorerAdded(DiscoveryExplorer explorer) {
		// Passed straight to the listener; the store is not touched.
		listener.explorerAdded(explorer);
	}

	@Override
	public ChangesProvider getProvider() {
		return provider;
	}

	@Override
	public DiscoveryStore getStore() {
		return store;
	}
	
	@Override
	public boolean deviceFound(DiscoveryExplorer explorer, AccountSnapshot device) {
		Log2.debug(TAG, "Device :" + DeviceUtil.describe(device) + " found in explorer :" + explorer.getId());
		if (DeviceUtil.isLocalDevice(device)) {
			Log2.warn(TAG, "Local device re-discovered again! This should not happen");
			return false;
		}
		// Looks for an alive stored device with the same key. Only a duplicate of type
		// WHISPER_CAST_DISPLAY is replaced; any other duplicate is logged and both records stay.
		AccountSnapshot duplicateAccount = DeviceLookup.findByKey(store.getDevices(true), device.getKey());
		List<ServiceInfo> transferredServices = null;
		if (duplicateAccount != null) {
			if (duplicateAccount.getType() == DeviceType.WHISPER_CAST_DISPLAY.getValue()) {
				Log2.info(TAG, "Found duplicate WhisperCast device - removing and transferring services");
				// The old device's services are read before deviceLost, which reports them lost;
				// they are replayed onto the new device once it is stored.
				transferredServices = store.getServices(duplicateAccount.getId());
				deviceLost(explorer, duplicateAccount);
			} else {
				Log2.debug(TAG, "Found CDS Duplicate that is not a WhisperCastDisplay!" +
						" New Device=" + DeviceUtil.describe(device) +
						" duplicate=" + DeviceUtil.describe(duplicateAccount));
			}
		}
		boolean updated = store.updateDevice(explorer, device);
		Log2.info(TAG, "device found updated=" + updated);
		if (updated) {
			listener.deviceFound(explorer, device);
			if (transferredServices != null) {
				for (ServiceInfo service : transferredServices) {
					Log2.debug(TAG, "service transferred: device=" + DeviceUtil.describe(device) + ", service=" + service.getServiceId());
					// Goes through this class's serviceFound, so each transferred service is
					// stored under the new device's id before the listener hears of it.
					serviceFound(explorer, service, device);
				}
			}
		}
		return updated;
	}

	/**
	 * Drops every stored device except the local one, then has each explorer clear its own cache.
	 */
	public void clearDiscoveredCache() {
		store.keepLocalOnly();
		for (String explorerId : getExplorerIds()) {
			DiscoveryExplorer explorer = getExplorer(explorerId);
			if (explorer != null) {
				explorer.clearDiscoveredCache();
			}
		}
	}

	/**
	 * Exchanges services with a device known only through a connection. The work runs on
	 * TaskRunner so the caller is not blocked.
	 */
	public void processConnection(AccountSnapshot device, String connectionId) {
		if (!validateDevice(device)) {
			return;
		}
		// process device found from a connection
		String channelName = device.getRoutes().keySet().iterator().next();
		Set<DiscoveryExplorer> explorers = getExplorersOn(channelName);
		if (explorers.size() == 0) {
			Log2.info(TAG, "Could not process device found from connection as channel :" + channelName + " is not related to any explorer.");
			return;
		}
		// getExplorersOn returns a HashSet, so when several explorers serve the channel, which one
		// is picked is not fixed.
		DiscoveryExplorer explorer = explorers.iterator().next();
		TaskRunner.execute("DiscoveryManager_SvcExchng", new ExchangeTask(device, explorer, connectionId, channelName));
	}
	
	private class ExchangeTask implements Runnable {
		private final DiscoveryExplorer explorer;
		private final AccountSnapshot device;
		private final String connectionId;
		private final String channel;
		
		private ExchangeTask(AccountSnapshot device, DiscoveryExplorer explorer, String connectionId, String channel) {
			this.explorer = explorer;
			this.device = device;
			this.connectionId = connectionId;
			this.channel = channel;
		}
		
		@Override
		public void run() {
			// Set.add returns false when the id is already present, meaning another task is
			// exchanging with this device, so this one quits.
			if (!exchangingDevices.add(device.getId())) {
				Log2.info(TAG, "Services already being exchanged for :" + device.getId());
				return;
			}
			try {
				// Syncing by hash is tried first; a null result leads to a full exchange over the
				// channel.
				String services = DiscoveryUtil.syncServicesByHash(device, connectionId, store, DiscoveryManager.this, explorer, false);
				if (services == null) {
					DiscoveryUtil.exchangeServices(device, DiscoveryManager.this, channel, explorer, store);
				}
			} finally {
				// Done in finally so that an exception during the exchange does not block later
				// exchanges for the same device.
				exchangingDevices.remove(device.getId());
			}
		}
	}

	public List<String> getExplorerIds() {
		Collection<DiscoveryExplorer> explorers = getExplorers();
		List<String> ids = new ArrayList<String>(explorers.size());
		for (DiscoveryExplorer explorer : explorers) {
			ids.add(explorer.getId());
		}
		return ids;
	}

	/**
	 * The connection id is looked up as a device id, with the alive check on.
	 */
	public AccountSnapshot getDeviceFromConnection(String connectionId) throws TException {
		return store.getDevice(connectionId, true);
	}

	/**
	 * Returns the stored account whether or not the device is alive.
	 */
	public AccountSnapshot getStoredDevice(String id) {
		return store.getDeviceById(id);
	}

	@Override
	public void explorerRemoved(DiscoveryExplorer explorer) {
		listener.explorerRemoved(explorer);
	}

	/**
	 * Returns null for a null or empty id, and the bulk commands count that as a failure.
	 */
	public DiscoveryExplorer getExplorer(String explorerId) {
		if (StringUtil.isEmpty(explorerId)) {
			return null;
		}
		return DefaultPlatformManager.getDefaultInstance().getExplorer(explorerId);
	}

	protected Collection<DiscoveryExplorer> getExplorers() {
		return DefaultPlatformManager.getDefaultInstance().getExplorers();
	}

	/**
	 * Collects every explorer with the channel among its active transports; the set keeps an
	 * explorer once even if it lists the channel twice, and a null channel matches nothing.
	 */
	public Set<DiscoveryExplorer> getExplorersOn(String channelName) {
		Collection<DiscoveryExplorer> explorers = getExplorers();
		Set<DiscoveryExplorer> found = new HashSet<DiscoveryExplorer>(explorers.size() * 2);
		for (DiscoveryExplorer explorer : explorers) {
			for (String transport : explorer.getActiveTransports()) {
				if (channelName != null && channelName.equals(transport)) {
					found.add(explorer);
				}				
			}
		}
		return found;
	}

	public void networkConnected(String channelName) {
		Log2.debug(TAG, "Network connected, transportId=" + channelName);
		Set<DiscoveryExplorer> explorers = getExplorersOn(channelName);
		for (DiscoveryExplorer explorer : explorers) {
			explorer.networkConnected(channelName);
		}
	}

	public void networkDisconnected(String channelName) {
		Log2.debug(TAG, "Network disconnected, transportId=" + channelName);
		Set<DiscoveryExplorer> explorers = getExplorersOn(channelName);
		for (DiscoveryExplorer explorer : explorers) {
			explorer.networkDisconnected(channelName);
		}
		// Done after the explorers are told, so the helper drops its state for that transport as
		// well.
		exchangeHelper.removeTransport(channelName);
	}

	/**
	 * One ServiceChanges value is fetched and applied to every explorer; an explorer that throws
	 * is logged and the rest are still updated.
	 */
	public void updateExplorers(boolean isSearch) {
		ServiceChanges update = provider.getChanges();
		Log2.debug(TAG, "update=" + update);
		Collection<DiscoveryExplorer> explorers = getExplorers();
		for (DiscoveryExplorer explorer : explorers) {
			try {
				explorer.applyChanges(update, isSearch);
			} catch (Exception ex) {
				Log2.exception(TAG, "Explorer " + (explorer != null ? explorer.getId() : "null") + " failed adding discovery record for " + (update != null ? update.added : null), ex);
			}
		}
	}

	@Override
	public void serviceFound(DiscoveryExplorer explorer, ServiceInfo service, AccountSnapshot device) {
		Log2.debug(TAG, "serviceFound: "
				+ "device=" + device.getId()
				+ ", service=" + service.getServiceId()
				+ ", explorer=" + explorer.getId());
		// The service is stored before the listener hears of it, which serviceLost relies on.
		// addService's result is not checked, so the listener is told even when the service was
		// already stored.
		store.addService(service, device);
		listener.serviceFound(explorer, service, device);
	}

	/**
	 * The ExchangeHelper starts before the explorers, which may report devices as soon as they
	 * start. Only NotSupportedException is caught; any other exception leaves this method.
	 */
	public void startExplorers() {
		Log2.debug(TAG, "starting explorers");
		Log2.perf(TAG, "DiscoveryManager_Start", "Perf Logging", Phase.START);
		exchangeHelper.start();
		List<DiscoveryExplorer> toReset = new ArrayList<DiscoveryExplorer>();
		ServiceChanges update = provider.getChanges();
		Log2.debug(TAG, "update=" + update);
		for (DiscoveryExplorer explorer : getExplorers()) {
			try {
				explorer.start(this, deviceService, update);
			} catch (NotSupportedException e) {
				Log2.exception(TAG, "Failed to start an explorer: " + explorer.getId(), e);
				toReset.add(explorer);
			}
		}
		DefaultPlatformManager platforms = DefaultPlatformManager.getDefaultInstance();
		// Explorers that could not start are removed from the platform after the loop, not while
		// getExplorers() is being iterated.
		for (DiscoveryExplorer explorer : toReset) {
			platforms.removeExplorer(explorer.getId());
		}
		Log2.perf(TAG, "DiscoveryManager_Start", "Perf Logging", Phase.END);
	}

	public void startDiscoverable(int lifeMS, List<String> explorerIds) throws IllegalStateException {
		checkFailures(startDiscoverableOn(orAllExplorers(explorerIds)), "Start discoverable");
	}

	@Override
	public void deviceLost(DiscoveryExplorer explorer, AccountSnapshot device) {
		Log2.debug(TAG, "Device :" + DeviceUtil.describeShort(device) + " lost in explorer :" + explorer.getId());
		List<ServiceInfo> deviceServices = store.getServices(device.getId());
		boolean updated = store.removeExplorerDevice(explorer, device);
		Log2.debug(TAG, "device lost update=" + updated);
		if (updated) {
			if (deviceServices != null) {
				for (ServiceInfo service : deviceServices) {
					// Sent to the listener directly, not through this class's serviceLost, so the
					// entry's service records are not removed here.
					listener.serviceLost(explorer, service, device);
				}
			}
			listener.deviceLost(explorer, device);
		}
	}

	/**
	 * sameAccount is passed to each explorer's search; failures are collected as in the other bulk
	 * commands.
	 */
	public void startSearch(ServiceInfo filter, List<String> explorerIds, boolean sameAccount) throws IllegalStateException {
		checkFailures(searchOn(orAllExplorers(explorerIds), sameAccount), "Start search");
	}

	public void stopExplorers(boolean alreadyStopped) {
		Log2.debug(TAG, "Stopping explorers");
		for (DiscoveryExplorer explorer : getExplorers()) {
			stopExplorer(explorer, alreadyStopped);
		}
		// Runs only after every explorer has been reset.
		exchangeHelper.stopAll();
	}
}

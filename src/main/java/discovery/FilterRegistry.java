package discovery;

import app.discovery.Callback;
import app.discovery.ServiceEndpointData;
import connection.DeviceUtil;
import connection.Log2;
import filter.DiscoveryFilter;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps, per DiscoveryFilter, the registered callbacks and a cached list of service endpoints. The
 * cached services for a key are dropped once its last callback is removed through removeFilter.
 */
public class FilterRegistry {

	private static final String TAG = "DiscoveryFilterRegistry";
	
	/**
	 * Multi-threaded monitor and filter data structures
	 */
	private  ConcurrentMap<DiscoveryFilter, List<Callback>> filters = new ConcurrentHashMap<DiscoveryFilter, List<Callback>>();
	private  ConcurrentMap<DiscoveryFilter, List<ServiceEndpointData>> servicesByKey = new ConcurrentHashMap<DiscoveryFilter, List<ServiceEndpointData>>();

	public FilterRegistry() { }

	
	/**
	 * Removes a callback for a list of services identified by the key
	 * @param key Service Key
	 * @param c Callback to remove
	 * @return true if no callbacks are registered for this serviceKey after removing callback c
	 */
	private boolean removeCallback(DiscoveryFilter key, Callback c) {
		boolean remove = false;
		List<Callback> callbackList = null;
		// Locking filters makes the lookup, removal and empty check one step relative to
		// addFilter. removeFilter already holds this lock when it calls here, which is allowed
		// because Java monitors are reentrant.
		synchronized (filters) {
			callbackList = filters.get(key);
			if (callbackList == null) {
				// A key with no list counts as having no callbacks, so removeFilter still drops
				// any services cached for it.
				return true;
			}
			callbackList.remove(c);
			Log2.debug(TAG, String.format("removeCallback: %s, removing %s, has %d",
					key, DeviceUtil.describeCallback(c), callbackList.size()));
			// The emptied list leaves the map, so getKeys reports only keys that still have at
			// least one callback.
			if (callbackList.isEmpty()) {
				filters.remove(key);
				remove = true;
				Log2.debug(TAG, String.format("removeCallback, removed entry: %s", key));
			}
		}
		return remove;
	}
	
	/**
	 * Add a callback to the list of callbacks for the service
	 * @param key DiscoveryFilter representing service
	 * @param callback Callback added to the list of callbacks for the service 
	 */
	void addFilter(DiscoveryFilter key, Callback callback) {
		Log2.debug(TAG, String.format("addFilter: %s, %s", key, DeviceUtil.describeCallback(callback)));
		synchronized (filters) {
			List<Callback> callbacks = filters.get(key);
			if (callbacks == null) {
				Log2.debug(TAG, String.format("addFilter: creating new list for %s", key));
				// A copy-on-write list lets callers iterate the live list from getCallbacks while
				// callbacks are added or removed, without a ConcurrentModificationException.
				callbacks = new CopyOnWriteArrayList<Callback>();
				filters.put(key, callbacks);
			}
			// A callback already in the list (by equals) is not added again, so each one is held
			// at most once per key.
			if (!callbacks.contains(callback)) {
				callbacks.add(callback);
			}			
			Log2.debug(TAG, String.format("addFilter: %s, adding %s, has %d",
					key, DeviceUtil.describeCallback(callback), callbacks.size()));
		}		
	}
	
	/**
	 * Removes services associated to this key from registry
	 * @param key Key of service associated with services
	 */
	void removeServices(DiscoveryFilter key) {
		servicesByKey.remove(key);
	}
	
	/**
	 * Returns a list of callbacks associated with a service key 
	 * @param key Key of service associated with filters  
	 * @return the list of callbacks associated with the key
	 */
	List<Callback> getCallbacks(DiscoveryFilter key) {
		// Returns the live list, not a copy. A key with no list gives an immutable empty list.
		List<Callback> callbacks = filters.get(key);
		return callbacks == null ? Collections.<Callback> emptyList() : callbacks;
	}
	
	/**
	 * Returns the entire set of ServiceKeys
	 * @return the entire list of ServiceKeys
	 */
	Set<DiscoveryFilter> getKeys() {
		// This is a live view of the map's keys, so later adds and removes show through it.
		return filters.keySet();
	}
	
	/**
	 * Returns a list of services associated with a service key
	 * @param key Key of service associated with filters  
	 * @return the list of services associated with the key
	 */
	List<ServiceEndpointData> getServices(DiscoveryFilter key) {
		// Null when nothing has been cached for the key.
		return servicesByKey.get(key);
	}
	
	/**
	 * Removes a callback for a list of services identified by the key, and removes the list of services
	 * if there are no listeners for the service any more
	 * @param key Key of service associated with filters  
	 * @param c Callback to remove
	 */
	void removeFilter(DiscoveryFilter key, Callback c) {
		Log2.debug(TAG, String.format("removeFilter: %s, %s", key, DeviceUtil.describeCallback(c)));
		// Holding the lock across both removals keeps addFilter from registering the key again
		// between dropping its last callback and dropping its services.
		synchronized (filters) {
			if (removeCallback(key, c)) {
				servicesByKey.remove(key);
			}
		}
	}
	
	/**
	 * Cache the list of services associated with a key
	 * @param key Key of service associated with services  
	 * @param services List of services to be associated with serviceKey
	 */
	void putServices(DiscoveryFilter key, List<ServiceEndpointData> services) {
		servicesByKey.put(key, services);		
	}
	
}

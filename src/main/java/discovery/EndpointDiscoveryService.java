/*
 * Answers endpoint discovery requests. A search registers a filter and callback, asks the
 * registrar for devices with the filter's service id, matches each device's service description
 * against the filter and pushes the matched endpoints to every callback on that filter. Timed or
 * active-transport filters also start registrar searches on explorer ids and record a pending
 * filter, which gets refreshComplete once all its explorers report completion or the shared timer
 * completes them. Service added and removed events edit each matching filter's cached list and
 * republish it. refreshingExplorerIds is the lock for both itself and pendingFilters.
 */
package discovery;

import core.BaseService;
import app.discovery.AccountSnapshot;
import app.discovery.Callback;
import service.DiscoveryIface;
import service.DiscoveryProcessor;
import app.discovery.ServiceCallbackMessages;
import app.discovery.ServiceEndpointData;
import app.discovery.ServiceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.thrift.TProcessor;
import connection.ConnectionManager;
import app.discovery.ServiceFilter;
import connection.DeviceUtil;
import connection.Log2;
import connection.StringUtil;
import connection.TaskRunner;
import util.TransportUtil;
import org.apache.thrift.TException;
import filter.DiscoveryFilter;

/**
 * This class implements the endpoints API of the Whisperlink Discovery service. It
 * provides an interface to search across Whisperlink connected devices to implement
 * end to end discovery.
 */
public class EndpointDiscoveryService extends BaseService implements DiscoveryIface {
    private static final String TAG = "EndpointDiscoveryService";
    /**
     * The same static description is returned by getServiceDescription for every instance.
     */
    private static ServiceInfo endpointDescription = new ServiceInfo(
            "amzn.endpoint", null, 3, 0, 0, (short) 1);
	/**
	 * Delay before the search-complete task runs: 60 * 1000 = 60000 ms, one minute.
	 */
	private static int searchIntervalMs = 60 * 1000;
	private static ServiceCallbackMessages.Client.ClientFactory callbackClientFactory =
	        new ServiceCallbackMessages.Client.ClientFactory();
    /**
     * Explorer ids with a search in flight. Also the monitor for pendingFilters, since the timer
     * thread, the task runner and completion events all read or change both lists.
     */
    private List<String> refreshingExplorerIds = new ArrayList<String>();
    /**
     * Each entry is removed once its explorer id list is empty, or when stopSearch drops its
     * filter and callback pair.
     */
    private List<PendingFilter> pendingFilters = new ArrayList<PendingFilter>();
	private final RegistrarService registrar;
    /**
     * Only one timer is kept; rescheduling cancels the earlier one, so only the most recently
     * scheduled task runs.
     */
    private Timer searchTimer = null;
    private final ListenerRegistry listenerRegistry;
    /**
     * Maps each filter to its callbacks and its cached endpoint list.
     */
    private FilterRegistry filterRegistry;

    // A filter and callback waiting for its explorers to complete their searches.
    private static class PendingFilter {
        DiscoveryFilter filter;
        Callback callback;
        List<String> activeExplorerIds = new ArrayList<String>();

        public PendingFilter(DiscoveryFilter filter, Callback callback,
                List<String> activeExplorerIds) {
            this.filter = filter;
            this.callback = callback;
            // Copies the ids, so removing completed explorers later leaves the caller's list
            // untouched.
            this.activeExplorerIds.addAll(activeExplorerIds);
        }
    }

    /**
     * Search complete task.
     */
    private class SearchCompleteTask extends TimerTask {
        @Override
        public void run() {
            synchronized (refreshingExplorerIds) {
                try {
                    Log2.debug(TAG,
                        String.format(
                                "Complete search for: %s", refreshingExplorerIds));
                    // With nothing in flight, a null id completes every pending filter at once.
                    if (refreshingExplorerIds.isEmpty()) {
                        onSearchComplete(null);
                    } else {
                        // A copy is passed so the registrar never holds the live list guarded by
                        // this lock.
                        registrar.cancelSearch(new ArrayList<String>(refreshingExplorerIds));
                    }
                } catch (TException e) {
                    // If cancelling fails, every in-flight id is dropped and all pending filters
                    // are completed, so their callbacks still get refreshComplete.
                    Log2.error(TAG, "Exception in canceling searches", e);
                    refreshingExplorerIds.clear();
                    onSearchComplete(null);
                }
            }
        }
    }

    /**
     * The filter registry is created per instance; the registrar and listener registry are shared
     * with the caller.
     */
    EndpointDiscoveryService(RegistrarService registrar, ListenerRegistry listenerRegistry) {
        this.registrar = registrar;
        this.listenerRegistry = listenerRegistry;
        filterRegistry = new FilterRegistry();
    }

    /**
     * Interface implementation methods.
     */

    protected void onServiceRemoved(AccountSnapshot device, ServiceInfo description, String explorerId) {
        Log2.debug(TAG, String.format("serviceRemoved: Device: %s, Sid: %s, Explorer id: %s",
                DeviceUtil.describeDevice(device), description.name, explorerId));
        // Passing false removes the endpoint from every matching filter's cached list and
        // republishes that list.
        updateServices(device, description, explorerId, false /* add */);
    }

    protected void onServiceAdded(AccountSnapshot device, ServiceInfo description, String explorerId) {
        Log2.debug(TAG, String.format("serviceAdded: Device: %s, Sid: %s, Explorer id: %s",
                DeviceUtil.describeDevice(device), description.name, explorerId));
        updateServices(device, description, explorerId, true /* add */);
    }

    /**
     * A null explorerId completes all pending filters. A non-null id only counts when it is still
     * in flight.
     */
    protected void onSearchComplete(String explorerId) {
        // Callbacks are collected under the lock and dispatched after it is released.
        List<PendingFilter> toInvokeRefreshCallback = new ArrayList<PendingFilter>();
        synchronized (refreshingExplorerIds) {
            // An id that is not in flight, such as a duplicate report, returns without touching
            // any pending filter. A null id skips this check.
            if (explorerId != null && !refreshingExplorerIds.remove(explorerId)) {
                return;
            }

            Log2.debug(TAG, String.format("searchComplete with %s, refreshingExplorerIds is now: %s",
                    explorerId, refreshingExplorerIds));
            Iterator<PendingFilter> it = pendingFilters.iterator();
            while (it.hasNext()) {
                PendingFilter pendingFilter = it.next();
                if (explorerId == null) {
                    pendingFilter.activeExplorerIds.clear();
                } else {
                    pendingFilter.activeExplorerIds.remove(explorerId);
                }
                Log2.debug(TAG, String.format("updated activeExplorerIds to %s for filter %s",
                        pendingFilter.activeExplorerIds, pendingFilter.filter));

                // Example: in flight [A, B], and a pending filter waiting on [A, B]. Completing A
                // leaves it waiting on [B]. Completing B empties it, so it is removed and its
                // callback is notified.
                if (pendingFilter.activeExplorerIds.isEmpty()) {
                    toInvokeRefreshCallback.add(pendingFilter);
                    it.remove();
                }
            }
        }

        for (PendingFilter pendingFilter : toInvokeRefreshCallback) {
            notifyCallback(pendingFilter.callback, pendingFilter.filter,
                    CallbackType.REFRESH_COMPLETE, null);
        }
    }

    @Override
    public Object getSelf() {
        return this;
    }

    @Override
    public boolean refresh(Map<String, String> filterMap, Callback callback) {
        Log2.debug(TAG, String.format("refresh: %s", filterMap));

        if (filterMap == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        DiscoveryFilter filter = new DiscoveryFilter(filterMap);

        if (!filter.isTimedSearch()) {
            Log2.debug(TAG, "Skip refresh. Not a timed search");
            return false;
        }

        if (!filterRegistry.getCallbacks(filter).contains(callback)) {
            Log2.debug(TAG, "Skip refresh. Do not know the filter/callback");
            return false;
        }

        // The cached list is emptied before the new snapshot replaces it.
        filterRegistry.removeServices(filter);
        turnOnTimedSearch(filter, callback);
        publishSnapshot(filter, lookupEndpoints(filter));
        return true;
    }

    @Override
    public void search(Map<String, String> filterMap, Callback callback) {
        if (filterMap == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        DiscoveryFilter filter = new DiscoveryFilter(filterMap);
        // Repeating a search with the same pair registers nothing new, but it still restarts the
        // searches and publishes a snapshot.
        boolean shouldAddCallback = !filterRegistry.getCallbacks(filter).contains(callback);

        if (shouldAddCallback) {
            addListener(callback);
            filterRegistry.addFilter(filter, callback);
        }
        // The filter is already registered at this point, so hasAnyAccountSearch takes it into
        // account.
        turnOnAnyAccountSearch(filter);
        turnOnTimedSearch(filter, callback);
        
        publishSnapshot(filter, lookupEndpoints(filter));
    }

    @Override
    public void stopSearch(Map<String, String> filterMap, Callback callback) {
        if (filterMap == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        // The listener is removed even if this pair was never registered; a failure there is only
        // logged.
        removeListener(callback);

        DiscoveryFilter filter = new DiscoveryFilter(filterMap);
        filterRegistry.removeFilter(filter, callback);

        synchronized (refreshingExplorerIds) {
            Iterator<PendingFilter> it = pendingFilters.iterator();
            while (it.hasNext()) {
                PendingFilter pendingFilter = it.next();
                // Callbacks are compared with isSame rather than equals, so a different instance
                // describing the same callback also matches.
                if (pendingFilter.filter.equals(filter) && callback.isSame(pendingFilter.callback)) {
                    it.remove();
                }
            }
            // there is no more actions. Even if the search complete callback is still pending, it
            // should do nothing.
        }
    }
    
    /**
     * Helper methods for container
     */

    @Override
    protected Class<?>[] getListenerTypes() {
        return new Class<?>[]{ServiceCallbackMessages.class};
    }

    @Override
    public TProcessor createProxy() {
        // Incoming calls are routed through a processor wrapping this instance.
        return new DiscoveryProcessor<DiscoveryIface>(this);
    }

    @Override
    public ServiceInfo getServiceDescription() {
        return endpointDescription;
    }

    /**
     * Utility methods
     */
    private void addIfAbsent(List<AccountSnapshot> accountCollection, AccountSnapshot device) {
        if (!accountCollection.contains(device)) {
            accountCollection.add(device);
        }
    }

    /**
     * An endpoint's identity is its device id together with its service id; channel ids are
     * ignored. Returns the first index that matches, or -1 when none does.
     */
    private int indexOfService(List<ServiceEndpointData> services, ServiceEndpointData newService) {
        int size = services.size();
        String newServiceDeviceId = newService.getDevice().getId();
        String newServiceDescriptionKey = newService.getServiceDescription().getServiceId();
        for (int i = 0; i < size; i++) {
            ServiceEndpointData existingService = services.get(i);
            String existingServiceDeviceId = existingService.getDevice().getId();
            String existingServiceDescriptionKey = existingService.getServiceDescription().getServiceId();
            if (newServiceDeviceId.equals(existingServiceDeviceId)
                    && newServiceDescriptionKey.equals(existingServiceDescriptionKey)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An empty service id yields an empty list without calling the registrar. A registrar failure
     * also yields an empty list, which callers then publish as an empty snapshot.
     */
    private List<ServiceEndpointData> lookupEndpoints(DiscoveryFilter filter) {
        String serviceId = filter.getServiceId();
        if (StringUtil.isEmpty(serviceId)) {
            return Collections.emptyList();
        }

        try {
            return matchEndpoints(filter, registrar.findDevices(new ServiceFilter(serviceId)));
        } catch (TException e) {
            Log2.error(TAG, "Exception in obtaining devices from registrar", e);
            return Collections.emptyList();
        }
    }

    /**
     * Looks up each device's description for the filter's service id and keeps only the devices
     * that match, with the channel ids from the match.
     */
    private List<ServiceEndpointData> matchEndpoints(DiscoveryFilter filter, List<AccountSnapshot> devices) {
        List<ServiceEndpointData> services = new ArrayList<ServiceEndpointData>();
        List<AccountSnapshot> deviceHasSvcList = new ArrayList<AccountSnapshot>();
        // Iterate through to get complete description for each device
        String serviceId = filter.getServiceId();
        for (AccountSnapshot device : devices) {
            ServiceFilter query = new ServiceFilter(device, serviceId);
            ServiceInfo serviceDescription = DeviceUtil.findServiceDescription(query);
            // Each matching device is listed once for the connectivity check, even if it appears
            // more than once in devices.
            Log2.debug(TAG, String.format("looked up serviceDescription: %s", serviceDescription));

            DiscoveryFilter.MatchResult matchResult = filter.match(device, serviceDescription);
            if (matchResult.matched) {
                Log2.debug(TAG, String.format(
                        "getMatchingServiceEndpoints: adding: Device: %s, Description: %s, channel: %s",
                        DeviceUtil.describeDevice(device), serviceDescription, matchResult.channelIds));
                //Add to services list
                services.add(new ServiceEndpointData(device, serviceDescription,
                        matchResult.channelIds));

                // should add to active device list
                addIfAbsent(deviceHasSvcList, device);
            }
        }

        //Got device-svc information.
        verifyConnectivity(deviceHasSvcList);

        return services;
    }

    /**
     * The cache is written before notifying, so the registry holds the list that callbacks
     * receive.
     */
    private void publishSnapshot(DiscoveryFilter filter, List<ServiceEndpointData> services) {
        cacheServices(filter, services);
        notifyCallbacks(filter, CallbackType.SERVICE_UPDATE, services);
    }

    private void cacheServices(DiscoveryFilter filter, List<ServiceEndpointData> services) {
        filterRegistry.putServices(filter, services);
    }

    /**
     * Each call creates a new Timer. For example, searches at 0 s and 30 s leave only one run, at
     * 90 s.
     */
    private void scheduleSearchTimer() {
        if (searchTimer != null) {
            searchTimer.cancel();
        }

        searchTimer = new Timer("ServiceDiscoveryTimer");
        SearchCompleteTask searchCompleteTask = new SearchCompleteTask();
        searchTimer.schedule(searchCompleteTask, searchIntervalMs);
        Log2.debug(TAG, String.format("scheduled search complete, %d", searchIntervalMs));
    }

    /**
     * Registrar errors are logged and not thrown, so a snapshot is still published.
     */
    private void verifyConnectivity(List<AccountSnapshot> devices) {
        try {
            registrar.verifyConnectivity(devices);
        } catch (TException e) {
            Log2.error(TAG, "Exception in verifying connectivity with registrar", e);
        }
    }

	/**
	 * Held under the shared lock because onSearchComplete and stopSearch iterate pendingFilters on
	 * other threads.
	 */
	private void addPendingFilter(DiscoveryFilter filter, Callback callback,
            List<String> explorerIds) {
        synchronized (refreshingExplorerIds) {
            pendingFilters.add(new PendingFilter(filter, callback, explorerIds));
        }
    }

	private enum CallbackType {
	    SERVICE_UPDATE,
	    REFRESH_COMPLETE
	}

    /**
     * With no registered callbacks, only a warning is logged and nothing is sent.
     */
    private void notifyCallbacks(DiscoveryFilter filter, final CallbackType type,
            final List<ServiceEndpointData> svcDatas) {
        List<Callback> callbacks = filterRegistry.getCallbacks(filter);
        if (callbacks.isEmpty()) {
            Log2.warning(TAG, String.format("There is no callback for filter:%s", filter));
            return;
        }
        Log2.debug(TAG, String.format("Listener count for %s is %d", filter, callbacks.size()));

        for (Callback target : callbacks) {
            Log2.debug(TAG, String.format("Invoking callback %s for filter %s",
                    DeviceUtil.describeCallback(target), filter));
            notifyCallback(target, filter, type, svcDatas);
        }
    }

    private void notifyCallback(Callback target, final DiscoveryFilter filter,
            final CallbackType type, final List<ServiceEndpointData> services) {
        // prepareCallback works on the result of copy(), not on the instance held in
        // filterRegistry.
        target = target.copy();
        DeviceUtil.prepareCallback(target);
        final Callback finalTarget = target;
        // The type chooses the remote call: servicesUpdate carries the filter map and snapshot,
        // while refreshComplete carries only the filter map.
        listenerRegistry.dispatch(finalTarget, new ConnectionManager.ClientCallback<ServiceCallbackMessages.ServiceCallback>() {
            @Override
            public void accept(ServiceCallbackMessages.ServiceCallback client) throws TException {
                switch(type) {
                    case SERVICE_UPDATE:
                        Log2.debug(TAG, String.format(
                                            "Sending service endpoint to the callback:%s, Filter:%s, Snapshot:%s",
                                            DeviceUtil.describeCallback(finalTarget), filter, services));
                        client.servicesUpdate(filter.getMap(), services);
                        break;
                    case REFRESH_COMPLETE:
                        Log2.debug(TAG, String.format(
                                "Invoking refreshComplete to the callback:%s, Filter:%s",
                                DeviceUtil.describeCallback(finalTarget), filter));
                        client.refreshComplete(filter.getMap());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private boolean hasAnyAccountSearch() {
        // true when any registered filter is not limited to the same account
        for (DiscoveryFilter filter : filterRegistry.getKeys()) {
            if (!filter.isSameAccount()) {
                return true;
            }
        }
        return false;
    }

    private void turnOnTimedSearch(DiscoveryFilter filter, Callback target) {
		// turn on active transport searches if necessary
		boolean isTimedSearch = filter.isTimedSearch();
		List<String> activeTransports = filter.getActiveTransports();
		Log2.debug(TAG, String.format(
		        "turn on timed search, filter: %s, isTimedSearch %b, activeTransports %s",
		        filter, isTimedSearch, activeTransports));

		// A timed filter without active transports still gets here with an empty explorer list.
		// Its pending entry then starts with no ids and completes on the next onSearchComplete
		// that gets past the id check.
		if (isTimedSearch || !activeTransports.isEmpty()) {
		    // computed before dispatch to a different thread
		    final List<String> explorers = new ArrayList<String>(
		            TransportUtil.toExplorerIds(activeTransports));
		    // Ids are added without duplicates before the task runs, so an early completion report
		    // for them is not ignored.
		    synchronized (refreshingExplorerIds) {
		        for (String explorerId : explorers) {
		            if (!refreshingExplorerIds.contains(explorerId)) {
		                refreshingExplorerIds.add(explorerId);
		            }
		        }
		    }
		    
		    // trigger registrar to search for devices on the explorers
		    TaskRunner.execute("EndpointDiscoveryService_tmdOn", new Runnable() {
                @Override
                public void run() {
                    try {
                        // With no explorers, no registrar search is started, but the pending
                        // filter and timer are still set up.
                        if (!explorers.isEmpty()) {
                            Log2.debug(TAG, String.format(
                                    "turn on timed active transport searches, same account: %b, explorers: %s",
                                    filter.isSameAccount(),
                                    explorers));
                            registrar.searchAll(null,
                                    explorers, filter.isSameAccount());
                        }
                    } catch (TException e) {
                        // The failure is only logged; the code below still runs, so the timer can
                        // complete the filter.
                        Log2.error(TAG, "Exception in making specific searches", e);
                    }

                    // register search complete callback, also when the search failed to start, so
                    // it still completes
                    addPendingFilter(filter, target, explorers);

                    // Schedule this filter for callback when we complete the search.
                    scheduleSearchTimer();
                }
            });
		}
    }

    private void turnOnAnyAccountSearch(DiscoveryFilter filter) {
		// Passive filters never start an all-account search.
		if (filter.isPassive()) {
	        Log2.debug(TAG, String.format(
	                "skip passive all account search: %s", filter));
	        return;
	    }

		// Checks every registered filter, not only this one. A same-account filter can therefore
		// still trigger an all-account search if some other registered filter is any-account.
		final boolean anyAccount = hasAnyAccountSearch();
		Log2.debug(TAG, String.format("turnOnAnyAccountSearch, any account: %b", anyAccount));
		if (anyAccount) {
            // trigger registrar to search for devices on all account, has services
            TaskRunner.execute("EndpointDiscoveryService_acctOn", new Runnable() {
                @Override
                public void run() {
                    try {
                        registrar.clearDiscoveredCache();
                        // Inside this branch !anyAccount is false, so the search is not limited to
                        // the same account. The discovered cache is cleared before it starts.
                        registrar.searchAll(null, null, !anyAccount);
                    } catch (TException e) {
                        Log2.error(TAG, "Exception in making specific searches", e);
                    }
                }
            });
        }
    }

    /**
     * A rejected callback is only logged; search still adds the filter and callback to the
     * registry afterwards.
     */
    private void addListener(final Callback target) {
        try {
            listenerRegistry.add(target, callbackClientFactory, ServiceCallbackMessages.class);
        } catch (IllegalArgumentException e) {
            Log2.warning(TAG, "Illegal add listener argument: "+ DeviceUtil.describeCallback(target) +" Reason:" + e.getMessage());
		}
	}

	/**
	 * A rejected removal is only logged, and stopSearch goes on to drop the filter.
	 */
	private void removeListener(final Callback target) {
        try {
            listenerRegistry.remove(target);
        } catch (IllegalArgumentException e) {
            Log2.warning(TAG, "Illegal remove listener argument: "+ DeviceUtil.describeCallback(target) +" Reason:" + e.getMessage());
        }
	}

    /**
     * Filters match on device, description and explorer id. Example: cached [S1 on d1, S2 on d2]
     * and an add of S2 on d2 with new channels gives [S1 on d1, S2 on d2 with the new channels].
     * Removing S2 on d2 gives [S1 on d1].
     */
    private void updateServices(AccountSnapshot device, ServiceInfo description, String explorerId,
            boolean add) {
        for (DiscoveryFilter filter : filterRegistry.getKeys()) {
            DiscoveryFilter.MatchResult matchResult = filter.matchExplorer(device, description, explorerId);
            if (!matchResult.matched) {
                continue;
            }
            // The cached list is copied rather than edited in place. A null cache is treated as
            // empty.
            List<ServiceEndpointData> existingServices = filterRegistry.getServices(filter);
            List<ServiceEndpointData> services = new ArrayList<ServiceEndpointData>();
            if (existingServices != null && !existingServices.isEmpty()) {
                services.addAll(existingServices);
            }

            ServiceEndpointData serviceToProcess = new ServiceEndpointData(device, description,
                    matchResult.channelIds);
            // The old entry is always dropped first, so an add replaces it and moves it to the
            // end.
            int index = indexOfService(services, serviceToProcess);
            if(index >= 0){
                Log2.info(TAG, String.format("removing service: "
                        + "adding: Device: %s, Sid: %s, Explorer id: %s",
                        DeviceUtil.describeDevice(device), description.name, explorerId));
                //Service already exists, remove it
                services.remove(index);
            }
            
            if (add) {
                Log2.info(TAG, String.format("adding service: "
                        + "adding: Device: %s, Sid: %s, Explorer id: %s",
                        DeviceUtil.describeDevice(device), description.name, explorerId));
                services.add(serviceToProcess);
            }
            // Publishes even when nothing changed, such as removing an endpoint that was not
            // cached.
            publishSnapshot(filter, services);
        }
    }
}

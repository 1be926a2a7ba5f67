package app.service;

import app.discovery.Callback;
import app.discovery.ServiceInfo;

import connection.DeviceUtil;
import connection.Log2;
import connection.StringUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A helper class that service handlers can use to manage callbacks to the service
 * providers.
 */
public class DeviceCallbackRegistry {

    /**
     * A key mapped to null means the interface is supported but has no callbacks yet; an absent
     * key means it is not supported at all.
     */
    protected final Map<Class<?>, Set<Callback>> callbacks = new HashMap<Class<?>, Set<Callback>>();

    /**
     * When an instance is constructed, the interfaces that it supports are
     * specified as parameters.
     * 
     * @param callbackInterfaces the interfaces.
     */
    public DeviceCallbackRegistry(Class<?>[] callbackInterfaces) {
        // A null or empty array gives a registry in which every addCallback fails and every
        // getCallbacks is empty.
        if (callbackInterfaces != null && callbackInterfaces.length != 0) {
            for (Class<?> intf : callbackInterfaces) {
                callbacks.put(intf, null);
            }
        }
    }

    /**
     * Evaluates if a device callback for the callback interface is valid for
     * this registry to handle.
     * 
     * @param callbackInterface the callback interface.
     * @param deviceCallback the device callback.
     * @return true if the operation interface and the device callback is valid.
     *         Otherwise false.
     */
    private boolean isValidCallback(Class<?> callbackInterface, Callback deviceCallback) {
        if (callbackInterface == null || deviceCallback == null) {
            Log2.warn(
                    "DeviceCallbackRegistry",
                    "Input callback interface or device callback is null, callbackInterface="
                            + callbackInterface + ", deviceCallback="
                            + DeviceUtil.describe(deviceCallback));
            return false;
        }

        // containsKey rather than get, because a supported interface maps to null until its first
        // callback arrives.
        if (!callbacks.containsKey(callbackInterface)) {
            Log2.warn(
                    "DeviceCallbackRegistry",
                    "Input callback interface is not supported, callbackInterface="
                            + callbackInterface + ", deviceCallback="
                            + DeviceUtil.describe(deviceCallback));
            return false;
        }
        return true;
    }

    /**
     * Add a callback for the given callback interface
     * 
     * @param callbackInterface the callback interface.
     * @param deviceCallback the device callback
     * @return true if the callback is successfully added, otherwise false.
     */
    public synchronized boolean addCallback(Class<?> callbackInterface, Callback deviceCallback) {
        Log2.debug("DeviceCallbackRegistry",
                "Adding callback, type="
                        + ((callbackInterface == null) ? "null" : callbackInterface.getName())

                        + ", callback=" + DeviceUtil.describe(deviceCallback));
        // Both null arguments and unsupported interfaces are rejected here, so a false result
        // never changes the map.
        if (!isValidCallback(callbackInterface, deviceCallback)) {
            Log2.warn("DeviceCallbackRegistry",
                    "Invalid input parameters, skip addDeviceCallback");
            return false;
        }

        Set<Callback> deviceCallbacks = callbacks.get(callbackInterface);
        // The set is created on first add, matching the null placeholder put by the constructor.
        if (deviceCallbacks == null) {
            deviceCallbacks = new HashSet<Callback>();
            callbacks.put(callbackInterface, deviceCallbacks);
        }
        // A copy is stored, so later changes to the caller's object do not reach the registry; in
        // a HashSet an equal copy is stored only once.
        deviceCallbacks.add(deviceCallback.copy());

        return true;
    }

    /**
     * Get DeviceCallbacks by callback interface.
     * 
     * @param callbackInterface the operation interface.
     * @return {@link Set} of {@link Callback} objects (can be empty)
     */
    public synchronized Set<Callback> getCallbacks(Class<?> callbackInterface) {
        // All empty results are immutable sets, so callers must not add to them.
        if (callbackInterface == null) {
            Log2.debug("DeviceCallbackRegistry",
                    "Input callback interface or device callback is null");
            return Collections.emptySet();
        }

        if (!callbacks.containsKey(callbackInterface)) {
            return Collections.emptySet();
        }

        Set<Callback> callbacksToReturn = callbacks.get(callbackInterface);
        if (callbacksToReturn == null || callbacksToReturn.isEmpty()) {
            return Collections.emptySet();
        }

        Log2.warn("DeviceCallbackRegistry", "Interface=" + callbackInterface.getName()
                + " has callbacks=" + callbacksToReturn.size());
        // Returns a new set so callers can iterate after the lock is released and their changes
        // never reach the registry.
        return new HashSet<Callback>(callbacksToReturn);
    }

    /**
     * Removes the callbacks whose service name contains the given service name.
     * 
     * Callbacks without service info or with an empty service name are always
     * removed.
     * 
     * @param serviceName the service name for which the callback is to be
     *            removed.
     */
    public synchronized void removeCallbacks(String serviceName) {
        // Only the inner sets shrink; interface keys are never removed, so an interface stays
        // supported after all its callbacks are gone.
        for (Map.Entry<Class<?>, Set<Callback>> callbackEntry : callbacks.entrySet()) {
            Class<?> callbackInterface = callbackEntry.getKey();
            Set<Callback> deviceCallbacks = callbackEntry.getValue();

            if (deviceCallbacks == null) {
                continue;
            }

            // Removal goes through the iterator; removing from the set directly while iterating
            // would throw ConcurrentModificationException.
            for (Iterator<Callback> deviceCallbackIterator = deviceCallbacks.iterator(); deviceCallbackIterator
                    .hasNext();) {
                Callback deviceCallback = deviceCallbackIterator.next();

                ServiceInfo serviceInfo = deviceCallback.getDescription();
                if (serviceInfo == null) {
                    Log2.debug("DeviceCallbackRegistry",
                            "Removing device callback, callbackInterface="
                                    + ((callbackInterface == null) ? "null" : callbackInterface
                                            .getName()) + ", deviceCallback="
                                    + DeviceUtil.describe(deviceCallback));
                    deviceCallbackIterator.remove();
                    continue;
                }
                String callbackServiceName = serviceInfo.getName();
                // A named callback is kept unless serviceName is non-empty and contained in its
                // name, e.g. "foo" removes "foo.bar" and "xfoo" but keeps "bar"; an empty
                // serviceName removes only unnamed callbacks.
                if (!StringUtil.isEmpty(callbackServiceName)
                        && (StringUtil.isEmpty(serviceName) || !callbackServiceName.contains(serviceName))) {
                    continue;
                }

                Log2.debug("DeviceCallbackRegistry",
                        "Removing device callback, callbackInterface="
                                + ((callbackInterface == null) ? "null" : callbackInterface
                                        .getName()) + ", deviceCallback="
                                + DeviceUtil.describe(deviceCallback));
                deviceCallbackIterator.remove();
            }
        }
    }

}

/*
 * Keeps this device's service registry and sits between discovery and the clients that use it.
 * Services enter as startable entries parsed from packages, as reserved system services, as
 * callback endpoints, or through registerService. Each of these writes an entry into
 * registeredServices and a description into the DiscoveryStore, and most also schedule a
 * background reannounce through the DiscoveryManager. In the other direction, discovery events
 * such as service found or lost and explorer added or removed are passed to listener callbacks
 * held by a CallbackManager and to the EndpointDiscoveryService. startAndWait and registerService
 * meet on the monitor of a startable entry, so a blocked caller wakes once the service registers
 * itself. start must run before announceRecords does anything, and stop drops registrations,
 * records and callbacks.
 */
package discovery;

import core.BaseService;
import app.core.Environment;
import app.discovery.AccessFlag;
import app.discovery.AccountSnapshot;
import app.discovery.Callback;
import app.discovery.ConnectionInfo;
import app.discovery.DeviceService;
import app.discovery.DeviceServices;
import app.discovery.EncryptionType;
import app.discovery.RegistrarCallbacks;
import app.discovery.ServiceCallbackMessages;
import app.discovery.ServiceFilter;
import app.discovery.ServiceInfo;
import app.discovery.ServiceManagerProcessor;
import app.io.Transport;
import platform.PlatformManager;
import app.security.SecurityFeature;
import app.service.ServiceContext;
import app.transport.ChannelTransport;
import app.transport.RpcClient;
import app.transport.TransportManager;
import app.transport.TransportProvider;
import app.transport.WrappedTransport;
import connection.ConnectionManager.ClientCallback;
import connection.DeviceUtil;
import connection.FlagUtil;
import connection.Log2;
import connection.Log2.Metrics.Kind;
import connection.Log2.Metrics.Phase;
import connection.StringUtil;
import connection.TaskRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.transport.TTransportException;

/**
 * Serves as the Thrift-facing registrar through createProxy and as the listener the
 * DiscoveryManager reports to, so discovery events and client calls both reach this one object.
 */
public class RegistrarService extends BaseService implements DeviceService, DeviceDescription {

    /**
     * Registration record kept per service name; its presence in registeredServices is what
     * openTransport and startAndWait treat as "service is running".
     */
    static class ServiceEntry {
        public ServiceEntry(ServiceInfo description, List<String> explorers, boolean usesLocalChannel, String appId) {
            this.description = description;
            this.explorers = explorers;
            this.usesLocalChannel = usesLocalChannel;
            this.appId = appId;
        }
        ServiceInfo description;
        /**
         * Network or explorer ids the service was registered on; openTransport tries them in list
         * order to find a transport provider.
         */
        List<String> explorers;
        /**
         * Computed once at registration by containsPackage, so a later platform change does not
         * update it.
         */
        boolean usesLocalChannel;
        /**
         * Owning app id, returned by resolveSid when the service is not a startable one.
         */
        String appId;
    }

    // Names of the callback services the registrar creates
    public static final String CALLBACK_PREFIX = "wlink_cb_";

    /**
     * Built once at class load by initStatics and returned unchanged by getServiceDescription.
     */
    private static ServiceInfo localServiceDescription = null;
    /**
     * Never handed out directly; createCallbackDescription copies it and then sets the name, port
     * and flags on the copy.
     */
    private static ServiceInfo callbackTemplate = null;

    // Network ids whose presence on a device hides its amzn.aiv service callbacks
    private static final Set<String>            trustedNames = new HashSet<String>();

    static {
        // Runs once per class load, so these statics are shared by every registrar instance.
        initStatics();
        initTrustedNames();
    }

    /**
     * Keyed by service name. Each value is also the monitor that startAndWait waits on and that
     * registerService notifies, so the same object must stay in the map while a launch is pending.
     */
    Map<String, DescribedIdentified> startableServices;
    /**
     * Keyed by the entry's getId(); later entries with the same id replace earlier ones.
     */
    private Map<String, Identified>             externalServices;
    /**
     * Names reserved for the system: validateRegistration rejects them, deregisterService refuses
     * to remove them and startAndWait will not launch them.
     */
    Map<String, ServiceInfo>            systemServices;
    /**
     * Keyed by service name; a put with an existing name replaces the previous entry.
     */
    Map<String, ServiceEntry>           registeredServices;
    /**
     * Plain HashSet, so every read and write below is wrapped in synchronized on the set itself.
     */
    private Set<String>                         launchingServices;

    /**
     * Created at declaration so it already exists when the constructor passes it into initialize.
     */
    private DiscoveryRecords                    discoveryRecords = new DiscoveryRecords();
    private DiscoveryStore                      serviceStore = new DiscoveryStore();

    /**
     * Shared by all instances; besides building listener clients it is the lock that keeps
     * callback id generation atomic.
     */
    @SuppressWarnings("rawtypes")
    private static RegistrarCallbacks.Registry.Factory  callbackClientFactory = new RegistrarCallbacks.Registry.Factory();

    /**
     * Static, so callback ids keep counting across registrar instances; increments happen only
     * under the factory lock in nextCallbackId.
     */
    private static volatile long                callbackCounter = 0;

    private CallbackManager                     callbackManager;
    private EndpointDiscoveryService            endpointService;

    /**
     * Set by start and cleared by stop; announceRecords does nothing while it is false.
     */
    private boolean                             started;

    private DiscoveryManager                    discoveryManager;
    /**
     * Counts how often the local device snapshot changed between getConnectionInfo calls.
     */
    private int deviceCounter;
    private AccountSnapshot lastDevice;

    /**
     * The DiscoveryManager receives this registrar for both of its arguments before initialize
     * stores it, along with the store and records created by the field initializers.
     */
    public RegistrarService() {
        this.discoveryManager = new DiscoveryManager(this, this);
        initialize(serviceStore, discoveryManager, discoveryRecords);
        deviceCounter = 0;
        lastDevice = null;
    }

    /**
     * Runs announceRecords on a TaskRunner task so that registration calls return without waiting
     * for explorers to update.
     */
    private void scheduleReannounce(final boolean afterConnection) {
        TaskRunner.execute("RegistrarService_reAnnounce", new Runnable() {

            @Override
            public void run() {
                announceRecords(afterConnection);
            }
        });

    }

    /**
     * Must run before any callback is added, because callbackManager is only built here, from the
     * listener types given by getListenerTypes.
     */
    private void initialize(DiscoveryStore store, DiscoveryManager manager, DiscoveryRecords records) {

        startableServices = new ConcurrentHashMap<String, DescribedIdentified>();
        externalServices = new ConcurrentHashMap<String, Identified>();
        systemServices = new ConcurrentHashMap<String, ServiceInfo>();
        registeredServices = new ConcurrentHashMap<String, ServiceEntry>();
        launchingServices = new HashSet<String>();

        callbackManager = new CallbackManager(getListenerTypes());
        endpointService = new EndpointDiscoveryService(this, callbackManager);
        started = false;

        this.serviceStore = store;
        this.discoveryManager = manager;
        this.discoveryRecords = records;
    }

    /**
     * Synchronized on the registrar, the same lock as invokeCallbacks, start, stop and
     * announceRecords, so deliveries never interleave with those calls. Each callback is either
     * invoked or skipped with a debug log, depending on isCallbackVisible for this device and
     * service.
     */
    @SuppressWarnings("unchecked")
    synchronized private <N, T extends TServiceClient> void notifyFilteredCallbacks(Class<?> type,
            TServiceClientFactory<T> factory, ClientCallback<N> cc, String deviceId, String serviceId) {
        Set<Callback> set = callbackManager.getCallbacks(type);
        for (Callback cb : set) {
            if (isCallbackVisible(cb, deviceId, serviceId)) {
                callbackManager.invoke(cb, cc);
            } else {
                Log2.debug("RegistrarService", "Registrar callback skipped, callback=" + DeviceUtil.getCallbackName(cb)
                        + " for device :" + deviceId);
            }
        }
    }

    /**
     * Delivers onServiceAdded only when both device and service are present; otherwise it logs
     * which one was null and returns without notifying.
     */
    private void invokeServiceAddedCallback(final AccountSnapshot device, final ServiceInfo service, final String explorerId) {
        if (device != null && service != null) {
            Log2.perfStart("RegistrarService", "RegistrarCallBack_ServiceAdded", "Perf Logging", Phase.START);
            Log2.info("RegistrarService", "Invoking service added callback on device=" + DeviceUtil.describeDevice(device)
                    + ", service=" + service.getName() + ", explorer=" + explorerId);
            notifyFilteredCallbacks(RegistrarCallbacks.class, callbackClientFactory,
                    new ClientCallback<RegistrarCallbacks.Listener>() {
                        @Override
                        public void accept(RegistrarCallbacks.Listener l) throws TException {
                            l.onServiceAdded(device, service, explorerId);
                        }
                    }, device.getId(), service.getName());
        } else {
            Log2.error("RegistrarService", "Invalid service input for invokeServiceAddedCallback. localDevice: "
                    + (device == null ? "nullDevice" : device.name) + ", description : "
                    + (service == null ? "nullDescription" : service.name));

        }
    }


    /**
     * Guarded on device and explorerId; when the guard fails it logs and no listener hears about
     * the removal.
     */
    private void invokeServiceRemovedCallback(final AccountSnapshot device, final ServiceInfo service, final String explorerId) {
        if (device != null && explorerId != null) {
            Log2.perfStart("RegistrarService", "RegistrarCallBack_ServiceRemoved", "Perf Logging", Phase.START);
            Log2.info("RegistrarService", "Invoking service removed callback on device=" + DeviceUtil.describeDevice(device)
                    + ", service=" + service.getName() + ",explorer=" + explorerId);
            ClientCallback<RegistrarCallbacks.Listener> cc = new ClientCallback<RegistrarCallbacks.Listener>() {
                @Override
                public void accept(RegistrarCallbacks.Listener l) throws TException {
                    l.onServiceRemoved(device, service, explorerId);
                }
            };
            notifyFilteredCallbacks(RegistrarCallbacks.class, callbackClientFactory, cc, device.getId(),
                    service.getName());
        } else {
            Log2.error("RegistrarService", "Invalid service input for invokeServiceRemovedCallback. device: "
                    + (device == null ? "nullDevice" : device.name) + ", description : "
                    + (service == null ? "nullDescription" : service.name));
        }
    }

    /**
     * With no SecurityFeature in the environment the answer is false, so services needing the
     * check are rejected rather than allowed.
     */
    private boolean isAllowedBySecurity(String serviceName) {
        SecurityFeature feature = Environment.getInstance().getFeature(SecurityFeature.class);
        if (feature != null) {
            return feature.isAllowed(serviceName);
        }
        return false;
    }

    private boolean hasStartableService(ServiceInfo description) {
        return startableServices.containsKey(description.getName());
    }

    private boolean hasSystemService(ServiceInfo description) {
        return systemServices.containsKey(description.getName());
    }

    /**
     * Only descriptions carrying the LOCAL_ONLY access flag go through the security check, using
     * the package name (identified.getName()); every other description is accepted.
     */
    private boolean isValidService(DescribedIdentified identified) {
        if (hasAccessFlag(identified.getDescription())) {
            return isAllowedBySecurity(identified.getName());
        } else {
            return true;
        }
    }


    /**
     * Builds a fresh ServiceEntry each time, so registering the same name twice keeps only the
     * latest networks, description and owner.
     */
    private void putRegisteredService(List<String> supportedNetworks, ServiceInfo description, String appId) {
        Log2.info("RegistrarService", String.format("Registering service %s from package %s",
                description.getName(), appId));
        registeredServices.put(description.getName(), new ServiceEntry(description, supportedNetworks,
                containsPackage(supportedNetworks), appId));
    }

    /**
     * Removes the service only from the local device's store entry; registeredServices is left to
     * the caller.
     */
    private void clearServiceState(String sid) {
        serviceStore.getEntry(DeviceUtil.getLocalId()).removeService(sid);
    }

    private boolean hasAccessFlag(ServiceInfo sd) {
        return FlagUtil.hasFlag(sd.getAccessFlag(), AccessFlag.LOCAL_ONLY);
    }

    // true if the current platform's name is one of the explorers
    private boolean containsPackage(List<String> explorers) {
        String pkgName = PlatformManager.getCurrentInstance().getName();
        for (String explorer : explorers) {
            if (explorer.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    private static void initTrustedNames() {
        trustedNames.add("inet");
        trustedNames.add("cloud");
    }

    /**
     * Callback descriptions start from DEFAULT access and version 1; anything more specific is set
     * on each copy.
     */
    private static void initStatics() {
        localServiceDescription = DeviceUtil.createLocalDescription();
        // setup callbackTemplate
        callbackTemplate = new ServiceInfo();
        callbackTemplate.accessFlag = AccessFlag.DEFAULT.getValue();
        callbackTemplate.version = 1;
    }

    /**
     * A service counts as restricted when isRestrictedService matches its id. For such a service
     * the callback stays visible only if checkDeviceServices finds none of the trustedNames among
     * the device's routes; for every other service the callback is always visible.
     */
    private boolean isCallbackVisible(Callback cb, String deviceId, String serviceId) {
        boolean visible = true;
        if (isRestrictedService(serviceId)) {
            visible = checkDeviceServices(deviceId, trustedNames);
        }

        return visible;
    }

    /**
     * Only applied on the non-startable path of registerService; startable services keep the
     * description parsed from their package.
     */
    private void prepareServiceDescription(ServiceInfo description) {

        description.key = DeviceUtil.normalizeKey(description.key, "RegistrarService");

    }

    /**
     * Checks run in a fixed order: null, then a reserved system name, then a callback-style name,
     * then security. A description with NO_ENCRYPTION and a PUBLIC, DEFAULT or TRUSTED access flag
     * passes the last check on any platform. Any other encryption or access flag needs the
     * platform's RpcClient feature, or the registration fails with a TException.
     */
    private void validateRegistration(ServiceInfo description) throws TException {
        if (description == null) {
            throw new TException("Cannot register null service description");
        }

        if (hasSystemService(description)) {
            throw new TException("Cannot register taken system service names. Service name :"
                    + description.getName());
        }

        if (DeviceUtil.hasCallbackName(description)) {
            throw new TException("Cannot register service with callback name. Service name :"
                    + description.getName());
        }

        if (description.getEncryption() != EncryptionType.NO_ENCRYPTION.getValue()
                || (description.getAccessFlag() != AccessFlag.PUBLIC.getValue()
                        && description.getAccessFlag() != AccessFlag.DEFAULT.getValue()
                        && description.getAccessFlag() != AccessFlag.TRUSTED.getValue())) {
            if (!PlatformManager.getCurrentInstance().hasFeature(RpcClient.class)) {
                throw new TException("Security not supported, cannot register service requiring Security");
            }
        }
    }

    /**
     * Stores under the local device snapshot fetched with getLocalDevice(false), while the
     * callback and connection paths use getLocalDevice(true).
     */
    private void storeServiceDescription(final ServiceInfo description) {
        serviceStore.addService(description, DeviceUtil.getLocalDevice(false));
    }

    /**
     * Null entries are skipped; entries with the same id overwrite one another.
     */
    private void addExternalServices(List<? extends Identified> services) {
        for (Identified dd : services) {
            if (dd != null) {
                externalServices.put(dd.getId(), dd);
            }
        }
    }

    /**
     * Returns only the descriptions that are new or changed. For example, reinstalling a package
     * whose service is already registered with an isSameAs description is logged and left out, so
     * registerServices does not trigger a reannounce for it. Invalid services are skipped with a
     * warning and never reach startableServices or the store.
     */
    private List<ServiceInfo> addStartableServices(List<? extends DescribedIdentified> services) {
        List<ServiceInfo> addedServices = new ArrayList<ServiceInfo>();
        for (DescribedIdentified dd : services) {
            ServiceInfo description = dd.getDescription();
            String sid = description.getName();
            if (!isValidService(dd)) {
                Log2.warn("RegistrarService", String.format("Ignoring invalid service %s from package %s",
                        sid, dd.getName()));
                continue;
            }
            ServiceEntry entry = registeredServices.get(sid);
            if (entry != null && entry.description.isSameAs(description)) {
                Log2.debug("RegistrarService", "Re-installing with no change, ignore, sid=" + sid);
            } else {
                Log2.info("RegistrarService", String.format("Adding startable service %s from package %s",
                        sid, dd.getName()));
                startableServices.put(sid, dd);
                storeServiceDescription(description);
                addedServices.add(description);
            }
        }
        return addedServices;
    }

    // Removes the registered services whose id contains the given name
    private void cleanupCallbacks(String name) {
        // Iterating a ConcurrentHashMap key set while removeService deletes entries does not
        // throw. The match is by substring, so a name of "app" also removes a key such as one
        // ending in "_app" or "_apple".
        for (String key : registeredServices.keySet()) {
            if (key.contains(name)) {
                Log2.debug("RegistrarService", "Cleaning up callback with id :" + key);
                removeService(key);
            }
        }

    }

    /**
     * True only when the current caller's app id, taken from the call's transport or the
     * environment, equals the package name recorded for the startable service.
     */
    private boolean isCallerPackage(DescribedIdentified descriptor) {
        String appId = getCurrentAppId();
        if (appId != null && appId.equals(descriptor.getName())) {
            return true;
        }
        return false;
    }

    /**
     * The volatile modifier alone would not make the increment atomic; locking the shared static
     * factory keeps ids unique across threads and instances.
     */
    private long nextCallbackId() {
        synchronized (callbackClientFactory) {
            return callbackCounter++;
        }
    }

    /**
     * Uses the same prefix as CALLBACK_PREFIX. With counter 7 and byName "client", the name is the
     * prefix followed by "7_client"; with a blank byName it is the prefix followed by "7".
     */
    private ServiceInfo createCallbackDescription(String byName, int port, short accessFlag) {
        ServiceInfo sd = callbackTemplate.copy();
        sd.setName("wlink_cb_" + nextCallbackId() + (StringUtil.isBlank(byName) ? "" : "_" + byName));
        sd.setPort(port);
        sd.setFlags(accessFlag);
        return sd;
    }

    /**
     * Prefers the app id of the transport serving the current call and falls back to the
     * environment's app id when no call transport is set.
     */
    private String getCurrentAppId() {
        Transport transport = ServiceContext.getCurrentTransport();
        if (transport != null) {
            return transport.getAppId();
        } else {
            return Environment.getInstance().getAppId();
        }
    }

    /**
     * deviceCounter rises only when the local device differs from the one seen on the previous
     * call. For example, the first call stores lastDevice and reports 0, a second call with the
     * same device still reports 0, and a call after the device changed reports 1. getDevice throws
     * a TException when the uuid is unknown, so that case produces no info.
     */
    @Override
    public ConnectionInfo getConnectionInfo(String deviceUuid) throws TException {
        final ConnectionInfo info = new ConnectionInfo();
        AccountSnapshot localDevice = DeviceUtil.getLocalDevice(true);
        if (lastDevice != null && !lastDevice.isSameDevice(localDevice)) {
            ++deviceCounter;
        }
        lastDevice = localDevice;
        info.setDeviceCount(deviceCounter);
        info.setLocalDevice(localDevice);
        info.setDevice(getDevice(deviceUuid));
        info.setLocalHash(serviceStore.getLocalHash());
        return info;
    }

    public EndpointDiscoveryService getEndpointService() {
        return this.endpointService;
    }

    /**
     * Returns at most one description, the one matching the filter's service id on the filter's
     * device, and an empty list when none is stored. A filter without a device is rejected with a
     * TException.
     */
    @Override
    public List<ServiceInfo> getFilteredServices(final ServiceFilter filter) throws TException {
        AccountSnapshot device = filter.getDevice();
        if (device != null) {
            ArrayList<ServiceInfo> result = new ArrayList<ServiceInfo>(1);
            String deviceId = device.getId();
            ServiceInfo sd = serviceStore.getService(deviceId, filter.getServiceId());
            if (sd != null) {
                result.add(sd);
            } else {
                Log2.debug("RegistrarService", "service can't be found on device=" + deviceId
                        + ", sid=" + filter.getServiceId());
            }
            return result;
        } else {
            throw new TException("Device cannot be null");
        }
    }

    /**
     * Returns null when the sid is not registered or when no transport provider matches any of its
     * networks.
     */
    public Transport openTransport(String sid, int otpFlags) throws TTransportException {
        ServiceEntry entry = registeredServices.get(sid);
        TransportProvider channel = null;
        if (entry == null) {
            Log2.error("RegistrarService", "Service Id is not registered :" + sid);
            return null;
        } else if (entry.usesLocalChannel) {
            String pkg = PlatformManager.getCurrentInstance().getName();
            TransportProvider match = TransportManager.getInstance().getProvider(pkg);
            if (match != null) {
                channel = match;
            }
        }
        if (channel == null) {
            // Falls back to the first explorer id, in registration order, that has a provider.
            for (String network : entry.explorers) {
                channel = TransportManager.getInstance().getProvider(network);
                if (channel != null) {
                    break;
                }
            }
            if (channel == null) {
                Log2.error("RegistrarService", "No channel for service :" + sid);
                return null;
            }
        }
        Log2.debug("RegistrarService", "Obtained internal channel :"
                + channel.getName());
        // The description's encryption setting decides whether a plain or a secure client protocol
        // is created on the chosen channel.
        Transport core = DeviceUtil.isUnencrypted(entry.description.getEncryption())
                ? channel.createClientProtocol(sid, 0)
                : channel.createSecureClientProtocol(sid, 0);
        Transport transport = core;

        // Transports that are already WrappedTransport instances are returned unchanged; any other
        // transport is wrapped once.
        if (core != null && !(core instanceof WrappedTransport)) {
            Log2.debug("RegistrarService", "Wrapping internal transport for: " + entry.description);
            boolean wireEncrypted = DeviceUtil.isExternallyEncrypted(entry.description.getEncryption());
            boolean rpcSupported = PlatformManager.getCurrentInstance().hasFeature(RpcClient.class);
            // An RpcClient request wraps the transport only when the description asks for external
            // encryption and the platform offers RpcClient; otherwise a ChannelTransport wraps it.
            if (wireEncrypted && rpcSupported) {
                transport = PlatformManager.getCurrentInstance().getFeature(RpcClient.class).createRequest(
                        core, null, null, null, null, null, null, null, 0, null, null, null);
            } else {
                transport = new ChannelTransport(core, null, null, true, null, null, null, null, true);
            }
        }
        return transport;
    }

    @Override
    public List<DeviceServices> getAllServices() {
        return serviceStore.getDevicesWithServices();
    }

    /**
     * Returns a placeholder description named SERVICE_UNKNOWN instead of null when the local store
     * has no such service.
     */
    public ServiceInfo getServiceOrDefault(String sid) throws TException {
        ServiceInfo sd = serviceStore.getService(DeviceUtil.getLocalId(), sid);
        if (sd == null) {
            sd = new ServiceInfo();
            sd.name = "SERVICE_UNKNOWN";
        }
        return sd;
    }

    @Override
    public void registerDataExporter(ServiceInfo sd, List<String> providers) {
        RegistrarStore.getInstance().associate(sd, providers);
    }

    /**
     * Delivers to every callback of the given type without the visibility filter used by
     * notifyFilteredCallbacks, so it suits events that are not tied to one device's service.
     */
    synchronized protected <N, T extends TServiceClient> void invokeCallbacks(Class<?> type,
            TServiceClientFactory<T> factory, ClientCallback<N> cc) {
        Set<Callback> set = callbackManager.getCallbacks(type);
        Log2.debug("RegistrarService", "Invoke callback, number of callbacks=" + set.size());
        for (Callback cb : set) {
            callbackManager.invoke(cb, cc);
        }
    }

    /**
     * System services are never deregistered. For other services, the launch marker is dropped,
     * the registration and the local store entry are removed and a reannounce is queued. Listeners
     * then get onServiceRemoved with a null explorer id, but only if a registration actually
     * existed.
     */
    @Override
    public void deregisterService(final ServiceInfo description) throws TException {
        final AccountSnapshot localDevice = DeviceUtil.getLocalDevice(true);
        if(localDevice != null && description != null) {
            final String sid = description.name;
            Log2.info("RegistrarService", "Trying to deRegister " + sid);
            if (systemServices.containsKey(sid)) {
                Log2.debug("RegistrarService", "Don't deregister system service=" + sid);
                return;
            }
    
            synchronized (launchingServices) {
                launchingServices.remove(sid);
            }
    
            final ServiceEntry service = registeredServices.remove(sid);
            clearServiceState(sid);
            scheduleReannounce(false);
            Log2.debug("RegistrarService", "remove service from discovery manager, sid=" + sid);
             if (service != null) {
                 invokeCallbacks(RegistrarCallbacks.class, callbackClientFactory,
                                 new ClientCallback<RegistrarCallbacks.Listener>() {
                                     @Override
                                     public void accept(RegistrarCallbacks.Listener l) throws TException {
                                         l.onServiceRemoved(localDevice, service.description, null);
                                     }
                                 });
             }
        } else {
            Log2.error("RegistrarService", "Invalid service input for registerServiceInternal. localDevice: "
                    + (localDevice == null ? "nullDevice" : localDevice.name) + ", description : "
                    + (description == null ? "nullDescription" : description.name));
        }
    }

    @Override
    public List<String> getAvailableExplorers() throws TException {
        return discoveryManager.getExplorerIds();
    }

    @Override
    public void verifyConnectivity(List<AccountSnapshot> devices) throws TException {
        try {
            discoveryManager.addDevices(devices);
        } catch (Exception e) {
            Log2.exception("RegistrarService", "Exception in Connectivity Verifier", e);
        }
    }

    /**
     * Prefix match on the service id; matching services are the ones isCallbackVisible checks
     * against trustedNames.
     */
    boolean isRestrictedService(String sid) {
        return sid.startsWith("amzn.aiv");
    }

    @Override
    public void removeRegistrarListener(Callback cb) throws TException {
        removeCallback(RegistrarCallbacks.class, cb);
    }

    /**
     * A null filter becomes an empty ServiceFilter. The filterLocal flag is false only when the
     * filter is both local-only and external-only; for example, local-only alone gives true.
     */
    @Override
    public List<AccountSnapshot> findDevices(ServiceFilter filter) throws TException {
        if (filter == null)
            filter = new ServiceFilter();
        boolean filterLocal = !(filter.isLocalOnly() && filter.isExternalOnly());
        return serviceStore.getDevicesByService(filter.serviceName, filterLocal);
    }

    /**
     * Starts from true and turns false only when the device lookup succeeds, its version is
     * non-zero and one of its route keys is in ids. A lookup exception is logged and treated like
     * an unknown device, which leaves the result true.
     */
    boolean checkDeviceServices(final String id, final Set<String> ids) {
        boolean result = true;
        AccountSnapshot device = null;
        try {
            device = discoveryManager.getDeviceFromConnection(id);
        } catch (TException e) {
            device = null;
            Log2.warn("RegistrarService", "Exception when attempting to get the latest device and invoke hacked callback :"
                    + e.getMessage());
        }
        if (device != null && device.getVersion() != 0) {
            for (String netId : device.getRoutes().keySet()) {
     
                if (ids.contains(netId)) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public void serviceLost(DiscoveryExplorer explorer, ServiceInfo description, AccountSnapshot device) {
        if (explorer != null && description != null && device != null) {
            invokeServiceRemovedCallback(device, description, explorer.getId());
            endpointService.onServiceRemoved(device, description, explorer.getId());
        } else {
            StringBuffer buffer = new StringBuffer();
            if (explorer == null) {
                buffer.append(" Explorer");
            }
            if (description == null) {
                buffer.append(" Description");
            }
            if (device == null) {
                buffer.append(" Device");
            }
            Log2.error("RegistrarService", "Illegal arguments to " + "serviceLost" + ":" + buffer.toString());

        }
    }

    public void networkConnected(String channelName) {
        discoveryManager.networkConnected(channelName);
    }

    @Override
    public void explorerAdded(final DiscoveryExplorer explorer) {
        endpointService.onSearchComplete(explorer.getId());
        invokeCallbacks(RegistrarCallbacks.class, callbackClientFactory, new ClientCallback<RegistrarCallbacks.Listener>() {
            @Override
            public void accept(RegistrarCallbacks.Listener l) throws TException {
                l.onExplorerAdded(explorer.getId());
            }
        });
    }

    public void networkDisconnected(String channelName) {
        discoveryManager.networkDisconnected(channelName);
    }

    @Override
    public DiscoveryRecords getProvider() {
        return this.discoveryRecords;
    }

    /**
     * Synchronized so concurrent reannounce tasks update the explorers one at a time; it has no
     * effect before start or after stop.
     */
    public synchronized void announceRecords(boolean wait) {
        Log2.debug("RegistrarService", "announce discovery records: started=" + started
                + ",force=" + wait);
        if (started) {
            discoveryManager.updateExplorers(wait);
        }
    }

    // Returns the app id that owns the given service
    @Override
    public String resolveSid(String sid) throws TException {
        DescribedIdentified startable = startableServices.get(sid);
        if (startable != null) {
            return startable.getName();
        } else {
            ServiceEntry entry = registeredServices.get(sid);
            if (entry != null) {
                return entry.appId;
            } else {
                throw new TException("Unable to get AppId for service: " + sid);
            }
        }
    }

    @Override
    public void whisperlinkConsumerInit(final String name) {
        // First removes registrations whose key contains the name, then the callbacks the
        // CallbackManager holds for that app.
        Log2.debug("RegistrarService", "whisperlinkConsumerInit: " + name);
        cleanupCallbacks(name);
        removeAppCallbacks(name);
    }

    /**
     * Stores the description, reserves its name in systemServices and registers it under the
     * environment's app id. A reannounce is queued only when the records report the description as
     * new.
     */
    public void registerSystemService(ServiceInfo description, List<String> supportedExplorers) {
        if(discoveryRecords.isNewRecord(description)) {
            Log2.error("RegistrarService", "The code should never reach here, please file a bug");
            scheduleReannounce(false);
        }
        storeServiceDescription(description);
        systemServices.put(description.getName(), description);
        putRegisteredService(supportedExplorers, description, Environment.getInstance().getAppId());
    }

    /**
     * An IllegalArgumentException from the manager is logged as a warning instead of being passed
     * to the caller.
     */
    protected void removeCallback(Class<?> type, Callback cb) {
        try {
            callbackManager.remove(cb);
        } catch (IllegalArgumentException iae) {
            Log2.warn("RegistrarService",
                    "Illegal remove listener argument: " + DeviceUtil.getCallbackName(cb) + " Reason:" + iae.getMessage());
        }
    }

    @Override
    synchronized public void stop() {
        Log2.info("RegistrarService", "Stopping Register Service");
        started = false;
        registeredServices.clear();

        discoveryRecords.clear();
        callbackManager.clear();
    }

    protected void removeAppCallbacks(String packageName) {
        Log2.info("RegistrarService", "Removing all callbacks for app=" + packageName);
        callbackManager.removeForApp(packageName);
    }

    @Override
    protected Class<?>[] getListenerTypes() {
        return new Class[] {RegistrarCallbacks.class, ServiceCallbackMessages.class};
    }

    @Override
    public Object getSelf() {
        return this;
    }

    @Override
    public TProcessor createProxy() {
        return new ServiceManagerProcessor<>(this);
    }

    @Override
    synchronized public void resume() {
        // no op IMPL
    }

    @Override
    public void setDiscoverable(final boolean discoverable, final int mask, final List<String> networkIds) throws TException {
        Log2.debug("RegistrarService", "set discoverable=" + discoverable + ", explorers="
                + new HashSet<String>(networkIds));
        try {
            if (discoverable) {
                discoveryManager.startDiscoverable(mask, networkIds);
            } else {
                discoveryManager.stopDiscoverable(networkIds);
            }
        } catch (IllegalStateException ex) {
            throw new TException("Fail to change discoverability of the explorers", ex);
        }
    }

    @Override
    public ServiceInfo getServiceDescription() {
        return localServiceDescription;
    }
 
    @Override
    public List<ServiceInfo> getDeviceServicesFor(AccountSnapshot device) {
        List<ServiceInfo> services = serviceStore.getServices(device.getId());
        return DiscoveryStore.filterByRoutes(services, device);
    }

    @Override
    public void clearDiscoveredCache() throws TException {
        discoveryManager.clearDiscoveredCache();
    }

    @Override
    public DiscoveryStore getStore() {
        return serviceStore;
    }

    @Override
    public boolean deviceFound(DiscoveryExplorer explorer, AccountSnapshot device) {
        return false;
    }

    /**
     * Blocking call to start specified sid, and will return when the service is launched.
     * Asynchronous calls to this method will be blocked until the service has
     * launched on the server side.
     */
    public void startAndWait(String sid, long timeoutMs) throws InterruptedException, TTransportException {
        // A sid that is a system or external service needs no launch here, and an unknown sid only
        // logs an error; neither case waits or throws.
        DescribedIdentified container = startableServices.get(sid);
        boolean isSystemService = systemServices.containsKey(sid);
        if (container == null) {
            if (isSystemService || DeviceUtil.isExternalService(sid)) {
                // do nothing
            } else {
                Log2.error("RegistrarService", "Expected startAndWait to launch a service, service not found for: "
                        + sid);
            }
        } else if (isSystemService || DeviceUtil.isExternalService(sid)) {
            // can't start system services
            Log2.error("RegistrarService", "Bad SID found attempting to start system service: " + sid);
        } else {
            // Get lock for service so we don't autostart multiple asynch calls
            synchronized (container) {
                // again, check if already running
                if (registeredServices.containsKey(sid)) {
                    // service is already registered
                    Log2.debug("RegistrarService", sid + " is already running. Not starting it again.");
                    return;
                }
                synchronized (launchingServices) {
                    // Only the first caller to add the sid clears the container; later callers
                    // find the sid already present and just wait alongside it.
                    if (!launchingServices.add(sid)) {
                        // service is already being launched
                        Log2.debug("RegistrarService", sid + " is already being started. Waiting for it to start.");
                    } else {
                        container.clear();
                    }
                }
                Log2.flush();
                try {
                    // since we may be waiting on another thread to launch the service we want to make
                    // sure that the total wait time doesn't exceed what we were told we are
                    // allowed to waste
                    long starttime = System.currentTimeMillis();
                    long remainingTime = timeoutMs;
                    Log2.perfRecord(null, "SERVICE_LAUNCH_TIME_" + sid, Kind.START_TIMER, 0);
                    // Each wake-up subtracts the elapsed time. For example, timeoutMs 5000 and a
                    // wake after 1200 ms leave 3800 to wait. The bound on timeoutMs also ends the
                    // loop if the remaining time grows past the start value, which happens only
                    // when the clock reading goes backwards. A spurious wake-up simply goes around
                    // the loop again.
                    while (remainingTime > 0 && remainingTime <= timeoutMs && !registeredServices.containsKey(sid)) {
                        Log2.debug("RegistrarService", "Waiting on service " + sid + " to launch");
                        // Waiting on the container releases its monitor, so registerService can
                        // enter synchronized (cd) and call notifyAll to end this wait early.
                        container.wait(remainingTime);
                        long current = System.currentTimeMillis();
                        long diff = (current - starttime);
                        remainingTime -= diff;
                        Log2.debug("RegistrarService", "diff=" + diff + ", remaining timeout=" + remainingTime);
                        starttime = current;
                    }
                    // Still unregistered after the loop means a timeout: the launch timer is
                    // dropped, a timeout counter is recorded and the caller gets a
                    // TTransportException.
                    if (!registeredServices.containsKey(sid)) {
                        Log2.perfRecord(null, "SERVICE_LAUNCH_TIME_" + sid, Kind.REMOVE_TIMER, 0);
                        Log2.perfRecord(null, "SERVICE_LAUNCH_TIMED_OUT_" + sid, Kind.COUNTER, 1);
                        Log2.error("RegistrarService", sid + " timed out trying to launch.");
                        throw new TTransportException(sid + " timed out trying to launch.");
                    }
                    Log2.perfRecord(null, "SERVICE_LAUNCH_TIME_" + sid, Kind.STOP_TIMER, 0);
                    Log2.debug("RegistrarService", sid + " successfully launched, continuing");
                } finally {
                    // Runs on success, timeout and interruption alike, so the sid never stays
                    // marked as launching and a later call can start a fresh launch.
                    Log2.perfRecord(null, null, Kind.RECORD, 0);
                    synchronized (launchingServices) {
                        launchingServices.remove(sid);
                    }
                }
            }
            // Service has launched, continue processing original connection.
            Log2.debug("RegistrarService", "Service " + sid + " has launched, continuing to process connection");
        }
    }

    @Override
    public void searchAll(final ServiceInfo filter, final List<String> networkIds, boolean sameAccount) throws TException {
        try {
            discoveryManager.startSearch(filter, networkIds, sameAccount);
        } catch (IllegalStateException ise) {
            if(networkIds != null) {
                // search on specified explorer failed
                throw new TException("Search for all devices on explorers failed", ise);
            } else {
                Log2.info("RegistrarService", "Full search on SearchAll that ran into a problem on an individual explorer: " + ise.getMessage());
            }
        }
    }

    public void stopDiscovery() {
        Log2.debug("RegistrarService", "stop discovery");
        discoveryManager.stopExplorers(false);
    }

    @Override
    public AccountSnapshot getDevice(String uuid) throws TException {
        AccountSnapshot device = serviceStore.getDevice(uuid, true);
        if (device != null) {
            return device;
        }
        throw new TException("No device found with the input uuid=" + uuid);
    }

    @Override
    public void search(ServiceInfo filter, List<String> networkIds) throws TException {
        // Starts one end-to-end discovery timer per explorer id, then runs the same search
        // restricted to same-account devices.
        for (String explorerId : networkIds) {
            Log2.perfStart("RegistrarService", "End2EndDiscovery_" + explorerId,
                                                "Perf Logging", Phase.START);
        }
        searchAll(filter, networkIds, true);
    }

    @Override
    public void explorerRemoved(final DiscoveryExplorer explorer) {
        invokeCallbacks(RegistrarCallbacks.class, callbackClientFactory, new ClientCallback<RegistrarCallbacks.Listener>() {
            @Override
            public void accept(RegistrarCallbacks.Listener l) throws TException {
                l.onExplorerRemoved(explorer.getId());
            }
        });
    }

    @Override
    public void deviceLost(DiscoveryExplorer explorer, AccountSnapshot device) {
    }

    @Override
    public void cancelSearch(List<String> list) throws TException {
        try {
            discoveryManager.stopSearch(list);
        } catch (IllegalStateException e) {
            throw new TException("Fail to cancel search on explorers", e);
        }
    }

    @Override
    public List<ServiceInfo> getLocalRegisteredServices() throws TException {
        return serviceStore.getLocalServices();
    }

    @Override
    public Callback registerCallback(String clientAppId, String networkId, int port, short accessFlag)
            throws TException {
        List<String> explorers = new ArrayList<String>();
        explorers.add(networkId);
        ServiceInfo description = createCallbackDescription(clientAppId, port, accessFlag);
        putRegisteredService(explorers, description, getCurrentAppId());
        storeServiceDescription(description);
        Callback cb = new Callback(DeviceUtil.getLocalDevice(true), description);
        cb.setAppId(networkId);
        return cb;
    }

    @Override
    public void addRegistrarListener(Callback cb) throws TException {
        addCallback(RegistrarCallbacks.class, cb);
    }

    @Override
    public void deregisterCallback(Callback cb) throws TException {
        removeService(cb.service.name);
    }

    /**
     * An IllegalArgumentException from the manager is logged as a warning instead of being passed
     * to the caller.
     */
    protected void addCallback(Class<?> type, Callback cb) {
        try {
            callbackManager.add(cb, callbackClientFactory, type);
        } catch (IllegalArgumentException iae) {
            Log2.warn("RegistrarService",
                    "Illegal add listener argument: " + DeviceUtil.getCallbackName(cb) + " Reason:" + iae.getMessage());
        }
    }

    public DiscoveryManager getDiscoveryManager() {
        return discoveryManager;
    }

    @Override
    public ServiceInfo registerService(ServiceInfo description, List<String> networkIds) throws TException {
        ServiceInfo result = description;
        validateRegistration(description);

        if (hasStartableService(description)) {
            DescribedIdentified cd = startableServices.get(description.getName());
            if (isCallerPackage(cd)) {
                result = cd.getDescription();
                putRegisteredService(networkIds, result, cd.getName());
                synchronized (cd) {
                    cd.notifyAll();
                }
            } else {
                throw new TException(
                        "Can't register service, caller registering the service is different from the service parsed from whisperplay.xml");
            }
        } else {
            prepareServiceDescription(result);
            putRegisteredService(networkIds, result, getCurrentAppId());
        }
        storeServiceDescription(result);
        scheduleReannounce(false);
        return result;
    }

    @Override
    public void deregisterDataExporter(ServiceInfo filter) {
        RegistrarStore.getInstance().removeDataExporter(filter);
    }

    @Override
    public synchronized void start() {
        started = true;
        discoveryManager.startExplorers();
    }

    /**
     * External entries are recorded first. A reannounce is queued only when addStartableServices
     * returned something and discoveryRecords reports that its records changed.
     */
    public void registerServices(List<? extends DescribedIdentified> services,
            List<? extends Identified> externalServices) {
        addExternalServices(externalServices);
        List<ServiceInfo> addedServices = addStartableServices(services);
        Log2.debug("RegistrarService", "services added for announcement=" + addedServices.size());
        if (!addedServices.isEmpty() && discoveryRecords.addRecords(addedServices)) {
            // Reannounce the discovery records
            scheduleReannounce(false);
        }
    }


    @Override
    public void serviceFound(DiscoveryExplorer explorer, final ServiceInfo description,
            AccountSnapshot serviceSpecificDevice) {
        if (DeviceUtil.isAccessible(description, DeviceUtil.getAccessFor(serviceSpecificDevice))) {
            invokeServiceAddedCallback(serviceSpecificDevice, description, explorer.getId());
            endpointService.onServiceAdded(serviceSpecificDevice, description, explorer.getId());
        } else {
            Log2.debug("RegistrarService", "Service :" + description
                        + ": from device :" + DeviceUtil.describeDevice(serviceSpecificDevice)
                        + " to be accessed from this device. Skipping serviceAdded callback");
        }

    }

    /**
     * Drops the registration and the local store entry without notifying listeners or
     * reannouncing.
     */
    public void removeService(String sid) {
        registeredServices.remove(sid);
        clearServiceState(sid);
    }

    /**
     * Passes the device and explorer id straight to the discovery manager's connection handling.
     */
    public void addDeviceRecord(AccountSnapshot device, String explorerId) {
        discoveryManager.processConnection(device, explorerId);
    }

  
}

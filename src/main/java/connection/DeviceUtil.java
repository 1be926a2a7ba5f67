package connection;

import app.discovery.AccessFlag;
import app.discovery.AccountSnapshot;
import app.discovery.Callback;
import app.discovery.DeviceService;
import app.discovery.DiscoveryClient;
import app.discovery.EncryptionType;
import app.discovery.Route;
import app.discovery.ServiceClient;
import app.discovery.ServiceFilter;
import app.discovery.ServiceHandle;
import app.discovery.ServiceInfo;
import core.DefaultPlatformManager;
import discovery.RegistrarService;
import jmdnsutil.ServiceHelper;
import platform.PlatformManager;
import services.ServiceLocator;

import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;

/**
 * The local device and the platform's own services as the discovery and connection code sees
 * them: ids, descriptions, access rules, connections and log text.
 */
public class DeviceUtil {
    private static final String REGISTRAR_SID = "platform.registrar";
    private static final String NOTIFIER_SID = "platform.notifier";
    private static final String EXCHANGE_SID = "platform.exchange";
    private static final int ALL_ACCESS = AccessFlag.LOCAL_ONLY.getValue() | AccessFlag.DEFAULT.getValue()
            | AccessFlag.PUBLIC.getValue() | AccessFlag.TRUSTED.getValue();

    private static ServiceInfo platformService(String sid, String name) {
        return new ServiceInfo(sid, name, AccessFlag.DEFAULT.getValue(), EncryptionType.NO_ENCRYPTION.getValue(), 0, (short) 1);
    }

    private static RegistrarService registrar() {
        return DefaultPlatformManager.getDefaultInstance().getRegistrar();
    }

    public static String getLocalId() {
        return PlatformManager.getCurrentInstance().getPlatformId();
    }

    /**
     * This device with its account hint (the "account_hint" setting), which it announces.
     */
    public static AccountSnapshot getLocalDevice(boolean snapshot) {
        AccountSnapshot device = PlatformManager.getCurrentInstance().getDevice(snapshot);
        device.setAccount(ServiceHelper.getAccountHint());
        return device;
    }

    public static AccountSnapshot buildDeviceInfo(boolean snapshot) {
        return getLocalDevice(snapshot);
    }

    public static AccountSnapshot getAccountSnapshot(boolean snapshot) {
        return getLocalDevice(snapshot);
    }

    /**
     * A null device is this one.
     */
    public static boolean isLocalDevice(AccountSnapshot device) {
        return device == null || getLocalId().equals(device.getId());
    }

    /**
     * This device is never reported lost by an explorer.
     */
    public static boolean isExcluded(AccountSnapshot device) {
        return isLocalDevice(device);
    }

    public static ServiceInfo createLocalDescription() {
        return platformService(REGISTRAR_SID, "Registrar");
    }

    /**
     * What this device announces over mDNS: its registrar.
     */
    public static ServiceInfo getLocalServiceInfo() {
        return createLocalDescription();
    }

    public static ServiceInfo getNotifierDescription() {
        return platformService(NOTIFIER_SID, "Service notifier");
    }

    public static ServiceInfo getExchangeDescription() {
        return platformService(EXCHANGE_SID, "Service exchange");
    }

    public static boolean isPlatformService(ServiceInfo service) {
        String sid = service.getServiceId();
        return REGISTRAR_SID.equals(sid) || NOTIFIER_SID.equals(sid) || EXCHANGE_SID.equals(sid)
                || registrar().getEndpointService().getServiceDescription().getServiceId().equals(sid);
    }

    /**
     * A service that this device does not host.
     */
    public static boolean isExternalService(String sid) {
        return PlatformManager.getCurrentInstance().getFeature(ServiceLocator.class).find(sid) == null;
    }

    public static ConnectionManager<ServiceClient, ServiceHandle> createConnectionManager(AccountSnapshot device) {
        return new ConnectionManager<ServiceClient, ServiceHandle>(device, getExchangeDescription(), new ServiceHandle.Factory());
    }

    /**
     * A connection to this device's registrar, already connected: its cached client is ready.
     */
    public static ConnectionManager<DeviceService, DiscoveryClient> getLocalConnection() throws TException {
        ConnectionManager<DeviceService, DiscoveryClient> local = new ConnectionManager<DeviceService, DiscoveryClient>(
                createLocalDescription(), new DiscoveryClient.ClientFactory());
        local.getClient();
        return local;
    }

    public static TProtocol createProtocol(TTransport transport) {
        return new TBinaryProtocol(transport);
    }

    /**
     * Only the binary protocol is spoken; null asks for the default, which is binary.
     */
    public static boolean isSupportedProtocol(String protocol) {
        return protocol == null || "binary".equals(protocol);
    }

    /**
     * Has the registrar check again whether the devices are reachable.
     */
    public static void markUnreachable(List<AccountSnapshot> devices) {
        try {
            registrar().verifyConnectivity(devices);
        } catch (TException e) {
            Log2.error("DeviceUtil", "Could not check the devices again", e);
        }
    }

    /**
     * Local callers may reach every service; other devices all but the LOCAL_ONLY ones.
     */
    public static int getAccessFor(AccountSnapshot device) {
        return isLocalDevice(device) ? ALL_ACCESS : ALL_ACCESS & ~AccessFlag.LOCAL_ONLY.getValue();
    }

    public static boolean isAccessible(ServiceInfo service, int access) {
        return !FlagUtil.hasFlag(service.getAccessFlag(), AccessFlag.LOCAL_ONLY) || (access & AccessFlag.LOCAL_ONLY.getValue()) != 0;
    }

    /**
     * The services of a device that may be listed: a LOCAL_ONLY service only on this device.
     */
    public static int getRouteMask(AccountSnapshot device) {
        return getAccessFor(device);
    }

    public static boolean matchesRoute(ServiceInfo service, int routeMask) {
        return isAccessible(service, routeMask);
    }

    /**
     * Whether a service may be announced to other devices.
     */
    public static boolean isSupported(ServiceInfo service) {
        return service != null && !FlagUtil.hasFlag(service.getAccessFlag(), AccessFlag.LOCAL_ONLY);
    }

    public static boolean isUnencrypted(int encryption) {
        return encryption == EncryptionType.NO_ENCRYPTION.getValue();
    }

    public static boolean isExternallyEncrypted(int encryption) {
        return (encryption & EncryptionType.EXTERNAL_ENCRYPTION.getValue()) != 0;
    }

    /**
     * Callback services are named by the registrar with its callback prefix.
     */
    public static boolean hasCallbackName(ServiceInfo service) {
        return service.getName() != null && service.getName().startsWith(RegistrarService.CALLBACK_PREFIX);
    }

    /**
     * A blank key is no key.
     */
    public static String normalizeKey(String key, String tag) {
        if (StringUtil.isBlank(key)) {
            return null;
        }
        Log2.debug(tag, "Service key=" + key.trim());
        return key.trim();
    }

    public static String valueOrDefault(String value, String defaultValue) {
        return StringUtil.isEmpty(value) ? defaultValue : value;
    }

    /**
     * The service as this device's registrar stores it for the filter's device and service id.
     */
    public static ServiceInfo findServiceDescription(ServiceFilter filter) {
        return registrar().getStore().getService(filter.getDevice().getId(), filter.getServiceId());
    }

    /**
     * A callback without a device is called back on this device.
     */
    public static void prepareCallback(Callback callback) {
        if (callback.getDevice() == null) {
            callback.device = getLocalDevice(true);
        }
    }

    public static String describeShort(AccountSnapshot device) {
        return device == null ? "null" : device.getDeviceName() + "(" + device.getId() + ")";
    }

    public static String describe(AccountSnapshot device) {
        return describeShort(device);
    }

    public static String describeDevice(AccountSnapshot device) {
        return describeShort(device);
    }

    public static String getDeviceName(AccountSnapshot device) {
        return device == null ? "local device" : describeShort(device);
    }

    public static String getDeviceInfo(AccountSnapshot device) {
        return getDeviceName(device);
    }

    public static String describeWithRoutes(AccountSnapshot device) {
        if (device == null || device.getRoutes() == null) {
            return describeShort(device);
        }
        StringBuilder text = new StringBuilder(describeShort(device));
        for (java.util.Map.Entry<String, Route> route : device.getRoutes().entrySet()) {
            text.append(' ').append(route.getKey()).append('=').append(route.getValue().getIpv4()).append(':')
                    .append(route.getValue().getUnsecurePort());
        }
        return text.toString();
    }

    public static String getCallbackName(Callback callback) {
        return callback == null || callback.getDescription() == null ? "null" : callback.getDescription().getName();
    }

    public static String describeCallback(Callback callback) {
        return callback == null ? "null" : getCallbackName(callback) + "@" + describeShort(callback.getDevice());
    }

    public static String describe(Callback callback) {
        return describeCallback(callback);
    }
}

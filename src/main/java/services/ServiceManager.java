package services;

import android.content.Context;

import app.discovery.AccountSnapshot;
import connection.Log2;
import connection.StringUtil;
import core.BaseService;
import core.ServiceHost;
import platform.Lifecycle;
import platform.PlatformManager;
import platform.SettingsStore;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hosts the platform's services by service id. Its lifecycle gives the local device its id (the
 * "device_id" setting, a new UUID kept there when unset) and stops the hosted services on stop.
 */
public class ServiceManager implements ServiceHost, ServiceLocator, ServiceEvents {
    private final AccountSnapshot localDevice;
    private final Map<String, BaseService> services = new ConcurrentHashMap<>();
    private volatile boolean running;

    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public void start() {
            assignDeviceId();
            running = true;
        }

        @Override
        public void stop() {
            running = false;
            for (BaseService service : services.values()) {
                service.stop();
            }
        }
    };

    public ServiceManager(Context context, AccountSnapshot localDevice) {
        this.localDevice = localDevice;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public boolean register(BaseService service) {
        return services.putIfAbsent(service.getServiceDescription().getServiceId(), service) == null;
    }

    /**
     * Null while the host is stopped: nothing is served then.
     */
    @Override
    public BaseService find(String serviceId) {
        return serviceId == null || !running ? null : services.get(serviceId);
    }

    /**
     * Starts each hosted service again (on a start after a stop).
     */
    public void startServices() {
        for (BaseService service : services.values()) {
            service.start();
        }
    }

    private void assignDeviceId() {
        if (!StringUtil.isEmpty(localDevice.deviceId)) {
            return;
        }
        SettingsStore settings = PlatformManager.getCurrentInstance().getSettings();
        String id = settings.getValue(SettingsStore.Scope.DeviceGlobal, "device_id");
        if (StringUtil.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            settings.setValueWithListener(SettingsStore.Scope.DeviceGlobal, "device_id", id, null);
        }
        localDevice.deviceId = id;
        Log2.info("ServiceManager", "Local device id=" + id);
    }
}

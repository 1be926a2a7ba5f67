package exchange;

import app.discovery.AccountSnapshot;
import app.discovery.ConnectionInfo;
import app.discovery.DeviceService;
import app.discovery.DeviceServices;
import app.discovery.DiscoveryClient;
import app.discovery.ServiceClient;
import app.discovery.ServiceHandle;
import app.discovery.ServiceInfo;
import app.discovery.DiscoveryUtil;
import connection.ConnectionManager;
import connection.DeviceUtil;
import connection.Log2;
import core.BaseService;
import core.DefaultPlatformManager;
import discovery.DeviceDescription;
import discovery.DiscoveryExplorer;
import util.TransportUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

/**
 * The service exchange. As a service it answers another device's exchange: the caller and its
 * services are taken in, this device's are given back. As a helper it checks devices whose
 * connectivity is in doubt, one at a time: their registrar gives the hash of their services,
 * which is synced from what is known for that hash, or else the services are exchanged; a device
 * that can't be reached is lost.
 */
public class ExchangeHelper extends BaseService implements ServiceClient {
    private final DeviceDescription description;
    private final Map<String, String> pending = new ConcurrentHashMap<String, String>();
    private ExecutorService worker;

    public ExchangeHelper(DeviceDescription description) {
        this.description = description;
    }

    @Override
    public ServiceInfo getServiceDescription() {
        return DeviceUtil.getExchangeDescription();
    }

    @Override
    public TProcessor createProxy() {
        return new ServiceHandle.Processor(this);
    }

    @Override
    public synchronized void start() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "ExchangeHelper");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    public synchronized void stopAll() {
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
        pending.clear();
    }

    /**
     * Drops the devices still waiting for a check on the channel.
     */
    public void removeTransport(String channel) {
        pending.values().removeAll(Collections.singleton(channel));
    }

    private static DiscoveryExplorer explorerOn(String channel) {
        List<String> ids = TransportUtil.toExplorerIds(Collections.singletonList(channel));
        return ids.isEmpty() ? null : DefaultPlatformManager.getDefaultInstance().getExplorer(ids.get(0));
    }

    /**
     * Queues a check of each remote device that has a channel an explorer works on; a device
     * already waiting is not queued twice.
     */
    public synchronized void addDevices(List<AccountSnapshot> devices) {
        if (worker == null || devices == null) {
            return;
        }
        for (final AccountSnapshot device : devices) {
            if (DeviceUtil.isLocalDevice(device) || device.getRoutes() == null) {
                continue;
            }
            for (final String channel : device.getRoutes().keySet()) {
                if (explorerOn(channel) != null) {
                    if (pending.putIfAbsent(device.getId(), channel) == null) {
                        worker.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (channel.equals(pending.get(device.getId()))) {
                                        check(device, channel);
                                    }
                                } finally {
                                    pending.remove(device.getId());
                                }
                            }
                        });
                    }
                    break;
                }
            }
        }
    }

    private void check(AccountSnapshot device, String channel) {
        DiscoveryExplorer explorer = explorerOn(channel);
        String hash = null;
        ConnectionManager<DeviceService, DiscoveryClient> registrar = new ConnectionManager<DeviceService, DiscoveryClient>(
                device, DeviceUtil.createLocalDescription(), new DiscoveryClient.ClientFactory());
        try {
            ConnectionInfo info = registrar.getClient().getConnectionInfo(device.getId());
            hash = info.localHash;
        } catch (TException e) {
            Log2.debug("ExchangeHelper", "No service hash from " + DeviceUtil.describe(device) + ": " + e);
        } finally {
            registrar.close();
        }
        if (hash == null || DiscoveryUtil.syncServicesByHash(device, hash, description.getStore(), description, explorer, false) == null) {
            DiscoveryUtil.exchangeServices(device, description, channel, explorer, description.getStore());
        }
    }

    /**
     * Serves another device's exchange: its device and services are taken in as found by the
     * given explorer, and this device's are returned.
     */
    @Override
    public DeviceServices exchange(DeviceServices remote, String explorerId) throws TException {
        DiscoveryExplorer explorer = DefaultPlatformManager.getDefaultInstance().getExplorer(explorerId);
        AccountSnapshot device = remote == null ? null : remote.getDevice();
        if (explorer != null && device != null && device.getId() != null && !DeviceUtil.isLocalDevice(device)) {
            List<ServiceInfo> known = description.getStore().getServices(device.getId());
            description.deviceFound(explorer, device);
            DiscoveryUtil.reconcileServices(description, explorer, device, known, remote.getServices());
        }
        return new DeviceServices(DeviceUtil.buildDeviceInfo(false), description.getStore().getLocalServices());
    }
}

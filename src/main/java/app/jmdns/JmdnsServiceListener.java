package app.jmdns;

import app.discovery.AccountSnapshot;
import app.discovery.Route;
import app.discovery.DiscoveryUtil;
import connection.DeviceUtil;
import connection.Log2;
import connection.TaskRunner;
import discovery.DeviceDescription;
import discovery.DiscoveryExplorer;
import jmdnsutil.ServiceHelper;

import java.net.Inet4Address;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * Turns the mDNS records of other devices into devices: an added record is resolved; a resolved
 * one gives the device (its id from the record's name, its "inet" route from the record's address
 * and port, its name and account from the TXT entries), whose services are synced by the hash in
 * the name or else exchanged; a removed record is the device lost, unless the device announces a
 * newer record within LOST_AFTER_MS. Records of this device and records that can't be read (a
 * name not of this form, no address, no port, no TXT entries yet) are ignored.
 */
public class JmdnsServiceListener implements ServiceListener {
    private static final long LOST_AFTER_MS = 2000;
    private final DiscoveryExplorer explorer;
    private final JmdnsManager manager;
    private final DeviceDescription description;
    private final Map<String, String> names = new ConcurrentHashMap<String, String>();

    public JmdnsServiceListener(DiscoveryExplorer explorer, JmdnsManager manager, DeviceDescription description) {
        this.explorer = explorer;
        this.manager = manager;
        this.description = description;
    }

    public void clear() {
        names.clear();
    }

    @Override
    public void serviceAdded(ServiceEvent event) {
        manager.resolve(event.getType(), event.getName(), event.getInfo() == null ? null : event.getInfo().getSubtype());
    }

    @Override
    public void serviceRemoved(final ServiceEvent event) {
        final String[] parts = ServiceHelper.parseServiceName(event.getName());
        if (parts == null || !names.remove(parts[0], event.getName())) {
            return;
        }
        // A device whose services change removes its record as it announces the new one, which
        // may come just after: it is lost only when no newer record has come within a moment.
        TaskRunner.execute("JmdnsServiceListener_lost", new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(LOST_AFTER_MS);
                } catch (InterruptedException e) {
                    return;
                }
                AccountSnapshot device = description.getStore().getDeviceById(parts[0]);
                if (device != null && !names.containsKey(parts[0])) {
                    Log2.info("JmdnsServiceListener", "Record removed: " + event.getName());
                    description.deviceLost(explorer, device);
                }
            }
        });
    }

    @Override
    public void serviceResolved(ServiceEvent event) {
        ServiceInfo info = event.getInfo();
        String[] parts = ServiceHelper.parseServiceName(info.getName());
        Inet4Address[] addresses = info.getInet4Addresses();
        if (parts == null || addresses.length == 0 || info.getPort() <= 0 || info.getPropertyString(ServiceHelper.TXT_SERVICE) == null) {
            Log2.warn("JmdnsServiceListener", "Ignoring a record that can't be read: " + info.getQualifiedName());
            return;
        }
        if (parts[0].equals(DeviceUtil.getLocalId())) {
            return;
        }
        final AccountSnapshot device = new AccountSnapshot(parts[0], info.getPropertyString(ServiceHelper.TXT_NAME), 0);
        device.setAccount(info.getPropertyString(ServiceHelper.TXT_ACCOUNT));
        Route route = new Route();
        route.setIpv4(addresses[0].getHostAddress());
        route.setUnsecurePort(info.getPort());
        device.addRoute("inet", route);
        names.put(parts[0], info.getName());
        final String hash = parts[1];
        TaskRunner.execute("JmdnsServiceListener_sync", new Runnable() {
            @Override
            public void run() {
                if (DiscoveryUtil.syncServicesByHash(device, hash, description.getStore(), description, explorer, false) == null) {
                    DiscoveryUtil.exchangeServices(device, description, "inet", explorer, description.getStore());
                }
            }
        });
    }
}

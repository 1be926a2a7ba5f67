/*
 * Runs multicast DNS discovery and advertisement of the local device through JmDNS, behind a
 * manager that turns every public call into a task handed to TaskRunner. Each task checks the
 * started flag when it runs. start and stop toggle the flag, and every other call is dropped
 * unless the flag is true; all but resolve log a warning when dropped. The nested core holds the
 * JmDNS instance, the Wi-Fi multicast lock, the discovery store and a single service listener. Its
 * other methods use the JmDNS instance and store that startJmdns assigns. Registration advertises
 * the local device under a fixed base type with the account hint as subtype, and the hint search
 * listens for that subtype.
 */
package app.jmdns;

import android.content.Context;
import android.net.wifi.WifiManager;

import connection.DeviceUtil;
import connection.Log2;
import connection.StringUtil;
import connection.TaskRunner;

import discovery.DeviceDescription;
import discovery.DiscoveryExplorer;
import discovery.DiscoveryStore;

import app.discovery.DiscoveryUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.Map;

import jmdnsutil.NetworkUtil;
import jmdnsutil.ServiceHelper;

import app.discovery.AccountSnapshot;
import app.discovery.DeviceService;
import app.discovery.ServiceInfo;

import net.AddressHelper;

public class JmdnsManager {
    /**
     * Created once in the constructor and never replaced, so every submitted task acts on the same
     * core.
     */
    JmdnsCore core;
    /**
     * True only after startJmdns has returned true and until stop runs. It is written only inside
     * submitted tasks, and every task except start and stop needs it true to do anything.
     */
    private boolean started;

    public JmdnsManager(Context context, DiscoveryExplorer discoveryExplorer) {
        this.core = new JmdnsCore(this, context, discoveryExplorer);
        this.started = false;
    }

    /**
     * The started check is made inside the task, so this only takes effect if a start has already
     * succeeded by the time the task runs.
     */
    public void addDiscoveryRecord(final ServiceInfo info) {
        TaskRunner.submit("JmdnsManager_addDR", new Runnable() {
            public void run() {
                if (JmdnsManager.this.started) {
                    JmdnsManager.this.core.createOrResetService(info);
                } else {
                    Log2.warn("JmdnsManager", "Out of Order addDiscoveryRecord call. This should not happen");
                }
            }
        });
    }

    /**
     * Clears the listener's state and the JmDNS record cache. Nothing is unregistered, and the
     * listener stays attached.
     */
    public void clearDiscoveredCache() {
        TaskRunner.submit("JmdnsManager_clrCache", new Runnable() {
            public void run() {
                if (JmdnsManager.this.started) {
                    JmdnsManager.this.core.shutdown();
                } else {
                    Log2.warn("JmdnsManager", "Out of Order clearDiscoveredCache call. This should not happen");
                }
            }
        });
    }

    /**
     * The core restarts the search only when the account hint differs from the one in the last
     * registration.
     */
    public void resetSearch(final AccountSnapshot account) {
        TaskRunner.submit("JmdnsManager_rstSrch", new Runnable() {
            public void run() {
                if (JmdnsManager.this.started) {
                    JmdnsManager.this.core.onAccountChanged(account);
                } else {
                    Log2.warn("JmdnsManager", "Out of Order resetSearch call. This should not happen");
                }
            }
        });
    }

    /**
     * Unlike the other calls, a resolve made while not started is dropped without a log entry.
     */
    public void resolve(final String type, final String name, final String sub) {
        TaskRunner.submit("JmdnsManager_resolve", new Runnable() {
            public void run() {
                if (JmdnsManager.this.started) {
                    JmdnsManager.this.core.resolveService(type, name, sub);
                }
            }
        });
    }

    /**
     * true selects the account-hint subtype search; false searches the whole base service type.
     */
    public void search(final boolean includeAccountHint) {
        TaskRunner.submit("JmdnsManager_srch", new Runnable() {
            public void run() {
                if (JmdnsManager.this.started) {
                    JmdnsManager.this.core.startSearch(includeAccountHint);
                } else {
                    Log2.warn("JmdnsManager", "Out of Order search call. This should not happen");
                }
            }
        });
    }

    /**
     * started takes the result of startJmdns, so a refused or failed start leaves the manager
     * stopped and a later start can try again. The store is taken from the description itself.
     */
    public void start(final DeviceDescription description, final DeviceService handle, final boolean startListener) {
        TaskRunner.submit("JmdnsManager_start", new Runnable() {
            public void run() {
                if (JmdnsManager.this.started) {
                    Log2.debug("JmdnsManager", "Ignoring start, already started.");
                } else {
                    JmdnsManager.this.started = JmdnsManager.this.core.startJmdns(description, description.getStore(), handle, startListener);
                }
            }
        });
    }

    public void stop() {
        TaskRunner.submit("JmdnsManager_stop", new Runnable() {
            public void run() {
                if (!JmdnsManager.this.started) {
                    Log2.debug("JmdnsManager", "Ignoring stop, already stopped.");
                } else {
                    // stopJmdns catches close failures itself, so the flag is cleared on the next
                    // line even when closing fails.
                    JmdnsManager.this.core.stopJmdns();
                    JmdnsManager.this.started = false;
                }
            }
        });
    }

    public void stopSearch() {
        TaskRunner.submit("JmdnsManager_stopSrch", new Runnable() {
            public void run() {
                if (JmdnsManager.this.started) {
                    JmdnsManager.this.core.stopSearch();
                } else {
                    Log2.warn("JmdnsManager", "Out of Order stopSearch call. This should not happen");
                }
            }
        });
    }

    /**
     * Holds all JmDNS state and is driven only by the manager's tasks. Every method except
     * startJmdns expects the fields that startJmdns assigns.
     */
    private static final class JmdnsCore {
        private final Context context;
        private final DiscoveryExplorer explorer;
        private final JmdnsManager owner;
        private JmdnsServiceListener listener;
        private javax.jmdns.JmDNS jmdns;
        private DeviceDescription description;
        private DiscoveryStore store;
        private DeviceService callbacks;
        private WifiManager.MulticastLock multicastLock;
        /**
         * Local hash and account of the last successful registration. Both are null before the
         * first registration and after unregisterService, and they decide whether the next
         * registration takes a new sequence number.
         */
        private String lastSnapshot;
        private AccountSnapshot lastAccount;
        /**
         * Sequence number built into the advertised service name. It changes only through
         * ServiceHelper.nextSequence, when a registration sees a changed account or hash.
         */
        private int sequence = ServiceHelper.initialSequence();
        /**
         * Type the listener is currently attached under, or null when none is attached.
         * removeServiceListener relies on it to detach the right registration.
         */
        private volatile String searchType;

        public JmdnsCore(JmdnsManager owner, Context context, DiscoveryExplorer explorer) {
            this.context = context;
            this.explorer = explorer;
            this.owner = owner;
        }

        private void acquireMulticastLock() {
            // A new lock is created only when none is held, so repeated starts do not stack
            // acquisitions. Android needs a held multicast lock before Wi-Fi delivers multicast
            // packets to the app.
            if (this.multicastLock == null || !this.multicastLock.isHeld()) {
                this.multicastLock = ((WifiManager) this.context.getSystemService(Context.WIFI_SERVICE)).createMulticastLock("WP JMDNS Explorer");
                this.multicastLock.acquire();
                Log2.info("JmdnsManager", "Multicast Lock acquired");
            }
        }

        private void shutdown() {
            // No listener exists when no search was started.
            if (this.listener != null) {
                this.listener.clear();
            }
            ((javax.jmdns.impl.JmDNSImpl) this.jmdns).cleanCache();
        }

        private void createOrResetService(ServiceInfo info) {
            Log2.info("JmdnsManager", "Creating or resetting service for Description: " + info);
            // Unsupported info leaves the current registration in place and only logs.
            if (DeviceUtil.isSupported(info)) {
                try {
                    // Every existing registration is removed first, so only one advertisement
                    // remains. If removal fails, nothing new is registered and lastSnapshot and
                    // lastAccount keep their old values.
                    this.jmdns.unregisterAllServices();
                } catch (Exception e) {
                    Log2.error("JmdnsManager", "Failed unregistering service", e);
                    return;
                }
                String localHash = this.store.getLocalHash();
                AccountSnapshot accountHint = DeviceUtil.getAccountSnapshot(true);
                // A new sequence number is taken when the device or the snapshot changed since the last registration
                boolean bumpSequence = !accountHint.isEqualTo(this.lastAccount) || !StringUtil.equal(this.lastSnapshot, localHash);
                Log2.info("JmdnsManager", String.format("Last updated snapshot: %s Current snapshot: %s Changed: %s", this.lastSnapshot, localHash, bumpSequence));
                // Example: after a registration with hash h1, a call with the same account and
                // hash h2 bumps the sequence. The same account with h1 again keeps the sequence,
                // so the name is rebuilt unchanged.
                registerService(accountHint, info, localHash, bumpSequence);
                this.store.getSnapshot();
                return;
            }
            Log2.warning("JmdnsManager", "Description not supported. Unable to create or reset service for Description: " + info);
        }

        private void startSearch(boolean fromHint) {
            try {
                // The old listener is removed first, so at most one search type is active.
                removeServiceListener();
                String type = fromHint ? buildSearchType() : "_amzn-wplay._tcp.local.";
                // Only the hint path can give null. The previous listener is already gone, so an
                // empty hint leaves no search running.
                if (type == null) {
                    Log2.debug("JmdnsManager", "Not searching, account hint null or empty");
                    return;
                }
                this.jmdns.addServiceListener(type, getServiceListener());
                // Recorded only after addServiceListener succeeds, so a failed add leaves
                // searchType null and the next removal is skipped.
                this.searchType = type;
            } catch (Exception e) {
                Log2.error("JmdnsManager", "failed adding service listener", e);
            }
        }

        private javax.jmdns.ServiceListener getServiceListener() {
            // One listener is built lazily and reused, so removeServiceListener hands JmDNS the
            // same object that was added.
            if (this.listener == null) {
                this.listener = new JmdnsServiceListener(this.explorer, this.owner, this.description);
            }
            return this.listener;
        }

        private String buildSearchType() {
            String account = ServiceHelper.getAccountHint();
            if (StringUtil.isEmpty(account)) {
                return null;
            }
            // Example: hint abc gives _abc._sub. followed by the base service type.
            return "_" + account + "._sub._amzn-wplay._tcp.local.";
        }

        private void registerService(AccountSnapshot account, ServiceInfo info, String snapshot, boolean bumpSequence) {
            if (bumpSequence) {
                // The sequence advances only on a bump, so re-registering unchanged state keeps
                // the same name.
                this.sequence = ServiceHelper.nextSequence(this.sequence);
            }
            // Without an inet route there is no port to advertise. Registration is skipped, and
            // lastSnapshot and lastAccount stay as they were.
            if (account.getRoutes().containsKey("inet")) {
                int controlPort = account.getRoutes().get("inet").getUnsecurePort();
                // The name carries the device id: a removed record is known by its name alone.
                String name = ServiceHelper.buildServiceName(account.getId(), account.getDeviceName(), snapshot, this.sequence);
                Map<String, String> properties = ServiceHelper.buildTxtRecords("tcp", null, account, info);
                // TXT entries without a value are not published
                Iterator<Map.Entry<String, String>> i = properties.entrySet().iterator();
                // Removal goes through the iterator, because removing through the map while
                // iterating would throw ConcurrentModificationException.
                while (i.hasNext()) {
                    if (StringUtil.isEmpty(i.next().getValue())) {
                        i.remove();
                    }
                }
                // Weight and priority are 0. The global account hint is passed as the subtype, the
                // same hint that buildSearchType puts into the search type.
                javax.jmdns.ServiceInfo jmdnsInfo = javax.jmdns.ServiceInfo.create("_amzn-wplay._tcp.local.", name, ServiceHelper.getAccountHint(), controlPort, 0, 0, properties);
                try {
                    this.jmdns.registerService(jmdnsInfo);
                    // State is recorded only after a successful register, so after a failed
                    // attempt the next call compares against the earlier registration.
                    this.lastSnapshot = snapshot;
                    this.lastAccount = account;
                    Log2.info("JmdnsManager", "Successfully registered. Service Name: " + jmdnsInfo.getName());
                    return;
                } catch (IOException e) {
                    Log2.error("JmdnsManager", "Failed to register service", e);
                    return;
                }
            }
            Log2.warning("JmdnsManager", "skipping registerService as local device does not contain inet route");
        }

        private void releaseMulticastLock() {
            // The field is nulled after release, so the next acquire creates a fresh lock.
            if (this.multicastLock != null && this.multicastLock.isHeld()) {
                this.multicastLock.release();
                this.multicastLock = null;
                Log2.info("JmdnsManager", "Multicast Lock released");
            }
        }

        private void removeServiceListener() {
            try {
                if (this.searchType != null) {
                    // searchType is cleared only when removal succeeds. After an exception it
                    // keeps the old type, and the next call tries again.
                    this.jmdns.removeServiceListener(this.searchType, getServiceListener());
                    this.searchType = null;
                }
            } catch (Exception e) {
                Log2.error("JmdnsManager", "failed removing service listener", e);
            }
        }

        /**
         * Only the account hint is compared, against the account of the last registration (none
         * when nothing was registered). On a change, devices from this explorer are dropped and a
         * hint-based search is started. Nothing is re-registered here.
         */
        private void onAccountChanged(AccountSnapshot snapshot) {
            String lastHint = this.lastAccount == null ? null : this.lastAccount.getAccountHint();
            if (!StringUtil.equal(lastHint, snapshot.getAccountHint())) {
                Log2.info("JmdnsManager", "account hint changed, disable all devices known");
                this.store.removeExplorer(this.explorer);
                startSearch(true);
            }
        }

        private void resolveService(String type, String name, String sub) {
            Log2.debug("JmdnsManager", String.format("Requesting to resolve service Service Type: %s Service Name: %s Subtype: %s", type, name, sub));
            // Only type and name go to JmDNS; sub appears only in the log. No answer is returned
            // here, because JmDNS sends a query and resolved records reach its registered
            // listeners.
            this.jmdns.requestServiceInfo(type, name);
        }

        private boolean startJmdns(DeviceDescription description, DiscoveryStore store, DeviceService callbacks, boolean startListener) {
            // These fields are assigned before the connectivity check, so they hold the new values
            // even when the start is refused.
            this.description = description;
            this.store = store;
            this.callbacks = callbacks;
            if (NetworkUtil.isConnected(this.context)) {
                Log2.debug("JmdnsManager", "Starting JMDNS");
                try {
                    // The lock is taken before JmDNS is created. It is released again if resolving
                    // the local address or creating JmDNS throws an IOException.
                    acquireMulticastLock();
                    this.jmdns = javax.jmdns.JmDNS.create(InetAddress.getByName(AddressHelper.getLocalAddress()));
                    // The search is started before the local service is registered. startListener
                    // picks the hint search or the base type.
                    startSearch(startListener);
                    createOrResetService(DeviceUtil.getLocalServiceInfo());
                    return true;
                } catch (IOException e) {
                    Log2.error("JmdnsManager", "Failed to initialize JMDNS", e);
                    releaseMulticastLock();
                    Log2.recordMetric(null, "JMDNS_START_FAILURE", Log2.Metrics.MetricType.COUNTER, 1.0d);
                    return false;
                }
            }
            Log2.debug("JmdnsManager", "Ignoring start, network is not connected.");
            return false;
        }

        private void stopJmdns() {
            // The registration is withdrawn before close. Close still runs if unregistering fails,
            // because unregisterService logs its own errors.
            unregisterService();
            try {
                Log2.debug("JmdnsManager", "Stopping JMDNS");
                this.jmdns.close();
            } catch (IOException e) {
                Log2.error("JmdnsManager", "Failed to stop JMDNS", e);
                Log2.recordMetric(null, "JMDNS_STOP_FAILURE", Log2.Metrics.MetricType.COUNTER, 1.0d);
            } finally {
                // The lock is released whether close succeeds or throws.
                releaseMulticastLock();
            }
            // Runs after JmDNS is closed but before description and callbacks are cleared, since
            // it is handed both.
            DiscoveryUtil.handleLostDevices(this.explorer, this.description, this.callbacks);
            this.jmdns = null;
            this.description = null;
            this.store = null;
            this.callbacks = null;
        }

        /**
         * The explorer's search is complete once its listener is removed.
         */
        private void stopSearch() {
            removeServiceListener();
            this.description.explorerAdded(this.explorer);
        }

        private void unregisterService() {
            // Last state is cleared before the unregister call, so it is gone even if
            // unregistering fails and the next registration compares against null.
            this.lastSnapshot = null;
            this.lastAccount = null;
            try {
                this.jmdns.unregisterAllServices();
            } catch (Exception e) {
                Log2.error("JmdnsManager", "failed unregistering service", e);
            }
        }
    }
}

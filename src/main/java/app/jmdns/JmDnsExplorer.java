package app.jmdns;

import android.content.Context;

import app.discovery.DeviceService;
import connection.DeviceUtil;
import discovery.DeviceDescription;
import discovery.DiscoveryExplorer;
import discovery.ServiceChanges;

/**
 * The mDNS explorer ("mdns", on the "inet" channel): its JmdnsManager announces this device's
 * record and finds the records of other devices. A passive explorer looks only for devices of
 * this device's account (by its account hint).
 */
public class JmDnsExplorer implements DiscoveryExplorer {
    private final JmdnsManager manager;
    private boolean passive;
    private volatile boolean enabled;
    private volatile boolean running;
    private DeviceDescription description;
    private DeviceService config;

    public JmDnsExplorer(Context context, boolean passive) {
        this.passive = passive;
        this.manager = new JmdnsManager(context, this);
    }

    @Override
    public String getId() {
        return "mdns";
    }

    /**
     * The channel going down stops the explorer.
     */
    @Override
    public void networkDisconnected(String channel) {
        running = false;
        manager.stop();
    }

    /**
     * The channel coming up starts the explorer again.
     */
    @Override
    public void networkConnected(String channel) {
        if (description != null) {
            running = true;
            manager.start(description, config, passive);
        }
    }

    @Override
    public String[] getActiveTransports() {
        return new String[] {"inet"};
    }

    @Override
    public void start(DeviceDescription description, DeviceService config, ServiceChanges changes) {
        this.description = description;
        this.config = config;
        running = true;
        manager.start(description, config, passive);
    }

    @Override
    public void applyChanges(ServiceChanges changes, boolean registerAll) {
        manager.addDiscoveryRecord(DeviceUtil.getLocalServiceInfo());
    }

    /**
     * Searches again, for this account's devices only or for all.
     */
    @Override
    public void search(boolean sameAccount) {
        enabled = sameAccount;
        manager.search(sameAccount);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void stopSearch() {
        enabled = false;
        manager.stopSearch();
    }

    /**
     * Makes this device discoverable: starts announcing, or announces again.
     */
    @Override
    public void startDiscoverable() {
        if (!running && description != null) {
            running = true;
            manager.start(description, config, passive);
        } else {
            manager.addDiscoveryRecord(DeviceUtil.getLocalServiceInfo());
        }
    }

    /**
     * Ends announcing and searching: other devices hear this one go.
     */
    @Override
    public void stopDiscoverable() {
        running = false;
        manager.stop();
    }

    /**
     * Forgets what was found, so it is found again.
     */
    @Override
    public void clearDiscoveredCache() {
        manager.clearDiscoveredCache();
    }

    @Override
    public void reset(boolean alreadyStopped) {
        enabled = false;
        if (!alreadyStopped) {
            stopDiscoverable();
        }
    }

    @Override
    public boolean isPassive() {
        return passive;
    }

    @Override
    public void setPassive(boolean passive) {
        this.passive = passive;
    }
}

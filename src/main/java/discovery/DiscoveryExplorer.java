/*
 * Declares what a discovery explorer exposes: starting and stopping discoverability and searches,
 * reacting when a named network channel connects or disconnects, the passive and enabled flags,
 * its active transports, and applying added or removed services.
 */
package discovery;

import app.discovery.DeviceService;

import com.amazon.whisperlink.util.NotSupportedException;

/**
 * Service discovery explorer.
 */
public interface DiscoveryExplorer {
    void clearDiscoveredCache();
    void startDiscoverable();
    /**
     * May throw NotSupportedException instead of starting.
     */
    void start(DeviceDescription description, DeviceService service, ServiceChanges serviceChanges) throws NotSupportedException;
    void stopSearch();

    void networkDisconnected(String channelName);
    String getId();
    void networkConnected(String channelName);
    void search(boolean sameAccount);
    boolean isPassive();
    void setPassive(boolean passive);
    String[] getActiveTransports();

    void reset(boolean alreadyStopped);
    void stopDiscoverable();
    boolean isEnabled();
    void applyChanges(ServiceChanges serviceChanges, boolean registerAll);
}

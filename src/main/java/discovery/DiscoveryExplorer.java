package discovery;

import app.discovery.DeviceService;

import com.amazon.whisperlink.util.NotSupportedException;

/**
 * Service discovery explorer.
 */
public interface DiscoveryExplorer {
    void start();
    void stop();
    /**
     * May throw NotSupportedException instead of searching.
     */
    void search(DeviceDescription device, DeviceService service, ServiceChanges serviceChanges) throws NotSupportedException;
    void refreshComplete();

    void setId(String id);
    String getId();
    void setName(String name);
    void setEnabled(boolean enable);
    boolean isPassive();
    void setPassive(boolean passive);
    String[] getActiveTransports();

    void reset(boolean alreadyStopped);
    void stopAll();
    boolean isEnabled();
    /**
     * registerAll is passed through together with the set of changes.
     */
    void applyChanges(ServiceChanges serviceChanges, boolean registerAll);
}

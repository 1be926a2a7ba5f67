package discovery;

import app.discovery.ServiceInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Container for service changes to wrap the added and removed services
 */
public class ServiceChanges {
    public Set<ServiceInfo> added = new HashSet<ServiceInfo>();
    /**
     * Removals are tracked by sid only, while additions keep the full ServiceInfo.
     */
    public Set<String> removedSids = new HashSet<String>();

    @Override
    public String toString() {
        return "added=" + added + ", removed sid(s)=" + removedSids;
    }
}

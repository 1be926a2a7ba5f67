package filter;

import app.discovery.AccountSnapshot;
import app.discovery.ServiceInfo;
import connection.DeviceUtil;
import connection.StringUtil;
import util.TransportUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An endpoint search's filter, read from its map: "serviceId" (the service looked for),
 * "timedSearch", "sameAccount" and "passive" ("true"/"false"), and "activeTransports" (channels
 * to search on, comma separated). Two filters with equal maps are the same filter.
 */
public class DiscoveryFilter {
    private final Map<String, String> map;

    public static class MatchResult {
        public final boolean matched;
        public final List<String> channelIds;

        MatchResult(boolean matched, List<String> channelIds) {
            this.matched = matched;
            this.channelIds = channelIds;
        }
    }

    public DiscoveryFilter(Map<String, String> map) {
        this.map = map;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public String getServiceId() {
        return map.get("serviceId");
    }

    public boolean isTimedSearch() {
        return Boolean.parseBoolean(map.get("timedSearch"));
    }

    public boolean isSameAccount() {
        return Boolean.parseBoolean(map.get("sameAccount"));
    }

    public boolean isPassive() {
        return Boolean.parseBoolean(map.get("passive"));
    }

    public List<String> getActiveTransports() {
        List<String> transports = new ArrayList<String>();
        String value = map.get("activeTransports");
        if (!StringUtil.isBlank(value)) {
            for (String transport : value.split(",")) {
                if (!transport.trim().isEmpty()) {
                    transports.add(transport.trim());
                }
            }
        }
        return transports;
    }

    /**
     * The service is the one looked for, on a device of this account when asked, reached by one
     * of the active transports when any are given (all of its routes otherwise).
     */
    public MatchResult match(AccountSnapshot device, ServiceInfo description) {
        if (device == null || description == null || !StringUtil.equal(getServiceId(), description.getServiceId())
                || (isSameAccount() && !StringUtil.equal(device.getAccountHint(), DeviceUtil.getLocalDevice(true).getAccountHint()))) {
            return new MatchResult(false, Collections.<String>emptyList());
        }
        List<String> channels = new ArrayList<String>();
        if (device.getRoutes() != null) {
            channels.addAll(device.getRoutes().keySet());
        }
        List<String> active = getActiveTransports();
        if (!active.isEmpty()) {
            channels.retainAll(active);
        }
        return new MatchResult(!channels.isEmpty(), channels);
    }

    /**
     * A match found by the given explorer, which must work on an active transport when any are
     * given.
     */
    public MatchResult matchExplorer(AccountSnapshot device, ServiceInfo description, String explorerId) {
        MatchResult result = match(device, description);
        List<String> active = getActiveTransports();
        if (result.matched && !active.isEmpty() && !TransportUtil.toExplorerIds(active).contains(explorerId)) {
            return new MatchResult(false, result.channelIds);
        }
        return result;
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof DiscoveryFilter && map.equals(((DiscoveryFilter) that).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return "DiscoveryFilter" + map;
    }
}

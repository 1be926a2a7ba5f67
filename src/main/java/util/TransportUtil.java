package util;

import core.DefaultPlatformManager;
import discovery.DiscoveryExplorer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Channels ("inet", ...) and the explorers that work on them.
 */
public class TransportUtil {
    /**
     * The ids of the explorers working on any of the channels, each once.
     */
    public static List<String> toExplorerIds(List<String> channels) {
        List<String> ids = new ArrayList<String>();
        for (DiscoveryExplorer explorer : DefaultPlatformManager.getDefaultInstance().getExplorers()) {
            if (!ids.contains(explorer.getId()) && !java.util.Collections.disjoint(channels, Arrays.asList(explorer.getActiveTransports()))) {
                ids.add(explorer.getId());
            }
        }
        return ids;
    }
}

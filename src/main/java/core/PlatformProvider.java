/*
 * Adds discovery to a Platform: it creates explorers and service definitions as maps with string
 * keys, and it looks up, lists and removes explorers by string id.
 */
package core;

import discovery.DiscoveryExplorer;
import platform.Platform;
import platform.PlatformInstance;

import java.util.Collection;
import java.util.Map;

/**
 * A platform that also offers discovery explorers and service definitions.
 */
public interface PlatformProvider<T extends PlatformInstance<?>> extends Platform<T> {
    Map<String, DiscoveryExplorer> createExplorers();

    Map<String, ServiceDefinition> createServiceDefinitions();

    DiscoveryExplorer getExplorer(String id);

    Collection<DiscoveryExplorer> getExplorers();

    void removeExplorer(String id);
}

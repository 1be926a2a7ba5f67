package discovery;

/**
 * This is a source of DiscoveryExplorers
 */
public interface DiscoveryExplorerSource {
    /**
     * Returns the explorers offered by this source.
     */
    DiscoveryExplorer[] getExplorers();
}

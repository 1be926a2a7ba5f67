package app.transport;

/**
 * Defines the contract for managed service providers.
 */
public interface ServiceProvider {
    /**
     * The returned services are ManagedService instances, so they can be compared and sorted.
     */
    public ManagedService[] getServices();
}

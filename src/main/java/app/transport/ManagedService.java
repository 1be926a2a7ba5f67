package app.transport;

/**
 * Defines the contract for managed services.
 */
public interface ManagedService extends Comparable<ManagedService> {
    /**
     * Being Comparable, services can be put in order; the ordering rule is left to
     * implementations.
     */
    public ServiceState getState();

    public boolean isActive();

    public String getName();

    public void start();

    public void stop();
}

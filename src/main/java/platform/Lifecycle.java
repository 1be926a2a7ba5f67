/*
 * Start, stop and running-state calls for a component, as used on the service host.
 */
package platform;

public interface Lifecycle {
    boolean isRunning();

    void start();

    void stop();
}

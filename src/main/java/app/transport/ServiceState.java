package app.transport;

/**
 * State of a managed service (a channel or a channel factory).
 */
public enum ServiceState {
    STARTED,
    STOPPED
}

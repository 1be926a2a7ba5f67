package app.discovery;

/**
 * The runtime a device hosts services in (DeviceIdentity.setRuntime); it carries nothing yet.
 */
public class DeviceRuntime implements java.io.Serializable {
}

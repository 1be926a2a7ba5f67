package app.discovery;

/**
 * What this device is: its kind, system, make, model, system version and build, the runtime it
 * hosts and the protocol version it speaks. It stays on the device (AccountSnapshot.setDevice).
 */
public class DeviceIdentity implements java.io.Serializable {

    public static class Protocol implements java.io.Serializable {
        public short version;

        public void setVersion(short version) {
            this.version = version;
        }
    }

    public final String type;
    public final String os;
    public final String manufacturer;
    public final String model;
    public final String osVersion;
    public final String build;
    public DeviceRuntime runtime;
    public final Protocol protocol = new Protocol();

    public DeviceIdentity(String type, String os, String manufacturer, String model, String osVersion, String build) {
        this.type = type;
        this.os = os;
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
        this.build = build;
    }

    public void setRuntime(DeviceRuntime runtime) {
        this.runtime = runtime;
    }
}

/*
 * Holds one device's record and moves it through a Thrift protocol: write emits up to five fields
 * by id, and read fills the same fields back from a stream, matching each by id and type. Routes
 * live in a map keyed by channel that is created lazily by setRoute and may stay null. Equality
 * and the hash code rest only on the five wire fields, so two snapshots differing just in key,
 * properties or identity are equal. A snapshot read from the wire has no identity, so its version
 * is 0.
 */
package app.discovery;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A device as the services see it: its id, name, type, account hint and its routes, keyed by
 * channel ("inet", "cloud", ...). The properties, the identity (make, model, protocol version)
 * and the key stay on this device and are not sent.
 */
public class AccountSnapshot implements thrift.ThriftStruct, Serializable {

    /**
     * Field ids 1 to 5 with their wire types; read accepts a field only when both its id and its
     * type match one of these.
     */
    private static final TField ROUTES_FIELD_DESC = new TField("routes", TType.MAP, (short) 1);
    private static final TField UUID_FIELD_DESC = new TField("uuid", TType.STRING, (short) 2);
    private static final TField FRIENDLY_NAME_FIELD_DESC = new TField("friendlyName", TType.STRING, (short) 3);
    private static final TField DEVICE_TYPE_FIELD_DESC = new TField("deviceType", TType.I32, (short) 4);
    private static final TField ACCOUNT_HINT_FIELD_DESC = new TField("accountHint", TType.STRING, (short) 5);

    /**
     * Null until the first setRoute or a read that finds field 1; getRouteCount reports 0 for
     * null.
     */
    public Map<String, Route> routes;
    public String deviceId;
    public String name;
    /**
     * A primitive, so it is written on every write, even when it is 0.
     */
    public int type;
    public String account;
    public String key;
    public Map<String, String> properties;
    public DeviceIdentity device;

    public AccountSnapshot() {
    }

    /**
     * Routes, account, key, properties and device stay null until set.
     */
    public AccountSnapshot(String deviceId, String name, int type) {
        this.deviceId = deviceId;
        this.name = name;
        this.type = type;
    }

    /**
     * The route map and the properties are copied; the routes themselves are shared.
     */
    public AccountSnapshot(AccountSnapshot other) {
        // Copies the three identity fields through the other constructor before the rest.
        this(other.deviceId, other.name, other.type);
        // A new map over the same Route objects, so adding a channel to the copy leaves the
        // original's map unchanged, but changing a shared Route shows in both.
        this.routes = other.routes == null ? null : new HashMap<String, Route>(other.routes);
        this.account = other.account;
        this.key = other.key;
        this.properties = other.properties == null ? null : new HashMap<String, String>(other.properties);
        this.device = other.device;
    }

    public String getId() {
        return this.deviceId;
    }

    public String getDeviceName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public String getKey() {
        return this.key;
    }

    public String getAccountHint() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public void setDevice(DeviceIdentity device) {
        this.device = device;
    }

    /**
     * The protocol version of this device's identity; 0 when it has none, as for a device known
     * only from the wire.
     */
    public int getVersion() {
        // When device is set, its protocol is read with no null check, so it must be set too.
        return this.device == null ? 0 : this.device.protocol.version;
    }

    public Map<String, Route> getRoutes() {
        return this.routes;
    }

    public int getRouteCount() {
        return this.routes == null ? 0 : this.routes.size();
    }

    /**
     * Creates the map on first use; a second route for the same channel replaces the first.
     */
    public void setRoute(String channel, Route route) {
        if (this.routes == null) {
            this.routes = new HashMap<String, Route>();
        }
        this.routes.put(channel, route);
    }

    /**
     * The same as setRoute, so it also replaces any route already on that channel.
     */
    public void addRoute(String channel, Route route) {
        setRoute(channel, route);
    }

    /**
     * Compares ids alone; a null id on this side never matches, even against another null id.
     */
    public boolean isSameDevice(AccountSnapshot that) {
        return that != null && this.deviceId != null && this.deviceId.equals(that.deviceId);
    }

    public boolean isEqualTo(AccountSnapshot that) {
        return deepEquals(that);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("AccountSnapshot"));
        // A null map writes no field at all, while an empty map writes field 1 with size 0; each
        // route value must be non-null, since its own write is called.
        if (this.routes != null) {
            oprot.writeFieldBegin(ROUTES_FIELD_DESC);
            // The header declares string keys and struct values; then each channel string is
            // followed directly by its route's own struct.
            oprot.writeMapBegin(new TMap(TType.STRING, TType.STRUCT, this.routes.size()));
            for (Map.Entry<String, Route> entry : this.routes.entrySet()) {
                oprot.writeString(entry.getKey());
                entry.getValue().write(oprot);
            }
            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }
        if (this.deviceId != null) {
            oprot.writeFieldBegin(UUID_FIELD_DESC);
            oprot.writeString(this.deviceId);
            oprot.writeFieldEnd();
        }
        if (this.name != null) {
            oprot.writeFieldBegin(FRIENDLY_NAME_FIELD_DESC);
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }
        // Field 4 has no null check and is always present in the output.
        oprot.writeFieldBegin(DEVICE_TYPE_FIELD_DESC);
        oprot.writeI32(this.type);
        oprot.writeFieldEnd();
        if (this.account != null) {
            oprot.writeFieldBegin(ACCOUNT_HINT_FIELD_DESC);
            oprot.writeString(this.account);
            oprot.writeFieldEnd();
        }
        // The stop marker tells the reader where this struct ends.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        // Fields are read until the stop marker; a field that is absent keeps whatever value this
        // object already held.
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            // Both id and type must match, so field 1 arriving with any other type is skipped, not
            // read.
            if (field.id == 1 && field.type == TType.MAP) {
                TMap map = iprot.readMapBegin();
                // The map is sized to twice the entry count, e.g. 3 routes give a capacity of 6,
                // leaving room before it grows.
                this.routes = new HashMap<String, Route>(2 * map.size);
                for (int i = 0; i < map.size; ++i) {
                    String channel = iprot.readString();
                    Route route = new Route();
                    route.read(iprot);
                    // A channel repeated in the stream keeps only its last route.
                    this.routes.put(channel, route);
                }
                iprot.readMapEnd();
            } else if (field.id == 2 && field.type == TType.STRING) {
                this.deviceId = iprot.readString();
            } else if (field.id == 3 && field.type == TType.STRING) {
                this.name = iprot.readString();
            } else if (field.id == 4 && field.type == TType.I32) {
                this.type = iprot.readI32();
            } else if (field.id == 5 && field.type == TType.STRING) {
                this.account = iprot.readString();
            } else {
                // Unknown ids and mismatched types are consumed by type and dropped, so newer
                // writers can add fields.
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public boolean equals(Object that) {
        if (that instanceof AccountSnapshot) {
            return this.deepEquals((AccountSnapshot) that);
        }
        return false;
    }

    /**
     * Compares what goes on the wire.
     */
    public boolean deepEquals(AccountSnapshot that) {
        if (that == null) {
            return false;
        }
        // Key, properties and device are left out, so they never affect equality.
        return (this.routes == null ? that.routes == null : this.routes.equals(that.routes))
                && (this.deviceId == null ? that.deviceId == null : this.deviceId.equals(that.deviceId))
                && (this.name == null ? that.name == null : this.name.equals(that.name))
                && this.type == that.type
                && (this.account == null ? that.account == null : this.account.equals(that.account));
    }

    @Override
    public int hashCode() {
        // Built from the same five fields deepEquals compares, so snapshots that are equal hash
        // alike.
        return new HashCodeBuilder().append(this.routes).append(this.deviceId).append(this.name)
                .append(this.type).append(this.account).toHashCode();
    }

    @Override
    public String toString() {
        // Labels each value with its wire field name, not its Java field name.
        return "AccountSnapshot(uuid:" + this.deviceId + ", friendlyName:" + this.name + ", deviceType:"
                + this.type + ", accountHint:" + this.account + ", routes:" + this.routes + ")";
    }
}

/*
 * Holds one service description and maps it to and from a Thrift struct of six fields. write sends
 * sid, friendlyName, accessLevel, security, flags and version under field ids 1 to 6, and read
 * takes them back by the same ids. equals, deepEquals, isSameAs and hashCode all go by exactly
 * those six values, so instances that compare equal also hash equal, and toString prints the same
 * six.
 */
package app.discovery;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A service on a device, known by its service id (name), with its access level (AccessFlag
 * bits), security (EncryptionType value), flags and version. The port, key, channels, services,
 * routes, priority and text description stay on this device and are not sent, compared or
 * printed: two devices print the same list of services the same way, which the service hash
 * rests on.
 */
public class ServiceInfo implements thrift.ThriftStruct, Serializable {

    /**
     * These ids must agree with the literal ids tested in read; changing one side alone makes read
     * skip that field.
     */
    private static final TField SID_FIELD_DESC = new TField("sid", TType.STRING, (short) 1);
    private static final TField FRIENDLY_NAME_FIELD_DESC = new TField("friendlyName", TType.STRING, (short) 2);
    private static final TField ACCESS_LEVEL_FIELD_DESC = new TField("accessLevel", TType.I32, (short) 3);
    private static final TField SECURITY_FIELD_DESC = new TField("security", TType.I32, (short) 4);
    private static final TField FLAGS_FIELD_DESC = new TField("flags", TType.I32, (short) 5);
    private static final TField VERSION_FIELD_DESC = new TField("version", TType.I16, (short) 6);

    /**
     * Sent as field "sid" (id 1); getName and getServiceId both return it.
     */
    public String name;
    public String friendlyName;
    public int accessFlag;
    public int encryption;
    public int flags;
    public short version;
    public int port;
    public String key;
    public List<ChannelInfo> channels;
    public List<EncryptionType> services;
    public List<ServiceRoute> routes;
    public short priority;
    public String description;

    public ServiceInfo() {
    }

    public ServiceInfo(String sid, String friendlyName, int accessFlag, int encryption, int flags, short version) {
        this.name = sid;
        this.friendlyName = friendlyName;
        this.accessFlag = accessFlag;
        this.encryption = encryption;
        this.flags = flags;
        this.version = version;
    }

    /**
     * Builds a new instance from every field of this one; channels, services and routes are the
     * same list objects, so changing one through the copy changes it for this instance too.
     */
    public ServiceInfo copy() {
        ServiceInfo copy = new ServiceInfo(this.name, this.friendlyName, this.accessFlag, this.encryption, this.flags, this.version);
        copy.port = this.port;
        copy.key = this.key;
        copy.channels = this.channels;
        copy.services = this.services;
        copy.routes = this.routes;
        copy.priority = this.priority;
        copy.description = this.description;
        return copy;
    }

    public String getName() {
        return this.name;
    }

    public String getServiceId() {
        return this.name;
    }

    public int getAccessFlag() {
        return this.accessFlag;
    }

    public int getEncryption() {
        return this.encryption;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setChannels(List<ChannelInfo> channels) {
        this.channels = channels;
    }

    public void setServices(List<EncryptionType> services) {
        this.services = services;
    }

    public void setRoutes(List<ServiceRoute> routes) {
        this.routes = routes;
    }

    public void setPriority(short priority) {
        this.priority = priority;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gives the same result as deepEquals, including false for null.
     */
    public boolean isSameAs(ServiceInfo that) {
        return deepEquals(that);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // The fields that follow are written in id order, 1 to 6.
        oprot.writeStructBegin(new TStruct("ServiceInfo"));
        // A null name or friendlyName is left out rather than written, so a reader keeps the value
        // it already had for that field; a newly built ServiceInfo reads it back as null.
        if (this.name != null) {
            oprot.writeFieldBegin(SID_FIELD_DESC);
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }
        if (this.friendlyName != null) {
            oprot.writeFieldBegin(FRIENDLY_NAME_FIELD_DESC);
            oprot.writeString(this.friendlyName);
            oprot.writeFieldEnd();
        }
        // The four numeric fields are always written, zero included, because primitives have no
        // absent state.
        oprot.writeFieldBegin(ACCESS_LEVEL_FIELD_DESC);
        oprot.writeI32(this.accessFlag);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(SECURITY_FIELD_DESC);
        oprot.writeI32(this.encryption);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(FLAGS_FIELD_DESC);
        oprot.writeI32(this.flags);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(VERSION_FIELD_DESC);
        oprot.writeI16(this.version);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Fields are not reset first: any field the message lacks keeps the value this instance
        // already had.
        iprot.readStructBegin();
        // Loops until the STOP marker; a field is taken only when both its id and its type match,
        // so id 3 arriving as a STRING is skipped and accessFlag keeps its old value.
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRING) {
                this.name = iprot.readString();
            } else if (field.id == 2 && field.type == TType.STRING) {
                this.friendlyName = iprot.readString();
            } else if (field.id == 3 && field.type == TType.I32) {
                this.accessFlag = iprot.readI32();
            } else if (field.id == 4 && field.type == TType.I32) {
                this.encryption = iprot.readI32();
            } else if (field.id == 5 && field.type == TType.I32) {
                this.flags = iprot.readI32();
            } else if (field.id == 6 && field.type == TType.I16) {
                this.version = iprot.readI16();
            } else {
                // Unknown ids are skipped whole, so a sender that adds fields can still be read.
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public boolean equals(Object that) {
        // Only another ServiceInfo can be equal; instanceof is false for null, so null gives
        // false.
        if (that instanceof ServiceInfo) {
            return this.deepEquals((ServiceInfo) that);
        }
        return false;
    }

    public boolean deepEquals(ServiceInfo that) {
        // Strings compare null-safely: two null names are equal, while a null name and a non-null
        // one are not; the four numbers must match exactly.
        return that != null && (this.name == null ? that.name == null : this.name.equals(that.name))
                && (this.friendlyName == null ? that.friendlyName == null : this.friendlyName.equals(that.friendlyName))
                && this.accessFlag == that.accessFlag && this.encryption == that.encryption
                && this.flags == that.flags && this.version == that.version;
    }

    @Override
    public int hashCode() {
        // Hashes the same six values that deepEquals compares, in a fixed order, so equal
        // instances always get equal hash codes.
        return new HashCodeBuilder().append(this.name).append(this.friendlyName).append(this.accessFlag)
                .append(this.encryption).append(this.flags).append(this.version).toHashCode();
    }

    @Override
    public String toString() {
        // Labels use the wire names sid, accessLevel and security; name "a", a null friendlyName
        // and all numbers 0 print as "ServiceInfo(sid:a, friendlyName:null, accessLevel:0,
        // security:0, flags:0, version:0)".
        return "ServiceInfo(sid:" + this.name + ", friendlyName:" + this.friendlyName + ", accessLevel:"
                + this.accessFlag + ", security:" + this.encryption + ", flags:" + this.flags
                + ", version:" + this.version + ")";
    }
}

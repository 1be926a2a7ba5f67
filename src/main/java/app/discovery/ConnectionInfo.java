/*
 * Carries what a registrar reports about a connection, moved through a Thrift protocol as fields 1
 * to 4. Read dispatches on each field's id, takes the value only when its type matches, and skips
 * anything else, so unknown fields are consumed without error. Write always emits the device count
 * and leaves out each null object. There is no equals or hashCode override, so two instances
 * compare by identity.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * What the registrar knows about a connection: the local device, the asked device and the hash of the local services.
 */
public class ConnectionInfo implements thrift.ThriftStruct, Serializable
{
    /**
     * Field ids 1 to 4; read and write both use these ids in this order.
     */
    private static final TField DEVICE_COUNT_FIELD = new TField("deviceCount", TType.I32, (short)1);
    private static final TField LOCAL_DEVICE_FIELD = new TField("localDevice", TType.STRUCT, (short)2);
    private static final TField DEVICE_FIELD = new TField("device", TType.STRUCT, (short)3);
    private static final TField LOCAL_HASH_FIELD = new TField("localHash", TType.STRING, (short)4);

    /**
     * Stays 0 on a fresh instance until read or set.
     */
    public int deviceCount;
    public AccountSnapshot localDevice;
    public AccountSnapshot device;
    public String localHash;

    @Override
    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            // Each case reads only its expected type; a known id arriving with another type falls
            // through to skip.
            switch (field.id) {
                case 1: {
                    if (field.type == TType.I32) {
                        this.deviceCount = iprot.readI32();
                        break;
                    }
                    // A type mismatch consumes the value, so the stream stays aligned for the next
                    // field.
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 2: {
                    if (field.type == TType.STRUCT) {
                        // A new snapshot is read each time, so a repeated field 2 replaces the
                        // earlier one.
                        this.localDevice = new AccountSnapshot();
                        this.localDevice.read(iprot);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 3: {
                    if (field.type == TType.STRUCT) {
                        this.device = new AccountSnapshot();
                        this.device.read(iprot);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 4: {
                    if (field.type == TType.STRING) {
                        this.localHash = iprot.readString();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                // Unknown ids are skipped by their wire type.
                default: {
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
            }
            // Fields not in the stream keep their previous value.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void setDeviceCount(final int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setLocalDevice(final AccountSnapshot localDevice) {
        this.localDevice = localDevice;
    }

    public void setDevice(final AccountSnapshot device) {
        this.device = device;
    }

    public void setLocalHash(final String localHash) {
        this.localHash = localHash;
    }

    @Override
    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("ConnectionInfo"));
        // The count is a primitive with no null check, so field 1 is always written.
        oprot.writeFieldBegin(ConnectionInfo.DEVICE_COUNT_FIELD);
        oprot.writeI32(this.deviceCount);
        oprot.writeFieldEnd();
        // Null devices and a null hash are left out, and a reader then keeps its own values for
        // them.
        if (this.localDevice != null) {
            oprot.writeFieldBegin(ConnectionInfo.LOCAL_DEVICE_FIELD);
            this.localDevice.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.device != null) {
            oprot.writeFieldBegin(ConnectionInfo.DEVICE_FIELD);
            this.device.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.localHash != null) {
            oprot.writeFieldBegin(ConnectionInfo.LOCAL_HASH_FIELD);
            oprot.writeString(this.localHash);
            oprot.writeFieldEnd();
        }
        // The stop marker ends the struct for the reader.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

/*
 * Encodes the "registerCallback_args" struct: two strings, cbIdPrefix (id 1) and internalTransport
 * (id 2), an i32 accessLevel (id 3) and an i16 version (id 4). The strings are written only when
 * non-null, but both numbers are written on every call, so a default-constructed instance sends 0
 * for each. read records in isSetFlags which numeric fields actually arrived, which separates a
 * received 0 from a missing one. write does not consult those flags.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public final class RegisterCallbackArgs implements Serializable
{
    /**
     * The ids and types in these descriptors must stay in step with the case labels and the type
     * checks in read. For example, version is I16 here and is read only when the field type is
     * I16.
     */
    private static final TField CB_ID_PREFIX_FIELD;
    private static final TField INTERNAL_TRANSPORT_FIELD;
    private static final TField ACCESS_LEVEL_FIELD;
    private static final TField VERSION_FIELD;
    // Presence flags for accessLevel (0) and version (1).
    private boolean[] isSetFlags;
    
    /**
     * Null strings are left off the wire, and read leaves them null unless the matching field
     * arrives with STRING type.
     */
    public String cbIdPrefix;
    public String internalTransport;
    public int accessLevel;
    public short version;
    
    static {
        CB_ID_PREFIX_FIELD = new TField("cbIdPrefix", TType.STRING, (short)1);
        INTERNAL_TRANSPORT_FIELD = new TField("internalTransport", TType.STRING, (short)2);
        ACCESS_LEVEL_FIELD = new TField("accessLevel", TType.I32, (short)3);
        VERSION_FIELD = new TField("version", TType.I16, (short)4);
    }
    
    /**
     * Fields are assigned as they arrive. Any field absent from the stream keeps the value this
     * instance already held, and so does its flag.
     */
    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1: {
                    if (field.type == TType.STRING) {
                        this.cbIdPrefix = iprot.readString();
                        break;
                    }
                    // A mistyped cbIdPrefix is skipped, not converted.
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 2: {
                    if (field.type == TType.STRING) {
                        this.internalTransport = iprot.readString();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 3: {
                    if (field.type == TType.I32) {
                        this.accessLevel = iprot.readI32();
                        // The flag is raised only after a correctly typed value was read. A field
                        // 3 of another type goes to skip and leaves the flag false.
                        this.isSetFlags[0] = true;
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 4: {
                    if (field.type == TType.I16) {
                        this.version = iprot.readI16();
                        // Same rule for version: for example, an I32-typed field 4 is skipped, and
                        // version stays 0 with flag 1 false.
                        this.isSetFlags[1] = true;
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                default: {
                    // Unknown ids are skipped whole, so extra fields from a sender do not disturb
                    // the known ones.
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
    
    public RegisterCallbackArgs() {
        // read writes into this array without a null check, so an instance must have it allocated,
        // as both constructors here do.
        this.isSetFlags = new boolean[2];
    }
    
    public RegisterCallbackArgs(final String cbIdPrefix, final String internalTransport, final int accessLevel, final short version) {
        this.isSetFlags = new boolean[2];
        this.cbIdPrefix = cbIdPrefix;
        this.internalTransport = internalTransport;
        this.accessLevel = accessLevel;
        // Values passed to this constructor count as set, even when they are 0.
        this.isSetFlags[0] = true;
        this.version = version;
        this.isSetFlags[1] = true;
    }
    
    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("registerCallback_args"));
        if (this.cbIdPrefix != null) {
            oprot.writeFieldBegin(RegisterCallbackArgs.CB_ID_PREFIX_FIELD);
            oprot.writeString(this.cbIdPrefix);
            oprot.writeFieldEnd();
        }
        if (this.internalTransport != null) {
            oprot.writeFieldBegin(RegisterCallbackArgs.INTERNAL_TRANSPORT_FIELD);
            oprot.writeString(this.internalTransport);
            oprot.writeFieldEnd();
        }
        // No presence test here: accessLevel and version are emitted on every write, unlike the
        // two strings above.
        oprot.writeFieldBegin(RegisterCallbackArgs.ACCESS_LEVEL_FIELD);
        oprot.writeI32(this.accessLevel);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(RegisterCallbackArgs.VERSION_FIELD);
        oprot.writeI16(this.version);
        oprot.writeFieldEnd();
        // The stop marker closes the struct after the two numeric fields, which are always
        // present.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

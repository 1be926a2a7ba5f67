/*
 * Carries the "getLocalService_args" request: one string, sid, under field id 1. write emits sid
 * only when non-null, and read assigns it only when field 1 arrives with string type. Absent or
 * mistyped input therefore leaves sid unchanged, which is null on a freshly built instance.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public final class GetLocalServiceArgs implements Serializable
{
    /**
     * Descriptor for write. read matches on id 1 and then checks the STRING type separately.
     */
    private static final TField SID_FIELD;
    
    public String sid;
    
    static {
        SID_FIELD = new TField("sid", TType.STRING, (short)1);
    }
    
    public GetLocalServiceArgs() {
    }
    
    /**
     * Stores the given reference directly; a null sid makes write send a struct with no fields.
     */
    public GetLocalServiceArgs(final String sid) {
        this.sid = sid;
    }
    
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
                        final String value = iprot.readString();
                        this.sid = value;
                        break;
                    }
                    // A field 1 of any other type is skipped whole, not coerced to a string.
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                default: {
                    // Unknown ids are skipped, so a sender may add fields this reader ignores.
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
    
    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("getLocalService_args"));
        if (this.sid != null) {
            oprot.writeFieldBegin(GetLocalServiceArgs.SID_FIELD);
            oprot.writeString(this.sid);
            oprot.writeFieldEnd();
        }
        // The stop marker is written in every case, including when sid was omitted.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

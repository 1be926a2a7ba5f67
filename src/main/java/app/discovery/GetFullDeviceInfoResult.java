/*
 * Holds the "getFullDeviceInfo_result" reply: one AccountSnapshot under field id 0, the slot
 * Thrift reserves for a return value. Both read and write hand the nested struct the same protocol
 * between this class's field markers. AccountSnapshot's own read and write define its inner
 * layout.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public final class GetFullDeviceInfoResult implements Serializable
{
    private static final TField SUCCESS_FIELD;
    
    /**
     * A null value is not written, so the reader sees no field 0 and leaves its own copy unchanged
     * (null on a new instance).
     */
    public AccountSnapshot device;
    
    static {
        SUCCESS_FIELD = new TField("success", TType.STRUCT, (short)0);
    }
    
    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 0: {
                    if (field.type == TType.STRUCT) {
                        // A new instance is created for each field 0, so a repeated field keeps
                        // the last one decoded.
                        this.device = new AccountSnapshot();
                        this.device.read(iprot);
                        break;
                    }
                    // If field 0 arrives with a non-struct type, it is consumed and ignored.
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                default: {
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
    
    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("getFullDeviceInfo_result"));
        if (this.device != null) {
            oprot.writeFieldBegin(GetFullDeviceInfoResult.SUCCESS_FIELD);
            this.device.write(oprot);
            oprot.writeFieldEnd();
        }
        // The stop marker always follows, even when device was null and no field was written.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

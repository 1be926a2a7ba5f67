/*
 * Holds the "registerCallback_result" reply: a Callback struct under field id 0, Thrift's
 * return-value slot. The Callback reads and writes itself on the same protocol, framed by this
 * class's field begin and end markers. A null callback is omitted on write and is left untouched
 * by read unless field 0 arrives as a struct.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public final class RegisterCallbackResult implements Serializable
{
    private static final TField SUCCESS_FIELD;
    
    /**
     * Null after read unless a struct-typed field 0 was present, because read never clears it.
     */
    public Callback callback;
    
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
                        // A new Callback is made for each field 0, so a repeated field keeps the
                        // last one.
                        this.callback = new Callback();
                        this.callback.read(iprot);
                        break;
                    }
                    // A field 0 with a non-struct type is skipped instead of parsed.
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
        oprot.writeStructBegin(new TStruct("registerCallback_result"));
        if (this.callback != null) {
            oprot.writeFieldBegin(RegisterCallbackResult.SUCCESS_FIELD);
            this.callback.write(oprot);
            oprot.writeFieldEnd();
        }
        // The stop marker is written in every case, making an empty result a valid struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

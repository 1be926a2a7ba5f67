/*
 * Holds the string reply of the getAppId call in field id 0 and moves it between this object and a
 * Thrift struct named getAppId_result. read stores a STRING found at id 0 and skips every other
 * field until STOP. write emits the field only when success is not null, so a null reply travels
 * as an empty struct.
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
 * Result of the getAppId call.
 */
public final class GetAppIdResult implements Serializable
{
    /**
     * Id 0 holds the returned value of the call.
     */
    private static final TField SUCCESS_FIELD = new TField("success", TType.STRING, (short)0);

    public String success;

    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 0: {
                    // A mismatched type at id 0 is skipped, so success stays null and reads as an
                    // empty reply.
                    if (field.type == TType.STRING) {
                        this.success = iprot.readString();
                        break;
                    }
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
        oprot.writeStructBegin(new TStruct("getAppId_result"));
        if (this.success != null) {
            oprot.writeFieldBegin(GetAppIdResult.SUCCESS_FIELD);
            oprot.writeString(this.success);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

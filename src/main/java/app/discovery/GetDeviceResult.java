/*
 * Holds the reply of the getDevice call, an AccountSnapshot in field id 0, and converts it to and
 * from a Thrift struct named getDevice_result. read builds a fresh AccountSnapshot and lets its
 * read consume the nested struct, skipping all other fields until STOP. write delegates to
 * success.write inside the field and omits the field when success is null.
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
 * Result of the getDevice call.
 */
public final class GetDeviceResult implements Serializable
{
    private static final TField SUCCESS_FIELD = new TField("success", TType.STRUCT, (short)0);

    public AccountSnapshot success;

    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 0: {
                    // A value at id 0 of a type other than STRUCT is skipped, so success stays
                    // null.
                    if (field.type == TType.STRUCT) {
                        this.success = new AccountSnapshot();
                        this.success.read(iprot);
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
        oprot.writeStructBegin(new TStruct("getDevice_result"));
        if (this.success != null) {
            oprot.writeFieldBegin(GetDeviceResult.SUCCESS_FIELD);
            this.success.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

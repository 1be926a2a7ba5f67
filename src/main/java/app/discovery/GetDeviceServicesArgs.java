package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Arguments of the getDeviceServices call; it has no fields.
 */
public final class GetDeviceServicesArgs implements Serializable {

    /**
     * The call defines no fields, so each incoming field goes to TProtocolUtil.skip and is dropped. The loop
     * ends at a type-0 field.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField f = iprot.readFieldBegin();
            byte fieldType = f.type;
            if (fieldType == TType.STOP) {
                break;
            }

            TProtocolUtil.skip(iprot, fieldType);
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /**
     * Writes an empty struct: name header, then the closing calls.
     */
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(
            new TStruct("getDeviceServices_args"));
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

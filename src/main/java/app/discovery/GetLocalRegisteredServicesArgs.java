package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Arguments of the getLocalRegisteredServices call; it has no fields.
 */
public final class GetLocalRegisteredServicesArgs implements Serializable {

    /**
     * Any field that arrives is handed to TProtocolUtil.skip and nothing is stored. Reading ends at the
     * first field of type 0.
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
     * Writes only the struct name header and the closing calls.
     */
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(
            new TStruct("getLocalRegisteredServices_args"));
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

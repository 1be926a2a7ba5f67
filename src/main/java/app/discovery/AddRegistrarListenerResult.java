package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Result of the addRegistrarListener call; it has no fields.
 */
public final class AddRegistrarListenerResult implements Serializable {

    /**
     * The result carries no value. Any field that arrives is handed to TProtocolUtil.skip and ignored until
     * a type-0 field ends the struct.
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
     * Written even though empty, so the call still gets a result struct.
     */
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(
            new TStruct("addRegistrarListener_result"));
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Result of the getDeviceServicesBySid call.
 */
public final class GetDeviceServicesBySidResult implements Serializable {

    private static final TField SUCCESS_FIELD_DESC =
        new TField("success", TType.STRUCT, (short) 0);

    public DeviceServices success;

    /**
     * Only field id 0 with type 12 fills success, and a new DeviceServices replaces it each time
     * that field appears. Other ids and types go to TProtocolUtil.skip until a type-0 field ends the loop.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField f = iprot.readFieldBegin();
            byte fieldType = f.type;
            if (fieldType == TType.STOP) {
                break;
            }

            if (f.id == 0) {
                if (fieldType == TType.STRUCT) {
                    this.success = new DeviceServices();
                    this.success.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, fieldType);
                }
            } else {
                TProtocolUtil.skip(iprot, fieldType);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /**
     * A null success leaves field 0 out, so a fresh reader keeps success null.
     */
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(
            new TStruct("getDeviceServicesBySid_result"));
        if (this.success != null) {
            oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
            this.success.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

/*
 * Holds the "getDeviceServices_result" reply, whose single field is a DeviceServices value under
 * id 0, the id Thrift uses for a method's return value. The nested value reads and writes itself
 * on the same protocol between this class's field markers, so its inner layout is defined by
 * DeviceServices, not here.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public final class GetDeviceServicesResult implements Serializable
{
    private static final TField SUCCESS_FIELD;
    
    /**
     * When null, write leaves field 0 out. After read it is set only if field 0 arrived as a
     * struct; otherwise it keeps whatever value it held before.
     */
    public DeviceServices deviceServices;
    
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
                        // A new instance is made for each field 0 seen, so if the field repeats,
                        // the last copy wins.
                        this.deviceServices = new DeviceServices();
                        this.deviceServices.read(iprot);
                        break;
                    }
                    // A field 0 with a non-struct type is skipped rather than parsed.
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
        oprot.writeStructBegin(new TStruct("getDeviceServices_result"));
        if (this.deviceServices != null) {
            oprot.writeFieldBegin(GetDeviceServicesResult.SUCCESS_FIELD);
            this.deviceServices.write(oprot);
            oprot.writeFieldEnd();
        }
        // The stop marker closes the struct whether or not the success field was written.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

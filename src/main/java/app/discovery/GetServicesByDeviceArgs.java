/*
 * Carries the "getServicesByDevice_args" request: one AccountSnapshot under field id 1. write
 * frames the nested struct with a field header and lets AccountSnapshot write its own fields. read
 * does the reverse, but only when field 1 has struct type. A null device is sent as an empty
 * struct, and a receiver then leaves its device field unset.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public final class GetServicesByDeviceArgs implements Serializable
{
    private static final TField DEVICE_FIELD;
    
    /**
     * Public and unchecked. write skips it when null, and read assigns it only on a matching field
     * 1.
     */
    public AccountSnapshot device;
    
    static {
        DEVICE_FIELD = new TField("device", TType.STRUCT, (short)1);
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
                    if (field.type == TType.STRUCT) {
                        // Each field 1 builds a new snapshot, so a duplicate field overwrites the
                        // earlier one.
                        this.device = new AccountSnapshot();
                        this.device.read(iprot);
                        break;
                    }
                    // Field 1 with a non-struct type is consumed and dropped.
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                default: {
                    // Ids other than 1 are skipped whole, so added fields from a newer sender do
                    // not break parsing.
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
    
    public GetServicesByDeviceArgs() {
    }
    
    public GetServicesByDeviceArgs(final AccountSnapshot device) {
        // Keeps the caller's reference as is; any later change to that object shows up in what
        // write sends.
        this.device = device;
    }
    
    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("getServicesByDevice_args"));
        if (this.device != null) {
            oprot.writeFieldBegin(GetServicesByDeviceArgs.DEVICE_FIELD);
            this.device.write(oprot);
            oprot.writeFieldEnd();
        }
        // The stop marker is written whether or not device was.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

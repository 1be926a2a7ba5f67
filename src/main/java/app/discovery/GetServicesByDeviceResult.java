/*
 * Carries the "getServicesByDevice_result" reply: a list of ServiceInfo structs in field 0,
 * Thrift's return-value slot. write emits a list header (STRUCT elements, count from size()) and
 * then each element's own encoding. read mirrors this, building one ServiceInfo per counted
 * element and letting it read itself. A null list is omitted on the wire, while an empty list is
 * sent with count 0.
 */
package app.discovery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public final class GetServicesByDeviceResult implements Serializable
{
    private static final TField SUCCESS_FIELD;
    
    /**
     * Null and empty are distinct: null is omitted, and empty round-trips as a list of size 0.
     */
    public List<ServiceInfo> services;
    
    static {
        SUCCESS_FIELD = new TField("success", TType.LIST, (short)0);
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
                    if (field.type == TType.LIST) {
                        final TList list = iprot.readListBegin();
                        // The header count presizes the list. A negative count makes the ArrayList
                        // constructor throw IllegalArgumentException.
                        this.services = new ArrayList<ServiceInfo>(list.size);
                        // Reads exactly list.size structs. For example, a header count of 2 calls
                        // ServiceInfo.read twice, then readListEnd.
                        for (int i = 0; i < list.size; ++i) {
                            final ServiceInfo service = new ServiceInfo();
                            service.read(iprot);
                            this.services.add(service);
                        }
                        iprot.readListEnd();
                        break;
                    }
                    // A field 0 of non-list type is skipped and services keeps its prior value.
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
        oprot.writeStructBegin(new TStruct("getServicesByDevice_result"));
        if (this.services != null) {
            oprot.writeFieldBegin(GetServicesByDeviceResult.SUCCESS_FIELD);
            // The count is taken once, before iteration, so the header and the elements agree only
            // if the list is not changed during the write.
            oprot.writeListBegin(new TList(TType.STRUCT, this.services.size()));
            for (final ServiceInfo service : this.services) {
                service.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The stop marker is always written, even when services was null.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

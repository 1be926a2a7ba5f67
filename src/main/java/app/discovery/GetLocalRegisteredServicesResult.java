/*
 * Carries the "getLocalRegisteredServices_result" reply, a list of ServiceInfo structs under field
 * id 0, Thrift's return-value slot. write sends a list header with the STRUCT element type and the
 * count, then lets each ServiceInfo write itself. read rebuilds the list by creating a ServiceInfo
 * per element and letting it read itself from the same protocol. A null list is sent as an absent
 * field.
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

public final class GetLocalRegisteredServicesResult implements Serializable
{
    private static final TField SUCCESS_FIELD;
    
    /**
     * Null means "not sent". An empty list is different: it is written as a header with count 0
     * and read back as an empty ArrayList.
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
                        // The list is presized from the header count. A negative count makes
                        // ArrayList throw IllegalArgumentException before any element is read.
                        this.services = new ArrayList<ServiceInfo>(list.size);
                        // Exactly list.size elements are read. Each ServiceInfo.read must consume
                        // its own struct fully, or every later element would start misaligned.
                        for (int i = 0; i < list.size; ++i) {
                            final ServiceInfo service = new ServiceInfo();
                            service.read(iprot);
                            this.services.add(service);
                        }
                        iprot.readListEnd();
                        break;
                    }
                    // A field 0 whose type is not LIST is skipped, so services keeps its previous
                    // value.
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
        oprot.writeStructBegin(new TStruct("getLocalRegisteredServices_result"));
        if (this.services != null) {
            oprot.writeFieldBegin(GetLocalRegisteredServicesResult.SUCCESS_FIELD);
            // The count comes from size() before iteration, so the list must not change while it
            // is being written, or the header would not match the elements.
            oprot.writeListBegin(new TList(TType.STRUCT, this.services.size()));
            for (final ServiceInfo service : this.services) {
                service.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The stop marker is written even when services was null.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

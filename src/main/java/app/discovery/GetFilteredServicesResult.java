/*
 * Holds the reply value of the getFilteredServices call and converts it to and from a Thrift
 * protocol. read walks the incoming struct field by field, fills success only from a list-typed
 * field 0, and skips everything else. write emits that field only when success is non-null, then
 * writes the stop marker. DiscoveryClient reads this struct and treats a null success as a missing
 * result.
 */
package app.discovery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import org.apache.thrift.TException;

/** * Attributes: * - success */
@SuppressWarnings({ "unused", "serial" })
public final class GetFilteredServicesResult implements Serializable {
    // field type 15 = list
    private static final TField successField = new TField("success", TType.LIST, (short)0);
    // Null means the field was absent or not yet read; read replaces it with a new list when field
    // 0 arrives.
    public List<ServiceInfo> success;
    // Expects the protocol to be at a struct start and consumes everything through that struct's
    // end.
    public void read(TProtocol iprot) throws TException {
        TField __field;
        iprot.readStructBegin();
        while (true)
        {
            __field = iprot.readFieldBegin();
            // type 0 marks the end of the struct
            if (__field.type == TType.STOP) { 
                break;
            }
            switch (__field.id) {
                case 0: 
                    if (__field.type == TType.LIST) {
                        {
                            TList _list2 = iprot.readListBegin();
                            // Capacity comes from the count in the list header. With a count of 0,
                            // success becomes an empty list, not null.
                            success = new ArrayList<ServiceInfo>(_list2.size);
                            for (int _i3 = 0; _i3 < _list2.size; ++_i3) {
                                ServiceInfo _elem4;
                                _elem4 = new ServiceInfo();
                                _elem4.read(iprot);
                                success.add(_elem4);
                            }
                            iprot.readListEnd();
                        }
                    } else { 
                        // A field 0 with a non-list type is skipped whole, so success keeps its
                        // earlier value.
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                // Unknown ids are skipped, so a reply can carry extra fields without breaking this
                // reader.
                default: 
                    TProtocolUtil.skip(iprot, __field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("getFilteredServices_result"));

        // A null list is left out entirely, so a reader sees no field 0 and the client raises
        // MISSING_RESULT.
        if (this.success != null) {
            oprot.writeFieldBegin(successField);
            {
                // element type 12 = struct
                oprot.writeListBegin(new TList(TType.STRUCT, this.success.size()));
                for (ServiceInfo _iter6 : this.success)                 {
                    _iter6.write(oprot);
                }
                oprot.writeListEnd();
            }
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

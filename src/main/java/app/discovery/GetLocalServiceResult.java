/*
 * Holds the "getLocalService_result" reply: a single ServiceInfo under field id 0, Thrift's
 * return-value slot. The nested struct encodes and decodes itself on the same protocol, framed by
 * this class's field markers. A null service is simply not written, and the reader then leaves its
 * own field untouched.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public final class GetLocalServiceResult implements Serializable
{
    private static final TField SUCCESS_FIELD;
    
    /**
     * Remains null after read unless field 0 arrived as a struct, since read never clears it.
     */
    public ServiceInfo service;
    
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
                        // A new ServiceInfo is made for each field 0 encountered, so a repeated
                        // field keeps the last one.
                        this.service = new ServiceInfo();
                        this.service.read(iprot);
                        break;
                    }
                    // A field 0 with a non-struct type is skipped, and service is left as it was.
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
        oprot.writeStructBegin(new TStruct("getLocalService_result"));
        if (this.service != null) {
            oprot.writeFieldBegin(GetLocalServiceResult.SUCCESS_FIELD);
            this.service.write(oprot);
            oprot.writeFieldEnd();
        }
        // The stop marker always follows, so an empty result is still a well-formed struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

/*
 * Carries the filter argument of the getFilteredServices call, a ServiceFilter struct in field id
 * 1, and moves it between this object and a Thrift struct named getFilteredServices_args. read
 * creates a ServiceFilter and lets its own read consume the nested struct, skipping other fields
 * until STOP. write delegates to filter.write and leaves the field out when filter is null.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Arguments of the getFilteredServices call.
 */
public final class GetFilteredServicesArgs implements Serializable
{
    /**
     * Id 1 with type STRUCT; read checks the same literal values.
     */
    private static final TField FILTER_FIELD = new TField("filter", TType.STRUCT, (short)1);

    public ServiceFilter filter;

    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1: {
                    // A mismatched type at id 1 is skipped instead of being parsed as a
                    // ServiceFilter, so filter stays unset.
                    if (field.type == TType.STRUCT) {
                        this.filter = new ServiceFilter();
                        this.filter.read(iprot);
                        break;
                    }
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

    public GetFilteredServicesArgs() {
    }

    public GetFilteredServicesArgs(final ServiceFilter filter) {
        this.filter = filter;
    }

    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("getFilteredServices_args"));
        if (this.filter != null) {
            oprot.writeFieldBegin(GetFilteredServicesArgs.FILTER_FIELD);
            this.filter.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

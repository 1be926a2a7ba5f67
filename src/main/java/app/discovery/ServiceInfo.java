package app.discovery;

import java.io.Serializable;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * A service on a device, known by its service id.
 */
public class ServiceInfo implements thrift.ThriftStruct, Serializable {

    private static final TField SID_FIELD_DESC = new TField("sid", (byte) 11, (short) 1);

    public String sid;

    public ServiceInfo() {
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("ServiceInfo"));
        if (this.sid != null) {
            oprot.writeFieldBegin(SID_FIELD_DESC);
            oprot.writeString(this.sid);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 11) {
                this.sid = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public boolean equals(Object that) {
        if (that instanceof ServiceInfo) {
            return this.deepEquals((ServiceInfo) that);
        }
        return false;
    }

    public boolean deepEquals(ServiceInfo that) {
        return that != null && (this.sid == null ? that.sid == null : this.sid.equals(that.sid));
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.sid).toHashCode();
    }
}

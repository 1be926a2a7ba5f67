/*
 * Stands for the empty result of the deregisterCallback call in a Thrift protocol: read consumes
 * and drops every field up to the stop marker, and write emits only the stop marker.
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
 * Result of the deregisterCallback call; it has no fields.
 */
public final class DeregisterCallbackResult implements Serializable
{
    /**
     * Every field is skipped by its wire type, so any content a peer sends is read past and
     * ignored.
     */
    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            TProtocolUtil.skip(iprot, field.type);
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(final TProtocol oprot) throws TException {
        // No fields are written, only the stop marker that ends the struct.
        oprot.writeStructBegin(new TStruct("deregisterCallback_result"));
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

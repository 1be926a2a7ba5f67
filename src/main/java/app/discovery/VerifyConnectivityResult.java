/*
 * Reads and writes the field-less result struct of verifyConnectivity. write sends just the struct
 * frame and the stop marker, and read skips every field it meets until the stop marker, keeping
 * nothing.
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
 * Result of the verifyConnectivity call; it has no fields.
 */
public final class VerifyConnectivityResult implements Serializable
{
    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            // Skipping instead of failing lets a reply with extra fields be consumed in full, so
            // the protocol ends positioned after this struct.
            TProtocolUtil.skip(iprot, field.type);
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("verifyConnectivity_result"));
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

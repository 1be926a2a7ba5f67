/*
 * Carries the one argument of a removeRegistrarListener call, a Callback struct under field id 1,
 * and encodes and decodes it as the Thrift struct removeRegistrarListener_args.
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
 * Arguments of the removeRegistrarListener call.
 */
public final class RemoveRegistrarListenerArgs implements Serializable
{
    private static final TField LISTENER_FIELD = new TField("listener", TType.STRUCT, (short)1);

    public Callback listener;

    /**
     * Only a STRUCT at id 1 fills listener. Any other field, including id 1 with a different type,
     * is skipped, so listener stays null when it is absent.
     */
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
                        this.listener = new Callback();
                        this.listener.read(iprot);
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

    public RemoveRegistrarListenerArgs() {
    }

    /**
     * The reference is stored as given and is read later by write.
     */
    public RemoveRegistrarListenerArgs(final Callback listener) {
        this.listener = listener;
    }

    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("removeRegistrarListener_args"));
        // A null listener is not written, so the struct holds only the stop marker.
        if (this.listener != null) {
            oprot.writeFieldBegin(RemoveRegistrarListenerArgs.LISTENER_FIELD);
            this.listener.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

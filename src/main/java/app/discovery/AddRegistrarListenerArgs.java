/*
 * Carries the single listener argument of addRegistrarListener across a Thrift protocol: write()
 * emits it as struct field 1 when it is set, and read() rebuilds it from field 1 when that field
 * has struct type, skipping anything else.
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
 * Arguments of the addRegistrarListener call.
 */
public final class AddRegistrarListenerArgs implements Serializable {

    /**
     * Field id 1 and type 12 here must match the checks in read(); write() uses this descriptor,
     * so changing only one side breaks decoding.
     */
    private static final TField LISTENER_FIELD_DESC =
        new TField("listener", TType.STRUCT, (short) 1);

    public Callback listener;

    public AddRegistrarListenerArgs() {
    }

    public AddRegistrarListenerArgs(
        Callback listener
    ) {
        this();
        this.listener = listener;
    }

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField f = iprot.readFieldBegin();
            byte fieldType = f.type;
            if (fieldType == TType.STOP) {
                break;
            }

            // Field 1 with any other type is skipped rather than decoded, which leaves listener as
            // it was.
            if (f.id == 1) {
                if (fieldType == TType.STRUCT) {
                    this.listener = new Callback();
                    this.listener.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, fieldType);
                }
            } else {
                TProtocolUtil.skip(iprot, fieldType);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(
            new TStruct("addRegistrarListener_args"));
        // A null listener is left out, so the peer reads only the stop marker.
        if (this.listener != null) {
            oprot.writeFieldBegin(LISTENER_FIELD_DESC);
            this.listener.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

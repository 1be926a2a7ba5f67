/*
 * Wraps the single ServiceInfo argument of the deregisterDataExporter call and moves it through a
 * Thrift protocol as field 1. Read takes field 1 only when it is a struct, skips every other
 * field, and stops at the stop marker; write leaves the field out when description is null, giving
 * an empty struct.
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
 * Arguments of the deregisterDataExporter call.
 */
public final class DeregisterDataExporterArgs implements Serializable
{
    /**
     * The one argument field, id 1, typed as a struct.
     */
    private static final TField DESCRIPTION_FIELD = new TField("description", TType.STRUCT, (short)1);

    public ServiceInfo description;

    /**
     * A stream without field 1 leaves description as it was, null on a fresh instance.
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
                        // A new ServiceInfo is read for each field 1 seen, so the last one wins.
                        this.description = new ServiceInfo();
                        this.description.read(iprot);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                // Other ids, and field 1 with another type, are consumed by type so the stream
                // stays aligned.
                default: {
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public DeregisterDataExporterArgs() {
    }

    public DeregisterDataExporterArgs(final ServiceInfo description) {
        this.description = description;
    }

    public void write(final TProtocol oprot) throws TException {
        // The struct name written here is the call's argument name, not the class name.
        oprot.writeStructBegin(new TStruct("deregisterDataExporter_args"));
        // A null description writes no field, only the stop marker.
        if (this.description != null) {
            oprot.writeFieldBegin(DeregisterDataExporterArgs.DESCRIPTION_FIELD);
            this.description.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

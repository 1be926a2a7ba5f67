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

/**
 * Arguments of the registerDataExporter call.
 */
public final class RegisterDataExporterArgs implements Serializable
{
    private static final TField DESCRIPTION_FIELD = new TField("description", (byte)12, (short)1);
    private static final TField PROVIDERS_FIELD = new TField("providers", (byte)15, (short)2);

    public ServiceInfo description;
    public List<String> providers;

    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1: {
                    if (field.type == 12) {
                        this.description = new ServiceInfo();
                        this.description.read(iprot);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 2: {
                    if (field.type == 15) {
                        final TList list = iprot.readListBegin();
                        this.providers = new ArrayList<String>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            this.providers.add(iprot.readString());
                        }
                        iprot.readListEnd();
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

    public RegisterDataExporterArgs() {
    }

    public RegisterDataExporterArgs(final ServiceInfo description, final List<String> providers) {
        this.description = description;
        this.providers = providers;
    }

    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("registerDataExporter_args"));
        if (this.description != null) {
            oprot.writeFieldBegin(RegisterDataExporterArgs.DESCRIPTION_FIELD);
            this.description.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.providers != null) {
            oprot.writeFieldBegin(RegisterDataExporterArgs.PROVIDERS_FIELD);
            oprot.writeListBegin(new TList((byte)11, this.providers.size()));
            for (final String element : this.providers) {
                oprot.writeString(element);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

/*
 * Carries the two arguments of the registerDataExporter call, a ServiceInfo description in field
 * id 1 and a list of provider strings in field id 2, and converts them to and from a Thrift struct
 * named registerDataExporter_args. read walks field headers until STOP, parsing each known id only
 * when its type matches and skipping the rest. write emits each field that is not null,
 * description first, then providers, then the stop marker. A field missing from the stream stays
 * null after read.
 */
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
import org.apache.thrift.protocol.TType;

/**
 * Arguments of the registerDataExporter call.
 */
public final class RegisterDataExporterArgs implements Serializable
{
    private static final TField DESCRIPTION_FIELD = new TField("description", TType.STRUCT, (short)1);
    private static final TField PROVIDERS_FIELD = new TField("providers", TType.LIST, (short)2);

    /**
     * Both are public and set directly by the two-argument constructor, which stores the given
     * list reference as is.
     */
    public ServiceInfo description;
    public List<String> providers;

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
                        this.description = new ServiceInfo();
                        this.description.read(iprot);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 2: {
                    // The provider list is sized from the header and filled by that many
                    // readString calls; a header of size 0 gives an empty list rather than null.
                    if (field.type == TType.LIST) {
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
            // The header announces STRING elements and the count from providers.size(), matching
            // the readString loop that read runs on the other end.
            oprot.writeListBegin(new TList(TType.STRING, this.providers.size()));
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

/*
 * Carries the serviceId string argument of the getAppId call, reading it from and writing it to a
 * Thrift struct named getAppId_args under field id 1. read loops over field headers until STOP,
 * takes a STRING at id 1 and skips everything else, while write emits the field only when
 * serviceId is not null.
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
 * Arguments of the getAppId call.
 */
public final class GetAppIdArgs implements Serializable
{
    /**
     * Id 1 with type STRING; read tests the same literal id and type, so a change here must be
     * mirrored there.
     */
    private static final TField SERVICE_ID_FIELD = new TField("serviceId", TType.STRING, (short)1);

    public String serviceId;

    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1: {
                    // A value at id 1 of another type is skipped rather than read as a string,
                    // leaving serviceId unchanged.
                    if (field.type == TType.STRING) {
                        this.serviceId = iprot.readString();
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

    public GetAppIdArgs() {
    }

    public GetAppIdArgs(final String serviceId) {
        this.serviceId = serviceId;
    }

    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("getAppId_args"));
        if (this.serviceId != null) {
            oprot.writeFieldBegin(GetAppIdArgs.SERVICE_ID_FIELD);
            oprot.writeString(this.serviceId);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

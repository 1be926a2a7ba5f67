/*
 * Carries the deviceId string argument of the getDevice call, moving it between this object and a
 * Thrift struct named getDevice_args. read stores a STRING at field id 1 and skips every other
 * field until STOP. write emits id 1 only when deviceId is not null and always ends with the stop
 * marker.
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
 * Arguments of the getDevice call.
 */
public final class GetDeviceArgs implements Serializable
{
    /**
     * Id 1 and STRING here are matched by literal values in read, so both places must change
     * together.
     */
    private static final TField DEVICE_ID_FIELD = new TField("deviceId", TType.STRING, (short)1);

    public String deviceId;

    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1: {
                    // When id 1 arrives with a different type it is skipped whole, and deviceId
                    // keeps its prior value.
                    if (field.type == TType.STRING) {
                        this.deviceId = iprot.readString();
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

    public GetDeviceArgs() {
    }

    public GetDeviceArgs(final String deviceId) {
        this.deviceId = deviceId;
    }

    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("getDevice_args"));
        if (this.deviceId != null) {
            oprot.writeFieldBegin(GetDeviceArgs.DEVICE_ID_FIELD);
            oprot.writeString(this.deviceId);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

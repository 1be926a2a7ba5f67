/*
 * Carries the single consumerId string of whisperlinkConsumerInit as Thrift field 1. read takes it
 * only when both id and type match and skips every other field. write leaves it out when it is
 * null, so a null consumerId travels as an absent field and a fresh reader keeps null.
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
 * Arguments of the whisperlinkConsumerInit call.
 */
public final class WhisperlinkConsumerInitArgs implements Serializable
{
    private static final TField CONSUMER_ID_FIELD = new TField("consumerId", TType.STRING, (short)1);

    public String consumerId;

    /**
     * Nothing is reset first: when the message lacks field 1, consumerId keeps its prior value.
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
                    // A field 1 sent with another type is skipped rather than read, leaving
                    // consumerId as it was.
                    if (field.type == TType.STRING) {
                        this.consumerId = iprot.readString();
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

    public WhisperlinkConsumerInitArgs() {
    }

    public WhisperlinkConsumerInitArgs(final String consumerId) {
        this.consumerId = consumerId;
    }

    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("whisperlinkConsumerInit_args"));
        // Only null is omitted; an empty string is still written as field 1.
        if (this.consumerId != null) {
            oprot.writeFieldBegin(WhisperlinkConsumerInitArgs.CONSUMER_ID_FIELD);
            oprot.writeString(this.consumerId);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

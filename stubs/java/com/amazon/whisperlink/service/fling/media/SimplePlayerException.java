/*
 * Stand-in for the casting SDK's SimplePlayerException, which no registry serves: a remote
 * player's failure, sent as a Thrift struct with its message in field 1. Only the members that
 * the project calls.
 */
package com.amazon.whisperlink.service.fling.media;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Carries a player failure's message as a Thrift struct: write omits field 1 when the message is
 * null, and read keeps field 1 only when it is a string.
 */
public class SimplePlayerException extends TException implements thrift.ThriftStruct {
    private static final TField MESSAGE_FIELD_DESC = new TField("message", TType.STRING, (short) 1);

    public String message;

    public SimplePlayerException() {
    }

    public SimplePlayerException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("SimplePlayerException"));
        if (message != null) {
            oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
            oprot.writeString(message);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRING) {
                message = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
}

/*
 * Holds the reply of the getAvailableExplorers call, a list of strings in field id 0, and converts
 * it to and from a Thrift struct named getAvailableExplorers_result. read takes a LIST at id 0,
 * reads its announced number of strings in order and skips all other fields until STOP. write
 * emits the list only when success is not null.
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
 * Result of the getAvailableExplorers call.
 */
public final class GetAvailableExplorersResult implements Serializable
{
    private static final TField SUCCESS_FIELD = new TField("success", TType.LIST, (short)0);

    public List<String> success;

    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 0: {
                    if (field.type == TType.LIST) {
                        final TList list = iprot.readListBegin();
                        // The list is sized from the header, and each element is read as a plain
                        // string; a header of size 2 yields two readString calls and a list of two
                        // entries.
                        this.success = new ArrayList<String>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            this.success.add(iprot.readString());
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

    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("getAvailableExplorers_result"));
        if (this.success != null) {
            oprot.writeFieldBegin(GetAvailableExplorersResult.SUCCESS_FIELD);
            // The element type STRING must match the readString calls in read; the size is fixed
            // here from success.size() before the loop writes each entry.
            oprot.writeListBegin(new TList(TType.STRING, this.success.size()));
            for (final String element : this.success) {
                oprot.writeString(element);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

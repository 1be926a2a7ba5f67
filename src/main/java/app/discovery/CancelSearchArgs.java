/*
 * Converts the "cancelSearch_args" struct, a list of explorer id strings in field 1, to and from a
 * Thrift protocol. read and write mirror each other. write emits the list only when it is
 * non-null, and read assigns it only when field 1 arrives with list type. A null list therefore
 * travels as an absent field and stays null on the reading side.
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

public final class CancelSearchArgs implements Serializable
{
    /**
     * Descriptor used by every write: name "explorerIds", list type, id 1. read matches incoming
     * fields on the id alone and then checks the type.
     */
    private static final TField EXPLORER_IDS_FIELD;
    
    public List<String> explorerIds;
    
    static {
        EXPLORER_IDS_FIELD = new TField("explorerIds", TType.LIST, (short)1);
    }
    
    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            // The stop marker that write always emits ends this loop; fields can arrive in any
            // order before it.
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1: {
                    if (field.type == TType.LIST) {
                        final TList list = iprot.readListBegin();
                        // A fresh list replaces any earlier one, and the header's size presizes
                        // it. A negative size from the stream makes this constructor throw
                        // IllegalArgumentException.
                        this.explorerIds = new ArrayList<String>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            final String explorerId = iprot.readString();
                            this.explorerIds.add(explorerId);
                        }
                        iprot.readListEnd();
                        break;
                    }
                    // Field 1 with a non-list type is consumed and ignored, leaving explorerIds as
                    // it was.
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
    
    public CancelSearchArgs() {
    }
    
    public CancelSearchArgs(final List<String> explorerIds) {
        this.explorerIds = explorerIds;
    }
    
    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("cancelSearch_args"));
        if (this.explorerIds != null) {
            oprot.writeFieldBegin(CancelSearchArgs.EXPLORER_IDS_FIELD);
            // The header records STRING as the element type and the count from size(), so the
            // reader knows how many readString calls follow.
            oprot.writeListBegin(new TList(TType.STRING, this.explorerIds.size()));
            for (final String explorerId : this.explorerIds) {
                oprot.writeString(explorerId);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The stop marker is written even when the list was omitted, so an empty struct still
        // parses.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

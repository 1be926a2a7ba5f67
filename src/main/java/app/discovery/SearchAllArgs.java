/*
 * Carries the three arguments of a searchAll call, a ServiceInfo filter, a list of explorer id
 * strings and a sameAccount flag, to and from a Thrift protocol as searchAll_args. write puts the
 * filter at id 1 and the ids at id 2 only when they are non-null. It then writes the flag at id 3
 * every time, followed by a stop marker. read fills whichever of the three it finds.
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
 * Arguments of the searchAll call.
 */
public final class SearchAllArgs implements Serializable
{
    private static final TField FILTER_FIELD = new TField("filter", TType.STRUCT, (short)1);
    private static final TField EXPLORER_IDS_FIELD = new TField("explorerIds", TType.LIST, (short)2);
    /**
     * A boolean has no null state, unlike the other two fields, so write sends this field on every
     * call.
     */
    private static final TField SAME_ACCOUNT_FIELD = new TField("sameAccount", TType.BOOL, (short)3);

    public ServiceInfo filter;
    public List<String> explorerIds;
    /**
     * This stays false when read finds no field 3.
     */
    public boolean sameAccount;

    /**
     * Unknown ids and known ids with the wrong type are skipped. Input missing all three fields
     * leaves a null filter, null ids and a false flag.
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
                        this.filter = new ServiceInfo();
                        this.filter.read(iprot);
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 2: {
                    if (field.type == TType.LIST) {
                        final TList list = iprot.readListBegin();
                        // An empty list on the wire gives an empty, non-null list.
                        this.explorerIds = new ArrayList<String>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                            this.explorerIds.add(iprot.readString());
                        }
                        iprot.readListEnd();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 3: {
                    if (field.type == TType.BOOL) {
                        this.sameAccount = iprot.readBool();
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

    public SearchAllArgs() {
    }

    public SearchAllArgs(final ServiceInfo filter, final List<String> explorerIds, final boolean sameAccount) {
        this.filter = filter;
        this.explorerIds = explorerIds;
        this.sameAccount = sameAccount;
    }

    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("searchAll_args"));
        if (this.filter != null) {
            oprot.writeFieldBegin(SearchAllArgs.FILTER_FIELD);
            this.filter.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.explorerIds != null) {
            oprot.writeFieldBegin(SearchAllArgs.EXPLORER_IDS_FIELD);
            // For two ids the header is STRING, 2, followed by the two strings.
            oprot.writeListBegin(new TList(TType.STRING, this.explorerIds.size()));
            for (final String element : this.explorerIds) {
                oprot.writeString(element);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // Written unconditionally, so the reader receives the flag explicitly even when it is
        // false.
        oprot.writeFieldBegin(SearchAllArgs.SAME_ACCOUNT_FIELD);
        oprot.writeBool(this.sameAccount);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

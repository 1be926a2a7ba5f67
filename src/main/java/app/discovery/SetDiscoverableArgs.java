/*
 * Carries the three arguments of setDiscoverable, a boolean, the int lifeMs and a list of explorer
 * id strings, to and from a Thrift struct with field ids 1, 2 and 3. read fills the public fields
 * by id and type and skips anything else. write always emits the boolean and lifeMs, and emits the
 * id list only when it is set. Callers use the three-argument constructor before write, or the
 * empty one before read.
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
 * Arguments of the setDiscoverable call.
 */
public final class SetDiscoverableArgs implements Serializable
{
    /**
     * These ids must agree with the case labels in read.
     */
    private static final TField DISCOVERABLE_FIELD = new TField("discoverable", TType.BOOL, (short)1);
    private static final TField LIFE_MS_FIELD = new TField("lifeMs", TType.I32, (short)2);
    private static final TField EXPLORER_IDS_FIELD = new TField("explorerIds", TType.LIST, (short)3);

    public boolean discoverable;
    public int lifeMs;
    public List<String> explorerIds;

    /**
     * Fields absent from the message keep their current values; on a fresh instance a missing
     * field 3 leaves explorerIds null, not empty.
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
                    // The break inside the if leaves the switch, so the skip below runs only when
                    // the type does not match.
                    if (field.type == TType.BOOL) {
                        this.discoverable = iprot.readBool();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 2: {
                    if (field.type == TType.I32) {
                        this.lifeMs = iprot.readI32();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
                case 3: {
                    if (field.type == TType.LIST) {
                        // The list is presized from the count in the header and filled with
                        // exactly that many strings; a count of zero gives an empty, non-null
                        // list.
                        final TList list = iprot.readListBegin();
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
                default: {
                    // Unknown ids are skipped, so a sender with more fields can still be read.
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public SetDiscoverableArgs() {
    }

    public SetDiscoverableArgs(final boolean discoverable, final int lifeMs, final List<String> explorerIds) {
        this.discoverable = discoverable;
        this.lifeMs = lifeMs;
        this.explorerIds = explorerIds;
    }

    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("setDiscoverable_args"));
        oprot.writeFieldBegin(SetDiscoverableArgs.DISCOVERABLE_FIELD);
        oprot.writeBool(this.discoverable);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(SetDiscoverableArgs.LIFE_MS_FIELD);
        oprot.writeI32(this.lifeMs);
        oprot.writeFieldEnd();
        // A null list is left out entirely, and a reader then sees no field 3; an empty list is
        // still written, with size 0.
        if (this.explorerIds != null) {
            oprot.writeFieldBegin(SetDiscoverableArgs.EXPLORER_IDS_FIELD);
            // The header declares STRING elements and the list size, so every element must go out
            // through writeString.
            oprot.writeListBegin(new TList(TType.STRING, this.explorerIds.size()));
            for (final String element : this.explorerIds) {
                oprot.writeString(element);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}

/*
 * Thrift struct with three optional string fields, source, metadata and extra, under field ids 1
 * to 3. read fills the fields from a protocol, and write emits only the non-null ones, so a null
 * field comes back as null. Equality compares the three fields by value and treats two nulls as
 * equal.
 */
package app.media.rpc;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class SimplePlayerMediaInfo implements thrift.ThriftStruct, Serializable {
    /**
     * These ids and types must match what read accepts; a field with id 1 but a non-string type is
     * skipped on reading.
     */
    private static final TField SOURCE_FIELD_DESC = new TField("source", TType.STRING, (short) 1);
    private static final TField METADATA_FIELD_DESC = new TField("metadata", TType.STRING, (short) 2);
    private static final TField EXTRA_FIELD_DESC = new TField("extra", TType.STRING, (short) 3);
    public String extra;
    public String metadata;
    public String source;

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof SimplePlayerMediaInfo) {
            return deepEquals((SimplePlayerMediaInfo) that);
        }
        return false;
    }

    public boolean deepEquals(SimplePlayerMediaInfo that) {
        if (that == null) {
            return false;
        }
        // For each field, two nulls count as equal and a single null does not; otherwise
        // String.equals decides. Example: source "a" against null fails at once, while null
        // against null moves on to metadata.
        boolean thisSet = this.source != null;
        boolean thatSet = that.source != null;
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.source.equals(that.source))) {
            return false;
        }
        thisSet = this.metadata != null;
        thatSet = that.metadata != null;
        if ((thisSet || thatSet) && !(thisSet && thatSet && this.metadata.equals(that.metadata))) {
            return false;
        }
        boolean aextra = this.extra != null;
        boolean bextra = that.extra != null;
        if ((aextra || bextra) && !(aextra && bextra && this.extra.equals(that.extra))) {
            return false;
        }
        return true;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        // Loops until the STOP marker. Fields may arrive in any order, and a repeated id
        // overwrites the earlier value.
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                iprot.readStructEnd();
                // validate has no checks, so any subset of the three fields is accepted.
                validate();
                return;
            }
            switch (field.id) {
                case (short) 1:
                    if (field.type == TType.STRING) {
                        this.source = iprot.readString();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case (short) 2:
                    if (field.type == TType.STRING) {
                        this.metadata = iprot.readString();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case (short) 3:
                    if (field.type == TType.STRING) {
                        this.extra = iprot.readString();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                // Unknown ids are skipped whole, so a sender with extra fields can still be read.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
    }

    public void validate() throws TException {
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(new TStruct("SimplePlayerMediaInfo"));
        // Null fields are left out entirely rather than written as empty strings.
        if (this.source != null) {
            oprot.writeFieldBegin(SOURCE_FIELD_DESC);
            oprot.writeString(this.source);
            oprot.writeFieldEnd();
        }
        if (this.metadata != null) {
            oprot.writeFieldBegin(METADATA_FIELD_DESC);
            oprot.writeString(this.metadata);
            oprot.writeFieldEnd();
        }
        if (this.extra != null) {
            oprot.writeFieldBegin(EXTRA_FIELD_DESC);
            oprot.writeString(this.extra);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public String getSource() {
        return this.source;
    }

    public String getMetadata() {
        return this.metadata;
    }

    public String getExtra() {
        return this.extra;
    }

    public String toString() {
        // Each null field prints as the word null, and the fields always appear in the order
        // source, metadata, extra.
        StringBuffer buf = new StringBuffer("SimplePlayerMediaInfo(");
        buf.append("source:");
        if (this.source == null) {
            buf.append("null");
        } else {
            buf.append(this.source);
        }
        buf.append(", ");
        buf.append("metadata:");
        if (this.metadata == null) {
            buf.append("null");
        } else {
            buf.append(this.metadata);
        }
        buf.append(", ");
        buf.append("extra:");
        if (this.extra == null) {
            buf.append("null");
        } else {
            buf.append(this.extra);
        }
        buf.append(")");
        return buf.toString();
    }

    /**
     * A constant hash stays consistent with equals, since objects equal under deepEquals always
     * share it.
     */
    public int hashCode() {
        return 0;
    }
}

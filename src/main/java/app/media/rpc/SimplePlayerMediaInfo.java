package app.media.rpc;

import java.io.Serializable;

import org.apache.thrift.TException;

/**
 * Three optional string fields. Any of them may be null, and a null field is left out when
 * writing.
 */
public class SimplePlayerMediaInfo implements jm.c_2, Serializable {
    private static final km.d_2 SOURCE_FIELD_DESC = new km.d_2("source", (byte) 11, (short) 1);
    private static final km.d_2 METADATA_FIELD_DESC = new km.d_2("metadata", (byte) 11, (short) 2);
    private static final km.d_2 EXTRA_FIELD_DESC = new km.d_2("extra", (byte) 11, (short) 3);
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

    /**
     * Two nulls count as equal. A null and a value are unequal. Otherwise String.equals decides.
     * The fields are checked in the order source, metadata, extra.
     */
    public boolean deepEquals(SimplePlayerMediaInfo that) {
        if (that == null) {
            return false;
        }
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
    public void b(km.i_2 iprot) throws TException {
        // Reads fields until the type code 0. Tags 1 to 3 are kept only with type code 11,
        // Thrift's string type, matching the descriptors above. Any other field is skipped, not
        // rejected.
        iprot.t();
        while (true) {
            km.d_2 field = iprot.f();
            if (field.b == (byte) 0) {
                iprot.u();
                // Runs only after the whole struct has been consumed.
                validate();
                return;
            }
            switch (field.c) {
                case (short) 1:
                    if (field.b == (byte) 11) {
                        this.source = iprot.s();
                        break;
                    }
                    km.k_2.a(iprot, field.b);
                    break;
                case (short) 2:
                    if (field.b == (byte) 11) {
                        this.metadata = iprot.s();
                        break;
                    }
                    km.k_2.a(iprot, field.b);
                    break;
                case (short) 3:
                    if (field.b == (byte) 11) {
                        this.extra = iprot.s();
                        break;
                    }
                    km.k_2.a(iprot, field.b);
                    break;
                default:
                    km.k_2.a(iprot, field.b);
                    break;
            }
            iprot.g();
        }
    }

    public void validate() throws TException {
    }

    @Override
    public void a(km.i_2 oprot) throws TException {
        // Runs before any bytes are written. Null fields produce no field header at all.
        validate();
        oprot.K(new km.m_2("SimplePlayerMediaInfo"));
        if (this.source != null) {
            oprot.x(SOURCE_FIELD_DESC);
            oprot.J(this.source);
            oprot.y();
        }
        if (this.metadata != null) {
            oprot.x(METADATA_FIELD_DESC);
            oprot.J(this.metadata);
            oprot.y();
        }
        if (this.extra != null) {
            oprot.x(EXTRA_FIELD_DESC);
            oprot.J(this.extra);
            oprot.y();
        }
        oprot.z();
        oprot.L();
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

    /**
     * Nulls print literally, e.g. "SimplePlayerMediaInfo(source:a, metadata:null, extra:null)".
     */
    public String toString() {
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

    public int hashCode() {
        return 0;
    }
}

/*
 * Represents a user record of three optional strings, userId, firstName and lastName, under field
 * ids 1 to 3, with Thrift encoding, value equality, hashing and a text form. write and read frame
 * the field traffic with validate calls. Fields are written only when non-null and read only when
 * the wire type is STRING. equals delegates to isEqualTo, and hashCode mixes the same
 * presence-then-value sequence, so instances that compare equal also hash alike.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class UserInfo implements thrift.ThriftStruct, Serializable
{
    /**
     * Field ids here must match the case labels in read; all three are STRING-typed.
     */
    private static final TField USER_ID_FIELD;
    private static final TField FIRST_NAME_FIELD;
    private static final TField LAST_NAME_FIELD;
    
    public String userId;
    public String firstName;
    public String lastName;
    
    static {
        USER_ID_FIELD = new TField("userId", TType.STRING, (short)1);
        FIRST_NAME_FIELD = new TField("firstName", TType.STRING, (short)2);
        LAST_NAME_FIELD = new TField("lastName", TType.STRING, (short)3);
    }
    
    // Writes this struct to the protocol.
    @Override
    public void write(final TProtocol oprot) throws TException {
        // validate runs before any byte is written, and again in read only after the whole struct has
        // been read.
        this.validate();
        oprot.writeStructBegin(new TStruct("UserInfo"));
        // A null userId is omitted, so the reader leaves its own userId untouched.
        if (this.userId != null) {
            oprot.writeFieldBegin(UserInfo.USER_ID_FIELD);
            oprot.writeString(this.userId);
            oprot.writeFieldEnd();
        }
        if (this.firstName != null && this.firstName != null) {
            oprot.writeFieldBegin(UserInfo.FIRST_NAME_FIELD);
            oprot.writeString(this.firstName);
            oprot.writeFieldEnd();
        }
        if (this.lastName != null && this.lastName != null) {
            oprot.writeFieldBegin(UserInfo.LAST_NAME_FIELD);
            oprot.writeString(this.lastName);
            oprot.writeFieldEnd();
        }
        // The stop marker is written even when all three fields were null, giving an empty but
        // valid struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
    
    // Reads this struct from the protocol.
    @Override
    public void read(final TProtocol iprot) throws TException {
        // Fields are assigned as they arrive. A field missing from the stream keeps whatever value
        // this instance held before read.
        iprot.readStructBegin();
        while (true) {
            final TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1: {
                    if (field.type == TType.STRING) {
                        this.userId = iprot.readString();
                    }
                    else {
                        // A field 1 with a non-string type is skipped whole, so userId is not
                        // overwritten.
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                }
                case 2: {
                    if (field.type == TType.STRING) {
                        this.firstName = iprot.readString();
                    }
                    else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                }
                case 3: {
                    if (field.type == TType.STRING) {
                        this.lastName = iprot.readString();
                    }
                    else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                }
                default: {
                    // Unknown ids are skipped, so added fields from a sender do not break
                    // decoding.
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        this.validate();
    }
    
    /**
     * Compares field by field. A field null on both sides matches, a field null on only one side
     * fails, and otherwise String.equals decides. Example: (u1, null, L) against (u1, null, L) is
     * true, but against (u1, F, L) it fails at firstName.
     */
    public boolean isEqualTo(final UserInfo other) {
        if (other == null) {
            return false;
        }
        final boolean this_present_userId = this.userId != null;
        final boolean that_present_userId = other.userId != null;
        if (this_present_userId || that_present_userId) {
            if (!this_present_userId || !that_present_userId) {
                return false;
            }
            if (!this.userId.equals(other.userId)) {
                return false;
            }
        }
        final boolean this_present_firstName = this.firstName != null;
        final boolean that_present_firstName = other.firstName != null;
        if (this_present_firstName || that_present_firstName) {
            if (!this_present_firstName || !that_present_firstName) {
                return false;
            }
            if (!this.firstName.equals(other.firstName)) {
                return false;
            }
        }
        final boolean this_present_lastName = this.lastName != null;
        final boolean that_present_lastName = other.lastName != null;
        if (this_present_lastName || that_present_lastName) {
            if (!this_present_lastName || !that_present_lastName) {
                return false;
            }
            if (!this.lastName.equals(other.lastName)) {
                return false;
            }
        }
        return true;
    }
    
    public void validate() throws TException {
    }
    
    @Override
    public boolean equals(final Object that) {
        // The instanceof check also admits subclasses of UserInfo, which are then compared only on
        // these three fields.
        if (that == null) {
            return false;
        }
        if (that instanceof UserInfo) {
            return this.isEqualTo((UserInfo)that);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // A presence boolean is appended before each value. Equal instances, by isEqualTo,
        // therefore feed identical sequences to the builder and get the same hash.
        final HashCodeBuilder builder = new HashCodeBuilder();
        final boolean present_userId = this.userId != null;
        builder.append(present_userId);
        if (present_userId) {
            builder.append(this.userId);
        }
        final boolean present_firstName = this.firstName != null;
        builder.append(present_firstName);
        if (present_firstName) {
            builder.append(this.firstName);
        }
        final boolean present_lastName = this.lastName != null;
        builder.append(present_lastName);
        if (present_lastName) {
            builder.append(this.lastName);
        }
        return builder.toHashCode();
    }
    
    @Override
    public String toString() {
        // userId is always shown, as "null" when absent, while firstName and lastName appear only
        // when non-null. Example: userId "u1", firstName null, lastName "L" gives
        // UserInfo(userId:u1, lastName:L).
        final StringBuffer ret = new StringBuffer("UserInfo(");
        ret.append("userId:");
        if (this.userId == null) {
            ret.append("null");
        }
        else {
            ret.append(this.userId);
        }
        if (this.firstName != null) {
            ret.append(", ");
            ret.append("firstName:");
            if (this.firstName == null) {
                ret.append("null");
            }
            else {
                ret.append(this.firstName);
            }
        }
        if (this.lastName != null) {
            ret.append(", ");
            ret.append("lastName:");
            if (this.lastName == null) {
                ret.append("null");
            }
            else {
                ret.append(this.lastName);
            }
        }
        ret.append(")");
        return ret.toString();
    }
}

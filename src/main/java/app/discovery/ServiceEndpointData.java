/*
 * Describes one service on one device as three optional parts (a device snapshot, a service
 * description and a list of channel id strings) and converts them to and from a Thrift struct.
 * write() and read() both bracket their work with validate(), whose body is empty. equals(),
 * deepEquals() and hashCode() all treat a null field as a distinct state and compare or hash the
 * value only when it is present.
 */
package app.discovery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Describes a service available on a device
 */
public class ServiceEndpointData implements thrift.ThriftStruct, Serializable {

    /**
     * Field ids 1 to 3 and their type codes are shared by write() and read(). Changing one side alone
     * breaks the round trip.
     */
    private static final TField DEVICE_FIELD_DESC =
        new TField("device", TType.STRUCT, (short) 1);
    private static final TField SERVICE_DESCRIPTION_FIELD_DESC =
        new TField("serviceDescription", TType.STRUCT, (short) 2);
    private static final TField CHANNEL_IDS_FIELD_DESC =
        new TField("channelIds", TType.LIST, (short) 3);

    /**
     * Every field is public and may be null, and a null field is left off the wire.
     */
    public AccountSnapshot device;
    public ServiceInfo serviceDescription;
    public List<String> channelIds;

    /**
     * Leaves every field null; read() fills them from input.
     */
    public ServiceEndpointData() {
    }

    /**
     * Stores the given references as they are; the channelIds list is not copied, so later changes
     * to it show up on write.
     */
    public ServiceEndpointData(
        AccountSnapshot device,
        ServiceInfo serviceDescription,
        List<String> channelIds
    ) {
        this();
        this.device = device;
        this.serviceDescription = serviceDescription;
        this.channelIds = channelIds;
    }

    /**
     * These accessors return the stored reference, which may be null.
     */
    public AccountSnapshot getDevice() {
        return this.device;
    }

    public ServiceInfo getServiceDescription() {
        return this.serviceDescription;
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // validate() runs before anything is written, so a check added there can keep a partial
        // struct out of the stream.
        validate();

        oprot.writeStructBegin(new TStruct("ServiceEndpointData"));
        // Each field is written only when non-null, in id order 1, 2, 3, so an object with all
        // fields null writes just the stop marker.
        if (this.device != null) {
            oprot.writeFieldBegin(DEVICE_FIELD_DESC);
            this.device.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.serviceDescription != null) {
            oprot.writeFieldBegin(SERVICE_DESCRIPTION_FIELD_DESC);
            this.serviceDescription.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.channelIds != null) {
            oprot.writeFieldBegin(CHANNEL_IDS_FIELD_DESC);
            // The header declares string elements and the list size, and an empty list still
            // writes a header with size 0.
            oprot.writeListBegin(new TList(
                TType.STRING, this.channelIds.size()));
            for (String channelId : this.channelIds) {
                oprot.writeString(channelId);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Fields are matched by id, so they may arrive in any order. A repeated field overwrites the
     * earlier value. A field absent from the input keeps whatever this object already held,
     * because read() never clears fields.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        // The loop decodes field by field until the stop marker. Ids 1 to 3 are decoded, and any
        // other id is skipped along with its whole value, so the next readFieldBegin starts at a
        // field boundary.
        TField schemeField;
        iprot.readStructBegin();
        while (true) {
            schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // A field with the right id but a different type is skipped, so the previous
                    // value survives.
                    if (schemeField.type == TType.STRUCT) {
                        this.device = new AccountSnapshot();
                        this.device.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == TType.STRUCT) {
                        this.serviceDescription = new ServiceInfo();
                        this.serviceDescription.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == TType.LIST) {
                        {
                            // The header's count sizes the ArrayList and bounds the loop, so a
                            // header of (11, 3) reads three strings in order.
                            TList list = iprot.readListBegin();
                            this.channelIds = new ArrayList<String>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                String channelId;
                                channelId = iprot.readString();
                                this.channelIds.add(channelId);
                            }
                            iprot.readListEnd();
                        }
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        // Validation runs after the whole struct has been consumed, so the stream is already past
        // it even if a check fails.
        validate();
    }

    public void validate() throws TException {
        // no required fields to check
    }

    @Override
    public String toString() {
        // Prints every field, null or not, separated by commas; an object with all fields null
        // gives ServiceEndpointData(device:null, serviceDescription:null, channelIds:null).
        StringBuffer sb = new StringBuffer("ServiceEndpointData(");
        boolean first = true;
        sb.append("device:");
        if (this.device == null) {
            sb.append("null");
        } else {
            sb.append(this.device);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("serviceDescription:");
        if (this.serviceDescription == null) {
            sb.append("null");
        } else {
            sb.append(this.serviceDescription);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("channelIds:");
        if (this.channelIds == null) {
            sb.append("null");
        } else {
            sb.append(this.channelIds);
        }
        first = false;
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // A presence flag is appended before each value, so a null field and a present one feed
        // different inputs to the builder.
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_device = this.device != null;
        builder.append(present_device);
        if (present_device) {
            builder.append(this.device);
        }

        boolean present_serviceDescription = this.serviceDescription != null;
        builder.append(present_serviceDescription);
        if (present_serviceDescription) {
            builder.append(this.serviceDescription);
        }

        boolean present_channelIds = this.channelIds != null;
        builder.append(present_channelIds);
        if (present_channelIds) {
            builder.append(this.channelIds);
        }

        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object that) {
        // Null and objects of other types are unequal, while any ServiceEndpointData, including a
        // subclass, goes to deepEquals().
        if (that == null) {
            return false;
        }
        if (that instanceof ServiceEndpointData) {
            return this.deepEquals((ServiceEndpointData) that);
        }
        return false;
    }

    /**
     * Fields are compared in id order, and the first difference returns false.
     */
    public boolean deepEquals(ServiceEndpointData that) {
        if (that == null) {
            return false;
        }

        boolean this_present_device = this.device != null;
        boolean that_present_device = that.device != null;
        // Both null counts as equal and one null with one set is unequal; only when both are set
        // is the nested deepEquals() consulted.
        if (this_present_device || that_present_device) {
            if (!(this_present_device && that_present_device)) {
                return false;
            }
            if (!this.device.deepEquals(that.device)) {
                return false;
            }
        }

        boolean this_present_serviceDescription = this.serviceDescription != null;
        boolean that_present_serviceDescription = that.serviceDescription != null;
        if (this_present_serviceDescription || that_present_serviceDescription) {
            if (!(this_present_serviceDescription && that_present_serviceDescription)) {
                return false;
            }
            if (!this.serviceDescription.deepEquals(that.serviceDescription)) {
                return false;
            }
        }

        boolean this_present_channelIds = this.channelIds != null;
        boolean that_present_channelIds = that.channelIds != null;
        if (this_present_channelIds || that_present_channelIds) {
            if (!(this_present_channelIds && that_present_channelIds)) {
                return false;
            }
            // List.equals compares element by element in order, so the same ids in a different
            // order are unequal.
            if (!this.channelIds.equals(that.channelIds)) {
                return false;
            }
        }

        return true;
    }

}

package app.discovery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * Describes a service available on a device
 */
public class ServiceEndpointData implements jm.c_2, Serializable {

    /**
     * Field ids 1 to 3 and their type codes are shared by a() and b(). Changing one side alone
     * breaks the round trip.
     */
    private static final km.d_2 DEVICE_FIELD_DESC =
        new km.d_2("device", (byte) 12, (short) 1);
    private static final km.d_2 SERVICE_DESCRIPTION_FIELD_DESC =
        new km.d_2("serviceDescription", (byte) 12, (short) 2);
    private static final km.d_2 CHANNEL_IDS_FIELD_DESC =
        new km.d_2("channelIds", (byte) 15, (short) 3);

    public AccountSnapshot device;
    public ServiceInfo serviceDescription;
    public List<String> channelIds;

    /**
     * Leaves every field null; b() fills them from input.
     */
    public ServiceEndpointData() {
    }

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

    public AccountSnapshot getDevice() {
        return this.device;
    }

    public ServiceInfo getServiceDescription() {
        return this.serviceDescription;
    }

    /**
     * validate() runs before anything is written, so a failing check leaves no partial struct.
     * Null fields are left out, and the order is always device, serviceDescription, channelIds.
     */
    @Override
    public void a(km.i_2 oprot) throws TException {
        validate();

        oprot.K(new km.m_2("ServiceEndpointData"));
        if (this.device != null) {
            oprot.x(DEVICE_FIELD_DESC);
            this.device.a(oprot);
            oprot.y();
        }
        if (this.serviceDescription != null) {
            oprot.x(SERVICE_DESCRIPTION_FIELD_DESC);
            this.serviceDescription.a(oprot);
            oprot.y();
        }
        if (this.channelIds != null) {
            oprot.x(CHANNEL_IDS_FIELD_DESC);
            // The list header carries channelIds.size(), so the list must not change while it is
            // written.
            oprot.D(new km.f_2(
                (byte) 11, this.channelIds.size()));
            for (String channelId : this.channelIds) {
                oprot.J(channelId);
            }
            oprot.E();
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }

    /**
     * Fields are matched by id, so they may arrive in any order. A repeated field overwrites the
     * earlier value. A field absent from the input keeps whatever this object already held,
     * because b() never clears fields.
     */
    @Override
    public void b(km.i_2 iprot) throws TException {
        km.d_2 schemeField;
        iprot.t();
        while (true) {
            schemeField = iprot.f();
            if (schemeField.b == 0) {
                break;
            }
            switch (schemeField.c) {
                case 1:
                    if (schemeField.b == 12) {
                        this.device = new AccountSnapshot();
                        this.device.b(iprot);
                    } else {
                        km.k_2.a(iprot, schemeField.b);
                    }
                    break;
                case 2:
                    if (schemeField.b == 12) {
                        this.serviceDescription = new ServiceInfo();
                        this.serviceDescription.b(iprot);
                    } else {
                        km.k_2.a(iprot, schemeField.b);
                    }
                    break;
                case 3:
                    if (schemeField.b == 15) {
                        {
                            km.f_2 list = iprot.k();
                            this.channelIds = new ArrayList<String>(list.b);
                            for (int i = 0; i < list.b; ++i) {
                                String channelId;
                                channelId = iprot.s();
                                this.channelIds.add(channelId);
                            }
                            iprot.l();
                        }
                    } else {
                        km.k_2.a(iprot, schemeField.b);
                    }
                    break;
                default:
                    km.k_2.a(iprot, schemeField.b);
                    break;
            }
            iprot.g();
        }
        iprot.u();
        // Decoded objects pass the same check as written ones. validate() has no checks, so both
        // calls always pass.
        validate();
    }

    public void validate() throws TException {
        // no required fields to check
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("ServiceEndpointData(");
        // Every field is printed, null or not, and ", " always separates them. With nothing set
        // the result is "ServiceEndpointData(device:null, serviceDescription:null,
        // channelIds:null)".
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
        // A presence flag goes into the builder before each value, so a null field and a present
        // one contribute different inputs.
        jm.a_2 builder = new jm.a_2();
        boolean present_device = this.device != null;
        builder.i(present_device);
        if (present_device) {
            builder.g(this.device);
        }

        boolean present_serviceDescription = this.serviceDescription != null;
        builder.i(present_serviceDescription);
        if (present_serviceDescription) {
            builder.g(this.serviceDescription);
        }

        boolean present_channelIds = this.channelIds != null;
        builder.i(present_channelIds);
        if (present_channelIds) {
            builder.g(this.channelIds);
        }

        return builder.s();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        // Only ServiceEndpointData instances can be equal; the field comparison is in deepEquals.
        if (that instanceof ServiceEndpointData) {
            return this.deepEquals((ServiceEndpointData) that);
        }
        return false;
    }

    /**
     * Each field must be null on both sides, or present on both and equal. device and
     * serviceDescription use their own deepEquals. channelIds uses List.equals, which depends on
     * order: [a, b] differs from [b, a].
     */
    public boolean deepEquals(ServiceEndpointData that) {
        if (that == null) {
            return false;
        }

        boolean this_present_device = this.device != null;
        boolean that_present_device = that.device != null;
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
            if (!this.channelIds.equals(that.channelIds)) {
                return false;
            }
        }

        return true;
    }

}

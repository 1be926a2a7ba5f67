package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;

/**
 * Arguments of the getDeviceServices call; it has no fields.
 */
public final class GetDeviceServicesArgs implements Serializable {

    /**
     * The call defines no fields, so each incoming field goes to km.k_2.a and is dropped. The loop
     * ends at a type-0 field.
     */
    public void read(km.i_2 iprot) throws TException {
        iprot.t();
        while (true) {
            km.d_2 f = iprot.f();
            byte fieldType = f.b;
            if (fieldType == 0) {
                break;
            }

            km.k_2.a(iprot, fieldType);
            iprot.g();
        }
        iprot.u();
    }

    /**
     * Writes an empty struct: name header, then the closing calls.
     */
    public void write(km.i_2 oprot) throws TException {
        oprot.K(
            new km.m_2("getDeviceServices_args"));
        oprot.z();
        oprot.L();
    }
}

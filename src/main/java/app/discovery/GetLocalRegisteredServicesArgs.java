package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;

/**
 * Arguments of the getLocalRegisteredServices call; it has no fields.
 */
public final class GetLocalRegisteredServicesArgs implements Serializable {

    /**
     * Any field that arrives is handed to km.k_2.a and nothing is stored. Reading ends at the
     * first field of type 0.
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
     * Writes only the struct name header and the closing calls.
     */
    public void write(km.i_2 oprot) throws TException {
        oprot.K(
            new km.m_2("getLocalRegisteredServices_args"));
        oprot.z();
        oprot.L();
    }
}

package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;

/**
 * Result of the getDeviceServicesBySid call.
 */
public final class GetDeviceServicesBySidResult implements Serializable {

    private static final km.d_2 SUCCESS_FIELD_DESC =
        new km.d_2("success", (byte) 12, (short) 0);

    public DeviceServices success;

    /**
     * Only field id 0 with type 12 fills success, and a new DeviceServices replaces it each time
     * that field appears. Other ids and types go to km.k_2.a until a type-0 field ends the loop.
     */
    public void read(km.i_2 iprot) throws TException {
        iprot.t();
        while (true) {
            km.d_2 f = iprot.f();
            byte fieldType = f.b;
            if (fieldType == 0) {
                break;
            }

            if (f.c == 0) {
                if (fieldType == 12) {
                    this.success = new DeviceServices();
                    this.success.b(iprot);
                } else {
                    km.k_2.a(iprot, fieldType);
                }
            } else {
                km.k_2.a(iprot, fieldType);
            }
            iprot.g();
        }
        iprot.u();
    }

    /**
     * A null success leaves field 0 out, so a fresh reader keeps success null.
     */
    public void write(km.i_2 oprot) throws TException {
        oprot.K(
            new km.m_2("getDeviceServicesBySid_result"));
        if (this.success != null) {
            oprot.x(SUCCESS_FIELD_DESC);
            this.success.a(oprot);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }
}

package app.discovery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * Result of the getKnownDevices call.
 */
public final class GetKnownDevicesResult implements Serializable {

    private static final km.d_2 SUCCESS_FIELD_DESC =
        new km.d_2("success", (byte) 15, (short) 0);

    public List<AccountSnapshot> knownDevices;

    /**
     * Reads fields until one with type 0. Only field id 0 with type 15, the type
     * SUCCESS_FIELD_DESC declares, fills knownDevices. Any other id or type goes to km.k_2.a and
     * is not stored.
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
                if (fieldType == 15) {
                    {
                        km.f_2 list = iprot.k();
                        // Capacity comes from the received count. A negative count makes the
                        // ArrayList constructor throw IllegalArgumentException.
                        this.knownDevices = new ArrayList<AccountSnapshot>(list.b);
                        for (int i = 0; i < list.b; i++) {
                            AccountSnapshot element;
                            element = new AccountSnapshot();
                            element.b(iprot);
                            knownDevices.add(element);
                        }
                        iprot.l();
                    }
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
     * A null knownDevices leaves field 0 out, so a fresh reader keeps knownDevices null.
     */
    public void write(km.i_2 oprot) throws TException {
        oprot.K(
            new km.m_2("getKnownDevices_result"));
        if (this.knownDevices != null) {
            oprot.x(SUCCESS_FIELD_DESC);
            {
                oprot.D(new km.f_2(
                    (byte) 12, this.knownDevices.size()));
                for (AccountSnapshot device : this.knownDevices) {
                    device.a(oprot);
                }
                oprot.E();
            }
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }
}

package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;

/**
 * Result of the addRegistrarListener call; it has no fields.
 */
public final class AddRegistrarListenerResult implements Serializable {

    /**
     * The result carries no value. Any field that arrives is handed to km.k_2.a and ignored until
     * a type-0 field ends the struct.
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
     * Written even though empty, so the call still gets a result struct.
     */
    public void write(km.i_2 oprot) throws TException {
        oprot.K(
            new km.m_2("addRegistrarListener_result"));
        oprot.z();
        oprot.L();
    }
}

package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;

/**
 * Arguments of the addRegistrarListener call.
 */
public final class AddRegistrarListenerArgs implements Serializable {

    private static final km.d_2 LISTENER_FIELD_DESC =
        new km.d_2("listener", (byte) 12, (short) 1);

    public Callback listener;

    /**
     * No-arg form used before read(), which fills listener from the input.
     */
    public AddRegistrarListenerArgs() {
    }

    public AddRegistrarListenerArgs(
        Callback listener
    ) {
        this();
        this.listener = listener;
    }

    /**
     * Only field 1 with type 12 sets listener, as a new Callback each time. read() never clears
     * listener, so a missing field leaves any earlier value in place.
     */
    public void read(km.i_2 iprot) throws TException {
        iprot.t();
        while (true) {
            km.d_2 f = iprot.f();
            byte fieldType = f.b;
            if (fieldType == 0) {
                break;
            }

            if (f.c == 1) {
                if (fieldType == 12) {
                    this.listener = new Callback();
                    this.listener.b(iprot);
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
     * With no listener set, the struct goes out with no fields and a fresh reader keeps listener
     * null.
     */
    public void write(km.i_2 oprot) throws TException {
        oprot.K(
            new km.m_2("addRegistrarListener_args"));
        if (this.listener != null) {
            oprot.x(LISTENER_FIELD_DESC);
            this.listener.a(oprot);
            oprot.y();
        }
        oprot.z();
        oprot.L();
    }
}

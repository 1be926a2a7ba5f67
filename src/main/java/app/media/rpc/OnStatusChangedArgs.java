package app.media.rpc;

import java.io.Serializable;

import km.d_2;
import km.i_2;
import km.k_2;

import org.apache.thrift.TException;

/**
 * Arguments of an incoming onStatusChanged call; this class only reads them and has no write.
 */
public final class OnStatusChangedArgs implements Serializable {
  public OnStatusChangedArgs() {
  }

  private static final d_2 DEVICE_UUID_FIELD_DESC = new d_2("deviceUuid", (byte) 11, (short) 1);
  private static final d_2 STATUS_FIELD_DESC = new d_2("status", (byte) 12, (short) 2);
  private static final d_2 POSITION_FIELD_DESC = new d_2("position", (byte) 10, (short) 3);

  public String deviceUuid;
  public SimplePlayerStatus status;
  public long position;

  /**
   * Marks whether position arrived; deviceUuid and status use null to mean absent instead.
   */
  private boolean[] setFields = new boolean[1];

  public void read(i_2 iprot) throws TException {
    d_2 schemeField;
    iprot.t();
    while (true) {
      schemeField = iprot.f();
      // type 0 marks the end of the struct
      if (schemeField.b == 0) {
        break;
      }
      switch (schemeField.c) {
        case 1:
          if (schemeField.b == 11) {
            deviceUuid = iprot.s();
          } else {
            k_2.a(iprot, schemeField.b);
          }
          break;
        case 2:
          if (schemeField.b == 12) {
            // A new status object is built for each occurrence, so a duplicated status field keeps
            // only the last one.
            status = new SimplePlayerStatus();
            status.b(iprot);
          } else {
            k_2.a(iprot, schemeField.b);
          }
          break;
        case 3:
          if (schemeField.b == 10) {
            // A position of any other type is skipped, which leaves it at 0 and unmarked.
            position = iprot.j();setFields[0] = true;
          } else {
            k_2.a(iprot, schemeField.b);
          }
          break;
        default:
          k_2.a(iprot, schemeField.b);
          break;
      }
      iprot.g();
    }
    iprot.u();
  }
}

package app.media.rpc;

import com.amazon.whisperlink.service.fling.media.SimplePlayerException;

import java.io.Serializable;

import km.d_2;
import km.i_2;
import km.k_2;

import org.apache.thrift.TException;

/**
 * Reply of getStatus: field 0 is the status and field 1 the exception; whichever is absent stays
 * null.
 */
public final class GetStatusResult implements Serializable {
  public GetStatusResult() {
  }

  private static final d_2 SUCCESS_FIELD_DESC = new d_2("success", (byte) 12, (short) 0);
  private static final d_2 UE_FIELD_DESC = new d_2("ue", (byte) 12, (short) 1);

  public SimplePlayerStatus status;
  public SimplePlayerException exception;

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
        case 0:
          if (schemeField.b == 12) {
            // Each occurrence builds a new status, so a duplicated field keeps only the last one
            // read.
            status = new SimplePlayerStatus();
            status.b(iprot);
          } else {
            k_2.a(iprot, schemeField.b);
          }
          break;
        case 1:
          if (schemeField.b == 12) {
            exception = new SimplePlayerException();
            exception.b(iprot);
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

package app.media.rpc;

import com.amazon.whisperlink.service.fling.media.SimplePlayerException;

import java.io.Serializable;

import km.d_2;
import km.i_2;
import km.k_2;

import org.apache.thrift.TException;

/**
 * Reply of getPosition: field 0 is the position and field 1 the exception; setFields[0] tells a
 * received 0 from a missing position.
 */
public final class GetPositionResult implements Serializable {
  public GetPositionResult() {
  }

  private static final d_2 SUCCESS_FIELD_DESC = new d_2("success", (byte) 10, (short) 0);
  private static final d_2 UE_FIELD_DESC = new d_2("ue", (byte) 12, (short) 1);

  public long position;
  public SimplePlayerException exception;

  boolean[] setFields = new boolean[1];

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
          // A success field of any other type is skipped, which leaves position at 0 and unmarked.
          if (schemeField.b == 10) {
            position = iprot.j();setFields[0] = true;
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

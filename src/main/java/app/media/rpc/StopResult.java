package app.media.rpc;

import com.amazon.whisperlink.service.fling.media.SimplePlayerException;

import java.io.Serializable;

import km.d_2;
import km.i_2;
import km.k_2;

import org.apache.thrift.TException;

/**
 * Reply of stop: the only field is the exception, so a null exception after reading means none was
 * sent.
 */
public final class StopResult implements Serializable {
  public StopResult() {
  }

  private static final d_2 EXCEPTION_FIELD_DESC = new d_2("ue", (byte) 12, (short) 1);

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

package app.media.rpc;

import java.io.Serializable;

import km.d_2;
import km.i_2;
import km.k_2;

import org.apache.thrift.TException;

public final class AddStatusCallbackResult implements Serializable {
  public AddStatusCallbackResult() {
  }

  /**
   * This reply has no fields; anything found is skipped until the stop marker, so an empty reply
   * reads without error.
   */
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
        default:
          k_2.a(iprot, schemeField.b);
          break;
      }
      iprot.g();
    }
    iprot.u();
  }
}

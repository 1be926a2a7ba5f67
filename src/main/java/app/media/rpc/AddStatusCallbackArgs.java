package app.media.rpc;

import app.discovery.Callback;

import java.io.Serializable;

import km.d_2;
import km.i_2;
import km.m_2;

import org.apache.thrift.TException;

/**
 * Arguments of the addStatusCallback call; this class only writes them and has no read.
 */
public final class AddStatusCallbackArgs implements Serializable {
  public AddStatusCallbackArgs(Callback cb) {
    this.callback = cb;
  }

  private static final d_2 CALLBACK_FIELD_DESC = new d_2("cb", (byte) 12, (short) 1);

  public Callback callback;

  public void write(i_2 oprot) throws TException {
    oprot.K( new m_2("addStatusCallback_args"));
    // A null callback is left out entirely, so an empty struct is sent.
    if (callback != null) {
      oprot.x( CALLBACK_FIELD_DESC);
      this.callback.write(oprot);
      oprot.y();
    }
    oprot.z();
    oprot.L();
  }
}

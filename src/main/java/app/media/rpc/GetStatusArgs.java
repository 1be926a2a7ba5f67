package app.media.rpc;

import java.io.Serializable;

import km.i_2;
import km.m_2;

import org.apache.thrift.TException;

public final class GetStatusArgs implements Serializable {
  public GetStatusArgs() {
  }

  /**
   * This call has no arguments, so only an empty struct is written.
   */
  public void write(i_2 oprot) throws TException {
    oprot.K( new m_2("getStatus_args"));
    oprot.z();
    oprot.L();
  }
}

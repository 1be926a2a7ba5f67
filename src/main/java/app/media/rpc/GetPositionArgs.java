package app.media.rpc;

import java.io.Serializable;

import km.i_2;
import km.m_2;

import org.apache.thrift.TException;

public final class GetPositionArgs implements Serializable {
  public GetPositionArgs() {
  }

  /**
   * No arguments exist for this call; an empty struct is written.
   */
  public void write(i_2 oprot) throws TException {
    oprot.K( new m_2("getPosition_args"));
    oprot.z();
    oprot.L();
  }
}

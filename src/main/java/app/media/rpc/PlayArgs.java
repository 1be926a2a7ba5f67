package app.media.rpc;

import java.io.Serializable;

import km.i_2;
import km.m_2;

import org.apache.thrift.TException;

public final class PlayArgs implements Serializable {
  public PlayArgs() {
  }

  /**
   * Play takes no arguments, so an empty struct is written.
   */
  public void write(i_2 oprot) throws TException {
    oprot.K( new m_2("play_args"));
    oprot.z();
    oprot.L();
  }
}

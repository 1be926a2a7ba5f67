package app.media.rpc;

import java.io.Serializable;

import km.d_2;
import km.i_2;
import km.m_2;

import org.apache.thrift.TException;

public final class SeekArgs implements Serializable {
  /**
   * Position is always written, so the constructor marks it set; a null mode is simply left out of
   * the message.
   */
  public SeekArgs(SeekMode mode, long positionMilliseconds) {
    this.mode = mode;
    this.positionMilliseconds = positionMilliseconds;
    this.setFields[0] = true;
  }

  private static final d_2 SEEK_MODE_FIELD_DESC = new d_2("seekMode", (byte) 8, (short) 1);
  private static final d_2 POSITION_MILLISECONDS_FIELD_DESC = new d_2("positionMilliseconds", (byte) 10, (short) 2);

  public SeekMode mode;
  public long positionMilliseconds;
  private boolean[] setFields = new boolean[1];

  public void write(i_2 oprot) throws TException {
    oprot.K( new m_2("seek_args"));
    if (mode != null) {
      oprot.x( SEEK_MODE_FIELD_DESC);
      oprot.B( mode.getValue());
      oprot.y();
    }
    oprot.x( POSITION_MILLISECONDS_FIELD_DESC);
    oprot.C( positionMilliseconds);
    oprot.y();
    oprot.z();
    oprot.L();
  }
}

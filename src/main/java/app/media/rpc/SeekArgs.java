/*
 * Encodes the arguments of the seek call. Field 1 holds the mode as a 32-bit integer taken from
 * its getValue, and field 2 holds the target position in milliseconds as a 64-bit integer. Fields
 * are written in id order and then closed with the stop marker.
 */
package app.media.rpc;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import org.apache.thrift.TException;

public final class SeekArgs implements Serializable {
  public SeekArgs(SeekMode mode, long positionMilliseconds) {
    this.mode = mode;
    this.positionMilliseconds = positionMilliseconds;
    this.setFields[0] = true;
  }

  private static final TField SEEK_MODE_FIELD_DESC = new TField("seekMode", TType.I32, (short) 1);
  private static final TField POSITION_MILLISECONDS_FIELD_DESC = new TField("positionMilliseconds", TType.I64, (short) 2);

  public SeekMode mode;
  public long positionMilliseconds;
  private boolean[] setFields = new boolean[1];

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin( new TStruct("seek_args"));
    // A null mode omits field 1 while the position is always written, so SeekArgs(null, 5000)
    // encodes only field 2 with 5000.
    if (mode != null) {
      oprot.writeFieldBegin( SEEK_MODE_FIELD_DESC);
      oprot.writeI32( mode.getValue());
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin( POSITION_MILLISECONDS_FIELD_DESC);
    oprot.writeI64( positionMilliseconds);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}

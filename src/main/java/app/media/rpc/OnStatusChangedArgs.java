/*
 * Decodes the argument struct of the onStatusChanged notification: a device id string in field 1,
 * a player-status struct in field 2 and a position as a 64-bit integer in field 3.
 * StatusChangedProcessor reads this struct and passes the three values straight to its listener. A
 * field that is absent or has the wrong wire type keeps its default: null for the id and the
 * status, 0 for the position.
 */
package app.media.rpc;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

import org.apache.thrift.TException;

public final class OnStatusChangedArgs implements Serializable {
  public OnStatusChangedArgs() {
  }

  private static final TField DEVICE_UUID_FIELD_DESC = new TField("deviceUuid", TType.STRING, (short) 1);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRUCT, (short) 2);
  private static final TField POSITION_FIELD_DESC = new TField("position", TType.I64, (short) 3);

  public String deviceUuid;
  public SimplePlayerStatus status;
  public long position;

  /**
   * Index 0 is set once the position is read, which separates a real position of 0 from a missing
   * field.
   */
  private boolean[] setFields = new boolean[1];

  public void read(TProtocol iprot) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      // type 0 marks the end of the struct
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1:
          if (schemeField.type == TType.STRING) {
            deviceUuid = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == TType.STRUCT) {
            // Status decoding is delegated to SimplePlayerStatus.read, which also records whether
            // mute and volume were present.
            status = new SimplePlayerStatus();
            status.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == TType.I64) {
            // The position is taken as sent; there is no range check, so a negative value passes
            // through to the listener.
            position = iprot.readI64();setFields[0] = true;
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }
}

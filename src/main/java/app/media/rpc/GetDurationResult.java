/*
 * Decodes the reply of getDuration. Field 0 carries the duration as a 64-bit integer, and field 1
 * carries the exception struct reported on failure. read walks the fields until the stop marker,
 * fills whichever of the two arrive, and skips unknown ids or fields whose wire type does not
 * match. A reply that holds neither field leaves duration at 0 and exception null.
 */
package app.media.rpc;

import com.amazon.whisperlink.service.fling.media.SimplePlayerException;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

import org.apache.thrift.TException;

public final class GetDurationResult implements Serializable {
  public GetDurationResult() {
  }

  private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.I64, (short) 0);
  private static final TField UE_FIELD_DESC = new TField("ue", TType.STRUCT, (short) 1);

  public long duration;
  public SimplePlayerException exception;

  /**
   * Index 0 records that a duration was actually read, because duration holds 0 both when the
   * field is absent and when the peer sent 0.
   */
  boolean[] setFields = new boolean[1];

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
        case 0:
          // A field with id 0 but a different wire type is skipped, so duration keeps its default
          // and the flag stays false.
          if (schemeField.type == TType.I64) {
            duration = iprot.readI64();setFields[0] = true;
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 1:
          if (schemeField.type == TType.STRUCT) {
            exception = new SimplePlayerException();
            exception.read(iprot);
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

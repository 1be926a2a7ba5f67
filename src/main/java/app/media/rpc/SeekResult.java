/*
 * Decodes the reply of seek, whose only known field is the exception struct at id 1. A reply
 * without that field leaves exception null. Other ids and mismatched wire types are skipped until
 * the stop marker.
 */
package app.media.rpc;

import com.amazon.whisperlink.service.fling.media.SimplePlayerException;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

import org.apache.thrift.TException;

public final class SeekResult implements Serializable {
  public SeekResult() {
  }

  private static final TField EXCEPTION_FIELD_DESC = new TField("ue", TType.STRUCT, (short) 1);

  public SimplePlayerException exception;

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
          if (schemeField.type == TType.STRUCT) {
            // A fresh exception is built for each occurrence, so a repeated field 1 replaces the
            // earlier one.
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

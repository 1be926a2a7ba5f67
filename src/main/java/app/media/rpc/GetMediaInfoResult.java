/*
 * Decodes the reply of getMediaInfo. Field 0 carries the media-info struct, which is decoded by
 * its own read method, and field 1 carries the exception struct. read walks the fields until the
 * stop marker and skips unknown ids or mismatched wire types. A reply that holds only field 1
 * leaves mediaInfo null and sets exception.
 */
package app.media.rpc;

import com.amazon.whisperlink.service.fling.media.SimplePlayerException;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

import org.apache.thrift.TException;

public final class GetMediaInfoResult implements Serializable {
  public GetMediaInfoResult() {
  }

  private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short) 0);
  private static final TField UE_FIELD_DESC = new TField("ue", TType.STRUCT, (short) 1);

  /**
   * Stays null unless field 0 arrives with struct type; which of the two fields is non-null shows
   * whether the reply held a result or an error.
   */
  public SimplePlayerMediaInfo mediaInfo;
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
        case 0:
          if (schemeField.type == TType.STRUCT) {
            // A fresh instance is built for each occurrence, so a repeated field 0 replaces the
            // earlier value instead of merging with it.
            mediaInfo = new SimplePlayerMediaInfo();
            mediaInfo.read(iprot);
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

/*
 * Encodes the arguments of setMediaSource: the source string, a metadata JSON string, an autoplay
 * flag, a background-play flag and an info string, in ids 1 to 5. The constructor fills all five
 * values. write emits them in id order, sends the string fields only when they are non-null, and
 * always sends both boolean fields.
 */
package app.media.rpc;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import org.apache.thrift.TException;

public final class SetMediaSourceArgs implements Serializable {
  public SetMediaSourceArgs(String source, String metadataJson, boolean autoPlay, boolean playInBg, String info) {
    this.source = source;
    this.metadataJson = metadataJson;
    this.autoPlay = autoPlay;
    // Index 0 marks autoPlay and index 1 marks playInBg as supplied; only this constructor touches
    // the array, so both are always true.
    this.setFields[0] = true;
    this.playInBg = playInBg;
    this.setFields[1] = true;
    this.info = info;
  }

  private static final TField SOURCE_FIELD_DESC = new TField("source", TType.STRING, (short) 1);
  private static final TField METADATA_JSON_FIELD_DESC = new TField("metadataJson", TType.STRING, (short) 2);
  private static final TField AUTO_PLAY_FIELD_DESC = new TField("autoPlay", TType.BOOL, (short) 3);
  private static final TField PLAY_IN_BG_FIELD_DESC = new TField("playInBg", TType.BOOL, (short) 4);
  private static final TField INFO_FIELD_DESC = new TField("info", TType.STRING, (short) 5);

  public String source;
  public String metadataJson;
  public boolean autoPlay;
  public boolean playInBg;
  public String info;
  private boolean[] setFields = new boolean[2];

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin( new TStruct("setMediaSource_args"));
    // A null string omits its field rather than sending an empty string, and the same holds for
    // metadataJson and info below.
    if (source != null) {
      oprot.writeFieldBegin( SOURCE_FIELD_DESC);
      oprot.writeString( source);
      oprot.writeFieldEnd();
    }
    if (metadataJson != null) {
      oprot.writeFieldBegin( METADATA_JSON_FIELD_DESC);
      oprot.writeString( metadataJson);
      oprot.writeFieldEnd();
    }
    // The booleans are written unconditionally, so false is sent explicitly; for example, new
    // SetMediaSourceArgs(null, null, false, true, null) encodes only field 3 as false and field 4
    // as true.
    oprot.writeFieldBegin( AUTO_PLAY_FIELD_DESC);
    oprot.writeBool( autoPlay);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin( PLAY_IN_BG_FIELD_DESC);
    oprot.writeBool( playInBg);
    oprot.writeFieldEnd();
    if (info != null) {
      oprot.writeFieldBegin( INFO_FIELD_DESC);
      oprot.writeString( info);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}

package app.media.rpc;

import java.io.Serializable;

import km.d_2;
import km.i_2;
import km.m_2;

import org.apache.thrift.TException;

public final class SetMediaSourceArgs implements Serializable {
  /**
   * Both booleans are always written, so the constructor marks them set; null strings are left out
   * of the message.
   */
  public SetMediaSourceArgs(String source, String metadataJson, boolean autoPlay, boolean playInBg, String info) {
    this.source = source;
    this.metadataJson = metadataJson;
    this.autoPlay = autoPlay;
    this.setFields[0] = true;
    this.playInBg = playInBg;
    this.setFields[1] = true;
    this.info = info;
  }

  private static final d_2 SOURCE_FIELD_DESC = new d_2("source", (byte) 11, (short) 1);
  private static final d_2 METADATA_JSON_FIELD_DESC = new d_2("metadataJson", (byte) 11, (short) 2);
  private static final d_2 AUTO_PLAY_FIELD_DESC = new d_2("autoPlay", (byte) 2, (short) 3);
  private static final d_2 PLAY_IN_BG_FIELD_DESC = new d_2("playInBg", (byte) 2, (short) 4);
  private static final d_2 INFO_FIELD_DESC = new d_2("info", (byte) 11, (short) 5);

  public String source;
  public String metadataJson;
  public boolean autoPlay;
  public boolean playInBg;
  public String info;
  private boolean[] setFields = new boolean[2];

  /**
   * Fields go out in id order from 1 to 5; autoPlay and playInBg are sent even when false, unlike
   * null strings, which are skipped.
   */
  public void write(i_2 oprot) throws TException {
    oprot.K( new m_2("setMediaSource_args"));
    if (source != null) {
      oprot.x( SOURCE_FIELD_DESC);
      oprot.J( source);
      oprot.y();
    }
    if (metadataJson != null) {
      oprot.x( METADATA_JSON_FIELD_DESC);
      oprot.J( metadataJson);
      oprot.y();
    }
    oprot.x( AUTO_PLAY_FIELD_DESC);
    oprot.v( autoPlay);
    oprot.y();
    oprot.x( PLAY_IN_BG_FIELD_DESC);
    oprot.v( playInBg);
    oprot.y();
    if (info != null) {
      oprot.x( INFO_FIELD_DESC);
      oprot.J( info);
      oprot.y();
    }
    oprot.z();
    oprot.L();
  }
}

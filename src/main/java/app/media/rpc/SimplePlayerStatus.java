/*
 * Holds a player status: a state enum, a playback condition enum, an optional mute flag and an
 * optional volume level. It travels as a nested struct in getStatus replies and in onStatusChanged
 * notifications. read fills the fields from the wire and records which optional primitives
 * arrived. write emits only the fields that are present, so a decoded status re-encodes with the
 * same presence. deepEquals and toString follow the same presence flags, so an absent mute differs
 * from a mute of false.
 */
package app.media.rpc;

import java.io.Serializable;

import thrift.ThriftStruct;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import org.apache.thrift.TException;

public class SimplePlayerStatus implements ThriftStruct, Serializable {

  private static final TField STATE_FIELD_DESC = new TField("state", TType.I32, (short) 1);
  private static final TField CONDITION_FIELD_DESC = new TField("condition", TType.I32, (short) 2);
  private static final TField MUTE_FIELD_DESC = new TField("mute", TType.BOOL, (short) 3);
  private static final TField VOLUME_FIELD_DESC = new TField("volume", TType.DOUBLE, (short) 4);

  /**
   * The two enum fields use null to mean absent, while the primitive mute and volume depend on
   * setFields for that.
   */
  public PlayerStatus state;
  public PlaybackCondition condition;
  public boolean mute;
  public double volume;
  /**
   * Index 0 tracks mute and index 1 tracks volume; only read sets them, so a newly built instance
   * writes neither field.
   */
  private boolean[] setFields = new boolean[2];

  public SimplePlayerStatus() {
  }

  public PlaybackCondition getCondition() {
    return condition;
  }


  public boolean isMute() {
    return mute;
  }


  /**
   * The value from isMute counts only when this returns true; otherwise isMute reports the default
   * false.
   */
  public boolean isMuteSet() {
    return setFields[0];
  }

  public PlayerStatus getState() {
    return state;
  }


  public double getVolume() {
    return volume;
  }


  /**
   * The value from getVolume counts only when this returns true; otherwise it reports the default
   * 0.0.
   */
  public boolean isVolumeSet() {
    return setFields[1];
  }

  @Override
  public int hashCode() {
    // A constant hash stays consistent with deepEquals whatever the field values, though every
    // instance then shares one hash.
    return 0;
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    validate();
    oprot.writeStructBegin( new TStruct("SimplePlayerStatus"));
    if (state != null) {
      oprot.writeFieldBegin( STATE_FIELD_DESC);
      oprot.writeI32( state.getValue());
      oprot.writeFieldEnd();
    }
    if (condition != null) {
      oprot.writeFieldBegin( CONDITION_FIELD_DESC);
      oprot.writeI32( condition.getValue());
      oprot.writeFieldEnd();
    }
    if (setFields[0]) {
      oprot.writeFieldBegin( MUTE_FIELD_DESC);
      oprot.writeBool( mute);
      oprot.writeFieldEnd();
    }
    if (setFields[1]) {
      oprot.writeFieldBegin( VOLUME_FIELD_DESC);
      oprot.writeDouble( volume);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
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
          if (schemeField.type == TType.I32) {
            // The raw integer is converted through PlayerStatus.forValue before it is stored.
            state = PlayerStatus.forValue(iprot.readI32());
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == TType.I32) {
            // fromValue yields null for values outside 0 to 5, so an unknown condition reads as
            // absent and is not written back.
            condition = PlaybackCondition.fromValue(iprot.readI32());
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == TType.BOOL) {
            // The flag is raised only alongside a successful typed read, so a mute field with a
            // wrong wire type is skipped and stays unset.
            mute = iprot.readBool();setFields[0] = true;
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if (schemeField.type == TType.DOUBLE) {
            volume = iprot.readDouble();setFields[1] = true;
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
    // validate runs after the stop marker, so it sees the fully decoded struct.
    validate();
  }

  /**
   * Performs a deep equality check on another SimplePlayerStatus object.
   * @param that the other SimplePlayerStatus object
   * @return true if the objects are equal, false otherwise.
   */
  public boolean deepEquals(SimplePlayerStatus that) {
    if (that == null)
      return false;


    // Presence must match before values are compared; once unequal flags have returned, the
    // following || condition can be true only when both are present.
    boolean this_present_state = this.state != null;
    boolean that_present_state = that.state != null;
    if (this_present_state != that_present_state)
      return false;
    if (this_present_state || that_present_state) {
      if ( ! this.state.equals(that.state))
        return false;
    }
    boolean this_present_condition = this.condition != null;
    boolean that_present_condition = that.condition != null;
    if (this_present_condition != that_present_condition)
      return false;
    if (this_present_condition || that_present_condition) {
      // PlaybackCondition defines no equals, so this compares identity, which works because
      // fromValue returns shared constants.
      if ( ! this.condition.equals(that.condition))
        return false;
    }
    boolean this_present_mute = setFields[0];
    boolean that_present_mute = that.setFields[0];
    if (this_present_mute != that_present_mute)
      return false;
    if (this_present_mute || that_present_mute) {
      // An unset mute on both sides is treated as equal even if the raw fields differ, because
      // they are compared only when flagged.
      if ( ! (this.mute == that.mute))
        return false;
    }
    boolean this_present_volume = setFields[1];
    boolean that_present_volume = that.setFields[1];
    if (this_present_volume != that_present_volume)
      return false;
    if (this_present_volume || that_present_volume) {
      // Primitive == on doubles means a NaN volume makes a status unequal even to itself, while
      // 0.0 and -0.0 compare equal.
      if ( ! (this.volume == that.volume))
        return false;
    }
    return true;
  }

  /**
   * Has an empty body, so write and read accept any mix of present and absent fields.
   */
  public void validate() throws TException {
  }

  @Override
  public String toString() {
    // A new instance prints "SimplePlayerStatus(state:null, condition:null)"; after read sets mute
    // to true, ", mute:true" is appended before the closing parenthesis.
    StringBuffer sb = new StringBuffer("SimplePlayerStatus(");
    sb.append("state:");
    if (this.state == null) {
      sb.append("null");
    } else {
      sb.append(this.state);
    }
    sb.append(", ");
    sb.append("condition:");
    if (this.condition == null) {
      sb.append("null");
    } else {
      // PlaybackCondition has no toString of its own, so the condition prints in Object's default
      // form.
      sb.append(this.condition);
    }
    if (setFields[0]) {
      sb.append(", ");
      sb.append("mute:");
      sb.append(this.mute);
    }
    if (setFields[1]) {
      sb.append(", ");
      sb.append("volume:");
      sb.append(this.volume);
    }
    sb.append(")");
    return sb.toString();
  }

  @Override
  public boolean equals(Object other) {
    if (other == null) {
      return false;
    }
    if (other instanceof SimplePlayerStatus) {
      // Any subclass instance also passes the instanceof test and is compared by deepEquals on the
      // shared fields.
      return deepEquals((SimplePlayerStatus)other);
    } else {
      return false;
    }
  }
}

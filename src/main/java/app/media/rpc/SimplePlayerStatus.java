package app.media.rpc;

import java.io.Serializable;

import jm.c_2;
import km.d_2;
import km.i_2;
import km.k_2;
import km.m_2;

import org.apache.thrift.TException;

/**
 * Player status with four optional fields; mute and volume are primitives, so setFields records
 * whether each was actually given.
 */
public class SimplePlayerStatus implements c_2, Serializable {

  private static final d_2 STATE_FIELD_DESC = new d_2("state", (byte) 8, (short) 1);
  private static final d_2 CONDITION_FIELD_DESC = new d_2("condition", (byte) 8, (short) 2);
  private static final d_2 MUTE_FIELD_DESC = new d_2("mute", (byte) 2, (short) 3);
  private static final d_2 VOLUME_FIELD_DESC = new d_2("volume", (byte) 4, (short) 4);

  public PlayerStatus state;
  public PlaybackCondition condition;
  public boolean mute;
  public double volume;
  /**
   * Index 0 tracks mute and index 1 tracks volume; only b sets them, so a newly built instance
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


  public boolean isMuteSet() {
    return setFields[0];
  }

  public PlayerStatus getState() {
    return state;
  }


  public double getVolume() {
    return volume;
  }


  public boolean isVolumeSet() {
    return setFields[1];
  }

  /**
   * Every instance hashes to 0, which keeps hashCode consistent with equals no matter which fields
   * are set.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Writes state and condition only when non-null, and mute and volume only when marked set;
   * absent fields are simply omitted from the struct.
   */
  @Override
  public void a(i_2 oprot) throws TException {
    validate();
    oprot.K( new m_2("SimplePlayerStatus"));
    if (state != null) {
      oprot.x( STATE_FIELD_DESC);
      oprot.B( state.getValue());
      oprot.y();
    }
    if (condition != null) {
      oprot.x( CONDITION_FIELD_DESC);
      oprot.B( condition.getValue());
      oprot.y();
    }
    if (setFields[0]) {
      oprot.x( MUTE_FIELD_DESC);
      oprot.v( mute);
      oprot.y();
    }
    if (setFields[1]) {
      oprot.x( VOLUME_FIELD_DESC);
      oprot.w( volume);
      oprot.y();
    }
    oprot.z();
    oprot.L();
  }

  /**
   * Reads fields until the type-0 stop marker; an unknown id, or a known id with an unexpected
   * type, is skipped rather than rejected.
   */
  @Override
  public void b(i_2 iprot) throws TException {
    d_2 schemeField;
    iprot.t();
    while (true) {
      schemeField = iprot.f();
      // type 0 marks the end of the struct
      if (schemeField.b == 0) {
        break;
      }
      switch (schemeField.c) {
        case 1:
          if (schemeField.b == 8) {
            state = PlayerStatus.forValue(iprot.i());
          } else {
            k_2.a(iprot, schemeField.b);
          }
          break;
        case 2:
          if (schemeField.b == 8) {
            // fromValue gives null for numbers outside 0 to 5, so such a condition ends up absent
            // and is not written back.
            condition = PlaybackCondition.fromValue(iprot.i());
          } else {
            k_2.a(iprot, schemeField.b);
          }
          break;
        case 3:
          if (schemeField.b == 2) {
            // Setting the flag with the value lets write and deepEquals tell a received false from
            // a missing field.
            mute = iprot.c();setFields[0] = true;
          } else {
            k_2.a(iprot, schemeField.b);
          }
          break;
        case 4:
          if (schemeField.b == 4) {
            volume = iprot.e();setFields[1] = true;
          } else {
            k_2.a(iprot, schemeField.b);
          }
          break;
        default:
          k_2.a(iprot, schemeField.b);
          break;
      }
      iprot.g();
    }
    iprot.u();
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
      if ( ! this.condition.equals(that.condition))
        return false;
    }
    // Mute and volume count as equal when both are unset, even if their stored values differ.
    boolean this_present_mute = setFields[0];
    boolean that_present_mute = that.setFields[0];
    if (this_present_mute != that_present_mute)
      return false;
    if (this_present_mute || that_present_mute) {
      if ( ! (this.mute == that.mute))
        return false;
    }
    boolean this_present_volume = setFields[1];
    boolean that_present_volume = that.setFields[1];
    if (this_present_volume != that_present_volume)
      return false;
    if (this_present_volume || that_present_volume) {
      if ( ! (this.volume == that.volume))
        return false;
    }
    return true;
  }

  public void validate() throws TException {
  }

  @Override
  public String toString() {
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
      sb.append(this.condition);
    }
    // Unset mute and volume are dropped from the text, while a null state or condition prints as
    // null.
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
      return deepEquals((SimplePlayerStatus)other);
    } else {
      return false;
    }
  }
}

/*
 * Represents the six wire values 0 through 5 as shared singleton instances.
 * SimplePlayerStatus.read converts its condition field through fromValue, and its write encodes
 * the condition back through getValue.
 */
package app.media.rpc;

import java.io.Serializable;

import thrift.ThriftEnum;

public class PlaybackCondition implements ThriftEnum, Serializable {

  public static final PlaybackCondition VALUE_0 = new PlaybackCondition(0);
  public static final PlaybackCondition VALUE_1 = new PlaybackCondition(1);
  public static final PlaybackCondition VALUE_2 = new PlaybackCondition(2);
  public static final PlaybackCondition VALUE_3 = new PlaybackCondition(3);
  public static final PlaybackCondition VALUE_4 = new PlaybackCondition(4);
  public static final PlaybackCondition VALUE_5 = new PlaybackCondition(5);

  public static PlaybackCondition fromValue(int value) {
    switch (value) {
      case 0:
        return VALUE_0;
      case 1:
        return VALUE_1;
      case 2:
        return VALUE_2;
      case 3:
        return VALUE_3;
      case 4:
        return VALUE_4;
      case 5:
        return VALUE_5;
      default:
        // Values outside 0 to 5 return null; a status decoded with such a condition therefore ends
        // with condition null and later writes no condition field.
        return null;
    }
  }

  /**
   * No equals is defined, so instances compare by identity; that works because fromValue always
   * hands out the same constants.
   */
  private final int value;

  private PlaybackCondition(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}

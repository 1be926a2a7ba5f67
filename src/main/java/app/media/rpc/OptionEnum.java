/*
 * Represents the fixed wire values 0, 1 and 2 as shared singleton instances. fromValue maps an
 * integer back to its instance, and getValue gives the integer to encode.
 */
package app.media.rpc;

import java.io.Serializable;

import thrift.ThriftEnum;

public class OptionEnum implements ThriftEnum, Serializable {

  public static final OptionEnum VALUE_0 = new OptionEnum(0);
  public static final OptionEnum VALUE_1 = new OptionEnum(1);
  public static final OptionEnum VALUE_2 = new OptionEnum(2);

  public static OptionEnum fromValue(int value) {
    switch (value) {
      case 0:
        return VALUE_0;
      case 1:
        return VALUE_1;
      case 2:
        return VALUE_2;
      default:
        // Any other integer yields null, so callers must handle an unknown value.
        return null;
    }
  }

  private final int value;

  private OptionEnum(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}

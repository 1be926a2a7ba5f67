/*
 * Wraps an int code behind a private constructor; getValue returns that code, for example 4 for
 * WHISPER_CAST_DISPLAY.
 */
package app.discovery;

/**
 * Device types as AccountSnapshot.type carries them.
 */
public class DeviceType
  implements thrift.ThriftEnum, java.io.Serializable
{
  public static final DeviceType WHISPER_CAST_DISPLAY = new DeviceType(4);

  private final int value;

  private DeviceType(int value)
  {
    this.value = value; }

  @Override
  public int getValue() {
    return this.value;
  }
}

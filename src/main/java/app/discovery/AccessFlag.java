package app.discovery;

/**
 * Who may reach a service, as bits of ServiceInfo.accessFlag: LOCAL_ONLY keeps a service on its
 * own device; the others open it to other devices, TRUSTED to known callers only.
 */
public class AccessFlag
  implements thrift.ThriftEnum, java.io.Serializable
{
  public static final AccessFlag LOCAL_ONLY = new AccessFlag(1);
  public static final AccessFlag DEFAULT = new AccessFlag(2);
  public static final AccessFlag PUBLIC = new AccessFlag(4);
  public static final AccessFlag TRUSTED = new AccessFlag(8);

  private final int value;

  private AccessFlag(int value)
  {
    this.value = value; }

  @Override
  public int getValue() {
    return this.value;
  }
}

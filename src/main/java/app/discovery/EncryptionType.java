/*
 * Defines a fixed set of named encryption levels, each wrapping an int that getValue exposes for
 * Thrift's enum handling. The private constructor keeps code outside the class from making new
 * values, and findByName maps a constant's exact name back to its instance.
 */
package app.discovery;

public class EncryptionType
  implements thrift.ThriftEnum, java.io.Serializable
{
  public static final EncryptionType NO_ENCRYPTION = new EncryptionType(0);
  public static final EncryptionType EXTERNAL_ENCRYPTION = new EncryptionType(1);
  public static final EncryptionType SERVICE_ENCRYPTION = new EncryptionType(2);
  public static final EncryptionType INTERNAL_ENCRYPTION = new EncryptionType(4);
  public static final EncryptionType AUTHENTICATED = new EncryptionType(8);
  /**
   * Its value 9 equals AUTHENTICATED's 8 plus EXTERNAL_ENCRYPTION's 1.
   */
  public static final EncryptionType AUTHENTICATED_EXTERNAL_ENCRYPTION = new EncryptionType(9);

  private final int value;

  private EncryptionType(int value)
  {
    this.value = value; }

  @Override
  public int getValue() {
    return this.value;
  }

  /**
   * Matching is exact and case-sensitive, so an unknown name, a lowercase name or null returns
   * null rather than throwing.
   */
  public static EncryptionType findByName(String name) {
    if ("NO_ENCRYPTION".equals(name))
      return NO_ENCRYPTION;
    if ("EXTERNAL_ENCRYPTION".equals(name))
      return EXTERNAL_ENCRYPTION;
    if ("SERVICE_ENCRYPTION".equals(name))
      return SERVICE_ENCRYPTION;
    if ("INTERNAL_ENCRYPTION".equals(name))
      return INTERNAL_ENCRYPTION;
    if ("AUTHENTICATED".equals(name))
      return AUTHENTICATED;
    if ("AUTHENTICATED_EXTERNAL_ENCRYPTION".equals(name)) {
      return AUTHENTICATED_EXTERNAL_ENCRYPTION;
    }
    return null;
  }
}

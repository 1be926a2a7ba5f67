/*
 * Models a network route as a Thrift struct with four optional strings and two optional int ports,
 * each under a fixed field id from 1 to 6. Strings count as present when non-null, while the
 * ports, being primitives, rely on the setFields flags that the port setters and read turn on.
 * write, read, isEqualTo, hashCode and toString all apply that same presence rule, so a port value
 * whose flag is off is never serialized, compared, hashed or printed. deepCopy goes through the
 * copy constructor.
 */
package app.discovery;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

public class Route implements thrift.ThriftStruct, java.io.Serializable
{
  // [0]: unsecurePort is set, [1]: securePort is set
  private boolean[] setFields = new boolean[2];
  /**
   * Each descriptor gives the name, wire type and id written before a value; read matches on the
   * id alone and then checks the type, so data written under one id is not read back under
   * another.
   */
  private static final org.apache.thrift.protocol.TField hardwareAddrField = new org.apache.thrift.protocol.TField("hardwareAddr", TType.STRING, (short)1);

  private static final org.apache.thrift.protocol.TField ipv4Field = new org.apache.thrift.protocol.TField("ipv4", TType.STRING, (short)2);

  private static final org.apache.thrift.protocol.TField ipv6Field = new org.apache.thrift.protocol.TField("ipv6", TType.STRING, (short)3);

  private static final org.apache.thrift.protocol.TField uriField = new org.apache.thrift.protocol.TField("uri", TType.STRING, (short)4);

  private static final org.apache.thrift.protocol.TField unsecurePortField = new org.apache.thrift.protocol.TField("unsecurePort", TType.I32, (short)5);

  private static final org.apache.thrift.protocol.TField securePortField = new org.apache.thrift.protocol.TField("securePort", TType.I32, (short)6);

  public String hardwareAddr;
  public String ipv4;
  public String ipv6;
  public String uri;
  /**
   * The ports default to 0, so 0 alone cannot mark a port absent; assigning these public fields
   * directly also leaves their setFields flag off, so such a value is ignored by write and by
   * comparisons.
   */
  public int unsecurePort;
  public int securePort;

  public Route() {
  }

  @Override
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws TException
  {
    // validate has an empty body, so this call never throws and write accepts any combination of
    // present fields.
    validate();

    org.apache.thrift.protocol.TStruct struct = new org.apache.thrift.protocol.TStruct("Route");
    oprot.writeStructBegin(struct);
    if ((this.hardwareAddr != null) && (this.hardwareAddr != null))
    {
      oprot.writeFieldBegin(hardwareAddrField);
      oprot.writeString(this.hardwareAddr);
      oprot.writeFieldEnd();
    }
    if ((this.ipv4 != null) && (this.ipv4 != null))
    {
      oprot.writeFieldBegin(ipv4Field);
      oprot.writeString(this.ipv4);
      oprot.writeFieldEnd();
    }
    if ((this.ipv6 != null) && (ipv6 != null))
    {
      oprot.writeFieldBegin(ipv6Field);
      oprot.writeString(ipv6);
      oprot.writeFieldEnd();
    }
    if ((this.uri != null) && (this.uri != null))
    {
      oprot.writeFieldBegin(uriField);
      oprot.writeString(this.uri);
      oprot.writeFieldEnd();
    }
    // Ports are written only when flagged, so a port explicitly set to 0 is sent while a never-set
    // port is left out: after new Route() and setSecurePort(0), field 6 with value 0 is the only
    // port written.
    if (this.setFields[0])
    {
      oprot.writeFieldBegin(unsecurePortField);
      oprot.writeI32(this.unsecurePort);
      oprot.writeFieldEnd();
    }
    if (this.setFields[1])
    {
      oprot.writeFieldBegin(securePortField);
      oprot.writeI32(this.securePort);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws TException
  {
    // Fields absent from the input keep whatever this object held before, since read never resets
    // them; reading into a reused Route can therefore mix old and new values.
    iprot.readStructBegin();
    while (true)
    {
      org.apache.thrift.protocol.TField field = iprot.readFieldBegin();

      // The loop runs until the stop marker; an unknown id falls to the default branch and a known
      // id with the wrong wire type is skipped as well, so neither ends the read.
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id)
      {
      case 1:
        if (field.type == TType.STRING)
        {
          this.hardwareAddr = iprot.readString();
        }
        else
        {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 2:
        if (field.type == TType.STRING)
        {
          this.ipv4 = iprot.readString();
        }
        else
        {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 3:
        if (field.type == TType.STRING)
        {
          this.ipv6 = iprot.readString();
        }
        else
        {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 4:
        if (field.type == TType.STRING)
        {
          this.uri = iprot.readString();
        }
        else
        {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 5:
        if (field.type == TType.I32)
        {
          this.unsecurePort = iprot.readI32();
          // Turning the flag on here is what makes a received port, even one with value 0, count
          // as present for write, equality and hashing.
          this.setFields[0] = true;
        }
        else
        {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 6:
        if (field.type == TType.I32)
        {
          this.securePort = iprot.readI32();
          this.setFields[1] = true;
        }
        else
        {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      default:
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    validate();
  }

  /**
   * Strings are immutable, so sharing their references is enough; the copy gets its own setFields
   * array, and changing its flags leaves the source untouched.
   */
  public Route deepCopy()
  {
    return new Route(this);
  }

  /**
   * Each field is compared by presence first: both absent is a match, exactly one present returns
   * false, and both present compares values. For ports, presence means the setFields flag, so two
   * routes whose unsecurePort flags are both off match on that field even if one holds 5 by direct
   * assignment and the other holds 0.
   */
  public boolean isEqualTo(Route that)
  {
    if (that == null) {
      return false;
    }
    boolean this_present_hardwareAddr = this.hardwareAddr != null;
    boolean that_present_hardwareAddr = that.hardwareAddr != null;
    if ((this_present_hardwareAddr) || (that_present_hardwareAddr)) {
      if ((!this_present_hardwareAddr) || (!that_present_hardwareAddr)) {
        return false;
      }
      if (!this.hardwareAddr.equals(that.hardwareAddr)) {
        return false;
      }
    }
    boolean this_present_ipv4 = this.ipv4 != null;
    boolean that_present_ipv4 = that.ipv4 != null;
    if ((this_present_ipv4) || (that_present_ipv4)) {
      if ((!this_present_ipv4) || (!that_present_ipv4)) {
        return false;
      }
      if (!this.ipv4.equals(that.ipv4)) {
        return false;
      }
    }
    boolean this_present_ipv6 = this.ipv6 != null;
    boolean that_present_ipv6 = that.ipv6 != null;
    if ((this_present_ipv6) || (that_present_ipv6)) {
      if ((!this_present_ipv6) || (!that_present_ipv6)) {
        return false;
      }
      if (!this.ipv6.equals(that.ipv6)) {
        return false;
      }
    }
    boolean this_present_uri = this.uri != null;
    boolean that_present_uri = that.uri != null;
    if ((this_present_uri) || (that_present_uri)) {
      if ((!this_present_uri) || (!that_present_uri)) {
        return false;
      }
      if (!this.uri.equals(that.uri)) {
        return false;
      }
    }
    boolean this_present_unsecurePort = this.setFields[0] != false;
    boolean that_present_unsecurePort = that.setFields[0] != false;
    if ((this_present_unsecurePort) || (that_present_unsecurePort)) {
      if ((!this_present_unsecurePort) || (!that_present_unsecurePort)) {
        return false;
      }
      if (this.unsecurePort != that.unsecurePort) {
        return false;
      }
    }
    boolean this_present_securePort = this.setFields[1] != false;
    boolean that_present_securePort = that.setFields[1] != false;
    if ((this_present_securePort) || (that_present_securePort)) {
      if ((!this_present_securePort) || (!that_present_securePort)) {
        return false;
      }
      if (this.securePort != that.securePort) {
        return false;
      }
    }return true;
  }

  @Override
  public boolean equals(Object that) {
    // null and any non-Route object return false; a Route goes through isEqualTo.
    if (that == null)
      return false;
    if ((that instanceof Route)) {
      return isEqualTo((Route)that);
    }
    return false;
  }

  public String getHardwareAddr()
  {
    return this.hardwareAddr;
  }

  public String getIpv4()
  {
    return this.ipv4;
  }

  /**
   * Returns the stored int even when the port was never set, in which case it is 0 unless assigned
   * directly; isSetSecurePort tells the two cases apart.
   */
  public int getSecurePort()
  {
    return this.securePort;
  }

  @Override
  public int hashCode()
  {
    // Appends each field's presence flag and adds the value only when present, mirroring isEqualTo
    // so that equal routes produce equal hashes.
    org.apache.commons.lang3.builder.HashCodeBuilder builder = new org.apache.commons.lang3.builder.HashCodeBuilder();

    boolean present_hardwareAddr = this.hardwareAddr != null;
    builder.append(present_hardwareAddr);
    if (present_hardwareAddr) {
      builder.append(this.hardwareAddr);
    }
    boolean present_ipv4 = this.ipv4 != null;
    builder.append(present_ipv4);
    if (present_ipv4) {
      builder.append(this.ipv4);
    }
    boolean present_ipv6 = this.ipv6 != null;
    builder.append(present_ipv6);
    if (present_ipv6) {
      builder.append(this.ipv6);
    }
    boolean present_uri = this.uri != null;
    builder.append(present_uri);
    if (present_uri) {
      builder.append(this.uri);
    }
    boolean present_unsecurePort = this.setFields[0] != false;
    builder.append(present_unsecurePort);
    if (present_unsecurePort) {
      builder.append(this.unsecurePort);
    }
    boolean present_securePort = this.setFields[1] != false;
    builder.append(present_securePort);
    if (present_securePort) {
      builder.append(this.securePort);
    }
    return builder.toHashCode();
  }

  public int getUnsecurePort()
  {
    return this.unsecurePort;
  }

  public String getUri()
  {
    return this.uri;
  }

  /**
   * Presence of ipv4 is just non-null, so setIpv4(null) makes it unset.
   */
  public boolean isSetIpv4()
  {
    return this.ipv4 != null;
  }

  public boolean isSetSecurePort()
  {
    return this.setFields[1];
  }

  public boolean isSetUnsecurePort()
  {
    return this.setFields[0];
  }

  public void setHardwareAddr(String hardwareAddr)
  {
    this.hardwareAddr = hardwareAddr;
  }

  public void setIpv4(String ipv4)
  {
    this.ipv4 = ipv4;
  }

  public void setIpv6(String ipv6)
  {
    this.ipv6 = ipv6;
  }

  /**
   * Setting the value also turns on its flag, and no code in this class turns a port flag back
   * off, so a port once set stays present.
   */
  public void setSecurePort(int securePort)
  {
    this.securePort = securePort;
    this.setFields[1] = true;
  }

  public void setUnsecurePort(int unsecurePort)
  {
    this.unsecurePort = unsecurePort;
    this.setFields[0] = true;
  }

  public void setUri(String uri)
  {
    this.uri = uri;
  }

  /**
   * Same effect as setUri(null): uri then counts as absent wherever the presence rule applies.
   */
  public void unsetUri()
  {
    this.uri = null;
  }

  @Override
  public String toString()
  {
    StringBuffer ret = new StringBuffer("Route(");
    // first records whether any field has been printed yet, so ", " goes only between entries;
    // only present fields appear, so with uri "u" and securePort 443 set the result is
    // Route(uri:u, securePort:443), and an empty route prints Route().
    boolean first = true;

    if (this.hardwareAddr != null) {
      ret.append("hardwareAddr:");
      String __this__hardwareAddr = this.hardwareAddr == null ? "null" : this.hardwareAddr;
      ret.append(__this__hardwareAddr);
      first = false;
    }
    if (this.ipv4 != null) {
      if (!first) ret.append(", ");
      ret.append("ipv4:");
      String __this__ipv4 = this.ipv4 == null ? "null" : this.ipv4;
      ret.append(__this__ipv4);
      first = false;
    }
    if (this.ipv6 != null) {
      if (!first) ret.append(", ");
      ret.append("ipv6:");
      String __this__ipv6 = this.ipv6 == null ? "null" : this.ipv6;
      ret.append(__this__ipv6);
      first = false;
    }
    if (this.uri != null) {
      if (!first) ret.append(", ");
      ret.append("uri:");
      String __this__uri = this.uri == null ? "null" : this.uri;
      ret.append(__this__uri);
      first = false;
    }
    if (this.setFields[0]) {
      if (!first) ret.append(", ");
      ret.append("unsecurePort:");
      ret.append(this.unsecurePort);
      first = false;
    }
    if (this.setFields[1]) {
      if (!first) ret.append(", ");
      ret.append("securePort:");
      ret.append(this.securePort);
    }
    ret.append(")");
    return ret.toString();
  }

  public void validate() throws TException
  {
  }

  /**
   * Needs a non-null argument, because reading deepcopy.setFields on null throws
   * NullPointerException. Flags are copied first, and both ports are copied without checking their
   * flags, so a value held with its flag off carries over too.
   */
  public Route(Route deepcopy)
  {
    System.arraycopy(deepcopy.setFields, 0, this.setFields, 0, deepcopy.setFields.length);
    if (deepcopy.hardwareAddr != null) {
      this.hardwareAddr = deepcopy.hardwareAddr;
    }
    if (deepcopy.ipv4 != null) {
      this.ipv4 = deepcopy.ipv4;
    }
    if (deepcopy.ipv6 != null) {
      this.ipv6 = deepcopy.ipv6;
    }
    if (deepcopy.uri != null) {
      this.uri = deepcopy.uri;
    }
    this.unsecurePort = deepcopy.unsecurePort;
    this.securePort = deepcopy.securePort;
  }
}

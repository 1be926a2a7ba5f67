/*
 * Holds the argument of a getKnownDevices call, a ServiceFilter under Thrift field id 1, and
 * converts it to and from a Thrift protocol. read takes the filter only when field 1 arrives with
 * struct type, creating a new ServiceFilter and letting it read its own fields; mismatched types
 * and other ids are skipped. write emits the filter only when it is non-null and hands its body to
 * the filter's own write.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

public final class GetKnownDevicesArgs
  implements Serializable
{
  private static final org.apache.thrift.protocol.TField FILTER_FIELD_DESC = new org.apache.thrift.protocol.TField("filter", TType.STRUCT, (short)1);
  public ServiceFilter filter;

  public GetKnownDevicesArgs(ServiceFilter filter)
  {
    this();
    this.filter = filter;
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot)
    throws TException
  {
    iprot.readStructBegin();
    while (true)
    {
      org.apache.thrift.protocol.TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP)
        break;
      switch (field.id)
      {
      case 1:
        if (field.type == TType.STRUCT)
        {
          // A fresh ServiceFilter replaces any earlier one, so reading twice never merges two
          // filters.
          this.filter = new ServiceFilter();
          this.filter.read(iprot);
        }
        else {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      default:
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws TException
  {
    org.apache.thrift.protocol.TStruct struct = new org.apache.thrift.protocol.TStruct("getKnownDevices_args");
    oprot.writeStructBegin(struct);

    if ((this.filter != null) && (this.filter != null)) {
      oprot.writeFieldBegin(FILTER_FIELD_DESC);
      this.filter.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public GetKnownDevicesArgs() {
  }
}

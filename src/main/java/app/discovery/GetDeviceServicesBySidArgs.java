/*
 * Holds the argument of a getDeviceServicesBySid call, a single string sid under Thrift field id
 * 1, and converts it to and from a Thrift protocol. read consumes fields until the stop marker,
 * taking sid only when field 1 arrives as a string and skipping every other id or type. write
 * emits sid only when it is non-null.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

public final class GetDeviceServicesBySidArgs
  implements Serializable
{
  private static final org.apache.thrift.protocol.TField SID_FIELD_DESC = new org.apache.thrift.protocol.TField("sid", TType.STRING, (short)1);
  public String sid;

  public GetDeviceServicesBySidArgs(String sid)
  {
    // Delegates to the empty no-argument constructor before storing sid, so a null sid is accepted
    // here and then left out by write.
    this();
    this.sid = sid;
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
        if (field.type == TType.STRING)
        {
          this.sid = iprot.readString();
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
    org.apache.thrift.protocol.TStruct struct = new org.apache.thrift.protocol.TStruct("getDeviceServicesBySid_args");
    oprot.writeStructBegin(struct);

    if ((this.sid != null) && (this.sid != null)) {
      oprot.writeFieldBegin(SID_FIELD_DESC);
      oprot.writeString(this.sid);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public GetDeviceServicesBySidArgs() {
  }
}

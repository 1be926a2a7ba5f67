/*
 * Carries the reply of a getDataExporterFor call as a Thrift struct whose only field, id 0 named
 * success, holds a Callback. read and write mirror each other: write emits the field only when
 * success is non-null, and read fills it only when field 0 arrives with struct type, skipping
 * anything else. An absent field therefore leaves success null on a fresh object.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TType;

public final class GetDataExporterForResult
  implements Serializable
{
  private static final org.apache.thrift.protocol.TField SUCCESS_FIELD_DESC = new org.apache.thrift.protocol.TField("success", TType.STRUCT, (short)0);
  public Callback success;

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
      case 0:
        if (field.type == TType.STRUCT)
        {
          this.success = new Callback();
          this.success.read(iprot);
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
    org.apache.thrift.protocol.TStruct struct = new org.apache.thrift.protocol.TStruct("getDataExporterFor_result");
    oprot.writeStructBegin(struct);

    // A null success writes just the stop marker, producing an empty struct.
    if ((this.success != null) && (this.success != null)) {
      oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
      this.success.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}

/*
 * Encodes the argument struct for the removeStatusCallback call, which carries one callback as
 * nested struct field 1. The callback's own write method encodes that struct's contents.
 */
package app.media.rpc;

import app.discovery.Callback;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import org.apache.thrift.TException;

public final class RemoveStatusCallbackArgs implements Serializable {
  public RemoveStatusCallbackArgs(Callback cb) {
    this.callback = cb;
  }

  private static final TField CALLBACK_FIELD_DESC = new TField("cb", TType.STRUCT, (short) 1);

  public Callback callback;

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin( new TStruct("removeStatusCallback_args"));
    // A null callback omits field 1 entirely, so the struct holds only the stop marker.
    if (callback != null) {
      oprot.writeFieldBegin( CALLBACK_FIELD_DESC);
      this.callback.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}

/*
 * Decodes the reply struct of removeStatusCallback, which has no known fields: each field found is
 * skipped by its wire type until the stop marker, so a completed read only confirms that the call
 * returned.
 */
package app.media.rpc;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

import org.apache.thrift.TException;

public final class RemoveStatusCallbackResult implements Serializable {
  public RemoveStatusCallbackResult() {
  }

  public void read(TProtocol iprot) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      // type 0 marks the end of the struct
      if (schemeField.type == TType.STOP) {
        break;
      }
      // With no known ids, every field the peer sends is consumed here rather than left in the
      // stream to corrupt the next read.
      switch (schemeField.id) {
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }
}

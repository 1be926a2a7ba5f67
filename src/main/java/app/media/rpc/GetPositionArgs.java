/*
 * Encodes the empty argument struct of getPosition as a struct header, an immediate stop marker
 * and the struct end.
 */
package app.media.rpc;

import java.io.Serializable;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import org.apache.thrift.TException;

public final class GetPositionArgs implements Serializable {
  public GetPositionArgs() {
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin( new TStruct("getPosition_args"));
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}

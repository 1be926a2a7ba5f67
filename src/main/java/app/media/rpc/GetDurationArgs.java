/*
 * Encodes the empty argument struct of getDuration as a struct header, an immediate stop marker
 * and the struct end.
 */
package app.media.rpc;

import java.io.Serializable;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import org.apache.thrift.TException;

public final class GetDurationArgs implements Serializable {
  public GetDurationArgs() {
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin( new TStruct("getDuration_args"));
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}

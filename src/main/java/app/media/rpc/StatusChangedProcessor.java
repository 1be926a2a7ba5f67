package app.media.rpc;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

import jm.g_2;
import km.h_2;
import km.i_2;
import km.k_2;

public class StatusChangedProcessor<I extends StatusChangedListener> implements g_2
  {
    public StatusChangedProcessor(StatusChangedListener inf) {
      this.handler = inf;
    }

    /**
     * Handles one incoming message; it returns false only after a protocol error, once an error
     * reply has been written.
     */
    @Override
    public boolean a(i_2 iprot, i_2 oprot) throws TException {
      h_2 msg = iprot.o();
      int sequenceId = msg.c;

      try {
        if (msg.a.equals("onStatusChanged")) {

          OnStatusChangedArgs args = new OnStatusChangedArgs();
          args.read(iprot);
          iprot.p();

          // Nothing is written back after a successful onStatusChanged, so the sender gets no
          // reply.
          handler.onStatusChanged(args.deviceUuid, args.status, args.position);

        } else {
          // skip the arguments struct of the unknown call
          k_2.a(iprot, (byte) 12);
          iprot.p();

          // The error reply reuses the incoming sequence id so the sender can match it to its
          // request.
          TApplicationException x = new TApplicationException(
              TApplicationException.UNKNOWN_METHOD,
              "Invalid method name: '" + msg.a + "'");

          // message type 3 is an exception reply
          oprot.H(new h_2(msg.a, (byte) 3, msg.c));
          x.b(oprot);
          oprot.I();
          oprot.a().c();
        }

        return true;
      } catch (TProtocolException e) {
        iprot.p();

        TApplicationException x = new TApplicationException(
            TApplicationException.PROTOCOL_ERROR, e.getMessage());

        oprot.H(new h_2(msg.a, (byte) 3, sequenceId));
        x.b(oprot);
        oprot.I();
        oprot.a().c();

        return false;
      }
    }

    private StatusChangedListener handler;
  }

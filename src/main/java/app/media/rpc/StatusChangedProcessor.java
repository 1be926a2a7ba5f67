/*
 * Dispatches incoming status-change messages. process reads one message header; for
 * onStatusChanged it decodes the arguments and hands the device id, status and position to the
 * listener, writing nothing back on success. Any other method name is skipped and answered with an
 * unknown-method exception reply. A protocol error raised inside the try is answered with a
 * protocol-error reply that echoes the incoming sequence id.
 */
package app.media.rpc;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public class StatusChangedProcessor<I extends StatusChangedListener> implements TProcessor
  {
    public StatusChangedProcessor(StatusChangedListener inf) {
      this.handler = inf;
    }

    /**
     * Handles one incoming message; after a protocol error it returns once an error reply has
     * been written.
     */
    @Override
    public void process(TProtocol iprot, TProtocol oprot) throws TException {
      TMessage msg = iprot.readMessageBegin();
      int sequenceId = msg.seqid;

      try {
        if (msg.name.equals("onStatusChanged")) {

          OnStatusChangedArgs args = new OnStatusChangedArgs();
          args.read(iprot);
          // The message end is read before the handler runs, so a handler that throws leaves no
          // part of this message unread.
          iprot.readMessageEnd();

          // Nothing is written to oprot after the handler returns. A TProtocolException thrown by
          // the handler is caught below as a protocol error, and any other TException it throws
          // propagates out of process.
          handler.onStatusChanged(args.deviceUuid, args.status, args.position);

        } else {
          // skip the arguments struct of the unknown call
          TProtocolUtil.skip(iprot, TType.STRUCT);
          iprot.readMessageEnd();

          TApplicationException x = new TApplicationException(
              TApplicationException.UNKNOWN_METHOD,
              "Invalid method name: '" + msg.name + "'");

          // message type 3 is an exception reply
          oprot.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid));
          x.write(oprot);
          oprot.writeMessageEnd();
          // The flush sends the error reply at once instead of leaving it buffered in the
          // transport.
          oprot.getTransport().flush();
        }
      } catch (TProtocolException e) {
        // The input message is closed before the reply, as on the normal paths; a failure in this
        // call propagates and no reply is written.
        iprot.readMessageEnd();

        TApplicationException x = new TApplicationException(
            TApplicationException.PROTOCOL_ERROR, e.getMessage());

        oprot.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, sequenceId));
        x.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
      }
    }

    /**
     * Set once by the constructor; it must be non-null before an onStatusChanged message arrives,
     * or the call throws NullPointerException.
     */
    private StatusChangedListener handler;
  }

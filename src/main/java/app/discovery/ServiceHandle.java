/*
 * Runs the exchange call over Thrift from both ends: ServiceHandle is the calling side, Processor
 * the serving side, and ExchangeArgs and ExchangeResult are the structs passed between them. A
 * call writes an exchange CALL carrying the local DeviceServices and explorer id and flushes it.
 * It then blocks reading the reply on the input protocol and returns the peer's DeviceServices.
 * Processor reads that CALL, hands the arguments to a ServiceClient handler and writes back a
 * REPLY with the same sequence id. Factory builds handles over one shared protocol or two separate
 * ones.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The client of the service exchange ("exchange": this device's services for the other's), with
 * its factory and the processor that serves it.
 */
public class ServiceHandle extends TServiceClient implements ServiceClient {

    public ServiceHandle(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
    }

    public static class Factory implements TServiceClientFactory<ServiceHandle> {
        @Override
        public ServiceHandle getClient(TProtocol prot) {
            return new ServiceHandle(prot, prot);
        }

        @Override
        public ServiceHandle getClient(TProtocol iprot, TProtocol oprot) {
            return new ServiceHandle(iprot, oprot);
        }
    }

    @Override
    public DeviceServices exchange(DeviceServices local, String explorerId) throws TException {
        // The base class counter is incremented on each call so that the reply can be matched to
        // this request.
        oprot_.writeMessageBegin(new TMessage("exchange", TMessageType.CALL, ++seqid_));
        new ExchangeArgs(local, explorerId).write(oprot_);
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
        // The call blocks here until the peer answers. Write, then flush, then read must come in
        // this order, because the peer replies only after it receives the flushed call.
        TMessage msg = iprot_.readMessageBegin();
        // An EXCEPTION reply carries a TApplicationException instead of a result. It is read off
        // in full, its message end is consumed, and then it is thrown.
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException e = TApplicationException.readFrom(iprot_);
            iprot_.readMessageEnd();
            throw e;
        }
        // A reply tagged with another id belongs to a different call. For example, a reply tagged
        // 1 while waiting for 2 fails here.
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "exchange failed: out of sequence response");
        }
        ExchangeResult result = new ExchangeResult();
        result.read(iprot_);
        iprot_.readMessageEnd();
        // A reply lacking field 0 leaves success null and is reported as MISSING_RESULT rather
        // than returned as null.
        if (result.success != null) {
            return result.success;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "exchange failed: unknown result");
    }

    /**
     * Serves one call per process(): "exchange" goes to the handler; any other name, or a
     * malformed argument struct, is answered with a TApplicationException.
     */
    public static class Processor implements TProcessor {
        private final ServiceClient handler;

        public Processor(ServiceClient handler) {
            this.handler = handler;
        }

        @Override
        public void process(TProtocol iprot, TProtocol oprot) throws TException {
            // Only the message header is read before dispatch. The argument struct is read or
            // skipped below so that the input stays aligned for the next call.
            TMessage msg = iprot.readMessageBegin();
            TApplicationException error;
            try {
                if (msg.name.equals("exchange")) {
                    ExchangeArgs args = new ExchangeArgs();
                    args.read(iprot);
                    iprot.readMessageEnd();
                    ExchangeResult result = new ExchangeResult();
                    result.success = this.handler.exchange(args.local, args.explorerId);
                    // The reply reuses the caller's seqid so that the caller's sequence check
                    // passes.
                    oprot.writeMessageBegin(new TMessage("exchange", TMessageType.REPLY, msg.seqid));
                    result.write(oprot);
                    oprot.writeMessageEnd();
                    oprot.getTransport().flush();
                    return;
                }
                // For an unknown method, its argument struct is skipped whole and answered with
                // UNKNOWN_METHOD, which names the method.
                TProtocolUtil.skip(iprot, TType.STRUCT);
                iprot.readMessageEnd();
                error = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '" + msg.name + "'");
            } catch (TProtocolException e) {
                iprot.readMessageEnd();
                error = new TApplicationException(TApplicationException.PROTOCOL_ERROR, e.getMessage());
            }
            // Error replies carry the incoming name and seqid with type EXCEPTION. The caller
            // decodes them with TApplicationException.readFrom.
            oprot.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid));
            error.write(oprot);
            oprot.writeMessageEnd();
            oprot.getTransport().flush();
        }
    }

    /**
     * Holds local at id 1 and explorerId at id 2. Either may be absent on the wire and is then
     * left null.
     */
    static final class ExchangeArgs implements Serializable {
        private static final TField LOCAL_FIELD_DESC = new TField("local", TType.STRUCT, (short) 1);
        private static final TField EXPLORER_ID_FIELD_DESC = new TField("explorerId", TType.STRING, (short) 2);

        DeviceServices local;
        String explorerId;

        ExchangeArgs() {
        }

        ExchangeArgs(DeviceServices local, String explorerId) {
            this.local = local;
            this.explorerId = explorerId;
        }

        void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                // Id and type are tested together, so an id 1 that is not a STRUCT falls through
                // to the skip branch.
                if (field.id == 1 && field.type == TType.STRUCT) {
                    this.local = new DeviceServices();
                    this.local.read(iprot);
                } else if (field.id == 2 && field.type == TType.STRING) {
                    this.explorerId = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(new TStruct("exchange_args"));
            // Null fields are omitted, and read on the other side leaves them null.
            if (this.local != null) {
                oprot.writeFieldBegin(LOCAL_FIELD_DESC);
                this.local.write(oprot);
                oprot.writeFieldEnd();
            }
            if (this.explorerId != null) {
                oprot.writeFieldBegin(EXPLORER_ID_FIELD_DESC);
                oprot.writeString(this.explorerId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Holds the reply value at id 0.
     */
    static final class ExchangeResult implements Serializable {
        private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short) 0);

        DeviceServices success;

        void read(TProtocol iprot) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                }
                if (field.id == 0 && field.type == TType.STRUCT) {
                    this.success = new DeviceServices();
                    this.success.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
        }

        void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(new TStruct("exchange_result"));
            // When the handler returned null, only the stop marker is written, and the calling
            // side then throws MISSING_RESULT.
            if (this.success != null) {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                this.success.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}

/*
 * Reads one incoming Thrift message per process() call straight off the input protocol and decodes
 * its argument struct by hand. It hands the decoded filter and callback to the wrapped handler,
 * then writes a REPLY or EXCEPTION message with the caller's method name and sequence id, and
 * flushes the output transport. No state is kept between calls beyond the handler. Each message is
 * read to its end on the reply and error paths, so the same connection can carry the next call.
 */
package service;

import app.discovery.Callback;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Server side of DiscoveryIface: one call per process(). Each call takes the filter (field 1, a
 * map) and the callback (field 2); refresh answers a bool, search and stopSearch an empty
 * result. An unknown name or a malformed argument struct is answered with a
 * TApplicationException; an exception from the handler propagates with nothing written.
 */
public class DiscoveryProcessor<I extends DiscoveryIface> implements TProcessor {

    /**
     * Field id 0 holds a method's return value in a Thrift result struct; it is typed BOOL because
     * refresh is the only call here that returns something.
     */
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.BOOL, (short) 0);

    private final I handler;

    public DiscoveryProcessor(I handler) {
        this.handler = handler;
    }

    @Override
    public void process(TProtocol iprot, TProtocol oprot) throws TException {
        // The header is read before the try so the name and seqid are at hand for the error reply
        // below.
        TMessage msg = iprot.readMessageBegin();
        TApplicationException error;
        try {
            if (msg.name.equals("search") || msg.name.equals("refresh") || msg.name.equals("stopSearch")) {
                // An argument missing from the struct stays null and reaches the handler as null.
                Map<String, String> filter = null;
                Callback callback = null;
                iprot.readStructBegin();
                while (true) {
                    TField field = iprot.readFieldBegin();
                    if (field.type == TType.STOP) {
                        break;
                    }
                    // Both id and type must match; a field 1 of any other type falls through to
                    // the skip branch like an unknown field.
                    if (field.id == 1 && field.type == TType.MAP) {
                        TMap map = iprot.readMapBegin();
                        // Sized at twice the entry count, e.g. 3 entries give an initial capacity
                        // of 6. A key sent twice keeps its later value, since put replaces.
                        filter = new HashMap<String, String>(2 * map.size);
                        for (int i = 0; i < map.size; ++i) {
                            String key = iprot.readString();
                            // Each entry is a key string followed by its value string, in that
                            // wire order.
                            filter.put(key, iprot.readString());
                        }
                        iprot.readMapEnd();
                    } else if (field.id == 2 && field.type == TType.STRUCT) {
                        callback = new Callback();
                        callback.read(iprot);
                    } else {
                        // Skipping unknown fields whole keeps the reader aligned with the next
                        // field header.
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    iprot.readFieldEnd();
                }
                iprot.readStructEnd();
                // The whole argument message is consumed before the handler runs.
                iprot.readMessageEnd();
                // Stays null for search and stopSearch, so their result struct is written with no
                // field at all.
                Boolean success = null;
                if (msg.name.equals("search")) {
                    this.handler.search(filter, callback);
                } else if (msg.name.equals("stopSearch")) {
                    this.handler.stopSearch(filter, callback);
                } else {
                    // Given the outer name check, the only name left here is refresh.
                    success = this.handler.refresh(filter, callback);
                }
                oprot.writeMessageBegin(new TMessage(msg.name, TMessageType.REPLY, msg.seqid));
                // The result struct is named after the call, e.g. "refresh_result".
                oprot.writeStructBegin(new TStruct(msg.name + "_result"));
                if (success != null) {
                    oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                    oprot.writeBool(success);
                    oprot.writeFieldEnd();
                }
                oprot.writeFieldStop();
                oprot.writeStructEnd();
                oprot.writeMessageEnd();
                // Flushing pushes the reply out of any buffering transport before the next read.
                oprot.getTransport().flush();
                // Returning skips the shared error reply below.
                return;
            }
            // For an unknown name the argument struct is skipped without being decoded, so the
            // next message can still be read. An example message would be "Invalid method name:
            // 'noSuchCall'".
            TProtocolUtil.skip(iprot, TType.STRUCT);
            iprot.readMessageEnd();
            error = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '" + msg.name + "'");
        } catch (TProtocolException e) {
            iprot.readMessageEnd();
            error = new TApplicationException(TApplicationException.PROTOCOL_ERROR, e.getMessage());
        }
        // The error reply reuses the request's name and seqid so the client can match it to its
        // call.
        oprot.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid));
        error.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
    }
}

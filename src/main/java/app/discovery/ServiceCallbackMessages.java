/*
 * Sends callback notifications to a remote listener over Thrift. Client implements ServiceCallback
 * by writing a CALL message with a fresh sequence number, serialising the matching argument struct
 * and flushing the transport, and neither method reads a reply. The two argument classes have only
 * write(), with no read().
 */
package app.discovery;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class ServiceCallbackMessages {

    /**
     * Argument struct for refreshComplete, carrying the filter map as field 1.
     */
    public static final class RefreshCompleteArgs implements Serializable {

        private static final TField FILTER_FIELD_DESC = new TField(
            "filter", TType.MAP, (short) 1);
        public Map<String, String> filter;

        public RefreshCompleteArgs(
            Map<String, String> filter
        ) {
            this.filter = filter;
        }

        /**
         * A null filter is left out entirely, while an empty one still writes a map header with
         * size 0. Entries go out in the map's own iteration order.
         */
        public void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(
                new TStruct("refreshComplete_args"));
            if (this.filter != null) {
                oprot.writeFieldBegin(FILTER_FIELD_DESC);
                {
                    oprot.writeMapBegin(new TMap(
                        TType.STRING, TType.STRING, this.filter.size()));
                    for (Map.Entry<String, String> entry : this.filter
                        .entrySet()) {
                        oprot.writeString(entry.getKey());
                        oprot.writeString(entry.getValue());
                    }
                    oprot.writeMapEnd();
                }
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Argument struct for servicesUpdate, with filter as field 1 and the endpoint list as field 2.
     */
    public static final class ServicesUpdateArgs implements Serializable {

        private static final TField FILTER_FIELD_DESC = new TField(
            "filter", TType.MAP, (short) 1);
        private static final TField SERVICE_ENDPOINT_LIST_FIELD_DESC =
            new TField("serviceEndpointList", TType.LIST, (short) 2);
        public Map<String, String> filter;
        public List<ServiceEndpointData> serviceEndpointList;

        public ServicesUpdateArgs(
            Map<String, String> filter,
            List<ServiceEndpointData> serviceEndpointList
        ) {
            this.filter = filter;
            this.serviceEndpointList = serviceEndpointList;
        }

        /**
         * Fields are written in id order, 1 then 2, each only when non-null, so a call with both
         * null sends just the stop marker.
         */
        public void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(
                new TStruct("servicesUpdate_args"));
            if (this.filter != null) {
                oprot.writeFieldBegin(FILTER_FIELD_DESC);
                {
                    oprot.writeMapBegin(new TMap(
                        TType.STRING, TType.STRING, this.filter.size()));
                    for (Map.Entry<String, String> entry : this.filter
                        .entrySet()) {
                        oprot.writeString(entry.getKey());
                        oprot.writeString(entry.getValue());
                    }
                    oprot.writeMapEnd();
                }
                oprot.writeFieldEnd();
            }
            if (this.serviceEndpointList != null) {
                oprot.writeFieldBegin(
                    SERVICE_ENDPOINT_LIST_FIELD_DESC);
                {
                    // Element type 12 in the header tells the reader that each entry is a struct,
                    // and each endpoint serialises itself through ServiceEndpointData.write().
                    oprot.writeListBegin(new TList(
                        TType.STRUCT, this.serviceEndpointList.size()));
                    for (ServiceEndpointData endpoint : this.serviceEndpointList) {
                        endpoint.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Interface for client callbacks
     */

    public static interface ServiceCallback {

        /**
         * servicesUpdate and refreshComplete both take the filter map, and only servicesUpdate
         * also carries endpoints.
         */
        public void servicesUpdate(
            final Map<String, String> filter,
            final List<ServiceEndpointData> serviceEndpointList
        ) throws TException;

        public void refreshComplete(final Map<String, String> filter)
            throws TException;

    }

    /**
     * Writes both callbacks with the protocol pair it was built with, and one instance shares a
     * single seqid counter across both methods.
     */
    public static class Client extends TServiceClient implements ServiceCallback {

        /**
         * The protocols are also kept in this class's own fields, and those fields are the ones
         * the callback methods write to.
         */
        public Client(TProtocol iprot, TProtocol oprot) {
            super(iprot, oprot);
            this.inputProtocol = iprot;
            this.outputProtocol = oprot;
        }

        protected TProtocol inputProtocol, outputProtocol;
        /**
         * Starts at 0 and is pre-incremented before each message, so the first call carries seqid
         * 1 and the second carries 2, whichever method sends it.
         */
        protected int seqid;

        @Override
        public void servicesUpdate(
            Map<String, String> filter,
            List<ServiceEndpointData> serviceEndpointList
        ) throws TException {
            // The message header must come before the argument struct, and writeMessageEnd must
            // follow it, so that the peer can frame the call.
            this.outputProtocol.writeMessageBegin(
                new TMessage("servicesUpdate", TMessageType.CALL,
                    ++this.seqid));
            final ServicesUpdateArgs args =
                new ServicesUpdateArgs(filter, serviceEndpointList);
            args.write(this.outputProtocol);
            this.outputProtocol.writeMessageEnd();
            // Flushing pushes the buffered bytes to the transport at once, and the method returns
            // without waiting for any answer.
            this.outputProtocol.getTransport().flush();
        }

        @Override
        public void refreshComplete(
            final Map<String, String> filter
        ) throws TException {
            this.outputProtocol.writeMessageBegin(
                new TMessage("refreshComplete", TMessageType.CALL,
                    ++this.seqid));
            final RefreshCompleteArgs args =
                new RefreshCompleteArgs(filter);
            args.write(this.outputProtocol);
            this.outputProtocol.writeMessageEnd();
            this.outputProtocol.getTransport().flush();
        }

        public static class ClientFactory
            implements TServiceClientFactory<Client> {

            @Override
            public Client getClient(TProtocol iprot) {
                // With only one protocol given, the client reads and writes on the same object.
                return new Client(iprot, iprot);
            }

            @Override
            public Client getClient(TProtocol iprot, TProtocol oprot) {
                return new Client(iprot, oprot);
            }
        }
    }

}

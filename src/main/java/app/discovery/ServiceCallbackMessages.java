package app.discovery;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

/**
 * Argument structs and a Client for calls sent to a ServiceCallback. The structs here only write;
 * they have no read method.
 */
public class ServiceCallbackMessages {

    public static final class RefreshCompleteArgs implements Serializable {

        private static final km.d_2 FILTER_FIELD_DESC = new km.d_2(
            "filter", (byte) 13, (short) 1);
        public Map<String, String> filter;

        public RefreshCompleteArgs(
            Map<String, String> filter
        ) {
            this.filter = filter;
        }

        /**
         * A null filter leaves field 1 out. Otherwise the entry count goes first, then keys and
         * values alternate, key first.
         */
        public void write(km.i_2 oprot) throws TException {
            oprot.K(
                new km.m_2("refreshComplete_args"));
            if (this.filter != null) {
                oprot.x(FILTER_FIELD_DESC);
                {
                    oprot.F(new km.g_2(
                        (byte) 11, (byte) 11, this.filter.size()));
                    for (Map.Entry<String, String> entry : this.filter
                        .entrySet()) {
                        oprot.J(entry.getKey());
                        oprot.J(entry.getValue());
                    }
                    oprot.G();
                }
                oprot.y();
            }
            oprot.z();
            oprot.L();
        }
    }

    public static final class ServicesUpdateArgs implements Serializable {

        private static final km.d_2 FILTER_FIELD_DESC = new km.d_2(
            "filter", (byte) 13, (short) 1);
        private static final km.d_2 SERVICE_ENDPOINT_LIST_FIELD_DESC =
            new km.d_2("serviceEndpointList", (byte) 15, (short) 2);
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
         * Fields 1 and 2 are independent. Either may be null and is then left out on its own.
         */
        public void write(km.i_2 oprot) throws TException {
            oprot.K(
                new km.m_2("servicesUpdate_args"));
            if (this.filter != null) {
                oprot.x(FILTER_FIELD_DESC);
                {
                    oprot.F(new km.g_2(
                        (byte) 11, (byte) 11, this.filter.size()));
                    for (Map.Entry<String, String> entry : this.filter
                        .entrySet()) {
                        oprot.J(entry.getKey());
                        oprot.J(entry.getValue());
                    }
                    oprot.G();
                }
                oprot.y();
            }
            if (this.serviceEndpointList != null) {
                oprot.x(
                    SERVICE_ENDPOINT_LIST_FIELD_DESC);
                {
                    // The list header carries size(), so serviceEndpointList must not change until
                    // the loop has written that many elements.
                    oprot.D(new km.f_2(
                        (byte) 12, this.serviceEndpointList.size()));
                    for (ServiceEndpointData endpoint : this.serviceEndpointList) {
                        endpoint.a(oprot);
                    }
                    oprot.E();
                }
                oprot.y();
            }
            oprot.z();
            oprot.L();
        }
    }

    /**
     * Interface for client callbacks
     */

    public static interface ServiceCallback {

        public void servicesUpdate(
            final Map<String, String> filter,
            final List<ServiceEndpointData> serviceEndpointList
        ) throws TException;

        public void refreshComplete(final Map<String, String> filter)
            throws TException;

    }

    /**
     * Sends callbacks without reading any response. Neither method reads inputProtocol, so a call
     * returns once its message is written.
     */
    public static class Client implements jm.i_2, ServiceCallback {

        public Client(km.i_2 iprot, km.i_2 oprot) {
            this.inputProtocol = iprot;
            this.outputProtocol = oprot;
        }

        protected km.i_2 inputProtocol, outputProtocol;
        /**
         * Incremented before each send, so the first call carries 1. Past Integer.MAX_VALUE it
         * wraps to a negative value.
         */
        protected int seqid;

        @Override
        public void servicesUpdate(
            Map<String, String> filter,
            List<ServiceEndpointData> serviceEndpointList
        ) throws TException {
            // Header, args struct and the two closing oprot calls keep the same order as every
            // other message written in this code.
            this.outputProtocol.H(
                new km.h_2("servicesUpdate", (byte) 1,
                    ++this.seqid));
            final ServicesUpdateArgs args =
                new ServicesUpdateArgs(filter, serviceEndpointList);
            args.write(this.outputProtocol);
            this.outputProtocol.I();
            this.outputProtocol.a().c();
        }

        @Override
        public void refreshComplete(
            final Map<String, String> filter
        ) throws TException {
            this.outputProtocol.H(
                new km.h_2("refreshComplete", (byte) 1,
                    ++this.seqid));
            final RefreshCompleteArgs args =
                new RefreshCompleteArgs(filter);
            args.write(this.outputProtocol);
            this.outputProtocol.I();
            this.outputProtocol.a().c();
        }

        public static class ClientFactory
            implements jm.j_2<Client> {

            @Override
            public Client a(km.i_2 iprot) {
                return new Client(iprot, iprot);
            }
        }
    }

}

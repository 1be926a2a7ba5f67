/*
 * Defines the four listener notifications a registrar sends and a one-way client that encodes them
 * as Thrift CALL messages. Each Listener method on Client builds a ListenerArgs named after that
 * method. send then writes the message header with the next sequence id and the argument struct,
 * and flushes the transport. No reply is read by these calls, so they return as soon as the
 * message is flushed. Registry.Factory builds a Client from one shared protocol or from separate
 * input and output protocols.
 */
package app.discovery;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The calls a registrar makes on its listeners (registered by addRegistrarListener): services
 * found and lost on devices, explorers added and removed. The class itself is the callback type
 * the listeners are kept under.
 */
public class RegistrarCallbacks {

    public static interface Listener {
        void onServiceAdded(AccountSnapshot device, ServiceInfo service, String explorerId) throws TException;

        void onServiceRemoved(AccountSnapshot device, ServiceInfo service, String explorerId) throws TException;

        void onExplorerAdded(String explorerId) throws TException;

        void onExplorerRemoved(String explorerId) throws TException;
    }

    /**
     * Arguments of one listener call; only written. Null fields are left out.
     */
    static final class ListenerArgs implements Serializable {
        /**
         * All four calls share these ids. The explorer calls pass null device and service, so only
         * field 3 reaches the wire.
         */
        private static final TField DEVICE_FIELD_DESC = new TField("device", TType.STRUCT, (short) 1);
        private static final TField SERVICE_FIELD_DESC = new TField("service", TType.STRUCT, (short) 2);
        private static final TField EXPLORER_ID_FIELD_DESC = new TField("explorerId", TType.STRING, (short) 3);

        /**
         * The method name is used both as the message name in send and as the prefix of the struct
         * name, so "onExplorerAdded" gives the struct onExplorerAdded_args.
         */
        private final String name;
        AccountSnapshot device;
        ServiceInfo service;
        String explorerId;

        ListenerArgs(String name, AccountSnapshot device, ServiceInfo service, String explorerId) {
            this.name = name;
            this.device = device;
            this.service = service;
            this.explorerId = explorerId;
        }

        /**
         * Fields are written in id order 1, 2, 3, each only when non-null. For
         * onExplorerAdded("x") the struct holds just explorerId and then the stop marker.
         */
        public void write(TProtocol oprot) throws TException {
            oprot.writeStructBegin(new TStruct(this.name + "_args"));
            if (this.device != null) {
                oprot.writeFieldBegin(DEVICE_FIELD_DESC);
                this.device.write(oprot);
                oprot.writeFieldEnd();
            }
            if (this.service != null) {
                oprot.writeFieldBegin(SERVICE_FIELD_DESC);
                this.service.write(oprot);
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
     * Sends the listener calls without reading any response, as ServiceCallbackMessages.Client
     * does.
     */
    public static class Client extends TServiceClient implements Listener {

        protected TProtocol outputProtocol;
        /**
         * This counter is kept on this class rather than on the base class. It starts at 0, so the
         * first message sent carries 1.
         */
        protected int seqid;

        public Client(TProtocol iprot, TProtocol oprot) {
            super(iprot, oprot);
            this.outputProtocol = oprot;
        }

        private void send(ListenerArgs args) throws TException {
            // The counter is incremented before use, so successive notifications are numbered 1,
            // 2, 3 and so on.
            this.outputProtocol.writeMessageBegin(new TMessage(args.name, TMessageType.CALL, ++this.seqid));
            args.write(this.outputProtocol);
            this.outputProtocol.writeMessageEnd();
            // The flush puts each notification on the wire at once, since no reply read follows to
            // drive the transport.
            this.outputProtocol.getTransport().flush();
        }

        @Override
        public void onServiceAdded(AccountSnapshot device, ServiceInfo service, String explorerId) throws TException {
            // Device and service are carried as given; any that is null is simply omitted by
            // write.
            send(new ListenerArgs("onServiceAdded", device, service, explorerId));
        }

        @Override
        public void onServiceRemoved(AccountSnapshot device, ServiceInfo service, String explorerId) throws TException {
            send(new ListenerArgs("onServiceRemoved", device, service, explorerId));
        }

        @Override
        public void onExplorerAdded(String explorerId) throws TException {
            // Passes null for device and service so that write leaves them out and only explorerId
            // is sent.
            send(new ListenerArgs("onExplorerAdded", null, null, explorerId));
        }

        @Override
        public void onExplorerRemoved(String explorerId) throws TException {
            send(new ListenerArgs("onExplorerRemoved", null, null, explorerId));
        }
    }

    public static class Registry {
        public static class Factory implements TServiceClientFactory<Client> {
            @Override
            public Client getClient(TProtocol prot) {
                // The single-protocol form uses the same protocol for both directions.
                return new Client(prot, prot);
            }

            @Override
            public Client getClient(TProtocol iprot, TProtocol oprot) {
                return new Client(iprot, oprot);
            }
        }
    }
}

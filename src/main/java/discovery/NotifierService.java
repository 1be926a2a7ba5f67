/*
 * Serves and calls the notifyDeviceServices method over Thrift by hand. Client writes the call
 * with the shared write helper and reads the reply. Processor reads the arguments, calls its
 * handler (this service, through createProxy) and writes either a reply or an exception. The
 * handler takes the channel from the transport the call came in on and uses the first explorer on
 * that channel. It records the caller as found by that explorer and reconciles the caller's
 * services against what the store held before.
 */
package discovery;

import app.discovery.AccountSnapshot;
import app.discovery.DeviceServices;
import app.discovery.ServiceInfo;
import app.discovery.DiscoveryUtil;
import app.io.Transport;
import app.service.ServiceContext;
import app.transport.ChannelTransport;
import connection.DeviceUtil;
import connection.Log2;
import core.BaseService;
import core.DefaultPlatformManager;

import java.util.Iterator;
import java.util.List;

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
 * The service another device calls to make itself and its services known here
 * (ConnectionHelper.notifyService, on a 505): the caller is taken into the registrar's store as
 * found by the explorer of the channel it called on.
 */
public class NotifierService extends BaseService implements ServiceNotifier {
    /**
     * These field ids and types are what both sides agree on: Processor keeps only id 1 as a
     * struct and id 2 as a string and skips any other field, so a change here must be matched in
     * Processor.
     */
    private static final TField SERVICES_FIELD_DESC = new TField("services", TType.STRUCT, (short) 1);
    private static final TField PACKAGE_NAME_FIELD_DESC = new TField("packageName", TType.STRING, (short) 2);

    @Override
    public ServiceInfo getServiceDescription() {
        return DeviceUtil.getNotifierDescription();
    }

    @Override
    public TProcessor createProxy() {
        return new Processor(this);
    }

    @Override
    public void notifyDeviceServices(DeviceServices services, String packageName) throws TException {
        // A notification whose device or device id is missing is refused; through Processor this
        // becomes an INTERNAL_ERROR reply.
        AccountSnapshot device = services.getDevice();
        if (device == null || device.getId() == null) {
            throw new TException("Notification without a device");
        }
        Transport caller = ServiceContext.getCurrentTransport();
        // A transport that is not a ChannelTransport is handled as the "inet" channel.
        String channel = caller instanceof ChannelTransport ? ((ChannelTransport) caller).getChannel() : "inet";
        DiscoveryManager manager = DefaultPlatformManager.getDefaultInstance().getRegistrar().getDiscoveryManager();
        // Only the first explorer on the channel is used; with none, the call fails with a
        // TException.
        Iterator<DiscoveryExplorer> explorers = manager.getExplorersOn(channel).iterator();
        if (!explorers.hasNext()) {
            throw new TException("No explorer on channel " + channel);
        }
        DiscoveryExplorer explorer = explorers.next();
        Log2.info("NotifierService", "Device " + DeviceUtil.describe(device) + " notified its services for " + packageName);
        // The known services are read before deviceFound is called, so that reconcileServices gets
        // the list as it stood before this notification.
        List<ServiceInfo> known = manager.getStore().getServices(device.getId());
        manager.deviceFound(explorer, device);
        DiscoveryUtil.reconcileServices(manager, explorer, device, known, services.getServices());
    }

    /**
     * Client uses this for the arguments struct and Processor for the result struct, passing two
     * nulls. A null argument is left out, so the result is an empty struct holding only the stop
     * field.
     */
    private static void write(TProtocol oprot, String name, DeviceServices services, String packageName) throws TException {
        oprot.writeStructBegin(new TStruct(name));
        if (services != null) {
            oprot.writeFieldBegin(SERVICES_FIELD_DESC);
            services.write(oprot);
            oprot.writeFieldEnd();
        }
        if (packageName != null) {
            oprot.writeFieldBegin(PACKAGE_NAME_FIELD_DESC);
            oprot.writeString(packageName);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public static class Client extends TServiceClient implements ServiceNotifier {
        public Client(TProtocol iprot, TProtocol oprot) {
            super(iprot, oprot);
        }

        @Override
        public void notifyDeviceServices(DeviceServices services, String packageName) throws TException {
            // The sequence id is raised before each call, and the reply must carry the same id.
            oprot_.writeMessageBegin(new TMessage("notifyDeviceServices", TMessageType.CALL, ++seqid_));
            write(oprot_, "notifyDeviceServices_args", services, packageName);
            oprot_.writeMessageEnd();
            oprot_.getTransport().flush();
            TMessage msg = iprot_.readMessageBegin();
            // An EXCEPTION reply is read and thrown as a TApplicationException before the sequence
            // id is checked.
            if (msg.type == TMessageType.EXCEPTION) {
                TApplicationException e = TApplicationException.readFrom(iprot_);
                iprot_.readMessageEnd();
                throw e;
            }
            if (msg.seqid != seqid_) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "notifyDeviceServices failed: out of sequence response");
            }
            // The void method's result struct carries no fields, so it is skipped whole.
            TProtocolUtil.skip(iprot_, TType.STRUCT);
            iprot_.readMessageEnd();
        }
    }

    public static class ClientFactory implements TServiceClientFactory<Client> {
        @Override
        public Client getClient(TProtocol prot) {
            // One protocol serves for both reading and writing.
            return new Client(prot, prot);
        }

        @Override
        public Client getClient(TProtocol iprot, TProtocol oprot) {
            return new Client(iprot, oprot);
        }
    }

    /**
     * Serves one call per process(); an unknown name or malformed arguments are answered with a
     * TApplicationException, a refused notification with INTERNAL_ERROR.
     */
    public static class Processor implements TProcessor {
        private final ServiceNotifier handler;

        public Processor(ServiceNotifier handler) {
            this.handler = handler;
        }

        @Override
        public void process(TProtocol iprot, TProtocol oprot) throws TException {
            // The message header is read before the try, so msg.name and msg.seqid can be echoed
            // in every reply.
            TMessage msg = iprot.readMessageBegin();
            TApplicationException error;
            try {
                if (msg.name.equals("notifyDeviceServices")) {
                    // If field 1 is absent, services stays null and the handler gets an empty
                    // DeviceServices. Its device is then null, so the handler throws, and the
                    // caller gets an INTERNAL_ERROR.
                    DeviceServices services = null;
                    String packageName = null;
                    iprot.readStructBegin();
                    while (true) {
                        TField field = iprot.readFieldBegin();
                        if (field.type == TType.STOP) {
                            break;
                        }
                        if (field.id == 1 && field.type == TType.STRUCT) {
                            services = new DeviceServices();
                            services.read(iprot);
                        } else if (field.id == 2 && field.type == TType.STRING) {
                            packageName = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, field.type);
                        }
                        iprot.readFieldEnd();
                    }
                    iprot.readStructEnd();
                    // The whole message is consumed before the handler runs, so the next message
                    // starts at the right place in the stream.
                    iprot.readMessageEnd();
                    try {
                        this.handler.notifyDeviceServices(services == null ? new DeviceServices() : services, packageName);
                        oprot.writeMessageBegin(new TMessage(msg.name, TMessageType.REPLY, msg.seqid));
                        write(oprot, "notifyDeviceServices_result", null, null);
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        // Returning here keeps a successful call from reaching the exception reply
                        // below.
                        return;
                    } catch (TException e) {
                        // This catch takes any TException from the handler or from writing the
                        // reply, including a TProtocolException. The outer catch therefore only
                        // sees errors from reading the arguments.
                        error = new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
                    }
                } else {
                    // The arguments of an unknown method are skipped, so the input stays aligned
                    // for the next message.
                    TProtocolUtil.skip(iprot, TType.STRUCT);
                    iprot.readMessageEnd();
                    error = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '" + msg.name + "'");
                }
            } catch (TProtocolException e) {
                iprot.readMessageEnd();
                error = new TApplicationException(TApplicationException.PROTOCOL_ERROR, e.getMessage());
            }
            // The exception reply echoes the call's name and seqid, which Client checks before it
            // reads the error.
            oprot.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid));
            error.write(oprot);
            oprot.writeMessageEnd();
            oprot.getTransport().flush();
        }
    }
}

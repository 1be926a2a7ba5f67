package app.discovery;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

/**
 * Server-side dispatcher for DeviceService calls. It writes one reply per call. The exception is a
 * handler that throws something other than TProtocolException: nothing is written for that call
 * and the exception propagates.
 */
public class ServiceManagerProcessor<I extends DeviceService> implements jm.g_2 {

    private DeviceService handler;

    /**
     * The handler is not checked for null. A null handler fails only when a known method name
     * arrives, since the unknown-name branch never touches it.
     */
    public ServiceManagerProcessor(DeviceService handler) {
        this.handler = handler;
    }

    /**
     * Passing null makes processMessage read the message header from iprot itself.
     */
    @Override
    public boolean a(km.i_2 iprot, km.i_2 oprot) throws TException {
        return processMessage(iprot, oprot, null);
    }

    // Dispatches one incoming call by its method name; reads the message header when none is given.
    public boolean processMessage(km.i_2 iprot, km.i_2 oprot, km.h_2 msg)
        throws TException {
        km.h_2 message = msg;
        // A caller that has already read the header passes it in. Reading it here is outside the
        // try, so a TProtocolException from the header propagates with no error reply. message is
        // never null below.
        if (message == null) {
            message = iprot.o();
        }
        try {
            // Every reply, normal or error, echoes this seqid so the caller can pair it with its
            // request.
            int seqid = message.c;
            if (message.a.equals("registerService")) {
                // Every branch keeps one order: read the whole argument struct, make the next
                // iprot call, invoke the handler, then write header, result and the two closing
                // oprot calls. A TProtocolException in args.read jumps to the catch, so a
                // malformed argument struct never reaches the handler.
                RegisterServiceArgs args = new RegisterServiceArgs();
                args.read(iprot);
                iprot.p();
                RegisterServiceResult result = new RegisterServiceResult();
                // An exception from the handler other than TProtocolException leaves this method
                // before any reply for the call is written.
                result.success = this.handler.createDevice(args.description, args.channelIds);
                oprot.H(
                    new km.h_2("registerService", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("deregisterService")) {
                DeregisterServiceArgs args = new DeregisterServiceArgs();
                args.read(iprot);
                iprot.p();
                // When the handler returns nothing, the result is still written with no field set,
                // so the caller receives a reply message.
                DeregisterServiceResult result = new DeregisterServiceResult();
                this.handler.deleteDevice(args.description);
                oprot.H(
                    new km.h_2("deregisterService", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("registerCallback")) {
                RegisterCallbackArgs args = new RegisterCallbackArgs();
                args.read(iprot);
                iprot.p();
                RegisterCallbackResult result = new RegisterCallbackResult();
                result.success = this.handler.createDataExporter(args.description, args.channelIds, args.flags, args.timeout);
                oprot.H(
                    new km.h_2("registerCallback", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("deregisterCallback")) {
                DeregisterCallbackArgs args = new DeregisterCallbackArgs();
                args.read(iprot);
                iprot.p();
                DeregisterCallbackResult result = new DeregisterCallbackResult();
                this.handler.updateDataExporter(args.description);
                oprot.H(
                    new km.h_2("deregisterCallback", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("getLocalRegisteredServices")) {
                GetLocalRegisteredServicesArgs args = new GetLocalRegisteredServicesArgs();
                args.read(iprot);
                iprot.p();
                GetLocalRegisteredServicesResult result = new GetLocalRegisteredServicesResult();
                result.success = this.handler.getDevices();
                oprot.H(new km.h_2("getLocalRegisteredServices", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("search")) {
                SearchArgs args = new SearchArgs();
                args.read(iprot);
                iprot.p();
                SearchResult result = new SearchResult();
                this.handler.addDeviceServices(args.filter, args.callback);
                oprot.H(
                    new km.h_2("search", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("searchAll")) {
                SearchAllArgs args = new SearchAllArgs();
                args.read(iprot);
                iprot.p();
                SearchAllResult result = new SearchAllResult();
                this.handler.updateDeviceServices(args.filter, args.callback, args.explorerIds);
                oprot.H(
                    new km.h_2("searchAll", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("cancelSearch")) {
                CancelSearchArgs args = new CancelSearchArgs();
                args.read(iprot);
                iprot.p();
                CancelSearchResult result = new CancelSearchResult();
                this.handler.removeDevices(args.filter);
                oprot.H(new km.h_2("cancelSearch", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("addRegistrarListener")) {
                AddRegistrarListenerArgs args = new AddRegistrarListenerArgs();
                args.read(iprot);
                iprot.p();
                AddRegistrarListenerResult result = new AddRegistrarListenerResult();
                this.handler.saveDataExporter(args.listener);
                oprot.H(new km.h_2("addRegistrarListener", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("removeRegistrarListener")) {
                RemoveRegistrarListenerArgs args = new RemoveRegistrarListenerArgs();
                args.read(iprot);
                iprot.p();
                RemoveRegistrarListenerResult result = new RemoveRegistrarListenerResult();
                this.handler.addDataExporter(args.listener);
                oprot.H(new km.h_2("removeRegistrarListener", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("getKnownDevices")) {
                GetKnownDevicesArgs args = new GetKnownDevicesArgs();
                args.read(iprot);
                iprot.p();
                GetKnownDevicesResult result = new GetKnownDevicesResult();
                // This branch fills knownDevices rather than success. A null return goes out as a
                // result with no field, because GetKnownDevicesResult.write leaves it out.
                result.knownDevices = this.handler.findDevices(args.filter);
                oprot.H(new km.h_2("getKnownDevices", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("verifyConnectivity")) {
                VerifyConnectivityArgs args = new VerifyConnectivityArgs();
                args.read(iprot);
                iprot.p();
                VerifyConnectivityResult result = new VerifyConnectivityResult();
                this.handler.updateDevices(args.device);
                oprot.H(new km.h_2("verifyConnectivity", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("getFilteredServices")) {
                GetFilteredServicesArgs args = new GetFilteredServicesArgs();
                args.read(iprot);
                iprot.p();
                GetFilteredServicesResult result = new GetFilteredServicesResult();
                result.success = this.handler.getDevicesFilteredBy(args.filter);
                oprot.H(new km.h_2("getFilteredServices", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("getAllServices")) {
                GetAllServicesArgs args = new GetAllServicesArgs();
                args.read(iprot);
                iprot.p();
                GetAllServicesResult result = new GetAllServicesResult();
                result.success = this.handler.getExporters();
                oprot.H(new km.h_2("getAllServices", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("getServicesByDevice")) {
                GetServicesByDeviceArgs args = new GetServicesByDeviceArgs();
                args.read(iprot);
                iprot.p();
                GetServicesByDeviceResult result = new GetServicesByDeviceResult();
                result.success = this.handler.getDeviceServicesFor(args.device);
                oprot.H(new km.h_2("getServicesByDevice", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("getDevice")) {
                GetDeviceArgs args = new GetDeviceArgs();
                args.read(iprot);
                iprot.p();
                GetDeviceResult result = new GetDeviceResult();
                result.success = this.handler.getDevice(args.deviceId);
                oprot.H(new km.h_2("getDevice", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("getConnectionInfo")) {
                GetConnectionInfoArgs args = new GetConnectionInfoArgs();
                args.read(iprot);
                iprot.p();
                GetConnectionInfoResult result = new GetConnectionInfoResult();
                result.success = this.handler.getDeviceInfo(args.serviceId);
                oprot.H(new km.h_2("getConnectionInfo", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("clearDiscoveredCache")) {
                ClearDiscoveredCacheArgs args = new ClearDiscoveredCacheArgs();
                args.read(iprot);
                iprot.p();
                ClearDiscoveredCacheResult result = new ClearDiscoveredCacheResult();
                this.handler.reset();
                oprot.H(
                    new km.h_2("clearDiscoveredCache", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("getAvailableExplorers")) {
                GetAvailableExplorersArgs args = new GetAvailableExplorersArgs();
                args.read(iprot);
                iprot.p();
                GetAvailableExplorersResult result = new GetAvailableExplorersResult();
                result.success = this.handler.getKnownDeviceIds();
                oprot.H(new km.h_2("getAvailableExplorers", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("setDiscoverable")) {
                SetDiscoverableArgs args = new SetDiscoverableArgs();
                args.read(iprot);
                iprot.p();
                SetDiscoverableResult result = new SetDiscoverableResult();
                this.handler.configure(args.discoverable, args.explorerIds, args.timeout);
                oprot.H(new km.h_2("setDiscoverable", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("registerDataExporter")) {
                RegisterDataExporterArgs args = new RegisterDataExporterArgs();
                args.read(iprot);
                iprot.p();
                RegisterDataExporterResult result = new RegisterDataExporterResult();
                this.handler.setDeviceServices(args.description, args.exporter);
                oprot.H(
                    new km.h_2("registerDataExporter", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("deregisterDataExporter")) {
                DeregisterDataExporterArgs args = new DeregisterDataExporterArgs();
                args.read(iprot);
                iprot.p();
                DeregisterDataExporterResult result = new DeregisterDataExporterResult();
                this.handler.removeDevice(args.description);
                oprot.H(
                    new km.h_2("deregisterDataExporter", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("whisperlinkConsumerInit")) {
                WhisperlinkConsumerInitArgs args = new WhisperlinkConsumerInitArgs();
                args.read(iprot);
                iprot.p();
                WhisperlinkConsumerInitResult result = new WhisperlinkConsumerInitResult();
                this.handler.removeDataExporterByName(args.consumerId);
                oprot.H(
                    new km.h_2("whisperlinkConsumerInit", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else if (message.a.equals("getAppId")) {
                GetAppIdArgs args = new GetAppIdArgs();
                args.read(iprot);
                iprot.p();
                GetAppIdResult result = new GetAppIdResult();
                result.success = this.handler.resolveSid(args.serviceId);
                oprot.H(
                    new km.h_2("getAppId", (byte) 2, seqid));
                result.write(oprot);
                oprot.I();
                oprot.a().c();
            } else {
                // Unknown method name. The argument body is handed to km.k_2.a, the same call the
                // read loops use for fields they do not decode, before the error reply is written.
                km.k_2.a(iprot, (byte) 12);
                iprot.p();
                // Code 1 is Thrift's UNKNOWN_METHOD. The error reply keeps the received name and
                // seqid.
                TApplicationException err =
                    new TApplicationException(1,
                        "Invalid method name: '" + message.a + "'");
                oprot.H(new km.h_2(message.a, (byte) 3,
                    message.c));
                err.b(oprot);
                oprot.I();
                oprot.a().c();
            }
            // true is returned for every dispatched call, including an unknown method name, which
            // was answered with an error.
            return true;
        } catch (TProtocolException e) {
            iprot.p();
            // Code 7 is Thrift's PROTOCOL_ERROR, and the exception's message becomes the reply
            // text.
            TApplicationException appEx =
                new TApplicationException(7,
                    e.getMessage());
            oprot.H(
                new km.h_2(message.a, (byte) 3, message.c));
            appEx.b(oprot);
            oprot.I();
            oprot.a().c();
            // false reports a protocol-level failure to the caller, even though an error reply was
            // written.
            return false;
        }
    }
}

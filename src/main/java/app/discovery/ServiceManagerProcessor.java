/*
 * Serves the device-service API over Thrift. It reads one call, decodes its argument struct,
 * invokes the matching method on the handler and writes a reply under the same name and sequence
 * number. process() passes no header, so processMessage() reads it, while direct callers of
 * processMessage() may pass a header they already read. A call name with no branch gets an
 * UNKNOWN_METHOD exception reply, and a TProtocolException raised inside the dispatch gets a
 * PROTOCOL_ERROR exception reply instead of a result.
 */
package app.discovery;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TType;

/**
 * Holds no per-call state, because each call builds its own args and result objects.
 */
public class ServiceManagerProcessor<I extends DeviceService> implements TProcessor {

    /**
     * Every decoded call goes to this one handler, and nothing in this class reassigns it after
     * construction.
     */
    private DeviceService handler;

    /**
     * A null handler is not rejected here; dispatching any known call would then throw
     * NullPointerException at the handler call.
     */
    public ServiceManagerProcessor(DeviceService handler) {
        this.handler = handler;
    }

    @Override
    public void process(TProtocol iprot, TProtocol oprot) throws TException {
        processMessage(iprot, oprot, null);
    }

    // Dispatches one incoming call by its method name; reads the message header when none is given.
    public boolean processMessage(TProtocol iprot, TProtocol oprot, TMessage msg)
        throws TException {
        // A non-null msg must be the header already taken from iprot, since reading it again would
        // treat the argument struct as a header.
        TMessage message = msg;
        if (message == null) {
            message = iprot.readMessageBegin();
        }
        try {
            // The request's seqid is copied into the reply, so a call named 'search' with seqid 7
            // is answered by a REPLY named 'search' with seqid 7.
            int seqid = message.seqid;
            // Names are compared exactly and in this order. The message type is not examined, so
            // every recognised name gets a reply.
            if (message.name.equals("registerService")) {
                RegisterServiceArgs args = new RegisterServiceArgs();
                // Every branch reads the whole argument struct and the message end before calling
                // the handler, so a malformed request fails in args.read() before the handler has
                // done anything.
                args.read(iprot);
                iprot.readMessageEnd();
                RegisterServiceResult result = new RegisterServiceResult();
                // Returning methods store the handler's value in a result field before the reply
                // header is written, so a handler exception other than TProtocolException leaves
                // the method with no reply written.
                result.success = this.handler.registerService(args.description, args.channelIds);
                oprot.writeMessageBegin(
                    new TMessage("registerService", TMessageType.REPLY, seqid));
                // The reply body is written by the result struct itself, between the REPLY header
                // and writeMessageEnd.
                result.write(oprot);
                oprot.writeMessageEnd();
                // Flushing after writeMessageEnd sends the reply before the next message is read.
                oprot.getTransport().flush();
            } else if (message.name.equals("deregisterService")) {
                DeregisterServiceArgs args = new DeregisterServiceArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                DeregisterServiceResult result = new DeregisterServiceResult();
                // For void handler methods the result is written as constructed, with nothing from
                // the handler stored in it.
                this.handler.deregisterService(args.description);
                oprot.writeMessageBegin(
                    new TMessage("deregisterService", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("registerCallback")) {
                RegisterCallbackArgs args = new RegisterCallbackArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                RegisterCallbackResult result = new RegisterCallbackResult();
                // registerCallback stores the handler's return value in result.callback rather
                // than in a success field.
                result.callback = this.handler.registerCallback(args.cbIdPrefix, args.internalTransport, args.accessLevel, args.version);
                oprot.writeMessageBegin(
                    new TMessage("registerCallback", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("deregisterCallback")) {
                DeregisterCallbackArgs args = new DeregisterCallbackArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                DeregisterCallbackResult result = new DeregisterCallbackResult();
                // deregisterService, deregisterCallback and deregisterDataExporter all pass a
                // field named description, and each is decoded by its own Args class.
                this.handler.deregisterCallback(args.description);
                oprot.writeMessageBegin(
                    new TMessage("deregisterCallback", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("getLocalRegisteredServices")) {
                GetLocalRegisteredServicesArgs args = new GetLocalRegisteredServicesArgs();
                // getLocalRegisteredServices has no argument fields, but reading
                // GetLocalRegisteredServicesArgs still consumes and discards whatever fields the
                // caller sent, up to the stop marker.
                args.read(iprot);
                iprot.readMessageEnd();
                GetLocalRegisteredServicesResult result = new GetLocalRegisteredServicesResult();
                result.services = this.handler.getLocalRegisteredServices();
                oprot.writeMessageBegin(new TMessage("getLocalRegisteredServices", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("search")) {
                SearchArgs args = new SearchArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                SearchResult result = new SearchResult();
                this.handler.search(args.filter, args.explorerIds);
                oprot.writeMessageBegin(
                    new TMessage("search", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("searchAll")) {
                SearchAllArgs args = new SearchAllArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                SearchAllResult result = new SearchAllResult();
                // sameAccount is the only argument searchAll passes beyond those search takes.
                this.handler.searchAll(args.filter, args.explorerIds, args.sameAccount);
                oprot.writeMessageBegin(
                    new TMessage("searchAll", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("cancelSearch")) {
                CancelSearchArgs args = new CancelSearchArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                CancelSearchResult result = new CancelSearchResult();
                // cancelSearch passes only the explorer ids, and the reply is sent once the
                // handler returns.
                this.handler.cancelSearch(args.explorerIds);
                oprot.writeMessageBegin(new TMessage("cancelSearch", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("addRegistrarListener")) {
                AddRegistrarListenerArgs args = new AddRegistrarListenerArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                AddRegistrarListenerResult result = new AddRegistrarListenerResult();
                // The listener decoded from field 1 may be null when that field was absent or had
                // the wrong type, and it is passed on as it is.
                this.handler.addRegistrarListener(args.listener);
                oprot.writeMessageBegin(new TMessage("addRegistrarListener", TMessageType.REPLY, seqid));
                // AddRegistrarListenerResult has no fields, so this reply carries only an empty
                // struct.
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("removeRegistrarListener")) {
                RemoveRegistrarListenerArgs args = new RemoveRegistrarListenerArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                RemoveRegistrarListenerResult result = new RemoveRegistrarListenerResult();
                // Mirrors addRegistrarListener, handing the decoded listener to
                // removeRegistrarListener.
                this.handler.removeRegistrarListener(args.listener);
                oprot.writeMessageBegin(new TMessage("removeRegistrarListener", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("getKnownDevices")) {
                GetKnownDevicesArgs args = new GetKnownDevicesArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                GetKnownDevicesResult result = new GetKnownDevicesResult();
                // The handler method is findDevices. Its list is sent as field 0 by
                // GetKnownDevicesResult.write(), and a null list sends no field.
                result.knownDevices = this.handler.findDevices(args.filter);
                oprot.writeMessageBegin(new TMessage("getKnownDevices", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("verifyConnectivity")) {
                VerifyConnectivityArgs args = new VerifyConnectivityArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                VerifyConnectivityResult result = new VerifyConnectivityResult();
                this.handler.verifyConnectivity(args.devices);
                oprot.writeMessageBegin(new TMessage("verifyConnectivity", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("getFilteredServices")) {
                GetFilteredServicesArgs args = new GetFilteredServicesArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                GetFilteredServicesResult result = new GetFilteredServicesResult();
                // getFilteredServices and getAllServices differ only in the filter argument, and
                // both store the handler's value in success.
                result.success = this.handler.getFilteredServices(args.filter);
                oprot.writeMessageBegin(new TMessage("getFilteredServices", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("getAllServices")) {
                GetAllServicesArgs args = new GetAllServicesArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                GetAllServicesResult result = new GetAllServicesResult();
                result.success = this.handler.getAllServices();
                oprot.writeMessageBegin(new TMessage("getAllServices", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("getServicesByDevice")) {
                GetServicesByDeviceArgs args = new GetServicesByDeviceArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                GetServicesByDeviceResult result = new GetServicesByDeviceResult();
                // getServicesByDevice is served by getDeviceServicesFor, and its value goes into
                // result.services rather than success.
                result.services = this.handler.getDeviceServicesFor(args.device);
                oprot.writeMessageBegin(new TMessage("getServicesByDevice", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("getDevice")) {
                GetDeviceArgs args = new GetDeviceArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                GetDeviceResult result = new GetDeviceResult();
                // getDevice and getConnectionInfo both take the decoded deviceId and store the
                // handler's value in success.
                result.success = this.handler.getDevice(args.deviceId);
                oprot.writeMessageBegin(new TMessage("getDevice", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("getConnectionInfo")) {
                GetConnectionInfoArgs args = new GetConnectionInfoArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                GetConnectionInfoResult result = new GetConnectionInfoResult();
                result.success = this.handler.getConnectionInfo(args.deviceId);
                oprot.writeMessageBegin(new TMessage("getConnectionInfo", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("clearDiscoveredCache")) {
                ClearDiscoveredCacheArgs args = new ClearDiscoveredCacheArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                ClearDiscoveredCacheResult result = new ClearDiscoveredCacheResult();
                this.handler.clearDiscoveredCache();
                oprot.writeMessageBegin(
                    new TMessage("clearDiscoveredCache", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("getAvailableExplorers")) {
                GetAvailableExplorersArgs args = new GetAvailableExplorersArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                GetAvailableExplorersResult result = new GetAvailableExplorersResult();
                result.success = this.handler.getAvailableExplorers();
                oprot.writeMessageBegin(new TMessage("getAvailableExplorers", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("setDiscoverable")) {
                SetDiscoverableArgs args = new SetDiscoverableArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                SetDiscoverableResult result = new SetDiscoverableResult();
                this.handler.setDiscoverable(args.discoverable, args.lifeMs, args.explorerIds);
                oprot.writeMessageBegin(new TMessage("setDiscoverable", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("registerDataExporter")) {
                RegisterDataExporterArgs args = new RegisterDataExporterArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                RegisterDataExporterResult result = new RegisterDataExporterResult();
                this.handler.registerDataExporter(args.description, args.providers);
                oprot.writeMessageBegin(
                    new TMessage("registerDataExporter", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("deregisterDataExporter")) {
                DeregisterDataExporterArgs args = new DeregisterDataExporterArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                DeregisterDataExporterResult result = new DeregisterDataExporterResult();
                this.handler.deregisterDataExporter(args.description);
                oprot.writeMessageBegin(
                    new TMessage("deregisterDataExporter", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("whisperlinkConsumerInit")) {
                WhisperlinkConsumerInitArgs args = new WhisperlinkConsumerInitArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                WhisperlinkConsumerInitResult result = new WhisperlinkConsumerInitResult();
                // whisperlinkConsumerInit passes the decoded consumerId, and its result is written
                // as constructed.
                this.handler.whisperlinkConsumerInit(args.consumerId);
                oprot.writeMessageBegin(
                    new TMessage("whisperlinkConsumerInit", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (message.name.equals("getAppId")) {
                GetAppIdArgs args = new GetAppIdArgs();
                args.read(iprot);
                iprot.readMessageEnd();
                GetAppIdResult result = new GetAppIdResult();
                // getAppId is served by resolveSid with the decoded serviceId.
                result.success = this.handler.resolveSid(args.serviceId);
                oprot.writeMessageBegin(
                    new TMessage("getAppId", TMessageType.REPLY, seqid));
                result.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else {
                // Unknown method name. The argument body is handed to TProtocolUtil.skip, the same call the
                // read loops use for fields they do not decode, before the error reply is written.
                TProtocolUtil.skip(iprot, TType.STRUCT);
                // readMessageEnd follows the skip, so the input is positioned after this message
                // before the reply is written.
                iprot.readMessageEnd();
                // The error reply repeats the unknown name and seqid: a call 'foo' with seqid 3
                // gets an EXCEPTION message named 'foo' with seqid 3 and the text "Invalid method
                // name: 'foo'".
                TApplicationException err =
                    new TApplicationException(TApplicationException.UNKNOWN_METHOD,
                        "Invalid method name: '" + message.name + "'");
                oprot.writeMessageBegin(new TMessage(message.name, TMessageType.EXCEPTION,
                    message.seqid));
                err.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
            // true means a reply was written, either a REPLY or the UNKNOWN_METHOD exception.
            return true;
        } catch (TProtocolException e) {
            // Only TProtocolException is caught, and other exceptions from reading, the handler or
            // writing propagate with no reply written. readMessageEnd comes before the exception
            // reply, the same order the normal branches use.
            iprot.readMessageEnd();
            // The exception's own message becomes the error text, sent with type PROTOCOL_ERROR.
            TApplicationException appEx =
                new TApplicationException(TApplicationException.PROTOCOL_ERROR,
                    e.getMessage());
            // message cannot be null here, because the header was read or supplied before the try
            // began.
            oprot.writeMessageBegin(
                new TMessage(message.name, TMessageType.EXCEPTION, message.seqid));
            appEx.write(oprot);
            oprot.writeMessageEnd();
            oprot.getTransport().flush();
            // false marks that a protocol error was caught and an exception reply sent instead of
            // a result.
            return false;
        }
    }
}

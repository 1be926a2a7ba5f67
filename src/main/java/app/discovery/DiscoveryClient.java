/*
 * Turns each DeviceService call into one synchronous Thrift request and reply over a pair of
 * protocols. Every method follows the same path: it raises the shared seqid, writes a CALL message
 * holding an args struct, flushes the output transport, then blocks on the input protocol for the
 * reply. An EXCEPTION reply is decoded and rethrown, and a reply whose seqid differs from the one
 * just sent is rejected. Otherwise a result struct is read, and methods with a return value hand
 * back its field or fail when that field is null. Because the counter and both protocols are
 * shared, calls on one instance have to run one after another.
 */
package app.discovery;

import java.util.List;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;

// Message types: 1 = call, 3 = exception. Error codes: 4 = out of sequence response, 5 = missing result.
public class DiscoveryClient extends TServiceClient implements DeviceService {
    /**
     * Sequence number of the latest request. It starts at 0, so the first call sends 1. Each
     * method increments it before writing and compares the reply's seqid against this same value,
     * so it must not change between the write and the read of one call. Past Integer.MAX_VALUE the
     * increment wraps to a negative number, and the equality check still holds as long as the
     * server echoes the value back.
     */
    protected int seqid;
    /**
     * Protocol that replies are read from; each method reads exactly one message from it per call.
     */
    protected TProtocol iprot;
    /**
     * Protocol that requests are written to; each method flushes its transport so the request
     * leaves before the blocking read.
     */
    protected TProtocol oprot;

    /**
     * Hands both protocols to TServiceClient and also keeps them in the fields this class reads
     * and writes through. The same object may be passed twice when one protocol carries both
     * directions.
     */
    public DiscoveryClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
        this.iprot = iprot;
        this.oprot = oprot;
    }


    /**
     * Builds clients for code that creates them through TServiceClientFactory; each call yields a
     * new client whose seqid starts at 0.
     */
    public static class ClientFactory implements TServiceClientFactory<DiscoveryClient> {
        @Override
        public DiscoveryClient getClient(TProtocol i) {
            // With a single protocol, requests and replies share it, so both directions go over
            // the same transport.
            return new DiscoveryClient(i,i);
        }
        @Override
        public DiscoveryClient getClient(TProtocol i, TProtocol o) {
            return new DiscoveryClient(i,o);
        }
    }


    /**
     * Sends a getConnectionInfo call carrying the device string and returns the ConnectionInfo
     * from the reply. The steps below are shared, with only the names changed, by every other
     * method in this class.
     */
    @Override
    public ConnectionInfo getConnectionInfo(String device) throws TException {
        // Pre-increment: the new value goes on the wire and stays in seqid for the check below.
        // Example: after two earlier calls seqid is 2, this message carries 3, and a reply is
        // accepted only with seqid 3.
        oprot.writeMessageBegin(new TMessage("getConnectionInfo", TMessageType.CALL, ++seqid));
        GetConnectionInfoArgs _args = new GetConnectionInfoArgs(device);
        _args.write(oprot);
        oprot.writeMessageEnd();
        // Without the flush, a buffered transport could hold the request while the read below
        // waits for a reply that never comes.
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            // The server reports its own failure as an EXCEPTION message. It is decoded into a
            // TApplicationException and thrown after the message end is consumed, so the
            // exception's type and text come from the server. This branch runs before the seqid
            // test, so such a reply is thrown whatever seqid it carries.
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            // A reply for a different request is refused with BAD_SEQUENCE_ID instead of being
            // decoded as this call's result.
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getConnectionInfo failed: out of sequence response");
            }
            GetConnectionInfoResult _result = new GetConnectionInfoResult();
            // The result struct decodes the reply body and skips fields it does not know, so only
            // its own value field can be filled in here.
            _result.read(iprot);
            iprot.readMessageEnd();
            ConnectionInfo _r = _result.success;
            // A null success means the reply held no value, and that becomes MISSING_RESULT. A
            // non-null value is returned as is, so this method never returns null.
            if (_r != null) return _r;
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getConnectionInfo failed: unknown result");
        }
    }
    /**
     * Sends the filter and returns the list decoded by GetFilteredServicesResult. That struct
     * leaves success null when the reply has no list-typed field 0, and the null check turns this
     * into MISSING_RESULT.
     */
    @Override
    public List<ServiceInfo> getFilteredServices(ServiceFilter filter) throws TException {
        oprot.writeMessageBegin(new TMessage("getFilteredServices", TMessageType.CALL, ++seqid));
        GetFilteredServicesArgs _args = new GetFilteredServicesArgs(filter);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getFilteredServices failed: out of sequence response");
            }
            GetFilteredServicesResult _result = new GetFilteredServicesResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            // An empty list from the server is non-null, so it comes back as an empty list and not
            // as an error.
            List<ServiceInfo> _r = _result.success;
            if (_r != null) return _r;
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getFilteredServices failed: unknown result");
        }
    }
    /**
     * Takes no arguments, yet still writes an empty args struct so the request carries a struct
     * body like every other call.
     */
    @Override
    public List<DeviceServices> getAllServices() throws TException {
        oprot.writeMessageBegin(new TMessage("getAllServices", TMessageType.CALL, ++seqid));
        GetAllServicesArgs _args = new GetAllServicesArgs();
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getAllServices failed: out of sequence response");
            }
            GetAllServicesResult _result = new GetAllServicesResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            List<DeviceServices> _r = _result.success;
            if (_r != null) return _r;
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAllServices failed: unknown result");
        }
    }
    /**
     * Void call: the reply is still awaited and checked. The method returns only after the server
     * has answered without an EXCEPTION message and with the matching seqid.
     */
    @Override
    public void registerDataExporter(ServiceInfo exporter, List<String> providers) throws TException {
        oprot.writeMessageBegin(new TMessage("registerDataExporter", TMessageType.CALL, ++seqid));
        RegisterDataExporterArgs _args = new RegisterDataExporterArgs(exporter, providers);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerDataExporter failed: out of sequence response");
            }
            RegisterDataExporterResult _result = new RegisterDataExporterResult();
            // The result struct is read only to consume the reply body. Nothing in it is
            // inspected, so its contents never change what this method does.
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    /**
     * Same request and reply steps as registerDataExporter, with the ServiceInfo as the only
     * argument.
     */
    @Override
    public void deregisterService(ServiceInfo service) throws TException {
        oprot.writeMessageBegin(new TMessage("deregisterService", TMessageType.CALL, ++seqid));
        DeregisterServiceArgs _args = new DeregisterServiceArgs(service);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "deregisterService failed: out of sequence response");
            }
            DeregisterServiceResult _result = new DeregisterServiceResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    /**
     * Returns the string list from the reply's success field, or throws MISSING_RESULT when the
     * reply carries none.
     */
    @Override
    public List<String> getAvailableExplorers() throws TException {
        oprot.writeMessageBegin(new TMessage("getAvailableExplorers", TMessageType.CALL, ++seqid));
        GetAvailableExplorersArgs _args = new GetAvailableExplorersArgs();
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getAvailableExplorers failed: out of sequence response");
            }
            GetAvailableExplorersResult _result = new GetAvailableExplorersResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            List<String> _r = _result.success;
            if (_r != null) return _r;
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAvailableExplorers failed: unknown result");
        }
    }
    /**
     * Sends the AccountSnapshot list and only waits for the reply; no per-device outcome is
     * returned to the caller.
     */
    @Override
    public void verifyConnectivity(List<AccountSnapshot> devices) throws TException {
        oprot.writeMessageBegin(new TMessage("verifyConnectivity", TMessageType.CALL, ++seqid));
        VerifyConnectivityArgs _args = new VerifyConnectivityArgs(devices);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "verifyConnectivity failed: out of sequence response");
            }
            VerifyConnectivityResult _result = new VerifyConnectivityResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    @Override
    public void removeRegistrarListener(Callback callback) throws TException {
        oprot.writeMessageBegin(new TMessage("removeRegistrarListener", TMessageType.CALL, ++seqid));
        RemoveRegistrarListenerArgs _args = new RemoveRegistrarListenerArgs(callback);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "removeRegistrarListener failed: out of sequence response");
            }
            RemoveRegistrarListenerResult _result = new RemoveRegistrarListenerResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    /**
     * The Java name differs from the wire name. The message is sent as getKnownDevices and the
     * value is taken from the result's knownDevices field, not success, so a rename on either side
     * must keep these strings and fields in step.
     */
    @Override
    public List<AccountSnapshot> findDevices(ServiceFilter filter) throws TException {
        oprot.writeMessageBegin(new TMessage("getKnownDevices", TMessageType.CALL, ++seqid));
        GetKnownDevicesArgs _args = new GetKnownDevicesArgs(filter);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                // The error text names the wire method getKnownDevices, not findDevices.
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getKnownDevices failed: out of sequence response");
            }
            GetKnownDevicesResult _result = new GetKnownDevicesResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            List<AccountSnapshot> _r = _result.knownDevices;
            if (_r != null) return _r;
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getKnownDevices failed: unknown result");
        }
    }
    /**
     * Sent as getAppId with the sid string. The reply's success string is returned, and a reply
     * without it becomes MISSING_RESULT, so null never comes back.
     */
    @Override
    public String resolveSid(String sid) throws TException {
        oprot.writeMessageBegin(new TMessage("getAppId", TMessageType.CALL, ++seqid));
        GetAppIdArgs _args = new GetAppIdArgs(sid);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getAppId failed: out of sequence response");
            }
            GetAppIdResult _result = new GetAppIdResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            String _r = _result.success;
            if (_r != null) return _r;
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getAppId failed: unknown result");
        }
    }
    /**
     * Void call sending the name string; it blocks until the server's reply arrives and has passed
     * both checks.
     */
    @Override
    public void whisperlinkConsumerInit(String name) throws TException {
        oprot.writeMessageBegin(new TMessage("whisperlinkConsumerInit", TMessageType.CALL, ++seqid));
        WhisperlinkConsumerInitArgs _args = new WhisperlinkConsumerInitArgs(name);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "whisperlinkConsumerInit failed: out of sequence response");
            }
            WhisperlinkConsumerInitResult _result = new WhisperlinkConsumerInitResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    /**
     * Sent as getServicesByDevice, with the list read from the result's services field instead of
     * success.
     */
    @Override
    public List<ServiceInfo> getDeviceServicesFor(AccountSnapshot account) throws TException {
        oprot.writeMessageBegin(new TMessage("getServicesByDevice", TMessageType.CALL, ++seqid));
        GetServicesByDeviceArgs _args = new GetServicesByDeviceArgs(account);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getServicesByDevice failed: out of sequence response");
            }
            GetServicesByDeviceResult _result = new GetServicesByDeviceResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            List<ServiceInfo> _r = _result.services;
            if (_r != null) return _r;
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getServicesByDevice failed: unknown result");
        }
    }
    /**
     * Takes no arguments and returns nothing. A normal return only means the reply passed the
     * exception and seqid checks.
     */
    @Override
    public void clearDiscoveredCache() throws TException {
        oprot.writeMessageBegin(new TMessage("clearDiscoveredCache", TMessageType.CALL, ++seqid));
        ClearDiscoveredCacheArgs _args = new ClearDiscoveredCacheArgs();
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "clearDiscoveredCache failed: out of sequence response");
            }
            ClearDiscoveredCacheResult _result = new ClearDiscoveredCacheResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    /**
     * The sameAccount flag travels in SearchAllArgs beside the filter and explorer ids; otherwise
     * the exchange is the same as search.
     */
    @Override
    public void searchAll(ServiceInfo filter, List<String> explorerIds, boolean sameAccount) throws TException {
        oprot.writeMessageBegin(new TMessage("searchAll", TMessageType.CALL, ++seqid));
        SearchAllArgs _args = new SearchAllArgs(filter, explorerIds, sameAccount);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "searchAll failed: out of sequence response");
            }
            SearchAllResult _result = new SearchAllResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    /**
     * Returns the AccountSnapshot for devId. An absent value is raised as MISSING_RESULT, so null
     * is never returned.
     */
    @Override
    public AccountSnapshot getDevice(String devId) throws TException {
        oprot.writeMessageBegin(new TMessage("getDevice", TMessageType.CALL, ++seqid));
        GetDeviceArgs _args = new GetDeviceArgs(devId);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDevice failed: out of sequence response");
            }
            GetDeviceResult _result = new GetDeviceResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            AccountSnapshot _r = _result.success;
            if (_r != null) return _r;
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getDevice failed: unknown result");
        }
    }
    /**
     * Returns once the server replies to the call; no search results come back through this
     * method.
     */
    @Override
    public void search(ServiceInfo filter, List<String> explorerIds) throws TException {
        oprot.writeMessageBegin(new TMessage("search", TMessageType.CALL, ++seqid));
        SearchArgs _args = new SearchArgs(filter, explorerIds);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "search failed: out of sequence response");
            }
            SearchResult _result = new SearchResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    /**
     * Sends only the explorer id list and returns after the server's reply.
     */
    @Override
    public void cancelSearch(List<String> explorerIds) throws TException {
        oprot.writeMessageBegin(new TMessage("cancelSearch", TMessageType.CALL, ++seqid));
        CancelSearchArgs _args = new CancelSearchArgs(explorerIds);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "cancelSearch failed: out of sequence response");
            }
            CancelSearchResult _result = new CancelSearchResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    /**
     * lifeMs is passed through unchanged as an int with no range check here, so what zero or
     * negative values mean is left to the server.
     */
    @Override
    public void setDiscoverable(boolean discoverable, int lifeMs, List<String> explorerIds) throws TException {
        oprot.writeMessageBegin(new TMessage("setDiscoverable", TMessageType.CALL, ++seqid));
        SetDiscoverableArgs _args = new SetDiscoverableArgs(discoverable, lifeMs, explorerIds);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "setDiscoverable failed: out of sequence response");
            }
            SetDiscoverableResult _result = new SetDiscoverableResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    @Override
    public void deregisterCallback(Callback callback) throws TException {
        oprot.writeMessageBegin(new TMessage("deregisterCallback", TMessageType.CALL, ++seqid));
        DeregisterCallbackArgs _args = new DeregisterCallbackArgs(callback);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "deregisterCallback failed: out of sequence response");
            }
            DeregisterCallbackResult _result = new DeregisterCallbackResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    /**
     * Returns the ServiceInfo that the server sends back, not the argument passed in.
     */
    @Override
    public ServiceInfo registerService(ServiceInfo service, List<String> purposes) throws TException {
        oprot.writeMessageBegin(new TMessage("registerService", TMessageType.CALL, ++seqid));
        RegisterServiceArgs _args = new RegisterServiceArgs(service, purposes);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerService failed: out of sequence response");
            }
            RegisterServiceResult _result = new RegisterServiceResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            ServiceInfo _r = _result.success;
            if (_r != null) return _r;
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "registerService failed: unknown result");
        }
    }
    /**
     * Sends a single Callback struct, as removeRegistrarListener does, and returns after the
     * reply.
     */
    @Override
    public void addRegistrarListener(Callback callback) throws TException {
        oprot.writeMessageBegin(new TMessage("addRegistrarListener", TMessageType.CALL, ++seqid));
        AddRegistrarListenerArgs _args = new AddRegistrarListenerArgs(callback);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "addRegistrarListener failed: out of sequence response");
            }
            AddRegistrarListenerResult _result = new AddRegistrarListenerResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    @Override
    public void deregisterDataExporter(ServiceInfo service) throws TException {
        oprot.writeMessageBegin(new TMessage("deregisterDataExporter", TMessageType.CALL, ++seqid));
        DeregisterDataExporterArgs _args = new DeregisterDataExporterArgs(service);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "deregisterDataExporter failed: out of sequence response");
            }
            DeregisterDataExporterResult _result = new DeregisterDataExporterResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    /**
     * Takes no arguments beyond an empty args struct; the list is read from the result's services
     * field.
     */
    @Override
    public List<ServiceInfo> getLocalRegisteredServices() throws TException {
        oprot.writeMessageBegin(new TMessage("getLocalRegisteredServices", TMessageType.CALL, ++seqid));
        GetLocalRegisteredServicesArgs _args = new GetLocalRegisteredServicesArgs();
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getLocalRegisteredServices failed: out of sequence response");
            }
            GetLocalRegisteredServicesResult _result = new GetLocalRegisteredServicesResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            List<ServiceInfo> _r = _result.services;
            if (_r != null) return _r;
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getLocalRegisteredServices failed: unknown result");
        }
    }
    /**
     * Sends the four values in RegisterCallbackArgs and returns the Callback from the reply. The
     * port int and accessFlag short are passed through without checks.
     */
    @Override
    public Callback registerCallback(String clientAppId, String networkId, int port, short accessFlag) throws TException {
        oprot.writeMessageBegin(new TMessage("registerCallback", TMessageType.CALL, ++seqid));
        RegisterCallbackArgs _args = new RegisterCallbackArgs(clientAppId, networkId, port, accessFlag);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == TMessageType.EXCEPTION) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerCallback failed: out of sequence response");
            }
            RegisterCallbackResult _result = new RegisterCallbackResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            // The value is read from the callback field, not success; a null field still yields
            // MISSING_RESULT.
            Callback _r = _result.callback;
            if (_r != null) return _r;
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "registerCallback failed: unknown result");
        }
    }
}

package app.discovery;

import java.util.List;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TMessage;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;

// Message types: 1 = call, 3 = exception. Error codes: 4 = out of sequence response, 5 = missing result.
public class DiscoveryClient extends TServiceClient implements DeviceService {
    /**
     * Incremented before every request and compared with the seqid of the reply, so one instance
     * carries one call at a time. A second call started before the first reply is read would share
     * both streams and read the other call's reply. At Integer.MAX_VALUE the ++ wraps to
     * Integer.MIN_VALUE, and the check still holds because the request and the comparison use the
     * same wrapped value.
     */
    protected int seqid;
    protected TProtocol iprot;
    protected TProtocol oprot;

    /**
     * Requests are written to oprot and replies are read from iprot, and the two may be the same
     * object. Neither is closed in this class, so the caller owns their lifetime.
     */
    public DiscoveryClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
        this.iprot = iprot;
        this.oprot = oprot;
    }


    /**
     * Builds clients over a single protocol that both sends and receives, by passing the same
     * object as both streams.
     */
    public static class ClientFactory implements TServiceClientFactory<DiscoveryClient> {
        @Override
        public DiscoveryClient getClient(TProtocol i) {
            return new DiscoveryClient(i,i);
        }
        @Override
        public DiscoveryClient getClient(TProtocol i, TProtocol o) {
            return new DiscoveryClient(i,o);
        }
    }


    /**
     * Every method below does the same exchange: it writes a call message under a wire name,
     * flushes, then reads exactly one reply. The server matches on the wire string, not on the
     * Java method name, and the two differ throughout this class. Renaming a Java method does not
     * affect the wire, but changing the string changes which call the server runs.
     */
    @Override
    public ConnectionInfo getConnectionInfo(String device) throws TException {
        // The seqid is advanced before writing so the check below compares against this request's
        // number. For example, the third call on a new instance sends 3 and expects 3.
        oprot.writeMessageBegin(new TMessage("getConnectionInfo", (byte) 1, ++seqid));
        GetConnectionInfoArgs _args = new GetConnectionInfoArgs(device);
        _args.write(oprot);
        oprot.writeMessageEnd();
        // Without the flush a buffered transport may keep the request locally, and
        // readMessageBegin would then wait for a reply to a call the server never received.
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            // An exception reply carries no result struct, so it becomes a TApplicationException
            // instead of being parsed as GetConnectionInfoResult.
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                // The message end is consumed before throwing, so the exception reply leaves
                // nothing behind on iprot for the next call.
                iprot.readMessageEnd();
                throw _e;
            }
            // A reply with a different seqid belongs to another request, so it fails with code 4
            // instead of being read as this call's result. This test runs after the exception
            // test, so an exception reply is thrown whatever its seqid.
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "getConnectionInfo failed: out of sequence response");
            }
            GetConnectionInfoResult _result = new GetConnectionInfoResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            ConnectionInfo _r = _result.success;
            // A reply without the success field leaves it null. This method never returns null and
            // reports that case as code 5.
            if (_r != null) return _r;
            throw new TApplicationException(5, "getConnectionInfo failed: unknown result");
        }
    }
    @Override
    public List<ServiceInfo> getFilteredServices(ServiceFilter filter) throws TException {
        oprot.writeMessageBegin(new TMessage("getFilteredServices", (byte) 1, ++seqid));
        GetFilteredServicesArgs _args = new GetFilteredServicesArgs(filter);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "getFilteredServices failed: out of sequence response");
            }
            GetFilteredServicesResult _result = new GetFilteredServicesResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            List<ServiceInfo> _r = _result.success;
            // The reply is decoded by GetFilteredServicesResult, so a missing list ends in code 5
            // while an empty list is returned as it is.
            if (_r != null) return _r;
            throw new TApplicationException(5, "getFilteredServices failed: unknown result");
        }
    }
    @Override
    public List<DeviceServices> getAllServices() throws TException {
        oprot.writeMessageBegin(new TMessage("getAllServices", (byte) 1, ++seqid));
        GetAllServicesArgs _args = new GetAllServicesArgs();
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "getAllServices failed: out of sequence response");
            }
            GetAllServicesResult _result = new GetAllServicesResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            List<DeviceServices> _r = _result.success;
            if (_r != null) return _r;
            throw new TApplicationException(5, "getAllServices failed: unknown result");
        }
    }
    /**
     * Void calls still read the whole reply, because the server answers them too. Leaving the
     * reply unread would make the next call start reading in the middle of it.
     */
    @Override
    public void registerDataExporter(ServiceInfo exporter, List<String> providers) throws TException {
        oprot.writeMessageBegin(new TMessage("registerDataExporter", (byte) 1, ++seqid));
        RegisterDataExporterArgs _args = new RegisterDataExporterArgs(exporter, providers);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "registerDataExporter failed: out of sequence response");
            }
            RegisterDataExporterResult _result = new RegisterDataExporterResult();
            _result.read(iprot);
            // Nothing is taken from the result and nothing is null-checked, so any well-formed
            // reply counts as success.
            iprot.readMessageEnd();
        }
    }
    @Override
    public void deregisterService(ServiceInfo service) throws TException {
        oprot.writeMessageBegin(new TMessage("deregisterService", (byte) 1, ++seqid));
        DeregisterServiceArgs _args = new DeregisterServiceArgs(service);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "deregisterService failed: out of sequence response");
            }
            DeregisterServiceResult _result = new DeregisterServiceResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    @Override
    public List<String> getAvailableExplorers() throws TException {
        oprot.writeMessageBegin(new TMessage("getAvailableExplorers", (byte) 1, ++seqid));
        GetAvailableExplorersArgs _args = new GetAvailableExplorersArgs();
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "getAvailableExplorers failed: out of sequence response");
            }
            GetAvailableExplorersResult _result = new GetAvailableExplorersResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            List<String> _r = _result.success;
            if (_r != null) return _r;
            throw new TApplicationException(5, "getAvailableExplorers failed: unknown result");
        }
    }
    @Override
    public void verifyConnectivity(List<AccountSnapshot> devices) throws TException {
        oprot.writeMessageBegin(new TMessage("verifyConnectivity", (byte) 1, ++seqid));
        VerifyConnectivityArgs _args = new VerifyConnectivityArgs(devices);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "verifyConnectivity failed: out of sequence response");
            }
            VerifyConnectivityResult _result = new VerifyConnectivityResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    @Override
    public void removeRegistrarListener(Callback callback) throws TException {
        oprot.writeMessageBegin(new TMessage("removeRegistrarListener", (byte) 1, ++seqid));
        RemoveRegistrarListenerArgs _args = new RemoveRegistrarListenerArgs(callback);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "removeRegistrarListener failed: out of sequence response");
            }
            RemoveRegistrarListenerResult _result = new RemoveRegistrarListenerResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    @Override
    public List<AccountSnapshot> findDevices(ServiceFilter filter) throws TException {
        oprot.writeMessageBegin(new TMessage("getKnownDevices", (byte) 1, ++seqid));
        GetKnownDevicesArgs _args = new GetKnownDevicesArgs(filter);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "getKnownDevices failed: out of sequence response");
            }
            GetKnownDevicesResult _result = new GetKnownDevicesResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            // This result exposes its list as knownDevices, not success, but the null rule is the
            // same.
            List<AccountSnapshot> _r = _result.knownDevices;
            if (_r != null) return _r;
            throw new TApplicationException(5, "getKnownDevices failed: unknown result");
        }
    }
    @Override
    public String resolveSid(String sid) throws TException {
        oprot.writeMessageBegin(new TMessage("getAppId", (byte) 1, ++seqid));
        GetAppIdArgs _args = new GetAppIdArgs(sid);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "getAppId failed: out of sequence response");
            }
            GetAppIdResult _result = new GetAppIdResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            String _r = _result.success;
            if (_r != null) return _r;
            throw new TApplicationException(5, "getAppId failed: unknown result");
        }
    }
    @Override
    public void whisperlinkConsumerInit(String name) throws TException {
        oprot.writeMessageBegin(new TMessage("whisperlinkConsumerInit", (byte) 1, ++seqid));
        WhisperlinkConsumerInitArgs _args = new WhisperlinkConsumerInitArgs(name);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "whisperlinkConsumerInit failed: out of sequence response");
            }
            WhisperlinkConsumerInitResult _result = new WhisperlinkConsumerInitResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    @Override
    public List<ServiceInfo> getDeviceServicesFor(AccountSnapshot account) throws TException {
        oprot.writeMessageBegin(new TMessage("getServicesByDevice", (byte) 1, ++seqid));
        GetServicesByDeviceArgs _args = new GetServicesByDeviceArgs(account);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "getServicesByDevice failed: out of sequence response");
            }
            GetServicesByDeviceResult _result = new GetServicesByDeviceResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            // The list is read from services, and null still ends in code 5.
            List<ServiceInfo> _r = _result.services;
            if (_r != null) return _r;
            throw new TApplicationException(5, "getServicesByDevice failed: unknown result");
        }
    }
    @Override
    public void clearDiscoveredCache() throws TException {
        oprot.writeMessageBegin(new TMessage("clearDiscoveredCache", (byte) 1, ++seqid));
        ClearDiscoveredCacheArgs _args = new ClearDiscoveredCacheArgs();
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "clearDiscoveredCache failed: out of sequence response");
            }
            ClearDiscoveredCacheResult _result = new ClearDiscoveredCacheResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    @Override
    public void searchAll(ServiceInfo filter, List<String> explorerIds, boolean sameAccount) throws TException {
        oprot.writeMessageBegin(new TMessage("searchAll", (byte) 1, ++seqid));
        SearchAllArgs _args = new SearchAllArgs(filter, explorerIds, sameAccount);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "searchAll failed: out of sequence response");
            }
            SearchAllResult _result = new SearchAllResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    @Override
    public AccountSnapshot getDevice(String devId) throws TException {
        oprot.writeMessageBegin(new TMessage("getDevice", (byte) 1, ++seqid));
        GetDeviceArgs _args = new GetDeviceArgs(devId);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "getDevice failed: out of sequence response");
            }
            GetDeviceResult _result = new GetDeviceResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            AccountSnapshot _r = _result.success;
            if (_r != null) return _r;
            throw new TApplicationException(5, "getDevice failed: unknown result");
        }
    }
    @Override
    public void search(ServiceInfo filter, List<String> explorerIds) throws TException {
        oprot.writeMessageBegin(new TMessage("search", (byte) 1, ++seqid));
        SearchArgs _args = new SearchArgs(filter, explorerIds);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "search failed: out of sequence response");
            }
            SearchResult _result = new SearchResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    @Override
    public void cancelSearch(List<String> explorerIds) throws TException {
        oprot.writeMessageBegin(new TMessage("cancelSearch", (byte) 1, ++seqid));
        CancelSearchArgs _args = new CancelSearchArgs(explorerIds);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "cancelSearch failed: out of sequence response");
            }
            CancelSearchResult _result = new CancelSearchResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    @Override
    public void setDiscoverable(boolean discoverable, int lifeMs, List<String> explorerIds) throws TException {
        oprot.writeMessageBegin(new TMessage("setDiscoverable", (byte) 1, ++seqid));
        SetDiscoverableArgs _args = new SetDiscoverableArgs(discoverable, lifeMs, explorerIds);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "setDiscoverable failed: out of sequence response");
            }
            SetDiscoverableResult _result = new SetDiscoverableResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    @Override
    public void deregisterCallback(Callback callback) throws TException {
        oprot.writeMessageBegin(new TMessage("deregisterCallback", (byte) 1, ++seqid));
        DeregisterCallbackArgs _args = new DeregisterCallbackArgs(callback);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "deregisterCallback failed: out of sequence response");
            }
            DeregisterCallbackResult _result = new DeregisterCallbackResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    @Override
    public ServiceInfo registerService(ServiceInfo service, List<String> purposes) throws TException {
        oprot.writeMessageBegin(new TMessage("registerService", (byte) 1, ++seqid));
        RegisterServiceArgs _args = new RegisterServiceArgs(service, purposes);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "registerService failed: out of sequence response");
            }
            RegisterServiceResult _result = new RegisterServiceResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            ServiceInfo _r = _result.success;
            if (_r != null) return _r;
            throw new TApplicationException(5, "registerService failed: unknown result");
        }
    }
    @Override
    public void addRegistrarListener(Callback callback) throws TException {
        oprot.writeMessageBegin(new TMessage("addRegistrarListener", (byte) 1, ++seqid));
        AddRegistrarListenerArgs _args = new AddRegistrarListenerArgs(callback);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "addRegistrarListener failed: out of sequence response");
            }
            AddRegistrarListenerResult _result = new AddRegistrarListenerResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    @Override
    public void deregisterDataExporter(ServiceInfo service) throws TException {
        oprot.writeMessageBegin(new TMessage("deregisterDataExporter", (byte) 1, ++seqid));
        DeregisterDataExporterArgs _args = new DeregisterDataExporterArgs(service);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "deregisterDataExporter failed: out of sequence response");
            }
            DeregisterDataExporterResult _result = new DeregisterDataExporterResult();
            _result.read(iprot);
            iprot.readMessageEnd();
        }
    }
    @Override
    public List<ServiceInfo> getLocalRegisteredServices() throws TException {
        oprot.writeMessageBegin(new TMessage("getLocalRegisteredServices", (byte) 1, ++seqid));
        GetLocalRegisteredServicesArgs _args = new GetLocalRegisteredServicesArgs();
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "getLocalRegisteredServices failed: out of sequence response");
            }
            GetLocalRegisteredServicesResult _result = new GetLocalRegisteredServicesResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            List<ServiceInfo> _r = _result.services;
            if (_r != null) return _r;
            throw new TApplicationException(5, "getLocalRegisteredServices failed: unknown result");
        }
    }
    @Override
    public Callback registerCallback(String clientAppId, String networkId, int port, short accessFlag) throws TException {
        oprot.writeMessageBegin(new TMessage("registerCallback", (byte) 1, ++seqid));
        RegisterCallbackArgs _args = new RegisterCallbackArgs(clientAppId, networkId, port, accessFlag);
        _args.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        {
            TMessage _msg = iprot.readMessageBegin();
            if (_msg.type == 3) {
                TApplicationException _e = TApplicationException.readFrom(iprot);
                iprot.readMessageEnd();
                throw _e;
            }
            if (_msg.seqid != seqid) {
                throw new TApplicationException(4, "registerCallback failed: out of sequence response");
            }
            RegisterCallbackResult _result = new RegisterCallbackResult();
            _result.read(iprot);
            iprot.readMessageEnd();
            // The returned value comes from the callback field, and null still ends in code 5.
            Callback _r = _result.callback;
            if (_r != null) return _r;
            throw new TApplicationException(5, "registerCallback failed: unknown result");
        }
    }
}

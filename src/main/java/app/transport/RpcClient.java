/*
 * Declares an RPC client feature. Its calls cover opening a session for a service id over a server
 * transport, building a request on a Transport from caller and callee AccountSnapshot values plus
 * user, token, signature and request-id strings, sending it with an operation id and a peer map,
 * and closing the session by service id.
 */
package app.transport;

import app.discovery.AccountSnapshot;
import app.discovery.ServiceInfo;

import com.amazon.whisperplay.thrift.TException;

import platform.Feature;

import java.util.Map;

import org.apache.thrift.transport.TTransportException;

import app.io.Transport;

import org.apache.thrift.transport.TServerTransport;

public interface RpcClient extends Feature {

    /**
     * The two booleans let the caller ask separately for remoting and for encryption on the
     * session.
     */
    Session openSession(TServerTransport transport, PeerIdentity peerIdentity, String serviceId,
                                    boolean enableRemoting, boolean requireEncryption);


    Request createRequest(Transport oprot, String serviceId, ServiceInfo serviceInfo, AccountSnapshot clientInfo,
                                    AccountSnapshot serverInfo, String userId, String location,
                                    String accessTokens, int numParts, String timestamp, String sig,
                                    String reqId) throws TTransportException;

    /**
     * Unlike the other calls, this one declares the Thrift TException rather than
     * TTransportException.
     */
    RpcCall.Result sendRequest(Transport oprot, Object callCtx, String operationId, Map<String, String> peer) throws TException;

    void closeSession(String serviceId) throws TTransportException;

    Object buildHeaders(Map<String, String> headers);


    /**
     * Both dispatchCall and decodeValue return Object, so the caller must cast to the type it
     * expects.
     */
    Object dispatchCall(AccountSnapshot clientInfo, ServiceInfo remote, Transport transport) throws TTransportException;

    Object decodeValue(ServiceInfo serviceInfo) throws TTransportException;

    String encodeKey(Object key);
}

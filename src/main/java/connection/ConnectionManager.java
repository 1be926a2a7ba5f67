/*
 * Opens and caches one Thrift client for one service, either on a remote device or, when no remote
 * device is set, on this device. The public getters all run connectWithMetrics, which counts
 * attempts and outcomes around connectWithFailover. That loop calls connectOnce, which asks the
 * TransportManager for a transport outside the excluded set, opens it and builds the client.
 * handleConnectError and handleResponseError turn failures into WPTException types or a
 * RetryableException, and the loop retries, moves to another transport or throws. Client,
 * transport and transport name are shared state released by close.
 */
package connection;

import static connection.Log2.Metrics.EventType.COUNTER;
import static connection.Log2.Metrics.EventType.RECORD;
import static connection.Log2.Metrics.EventType.REMOVE_TIMER;
import static connection.Log2.Metrics.EventType.START_TIMER;
import static connection.Log2.Metrics.EventType.STOP_TIMER;

import com.amazon.whisperlink.exception.RetryableException;
import com.amazon.whisperlink.exception.WPTException;

import app.discovery.AccountSnapshot;
import app.discovery.Callback;
import app.discovery.ServiceInfo;
import app.io.Transport;
import platform.PlatformManager;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import app.transport.ChannelTransport;
import transport.ObjectCacheTransport;
import app.transport.RpcClient;
import app.transport.TransportManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * Use ConnectionManager to establish bi-directional communication with a
 * device. This can be done by calling @ {@link ConnectionManager#getClient()}
 * which will return a thrift client needed to communicate with the remote
 * service.
 *
 * When complete with your communication call @{@link ConnectionManager#close()}
 * to release resources associated with it.
 *
 * @param <N> the Client Thrift 'I' interface if service and the 'T' the
 *        implementation
 */
public class ConnectionManager<N, T extends TServiceClient> {
    public static interface ClientCallback<N> {
        void accept(N client) throws TException;
    }

    /**
     * Substrings that handleNetworkError looks for in an exception message; a match marks the
     * device unreachable and leads to a WPTException of type 2, which shouldFailOver accepts.
     */
    private static final String[] retryErrorCodes = { "ETIMEDOUT",
            "EHOSTUNREACH", "ECONNREFUSED" };

    /**
     * Primary client; while it is non-null, connectWithFailover returns it without reconnecting,
     * and close resets it to null.
     */
    protected N cachedClient;
    /**
     * Extra client built from a ChannelTransport's secondary protocol; it is null when that
     * transport has none or the transport is of another kind, and close clears it.
     */
    protected N secondaryClient;
    /**
     * Transport currently in use; connectOnce sets it, and close closes it and sets it to null.
     */
    protected Transport transport;

    /**
     * Name of the last transport returned by the TransportManager, used in metric names and as the
     * entry added to the excluded set on failover. close does not reset it, so it still names the
     * failed transport when the failure metrics are logged.
     */
    protected String transportName;
    /**
     * Copied at construction, so later changes to the caller's list do not reach it; an empty list
     * is stored as null.
     */
    private List<String> excludedTransports;
    protected TServiceClientFactory<T> clientFactory;
    /**
     * Null means the target is this device; initialize also stores null for a local device, and
     * the error handlers branch on this.
     */
    protected AccountSnapshot device;
    protected ServiceInfo description;

    /**
     * Key used in metric names: the platform instance id for platform services, otherwise the
     * description's service id.
     */
    private String serviceId;
    /**
     * Protocol for the next attempt; connectWithFailover seeds it from the caller, and shouldRetry
     * may replace it with one the peer listed as supported.
     */
    protected String protocol;

    public ConnectionManager(AccountSnapshot device, ServiceInfo description,
            TServiceClientFactory<T> clientFactory) {
        this(device, description, clientFactory, null);
    }

    // Constructor for remote service connection
    public ConnectionManager(AccountSnapshot device, ServiceInfo description,
            TServiceClientFactory<T> clientFactory, List<String> excludedTransports) {
        super();

        // All three arguments are required; the first null found decides the exception message.
        if (device == null) {
            throw new IllegalArgumentException("Input Device is null");
        } else if (description == null) {
            throw new IllegalArgumentException("Input Description is null");
        } else if (clientFactory == null) {
            throw new IllegalArgumentException(
                    "Input TServiceClientFactory<T> is null");
        }

        initialize(device, description, clientFactory, excludedTransports);
    }

    /**
     * Connection to a service with no device given, which initialize treats as this device.
     */
    public ConnectionManager(ServiceInfo description,
            TServiceClientFactory<T> clientFactory) {
        super();
        if (description == null) {
            throw new IllegalArgumentException("Input Description is null");
        } else if (clientFactory == null) {
            throw new IllegalArgumentException(
                    "Input TServiceClientFactory<T> is null");
        }
        initialize(null, description, clientFactory, null);
    }

    /**
     * Device and description come from the callback; a null device from it means this device.
     */
    public ConnectionManager(Callback callback, TServiceClientFactory<T> clientFactory) {
        super();
        if (callback == null) {
            throw new IllegalArgumentException("Input DeviceCallback is null");
        } else if (callback.getDescription() == null) {
            throw new IllegalArgumentException(
                    "Input DeviceCallback has null description");
        } else if (clientFactory == null) {
            throw new IllegalArgumentException(
                    "Input TServiceClientFactory<T> is null");
        } else {
            initialize(callback.getDevice(), callback.getDescription(), clientFactory, null);
        }
    }

    private void initialize(AccountSnapshot device, ServiceInfo description,
            TServiceClientFactory<T> clientFactory, List<String> excludedTransports) {
        this.cachedClient = null;
        this.transport = null;
        this.clientFactory = clientFactory;
        // A local device is stored as null, so passing this device's own snapshot behaves like
        // passing no device.
        this.device = device == null || DeviceUtil.isLocalDevice(device) ? null : device;
        this.description = description;
        this.excludedTransports = excludedTransports == null
                || excludedTransports.isEmpty() ? null : new ArrayList<>(
                excludedTransports);

        // Reads this.description, so it must run after that field is set.
        this.serviceId = DeviceUtil.isPlatformService(this.description) ? PlatformManager
                .getCurrentInstance().getId() : this.description.getServiceId();
        Log2.init();
    }

    private boolean hasChannel(String channel) {
        return !StringUtil.isEmpty(channel);
    }

    /**
     * closes the underlying connection and deletes the cached Tclient
     *
     * As there are many threads that can access the tClient, it is essential
     * that when the thrift interface is used. calling close in the middle of
     * the thrift call may lead to inconsistent state. Thus we make these
     * synchronized
     */
    public synchronized void close() {

        // The transport is logged and closed only if one is open, but both clients are cleared in
        // any case, so the next getter call reconnects.
        if (transport != null) {
            logClosing();
            transport.close();
            transport = null;
        }
        cachedClient = null;
        secondaryClient = null;

    }
    
    /**
     * Logs only for a ChannelTransport, since that transport exposes the service, device,
     * connection and channel ids.
     */
    private void logClosing(){
        if (transport instanceof ChannelTransport){
            ChannelTransport channel = ((ChannelTransport) transport);
            Log2.info("Connection", String.format("Closing connection to Service: %s on Device: %s "
                    + "Connection Id: %s Channel: %s", channel.getServiceId(), channel.getDeviceId(),
                    channel.getConnectionId(), channel.getChannel()));
        }
    }

    /**
     * opens transport with default connection settings
     */
    public synchronized N getClient() throws TException {
        // No channel, failover allowed, no protocol, timeout 0 and no options; the 0 reaches the
        // TransportManager unchanged.
        return connectWithMetrics(null, true, null, 0, null);

    }

    public synchronized N getClientWithTimeout(int readWriteTimeout)
            throws TException {
        return connectWithMetrics(null, true, null, readWriteTimeout, null);
    }

    /**
     * With a non-empty channel, a WPTException during connection is thrown at once instead of
     * failing over to another transport.
     */
    public synchronized N getClientForService(String channel, String protocol,
            int readWriteTimeout) throws TException {
        return connectWithMetrics(channel, true, protocol, readWriteTimeout,
                null);
    }

    /**
     * The excluded set is created per call and filled by connectWithFailover, so after a failure
     * it lists every transport that was given up on. On failure each excluded transport gets a
     * failure counter, the last transportName gets one more, and the original exception is
     * rethrown. The RECORD metric runs on success and on failure.
     */
    private synchronized N connectWithMetrics(String channel,
            boolean isFailover, String protocol, int readWriteTimeout,
            ConnectionOptions params) throws TException {

        Set<String> excluded = new HashSet<>();

        try {

            // Increase the connection counter for service
            Log2.metric(null,
                    "CONNECTION_ATTEMPTS_" + this.serviceId,
                    COUNTER, 1.0);

            N client = this.connectWithFailover(channel, isFailover, protocol,
                    readWriteTimeout, params, excluded);

            // Increase the success connection counter
            Log2.metric(null, String.format("%s%s_%s",
                    "CONNECTION_SUCCESS_", this.serviceId,
                    this.transportName), COUNTER, 1.0);

            return client;
        } catch (TException e) {

            if (!excluded.isEmpty()) {
                Iterator<String> transportIterator = excluded.iterator();

                while (transportIterator.hasNext()) {
                    String entry = transportIterator.next();
                    // Increase the failure connection counter for each failed
                    // transport
                    Log2.metric(null, String.format("%s%s_%s",
                            "CONNECTION_FAILURE_",
                            this.serviceId, entry), COUNTER, 1.0);
                }
            }

            // Increase the failure connection counter
            Log2.metric(null,
                    String.format("%s%s_%s",
                            "CONNECTION_FAILURE_",
                            this.serviceId, this.transportName),
                    COUNTER, 1.0);

            throw e;

        } finally {
            // cleanup any framework timers.
            Log2.metric(null, null, RECORD, 0);
        }

    }

    /**
     * Returns the cached-object client for an ObjectCacheTransport; for any other transport it
     * returns the cachedClient field as it is. Called from connectOnce, that field is null,
     * because connectWithFailover only goes on when it is null and close clears it between
     * attempts.
     */
    private N getCachedTransportClient() {
        if (transport instanceof ObjectCacheTransport) {
            Log2.debug("Connection", "Returning a cache transport for "
                    + description.getServiceId());
            // Unchecked cast of whatever the object cache holds for this transport's key.
            cachedClient = (N) ObjectCacheTransport.getCachedObject(((ObjectCacheTransport) transport).getCacheKey());

            // A null here is only counted and logged; connectOnce then opens the transport and
            // builds a client the normal way.
            if (cachedClient == null) {
                // Increment metric that client was null for transport
                Log2.metric(null, String.format("%s%s_%s", Log2.NULL_CLIENT_COUNTER_PREFIX, serviceId,
                        transportName), COUNTER, 1.0);
                Log2.warn("Connection",
                        "Unable to get client for TWpObjectCacheTransport: "
                                + ((ObjectCacheTransport) transport).getCacheKey());
            }

        }
        return cachedClient;
    }

    /**
     * Loops over connectOnce until a client is built or an exception leaves the loop. A
     * RetryableException counts one attempt on the current transport. A WPTException of type 2 or
     * 1012, with no channel requested, adds the transport to excluded and resets the count, so the
     * next connectOnce runs with that transport excluded. Each failed pass ends with close, and
     * any throw out of the loop also closes first. Example: two RetryableExceptions in a row on
     * one transport set attempt to 1, then 2, and checkRetry throws on the second.
     */
    synchronized N connectWithFailover(String channel,
            boolean isFailover, String protocol, int readWriteTimeout,
            ConnectionOptions params, Set<String> excluded)
            throws TException {

        // If we already have a client for the given description, return that.
        if (cachedClient != null) {
            return cachedClient;
        }

        int attempt = 0;
        // Stored in the field so that shouldRetry can replace it before the next pass, which reads
        // this.protocol rather than the argument.
        this.protocol = protocol;
        try {
            while (true) {
                try {
                    Log2.debug("Connection", "Connection Attempt #:" + attempt
                            + ": Excluded transports :" + excluded);
                    cachedClient = connectOnce(channel,
                            this.protocol, readWriteTimeout, params, excluded);
                    break;
                } catch (RetryableException e) {

                    // Counts the wrapped error type only when a() holds a WPTException.
                    if (e.a() instanceof WPTException) {
                        // Increment metric with the error code
                        Log2.metric(null, String.format("%s%d_%s_%s",
                                "CLIENT_WPTE_ERROR_CODE_",
                                ((WPTException) e.a()).getType(), serviceId,
                                transportName),
                                COUNTER, 1.0);
                    }
                    attempt++;
                    // A WPTException thrown here is not caught by the catch below, because it
                    // comes from a sibling catch block; it reaches the outer handler, which closes
                    // and rethrows.
                    checkRetry(isFailover, attempt, e);
                } catch (final WPTException e) {

                    // Increment metric with the error code and retry
                    Log2.metric(null,
                            String.format("%s%d_%s_%s",
                                    "CLIENT_WPTE_ERROR_CODE_",
                                    e.getType(), serviceId, transportName),
                            COUNTER, 1.0);

                    // A timeout is recognised from the message text and counted a second time,
                    // under code 1007.
                    if (isSocketTimeout(e)) {
                        Log2.metric(null, String.format("%s%d_%s_%s",
                                "CLIENT_WPTE_ERROR_CODE_",
                                1007,
                                serviceId, transportName),
                                COUNTER, 1.0);
                    }

                    Log2.warn("Connection",
                            "Exception in connection. Exception code :"
                                    + e.getType());
                    /*
                     * Failover case: the failed transport is excluded and the
                     * connection is attempted again, unless a channel was
                     * requested explicitly.
                     */
                    if (hasChannel(channel)) {
                        // An explicit channel disables failover, so the error goes straight to the
                        // caller.
                        throw e;
                    } else if (shouldFailOver(e) && this.transportName != null) {
                        Log2.info(
                                "Connection",
                                "Excluded transport :"
                                        + this.transportName);
                        Log2.metric(
                                null,
                                String.format(
                                        "%s%s_%s",
                                        "CONNECTION_FAIL_OVER_",
                                        this.serviceId, this.transportName),
                                COUNTER, 1.0);
                        // transportName is the transport just tried, so it is in the excluded set
                        // passed to the next openTransport call; the null check above keeps null
                        // out of the set.
                        excluded.add(this.transportName);
                        // attempts are counted anew for the next transport
                        attempt = 0;
                    } else {
                        // do not attempt failover
                        throw e;
                    }
                }
                // release the failed connection before the next attempt
                close();
            }
        } catch (Throwable e) {
            // Catching Throwable releases a client or transport left by a failed pass before any
            // error, checked or not, leaves this method.
            close();
            throw e;
        }

        return cachedClient;
    }

    /**
     * Allows one retry per transport: attempt is 1 after the first RetryableException and passes,
     * and 2 after the second and throws. With isFailover false, the first one throws.
     */
    private void checkRetry(boolean isFailover, int attempt,
            RetryableException e) throws WPTException {
        Log2.info("Connection",
                "Attempts per channel :" + attempt
                        + ": channel :" + this.transportName
                        + ": should Retry :" + isFailover);
        if (!isFailover || attempt >= 2) {
            throw new WPTException(-1, e.a());
        }
    }

    /**
     * One connection attempt. It opens a transport through openTransport and takes a client from
     * the object cache if the transport offers one; otherwise it opens the transport and builds
     * the client from the factory, timing the setup. Any exception inside goes through
     * handleConnectError and then handleResponseError, which throw the classified error; if
     * neither throws, a WPTException of type -1 follows.
     */
    synchronized N connectOnce(String channel,
            String protocol, int readWriteTimeout,
            ConnectionOptions params, Set<String> excluded)
            throws TException, RetryableException {
        Log2.debug(
                "Connection",
                "doConnectOnce, device="
                        + DeviceUtil.getDeviceInfo(device)
                        + ", service=" + description + ", protocol="
                        + protocol
                        + ", channel=" + channel
                        + "; excluded=" + excluded);
        try {
            ConnectionParams connectionParams = buildParams(channel, params);

            transport = openTransport(connectionParams, protocol,
                    readWriteTimeout, excluded);

            // A null transport is thrown as type 1 inside the try, so the catch below sends it to
            // isNoRouteError, which rethrows it as type 1 with this exception as cause.
            if (transport == null) {
                throw new WPTException(1);
            }

            // If our transport is a cache transport, check if we can just
            // re-provision that instead.
            if ((cachedClient = getCachedTransportClient()) == null) {

                // Track the time it takes to setup a connection for a service
                Log2.metric(null, String.format("%s%s_%s",
                        "CONNECTION_SETUP_TIME_",
                        this.serviceId, this.transportName),
                        START_TIMER, 0);
                // Opened only when no cached-object client was found.
                transport.open();

                if (transport instanceof ChannelTransport) {

                    ChannelTransport secureChannel = (ChannelTransport) transport;

                    cachedClient = (N) getFactory().getClient(
                            secureChannel.getProtocol());
                    // May be null; the primary client does not depend on it.
                    secondaryClient = (N) clientForChannel(secureChannel);

                } else {

                    // Transports that are not ChannelTransports get a protocol from
                    // DeviceUtil.createProtocol instead.
                    cachedClient = (N) getFactory()
                            .getClient(DeviceUtil.createProtocol(transport));

                }

                // Stop tracking the setup latency
                Log2.metric(null, String.format("%s%s_%s",
                        "CONNECTION_SETUP_TIME_",
                        this.serviceId, this.transportName),
                        STOP_TIMER, 0);

            }
        } catch (Exception e) {
            Log2.exception("Connection",
                    "Exception in connection: " + e.getMessage(), e);

            // Untrack the initial setup latency as it failed
            Log2.metric(null, String.format("%s%s_%s",
                    "CONNECTION_SETUP_TIME_", this.serviceId,
                    this.transportName),
                    REMOVE_TIMER, 0);

            /* Direct connection failed */
            handleConnectError(e);
            // Reached only when handleConnectError threw nothing. It may throw a
            // RetryableException for the retry loop or the WPTException for the response code, and
            // it returns normally when the transport is not a ChannelTransport.
            handleResponseError(transport, protocol, e);

            // Covers transports that are not ChannelTransports and errors that none of the
            // handlers recognised.
            throw new WPTException(-1,
                    "Unknown error, can't create a valid client in connection");
        }

        // Reached when the cache or the factory gave a null client without throwing.
        if (cachedClient == null) {
            throw new WPTException(-1,
                    "Connection client is null");
        }
        return cachedClient;
    }

    private N clientForChannel(ChannelTransport secureChannel) {

        TProtocol secondaryProtocol = secureChannel.getSecondaryProtocol();
        if (secondaryProtocol != null) {
            return (N) getFactory().getClient(secondaryProtocol);
        }
        return null;
    }

    public synchronized String getTransportName() {
        return transportName;
    }

    public synchronized N getCachedClient() {
        return this.cachedClient;
    }

    synchronized ConnectionManager.ConnectionParams buildParams(
            String channel, ConnectionOptions params) {
        // For platform services the options are dropped before the params are built.
        params = DeviceUtil.isPlatformService(this.description) ? null : params;
        return new ConnectionManager.ConnectionParams(this.device,
                this.description, channel, params);
    }

    synchronized TServiceClientFactory<T> getFactory() {
        return clientFactory;
    }

    /**
     * Returns -1 when the response code cannot be read; a -1 read from the transport is logged as
     * an error in the same way.
     */
    int readErrorCode(ChannelTransport channel) {
        int errCode = -1;
        try {
            errCode = channel.getResponseCode();
            Log2.debug("Connection", "Error code obtained from response :" + errCode);
        } catch (TTransportException e) {
            Log2.debug("Connection",
                    "ErrorType: " + e.getType() + " " + e);
        }
        if (errCode == -1) {
            Log2.error("Connection",
                    "Could not get response code for connection failure to :"
                            + description
                            + ": on device :" + DeviceUtil.getDeviceName(device));

        }
        return errCode;
    }

    /**
     * Also sets transportName from the result, so the metrics and the failover exclusion that
     * follow refer to the transport returned here, even when opening it later fails.
     */
    Transport openTransport(
            ConnectionManager.ConnectionParams params, String protocol,
            int readWriteTimeout, Set<String> excluded)
            throws TTransportException {
        TransportManager transportManager = getTransportManager();
        AccountSnapshot device = params.getDevice();
        ServiceInfo service = params.getDescription();
        String channel = params.getChannel();
        TransportManager.TransportResult transportResult = transportManager
                .getTransport(device, service, channel, protocol,
                        readWriteTimeout, null, excluded);
        transportName = transportResult.name;
        return transportResult.transport;
    }

    TransportManager getTransportManager() {
        return TransportManager.getInstance();
    }

    /**
     * Checks run in order, and the first match throws. A WPTException of type 1 is rethrown as
     * type 1. A message with a network error code marks the device unreachable and throws type 2.
     * A TTransportException toward this device throws 1006 for a refused platform service and 1011
     * otherwise. A NOT_OPEN or TIMED_OUT TTransportException toward a remote device throws 1012.
     * Any other exception returns normally.
     */
    void handleConnectError(Exception e) throws WPTException {

        if (isNoRouteError(e)) {
            throw new WPTException(1, e);
        } else if (handleNetworkError(e)) {
            DeviceUtil.markUnreachable(Arrays.asList(device));
            throw new WPTException(
                    2, e);

        } else if (isDirectTransportError(e)) {
            if (isConnectionRefused(e)) {
                throw new WPTException(
                        1006, e);
            } else {
                throw new WPTException(1011, e);
            }

        } else if (isRetryableTransportError(e)) {
            throw new WPTException(1012, e);
        }
    }

    /**
     * Certain remote device can fail to return the error code with the failure
     * response code. In this case, rethrow the given WPTException.
     *
     * @param transport checked for secure channel
     * @param protocol the protocol information to be passed while retry
     * @param t the exception that needs to be rethrown
     * @throws WPTException
     * @throws TTransportException
     * @throws RetryableException when the retry should be performed.
     */
    void handleResponseError(Transport transport, String protocol, Exception t)
            throws RetryableException, TTransportException {

        // Only a ChannelTransport carries a response code; for any other transport this method
        // returns without throwing.
        if (transport instanceof ChannelTransport) {
            ChannelTransport channel = (ChannelTransport) transport;

            int errCode = readErrorCode(channel);
            /*
             * In case error code is unavailable, rethrow the given Exception.
             */
            if (errCode == -1) {
                // rethrowAsWpte always throws, so the code below only runs with a response code
                // that was read.
                rethrowAsWpte(t);
            }

            // Built before the decision, so the same error is either wrapped in the
            // RetryableException or thrown directly.
            WPTException e = ChannelTransport.exceptionForCode(errCode);

            boolean retry = shouldRetry(channel,
                    protocol, errCode);

            Log2.debug(
                    "Connection",
                    "Error code obtained from response=" + errCode
                            + ", performRetry=" + retry);

            if (retry) {
                throw new RetryableException(
                        "Connection retry is possible", e);
            }

            throw e;
        }

    }

    /**
     * Throws a WPTException with a non-zero type unchanged; a type-0 WPTException or any other
     * exception is wrapped as type -1. It never returns normally.
     */
    void rethrowAsWpte(Exception t) throws WPTException {
        if (t instanceof WPTException) {
            WPTException e = (WPTException) t;
            if (e.getType() != 0) {
                throw e;
            }
        }
        throw new WPTException(-1, t);
    }

    /**
     * Looks for the timeout class name inside the message text, so a wrapped timeout is found as
     * long as the message names it.
     */
    boolean isSocketTimeout(Exception e) {
        final String message = e.getMessage();
        return !StringUtil.isEmpty(message)
                && e.getMessage().contains("SocketTimeoutException");
    }

    /**
     * Only these two types, which handleConnectError produces for network errors and remote
     * transport errors, make connectWithFailover exclude the transport and try again.
     */
    boolean shouldFailOver(WPTException e) {
        return e.getType() == 2
                || e.getType() == 1012;
    }

    /**
     * Decides from the response code whether connectOnce may be retried, and prepares the retry.
     * 401 clears the session for the remote device. 505 sends this device's services to the remote
     * device and retries only if that succeeds. 501 switches this.protocol to another supported
     * protocol. With no remote device, 401 and 505 never retry, and any other code returns false.
     */
    synchronized boolean shouldRetry(ChannelTransport channel,
            String protocol, int code)
            throws TTransportException {

        boolean retry = true;

        switch (code) {
            case 401:
                Log2.info("Connection",
                        "Unable to authenticate with other device, clearing tokens and retrying (once).");
                if (device != null) {
                    clearTokens(device);
                } else {
                    retry = false;

                }
                return retry;
            case 505:
                if (device != null) {
                    Log2.info(
                            "Connection",
                            "Service requires symmetric discovery but the local device is unknown on destination device");
                    // notifyService opens its own connection to the remote notifier service and
                    // returns false on any failure.
                    retry = ConnectionHelper.notifyService(device, this.description.getServiceId());
                } else {
                    retry = false;
                }
                break;

            case 501:
                // Reads the peer's comma-separated list of supported protocols from a response
                // header.
                String headers = channel
                        .getResponseHeader("x-amzn-avail-prots");
                Log2.info("Connection", "supported headers :" + headers);
                String supportedProtocol = selectSupportedProtocol(headers);
                if (!StringUtil
                        .isEmpty(supportedProtocol)) {
                    Log2.info(
                            "Connection",
                            "Specified protocol "
                                    + protocol
                                    + " is not supported, attempting connection again with new protocol: "
                                    + supportedProtocol);
                    // connectWithFailover passes this.protocol to the next connectOnce, so the
                    // retry uses the new protocol.
                    this.protocol = supportedProtocol;
                } else {
                    retry = false;
                }
                return retry;
            default:
                retry = false;
                break;
        }
        Log2.debug("Connection",
                "Error code is not recognized, code=" + code);

        return retry;
    }

    /**
     * @return true, if the exception is recognized to have error codes
     *         {ETIMEDOUT, EHOSTUNREACH, ECONNREFUSED } else return false
     */
    private boolean handleNetworkError(Exception e) throws WPTException {

        // A null message never matches; otherwise the codes are checked in array order, and the
        // first one found is logged and counted.
        String message = e.getMessage();
        if (message != null) {

            for (String code : retryErrorCodes) {
                if (message.contains(code)) {

                    Log2.warn("Connection",
                            "Could not reach service :" + this.description
                                    + ", on device :"
                                    + DeviceUtil.getDeviceName(device)
                                    + ". Error code :" + code
                                    + ". Message :" + message);

                    Log2.metric(null,
                            String.format("%s%s_%s_%s",
                                    "CLIENT_WPTE_ERROR_CODE_",
                                    code, this.serviceId,
                                    this.transportName),
                            COUNTER,
                            1.0);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return true, if the exception is a WPTException with the no-route
     *         error code
     */
    private boolean isNoRouteError(Exception e) throws WPTException {
        if (e instanceof WPTException
                && ((WPTException) e)
                        .getType() == 1) {

            Log2.warn(
                    "Connection",
                    "No route to service :" + description + ": on device :"
                            + DeviceUtil.getDeviceName(device));
            return true;
        }
        return false;
    }

    /**
     * True for any TTransportException when the target is this device, whether it is stored as
     * null or given as a local snapshot.
     */
    boolean isDirectTransportError(Exception e) {
        return (device == null || DeviceUtil
                .isLocalDevice(device))
                && e instanceof TTransportException;
    }

    /**
     * All three must hold: a TTransportException, a platform service on this device, and a message
     * containing the refused text.
     */
    boolean isConnectionRefused(Exception e) {
        if (e instanceof TTransportException) {
            String message = e.getMessage();
            if ((DeviceUtil.isPlatformService(description))
                    && (device == null || DeviceUtil.isLocalDevice(device))
                    && (message != null && message.contains("Connection refused"))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only NOT_OPEN and TIMED_OUT toward a remote device count; a TIMED_OUT toward this device has
     * already been handled as a direct transport error.
     */
    boolean isRetryableTransportError(Exception e) {
        if (device != null
                && !DeviceUtil.isLocalDevice(device)
                && e instanceof TTransportException) {
            int type = ((TTransportException) e).getType();
            return type == TTransportException.NOT_OPEN || type == TTransportException.TIMED_OUT;
        }
        return false;
    }

    boolean isSupportedProtocol(String protocol) {
        return DeviceUtil.isSupportedProtocol(protocol);
    }

    /**
     * Clears the tokens held for the given device.
     *
     * @throws TTransportException
     */
    void clearTokens(AccountSnapshot device) throws TTransportException {
        // Does nothing when the platform lacks the RpcClient feature; otherwise it closes the
        // session held for the device's id.
        if (PlatformManager.getCurrentInstance().hasFeature(
                RpcClient.class)) {
            PlatformManager.getCurrentInstance()
                    .getFeature(RpcClient.class)
                    .closeSession(device.getId());
        }
    }

    /**
     * Returns the first trimmed entry that DeviceUtil accepts and that differs from the protocol
     * field. Example: with protocol "a" and header "a, b", where both are accepted, "a" is skipped
     * and "b" is returned. An empty header, or no such entry, gives null.
     */
    private String selectSupportedProtocol(String headerString) {
        if (StringUtil
                .isEmpty(headerString)) {
            return null;
        }

        String[] supportedHeaders = headerString.split(",");
        for (String header : supportedHeaders) {
            header = header.trim();
            if (isSupportedProtocol(header) && !header.equals(protocol)) {
                return header;
            }
        }
        return null;
    }

    /**
     * Bundle of device, description and channel handed to openTransport.
     */
    static final class ConnectionParams {
        private final AccountSnapshot device;
        private final ServiceInfo description;
        private final String channel;

        public ConnectionParams(AccountSnapshot device, ServiceInfo description,
                String channel,
                ConnectionOptions params) {
            this.device = device;
            this.description = description;
            this.channel = channel;
        }

        public String getChannel() {
            return channel;
        }

        public AccountSnapshot getDevice() {
            return device;
        }

        public ConnectionOptions getOptions() {
            return null;
        }

        public ServiceInfo getDescription() {
            return description;
        }

    }

}

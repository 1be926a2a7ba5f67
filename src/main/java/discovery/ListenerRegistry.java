package discovery;

import app.discovery.Callback;
import connection.ConnectionManager;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;

/**
 * Keeps callbacks with the client factory that reaches them, and calls them.
 */
public interface ListenerRegistry {
    <T extends TServiceClient> void add(Callback callback, TServiceClientFactory<T> factory, Class<?> type);

    void remove(Callback callback);

    /**
     * Connects to the callback and hands its client to the ClientCallback.
     */
    <N> void dispatch(Callback callback, ConnectionManager.ClientCallback<N> call);
}

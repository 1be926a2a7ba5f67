/*
 * Keeps callbacks by type in the inherited registry plus a client factory per callback name.
 * dispatch finds the factory, opens a ConnectionManager to the callback, passes its client to the
 * caller's code and closes it; a TException removes the callback from every type set.
 */
package discovery;

import app.discovery.Callback;
import app.service.DeviceCallbackRegistry;
import connection.ConnectionManager;
import connection.DeviceUtil;
import connection.Log2;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;

/**
 * The callbacks of the registrar's and the endpoint service's listeners, by callback type, with
 * the client factory of each callback service. A callback is called over a new connection that
 * is closed after the call; one that can't be reached is dropped.
 */
public class CallbackManager extends DeviceCallbackRegistry implements ListenerRegistry {
    /**
     * Keyed by callback name, so a later add for the same name replaces the factory.
     */
    private final Map<String, TServiceClientFactory<?>> factories = new ConcurrentHashMap<String, TServiceClientFactory<?>>();

    public CallbackManager(Class<?>[] types) {
        super(types);
    }

    @Override
    public <T extends TServiceClient> void add(Callback callback, TServiceClientFactory<T> factory, Class<?> type) {
        // An unsupported type throws before the factory is stored, leaving factories unchanged.
        if (!addCallback(type, callback)) {
            throw new IllegalArgumentException("callback type not supported: " + type);
        }
        factories.put(DeviceUtil.getCallbackName(callback), factory);
    }

    @Override
    public synchronized void remove(Callback callback) {
        // Only the type sets change; the callback's factory stays in factories.
        for (Set<Callback> set : callbacks.values()) {
            if (set != null) {
                set.remove(callback);
            }
        }
    }

    public synchronized void clear() {
        factories.clear();
        for (Map.Entry<Class<?>, Set<Callback>> entry : callbacks.entrySet()) {
            // Sets are replaced with null rather than emptied, which is why remove skips null
            // sets.
            entry.setValue(null);
        }
    }

    public void removeForApp(String packageName) {
        removeCallbacks(packageName);
    }

    public <N> void invoke(Callback callback, ConnectionManager.ClientCallback<N> call) {
        dispatch(callback, call);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <N> void dispatch(Callback callback, ConnectionManager.ClientCallback<N> call) {
        TServiceClientFactory factory = factories.get(DeviceUtil.getCallbackName(callback));
        // With no factory, only a warning is logged and call.accept never runs.
        if (factory == null) {
            Log2.warn("CallbackManager", "No client for callback " + DeviceUtil.describeCallback(callback));
            return;
        }
        ConnectionManager<N, ?> connection = new ConnectionManager<N, TServiceClient>(callback, factory);
        try {
            call.accept(connection.getClient());
        } catch (TException e) {
            Log2.warn("CallbackManager", "Dropping unreachable callback " + DeviceUtil.describeCallback(callback) + ": " + e);
            remove(callback);
        } finally {
            connection.close();
        }
    }
}

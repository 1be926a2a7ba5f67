/*
 * Contract for string settings read and written by key within a scope, through synchronous calls
 * and listener-based asynchronous ones; PlatformManager.getSettings returns the provider's store.
 */
package platform;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public interface SettingsStore {

    public interface ChangeListener {
        void onValueChanged(Scope scope, String key, String value);
    }

    /**
     * The three scopes a setting can be read from or written to.
     */
    public enum Scope {
        AppLocal,
        DeviceGlobal,
        Default
    }

    Set<String> getValues(String key) throws IOException, IllegalArgumentException;

    void setValues(Scope scope, Map<String, String> values);

    String getValue(Scope scope, String key);

    void getValueAsync(Scope scope, String key, ChangeListener listener);

    void setValueAsync(Scope scope, String key, String value, ChangeListener listener, boolean flag);

    String setValueWithListener(Scope scope, String key, String value, ChangeListener listener);
}

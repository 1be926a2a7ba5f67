/*
 * Keeps each setting as one string in a single SharedPreferences file and ignores the scope
 * argument, so a key names the same value in every scope. open must run first, since preferences
 * is null until then. The async variants run on the caller's thread and call their listener before
 * returning.
 */
package platform;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The platform settings, kept in the SharedPreferences file "platform" (one value per key, for
 * every scope). E.g. "inet_host" places the "inet" channel, "device_id" names this device.
 */
public class DefaultSettingsStore implements SettingsStore {
    private SharedPreferences preferences;

    public void open(Context context) {
        this.preferences = context.getSharedPreferences("platform", Context.MODE_PRIVATE);
    }

    @Override
    public Set<String> getValues(String key) {
        // A new set with at most one element: the stored string, or nothing when the key is unset.
        Set<String> values = new HashSet<>();
        String value = preferences.getString(key, null);
        if (value != null) {
            values.add(value);
        }
        return values;
    }

    @Override
    public void setValues(Scope scope, Map<String, String> values) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> e : values.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        // commit writes to disk synchronously, so the caller blocks until the file is written.
        editor.commit();
    }

    @Override
    public String getValue(Scope scope, String key) {
        return preferences.getString(key, null);
    }

    @Override
    public void getValueAsync(Scope scope, String key, ChangeListener listener) {
        listener.onValueChanged(scope, key, getValue(scope, key));
    }

    @Override
    public void setValueAsync(Scope scope, String key, String value, ChangeListener listener, boolean flag) {
        // The boolean argument has no effect here.
        setValueWithListener(scope, key, value, listener);
    }

    /**
     * Returns the value that the key held before.
     */
    @Override
    public String setValueWithListener(Scope scope, String key, String value, ChangeListener listener) {
        String old = getValue(scope, key);
        // A null value removes the key, so a later getValue returns null while this call still
        // returns the old value.
        preferences.edit().putString(key, value).commit();
        if (listener != null) {
            listener.onValueChanged(scope, key, value);
        }
        return old;
    }
}

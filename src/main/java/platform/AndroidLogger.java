/*
 * Sends the platform's log calls at error, info and warn level to Android's Log under one fixed
 * tag, prefixing each message with its sub-tag; debug, metric and event calls are dropped, and
 * getTrace returns null.
 */
package platform;

import android.util.Log;

import connection.Log2;

import java.util.HashMap;
import java.util.Map;

public class AndroidLogger implements Log2.Logger {
    @Override
    public void debug(String subTag, String msg, Throwable exception) {
    }

    @Override
    public void error(String subTag, String msg, Throwable exception) {
        // For example, subTag "PlatformManager" with msg "Stopping." is logged as "PlatformManager
        // - Stopping.".
        Log.e("WhisperLink", String.format("%s - %s", subTag, msg), exception);
    }

    @Override
    public void info(String subTag, String msg, Throwable exception) {
        Log.i("WhisperLink", String.format("%s - %s", subTag, msg), exception);
    }

    @Override
    public void warn(String subTag, String msg, Throwable exception) {
        Log.w("WhisperLink", String.format("%s - %s", subTag, msg), exception);
    }

    @Override
    public Log2.Logger.Trace getTrace() {
        return null;
    }

    @Override
    public void logMetric(Log2.Logger.Trace trace, String subTag, Log2.Logger.Level level, double value) {
    }

    @Override
    public void logEvent(String tag, String subTag, String eventId, Log2.Logger.Event event) {
    }

    /**
     * Returns a new empty map on each call, which AndroidPlatform then fills as its feature map.
     */
    public Map<Class<? extends Feature>, Feature> getFeatureMap() {
        return new HashMap<>();
    }
}

package state;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the platform manager last did with its channels: each channel connected or not, the
 * monitoring paused, the platform started or stopped.
 */
public class ChannelStateStore {
    private final Map<String, Boolean> connected = new ConcurrentHashMap<>();
    private volatile boolean paused;
    private volatile boolean started;

    public void markConnected(String channel) {
        connected.put(channel, true);
    }

    public void markDisconnected(String channel) {
        connected.put(channel, false);
    }

    public void pause() {
        paused = true;
    }

    public void markStarted() {
        started = true;
        paused = false;
    }

    public void markStopped() {
        started = false;
    }
}

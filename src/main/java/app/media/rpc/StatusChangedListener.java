/*
 * Receives each decoded status-change notification from StatusChangedProcessor.
 */
package app.media.rpc;

import org.apache.thrift.TException;

public interface StatusChangedListener {
    public void onStatusChanged(String deviceId, SimplePlayerStatus state, long positionMilliseconds) throws TException;
}

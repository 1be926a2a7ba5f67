/*
 * Turns connectivity broadcasts into connect or disconnect calls on the "inet" channel of the
 * current PlatformManager; AndroidPlatform registers it on its handler thread.
 */
package platform;

import android.content.IntentFilter;
import android.os.Handler;

import connection.Log2;

import network.BaseNetworkListener;

public class NetworkStateListener extends BaseNetworkListener {
    private AndroidPlatform androidPlatform;

    public NetworkStateListener(Handler handler, AndroidPlatform platform) {
        super(handler);
        this.androidPlatform = platform;
    }

    @Override
    protected synchronized void onNetworkChanged(boolean isConnected) {
        Log2.debug("GenericAndroidNetworkStateChangeListener", "Set Connectivity, is network connected: " + isConnected);
        if (isConnected) {
            PlatformManager.getCurrentInstance().connectChannel("inet");
        } else {
            PlatformManager.getCurrentInstance().disconnectChannel("inet");
        }
    }

    @Override
    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        // Only the connectivity-change broadcast action is listened for.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        return filter;
    }
}

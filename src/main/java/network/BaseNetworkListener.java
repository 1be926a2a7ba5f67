/*
 * A broadcast receiver base. Every broadcast it receives, whatever its action, is reduced to one
 * connected flag from NetworkUtil and passed to the subclass. The subclass also supplies the
 * filter it is registered with.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import jmdnsutil.NetworkUtil;

/**
 * Hears connectivity changes and reports whether the active network is connected.
 */
public abstract class BaseNetworkListener extends BroadcastReceiver {
    protected final Handler handler;

    public BaseNetworkListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onNetworkChanged(NetworkUtil.isConnected(context));
    }

    protected abstract void onNetworkChanged(boolean isConnected);

    public abstract IntentFilter getIntentFilter();
}

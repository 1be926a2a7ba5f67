package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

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
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
        onNetworkChanged(active != null && active.isConnected());
    }

    protected abstract void onNetworkChanged(boolean isConnected);

    public abstract IntentFilter getIntentFilter();
}

package utils

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network; knf.kuma.App calls [init] at the start. */
object NetworkStatus {
    private lateinit var connectivity: ConnectivityManager

    fun init(context: Context) {
        connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @Suppress("DEPRECATION")
    fun isConnected() = connectivity.activeNetworkInfo?.isConnected == true
}

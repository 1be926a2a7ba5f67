package utils

import android.content.Context
import jmdnsutil.NetworkUtil

/** Whether the device has a connected network; knf.kuma.App calls [init] at the start. */
object NetworkStatus {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun isConnected() = NetworkUtil.isConnected(context)
}

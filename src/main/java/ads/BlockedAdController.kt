/*
 * Loading does nothing, and showing only writes a log line when the host blocker reports ads as
 * blocked.
 */
package ads

import android.content.Context
import hosts.HostBlocker
import logging.AppLog

class BlockedAdController(private val context: Context, onUpdate: () -> Unit) : ContentView {

    override fun load() {
    }

    override fun show() {
        if (HostBlocker.isAdsBlocked()) {
            AppLog.log("Anuncios bloqueados por host")
        }
    }
}

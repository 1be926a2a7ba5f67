/*
 * Showing first asks the host blocker and logs and stops when ads are blocked; otherwise it starts
 * main-thread work bound to the activity.
 */
package ads

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import hosts.HostBlocker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLog

class HostAdController(private val context: AppCompatActivity) : ContentView {

    init {
        load()
    }

    override fun load() {
    }

    override fun show() {
        if (HostBlocker.isAdsBlocked()) {
            AppLog.log("Anuncios bloqueados por host")
            return
        }

        val reconciledLifecycleScope = context.lifecycleScope
        // Coroutines launched in lifecycleScope are cancelled once the activity's lifecycle is
        // destroyed.
        reconciledLifecycleScope.launch(Dispatchers.Main) {
        }
    }
}

package es.talleza.multidisplaycast.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import es.talleza.multidisplaycast.CastManager
import kotlin.concurrent.thread

/**
 * Receives the controls notification's actions: "pause" pauses or resumes the cast in progress,
 * "disconnect" ends it. The remote calls run off the main thread.
 */
class CastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val result: PendingResult? = goAsync()
        val app = context.applicationContext
        thread(name = "cast controls") {
            when (intent.getStringExtra("action")) {
                "pause" -> CastManager.getInstance().togglePause(app)
                "disconnect" -> CastManager.getInstance().disconnect(app)
            }
            result?.finish()
        }
    }
}

package es.talleza.multidisplaycast

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.media.rpc.PlayerStatus
import app.media.rpc.SimplePlayer
import es.talleza.multidisplaycast.services.ControlsService
import org.apache.thrift.TException

/**
 * The cast in progress: the remote player it plays on and the connection to it. ControlsService
 * shows its controls, CastReceiver carries their actions here. The calls reach the remote player,
 * so they are made off the main thread, one at a time.
 */
class CastManager private constructor() {
    /** The activity that the controls notification opens. */
    val controlsClass: Class<*> = ControlsActivity::class.java

    private var player: SimplePlayer? = null
    private var close: (() -> Unit)? = null

    var title = ""
        private set
    var subtitle = ""
        private set

    /**
     * Sets the source on the player, plays it and starts ControlsService with the title, subtitle
     * and image (encoded bytes, or null). A failed call closes the connection and is thrown.
     */
    @Synchronized
    fun cast(context: Context, player: SimplePlayer, close: () -> Unit, source: String, metadata: String,
             title: String, subtitle: String, image: ByteArray?) {
        this.close?.invoke()
        this.player = null
        try {
            player.setMediaSource(source, metadata, false, false, null)
            player.play()
        } catch (e: TException) {
            close()
            throw e
        }
        this.player = player
        this.close = close
        this.title = title
        this.subtitle = subtitle
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder("cast_notification", NotificationManagerCompat.IMPORTANCE_LOW)
                .setName("Cast").build())
        val start = controls(context).putExtra("title", title).putExtra("subtitle", subtitle)
        image?.let { start.putExtra("image", it) }
        ContextCompat.startForegroundService(context, start)
    }

    /** Pauses the remote player, or resumes it when paused; the notification follows. */
    @Synchronized
    fun togglePause(context: Context) {
        val player = player ?: return
        try {
            val paused = player.status.state == PlayerStatus.PAUSED
            if (paused) player.play() else player.pause()
            context.startService(controls(context).putExtra("action", "togglePause").putExtra("isPaused", !paused))
        } catch (e: TException) {
            Log.w("CastManager", "pause failed", e)
        }
    }

    /** Stops the remote player, closes the connection and ends ControlsService. */
    @Synchronized
    fun disconnect(context: Context) {
        try {
            player?.stop()
        } catch (e: TException) {
            Log.w("CastManager", "stop failed", e)
        } finally {
            close?.invoke()
            player = null
            close = null
            context.startService(controls(context).putExtra("action", "cancel"))
        }
    }

    private fun controls(context: Context) = Intent(context, ControlsService::class.java)

    companion object {
        private val instance = CastManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

package es.talleza.multidisplaycast

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.discovery.AccountSnapshot
import app.discovery.ServiceFilter
import app.media.rpc.PlayerStatus
import app.media.rpc.SimplePlayer
import app.media.rpc.SimplePlayerClient
import connection.ConnectionManager
import connection.DeviceUtil
import es.talleza.multidisplaycast.services.ControlsService
import org.apache.thrift.TException

/**
 * The cast in progress: the connection to the remote player it plays on. ControlsService
 * shows its controls, CastReceiver carries their actions here. The calls reach the remote player,
 * so they are made off the main thread, one at a time.
 */
class CastManager private constructor() {
    /** The activity that the controls notification opens. */
    val controlsClass: Class<*> = ControlsActivity::class.java

    private var connection: ConnectionManager<SimplePlayer, SimplePlayerClient>? = null

    var title = ""
        private set
    var subtitle = ""
        private set

    /**
     * Opens the player service on a device that the platform found offering it (the registrar's
     * findDevices with PLAYER_SERVICE_ID) through ConnectionManager, sets the source,
     * plays it and starts ControlsService with the title, subtitle and image (encoded bytes, or
     * null). A failed call closes the connection and is thrown.
     */
    @Synchronized
    fun cast(context: Context, device: AccountSnapshot, source: String, metadata: String,
             title: String, subtitle: String, image: ByteArray?) {
        connection?.close()
        connection = null
        val service = DeviceUtil.findServiceDescription(ServiceFilter(device, PLAYER_SERVICE_ID))
        val connection = ConnectionManager<SimplePlayer, SimplePlayerClient>(device, service, SimplePlayerClient.ClientFactory())
        try {
            val player = connection.client
            player.setMediaSource(source, metadata, false, false, null)
            player.play()
        } catch (e: TException) {
            connection.close()
            throw e
        }
        this.connection = connection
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
        val connection = connection ?: return
        try {
            val player = connection.client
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
            connection?.client?.stop()
        } catch (e: TException) {
            Log.w("CastManager", "stop failed", e)
        } finally {
            connection?.close()
            connection = null
            context.startService(controls(context).putExtra("action", "cancel"))
        }
    }

    private fun controls(context: Context) = Intent(context, ControlsService::class.java)

    companion object {
        /** The service id that a device's player is found and opened under. */
        const val PLAYER_SERVICE_ID = "media.simpleplayer"

        private val instance = CastManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

package host

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.discovery.ServiceFilter
import app.media.rpc.PlayerStatus
import app.media.rpc.SimplePlayer
import app.media.rpc.SimplePlayerClient
import connection.ConnectionManager
import connection.DeviceUtil
import core.DefaultPlatformManager
import es.talleza.multidisplaycast.CastManager
import es.talleza.multidisplaycast.services.ControlsService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.PlatformFixture
import kotlin.concurrent.thread

/**
 * The cast example (README), run by surefire as `-Dtest=Cast`; not a test. It starts this device's
 * platform and a second device that hosts the stand-in player (platform.PlatformFixture's peer, both on
 * loopback), does the player screen's part (find a device offering the player, cast to it), then
 * presses the notification's Pause, Play and Stop as the user would, printing the notification and
 * the remote player's state after each.
 */
@RunWith(RobolectricTestRunner::class)
class Cast {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun cast() {
        PlatformFixture.platform()
        val peer = PlatformFixture.peer().device
        // The player screen's part, off the main thread.
        val registrar = DefaultPlatformManager.getDefaultInstance().registrar
        val end = System.currentTimeMillis() + 30000
        // (Other devices on this machine may offer a player too: take the peer.)
        var device = registrar.findDevices(ServiceFilter(CastManager.PLAYER_SERVICE_ID)).firstOrNull { it.id == peer.id }
        while (device == null && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            device = registrar.findDevices(ServiceFilter(CastManager.PLAYER_SERVICE_ID)).firstOrNull { it.id == peer.id }
        }
        device!!
        thread {
            CastManager.getInstance().cast(app, device, "http://127.0.0.1/episode-1.mp4",
                "{\"title\": \"Episode 1\", \"duration\": 1440000}", "Episode 1", "Kaze no Tabibito", null)
        }.join()

        val player = ConnectionManager<SimplePlayer, SimplePlayerClient>(device,
            DeviceUtil.findServiceDescription(ServiceFilter(device, CastManager.PLAYER_SERVICE_ID)), SimplePlayerClient.ClientFactory())
        val service = Robolectric.buildService(ControlsService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        show("cast to ${device.deviceName}", player.client)
        for (press in listOf("Pause", "Play", "Stop")) {
            notification().actions.first { it.title == press }.actionIntent.send()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.getAllStackTraces().keys.filter { it.name == "cast controls" }.forEach { it.join(5000) }
            shadowOf(app).nextStartedService?.let { service.withIntent(it).startCommand(0, 1) }
            show("pressed $press", player.client)
        }
        println("service stopped: ${shadowOf(service.get()).isStoppedBySelf}")
        player.close()
    }

    private fun notification(): Notification =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(6158)

    private fun show(step: String, player: SimplePlayer) {
        val n = notification()
        val state = PlayerStatus::class.java.fields.first { it.get(null) === player.status.state }.name
        println("$step: player $state ${player.mediaInfo.source}; notification " +
            "\"${n.extras.getCharSequence(Notification.EXTRA_TITLE)}\" \"${n.extras.getCharSequence(Notification.EXTRA_TEXT)}\" " +
            n.actions.map { it.title })
    }
}

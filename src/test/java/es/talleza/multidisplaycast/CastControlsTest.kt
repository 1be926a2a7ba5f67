/*
 * Tests casting from start to finish. CastManager.cast sets the source on the player that the peer
 * device hosts and starts ControlsService, which posts an ongoing notification whose Stop and
 * Pause actions broadcast to CastReceiver. Each action changes the player state and records a new
 * ControlsService start. findPlayer waits until discovery lists the peer as offering the player
 * service, then opens its own probe connection so tests can read the player's media info and state
 * directly. Robolectric records started services without running them, so tests take each started
 * intent with nextStartedService and pass it to a ServiceController by hand.
 */
package es.talleza.multidisplaycast

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.TextView
import app.discovery.AccountSnapshot
import app.discovery.ServiceFilter
import app.media.rpc.PlayerStatus
import app.media.rpc.SimplePlayer
import app.media.rpc.SimplePlayerClient
import connection.ConnectionManager
import connection.DeviceUtil
import core.DefaultPlatformManager
import es.talleza.multidisplaycast.services.CastReceiver
import es.talleza.multidisplaycast.services.ControlsService
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import platform.PlatformFixture

/**
 * ControlsService, CastReceiver and CastManager, casting to the stand-in player that the other
 * device (PlatformFixture's peer) hosts and this device's platform finds.
 */
@RunWith(RobolectricTestRunner::class)
class CastControlsTest {
    private val app: android.app.Application = RuntimeEnvironment.getApplication()
    private lateinit var device: AccountSnapshot
    private lateinit var probe: ConnectionManager<SimplePlayer, SimplePlayerClient>

    /** The device that the platform found offering the player: the peer, once discovery has found it. */
    @Before
    fun findPlayer() {
        PlatformFixture.platform()
        val peer = PlatformFixture.peer().device
        val registrar = DefaultPlatformManager.getDefaultInstance().registrar
        val end = System.currentTimeMillis() + 30000
        // Polls every 50 ms for up to 30 s. check throws an IllegalStateException with the message
        // once time runs out.
        while (registrar.findDevices(ServiceFilter(CastManager.PLAYER_SERVICE_ID)).none { it.id == peer.id }) {
            check(System.currentTimeMillis() < end) { "the player device was not found" }
            Thread.sleep(50)
        }
        // The device is looked up again because the loop only tested that it was present.
        device = registrar.findDevices(ServiceFilter(CastManager.PLAYER_SERVICE_ID)).first { it.id == peer.id }
        probe = ConnectionManager(device, DeviceUtil.findServiceDescription(ServiceFilter(device, CastManager.PLAYER_SERVICE_ID)),
            SimplePlayerClient.ClientFactory())
    }

    @After
    fun stopAll() {
        // The cast is disconnected and the probe closed after every test, so the next test starts
        // with no cast in progress.
        CastManager.getInstance().disconnect(app)
        probe.close()
    }

    /**
     * A 4x4 PNG, which gives the notification a large icon to show.
     */
    private fun image(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    private fun controls(vararg extras: Pair<String, Any>) = Intent(app, ControlsService::class.java).apply {
        // Only String, Boolean and ByteArray values become extras. A value of any other type is
        // silently left out.
        for ((k, v) in extras) when (v) {
            is String -> putExtra(k, v)
            is Boolean -> putExtra(k, v)
            is ByteArray -> putExtra(k, v)
        }
    }

    /**
     * Delivers the intent to the already created service with flags 0 and start id 1.
     */
    private fun ServiceController<ControlsService>.start(intent: Intent) = withIntent(intent).startCommand(0, 1)

    private fun notification(): Notification =
        shadowOf((app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)).getNotification(6158)

    /**
     * Calling toString on a missing title or text gives the string "null" rather than throwing.
     */
    private val Notification.title get() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()
    private val Notification.text get() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    /** Sends a notification action as the system does, and waits for the receiver's work. */
    private fun press(intent: PendingIntent) {
        intent.send()
        // Idling the main looper delivers the broadcast. Then every thread named "cast controls"
        // is joined for up to 5 s each, so the receiver's work on the player has finished before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.getAllStackTraces().keys.filter { it.name == "cast controls" }.forEach { it.join(5000) }
    }

    /**
     * Each call takes the next recorded start, so a given intent can be read only once.
     */
    private fun nextStartedService(): Intent? = shadowOf(app).nextStartedService

    /** A cast in progress: what the player screen does, the way the README shows. */
    private fun cast(): ServiceController<ControlsService> {
        CastManager.getInstance().cast(app, device, "http://127.0.0.1/episode-1.mp4",
            "{\"title\": \"Episode 1\", \"duration\": 1440000}", "Episode 1", "Show", image())
        // The service is built from the start that cast() recorded, so its notification shows the
        // cast's title, subtitle and image.
        return Robolectric.buildService(ControlsService::class.java, nextStartedService()).create().startCommand(0, 1)
    }

    @Test
    fun startedWithExtrasPostsNotificationAndMissingExtrasKeepThePrevious() {
        val service = Robolectric.buildService(ControlsService::class.java).create()
        assertEquals(6158, shadowOf(service.get()).lastForegroundNotificationId)
        service.start(controls("title" to "Episode 1", "subtitle" to "Show", "image" to image()))
        var n = notification()
        assertEquals("cast_notification", n.channelId)
        assertEquals("Episode 1", n.title)
        assertEquals("Show", n.text)
        assertNotNull(n.getLargeIcon())
        assertTrue(n.flags and Notification.FLAG_ONGOING_EVENT != 0)

        // Only the subtitle is sent, so the title and image are kept from the previous start.
        service.start(controls("subtitle" to "Next show"))
        n = notification()
        assertEquals("Episode 1", n.title)
        assertEquals("Next show", n.text)
        assertNotNull(n.getLargeIcon())
        // While playing, action 0 is Stop and action 1 is Pause, and the later tests press them by
        // these indexes.
        assertEquals(listOf("Stop", "Pause"), n.actions.map { it.title })
    }

    @Test
    fun contentOpensTheControlsActivityAndActionsReachTheReceiver() {
        cast()
        val n = notification()
        n.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        // The notification's content intent opens CastManager's controls class, and the activity
        // is then built from that same intent.
        assertEquals(CastManager.getInstance().controlsClass.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(ControlsActivity::class.java, opened).setup().get()
        // The screen shows the title and subtitle joined by a newline in the first child of the
        // content view.
        assertEquals("Episode 1\nShow", (screen.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView).text.toString())

        val sent = n.actions.map { shadowOf(it.actionIntent) }
        assertTrue(sent.all { it.isBroadcast && it.savedIntent.component!!.className == CastReceiver::class.java.name })
        assertEquals(listOf("disconnect", "pause"), sent.map { it.savedIntent.getStringExtra("action") })
    }

    @Test
    fun castOnAFoundDeviceSetsTheSourcePlaysAndStartsTheControls() {
        CastManager.getInstance().cast(app, device, "http://127.0.0.1/episode-1.mp4",
            "{\"title\": \"Episode 1\", \"duration\": 1440000}", "Episode 1", "Show", image())
        assertEquals("http://127.0.0.1/episode-1.mp4", probe.client.mediaInfo.source)
        assertEquals(PlayerStatus.PLAYING, probe.client.status.state)
        val started = nextStartedService()!!
        assertEquals(ControlsService::class.java.name, started.component!!.className)
        assertEquals("Episode 1", started.getStringExtra("title"))
        assertEquals("Show", started.getStringExtra("subtitle"))
        assertNotNull(started.getByteArrayExtra("image"))
        assertNotNull((app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel("cast_notification"))
    }

    @Test
    fun pauseFromTheNotificationPausesAndResumesThePlayerAndTheNotificationFollows() {
        val service = cast()
        press(notification().actions[1].actionIntent)
        assertEquals(PlayerStatus.PAUSED, probe.client.status.state)
        // The pause records a new service start. Feeding it to the service turns action 1 into
        // Play, and pressing it again resumes playback.
        service.start(nextStartedService()!!)
        assertEquals("Play", notification().actions[1].title)

        press(notification().actions[1].actionIntent)
        assertEquals(PlayerStatus.PLAYING, probe.client.status.state)
        service.start(nextStartedService()!!)
        assertEquals("Pause", notification().actions[1].title)
    }

    @Test
    fun stopFromTheNotificationStopsThePlayerAndEndsTheService() {
        val service = cast()
        press(notification().actions[0].actionIntent)
        assertEquals(PlayerStatus.STOPPED, probe.client.status.state)
        service.start(nextStartedService()!!)
        // After Stop, the recorded start makes the service stop itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun pauseWithNoCastInProgressStartsNothing() {
        // The pause broadcast is built by hand, since no notification exists. With no cast in
        // progress, the receiver records no service start.
        press(PendingIntent.getBroadcast(app, 0, Intent(app, CastReceiver::class.java).putExtra("action", "pause"),
            PendingIntent.FLAG_IMMUTABLE))
        assertNull(nextStartedService())
    }
}

/*
 * Runs a foreground service that keeps one ongoing media-style notification for a cast session.
 * The notification is rebuilt from the last title, subtitle, image and pause state the service
 * received. Each start intent may update those fields and then reposts the notification under the
 * same id, and an action extra can switch the pause button or stop the service. Tapping the
 * notification opens the activity class held by CastManager, while the Stop and Pause/Play buttons
 * broadcast to CastReceiver with an action extra.
 */
package es.talleza.multidisplaycast.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle

import es.talleza.multidisplaycast.CastManager
import es.talleza.multidisplaycast.R

class ControlsService : Service() {
    private var image: Bitmap? = null
    private var isPause = false
    /**
     * Shared by startForeground and notify, so every update replaces the one notification. The two
     * broadcast intents differ only in extras, which PendingIntent matching ignores, so ID+2 and
     * ID+3 keep them apart.
     */
    private val ID = 6158
    private var title = ""
    private var subtitle = ""
    /**
     * Fixed at creation, so the shown time stays the same across rebuilds.
     */
    private val whenLong = System.currentTimeMillis()

    private fun getNotification(): Notification {
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, "cast_notification")
        builder.setContentTitle(title)
        builder.setContentText(subtitle)
        builder.setOngoing(true)
        builder.setAutoCancel(false)
        builder.setWhen(whenLong)

        builder.setSmallIcon(R.drawable.cast_mc_on)

        if (image != null) {
            builder.setLargeIcon(image)
        }

        builder.setStyle(MediaStyle())
        val controlsIntent = Intent(this, CastManager.getInstance().controlsClass)
        builder.setContentIntent(PendingIntent.getActivity(this, ID + 1, controlsIntent, PendingIntent.FLAG_IMMUTABLE))

        val stopIntent = Intent(this, CastReceiver::class.java)
        stopIntent.putExtra("action", "disconnect")
        val stopPendingIntent =
            PendingIntent.getBroadcast(this, ID + 2, stopIntent, PendingIntent.FLAG_IMMUTABLE)
        builder.addAction(R.drawable.ic_mc_stop, "Stop", stopPendingIntent)

        val pauseIntent = Intent(this, CastReceiver::class.java)
        pauseIntent.putExtra("action", "pause")
        val pendingIntent =
            PendingIntent.getBroadcast(this, ID + 3, pauseIntent, PendingIntent.FLAG_IMMUTABLE)

        // Both states send the same broadcast, and only the icon and label follow isPause.
        if (!isPause) {
            builder.addAction(R.drawable.ic_mc_pause, "Pause", pendingIntent)
        } else
            builder.addAction(R.drawable.ic_mc_play, "Play", pendingIntent)

        return builder.build()
    }

    private fun updateNotification(isPaused: Boolean = isPause) {
        isPause = isPaused
        val mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        mNotificationManager?.notify(ID, getNotification())
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        // Posted before any extras are read, so the first notification shows empty title and
        // subtitle.
        startForeground(ID, getNotification())
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null && intent.hasExtra("image")) {
            val arrayImage = intent.getByteArrayExtra("image")
            // The image is replaced only when the intent carries an image extra, and otherwise the
            // last one stays.
            image = BitmapFactory.decodeByteArray(arrayImage, 0, arrayImage?.size ?: 0)
        }

        intent?.getStringExtra("title")?.let { title = it }
        intent?.getStringExtra("subtitle")?.let { subtitle = it }

        // Reposts even without an action, so new title, subtitle or image show at once.
        updateNotification()

        when (intent?.getStringExtra("action")) {
            "togglePause" -> {
                // A missing isPaused extra counts as playing.
                updateNotification(intent.getBooleanExtra("isPaused", false))
            }

            "cancel" -> stopSelf()
        }

        // After the system kills the service it recreates it with a null intent, and the fresh
        // instance starts from empty fields.
        return START_STICKY
    }
}

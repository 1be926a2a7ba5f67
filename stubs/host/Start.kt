package host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import app.docs.AppSettings
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.recents.RecentsServer
import java.nio.file.Paths
import java.time.Duration

/**
 * The start command (README), run by surefire as `-Dtest=Start`; not a test. It starts the recents
 * stand-in server (stubs/data/recents.json) and points AppSettings.siteUrl at it, then opens the
 * launcher activity in Robolectric, or the activity named by -Dactivity as `am start -n` would, and
 * prints the texts of the visible views, one per line, once the screen has settled. The screen is a
 * tall phone's, so that the whole served list fits.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class Start {
    @Test
    fun start() {
        RecentsServer(Paths.get("stubs/data/recents.json"), 0).use { server ->
            AppSettings.siteUrl = server.url()
            val app = RuntimeEnvironment.getApplication()
            val intent = System.getProperty("activity")?.let { Intent().setClassName(app, it) }
                ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            var shown = emptyList<String>()
            var settledAt = System.currentTimeMillis() + 1000
            val end = System.currentTimeMillis() + 15000
            while (System.currentTimeMillis() < minOf(settledAt, end)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                val now = texts(activity.window.decorView)
                if (now != shown) {
                    shown = now
                    settledAt = System.currentTimeMillis() + 1000
                }
                Thread.sleep(20)
            }
            shown.forEach(::println)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() ->
            listOf(view.text.toString() + if (view is Checkable) (if (view.isChecked) " [x]" else " [ ]") else "")
        else -> emptyList()
    }
}

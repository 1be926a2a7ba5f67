package host

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import app.docs.AppSettings
import knf.kuma.database.CacheDB
import knf.kuma.pojos.AnimeObject.WebInfo.AnimeChapter
import knf.kuma.pojos.QueueObject
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.recents.RecentsServer
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration
import kotlin.concurrent.thread

/**
 * The start command (README), run by surefire as `-Dtest=Start`; not a test. It starts the recents
 * stand-in server (stubs/data/recents.json) and points AppSettings.siteUrl at it, then opens the
 * launcher activity in Robolectric, or the activity named by -Dactivity as `am start -n` would, and
 * prints the texts of the visible views, one per line, once the screen has settled. The screen is a
 * tall phone's, so that the whole served list fits. With -Dseeing=true the device has the seeing
 * layout on and the rows of stubs/data/seeing.json stored, so the launcher opens on that layout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class Start {
    @Test
    fun start() {
        RecentsServer(Paths.get("stubs/data/recents.json"), 0).use { server ->
            AppSettings.siteUrl = server.url()
            val app = RuntimeEnvironment.getApplication()
            if (System.getProperty("seeing") == "true") seeing(app, Paths.get("stubs/data/seeing.json"))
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

    /** The device's state for the seeing layout: the setting on, and the rows of [data] stored. */
    private fun seeing(app: Application, data: Path) {
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("seeing_layout", true).commit()
        val json = JSONObject(Files.readString(data))
        fun JSONArray.rows() = (0 until length()).map(::getJSONObject)
        thread {
            json.getJSONArray("seeing").rows().forEach {
                CacheDB.get().openHelper.writableDatabase.execSQL(
                    "INSERT OR REPLACE INTO SeeingObject (key, aid, title, state) VALUES (?, ?, ?, ?)",
                    arrayOf(it.getInt("key"), it.getString("aid"), it.getString("title"), it.getInt("state")))
            }
            json.getJSONArray("queue").rows().forEach {
                CacheDB.get().queueDao().insert(QueueObject().apply {
                    id = it.getInt("id")
                    chapter = AnimeChapter().apply {
                        aid = it.getString("aid"); name = it.getString("name"); eid = it.getString("eid"); number = it.getString("number")
                    }
                })
            }
        }.join()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() ->
            listOf(view.text.toString() + if (view is Checkable) (if (view.isChecked) " [x]" else " [ ]") else "")
        else -> emptyList()
    }
}

/*
 * Robolectric tests that start the app from its launcher intent and check the recents screen. A
 * local RecentsServer serves a temp JSON file at AppSettings.siteUrl, and the tests compare the
 * rows on screen and the rows in CacheDB. They check that a good answer replaces the stored rows,
 * while a broken answer or no network keeps them. Loading runs in the background, so waitUntil
 * alternates idling the main looper with real sleeps. Shared state is reset around each test: full
 * ads are turned off before it, and the server and temp file are removed after it.
 */
package knf.kuma.recents

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.docs.AppSettings
import app.ui.player.RecentModel
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import knf.kuma.custom.BannerContainerView
import knf.kuma.database.CacheDB
import knf.kuma.tv.R
import knf.kuma.videoservers.FileActions
import knf.kuma.videoservers.VideoServerHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.recents.RecentsServer
import utils.SectionTracker
import java.io.Closeable
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class RecentsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new instance, and so a new temp file, is made for each test and deleted in stopServer.
     */
    private val data: Path = Files.createTempFile("recents", ".json")
    /**
     * Stays null in tests that never call site(), so it is closed with a safe call.
     */
    private var server: RecentsServer? = null

    @Before
    fun adsOff() {
        // Keeps ad rows and banners out of the list unless a test turns full ads on.
        AppSettings.isFullAdsEnabled = false
    }

    @After
    fun stopServer() {
        server?.close()
        Files.delete(data)
    }

    /**
     * Every field is derived from the key: model(3, "Tres") gives aid "a3", chapter "Episodio 3",
     * chapterUrl "/ver/3" and img "/img/3".
     */
    private fun model(key: Int, name: String) = RecentModel(key, "a$key", name, "Episodio $key", "/ver/$key", "/img/$key")

    /**
     * Writes each model as a JSON object with its six fields and joins them into an array, pasting
     * the values in without escaping.
     */
    private fun json(vararg models: RecentModel) = models.joinToString(",", "[", "]") {
        """{"key":${it.key},"aid":"${it.aid}","name":"${it.name}","chapter":"${it.chapter}","chapterUrl":"${it.chapterUrl}","img":"${it.img}"}"""
    }

    /** The site serves [answer] from now on, at the address AppSettings points at. */
    private fun site(answer: String) {
        Files.writeString(data, answer)
        // The server is made once per test, and later calls only rewrite the file it serves, which
        // is how a refresh sees a new answer.
        if (server == null) server = RecentsServer(data, 0).also { AppSettings.siteUrl = it.url() }
    }

    private fun store(vararg models: RecentModel) =
        thread { CacheDB.get().recentModelDao().run { clear(); insert(models.toList()) } }.join()

    /**
     * Takes the first emission of the observed table and keeps only the names, in stored order.
     */
    private fun stored() = runBlocking { CacheDB.get().recentModelDao().observeAll().first() }.map { it.name }

    private fun offline() =
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    private fun launch(): ActivityController<RecentsActivity> {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Fails the test if the launcher entry is anything but RecentsActivity.
        assertEquals(RecentsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(RecentsActivity::class.java, intent).setup()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // The deadline is in real time, while each round also advances the main looper by 20 ms of
        // virtual time so posted callbacks run.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // A last idle lets UI work queued right after the condition became true finish before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private val RecentsActivity.fragment get() = supportFragmentManager.findFragmentById(R.id.fragment_container) as RecentsFragment
    private val RecentsActivity.list get() = findViewById<RecyclerView>(R.id.recycler)
    private val RecentsActivity.refresh get() = findViewById<SwipeRefreshLayout>(R.id.refresh)

    /** The titles of the rows on screen, ads included. */
    private fun RecentsActivity.titles() = if (!list.isShown) emptyList()
        else list.children.map { it.findViewById<TextView>(R.id.title).text.toString() }.toList()

    @Test
    fun launcherOpensOnRecentsAndShowsWhatTheSiteServes() {
        // The stored "Guardada" row must be replaced by the site's two rows, as stored() checks
        // below.
        store(model(1, "Guardada"))
        site(json(model(1, "Uno"), model(2, "Dos")))
        val activity = launch().get()
        assertEquals("Anime TV", activity.supportActionBar!!.title)
        waitUntil { activity.titles() == listOf("Uno", "Dos") }
        assertFalse(activity.refresh.isRefreshing)
        assertEquals(listOf("Uno", "Dos"), stored())

        // A view created again (the fragment back from the back stack) shows the list as well.
        val fragment = activity.fragment
        // Detaching and attaching the same fragment destroys and recreates its view without making
        // a new fragment; commitNow applies each step at once.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        waitUntil { activity.titles() == listOf("Uno", "Dos") }
        assertFalse(activity.refresh.isRefreshing)
    }

    @Test
    fun pullToRefreshLoadsTheSiteAgainAndReplacesTheStored() {
        site(json(model(1, "Uno"), model(2, "Dos")))
        val activity = launch().get()
        waitUntil { activity.titles() == listOf("Uno", "Dos") }
        site(json(model(3, "Tres")))
        // onRefresh() is called directly instead of by a swipe, so the spinner is set by hand; the
        // test then waits for the fragment to clear it.
        activity.refresh.isRefreshing = true
        activity.fragment.onRefresh()
        waitUntil { activity.titles() == listOf("Tres") && !activity.refresh.isRefreshing }
        assertEquals(listOf("Tres"), stored())
    }

    @Test
    fun aFailingSiteOrOfflineKeepsTheStoredAndRefreshOnlyStopsLoading() {
        store(model(1, "Uno"), model(2, "Dos"))
        // An object without chapter, chapterUrl or img is an answer that fails, and the stored
        // rows must remain.
        site("""[{"key":45,"aid":"a45","name":"Broken"}]""")
        val activity = launch().get()
        waitUntil { activity.titles() == listOf("Uno", "Dos") }
        activity.refresh.isRefreshing = true
        activity.fragment.onRefresh()
        waitUntil { !activity.refresh.isRefreshing }
        assertEquals(listOf("Uno", "Dos"), activity.titles())
        assertEquals(listOf("Uno", "Dos"), stored())

        offline()
        activity.refresh.isRefreshing = true
        activity.fragment.onRefresh()
        // Offline, the spinner must stop before any waiting, within the onRefresh() call itself.
        assertFalse(activity.refresh.isRefreshing)
        assertEquals(listOf("Uno", "Dos"), activity.titles())
        assertEquals(listOf("Uno", "Dos"), stored())
    }

    @Test
    fun anEmptyAnswerFromTheSiteEmptiesTheListAndShowsItsMessage() {
        store(model(1, "Uno"))
        site("[]")
        val activity = launch().get()
        // The empty message replaces the list, so titles() is empty, and the stored row is removed
        // too.
        waitUntil { activity.findViewById<View>(R.id.empty).isShown }
        assertEquals(emptyList<String>(), activity.titles())
        assertEquals(emptyList<String>(), stored())
    }

    @Test
    fun newInstanceScrollsToTheInitialItemOnceTheListIsShown() {
        // Thirty stored rows and no network, so the list holds exactly the stored rows.
        store(*Array(30) { model(it + 1, "Serie ${it + 1}") })
        offline()
        val activity = launch().get()
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, RecentsFragment.newInstance(25)).commitNow()
        waitUntil { activity.list.adapter?.itemCount == 30 }
        val layout = activity.list.layoutManager as LinearLayoutManager
        assertTrue(layout.findFirstVisibleItemPosition() > 0)
        assertTrue(24 in layout.findFirstVisibleItemPosition()..layout.findLastVisibleItemPosition())
        assertTrue("Serie 25" in activity.titles())
    }

    @Test
    fun reselectingEntersTheRecentsSection() {
        offline()
        val activity = launch().get()
        // Entering "F" first shows that "R" comes from onReselected().
        SectionTracker.enter("F")
        activity.fragment.onReselected()
        assertEquals("R", SectionTracker.current)
    }

    @Test
    fun stopReleasesTheVideoServerResetsFileActionsAndUnlocksOrientation() {
        offline()
        val controller = launch()
        var closed = false
        VideoServerHandler.current = Closeable { closed = true }
        FileActions.pending = "/ver/1"
        controller.get().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // Stopping must close and clear the current video server, clear the pending file action,
        // and unlock the orientation set above.
        controller.pause().stop()
        assertTrue(closed)
        assertNull(VideoServerHandler.current)
        assertNull(FileActions.pending)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, controller.get().requestedOrientation)
    }

    @Test
    fun adsAreNativeInTheListWhenOnElseABannerAndNoneWhenAdsAreOff() {
        store(*Array(6) { model(it + 1, "Serie ${it + 1}") })
        offline()
        AppSettings.isFullAdsEnabled = true
        var activity = launch().get()
        // Six rows become 9 items, so 3 of them are ad rows; the first ad is the third row, and
        // the banner slot stays empty.
        waitUntil { activity.list.adapter?.itemCount == 9 }
        assertEquals(listOf("Serie 1", "Serie 2", "Test Ad"), activity.titles().take(3))
        assertEquals(0, activity.findViewById<BannerContainerView>(R.id.adContainer).childCount)

        AppSettings.isNativeAdsEnabled = false
        // With native ads off, a banner AdView fills the container instead.
        activity = launch().get()
        waitUntil { activity.titles().isNotEmpty() }
        val banner = activity.findViewById<BannerContainerView>(R.id.adContainer).getChildAt(0) as AdView
        assertEquals("YOUR_AD_UNIT_ID_1", banner.adUnitId)
        assertEquals(AdSize.SMART_BANNER, banner.adSize)

        AppSettings.isFullAdsEnabled = false
        activity = launch().get()
        waitUntil { activity.titles().isNotEmpty() }
        assertEquals(0, activity.findViewById<BannerContainerView>(R.id.adContainer).childCount)
        assertFalse("Test Ad" in activity.titles())
    }
}

/*
 * Drives RecentsActivity under Robolectric with the "seeing_layout" preference on, so its fragment
 * container holds MaterialSeeingFragment. The tests check the fragment's two grids: watched animes
 * taken from SeeingObject rows, and the queue grouped per anime taken from QueueObject rows.
 * Helpers write and read CacheDB on a worker thread and join it. waitUntil then advances the main
 * looper until the grids show the expected cards. The tests also follow card clicks to the
 * activities they start, and check that a queue card whose open throws leaves only readable
 * entries, both in the store and in SyncData.pendingQueue.
 */
package app.seeing

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import knf.kuma.animeinfo.ActivityAnimeMaterial
import knf.kuma.database.CacheDB
import knf.kuma.pojos.AnimeObject.WebInfo.AnimeChapter
import knf.kuma.pojos.QueueObject
import knf.kuma.queue.QueueActivityMaterial
import knf.kuma.recents.RecentsActivity
import knf.kuma.tv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sync.SyncData
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MaterialSeeingFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun seeingLayoutOn() {
        // commit() writes synchronously, so the preference is already stored when the activity
        // reads it at launch.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("seeing_layout", true).commit()
    }

    /** Stores SeeingObject rows (key, aid, title, state); state 1 is watching. */
    private fun seeing(vararg rows: List<Any>) = thread {
        rows.forEach {
            // Each row's values bind to the placeholders in column order: key, aid, title, state.
            CacheDB.get().openHelper.writableDatabase.execSQL(
                "INSERT INTO SeeingObject (key, aid, title, state) VALUES (?, ?, ?, ?)", it.toTypedArray())
        }
    }.join()

    /** Stores a queued episode of anime [aid]; a null [aid] stores one without its chapter. */
    private fun queue(id: Int, aid: String?, name: String = "") = thread {
        CacheDB.get().queueDao().insert(QueueObject().apply {
            this.id = id
            // The episode id joins aid and queue id; for example, aid "a1" with id 3 gives "a1-3".
            // A null aid leaves the chapter null.
            chapter = aid?.let { AnimeChapter().apply { this.aid = it; this.name = name; eid = "$aid-$id" } }
        })
    }.join()

    private fun storedQueue(): List<String?> {
        var aids = emptyList<String?>()
        // The read also runs on a joined thread, and its result is taken only after the join.
        thread { aids = CacheDB.get().queueDao().getAllByName().map { it.chapter?.aid } }.join()
        return aids
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Polls for up to 10 s. Each round runs 20 ms of queued main-looper work, so UI updates
        // happen, then sleeps 10 ms of real time so that background loads can progress.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun launch() = Robolectric.buildActivity(RecentsActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    /**
     * These are the RecyclerView's child views, so the count is of cards laid out, not of items in
     * the adapter.
     */
    private fun RecentsActivity.cards(grid: Int) = findViewById<RecyclerView>(grid).children.toList()

    /** Each card's texts: title, and the episode count on queue cards. */
    private fun RecentsActivity.texts(grid: Int) = cards(grid).map { card ->
        listOf(R.id.title, R.id.type).mapNotNull { card.findViewById<TextView>(it)?.text?.toString() }
    }

    /**
     * first throws if no card shows that title, which fails the test at once.
     */
    private fun RecentsActivity.card(grid: Int, title: String) =
        cards(grid).first { it.findViewById<TextView>(R.id.title).text == title }

    @Test
    fun launcherShowsTheWatchedAnimesAndTheQueueGroupedPerAnime() {
        // "Dos" has state 3, not 1, so only two seeing cards are expected. Queue rows 1 and 3
        // share "a1" and form one "Uno" card counting 2 episodes.
        seeing(listOf(1, "a1", "Uno", 1), listOf(2, "a2", "Dos", 3), listOf(3, "a3", "Tres", 1))
        queue(1, "a1", "Uno")
        queue(2, "a3", "Tres")
        queue(3, "a1", "Uno")
        val activity = launch()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is MaterialSeeingFragment)
        waitUntil { activity.texts(R.id.recycler_seeing).size == 2 && activity.texts(R.id.recycler_queue).size == 2 }
        assertEquals(listOf(listOf("Tres"), listOf("Uno")), activity.texts(R.id.recycler_seeing))
        assertEquals(listOf(listOf("Tres", "1 episodio"), listOf("Uno", "2 episodios")), activity.texts(R.id.recycler_queue))

        // A new list reaches a grid only on the main thread, where the grid is told of it.
        for (grid in listOf(R.id.recycler_seeing, R.id.recycler_queue)) {
            val adapter = activity.findViewById<RecyclerView>(grid).adapter as BaseQueueAdapter<*>
            if (grid == R.id.recycler_seeing) adapter.replaceItems(emptyList()) else adapter.submitList(emptyList())
            val end = System.currentTimeMillis() + 10_000
            // The loop waits until the adapter has posted work to the main looper. Until then the
            // looper stays idle and the new list has not been handed over.
            while (shadowOf(Looper.getMainLooper()).isIdle) {
                assertTrue("timed out", System.currentTimeMillis() < end)
                Thread.sleep(5)
            }
            // While the posted work is still pending the adapter reports the old two items. Only
            // after idle() runs that work does the count become 0.
            assertEquals(2, adapter.itemCount)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0, adapter.itemCount)
        }
    }

    @Test
    fun aSeeingCardOpensItsAnimeAndAQueueCardItsQueue() {
        seeing(listOf(1, "a1", "Uno", 1))
        queue(1, "a3", "Tres")
        val activity = launch()
        waitUntil { activity.cards(R.id.recycler_seeing).isNotEmpty() && activity.cards(R.id.recycler_queue).isNotEmpty() }

        activity.card(R.id.recycler_seeing, "Uno").performClick()
        // nextStartedActivity returns the intent the click started, or null if the click started
        // nothing.
        val anime = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityAnimeMaterial::class.java.name, anime.component!!.className)
        assertEquals("a1", anime.getStringExtra("aid"))
        // Building the started activity from that intent checks that it shows the title of the
        // clicked anime.
        val animeScreen = Robolectric.buildActivity(ActivityAnimeMaterial::class.java, anime).setup().get()
        assertEquals("Uno", (animeScreen.findViewById<View>(android.R.id.content) as android.view.ViewGroup).children
            .filterIsInstance<TextView>().single().text)

        activity.card(R.id.recycler_queue, "Tres").performClick()
        val queue = shadowOf(activity).nextStartedActivity
        assertEquals(QueueActivityMaterial::class.java.name, queue.component!!.className)
        val queueScreen = Robolectric.buildActivity(QueueActivityMaterial::class.java, queue).setup().get()
        assertEquals("a3", (queueScreen.findViewById<View>(android.R.id.content) as android.view.ViewGroup).children
            .filterIsInstance<TextView>().single().text)
    }

    @Test
    fun aQueueCardWhoseOpenThrowsDropsTheUnreadableEntriesThenTellsTheSync() {
        queue(1, "a1", "Uno")
        // The two entries without a chapter form one queue card with an empty title, which is why
        // the test waits for two cards and then clicks the one titled "".
        queue(2, null)
        queue(3, null)
        val activity = launch()
        waitUntil { activity.cards(R.id.recycler_queue).size == 2 }
        activity.card(R.id.recycler_queue, "").performClick()
        // The open throws, so no activity is started.
        assertNull(shadowOf(activity).nextStartedActivity)
        // After the click only the "a1" entry is left, both in the pending sync list and in the
        // stored queue.
        waitUntil { SyncData.pendingQueue?.map { it.chapter?.aid } == listOf("a1") }
        assertEquals(listOf("a1"), storedQueue())
        waitUntil { activity.texts(R.id.recycler_queue) == listOf(listOf("Uno", "1 episodio")) }
    }
}

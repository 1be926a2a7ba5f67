/*
 * Tests CacheDB's schema and DAOs under Robolectric. Most tests use an in-memory database whose
 * queries and transactions run directly on the calling thread, so each write is done when its call
 * returns. observe() registers a LiveData observer, drains the main looper after registering and
 * after each write, and returns every value delivered, starting with the initial one. The first
 * test instead opens the app's singleton database file and reopens it at version 0, so Room
 * validates the schema against the entities. The rest check the orderings, case-insensitive
 * lookups, replacing inserts and deletes that the DAO queries produce.
 */
package knf.kuma.database

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.ui.player.RecentModel
import app.ui.player.RecentSummary
import download.Headers
import knf.kuma.pojos.AnimeObject
import knf.kuma.pojos.DownloadObject
import knf.kuma.pojos.GenreStatusObject
import knf.kuma.pojos.QueueObject
import knf.kuma.pojos.RecentObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.PlayerState
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class CacheDBTest {
    /**
     * Runs each task inline on the thread that submits it.
     */
    private val direct = Executor { it.run() }

    // In memory, queries allowed on the test thread, observers refreshed on the calling thread.
    private val db: CacheDB by lazy {
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CacheDB::class.java)
            .allowMainThreadQueries().setQueryExecutor(direct).setTransactionExecutor(direct).build()
    }

    @After
    fun close() = db.close()

    /** Observes [live] while [writes] run; gives every value delivered on the main thread. */
    private fun <T> observe(live: LiveData<T>, vararg writes: () -> Unit): List<T?> {
        val values = mutableListOf<T?>()
        val observer = androidx.lifecycle.Observer<T> { values.add(it) }
        live.observeForever(observer)
        // The first idle delivers the value the LiveData holds before any write, and each later
        // idle delivers what the write changed.
        shadowOf(Looper.getMainLooper()).idle()
        for (write in writes) {
            write()
            shadowOf(Looper.getMainLooper()).idle()
        }
        live.removeObserver(observer)
        return values
    }

    private fun chapter(eid: String, aid: String, name: String) = AnimeObject.WebInfo.AnimeChapter().apply {
        // key comes from eid.hashCode(), so chapters with the same eid get the same key.
        key = eid.hashCode(); number = eid; this.eid = eid; link = "http://127.0.0.1/$eid"; this.name = name; this.aid = aid
    }

    private fun queue(id: Int, time: Long, chapter: AnimeObject.WebInfo.AnimeChapter?) = QueueObject().apply {
        // Even ids are stored as files, which is why q2 later reads back with isFile true.
        this.id = id; this.time = time; this.chapter = chapter; isFile = id % 2 == 0; uri = "file:///q$id"
    }

    @Test
    fun schemaOpensThroughTheSingletonAndPassesRoomsValidation() {
        // knf.kuma.App.onCreate gave CacheDB its context.
        val cache = CacheDB.get()
        // get() returns the same object that instance holds, and it is Room's generated
        // implementation.
        assertSame(cache, CacheDB.instance)
        assertTrue(cache is CacheDB_Impl)
        val file = cache.openHelper.writableDatabase
        val tables = file.query("SELECT count(*) FROM sqlite_master WHERE type='table' AND name NOT IN ('room_master_table','android_metadata','sqlite_sequence')")
        tables.moveToFirst()
        // 15 entity tables, not counting the bookkeeping tables of Room, Android and SQLite.
        assertEquals(15, tables.getInt(0))
        tables.close()
        // At version 0 with its tables in place the file counts as pre-populated: Room runs
        // createAllTables over it and then onValidateSchema, which throws on a mismatch.
        file.version = 0
        cache.close()
        val again = Room.databaseBuilder(RuntimeEnvironment.getApplication(), CacheDB::class.java, "cache-db").build()
        // After validation the reopened file is at version 20.
        assertEquals(20, again.openHelper.writableDatabase.version)
        again.close()
    }

    @Test
    fun playerStateKeepsOnePositionPerTitle() {
        val dao = db.playerStateDao()
        // 5_000_000_000 is outside the Int range, so position must be stored as a Long. The later
        // insert under "ep1" replaces this row, leaving 42.
        dao.insert(PlayerState().apply { title = "ep1"; position = 5_000_000_000L })
        dao.insert(PlayerState().apply { title = "ep2"; position = 7 })
        dao.insert(PlayerState().apply { title = "ep1"; position = 42 })
        assertEquals(42L, dao.findByTitle("ep1").position)
        assertEquals(7L, dao.findByTitle("ep2").position)
        assertNull(dao.findByTitle("ep3"))
    }

    @Test
    fun genreStatusListsByCountAndResetKeepsNegatives() {
        val dao = db.genreStatusDao()
        val genres = listOf("Drama" to -2, "Accion" to 3, "Comedia" to 0, "Terror" to 5, "Magia" to 1)
        dao.insertAll(genres.mapIndexed { i, (n, c) -> GenreStatusObject().apply { name = n; count = c; key = i } })
        dao.insert(GenreStatusObject().apply { name = "Misterio"; count = 9; key = 5 })
        // The name lookup ignores case: "accion" finds "Accion".
        assertEquals(3, dao.findByName("accion").count)
        assertNull(dao.findByName("Romance"))
        assertEquals(listOf("Accion", "Comedia", "Drama", "Magia", "Misterio", "Terror"), dao.getAll().map { it.name })
        assertEquals(listOf("Drama"), dao.getNegativeGenres().map { it.name })
        // Positive counts are sorted from highest to lowest: 9, 5, 3, 1. Comedia, at 0, is in
        // neither the negative nor the positive list.
        assertEquals(listOf("Misterio", "Terror", "Accion", "Magia"), dao.getPositiveGenres().map { it.name })
        // The top genres are the first three of the positive list.
        assertEquals(listOf("Misterio", "Terror", "Accion"), dao.getTopGenres().map { it.name })
        dao.reset()
        // After reset, only the genre with a negative count, Drama at -2, is left.
        assertEquals(listOf(-2), dao.getAll().map { it.count })
    }

    @Test
    fun recentModelsAreObservedAsAFlowThroughClearAndInsert() = runBlocking {
        val dao = db.recentModelDao()
        val a = RecentModel(2, "a2", "Anime 2", "Episodio 3", "http://127.0.0.1/a2/3", "a2.jpg")
        val b = RecentModel(1, "a1", "Anime 1", "Episodio 1", "http://127.0.0.1/a1/1", "a1.jpg")
        dao.insert(listOf(a, b))
        val seen = Channel<List<RecentModel>>(Channel.UNLIMITED)
        // Each emission from the flow is sent into an unlimited channel, so none is lost while the
        // test waits.
        val job = launch(Dispatchers.IO) { dao.observeAll().collect { seen.send(it) } }
        // b, with the lower first field 1, comes before a, so the list is not in insertion order.
        assertEquals(listOf(b, a), withTimeout(5000) { seen.receive() })
        val c = RecentModel(1, "a3", "Anime 3", "Episodio 9", "http://127.0.0.1/a3/9", "a3.jpg")
        dao.clear()
        dao.insert(listOf(c))
        var last = withTimeout(5000) { seen.receive() }
        // The clear and the insert may each emit, for example an empty list first. The loop drains
        // until the list is just c, and withTimeout fails the test after 5 s with no emission.
        while (last != listOf(c)) last = withTimeout(5000) { seen.receive() }
        // Cancelling the collector lets runBlocking return.
        job.cancel()
    }

    @Test
    fun recentObjectsKeepTheirDetailsAndSummaries() {
        val dao = db.recentDao()
        val details = RecentObject.RecentDetails().apply {
            aid = "a1"; eid = "e1"; name = "Anime 1"; chapter = "Episodio 1"; url = "http://127.0.0.1/e1"; img = "a1.jpg"
        }
        val values = observe(dao.observeAll(), { dao.insert(listOf(RecentObject(2, null), RecentObject(1, details))) })
        // The first value is empty, before the insert. The second lists keys 1 then 2, though 2
        // was inserted first.
        assertEquals(listOf(emptyList(), listOf(1, 2)), values.map { list -> list!!.map { it.key } })
        val all = dao.getAll()
        assertEquals("http://127.0.0.1/e1", all[0].details.url)
        assertNull(all[1].details)
        // A row with null details gives a summary with every field null.
        assertEquals(
            listOf(RecentSummary("Anime 1", "Episodio 1", "http://127.0.0.1/e1", "a1", "e1"), RecentSummary(null, null, null, null, null)),
            dao.getSummaries()
        )
    }

    @Test
    fun queueStoresEmbeddedChaptersAndRemovesWhatItSays() {
        val dao = db.queueDao()
        val q1 = queue(1, 30, chapter("10", "a1", "Beta"))
        val q2 = queue(2, 10, chapter("9", "a1", "Beta 9"))
        val q3 = queue(3, 20, chapter("e3", "b2", "Alfa"))
        val q4 = queue(4, 40, null)
        val counts = observe(dao.observeCount(), { dao.insert(q1) }, { dao.insertAll(listOf(q2, q3, q4)) })
        // insertAll of three rows is delivered as a single change, so the count goes straight from
        // 1 to 4.
        assertEquals(listOf(0, 1, 4), counts)
        assertEquals(listOf("9", "10"), dao.getByAid("a1").map { it.chapter.eid })
        assertEquals(listOf(2, 1), dao.getAllByAid("a1").map { it.id })
        // q4 has no chapter and comes first, since SQLite sorts NULL before any text in ascending
        // order. Then come Alfa, Beta and Beta 9.
        assertEquals(listOf(4, 3, 1, 2), dao.getAllByName().map { it.id })
        assertNull(dao.getAllByName()[0].chapter)
        // Ordered by time: 10, 20, 30, 40.
        assertEquals(listOf(2, 3, 1, 4), observe(dao.getAllByTime()).single()!!.map { it.id })
        val stored = dao.getAllByAid("a1")[0]
        assertTrue(stored.isFile)
        assertEquals("file:///q2", stored.uri)
        // countByAid ignores case, just as deleteByEid and getByEid match "E3" and "E1".
        assertEquals(2, dao.countByAid("A1"))
        assertTrue(dao.existsByEid("9"))
        assertFalse(dao.existsByEid("11"))
        val exists = observe(dao.observeExistsByEid("e3"), { dao.deleteByEid("E3") })
        assertEquals(listOf(true, false), exists)
        // q1 is changed in place, so its chapter name becomes Gamma and getAll, ordered by chapter
        // name, moves it after q2. Deleting q2 then leaves 4 and 1.
        val names = observe(dao.getAll(), { dao.updateAll(q1.apply { chapter.name = "Gamma"; time = 50 }) }, { dao.delete(q2) })
        assertEquals(listOf(listOf(4, 1, 2), listOf(4, 2, 1), listOf(4, 1)), names.map { l -> l!!.map { it.id } })
        assertEquals("Gamma", dao.getAllByAid("a1").single().chapter.name)
        dao.deleteList(listOf(q4))
        assertEquals(listOf(1), dao.getAllByName().map { it.id })
        dao.insert(q3)
        dao.deleteAll()
        assertEquals(0, dao.getAllByName().size)
    }

    @Test
    fun downloadsKeepHeadersAndStatesAndRemoveByEid() {
        val dao = db.downloadDao()
        val headers = Headers().apply { headers["Cookie"] = "a=1"; headers["User-Agent"] = "tv" }
        // A key of 0 lets the database assign one, starting at 1.
        fun download(eid: String, did: String?, state: Int) = DownloadObject(
            0, eid, "$eid.mp4", "http://127.0.0.1/$eid", "Anime", "Episodio", did, null, null, "local", headers, 0, 0, 1000, true, state
        )
        // The rows with state 0 and -1 both appear among the queued rows. A row with state 4,
        // inserted later, is counted by countFailed instead.
        val queued = observe(dao.observeQueued(), { dao.insert(download("e1", "7", 0)) }, { dao.insert(download("e2", null, -1)) })
        assertEquals(listOf(emptyList(), listOf(1), listOf(1, 2)), queued.map { l -> l!!.map { it.key } })
        dao.insert(download("e3", null, 4))
        val first = dao.getByEid("E1")
        assertEquals(1, first.key)
        assertEquals(headers.headers, first.headers.headers)
        assertTrue(first.canResume)
        // The did stored as "7" is found by the number 7.
        assertEquals(1, dao.getByDid(7).key)
        assertEquals(2, dao.countQueued())
        assertEquals(1, dao.countFailed())
        assertEquals(1, dao.countByEid("e3"))
        assertEquals(listOf(1, 2), dao.getActiveDownloads().map { it.key })
        val progress = observe(dao.observeByKey(1), {
            dao.update(first.apply { progress = 50; downloadedBytes = 500; time = 99; canResume = false; this.headers = null; state = 1 })
        })
        val updated = progress.last()!!
        // Only the initial value and the value after the update are delivered, with progress 0 and
        // 50.
        assertEquals(listOf(0, 50), progress.map { it!!.progress })
        assertEquals(500L, updated.downloadedBytes)
        assertEquals(99L, updated.time)
        assertFalse(updated.canResume)
        // Setting headers to null on update stores null, and it reads back as null.
        assertNull(updated.headers)
        assertEquals(2, observe(dao.observeByEid("e2")).single()!!.key)
        assertTrue(dao.removeByEid("e2"))
        // removeByEid reports whether a row was removed, so a second call for "e2" returns false.
        assertFalse(dao.removeByEid("e2"))
        dao.deleteList(listOf(dao.getByEid("e3")))
        assertEquals(0, dao.countByEid("e3"))
        // A key of 0 takes a new one; AUTOINCREMENT never reuses the deleted 2 and 3.
        dao.insert(download("e4", null, 0))
        assertEquals(4, dao.getByEid("e4").key)
        dao.delete(dao.getByEid("e4"))
        dao.deleteByEid("E%")
        assertEquals(emptyList<DownloadObject>(), dao.getActiveDownloads())
    }
}

package knf.kuma.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.AchievementDao
import app.dao.DownloadDao
import app.dao.ExplorerObjectDao
import app.dao.GenreStatusDao
import app.dao.PlayerStateDao
import app.dao.QueueDao
import app.dao.SeenObjectDao
import dao.AnimeDao
import dao.ChapterDao
import dao.FavoriteDao
import dao.RecentDao
import dao.RecentModelDao
import dao.RecordDao
import dao.SeeingDao
import dao.SeenDao

/**
 * The app's cache database; Room builds [CacheDB_Impl] from it. The program's start calls [init]
 * with a context; [get] (and `getInstance()` from Java) then opens the one database, in the file
 * cache-db, on first use. Another application context (each Robolectric test has its own) closes
 * the database of the one before.
 */
abstract class CacheDB : RoomDatabase() {
    abstract fun recentDao(): RecentDao
    abstract fun recentModelDao(): RecentModelDao
    abstract fun playerStateDao(): PlayerStateDao
    abstract fun achievementDao(): AchievementDao
    abstract fun animeDao(): AnimeDao
    abstract fun chapterDao(): ChapterDao
    abstract fun seenObjectDao(): SeenObjectDao
    abstract fun seenDao(): SeenDao
    abstract fun downloadDao(): DownloadDao
    abstract fun explorerObjectDao(): ExplorerObjectDao
    abstract fun recordDao(): RecordDao
    abstract fun seeingDao(): SeeingDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun genreStatusDao(): GenreStatusDao
    abstract fun queueDao(): QueueDao

    companion object {
        private var context: Context? = null
        private var database: CacheDB? = null

        fun init(context: Context) {
            val app = context.applicationContext
            synchronized(this) {
                if (app !== this.context) {
                    database?.close()
                    database = null
                    this.context = app
                }
            }
        }

        val instance: CacheDB
            @Synchronized get() = database ?: Room.databaseBuilder(
                context ?: throw IllegalStateException("CacheDB.init(context) was not called"),
                CacheDB::class.java, "cache-db"
            ).build().also { database = it }

        fun get(): CacheDB = instance
    }
}

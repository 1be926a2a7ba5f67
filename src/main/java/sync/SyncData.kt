package sync

import knf.kuma.database.CacheDB
import knf.kuma.pojos.QueueObject

/**
 * The sync of the user's data with their backup. No backup service is in this tree (sign-in
 * services are not rebuilt), so it keeps what it is told until one uploads it.
 */
object SyncData {
    /** The stored queue as it stood at the last [queue] call, to upload; null until then. */
    @Volatile
    var pendingQueue: List<QueueObject>? = null
        private set

    /** Takes the stored queue as the one to sync. Reads the database: call it off the main thread. */
    fun queue() {
        pendingQueue = CacheDB.get().queueDao().getAllByName()
    }
}

/** Hands the sync to [block], which tells it what changed. */
fun syncData(block: (SyncData) -> Unit) = block(SyncData)

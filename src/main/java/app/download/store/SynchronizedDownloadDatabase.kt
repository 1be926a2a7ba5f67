/*
 * Every method except getCoordinator forwards to the wrapped database while holding one private
 * lock, so calls made through this wrapper never overlap one another. The wrapper adds no logic of
 * its own, and arguments and results pass through unchanged. JVM monitors are reentrant, so a
 * wrapped database that calls back into this wrapper on the same thread does not deadlock.
 */
package app.download.store

import model.PrioritySort
import model.Status
import core.DownloadCoordinator

/**
 * Wraps a download database and serializes access to it on a single lock.
 * [getCoordinator] is not guarded.
 */
class SynchronizedDownloadDatabase(
    fetchDatabaseManager: DownloadDatabase<DownloadInfo>
) : DownloadDatabase<DownloadInfo> {
    private val delegate: DownloadDatabase<DownloadInfo> = fetchDatabaseManager
    /**
     * Read once at construction, so getCoordinator returns this cached value without taking the
     * lock.
     */
    private val coordinator = delegate.getCoordinator()
    /**
     * A private object rather than this, so outside code synchronizing on the wrapper neither
     * blocks nor is blocked by these calls.
     */
    private val lock = Any()


    override fun findByFile(file: String): DownloadInfo? {
        synchronized(lock) {
            return delegate.findByFile(file)
        }
    }

    override fun deleteAll() {
        synchronized(lock) {
            delegate.deleteAll()
        }
    }

    override fun delete(downloadInfo: DownloadInfo) {
        synchronized(lock) {
            delegate.delete(downloadInfo)
        }
    }

    override fun getCoordinator(): DownloadCoordinator {
        return coordinator
    }

    override fun getCount(includeAddedDownloads: Boolean): Long {
        synchronized(lock) {
            return delegate.getCount(includeAddedDownloads)
        }
    }


    /**
     * The lock covers the whole batch, so other callers of this wrapper wait until every item has
     * been processed.
     */
    override fun insertAll(downloadInfoList: List<DownloadInfo>) {
        synchronized(lock) {
            delegate.insertAll(downloadInfoList)
        }
    }

    override fun updateAll(downloadInfoList: List<DownloadInfo>) {
        synchronized(lock) {
            delegate.updateAll(downloadInfoList)
        }
    }

    /**
     * Closing waits for any wrapped call that is already running to return first.
     */
    override fun close() {
        synchronized(lock) {
            delegate.close()
        }
    }

    override fun get(): List<DownloadInfo> {
        synchronized(lock) {
            return delegate.get()
        }
    }

    override fun getDelegate(): DownloadDatabase.DatabaseDelegate<DownloadInfo>? {
        synchronized(lock) {
            return delegate.getDelegate()
        }
    }

    override fun getSorted(prioritySort: PrioritySort): List<DownloadInfo> {
        synchronized(lock) {
            return delegate.getSorted(prioritySort)
        }
    }

    /**
     * The parameter shadows the field, so this.delegate is needed to reach the wrapped database.
     */
    override fun setDelegate(delegate: DownloadDatabase.DatabaseDelegate<DownloadInfo>?) {
        synchronized(lock) {
            this.delegate.setDelegate(delegate)
        }
    }


    override fun getByGroup(group: Int): List<DownloadInfo> {
        synchronized(lock) {
            return delegate.getByGroup(group)
        }
    }

    override fun update(downloadInfo: DownloadInfo) {
        synchronized(lock) {
            delegate.update(downloadInfo)
        }
    }

    override fun getFirst(): DownloadInfo? {
        synchronized(lock) {
            return delegate.getFirst()
        }
    }

    /**
     * Holding the lock across the lookup and the possible insert keeps other wrapper calls from
     * slipping in between them.
     */
    override fun insertIfAbsent(downloadInfo: DownloadInfo): Pair<DownloadInfo, Boolean> {
        synchronized(lock) {
            return delegate.insertIfAbsent(downloadInfo)
        }
    }

    override fun insert(downloadInfo: DownloadInfo) {
        synchronized(lock) {
            delegate.insert(downloadInfo)
        }
    }


    override fun getByStatus(status: Status): List<DownloadInfo> {
        synchronized(lock) {
            return delegate.getByStatus(status)
        }
    }

    override fun getByIds(ids: List<Int>): List<DownloadInfo> {
        synchronized(lock) {
            return delegate.getByIds(ids)
        }
    }
}

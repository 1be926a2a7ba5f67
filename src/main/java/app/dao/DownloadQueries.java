/*
 * Declares the download table's operations on DownloadObject rows, found by eid, did or key, with
 * counts, the active list and LiveData views of one row or of the queue, plus a static helper that
 * holds the remove logic.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import knf.kuma.pojos.DownloadObject;

public interface DownloadQueries {
    void insert(DownloadObject value);

    void delete(DownloadObject value);

    void update(DownloadObject value);

    void deleteByEid(String eid);

    void deleteList(List<? extends DownloadObject> list);

    int countQueued();

    int countFailed();

    int countByEid(String eid);

    DownloadObject getByEid(String eid);

    DownloadObject getByDid(int did);

    List<DownloadObject> getActiveDownloads();

    /**
     * Removes the download of this eid; false when there is none.
     */
    boolean removeByEid(String eid);

    LiveData<DownloadObject> observeByEid(String eid);

    LiveData<DownloadObject> observeByKey(int key);

    LiveData<List<DownloadObject>> observeQueued();

    final class Helpers {
        private Helpers() {
        }

        /**
         * The body of removeByEid, which the DAO runs inside its transaction.
         */
        public static boolean removeByEid(DownloadQueries dao, String eid) {
            // The row is looked up first, so an eid with no download returns false and deletes
            // nothing; the lookup and the delete both go through the same dao passed in.
            DownloadObject object = dao.getByEid(eid);
            if (object == null) {
                return false;
            }
            dao.delete(object);
            return true;
        }
    }
}

/*
 * Maps RecentModel values to and from the recentmodel table. insert upserts a batch in one
 * transaction, and clear deletes every row through a shared delete statement. observeAll returns a
 * Flow that re-reads the table, ordered by key, each time it changes. Each row maps to a flat
 * RecentModel whose fields are set one by one, with no nested object.
 */
package dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.ui.player.RecentModel;
import kotlinx.coroutines.flow.Flow;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data access for RecentModel rows: a bulk upsert and an ordered read. The column list in the
 * insert SQL and the bind indexes in bind must stay in the same order.
 */
public final class RecentModelDaoImpl implements RecentModelDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<RecentModel> insertAdapter;
    /**
     * Delete statement shared across calls; clear acquires it and must hand it back with release.
     */
    private final SharedSQLiteStatement deleteAdapter;

    public RecentModelDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<RecentModel>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE turns a collision on a uniqueness constraint into a replacement of
                // the stored row instead of a failure.
                return "INSERT OR REPLACE INTO `RecentModel` (`key`,`aid`,`name`,`chapter`,`chapterUrl`,`img`) VALUES (?,?,?,?,?,?)";
            }
            // Binds the entity's columns to the insert statement
            @Override
            public void bind(SupportSQLiteStatement stmt, RecentModel value) {
                stmt.bindLong(1, value.key);
                // Each nullable string binds NULL when its field is null, so a model with only key
                // and name set stores NULL in aid, chapter, chapterUrl and img.
                if (value.aid == null) stmt.bindNull(2);
                else stmt.bindString(2, value.aid);
                if (value.name == null) stmt.bindNull(3);
                else stmt.bindString(3, value.name);
                if (value.chapter == null) stmt.bindNull(4);
                else stmt.bindString(4, value.chapter);
                if (value.chapterUrl == null) stmt.bindNull(5);
                else stmt.bindString(5, value.chapterUrl);
                if (value.img == null) stmt.bindNull(6);
                else stmt.bindString(6, value.img);
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM recentmodel";
            }
        };
    }

    /**
     * All columns bind as long or string values, so no converter classes are listed.
     */
    public static List<Class<?>> getRequiredConverters() { return Collections.emptyList(); }

    // Inserts the whole list inside one transaction
    @Override
    public void insert(List<? extends RecentModel> data) {
        // These two calls sit outside the try, so if either throws, endTransaction is never
        // reached. setTransactionSuccessful runs only if the batch insert finished without throwing, while
        // endTransaction runs whenever beginTransaction returned.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If any element throws, endTransaction rolls back the rows already written in this
            // batch.
            insertAdapter.insert(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Empties the table in one statement, as before a new list is inserted
    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction opens and released in the finally after it ends, so the
        // shared statement is returned even if the delete throws.
        final SupportSQLiteStatement stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
            // The affected row count it returns is not used; on an empty table nothing is deleted
            // and the transaction still commits.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAdapter.release(stmt);
        }
    }

    // Observable query over the recentmodel table
    @Override
    public Flow<List<RecentModel>> observeAll() {
        // Acquired once and reused by every re-run of the callable; it is released only in
        // finalize.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recentmodel ORDER BY `key`", 0);
        // false keeps each read outside a transaction; the Flow runs the callable again after
        // writes invalidate the recentmodel table, including those from insert and clear here.
        return CoroutinesRoom.createFlow(database, false, new String[]{"recentmodel"},
                new Callable<List<RecentModel>>() {
                    @Override
                    public List<RecentModel> call() throws Exception {
                        final Cursor cur = DBUtil.query(database, query, false, null);
                        try {
                            // Columns are located by name because SELECT * fixes no position; a
                            // missing column throws.
                            final int keyIndex = CursorUtil.getColumnIndexOrThrow(cur, "key");
                            final int aidIndex = CursorUtil.getColumnIndexOrThrow(cur, "aid");
                            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cur, "name");
                            final int chapterIndex = CursorUtil.getColumnIndexOrThrow(cur, "chapter");
                            final int chapterUrlIndex = CursorUtil.getColumnIndexOrThrow(cur, "chapterUrl");
                            final int imgIndex = CursorUtil.getColumnIndexOrThrow(cur, "img");
                            final List<RecentModel> result = new ArrayList<RecentModel>(cur.getCount());
                            while(cur.moveToNext()) {
                                final RecentModel item;
                                // Rows are built with the no-argument constructor and then filled
                                // field by field, so a column that is NULL in the row leaves that
                                // field null on the model.
                                item = new RecentModel();
                                final int tmpKey;
                                tmpKey = cur.getInt(keyIndex);
                                item.key = tmpKey;
                                if (cur.isNull(aidIndex)) {
                                    item.aid = null;
                                } else {
                                    item.aid = cur.getString(aidIndex);
                                }
                                if (cur.isNull(nameIndex)) {
                                    item.name = null;
                                } else {
                                    item.name = cur.getString(nameIndex);
                                }
                                if (cur.isNull(chapterIndex)) {
                                    item.chapter = null;
                                } else {
                                    item.chapter = cur.getString(chapterIndex);
                                }
                                if (cur.isNull(chapterUrlIndex)) {
                                    item.chapterUrl = null;
                                } else {
                                    item.chapterUrl = cur.getString(chapterUrlIndex);
                                }
                                if (cur.isNull(imgIndex)) {
                                    item.img = null;
                                } else {
                                    item.img = cur.getString(imgIndex);
                                }
                                result.add(item);
                            }
                            // An empty table yields an empty list, not null.
                            return result;
                        } finally {
                            cur.close();
                        }
                    }

                    @Override
                    protected void finalize() {
                        // Runs when the callable is garbage collected, since the query must
                        // outlive every emission of the Flow.
                        query.release();
                    }
                });
    }
}

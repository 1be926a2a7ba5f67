/*
 * Maps RecentObject values to and from the recentobject table. insert flattens each object's
 * nested details into six nullable columns and upserts the batch in one transaction. observeAll
 * returns LiveData that re-runs a full read whenever the table is invalidated, and getAll runs the
 * same read once. getSummaries reads five columns into RecentSummary values. Each read orders rows
 * by key, and where it builds RecentObject values, a row whose six detail columns are all null
 * becomes null details.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.ui.player.RecentSummary;
import knf.kuma.pojos.RecentObject;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecentDaoImpl implements RecentDao {
    /**
     * Database that every statement and query here runs against, and whose transaction calls wrap
     * the writes.
     */
    private final RoomDatabase database;
    /**
     * Batch upsert adapter used by insert; its createQuery and bind fix the column order.
     */
    private final EntityInsertionAdapter<RecentObject> insertAdapter;
    private final SharedSQLiteStatement deleteAdapter;

    public RecentDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<RecentObject>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that collides on a uniqueness constraint replace the
                // stored row instead of failing the batch; the seven placeholders match bind
                // indexes 1 to 7 in this column order.
                return "INSERT OR REPLACE INTO `RecentObject` (`key`,`aid`,`eid`,`name`,`chapter`,`url`,`img`) VALUES (?,?,?,?,?,?,?)";
            }
            // Binds the entity's columns to the insert statement; missing details bind as nulls
            @Override
            public void bind(SupportSQLiteStatement stmt, RecentObject value) {
                stmt.bindLong(1, value.key);
                // With details present, each field binds on its own, so a RecentDetails whose aid
                // is set but whose img is null writes a value to column 2 and NULL to column 7.
                if (value.details != null) {
                    if (value.details.aid == null) stmt.bindNull(2);
                    else stmt.bindString(2, value.details.aid);
                    if (value.details.eid == null) stmt.bindNull(3);
                    else stmt.bindString(3, value.details.eid);
                    if (value.details.name == null) stmt.bindNull(4);
                    else stmt.bindString(4, value.details.name);
                    if (value.details.chapter == null) stmt.bindNull(5);
                    else stmt.bindString(5, value.details.chapter);
                    if (value.details.url == null) stmt.bindNull(6);
                    else stmt.bindString(6, value.details.url);
                    if (value.details.img == null) stmt.bindNull(7);
                    else stmt.bindString(7, value.details.img);
                } else {
                    // Rows written here have all six detail columns null, which the reads map back
                    // to null details.
                    stmt.bindNull(2);
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM recentobject";
            }
        };
    }

    /**
     * The entity binds only long and string values directly, so no type converter classes are
     * listed.
     */
    public static List<Class<?>> getRequiredConverters() { return Collections.emptyList(); }

    // Inserts the whole list inside one transaction
    @Override
    public void insert(List<RecentObject> data) {
        // Room check that the caller is not inside a suspending transaction, made before the
        // blocking transaction opens.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Elements are bound and executed in turn; if one throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the whole batch back, so no partial list is stored.
            insertAdapter.insert(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Observable query over the recentobject table
    @Override
    public LiveData<List<RecentObject>> observeAll() {
        // Acquired once and shared by every re-run of the callable below, so it is released in
        // finalize rather than after each read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recentobject ORDER BY `key`", 0);
        // The LiveData watches the recentobject table name and, while it has active observers,
        // calls the callable again after each write that invalidates that table; false keeps the
        // read outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"recentobject"}, false,
                new Callable<List<RecentObject>>() {
                    @Override
                    public List<RecentObject> call() throws Exception {
                        // No cancellation signal is passed, so a read that has started runs to the
                        // end.
                        final Cursor cur = DBUtil.query(database, query, false, null);
                        try {
                            // Columns are found by name because SELECT * gives no fixed position;
                            // a missing column throws instead of reading the wrong field.
                            final int keyIndex = CursorUtil.getColumnIndexOrThrow(cur, "key");
                            final int aidIndex = CursorUtil.getColumnIndexOrThrow(cur, "aid");
                            final int eidIndex = CursorUtil.getColumnIndexOrThrow(cur, "eid");
                            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cur, "name");
                            final int chapterIndex = CursorUtil.getColumnIndexOrThrow(cur, "chapter");
                            final int urlIndex = CursorUtil.getColumnIndexOrThrow(cur, "url");
                            final int imgIndex = CursorUtil.getColumnIndexOrThrow(cur, "img");
                            // getCount sizes the list up front to one slot per row.
                            final List<RecentObject> result = new ArrayList<RecentObject>(cur.getCount());
                            while (cur.moveToNext()) {
                                final RecentObject item;
                                final int tmpKey;
                                tmpKey = cur.getInt(keyIndex);
                                final RecentObject.RecentDetails tmpDetails;
                                // Details are created only if at least one of the six columns is
                                // non-null; a row with all six null, whether its details were null
                                // on insert or had every field null, comes back with null details.
                                if (!(cur.isNull(aidIndex) && cur.isNull(eidIndex) && cur.isNull(nameIndex) && cur.isNull(chapterIndex) && cur.isNull(urlIndex) && cur.isNull(imgIndex) )) {
                                    tmpDetails = new RecentObject.RecentDetails();
                                    if (cur.isNull(aidIndex)) {
                                        tmpDetails.aid = null;
                                    } else {
                                        tmpDetails.aid = cur.getString(aidIndex);
                                    }
                                    if (cur.isNull(eidIndex)) {
                                        tmpDetails.eid = null;
                                    } else {
                                        tmpDetails.eid = cur.getString(eidIndex);
                                    }
                                    if (cur.isNull(nameIndex)) {
                                        tmpDetails.name = null;
                                    } else {
                                        tmpDetails.name = cur.getString(nameIndex);
                                    }
                                    if (cur.isNull(chapterIndex)) {
                                        tmpDetails.chapter = null;
                                    } else {
                                        tmpDetails.chapter = cur.getString(chapterIndex);
                                    }
                                    if (cur.isNull(urlIndex)) {
                                        tmpDetails.url = null;
                                    } else {
                                        tmpDetails.url = cur.getString(urlIndex);
                                    }
                                    if (cur.isNull(imgIndex)) {
                                        tmpDetails.img = null;
                                    } else {
                                        tmpDetails.img = cur.getString(imgIndex);
                                    }
                                } else {
                                    tmpDetails = null;
                                }
                                item = new RecentObject(tmpKey, tmpDetails);
                                result.add(item);
                            }
                            return result;
                        } finally {
                            cur.close();
                        }
                    }

                    @Override
                    protected void finalize() {
                        // Releases the shared query only when the callable is garbage collected,
                        // since observers may trigger further reads until then.
                        query.release();
                    }
                });
    }

    @Override
    public List<RecentSummary> getSummaries() {
        // The positions read below follow this select list: 0 name, 1 chapter, 2 url, 3 aid, 4
        // eid; reordering the list without the indexes would put values into the wrong
        // RecentSummary arguments. key and img are not selected.
        final String sql = "SELECT name, chapter, url, aid, eid FROM recentobject ORDER BY `key`";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cur = DBUtil.query(database, query, false, null);
        try {
            final List<RecentSummary> result = new ArrayList<RecentSummary>(cur.getCount());
            while (cur.moveToNext()) {
                // Each column is checked with isNull before getString, so a SQL NULL becomes a
                // Java null.
                final String name = cur.isNull(0) ? null : cur.getString(0);
                final String chapter = cur.isNull(1) ? null : cur.getString(1);
                final String url = cur.isNull(2) ? null : cur.getString(2);
                final String aid = cur.isNull(3) ? null : cur.getString(3);
                final String eid = cur.isNull(4) ? null : cur.getString(4);
                // Values are passed in select-list order, which is the argument order this
                // RecentSummary constructor call uses.
                result.add(new RecentSummary(name, chapter, url, aid, eid));
            }
            return result;
        } finally {
            cur.close();
            // This query serves a single call, so release runs here once the cursor is closed, even
            // if reading failed.
            query.release();
        }
    }

    @Override
    public List<RecentObject> getAll() {
        // Same query text as observeAll, but run once and returned as a plain list; the row
        // mapping below applies the same null-details rule.
        final String sql = "SELECT * FROM recentobject ORDER BY `key`";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cur = DBUtil.query(database, query, false, null);
        try {
            final int keyIndex = CursorUtil.getColumnIndexOrThrow(cur, "key");
            final int aidIndex = CursorUtil.getColumnIndexOrThrow(cur, "aid");
            final int eidIndex = CursorUtil.getColumnIndexOrThrow(cur, "eid");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cur, "name");
            final int chapterIndex = CursorUtil.getColumnIndexOrThrow(cur, "chapter");
            final int urlIndex = CursorUtil.getColumnIndexOrThrow(cur, "url");
            final int imgIndex = CursorUtil.getColumnIndexOrThrow(cur, "img");
            final List<RecentObject> result = new ArrayList<RecentObject>(cur.getCount());
            while(cur.moveToNext()) {
                final RecentObject item;
                final int tmpKey;
                tmpKey = cur.getInt(keyIndex);
                final RecentObject.RecentDetails tmpDetails;
                if (!(cur.isNull(aidIndex) && cur.isNull(eidIndex) && cur.isNull(nameIndex) && cur.isNull(chapterIndex) && cur.isNull(urlIndex) && cur.isNull(imgIndex) )) {
                    tmpDetails = new RecentObject.RecentDetails();
                    if (cur.isNull(aidIndex)) {
                        tmpDetails.aid = null;
                    } else {
                        tmpDetails.aid = cur.getString(aidIndex);
                    }
                    if (cur.isNull(eidIndex)) {
                        tmpDetails.eid = null;
                    } else {
                        tmpDetails.eid = cur.getString(eidIndex);
                    }
                    if (cur.isNull(nameIndex)) {
                        tmpDetails.name = null;
                    } else {
                        tmpDetails.name = cur.getString(nameIndex);
                    }
                    if (cur.isNull(chapterIndex)) {
                        tmpDetails.chapter = null;
                    } else {
                        tmpDetails.chapter = cur.getString(chapterIndex);
                    }
                    if (cur.isNull(urlIndex)) {
                        tmpDetails.url = null;
                    } else {
                        tmpDetails.url = cur.getString(urlIndex);
                    }
                    if (cur.isNull(imgIndex)) {
                        tmpDetails.img = null;
                    } else {
                        tmpDetails.img = cur.getString(imgIndex);
                    }
                } else {
                    tmpDetails = null;
                }
                item = new RecentObject(tmpKey, tmpDetails);
                result.add(item);
            }
            return result;
        } finally {
            cur.close();
            // Released right after the cursor closes because, unlike the observed query, this one
            // serves a single call.
            query.release();
        }
    }
}

/*
 * Stores, removes and reads the rows of the QueueObject table through one RoomDatabase. Each
 * QueueObject's nullable chapter is spread over six columns of the same row (key, number, eid,
 * link, name, aid) and rebuilt from them on read. Write methods use adapters and shared statements
 * built once in the constructor, and each wraps its work in a transaction that commits only if no
 * exception escapes. Blocking reads bind their argument to a pooled RoomSQLiteQuery, copy the
 * Cursor into a list, and release the query in a finally block. LiveData reads keep their query
 * for as long as the LiveData lives and re-run it whenever the invalidation tracker reports a
 * change to queueobject.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import knf.kuma.database.BaseConverter;
import knf.kuma.pojos.AnimeObject;
import knf.kuma.pojos.QueueObject;

/**
 * Implements QueueDao against a single RoomDatabase. Every field is final and assigned either at
 * declaration or in the constructor, so the statements and adapters never change after
 * construction.
 */
@SuppressWarnings("unchecked")
public final class QueueDaoImpl implements QueueDao {
    /**
     * The database every statement and transaction runs on. The adapters below are built on this
     * same instance, so their writes join the transactions opened by the methods of this class.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole rows with INSERT OR REPLACE. Inserting a QueueObject whose id already exists
     * overwrites that row instead of failing.
     */
    private final EntityInsertionAdapter<QueueObject> __insertionAdapterOfQueueObject;
    /**
     * Deletes by primary key only. Every other field of the object passed in is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<QueueObject> __deletionAdapterOfQueueObject;
    /**
     * Rewrites all ten columns of the row whose id matches the object's id. An object with no
     * stored row changes nothing.
     */
    private final EntityDeletionOrUpdateAdapter<QueueObject> __updateAdapterOfQueueObject;
    /**
     * Deletes rows whose aid matches its bound argument under LIKE rather than exact equality.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByAid;
    /**
     * Deletes rows whose eid matches its bound argument under LIKE. deleteByEid binds and reuses
     * this statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByEid;
    /**
     * Clears the table. deleteAll reuses this statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Converts isFile between boolean and integer on write and read, and converts counts in
     * existsByEid. One instance serves all adapters and readers, so booleanToInt and intToBoolean
     * must stay inverses for isFile to round-trip.
     */
    private final BaseConverter __baseConverter = new BaseConverter();

    /**
     * Builds every adapter and shared statement once. Later calls reuse these objects rather than
     * building their SQL again.
     */
    public QueueDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfQueueObject = new EntityInsertionAdapter<QueueObject>(db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes used below: 1 is id, 2 isFile, 3
                // uri, 4 time, and 5 to 10 the chapter fields. Changing one side without the other
                // shifts every later value into the wrong column.
                return "INSERT OR REPLACE INTO `QueueObject` (`id`,`isFile`,`uri`,`time`,`key`,`number`,`eid`,`link`,`name`,`aid`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QueueObject value) {
                // The id is bound as given, so the caller chooses the primary key. Under OR
                // REPLACE, a reused id replaces the earlier row with this one.
                stmt.bindLong(1, value.id);
                int _tmp;
                // isFile is stored as whatever integer the shared converter produces, and readers
                // turn it back with intToBoolean.
                _tmp = __baseConverter.booleanToInt(value.isFile);
                stmt.bindLong(2, _tmp);
                if (value.uri == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.uri);
                }
                stmt.bindLong(4, value.time);
                // The chapter is not a separate table. Its six fields fill columns 5 to 10 of this
                // same row.
                final AnimeObject.WebInfo.AnimeChapter _tmpChapter = value.chapter;
                if(_tmpChapter!=null) {
                    // key is bound without a null check, so a present chapter never leaves column
                    // 5 NULL. For example, a chapter with key 0 and all strings null is stored as
                    // 0 followed by five NULLs, and it reads back as a non-null chapter.
                    stmt.bindLong(5, _tmpChapter.key);
                    if (_tmpChapter.number == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmpChapter.number);
                    }
                    if (_tmpChapter.eid == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpChapter.eid);
                    }
                    if (_tmpChapter.link == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpChapter.link);
                    }
                    if (_tmpChapter.name == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpChapter.name);
                    }
                    if (_tmpChapter.aid == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpChapter.aid);
                    }
                } else {
                    // A missing chapter sets all six columns to NULL. That is exactly the state
                    // the readers treat as "no chapter", so a null chapter round-trips as null.
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                }
            }
        };
        this.__deletionAdapterOfQueueObject = new EntityDeletionOrUpdateAdapter<QueueObject>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `QueueObject` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QueueObject value) {
                // Only the key is bound. An object carrying just the right id is enough to delete
                // its row.
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfQueueObject = new EntityDeletionOrUpdateAdapter<QueueObject>(db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure abort the statement and throw. The eleventh
                // placeholder is the WHERE id.
                return "UPDATE OR ABORT `QueueObject` SET `id` = ?,`isFile` = ?,`uri` = ?,`time` = ?,`key` = ?,`number` = ?,`eid` = ?,`link` = ?,`name` = ?,`aid` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QueueObject value) {
                // Indexes 1 to 10 follow the same layout and null handling as the insert binding,
                // so an updated row reads back the same as an inserted one.
                stmt.bindLong(1, value.id);
                int _tmp;
                _tmp = __baseConverter.booleanToInt(value.isFile);
                stmt.bindLong(2, _tmp);
                if (value.uri == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.uri);
                }
                stmt.bindLong(4, value.time);
                final AnimeObject.WebInfo.AnimeChapter _tmpChapter = value.chapter;
                if(_tmpChapter!=null) {
                    stmt.bindLong(5, _tmpChapter.key);
                    if (_tmpChapter.number == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmpChapter.number);
                    }
                    if (_tmpChapter.eid == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpChapter.eid);
                    }
                    if (_tmpChapter.link == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpChapter.link);
                    }
                    if (_tmpChapter.name == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpChapter.name);
                    }
                    if (_tmpChapter.aid == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpChapter.aid);
                    }
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                }
                // The WHERE clause reuses value.id, the same value bound to the SET id column at
                // index 1. The statement therefore finds and keeps the row under its current key,
                // and an id with no stored row updates nothing.
                stmt.bindLong(11, value.id);
            }
        };
        this.__preparedStmtOfDeleteByAid = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // In SQLite, LIKE treats % and _ in the argument as wildcards and compares ASCII
                // letters without regard to case. A pattern can therefore match rows besides the
                // exact aid.
                final String _query = "DELETE FROM queueobject WHERE aid LIKE ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByEid = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Same LIKE rules as the aid delete. For example, an argument "5%" removes rows
                // whose eid is "5", "50" or "512".
                final String _query = "DELETE FROM queueobject WHERE eid LIKE ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so one statement removes every row.
                final String _query = "DELETE FROM queueobject";
                return _query;
            }
        };
    }

    @Override
    public void insert(QueueObject queue) {
        // Rejects the call when made inside a suspending transaction, before any transaction is
        // opened here.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs inside its own transaction. If insert throws, setTransactionSuccessful is
            // skipped and endTransaction in finally rolls the write back.
            __insertionAdapterOfQueueObject.insert(queue);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(QueueObject queue) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes the row keyed by queue.id. A missing row is not an error; nothing is
            // removed.
            __deletionAdapterOfQueueObject.handle(queue);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByEid(String eid) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement and binds eid before the transaction starts. A null
        // eid is bound as NULL, and LIKE against NULL matches no row.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEid.acquire();
        if (eid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, eid);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release sits in finally so the shared statement is handed back even when the
            // delete throws.
            __preparedStmtOfDeleteByEid.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // No argument is bound: this statement has no placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Runs inside a transaction, so observers tracking queueobject are told about the
            // change once, when it commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<QueueObject> getByAid(String aid) {
        // Adding 0 to eid makes SQLite compare eids as numbers taken from their leading digits.
        // For example, eids "2", "10" and "9" come back as 2, 9, 10, where text order would give
        // 10, 2, 9. Matching uses =, so there are no wildcards, unlike countByAid.
        final String _sql = "SELECT * FROM queueobject WHERE aid = ? ORDER BY eid+0 ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null aid is bound as NULL, and "aid = NULL" matches no row, so the result is an empty
        // list.
        if (aid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, aid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the column order of
            // SELECT * does not matter. A missing column throws here, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsFile = CursorUtil.getColumnIndexOrThrow(_cursor, "isFile");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
            // The list is sized to the cursor's row count, so it never has to grow while being
            // filled.
            final List<QueueObject> _result = new ArrayList<QueueObject>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AnimeObject.WebInfo.AnimeChapter _tmpChapter;
                // A chapter object is built only when at least one of its six columns is non-null.
                // A row with all six NULL gets a null chapter, matching how the insert stores a
                // missing chapter.
                if (!(_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfEid) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAid))) {
                    _tmpChapter = new AnimeObject.WebInfo.AnimeChapter();
                    // key is read without a null check, unlike the string fields below.
                    _tmpChapter.key = _cursor.getInt(_cursorIndexOfKey);
                    if (_cursor.isNull(_cursorIndexOfNumber)) {
                        _tmpChapter.number = null;
                    } else {
                        _tmpChapter.number = _cursor.getString(_cursorIndexOfNumber);
                    }
                    if (_cursor.isNull(_cursorIndexOfEid)) {
                        _tmpChapter.eid = null;
                    } else {
                        _tmpChapter.eid = _cursor.getString(_cursorIndexOfEid);
                    }
                    if (_cursor.isNull(_cursorIndexOfLink)) {
                        _tmpChapter.link = null;
                    } else {
                        _tmpChapter.link = _cursor.getString(_cursorIndexOfLink);
                    }
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpChapter.name = null;
                    } else {
                        _tmpChapter.name = _cursor.getString(_cursorIndexOfName);
                    }
                    if (_cursor.isNull(_cursorIndexOfAid)) {
                        _tmpChapter.aid = null;
                    } else {
                        _tmpChapter.aid = _cursor.getString(_cursorIndexOfAid);
                    }
                } else {
                    _tmpChapter = null;
                }
                final QueueObject _item;
                _item = new QueueObject();
                // id and time are primitives and are read without null checks.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFile);
                // isFile goes back through intToBoolean, the inverse of the booleanToInt used when
                // binding on insert and update.
                _item.isFile = __baseConverter.intToBoolean(_tmp);
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(_cursorIndexOfUri);
                }
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                // The chapter is attached last, after the scalar columns, so every returned item
                // has either a fully read chapter or null.
                _item.chapter = _tmpChapter;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally returns both even when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<QueueObject> getAllByAid(String aid) {
        // The SQL and mapping are identical to getByAid, so for the same argument both return the
        // same rows in the same order.
        final String _sql = "SELECT * FROM queueobject WHERE aid = ? ORDER BY eid+0 ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (aid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, aid);
        }
        __db.assertNotSuspendingTransaction();
        // Like getByAid, this reads straight from the cursor without a transaction and without a
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsFile = CursorUtil.getColumnIndexOrThrow(_cursor, "isFile");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
            final List<QueueObject> _result = new ArrayList<QueueObject>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AnimeObject.WebInfo.AnimeChapter _tmpChapter;
                if (!(_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfEid) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAid))) {
                    _tmpChapter = new AnimeObject.WebInfo.AnimeChapter();
                    _tmpChapter.key = _cursor.getInt(_cursorIndexOfKey);
                    if (_cursor.isNull(_cursorIndexOfNumber)) {
                        _tmpChapter.number = null;
                    } else {
                        _tmpChapter.number = _cursor.getString(_cursorIndexOfNumber);
                    }
                    if (_cursor.isNull(_cursorIndexOfEid)) {
                        _tmpChapter.eid = null;
                    } else {
                        _tmpChapter.eid = _cursor.getString(_cursorIndexOfEid);
                    }
                    if (_cursor.isNull(_cursorIndexOfLink)) {
                        _tmpChapter.link = null;
                    } else {
                        _tmpChapter.link = _cursor.getString(_cursorIndexOfLink);
                    }
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpChapter.name = null;
                    } else {
                        _tmpChapter.name = _cursor.getString(_cursorIndexOfName);
                    }
                    if (_cursor.isNull(_cursorIndexOfAid)) {
                        _tmpChapter.aid = null;
                    } else {
                        _tmpChapter.aid = _cursor.getString(_cursorIndexOfAid);
                    }
                } else {
                    _tmpChapter = null;
                }
                final QueueObject _item;
                _item = new QueueObject();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFile);
                _item.isFile = __baseConverter.intToBoolean(_tmp);
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(_cursorIndexOfUri);
                }
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _item.chapter = _tmpChapter;
                _result.add(_item);
            }
            // Same result as getByAid: an empty list when no aid matches exactly.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<Integer> observeCount() {
        // count(*) yields one row, whose value is the number of rows in the table.
        final String _sql = "SELECT count(*) FROM queueobject";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The array names the table whose changes trigger a re-run. The false flag runs the count
        // outside a transaction. The query is acquired once, in the method above, and reused on
        // every refresh.
        return __db.getInvalidationTracker().createLiveData(new String[]{"queueobject"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // Both null branches are fallbacks. A normal refresh delivers the row count,
                    // for example 0 after deleteAll.
                    if(_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned only when this callable is finalized, because every
                // refresh re-runs the same statement.
                _statement.release();
            }
        });
    }

    @Override
    public List<QueueObject> getAllByName() {
        // Sorted by the name column, which holds the chapter name. Rows without a chapter have
        // NULL there, and SQLite places NULLs first in ascending order.
        final String _sql = "SELECT * FROM queueobject ORDER BY name";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsFile = CursorUtil.getColumnIndexOrThrow(_cursor, "isFile");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
            // The capacity comes from the cursor count, as in the other list readers.
            final List<QueueObject> _result = new ArrayList<QueueObject>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AnimeObject.WebInfo.AnimeChapter _tmpChapter;
                if (!(_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfEid) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAid))) {
                    _tmpChapter = new AnimeObject.WebInfo.AnimeChapter();
                    _tmpChapter.key = _cursor.getInt(_cursorIndexOfKey);
                    if (_cursor.isNull(_cursorIndexOfNumber)) {
                        _tmpChapter.number = null;
                    } else {
                        _tmpChapter.number = _cursor.getString(_cursorIndexOfNumber);
                    }
                    if (_cursor.isNull(_cursorIndexOfEid)) {
                        _tmpChapter.eid = null;
                    } else {
                        _tmpChapter.eid = _cursor.getString(_cursorIndexOfEid);
                    }
                    if (_cursor.isNull(_cursorIndexOfLink)) {
                        _tmpChapter.link = null;
                    } else {
                        _tmpChapter.link = _cursor.getString(_cursorIndexOfLink);
                    }
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpChapter.name = null;
                    } else {
                        _tmpChapter.name = _cursor.getString(_cursorIndexOfName);
                    }
                    if (_cursor.isNull(_cursorIndexOfAid)) {
                        _tmpChapter.aid = null;
                    } else {
                        _tmpChapter.aid = _cursor.getString(_cursorIndexOfAid);
                    }
                } else {
                    _tmpChapter = null;
                }
                final QueueObject _item;
                _item = new QueueObject();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFile);
                _item.isFile = __baseConverter.intToBoolean(_tmp);
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(_cursorIndexOfUri);
                }
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _item.chapter = _tmpChapter;
                _result.add(_item);
            }
            // The result is a plain list built fresh on each call. Later table changes do not
            // reach it; getAll is the observed form of this query.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<QueueObject>> getAll() {
        // Same ordering as getAllByName, delivered as LiveData that refreshes on each change to
        // queueobject.
        final String _sql = "SELECT * FROM queueobject ORDER BY name";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"queueobject"}, false, new Callable<List<QueueObject>>() {
            @Override
            public List<QueueObject> call() throws Exception {
                // Runs on each refresh, not when getAll is called. No row is read until the
                // LiveData is observed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsFile = CursorUtil.getColumnIndexOrThrow(_cursor, "isFile");
                    final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
                    final List<QueueObject> _result = new ArrayList<QueueObject>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AnimeObject.WebInfo.AnimeChapter _tmpChapter;
                        if (!(_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfEid) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAid))) {
                            _tmpChapter = new AnimeObject.WebInfo.AnimeChapter();
                            _tmpChapter.key = _cursor.getInt(_cursorIndexOfKey);
                            if (_cursor.isNull(_cursorIndexOfNumber)) {
                                _tmpChapter.number = null;
                            } else {
                                _tmpChapter.number = _cursor.getString(_cursorIndexOfNumber);
                            }
                            if (_cursor.isNull(_cursorIndexOfEid)) {
                                _tmpChapter.eid = null;
                            } else {
                                _tmpChapter.eid = _cursor.getString(_cursorIndexOfEid);
                            }
                            if (_cursor.isNull(_cursorIndexOfLink)) {
                                _tmpChapter.link = null;
                            } else {
                                _tmpChapter.link = _cursor.getString(_cursorIndexOfLink);
                            }
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpChapter.name = null;
                            } else {
                                _tmpChapter.name = _cursor.getString(_cursorIndexOfName);
                            }
                            if (_cursor.isNull(_cursorIndexOfAid)) {
                                _tmpChapter.aid = null;
                            } else {
                                _tmpChapter.aid = _cursor.getString(_cursorIndexOfAid);
                            }
                        } else {
                            _tmpChapter = null;
                        }
                        final QueueObject _item;
                        _item = new QueueObject();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFile);
                        _item.isFile = __baseConverter.intToBoolean(_tmp);
                        if (_cursor.isNull(_cursorIndexOfUri)) {
                            _item.uri = null;
                        } else {
                            _item.uri = _cursor.getString(_cursorIndexOfUri);
                        }
                        _item.time = _cursor.getLong(_cursorIndexOfTime);
                        _item.chapter = _tmpChapter;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after a refresh. The statement stays bound for the
                    // next run and is released in finalize.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<QueueObject>> getAllByTime() {
        // Earliest time first. Rows with equal time come back in no guaranteed order.
        final String _sql = "SELECT * FROM queueobject ORDER BY time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Tracks the same single table as the other observed queries, so any insert, update or
        // delete on queueobject triggers a re-read.
        return __db.getInvalidationTracker().createLiveData(new String[]{"queueobject"}, false, new Callable<List<QueueObject>>() {
            @Override
            public List<QueueObject> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsFile = CursorUtil.getColumnIndexOrThrow(_cursor, "isFile");
                    final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
                    final List<QueueObject> _result = new ArrayList<QueueObject>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AnimeObject.WebInfo.AnimeChapter _tmpChapter;
                        if (!(_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfEid) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAid))) {
                            _tmpChapter = new AnimeObject.WebInfo.AnimeChapter();
                            _tmpChapter.key = _cursor.getInt(_cursorIndexOfKey);
                            if (_cursor.isNull(_cursorIndexOfNumber)) {
                                _tmpChapter.number = null;
                            } else {
                                _tmpChapter.number = _cursor.getString(_cursorIndexOfNumber);
                            }
                            if (_cursor.isNull(_cursorIndexOfEid)) {
                                _tmpChapter.eid = null;
                            } else {
                                _tmpChapter.eid = _cursor.getString(_cursorIndexOfEid);
                            }
                            if (_cursor.isNull(_cursorIndexOfLink)) {
                                _tmpChapter.link = null;
                            } else {
                                _tmpChapter.link = _cursor.getString(_cursorIndexOfLink);
                            }
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpChapter.name = null;
                            } else {
                                _tmpChapter.name = _cursor.getString(_cursorIndexOfName);
                            }
                            if (_cursor.isNull(_cursorIndexOfAid)) {
                                _tmpChapter.aid = null;
                            } else {
                                _tmpChapter.aid = _cursor.getString(_cursorIndexOfAid);
                            }
                        } else {
                            _tmpChapter = null;
                        }
                        final QueueObject _item;
                        _item = new QueueObject();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFile);
                        _item.isFile = __baseConverter.intToBoolean(_tmp);
                        if (_cursor.isNull(_cursorIndexOfUri)) {
                            _item.uri = null;
                        } else {
                            _item.uri = _cursor.getString(_cursorIndexOfUri);
                        }
                        _item.time = _cursor.getLong(_cursorIndexOfTime);
                        _item.chapter = _tmpChapter;
                        _result.add(_item);
                    }
                    // Each refresh builds a new list, so a list delivered earlier is not changed
                    // by later refreshes.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled query once this callable is no longer referenced.
                _statement.release();
            }
        });
    }

    @Override
    public int countByAid(String aid) {
        // Counts with LIKE, not =, so the count can exceed getByAid(aid).size() when aid contains
        // % or _, or differs only in ASCII case. For example, aid "1_" also counts rows whose aid
        // is "12".
        final String _sql = "SELECT count(*) FROM queueobject WHERE aid LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (aid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, aid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) always produces one row. The 0 branch covers only an empty cursor.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean existsByEid(String eid) {
        // Exact match on eid. A null eid binds NULL and counts zero rows.
        final String _sql = "SELECT count(*) FROM queueobject WHERE eid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (eid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, eid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if(_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                // The full count, not a 0 or 1 flag, goes to intToBoolean. The result therefore
                // follows that converter's mapping of values such as 3 when several rows share the
                // eid.
                _result = __baseConverter.intToBoolean(_tmp);
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<Boolean> observeExistsByEid(String eid) {
        // eid is bound once here, so the returned LiveData always observes that one key. Observing
        // another eid needs another call.
        final String _sql = "SELECT count(*) FROM queueobject WHERE eid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (eid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, eid);
        }
        // The count re-runs on any change to queueobject, including changes to rows with other
        // eids, and delivers the recomputed flag.
        return __db.getInvalidationTracker().createLiveData(new String[]{"queueobject"}, false, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Boolean _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            // Converts directly rather than through BaseConverter: any count above
                            // zero, for example 2, gives true, and 0 gives false.
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the statement that was bound in the method above.
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(List<? extends QueueObject> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserts the whole list in one transaction, so if any row throws, none of the list is
            // kept. Every row follows the OR REPLACE rule, so two entries with the same id leave
            // only the later one.
            __insertionAdapterOfQueueObject.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteList(List<QueueObject> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes each element by its id inside one transaction, so a failure part-way undoes
            // the earlier deletions. Elements with no stored row are skipped without error.
            __deletionAdapterOfQueueObject.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(QueueObject... queue) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates each object by its id inside one transaction. An empty varargs array commits
            // without changing anything.
            __updateAdapterOfQueueObject.handleMultiple(queue);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // Returns an empty list: no converter classes are reported as required. BaseConverter is
        // created directly by this class instead.
        return Collections.emptyList();
    }
}

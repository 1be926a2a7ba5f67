/*
 * Stores, loads and watches DownloadObject rows in the downloadobject table through Room's SQLite
 * helpers. Writes use three entity adapters and one shared delete statement, all built once in the
 * constructor, and each write runs inside its own transaction. Reads take a pooled
 * RoomSQLiteQuery, read the cursor, and rebuild each object one column at a time. The headers and
 * canResume columns pass through one BaseConverter in both directions, so the write methods and
 * read methods depend on each other. The three observe methods give a bound query to Room's
 * invalidation tracker, which runs it again after every change to the table and publishes the
 * result as LiveData.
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

import download.Headers;
import knf.kuma.database.BaseConverter;
import knf.kuma.pojos.DownloadObject;

/**
 * Implements DownloadQueries against the one RoomDatabase given to the constructor. An instance
 * keeps its write statements for as long as it lives, and those statements are tied to that
 * database.
 */
public final class DownloadDao implements DownloadQueries
{
    /**
     * Every method goes through this database for transactions, cursor queries and invalidation
     * tracking, including the LiveData built by the observe methods.
     */
    private final RoomDatabase database;
    /**
     * Shared by every bind and read path. Writes call fromHeaders and fromBoolean, and reads call
     * toHeaders and toBoolean, so a change to one side of the converter must be matched on the
     * other or stored rows will not round-trip.
     */
    private final BaseConverter converter;
    /**
     * Insert-or-replace statement that writes all seventeen columns of a row. Room keeps one
     * compiled copy and reuses it whenever it is free.
     */
    private final EntityInsertionAdapter<DownloadObject> insertAdapter;
    /**
     * Deletes by key alone. The other fields of the object passed in are not bound and have no
     * effect on which row goes.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadObject> deleteAdapter;
    /**
     * Rewrites every column of the row whose key matches. It binds eighteen parameters, and the
     * last one repeats the key for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadObject> updateAdapter;
    /**
     * Statement shared by calls that delete by eid pattern. It must be acquired before binding and
     * released after use, or later callers cannot reuse the compiled copy.
     */
    private final SharedSQLiteStatement deleteByEidStatement;

    /**
     * Builds the adapters without touching the database. Room compiles each statement only when it
     * is first acquired, so a newly built instance costs almost nothing until a write happens.
     */
    public DownloadDao(final RoomDatabase _db)
    {
        this.converter = new BaseConverter();
        this.database = _db;
        this.insertAdapter = new EntityInsertionAdapter<DownloadObject>(_db)
        {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes any existing row that clashes on the primary key or a
                // unique constraint and then inserts this row. nullif(?, 0) turns a key of 0 into
                // NULL, so an object whose key was never set does not store a literal 0. If key is
                // an integer primary key, SQLite then assigns the next row id.
                return "INSERT OR REPLACE INTO `DownloadObject` (`key`,`eid`,`file`,`link`,`name`,`chapter`,`did`,`eta`,`speed`,`server`,`headers`,`progress`,`d_bytes`,`t_bytes`,`time`,`canResume`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadObject value) {
                // Parameter positions follow the column list in createQuery: position 1 is key and
                // position 17 is state. Adding or reordering a column means editing the SQL text
                // and this binder together, or values are stored under the wrong column names.
                stmt.bindLong(1, value.key);
                // Each nullable text field is bound as SQL NULL when it is null, because the
                // Android bindString call rejects a null argument. An absent eid is therefore
                // stored as NULL, not as the text "null".
                if (value.eid == null)
                {
                    stmt.bindNull(2);
                }
                else
                {
                    stmt.bindString(2, value.eid);
                }
                if (value.file == null)
                {
                    stmt.bindNull(3);
                }
                else
                {
                    stmt.bindString(3, value.file);
                }
                if (value.link == null)
                {
                    stmt.bindNull(4);
                }
                else
                {
                    stmt.bindString(4, value.link);
                }
                if (value.name == null)
                {
                    stmt.bindNull(5);
                }
                else
                {
                    stmt.bindString(5, value.name);
                }
                if (value.chapter == null)
                {
                    stmt.bindNull(6);
                }
                else
                {
                    stmt.bindString(6, value.chapter);
                }
                if (value.did == null)
                {
                    stmt.bindNull(7);
                }
                else
                {
                    stmt.bindString(7, value.did);
                }
                if (value.eta == null)
                {
                    stmt.bindNull(8);
                }
                else
                {
                    stmt.bindString(8, value.eta);
                }
                if (value.speed == null)
                {
                    stmt.bindNull(9);
                }
                else
                {
                    stmt.bindString(9, value.speed);
                }
                if (value.server == null)
                {
                    stmt.bindNull(10);
                }
                else
                {
                    stmt.bindString(10, value.server);
                }
                // Headers are stored as the text that the converter returns. A null from the
                // converter is stored as NULL, and every read path passes that NULL back into
                // toHeaders.
                final String _tmp = DownloadDao.this.converter.fromHeaders(value.headers);
                if (_tmp == null)
                {
                    stmt.bindNull(11);
                }
                else
                {
                    stmt.bindString(11, _tmp);
                }
                // Primitive fields cannot be null, so they are bound directly with no null branch.
                // Progress, the byte counters, time and state go in as plain integers.
                stmt.bindLong(12, value.progress);
                stmt.bindLong(13, value.downloadedBytes);
                stmt.bindLong(14, value.totalBytes);
                stmt.bindLong(15, value.time);
                // The boolean is stored as the integer that fromBoolean returns and is read back
                // through toBoolean, so those two converter methods must stay inverse to each
                // other for canResume to survive a round trip.
                stmt.bindLong(16, DownloadDao.this.converter.fromBoolean(value.canResume));
                stmt.bindLong(17, value.state);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DownloadObject>(_db)
        {
            @Override
            public String createQuery() {
                // Only the key is used. An object that carries just the right key is enough to
                // remove the row, and a key that matches no row deletes nothing and raises no
                // error.
                return "DELETE FROM `DownloadObject` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadObject value) {
                stmt.bindLong(1, value.key);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadObject>(_db)
        {
            @Override
            public String createQuery() {
                // UPDATE OR REPLACE rewrites all seventeen columns, key included. If the new
                // values clash with another row on a unique constraint, SQLite deletes that other
                // row so the update can go through. A key that matches no row updates nothing and
                // adds no row.
                return "UPDATE OR REPLACE `DownloadObject` SET `key` = ?,`eid` = ?,`file` = ?,`link` = ?,`name` = ?,`chapter` = ?,`did` = ?,`eta` = ?,`speed` = ?,`server` = ?,`headers` = ?,`progress` = ?,`d_bytes` = ?,`t_bytes` = ?,`time` = ?,`canResume` = ?,`state` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadObject value) {
                // Positions 1 to 17 mirror the insert binder, except that key is bound raw here
                // without nullif. A key of 0 is therefore matched and written as 0, not turned
                // into NULL.
                stmt.bindLong(1, value.key);
                if (value.eid == null)
                {
                    stmt.bindNull(2);
                }
                else
                {
                    stmt.bindString(2, value.eid);
                }
                if (value.file == null)
                {
                    stmt.bindNull(3);
                }
                else
                {
                    stmt.bindString(3, value.file);
                }
                if (value.link == null)
                {
                    stmt.bindNull(4);
                }
                else
                {
                    stmt.bindString(4, value.link);
                }
                if (value.name == null)
                {
                    stmt.bindNull(5);
                }
                else
                {
                    stmt.bindString(5, value.name);
                }
                if (value.chapter == null)
                {
                    stmt.bindNull(6);
                }
                else
                {
                    stmt.bindString(6, value.chapter);
                }
                if (value.did == null)
                {
                    stmt.bindNull(7);
                }
                else
                {
                    stmt.bindString(7, value.did);
                }
                if (value.eta == null)
                {
                    stmt.bindNull(8);
                }
                else
                {
                    stmt.bindString(8, value.eta);
                }
                if (value.speed == null)
                {
                    stmt.bindNull(9);
                }
                else
                {
                    stmt.bindString(9, value.speed);
                }
                if (value.server == null)
                {
                    stmt.bindNull(10);
                }
                else
                {
                    stmt.bindString(10, value.server);
                }
                // Headers go through the same converter call as on insert, so an updated row holds
                // the same kind of text that the read paths expect to decode.
                final String _tmp = DownloadDao.this.converter.fromHeaders(value.headers);
                if (_tmp == null)
                {
                    stmt.bindNull(11);
                }
                else
                {
                    stmt.bindString(11, _tmp);
                }
                stmt.bindLong(12, value.progress);
                stmt.bindLong(13, value.downloadedBytes);
                stmt.bindLong(14, value.totalBytes);
                stmt.bindLong(15, value.time);
                // canResume uses the same integer encoding as the insert binder. Keeping both
                // binders identical matters because rows written by either path are read by the
                // same mapping code.
                stmt.bindLong(16, DownloadDao.this.converter.fromBoolean(value.canResume));
                stmt.bindLong(17, value.state);
                // Parameter 18 feeds the WHERE clause and has the same value as parameter 1. This
                // update therefore never moves a row to a different key; it only replaces that
                // row's other columns.
                stmt.bindLong(18, value.key);
            }
        };
        this.deleteByEidStatement = new SharedSQLiteStatement(_db)
        {
            @Override
            public String createQuery() {
                // LIKE makes eid a pattern: % and _ in the argument act as wildcards, and SQLite
                // ignores case for ASCII letters. One call can therefore delete several rows, for
                // example every row whose eid starts with a prefix when the argument is that
                // prefix followed by %.
                return "DELETE FROM downloadobject WHERE eid LIKE ?";
            }
        };
    }

    /**
     * Returns an empty list, meaning no converter instance has to be supplied from outside. The
     * constructor creates the BaseConverter it uses.
     */
    public static List<Class<?>> getRequiredConverters () {
        return Collections.emptyList();
    }

    /**
     * Writes the object in a single transaction. If the adapter throws, endTransaction runs
     * without the success flag and the write is rolled back. Nothing is returned, so a caller that
     * inserts with key 0 does not learn which key the row received from this call.
     */
    @Override
    public void insert(final DownloadObject value) {
        // Fails fast when called from a context tied to a suspending Room transaction, which a
        // blocking call like this one cannot join. Every direct write and read in this class
        // starts with this check, except removeByEid.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(value);
            // Marking success has to be the last step inside try. Anything thrown before this line
            // makes endTransaction roll back the insert.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes the row whose key equals value.key, inside its own transaction. The count of
     * affected rows that handle returns is dropped, so a caller cannot tell from this method
     * whether any row existed.
     */
    @Override
    public void delete(final DownloadObject value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Overwrites the stored row whose key equals value.key with every field of value. A key that
     * is not stored leaves the table unchanged, because this path never inserts.
     */
    @Override
    public void update(final DownloadObject value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every row whose eid matches the LIKE pattern. The shared statement is bound before
     * the transaction opens and is released only after the transaction ends, so no other caller
     * picks it up in the middle of this delete.
     */
    @Override
    public void deleteByEid(final String eid) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteByEidStatement.acquire();
        // A null eid is bound as NULL. Because eid LIKE NULL is never true, the statement then
        // deletes nothing.
        if (eid == null) {
            stmt.bindNull(1);
        }
        else {
            stmt.bindString(1, eid);
        }
        this.database.beginTransaction();
        try {
            // executeUpdateDelete reports how many rows went, but that number is not passed back
            // to the caller.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The release sits after endTransaction in finally so the statement goes back to Room
            // even when the delete throws. Without it, the shared copy stays marked as in use and
            // each later call has to compile a fresh statement.
            this.deleteByEidStatement.release(stmt);
        }
    }

    /**
     * Counts rows whose state is exactly -1 or 0. A state below -1 is not counted here, although
     * observeQueued, which filters on state<=0, does include it.
     */
    @Override
    public int countQueued() {
        // The query has no parameters, so it is taken from Room's statement pool with an argument
        // count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM downloadobject WHERE state=-1 OR state=0", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            // count(*) always produces one row. The fallback to 0 only covers a cursor that comes
            // back with no rows at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed first, and then the pooled query goes back to the pool. After
            // release the statement may be handed to another caller, so nothing here may use it
            // afterwards.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts only rows with state -1, a subset of what countQueued counts. For example, stored
     * states -1, -1 and 0 give 2 here and 3 from countQueued.
     */
    @Override
    public int countFailed() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM downloadobject WHERE state=-1", 0);
        this.database.assertNotSuspendingTransaction();
        // null passes no cancellation signal, so the count runs to completion once it starts.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows whose eid equals the argument exactly. It uses = rather than LIKE, so % and _
     * are taken literally here and case must match under the default collation. A null eid counts
     * 0, since = NULL is never true.
     */
    @Override
    public int countByEid(final String eid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM downloadobject WHERE eid = ?", 1);
        if (eid == null) {
            _statement.bindNull(1);
        }
        else {
            _statement.bindString(1, eid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one row whose eid matches the LIKE pattern, or null when none does. If several rows
     * match, only the first one the cursor yields is returned, and with no ORDER BY nothing fixes
     * which row that is.
     */
    @Override
    public DownloadObject getByEid(final String eid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM downloadobject WHERE eid LIKE ?", 1);
        if (eid == null) {
            _statement.bindNull(1);
        }
        else {
            _statement.bindString(1, eid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if the result lacks one of these names, so renaming a
            // column in the table must be repeated here.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
            final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
            final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "d_bytes");
            final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "t_bytes");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCanResume = CursorUtil.getColumnIndexOrThrow(_cursor, "canResume");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            DownloadObject _result;
            // Only the first row is read. moveToFirst returns false on an empty result, and that
            // leads to the null return.
            if (_cursor.moveToFirst()) {
                final int _tmpKey;
                _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                final String _tmpEid;
                // Each text column is checked with isNull first so that SQL NULL becomes a Java
                // null. The same check repeats for every nullable string column below.
                if (_cursor.isNull(_cursorIndexOfEid)) {
                    _tmpEid = null;
                }
                else {
                    _tmpEid = _cursor.getString(_cursorIndexOfEid);
                }
                final String _tmpFile;
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _tmpFile = null;
                }
                else {
                    _tmpFile = _cursor.getString(_cursorIndexOfFile);
                }
                final String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null;
                }
                else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                }
                else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpChapter;
                if (_cursor.isNull(_cursorIndexOfChapter)) {
                    _tmpChapter = null;
                }
                else {
                    _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
                }
                final String _tmpDid;
                if (_cursor.isNull(_cursorIndexOfDid)) {
                    _tmpDid = null;
                }
                else {
                    _tmpDid = _cursor.getString(_cursorIndexOfDid);
                }
                final String _tmpEta;
                if (_cursor.isNull(_cursorIndexOfEta)) {
                    _tmpEta = null;
                }
                else {
                    _tmpEta = _cursor.getString(_cursorIndexOfEta);
                }
                final String _tmpSpeed;
                if (_cursor.isNull(_cursorIndexOfSpeed)) {
                    _tmpSpeed = null;
                }
                else {
                    _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
                }
                final String _tmpServer;
                if (_cursor.isNull(_cursorIndexOfServer)) {
                    _tmpServer = null;
                }
                else {
                    _tmpServer = _cursor.getString(_cursorIndexOfServer);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfHeaders)) {
                    _tmp = null;
                }
                else {
                    _tmp = _cursor.getString(_cursorIndexOfHeaders);
                }
                final Headers _tmpHeaders;
                // The headers text, which may be null, is turned back into a Headers value by the
                // same converter instance that was used when the row was written.
                _tmpHeaders = DownloadDao.this.converter.toHeaders(_tmp);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final long _tmpDownloadedBytes;
                _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCanResume);
                final boolean _tmpCanResume;
                // The stored integer goes back through toBoolean, the counterpart of fromBoolean
                // on the write side.
                _tmpCanResume = DownloadDao.this.converter.toBoolean(_tmp_1);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                // Sixteen values go to the constructor in the order it declares, and time is not
                // among them.
                _result = new DownloadObject(_tmpKey, _tmpEid, _tmpFile, _tmpLink, _tmpName, _tmpChapter, _tmpDid, _tmpEta, _tmpSpeed, _tmpServer, _tmpHeaders, _tmpProgress, _tmpDownloadedBytes, _tmpTotalBytes, _tmpCanResume, _tmpState);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                // time is set after construction because the constructor has no parameter for it.
                // Without this assignment, the returned object would not carry the stored time.
                _result.time = _tmpTime;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same row mapping as getByEid, but filters on did with = and a numeric argument. It
     * returns the first matching row, or null when none matches.
     */
    @Override
    public DownloadObject getByDid(final int did) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM downloadobject WHERE did = ?", 1);
        // The int argument is bound with bindLong. A primitive argument cannot be null, so there
        // is no null branch.
        _statement.bindLong(1, did);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
            final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
            final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "d_bytes");
            final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "t_bytes");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCanResume = CursorUtil.getColumnIndexOrThrow(_cursor, "canResume");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            DownloadObject _result;
            // With no matching row the method returns null rather than throwing, so callers have
            // to check the result.
            if (_cursor.moveToFirst()) {
                final int _tmpKey;
                _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                final String _tmpEid;
                if (_cursor.isNull(_cursorIndexOfEid)) {
                    _tmpEid = null;
                }
                else {
                    _tmpEid = _cursor.getString(_cursorIndexOfEid);
                }
                final String _tmpFile;
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _tmpFile = null;
                }
                else {
                    _tmpFile = _cursor.getString(_cursorIndexOfFile);
                }
                final String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null;
                }
                else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                }
                else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpChapter;
                if (_cursor.isNull(_cursorIndexOfChapter)) {
                    _tmpChapter = null;
                }
                else {
                    _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
                }
                final String _tmpDid;
                if (_cursor.isNull(_cursorIndexOfDid)) {
                    _tmpDid = null;
                }
                else {
                    // did is read back as a String even though this lookup takes an int, because
                    // the constructor expects text for that field.
                    _tmpDid = _cursor.getString(_cursorIndexOfDid);
                }
                final String _tmpEta;
                if (_cursor.isNull(_cursorIndexOfEta)) {
                    _tmpEta = null;
                }
                else {
                    _tmpEta = _cursor.getString(_cursorIndexOfEta);
                }
                final String _tmpSpeed;
                if (_cursor.isNull(_cursorIndexOfSpeed)) {
                    _tmpSpeed = null;
                }
                else {
                    _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
                }
                final String _tmpServer;
                if (_cursor.isNull(_cursorIndexOfServer)) {
                    _tmpServer = null;
                }
                else {
                    _tmpServer = _cursor.getString(_cursorIndexOfServer);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfHeaders)) {
                    _tmp = null;
                }
                else {
                    _tmp = _cursor.getString(_cursorIndexOfHeaders);
                }
                final Headers _tmpHeaders;
                _tmpHeaders = DownloadDao.this.converter.toHeaders(_tmp);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final long _tmpDownloadedBytes;
                _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCanResume);
                final boolean _tmpCanResume;
                _tmpCanResume = DownloadDao.this.converter.toBoolean(_tmp_1);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                // Adding a column means extending all six read paths in this class, not just this
                // one, because each of them repeats the same column-by-column mapping.
                _result = new DownloadObject(_tmpKey, _tmpEid, _tmpFile, _tmpLink, _tmpName, _tmpChapter, _tmpDid, _tmpEta, _tmpSpeed, _tmpServer, _tmpHeaders, _tmpProgress, _tmpDownloadedBytes, _tmpTotalBytes, _tmpCanResume, _tmpState);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result.time = _tmpTime;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row with state below 4 as a list, which is empty rather than null when nothing
     * matches. Rows come in whatever order SQLite yields them, since the query has no ORDER BY.
     */
    @Override
    public List<DownloadObject> getActiveDownloads() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM downloadobject WHERE state < 4", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
            final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
            final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "d_bytes");
            final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "t_bytes");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfCanResume = CursorUtil.getColumnIndexOrThrow(_cursor, "canResume");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            // The list is sized to the row count up front. getCount may make the cursor count
            // every row before the loop begins.
            final List<DownloadObject> _result = new ArrayList<DownloadObject>(_cursor.getCount());
            // The cursor starts before the first row, so the loop body runs once per row, and an
            // empty cursor skips the loop entirely.
            while (_cursor.moveToNext()) {
                final DownloadObject _item;
                final int _tmpKey;
                _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                final String _tmpEid;
                if (_cursor.isNull(_cursorIndexOfEid)) {
                    _tmpEid = null;
                }
                else {
                    _tmpEid = _cursor.getString(_cursorIndexOfEid);
                }
                final String _tmpFile;
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _tmpFile = null;
                }
                else {
                    _tmpFile = _cursor.getString(_cursorIndexOfFile);
                }
                final String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null;
                }
                else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                }
                else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpChapter;
                if (_cursor.isNull(_cursorIndexOfChapter)) {
                    _tmpChapter = null;
                }
                else {
                    _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
                }
                final String _tmpDid;
                if (_cursor.isNull(_cursorIndexOfDid)) {
                    _tmpDid = null;
                }
                else {
                    _tmpDid = _cursor.getString(_cursorIndexOfDid);
                }
                final String _tmpEta;
                if (_cursor.isNull(_cursorIndexOfEta)) {
                    _tmpEta = null;
                }
                else {
                    _tmpEta = _cursor.getString(_cursorIndexOfEta);
                }
                final String _tmpSpeed;
                if (_cursor.isNull(_cursorIndexOfSpeed)) {
                    _tmpSpeed = null;
                }
                else {
                    _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
                }
                final String _tmpServer;
                if (_cursor.isNull(_cursorIndexOfServer)) {
                    _tmpServer = null;
                }
                else {
                    _tmpServer = _cursor.getString(_cursorIndexOfServer);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfHeaders)) {
                    _tmp = null;
                }
                else {
                    _tmp = _cursor.getString(_cursorIndexOfHeaders);
                }
                final Headers _tmpHeaders;
                // Headers are decoded separately for each row, so each item gets its own Headers
                // value from the converter.
                _tmpHeaders = DownloadDao.this.converter.toHeaders(_tmp);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                final long _tmpDownloadedBytes;
                _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCanResume);
                final boolean _tmpCanResume;
                // canResume is decoded for each row the same way as in the single-row readers.
                _tmpCanResume = DownloadDao.this.converter.toBoolean(_tmp_1);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item = new DownloadObject(_tmpKey, _tmpEid, _tmpFile, _tmpLink, _tmpName, _tmpChapter, _tmpDid, _tmpEta, _tmpSpeed, _tmpServer, _tmpHeaders, _tmpProgress, _tmpDownloadedBytes, _tmpTotalBytes, _tmpCanResume, _tmpState);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.time = _tmpTime;
                // Each row becomes a new object, and no object is shared between list entries.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Calls DownloadQueries.Helpers.removeByEid with this object inside one transaction. If the
     * helper throws, the transaction ends without the success flag and its writes to this database
     * roll back. The helper's boolean is returned unchanged.
     */
    @Override
    public boolean removeByEid(String eid) {
        this.database.beginTransaction();
        try {
            // The return inside try still runs the finally block, so the transaction is closed
            // before the caller receives the result.
            final boolean _result = DownloadQueries.Helpers.removeByEid(this, eid);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes each object by key, all in one transaction. Either every delete in the list commits,
     * or none do if one of them throws. An empty list runs no delete and commits an empty
     * transaction.
     */
    @Override
    public void deleteList(final List<? extends DownloadObject> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple acquires the delete statement once and runs it again for each
            // element, so a long list does not compile the statement over and over.
            this.deleteAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns LiveData for the row whose eid equals the argument. The query is bound once here.
     * Room runs the callable again whenever the downloadobject table is invalidated while the
     * LiveData is active, and posts the new object, or null when the row is gone.
     */
    @Override
    public LiveData<DownloadObject> observeByEid(final String eid) {
        // Unlike getByEid, this query uses = instead of LIKE, so an eid containing % or _ matches
        // only itself here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM downloadobject WHERE eid = ?", 1);
        if (eid == null) {
            _statement.bindNull(1);
        }
        else {
            _statement.bindString(1, eid);
        }
        // The table-name array tells the invalidation tracker which writes trigger a rerun. Any
        // insert, update or delete on downloadobject reruns the query, even one that touches an
        // unrelated key. false means the callable does not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] { "downloadobject" }, false, new Callable<DownloadObject>() {
            public DownloadObject call() throws Exception {
                // Each run opens a fresh cursor on the same bound statement. Nothing is cached
                // between runs, so every change to the table costs one full query.
                final Cursor _cursor = DBUtil.query(DownloadDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
                    final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
                    final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
                    final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
                    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
                    final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "d_bytes");
                    final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "t_bytes");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfCanResume = CursorUtil.getColumnIndexOrThrow(_cursor, "canResume");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    DownloadObject _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpKey;
                        _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                        final String _tmpEid;
                        if (_cursor.isNull(_cursorIndexOfEid)) {
                            _tmpEid = null;
                        }
                        else {
                            _tmpEid = _cursor.getString(_cursorIndexOfEid);
                        }
                        final String _tmpFile;
                        if (_cursor.isNull(_cursorIndexOfFile)) {
                            _tmpFile = null;
                        }
                        else {
                            _tmpFile = _cursor.getString(_cursorIndexOfFile);
                        }
                        final String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        }
                        else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        }
                        else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpChapter;
                        if (_cursor.isNull(_cursorIndexOfChapter)) {
                            _tmpChapter = null;
                        }
                        else {
                            _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
                        }
                        final String _tmpDid;
                        if (_cursor.isNull(_cursorIndexOfDid)) {
                            _tmpDid = null;
                        }
                        else {
                            _tmpDid = _cursor.getString(_cursorIndexOfDid);
                        }
                        final String _tmpEta;
                        if (_cursor.isNull(_cursorIndexOfEta)) {
                            _tmpEta = null;
                        }
                        else {
                            _tmpEta = _cursor.getString(_cursorIndexOfEta);
                        }
                        final String _tmpSpeed;
                        if (_cursor.isNull(_cursorIndexOfSpeed)) {
                            _tmpSpeed = null;
                        }
                        else {
                            _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
                        }
                        final String _tmpServer;
                        if (_cursor.isNull(_cursorIndexOfServer)) {
                            _tmpServer = null;
                        }
                        else {
                            _tmpServer = _cursor.getString(_cursorIndexOfServer);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfHeaders)) {
                            _tmp = null;
                        }
                        else {
                            _tmp = _cursor.getString(_cursorIndexOfHeaders);
                        }
                        final Headers _tmpHeaders;
                        _tmpHeaders = DownloadDao.this.converter.toHeaders(_tmp);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final long _tmpDownloadedBytes;
                        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                        final long _tmpTotalBytes;
                        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCanResume);
                        final boolean _tmpCanResume;
                        _tmpCanResume = DownloadDao.this.converter.toBoolean(_tmp_1);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        _result = new DownloadObject(_tmpKey, _tmpEid, _tmpFile, _tmpLink, _tmpName, _tmpChapter, _tmpDid, _tmpEta, _tmpSpeed, _tmpServer, _tmpHeaders, _tmpProgress, _tmpDownloadedBytes, _tmpTotalBytes, _tmpCanResume, _tmpState);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        _result.time = _tmpTime;
                    } else {
                        // A missing row yields null, so an observer receives null after the row is
                        // deleted.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement stays bound because later
                    // reruns use it again.
                    _cursor.close();
                }
            }

            // The pooled statement goes back to the pool only when this callable is garbage
            // collected, because every rerun needs it still bound.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData for the row with the given key. It runs again after every change to downloadobject
     * and yields null when the key is absent.
     */
    @Override
    public LiveData<DownloadObject> observeByKey(final int key) {
        // The key is compared with LIKE. SQLite turns both sides into text for LIKE, so key 5
        // matches a stored 5 but not 15 or 50, since the bound value holds no wildcard.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM downloadobject WHERE `key` LIKE ?", 1);
        _statement.bindLong(1, key);
        return this.database.getInvalidationTracker().createLiveData(new String[] { "downloadobject" }, false, new Callable<DownloadObject>() {
            public DownloadObject call() throws Exception {
                final Cursor _cursor = DBUtil.query(DownloadDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
                    final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
                    final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
                    final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
                    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
                    final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "d_bytes");
                    final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "t_bytes");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfCanResume = CursorUtil.getColumnIndexOrThrow(_cursor, "canResume");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    DownloadObject _result;
                    // Only the first row is read, even if more than one row matches.
                    if (_cursor.moveToFirst()) {
                        final int _tmpKey;
                        _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                        final String _tmpEid;
                        if (_cursor.isNull(_cursorIndexOfEid)) {
                            _tmpEid = null;
                        }
                        else {
                            _tmpEid = _cursor.getString(_cursorIndexOfEid);
                        }
                        final String _tmpFile;
                        if (_cursor.isNull(_cursorIndexOfFile)) {
                            _tmpFile = null;
                        }
                        else {
                            _tmpFile = _cursor.getString(_cursorIndexOfFile);
                        }
                        final String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        }
                        else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        }
                        else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpChapter;
                        if (_cursor.isNull(_cursorIndexOfChapter)) {
                            _tmpChapter = null;
                        }
                        else {
                            _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
                        }
                        final String _tmpDid;
                        if (_cursor.isNull(_cursorIndexOfDid)) {
                            _tmpDid = null;
                        }
                        else {
                            _tmpDid = _cursor.getString(_cursorIndexOfDid);
                        }
                        final String _tmpEta;
                        if (_cursor.isNull(_cursorIndexOfEta)) {
                            _tmpEta = null;
                        }
                        else {
                            _tmpEta = _cursor.getString(_cursorIndexOfEta);
                        }
                        final String _tmpSpeed;
                        if (_cursor.isNull(_cursorIndexOfSpeed)) {
                            _tmpSpeed = null;
                        }
                        else {
                            _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
                        }
                        final String _tmpServer;
                        if (_cursor.isNull(_cursorIndexOfServer)) {
                            _tmpServer = null;
                        }
                        else {
                            _tmpServer = _cursor.getString(_cursorIndexOfServer);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfHeaders)) {
                            _tmp = null;
                        }
                        else {
                            _tmp = _cursor.getString(_cursorIndexOfHeaders);
                        }
                        final Headers _tmpHeaders;
                        _tmpHeaders = DownloadDao.this.converter.toHeaders(_tmp);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final long _tmpDownloadedBytes;
                        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                        final long _tmpTotalBytes;
                        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCanResume);
                        final boolean _tmpCanResume;
                        _tmpCanResume = DownloadDao.this.converter.toBoolean(_tmp_1);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        _result = new DownloadObject(_tmpKey, _tmpEid, _tmpFile, _tmpLink, _tmpName, _tmpChapter, _tmpDid, _tmpEta, _tmpSpeed, _tmpServer, _tmpHeaders, _tmpProgress, _tmpDownloadedBytes, _tmpTotalBytes, _tmpCanResume, _tmpState);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        _result.time = _tmpTime;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // After release, the pool may give this statement to any other query, so release has
            // to be the last thing done with it.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData list of rows with state 0 or lower, refreshed after every write to the table, and
     * empty when nothing qualifies. With stored states -1, 0 and 2, the list holds the first two
     * rows, the same as countQueued unless some state is below -1.
     */
    @Override
    public LiveData<List<DownloadObject>> observeQueued() {
        // The query has no parameters, so it is acquired once with zero arguments and reused on
        // every rerun.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM downloadobject WHERE state<=0", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[] { "downloadobject" }, false, new Callable<List<DownloadObject>>() {
            public List<DownloadObject> call() throws Exception {
                final Cursor _cursor = DBUtil.query(DownloadDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfEid = CursorUtil.getColumnIndexOrThrow(_cursor, "eid");
                    final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
                    final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
                    final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
                    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
                    final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "d_bytes");
                    final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "t_bytes");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfCanResume = CursorUtil.getColumnIndexOrThrow(_cursor, "canResume");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    // A new list is built on each run, so each LiveData update carries a separate
                    // list object and earlier lists are not changed.
                    final List<DownloadObject> _result = new ArrayList<DownloadObject>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DownloadObject _item;
                        final int _tmpKey;
                        _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                        final String _tmpEid;
                        if (_cursor.isNull(_cursorIndexOfEid)) {
                            _tmpEid = null;
                        }
                        else {
                            _tmpEid = _cursor.getString(_cursorIndexOfEid);
                        }
                        final String _tmpFile;
                        if (_cursor.isNull(_cursorIndexOfFile)) {
                            _tmpFile = null;
                        }
                        else {
                            _tmpFile = _cursor.getString(_cursorIndexOfFile);
                        }
                        final String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        }
                        else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        }
                        else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpChapter;
                        if (_cursor.isNull(_cursorIndexOfChapter)) {
                            _tmpChapter = null;
                        }
                        else {
                            _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
                        }
                        final String _tmpDid;
                        if (_cursor.isNull(_cursorIndexOfDid)) {
                            _tmpDid = null;
                        }
                        else {
                            _tmpDid = _cursor.getString(_cursorIndexOfDid);
                        }
                        final String _tmpEta;
                        if (_cursor.isNull(_cursorIndexOfEta)) {
                            _tmpEta = null;
                        }
                        else {
                            _tmpEta = _cursor.getString(_cursorIndexOfEta);
                        }
                        final String _tmpSpeed;
                        if (_cursor.isNull(_cursorIndexOfSpeed)) {
                            _tmpSpeed = null;
                        }
                        else {
                            _tmpSpeed = _cursor.getString(_cursorIndexOfSpeed);
                        }
                        final String _tmpServer;
                        if (_cursor.isNull(_cursorIndexOfServer)) {
                            _tmpServer = null;
                        }
                        else {
                            _tmpServer = _cursor.getString(_cursorIndexOfServer);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfHeaders)) {
                            _tmp = null;
                        }
                        else {
                            _tmp = _cursor.getString(_cursorIndexOfHeaders);
                        }
                        final Headers _tmpHeaders;
                        _tmpHeaders = DownloadDao.this.converter.toHeaders(_tmp);
                        final int _tmpProgress;
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        final long _tmpDownloadedBytes;
                        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                        final long _tmpTotalBytes;
                        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCanResume);
                        final boolean _tmpCanResume;
                        _tmpCanResume = DownloadDao.this.converter.toBoolean(_tmp_1);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        _item = new DownloadObject(_tmpKey, _tmpEid, _tmpFile, _tmpLink, _tmpName, _tmpChapter, _tmpDid, _tmpEta, _tmpSpeed, _tmpServer, _tmpHeaders, _tmpProgress, _tmpDownloadedBytes, _tmpTotalBytes, _tmpCanResume, _tmpState);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        // time comes from its own column after construction, the same as in the
                        // other read paths.
                        _item.time = _tmpTime;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally also covers a failure during mapping, such as a missing
                    // column. That exception then propagates out of call.
                    _cursor.close();
                }
            }

            // This runs when the callable is garbage collected, not when observers detach, so
            // until then the statement's pool slot stays taken.
            protected void finalize() {
                _statement.release();
            }
        });
    }
}

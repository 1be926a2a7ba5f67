/*
 * Stores per-genre counters (name, count, key) in the GenreStatusObject table and reads them back
 * filtered and ordered in several ways. Writes go through an INSERT OR REPLACE adapter or a shared
 * DELETE statement, and each runs in its own transaction on the single __db handle. Each read
 * acquires a RoomSQLiteQuery, resolves column positions by name, copies every row into a new
 * GenreStatusObject, and closes the cursor and releases the query in finally. Every data method
 * first calls assertNotSuspendingTransaction.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import knf.kuma.pojos.GenreStatusObject;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class GenreStatusDaoImpl implements GenreStatusDao {
    /**
     * Shared by every adapter, prepared statement and query in this class, so all transactions
     * begun here apply to this one database.
     */
    private final RoomDatabase __db;

    /**
     * Because the statement is INSERT OR REPLACE, a new row that conflicts with an existing one on
     * a unique column replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<GenreStatusObject>
            __insertionAdapterOfGenreStatusObject;

    /**
     * Rewrites the row found by key. OR ABORT makes a constraint conflict abort the statement
     * rather than replace another row.
     */
    private final EntityDeletionOrUpdateAdapter<GenreStatusObject>
            __updateAdapterOfGenreStatusObject;

    /**
     * A single compiled DELETE is reused across reset() calls; acquire() hands it out and
     * release() takes it back.
     */
    private final SharedSQLiteStatement __preparedStmtOfReset;

    public GenreStatusDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGenreStatusObject = new EntityInsertionAdapter<GenreStatusObject>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes used below: 1 is name, 2 is count,
                // 3 is key.
                return "INSERT OR REPLACE INTO `GenreStatusObject` (`name`,`count`,`key`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GenreStatusObject value) {
                // name is the only field that can be null, so it is the only one that needs
                // bindNull; count and key widen to long for bindLong.
                if (value.name == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.name);
                }
                stmt.bindLong(2, value.count);
                stmt.bindLong(3, value.key);
            }
        };
        this.__updateAdapterOfGenreStatusObject = new EntityDeletionOrUpdateAdapter<GenreStatusObject>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `GenreStatusObject` SET `name` = ?,`count` = ?,`key` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GenreStatusObject value) {
                if (value.name == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.name);
                }
                stmt.bindLong(2, value.count);
                stmt.bindLong(3, value.key);
                // Index 4 feeds WHERE `key` = ?. Since it gets the same value as index 3, this
                // statement never changes a row's key.
                stmt.bindLong(4, value.key);
            }
        };
        this.__preparedStmtOfReset = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows with count >= 0 are removed, so negative-count rows, the ones
                // getNegativeGenres reads, survive. With counts 3, 0 and -2, only the -2 row
                // remains.
                final String _query = "DELETE FROM genrestatusobject WHERE count >= 0";
                return _query;
            }
        };
    }

    @Override
    public void insert(GenreStatusObject genre) {
        // The finally block runs endTransaction() even when the write throws, so every beginTransaction()
        // here is paired with an endTransaction().
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGenreStatusObject.insert(genre);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<? extends GenreStatusObject> statusObjectList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGenreStatusObject.insert(statusObjectList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public GenreStatusObject findByName(final String name) {
        // In SQLite, LIKE compares ASCII letters case-insensitively and treats % and _ in the
        // argument as wildcards, so "action" matches a row named "Action". A null argument makes
        // LIKE yield NULL, so no row matches and the method returns null.
        final String _sql = "SELECT * FROM genrestatusobject WHERE name LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once, before any row is read. A column missing from
            // the result throws here rather than during mapping.
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final GenreStatusObject _result;
            // Only the first matching row is mapped. The query has no ORDER BY, so which row comes
            // first among several matches is not fixed. No match yields null.
            if(_cursor.moveToFirst()) {
                _result = new GenreStatusObject();
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                _result.count = _cursor.getInt(_cursorIndexOfCount);
                _result.key = _cursor.getInt(_cursorIndexOfKey);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // This runs even when mapping throws, so the cursor is always closed and the query is
            // handed back through release().
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<GenreStatusObject> getAll() {
        // Rows are sorted by name ascending, and SQLite places NULL names before all others.
        final String _sql = "SELECT * FROM genrestatusobject ORDER BY name";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            // getCount() only presizes the list. An empty table gives an empty list, never null.
            final List<GenreStatusObject> _result = new ArrayList<GenreStatusObject>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final GenreStatusObject _item;
                _item = new GenreStatusObject();
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                _item.count = _cursor.getInt(_cursorIndexOfCount);
                _item.key = _cursor.getInt(_cursorIndexOfKey);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<GenreStatusObject> getNegativeGenres() {
        // Negative-count rows are ordered by name descending, the reverse of getAll's name order.
        final String _sql = "SELECT * FROM genrestatusobject WHERE count < 0 ORDER BY name DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final List<GenreStatusObject> _result = new ArrayList<GenreStatusObject>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final GenreStatusObject _item;
                _item = new GenreStatusObject();
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                _item.count = _cursor.getInt(_cursorIndexOfCount);
                _item.key = _cursor.getInt(_cursorIndexOfKey);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<GenreStatusObject> getPositiveGenres() {
        // count > 0 leaves out zero-count rows, which only getAll and findByName return. Rows are
        // ordered by count, highest first, and the order among equal counts is not fixed.
        final String _sql = "SELECT * FROM genrestatusobject WHERE count > 0 ORDER BY count DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final List<GenreStatusObject> _result = new ArrayList<GenreStatusObject>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final GenreStatusObject _item;
                _item = new GenreStatusObject();
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                _item.count = _cursor.getInt(_cursorIndexOfCount);
                _item.key = _cursor.getInt(_cursorIndexOfKey);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<GenreStatusObject> getTopGenres() {
        // Same filter and order as getPositiveGenres, capped at three rows. For counts 9, 5, 4 and
        // 2 it returns 9, 5 and 4. With fewer than three positive rows it returns only those.
        final String _sql = "SELECT * FROM genrestatusobject WHERE count > 0 ORDER BY count DESC LIMIT 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final List<GenreStatusObject> _result = new ArrayList<GenreStatusObject>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final GenreStatusObject _item;
                _item = new GenreStatusObject();
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                _item.count = _cursor.getInt(_cursorIndexOfCount);
                _item.key = _cursor.getInt(_cursorIndexOfKey);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void reset() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before beginTransaction() and passed back through release() in the finally block. It
        // is therefore returned to __preparedStmtOfReset even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfReset.acquire();
        __db.beginTransaction();
        try {
            // The affected-row count returned by executeUpdateDelete is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfReset.release(_stmt);
        }
    }

    /**
     * Reports that this DAO needs no type converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

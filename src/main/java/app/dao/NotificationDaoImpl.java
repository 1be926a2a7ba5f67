/*
 * Keeps NotificationObj rows of key and type in one table. Inserts replace a conflicting row, a
 * single delete matches on key alone, and clear empties the table. Each write runs in its own
 * transaction on __db, committed by setTransactionSuccessful before endTransaction. The reads
 * return every row or only the rows of one type, build each item through NotificationObj's two-int
 * constructor, and close the cursor and release the query in finally.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import knf.kuma.pojos.NotificationObj;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class NotificationDaoImpl implements NotificationDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<NotificationObj> __insertionAdapterOfNotificationObj;

    /**
     * Only key is bound, so delete removes the row holding that key whatever its type.
     */
    private final EntityDeletionOrUpdateAdapter<NotificationObj> __deletionAdapterOfNotificationObj;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public NotificationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotificationObj = new EntityInsertionAdapter<NotificationObj>(__db) {
            @Override
            public String createQuery() {
                // key is bound at index 1 and type at index 2, matching the column list.
                return "INSERT OR REPLACE INTO `NotificationObj` (`key`,`type`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationObj value) {
                stmt.bindLong(1, value.key);
                stmt.bindLong(2, value.type);
            }
        };
        this.__deletionAdapterOfNotificationObj = new EntityDeletionOrUpdateAdapter<NotificationObj>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `NotificationObj` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationObj value) {
                stmt.bindLong(1, value.key);
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Having no WHERE clause, this removes every row, unlike the count filter in
                // GenreStatusDaoImpl's reset.
                final String _query = "DELETE FROM notificationobj";
                return _query;
            }
        };
    }

    @Override
    public void insert(NotificationObj notificationObj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNotificationObj.insert(notificationObj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(NotificationObj notificationObj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle() runs the DELETE for this one object. If no row has that key, nothing
            // changes and no error is raised.
            __deletionAdapterOfNotificationObj.handle(notificationObj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The statement is passed back through release() in the finally block, so it is returned even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public List<NotificationObj> getAll() {
        // There is no ORDER BY, so callers get rows in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM notificationobj";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<NotificationObj> _result = new ArrayList<NotificationObj>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NotificationObj _item;
                final int _tmpKey;
                _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                // Items are built through the constructor from the two ints rather than by
                // assigning fields one by one.
                _item = new NotificationObj(_tmpKey,_tmpType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<NotificationObj> getByType(int type) {
        final String _sql = "SELECT * FROM notificationobj WHERE type=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // type is bound as a long. For example, getByType(2) runs WHERE type=2, and a type with no
        // rows gives an empty list.
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<NotificationObj> _result = new ArrayList<NotificationObj>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NotificationObj _item;
                final int _tmpKey;
                _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item = new NotificationObj(_tmpKey,_tmpType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

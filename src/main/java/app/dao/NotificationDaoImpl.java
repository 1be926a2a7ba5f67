package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import knf.kuma.pojos.NotificationObj;
import m1.f0_2;
import m1.j_2;
import m1.k_2;
import m1.w_2;
import m1.z_2;
import p1.a_2;
import p1.b_2;
import t1.n_2;

/**
 * DAO over the NotificationObj table, whose rows hold only an integer key and an integer type.
 */
@SuppressWarnings("unchecked")
public final class NotificationDaoImpl implements NotificationDao {
    private final w_2 __db;

    private final k_2<NotificationObj> __insertionAdapterOfNotificationObj;

    private final j_2<NotificationObj> __deletionAdapterOfNotificationObj;

    private final f0_2 __preparedStmtOfClear;

    public NotificationDaoImpl(w_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotificationObj = new k_2<NotificationObj>(__db) {
            @Override
            public String e() {
                // A row that collides on a unique or primary key is replaced. Inserting an
                // existing notification again therefore overwrites its type instead of failing.
                return "INSERT OR REPLACE INTO `NotificationObj` (`key`,`type`) VALUES (?,?)";
            }

            @Override
            public void i(n_2 stmt, NotificationObj value) {
                stmt.y1(1, value.key);
                stmt.y1(2, value.type);
            }
        };
        this.__deletionAdapterOfNotificationObj = new j_2<NotificationObj>(__db) {
            @Override
            public String e() {
                // Rows are matched by key alone. The type of the passed object plays no part in
                // the delete.
                return "DELETE FROM `NotificationObj` WHERE `key` = ?";
            }

            @Override
            public void i(n_2 stmt, NotificationObj value) {
                stmt.y1(1, value.key);
            }
        };
        this.__preparedStmtOfClear = new f0_2(__db) {
            @Override
            public String e() {
                // There is no WHERE clause, so this removes every row of every type.
                final String _query = "DELETE FROM notificationobj";
                return _query;
            }
        };
    }

    @Override
    public void insert(NotificationObj notificationObj) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfNotificationObj.k(notificationObj);
            __db.G();
        } finally {
            __db.j();
        }
    }

    @Override
    public void delete(NotificationObj notificationObj) {
        __db.d();
        __db.e();
        try {
            __deletionAdapterOfNotificationObj.j(notificationObj);
            __db.G();
        } finally {
            __db.j();
        }
    }

    @Override
    public void clear() {
        __db.d();
        // The statement is passed back through h() in the finally block, so it is returned even
        // when the delete throws.
        final n_2 _stmt = __preparedStmtOfClear.b();
        __db.e();
        try {
            _stmt.N();
            __db.G();
        } finally {
            __db.j();
            __preparedStmtOfClear.h(_stmt);
        }
    }

    @Override
    public List<NotificationObj> getAll() {
        // There is no ORDER BY, so callers must not rely on the order of the rows.
        final String _sql = "SELECT * FROM notificationobj";
        final z_2 _statement = z_2.h(_sql, 0);
        __db.d();
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = a_2.e(_cursor, "key");
            final int _cursorIndexOfType = a_2.e(_cursor, "type");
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
            _statement.w();
        }
    }

    @Override
    public List<NotificationObj> getByType(int type) {
        // Exact integer match. A type with no rows yields an empty list, never null.
        final String _sql = "SELECT * FROM notificationobj WHERE type=?";
        final z_2 _statement = z_2.h(_sql, 1);
        int _argIndex = 1;
        _statement.y1(_argIndex, type);
        __db.d();
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = a_2.e(_cursor, "key");
            final int _cursorIndexOfType = a_2.e(_cursor, "type");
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
            _statement.w();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

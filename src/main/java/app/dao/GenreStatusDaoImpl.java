package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import knf.kuma.pojos.GenreStatusObject;
import m1.f0_2;
import m1.j_2;
import m1.k_2;
import m1.w_2;
import m1.z_2;
import p1.a_2;
import p1.b_2;
import t1.n_2;

/**
 * DAO over the GenreStatusObject table. Every read looks up the name, count and key columns by
 * name, so the column order in the table does not matter.
 */
@SuppressWarnings("unchecked")
public final class GenreStatusDaoImpl implements GenreStatusDao {
    private final w_2 __db;

    private final k_2<GenreStatusObject>
            __insertionAdapterOfGenreStatusObject;

    private final j_2<GenreStatusObject>
            __updateAdapterOfGenreStatusObject;

    private final f0_2 __preparedStmtOfReset;

    public GenreStatusDaoImpl(w_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfGenreStatusObject = new k_2<GenreStatusObject>(__db) {
            @Override
            public String e() {
                // If a row collides on a unique or primary key, SQLite deletes the old row and
                // inserts this one. Calling insert again for the same genre therefore overwrites
                // it instead of failing.
                return "INSERT OR REPLACE INTO `GenreStatusObject` (`name`,`count`,`key`) VALUES (?,?,?)";
            }

            @Override
            public void i(n_2 stmt, GenreStatusObject value) {
                if (value.name == null) {
                    stmt.e2(1);
                } else {
                    stmt.c1(1, value.name);
                }
                stmt.y1(2, value.count);
                stmt.y1(3, value.key);
            }
        };
        this.__updateAdapterOfGenreStatusObject = new j_2<GenreStatusObject>(__db) {
            @Override
            public String e() {
                // With OR ABORT, a constraint failure cancels only this statement. Earlier changes
                // in the same transaction are left in place.
                return "UPDATE OR ABORT `GenreStatusObject` SET `name` = ?,`count` = ?,`key` = ? WHERE `key` = ?";
            }

            @Override
            public void i(n_2 stmt, GenreStatusObject value) {
                if (value.name == null) {
                    stmt.e2(1);
                } else {
                    stmt.c1(1, value.name);
                }
                stmt.y1(2, value.count);
                stmt.y1(3, value.key);
                // key is bound twice: once as the new value in SET and once in WHERE. An update
                // through this adapter can therefore never move a row to a different key.
                stmt.y1(4, value.key);
            }
        };
        this.__preparedStmtOfReset = new f0_2(__db) {
            @Override
            public String e() {
                // Only rows with a count of zero or more are removed. Negative counts survive a
                // reset and still come back from getNegativeGenres. A NULL count also survives,
                // because a comparison with NULL is never true.
                final String _query = "DELETE FROM genrestatusobject WHERE count >= 0";
                return _query;
            }
        };
    }

    @Override
    public void insert(GenreStatusObject genre) {
        // The finally block runs j() even when the write throws, so every e() here is paired with
        // a j().
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfGenreStatusObject.k(genre);
            __db.G();
        } finally {
            __db.j();
        }
    }

    @Override
    public void insertAll(List<? extends GenreStatusObject> statusObjectList) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfGenreStatusObject.j(statusObjectList);
            __db.G();
        } finally {
            __db.j();
        }
    }

    @Override
    public GenreStatusObject findByName(final String name) {
        // LIKE is used with no wildcards added. In SQLite it matches ASCII letters without regard
        // to case, and any % or _ inside name acts as a wildcard. A null name binds NULL, which
        // matches no row, so the method returns null.
        final String _sql = "SELECT * FROM genrestatusobject WHERE name LIKE ?";
        final z_2 _statement = z_2.h(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.e2(_argIndex);
        } else {
            _statement.c1(_argIndex, name);
        }
        __db.d();
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = a_2.e(_cursor, "name");
            final int _cursorIndexOfCount = a_2.e(_cursor, "count");
            final int _cursorIndexOfKey = a_2.e(_cursor, "key");
            final GenreStatusObject _result;
            // Only the first row is read. If several rows match, which one comes first is not
            // fixed by the query.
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
            _cursor.close();
            _statement.w();
        }
    }

    @Override
    public List<GenreStatusObject> getAll() {
        // Ascending by name. SQLite sorts NULL lowest, so rows with a NULL name come first.
        final String _sql = "SELECT * FROM genrestatusobject ORDER BY name";
        final z_2 _statement = z_2.h(_sql, 0);
        __db.d();
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = a_2.e(_cursor, "name");
            final int _cursorIndexOfCount = a_2.e(_cursor, "count");
            final int _cursorIndexOfKey = a_2.e(_cursor, "key");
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
            _statement.w();
        }
    }

    @Override
    public List<GenreStatusObject> getNegativeGenres() {
        // A count of 0 is neither negative nor positive. Such rows appear in neither this list nor
        // getPositiveGenres.
        final String _sql = "SELECT * FROM genrestatusobject WHERE count < 0 ORDER BY name DESC";
        final z_2 _statement = z_2.h(_sql, 0);
        __db.d();
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = a_2.e(_cursor, "name");
            final int _cursorIndexOfCount = a_2.e(_cursor, "count");
            final int _cursorIndexOfKey = a_2.e(_cursor, "key");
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
            _statement.w();
        }
    }

    @Override
    public List<GenreStatusObject> getPositiveGenres() {
        // Rows with equal counts come back in no guaranteed order.
        final String _sql = "SELECT * FROM genrestatusobject WHERE count > 0 ORDER BY count DESC";
        final z_2 _statement = z_2.h(_sql, 0);
        __db.d();
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = a_2.e(_cursor, "name");
            final int _cursorIndexOfCount = a_2.e(_cursor, "count");
            final int _cursorIndexOfKey = a_2.e(_cursor, "key");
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
            _statement.w();
        }
    }

    @Override
    public List<GenreStatusObject> getTopGenres() {
        // Same filter and order as getPositiveGenres, capped at three rows. For example, counts 9,
        // 5, 5, 2 give 9, 5, 5. If several rows tie for third place, which one is kept is not
        // fixed.
        final String _sql = "SELECT * FROM genrestatusobject WHERE count > 0 ORDER BY count DESC LIMIT 3";
        final z_2 _statement = z_2.h(_sql, 0);
        __db.d();
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = a_2.e(_cursor, "name");
            final int _cursorIndexOfCount = a_2.e(_cursor, "count");
            final int _cursorIndexOfKey = a_2.e(_cursor, "key");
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
            _statement.w();
        }
    }

    @Override
    public void reset() {
        __db.d();
        // The statement is taken before e() and passed back through h() in the finally block. It
        // is therefore returned to __preparedStmtOfReset even when the delete throws.
        final n_2 _stmt = __preparedStmtOfReset.b();
        __db.e();
        try {
            _stmt.N();
            __db.G();
        } finally {
            __db.j();
            __preparedStmtOfReset.h(_stmt);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

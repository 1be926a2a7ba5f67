/*
 * Defines a database holding one table, EAObject, whose only column is an integer primary key
 * named code. The DAO for that table is built lazily, at most once, under a double-checked lock.
 * The method i wraps the caller's config in a callback that creates, drops and checks the schema,
 * then asks config.c to build the helper it returns. No auto migrations or migration specs are
 * declared, and the DAO's required type converters are reported by class.
 */
package knf.kuma.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.EAObjectDao;
import app.dao.EAObjectDaoImpl;

import m1.h_2;
import m1.q_2;
import m1.y_2;

import p1.e_2;

import t1.k_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EADB_Impl extends EADB {
    // Volatile so that a thread taking the unlocked fast path sees a fully constructed DAO, not a
    // partly built one.
    private volatile EAObjectDao _eAObjectDao;

    @Override
    public EAObjectDao getEaObjectDao() {
        if (_eAObjectDao != null) {
            return _eAObjectDao;
        } else {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an EAObjectDaoImpl.
            synchronized(this) {
                if(_eAObjectDao == null) {
                    _eAObjectDao = new EAObjectDaoImpl(this);
                }
                return _eAObjectDao;
            }
        }
    }

    @Override
    protected q_2 h() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both maps are empty, so "EAObject" is the only name passed in.
        return new q_2(this, _shadowTablesMap, _viewTables, "EAObject");
    }

    @Override
    protected k_2 i(final h_2 config) {
        final y_2 _openCallback = new y_2(config, new y_2.b_2(1) {
            @Override
            public void a(final t1.j_2 _db) {
                // The single column is declared INTEGER NOT NULL and primary key, which is the
                // shape g later expects to find.
                _db.L("CREATE TABLE IF NOT EXISTS `EAObject` (`code` INTEGER NOT NULL, PRIMARY KEY(`code`))");
                _db.L("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with the fixed id 42 keeps one row, and it holds the same hash
                // string passed first to y_2 below.
                _db.L("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b00371b79f69da7a9aa6cf954f066e2')");
            }

            @Override
            public void b(final t1.j_2 _db) {
                // Drops the table first, then gives the same handle to b of each entry in h; a
                // null h skips that step.
                _db.L("DROP TABLE IF EXISTS `EAObject`");
                if (EADB_Impl.this.h != null) {
                    int _size = EADB_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        EADB_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void c(final t1.j_2 _db) {
                if (EADB_Impl.this.h != null) {
                    int _size = EADB_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        EADB_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(final t1.j_2 _db) {
                // Stores the handle in a_5 before calling x, and only after both steps are the
                // entries in h notified through c.
                EADB_Impl.this.a_5 = _db;
                EADB_Impl.this.x(_db);
                if (EADB_Impl.this.h != null) {
                    int _size = EADB_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        EADB_Impl.this.h.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(final t1.j_2 _db) {
            }

            @Override
            public void f(final t1.j_2 _db) {
                // The handle is passed on to p1.b_2.b without further work.
                p1.b_2.b(_db);
            }

            @Override
            public y_2.c_2 g(final t1.j_2 _db) {
                final HashMap<String, e_2.a_2> _columnsEAObject = new HashMap<String, e_2.a_2>(1);
                _columnsEAObject.put("code", new e_2.a_2("code", "INTEGER", true, 1, null, 1));
                final HashSet<e_2.c_2> _foreignKeysEAObject = new HashSet<e_2.c_2>(0);
                final HashSet<e_2.e_3> _indicesEAObject = new HashSet<e_2.e_3>(0);
                final e_2 _infoEAObject = new e_2("EAObject", _columnsEAObject, _foreignKeysEAObject, _indicesEAObject);
                // On a mismatch, the result is false and carries both the expected and the found
                // table text, so the difference can be read from the message.
                final e_2 _existingEAObject = e_2.a(_db, "EAObject");
                if (!_infoEAObject.equals(_existingEAObject)) {
                    return new y_2.c_2(false, "EAObject(knf.kuma.pojos.EAObject).\n"
                            + " Expected:\n" + _infoEAObject + "\n"
                            + " Found:\n" + _existingEAObject);
                }
                return new y_2.c_2(true, null);
            }
        }, "6b00371b79f69da7a9aa6cf954f066e2", "0c837537434289bdeb34b0c7471b619e");
        // The builder takes config.a and config.b plus the callback, and config.c turns the built
        // config into the helper.
        final k_2.b_2 _sqliteConfig = k_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
        final k_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<n1.b_2> k(
            final Map<Class<? extends n1.a_2>, n1.a_2> autoMigrationSpecs) {
        // The list is always empty, whatever specs the map holds.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends n1.a_2>> q() {
        final HashSet<Class<? extends n1.a_2>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> r() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Only EAObjectDao has an entry, listing whatever converters EAObjectDaoImpl reports.
        _typeConvertersMap.put(EAObjectDao.class, EAObjectDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}

/*
 * Gives an observable list of SeeingObject rows sorted by title. getAll acquires one query and
 * hands a callable to Room's invalidation tracker, which reruns it and emits a new list after each
 * change to seeingobject; the query is released only when that callable is finalized.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import knf.kuma.pojos.SeeingObject;

public final class SeeingDaoImpl implements SeeingDao {
    private final RoomDatabase __db;

    public SeeingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Every followed anime by title, queried again after each write to seeingobject.
     */
    @Override
    public LiveData<List<SeeingObject>> getAll() {
        // Acquired once and reused by every rerun of call, so it is not released after a read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM seeingobject ORDER BY title", 0);
        // The false argument means reads run outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"seeingobject"}, false, new Callable<List<SeeingObject>>() {
            @Override
            public List<SeeingObject> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so their order in SELECT * does not matter; a
                    // missing column throws.
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    // An empty table yields an empty list, never null.
                    final List<SeeingObject> _result = new ArrayList<SeeingObject>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SeeingObject _item = new SeeingObject();
                        _item.key = _cursor.getInt(_cursorIndexOfKey);
                        // String columns are read with no isNull check; getString returns null for
                        // a NULL column.
                        _item.img = _cursor.getString(_cursorIndexOfImg);
                        _item.link = _cursor.getString(_cursorIndexOfLink);
                        _item.aid = _cursor.getString(_cursorIndexOfAid);
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.chapter = _cursor.getString(_cursorIndexOfChapter);
                        // key and state use getInt, so a NULL in either reads as 0.
                        _item.state = _cursor.getInt(_cursorIndexOfState);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run, even when a lookup or read throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

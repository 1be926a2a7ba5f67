/*
 * Saves and looks up a PlayerState (title and playback position) in a single table through
 * PlayerState's getters and setters. insert writes with INSERT OR REPLACE inside its own
 * transaction. findByTitle maps only the first row that exactly matches the title and returns null
 * when none does.
 */
package app.dao;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import player.PlayerState;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class PlayerStateDaoImpl implements PlayerStateDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PlayerState> __insertionAdapterOfPlayerState;

    public PlayerStateDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlayerState = new EntityInsertionAdapter<PlayerState>(__db) {
            @Override
            public String createQuery() {
                // A new row that conflicts with an existing one on a unique column replaces it, so
                // saving again overwrites the earlier position instead of failing.
                return "INSERT OR REPLACE INTO `PlayerState` (`title`,`position`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlayerState value) {
                // A null title is bound as SQL NULL. Otherwise the string from getTitle() is
                // bound.
                if (value.getTitle() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTitle());
                }
                stmt.bindLong(2, value.getPosition());
            }
        };
    }

    @Override
    public PlayerState findByTitle(final String title) {
        // Uses = rather than the LIKE of GenreStatusDaoImpl, so matching is exact and
        // case-sensitive. A null title never satisfies title = NULL, so it returns null.
        final String _sql = "SELECT * FROM playerstate WHERE title = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final PlayerState _result;
            // No matching row leaves the result null.
            if(_cursor.moveToFirst()) {
                _result = new PlayerState();
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final long _tmpPosition;
                // Position is read as a long, matching bindLong in insert, so values beyond the
                // int range come back whole.
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(PlayerState playerState) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPlayerState.insert(playerState);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

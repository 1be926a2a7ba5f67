package app.dao;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

import m1.k_2;
import m1.w_2;
import m1.z_2;
import p1.a_2;
import p1.b_2;
import player.PlayerState;
import t1.n_2;

/**
 * DAO for PlayerState rows, which are looked up by title and carry a position read as a long.
 */
@SuppressWarnings("unchecked")
public final class PlayerStateDaoImpl implements PlayerStateDao {
    private final w_2 __db;

    private final k_2<PlayerState> __insertionAdapterOfPlayerState;

    public PlayerStateDaoImpl(w_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlayerState = new k_2<PlayerState>(__db) {
            @Override
            public String e() {
                // A row that collides on a unique key is replaced. Saving the same title again
                // therefore updates its stored position.
                return "INSERT OR REPLACE INTO `PlayerState` (`title`,`position`) VALUES (?,?)";
            }

            @Override
            public void i(n_2 stmt, PlayerState value) {
                if (value.getTitle() == null) {
                    stmt.e2(1);
                } else {
                    stmt.c1(1, value.getTitle());
                }
                stmt.y1(2, value.getPosition());
            }
        };
    }

    @Override
    public PlayerState findByTitle(final String v) {
        // Exact match with =. A null title binds NULL, which = never matches, so the result is
        // null, just as for an unknown title.
        final String _sql = "SELECT * FROM playerstate WHERE title = ?";
        final z_2 _statement = z_2.h(_sql, 1);
        int _argIndex = 1;
        if (v == null) {
            _statement.e2(_argIndex);
        } else {
            _statement.c1(_argIndex, v);
        }
        __db.d();
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTitle = a_2.e(_cursor, "title");
            final int _cursorIndexOfPosition = a_2.e(_cursor, "position");
            final PlayerState _result;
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
                // getLong keeps the full range of the stored position; getInt would cut off values
                // above the int range.
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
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
    public void insert(PlayerState playerState) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfPlayerState.k(playerState);
            __db.G();
        } finally {
            __db.j();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Implements FavoriteDao with no queries; it keeps nothing from the database and needs no type
 * converters.
 */
package dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class FavoriteDaoImpl implements FavoriteDao {
    public FavoriteDaoImpl(RoomDatabase __db) {
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Implements AnimeDao with no queries; it keeps nothing from the database and needs no type
 * converters.
 */
package dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class AnimeDaoImpl implements AnimeDao {
    public AnimeDaoImpl(RoomDatabase __db) {
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

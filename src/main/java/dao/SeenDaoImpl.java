/*
 * Empty SeenDao implementation: the constructor keeps no database and no type converters are
 * required.
 */
package dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class SeenDaoImpl implements SeenDao {
    public SeenDaoImpl(RoomDatabase __db) {
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

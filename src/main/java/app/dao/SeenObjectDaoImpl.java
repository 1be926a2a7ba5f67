/*
 * Implements SeenObjectDao without queries: the constructor keeps nothing from the database, and
 * the class requires no type converters.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class SeenObjectDaoImpl implements SeenObjectDao {
    public SeenObjectDaoImpl(RoomDatabase __db) {
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

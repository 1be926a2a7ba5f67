/*
 * An empty AchievementDao; its constructor takes a RoomDatabase and keeps nothing, and it requires
 * no type converters.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class AchievementDaoImpl implements AchievementDao {
    public AchievementDaoImpl(RoomDatabase __db) {
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Empty RecordDao implementation: the constructor keeps no database and no type converters are
 * required.
 */
package dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class RecordDaoImpl implements RecordDao {
    public RecordDaoImpl(RoomDatabase __db) {
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

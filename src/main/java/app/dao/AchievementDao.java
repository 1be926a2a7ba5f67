package app.dao;

/**
 * DAO of the Achievement table. CacheDB hands it out; the tree holds no queries for it.
 */
public interface AchievementDao {
}

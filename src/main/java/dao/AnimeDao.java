package dao;

/**
 * DAO of the AnimeObject table. CacheDB hands it out; the tree holds no queries for it.
 */
public interface AnimeDao {
}

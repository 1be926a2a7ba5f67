package dao;

/**
 * DAO of the FavoriteObject table. CacheDB hands it out; the tree holds no queries for it.
 */
public interface FavoriteDao {
}

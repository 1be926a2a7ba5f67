package dao;

/**
 * DAO of the SeenObject table. CacheDB hands it out; the tree holds no queries for it.
 */
public interface SeenDao {
}

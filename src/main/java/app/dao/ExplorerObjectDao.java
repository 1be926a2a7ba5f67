package app.dao;

/**
 * DAO of the ExplorerObject table. CacheDB hands it out; the tree holds no queries for it.
 */
public interface ExplorerObjectDao {
}

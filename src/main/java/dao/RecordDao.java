package dao;

/**
 * DAO of the RecordObject table. CacheDB hands it out; the tree holds no queries for it.
 */
public interface RecordDao {
}

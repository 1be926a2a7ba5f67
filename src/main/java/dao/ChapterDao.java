package dao;

/**
 * DAO of the AnimeChapter table. CacheDB hands it out; the tree holds no queries for it.
 */
public interface ChapterDao {
}

/*
 * Holds one shared CacheDB instance, created once when the class loads.
 */
package knf.kuma.database;

public class CacheDatabaseHolder {
    public static CacheDB cacheDb = CacheDB.Companion.getInstance();
}

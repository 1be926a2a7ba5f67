/*
 * Builds and opens the app's SQLite cache database through Room. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates fifteen tables, drops them on a destructive migration, and
 * checks each live table's columns and indices against a fixed expectation after migrating.
 * Opening stores the database handle and starts the invalidation tracker, which watches the same
 * fifteen tables so query observers hear of row changes. Each DAO getter hands out one lazily
 * built instance, published through a volatile field and a lock on this object. clearAllTables
 * empties every table in one transaction, then checkpoints the log and vacuums the file.
 */
package knf.kuma.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.AchievementDao;
import app.dao.AchievementDaoImpl;
import dao.AnimeDao;
import dao.AnimeDaoImpl;
import dao.ChapterDao;
import dao.ChapterDaoImpl;
import app.dao.DownloadDao;
import app.dao.ExplorerObjectDao;
import app.dao.ExplorerObjectDaoImpl;
import dao.FavoriteDao;
import dao.FavoriteDaoImpl;
import app.dao.GenreStatusDao;
import app.dao.GenreStatusDaoImpl;
import app.dao.PlayerStateDao;
import app.dao.PlayerStateDaoImpl;
import app.dao.QueueDao;
import app.dao.QueueDaoImpl;
import dao.RecentDao;
import dao.RecentDaoImpl;
import dao.RecentModelDao;
import dao.RecentModelDaoImpl;
import dao.RecordDao;
import dao.RecordDaoImpl;
import dao.SeeingDao;
import dao.SeeingDaoImpl;
import dao.SeenDao;
import dao.SeenDaoImpl;
import app.dao.SeenObjectDao;
import app.dao.SeenObjectDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Concrete database behind CacheDB: it answers every abstract DAO getter and schema hook of the
 * parent, and each DAO it builds receives this object as its database.
 */
@SuppressWarnings("unchecked")
public final class CacheDB_Impl extends CacheDB {
  /**
   * Each DAO field is volatile so that a getter's unlocked null check sees a fully constructed
   * instance published by another thread. The field stays null until its getter first runs.
   */
  private volatile RecentDao _recentDao;

  private volatile RecentModelDao _recentModelDao;

  private volatile PlayerStateDao _playerStateDao;

  private volatile AchievementDao _achievementDao;

  private volatile AnimeDao _animeDao;

  private volatile ChapterDao _chapterDao;

  private volatile SeenObjectDao _seenObjectDao;

  private volatile SeenDao _seenDao;

  private volatile DownloadDao _downloadDao;

  private volatile ExplorerObjectDao _explorerObjectDao;

  private volatile RecordDao _recordDao;

  private volatile SeeingDao _seeingDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile GenreStatusDao _genreStatusDao;

  private volatile QueueDao _queueDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 20 is handed to the delegate as the schema version; the open helper compares it with
    // the version stored in the file to choose between creating, migrating or simply opening, and
    // calls the methods below accordingly.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs when the file is new and again after dropAllTables during a destructive migration.
        // IF NOT EXISTS turns a statement into a no-op when its table is already present. Columns
        // written without NOT NULL accept null values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentObject` (`key` INTEGER NOT NULL, `aid` TEXT, `eid` TEXT, `name` TEXT, `chapter` TEXT, `url` TEXT, `img` TEXT, PRIMARY KEY(`key`))");
        // Every RecentModel column is NOT NULL, so SQLite rejects an insert whose name, chapter,
        // chapterUrl or img is null with a constraint error rather than storing it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentModel` (`key` INTEGER NOT NULL, `aid` TEXT NOT NULL, `name` TEXT NOT NULL, `chapter` TEXT NOT NULL, `chapterUrl` TEXT NOT NULL, `img` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // PlayerState is keyed by the text title, so one row exists per title and a second insert
        // with the same title conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayerState` (`title` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`title`))");
        // Among all the tables only AnimeObject gets a secondary index, created in the next
        // statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AnimeObject` (`key` INTEGER NOT NULL, `link` TEXT, `sid` TEXT, `name` TEXT, `fileName` TEXT, `type` TEXT, `state` TEXT, `day` INTEGER, `chapters` TEXT, `aid` TEXT, `web_name` TEXT, `img` TEXT, `description` TEXT, `web_type` TEXT, `web_state` TEXT, `followers` TEXT, `rate_stars` TEXT, `rate_count` TEXT, `emisionDay` INTEGER, `genres` TEXT, `related` TEXT, PRIMARY KEY(`key`))");
        // The unique index spans six columns, so a row repeating all six values of an existing row
        // is rejected, or replaces it under a REPLACE conflict strategy. SQLite treats nulls as
        // distinct in unique indexes, so two rows that agree in five columns but both have a null
        // fileName are both kept.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AnimeObject_name_link_aid_type_state_fileName` ON `AnimeObject` (`name`, `link`, `aid`, `type`, `state`, `fileName`)");
        // Every FavoriteObject column but key is nullable, so the primary key is the table's only
        // uniqueness rule; two favorites may share an aid if their keys differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteObject` (`key` INTEGER NOT NULL, `aid` TEXT, `name` TEXT, `img` TEXT, `type` TEXT, `link` TEXT, `category` TEXT, PRIMARY KEY(`key`))");
        // AnimeChapter has no index besides its primary key, so a lookup by aid or eid scans the
        // whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AnimeChapter` (`key` INTEGER NOT NULL, `number` TEXT, `eid` TEXT, `link` TEXT, `name` TEXT, `aid` TEXT, PRIMARY KEY(`key`))");
        // SeenObject is keyed by the text eid rather than an integer key, and all three of its
        // columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SeenObject` (`eid` TEXT NOT NULL, `aid` TEXT NOT NULL, `number` TEXT NOT NULL, PRIMARY KEY(`eid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationObj` (`key` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Only DownloadObject uses AUTOINCREMENT, so SQLite records its highest key in
        // sqlite_sequence and never reuses one; with keys 1 to 5 present and row 5 deleted, the
        // next insert still gets 6.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadObject` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eid` TEXT, `file` TEXT, `link` TEXT, `name` TEXT, `chapter` TEXT, `did` TEXT, `eta` TEXT, `speed` TEXT, `server` TEXT, `headers` TEXT, `progress` INTEGER NOT NULL, `d_bytes` INTEGER NOT NULL, `t_bytes` INTEGER NOT NULL, `time` INTEGER NOT NULL, `canResume` INTEGER NOT NULL, `state` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecordObject` (`key` INTEGER NOT NULL, `name` TEXT, `chapter` TEXT, `aid` TEXT, `eid` TEXT, `date` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SeeingObject` (`key` INTEGER NOT NULL, `img` TEXT, `link` TEXT, `aid` TEXT, `title` TEXT, `chapter` TEXT, `state` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExplorerObject` (`key` INTEGER NOT NULL, `img` TEXT, `link` TEXT, `fileName` TEXT, `name` TEXT, `aid` TEXT, `count` INTEGER NOT NULL, `path` TEXT, `chapters` TEXT, PRIMARY KEY(`key`))");
        // GenreStatusObject declares key last, yet key remains its single primary key; the
        // position of a column in the list does not affect the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GenreStatusObject` (`name` TEXT, `count` INTEGER NOT NULL, `key` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // QueueObject is keyed by id. Its key column is an ordinary nullable INTEGER outside the
        // primary key, so several queue rows may share a key value or have none.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QueueObject` (`id` INTEGER NOT NULL, `isFile` INTEGER NOT NULL, `uri` TEXT, `time` INTEGER NOT NULL, `key` INTEGER, `number` TEXT, `eid` TEXT, `link` TEXT, `name` TEXT, `aid` TEXT, PRIMARY KEY(`id`))");
        // group is quoted because GROUP is an SQL keyword; without the backticks this statement
        // would fail to parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Achievement` (`key` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `points` INTEGER NOT NULL, `isSecret` INTEGER NOT NULL, `group` TEXT, `time` INTEGER NOT NULL, `count` INTEGER NOT NULL, `goal` INTEGER NOT NULL, `isUnlocked` INTEGER NOT NULL, `isRevealed` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // room_master_table holds the schema's identity hash. On later opens the helper reads it
        // back and compares it with the hash passed to RoomOpenHelper below, so a file holding a
        // different hash is refused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at the fixed id and overwrites any earlier hash,
        // which is why dropAllTables can leave this table in place.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '110b796e0356433eb4d48c1e3b6029d4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called for a destructive migration. Every table is dropped before any callback hears
        // onDestructiveMigration, and createAllTables then rebuilds them empty, so all cached rows
        // are lost. room_master_table is not dropped here; its hash is overwritten when the tables
        // are recreated.
        _db.execSQL("DROP TABLE IF EXISTS `RecentObject`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentModel`");
        _db.execSQL("DROP TABLE IF EXISTS `PlayerState`");
        _db.execSQL("DROP TABLE IF EXISTS `AnimeObject`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteObject`");
        _db.execSQL("DROP TABLE IF EXISTS `AnimeChapter`");
        _db.execSQL("DROP TABLE IF EXISTS `SeenObject`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationObj`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadObject`");
        _db.execSQL("DROP TABLE IF EXISTS `RecordObject`");
        _db.execSQL("DROP TABLE IF EXISTS `SeeingObject`");
        _db.execSQL("DROP TABLE IF EXISTS `ExplorerObject`");
        _db.execSQL("DROP TABLE IF EXISTS `GenreStatusObject`");
        _db.execSQL("DROP TABLE IF EXISTS `QueueObject`");
        _db.execSQL("DROP TABLE IF EXISTS `Achievement`");
        // mCallbacks may be null when no callbacks were registered; when present, the index loop
        // walks them in registration order, here and in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file, so registered callbacks see the empty tables
        // and can seed them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker starts, and both happen before user callbacks, so a
        // callback that queries through this database finds the handle assigned and change
        // tracking in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After migrations run, FTS content-sync triggers left in the file are dropped so they
        // cannot fire against tables the migration changed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Called after migrations. For each table it builds the expected TableInfo, reads the live
        // one and returns at the first mismatch, so only the first broken table is reported. In
        // each Column, true means NOT NULL and the following number is the column's place in the
        // primary key, 0 meaning outside it. For example, key is INTEGER, NOT NULL and primary-key
        // position 1. Each map's initial capacity equals the table's column count, 7 here.
        final HashMap<String, TableInfo.Column> _columnsRecentObject = new HashMap<String, TableInfo.Column>(7);
        _columnsRecentObject.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        _columnsRecentObject.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, 1));
        _columnsRecentObject.put("eid", new TableInfo.Column("eid", "TEXT", false, 0, null, 1));
        _columnsRecentObject.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsRecentObject.put("chapter", new TableInfo.Column("chapter", "TEXT", false, 0, null, 1));
        _columnsRecentObject.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsRecentObject.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentObject = new TableInfo("RecentObject", _columnsRecentObject, _foreignKeysRecentObject, _indicesRecentObject);
        // TableInfo.read describes the table as found in the file; a missing table yields no
        // columns, which then fails the comparison below.
        final TableInfo _existingRecentObject = TableInfo.read(_db, "RecentObject");
        // A difference in any column's type, nullability or primary-key position makes the two
        // descriptions unequal, even when every column name matches.
        if (! _infoRecentObject.equals(_existingRecentObject)) {
          // The message names the table and its entity class, followed by the expected and found
          // descriptions, which is what surfaces when a migration leaves this table wrong.
          return new RoomOpenHelper.ValidationResult(false, "RecentObject(knf.kuma.pojos.RecentObject).\n"
                  + " Expected:\n" + _infoRecentObject + "\n"
                  + " Found:\n" + _existingRecentObject);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentModel = new HashMap<String, TableInfo.Column>(6);
        _columnsRecentModel.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        // true on every RecentModel column matches the NOT NULL in its CREATE statement, so a
        // migration that recreates any of them as nullable fails here.
        _columnsRecentModel.put("aid", new TableInfo.Column("aid", "TEXT", true, 0, null, 1));
        _columnsRecentModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRecentModel.put("chapter", new TableInfo.Column("chapter", "TEXT", true, 0, null, 1));
        _columnsRecentModel.put("chapterUrl", new TableInfo.Column("chapterUrl", "TEXT", true, 0, null, 1));
        _columnsRecentModel.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentModel = new TableInfo("RecentModel", _columnsRecentModel, _foreignKeysRecentModel, _indicesRecentModel);
        final TableInfo _existingRecentModel = TableInfo.read(_db, "RecentModel");
        if (! _infoRecentModel.equals(_existingRecentModel)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentModel(knf.kuma.recents.RecentModel).\n"
                  + " Expected:\n" + _infoRecentModel + "\n"
                  + " Found:\n" + _existingRecentModel);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayerState = new HashMap<String, TableInfo.Column>(2);
        // title carries primary-key position 1 while position carries 0, so a migration must keep
        // title as the sole key column of PlayerState.
        _columnsPlayerState.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, 1));
        _columnsPlayerState.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayerState = new TableInfo("PlayerState", _columnsPlayerState, _foreignKeysPlayerState, _indicesPlayerState);
        final TableInfo _existingPlayerState = TableInfo.read(_db, "PlayerState");
        if (! _infoPlayerState.equals(_existingPlayerState)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayerState(knf.kuma.player.PlayerState).\n"
                  + " Expected:\n" + _infoPlayerState + "\n"
                  + " Found:\n" + _existingPlayerState);
        }
        // Twenty-one columns are expected; only key is NOT NULL, and day and emisionDay are the
        // only other INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsAnimeObject = new HashMap<String, TableInfo.Column>(21);
        _columnsAnimeObject.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        _columnsAnimeObject.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("sid", new TableInfo.Column("sid", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("day", new TableInfo.Column("day", "INTEGER", false, 0, null, 1));
        _columnsAnimeObject.put("chapters", new TableInfo.Column("chapters", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("web_name", new TableInfo.Column("web_name", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("web_type", new TableInfo.Column("web_type", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("web_state", new TableInfo.Column("web_state", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("followers", new TableInfo.Column("followers", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("rate_stars", new TableInfo.Column("rate_stars", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("rate_count", new TableInfo.Column("rate_count", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("emisionDay", new TableInfo.Column("emisionDay", "INTEGER", false, 0, null, 1));
        _columnsAnimeObject.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
        _columnsAnimeObject.put("related", new TableInfo.Column("related", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnimeObject = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1 because exactly one index is expected on AnimeObject.
        final HashSet<TableInfo.Index> _indicesAnimeObject = new HashSet<TableInfo.Index>(1);
        // The index is expected to be unique, over these six columns in this order, each
        // ascending. A migrated file lacking it, or with the columns in another order, fails
        // validation even when every column matches.
        _indicesAnimeObject.add(new TableInfo.Index("index_AnimeObject_name_link_aid_type_state_fileName", true, Arrays.asList("name","link","aid","type","state","fileName"), Arrays.asList("ASC","ASC","ASC","ASC","ASC","ASC")));
        final TableInfo _infoAnimeObject = new TableInfo("AnimeObject", _columnsAnimeObject, _foreignKeysAnimeObject, _indicesAnimeObject);
        final TableInfo _existingAnimeObject = TableInfo.read(_db, "AnimeObject");
        if (! _infoAnimeObject.equals(_existingAnimeObject)) {
          return new RoomOpenHelper.ValidationResult(false, "AnimeObject(knf.kuma.pojos.AnimeObject).\n"
                  + " Expected:\n" + _infoAnimeObject + "\n"
                  + " Found:\n" + _existingAnimeObject);
        }
        // FavoriteObject expects seven columns with only key NOT NULL, mirroring its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsFavoriteObject = new HashMap<String, TableInfo.Column>(7);
        _columnsFavoriteObject.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        _columnsFavoriteObject.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, 1));
        _columnsFavoriteObject.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFavoriteObject.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, 1));
        _columnsFavoriteObject.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsFavoriteObject.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsFavoriteObject.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteObject = new TableInfo("FavoriteObject", _columnsFavoriteObject, _foreignKeysFavoriteObject, _indicesFavoriteObject);
        final TableInfo _existingFavoriteObject = TableInfo.read(_db, "FavoriteObject");
        if (! _infoFavoriteObject.equals(_existingFavoriteObject)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteObject(knf.kuma.pojos.FavoriteObject).\n"
                  + " Expected:\n" + _infoFavoriteObject + "\n"
                  + " Found:\n" + _existingFavoriteObject);
        }
        // AnimeChapter expects six columns with only key NOT NULL and no index, so adding an index
        // in a migration would make validation fail.
        final HashMap<String, TableInfo.Column> _columnsAnimeChapter = new HashMap<String, TableInfo.Column>(6);
        _columnsAnimeChapter.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        _columnsAnimeChapter.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
        _columnsAnimeChapter.put("eid", new TableInfo.Column("eid", "TEXT", false, 0, null, 1));
        _columnsAnimeChapter.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsAnimeChapter.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsAnimeChapter.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnimeChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnimeChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnimeChapter = new TableInfo("AnimeChapter", _columnsAnimeChapter, _foreignKeysAnimeChapter, _indicesAnimeChapter);
        final TableInfo _existingAnimeChapter = TableInfo.read(_db, "AnimeChapter");
        if (! _infoAnimeChapter.equals(_existingAnimeChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "AnimeChapter(knf.kuma.pojos.AnimeObject.WebInfo.AnimeChapter).\n"
                  + " Expected:\n" + _infoAnimeChapter + "\n"
                  + " Found:\n" + _existingAnimeChapter);
        }
        final HashMap<String, TableInfo.Column> _columnsSeenObject = new HashMap<String, TableInfo.Column>(3);
        // Here the primary key is the text eid at position 1, and aid and number are also NOT
        // NULL.
        _columnsSeenObject.put("eid", new TableInfo.Column("eid", "TEXT", true, 1, null, 1));
        _columnsSeenObject.put("aid", new TableInfo.Column("aid", "TEXT", true, 0, null, 1));
        _columnsSeenObject.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeenObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeenObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeenObject = new TableInfo("SeenObject", _columnsSeenObject, _foreignKeysSeenObject, _indicesSeenObject);
        final TableInfo _existingSeenObject = TableInfo.read(_db, "SeenObject");
        if (! _infoSeenObject.equals(_existingSeenObject)) {
          return new RoomOpenHelper.ValidationResult(false, "SeenObject(knf.kuma.pojos.SeenObject).\n"
                  + " Expected:\n" + _infoSeenObject + "\n"
                  + " Found:\n" + _existingSeenObject);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationObj = new HashMap<String, TableInfo.Column>(2);
        // Both NotificationObj columns are INTEGER NOT NULL, with key at primary-key position 1.
        _columnsNotificationObj.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        _columnsNotificationObj.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationObj = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationObj = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationObj = new TableInfo("NotificationObj", _columnsNotificationObj, _foreignKeysNotificationObj, _indicesNotificationObj);
        final TableInfo _existingNotificationObj = TableInfo.read(_db, "NotificationObj");
        if (! _infoNotificationObj.equals(_existingNotificationObj)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationObj(knf.kuma.pojos.NotificationObj).\n"
                  + " Expected:\n" + _infoNotificationObj + "\n"
                  + " Found:\n" + _existingNotificationObj);
        }
        // key is expected as an INTEGER at primary-key position 1, like the other tables. The
        // AUTOINCREMENT in the CREATE statement is not among the properties compared here.
        final HashMap<String, TableInfo.Column> _columnsDownloadObject = new HashMap<String, TableInfo.Column>(17);
        _columnsDownloadObject.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        _columnsDownloadObject.put("eid", new TableInfo.Column("eid", "TEXT", false, 0, null, 1));
        _columnsDownloadObject.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, 1));
        _columnsDownloadObject.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsDownloadObject.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDownloadObject.put("chapter", new TableInfo.Column("chapter", "TEXT", false, 0, null, 1));
        _columnsDownloadObject.put("did", new TableInfo.Column("did", "TEXT", false, 0, null, 1));
        _columnsDownloadObject.put("eta", new TableInfo.Column("eta", "TEXT", false, 0, null, 1));
        _columnsDownloadObject.put("speed", new TableInfo.Column("speed", "TEXT", false, 0, null, 1));
        _columnsDownloadObject.put("server", new TableInfo.Column("server", "TEXT", false, 0, null, 1));
        _columnsDownloadObject.put("headers", new TableInfo.Column("headers", "TEXT", false, 0, null, 1));
        // progress, d_bytes, t_bytes, time, canResume and state are the six NOT NULL columns
        // besides key; an older file storing any of them as nullable fails this check.
        _columnsDownloadObject.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsDownloadObject.put("d_bytes", new TableInfo.Column("d_bytes", "INTEGER", true, 0, null, 1));
        _columnsDownloadObject.put("t_bytes", new TableInfo.Column("t_bytes", "INTEGER", true, 0, null, 1));
        _columnsDownloadObject.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsDownloadObject.put("canResume", new TableInfo.Column("canResume", "INTEGER", true, 0, null, 1));
        _columnsDownloadObject.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadObject = new TableInfo("DownloadObject", _columnsDownloadObject, _foreignKeysDownloadObject, _indicesDownloadObject);
        final TableInfo _existingDownloadObject = TableInfo.read(_db, "DownloadObject");
        if (! _infoDownloadObject.equals(_existingDownloadObject)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadObject(knf.kuma.pojos.DownloadObject).\n"
                  + " Expected:\n" + _infoDownloadObject + "\n"
                  + " Found:\n" + _existingDownloadObject);
        }
        final HashMap<String, TableInfo.Column> _columnsRecordObject = new HashMap<String, TableInfo.Column>(6);
        _columnsRecordObject.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        _columnsRecordObject.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsRecordObject.put("chapter", new TableInfo.Column("chapter", "TEXT", false, 0, null, 1));
        _columnsRecordObject.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, 1));
        _columnsRecordObject.put("eid", new TableInfo.Column("eid", "TEXT", false, 0, null, 1));
        // date is the only NOT NULL column in RecordObject apart from key.
        _columnsRecordObject.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordObject = new TableInfo("RecordObject", _columnsRecordObject, _foreignKeysRecordObject, _indicesRecordObject);
        final TableInfo _existingRecordObject = TableInfo.read(_db, "RecordObject");
        if (! _infoRecordObject.equals(_existingRecordObject)) {
          return new RoomOpenHelper.ValidationResult(false, "RecordObject(knf.kuma.pojos.RecordObject).\n"
                  + " Expected:\n" + _infoRecordObject + "\n"
                  + " Found:\n" + _existingRecordObject);
        }
        final HashMap<String, TableInfo.Column> _columnsSeeingObject = new HashMap<String, TableInfo.Column>(7);
        _columnsSeeingObject.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        _columnsSeeingObject.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, 1));
        _columnsSeeingObject.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsSeeingObject.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, 1));
        _columnsSeeingObject.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSeeingObject.put("chapter", new TableInfo.Column("chapter", "TEXT", false, 0, null, 1));
        // state is NOT NULL while every text column of SeeingObject is nullable.
        _columnsSeeingObject.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeeingObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeeingObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeeingObject = new TableInfo("SeeingObject", _columnsSeeingObject, _foreignKeysSeeingObject, _indicesSeeingObject);
        final TableInfo _existingSeeingObject = TableInfo.read(_db, "SeeingObject");
        if (! _infoSeeingObject.equals(_existingSeeingObject)) {
          return new RoomOpenHelper.ValidationResult(false, "SeeingObject(knf.kuma.pojos.SeeingObject).\n"
                  + " Expected:\n" + _infoSeeingObject + "\n"
                  + " Found:\n" + _existingSeeingObject);
        }
        final HashMap<String, TableInfo.Column> _columnsExplorerObject = new HashMap<String, TableInfo.Column>(9);
        _columnsExplorerObject.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        _columnsExplorerObject.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, 1));
        _columnsExplorerObject.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsExplorerObject.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsExplorerObject.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsExplorerObject.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, 1));
        // count is NOT NULL, while path and chapters are nullable text.
        _columnsExplorerObject.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsExplorerObject.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsExplorerObject.put("chapters", new TableInfo.Column("chapters", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExplorerObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExplorerObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExplorerObject = new TableInfo("ExplorerObject", _columnsExplorerObject, _foreignKeysExplorerObject, _indicesExplorerObject);
        final TableInfo _existingExplorerObject = TableInfo.read(_db, "ExplorerObject");
        if (! _infoExplorerObject.equals(_existingExplorerObject)) {
          return new RoomOpenHelper.ValidationResult(false, "ExplorerObject(knf.kuma.pojos.ExplorerObject).\n"
                  + " Expected:\n" + _infoExplorerObject + "\n"
                  + " Found:\n" + _existingExplorerObject);
        }
        final HashMap<String, TableInfo.Column> _columnsGenreStatusObject = new HashMap<String, TableInfo.Column>(3);
        // The map is filled in a different order than the CREATE statement lists the columns, but
        // a HashMap has no order, so only each column's properties are compared.
        _columnsGenreStatusObject.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsGenreStatusObject.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsGenreStatusObject.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenreStatusObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenreStatusObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenreStatusObject = new TableInfo("GenreStatusObject", _columnsGenreStatusObject, _foreignKeysGenreStatusObject, _indicesGenreStatusObject);
        final TableInfo _existingGenreStatusObject = TableInfo.read(_db, "GenreStatusObject");
        if (! _infoGenreStatusObject.equals(_existingGenreStatusObject)) {
          return new RoomOpenHelper.ValidationResult(false, "GenreStatusObject(knf.kuma.pojos.GenreStatusObject).\n"
                  + " Expected:\n" + _infoGenreStatusObject + "\n"
                  + " Found:\n" + _existingGenreStatusObject);
        }
        final HashMap<String, TableInfo.Column> _columnsQueueObject = new HashMap<String, TableInfo.Column>(10);
        // id is the primary key; key further down is nullable and at position 0, matching its
        // plain INTEGER declaration.
        _columnsQueueObject.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQueueObject.put("isFile", new TableInfo.Column("isFile", "INTEGER", true, 0, null, 1));
        _columnsQueueObject.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
        _columnsQueueObject.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsQueueObject.put("key", new TableInfo.Column("key", "INTEGER", false, 0, null, 1));
        _columnsQueueObject.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
        _columnsQueueObject.put("eid", new TableInfo.Column("eid", "TEXT", false, 0, null, 1));
        _columnsQueueObject.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsQueueObject.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsQueueObject.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQueueObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQueueObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQueueObject = new TableInfo("QueueObject", _columnsQueueObject, _foreignKeysQueueObject, _indicesQueueObject);
        final TableInfo _existingQueueObject = TableInfo.read(_db, "QueueObject");
        if (! _infoQueueObject.equals(_existingQueueObject)) {
          return new RoomOpenHelper.ValidationResult(false, "QueueObject(knf.kuma.pojos.QueueObject).\n"
                  + " Expected:\n" + _infoQueueObject + "\n"
                  + " Found:\n" + _existingQueueObject);
        }
        final HashMap<String, TableInfo.Column> _columnsAchievement = new HashMap<String, TableInfo.Column>(11);
        _columnsAchievement.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        _columnsAchievement.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAchievement.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsAchievement.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, 1));
        _columnsAchievement.put("isSecret", new TableInfo.Column("isSecret", "INTEGER", true, 0, null, 1));
        // group is the only nullable column in Achievement; the other ten are NOT NULL.
        _columnsAchievement.put("group", new TableInfo.Column("group", "TEXT", false, 0, null, 1));
        _columnsAchievement.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsAchievement.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsAchievement.put("goal", new TableInfo.Column("goal", "INTEGER", true, 0, null, 1));
        _columnsAchievement.put("isUnlocked", new TableInfo.Column("isUnlocked", "INTEGER", true, 0, null, 1));
        _columnsAchievement.put("isRevealed", new TableInfo.Column("isRevealed", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAchievement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAchievement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAchievement = new TableInfo("Achievement", _columnsAchievement, _foreignKeysAchievement, _indicesAchievement);
        final TableInfo _existingAchievement = TableInfo.read(_db, "Achievement");
        if (! _infoAchievement.equals(_existingAchievement)) {
          return new RoomOpenHelper.ValidationResult(false, "Achievement(knf.kuma.pojos.Achievement).\n"
                  + " Expected:\n" + _infoAchievement + "\n"
                  + " Found:\n" + _existingAchievement);
        }
        // Reached only when all fifteen tables matched, which lets the open go on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "110b796e0356433eb4d48c1e3b6029d4", "e945005c00af528041d8faa57ae0c7cd");
    // The configured database name and the callback above go into the helper's configuration. The
    // factory from the builder's configuration decides which SQLite open-helper implementation
    // backs it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty. The tracker only knows the
    // fifteen names listed, so they must match the tables created above for observers of each
    // table to be notified.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentObject","RecentModel","PlayerState","AnimeObject","FavoriteObject","AnimeChapter","SeenObject","NotificationObj","DownloadObject","RecordObject","SeeingObject","ExplorerObject","GenreStatusObject","QueueObject","Achievement");
  }

  /**
   * Deletes every row of the fifteen tables in one transaction; the tables themselves stay.
   */
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because deleting every row and vacuuming can block.
    // assertNotMainThread throws there unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All fifteen deletes share one transaction, so a failure in any of them rolls all of them
      // back: setTransactionSuccessful is reached only after the last DELETE. DELETE does not
      // reset sqlite_sequence, so if the last DownloadObject key was 40, the next insert after a
      // clear still gets 41.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecentObject`");
      _db.execSQL("DELETE FROM `RecentModel`");
      _db.execSQL("DELETE FROM `PlayerState`");
      _db.execSQL("DELETE FROM `AnimeObject`");
      _db.execSQL("DELETE FROM `FavoriteObject`");
      _db.execSQL("DELETE FROM `AnimeChapter`");
      _db.execSQL("DELETE FROM `SeenObject`");
      _db.execSQL("DELETE FROM `NotificationObj`");
      _db.execSQL("DELETE FROM `DownloadObject`");
      _db.execSQL("DELETE FROM `RecordObject`");
      _db.execSQL("DELETE FROM `SeeingObject`");
      _db.execSQL("DELETE FROM `ExplorerObject`");
      _db.execSQL("DELETE FROM `GenreStatusObject`");
      _db.execSQL("DELETE FROM `QueueObject`");
      _db.execSQL("DELETE FROM `Achievement`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction here, in finally, also rolls back when a DELETE threw, so the
      // database is never left with a transaction open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When clearAllTables runs inside an outer
      // transaction, the endTransaction above leaves that transaction open and the vacuum is
      // skipped; the rows still disappear once the outer transaction commits.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecentDao recentDao() {
    // Double-checked locking. The unlocked read serves every call after the first, and the second
    // check under the lock stops two threads that both saw null from building two instances. Each
    // DAO is built with this database, so its queries go through this object's open helper.
    if (_recentDao != null) {
      return _recentDao;
    } else {
      synchronized(this) {
        if(_recentDao == null) {
          _recentDao = new RecentDaoImpl(this);
        }
        return _recentDao;
      }
    }
  }

  @Override
  public RecentModelDao recentModelDao() {
    if (_recentModelDao != null) {
      return _recentModelDao;
    } else {
      // Every getter locks on this same database object, so the first calls to different DAOs from
      // separate threads wait for each other briefly.
      synchronized(this) {
        if(_recentModelDao == null) {
          _recentModelDao = new RecentModelDaoImpl(this);
        }
        return _recentModelDao;
      }
    }
  }

  @Override
  public PlayerStateDao playerStateDao() {
    if (_playerStateDao != null) {
      return _playerStateDao;
    } else {
      synchronized(this) {
        if(_playerStateDao == null) {
          _playerStateDao = new PlayerStateDaoImpl(this);
        }
        return _playerStateDao;
      }
    }
  }

  @Override
  public AchievementDao achievementDao() {
    if (_achievementDao != null) {
      return _achievementDao;
    } else {
      synchronized(this) {
        if(_achievementDao == null) {
          _achievementDao = new AchievementDaoImpl(this);
        }
        return _achievementDao;
      }
    }
  }

  @Override
  public AnimeDao animeDao() {
    if (_animeDao != null) {
      return _animeDao;
    } else {
      synchronized(this) {
        if(_animeDao == null) {
          _animeDao = new AnimeDaoImpl(this);
        }
        return _animeDao;
      }
    }
  }

  @Override
  public ChapterDao chapterDao() {
    if (_chapterDao != null) {
      return _chapterDao;
    } else {
      synchronized(this) {
        if(_chapterDao == null) {
          _chapterDao = new ChapterDaoImpl(this);
        }
        return _chapterDao;
      }
    }
  }

  @Override
  public SeenObjectDao seenObjectDao() {
    if (_seenObjectDao != null) {
      return _seenObjectDao;
    } else {
      synchronized(this) {
        if(_seenObjectDao == null) {
          _seenObjectDao = new SeenObjectDaoImpl(this);
        }
        return _seenObjectDao;
      }
    }
  }

  @Override
  public SeenDao seenDao() {
    if (_seenDao != null) {
      return _seenDao;
    } else {
      synchronized(this) {
        if(_seenDao == null) {
          _seenDao = new SeenDaoImpl(this);
        }
        return _seenDao;
      }
    }
  }

  @Override
  public DownloadDao downloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao(this);
        }
        return _downloadDao;
      }
    }
  }

  @Override
  public ExplorerObjectDao explorerObjectDao() {
    if (_explorerObjectDao != null) {
      return _explorerObjectDao;
    } else {
      synchronized(this) {
        if(_explorerObjectDao == null) {
          _explorerObjectDao = new ExplorerObjectDaoImpl(this);
        }
        return _explorerObjectDao;
      }
    }
  }

  @Override
  public RecordDao recordDao() {
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        if(_recordDao == null) {
          _recordDao = new RecordDaoImpl(this);
        }
        return _recordDao;
      }
    }
  }

  @Override
  public SeeingDao seeingDao() {
    if (_seeingDao != null) {
      return _seeingDao;
    } else {
      synchronized(this) {
        if(_seeingDao == null) {
          _seeingDao = new SeeingDaoImpl(this);
        }
        return _seeingDao;
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDaoImpl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public GenreStatusDao genreStatusDao() {
    if (_genreStatusDao != null) {
      return _genreStatusDao;
    } else {
      synchronized(this) {
        if(_genreStatusDao == null) {
          _genreStatusDao = new GenreStatusDaoImpl(this);
        }
        return _genreStatusDao;
      }
    }
  }

  @Override
  public QueueDao queueDao() {
    if (_queueDao != null) {
      return _queueDao;
    } else {
      synchronized(this) {
        if(_queueDao == null) {
          // Once assigned, a DAO field is never reset, not even by clearAllTables, so the same
          // instance serves for the whole life of this database object.
          _queueDao = new QueueDaoImpl(this);
        }
        return _queueDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so moving an older file to version 20 relies only on migrations
    // supplied to the builder, or on dropAllTables when destructive fallback is allowed.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because, without auto-migrations, no spec classes have to be supplied to the builder.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. The database
    // checks these against the converters provided to the builder when it initializes, so a
    // required provided converter missing from the builder makes initialization throw instead of
    // failing later at query time.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RecentDao.class, RecentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecentModelDao.class, RecentModelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlayerStateDao.class, PlayerStateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AchievementDao.class, AchievementDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AnimeDao.class, AnimeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChapterDao.class, ChapterDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SeenObjectDao.class, SeenObjectDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SeenDao.class, SeenDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DownloadDao.class, DownloadDao.getRequiredConverters());
    _typeConvertersMap.put(ExplorerObjectDao.class, ExplorerObjectDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecordDao.class, RecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SeeingDao.class, SeeingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GenreStatusDao.class, GenreStatusDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QueueDao.class, QueueDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}

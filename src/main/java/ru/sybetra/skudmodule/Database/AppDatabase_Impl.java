/*
 * Implements the Room database over four tables. An open helper built from a RoomOpenHelper
 * delegate creates the tables, drops them on destructive migration, checks the on-disk schema
 * against fixed column lists and forwards lifecycle events to builder callbacks. Table names are
 * repeated in four places: the CREATE statements, the validation maps, the invalidation tracker
 * and clearAllTables. All four must agree, or validation, change notification or clearing goes
 * wrong. The two DAOs are built on first request and then reused.
 */
package ru.sybetra.skudmodule.Database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.sybetra.skudmodule.Database.dao.BleSkudDao;
import ru.sybetra.skudmodule.Database.dao.BleSkudDao_Impl;
import ru.sybetra.skudmodule.Database.dao.ISkudDao;
import ru.sybetra.skudmodule.Database.dao.ISkudDao_Impl;

/**
 * Room implementation of AppDatabase, written by hand in the shape Room 2.6.1 generates (no
 * annotation processor in this build). The tables follow the column names of ISkudDao_Impl and
 * BleSkudDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that the unlocked first check in skudDao sees a fully constructed DAO once another
  // thread has stored it.
  private volatile ISkudDao _iSkudDao;

  // Follows the same create-once rule as _iSkudDao, through bleSkudDao.
  private volatile BleSkudDao _bleSkudDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 given to Delegate is the schema version stored in the file and must equal the
    // @Database version. A stored version that differs needs a migration; with none here and
    // DbManager's destructive fallback, Room runs dropAllTables and then createAllTables, losing
    // every cached row.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Names, types and NOT NULL flags here must match the columns built in onValidateSchema,
        // or validation reports SkudModel as invalid whenever Room checks it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SkudModel` (`scope` TEXT, `id` INTEGER NOT NULL, `contractId` INTEGER NOT NULL, `roleType` INTEGER NOT NULL, `cameraNumber` TEXT, `cameraDisabled` INTEGER NOT NULL, `address` TEXT, `isDisabled` INTEGER NOT NULL, `isShared` INTEGER NOT NULL, `noSound` INTEGER NOT NULL, `openTypeInTalk` INTEGER NOT NULL, `openType` INTEGER NOT NULL, `dtmfCode` TEXT, `inactivityReason` TEXT, `house` INTEGER NOT NULL, `hasFaceDetect` INTEGER NOT NULL, `isFav` INTEGER NOT NULL, `customName` TEXT, `networkCustomName` TEXT, `supportsKeyRecording` INTEGER NOT NULL, `supportsSipMonitors` INTEGER NOT NULL, `isBleSupported` INTEGER NOT NULL, `relays` TEXT, PRIMARY KEY(`id`))");
        // Composite key: no two rows may share the same login, house and flat.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FlatModel` (`login` TEXT NOT NULL, `skud` INTEGER NOT NULL, `house` INTEGER NOT NULL, `flat` TEXT NOT NULL, `addr` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`login`, `house`, `flat`))");
        // Holds one custom name per pair of intercom id and user login.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SkudUserCustomProperties` (`related_skud_id` INTEGER NOT NULL, `related_user_login` TEXT NOT NULL, `custom_name` TEXT NOT NULL, PRIMARY KEY(`related_skud_id`, `related_user_login`))");
        // related_skud_id is the only nullable column, so a key row can exist without a linked
        // intercom; user_login plus uuid identify the row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BleSkudKeyEntity` (`user_login` TEXT NOT NULL, `uuid` TEXT NOT NULL, `related_skud_id` INTEGER, `key` INTEGER NOT NULL, `code` TEXT NOT NULL, `preferred_rssi` INTEGER NOT NULL, PRIMARY KEY(`user_login`, `uuid`))");
        // Room's bookkeeping table for the schema identity hash, created with the user tables so
        // the hash can be checked on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to RoomOpenHelper below. On open,
        // RoomOpenHelper reads it back and throws if it matches neither that string nor the second
        // one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6c1f0d2b3e4958877665544332211aa')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the entity tables; room_master_table stays, and createAllTables rewrites its
        // row with INSERT OR REPLACE.
        db.execSQL("DROP TABLE IF EXISTS `SkudModel`");
        db.execSQL("DROP TABLE IF EXISTS `FlatModel`");
        db.execSQL("DROP TABLE IF EXISTS `SkudUserCustomProperties`");
        db.execSQL("DROP TABLE IF EXISTS `BleSkudKeyEntity`");
        // mCallbacks holds the callbacks added to the database builder and is null when none were
        // added. Each one gets onDestructiveMigration after the tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the file is first created, after createAllTables, so builder callbacks
        // see the fresh schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection in RoomDatabase first, then installs the invalidation tracker
        // on it, so the callbacks below already see an open, tracked database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops any full-text-search sync triggers before migration steps run; this schema
        // declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No triggers or views depend on these tables, so nothing is rebuilt after migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each Column gives name, SQL type, NOT NULL flag and primary-key position (0 when not in
        // the key). So id is the single key column at position 1, and the 23 entries match the 23
        // columns of the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSkudModel = new HashMap<String, TableInfo.Column>(23);
        _columnsSkudModel.put("scope", new TableInfo.Column("scope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("contractId", new TableInfo.Column("contractId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("roleType", new TableInfo.Column("roleType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("cameraNumber", new TableInfo.Column("cameraNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("cameraDisabled", new TableInfo.Column("cameraDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("isDisabled", new TableInfo.Column("isDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("isShared", new TableInfo.Column("isShared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("noSound", new TableInfo.Column("noSound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("openTypeInTalk", new TableInfo.Column("openTypeInTalk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("openType", new TableInfo.Column("openType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("dtmfCode", new TableInfo.Column("dtmfCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("inactivityReason", new TableInfo.Column("inactivityReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("house", new TableInfo.Column("house", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("hasFaceDetect", new TableInfo.Column("hasFaceDetect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("isFav", new TableInfo.Column("isFav", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("customName", new TableInfo.Column("customName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("networkCustomName", new TableInfo.Column("networkCustomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("supportsKeyRecording", new TableInfo.Column("supportsKeyRecording", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("supportsSipMonitors", new TableInfo.Column("supportsSipMonitors", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("isBleSupported", new TableInfo.Column("isBleSupported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudModel.put("relays", new TableInfo.Column("relays", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign-key and index sets mean the table must have neither; an index present
        // only on disk makes equals fail.
        final TableInfo _infoSkudModel = new TableInfo("SkudModel", _columnsSkudModel, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSkudModel = TableInfo.read(db, "SkudModel");
        if (!_infoSkudModel.equals(_existingSkudModel)) {
          return new RoomOpenHelper.ValidationResult(false, "SkudModel.\n Expected:\n" + _infoSkudModel + "\n Found:\n" + _existingSkudModel);
        }
        final HashMap<String, TableInfo.Column> _columnsFlatModel = new HashMap<String, TableInfo.Column>(6);
        // login at 1, house at 2 and flat at 3 mirror PRIMARY KEY(`login`, `house`, `flat`).
        // Reordering the key in only one of the two places breaks validation.
        _columnsFlatModel.put("login", new TableInfo.Column("login", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlatModel.put("skud", new TableInfo.Column("skud", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlatModel.put("house", new TableInfo.Column("house", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlatModel.put("flat", new TableInfo.Column("flat", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlatModel.put("addr", new TableInfo.Column("addr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlatModel.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoFlatModel = new TableInfo("FlatModel", _columnsFlatModel, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingFlatModel = TableInfo.read(db, "FlatModel");
        if (!_infoFlatModel.equals(_existingFlatModel)) {
          return new RoomOpenHelper.ValidationResult(false, "FlatModel.\n Expected:\n" + _infoFlatModel + "\n Found:\n" + _existingFlatModel);
        }
        final HashMap<String, TableInfo.Column> _columnsSkudUserCustomProperties = new HashMap<String, TableInfo.Column>(3);
        // Key positions 1 and 2 follow PRIMARY KEY(`related_skud_id`, `related_user_login`).
        _columnsSkudUserCustomProperties.put("related_skud_id", new TableInfo.Column("related_skud_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudUserCustomProperties.put("related_user_login", new TableInfo.Column("related_user_login", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkudUserCustomProperties.put("custom_name", new TableInfo.Column("custom_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSkudUserCustomProperties = new TableInfo("SkudUserCustomProperties", _columnsSkudUserCustomProperties, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSkudUserCustomProperties = TableInfo.read(db, "SkudUserCustomProperties");
        if (!_infoSkudUserCustomProperties.equals(_existingSkudUserCustomProperties)) {
          return new RoomOpenHelper.ValidationResult(false, "SkudUserCustomProperties.\n Expected:\n" + _infoSkudUserCustomProperties + "\n Found:\n" + _existingSkudUserCustomProperties);
        }
        final HashMap<String, TableInfo.Column> _columnsBleSkudKeyEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsBleSkudKeyEntity.put("user_login", new TableInfo.Column("user_login", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleSkudKeyEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false matches related_skud_id INTEGER without NOT NULL in the CREATE statement.
        _columnsBleSkudKeyEntity.put("related_skud_id", new TableInfo.Column("related_skud_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleSkudKeyEntity.put("key", new TableInfo.Column("key", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleSkudKeyEntity.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleSkudKeyEntity.put("preferred_rssi", new TableInfo.Column("preferred_rssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoBleSkudKeyEntity = new TableInfo("BleSkudKeyEntity", _columnsBleSkudKeyEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingBleSkudKeyEntity = TableInfo.read(db, "BleSkudKeyEntity");
        if (!_infoBleSkudKeyEntity.equals(_existingBleSkudKeyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BleSkudKeyEntity.\n Expected:\n" + _infoBleSkudKeyEntity + "\n Found:\n" + _existingBleSkudKeyEntity);
        }
        // Reached only when all four tables match. A false result above makes RoomOpenHelper throw
        // IllegalStateException with that message instead of using the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a6c1f0d2b3e4958877665544332211aa", "b7d2e1c3a4f5069988776655443322bb");
    // config.name is the file name given to the builder, AppDatabase.NAME through DbManager. The
    // configuration's helper factory then opens that file with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only the four listed
    // tables are observed. Their names must match the created tables for change notifications to
    // reach observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SkudModel", "FlatModel", "SkudUserCustomProperties", "BleSkudKeyEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed. DbManager's builder
    // allows them, so through it this call also works on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction: either every table is emptied, or on failure none
      // is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SkudModel`");
      _db.execSQL("DELETE FROM `FlatModel`");
      _db.execSQL("DELETE FROM `SkudUserCustomProperties`");
      _db.execSQL("DELETE FROM `BleSkudKeyEntity`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a delete throws, closing the transaction before the checkpoint
      // and VACUUM.
      super.endTransaction();
      // A full checkpoint writes the write-ahead log back into the main file before VACUUM
      // rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables is called within a caller's
      // open transaction, the deletes join it and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. At
    // initialisation, Room looks for each listed class among the converter instances given to the
    // builder and throws if one is missing.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ISkudDao.class, ISkudDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BleSkudDao.class, BleSkudDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // With no auto-migration specs or auto-migrations, a version change is handled only by builder
    // migrations or by the destructive fallback.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public ISkudDao skudDao() {
    // Fast path without locking once the DAO exists.
    if (_iSkudDao != null) {
      return _iSkudDao;
    }
    // Rechecks under the database's monitor, so concurrent first calls build a single
    // ISkudDao_Impl that every caller then shares.
    synchronized (this) {
      if (_iSkudDao == null) {
        _iSkudDao = new ISkudDao_Impl(this);
      }
      return _iSkudDao;
    }
  }

  @Override
  public BleSkudDao bleSkudDao() {
    if (_bleSkudDao != null) {
      return _bleSkudDao;
    }
    // Locks on the same monitor as skudDao, so the first creations of the two DAOs never run at
    // the same time.
    synchronized (this) {
      if (_bleSkudDao == null) {
        _bleSkudDao = new BleSkudDao_Impl(this);
      }
      return _bleSkudDao;
    }
  }
}

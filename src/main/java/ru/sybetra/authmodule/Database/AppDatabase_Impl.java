/*
 * Defines the Room database behind five tables: user accounts, providers, contacts, contract
 * objects and stories. createOpenHelper hands SQLite a RoomOpenHelper whose delegate creates,
 * drops, opens and validates those tables. It also records the identity hash in room_master_table,
 * so a later open can tell whether the file on disk matches this schema. Once the file is open,
 * the invalidation tracker watches the same five tables, and clearAllTables empties them in one
 * transaction. Each DAO getter lazily builds one DAO per database instance and passes it this
 * database. The CREATE statements, the validation maps, the tracker's table list and
 * clearAllTables must all name the same tables and columns.
 */
package ru.sybetra.authmodule.Database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.sybetra.authmodule.Database.dao.StoriesDao;
import ru.sybetra.authmodule.Database.dao.StoriesDao_Impl;

/**
 * Room database of the accounts module (Room 2.6.1 form), schema version 1. The table texts, the
 * validation maps, the version and the identity hash change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field stays null until its getter first runs. volatile makes a DAO built inside the
  // synchronized block visible to threads that read the field without taking the lock.
  private volatile AppDatabase.IUserDao _userDao;

  private volatile AppDatabase.IProviderDao _providerDao;

  private volatile AppDatabase.IContractObject _contractObjectDao;

  private volatile StoriesDao _storiesDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 given to the delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file to choose between create, upgrade and plain open. The two strings
    // passed after the delegate are the identity hash and the legacy hash, and either one is
    // accepted when read back from room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The NOT NULL flags here must agree with the notNull argument of each Column in
        // onValidateSchema; in UserModel those columns are login, isUK, providerId and isActive.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserModel` (`login` TEXT NOT NULL, `phoneNumber` TEXT, `isUK` INTEGER NOT NULL, `tokenAccess` TEXT, `tokenRefresh` TEXT, `providerId` INTEGER NOT NULL, `cityID` INTEGER, `cityName` TEXT, `isActive` INTEGER NOT NULL, `pin` TEXT, `services` TEXT, PRIMARY KEY(`login`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProviderModel` (`id` INTEGER NOT NULL, `title` TEXT, `phone` TEXT, `phoneSupport` TEXT, `emailSupport` TEXT, `vkSupport` TEXT, `address` TEXT, `email` TEXT, `site` TEXT, `hasDozor` INTEGER NOT NULL, `isUserCanChangePassword` INTEGER NOT NULL, `contractId` INTEGER NOT NULL, `mobileContent` TEXT, `hasAdds` INTEGER NOT NULL, `colorTheme` INTEGER NOT NULL, `hasSharing` INTEGER NOT NULL, `splashUrl` TEXT, `logoUrl` TEXT, `logoWhiteUrl` TEXT, `soc_vk` TEXT, `soc_fb` TEXT, `soc_inst` TEXT, `soc_ok` TEXT, `soc_ldin` TEXT, `cams_server` TEXT, `services` TEXT, `contacts` TEXT, `soc_telegram` TEXT, `chatBotUrl` TEXT, `blockingType` TEXT, `isPaymentEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Contact is the only table whose primary key is nullable. Because an INTEGER PRIMARY KEY
        // column aliases the SQLite rowid, a row inserted with a null id gets the next rowid
        // assigned.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`id` INTEGER, `offices` TEXT, `title` TEXT, `tel` TEXT, `eMail` TEXT, `vk` TEXT, `facebook` TEXT, `od` TEXT, `instagram` TEXT, `site` TEXT, `_default` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContractObject` (`id` INTEGER NOT NULL, `owner` TEXT, `scope` TEXT, `contract` INTEGER NOT NULL, `address` TEXT, `houseId` INTEGER NOT NULL, `city_alias` TEXT, `porch` TEXT, `floor` TEXT, `flat` TEXT, `room` TEXT, `is_active` INTEGER NOT NULL, `security` INTEGER NOT NULL, `isPhotoUploadEnabled` INTEGER NOT NULL, `alarm` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`name` TEXT NOT NULL, `viewed` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // room_master_table holds the single row that identifies the schema, and it is created
        // alongside the entity tables so a fresh file is already stamped.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, and on later opens RoomOpenHelper reads it back; a
        // value matching neither hash given to the delegate makes the open fail. INSERT OR REPLACE
        // keeps one row when the tables are created again after a destructive migration.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0a63a4d4feab6e7aa55abf70c43e9ce')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when an upgrade falls back to discarding data. It drops the five entity tables but
        // keeps room_master_table, whose row createAllTables then overwrites.
        db.execSQL("DROP TABLE IF EXISTS `UserModel`");
        db.execSQL("DROP TABLE IF EXISTS `ProviderModel`");
        db.execSQL("DROP TABLE IF EXISTS `Contact`");
        db.execSQL("DROP TABLE IF EXISTS `ContractObject`");
        db.execSQL("DROP TABLE IF EXISTS `stories`");
        // mCallbacks is read once into a local and may be null when no callback was registered,
        // hence the check. The callbacks are told about the destruction only after every table is
        // gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Reached only for a newly created file, after createAllTables, so registered callbacks
        // see the empty tables already in place.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set and the invalidation tracker initialised before user callbacks
        // run. A callback that queries or writes in onOpen then goes through a ready database
        // whose changes are tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // None of the five tables is an FTS table, so this only removes any full-text sync
        // triggers a previous schema left in the file, before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty because no FTS tables or views are declared, so nothing has to be rebuilt after
      // a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each map is sized to its table's column count, 11 here. A Column takes the name, the
        // declared type, notNull, the primary-key position (1 for the single key column, 0
        // otherwise), the default value and its origin.
        final HashMap<String, TableInfo.Column> _columnsUserModel = new HashMap<String, TableInfo.Column>(11);
        _columnsUserModel.put("login", new TableInfo.Column("login", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("isUK", new TableInfo.Column("isUK", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("tokenAccess", new TableInfo.Column("tokenAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("tokenRefresh", new TableInfo.Column("tokenRefresh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("providerId", new TableInfo.Column("providerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("cityID", new TableInfo.Column("cityID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("services", new TableInfo.Column("services", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so a foreign key present on the table in the file would make the
        // comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserModel = new TableInfo("UserModel", _columnsUserModel, _foreignKeysUserModel, _indicesUserModel);
        // TableInfo.read inspects the live table in the file being opened.
        final TableInfo _existingUserModel = TableInfo.read(db, "UserModel");
        // equals compares the table name, the columns and the foreign keys. One column with a
        // different type affinity, nullability or key position rejects the file. For example, if
        // the file declared isUK as a nullable INTEGER, this returns false with the expected and
        // found info, and ProviderModel is never read.
        if (!_infoUserModel.equals(_existingUserModel)) {
          return new RoomOpenHelper.ValidationResult(false, "UserModel(ru.sybetra.authmodule.Models.UserModel).\n"
                  + " Expected:\n" + _infoUserModel + "\n"
                  + " Found:\n" + _existingUserModel);
        }
        // 31 columns. Every INTEGER column in this table is NOT NULL and every TEXT column is
        // nullable, and the CREATE statement above must say the same.
        final HashMap<String, TableInfo.Column> _columnsProviderModel = new HashMap<String, TableInfo.Column>(31);
        _columnsProviderModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("phoneSupport", new TableInfo.Column("phoneSupport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("emailSupport", new TableInfo.Column("emailSupport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("vkSupport", new TableInfo.Column("vkSupport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("site", new TableInfo.Column("site", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("hasDozor", new TableInfo.Column("hasDozor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("isUserCanChangePassword", new TableInfo.Column("isUserCanChangePassword", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("contractId", new TableInfo.Column("contractId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("mobileContent", new TableInfo.Column("mobileContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("hasAdds", new TableInfo.Column("hasAdds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("colorTheme", new TableInfo.Column("colorTheme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("hasSharing", new TableInfo.Column("hasSharing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("splashUrl", new TableInfo.Column("splashUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("logoWhiteUrl", new TableInfo.Column("logoWhiteUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("soc_vk", new TableInfo.Column("soc_vk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("soc_fb", new TableInfo.Column("soc_fb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("soc_inst", new TableInfo.Column("soc_inst", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("soc_ok", new TableInfo.Column("soc_ok", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("soc_ldin", new TableInfo.Column("soc_ldin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("cams_server", new TableInfo.Column("cams_server", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("services", new TableInfo.Column("services", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("contacts", new TableInfo.Column("contacts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("soc_telegram", new TableInfo.Column("soc_telegram", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("chatBotUrl", new TableInfo.Column("chatBotUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("blockingType", new TableInfo.Column("blockingType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProviderModel.put("isPaymentEnabled", new TableInfo.Column("isPaymentEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProviderModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProviderModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProviderModel = new TableInfo("ProviderModel", _columnsProviderModel, _foreignKeysProviderModel, _indicesProviderModel);
        final TableInfo _existingProviderModel = TableInfo.read(db, "ProviderModel");
        // Validation stops at the first table that differs, so a message reports only one table
        // even when several are out of step.
        if (!_infoProviderModel.equals(_existingProviderModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ProviderModel(ru.sybetra.authmodule.Models.ProviderModel).\n"
                  + " Expected:\n" + _infoProviderModel + "\n"
                  + " Found:\n" + _existingProviderModel);
        }
        // Every Contact column is nullable, the key included, which is why id carries notNull
        // false but still key position 1.
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(11);
        _columnsContact.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("offices", new TableInfo.Column("offices", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("tel", new TableInfo.Column("tel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("eMail", new TableInfo.Column("eMail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("vk", new TableInfo.Column("vk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("facebook", new TableInfo.Column("facebook", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("od", new TableInfo.Column("od", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("instagram", new TableInfo.Column("instagram", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("site", new TableInfo.Column("site", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContact.put("_default", new TableInfo.Column("_default", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(db, "Contact");
        if (!_infoContact.equals(_existingContact)) {
          return new RoomOpenHelper.ValidationResult(false, "Contact(ru.sybetra.authmodule.Models.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // The map keys must match the CREATE statement exactly, including the snake_case names
        // city_alias and is_active.
        final HashMap<String, TableInfo.Column> _columnsContractObject = new HashMap<String, TableInfo.Column>(15);
        _columnsContractObject.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractObject.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractObject.put("scope", new TableInfo.Column("scope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractObject.put("contract", new TableInfo.Column("contract", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractObject.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractObject.put("houseId", new TableInfo.Column("houseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractObject.put("city_alias", new TableInfo.Column("city_alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractObject.put("porch", new TableInfo.Column("porch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractObject.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractObject.put("flat", new TableInfo.Column("flat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractObject.put("room", new TableInfo.Column("room", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractObject.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractObject.put("security", new TableInfo.Column("security", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractObject.put("isPhotoUploadEnabled", new TableInfo.Column("isPhotoUploadEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractObject.put("alarm", new TableInfo.Column("alarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContractObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContractObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContractObject = new TableInfo("ContractObject", _columnsContractObject, _foreignKeysContractObject, _indicesContractObject);
        final TableInfo _existingContractObject = TableInfo.read(db, "ContractObject");
        if (!_infoContractObject.equals(_existingContractObject)) {
          return new RoomOpenHelper.ValidationResult(false, "ContractObject(ru.sybetra.authmodule.Models.ContractObject).\n"
                  + " Expected:\n" + _infoContractObject + "\n"
                  + " Found:\n" + _existingContractObject);
        }
        // The table name is the lowercase stories, unlike the other four, and that exact spelling
        // is used in the CREATE, DROP, validation, tracker and DELETE statements.
        final HashMap<String, TableInfo.Column> _columnsStories = new HashMap<String, TableInfo.Column>(3);
        _columnsStories.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("viewed", new TableInfo.Column("viewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStories.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStories = new TableInfo("stories", _columnsStories, _foreignKeysStories, _indicesStories);
        final TableInfo _existingStories = TableInfo.read(db, "stories");
        if (!_infoStories.equals(_existingStories)) {
          // The message names the entity class StoryEntity even though the table is called
          // stories. Only this text ties a failure back to the model class.
          return new RoomOpenHelper.ValidationResult(false, "stories(ru.sybetra.authmodule.Models.story.StoryEntity).\n"
                  + " Expected:\n" + _infoStories + "\n"
                  + " Found:\n" + _existingStories);
        }
        // Reached only when all five tables match, letting RoomOpenHelper finish the open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e0a63a4d4feab6e7aa55abf70c43e9ce", "b24b65dd3800021c3cdfbf44536158a0");
    // The configuration carries only the context, the file name and the RoomOpenHelper callback. A
    // null config.name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the database configuration, so the SQLite implementation underneath
    // is chosen there, not here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. Observers learn of
    // changes only through the five table names passed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list could change without notifying observers of queries that read
    // it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserModel", "ProviderModel", "Contact", "ContractObject", "stories");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes commit together or not at all. The order does not matter because no table
      // declares a foreign key.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserModel`");
      _db.execSQL("DELETE FROM `ProviderModel`");
      _db.execSQL("DELETE FROM `Contact`");
      _db.execSQL("DELETE FROM `ContractObject`");
      _db.execSQL("DELETE FROM `stories`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE threw. Without setTransactionSuccessful the transaction rolls back,
      // and the checkpoint and VACUUM below still run.
      super.endTransaction();
      // A full WAL checkpoint moves the log's contents into the main file so VACUUM can shrink it.
      // The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held one, endTransaction
      // above closed only the nested level, and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room reads this map during initialisation, keyed by DAO interface, to find which
    // type-converter classes each DAO's implementation depends on.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppDatabase.IUserDao.class, AppDatabase_IUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppDatabase.IProviderDao.class, AppDatabase_IProviderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoriesDao.class, StoriesDao_Impl.getRequiredConverters());
    // The contract-object DAO is given no converters here, unlike the other three, whose lists
    // come from their implementation classes.
    _typeConvertersMap.put(AppDatabase.IContractObject.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the returned set is always empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist at schema version 1. Any later upgrade has to come from migrations
    // supplied through the database configuration.
    final List<Migration> _autoMigrations = new java.util.ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AppDatabase.IUserDao userDao() {
    // Fast path once the DAO exists, with no locking. Each later call returns the same instance.
    if (_userDao != null) {
      return _userDao;
    } else {
      // The lock is this database object, so the four DAO getters serialise with one another. The
      // second null check stops two threads that both saw null from building two DAOs.
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new AppDatabase_IUserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public AppDatabase.IProviderDao providerDao() {
    // Same double-checked pattern as userDao, caching into _providerDao.
    if (_providerDao != null) {
      return _providerDao;
    } else {
      synchronized(this) {
        if(_providerDao == null) {
          _providerDao = new AppDatabase_IProviderDao_Impl(this);
        }
        return _providerDao;
      }
    }
  }

  @Override
  public AppDatabase.IContractObject contractObjectDao() {
    // Same pattern, caching AppDatabaseIContractObject_Impl, built with this database like the
    // other DAOs.
    if (_contractObjectDao != null) {
      return _contractObjectDao;
    } else {
      synchronized(this) {
        if(_contractObjectDao == null) {
          _contractObjectDao = new AppDatabaseIContractObject_Impl(this);
        }
        return _contractObjectDao;
      }
    }
  }

  @Override
  public StoriesDao storiesDao() {
    // Same pattern for the stories DAO. StoriesDao_Impl is also the class whose converters
    // getRequiredTypeConverters reports.
    if (_storiesDao != null) {
      return _storiesDao;
    } else {
      synchronized(this) {
        if(_storiesDao == null) {
          _storiesDao = new StoriesDao_Impl(this);
        }
        return _storiesDao;
      }
    }
  }
}

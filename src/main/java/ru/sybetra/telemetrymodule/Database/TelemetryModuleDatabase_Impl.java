/*
 * Defines and checks the on-disk schema for a single SQLite table of telemetry device rows, and
 * gives access to its one DAO through the Room runtime. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops and validates that table, and tags the file with an identity hash
 * so a schema change is detected when it is opened. The invalidation tracker watches the same
 * table, so observers hear about writes to it. clearAllTables wipes the table, and iTelemetersDao
 * lazily builds one shared DAO for this database instance.
 */
package ru.sybetra.telemetrymodule.Database;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

    /**
     * Concrete database whose schema is version 5 (the value passed to the delegate below). Every
     * schema-level method here names the same single table, TelemetryDeviceModel, so adding a
     * table means updating create, drop, validation, invalidation and clearAllTables together.
     */
    public final class TelemetryModuleDatabase_Impl extends TelemetryModuleDatabase {
        /**
         * Holds the DAO after the first call to iTelemetersDao. It is volatile so the unlocked
         * read in that method sees a fully built object that another thread published.
         */
        private volatile TelemetryModuleDatabase.ITelemetersDao _iTelemetersDao;

        /**
         * Builds the SupportSQLiteOpenHelper that Room opens the file through. The callback
         * decides, based on version and identity hash, whether to create, migrate, destroy or only
         * validate the schema.
         */
        @NonNull
        @Override
        protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
            final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
                // RoomOpenHelper calls this when the file is new, and after dropAllTables during a
                // destructive migration. IF NOT EXISTS makes a repeat run leave an existing table
                // alone.
                @Override
                public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `TelemetryDeviceModel` (`id` INTEGER NOT NULL, `adjustment` INTEGER, `address` TEXT, `uuid` TEXT, `number` TEXT, `dateInstallation` TEXT, `dateNextColibration` TEXT, `odn` INTEGER, `customName` TEXT, `externalId` INTEGER NOT NULL, `lastUpdateUgin` TEXT, `ip` TEXT, `identifier` TEXT, `note` TEXT, `ping` INTEGER, `zabbixPing` INTEGER, `pingQuality` INTEGER NOT NULL, `link` TEXT, `checkLinkDate` TEXT, `firmware` TEXT, `reportDay` TEXT, `needReload` INTEGER, `inOperation` INTEGER, `inOperationDate` TEXT, `initValue` REAL, `factor` REAL, `ispOrg` INTEGER NOT NULL, `house` INTEGER NOT NULL, `isEditable` INTEGER, `readOutModelList` TEXT, `type_id` INTEGER, `type_verboseName` TEXT, `type_longName` TEXT, `type_type` INTEGER, `type_order` INTEGER, `model_id` INTEGER, `model_uuid` TEXT, `model_name` TEXT, `model_type` TEXT, `c_obj_id` INTEGER, `c_obj_stringView` TEXT, `c_obj_cityAlias` TEXT, `c_obj_porch` TEXT, `c_obj_floor` TEXT, `c_obj_flat` TEXT, `c_obj_room` TEXT, `c_obj_isActive` INTEGER, `c_obj_security` INTEGER, `c_obj_alarm` INTEGER, `c_obj_contract` INTEGER, `c_obj_house` INTEGER, `contract_id` INTEGER, `contract_isMc` INTEGER, `contract_title` TEXT, `contract_erpId` TEXT, `contract_status` INTEGER, `contract_ispOrg_id` INTEGER, `contract_ispOrg_title` TEXT, `contract_ispOrg_phone` TEXT, `contract_ispOrg_address` TEXT, `contract_ispOrg_email` TEXT, `contract_ispOrg_camsServer` TEXT, PRIMARY KEY(`id`))");
                    // room_master_table stores the identity hash, which RoomOpenHelper compares on
                    // each open. A hash that differs while the version matches makes the open fail
                    // instead of using a mismatched schema.
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    // Row id 42 is fixed, so INSERT OR REPLACE always overwrites the same single
                    // row rather than adding a new hash row each time.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '718c63d2d0e940a1bc9450f1c961cbdd')");
                }

                // Used when no migration path exists and destructive migration is allowed. The
                // drop comes first, so callbacks are told about the data loss only after the table
                // is gone.
                @Override
                public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                    db.execSQL("DROP TABLE IF EXISTS `TelemetryDeviceModel`");
                    // mCallbacks is null when no callbacks were registered, so each loop here and
                    // below is guarded. The size is read once, before iterating.
                    if (mCallbacks != null) {
                        for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                            mCallbacks.get(_i).onDestructiveMigration(db);
                        }
                    }
                }

                // Runs after createAllTables on a brand-new file and forwards the event to each
                // registered callback in registration order.
                @Override
                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                    if (mCallbacks != null) {
                        for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                            mCallbacks.get(_i).onCreate(db);
                        }
                    }
                }

                // Called once per open, after any create, migration or validation has finished.
                @Override
                public void onOpen(@NonNull SupportSQLiteDatabase db) {
                    // The connection is stored before the tracker is set up and before callbacks
                    // run, so anything they do through the database already sees an open
                    // connection.
                    mDatabase = db;
                    // Installs change tracking on this connection. Writes made through it can then
                    // be mapped back to TelemetryDeviceModel and reported to observers.
                    internalInitInvalidationTracker(db);
                    if (mCallbacks != null) {
                        for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                            mCallbacks.get(_i).onOpen(db);
                        }
                    }
                }

                // Before migrations run, this removes the triggers Room keeps in sync with FTS
                // tables, so migration statements can alter tables without those triggers firing.
                @Override
                public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                    DBUtil.dropFtsSyncTriggers(db);
                }

                // Nothing needs to happen after migration; the hook is required by the delegate
                // type.
                @Override
                public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
                }

                // Compares the table as it now exists in the file with the expected layout. On a
                // mismatch it returns false with both descriptions, and RoomOpenHelper refuses the
                // open with that message rather than reading rows against a wrong layout.
                @Override
                @NonNull
                public RoomOpenHelper.ValidationResult onValidateSchema(
                        @NonNull SupportSQLiteDatabase db) {
                    // Capacity 62 matches the number of entries put below, one for each column in
                    // the CREATE TABLE statement. A column added there must also be added here, or
                    // validation will fail on every new file.
                    final HashMap<String, TableInfo.Column> _columnsTelemetryDeviceModel = new HashMap<String, TableInfo.Column>(62);
                    // The arguments are name, declared type, not-null flag, primary-key position,
                    // default value and origin. Here id is NOT NULL at key position 1, which
                    // matches PRIMARY KEY(`id`).
                    _columnsTelemetryDeviceModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                    // Position 0 means the column is not part of the primary key, and false means
                    // it may be null, as in the CREATE statement where adjustment has no NOT NULL.
                    _columnsTelemetryDeviceModel.put("adjustment", new TableInfo.Column("adjustment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("dateInstallation", new TableInfo.Column("dateInstallation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("dateNextColibration", new TableInfo.Column("dateNextColibration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("odn", new TableInfo.Column("odn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("customName", new TableInfo.Column("customName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    // externalId, pingQuality, ispOrg and house are the only non-key columns
                    // marked true. These flags must match the NOT NULL clauses above exactly.
                    _columnsTelemetryDeviceModel.put("externalId", new TableInfo.Column("externalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("lastUpdateUgin", new TableInfo.Column("lastUpdateUgin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("ping", new TableInfo.Column("ping", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("zabbixPing", new TableInfo.Column("zabbixPing", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("pingQuality", new TableInfo.Column("pingQuality", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("checkLinkDate", new TableInfo.Column("checkLinkDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("firmware", new TableInfo.Column("firmware", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("reportDay", new TableInfo.Column("reportDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("needReload", new TableInfo.Column("needReload", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("inOperation", new TableInfo.Column("inOperation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("inOperationDate", new TableInfo.Column("inOperationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("initValue", new TableInfo.Column("initValue", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("factor", new TableInfo.Column("factor", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("ispOrg", new TableInfo.Column("ispOrg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("house", new TableInfo.Column("house", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("isEditable", new TableInfo.Column("isEditable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("readOutModelList", new TableInfo.Column("readOutModelList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("type_id", new TableInfo.Column("type_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("type_verboseName", new TableInfo.Column("type_verboseName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("type_longName", new TableInfo.Column("type_longName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("type_type", new TableInfo.Column("type_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("type_order", new TableInfo.Column("type_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("model_id", new TableInfo.Column("model_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("model_uuid", new TableInfo.Column("model_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("model_name", new TableInfo.Column("model_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("model_type", new TableInfo.Column("model_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("c_obj_id", new TableInfo.Column("c_obj_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("c_obj_stringView", new TableInfo.Column("c_obj_stringView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("c_obj_cityAlias", new TableInfo.Column("c_obj_cityAlias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("c_obj_porch", new TableInfo.Column("c_obj_porch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("c_obj_floor", new TableInfo.Column("c_obj_floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("c_obj_flat", new TableInfo.Column("c_obj_flat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("c_obj_room", new TableInfo.Column("c_obj_room", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("c_obj_isActive", new TableInfo.Column("c_obj_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("c_obj_security", new TableInfo.Column("c_obj_security", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("c_obj_alarm", new TableInfo.Column("c_obj_alarm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("c_obj_contract", new TableInfo.Column("c_obj_contract", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("c_obj_house", new TableInfo.Column("c_obj_house", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("contract_id", new TableInfo.Column("contract_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("contract_isMc", new TableInfo.Column("contract_isMc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("contract_title", new TableInfo.Column("contract_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("contract_erpId", new TableInfo.Column("contract_erpId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("contract_status", new TableInfo.Column("contract_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("contract_ispOrg_id", new TableInfo.Column("contract_ispOrg_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("contract_ispOrg_title", new TableInfo.Column("contract_ispOrg_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("contract_ispOrg_phone", new TableInfo.Column("contract_ispOrg_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("contract_ispOrg_address", new TableInfo.Column("contract_ispOrg_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("contract_ispOrg_email", new TableInfo.Column("contract_ispOrg_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsTelemetryDeviceModel.put("contract_ispOrg_camsServer", new TableInfo.Column("contract_ispOrg_camsServer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    // The table declares no foreign keys and no indices, so empty sets are
                    // expected. Any index later found on the file's table would make validation
                    // fail.
                    final HashSet<TableInfo.ForeignKey> _foreignKeysTelemetryDeviceModel = new HashSet<TableInfo.ForeignKey>(0);
                    final HashSet<TableInfo.Index> _indicesTelemetryDeviceModel = new HashSet<TableInfo.Index>(0);
                    final TableInfo _infoTelemetryDeviceModel = new TableInfo("TelemetryDeviceModel", _columnsTelemetryDeviceModel, _foreignKeysTelemetryDeviceModel, _indicesTelemetryDeviceModel);
                    // Reads the live column, foreign key and index details from the open
                    // connection so they can be compared with the expected layout.
                    final TableInfo _existingTelemetryDeviceModel = TableInfo.read(db, "TelemetryDeviceModel");
                    // TableInfo.equals compares the table name, columns, foreign keys and indices.
                    // A difference such as a changed type, nullability or key position in any
                    // single column makes the whole check fail.
                    if (!_infoTelemetryDeviceModel.equals(_existingTelemetryDeviceModel)) {
                        return new RoomOpenHelper.ValidationResult(false, "TelemetryDeviceModel(ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel).\n"
                                + " Expected:\n" + _infoTelemetryDeviceModel + "\n"
                                + " Found:\n" + _existingTelemetryDeviceModel);
                    }
                    // A null message means no mismatch, so the open continues.
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }, "718c63d2d0e940a1bc9450f1c961cbdd", "4c5df853e6f36ea7e4984f93a40aef28");
            // Uses the database name and context from the configuration and attaches the callback
            // above, so every lifecycle event of the file goes through the delegate.
            final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                    .name(config.name)
                    .callback(_openCallback)
                    .build();
            // The factory from the configuration builds the helper, so the underlying SQLite
            // implementation is whatever the database builder supplied.
            final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
            return _helper;
        }

        /**
         * Empty shadow-table and view maps mean only the real table is observed. A query that
         * touches TelemetryDeviceModel invalidates on any write to it.
         */
        @NonNull
        @Override
        protected InvalidationTracker createInvalidationTracker() {
            final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
            final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
            // The last argument lists the observed tables. A table added to the schema must also
            // be added here, or its observers will never be notified.
            return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TelemetryDeviceModel");
        }

        /**
         * Deletes every row inside one transaction, then reclaims file space. If the DELETE
         * throws, setTransactionSuccessful is skipped and endTransaction rolls back, but the
         * checkpoint and VACUUM still run.
         */
        @Override
        public void clearAllTables() {
            // Fails fast when called on the main thread, unless the database was built to allow
            // that, because the delete, checkpoint and VACUUM are blocking disk work.
            super.assertNotMainThread();
            final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
            try {
                // Starting the transaction through the database, not the raw connection, lets
                // Room's bookkeeping, including the invalidation tracker, see the write.
                super.beginTransaction();
                _db.execSQL("DELETE FROM `TelemetryDeviceModel`");
                super.setTransactionSuccessful();
            } finally {
                // endTransaction sits in finally so the transaction is always closed, whether it
                // commits or rolls back.
                super.endTransaction();
                // A FULL checkpoint moves write-ahead-log pages back into the main file, so VACUUM
                // can then shrink the file. The cursor is closed at once because only the side
                // effect is needed.
                _db.query("PRAGMA wal_checkpoint(FULL)").close();
                // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller had
                // an outer transaction still open around this call.
                if (!_db.inTransaction()) {
                    _db.execSQL("VACUUM");
                }
            }
        }

        /**
         * Maps each DAO to the type converter classes it needs. Room checks this map against the
         * converters supplied when the database was built.
         */
        @Override
        @NonNull
        protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
            final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
            // The DAO implementation reports its own converter list, so a converter added to that
            // DAO is picked up here without editing this map.
            _typeConvertersMap.put(TelemetryModuleDatabase.ITelemetersDao.class, TelemetryModuleDatabase_ITelemetersDao_Impl.getRequiredConverters());
            return _typeConvertersMap;
        }

        /**
         * An empty set means no auto-migration needs a spec instance.
         */
        @Override
        @NonNull
        public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
            final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
            return _autoMigrationSpecsSet;
        }

        /**
         * The supplied specs map is ignored because no auto-migrations are defined. Version
         * changes rely on manual migrations or on destructive recreation.
         */
        @Override
        @NonNull
        public List<Migration> getAutoMigrations(
                @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
            // Arrays.asList over an empty array gives a fixed-size empty list.
            final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
            return _autoMigrations;
        }

        /**
         * Returns the same DAO instance for the life of this database object, building it on first
         * use.
         */
        @Override
        public TelemetryModuleDatabase.ITelemetersDao iTelemetersDao() {
            // This fast path skips the lock once the DAO exists. It relies on the volatile field
            // to see a fully constructed instance.
            if (_iTelemetersDao != null) {
                return _iTelemetersDao;
            } else {
                // Locks on the database itself, so only one thread can create the DAO at a time.
                synchronized(this) {
                    // Checked again under the lock because another thread may have created the DAO
                    // between the unlocked read and entering the lock. Without this check, two
                    // instances could be built and the first one overwritten.
                    if(_iTelemetersDao == null) {
                        _iTelemetersDao = new TelemetryModuleDatabase_ITelemetersDao_Impl(this);
                    }
                    return _iTelemetersDao;
                }
            }
        }
    }

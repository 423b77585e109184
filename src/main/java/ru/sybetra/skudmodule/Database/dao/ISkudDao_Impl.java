/*
 * Maps three SQLite tables to model objects and back for the data-access contract declared by
 * ISkudDao. The tables hold SkudModel rows, FlatModel rows and per-user SkudUserCustomProperties
 * rows. The constructor builds reusable write objects once: two INSERT OR REPLACE adapters, three
 * shared DELETE/UPDATE statements and one insert-then-update upsert adapter. The public methods
 * borrow these objects, bind arguments and run each write inside a database transaction. The read
 * methods run pooled SELECT queries and copy each cursor row into a new model object. Two methods
 * run the base class logic inside a single transaction, so the writes they trigger commit or roll
 * back together.
 */
package ru.sybetra.skudmodule.Database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.sybetra.skudmodule.Database.Converters;
import ru.sybetra.skudmodule.Models.FlatModel;
import ru.sybetra.skudmodule.Models.SkudModel;
import ru.sybetra.skudmodule.Models.SkudRelayDto;
import ru.sybetra.skudmodule.Models.SkudUserCustomProperties;

/**
 * DAO for the SkudModel, FlatModel and SkudUserCustomProperties tables. All of its state is final
 * and set in the constructor, so one instance can serve every call against the same database.
 */
@SuppressWarnings("unchecked")
public final class ISkudDao_Impl extends ISkudDao {
  /**
   * The database that every adapter, statement and query in this class is bound to. It also
   * supplies the transaction calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes SkudModel rows. Because the statement uses INSERT OR REPLACE, an existing row with a
   * clashing key is replaced rather than raising an error.
   */
  private final EntityInsertionAdapter<SkudModel> __insertionAdapterOfSkudModel;

  /**
   * Writes FlatModel rows with the same replace-on-conflict rule as the SkudModel adapter.
   */
  private final EntityInsertionAdapter<FlatModel> __insertionAdapterOfFlatModel;

  /**
   * Reusable compiled statement that empties the SkudModel table. It is borrowed with acquire()
   * and returned with release() in clearAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Reusable DELETE for FlatModel rows, matched on login, flat and house. removeBl binds fresh
   * arguments to it on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveBl;

  /**
   * Reusable UPDATE that overwrites the customName column of a single SkudModel row, selected by
   * id.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetCustomNameForSkud;

  /**
   * Combines a plain INSERT with a key-based UPDATE, so one call can either create or overwrite a
   * per-user custom-name row.
   */
  private final EntityUpsertionAdapter<SkudUserCustomProperties> __upsertionAdapterOfSkudUserCustomProperties;

  /**
   * Builds every write helper up front from the given database. The SQL inside each helper is
   * compiled only when a statement is first used.
   */
  public ISkudDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSkudModel = new EntityInsertionAdapter<SkudModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 23 columns listed here must stay in the same order as the bind indexes 1 to 23 used
        // in bind() below. Adding or moving a column means renumbering every bind call after it,
        // or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `SkudModel` (`scope`,`id`,`contractId`,`roleType`,`cameraNumber`,`cameraDisabled`,`address`,`isDisabled`,`isShared`,`noSound`,`openTypeInTalk`,`openType`,`dtmfCode`,`inactivityReason`,`house`,`hasFaceDetect`,`isFav`,`customName`,`networkCustomName`,`supportsKeyRecording`,`supportsSipMonitors`,`isBleSupported`,`relays`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one SkudModel into the placeholders. Each nullable string is bound as SQL NULL when
      // absent, ints are bound as longs, and booleans are bound as 1 or 0.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SkudModel entity) {
        // scope is read straight from the field, while the other columns go through getters. A
        // null scope is stored as NULL rather than as text.
        if (entity.scope == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.scope);
        }
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getContractId());
        statement.bindLong(4, entity.getRoleType());
        if (entity.getCameraNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCameraNumber());
        }
        // Booleans are stored as integers, true as 1 and false as 0. The read methods turn them
        // back with != 0, so a true flag survives a write followed by a read.
        final int _tmp = entity.isCameraDisabled() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getAddress() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAddress());
        }
        final int _tmp_1 = entity.isDisabled() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.isShared() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.isNoSound() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        statement.bindLong(11, entity.getOpenTypeInTalk());
        statement.bindLong(12, entity.getOpenType());
        if (entity.getDtmfCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDtmfCode());
        }
        if (entity.getInactivityReason() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getInactivityReason());
        }
        statement.bindLong(15, entity.getHouse());
        final int _tmp_4 = entity.isHasFaceDetect() ? 1 : 0;
        statement.bindLong(16, _tmp_4);
        final int _tmp_5 = entity.isFav() ? 1 : 0;
        statement.bindLong(17, _tmp_5);
        if (entity.getCustomName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCustomName());
        }
        if (entity.getNetworkCustomName() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getNetworkCustomName());
        }
        final int _tmp_6 = entity.getSupportsKeyRecording() ? 1 : 0;
        statement.bindLong(20, _tmp_6);
        final int _tmp_7 = entity.isSupportsSipMonitors() ? 1 : 0;
        statement.bindLong(21, _tmp_7);
        final int _tmp_8 = entity.isBleSupported() ? 1 : 0;
        statement.bindLong(22, _tmp_8);
        // The relay list has no column type of its own. It is turned into one string by
        // Converters.relaysToString, and a null result from that call is stored as NULL.
        final String _tmp_9 = Converters.relaysToString(entity.getRelays());
        if (_tmp_9 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_9);
        }
      }
    };
    this.__insertionAdapterOfFlatModel = new EntityInsertionAdapter<FlatModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order login, skud, house, flat, addr, id must match bind indexes 1 to 6 below.
        // getBl reads the same columns by name, so renaming one affects both sides.
        return "INSERT OR REPLACE INTO `FlatModel` (`login`,`skud`,`house`,`flat`,`addr`,`id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FlatModel entity) {
        if (entity.getLogin() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLogin());
        }
        // skud and house are bound as plain numbers with no null check. The other four columns go
        // through null checks because they are strings.
        statement.bindLong(2, entity.getSkud());
        statement.bindLong(3, entity.getHouse());
        if (entity.getFlat() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFlat());
        }
        if (entity.getAddr() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAddr());
        }
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getId());
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every SkudModel row. FlatModel and SkudUserCustomProperties rows are left
        // untouched, so custom names stored per user outlive a clear.
        final String _query = "DELETE FROM SkudModel";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveBl = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // LIKE compares against patterns, so a % or _ inside login or flat acts as a wildcard. In
        // SQLite, LIKE also ignores ASCII letter case by default. A NULL bound to either pattern
        // makes the test unknown, and then no row is deleted.
        final String _query = "DELETE FROM FlatModel where login like ? and flat like ? and house=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetCustomNameForSkud = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // If no row has the given id, the statement changes nothing and raises no error.
        final String _query = "UPDATE SkudModel SET customName = ? WHERE id = ?";
        return _query;
      }
    };
    // Pairs an INSERT adapter with an UPDATE adapter. Room's upsert tries the INSERT first and,
    // when it hits a uniqueness conflict, runs the UPDATE for the same entity instead.
    this.__upsertionAdapterOfSkudUserCustomProperties = new EntityUpsertionAdapter<SkudUserCustomProperties>(new EntityInsertionAdapter<SkudUserCustomProperties>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This INSERT has no OR REPLACE clause on purpose. A clash must raise the conflict that
        // sends the upsert down its UPDATE path.
        return "INSERT INTO `SkudUserCustomProperties` (`related_skud_id`,`related_user_login`,`custom_name`) VALUES (?,?,?)";
      }

      // Fills the three INSERT placeholders in table column order: skud id, then login, then
      // custom name.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SkudUserCustomProperties entity) {
        statement.bindLong(1, entity.getRelatedSkudId());
        if (entity.getRelatedUserLogin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRelatedUserLogin());
        }
        if (entity.getCustomName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCustomName());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<SkudUserCustomProperties>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row to overwrite is found by the pair (related_skud_id, related_user_login). The SET
        // clause also rewrites those two key columns, but with the same values, so only
        // custom_name actually changes.
        return "UPDATE `SkudUserCustomProperties` SET `related_skud_id` = ?,`related_user_login` = ?,`custom_name` = ? WHERE `related_skud_id` = ? AND `related_user_login` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SkudUserCustomProperties entity) {
        // Indexes 1 to 3 feed the SET clause. Indexes 4 and 5 below repeat the skud id and login
        // for the WHERE clause.
        statement.bindLong(1, entity.getRelatedSkudId());
        if (entity.getRelatedUserLogin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRelatedUserLogin());
        }
        if (entity.getCustomName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCustomName());
        }
        // A null login binds NULL at index 5. Because = NULL is never true in SQL, the UPDATE then
        // matches no row.
        statement.bindLong(4, entity.getRelatedSkudId());
        if (entity.getRelatedUserLogin() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRelatedUserLogin());
        }
      }
    });
  }

  @Override
  public void insertSkud(final SkudModel skuds) {
    // Refuses to run this blocking write while a suspending (coroutine) transaction is active on
    // the same database. That keeps the two kinds of transaction apart.
    __db.assertNotSuspendingTransaction();
    // Without setTransactionSuccessful, endTransaction rolls back. So if insert throws, nothing
    // from this call is kept.
    __db.beginTransaction();
    try {
      // A single insert call runs the INSERT OR REPLACE statement once for this one entity.
      __insertionAdapterOfSkudModel.insert(skuds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void _insertSkudList(final List<SkudModel> skuds) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so either every row is stored or, if any
      // row fails, none are. An empty list commits a transaction that did nothing.
      __insertionAdapterOfSkudModel.insert(skuds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSkudToBl(final FlatModel flat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Stores one FlatModel with replace-on-conflict, using the same commit-or-roll-back wrapper
      // as the SkudModel inserts.
      __insertionAdapterOfFlatModel.insert(flat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSkudList(final List<SkudModel> skuds) {
    // Runs the base class version of this method inside one transaction. Any DAO writes it makes
    // open nested transactions, and nothing commits until this outer transaction ends
    // successfully. Unlike the simple writes, there is no suspending-transaction check here.
    __db.beginTransaction();
    try {
      super.insertSkudList(skuds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSkudModelsWithExistingCustomNames(final String activeUserLogin) {
    // Wraps the base class logic for the given login in one transaction. Reads and writes done by
    // that logic then see one consistent state and are committed together, or not at all if it
    // throws.
    __db.beginTransaction();
    try {
      super.updateSkudModelsWithExistingCustomNames(activeUserLogin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the try block, and the outer finally always gives it back,
    // even when the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of deleted rows. That count is discarded, so
        // callers cannot tell an empty table from a full one.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returning the statement lets the next call reuse the compiled SQL instead of preparing it
      // again.
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  /**
   * Deletes matching FlatModel rows. The method takes login, house, flat in that order, but the
   * SQL placeholders run login, flat, house, so the bind indexes below follow the SQL rather than
   * the parameter list.
   */
  @Override
  public void removeBl(final String login, final int house, final String flat) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveBl.acquire();
    int _argIndex = 1;
    if (login == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, login);
    }
    // Index 2 is flat, not house, because flat comes second in the WHERE clause.
    _argIndex = 2;
    if (flat == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, flat);
    }
    _argIndex = 3;
    // house is compared with =, not LIKE, so it must match exactly.
    _stmt.bindLong(_argIndex, house);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveBl.release(_stmt);
    }
  }

  /**
   * Overwrites the stored customName of one SkudModel row. It only touches the SkudModel table,
   * not the per-user SkudUserCustomProperties table.
   */
  @Override
  public void setCustomNameForSkud(final int skudId, final String customName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetCustomNameForSkud.acquire();
    int _argIndex = 1;
    // A null customName is bound as SQL NULL, which clears the column instead of skipping the
    // update.
    if (customName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, customName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, skudId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetCustomNameForSkud.release(_stmt);
    }
  }

  @Override
  public void upsertSkudUserCustomProperties(final SkudUserCustomProperties skudUserCustomProperties) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Creates the (skud id, login) row if it is missing, otherwise updates its custom_name, all
      // within this call's transaction.
      __upsertionAdapterOfSkudUserCustomProperties.upsert(skudUserCustomProperties);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first SkudModel whose cameraNumber equals the argument, or null when none match.
   * With no ORDER BY, the choice among several matching rows is left to SQLite. Passing null binds
   * NULL, which = never matches, so the result is null.
   */
  @Override
  public SkudModel getSkudByCameraNumber(final String cameraNumber) {
    final String _sql = "SELECT * FROM SkudModel where cameraNumber=?";
    // Borrows a pooled query object sized for one argument. It is released in the finally block
    // below so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cameraNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cameraNumber);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cursor copy and no cancellation signal. The cursor is closed in the
    // finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once before reading. A missing column throws, so
      // a schema without one of these names fails loudly instead of reading the wrong data.
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfCameraNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraNumber");
      final int _cursorIndexOfCameraDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraDisabled");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfIsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisabled");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
      final int _cursorIndexOfNoSound = CursorUtil.getColumnIndexOrThrow(_cursor, "noSound");
      final int _cursorIndexOfOpenTypeInTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "openTypeInTalk");
      final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "openType");
      final int _cursorIndexOfDtmfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dtmfCode");
      final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
      final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
      final int _cursorIndexOfHasFaceDetect = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFaceDetect");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
      final int _cursorIndexOfNetworkCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "networkCustomName");
      final int _cursorIndexOfSupportsKeyRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "supportsKeyRecording");
      final int _cursorIndexOfSupportsSipMonitors = CursorUtil.getColumnIndexOrThrow(_cursor, "supportsSipMonitors");
      final int _cursorIndexOfBleSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "isBleSupported");
      final int _cursorIndexOfRelays = CursorUtil.getColumnIndexOrThrow(_cursor, "relays");
      final SkudModel _result;
      // Only the first row is read. An empty result skips straight to the null branch.
      if (_cursor.moveToFirst()) {
        _result = new SkudModel();
        // The string columns are checked with isNull first, so SQL NULL becomes a Java null rather
        // than being read with getString.
        if (_cursor.isNull(_cursorIndexOfScope)) {
          _result.scope = null;
        } else {
          _result.scope = _cursor.getString(_cursorIndexOfScope);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpContractId;
        _tmpContractId = _cursor.getInt(_cursorIndexOfContractId);
        _result.setContractId(_tmpContractId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _result.setRoleType(_tmpRoleType);
        final String _tmpCameraNumber;
        if (_cursor.isNull(_cursorIndexOfCameraNumber)) {
          _tmpCameraNumber = null;
        } else {
          _tmpCameraNumber = _cursor.getString(_cursorIndexOfCameraNumber);
        }
        _result.setCameraNumber(_tmpCameraNumber);
        final boolean _tmpCameraDisabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCameraDisabled);
        // Any non-zero stored value reads back as true. For example, 1 becomes true and 0 becomes
        // false.
        _tmpCameraDisabled = _tmp != 0;
        _result.setCameraDisabled(_tmpCameraDisabled);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final boolean _tmpIsDisabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDisabled);
        _tmpIsDisabled = _tmp_1 != 0;
        _result.setDisabled(_tmpIsDisabled);
        final boolean _tmpIsShared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
        _tmpIsShared = _tmp_2 != 0;
        _result.setShared(_tmpIsShared);
        final boolean _tmpNoSound;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNoSound);
        _tmpNoSound = _tmp_3 != 0;
        _result.setNoSound(_tmpNoSound);
        final int _tmpOpenTypeInTalk;
        _tmpOpenTypeInTalk = _cursor.getInt(_cursorIndexOfOpenTypeInTalk);
        _result.setOpenTypeInTalk(_tmpOpenTypeInTalk);
        final int _tmpOpenType;
        _tmpOpenType = _cursor.getInt(_cursorIndexOfOpenType);
        _result.setOpenType(_tmpOpenType);
        final String _tmpDtmfCode;
        if (_cursor.isNull(_cursorIndexOfDtmfCode)) {
          _tmpDtmfCode = null;
        } else {
          _tmpDtmfCode = _cursor.getString(_cursorIndexOfDtmfCode);
        }
        _result.setDtmfCode(_tmpDtmfCode);
        final String _tmpInactivityReason;
        if (_cursor.isNull(_cursorIndexOfInactivityReason)) {
          _tmpInactivityReason = null;
        } else {
          _tmpInactivityReason = _cursor.getString(_cursorIndexOfInactivityReason);
        }
        _result.setInactivityReason(_tmpInactivityReason);
        final int _tmpHouse;
        _tmpHouse = _cursor.getInt(_cursorIndexOfHouse);
        _result.setHouse(_tmpHouse);
        final boolean _tmpHasFaceDetect;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasFaceDetect);
        _tmpHasFaceDetect = _tmp_4 != 0;
        _result.setHasFaceDetect(_tmpHasFaceDetect);
        final boolean _tmpIsFav;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFav);
        _tmpIsFav = _tmp_5 != 0;
        _result.setFav(_tmpIsFav);
        final String _tmpCustomName;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmpCustomName = null;
        } else {
          _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        }
        _result.setCustomName(_tmpCustomName);
        final String _tmpNetworkCustomName;
        if (_cursor.isNull(_cursorIndexOfNetworkCustomName)) {
          _tmpNetworkCustomName = null;
        } else {
          _tmpNetworkCustomName = _cursor.getString(_cursorIndexOfNetworkCustomName);
        }
        _result.setNetworkCustomName(_tmpNetworkCustomName);
        final boolean _tmpSupportsKeyRecording;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSupportsKeyRecording);
        _tmpSupportsKeyRecording = _tmp_6 != 0;
        _result.setSupportsKeyRecording(_tmpSupportsKeyRecording);
        final boolean _tmpSupportsSipMonitors;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSupportsSipMonitors);
        _tmpSupportsSipMonitors = _tmp_7 != 0;
        _result.setSupportsSipMonitors(_tmpSupportsSipMonitors);
        final boolean _tmpBleSupported;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfBleSupported);
        _tmpBleSupported = _tmp_8 != 0;
        _result.setBleSupported(_tmpBleSupported);
        final List<SkudRelayDto> _tmpRelays;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRelays)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfRelays);
        }
        // Whatever string was stored, including null for a NULL column, is passed to
        // Converters.relaysFromString, and its result becomes the relay list.
        _tmpRelays = Converters.relaysFromString(_tmp_9);
        _result.setRelays(_tmpRelays);
      } else {
        // No row means this method's contract result is null, not an empty SkudModel.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query are released on every path, including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as getSkudByCameraNumber, but selected by the integer id. Returns null when
   * no row has that id.
   */
  @Override
  public SkudModel getSkudById(final int id) {
    final String _sql = "SELECT * FROM SkudModel where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfCameraNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraNumber");
      final int _cursorIndexOfCameraDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraDisabled");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfIsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisabled");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
      final int _cursorIndexOfNoSound = CursorUtil.getColumnIndexOrThrow(_cursor, "noSound");
      final int _cursorIndexOfOpenTypeInTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "openTypeInTalk");
      final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "openType");
      final int _cursorIndexOfDtmfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dtmfCode");
      final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
      final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
      final int _cursorIndexOfHasFaceDetect = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFaceDetect");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
      final int _cursorIndexOfNetworkCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "networkCustomName");
      final int _cursorIndexOfSupportsKeyRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "supportsKeyRecording");
      final int _cursorIndexOfSupportsSipMonitors = CursorUtil.getColumnIndexOrThrow(_cursor, "supportsSipMonitors");
      final int _cursorIndexOfBleSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "isBleSupported");
      final int _cursorIndexOfRelays = CursorUtil.getColumnIndexOrThrow(_cursor, "relays");
      final SkudModel _result;
      // Only the first row is mapped. If several rows share the id, the others are ignored.
      if (_cursor.moveToFirst()) {
        _result = new SkudModel();
        if (_cursor.isNull(_cursorIndexOfScope)) {
          _result.scope = null;
        } else {
          _result.scope = _cursor.getString(_cursorIndexOfScope);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpContractId;
        _tmpContractId = _cursor.getInt(_cursorIndexOfContractId);
        _result.setContractId(_tmpContractId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _result.setRoleType(_tmpRoleType);
        final String _tmpCameraNumber;
        if (_cursor.isNull(_cursorIndexOfCameraNumber)) {
          _tmpCameraNumber = null;
        } else {
          _tmpCameraNumber = _cursor.getString(_cursorIndexOfCameraNumber);
        }
        _result.setCameraNumber(_tmpCameraNumber);
        final boolean _tmpCameraDisabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCameraDisabled);
        _tmpCameraDisabled = _tmp != 0;
        _result.setCameraDisabled(_tmpCameraDisabled);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final boolean _tmpIsDisabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDisabled);
        _tmpIsDisabled = _tmp_1 != 0;
        _result.setDisabled(_tmpIsDisabled);
        final boolean _tmpIsShared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
        _tmpIsShared = _tmp_2 != 0;
        _result.setShared(_tmpIsShared);
        final boolean _tmpNoSound;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNoSound);
        _tmpNoSound = _tmp_3 != 0;
        _result.setNoSound(_tmpNoSound);
        final int _tmpOpenTypeInTalk;
        _tmpOpenTypeInTalk = _cursor.getInt(_cursorIndexOfOpenTypeInTalk);
        _result.setOpenTypeInTalk(_tmpOpenTypeInTalk);
        final int _tmpOpenType;
        _tmpOpenType = _cursor.getInt(_cursorIndexOfOpenType);
        _result.setOpenType(_tmpOpenType);
        final String _tmpDtmfCode;
        if (_cursor.isNull(_cursorIndexOfDtmfCode)) {
          _tmpDtmfCode = null;
        } else {
          _tmpDtmfCode = _cursor.getString(_cursorIndexOfDtmfCode);
        }
        _result.setDtmfCode(_tmpDtmfCode);
        final String _tmpInactivityReason;
        if (_cursor.isNull(_cursorIndexOfInactivityReason)) {
          _tmpInactivityReason = null;
        } else {
          _tmpInactivityReason = _cursor.getString(_cursorIndexOfInactivityReason);
        }
        _result.setInactivityReason(_tmpInactivityReason);
        final int _tmpHouse;
        _tmpHouse = _cursor.getInt(_cursorIndexOfHouse);
        _result.setHouse(_tmpHouse);
        final boolean _tmpHasFaceDetect;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasFaceDetect);
        _tmpHasFaceDetect = _tmp_4 != 0;
        _result.setHasFaceDetect(_tmpHasFaceDetect);
        final boolean _tmpIsFav;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFav);
        _tmpIsFav = _tmp_5 != 0;
        _result.setFav(_tmpIsFav);
        final String _tmpCustomName;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmpCustomName = null;
        } else {
          _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        }
        _result.setCustomName(_tmpCustomName);
        final String _tmpNetworkCustomName;
        if (_cursor.isNull(_cursorIndexOfNetworkCustomName)) {
          _tmpNetworkCustomName = null;
        } else {
          _tmpNetworkCustomName = _cursor.getString(_cursorIndexOfNetworkCustomName);
        }
        _result.setNetworkCustomName(_tmpNetworkCustomName);
        final boolean _tmpSupportsKeyRecording;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSupportsKeyRecording);
        _tmpSupportsKeyRecording = _tmp_6 != 0;
        _result.setSupportsKeyRecording(_tmpSupportsKeyRecording);
        final boolean _tmpSupportsSipMonitors;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSupportsSipMonitors);
        _tmpSupportsSipMonitors = _tmp_7 != 0;
        _result.setSupportsSipMonitors(_tmpSupportsSipMonitors);
        final boolean _tmpBleSupported;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfBleSupported);
        _tmpBleSupported = _tmp_8 != 0;
        _result.setBleSupported(_tmpBleSupported);
        final List<SkudRelayDto> _tmpRelays;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRelays)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfRelays);
        }
        _tmpRelays = Converters.relaysFromString(_tmp_9);
        _result.setRelays(_tmpRelays);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every SkudModel row in the table, in no guaranteed order, mapping each one field by
   * field exactly like the single-row lookups.
   */
  @Override
  public List<SkudModel> getAllSkud() {
    final String _sql = "SELECT * FROM SkudModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractId");
      final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
      final int _cursorIndexOfCameraNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraNumber");
      final int _cursorIndexOfCameraDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraDisabled");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfIsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisabled");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
      final int _cursorIndexOfNoSound = CursorUtil.getColumnIndexOrThrow(_cursor, "noSound");
      final int _cursorIndexOfOpenTypeInTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "openTypeInTalk");
      final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "openType");
      final int _cursorIndexOfDtmfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dtmfCode");
      final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
      final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
      final int _cursorIndexOfHasFaceDetect = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFaceDetect");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
      final int _cursorIndexOfNetworkCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "networkCustomName");
      final int _cursorIndexOfSupportsKeyRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "supportsKeyRecording");
      final int _cursorIndexOfSupportsSipMonitors = CursorUtil.getColumnIndexOrThrow(_cursor, "supportsSipMonitors");
      final int _cursorIndexOfBleSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "isBleSupported");
      final int _cursorIndexOfRelays = CursorUtil.getColumnIndexOrThrow(_cursor, "relays");
      // The list is presized to the row count. An empty table therefore yields an empty list,
      // never null.
      final List<SkudModel> _result = new ArrayList<SkudModel>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row exactly once and
      // stops after the last.
      while (_cursor.moveToNext()) {
        final SkudModel _item;
        _item = new SkudModel();
        if (_cursor.isNull(_cursorIndexOfScope)) {
          _item.scope = null;
        } else {
          _item.scope = _cursor.getString(_cursorIndexOfScope);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpContractId;
        _tmpContractId = _cursor.getInt(_cursorIndexOfContractId);
        _item.setContractId(_tmpContractId);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final String _tmpCameraNumber;
        if (_cursor.isNull(_cursorIndexOfCameraNumber)) {
          _tmpCameraNumber = null;
        } else {
          _tmpCameraNumber = _cursor.getString(_cursorIndexOfCameraNumber);
        }
        _item.setCameraNumber(_tmpCameraNumber);
        final boolean _tmpCameraDisabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCameraDisabled);
        _tmpCameraDisabled = _tmp != 0;
        _item.setCameraDisabled(_tmpCameraDisabled);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final boolean _tmpIsDisabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDisabled);
        _tmpIsDisabled = _tmp_1 != 0;
        _item.setDisabled(_tmpIsDisabled);
        final boolean _tmpIsShared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
        _tmpIsShared = _tmp_2 != 0;
        _item.setShared(_tmpIsShared);
        final boolean _tmpNoSound;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNoSound);
        _tmpNoSound = _tmp_3 != 0;
        _item.setNoSound(_tmpNoSound);
        final int _tmpOpenTypeInTalk;
        _tmpOpenTypeInTalk = _cursor.getInt(_cursorIndexOfOpenTypeInTalk);
        _item.setOpenTypeInTalk(_tmpOpenTypeInTalk);
        final int _tmpOpenType;
        _tmpOpenType = _cursor.getInt(_cursorIndexOfOpenType);
        _item.setOpenType(_tmpOpenType);
        final String _tmpDtmfCode;
        if (_cursor.isNull(_cursorIndexOfDtmfCode)) {
          _tmpDtmfCode = null;
        } else {
          _tmpDtmfCode = _cursor.getString(_cursorIndexOfDtmfCode);
        }
        _item.setDtmfCode(_tmpDtmfCode);
        final String _tmpInactivityReason;
        if (_cursor.isNull(_cursorIndexOfInactivityReason)) {
          _tmpInactivityReason = null;
        } else {
          _tmpInactivityReason = _cursor.getString(_cursorIndexOfInactivityReason);
        }
        _item.setInactivityReason(_tmpInactivityReason);
        final int _tmpHouse;
        _tmpHouse = _cursor.getInt(_cursorIndexOfHouse);
        _item.setHouse(_tmpHouse);
        final boolean _tmpHasFaceDetect;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasFaceDetect);
        _tmpHasFaceDetect = _tmp_4 != 0;
        _item.setHasFaceDetect(_tmpHasFaceDetect);
        final boolean _tmpIsFav;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFav);
        _tmpIsFav = _tmp_5 != 0;
        _item.setFav(_tmpIsFav);
        final String _tmpCustomName;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmpCustomName = null;
        } else {
          _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        }
        _item.setCustomName(_tmpCustomName);
        final String _tmpNetworkCustomName;
        if (_cursor.isNull(_cursorIndexOfNetworkCustomName)) {
          _tmpNetworkCustomName = null;
        } else {
          _tmpNetworkCustomName = _cursor.getString(_cursorIndexOfNetworkCustomName);
        }
        _item.setNetworkCustomName(_tmpNetworkCustomName);
        final boolean _tmpSupportsKeyRecording;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSupportsKeyRecording);
        _tmpSupportsKeyRecording = _tmp_6 != 0;
        _item.setSupportsKeyRecording(_tmpSupportsKeyRecording);
        final boolean _tmpSupportsSipMonitors;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSupportsSipMonitors);
        _tmpSupportsSipMonitors = _tmp_7 != 0;
        _item.setSupportsSipMonitors(_tmpSupportsSipMonitors);
        final boolean _tmpBleSupported;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfBleSupported);
        _tmpBleSupported = _tmp_8 != 0;
        _item.setBleSupported(_tmpBleSupported);
        final List<SkudRelayDto> _tmpRelays;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRelays)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfRelays);
        }
        _tmpRelays = Converters.relaysFromString(_tmp_9);
        _item.setRelays(_tmpRelays);
        // Each row gets its own new SkudModel, so entries in the returned list share no state.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first FlatModel matching the login pattern, the flat pattern and the exact house,
   * or null. It uses the same LIKE matching rules as removeBl, so wildcards and letter case behave
   * the same way in both.
   */
  @Override
  public FlatModel getBl(final String login, final int house, final String flat) {
    // Placeholder order is login, flat, house, which again differs from the parameter order used
    // by the bind indexes below.
    final String _sql = "SELECT * FROM FlatModel where (login like ?) and (flat like ?) and house=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    _argIndex = 2;
    if (flat == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, flat);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, house);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfSkud = CursorUtil.getColumnIndexOrThrow(_cursor, "skud");
      final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
      final int _cursorIndexOfFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "flat");
      final int _cursorIndexOfAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "addr");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final FlatModel _result;
      if (_cursor.moveToFirst()) {
        final String _tmpLogin;
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        }
        final int _tmpSkud;
        _tmpSkud = _cursor.getInt(_cursorIndexOfSkud);
        final int _tmpHouse;
        _tmpHouse = _cursor.getInt(_cursorIndexOfHouse);
        final String _tmpFlat;
        if (_cursor.isNull(_cursorIndexOfFlat)) {
          _tmpFlat = null;
        } else {
          _tmpFlat = _cursor.getString(_cursorIndexOfFlat);
        }
        final String _tmpAddr;
        if (_cursor.isNull(_cursorIndexOfAddr)) {
          _tmpAddr = null;
        } else {
          _tmpAddr = _cursor.getString(_cursorIndexOfAddr);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // FlatModel is built through its six-argument constructor instead of setters. The argument
        // order must match that constructor's parameter order.
        _result = new FlatModel(_tmpLogin,_tmpSkud,_tmpHouse,_tmpFlat,_tmpAddr,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every SkudUserCustomProperties row for all users, with no filtering by login. Returns an
   * empty list when the table is empty.
   */
  @Override
  public List<SkudUserCustomProperties> _getAllSkudUserCustomProperties() {
    final String _sql = "SELECT * FROM SkudUserCustomProperties";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRelatedSkudId = CursorUtil.getColumnIndexOrThrow(_cursor, "related_skud_id");
      final int _cursorIndexOfRelatedUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "related_user_login");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
      // Presized to the row count. Each row is mapped into an immutable-style constructor call
      // below.
      final List<SkudUserCustomProperties> _result = new ArrayList<SkudUserCustomProperties>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SkudUserCustomProperties _item;
        final int _tmpRelatedSkudId;
        _tmpRelatedSkudId = _cursor.getInt(_cursorIndexOfRelatedSkudId);
        final String _tmpRelatedUserLogin;
        if (_cursor.isNull(_cursorIndexOfRelatedUserLogin)) {
          _tmpRelatedUserLogin = null;
        } else {
          _tmpRelatedUserLogin = _cursor.getString(_cursorIndexOfRelatedUserLogin);
        }
        final String _tmpCustomName;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmpCustomName = null;
        } else {
          _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        }
        // Constructor arguments follow the order skud id, login, custom name, matching the column
        // order used by the upsert adapter's INSERT.
        _item = new SkudUserCustomProperties(_tmpRelatedSkudId,_tmpRelatedUserLogin,_tmpCustomName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns no converter classes. This DAO calls the Converters methods statically, so no
   * converter instance has to be supplied to the database.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

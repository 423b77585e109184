/*
 * Stores and reads Affect rows through Room, and flips the activeEvents flag on Device rows.
 * Inserts replace rows that clash with existing keys. Shared prepared statements clear or set
 * active state for one hub or one device, and each query builds a fresh Affect per cursor row,
 * column by column. Each statement-based write runs in its own transaction that commits only if
 * the statement finishes, and the two inherited update methods each run inside one transaction.
 * Plain queries run on the calling thread and release their statement at once; the LiveData
 * queries keep their statement and re-run whenever Room reports a change to the Affect table. Hub
 * filters go through a subquery on Device.hub, so these methods depend on Device rows holding each
 * device's hub.
 */
package ru.sybetra.smarthomemodule.Database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.sybetra.smarthomemodule.Models.Teco.Affect;
import ru.sybetra.smarthomemodule.Models.Teco.Device;

/**
 * One instance is tied to the RoomDatabase passed to the constructor, and every member below uses
 * that same database for transactions, statements and change tracking.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SmarthomeModuleDatabaseTecoAffectDao_Impl extends SmarthomeModuleDatabase.TecoAffectDao {
  // Owns every transaction and cursor opened in this class, and supplies the invalidation tracker
  // that drives the LiveData queries.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement; insertAll gives it the whole list, so one
  // compiled statement is bound and run once per element.
  private final EntityInsertionAdapter<Affect> __insertionAdapterOfAffect;

  // Each SharedSQLiteStatement caches one compiled statement. Callers acquire it, bind it, execute
  // it and release it, and the release in each finally block lets the next call reuse it.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllAffects;

  // Clears isActive on the affects of one hub's devices; the hub id is its only parameter.
  private final SharedSQLiteStatement __preparedStmtOfRemoveActiveAffects;

  // Writes to Device, not Affect, so the LiveData queries below, which watch only the Affect
  // table, are not re-run by it.
  private final SharedSQLiteStatement __preparedStmtOfRemoveActiveAffectsOnDevices;

  // Marks a single Device row by id; like the statement above it changes Device only.
  private final SharedSQLiteStatement __preparedStmtOfSetActiveAffectsOnDevice;

  public SmarthomeModuleDatabaseTecoAffectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter shares __db with the rest of the class, so inserts take part in whatever
    // transaction the caller has open on it.
    this.__insertionAdapterOfAffect = new EntityInsertionAdapter<Affect>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that breaks a primary key or unique constraint is deleted
        // and the new one written, so inserting an Affect with the same key twice leaves one row
        // holding the later values.
        return "INSERT OR REPLACE INTO `Affect` (`id`,`dateCreated`,`dateCreatedStamp`,`lastUpdate`,`lastUpdateStamp`,`eClass`,`reason`,`detector`,`isActive`,`message`,`isPriorityHigh`,`device`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Affect value) {
        // Bind positions 1 to 12 follow the column order in the query above; adding or reordering
        // a column means changing both together, or values land in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable text fields are bound as SQL NULL instead of being passed to bindString.
        if (value.getDateCreated() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateCreated());
        }
        stmt.bindLong(3, value.getDateCreatedStamp());
        if (value.getLastUpdate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastUpdate());
        }
        stmt.bindLong(5, value.getLastUpdateStamp());
        stmt.bindLong(6, value.getEClass());
        stmt.bindLong(7, value.getReason());
        stmt.bindLong(8, value.getDetector());
        // Booleans are stored as integers, true as 1 and false as 0; the SQL below compares
        // isActive with 1 and 0, and the readers treat any nonzero value as true.
        final int _tmp;
        _tmp = value.getIsActive() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getMessage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMessage());
        }
        final int _tmp_1;
        _tmp_1 = value.isPriorityHigh() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // The stored device value is what the hub filters compare with Device.id in their
        // subquery.
        stmt.bindLong(12, value.getDevice());
      }
    };
    this.__preparedStmtOfRemoveAllAffects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every Affect row of every hub and device is deleted.
        final String _query = "DELETE FROM Affect";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveActiveAffects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flips isActive from 1 to 0 instead of deleting rows; rows on other hubs and rows already
        // inactive are untouched. Example: if hub 5 owns devices 10 and 11 and hub 6 owns device
        // 12, binding 5 resets active affects on 10 and 11 only.
        final String _query = "UPDATE Affect SET isActive=0 WHERE isActive=1 AND device IN (SELECT id FROM Device WHERE hub=?)";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveActiveAffectsOnDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets activeEvents on every Device of the hub, whether or not that device has active
        // affects.
        final String _query = "UPDATE Device SET activeEvents=0   WHERE hub=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetActiveAffectsOnDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Targets one Device by id; an id with no row updates zero rows, and the count is not
        // checked.
        final String _query = "UPDATE Device SET activeEvents=1   WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  void insertAll(final List<Affect> Affects) {
    // Room check that throws if this blocking call is made while a suspending transaction is open
    // on the database.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch. An empty list commits without
    // writing anything.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAffect.insert(Affects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAffects(final int hubId, final List<Device> affects) {
    // The transaction wraps the inherited implementation, so its writes through this database
    // commit together or, if it throws, are rolled back together.
    __db.beginTransaction();
    try {
      // Transactions the superclass body begins on this database nest inside this one, and on
      // Android an inner one left unmarked rolls back the whole outer transaction.
      SmarthomeModuleDatabaseTecoAffectDao_Impl.super.updateAffects(hubId, affects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsetActiveAffect(final int hubId, final List<Affect> affects) {
    // Same wrapping as updateAffects: the inherited body runs in one transaction, committed only
    // if it returns normally.
    __db.beginTransaction();
    try {
      SmarthomeModuleDatabaseTecoAffectDao_Impl.super.deleteAndInsetActiveAffect(hubId, affects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void removeAllAffects() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in the
    // finally block, so a failing delete still returns it to the cache for the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllAffects.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllAffects.release(_stmt);
    }
  }

  @Override
  void removeActiveAffects(final int hubId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveActiveAffects.acquire();
    int _argIndex = 1;
    // hubId fills the single placeholder, the hub in the Device subquery.
    _stmt.bindLong(_argIndex, hubId);
    // The update runs in its own transaction; if this method is called inside an open transaction,
    // it nests there and commits with it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the cached statement is free again even when the update
      // throws.
      __preparedStmtOfRemoveActiveAffects.release(_stmt);
    }
  }

  @Override
  void removeActiveAffectsOnDevices(final int hubId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveActiveAffectsOnDevices.acquire();
    int _argIndex = 1;
    // hubId fills the only placeholder, matched against Device.hub.
    _stmt.bindLong(_argIndex, hubId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveActiveAffectsOnDevices.release(_stmt);
    }
  }

  @Override
  void setActiveAffectsOnDevice(final int deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetActiveAffectsOnDevice.acquire();
    int _argIndex = 1;
    // deviceId fills the only placeholder, matched against Device.id.
    _stmt.bindLong(_argIndex, deviceId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetActiveAffectsOnDevice.release(_stmt);
    }
  }

  @Override
  List<Affect> getAllAffectsByDevice(final int deviceId) {
    // Inactive rows (isActive 0) come before active ones, and within each group dateCreated sorts
    // in descending text order. SQLite matches datecreated to the dateCreated column because
    // identifiers ignore case. Example: rows with isActive 1, 0, 0 come back as the two 0 rows
    // first, then the 1 row. Text order matches time order only for a date format whose text sorts
    // that way.
    final String _sql = "SELECT * FROM Affect WHERE device=? ORDER BY isActive ASC, datecreated DESC";
    // Takes a statement with one argument slot from Room's pool; the finally block below returns
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; false means the cursor is used as is, without first being copied
    // into memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query; a missing column throws
      // IllegalArgumentException instead of leaving a field unset.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateCreatedStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreatedStamp");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastUpdateStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateStamp");
      final int _cursorIndexOfEClass = CursorUtil.getColumnIndexOrThrow(_cursor, "eClass");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfDetector = CursorUtil.getColumnIndexOrThrow(_cursor, "detector");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsPriorityHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "isPriorityHigh");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      // Capacity comes from the row count so the list does not need to grow; an empty result
      // yields an empty list, not null.
      final List<Affect> _result = new ArrayList<Affect>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Affect _item;
        // Each row becomes a new Affect, filled field by field through its setters; the indexes
        // above make this independent of the column order of SELECT *.
        _item = new Affect();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDateCreated;
        _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        _item.setDateCreated(_tmpDateCreated);
        final long _tmpDateCreatedStamp;
        _tmpDateCreatedStamp = _cursor.getLong(_cursorIndexOfDateCreatedStamp);
        _item.setDateCreatedStamp(_tmpDateCreatedStamp);
        final String _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
        _item.setLastUpdate(_tmpLastUpdate);
        final long _tmpLastUpdateStamp;
        _tmpLastUpdateStamp = _cursor.getLong(_cursorIndexOfLastUpdateStamp);
        _item.setLastUpdateStamp(_tmpLastUpdateStamp);
        final int _tmpEClass;
        _tmpEClass = _cursor.getInt(_cursorIndexOfEClass);
        _item.setEClass(_tmpEClass);
        final int _tmpReason;
        _tmpReason = _cursor.getInt(_cursorIndexOfReason);
        _item.setReason(_tmpReason);
        final int _tmpDetector;
        _tmpDetector = _cursor.getInt(_cursorIndexOfDetector);
        _item.setDetector(_tmpDetector);
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        // Any nonzero stored value reads as true, not just 1.
        _tmpIsActive = _tmp != 0;
        _item.setIsActive(_tmpIsActive);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final boolean _tmpIsPriorityHigh;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
        // Same integer-to-boolean rule for the priority flag, read through setPriorityHigh.
        _tmpIsPriorityHigh = _tmp_1 != 0;
        _item.setPriorityHigh(_tmpIsPriorityHigh);
        final int _tmpDevice;
        _tmpDevice = _cursor.getInt(_cursorIndexOfDevice);
        _item.setDevice(_tmpDevice);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  LiveData<List<Affect>> getAllAffectsByDeviceLD(final int deviceId) {
    // Same SQL and order as getAllAffectsByDevice, but delivered as LiveData that refreshes
    // itself.
    final String _sql = "SELECT * FROM Affect WHERE device=? ORDER BY isActive ASC, datecreated DESC";
    // Bound once here and reused by every run of the Callable below; it is released only in
    // finalize, because the query can run many times while the LiveData lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    // Room runs call() on its background query executor whenever the Affect table changes while
    // the LiveData has active observers; changes to Device alone do not trigger it. false means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Affect"}, false, new Callable<List<Affect>>() {
      @Override
      public List<Affect> call() throws Exception {
        // Opens a new cursor on every run and closes it in finally, while the bound statement
        // stays open for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateCreatedStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreatedStamp");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfLastUpdateStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateStamp");
          final int _cursorIndexOfEClass = CursorUtil.getColumnIndexOrThrow(_cursor, "eClass");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfDetector = CursorUtil.getColumnIndexOrThrow(_cursor, "detector");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfIsPriorityHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "isPriorityHigh");
          final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
          // Each run builds a new list, so observers get a new object after every change.
          final List<Affect> _result = new ArrayList<Affect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Affect _item;
            _item = new Affect();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDateCreated;
            _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
            _item.setDateCreated(_tmpDateCreated);
            final long _tmpDateCreatedStamp;
            _tmpDateCreatedStamp = _cursor.getLong(_cursorIndexOfDateCreatedStamp);
            _item.setDateCreatedStamp(_tmpDateCreatedStamp);
            final String _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
            _item.setLastUpdate(_tmpLastUpdate);
            final long _tmpLastUpdateStamp;
            _tmpLastUpdateStamp = _cursor.getLong(_cursorIndexOfLastUpdateStamp);
            _item.setLastUpdateStamp(_tmpLastUpdateStamp);
            final int _tmpEClass;
            _tmpEClass = _cursor.getInt(_cursorIndexOfEClass);
            _item.setEClass(_tmpEClass);
            final int _tmpReason;
            _tmpReason = _cursor.getInt(_cursorIndexOfReason);
            _item.setReason(_tmpReason);
            final int _tmpDetector;
            _tmpDetector = _cursor.getInt(_cursorIndexOfDetector);
            _item.setDetector(_tmpDetector);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            _item.setIsActive(_tmpIsActive);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final boolean _tmpIsPriorityHigh;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
            _tmpIsPriorityHigh = _tmp_1 != 0;
            _item.setPriorityHigh(_tmpIsPriorityHigh);
            final int _tmpDevice;
            _tmpDevice = _cursor.getInt(_cursorIndexOfDevice);
            _item.setDevice(_tmpDevice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the shared statement to the pool only when the garbage collector finalizes this
      // Callable, after the LiveData and its query are no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  LiveData<List<Affect>> getAllActiveAffectsLD() {
    // Every active affect across all devices and hubs, highest id first; with no parameters the
    // statement takes zero argument slots.
    final String _sql = "SELECT * FROM Affect WHERE isActive=1 ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-queried in full after any change to Affect, including ones made by removeActiveAffects
    // and insertAll.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Affect"}, false, new Callable<List<Affect>>() {
      @Override
      public List<Affect> call() throws Exception {
        // A new cursor per run; the statement is kept for later runs and released in finalize
        // below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateCreatedStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreatedStamp");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfLastUpdateStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateStamp");
          final int _cursorIndexOfEClass = CursorUtil.getColumnIndexOrThrow(_cursor, "eClass");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfDetector = CursorUtil.getColumnIndexOrThrow(_cursor, "detector");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfIsPriorityHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "isPriorityHigh");
          final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
          // Mapping is the same as in the per-device query; only the WHERE clause and order
          // differ.
          final List<Affect> _result = new ArrayList<Affect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Affect _item;
            _item = new Affect();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDateCreated;
            _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
            _item.setDateCreated(_tmpDateCreated);
            final long _tmpDateCreatedStamp;
            _tmpDateCreatedStamp = _cursor.getLong(_cursorIndexOfDateCreatedStamp);
            _item.setDateCreatedStamp(_tmpDateCreatedStamp);
            final String _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
            _item.setLastUpdate(_tmpLastUpdate);
            final long _tmpLastUpdateStamp;
            _tmpLastUpdateStamp = _cursor.getLong(_cursorIndexOfLastUpdateStamp);
            _item.setLastUpdateStamp(_tmpLastUpdateStamp);
            final int _tmpEClass;
            _tmpEClass = _cursor.getInt(_cursorIndexOfEClass);
            _item.setEClass(_tmpEClass);
            final int _tmpReason;
            _tmpReason = _cursor.getInt(_cursorIndexOfReason);
            _item.setReason(_tmpReason);
            final int _tmpDetector;
            _tmpDetector = _cursor.getInt(_cursorIndexOfDetector);
            _item.setDetector(_tmpDetector);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            _item.setIsActive(_tmpIsActive);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final boolean _tmpIsPriorityHigh;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
            _tmpIsPriorityHigh = _tmp_1 != 0;
            _item.setPriorityHigh(_tmpIsPriorityHigh);
            final int _tmpDevice;
            _tmpDevice = _cursor.getInt(_cursorIndexOfDevice);
            _item.setDevice(_tmpDevice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement only when this Callable is finalized, as in the per-device LiveData
      // query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  List<Affect> getAllActiveAffectsByHub(final int hubId) {
    // Active affects on devices whose Device.hub equals hubId, highest id first. An affect whose
    // device has no Device row is left out, since the IN subquery finds no match for it.
    final String _sql = "SELECT * FROM Affect WHERE isActive=1 AND (device IN (SELECT id FROM Device WHERE hub=?)) ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hubId);
    __db.assertNotSuspendingTransaction();
    // Blocking read on the calling thread, unlike the LiveData queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateCreatedStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreatedStamp");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastUpdateStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateStamp");
      final int _cursorIndexOfEClass = CursorUtil.getColumnIndexOrThrow(_cursor, "eClass");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfDetector = CursorUtil.getColumnIndexOrThrow(_cursor, "detector");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsPriorityHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "isPriorityHigh");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      // The same column-by-name mapping as the other fixed queries; an empty hub yields an empty
      // list.
      final List<Affect> _result = new ArrayList<Affect>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Affect _item;
        _item = new Affect();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDateCreated;
        _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        _item.setDateCreated(_tmpDateCreated);
        final long _tmpDateCreatedStamp;
        _tmpDateCreatedStamp = _cursor.getLong(_cursorIndexOfDateCreatedStamp);
        _item.setDateCreatedStamp(_tmpDateCreatedStamp);
        final String _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
        _item.setLastUpdate(_tmpLastUpdate);
        final long _tmpLastUpdateStamp;
        _tmpLastUpdateStamp = _cursor.getLong(_cursorIndexOfLastUpdateStamp);
        _item.setLastUpdateStamp(_tmpLastUpdateStamp);
        final int _tmpEClass;
        _tmpEClass = _cursor.getInt(_cursorIndexOfEClass);
        _item.setEClass(_tmpEClass);
        final int _tmpReason;
        _tmpReason = _cursor.getInt(_cursorIndexOfReason);
        _item.setReason(_tmpReason);
        final int _tmpDetector;
        _tmpDetector = _cursor.getInt(_cursorIndexOfDetector);
        _item.setDetector(_tmpDetector);
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        _item.setIsActive(_tmpIsActive);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final boolean _tmpIsPriorityHigh;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
        _tmpIsPriorityHigh = _tmp_1 != 0;
        _item.setPriorityHigh(_tmpIsPriorityHigh);
        final int _tmpDevice;
        _tmpDevice = _cursor.getInt(_cursorIndexOfDevice);
        _item.setDevice(_tmpDevice);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are freed whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<Affect> getActiveRelays() {
    // Selects every affect whose detector is 13 or 23, whether active or not, and without ORDER
    // BY, so row order is whatever SQLite produces.
    final String _sql = "SELECT * FROM Affect WHERE (detector=13 OR  detector=23)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateCreatedStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreatedStamp");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfLastUpdateStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateStamp");
      final int _cursorIndexOfEClass = CursorUtil.getColumnIndexOrThrow(_cursor, "eClass");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfDetector = CursorUtil.getColumnIndexOrThrow(_cursor, "detector");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsPriorityHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "isPriorityHigh");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      // Same per-row mapping; a result with no matching rows gives an empty list.
      final List<Affect> _result = new ArrayList<Affect>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Affect _item;
        _item = new Affect();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDateCreated;
        _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        _item.setDateCreated(_tmpDateCreated);
        final long _tmpDateCreatedStamp;
        _tmpDateCreatedStamp = _cursor.getLong(_cursorIndexOfDateCreatedStamp);
        _item.setDateCreatedStamp(_tmpDateCreatedStamp);
        final String _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
        _item.setLastUpdate(_tmpLastUpdate);
        final long _tmpLastUpdateStamp;
        _tmpLastUpdateStamp = _cursor.getLong(_cursorIndexOfLastUpdateStamp);
        _item.setLastUpdateStamp(_tmpLastUpdateStamp);
        final int _tmpEClass;
        _tmpEClass = _cursor.getInt(_cursorIndexOfEClass);
        _item.setEClass(_tmpEClass);
        final int _tmpReason;
        _tmpReason = _cursor.getInt(_cursorIndexOfReason);
        _item.setReason(_tmpReason);
        final int _tmpDetector;
        _tmpDetector = _cursor.getInt(_cursorIndexOfDetector);
        _item.setDetector(_tmpDetector);
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        _item.setIsActive(_tmpIsActive);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final boolean _tmpIsPriorityHigh;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
        _tmpIsPriorityHigh = _tmp_1 != 0;
        _item.setPriorityHigh(_tmpIsPriorityHigh);
        final int _tmpDevice;
        _tmpDevice = _cursor.getInt(_cursorIndexOfDevice);
        _item.setDevice(_tmpDevice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  int isDeviceSwitched(final int deviceId) {
    // Counts rather than tests matching rows: active affects on this device with detector 23 or
    // 13. Two such rows return 2 and none returns 0, so callers that need a yes or no compare the
    // result with 0.
    final String _sql = "SELECT COUNT(*) FROM Affect WHERE ((detector=23 OR detector=13) AND isActive=1 AND device=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the 0 branch only guards a cursor that has
      // none.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  LiveData<List<Affect>> getAllAffects() {
    // Every affect, highest id first; the whole table is read again after any Affect change.
    final String _sql = "SELECT * FROM Affect ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only Affect; changes to Device do not refresh it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Affect"}, false, new Callable<List<Affect>>() {
      @Override
      public List<Affect> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateCreatedStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreatedStamp");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfLastUpdateStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateStamp");
          final int _cursorIndexOfEClass = CursorUtil.getColumnIndexOrThrow(_cursor, "eClass");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfDetector = CursorUtil.getColumnIndexOrThrow(_cursor, "detector");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfIsPriorityHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "isPriorityHigh");
          final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
          // A fresh list on each run, built with the same column-by-name mapping.
          final List<Affect> _result = new ArrayList<Affect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Affect _item;
            _item = new Affect();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDateCreated;
            _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
            _item.setDateCreated(_tmpDateCreated);
            final long _tmpDateCreatedStamp;
            _tmpDateCreatedStamp = _cursor.getLong(_cursorIndexOfDateCreatedStamp);
            _item.setDateCreatedStamp(_tmpDateCreatedStamp);
            final String _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
            _item.setLastUpdate(_tmpLastUpdate);
            final long _tmpLastUpdateStamp;
            _tmpLastUpdateStamp = _cursor.getLong(_cursorIndexOfLastUpdateStamp);
            _item.setLastUpdateStamp(_tmpLastUpdateStamp);
            final int _tmpEClass;
            _tmpEClass = _cursor.getInt(_cursorIndexOfEClass);
            _item.setEClass(_tmpEClass);
            final int _tmpReason;
            _tmpReason = _cursor.getInt(_cursorIndexOfReason);
            _item.setReason(_tmpReason);
            final int _tmpDetector;
            _tmpDetector = _cursor.getInt(_cursorIndexOfDetector);
            _item.setDetector(_tmpDetector);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            _item.setIsActive(_tmpIsActive);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final boolean _tmpIsPriorityHigh;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
            _tmpIsPriorityHigh = _tmp_1 != 0;
            _item.setPriorityHigh(_tmpIsPriorityHigh);
            final int _tmpDevice;
            _tmpDevice = _cursor.getInt(_cursorIndexOfDevice);
            _item.setDevice(_tmpDevice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the zero-argument statement once the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  List<Integer> getDistinctReasons() {
    // DISTINCT keeps one copy of each reason; a NULL reason, if stored, comes back once as a null
    // element. Example: reasons 3, 3, 7 give 3 and 7, in no fixed order since there is no ORDER
    // BY.
    final String _sql = "SELECT DISTINCT reason FROM Affect";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Checked for NULL first, so a NULL becomes a null Integer instead of going through
        // getInt.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<Integer> getDistinctDevices() {
    // One entry per distinct device value across all affects, including devices with only inactive
    // affects.
    final String _sql = "SELECT DISTINCT device FROM Affect";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // NULL maps to a null element here too, so callers unboxing the list must allow for it.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<Integer> getDistinctDetectors() {
    // One entry per distinct detector value, unordered.
    final String _sql = "SELECT DISTINCT detector FROM Affect ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Same NULL handling as the other distinct lists.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  long getFirstAffectDate() {
    // Smallest dateCreatedStamp of all affects; with an empty table SQLite still returns one row,
    // holding NULL, so the 0 fallback below is not what handles the empty-table case.
    final String _sql = "SELECT MIN(dateCreatedStamp) FROM Affect ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate without GROUP BY always returns one row, so this branch is taken whenever the
      // query succeeds.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  long getLastAffectDate() {
    // Largest dateCreatedStamp of all affects; as with the minimum, an empty table gives one row
    // holding NULL rather than no row.
    final String _sql = "SELECT MAX(dateCreatedStamp) FROM Affect ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // Reached on every successful run, for the same single-row reason as getFirstAffectDate.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  LiveData<List<Affect>> getAllAffectsRAWQueryLD(final SupportSQLiteQuery _internalQuery) {
    // The caller's raw query runs as given; Room tracks only the Affect table named here, so if
    // the raw SQL also reads other tables, changes to those do not refresh the LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Affect"}, false, new Callable<List<Affect>>() {
      @Override
      public List<Affect> call() throws Exception {
        // The caller's query object is reused on each run and is not released by this class.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<Affect> _result = new ArrayList<Affect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Affect _item;
            // Mapping goes through the lenient converter below because a raw query may return only
            // some of the Affect columns.
            _item = __entityCursorConverter_ruSybetraSmarthomemoduleModelsTecoAffect(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Columns missing from a raw query result are left at their defaults
  private Affect __entityCursorConverter_ruSybetraSmarthomemoduleModelsTecoAffect(final Cursor cursor) {
    // getColumnIndex returns -1 for an absent column, which each guarded block below checks.
    // Example: a raw SELECT id, message fills only those two fields and leaves dateCreatedStamp,
    // device and the rest as a new Affect holds them.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfDateCreated = cursor.getColumnIndex("dateCreated");
    final int _cursorIndexOfDateCreatedStamp = cursor.getColumnIndex("dateCreatedStamp");
    final int _cursorIndexOfLastUpdate = cursor.getColumnIndex("lastUpdate");
    final int _cursorIndexOfLastUpdateStamp = cursor.getColumnIndex("lastUpdateStamp");
    final int _cursorIndexOfEClass = cursor.getColumnIndex("eClass");
    final int _cursorIndexOfReason = cursor.getColumnIndex("reason");
    final int _cursorIndexOfDetector = cursor.getColumnIndex("detector");
    final int _cursorIndexOfIsActive = cursor.getColumnIndex("isActive");
    final int _cursorIndexOfMessage = cursor.getColumnIndex("message");
    final int _cursorIndexOfIsPriorityHigh = cursor.getColumnIndex("isPriorityHigh");
    final int _cursorIndexOfDevice = cursor.getColumnIndex("device");
    // Created before any column is read, so a result with none of the known columns still yields a
    // default Affect rather than failing.
    final Affect _entity = new Affect();
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfDateCreated != -1) {
      final String _tmpDateCreated;
      _tmpDateCreated = cursor.getString(_cursorIndexOfDateCreated);
      _entity.setDateCreated(_tmpDateCreated);
    }
    if (_cursorIndexOfDateCreatedStamp != -1) {
      final long _tmpDateCreatedStamp;
      _tmpDateCreatedStamp = cursor.getLong(_cursorIndexOfDateCreatedStamp);
      _entity.setDateCreatedStamp(_tmpDateCreatedStamp);
    }
    if (_cursorIndexOfLastUpdate != -1) {
      final String _tmpLastUpdate;
      _tmpLastUpdate = cursor.getString(_cursorIndexOfLastUpdate);
      _entity.setLastUpdate(_tmpLastUpdate);
    }
    if (_cursorIndexOfLastUpdateStamp != -1) {
      final long _tmpLastUpdateStamp;
      _tmpLastUpdateStamp = cursor.getLong(_cursorIndexOfLastUpdateStamp);
      _entity.setLastUpdateStamp(_tmpLastUpdateStamp);
    }
    if (_cursorIndexOfEClass != -1) {
      final int _tmpEClass;
      _tmpEClass = cursor.getInt(_cursorIndexOfEClass);
      _entity.setEClass(_tmpEClass);
    }
    if (_cursorIndexOfReason != -1) {
      final int _tmpReason;
      _tmpReason = cursor.getInt(_cursorIndexOfReason);
      _entity.setReason(_tmpReason);
    }
    if (_cursorIndexOfDetector != -1) {
      final int _tmpDetector;
      _tmpDetector = cursor.getInt(_cursorIndexOfDetector);
      _entity.setDetector(_tmpDetector);
    }
    // Same integer-to-boolean rule as the fixed queries: any nonzero value is true.
    if (_cursorIndexOfIsActive != -1) {
      final boolean _tmpIsActive;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsActive);
      _tmpIsActive = _tmp != 0;
      _entity.setIsActive(_tmpIsActive);
    }
    if (_cursorIndexOfMessage != -1) {
      final String _tmpMessage;
      _tmpMessage = cursor.getString(_cursorIndexOfMessage);
      _entity.setMessage(_tmpMessage);
    }
    if (_cursorIndexOfIsPriorityHigh != -1) {
      final boolean _tmpIsPriorityHigh;
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfIsPriorityHigh);
      _tmpIsPriorityHigh = _tmp_1 != 0;
      _entity.setPriorityHigh(_tmpIsPriorityHigh);
    }
    // device is set only when the raw query returns it, so hub-based logic relying on it needs
    // that column in the SELECT.
    if (_cursorIndexOfDevice != -1) {
      final int _tmpDevice;
      _tmpDevice = cursor.getInt(_cursorIndexOfDevice);
      _entity.setDevice(_tmpDevice);
    }
    return _entity;
  }
}

/*
 * Stores and reads smart-home device records in a single SQLite table named Device through Room,
 * as the concrete form of the abstract TecoDevicesDao. Writes go through adapters and reusable
 * statements built once in the constructor, and each write runs inside its own database
 * transaction. Reads bind a hub or id to a pooled RoomSQLiteQuery, walk the cursor and copy every
 * column into a fresh Device through its setters. Two reads are observable: one as LiveData and
 * one as an RxJava Flowable, and both re-run their query whenever the Device table changes.
 * Boolean fields are stored as the integers 1 and 0 and are turned back into booleans on read.
 */
package ru.sybetra.smarthomemodule.Database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.sybetra.smarthomemodule.Models.Teco.Device;

/**
 * Implements the package-private abstract methods of the nested DAO, so callers reach this class
 * only through the SmarthomeModuleDatabase.TecoDevicesDao type. Every method first calls
 * assertNotSuspendingTransaction on the shared database, then either runs a write in a transaction
 * or maps a cursor into Device objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SmarthomeModuleDatabaseTecoDevicesDao_Impl extends SmarthomeModuleDatabase.TecoDevicesDao {
  // The single database handle shared by every method. It supplies transactions, compiles
  // statements and provides the invalidation tracker that drives the LiveData and Flowable reads.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binder for one Device, and is reused by insert and
  // insertAll for single devices and lists alike.
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  // Holds the full-row UPDATE text and its binder, and is used only by updateDevice. Its parameter
  // order must stay in step with the column list in createQuery.
  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  // A reusable delete-by-id statement. Callers take it with acquire and must hand it back with
  // release, which removeDeviceById does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfRemoveDeviceById;

  // A reusable delete-by-hub statement, acquired and released around each call to
  // removeDevicesByHub.
  private final SharedSQLiteStatement __preparedStmtOfRemoveDevicesByHub;

  // A reusable statement with no parameters that empties the whole Device table. It is used by
  // removeDevices.
  private final SharedSQLiteStatement __preparedStmtOfRemoveDevices;

  // Only wires the adapters and shared statements to the database here; each one receives its SQL
  // text through createQuery, and no query runs during construction.
  public SmarthomeModuleDatabaseTecoDevicesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // The fifteen columns listed here line up, in order, with the bind indexes 1 to 15 in bind
        // below. Adding or reordering a column means changing both places. With OR REPLACE, SQLite
        // deletes any existing row that would break a unique or primary-key constraint and then
        // inserts the new one, so a conflict never raises an error.
        return "INSERT OR REPLACE INTO `Device` (`id`,`hub`,`name`,`section`,`number`,`type`,`batteryLevel`,`signalLevel`,`hasScenario`,`temperature`,`camera`,`readOnly`,`state`,`activeEvents`,`lastUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        // SQLite placeholders are numbered from 1. The int getters widen to long for bindLong
        // without loss.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHub());
        // bindString does not accept a null argument, so nullable text columns such as name,
        // temperature and camera take the explicit bindNull branch. Reads later return null for
        // these columns through getString.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getSection());
        stmt.bindLong(5, value.getNumber());
        stmt.bindLong(6, value.getType());
        stmt.bindLong(7, value.getBatteryLevel());
        stmt.bindLong(8, value.getSignalLevel());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. Every read converts
        // the value back with a non-zero test.
        _tmp = value.isHasScenario() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getTemperature() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTemperature());
        }
        if (value.getCamera() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCamera());
        }
        final int _tmp_1;
        _tmp_1 = value.isReadOnly() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        stmt.bindLong(13, value.getState());
        final int _tmp_2;
        // activeEvents is stored the same way as hasScenario and readOnly.
        // resetActiveEventsNotInList later sets this same column to 0 in bulk.
        _tmp_2 = value.getActiveEvents() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        // lastUpdated is bound as a full 64-bit value. Reads fetch it with getLong so that large
        // values are not truncated.
        stmt.bindLong(15, value.getLastUpdated());
      }
    };
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row matched by the trailing WHERE id = ?. The SET list
        // includes id itself, and bind supplies the same getId() for both parameter 1 and
        // parameter 16, so the row keeps its id. OR REPLACE means that a unique-constraint clash
        // caused by the new values removes the other row instead of failing.
        return "UPDATE OR REPLACE `Device` SET `id` = ?,`hub` = ?,`name` = ?,`section` = ?,`number` = ?,`type` = ?,`batteryLevel` = ?,`signalLevel` = ?,`hasScenario` = ?,`temperature` = ?,`camera` = ?,`readOnly` = ?,`state` = ?,`activeEvents` = ?,`lastUpdated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHub());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getSection());
        stmt.bindLong(5, value.getNumber());
        stmt.bindLong(6, value.getType());
        stmt.bindLong(7, value.getBatteryLevel());
        stmt.bindLong(8, value.getSignalLevel());
        final int _tmp;
        _tmp = value.isHasScenario() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getTemperature() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTemperature());
        }
        if (value.getCamera() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCamera());
        }
        final int _tmp_1;
        _tmp_1 = value.isReadOnly() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        stmt.bindLong(13, value.getState());
        final int _tmp_2;
        _tmp_2 = value.getActiveEvents() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        stmt.bindLong(15, value.getLastUpdated());
        // Parameter 16 is the WHERE key. Because it comes from the same getter as parameter 1, a
        // device whose id is not yet in the table matches no row, and the update then changes
        // nothing and raises no error.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfRemoveDeviceById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The id parameter is bound at call time in removeDeviceById. No row matching is not an
        // error; zero rows are simply deleted.
        final String _query = "DELETE FROM Device WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveDevicesByHub = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every device of one hub in a single statement, for example all rows with hub=7
        // when 7 is bound.
        final String _query = "DELETE FROM Device WHERE hub=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it clears all hubs at once.
        final String _query = "DELETE FROM Device";
        return _query;
      }
    };
  }

  // All devices in the list are written inside one transaction, so either every row is stored or,
  // if any insert throws, none are. An empty list writes nothing and commits an empty transaction.
  // Rows whose values clash with existing ones replace them, as described at the INSERT OR REPLACE
  // text.
  @Override
  void insertAll(final List<Device> Devices) {
    // Fails fast when called inside a Room coroutine transaction that is suspended, where blocking
    // work on this thread is not allowed. Every method here performs this same check first.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevice.insert(Devices);
      // Marks the transaction for commit. If the insert throws, this line is skipped and
      // endTransaction in the finally block rolls the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes a single device, with the same replace-on-conflict behaviour and transaction handling
  // as insertAll.
  @Override
  void insert(final Device Device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevice.insert(Device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the full-row UPDATE to one device. handle binds the device's fields and executes the
  // statement; a device whose id is absent leaves the table unchanged.
  @Override
  void updateDevice(final Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Takes the shared delete statement, binds the id and runs the delete inside a transaction. The
  // statement is released only after endTransaction, even when the delete fails, so the pooled
  // statement is always returned.
  @Override
  void removeDeviceById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDeviceById.acquire();
    int _argIndex = 1;
    // The statement is shared, so this binding overwrites whatever id the previous call left
    // behind before it executes.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveDeviceById.release(_stmt);
    }
  }

  // Works in the same way as removeDeviceById, but binds the hub column instead of id, so it can
  // delete many rows in one call.
  @Override
  void removeDevicesByHub(final int hub) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDevicesByHub.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, hub);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveDevicesByHub.release(_stmt);
    }
  }

  // Clears the table without binding any parameter. The acquire and release pairing still applies.
  @Override
  void removeDevices() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDevices.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveDevices.release(_stmt);
    }
  }

  // Synchronous read on the calling thread. No ORDER BY is given, so row order is whatever SQLite
  // returns, unlike getAllDevicesByHubLD, which sorts by id. The method returns an empty list,
  // never null, when the hub has no devices.
  @Override
  List<Device> getAllDevicesByHub(final int hub) {
    final String _sql = "SELECT * FROM Device WHERE hub=?";
    // Takes a pooled query object with room for one argument. It must be released in the finally
    // block below, or the pool slot is not reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hub);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is used, so the query runs to completion on this thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, instead of on every row.
      // getColumnIndexOrThrow throws if a column is missing from the result, for example when the
      // table schema no longer matches Device.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHub = CursorUtil.getColumnIndexOrThrow(_cursor, "hub");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
      final int _cursorIndexOfSignalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "signalLevel");
      final int _cursorIndexOfHasScenario = CursorUtil.getColumnIndexOrThrow(_cursor, "hasScenario");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
      final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfActiveEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "activeEvents");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      // The list is sized to the row count in advance. A cursor with zero rows gives an empty
      // list.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one, and the
      // loop ends when no rows remain.
      while(_cursor.moveToNext()) {
        final Device _item;
        // Each row yields a new Device filled through its setters, so the returned objects share
        // no state with one another or with the cursor.
        _item = new Device();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpHub;
        _tmpHub = _cursor.getInt(_cursorIndexOfHub);
        _item.setHub(_tmpHub);
        final String _tmpName;
        // getString returns null for a NULL column, which is how a null name written by bind comes
        // back as null.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpSection;
        _tmpSection = _cursor.getInt(_cursorIndexOfSection);
        _item.setSection(_tmpSection);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _item.setBatteryLevel(_tmpBatteryLevel);
        final int _tmpSignalLevel;
        _tmpSignalLevel = _cursor.getInt(_cursorIndexOfSignalLevel);
        _item.setSignalLevel(_tmpSignalLevel);
        final boolean _tmpHasScenario;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasScenario);
        // Any non-zero value counts as true. A stored 1 gives true, a stored 0 gives false, and a
        // value such as 2 written by other SQL would also read as true.
        _tmpHasScenario = _tmp != 0;
        _item.setHasScenario(_tmpHasScenario);
        final String _tmpTemperature;
        _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        _item.setTemperature(_tmpTemperature);
        final String _tmpCamera;
        _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
        _item.setCamera(_tmpCamera);
        final boolean _tmpReadOnly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfReadOnly);
        _tmpReadOnly = _tmp_1 != 0;
        _item.setReadOnly(_tmpReadOnly);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final boolean _tmpActiveEvents;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActiveEvents);
        _tmpActiveEvents = _tmp_2 != 0;
        _item.setActiveEvents(_tmpActiveEvents);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _item.setLastUpdated(_tmpLastUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before returning the pooled query. Both steps are in finally, so they
      // also run when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData that runs the query when it is observed and runs it again each time the
  // Device table is written, sorted by id. The returned lists follow the current table contents,
  // so an observer sees devices added or removed by the write methods here.
  @Override
  LiveData<List<Device>> getAllDevicesByHubLD(final int hub) {
    final String _sql = "SELECT * FROM Device WHERE hub=? ORDER BY id";
    // Unlike the synchronous reads, this query object is kept alive for as long as the LiveData
    // exists, because the Callable re-runs it on every invalidation. It is not released after each
    // run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hub);
    // The table array tells the invalidation tracker which table's writes trigger a re-query. The
    // false flag means the Callable is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Device"}, false, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        // Each re-run opens a new cursor from the same bound statement. Only the cursor is closed
        // afterwards; the hub binding stays in place for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHub = CursorUtil.getColumnIndexOrThrow(_cursor, "hub");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
          final int _cursorIndexOfSignalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "signalLevel");
          final int _cursorIndexOfHasScenario = CursorUtil.getColumnIndexOrThrow(_cursor, "hasScenario");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
          final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfActiveEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "activeEvents");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          // The mapping below matches the synchronous read column for column, so a column added to
          // Device has to be read in every one of these blocks.
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Device _item;
            _item = new Device();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpHub;
            _tmpHub = _cursor.getInt(_cursorIndexOfHub);
            _item.setHub(_tmpHub);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpSection;
            _tmpSection = _cursor.getInt(_cursorIndexOfSection);
            _item.setSection(_tmpSection);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpBatteryLevel;
            _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
            _item.setBatteryLevel(_tmpBatteryLevel);
            final int _tmpSignalLevel;
            _tmpSignalLevel = _cursor.getInt(_cursorIndexOfSignalLevel);
            _item.setSignalLevel(_tmpSignalLevel);
            final boolean _tmpHasScenario;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasScenario);
            _tmpHasScenario = _tmp != 0;
            _item.setHasScenario(_tmpHasScenario);
            final String _tmpTemperature;
            _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            _item.setTemperature(_tmpTemperature);
            final String _tmpCamera;
            _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
            _item.setCamera(_tmpCamera);
            final boolean _tmpReadOnly;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReadOnly);
            _tmpReadOnly = _tmp_1 != 0;
            _item.setReadOnly(_tmpReadOnly);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _item.setState(_tmpState);
            final boolean _tmpActiveEvents;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActiveEvents);
            _tmpActiveEvents = _tmp_2 != 0;
            _item.setActiveEvents(_tmpActiveEvents);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _item.setLastUpdated(_tmpLastUpdated);
            _result.add(_item);
          }
          // A hub with no devices produces an empty list, not null, so observers always receive a
          // list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is handed back only when the Callable object is garbage-collected, since
      // its lifetime is tied to the LiveData rather than to a single call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the given hub's rows whose type column is exactly 13 or 23, unordered, as a list that
  // is empty when none match.
  @Override
  List<Device> getAllSwitchableDevices(final int hub) {
    // The parentheses matter because AND binds tighter than OR. Without them, hub=? AND type=13 OR
    // type=23 with hub 5 would also return type-23 rows from every other hub.
    final String _sql = "SELECT * FROM Device WHERE hub=? AND (type=13 OR type=23)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is the hub. The type values are literal in the SQL and are not bound.
    _statement.bindLong(_argIndex, hub);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHub = CursorUtil.getColumnIndexOrThrow(_cursor, "hub");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
      final int _cursorIndexOfSignalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "signalLevel");
      final int _cursorIndexOfHasScenario = CursorUtil.getColumnIndexOrThrow(_cursor, "hasScenario");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
      final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfActiveEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "activeEvents");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      // Same row mapping as getAllDevicesByHub. Only the WHERE clause differs, so edits to the
      // Device fields must be repeated here as well.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpHub;
        _tmpHub = _cursor.getInt(_cursorIndexOfHub);
        _item.setHub(_tmpHub);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpSection;
        _tmpSection = _cursor.getInt(_cursorIndexOfSection);
        _item.setSection(_tmpSection);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _item.setBatteryLevel(_tmpBatteryLevel);
        final int _tmpSignalLevel;
        _tmpSignalLevel = _cursor.getInt(_cursorIndexOfSignalLevel);
        _item.setSignalLevel(_tmpSignalLevel);
        final boolean _tmpHasScenario;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasScenario);
        _tmpHasScenario = _tmp != 0;
        _item.setHasScenario(_tmpHasScenario);
        final String _tmpTemperature;
        _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        _item.setTemperature(_tmpTemperature);
        final String _tmpCamera;
        _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
        _item.setCamera(_tmpCamera);
        final boolean _tmpReadOnly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfReadOnly);
        _tmpReadOnly = _tmp_1 != 0;
        _item.setReadOnly(_tmpReadOnly);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final boolean _tmpActiveEvents;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActiveEvents);
        _tmpActiveEvents = _tmp_2 != 0;
        _item.setActiveEvents(_tmpActiveEvents);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _item.setLastUpdated(_tmpLastUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one device by id. It returns null when no row matches, so callers must check the
  // result before use.
  @Override
  Device getDeviceById(final int id) {
    final String _sql = "SELECT * FROM Device WHERE id=?";
    // Only the id is bound. If more than one row shared an id, only the first row read is used.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHub = CursorUtil.getColumnIndexOrThrow(_cursor, "hub");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
      final int _cursorIndexOfSignalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "signalLevel");
      final int _cursorIndexOfHasScenario = CursorUtil.getColumnIndexOrThrow(_cursor, "hasScenario");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
      final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfActiveEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "activeEvents");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final Device _result;
      // moveToFirst returns false on an empty cursor, which selects the null result below instead
      // of building a Device.
      if(_cursor.moveToFirst()) {
        _result = new Device();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpHub;
        _tmpHub = _cursor.getInt(_cursorIndexOfHub);
        _result.setHub(_tmpHub);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpSection;
        _tmpSection = _cursor.getInt(_cursorIndexOfSection);
        _result.setSection(_tmpSection);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _result.setNumber(_tmpNumber);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _result.setBatteryLevel(_tmpBatteryLevel);
        final int _tmpSignalLevel;
        _tmpSignalLevel = _cursor.getInt(_cursorIndexOfSignalLevel);
        _result.setSignalLevel(_tmpSignalLevel);
        final boolean _tmpHasScenario;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasScenario);
        _tmpHasScenario = _tmp != 0;
        _result.setHasScenario(_tmpHasScenario);
        final String _tmpTemperature;
        _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        _result.setTemperature(_tmpTemperature);
        final String _tmpCamera;
        _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
        _result.setCamera(_tmpCamera);
        final boolean _tmpReadOnly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfReadOnly);
        _tmpReadOnly = _tmp_1 != 0;
        _result.setReadOnly(_tmpReadOnly);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final boolean _tmpActiveEvents;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActiveEvents);
        _tmpActiveEvents = _tmp_2 != 0;
        _result.setActiveEvents(_tmpActiveEvents);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _result.setLastUpdated(_tmpLastUpdated);
      } else {
        // No matching id gives null here rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to the pool after every call, unlike the observable reads, which keep
      // theirs.
      _statement.release();
    }
  }

  // Despite its name, this returns an RxJava Flowable rather than LiveData. It re-runs the id
  // lookup each time the Device table changes and maps the first matching row in the same way as
  // getDeviceById.
  @Override
  Flowable<Device> getDeviceByIdLD(final int id) {
    final String _sql = "SELECT * FROM Device WHERE id=?";
    // The bound statement lives as long as the Flowable's Callable and is re-executed on each
    // invalidation, so it is released in finalize, not here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The false argument means the lookup is not wrapped in a transaction. The table array limits
    // re-queries to writes on Device.
    return RxRoom.createFlowable(__db, false, new String[]{"Device"}, new Callable<Device>() {
      @Override
      public Device call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHub = CursorUtil.getColumnIndexOrThrow(_cursor, "hub");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
          final int _cursorIndexOfSignalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "signalLevel");
          final int _cursorIndexOfHasScenario = CursorUtil.getColumnIndexOrThrow(_cursor, "hasScenario");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
          final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfActiveEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "activeEvents");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final Device _result;
          // At most one row is mapped per run; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Device();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpHub;
            _tmpHub = _cursor.getInt(_cursorIndexOfHub);
            _result.setHub(_tmpHub);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final int _tmpSection;
            _tmpSection = _cursor.getInt(_cursorIndexOfSection);
            _result.setSection(_tmpSection);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            _result.setNumber(_tmpNumber);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            final int _tmpBatteryLevel;
            _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
            _result.setBatteryLevel(_tmpBatteryLevel);
            final int _tmpSignalLevel;
            _tmpSignalLevel = _cursor.getInt(_cursorIndexOfSignalLevel);
            _result.setSignalLevel(_tmpSignalLevel);
            final boolean _tmpHasScenario;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasScenario);
            _tmpHasScenario = _tmp != 0;
            _result.setHasScenario(_tmpHasScenario);
            final String _tmpTemperature;
            _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            _result.setTemperature(_tmpTemperature);
            final String _tmpCamera;
            _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
            _result.setCamera(_tmpCamera);
            final boolean _tmpReadOnly;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReadOnly);
            _tmpReadOnly = _tmp_1 != 0;
            _result.setReadOnly(_tmpReadOnly);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _result.setState(_tmpState);
            final boolean _tmpActiveEvents;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActiveEvents);
            _tmpActiveEvents = _tmp_2 != 0;
            _result.setActiveEvents(_tmpActiveEvents);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _result.setLastUpdated(_tmpLastUpdated);
          } else {
            // A missing id makes the Callable return null instead of a Device.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the Callable is garbage-collected, matching the pattern in
        // getAllDevicesByHubLD.
        _statement.release();
      }
    });
  }

  // Returns the given hub's rows whose type is none of the values listed in the WHERE clause. Rows
  // of types 13 and 23, which getAllSwitchableDevices returns, and type 4869, which
  // getAllTermoDevices returns, are left out.
  @Override
  List<Device> getAllDetectoreDevices(final int hub) {
    // Each condition is ANDed, so a row is kept only if its type differs from every listed value.
    // Only the hub is bound; the type values are written into the SQL text.
    final String _sql = "SELECT * FROM Device WHERE hub=? AND type!=13 AND type!=23 AND type!=8 AND type!=25 AND type!=4869 AND type!=4869 AND type!=2562";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hub);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHub = CursorUtil.getColumnIndexOrThrow(_cursor, "hub");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
      final int _cursorIndexOfSignalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "signalLevel");
      final int _cursorIndexOfHasScenario = CursorUtil.getColumnIndexOrThrow(_cursor, "hasScenario");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
      final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfActiveEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "activeEvents");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      // An empty list results when every device of the hub has one of the excluded types.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpHub;
        _tmpHub = _cursor.getInt(_cursorIndexOfHub);
        _item.setHub(_tmpHub);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpSection;
        _tmpSection = _cursor.getInt(_cursorIndexOfSection);
        _item.setSection(_tmpSection);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _item.setBatteryLevel(_tmpBatteryLevel);
        final int _tmpSignalLevel;
        _tmpSignalLevel = _cursor.getInt(_cursorIndexOfSignalLevel);
        _item.setSignalLevel(_tmpSignalLevel);
        final boolean _tmpHasScenario;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasScenario);
        _tmpHasScenario = _tmp != 0;
        _item.setHasScenario(_tmpHasScenario);
        final String _tmpTemperature;
        _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        _item.setTemperature(_tmpTemperature);
        final String _tmpCamera;
        _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
        _item.setCamera(_tmpCamera);
        final boolean _tmpReadOnly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfReadOnly);
        _tmpReadOnly = _tmp_1 != 0;
        _item.setReadOnly(_tmpReadOnly);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final boolean _tmpActiveEvents;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActiveEvents);
        _tmpActiveEvents = _tmp_2 != 0;
        _item.setActiveEvents(_tmpActiveEvents);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _item.setLastUpdated(_tmpLastUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the given hub's rows whose type is exactly 4869, unordered. getAllDetectoreDevices
  // excludes this type, so no row of this hub can appear in both results.
  @Override
  List<Device> getAllTermoDevices(final int hub) {
    // As in the other filtered reads, only hub is a parameter. Changing the type filter means
    // editing this SQL text.
    final String _sql = "SELECT * FROM Device WHERE hub=? AND type=4869";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hub);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHub = CursorUtil.getColumnIndexOrThrow(_cursor, "hub");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel");
      final int _cursorIndexOfSignalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "signalLevel");
      final int _cursorIndexOfHasScenario = CursorUtil.getColumnIndexOrThrow(_cursor, "hasScenario");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfCamera = CursorUtil.getColumnIndexOrThrow(_cursor, "camera");
      final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfActiveEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "activeEvents");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      // Same row mapping as the other list reads, so the fifteen column lookups above must keep
      // pace with the Device fields.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpHub;
        _tmpHub = _cursor.getInt(_cursorIndexOfHub);
        _item.setHub(_tmpHub);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpSection;
        _tmpSection = _cursor.getInt(_cursorIndexOfSection);
        _item.setSection(_tmpSection);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _item.setBatteryLevel(_tmpBatteryLevel);
        final int _tmpSignalLevel;
        _tmpSignalLevel = _cursor.getInt(_cursorIndexOfSignalLevel);
        _item.setSignalLevel(_tmpSignalLevel);
        final boolean _tmpHasScenario;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasScenario);
        _tmpHasScenario = _tmp != 0;
        _item.setHasScenario(_tmpHasScenario);
        final String _tmpTemperature;
        _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        _item.setTemperature(_tmpTemperature);
        final String _tmpCamera;
        _tmpCamera = _cursor.getString(_cursorIndexOfCamera);
        _item.setCamera(_tmpCamera);
        final boolean _tmpReadOnly;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfReadOnly);
        _tmpReadOnly = _tmp_1 != 0;
        _item.setReadOnly(_tmpReadOnly);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final boolean _tmpActiveEvents;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActiveEvents);
        _tmpActiveEvents = _tmp_2 != 0;
        _item.setActiveEvents(_tmpActiveEvents);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _item.setLastUpdated(_tmpLastUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets activeEvents to 0 on every row, across all hubs, whose id is not in data, and leaves rows
  // whose id is listed untouched. The SQL is built per call because the number of placeholders
  // depends on the list size.
  @Override
  void resetActiveEventsNotInList(final List<Integer> data) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // SQLite column names are case-insensitive, so activeevents here refers to the same column
    // that the adapters write as activeEvents.
    _stringBuilder.append("UPDATE Device SET activeevents=0 ");
    _stringBuilder.append(" WHERE id NOT IN (");
    final int _inputSize = data.size();
    // Appends one placeholder per element, separated by commas. For example, data of [4, 9, 12]
    // yields WHERE id NOT IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call instead of taken from a shared statement, because the SQL text
    // changes with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : data) {
      // A null element is bound as NULL. In SQL, NOT IN against a list that contains NULL is never
      // true, so no row is updated in that case.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      // Placeholders are numbered from 1 and follow list order, so the n-th element fills the n-th
      // question mark.
      _argIndex ++;
    }
    // The single UPDATE runs in a transaction of its own. If it throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

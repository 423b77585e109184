/*
 * Stores and loads HubTecoModel rows in the HubTecoModel SQLite table through Room, implementing
 * the abstract TecoHubDao declared in SmarthomeModuleDatabase. The constructor builds three
 * reusable statements on the shared RoomDatabase: an insert-or-replace adapter, an update-by-id
 * adapter and a delete-all statement; each write method runs one of them inside its own
 * transaction. Reads come in three forms: blocking calls that query once, a LiveData that re-runs
 * the full-table query whenever the table is invalidated, and an RxJava Flowable that does the
 * same for one hub. Every read maps the twelve columns back into a new HubTecoModel, passing
 * object-valued columns through Converters and turning stored integers back into booleans.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.sybetra.smarthomemodule.Models.Teco.Converters;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;

/**
 * Concrete DAO handed the RoomDatabase it works on; all statements and queries below go through
 * that one instance, so the transactions and invalidation tracking they rely on are those of that
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SmarthomeModuleDatabaseTecoHubDao_Impl extends SmarthomeModuleDatabase.TecoHubDao {
  // Database every statement, transaction and cursor in this class uses; it also owns the
  // invalidation tracker that drives the observable queries.
  private final RoomDatabase __db;

  // Writes whole HubTecoModel rows with INSERT OR REPLACE; shared by insertAll and insertHub.
  private final EntityInsertionAdapter<HubTecoModel> __insertionAdapterOfHubTecoModel;

  // Writes every column of an existing row, matched by id; used only by updateHub.
  private final EntityDeletionOrUpdateAdapter<HubTecoModel> __updateAdapterOfHubTecoModel;

  // Reusable DELETE statement that must be acquired before use and released afterwards, as
  // removeAllHubs does.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllHubs;

  // Only wires up the three statements; no SQL runs here, so constructing the DAO does not touch
  // the table.
  public SmarthomeModuleDatabaseTecoHubDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHubTecoModel = new EntityInsertionAdapter<HubTecoModel>(__db) {
      @Override
      public String createQuery() {
        // The twelve column names here fix the placeholder order that bind must follow:
        // placeholder n receives the value for the n-th listed column. With OR REPLACE, a row that
        // collides on a unique key (such as an existing id) is deleted and the new one written,
        // instead of the insert failing.
        return "INSERT OR REPLACE INTO `HubTecoModel` (`id`,`contract`,`addressModel`,`addressId`,`guard`,`lastOnline`,`gsmLevel`,`firmware`,`isVirtual`,`sections`,`affects`,`isOnline`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HubTecoModel value) {
        // Placeholder 1 is the id; the update statement below binds the same value a second time
        // for its WHERE clause.
        stmt.bindLong(1, value.getId());
        // The contract object is turned into a String by Converters before binding; a null result
        // is stored as SQL NULL rather than passed to bindString, which does not take null.
        final String _tmp = Converters.contractFromJson(value.getContract());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = Converters.addressFromJson(value.getAddressModel());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getAddressId());
        // SQLite has no boolean type, so guard is stored as 1 for true and 0 for false; the
        // readers map any non-zero value back to true.
        final int _tmp_2 = value.getGuard() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        // Plain String columns are checked for null directly, because bindString does not accept
        // null and NULL has to be bound explicitly.
        if (value.getLastOnline() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastOnline());
        }
        stmt.bindLong(7, value.getGsmLevel());
        if (value.getFirmware() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirmware());
        }
        final int _tmp_3 = value.isVirtual() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        // The sections list and the affects list are each flattened to a single String for one
        // TEXT column; a null String from the converter becomes SQL NULL.
        final String _tmp_4 = Converters.sectionFromArrayList(value.getSections());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5 = Converters.contactFromArrayList(value.getAffects());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        // Same 1/0 encoding as guard and isVirtual, so all three flags round-trip through the
        // readers' non-zero test.
        final int _tmp_6 = value.isOnline() ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
      }
    };
    // Update adapter: binds the full row and targets the existing one by its current id.
    this.__updateAdapterOfHubTecoModel = new EntityDeletionOrUpdateAdapter<HubTecoModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception, which then
        // escapes updateHub before its transaction is marked successful. Placeholders 1 to 12
        // follow the SET list; placeholder 13 is the WHERE key.
        return "UPDATE OR ABORT `HubTecoModel` SET `id` = ?,`contract` = ?,`addressModel` = ?,`addressId` = ?,`guard` = ?,`lastOnline` = ?,`gsmLevel` = ?,`firmware` = ?,`isVirtual` = ?,`sections` = ?,`affects` = ?,`isOnline` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HubTecoModel value) {
        // Binding repeats the insert adapter step for step, so a change to one column's encoding
        // must be made in both bind methods or updates and inserts will store it differently.
        stmt.bindLong(1, value.getId());
        final String _tmp = Converters.contractFromJson(value.getContract());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = Converters.addressFromJson(value.getAddressModel());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getAddressId());
        final int _tmp_2 = value.getGuard() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        if (value.getLastOnline() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastOnline());
        }
        stmt.bindLong(7, value.getGsmLevel());
        if (value.getFirmware() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirmware());
        }
        final int _tmp_3 = value.isVirtual() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final String _tmp_4 = Converters.sectionFromArrayList(value.getSections());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5 = Converters.contactFromArrayList(value.getAffects());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final int _tmp_6 = value.isOnline() ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        // The WHERE key comes from the same getId as placeholder 1, so id is rewritten to its own
        // value: a hub with id 5 gives SET id = 5 ... WHERE id = 5. If no row has that id, nothing
        // changes and no error is raised.
        stmt.bindLong(13, value.getId());
      }
    };
    // Reused for every removeAllHubs call instead of being rebuilt each time.
    this.__preparedStmtOfRemoveAllHubs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HubTecoModel";
        return _query;
      }
    };
  }

  // Writes the whole list inside one transaction, so either every hub is stored or, if any insert
  // throws, none are. A hub whose id is already in the table replaces the stored row.
  @Override
  void insertAll(final List<HubTecoModel> hubList) {
    // Room's guard against running this blocking call from inside a suspending transaction; it
    // throws rather than risk the call on the wrong thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHubTecoModel.insert(hubList);
      // Only reached when the insert did not throw; without this call, endTransaction in the
      // finally block rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-hub form of insertAll with the same insert-or-replace behaviour and transaction
  // handling.
  @Override
  void insertHub(final HubTecoModel hubTecoModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHubTecoModel.insert(hubTecoModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored hub that has the same id as the argument. The affected-row count
  // returned by handle is ignored, so a hub missing from the table passes silently.
  @Override
  void updateHub(final HubTecoModel hubTecoModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHubTecoModel.handle(hubTecoModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row in the table in one transaction. Observers of getAllHubsLD and getHubByIdLD
  // are notified through the table's invalidation.
  @Override
  void removeAllHubs() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins and is handed back in the
    // finally block after endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllHubs.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllHubs.release(_stmt);
    }
  }

  // Blocking read of the whole table. An empty table yields an empty list, never null; rows come
  // back in whatever order SQLite returns them, since the query has no ORDER BY.
  @Override
  List<HubTecoModel> getAllHubs() {
    final String _sql = "SELECT * FROM HubTecoModel";
    // Takes a pooled query object sized for zero arguments; it must be released after use, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the live cursor without copying it into memory, so the cursor
    // must be closed, as the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column position once, before the loop, instead of once per row; a missing
      // column throws IllegalArgumentException, which stops the read if the table does not match
      // this layout.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfAddressModel = CursorUtil.getColumnIndexOrThrow(_cursor, "addressModel");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
      final int _cursorIndexOfGuard = CursorUtil.getColumnIndexOrThrow(_cursor, "guard");
      final int _cursorIndexOfLastOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOnline");
      final int _cursorIndexOfGsmLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "gsmLevel");
      final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
      final int _cursorIndexOfIsVirtual = CursorUtil.getColumnIndexOrThrow(_cursor, "isVirtual");
      final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
      final int _cursorIndexOfAffects = CursorUtil.getColumnIndexOrThrow(_cursor, "affects");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      // getCount only sizes the list up front; the loop below decides the actual contents.
      final List<HubTecoModel> _result = new ArrayList<HubTecoModel>(_cursor.getCount());
      // moveToNext starts before the first row, so with no rows the loop body never runs and the
      // empty list is returned.
      while(_cursor.moveToNext()) {
        final HubTecoModel _item;
        _item = new HubTecoModel();
        final int _tmpId;
        // The id is read as a 32-bit int, matching setId and the int parameters of the id-based
        // queries below.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfContract);
        // A NULL column gives a null String here, which is passed to Converters as is; what it
        // returns for null is decided there.
        _item.setContract(Converters.contractFromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAddressModel);
        _item.setAddressModel(Converters.addressFromString(_tmp_1));
        final int _tmpAddressId;
        _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
        _item.setAddressId(_tmpAddressId);
        final boolean _tmpGuard;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGuard);
        // Reverses the 1/0 encoding used by the writers: 0 is false and any other value, such as 1
        // or 2, is true.
        _tmpGuard = _tmp_2 != 0;
        _item.setGuard(_tmpGuard);
        final String _tmpLastOnline;
        _tmpLastOnline = _cursor.getString(_cursorIndexOfLastOnline);
        _item.setLastOnline(_tmpLastOnline);
        final int _tmpGsmLevel;
        _tmpGsmLevel = _cursor.getInt(_cursorIndexOfGsmLevel);
        _item.setGsmLevel(_tmpGsmLevel);
        final String _tmpFirmware;
        _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
        _item.setFirmware(_tmpFirmware);
        final boolean _tmpIsVirtual;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsVirtual);
        _tmpIsVirtual = _tmp_3 != 0;
        _item.setVirtual(_tmpIsVirtual);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfSections);
        _item.setSections(Converters.sectionFromString(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAffects);
        _item.setAffects(Converters.contactsFromString(_tmp_5));
        final boolean _tmpIsOnline;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_6 != 0;
        _item.setOnline(_tmpIsOnline);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Observable read of the whole table. The query runs when the LiveData becomes active and runs
  // again after any change to HubTecoModel while it is observed; each run builds a fresh list of
  // new objects.
  @Override
  LiveData<List<HubTecoModel>> getAllHubsLD() {
    final String _sql = "SELECT * FROM HubTecoModel";
    // Acquired once and reused by every re-run of the query, so it is not released after each run
    // but only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what ties this LiveData to writes made by the methods above; the
    // false flag means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"HubTecoModel"}, false, new Callable<List<HubTecoModel>>() {
      @Override
      public List<HubTecoModel> call() throws Exception {
        // Runs on a background executor each time the table is invalidated, which is why the
        // cursor is opened and closed inside call instead of once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
          final int _cursorIndexOfAddressModel = CursorUtil.getColumnIndexOrThrow(_cursor, "addressModel");
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
          final int _cursorIndexOfGuard = CursorUtil.getColumnIndexOrThrow(_cursor, "guard");
          final int _cursorIndexOfLastOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOnline");
          final int _cursorIndexOfGsmLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "gsmLevel");
          final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
          final int _cursorIndexOfIsVirtual = CursorUtil.getColumnIndexOrThrow(_cursor, "isVirtual");
          final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
          final int _cursorIndexOfAffects = CursorUtil.getColumnIndexOrThrow(_cursor, "affects");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final List<HubTecoModel> _result = new ArrayList<HubTecoModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HubTecoModel _item;
            _item = new HubTecoModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContract);
            _item.setContract(Converters.contractFromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAddressModel);
            _item.setAddressModel(Converters.addressFromString(_tmp_1));
            final int _tmpAddressId;
            _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
            _item.setAddressId(_tmpAddressId);
            final boolean _tmpGuard;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfGuard);
            _tmpGuard = _tmp_2 != 0;
            _item.setGuard(_tmpGuard);
            final String _tmpLastOnline;
            _tmpLastOnline = _cursor.getString(_cursorIndexOfLastOnline);
            _item.setLastOnline(_tmpLastOnline);
            final int _tmpGsmLevel;
            _tmpGsmLevel = _cursor.getInt(_cursorIndexOfGsmLevel);
            _item.setGsmLevel(_tmpGsmLevel);
            final String _tmpFirmware;
            _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
            _item.setFirmware(_tmpFirmware);
            final boolean _tmpIsVirtual;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVirtual);
            _tmpIsVirtual = _tmp_3 != 0;
            _item.setVirtual(_tmpIsVirtual);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSections);
            _item.setSections(Converters.sectionFromString(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfAffects);
            _item.setAffects(Converters.contactsFromString(_tmp_5));
            final boolean _tmpIsOnline;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpIsOnline = _tmp_6 != 0;
            _item.setOnline(_tmpIsOnline);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement has to survive for the next re-query.
          _cursor.close();
        }
      }

      // Returns the shared query object to its pool only once this Callable, and with it the
      // LiveData's need to re-query, is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup of one hub by id. It returns null when no row matches, so callers must check
  // for it; if several rows matched, only the first would be mapped.
  @Override
  HubTecoModel getHubById(final int hubId) {
    final String _sql = "SELECT * FROM HubTecoModel WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hubId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfAddressModel = CursorUtil.getColumnIndexOrThrow(_cursor, "addressModel");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
      final int _cursorIndexOfGuard = CursorUtil.getColumnIndexOrThrow(_cursor, "guard");
      final int _cursorIndexOfLastOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOnline");
      final int _cursorIndexOfGsmLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "gsmLevel");
      final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
      final int _cursorIndexOfIsVirtual = CursorUtil.getColumnIndexOrThrow(_cursor, "isVirtual");
      final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
      final int _cursorIndexOfAffects = CursorUtil.getColumnIndexOrThrow(_cursor, "affects");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final HubTecoModel _result;
      // moveToFirst is false for an empty result, which leads to the null branch; only the first
      // row is ever read.
      if(_cursor.moveToFirst()) {
        _result = new HubTecoModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfContract);
        _result.setContract(Converters.contractFromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAddressModel);
        _result.setAddressModel(Converters.addressFromString(_tmp_1));
        final int _tmpAddressId;
        _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
        _result.setAddressId(_tmpAddressId);
        final boolean _tmpGuard;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGuard);
        _tmpGuard = _tmp_2 != 0;
        _result.setGuard(_tmpGuard);
        final String _tmpLastOnline;
        _tmpLastOnline = _cursor.getString(_cursorIndexOfLastOnline);
        _result.setLastOnline(_tmpLastOnline);
        final int _tmpGsmLevel;
        _tmpGsmLevel = _cursor.getInt(_cursorIndexOfGsmLevel);
        _result.setGsmLevel(_tmpGsmLevel);
        final String _tmpFirmware;
        _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
        _result.setFirmware(_tmpFirmware);
        final boolean _tmpIsVirtual;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsVirtual);
        _tmpIsVirtual = _tmp_3 != 0;
        _result.setVirtual(_tmpIsVirtual);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfSections);
        _result.setSections(Converters.sectionFromString(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAffects);
        _result.setAffects(Converters.contactsFromString(_tmp_5));
        final boolean _tmpIsOnline;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_6 != 0;
        _result.setOnline(_tmpIsOnline);
      } else {
        // No matching row: null is returned instead of an exception or an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup by addressId. Nothing in the query limits addressId to one row; when several
  // hubs share it, the first row SQLite returns is used, and with no ORDER BY that choice is not
  // fixed.
  @Override
  HubTecoModel getHubByAddressId(final int addressId) {
    final String _sql = "SELECT * FROM HubTecoModel WHERE addressId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound as a long, which holds it exactly; argument indices start at 1,
    // matching the single placeholder.
    _statement.bindLong(_argIndex, addressId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfAddressModel = CursorUtil.getColumnIndexOrThrow(_cursor, "addressModel");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
      final int _cursorIndexOfGuard = CursorUtil.getColumnIndexOrThrow(_cursor, "guard");
      final int _cursorIndexOfLastOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOnline");
      final int _cursorIndexOfGsmLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "gsmLevel");
      final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
      final int _cursorIndexOfIsVirtual = CursorUtil.getColumnIndexOrThrow(_cursor, "isVirtual");
      final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
      final int _cursorIndexOfAffects = CursorUtil.getColumnIndexOrThrow(_cursor, "affects");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final HubTecoModel _result;
      // Same single-row rule as getHubById: an empty result leads to null, and any further rows
      // are ignored.
      if(_cursor.moveToFirst()) {
        _result = new HubTecoModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfContract);
        _result.setContract(Converters.contractFromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAddressModel);
        _result.setAddressModel(Converters.addressFromString(_tmp_1));
        final int _tmpAddressId;
        _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
        _result.setAddressId(_tmpAddressId);
        final boolean _tmpGuard;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGuard);
        _tmpGuard = _tmp_2 != 0;
        _result.setGuard(_tmpGuard);
        final String _tmpLastOnline;
        _tmpLastOnline = _cursor.getString(_cursorIndexOfLastOnline);
        _result.setLastOnline(_tmpLastOnline);
        final int _tmpGsmLevel;
        _tmpGsmLevel = _cursor.getInt(_cursorIndexOfGsmLevel);
        _result.setGsmLevel(_tmpGsmLevel);
        final String _tmpFirmware;
        _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
        _result.setFirmware(_tmpFirmware);
        final boolean _tmpIsVirtual;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsVirtual);
        _tmpIsVirtual = _tmp_3 != 0;
        _result.setVirtual(_tmpIsVirtual);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfSections);
        _result.setSections(Converters.sectionFromString(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAffects);
        _result.setAffects(Converters.contactsFromString(_tmp_5));
        final boolean _tmpIsOnline;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_6 != 0;
        _result.setOnline(_tmpIsOnline);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reactive lookup of one hub by id. RxRoom re-runs the query whenever HubTecoModel changes and
  // emits the freshly mapped hub each time, so one subscriber can receive many copies of the same
  // row.
  @Override
  Flowable<HubTecoModel> getHubByIdLD(final int hubId) {
    final String _sql = "SELECT * FROM HubTecoModel WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so every re-run of the query looks up the same hub.
    _statement.bindLong(_argIndex, hubId);
    // The false flag means the query is not wrapped in a transaction; the table array lists the
    // tables whose changes re-run it.
    return RxRoom.createFlowable(__db, false, new String[]{"HubTecoModel"}, new Callable<HubTecoModel>() {
      @Override
      public HubTecoModel call() throws Exception {
        // Executed on each re-query; the cursor lives only for that one run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
          final int _cursorIndexOfAddressModel = CursorUtil.getColumnIndexOrThrow(_cursor, "addressModel");
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
          final int _cursorIndexOfGuard = CursorUtil.getColumnIndexOrThrow(_cursor, "guard");
          final int _cursorIndexOfLastOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOnline");
          final int _cursorIndexOfGsmLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "gsmLevel");
          final int _cursorIndexOfFirmware = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware");
          final int _cursorIndexOfIsVirtual = CursorUtil.getColumnIndexOrThrow(_cursor, "isVirtual");
          final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
          final int _cursorIndexOfAffects = CursorUtil.getColumnIndexOrThrow(_cursor, "affects");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final HubTecoModel _result;
          if(_cursor.moveToFirst()) {
            _result = new HubTecoModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContract);
            _result.setContract(Converters.contractFromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAddressModel);
            _result.setAddressModel(Converters.addressFromString(_tmp_1));
            final int _tmpAddressId;
            _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
            _result.setAddressId(_tmpAddressId);
            final boolean _tmpGuard;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfGuard);
            _tmpGuard = _tmp_2 != 0;
            _result.setGuard(_tmpGuard);
            final String _tmpLastOnline;
            _tmpLastOnline = _cursor.getString(_cursorIndexOfLastOnline);
            _result.setLastOnline(_tmpLastOnline);
            final int _tmpGsmLevel;
            _tmpGsmLevel = _cursor.getInt(_cursorIndexOfGsmLevel);
            _result.setGsmLevel(_tmpGsmLevel);
            final String _tmpFirmware;
            _tmpFirmware = _cursor.getString(_cursorIndexOfFirmware);
            _result.setFirmware(_tmpFirmware);
            final boolean _tmpIsVirtual;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVirtual);
            _tmpIsVirtual = _tmp_3 != 0;
            _result.setVirtual(_tmpIsVirtual);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSections);
            _result.setSections(Converters.sectionFromString(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfAffects);
            _result.setAffects(Converters.contactsFromString(_tmp_5));
            final boolean _tmpIsOnline;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpIsOnline = _tmp_6 != 0;
            _result.setOnline(_tmpIsOnline);
          } else {
            // RxJava streams cannot carry null, so a run that finds no row produces no emission
            // instead of a null item.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getAllHubsLD, the statement shared by all runs is released only when this Callable
      // is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

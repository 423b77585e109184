/*
 * Stores and reads ContractObject rows in the ContractObject table of a RoomDatabase, implementing
 * the abstract methods of AppDatabase.IContractObject. The constructor builds four reusable SQL
 * holders: an insert-or-replace adapter, a delete-by-id adapter, and shared statements for
 * delete-by-owner and delete-all. Every write runs inside beginTransaction,
 * setTransactionSuccessful and endTransaction, so a failure part-way through rolls back the whole
 * batch. Reads bind their arguments to a pooled RoomSQLiteQuery and copy each cursor row, column
 * by column, into a new ContractObject, turning stored 0/1 integers back into booleans. Each read
 * closes its cursor and releases its query in a finally block.
 */
package ru.sybetra.authmodule.Database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.authmodule.Models.ContractObject;

/**
 * All methods share the one RoomDatabase passed to the constructor. Except insertObjects, each
 * method first checks that the thread is not inside a suspending transaction before touching the
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabaseIContractObject_Impl extends AppDatabase.IContractObject {
  // The database that every adapter, shared statement and query is bound to, and the source of
  // each transaction opened below.
  private final RoomDatabase __db;

  // Writes all fifteen ContractObject columns. Parameter positions 1 to 15 in bind must follow the
  // column order in its INSERT text.
  private final EntityInsertionAdapter<ContractObject> __insertionAdapterOfContractObject;

  // Deletes by id alone, so the other fields of the passed object play no part in which row goes.
  private final EntityDeletionOrUpdateAdapter<ContractObject> __deletionAdapterOfContractObject;

  // Handed out by acquire and taken back by release. Each acquire below is paired with a release
  // in a finally block, so the compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfRemoveCObjectByOwner;

  // Takes no arguments, so nothing is bound between acquire and execute.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Only builds the adapter and statement holders; no SQL runs until one of the methods below is
  // called.
  public AppDatabaseIContractObject_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContractObject = new EntityInsertionAdapter<ContractObject>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a clash on the table's key delete the old row and store the new one, so
        // inserting an object whose id is already present updates that row instead of failing.
        return "INSERT OR REPLACE INTO `ContractObject` (`id`,`owner`,`scope`,`contract`,`address`,`houseId`,`city_alias`,`porch`,`floor`,`flat`,`room`,`is_active`,`security`,`isPhotoUploadEnabled`,`alarm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContractObject value) {
        stmt.bindLong(1, value.getId());
        // String fields are checked for null because bindString does not accept null. A null field
        // is stored as SQL NULL and reads back as null through getString.
        if (value.getOwner() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwner());
        }
        if (value.getScope() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScope());
        }
        stmt.bindLong(4, value.getContract());
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        stmt.bindLong(6, value.getHouseId());
        if (value.getCity_alias() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity_alias());
        }
        if (value.getPorch() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPorch());
        }
        if (value.getFloor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFloor());
        }
        if (value.getFlat() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFlat());
        }
        if (value.getRoom() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRoom());
        }
        // SQLite has no boolean type, so each flag is stored as 1 or 0. For example, isAlarm true
        // binds 1 at position 15, and the readers turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isIs_active() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSecurity() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isPhotoUploadEnabled() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAlarm() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
      }
    };
    this.__deletionAdapterOfContractObject = new EntityDeletionOrUpdateAdapter<ContractObject>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row is removed. An object with no matching row deletes nothing
        // and raises no error.
        return "DELETE FROM `ContractObject` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContractObject value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfRemoveCObjectByOwner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // When the owner is bound as null, owner=NULL is never true in SQL, so no rows are
        // deleted.
        final String _query = "DELETE FROM ContractObject WHERE owner=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "DELETE FROM ContractObject";
        return _query;
      }
    };
  }

  @Override
  void insertCObjectList(List<ContractObject> ContractObjects) {
    // Fails fast if called from within a suspending Room transaction, where this blocking write
    // would not belong.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction. If any row throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
      // inserted.
      __insertionAdapterOfContractObject.insert(ContractObjects);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only when setTransactionSuccessful was reached; otherwise every change since
      // beginTransaction is undone.
      __db.endTransaction();
    }
  }

  @Override
  void removeСontract(ContractObject contractObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row whose id equals contractObject's id, inside its own transaction.
      __deletionAdapterOfContractObject.handle(contractObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertObjects(List<ContractObject> contractObjects) {
    __db.beginTransaction();
    try {
      // The superclass body is wrapped in one transaction here, so all database calls it makes
      // commit together or not at all.
      super.insertObjects(contractObjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void removeCObjectByOwner(String owner) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding, and its single parameter sits at position 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveCObjectByOwner.acquire();
    int _argIndex = 1;
    if (owner == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, owner);
    }
    // The transaction is opened after binding, so a bind error never leaves an open transaction
    // behind.
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, but that count is discarded, so callers cannot tell
      // whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is returned for reuse even when the
      // delete throws.
      __preparedStmtOfRemoveCObjectByOwner.release(_stmt);
    }
  }

  @Override
  void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Acquire must be paired with the release in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      // Removes all rows in one transaction, so the table either empties completely or stays
      // unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  ContractObject getCObject(int id) {
    // Returns the row with this id, or null when none exists.
    final String _sql = "SELECT * FROM ContractObject WHERE id=?";
    // Borrows a pooled query with one argument slot. The release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened immediately, so the try block that closes it must start right after
    // this call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name and throws if the column is missing. A renamed
      // column therefore fails here instead of silently filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
      final int _cursorIndexOfCityAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "city_alias");
      final int _cursorIndexOfPorch = CursorUtil.getColumnIndexOrThrow(_cursor, "porch");
      final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
      final int _cursorIndexOfFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "flat");
      final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "security");
      final int _cursorIndexOfIsPhotoUploadEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhotoUploadEnabled");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final ContractObject _result;
      // moveToFirst returns false on an empty result, so an unknown id, for example 7 with no such
      // row, yields null rather than an exception.
      if(_cursor.moveToFirst()) {
        _result = new ContractObject();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setOwner(_cursor.getString(_cursorIndexOfOwner));
        _result.setScope(_cursor.getString(_cursorIndexOfScope));
        _result.setContract(_cursor.getInt(_cursorIndexOfContract));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
        _result.setCity_alias(_cursor.getString(_cursorIndexOfCityAlias));
        _result.setPorch(_cursor.getString(_cursorIndexOfPorch));
        _result.setFloor(_cursor.getString(_cursorIndexOfFloor));
        _result.setFlat(_cursor.getString(_cursorIndexOfFlat));
        _result.setRoom(_cursor.getString(_cursorIndexOfRoom));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        // Any nonzero stored value reads as true, and only 0 reads as false.
        _result.setIs_active(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSecurity);
        _result.setSecurity(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPhotoUploadEnabled);
        _result.setPhotoUploadEnabled(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAlarm);
        _result.setAlarm(_tmp_3 != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released after the result is built, whether the mapping
      // succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  ContractObject getCObjectByOwner(String owner) {
    // Several rows may share an owner, but only the first row the cursor returns is used. With no
    // ORDER BY, which row comes first is not fixed by this query.
    final String _sql = "SELECT * FROM ContractObject WHERE owner=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null owner is bound as NULL. Since owner=NULL matches no row, the method then returns
    // null.
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
      final int _cursorIndexOfCityAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "city_alias");
      final int _cursorIndexOfPorch = CursorUtil.getColumnIndexOrThrow(_cursor, "porch");
      final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
      final int _cursorIndexOfFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "flat");
      final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "security");
      final int _cursorIndexOfIsPhotoUploadEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhotoUploadEnabled");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final ContractObject _result;
      // An owner with no rows gives null, just as getCObject does for an unknown id.
      if(_cursor.moveToFirst()) {
        _result = new ContractObject();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setOwner(_cursor.getString(_cursorIndexOfOwner));
        _result.setScope(_cursor.getString(_cursorIndexOfScope));
        _result.setContract(_cursor.getInt(_cursorIndexOfContract));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
        _result.setCity_alias(_cursor.getString(_cursorIndexOfCityAlias));
        _result.setPorch(_cursor.getString(_cursorIndexOfPorch));
        _result.setFloor(_cursor.getString(_cursorIndexOfFloor));
        _result.setFlat(_cursor.getString(_cursorIndexOfFlat));
        _result.setRoom(_cursor.getString(_cursorIndexOfRoom));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _result.setIs_active(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSecurity);
        _result.setSecurity(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPhotoUploadEnabled);
        _result.setPhotoUploadEnabled(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAlarm);
        _result.setAlarm(_tmp_3 != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<ContractObject> getAllCObjects() {
    // Reads every row with no filter and no ORDER BY, so callers should not rely on the order of
    // the list.
    final String _sql = "SELECT * FROM ContractObject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
      final int _cursorIndexOfCityAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "city_alias");
      final int _cursorIndexOfPorch = CursorUtil.getColumnIndexOrThrow(_cursor, "porch");
      final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
      final int _cursorIndexOfFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "flat");
      final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "security");
      final int _cursorIndexOfIsPhotoUploadEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhotoUploadEnabled");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      // Capacity is taken from the row count up front. An empty table returns an empty list, never
      // null.
      final List<ContractObject> _result = new ArrayList<ContractObject>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once, adding
      // a freshly built object for each.
      while(_cursor.moveToNext()) {
        final ContractObject _item;
        _item = new ContractObject();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setOwner(_cursor.getString(_cursorIndexOfOwner));
        _item.setScope(_cursor.getString(_cursorIndexOfScope));
        _item.setContract(_cursor.getInt(_cursorIndexOfContract));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
        _item.setCity_alias(_cursor.getString(_cursorIndexOfCityAlias));
        _item.setPorch(_cursor.getString(_cursorIndexOfPorch));
        _item.setFloor(_cursor.getString(_cursorIndexOfFloor));
        _item.setFlat(_cursor.getString(_cursorIndexOfFlat));
        _item.setRoom(_cursor.getString(_cursorIndexOfRoom));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        // Mapping here matches getCObject field for field. A column added to the entity must be
        // read in all four readers.
        _item.setIs_active(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSecurity);
        _item.setSecurity(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPhotoUploadEnabled);
        _item.setPhotoUploadEnabled(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAlarm);
        _item.setAlarm(_tmp_3 != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and releasing the statement happen even if building an item throws.
      _statement.release();
    }
  }

  @Override
  List<ContractObject> getAllMyCObjects() {
    // LIKE with surrounding percent signs matches "owner" anywhere in scope, and SQLite's LIKE
    // ignores ASCII case by default. For example, "owner,viewer" and "Owner" match, while "viewer"
    // and a NULL scope do not.
    final String _sql = "SELECT * FROM ContractObject WHERE scope LIKE '%owner%'";
    // The pattern is written into the SQL text, so the query has zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
      final int _cursorIndexOfCityAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "city_alias");
      final int _cursorIndexOfPorch = CursorUtil.getColumnIndexOrThrow(_cursor, "porch");
      final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
      final int _cursorIndexOfFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "flat");
      final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "room");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "security");
      final int _cursorIndexOfIsPhotoUploadEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhotoUploadEnabled");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      // Same row-to-object mapping as getAllCObjects. Only the filtering WHERE clause differs.
      final List<ContractObject> _result = new ArrayList<ContractObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContractObject _item;
        _item = new ContractObject();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setOwner(_cursor.getString(_cursorIndexOfOwner));
        _item.setScope(_cursor.getString(_cursorIndexOfScope));
        _item.setContract(_cursor.getInt(_cursorIndexOfContract));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setHouseId(_cursor.getInt(_cursorIndexOfHouseId));
        _item.setCity_alias(_cursor.getString(_cursorIndexOfCityAlias));
        _item.setPorch(_cursor.getString(_cursorIndexOfPorch));
        _item.setFloor(_cursor.getString(_cursorIndexOfFloor));
        _item.setFlat(_cursor.getString(_cursorIndexOfFlat));
        _item.setRoom(_cursor.getString(_cursorIndexOfRoom));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _item.setIs_active(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSecurity);
        _item.setSecurity(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPhotoUploadEnabled);
        _item.setPhotoUploadEnabled(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAlarm);
        _item.setAlarm(_tmp_3 != 0);
        // Rows are added in cursor order. No match produces an empty list.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back for reuse only after the cursor using it is closed.
      _statement.release();
    }
  }
}

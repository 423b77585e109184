/*
 * Stores and reads two kinds of records, SkudModel rows and SkudHistoryModel rows, in a Room
 * SQLite database, working against the RoomDatabase handed to the constructor. Writes go through
 * insertion, update and delete helpers that the constructor builds once and keeps for reuse, and
 * each write runs inside a transaction that commits only if no exception is thrown. Reads acquire
 * a pooled query, turn each cursor row into a model by column name, then close the cursor and
 * release the query in a finally block. Booleans are stored as 1 or 0, and any non-zero value is
 * read back as true. The two LiveData queries re-run whenever Room reports a change to the table
 * they watch.
 */
package ru.sybetra.SkudModule.Database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
import java.util.concurrent.Callable;

import ru.sybetra.SkudModule.Models.SkudHistoryModel;
import ru.sybetra.SkudModule.Models.SkudModel;

/**
 * Implements every abstract or overridable query of SkudModuleDatabase.SkudDao, and all of them
 * use the one database handle and the reusable statements held in the fields below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SkudModuleDatabaseSkudDao_Impl extends SkudModuleDatabase.SkudDao  {
  // Database every adapter and statement in this class is bound to; it supplies transactions,
  // query execution and the invalidation tracker that LiveData results depend on.
  private final RoomDatabase __db;

  // Writes a SkudModel row, replacing any existing row that has the same key, so inserting a model
  // whose id is already stored overwrites that row.
  private final EntityInsertionAdapter<SkudModel> __insertionAdapterOfSkudModel;

  // Writes a SkudHistoryModel row with the same replace-on-conflict rule as the SkudModel insert.
  private final EntityInsertionAdapter<SkudHistoryModel> __insertionAdapterOfSkudHistoryModel;

  // Updates a stored SkudModel row that is matched by id; rows with no matching id are left alone.
  private final EntityDeletionOrUpdateAdapter<SkudModel> __updateAdapterOfSkudModel;

  // Reusable statement that empties the SkudModel table.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllSkud;

  // Reusable statement that deletes only SkudModel rows flagged as shared.
  private final SharedSQLiteStatement __preparedStmtOfRemoveSkudShared;

  // Reusable statement that deletes every SkudModel row whose shared flag is not 1.
  private final SharedSQLiteStatement __preparedStmtOfRemoveSkudNotShared;

  // Reusable statement that empties the SkudHistoryModel table.
  private final SharedSQLiteStatement __preparedStmtOfRemoveSkudHistory;

  // Builds all writers and delete statements up front, so each DAO call only binds values and runs
  // them; the statement SQL is not rebuilt for each call.
  public SkudModuleDatabaseSkudDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSkudModel = new EntityInsertionAdapter<SkudModel>(__db) {
      @Override
      public String createQuery() {
        // The twelve placeholders follow this column order, and bind() below must fill positions 1
        // to 12 in the same order, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `SkudModel` (`id`,`address`,`house`,`isShared`,`isOwner`,`isFaced`,`role`,`openTypeInTalk`,`openType`,`soundEnabled`,`cameraNumber`,`inactivityReason`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SkudModel value) {
        // The id is an int bound as a long at position 1, so it is never bound as NULL.
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as SQL NULL rather than passed on as a Java null, and the
        // same pattern repeats for cameraNumber and inactivityReason.
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        stmt.bindLong(3, value.getHouse());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the delete statements
        // and hasFaceOpen compare against these values.
        _tmp = value.isShared() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOwner() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFaced() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // Role and the two open-type values are stored as plain integers and read back with
        // getInt, so their ranges are those of a Java int.
        stmt.bindLong(7, value.getRole());
        stmt.bindLong(8, value.getOpenTypeInTalk());
        stmt.bindLong(9, value.getOpenType());
        final int _tmp_3;
        _tmp_3 = value.isSoundEnabled() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getCameraNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCameraNumber());
        }
        if (value.getInactivityReason() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInactivityReason());
        }
      }
    };
    this.__insertionAdapterOfSkudHistoryModel = new EntityInsertionAdapter<SkudHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // History rows use six columns; bind() below fills positions 1 to 6 in this order.
        return "INSERT OR REPLACE INTO `SkudHistoryModel` (`id`,`address`,`time`,`preview`,`url`,`cameraNum`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SkudHistoryModel value) {
        // The history id is a nullable string, unlike the int id of SkudModel, so it is bound as
        // NULL when missing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        // Time is bound as a long, and getLong reads it back; the history queries sort on this
        // value.
        stmt.bindLong(3, value.getTime());
        if (value.getPreview() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPreview());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getCameraNum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCameraNum());
        }
      }
    };
    this.__updateAdapterOfSkudModel = new EntityDeletionOrUpdateAdapter<SkudModel>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 12 set every column, and position 13 picks the row. The statement aborts
        // on a constraint conflict instead of replacing a row.
        return "UPDATE OR ABORT `SkudModel` SET `id` = ?,`address` = ?,`house` = ?,`isShared` = ?,`isOwner` = ?,`isFaced` = ?,`role` = ?,`openTypeInTalk` = ?,`openType` = ?,`soundEnabled` = ?,`cameraNumber` = ?,`inactivityReason` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SkudModel value) {
        // Binds the same twelve values in the same order as the insert adapter, so the two bind
        // bodies must be kept in step when a column changes.
        stmt.bindLong(1, value.getId());
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        stmt.bindLong(3, value.getHouse());
        final int _tmp;
        _tmp = value.isShared() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOwner() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFaced() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        stmt.bindLong(7, value.getRole());
        stmt.bindLong(8, value.getOpenTypeInTalk());
        stmt.bindLong(9, value.getOpenType());
        final int _tmp_3;
        _tmp_3 = value.isSoundEnabled() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getCameraNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCameraNumber());
        }
        if (value.getInactivityReason() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInactivityReason());
        }
        // The WHERE key is the model's current id, which is also the value written into the id
        // column, so this path cannot change a row's id; an unknown id simply matches no row.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfRemoveAllSkud = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row; the affected count is discarded by removeAllSkud.
        final String _query = "DELETE FROM SkudModel";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSkudShared = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches only rows stored as 1; rows written by the adapters above hold either 1 or 0
        // here.
        final String _query = "DELETE FROM SkudModel WHERE isShared=1";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSkudNotShared = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Complements the shared delete. Because the adapters always write 0 or 1, running both
        // deletes clears every row written through them.
        final String _query = "DELETE FROM SkudModel WHERE isShared!=1";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSkudHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears all history rows; an empty table is left as it is.
        final String _query = "DELETE FROM SkudHistoryModel";
        return _query;
      }
    };
  }

  @Override
  void insertSkud(final SkudModel skud) {
    // Room's guard that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in a transaction: setTransactionSuccessful marks it to commit, and if insert
    // throws, endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      // Because of INSERT OR REPLACE, a second insert with the same id overwrites the first row
      // rather than failing.
      __insertionAdapterOfSkudModel.insert(skud);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertAll(final List<SkudModel> skud) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element of the list is written inside one transaction, so either all rows commit or
      // none do; an empty list commits nothing.
      __insertionAdapterOfSkudModel.insert(skud);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertSkudHistory(final List<SkudHistoryModel> skud) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes the whole history list as one unit; a failure on any element rolls back the rows
      // written before it in this call.
      __insertionAdapterOfSkudHistoryModel.insert(skud);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateSkud(final SkudModel skud) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns how many rows changed, but the count is dropped here, so a model whose id
      // is not stored is ignored with no error.
      __updateAdapterOfSkudModel.handle(skud);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void removeAndInsert(final List<SkudModel> domain) {
    // Wraps the superclass body in one transaction so that its steps become visible together or
    // not at all.
    __db.beginTransaction();
    try {
      // Any writes the superclass makes through this DAO open nested transactions; if any nested
      // one ends without being marked successful, the whole outer transaction rolls back.
      super.removeAndInsert(domain);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void clearAndInsertSkudHistory(final List<SkudHistoryModel> history) {
    // Same wrapping as removeAndInsert, so clearing and refilling history is seen by readers as a
    // single change.
    __db.beginTransaction();
    try {
      super.clearAndInsertSkudHistory(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void removeAllSkud() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken from its holder before the transaction and handed back in
    // finally, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllSkud.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE; the number of rows removed is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is returned only once the transaction
      // is closed.
      __preparedStmtOfRemoveAllSkud.release(_stmt);
    }
  }

  @Override
  void removeSkudShared() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSkudShared.acquire();
    __db.beginTransaction();
    try {
      // Removes shared rows only; the rows that are not shared stay.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveSkudShared.release(_stmt);
    }
  }

  @Override
  void removeSkudNotShared() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSkudNotShared.acquire();
    __db.beginTransaction();
    try {
      // Removes rows whose shared flag is anything other than 1.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveSkudNotShared.release(_stmt);
    }
  }

  @Override
  void removeSkudHistory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSkudHistory.acquire();
    __db.beginTransaction();
    try {
      // Empties history in a transaction of its own.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveSkudHistory.release(_stmt);
    }
  }

  @Override
  SkudModel getSkudById(final int id) {
    // Looks up one SkudModel by its int id and returns null when no row matches.
    final String _sql = "SELECT * FROM SkudModel WHERE id =?";
    // Takes a pooled query object sized for one bound argument; it is handed back to the pool in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name, so a change in column order does not matter, but a
      // missing column throws instead of returning wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfIsFaced = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaced");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfOpenTypeInTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "openTypeInTalk");
      final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "openType");
      final int _cursorIndexOfSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "soundEnabled");
      final int _cursorIndexOfCameraNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraNumber");
      final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
      final SkudModel _result;
      // Only the first row is read; the WHERE on id is expected to match at most one row.
      if(_cursor.moveToFirst()) {
        _result = new SkudModel();
        // Each column is copied into the model through its setter, and getString returns null for
        // NULL columns, so nullable strings round-trip unchanged.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setHouse(_cursor.getInt(_cursorIndexOfHouse));
        final boolean _tmpIsShared;
        // Any non-zero stored value becomes true, so 1 gives true and 0 gives false.
        _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
        _result.setShared(_tmpIsShared);
        final boolean _tmpIsOwner;
        _tmpIsOwner = _cursor.getInt(_cursorIndexOfIsOwner) != 0;
        _result.setOwner(_tmpIsOwner);
        final boolean _tmpIsFaced;
        _tmpIsFaced = _cursor.getInt(_cursorIndexOfIsFaced) != 0;
        _result.setFaced(_tmpIsFaced);
        _result.setRole(_cursor.getInt(_cursorIndexOfRole));
        _result.setOpenTypeInTalk(_cursor.getInt(_cursorIndexOfOpenTypeInTalk));
        _result.setOpenType(_cursor.getInt(_cursorIndexOfOpenType));
        final boolean _tmpSoundEnabled;
        _tmpSoundEnabled = _cursor.getInt(_cursorIndexOfSoundEnabled) != 0;
        _result.setSoundEnabled(_tmpSoundEnabled);
        _result.setCameraNumber(_cursor.getString(_cursorIndexOfCameraNumber));
        _result.setInactivityReason(_cursor.getString(_cursorIndexOfInactivityReason));
      } else {
        // An empty result returns null rather than an empty model, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  SkudModel getSkudByCameraNumber(final String devAddr) {
    final String _sql = "SELECT * FROM SkudModel WHERE cameraNumber =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null devAddr is bound as SQL NULL, and cameraNumber = NULL is never true, so a null
    // argument always yields a null result rather than the rows with no camera.
    if (devAddr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, devAddr);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfIsFaced = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaced");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfOpenTypeInTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "openTypeInTalk");
      final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "openType");
      final int _cursorIndexOfSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "soundEnabled");
      final int _cursorIndexOfCameraNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraNumber");
      final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
      final SkudModel _result;
      // If several rows share the camera number, only the first one the cursor returns is used,
      // and no ORDER BY fixes which one that is.
      if(_cursor.moveToFirst()) {
        _result = new SkudModel();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setHouse(_cursor.getInt(_cursorIndexOfHouse));
        final boolean _tmpIsShared;
        _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
        _result.setShared(_tmpIsShared);
        final boolean _tmpIsOwner;
        _tmpIsOwner = _cursor.getInt(_cursorIndexOfIsOwner) != 0;
        _result.setOwner(_tmpIsOwner);
        final boolean _tmpIsFaced;
        _tmpIsFaced = _cursor.getInt(_cursorIndexOfIsFaced) != 0;
        _result.setFaced(_tmpIsFaced);
        _result.setRole(_cursor.getInt(_cursorIndexOfRole));
        _result.setOpenTypeInTalk(_cursor.getInt(_cursorIndexOfOpenTypeInTalk));
        _result.setOpenType(_cursor.getInt(_cursorIndexOfOpenType));
        final boolean _tmpSoundEnabled;
        _tmpSoundEnabled = _cursor.getInt(_cursorIndexOfSoundEnabled) != 0;
        _result.setSoundEnabled(_tmpSoundEnabled);
        _result.setCameraNumber(_cursor.getString(_cursorIndexOfCameraNumber));
        _result.setInactivityReason(_cursor.getString(_cursorIndexOfInactivityReason));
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
  LiveData<List<SkudModel>> getSkudLiveData() {
    // The query is acquired once and reused for every refresh of the LiveData instead of being
    // released after each run.
    final String _sql = "SELECT * FROM SkudModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the SkudModel table: every change to it runs the Callable again and sends the fresh
    // list to observers. The false argument means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SkudModel"}, false, new Callable<List<SkudModel>>() {
      @Override
      public List<SkudModel> call() throws Exception {
        // Runs on each refresh and builds a new list each time, closing its cursor afterwards but
        // keeping the query for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfIsFaced = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaced");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfOpenTypeInTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "openTypeInTalk");
          final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "openType");
          final int _cursorIndexOfSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "soundEnabled");
          final int _cursorIndexOfCameraNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraNumber");
          final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
          // The list is sized to the row count up front, so an empty table gives an empty list,
          // never null.
          final List<SkudModel> _result = new ArrayList<SkudModel>(_cursor.getCount());
          // Each row becomes a new SkudModel, added in cursor order; with no ORDER BY, that order
          // is whatever SQLite returns.
          while(_cursor.moveToNext()) {
            final SkudModel _item;
            _item = new SkudModel();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _item.setHouse(_cursor.getInt(_cursorIndexOfHouse));
            final boolean _tmpIsShared;
            _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
            _item.setShared(_tmpIsShared);
            final boolean _tmpIsOwner;
            _tmpIsOwner = _cursor.getInt(_cursorIndexOfIsOwner) != 0;
            _item.setOwner(_tmpIsOwner);
            final boolean _tmpIsFaced;
            _tmpIsFaced = _cursor.getInt(_cursorIndexOfIsFaced) != 0;
            _item.setFaced(_tmpIsFaced);
            _item.setRole(_cursor.getInt(_cursorIndexOfRole));
            _item.setOpenTypeInTalk(_cursor.getInt(_cursorIndexOfOpenTypeInTalk));
            _item.setOpenType(_cursor.getInt(_cursorIndexOfOpenType));
            final boolean _tmpSoundEnabled;
            _tmpSoundEnabled = _cursor.getInt(_cursorIndexOfSoundEnabled) != 0;
            _item.setSoundEnabled(_tmpSoundEnabled);
            _item.setCameraNumber(_cursor.getString(_cursorIndexOfCameraNumber));
            _item.setInactivityReason(_cursor.getString(_cursorIndexOfInactivityReason));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query can only be released once the Callable itself is finalized, because
        // every refresh reuses it.
        _statement.release();
      }
    });
  }

  @Override
  List<SkudModel> getAllSkud() {
    // Reads the whole table once, with the same row mapping as the LiveData query but without
    // watching for changes.
    final String _sql = "SELECT * FROM SkudModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfIsFaced = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaced");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfOpenTypeInTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "openTypeInTalk");
      final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "openType");
      final int _cursorIndexOfSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "soundEnabled");
      final int _cursorIndexOfCameraNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraNumber");
      final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
      final List<SkudModel> _result = new ArrayList<SkudModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SkudModel _item;
        _item = new SkudModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setHouse(_cursor.getInt(_cursorIndexOfHouse));
        final boolean _tmpIsShared;
        _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
        _item.setShared(_tmpIsShared);
        final boolean _tmpIsOwner;
        _tmpIsOwner = _cursor.getInt(_cursorIndexOfIsOwner) != 0;
        _item.setOwner(_tmpIsOwner);
        final boolean _tmpIsFaced;
        _tmpIsFaced = _cursor.getInt(_cursorIndexOfIsFaced) != 0;
        _item.setFaced(_tmpIsFaced);
        _item.setRole(_cursor.getInt(_cursorIndexOfRole));
        _item.setOpenTypeInTalk(_cursor.getInt(_cursorIndexOfOpenTypeInTalk));
        _item.setOpenType(_cursor.getInt(_cursorIndexOfOpenType));
        final boolean _tmpSoundEnabled;
        _tmpSoundEnabled = _cursor.getInt(_cursorIndexOfSoundEnabled) != 0;
        _item.setSoundEnabled(_tmpSoundEnabled);
        _item.setCameraNumber(_cursor.getString(_cursorIndexOfCameraNumber));
        _item.setInactivityReason(_cursor.getString(_cursorIndexOfInactivityReason));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<SkudModel> getAllSkudWithCamera() {
    // Only rows whose cameraNumber is not NULL are returned; a model inserted with a null camera
    // number is left out, while an empty string counts as a value.
    final String _sql = "SELECT * FROM SkudModel WHERE cameraNumber IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "house");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfIsFaced = CursorUtil.getColumnIndexOrThrow(_cursor, "isFaced");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfOpenTypeInTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "openTypeInTalk");
      final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "openType");
      final int _cursorIndexOfSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "soundEnabled");
      final int _cursorIndexOfCameraNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraNumber");
      final int _cursorIndexOfInactivityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "inactivityReason");
      final List<SkudModel> _result = new ArrayList<SkudModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SkudModel _item;
        _item = new SkudModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setHouse(_cursor.getInt(_cursorIndexOfHouse));
        final boolean _tmpIsShared;
        _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
        _item.setShared(_tmpIsShared);
        final boolean _tmpIsOwner;
        _tmpIsOwner = _cursor.getInt(_cursorIndexOfIsOwner) != 0;
        _item.setOwner(_tmpIsOwner);
        final boolean _tmpIsFaced;
        _tmpIsFaced = _cursor.getInt(_cursorIndexOfIsFaced) != 0;
        _item.setFaced(_tmpIsFaced);
        _item.setRole(_cursor.getInt(_cursorIndexOfRole));
        _item.setOpenTypeInTalk(_cursor.getInt(_cursorIndexOfOpenTypeInTalk));
        _item.setOpenType(_cursor.getInt(_cursorIndexOfOpenType));
        final boolean _tmpSoundEnabled;
        _tmpSoundEnabled = _cursor.getInt(_cursorIndexOfSoundEnabled) != 0;
        _item.setSoundEnabled(_tmpSoundEnabled);
        _item.setCameraNumber(_cursor.getString(_cursorIndexOfCameraNumber));
        _item.setInactivityReason(_cursor.getString(_cursorIndexOfInactivityReason));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  int getSkudCount() {
    // COUNT(*) always gives exactly one row, so the moveToFirst check below only guards against an
    // unexpected empty cursor.
    final String _sql = "SELECT COUNT(*) FROM SkudModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // getInt(0) reads the single count column; for example, three stored rows give 3.
      if(_cursor.moveToFirst()) {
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
  boolean hasFaceOpen() {
    // Counts rows stored with isFaced = 1 and reduces the count to a boolean.
    final String _sql = "SELECT COUNT(*) FROM SkudModel WHERE  isFaced=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any count above zero means true: for example, two rows with isFaced = 1 give 2, which
        // becomes true, and an empty table gives 0, which becomes false.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<SkudHistoryModel> getAllSkudHistory() {
    // Newest first by the stored time value; rows with equal times come back in no fixed order.
    final String _sql = "SELECT * FROM SkudHistoryModel ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCameraNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraNum");
      final List<SkudHistoryModel> _result = new ArrayList<SkudHistoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SkudHistoryModel _item;
        _item = new SkudHistoryModel();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        // time is read with getLong to match the long it was bound as, so large timestamps are not
        // cut down to an int.
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setPreview(_cursor.getString(_cursorIndexOfPreview));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setCameraNum(_cursor.getString(_cursorIndexOfCameraNum));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  SkudHistoryModel getSkudHistoryLast() {
    // Only the row with the largest time is fetched; among equal times, which row wins is not
    // fixed.
    final String _sql = "SELECT * FROM SkudHistoryModel ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCameraNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraNum");
      final SkudHistoryModel _result;
      if(_cursor.moveToFirst()) {
        _result = new SkudHistoryModel();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setPreview(_cursor.getString(_cursorIndexOfPreview));
        _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _result.setCameraNum(_cursor.getString(_cursorIndexOfCameraNum));
      } else {
        // An empty history table returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  LiveData<List<SkudHistoryModel>> getSkudHistoryLiveData() {
    // Same query and ordering as getAllSkudHistory, but wrapped as LiveData.
    final String _sql = "SELECT * FROM SkudHistoryModel ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs whenever SkudHistoryModel changes, for example after clearAndInsertSkudHistory
    // commits.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SkudHistoryModel"}, false, new Callable<List<SkudHistoryModel>>() {
      @Override
      public List<SkudHistoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCameraNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraNum");
          final List<SkudHistoryModel> _result = new ArrayList<SkudHistoryModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SkudHistoryModel _item;
            _item = new SkudHistoryModel();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setPreview(_cursor.getString(_cursorIndexOfPreview));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setCameraNum(_cursor.getString(_cursorIndexOfCameraNum));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query kept for every history refresh, once the Callable that uses it is
        // finalized.
        _statement.release();
      }
    });
  }
}

/*
 * Stores and reads ScenarioAPIModel rows in a Room database, mapping each object field to one
 * column of the ScenarioAPIModel table and back. The constructor builds one insertion adapter and
 * two reusable delete statements on the same RoomDatabase. Every write method wraps its work in a
 * transaction on that database, so the work either commits fully or rolls back. Reads come in
 * three shapes: a LiveData list that re-queries whenever the ScenarioAPIModel or Device table
 * changes, a one-shot list filtered by hub through a Device subquery, and a single lookup by id.
 * Scenario type and scenario model travel through Converters as strings, and booleans are stored
 * as 0 or 1.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.sybetra.smarthomemodule.Models.Teco.Converters;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioAPIModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SmarthomeModuleDatabaseTecScenarioDao_Impl extends SmarthomeModuleDatabase.TecScenarioDao {
  // Database behind the adapter and both statements; every transaction below begins and ends on
  // it.
  private final RoomDatabase __db;

  // Writes whole ScenarioAPIModel objects; insert and insertAll both use it.
  private final EntityInsertionAdapter<ScenarioAPIModel> __insertionAdapterOfScenarioAPIModel;

  // Reusable compiled statement that empties the table; it is handed out by acquire and must come
  // back through release.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllScenarios;

  // Reusable compiled statement that deletes by id; its one placeholder is bound again on each
  // use.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAScenario;

  public SmarthomeModuleDatabaseTecScenarioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScenarioAPIModel = new EntityInsertionAdapter<ScenarioAPIModel>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that would break a uniqueness constraint is deleted and the new
        // row stored, instead of the insert raising an error.
        return "INSERT OR REPLACE INTO `ScenarioAPIModel`"
            + " (`id`,`scenType`,`isEnabled`,`name`,`deviceId`,`detectorId`,`isChanging`,`isDeleting`,`isSaving`,`scenarioModel`)"
            + " VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenarioAPIModel value) {
        stmt.bindLong(1, value.getId());
        // A null converter result is bound as SQL NULL, because bindString does not accept null.
        final String _tmp = Converters.scenarioTypeToString(value.getScenType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Booleans become 1 or 0 here; the readers below turn any nonzero value back into true.
        final int _tmp_1 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // deviceId is the value the hub queries match against Device.id.
        stmt.bindLong(5, value.getDeviceId());
        stmt.bindLong(6, value.getDetectorId());
        final int _tmp_2 = value.isChanging() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3 = value.isDeleting() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4 = value.isSaving() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        // The scenario model is stored as one string column and rebuilt by
        // Converters.scenarioModelFromString on read.
        final String _tmp_5 = Converters.scenarioModelToString(value.getScenarioModel());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
      }
    };
    // Takes no parameters, so the same compiled statement can be reused without rebinding.
    this.__preparedStmtOfRemoveAllScenarios = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ScenarioAPIModel";
        return _query;
      }
    };
    // The single placeholder receives the id bound in removeAScenario.
    this.__preparedStmtOfRemoveAScenario = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ScenarioAPIModel WHERE id=?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so if any insert throws, none of the scenarios is
  // kept.
  @Override
  void insertAll(List<ScenarioAPIModel> scenarios) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScenarioAPIModel.insert(scenarios);
      // Reached only when the insert did not throw; without this flag endTransaction rolls the
      // work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insert(ScenarioAPIModel scenario) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScenarioAPIModel.insert(scenario);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the parent class's body inside one transaction, so its steps commit together or roll back
  // together; unlike the other writers it does not call assertNotSuspendingTransaction.
  @Override
  public void deleteAndInsetScenarios(List<ScenarioAPIModel> scenarios) {
    __db.beginTransaction();
    try {
      super.deleteAndInsetScenarios(scenarios);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void removeAllScenarios() {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a fresh one if the shared one is already
    // in use; either way it has to go back through release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllScenarios.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, so the statement is not handed out again
      // while still in use.
      __preparedStmtOfRemoveAllScenarios.release(_stmt);
    }
  }

  @Override
  void removeAScenario(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAScenario.acquire();
    int _argIndex = 1;
    // The id fills the only placeholder; an id with no row deletes nothing and does not fail.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAScenario.release(_stmt);
    }
  }

  @Override
  LiveData<List<ScenarioAPIModel>> getAllScenariosLD(int hubId) {
    // Keeps scenarios whose deviceId belongs to a Device on the given hub; for example, with hubId
    // 3 and Device ids 7 and 8 on hub 3, only scenarios with deviceId 7 or 8 come back, and a
    // scenario whose device has no Device row is never returned.
    final String _sql = "SELECT * FROM ScenarioAPIModel WHERE (deviceId IN (SELECT id FROM Device WHERE hub=?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hubId);
    // Both tables are watched because the Device subquery shapes the result: moving a device to
    // another hub changes the list even when no scenario row changed. The false argument runs each
    // re-query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ScenarioAPIModel","Device"}, false, new Callable<List<ScenarioAPIModel>>() {
      @Override
      public List<ScenarioAPIModel> call() throws Exception {
        // Runs again on every invalidation while the LiveData is observed, reusing the same bound
        // statement, so the statement is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run; a missing column throws instead of reading
          // the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScenType = CursorUtil.getColumnIndexOrThrow(_cursor, "scenType");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDetectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "detectorId");
          final int _cursorIndexOfIsChanging = CursorUtil.getColumnIndexOrThrow(_cursor, "isChanging");
          final int _cursorIndexOfIsDeleting = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleting");
          final int _cursorIndexOfIsSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaving");
          final int _cursorIndexOfScenarioModel = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioModel");
          // Sized to the row count up front; no matching rows gives an empty list, never null.
          final List<ScenarioAPIModel> _result = new ArrayList<ScenarioAPIModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScenarioAPIModel _item;
            _item = new ScenarioAPIModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _item.setScenType(Converters.scenarioTypeFromString(_cursor.getString(_cursorIndexOfScenType)));
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            _tmpIsEnabled = _tmp != 0;
            _item.setEnabled(_tmpIsEnabled);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpDeviceId;
            _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final int _tmpDetectorId;
            _tmpDetectorId = _cursor.getInt(_cursorIndexOfDetectorId);
            _item.setDetectorId(_tmpDetectorId);
            final boolean _tmpIsChanging;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChanging);
            _tmpIsChanging = _tmp_1 != 0;
            _item.setChanging(_tmpIsChanging);
            final boolean _tmpIsDeleting;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleting);
            _tmpIsDeleting = _tmp_2 != 0;
            _item.setDeleting(_tmpIsDeleting);
            final boolean _tmpIsSaving;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSaving);
            _tmpIsSaving = _tmp_3 != 0;
            _item.setSaving(_tmpIsSaving);
            _item.setScenarioModel(Converters.scenarioModelFromString(_cursor.getString(_cursorIndexOfScenarioModel)));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement has to outlive every re-query, so it goes back to the pool only when
        // this Callable is finalized.
        _statement.release();
      }
    });
  }

  // Same query as getAllScenariosLD, but it runs once on the calling thread and returns a snapshot
  // that does not update.
  @Override
  List<ScenarioAPIModel> getAllScenarios(int hubId) {
    final String _sql = "SELECT * FROM ScenarioAPIModel WHERE (deviceId IN (SELECT id FROM Device WHERE hub=?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hubId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfScenType = CursorUtil.getColumnIndexOrThrow(_cursor, "scenType");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDetectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "detectorId");
      final int _cursorIndexOfIsChanging = CursorUtil.getColumnIndexOrThrow(_cursor, "isChanging");
      final int _cursorIndexOfIsDeleting = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleting");
      final int _cursorIndexOfIsSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaving");
      final int _cursorIndexOfScenarioModel = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioModel");
      final List<ScenarioAPIModel> _result = new ArrayList<ScenarioAPIModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScenarioAPIModel _item;
        _item = new ScenarioAPIModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _item.setScenType(Converters.scenarioTypeFromString(_cursor.getString(_cursorIndexOfScenType)));
        final boolean _tmpIsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp != 0;
        _item.setEnabled(_tmpIsEnabled);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpDeviceId;
        _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final int _tmpDetectorId;
        _tmpDetectorId = _cursor.getInt(_cursorIndexOfDetectorId);
        _item.setDetectorId(_tmpDetectorId);
        final boolean _tmpIsChanging;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChanging);
        _tmpIsChanging = _tmp_1 != 0;
        _item.setChanging(_tmpIsChanging);
        final boolean _tmpIsDeleting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleting);
        _tmpIsDeleting = _tmp_2 != 0;
        _item.setDeleting(_tmpIsDeleting);
        final boolean _tmpIsSaving;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSaving);
        _tmpIsSaving = _tmp_3 != 0;
        _item.setSaving(_tmpIsSaving);
        _item.setScenarioModel(Converters.scenarioModelFromString(_cursor.getString(_cursorIndexOfScenarioModel)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData version, the statement is released as soon as the cursor is closed.
      _statement.release();
    }
  }

  // Returns the scenario built from the first matching row, or null when no row has that id.
  @Override
  ScenarioAPIModel getScenarioById(int id) {
    final String _sql = "SELECT * FROM ScenarioAPIModel WHERE  id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfScenType = CursorUtil.getColumnIndexOrThrow(_cursor, "scenType");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDetectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "detectorId");
      final int _cursorIndexOfIsChanging = CursorUtil.getColumnIndexOrThrow(_cursor, "isChanging");
      final int _cursorIndexOfIsDeleting = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleting");
      final int _cursorIndexOfIsSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaving");
      final int _cursorIndexOfScenarioModel = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioModel");
      final ScenarioAPIModel _result;
      if(_cursor.moveToFirst()) {
        _result = new ScenarioAPIModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        _result.setScenType(Converters.scenarioTypeFromString(_cursor.getString(_cursorIndexOfScenType)));
        final boolean _tmpIsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp != 0;
        _result.setEnabled(_tmpIsEnabled);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpDeviceId;
        _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final int _tmpDetectorId;
        _tmpDetectorId = _cursor.getInt(_cursorIndexOfDetectorId);
        _result.setDetectorId(_tmpDetectorId);
        final boolean _tmpIsChanging;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChanging);
        _tmpIsChanging = _tmp_1 != 0;
        _result.setChanging(_tmpIsChanging);
        final boolean _tmpIsDeleting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleting);
        _tmpIsDeleting = _tmp_2 != 0;
        _result.setDeleting(_tmpIsDeleting);
        final boolean _tmpIsSaving;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSaving);
        _tmpIsSaving = _tmp_3 != 0;
        _result.setSaving(_tmpIsSaving);
        _result.setScenarioModel(Converters.scenarioModelFromString(_cursor.getString(_cursorIndexOfScenarioModel)));
      } else {
        // No row found: callers get null, not an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Implements the event DAO over SQLite through Room: one insertion adapter writes EventModel rows,
 * one shared statement clears the table, and two queries read rows back, either as observable
 * LiveData or as a one-shot list for a camera number. Every write runs inside its own transaction
 * opened on the shared database object. Both readers map cursor columns to EventModel fields the
 * same way, turning integer flags back into booleans. The binding order in the insert adapter must
 * keep matching the column list in its SQL.
 */
package ru.sybetra.ucams_module.Database;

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

import ru.sybetra.ucams_module.Models.EventModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CamsModuleDatabaseIEventDao_Impl extends CamsModuleDatabase.IEventDao {
  // Database that owns the connection and transactions; every method here goes through it.
  private final RoomDatabase __db;

  // Reusable insert helper compiled once from createQuery and bound per entity by bind.
  private final EntityInsertionAdapter<EventModel> __insertionAdapterOfEventModel;

  // Pooled DELETE statement acquired and released around each delete call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Creates the adapter and the delete statement once per DAO; each compiles its SQL from
  // createQuery when first acquired and then reuses it.
  public CamsModuleDatabaseIEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventModel = new EntityInsertionAdapter<EventModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an event that conflicts with an existing row on a unique key overwrites
        // it instead of failing; the fourteen placeholders are filled by bind in this exact column
        // order.
        return "INSERT OR REPLACE INTO `EventModel` (`id`,`cameraNumber`,`date`,`temperature`,`alarm`,`text`,`type`,`face_screenshot_url`,`full_screenshot_url`,`number`,`length`,`faceRecognitionName`,`helmet`,`access`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventModel value) {
        // Placeholder indexes start at 1; id is always bound as a number, so it is never written
        // as NULL.
        stmt.bindLong(1, value.getId());
        // Each nullable string is checked first and written as SQL NULL when absent.
        if (value.getCameraNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCameraNumber());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getTemperature() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTemperature());
        }
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false; the
        // readers below reverse this with != 0.
        _tmp = value.getAlarm() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getText());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getFace_screenshot_url() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFace_screenshot_url());
        }
        if (value.getFull_screenshot_url() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFull_screenshot_url());
        }
        // number, length, helmet and access are read from public fields instead of getters.
        if (value.number == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.number);
        }
        // length is a primitive int, so it is bound directly without a null check and widened to
        // long.
        stmt.bindLong(11, value.length);
        if (value.getFaceRecognitionName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFaceRecognitionName());
        }
        final int _tmp_1;
        _tmp_1 = value.helmet ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.access ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
      }
    };
    // Unconditional DELETE: every event row is removed, not just one camera's.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EventModel";
        return _query;
      }
    };
  }

  @Override
  long insertEvent(final EventModel eventModel) {
    // Room check that fails when this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields the SQLite row id that the insert produced, read before the transaction is
      // committed.
      final long _result = __insertionAdapterOfEventModel.insertAndReturnId(eventModel);
      // Without this mark endTransaction rolls back, so an exception thrown by the insert leaves
      // the table unchanged.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertEventList(final List<EventModel> eventModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if any element fails, none of the list is
      // kept; an empty list commits nothing.
      __insertionAdapterOfEventModel.insert(eventModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void delete() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the pooled statement is returned
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction so the pooled statement goes back only once the transaction
      // has closed.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Observable view of all events; Room reruns the query whenever the EventModel table is
  // invalidated by a write, and each run builds a fresh list.
  @Override
  LiveData<List<EventModel>> getAllEventsLD() {
    final String _sql = "SELECT * FROM EventModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists what to watch; false means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EventModel"}, false, new Callable<List<EventModel>>() {
      @Override
      public List<EventModel> call() throws Exception {
        // No cancellation signal is passed, so a running query cannot be interrupted.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop; a missing column throws
          // instead of returning -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCameraNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraNumber");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFaceScreenshotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "face_screenshot_url");
          final int _cursorIndexOfFullScreenshotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "full_screenshot_url");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfFaceRecognitionName = CursorUtil.getColumnIndexOrThrow(_cursor, "faceRecognitionName");
          final int _cursorIndexOfHelmet = CursorUtil.getColumnIndexOrThrow(_cursor, "helmet");
          final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
          // Sized from the row count up front; an empty table yields an empty list, never null.
          final List<EventModel> _result = new ArrayList<EventModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventModel _item;
            _item = new EventModel();
            final int _tmpId;
            // The id is read as an int although bind writes it with bindLong, so values outside
            // the int range do not round-trip.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCameraNumber;
            _tmpCameraNumber = _cursor.getString(_cursorIndexOfCameraNumber);
            _item.setCameraNumber(_tmpCameraNumber);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpTemperature;
            _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            _item.setTemperature(_tmpTemperature);
            final boolean _tmpAlarm;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAlarm);
            // Any non-zero stored value reads as true, not just 1.
            _tmpAlarm = _tmp != 0;
            _item.setAlarm(_tmpAlarm);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item.setText(_tmpText);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpFace_screenshot_url;
            _tmpFace_screenshot_url = _cursor.getString(_cursorIndexOfFaceScreenshotUrl);
            _item.setFace_screenshot_url(_tmpFace_screenshot_url);
            final String _tmpFull_screenshot_url;
            _tmpFull_screenshot_url = _cursor.getString(_cursorIndexOfFullScreenshotUrl);
            _item.setFull_screenshot_url(_tmpFull_screenshot_url);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            // The public fields are assigned directly here, matching how bind reads them.
            _item.number = _tmpNumber;
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            _item.length = _tmpLength;
            final String _tmpFaceRecognitionName;
            _tmpFaceRecognitionName = _cursor.getString(_cursorIndexOfFaceRecognitionName);
            _item.setFaceRecognitionName(_tmpFaceRecognitionName);
            final boolean _tmpHelmet;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHelmet);
            _tmpHelmet = _tmp_1 != 0;
            _item.helmet = _tmpHelmet;
            final boolean _tmpAccess;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAccess);
            _tmpAccess = _tmp_2 != 0;
            _item.access = _tmpAccess;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is shared by every rerun of the LiveData, so it is released only when
      // this callable is garbage-collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  List<EventModel> getAllEventsByCamera(final String number) {
    final String _sql = "SELECT * FROM EventModel where cameraNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQL treats a comparison with NULL via = as unknown, so passing null matches no rows and
    // returns an empty list.
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    // Unlike the LiveData query, this blocks the calling thread until all rows are read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCameraNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraNumber");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFaceScreenshotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "face_screenshot_url");
      final int _cursorIndexOfFullScreenshotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "full_screenshot_url");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfFaceRecognitionName = CursorUtil.getColumnIndexOrThrow(_cursor, "faceRecognitionName");
      final int _cursorIndexOfHelmet = CursorUtil.getColumnIndexOrThrow(_cursor, "helmet");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      // Same column-to-field mapping as getAllEventsLD; a change to EventModel columns must be
      // made in both readers.
      final List<EventModel> _result = new ArrayList<EventModel>(_cursor.getCount());
      // Each row becomes a new EventModel built with the no-argument constructor and then filled
      // through setters and public fields.
      while(_cursor.moveToNext()) {
        final EventModel _item;
        _item = new EventModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCameraNumber;
        _tmpCameraNumber = _cursor.getString(_cursorIndexOfCameraNumber);
        _item.setCameraNumber(_tmpCameraNumber);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpTemperature;
        _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        _item.setTemperature(_tmpTemperature);
        final boolean _tmpAlarm;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAlarm);
        _tmpAlarm = _tmp != 0;
        _item.setAlarm(_tmpAlarm);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpFace_screenshot_url;
        _tmpFace_screenshot_url = _cursor.getString(_cursorIndexOfFaceScreenshotUrl);
        _item.setFace_screenshot_url(_tmpFace_screenshot_url);
        final String _tmpFull_screenshot_url;
        _tmpFull_screenshot_url = _cursor.getString(_cursorIndexOfFullScreenshotUrl);
        _item.setFull_screenshot_url(_tmpFull_screenshot_url);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item.number = _tmpNumber;
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        _item.length = _tmpLength;
        final String _tmpFaceRecognitionName;
        _tmpFaceRecognitionName = _cursor.getString(_cursorIndexOfFaceRecognitionName);
        _item.setFaceRecognitionName(_tmpFaceRecognitionName);
        final boolean _tmpHelmet;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHelmet);
        _tmpHelmet = _tmp_1 != 0;
        _item.helmet = _tmpHelmet;
        final boolean _tmpAccess;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAccess);
        _tmpAccess = _tmp_2 != 0;
        _item.access = _tmpAccess;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here, after each call, because this query object is not shared beyond this
      // method.
      _statement.release();
    }
  }
}

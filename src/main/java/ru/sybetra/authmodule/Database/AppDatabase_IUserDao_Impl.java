/*
 * Stores and loads UserModel rows with plain SQL through Room's runtime helpers. The constructor
 * builds one insert adapter and two shared prepared statements on the given database. Each write
 * reuses one of them inside its own begin, setTransactionSuccessful and endTransaction block, so
 * an exception leaves the table unchanged. Each blocking read takes a pooled query and copies
 * every cursor row column by column into UserModel setters, then closes the cursor and returns the
 * query to the pool. getActiveUserLD wraps that same read in LiveData that Room reruns whenever
 * the UserModel table changes.
 */
package ru.sybetra.authmodule.Database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.sybetra.authmodule.Models.UserModel;

/**
 * Room DAO over the UserModel table (Room 2.6.1 form). Every method except getActiveUserLD
 * blocks the calling thread; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_IUserDao_Impl implements AppDatabase.IUserDao {
  // This is the database every statement, transaction and query below runs on. It also provides
  // the invalidation tracker that feeds getActiveUserLD.
  private final RoomDatabase __db;

  // Built once and reused by insertUser, it compiles the text from createQuery and fills its
  // eleven placeholders through bind for each entity.
  private final EntityInsertionAdapter<UserModel> __insertionAdapterOfUserModel;

  // Each shared statement keeps one compiled copy. acquire lends it out and release hands it back,
  // so the SQL is not recompiled on every call.
  private final SharedSQLiteStatement __preparedStmtOfRemoveUser;

  private final SharedSQLiteStatement __preparedStmtOfResetActive;

  // Nothing is queried here; the constructor only sets up the statement holders on the given
  // database.
  public AppDatabase_IUserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row clashing on a key or unique constraint is deleted and this one
        // written in its place, so insertUser both adds and updates. The column order here fixes
        // the bind indexes 1 to 11 used in bind.
        return "INSERT OR REPLACE INTO `UserModel` (`login`,`phoneNumber`,`isUK`,`tokenAccess`,`tokenRefresh`,`providerId`,`cityID`,`cityName`,`isActive`,`pin`,`services`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UserModel entity) {
        // bindString does not accept null, so each nullable text field is checked first and
        // written as SQL NULL instead.
        if (entity.getLogin() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLogin());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPhoneNumber());
        }
        // Booleans are stored as 1 or 0. The reads turn them back with != 0, so any non-zero
        // stored value reads as true.
        final int _tmp_isUK = entity.isUK() ? 1 : 0;
        statement.bindLong(3, _tmp_isUK);
        if (entity.getTokenAccess() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTokenAccess());
        }
        if (entity.getTokenRefresh() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTokenRefresh());
        }
        // providerId is a primitive int, so it is always bound as a number and never as NULL.
        statement.bindLong(6, entity.getProviderId());
        // cityID is a nullable Integer. A null is stored as NULL; otherwise the value is widened
        // to long, so 42 is bound as 42L.
        if (entity.getCityID() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCityID());
        }
        if (entity.getCityName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCityName());
        }
        final int _tmp_isActive = entity.isActive() ? 1 : 0;
        statement.bindLong(9, _tmp_isActive);
        if (entity.getPin() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPin());
        }
        // The services list is kept in one text column. Converters turns it into a string here and
        // back into a list on every read, and a null string is stored as NULL.
        final String _tmp_services = Converters.fromArrayList(entity.getServices());
        if (_tmp_services == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_services);
        }
      }
    };
    // removeUser binds the login into this shared statement on each call.
    this.__preparedStmtOfRemoveUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With a null login this compares login = NULL, which SQL never treats as true, so
        // removeUser(null) deletes no row.
        final String _query = "DELETE FROM UserModel WHERE login=?";
        return _query;
      }
    };
    this.__preparedStmtOfResetActive = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every row gets isActive 0 whatever it held before.
        final String _query = "UPDATE UserModel SET isActive=0";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final UserModel user) {
    // Refuses to run inside a coroutine-based transaction on this thread before opening its own
    // blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserModel.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      // If the insert throws, endTransaction runs without setTransactionSuccessful, and the change
      // is rolled back.
      __db.endTransaction();
    }
  }

  // The login is bound before the try. The outer finally returns the shared statement even when
  // the delete or the transaction throws, so the next caller can reuse it.
  @Override
  public void removeUser(final String login) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveUser.acquire();
    int _argIndex = 1;
    if (login == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, login);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveUser.release(_stmt);
    }
  }

  // Follows the same pattern as removeUser with nothing to bind. Running it before insertUser of a
  // user whose isActive is true leaves that user as the only active row.
  @Override
  public void resetActive() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetActive.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetActive.release(_stmt);
    }
  }

  // Reads every row in whatever order SQLite returns them. An empty table gives an empty list,
  // never null.
  @Override
  public List<UserModel> getAll() {
    final String _sql = "SELECT * FROM UserModel";
    // The query has no placeholders, hence the argument count of 0. It comes from a shared pool
    // and goes back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copied one, and null means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once per query, and a missing column throws rather than
      // letting the code read the wrong one.
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfIsUK = CursorUtil.getColumnIndexOrThrow(_cursor, "isUK");
      final int _cursorIndexOfTokenAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenAccess");
      final int _cursorIndexOfTokenRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRefresh");
      final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
      final int _cursorIndexOfCityID = CursorUtil.getColumnIndexOrThrow(_cursor, "cityID");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      // The list is sized from the row count up front. Each loop pass builds a fresh UserModel and
      // fills it field by field.
      final List<UserModel> _result = new ArrayList<UserModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserModel _item;
        _item = new UserModel();
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _item.setLogin(null);
        } else {
          _item.setLogin(_cursor.getString(_cursorIndexOfLogin));
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.setPhoneNumber(null);
        } else {
          _item.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        }
        _item.setUK(_cursor.getInt(_cursorIndexOfIsUK) != 0);
        if (_cursor.isNull(_cursorIndexOfTokenAccess)) {
          _item.setTokenAccess(null);
        } else {
          _item.setTokenAccess(_cursor.getString(_cursorIndexOfTokenAccess));
        }
        if (_cursor.isNull(_cursorIndexOfTokenRefresh)) {
          _item.setTokenRefresh(null);
        } else {
          _item.setTokenRefresh(_cursor.getString(_cursorIndexOfTokenRefresh));
        }
        // providerId is read as an int with no NULL check, matching the primitive it was bound
        // from.
        _item.setProviderId(_cursor.getInt(_cursorIndexOfProviderId));
        if (_cursor.isNull(_cursorIndexOfCityID)) {
          _item.setCityID(null);
        } else {
          _item.setCityID(_cursor.getInt(_cursorIndexOfCityID));
        }
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _item.setCityName(null);
        } else {
          _item.setCityName(_cursor.getString(_cursorIndexOfCityName));
        }
        _item.setActive(_cursor.getInt(_cursorIndexOfIsActive) != 0);
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _item.setPin(null);
        } else {
          _item.setPin(_cursor.getString(_cursorIndexOfPin));
        }
        // A NULL services column is passed to Converters.fromString as null rather than skipped.
        final String _tmp_services = _cursor.isNull(_cursorIndexOfServices) ? null : _cursor.getString(_cursorIndexOfServices);
        _item.setServices(Converters.fromString(_tmp_services));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup or setter
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose login matches, or null when there is none. A null login matches
  // nothing, as in removeUser.
  @Override
  public UserModel getUserByLogin(final String login) {
    final String _sql = "SELECT * FROM UserModel WHERE login=?";
    // With one placeholder, the pooled query is acquired with an argument count of 1, and login is
    // bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfIsUK = CursorUtil.getColumnIndexOrThrow(_cursor, "isUK");
      final int _cursorIndexOfTokenAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenAccess");
      final int _cursorIndexOfTokenRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRefresh");
      final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
      final int _cursorIndexOfCityID = CursorUtil.getColumnIndexOrThrow(_cursor, "cityID");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final UserModel _result;
      // moveToFirst returns false on an empty result, and that is the path that yields null.
      if (_cursor.moveToFirst()) {
        _result = new UserModel();
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _result.setLogin(null);
        } else {
          _result.setLogin(_cursor.getString(_cursorIndexOfLogin));
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.setPhoneNumber(null);
        } else {
          _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        }
        _result.setUK(_cursor.getInt(_cursorIndexOfIsUK) != 0);
        if (_cursor.isNull(_cursorIndexOfTokenAccess)) {
          _result.setTokenAccess(null);
        } else {
          _result.setTokenAccess(_cursor.getString(_cursorIndexOfTokenAccess));
        }
        if (_cursor.isNull(_cursorIndexOfTokenRefresh)) {
          _result.setTokenRefresh(null);
        } else {
          _result.setTokenRefresh(_cursor.getString(_cursorIndexOfTokenRefresh));
        }
        _result.setProviderId(_cursor.getInt(_cursorIndexOfProviderId));
        if (_cursor.isNull(_cursorIndexOfCityID)) {
          _result.setCityID(null);
        } else {
          _result.setCityID(_cursor.getInt(_cursorIndexOfCityID));
        }
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _result.setCityName(null);
        } else {
          _result.setCityName(_cursor.getString(_cursorIndexOfCityName));
        }
        _result.setActive(_cursor.getInt(_cursorIndexOfIsActive) != 0);
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _result.setPin(null);
        } else {
          _result.setPin(_cursor.getString(_cursorIndexOfPin));
        }
        final String _tmp_services = _cursor.isNull(_cursorIndexOfServices) ? null : _cursor.getString(_cursorIndexOfServices);
        _result.setServices(Converters.fromString(_tmp_services));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Only the first cursor row is mapped, so if several rows have isActive 1 the rest are ignored.
  // With none, as right after resetActive, the method returns null.
  @Override
  public UserModel getActiveUser() {
    final String _sql = "SELECT * FROM UserModel WHERE isActive=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfIsUK = CursorUtil.getColumnIndexOrThrow(_cursor, "isUK");
      final int _cursorIndexOfTokenAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenAccess");
      final int _cursorIndexOfTokenRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRefresh");
      final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
      final int _cursorIndexOfCityID = CursorUtil.getColumnIndexOrThrow(_cursor, "cityID");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final UserModel _result;
      if (_cursor.moveToFirst()) {
        _result = new UserModel();
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _result.setLogin(null);
        } else {
          _result.setLogin(_cursor.getString(_cursorIndexOfLogin));
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.setPhoneNumber(null);
        } else {
          _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        }
        _result.setUK(_cursor.getInt(_cursorIndexOfIsUK) != 0);
        if (_cursor.isNull(_cursorIndexOfTokenAccess)) {
          _result.setTokenAccess(null);
        } else {
          _result.setTokenAccess(_cursor.getString(_cursorIndexOfTokenAccess));
        }
        if (_cursor.isNull(_cursorIndexOfTokenRefresh)) {
          _result.setTokenRefresh(null);
        } else {
          _result.setTokenRefresh(_cursor.getString(_cursorIndexOfTokenRefresh));
        }
        _result.setProviderId(_cursor.getInt(_cursorIndexOfProviderId));
        if (_cursor.isNull(_cursorIndexOfCityID)) {
          _result.setCityID(null);
        } else {
          _result.setCityID(_cursor.getInt(_cursorIndexOfCityID));
        }
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _result.setCityName(null);
        } else {
          _result.setCityName(_cursor.getString(_cursorIndexOfCityName));
        }
        _result.setActive(_cursor.getInt(_cursorIndexOfIsActive) != 0);
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _result.setPin(null);
        } else {
          _result.setPin(_cursor.getString(_cursorIndexOfPin));
        }
        final String _tmp_services = _cursor.isNull(_cursorIndexOfServices) ? null : _cursor.getString(_cursorIndexOfServices);
        _result.setServices(Converters.fromString(_tmp_services));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData tied to the UserModel table. Room runs the callable when the LiveData becomes
  // active and again after any write to that table, so observers see the change after insertUser,
  // removeUser or resetActive.
  @Override
  public LiveData<UserModel> getActiveUserLD() {
    final String _sql = "SELECT * FROM UserModel WHERE isActive=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The string array names the table to watch, and false means the query is not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"UserModel"}, false, new Callable<UserModel>() {
      @Override
      public UserModel call() throws Exception {
        // Each run opens and closes its own cursor but keeps the query, because the same bound
        // statement serves every later rerun.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfIsUK = CursorUtil.getColumnIndexOrThrow(_cursor, "isUK");
          final int _cursorIndexOfTokenAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenAccess");
          final int _cursorIndexOfTokenRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRefresh");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfCityID = CursorUtil.getColumnIndexOrThrow(_cursor, "cityID");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final UserModel _result;
          if (_cursor.moveToFirst()) {
            _result = new UserModel();
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _result.setLogin(null);
            } else {
              _result.setLogin(_cursor.getString(_cursorIndexOfLogin));
            }
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _result.setPhoneNumber(null);
            } else {
              _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            }
            _result.setUK(_cursor.getInt(_cursorIndexOfIsUK) != 0);
            if (_cursor.isNull(_cursorIndexOfTokenAccess)) {
              _result.setTokenAccess(null);
            } else {
              _result.setTokenAccess(_cursor.getString(_cursorIndexOfTokenAccess));
            }
            if (_cursor.isNull(_cursorIndexOfTokenRefresh)) {
              _result.setTokenRefresh(null);
            } else {
              _result.setTokenRefresh(_cursor.getString(_cursorIndexOfTokenRefresh));
            }
            _result.setProviderId(_cursor.getInt(_cursorIndexOfProviderId));
            if (_cursor.isNull(_cursorIndexOfCityID)) {
              _result.setCityID(null);
            } else {
              _result.setCityID(_cursor.getInt(_cursorIndexOfCityID));
            }
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _result.setCityName(null);
            } else {
              _result.setCityName(_cursor.getString(_cursorIndexOfCityName));
            }
            _result.setActive(_cursor.getInt(_cursorIndexOfIsActive) != 0);
            if (_cursor.isNull(_cursorIndexOfPin)) {
              _result.setPin(null);
            } else {
              _result.setPin(_cursor.getString(_cursorIndexOfPin));
            }
            final String _tmp_services = _cursor.isNull(_cursorIndexOfServices) ? null : _cursor.getString(_cursorIndexOfServices);
            _result.setServices(Converters.fromString(_tmp_services));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is handed back only when the garbage collector finalizes this callable,
        // not after each run.
        _statement.release();
      }
    });
  }

  // Lists type-converter classes that Room must supply instances of. None are needed here because
  // Converters is called through static methods.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

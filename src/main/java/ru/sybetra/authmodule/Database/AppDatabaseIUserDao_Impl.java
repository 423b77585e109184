/*
 * Implements the user DAO on a Room database, storing UserModel rows that are matched by login and
 * mapping all twelve of their columns to and from SQL. Writes go through adapters and shared
 * statements that are built once in the constructor and reused. Each write asserts it is not
 * inside a suspending transaction, opens a transaction, runs its statement, marks success, and
 * ends the transaction in finally, releasing any shared statement last. Reads take a pooled query,
 * copy each cursor row into a fresh UserModel, then close the cursor and release the query.
 * getActiveUserLD gives the same mapping to the invalidation tracker, so its LiveData reruns
 * whenever the UserModel table changes.
 */
package ru.sybetra.authmodule.Database;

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

import ru.sybetra.authmodule.Models.UserModel;

/**
 * Each instance is bound to one RoomDatabase, and the adapters and statements below live as long
 * as the instance, so calls share them instead of rebuilding SQL each time.
 */
@SuppressWarnings("unchecked")
public final class AppDatabaseIUserDao_Impl implements AppDatabase.IUserDao {
  /**
   * Provides the transactions, the query pool, and the invalidation tracker that getActiveUserLD
   * depends on.
   */
  private final RoomDatabase __db;

  /**
   * Writes every UserModel column with INSERT OR REPLACE, so a row that hits a uniqueness conflict
   * replaces the stored row instead of failing the insert.
   */
  private final EntityInsertionAdapter<UserModel> __insertionAdapterOfUserModel;

  /**
   * Deletes by login only; no other field of the passed model affects which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<UserModel> __deletionAdapterOfUserModel;

  /**
   * Rewrites all twelve columns of the row whose login equals the model's login, using 13
   * parameters in total.
   */
  private final EntityDeletionOrUpdateAdapter<UserModel> __updateAdapterOfUserModel;

  /**
   * Shared statements like this one are handed out by acquire and must be returned by release
   * after each call so later calls can reuse the compiled SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePrivateToken;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFCMtoken;

  /**
   * Holds the unconditional delete used by clearAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Only builds the adapters and statements; no SQL is executed until one of the DAO methods runs.
   */
  public AppDatabaseIUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices used below: login is 1, pin is 12, and
        // every bind call must keep to that order.
        return "INSERT OR REPLACE INTO `UserModel` (`login`,`FCMtoken`,`telNumber`,`isUK`,`tokenSH`,`tokenSHExpaires`,`tokenRefresh`,`tokenRefreshExpaires`,`providerId`,`city`,`isActive`,`pin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        // Each String field is checked, so a null is written as SQL NULL instead of being passed
        // to bindString.
        if (value.getLogin() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLogin());
        }
        if (value.getFCMtoken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFCMtoken());
        }
        if (value.getTelNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTelNumber());
        }
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0. The read methods treat
        // any non-zero value as true.
        _tmp = value.isUK() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getTokenSH() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTokenSH());
        }
        // Numeric fields are bound with bindLong and no null check, so they are always written as
        // numbers.
        stmt.bindLong(6, value.getTokenSHExpaires());
        if (value.getTokenRefresh() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTokenRefresh());
        }
        stmt.bindLong(8, value.getTokenRefreshExpaires());
        // providerId is written as a long but read back with getInt, so stored values are expected
        // to fit in an int.
        stmt.bindLong(9, value.getProviderId());
        if (value.getCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCity());
        }
        final int _tmp_1;
        _tmp_1 = value.isActive() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getPin() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPin());
        }
      }
    };
    this.__deletionAdapterOfUserModel = new EntityDeletionOrUpdateAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // Under SQL rules a NULL login makes `login` = NULL match no row, so removing a model with
        // no login deletes nothing.
        return "DELETE FROM `UserModel` WHERE `login` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        if (value.getLogin() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLogin());
        }
      }
    };
    this.__updateAdapterOfUserModel = new EntityDeletionOrUpdateAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw. The login column
        // is both set and used in the WHERE clause, each time from the same getLogin value.
        return "UPDATE OR ABORT `UserModel` SET `login` = ?,`FCMtoken` = ?,`telNumber` = ?,`isUK` = ?,`tokenSH` = ?,`tokenSHExpaires` = ?,`tokenRefresh` = ?,`tokenRefreshExpaires` = ?,`providerId` = ?,`city` = ?,`isActive` = ?,`pin` = ? WHERE `login` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        if (value.getLogin() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLogin());
        }
        if (value.getFCMtoken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFCMtoken());
        }
        if (value.getTelNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTelNumber());
        }
        final int _tmp;
        _tmp = value.isUK() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getTokenSH() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTokenSH());
        }
        stmt.bindLong(6, value.getTokenSHExpaires());
        if (value.getTokenRefresh() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTokenRefresh());
        }
        stmt.bindLong(8, value.getTokenRefreshExpaires());
        stmt.bindLong(9, value.getProviderId());
        if (value.getCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCity());
        }
        final int _tmp_1;
        _tmp_1 = value.isActive() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getPin() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPin());
        }
        // The WHERE parameter repeats the model's current login. For example, a model whose login
        // is "a" updates the row keyed "a", and a login that matches no row updates nothing.
        if (value.getLogin() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLogin());
        }
      }
    };
    this.__preparedStmtOfUpdatePrivateToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only tokenSH changes, on rows whose login matches. The first placeholder is the new
        // value and the second is the login.
        final String _query = "UPDATE UserModel  SET tokenSH=? WHERE login=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFCMtoken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the private-token statement, but it targets the FCMtoken column.
        final String _query = "UPDATE UserModel  SET FCMtoken=? WHERE login=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row is removed, including any marked active.
        final String _query = "DELETE FROM UserModel";
        return _query;
      }
    };
  }

  /**
   * Wraps the insert in a transaction. If insert throws, setTransactionSuccessful is skipped and
   * endTransaction rolls the write back.
   */
  @Override
  public void insertUser(final UserModel user) {
    // Throws if the calling thread is inside a suspending transaction, which blocking DAO calls
    // like this one may not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserModel.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns nothing about how many rows matched, so deleting a login that is not stored completes
   * without error.
   */
  @Override
  public void removeUser(final UserModel user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserModel.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A model whose login matches no row updates zero rows and returns normally. A constraint
   * failure throws and rolls the transaction back.
   */
  @Override
  public void updateUser(final UserModel user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserModel.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The placeholder order, not the parameter order, decides the binding. For example,
   * updatePrivateToken("u1", "t9") binds "t9" at index 1 and "u1" at index 2, giving SET
   * tokenSH='t9' WHERE login='u1'.
   */
  @Override
  public void updatePrivateToken(final String login, final String token) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding and given back only in the finally block below.
    // Returning early without release would keep the statement checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrivateToken.acquire();
    int _argIndex = 1;
    // A null token stores SQL NULL, which clears the column instead of being an error.
    if (token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    _argIndex = 2;
    if (login == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, login);
    }
    // Binding happens before the transaction starts, and only the execution runs inside it, so a
    // failing update leaves the table unchanged.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction, even on failure, so the statement is never returned
      // while still in use.
      __preparedStmtOfUpdatePrivateToken.release(_stmt);
    }
  }

  /**
   * Follows the same acquire, bind, execute, release order as updatePrivateToken. Index 1 holds
   * the new FCMtoken and index 2 the login.
   */
  @Override
  public void updateFCMtoken(final String login, final String token) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFCMtoken.acquire();
    int _argIndex = 1;
    if (token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    _argIndex = 2;
    if (login == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, login);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFCMtoken.release(_stmt);
    }
  }

  /**
   * Takes no arguments, so nothing is bound. The delete still runs in a transaction and the
   * statement is released in finally.
   */
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  /**
   * Returns every row with isActive=1 in the order the cursor yields them. When no row is active
   * it returns an empty list, never null.
   */
  @Override
  public List<UserModel> getAll() {
    final String _sql = "SELECT * FROM UserModel WHERE isActive=1";
    // The second argument is the number of bind arguments. The query comes from a pool and goes
    // back through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no cursor copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws here instead of part-way through the rows.
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfFCMtoken = CursorUtil.getColumnIndexOrThrow(_cursor, "FCMtoken");
      final int _cursorIndexOfTelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "telNumber");
      final int _cursorIndexOfIsUK = CursorUtil.getColumnIndexOrThrow(_cursor, "isUK");
      final int _cursorIndexOfTokenSH = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSH");
      final int _cursorIndexOfTokenSHExpaires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSHExpaires");
      final int _cursorIndexOfTokenRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRefresh");
      final int _cursorIndexOfTokenRefreshExpaires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRefreshExpaires");
      final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      // The list is pre-sized to the cursor's row count, so adding rows never grows it.
      final List<UserModel> _result = new ArrayList<UserModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserModel _item;
        _item = new UserModel();
        final String _tmpLogin;
        // String columns are copied as the cursor returns them, with no extra check for null.
        _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        _item.setLogin(_tmpLogin);
        final String _tmpFCMtoken;
        _tmpFCMtoken = _cursor.getString(_cursorIndexOfFCMtoken);
        _item.setFCMtoken(_tmpFCMtoken);
        final String _tmpTelNumber;
        _tmpTelNumber = _cursor.getString(_cursorIndexOfTelNumber);
        _item.setTelNumber(_tmpTelNumber);
        final boolean _tmpIsUK;
        final int _tmp;
        // Decodes the stored integer with != 0. For example, 1 gives true, 0 gives false, and any
        // other non-zero value also gives true.
        _tmp = _cursor.getInt(_cursorIndexOfIsUK);
        _tmpIsUK = _tmp != 0;
        _item.setUK(_tmpIsUK);
        final String _tmpTokenSH;
        _tmpTokenSH = _cursor.getString(_cursorIndexOfTokenSH);
        _item.setTokenSH(_tmpTokenSH);
        final long _tmpTokenSHExpaires;
        // The two expiry fields are read as longs, matching the bindLong used when they were
        // written.
        _tmpTokenSHExpaires = _cursor.getLong(_cursorIndexOfTokenSHExpaires);
        _item.setTokenSHExpaires(_tmpTokenSHExpaires);
        final String _tmpTokenRefresh;
        _tmpTokenRefresh = _cursor.getString(_cursorIndexOfTokenRefresh);
        _item.setTokenRefresh(_tmpTokenRefresh);
        final long _tmpTokenRefreshExpaires;
        _tmpTokenRefreshExpaires = _cursor.getLong(_cursorIndexOfTokenRefreshExpaires);
        _item.setTokenRefreshExpaires(_tmpTokenRefreshExpaires);
        final int _tmpProviderId;
        // providerId is read with getInt, narrowing the long that was bound on write.
        _tmpProviderId = _cursor.getInt(_cursorIndexOfProviderId);
        _item.setProviderId(_tmpProviderId);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final boolean _tmpIsActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_1 != 0;
        _item.setActive(_tmpIsActive);
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        _item.setPin(_tmpPin);
        // Each row becomes its own new UserModel, so no list items share an instance.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before returning the pooled query, and does both even if mapping a row
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds one argument. Under SQL rules a null login compares as NULL and matches nothing, so the
   * method returns null.
   */
  @Override
  public UserModel getUserByLogin(final String login) {
    final String _sql = "SELECT * FROM UserModel WHERE login=?";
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
      final int _cursorIndexOfFCMtoken = CursorUtil.getColumnIndexOrThrow(_cursor, "FCMtoken");
      final int _cursorIndexOfTelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "telNumber");
      final int _cursorIndexOfIsUK = CursorUtil.getColumnIndexOrThrow(_cursor, "isUK");
      final int _cursorIndexOfTokenSH = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSH");
      final int _cursorIndexOfTokenSHExpaires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSHExpaires");
      final int _cursorIndexOfTokenRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRefresh");
      final int _cursorIndexOfTokenRefreshExpaires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRefreshExpaires");
      final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final UserModel _result;
      // Only the first matching row is read. An empty cursor makes moveToFirst return false, and
      // the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new UserModel();
        final String _tmpLogin;
        _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        _result.setLogin(_tmpLogin);
        final String _tmpFCMtoken;
        _tmpFCMtoken = _cursor.getString(_cursorIndexOfFCMtoken);
        _result.setFCMtoken(_tmpFCMtoken);
        final String _tmpTelNumber;
        _tmpTelNumber = _cursor.getString(_cursorIndexOfTelNumber);
        _result.setTelNumber(_tmpTelNumber);
        final boolean _tmpIsUK;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUK);
        _tmpIsUK = _tmp != 0;
        _result.setUK(_tmpIsUK);
        final String _tmpTokenSH;
        _tmpTokenSH = _cursor.getString(_cursorIndexOfTokenSH);
        _result.setTokenSH(_tmpTokenSH);
        final long _tmpTokenSHExpaires;
        _tmpTokenSHExpaires = _cursor.getLong(_cursorIndexOfTokenSHExpaires);
        // Fields are set one by one through setters, so UserModel needs a no-argument constructor
        // and a setter for each column.
        _result.setTokenSHExpaires(_tmpTokenSHExpaires);
        final String _tmpTokenRefresh;
        _tmpTokenRefresh = _cursor.getString(_cursorIndexOfTokenRefresh);
        _result.setTokenRefresh(_tmpTokenRefresh);
        final long _tmpTokenRefreshExpaires;
        _tmpTokenRefreshExpaires = _cursor.getLong(_cursorIndexOfTokenRefreshExpaires);
        _result.setTokenRefreshExpaires(_tmpTokenRefreshExpaires);
        final int _tmpProviderId;
        _tmpProviderId = _cursor.getInt(_cursorIndexOfProviderId);
        _result.setProviderId(_tmpProviderId);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result.setCity(_tmpCity);
        final boolean _tmpIsActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_1 != 0;
        _result.setActive(_tmpIsActive);
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        _result.setPin(_tmpPin);
      } else {
        _result = null;
      }
      // Either a filled model or null is returned, never a partly filled one, because the setters
      // run only on the moveToFirst branch.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same query as getAll but keeps only the first row. The SQL has no ORDER BY, so with
   * several active rows SQL does not define which one comes first.
   */
  @Override
  public UserModel getActiveUser() {
    final String _sql = "SELECT * FROM UserModel WHERE isActive=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfFCMtoken = CursorUtil.getColumnIndexOrThrow(_cursor, "FCMtoken");
      final int _cursorIndexOfTelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "telNumber");
      final int _cursorIndexOfIsUK = CursorUtil.getColumnIndexOrThrow(_cursor, "isUK");
      final int _cursorIndexOfTokenSH = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSH");
      final int _cursorIndexOfTokenSHExpaires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSHExpaires");
      final int _cursorIndexOfTokenRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRefresh");
      final int _cursorIndexOfTokenRefreshExpaires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRefreshExpaires");
      final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final UserModel _result;
      // A database with no active row gives null, which callers must handle.
      if(_cursor.moveToFirst()) {
        _result = new UserModel();
        final String _tmpLogin;
        _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        _result.setLogin(_tmpLogin);
        final String _tmpFCMtoken;
        _tmpFCMtoken = _cursor.getString(_cursorIndexOfFCMtoken);
        _result.setFCMtoken(_tmpFCMtoken);
        final String _tmpTelNumber;
        _tmpTelNumber = _cursor.getString(_cursorIndexOfTelNumber);
        _result.setTelNumber(_tmpTelNumber);
        final boolean _tmpIsUK;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUK);
        _tmpIsUK = _tmp != 0;
        _result.setUK(_tmpIsUK);
        final String _tmpTokenSH;
        _tmpTokenSH = _cursor.getString(_cursorIndexOfTokenSH);
        _result.setTokenSH(_tmpTokenSH);
        final long _tmpTokenSHExpaires;
        _tmpTokenSHExpaires = _cursor.getLong(_cursorIndexOfTokenSHExpaires);
        _result.setTokenSHExpaires(_tmpTokenSHExpaires);
        final String _tmpTokenRefresh;
        _tmpTokenRefresh = _cursor.getString(_cursorIndexOfTokenRefresh);
        _result.setTokenRefresh(_tmpTokenRefresh);
        final long _tmpTokenRefreshExpaires;
        _tmpTokenRefreshExpaires = _cursor.getLong(_cursorIndexOfTokenRefreshExpaires);
        _result.setTokenRefreshExpaires(_tmpTokenRefreshExpaires);
        final int _tmpProviderId;
        _tmpProviderId = _cursor.getInt(_cursorIndexOfProviderId);
        _result.setProviderId(_tmpProviderId);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result.setCity(_tmpCity);
        final boolean _tmpIsActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_1 != 0;
        // The returned model's active flag reflects the stored value, which the WHERE clause
        // limits to 1.
        _result.setActive(_tmpIsActive);
        final String _tmpPin;
        _tmpPin = _cursor.getString(_cursorIndexOfPin);
        _result.setPin(_tmpPin);
      } else {
        _result = null;
      }
      // The cursor and the pooled query are both released in finally before the caller sees the
      // result.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that reruns the active-user query each time the UserModel table is
   * invalidated, so observers get the first active row, or null, after every change.
   */
  @Override
  public LiveData<UserModel> getActiveUserLD() {
    final String _sql = "SELECT * FROM UserModel WHERE isActive=1";
    // Unlike the other reads, this pooled query is acquired once here and reused by every rerun of
    // the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what the tracker watches. The false flag means the query does not run
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserModel"}, false, new Callable<UserModel>() {
      @Override
      public UserModel call() throws Exception {
        // Each run opens a new cursor over the same shared statement. Unlike the blocking reads,
        // this path does not call assertNotSuspendingTransaction before querying.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfFCMtoken = CursorUtil.getColumnIndexOrThrow(_cursor, "FCMtoken");
          final int _cursorIndexOfTelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "telNumber");
          final int _cursorIndexOfIsUK = CursorUtil.getColumnIndexOrThrow(_cursor, "isUK");
          final int _cursorIndexOfTokenSH = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSH");
          final int _cursorIndexOfTokenSHExpaires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSHExpaires");
          final int _cursorIndexOfTokenRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRefresh");
          final int _cursorIndexOfTokenRefreshExpaires = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRefreshExpaires");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final UserModel _result;
          // When no user is active the LiveData emits null, and it emits again on every later
          // table change, even if the row it reads is unchanged.
          if(_cursor.moveToFirst()) {
            _result = new UserModel();
            final String _tmpLogin;
            _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            _result.setLogin(_tmpLogin);
            final String _tmpFCMtoken;
            _tmpFCMtoken = _cursor.getString(_cursorIndexOfFCMtoken);
            _result.setFCMtoken(_tmpFCMtoken);
            final String _tmpTelNumber;
            _tmpTelNumber = _cursor.getString(_cursorIndexOfTelNumber);
            _result.setTelNumber(_tmpTelNumber);
            final boolean _tmpIsUK;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUK);
            _tmpIsUK = _tmp != 0;
            _result.setUK(_tmpIsUK);
            final String _tmpTokenSH;
            _tmpTokenSH = _cursor.getString(_cursorIndexOfTokenSH);
            _result.setTokenSH(_tmpTokenSH);
            final long _tmpTokenSHExpaires;
            _tmpTokenSHExpaires = _cursor.getLong(_cursorIndexOfTokenSHExpaires);
            _result.setTokenSHExpaires(_tmpTokenSHExpaires);
            final String _tmpTokenRefresh;
            _tmpTokenRefresh = _cursor.getString(_cursorIndexOfTokenRefresh);
            _result.setTokenRefresh(_tmpTokenRefresh);
            final long _tmpTokenRefreshExpaires;
            _tmpTokenRefreshExpaires = _cursor.getLong(_cursorIndexOfTokenRefreshExpaires);
            _result.setTokenRefreshExpaires(_tmpTokenRefreshExpaires);
            final int _tmpProviderId;
            _tmpProviderId = _cursor.getInt(_cursorIndexOfProviderId);
            _result.setProviderId(_tmpProviderId);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _result.setCity(_tmpCity);
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_1 != 0;
            _result.setActive(_tmpIsActive);
            final String _tmpPin;
            _tmpPin = _cursor.getString(_cursorIndexOfPin);
            _result.setPin(_tmpPin);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement must stay open for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The pooled query is given back only when this callable is finalized, which ties its
      // release to garbage collection and not to any query run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

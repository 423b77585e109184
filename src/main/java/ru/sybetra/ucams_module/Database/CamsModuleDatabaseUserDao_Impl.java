/*
 * Implements the user DAO: an insert adapter and an update adapter write UcamsUser rows, a shared
 * statement deletes all of them, and getUser reads back the first row. Each write runs in its own
 * transaction on the shared database object. Both adapters bind the same eight columns in the same
 * order, and the update also binds the username a second time to pick the row it changes.
 */
package ru.sybetra.ucams_module.Database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.sybetra.ucams_module.Models.UcamsUser;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CamsModuleDatabaseUserDao_Impl extends CamsModuleDatabase.UserDao {
  // Database providing the connection and the transactions each method opens.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so inserting a user that clashes on a unique key overwrites the
  // stored row.
  private final EntityInsertionAdapter<UcamsUser> __insertionAdapterOfUcamsUser;

  // Update adapter keyed on username; handle returns the count of rows changed, which updateUser
  // ignores.
  private final EntityDeletionOrUpdateAdapter<UcamsUser> __updateAdapterOfUcamsUser;

  // Pooled DELETE with no WHERE clause, so it clears every stored user.
  private final SharedSQLiteStatement __preparedStmtOfRemoveUsers;

  public CamsModuleDatabaseUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUcamsUser = new EntityInsertionAdapter<UcamsUser>(__db) {
      @Override
      public String createQuery() {
        // Column order in this SQL fixes the placeholder indexes used by bind below.
        return "INSERT OR REPLACE INTO `UcamsUser` (`username`,`password`,`token`,`tokenSH`,`expires`,`expiresSH`,`protocol`,`url`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UcamsUser value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPassword());
        }
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
        if (value.getTokenSH() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTokenSH());
        }
        // expires and expiresSH are primitive longs, so they are bound directly without a null
        // check.
        stmt.bindLong(5, value.getExpires());
        stmt.bindLong(6, value.getExpiresSH());
        if (value.getProtocol() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProtocol());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
      }
    };
    this.__updateAdapterOfUcamsUser = new EntityDeletionOrUpdateAdapter<UcamsUser>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and throw, and the enclosing
        // transaction in updateUser then rolls back.
        return "UPDATE OR ABORT `UcamsUser` SET `username` = ?,`password` = ?,`token` = ?,`tokenSH` = ?,`expires` = ?,`expiresSH` = ?,`protocol` = ?,`url` = ? WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UcamsUser value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPassword());
        }
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
        if (value.getTokenSH() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTokenSH());
        }
        stmt.bindLong(5, value.getExpires());
        stmt.bindLong(6, value.getExpiresSH());
        if (value.getProtocol() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProtocol());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        // Placeholder 9 feeds the WHERE clause with the same username as placeholder 1, so the row
        // is found by its current username; a null username binds NULL, matches no row, and
        // nothing is updated.
        if (value.getUsername() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUsername());
        }
      }
    };
    this.__preparedStmtOfRemoveUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UcamsUser";
        return _query;
      }
    };
  }

  // Inserts the single user in its own transaction; a thrown exception skips
  // setTransactionSuccessful and rolls back.
  @Override
  void insertUser(final UcamsUser user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUcamsUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the stored row whose username equals the given user's username; if none matches, the
  // call changes nothing and reports no error.
  @Override
  void updateUser(final UcamsUser user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUcamsUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all users; the statement is returned to the pool in finally after the transaction
  // ends, even when the delete throws.
  @Override
  void removeUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveUsers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveUsers.release(_stmt);
    }
  }

  // Reads only the first row of an unordered SELECT; with several users stored, which one is
  // returned is not set by this query.
  @Override
  UcamsUser getUser() {
    final String _sql = "SELECT * FROM UcamsUser";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfTokenSH = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSH");
      final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
      final int _cursorIndexOfExpiresSH = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresSH");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final UcamsUser _result;
      // An empty table gives null rather than an empty user, so callers must handle null.
      if (_cursor.moveToFirst()) {
        _result = new UcamsUser();
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _result.setPassword(_tmpPassword);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
        final String _tmpTokenSH;
        _tmpTokenSH = _cursor.getString(_cursorIndexOfTokenSH);
        _result.setTokenSH(_tmpTokenSH);
        final long _tmpExpires;
        // The expiry values are read as longs, matching how they were bound.
        _tmpExpires = _cursor.getLong(_cursorIndexOfExpires);
        _result.setExpires(_tmpExpires);
        final long _tmpExpiresSH;
        _tmpExpiresSH = _cursor.getLong(_cursorIndexOfExpiresSH);
        _result.setExpiresSH(_tmpExpiresSH);
        final String _tmpProtocol;
        _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        _result.setProtocol(_tmpProtocol);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and query object are both released here, as this query is not reused after the
      // call.
      _statement.release();
    }
  }
}

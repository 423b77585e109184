/*
 * Reads and writes BleSkudKeyEntity rows in a Room database, where each row is identified by a
 * user login together with a uuid. The delete and upsert calls are suspend calls that run their
 * SQL inside an explicit transaction through CoroutinesRoom.execute. The read calls either run the
 * query once as a suspend call, or return a Flow that re-runs it whenever the BleSkudKeyEntity
 * table changes. Every method shares the one RoomDatabase and the two statement holders built in
 * the constructor. Each read maps cursor rows into new BleSkudKeyEntity objects, finding the
 * column positions by name.
 */
package ru.sybetra.skudmodule.Database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import ru.sybetra.skudmodule.Models.BleSkudKeyEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BleSkudDao_Impl implements BleSkudDao {
  // Database that every query, statement and transaction in this class runs on; it is set once in
  // the constructor and never replaced.
  private final RoomDatabase __db;

  // Holder of one reusable compiled DELETE statement; deleteKey takes it with acquire and must
  // hand it back with release, so callers share the statement instead of recompiling it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteKey;

  // Pairs an INSERT adapter with an UPDATE adapter; Room's EntityUpsertionAdapter tries the insert
  // first and runs the update only when the insert fails on a unique constraint.
  private final EntityUpsertionAdapter<BleSkudKeyEntity> __upsertionAdapterOfBleSkudKeyEntity;

  // Only builds the statement holders and adapters; no SQL runs until a DAO method is called.
  public BleSkudDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteKey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM BleSkudKeyEntity WHERE user_login = ? AND uuid = ?";
        return _query;
      }
    };
    // The first adapter inserts a new row; the second adapter is used when that row already
    // exists.
    this.__upsertionAdapterOfBleSkudKeyEntity = new EntityUpsertionAdapter<BleSkudKeyEntity>(new EntityInsertionAdapter<BleSkudKeyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `BleSkudKeyEntity` (`user_login`,`uuid`,`related_skud_id`,`key`,`code`,`preferred_rssi`) VALUES (?,?,?,?,?,?)";
      }

      // Parameter positions follow the column order in the INSERT text. Nullable strings and the
      // Integer related_skud_id are bound as NULL when they are null, while key and preferred_rssi
      // are primitives and are always bound.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BleSkudKeyEntity entity) {
        if (entity.getUserLogin() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserLogin());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getRelatedSkudId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getRelatedSkudId());
        }
        // The int key is widened to long, because SQLite binds integers as 64-bit values.
        statement.bindLong(4, entity.getKey());
        if (entity.getCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCode());
        }
        statement.bindLong(6, entity.getPreferredRssi());
      }
    }, new EntityDeletionOrUpdateAdapter<BleSkudKeyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets all six columns and finds the row by its current login and uuid, so positions 7 and
        // 8 bind the entity's login and uuid again; in effect the identifying columns are
        // rewritten to the same values and only the other four columns change.
        return "UPDATE `BleSkudKeyEntity` SET `user_login` = ?,`uuid` = ?,`related_skud_id` = ?,`key` = ?,`code` = ?,`preferred_rssi` = ? WHERE `user_login` = ? AND `uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BleSkudKeyEntity entity) {
        if (entity.getUserLogin() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserLogin());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getRelatedSkudId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getRelatedSkudId());
        }
        statement.bindLong(4, entity.getKey());
        if (entity.getCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCode());
        }
        statement.bindLong(6, entity.getPreferredRssi());
        // If the login or uuid is null, NULL is bound here, and in SQL `= NULL` matches no row, so
        // the update changes nothing.
        if (entity.getUserLogin() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserLogin());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUuid());
        }
      }
    });
  }

  // Deletes the rows matching both login and uuid; the suspend call finishes with Unit whether or
  // not any row was removed.
  @Override
  public Object deleteKey(final String login, final String uuid,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is released in the outer finally, so it is returned even when
        // binding or execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKey.acquire();
        int _argIndex = 1;
        // A null login or uuid binds NULL, which matches no row in the WHERE clause, so the delete
        // becomes a no-op.
        if (login == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, login);
        }
        _argIndex = 2;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        try {
          // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
          // rolls the work back.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteKey.release(_stmt);
        }
      }
    }, $completion);
  }

  // Inserts the entity or, on a unique-key conflict, updates the existing row, all inside one
  // transaction so a failed step leaves the table unchanged.
  @Override
  public Object upsertKey(final BleSkudKeyEntity key,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction wraps both possible steps of the upsert, the insert attempt and the
        // update after a conflict.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfBleSkudKeyEntity.upsert(key);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // One-shot read of all keys for a login, run outside a transaction; the cancellation signal lets
  // cancelling the coroutine abort the running query.
  @Override
  public Object getAllKeysByLogin(final String login,
      final Continuation<? super List<BleSkudKeyEntity>> $completion) {
    final String _sql = "SELECT * FROM BleSkudKeyEntity WHERE user_login = ?";
    // Takes a pooled query object with room for one argument; it is released in the finally block
    // once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BleSkudKeyEntity>>() {
      @Override
      @NonNull
      public List<BleSkudKeyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query rather than once per row;
          // getColumnIndexOrThrow throws if the table has no column with that name.
          final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "user_login");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfRelatedSkudId = CursorUtil.getColumnIndexOrThrow(_cursor, "related_skud_id");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPreferredRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_rssi");
          // The list is sized to the row count; when no row matches, the method returns an empty
          // list, not null.
          final List<BleSkudKeyEntity> _result = new ArrayList<BleSkudKeyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BleSkudKeyEntity _item;
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final Integer _tmpRelatedSkudId;
            if (_cursor.isNull(_cursorIndexOfRelatedSkudId)) {
              _tmpRelatedSkudId = null;
            } else {
              // A NULL related_skud_id stays null in the entity, unlike key and preferred_rssi,
              // which are read as plain ints without a null check.
              _tmpRelatedSkudId = _cursor.getInt(_cursorIndexOfRelatedSkudId);
            }
            final int _tmpKey;
            _tmpKey = _cursor.getInt(_cursorIndexOfKey);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final int _tmpPreferredRssi;
            _tmpPreferredRssi = _cursor.getInt(_cursorIndexOfPreferredRssi);
            _item = new BleSkudKeyEntity(_tmpUserLogin,_tmpUuid,_tmpRelatedSkudId,_tmpKey,_tmpCode,_tmpPreferredRssi);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the list for this login when it is collected and again after each
  // change to the BleSkudKeyEntity table; the SQL matches the suspend version apart from spacing.
  @Override
  public Flow<List<BleSkudKeyEntity>> getAllKeysByLoginAsFlow(final String login) {
    final String _sql = "SELECT * FROM BleSkudKeyEntity WHERE user_login =?";
    // The statement is bound once here and reused for every re-run of the query, so call() must
    // not release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"BleSkudKeyEntity"}, new Callable<List<BleSkudKeyEntity>>() {
      @Override
      @NonNull
      public List<BleSkudKeyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "user_login");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfRelatedSkudId = CursorUtil.getColumnIndexOrThrow(_cursor, "related_skud_id");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPreferredRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_rssi");
          final List<BleSkudKeyEntity> _result = new ArrayList<BleSkudKeyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BleSkudKeyEntity _item;
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final Integer _tmpRelatedSkudId;
            if (_cursor.isNull(_cursorIndexOfRelatedSkudId)) {
              _tmpRelatedSkudId = null;
            } else {
              _tmpRelatedSkudId = _cursor.getInt(_cursorIndexOfRelatedSkudId);
            }
            final int _tmpKey;
            _tmpKey = _cursor.getInt(_cursorIndexOfKey);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final int _tmpPreferredRssi;
            _tmpPreferredRssi = _cursor.getInt(_cursorIndexOfPreferredRssi);
            _item = new BleSkudKeyEntity(_tmpUserLogin,_tmpUuid,_tmpRelatedSkudId,_tmpKey,_tmpCode,_tmpPreferredRssi);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays alive for later emissions and is
          // released in finalize.
          _cursor.close();
        }
      }

      // Returns the pooled statement only when the callable is garbage-collected, that is, after
      // the Flow can no longer re-run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspend lookup of the one key for a login and uuid; it gives null when no row matches.
  @Override
  public Object getKeyByLoginAndUuid(final String login, final String uuid,
      final Continuation<? super BleSkudKeyEntity> $completion) {
    final String _sql = "SELECT * FROM BleSkudKeyEntity WHERE user_login = ? AND uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    _argIndex = 2;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BleSkudKeyEntity>() {
      @Override
      @Nullable
      public BleSkudKeyEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "user_login");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfRelatedSkudId = CursorUtil.getColumnIndexOrThrow(_cursor, "related_skud_id");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPreferredRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_rssi");
          final BleSkudKeyEntity _result;
          // Only the first row is read. If several rows match, the rest are ignored, and if none
          // match the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final Integer _tmpRelatedSkudId;
            if (_cursor.isNull(_cursorIndexOfRelatedSkudId)) {
              _tmpRelatedSkudId = null;
            } else {
              _tmpRelatedSkudId = _cursor.getInt(_cursorIndexOfRelatedSkudId);
            }
            final int _tmpKey;
            _tmpKey = _cursor.getInt(_cursorIndexOfKey);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final int _tmpPreferredRssi;
            _tmpPreferredRssi = _cursor.getInt(_cursorIndexOfPreferredRssi);
            _result = new BleSkudKeyEntity(_tmpUserLogin,_tmpUuid,_tmpRelatedSkudId,_tmpKey,_tmpCode,_tmpPreferredRssi);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flow of the matching key that emits again after each BleSkudKeyEntity table change; an
  // emission is null while no row matches.
  @Override
  public Flow<BleSkudKeyEntity> getKeyByLoginAndUuidAsFlow(final String login, final String uuid) {
    final String _sql = "SELECT * FROM BleSkudKeyEntity WHERE user_login = ? AND uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    _argIndex = 2;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"BleSkudKeyEntity"}, new Callable<BleSkudKeyEntity>() {
      @Override
      @Nullable
      public BleSkudKeyEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "user_login");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfRelatedSkudId = CursorUtil.getColumnIndexOrThrow(_cursor, "related_skud_id");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPreferredRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred_rssi");
          final BleSkudKeyEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final Integer _tmpRelatedSkudId;
            if (_cursor.isNull(_cursorIndexOfRelatedSkudId)) {
              _tmpRelatedSkudId = null;
            } else {
              _tmpRelatedSkudId = _cursor.getInt(_cursorIndexOfRelatedSkudId);
            }
            final int _tmpKey;
            _tmpKey = _cursor.getInt(_cursorIndexOfKey);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final int _tmpPreferredRssi;
            _tmpPreferredRssi = _cursor.getInt(_cursorIndexOfPreferredRssi);
            _result = new BleSkudKeyEntity(_tmpUserLogin,_tmpUuid,_tmpRelatedSkudId,_tmpKey,_tmpCode,_tmpPreferredRssi);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same late release as in the list Flow, because every re-run of the query uses this one
      // bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, since none of these queries need type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

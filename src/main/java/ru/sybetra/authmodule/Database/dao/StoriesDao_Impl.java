/*
 * Reads and writes StoryEntity rows of the stories table, keyed by name. Writes go through an
 * upsertion adapter and compiled statements inside transactions. Reads map rows with readStories,
 * either once through a coroutine or as a Flow that reruns whenever the stories table changes.
 * Suspending methods take a Continuation and return Room's coroutine result.
 */
package ru.sybetra.authmodule.Database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.StringBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import ru.sybetra.authmodule.Models.story.StoryEntity;

/**
 * Room DAO over the stories table (Room 2.6.1 form).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoriesDao_Impl implements StoriesDao {
  private final RoomDatabase __db;

  private final EntityUpsertionAdapter<StoryEntity> __upsertionAdapterOfStoryEntity;

  // Compiled once and reused: acquire() hands the statement out, and it must be released after
  // each use so the next call can take it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStories;

  public StoriesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAllStories = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM stories";
        return _query;
      }
    };
    // The upsert first tries the INSERT below. When Room meets a unique-constraint conflict, it
    // runs the UPDATE instead, matching on name.
    this.__upsertionAdapterOfStoryEntity = new EntityUpsertionAdapter<StoryEntity>(new EntityInsertionAdapter<StoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `stories` (`name`,`viewed`,`createdAt`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final StoryEntity entity) {
        statement.bindString(1, entity.getName());
        // viewed is stored as an integer, 1 for true and 0 for false. The viewed = 1 filter in the
        // reads relies on this.
        final int _tmp = entity.getViewed() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getCreatedAt());
      }
    }, new EntityDeletionOrUpdateAdapter<StoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `stories` SET `name` = ?,`viewed` = ?,`createdAt` = ? WHERE `name` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final StoryEntity entity) {
        statement.bindString(1, entity.getName());
        final int _tmp = entity.getViewed() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getCreatedAt());
        // The fourth placeholder is the WHERE key, so an update finds the row by the entity's own
        // name; a story cannot be renamed through this path.
        statement.bindString(4, entity.getName());
      }
    });
  }

  @Override
  public Object upsertStory(final List<StoryEntity> story, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list is upserted in one transaction, so a failure on any element rolls back
        // the others.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfStoryEntity.upsert(story);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteAllStories() {
    // This method blocks, so Room asserts it is not being called from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStories.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The release runs even when the delete throws, so the shared statement is never left held.
      __preparedStmtOfDeleteAllStories.release(_stmt);
    }
  }

  @Override
  public Flow<List<StoryEntity>> getAllViewedStoriesFlow() {
    final String _sql = "SELECT * FROM stories WHERE viewed = 1 ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is watched on the stories table and rerun on each change, so the statement lives
    // as long as the Flow and is released only in finalize.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"stories"}, new Callable<List<StoryEntity>>() {
      @Override
      @NonNull
      public List<StoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readStories(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllViewedStories(final Continuation<? super List<StoryEntity>> $completion) {
    final String _sql = "SELECT * FROM stories WHERE viewed = 1 ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets Room stop the query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StoryEntity>>() {
      @Override
      @NonNull
      public List<StoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readStories(_cursor);
        } finally {
          _cursor.close();
          // Unlike the Flow variant, the statement is released right after the single read.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteStoriesByNames(final List<String> names, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Deletes every story whose name is not in the list, so only the named ones are kept. For
        // names ["a", "b"] the SQL becomes DELETE FROM stories WHERE name NOT IN (?,?), with "a"
        // bound at index 1 and "b" at index 2.
        _stringBuilder.append("DELETE FROM stories WHERE name NOT IN (");
        final int _inputSize = names.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : names) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Column indexes are resolved once, before the loop, and getColumnIndexOrThrow fails if a column
  // is missing. Any nonzero viewed value reads as true.
  private static List<StoryEntity> readStories(final Cursor _cursor) {
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
    final List<StoryEntity> _result = new ArrayList<StoryEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final String _tmpName = _cursor.getString(_cursorIndexOfName);
      final boolean _tmpViewed = _cursor.getInt(_cursorIndexOfViewed) != 0;
      final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
      _result.add(new StoryEntity(_tmpName, _tmpViewed, _tmpCreatedAt));
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column is a string, a boolean or a long.
    return Collections.emptyList();
  }
}

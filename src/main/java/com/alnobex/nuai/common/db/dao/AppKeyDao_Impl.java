/*
 * Implements AppKeyDao against a RoomDatabase. The constructor builds two reusable statements, an
 * INSERT OR REPLACE adapter and a shared DELETE, which insert and deleteAppKey borrow. Each write
 * runs in its own transaction, which commits only if setTransactionSuccessful is reached. The two
 * reads bind their arguments, open a cursor and map each row to an AppKeyEntity, releasing the
 * cursor and the pooled query in finally blocks.
 */
package com.alnobex.nuai.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alnobex.nuai.common.db.entity.AppKeyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppKeyDao_Impl implements AppKeyDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AppKeyEntity> __insertionAdapterOfAppKeyEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAppKey;

  public AppKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds appKey at position 1, or NULL if it is absent, and timestamp at position 2 as a
    // double, matching the column order in the INSERT text.
    this.__insertionAdapterOfAppKeyEntity = new EntityInsertionAdapter<AppKeyEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_key` (`appKey`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppKeyEntity value) {
        if (value.getAppKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppKey());
        }
        stmt.bindDouble(2, value.getTimestamp());
      }
    };
    // Compiles the DELETE once and hands out the same statement between acquire and release.
    this.__preparedStmtOfDeleteAppKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from app_key where appKey = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(final AppKeyEntity... users) {
    // Room's check that no suspending transaction is active before this blocking write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If an insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls back the whole batch, so either all entities are stored or none are.
      List<Long> _result = __insertionAdapterOfAppKeyEntity.insertAndReturnIdsList(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAppKey(final String appKey) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens, and release in finally returns the
    // statement for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppKey.acquire();
    int _argIndex = 1;
    // A null key binds SQL NULL, and appKey = NULL matches no row, so deleting with null removes
    // nothing.
    if (appKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAppKey.release(_stmt);
    }
  }

  @Override
  public List<AppKeyEntity> loadAllAppKeys() {
    final String _sql = "select `app_key`.`appKey` AS `appKey`, `app_key`.`timestamp` AS `timestamp` from app_key  order by timestamp asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, and a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The list is pre-sized to the row count, so an empty table gives an empty list rather than
      // null.
      final List<AppKeyEntity> _result = new ArrayList<AppKeyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppKeyEntity _item;
        final String _tmpAppKey;
        if (_cursor.isNull(_cursorIndexOfAppKey)) {
          _tmpAppKey = null;
        } else {
          _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
        }
        // The entity takes appKey through its constructor and timestamp through a setter, so a
        // null key column yields an entity with a null key.
        _item = new AppKeyEntity(_tmpAppKey);
        final double _tmpTimestamp;
        _tmpTimestamp = _cursor.getDouble(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppKeyEntity> queryKey(final String appKey) {
    final String _sql = "select * from app_key where appKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null binds SQL NULL, which equals nothing, so queryKey(null) returns an empty list.
    if (appKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<AppKeyEntity> _result = new ArrayList<AppKeyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppKeyEntity _item;
        final String _tmpAppKey;
        if (_cursor.isNull(_cursorIndexOfAppKey)) {
          _tmpAppKey = null;
        } else {
          _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
        }
        _item = new AppKeyEntity(_tmpAppKey);
        final double _tmpTimestamp;
        _tmpTimestamp = _cursor.getDouble(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because the two columns are a string and a double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

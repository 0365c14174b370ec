/*
 * Reads every row of the jz_dj_data table into JzData objects through Room. queryAll acquires a
 * pooled statement with no bound arguments and runs it on the stored RoomDatabase. It resolves
 * each column index by name, then builds one JzData per row using the no-argument constructor and
 * setters. It closes the cursor and releases the statement before returning.
 */
package app.jz.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ys.ddhj.aext.room.jz.JzData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JzDataDaoImpl implements JzDataDao {
  // The database that every query of this DAO runs against.
  public final RoomDatabase __db;

  public JzDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    new EntityInsertionAdapter<JzData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `jz_dj_data` (`keyId`,`id`,`title`,`introduction`,`cover_url`,`over`,`total`,`status`,`type`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JzData value) {
        stmt.bindLong(1, value.getKeyId());
        stmt.bindLong(2, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getIntroduction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIntroduction());
        }
        if (value.getCover_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover_url());
        }
        stmt.bindLong(6, value.getOver());
        stmt.bindLong(7, value.getTotal());
        stmt.bindLong(8, value.getStatus());
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        stmt.bindLong(10, value.getUpdated_at());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM jz_dj_data";
        return _query;
      }
    };
  }

  // No type converters are needed by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<JzData> queryAll() {
    final String _sql = "SELECT * FROM jz_dj_data";
    // 0 is the number of bind arguments. The statement is borrowed from Room's pool and must be
    // returned by release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against this blocking read being made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The result is not copied into memory first, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by name, so the column order of SELECT * is irrelevant. A
      // missing column throws instead of returning -1.
      final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfOver = CursorUtil.getColumnIndexOrThrow(_cursor, "over");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // The list is sized to the row count up front. An empty table returns an empty list, not
      // null.
      final List<JzData> _result = new ArrayList<JzData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while (_cursor.moveToNext()) {
        final JzData _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        // Text columns check isNull so that SQL NULL becomes a Java null field. The same pattern
        // is repeated for introduction, cover_url and type.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpIntroduction;
        if (_cursor.isNull(_cursorIndexOfIntroduction)) {
          _tmpIntroduction = null;
        } else {
          _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
        }
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        final int _tmpOver;
        // Numeric columns are read without a null check, so a SQL NULL there reaches the object as
        // 0.
        _tmpOver = _cursor.getInt(_cursorIndexOfOver);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final long _tmpKeyId;
        // keyId is read last but set first. The order does not matter because every setter only
        // receives an already-read value.
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        // Built with the no-argument constructor and then filled through setters. Every column,
        // including keyId, is copied into the object.
        _item = new JzData();
        _item.setKeyId(_tmpKeyId);
        _item.setId(_tmpId);
        _item.setTitle(_tmpTitle);
        _item.setIntroduction(_tmpIntroduction);
        _item.setCover_url(_tmpCoverUrl);
        _item.setOver(_tmpOver);
        _item.setTotal(_tmpTotal);
        _item.setStatus(_tmpStatus);
        _item.setType(_tmpType);
        _item.setUpdated_at(_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}

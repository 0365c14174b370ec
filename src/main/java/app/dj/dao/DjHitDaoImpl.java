/*
 * Stores and looks up DjHitData rows in the dj_hit_data table through Room. insert hands the
 * entity to the insertion adapter inside a transaction. findHit binds three filter values, runs a
 * SELECT and maps the first matching row into a new DjHitData, or returns null. Both methods go
 * through the same RoomDatabase and check first that they are not being called from inside a
 * suspending transaction.
 */
package app.dj.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DjHitDaoImpl implements DjHitDataDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DjHitData> __insertionAdapterOfDjHitData;

  public DjHitDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDjHitData = new EntityInsertionAdapter<DjHitData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a hitKyId of 0 into SQL NULL, so an entity whose key is 0 is written
        // without a key value. INSERT OR REPLACE overwrites any existing row that conflicts with
        // the new one.
        return "INSERT OR REPLACE INTO `dj_hit_data` (`hitKyId`,`userId`,`djId`,`djNumber`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DjHitData value) {
        // Placeholder indexes start at 1 and follow the column order in the INSERT statement
        // above.
        stmt.bindLong(1, value.getHitKyId());
        stmt.bindLong(2, value.getUserId());
        // A null djId is bound with bindNull, so it is stored as SQL NULL.
        if (value.getDjId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDjId());
        }
        stmt.bindLong(4, value.getDjNumber());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dj_hit_data WHERE userId = ?";
        return _query;
      }
    };
  }

  // No type converters are needed by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final DjHitData hit) {
    // Room's guard against a blocking database call made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The write counts only if setTransactionSuccessful is reached. If insert throws,
      // endTransaction in the finally block rolls the transaction back.
      __insertionAdapterOfDjHitData.insert(hit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DjHitData findHit(final long userId, final String djId, final int djNumber) {
    final String _sql = "SELECT * FROM dj_hit_data WHERE userId = ? AND djId = ? AND djNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // With a null djId the SQL reads djId = NULL, which matches no row in SQL, so findHit then
    // returns null.
    if (djId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, djId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, djNumber);
    __db.assertNotSuspendingTransaction();
    // The result is not copied into memory first, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their order in SELECT * does not matter. A missing
      // column throws instead of returning -1.
      final int _cursorIndexOfHitId = CursorUtil.getColumnIndexOrThrow(_cursor, "hitKyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDjId = CursorUtil.getColumnIndexOrThrow(_cursor, "djId");
      final int _cursorIndexOfDjNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "djNumber");
      final DjHitData _result;
      // Only the first row is read. Extra matches are ignored, and no match gives null.
      if(_cursor.moveToFirst()) {
        _result = new DjHitData();
        _result.setHitKyId(_cursor.getLong(_cursorIndexOfHitId));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        final String _tmpDjId;
        if (_cursor.isNull(_cursorIndexOfDjId)) {
          _tmpDjId = null;
        } else {
          _tmpDjId = _cursor.getString(_cursorIndexOfDjId);
        }
        _result.setDjId(_tmpDjId);
        _result.setDjNumber(_cursor.getInt(_cursorIndexOfDjNumber));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}

package app.data.history;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ys.ddhj.aext.ui.videoplayer.data.dj.DjData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for dj_his_data. Every call runs on the calling thread and must not run inside a
 * suspending transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDaoImpl implements HistoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

  public HistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns keyId 0 into NULL so SQLite assigns a new key; a non-zero keyId replaces
        // that row.
        return "INSERT OR REPLACE INTO `dj_his_data` (`keyId`,`hisId`,`hisTime`,`userId`,`id`,`name`,`cover`,`current`,`state`,`total`,`type`,`hotNum`,`intro`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
        // Bind positions follow the column list above, 1 to 13, so both must keep the same order.
        stmt.bindLong(1, value.getKeyId());
        // Only hotNum may be null. bindString throws on null, so the other text fields must be
        // set.
        stmt.bindString(2, value.getHisId());
        stmt.bindLong(3, value.getHisTime());
        stmt.bindLong(4, value.getUserId());
        final DjData _tmpDjData = value.getDjData();
        stmt.bindString(5, _tmpDjData.getId());
        stmt.bindString(6, _tmpDjData.getName());
        stmt.bindString(7, _tmpDjData.getCover());
        stmt.bindLong(8, _tmpDjData.getCurrent());
        stmt.bindLong(9, _tmpDjData.getState());
        stmt.bindLong(10, _tmpDjData.getTotal());
        stmt.bindString(11, _tmpDjData.getType());
        if (_tmpDjData.getHotNum() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmpDjData.getHotNum());
        }
        stmt.bindString(13, _tmpDjData.getIntro());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final HistoryEntity entity) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the change
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HistoryEntity> findAllByUser(final long userId) {
    // Newest first by hisTime.
    final String _sql = "SELECT * FROM dj_his_data WHERE userId = ? ORDER BY hisTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, userId);
    return __queryList(_statement);
  }

  @Override
  public List<HistoryEntity> findPage(final long userId, final int pageSize, final int offset) {
    // offset counts rows, not pages: the third page of 20 uses offset 40.
    final String _sql = "SELECT * FROM dj_his_data WHERE userId = ? ORDER BY hisTime DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, userId);
    _statement.bindLong(2, pageSize);
    _statement.bindLong(3, offset);
    return __queryList(_statement);
  }

  @Override
  public List<HistoryEntity> findLatest(final long userId, final int limit) {
    final String _sql = "SELECT * FROM dj_his_data WHERE userId = ? ORDER BY hisTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, userId);
    _statement.bindLong(2, limit);
    return __queryList(_statement);
  }

  @Override
  public HistoryEntity findByHisId(final long userId, final String hisId) {
    final String _sql = "SELECT * FROM dj_his_data WHERE userId = ? AND hisId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, userId);
    // A null hisId binds NULL, and "hisId = NULL" matches no row, so the result is null.
    if (hisId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, hisId);
    }
    final List<HistoryEntity> _list = __queryList(_statement);
    // If several rows match, the first row the query returns is used.
    return _list.isEmpty() ? null : _list.get(0);
  }

  private List<HistoryEntity> __queryList(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once; a missing column throws before any row is read.
      final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
      final int _cursorIndexOfHisId = CursorUtil.getColumnIndexOrThrow(_cursor, "hisId");
      final int _cursorIndexOfHisTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hisTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHotNum = CursorUtil.getColumnIndexOrThrow(_cursor, "hotNum");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DjData _tmpDjData = new DjData();
        _tmpDjData.setId(_cursor.getString(_cursorIndexOfId));
        _tmpDjData.setName(_cursor.getString(_cursorIndexOfName));
        _tmpDjData.setCover(_cursor.getString(_cursorIndexOfCover));
        _tmpDjData.setCurrent(_cursor.getInt(_cursorIndexOfCurrent));
        _tmpDjData.setState(_cursor.getInt(_cursorIndexOfState));
        _tmpDjData.setTotal(_cursor.getInt(_cursorIndexOfTotal));
        _tmpDjData.setType(_cursor.getString(_cursorIndexOfType));
        _tmpDjData.setHotNum(_cursor.isNull(_cursorIndexOfHotNum) ? null : _cursor.getString(_cursorIndexOfHotNum));
        _tmpDjData.setIntro(_cursor.getString(_cursorIndexOfIntro));
        // showTime is not stored, so every loaded entity has it false.
        final HistoryEntity _item = new HistoryEntity();
        _item.setKeyId(_cursor.getLong(_cursorIndexOfKeyId));
        _item.setHisId(_cursor.getString(_cursorIndexOfHisId));
        _item.setDjData(_tmpDjData);
        _item.setHisTime(_cursor.getLong(_cursorIndexOfHisTime));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the statement even when reading throws; the statement must
      // not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }
}

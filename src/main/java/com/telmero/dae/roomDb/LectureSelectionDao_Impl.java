package com.telmero.dae.roomDb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LectureSelectionDao_Impl implements LectureSelectionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LectureSelectionTableDM> __insertionAdapterOfLectureSelectionTableDM;

  public LectureSelectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLectureSelectionTableDM = new EntityInsertionAdapter<LectureSelectionTableDM>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; any nonzero id
        // is kept, and with OR REPLACE a row with that id is overwritten rather than rejected.
        return "INSERT OR REPLACE INTO `lecture_selection` (`classId`,`subId`,`chapId`,`teacherName`,`lectureId`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LectureSelectionTableDM value) {
        // Each string column binds SQL NULL when the getter returns null, because bindString does
        // not accept a null value.
        if (value.getClassId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClassId());
        }
        if (value.getSubId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubId());
        }
        if (value.getChapId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChapId());
        }
        if (value.getTeacherName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTeacherName());
        }
        if (value.getLectureId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLectureId());
        }
        // The id is bound as a primitive, so it can never be null; 0 is the signal for "not yet
        // saved" and is mapped to NULL by the nullif in the insert SQL.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(final LectureSelectionTableDM LectureSelectionTable) {
    // Blocking inserts must not run inside a suspending transaction, so this check fails fast
    // before any write starts.
    __db.assertNotSuspendingTransaction();
    // The single insert is wrapped in a transaction so the write commits as one unit and observers
    // of lecture_selection are notified once it ends.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLectureSelectionTableDM.insert(LectureSelectionTable);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction always runs; without setTransactionSuccessful having been reached, the
      // insert is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<LectureSelectionTableDM>> getAll() {
    final String _sql = "SELECT * FROM lecture_selection";
    // The statement is acquired once and reused for every re-run of the query, so it must not be
    // released until the LiveData's callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData observes only lecture_selection, so any insert into that table re-runs this
    // query and emits a fresh list; false means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"lecture_selection"}, false, new Callable<List<LectureSelectionTableDM>>() {
      @Override
      public List<LectureSelectionTableDM> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query, so a column order different from
          // the insert order does not matter; a missing column throws.
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
          final int _cursorIndexOfSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "subId");
          final int _cursorIndexOfChapId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapId");
          final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
          final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized from the row count; an empty table gives an empty list, never null.
          final List<LectureSelectionTableDM> _result = new ArrayList<LectureSelectionTableDM>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LectureSelectionTableDM _item;
            final String _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
            }
            final String _tmpSubId;
            if (_cursor.isNull(_cursorIndexOfSubId)) {
              _tmpSubId = null;
            } else {
              _tmpSubId = _cursor.getString(_cursorIndexOfSubId);
            }
            final String _tmpChapId;
            if (_cursor.isNull(_cursorIndexOfChapId)) {
              _tmpChapId = null;
            } else {
              _tmpChapId = _cursor.getString(_cursorIndexOfChapId);
            }
            final String _tmpTeacherName;
            if (_cursor.isNull(_cursorIndexOfTeacherName)) {
              _tmpTeacherName = null;
            } else {
              _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
            }
            final String _tmpLectureId;
            if (_cursor.isNull(_cursorIndexOfLectureId)) {
              _tmpLectureId = null;
            } else {
              _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
            }
            final int _tmpId;
            // getInt reads the id as an int, so a stored id above the int range would not come
            // back intact.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new LectureSelectionTableDM(_tmpClassId,_tmpSubId,_tmpChapId,_tmpTeacherName,_tmpLectureId,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so a failed column lookup or read does not leak it.
          _cursor.close();
        }
      }

      // The pooled statement is handed back only when the callable is garbage-collected, since the
      // LiveData may run it again at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<LectureSelectionTableDM> searchByClassID(final String classId) {
    final String _sql = "SELECT * FROM lecture_selection WHERE classId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null classId binds SQL NULL, and classId=NULL is never true in SQL, so a null argument
    // always yields null.
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"lecture_selection"}, false, new Callable<LectureSelectionTableDM>() {
      @Override
      public LectureSelectionTableDM call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
          final int _cursorIndexOfSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "subId");
          final int _cursorIndexOfChapId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapId");
          final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
          final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final LectureSelectionTableDM _result;
          // Only the first matching row is read; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
            }
            final String _tmpSubId;
            if (_cursor.isNull(_cursorIndexOfSubId)) {
              _tmpSubId = null;
            } else {
              _tmpSubId = _cursor.getString(_cursorIndexOfSubId);
            }
            final String _tmpChapId;
            if (_cursor.isNull(_cursorIndexOfChapId)) {
              _tmpChapId = null;
            } else {
              _tmpChapId = _cursor.getString(_cursorIndexOfChapId);
            }
            final String _tmpTeacherName;
            if (_cursor.isNull(_cursorIndexOfTeacherName)) {
              _tmpTeacherName = null;
            } else {
              _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
            }
            final String _tmpLectureId;
            if (_cursor.isNull(_cursorIndexOfLectureId)) {
              _tmpLectureId = null;
            } else {
              _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result = new LectureSelectionTableDM(_tmpClassId,_tmpSubId,_tmpChapId,_tmpTeacherName,_tmpLectureId,_tmpId);
          } else {
            // No match gives a null value, so observers must handle null.
            _result = null;
          }
          return _result;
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
  public LiveData<LectureSelectionTableDM> search(final String classId, final String subId) {
    final String _sql = "SELECT * FROM lecture_selection WHERE classId = ? AND subId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    // Placeholders are bound by position, so the argument order here must match the order of the ?
    // marks in the SQL.
    _argIndex = 2;
    if (subId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"lecture_selection"}, false, new Callable<LectureSelectionTableDM>() {
      @Override
      public LectureSelectionTableDM call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
          final int _cursorIndexOfSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "subId");
          final int _cursorIndexOfChapId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapId");
          final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
          final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final LectureSelectionTableDM _result;
          if(_cursor.moveToFirst()) {
            final String _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
            }
            final String _tmpSubId;
            if (_cursor.isNull(_cursorIndexOfSubId)) {
              _tmpSubId = null;
            } else {
              _tmpSubId = _cursor.getString(_cursorIndexOfSubId);
            }
            final String _tmpChapId;
            if (_cursor.isNull(_cursorIndexOfChapId)) {
              _tmpChapId = null;
            } else {
              _tmpChapId = _cursor.getString(_cursorIndexOfChapId);
            }
            final String _tmpTeacherName;
            if (_cursor.isNull(_cursorIndexOfTeacherName)) {
              _tmpTeacherName = null;
            } else {
              _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
            }
            final String _tmpLectureId;
            if (_cursor.isNull(_cursorIndexOfLectureId)) {
              _tmpLectureId = null;
            } else {
              _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result = new LectureSelectionTableDM(_tmpClassId,_tmpSubId,_tmpChapId,_tmpTeacherName,_tmpLectureId,_tmpId);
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
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<LectureSelectionTableDM> search(final String classId, final String subId,
      final String chapId) {
    final String _sql = "SELECT * FROM lecture_selection WHERE classId = ? AND subId = ? AND chapId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    _argIndex = 2;
    if (subId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subId);
    }
    // The third placeholder is chapId; reordering the WHERE clause would need these indexes to
    // change with it.
    _argIndex = 3;
    if (chapId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"lecture_selection"}, false, new Callable<LectureSelectionTableDM>() {
      @Override
      public LectureSelectionTableDM call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
          final int _cursorIndexOfSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "subId");
          final int _cursorIndexOfChapId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapId");
          final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
          final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final LectureSelectionTableDM _result;
          if(_cursor.moveToFirst()) {
            final String _tmpClassId;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClassId = null;
            } else {
              _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
            }
            final String _tmpSubId;
            if (_cursor.isNull(_cursorIndexOfSubId)) {
              _tmpSubId = null;
            } else {
              _tmpSubId = _cursor.getString(_cursorIndexOfSubId);
            }
            final String _tmpChapId;
            if (_cursor.isNull(_cursorIndexOfChapId)) {
              _tmpChapId = null;
            } else {
              _tmpChapId = _cursor.getString(_cursorIndexOfChapId);
            }
            final String _tmpTeacherName;
            if (_cursor.isNull(_cursorIndexOfTeacherName)) {
              _tmpTeacherName = null;
            } else {
              _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
            }
            final String _tmpLectureId;
            if (_cursor.isNull(_cursorIndexOfLectureId)) {
              _tmpLectureId = null;
            } else {
              _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result = new LectureSelectionTableDM(_tmpClassId,_tmpSubId,_tmpChapId,_tmpTeacherName,_tmpLectureId,_tmpId);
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
        _statement.release();
      }
    });
  }

  /**
   * No type converters are used, since every column is a String or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

package bike.pon.connected.data.dao;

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

import bike.pon.connected.data.model.Trip;
import bike.pon.connected.data.model.TripPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over the Trip and TripPoint tables. Writes go through the adapters and statements built
 * in the constructor. Reads return LiveData that wraps a Callable.
 */
public final class TripDao_Impl implements TripDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TripPoint> __insertionAdapterOfTripPoint;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByTripId;

  public final SharedSQLiteStatement __preparedStmtOfDeleteTripPoints;

  public TripDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The Trip insert and update adapters are created but not retained
    new EntityInsertionAdapter<Trip>(__db) {
      @Override
      public String b() {
        // With OR IGNORE, a Trip whose id already exists leaves the stored row unchanged instead
        // of failing.
        return "INSERT OR IGNORE INTO `Trip` (`averageSpeedInKmPerHour`,`bikeId`,`completedOn`,`distanceCycledInKm`,`durationInSeconds`,`id`,`startedOn`,`theft`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(SupportSQLiteStatement stmt, Trip value) {
        // Placeholder indexes 1 to 8 follow the column list in b(). Reordering either one means
        // reordering the other.
        stmt.d0(1, value.getAverageSpeedInKmPerHour());
        if (value.getBikeId() == null) {
          stmt.a0(2);
        } else {
          stmt.L(2, value.getBikeId());
        }
        stmt.D0(3, value.getCompletedOn());
        stmt.d0(4, value.getDistanceCycledInKm());
        stmt.D0(5, value.getDurationInSeconds());
        if (value.getId() == null) {
          stmt.a0(6);
        } else {
          stmt.L(6, value.getId());
        }
        stmt.D0(7, value.getStartedOn());
        final int _tmp;
        // theft is stored as 1 or 0, and reads treat any nonzero value as true.
        _tmp = value.getTheft() ? 1 : 0;
        stmt.D0(8, _tmp);
      }
    };
    this.__insertionAdapterOfTripPoint = new EntityInsertionAdapter<TripPoint>(__db) {
      @Override
      public String b() {
        // With OR REPLACE, a point whose id already exists overwrites the old row instead of
        // failing.
        return "INSERT OR REPLACE INTO `TripPoint` (`id`,`latitude`,`longitude`,`timestamp`,`tripId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void d(SupportSQLiteStatement stmt, TripPoint value) {
        if (value.getId() == null) {
          stmt.a0(1);
        } else {
          stmt.L(1, value.getId());
        }
        stmt.d0(2, value.getLatitude());
        stmt.d0(3, value.getLongitude());
        stmt.D0(4, value.getTimestamp());
        if (value.getTripId() == null) {
          stmt.a0(5);
        } else {
          stmt.L(5, value.getTripId());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Trip>(__db) {
      @Override
      public String b() {
        // The id appears twice: once as a column to set and once in WHERE. So it is bound at index
        // 6 and again at index 9.
        return "UPDATE OR REPLACE `Trip` SET `averageSpeedInKmPerHour` = ?,`bikeId` = ?,`completedOn` = ?,`distanceCycledInKm` = ?,`durationInSeconds` = ?,`id` = ?,`startedOn` = ?,`theft` = ? WHERE `id` = ?";
      }

      @Override
      public void d(SupportSQLiteStatement stmt, Trip value) {
        stmt.d0(1, value.getAverageSpeedInKmPerHour());
        if (value.getBikeId() == null) {
          stmt.a0(2);
        } else {
          stmt.L(2, value.getBikeId());
        }
        stmt.D0(3, value.getCompletedOn());
        stmt.d0(4, value.getDistanceCycledInKm());
        stmt.D0(5, value.getDurationInSeconds());
        if (value.getId() == null) {
          stmt.a0(6);
        } else {
          stmt.L(6, value.getId());
        }
        stmt.D0(7, value.getStartedOn());
        final int _tmp;
        _tmp = value.getTheft() ? 1 : 0;
        stmt.D0(8, _tmp);
        // A null id binds NULL in the WHERE clause. "id = NULL" is never true in SQL, so no row is
        // updated.
        if (value.getId() == null) {
          stmt.a0(9);
        } else {
          stmt.L(9, value.getId());
        }
      }
    };
    // Each use of this shared statement takes it with a() and hands it back with c() in a finally
    // block, so the statement is returned even when execution throws.
    this.__preparedStmtOfDeleteByTripId = new SharedSQLiteStatement(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM Trip WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTripPoints = new SharedSQLiteStatement(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM TripPoint WHERE tripId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the value from the adapter's e() call. p() is reached only when e() returns normally,
   * while g() always runs.
   */
  public long insertPoint(final TripPoint point) {
    __db.b();
    __db.c();
    try {
      long _result = __insertionAdapterOfTripPoint.e(point);
      __db.p();
      return _result;
    } finally {
      __db.g();
    }
  }

  @Override
  public void replacePoints(final String tripId, final List<TripPoint> points) {
    // p() runs only if replacePointsImpl returns without throwing. g() runs either way.
    __db.c();
    try {
      TripDao.DefaultImpls.replacePointsImpl(TripDao_Impl.this, tripId, points);
      __db.p();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteByTripId(final String id) {
    // Parameters are bound before c(), so a failure while binding never reaches the try/finally
    // pair.
    __db.b();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTripId.a();
    // A null id binds NULL, and "id = NULL" matches nothing, so no row is deleted. Only the Trip
    // row is targeted; TripPoint rows are untouched.
    if (id == null) {
      _stmt.a0(1);
    } else {
      _stmt.L(1, id);
    }
    __db.c();
    try {
      _stmt.S();
      __db.p();
    } finally {
      __db.g();
      __preparedStmtOfDeleteByTripId.c(_stmt);
    }
  }

  /**
   * Unlike deleteByTripId, this binds id without a null branch.
   */
  public void deleteTripPoints(final String id) {
    __db.b();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripPoints.a();
    _stmt.L(1, id);
    __db.c();
    try {
      _stmt.S();
      __db.p();
    } finally {
      __db.g();
      __preparedStmtOfDeleteTripPoints.c(_stmt);
    }
  }

  @Override
  public LiveData<Trip> get(final String id) {
    final String _sql = "SELECT * FROM Trip WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(_sql, 1);
    int _argIndex = 1;
    _statement.L(_argIndex, id);
    // The table-name array lists the single table this query reads.
    return __db.e.b(new String[]{"Trip"}, false, new Callable<Trip>() {
      @Override
      public Trip call() {
        // The cursor is closed in finally, so it is released even if building a Trip throws.
        final Cursor _cursor = DBUtil.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAverageSpeedInKmPerHour = CursorUtil.b(_cursor, "averageSpeedInKmPerHour");
          final int _cursorIndexOfBikeId = CursorUtil.b(_cursor, "bikeId");
          final int _cursorIndexOfCompletedOn = CursorUtil.b(_cursor, "completedOn");
          final int _cursorIndexOfDistanceCycledInKm = CursorUtil.b(_cursor, "distanceCycledInKm");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.b(_cursor, "durationInSeconds");
          final int _cursorIndexOfId = CursorUtil.b(_cursor, "id");
          final int _cursorIndexOfStartedOn = CursorUtil.b(_cursor, "startedOn");
          final int _cursorIndexOfTheft = CursorUtil.b(_cursor, "theft");
          final Trip _result;
          // Only the first matching row is used. No match yields null rather than an exception.
          if(_cursor.moveToFirst()) {
            final double _tmpAverageSpeedInKmPerHour;
            _tmpAverageSpeedInKmPerHour = _cursor.getDouble(_cursorIndexOfAverageSpeedInKmPerHour);
            final String _tmpBikeId;
            // bikeId and id are nullable in storage and come back as Java null.
            if (_cursor.isNull(_cursorIndexOfBikeId)) {
              _tmpBikeId = null;
            } else {
              _tmpBikeId = _cursor.getString(_cursorIndexOfBikeId);
            }
            final long _tmpCompletedOn;
            _tmpCompletedOn = _cursor.getLong(_cursorIndexOfCompletedOn);
            final double _tmpDistanceCycledInKm;
            _tmpDistanceCycledInKm = _cursor.getDouble(_cursorIndexOfDistanceCycledInKm);
            final long _tmpDurationInSeconds;
            _tmpDurationInSeconds = _cursor.getLong(_cursorIndexOfDurationInSeconds);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpStartedOn;
            _tmpStartedOn = _cursor.getLong(_cursorIndexOfStartedOn);
            final boolean _tmpTheft;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTheft);
            _tmpTheft = _tmp != 0;
            _result = new Trip(_tmpAverageSpeedInKmPerHour,_tmpBikeId,_tmpCompletedOn,_tmpDistanceCycledInKm,_tmpDurationInSeconds,_tmpId,_tmpStartedOn,_tmpTheft);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // d() is deferred to finalize rather than called after call(). This keeps the bound
      // statement usable however many times call() runs.
      @Override
      public void finalize() {
        _statement.d();
      }
    });
  }

  @Override
  public LiveData<List<Trip>> getAllTrips() {
    // No arguments. Trips come back newest first by startedOn.
    final String _sql = "SELECT * from Trip ORDER BY startedOn DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(_sql, 0);
    return __db.e.b(new String[]{"Trip"}, false, new Callable<List<Trip>>() {
      @Override
      public List<Trip> call() {
        final Cursor _cursor = DBUtil.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAverageSpeedInKmPerHour = CursorUtil.b(_cursor, "averageSpeedInKmPerHour");
          final int _cursorIndexOfBikeId = CursorUtil.b(_cursor, "bikeId");
          final int _cursorIndexOfCompletedOn = CursorUtil.b(_cursor, "completedOn");
          final int _cursorIndexOfDistanceCycledInKm = CursorUtil.b(_cursor, "distanceCycledInKm");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.b(_cursor, "durationInSeconds");
          final int _cursorIndexOfId = CursorUtil.b(_cursor, "id");
          final int _cursorIndexOfStartedOn = CursorUtil.b(_cursor, "startedOn");
          final int _cursorIndexOfTheft = CursorUtil.b(_cursor, "theft");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Trip _item;
            final double _tmpAverageSpeedInKmPerHour;
            _tmpAverageSpeedInKmPerHour = _cursor.getDouble(_cursorIndexOfAverageSpeedInKmPerHour);
            final String _tmpBikeId;
            if (_cursor.isNull(_cursorIndexOfBikeId)) {
              _tmpBikeId = null;
            } else {
              _tmpBikeId = _cursor.getString(_cursorIndexOfBikeId);
            }
            final long _tmpCompletedOn;
            _tmpCompletedOn = _cursor.getLong(_cursorIndexOfCompletedOn);
            final double _tmpDistanceCycledInKm;
            _tmpDistanceCycledInKm = _cursor.getDouble(_cursorIndexOfDistanceCycledInKm);
            final long _tmpDurationInSeconds;
            _tmpDurationInSeconds = _cursor.getLong(_cursorIndexOfDurationInSeconds);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpStartedOn;
            _tmpStartedOn = _cursor.getLong(_cursorIndexOfStartedOn);
            final boolean _tmpTheft;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTheft);
            _tmpTheft = _tmp != 0;
            _item = new Trip(_tmpAverageSpeedInKmPerHour,_tmpBikeId,_tmpCompletedOn,_tmpDistanceCycledInKm,_tmpDurationInSeconds,_tmpId,_tmpStartedOn,_tmpTheft);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.d();
      }
    });
  }

  @Override
  public LiveData<List<TripPoint>> getPoints(final String tripId) {
    // Points come back in ascending timestamp order. Points with equal timestamps have no defined
    // relative order.
    final String _sql = "SELECT * FROM TripPoint WHERE tripId = ? ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(_sql, 1);
    int _argIndex = 1;
    _statement.L(_argIndex, tripId);
    return __db.e.b(new String[]{"TripPoint"}, false, new Callable<List<TripPoint>>() {
      @Override
      public List<TripPoint> call() {
        final Cursor _cursor = DBUtil.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.b(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.b(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.b(_cursor, "longitude");
          final int _cursorIndexOfTimestamp = CursorUtil.b(_cursor, "timestamp");
          final int _cursorIndexOfTripId = CursorUtil.b(_cursor, "tripId");
          // A tripId with no points, or a null tripId, gives an empty list.
          final List<TripPoint> _result = new ArrayList<TripPoint>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TripPoint _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpTripId;
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _tmpTripId = null;
            } else {
              _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            }
            _item = new TripPoint(_tmpId,_tmpLatitude,_tmpLongitude,_tmpTimestamp,_tmpTripId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.d();
      }
    });
  }
}

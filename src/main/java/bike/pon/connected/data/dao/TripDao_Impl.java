/*
 * Room DAO implementation that stores Trip and TripPoint rows in one RoomDatabase and reads them
 * back as LiveData. The constructor builds the insert, update and delete statements once, and the
 * write methods reuse them. Insert, upsert and delete calls first run Room's
 * suspending-transaction check, then open a transaction and mark it successful only after their
 * statements return. Read methods acquire a RoomSQLiteQuery and bind its argument. Each then hands
 * a Callable to the invalidation tracker, which reruns it when the named table changes and maps
 * every cursor row, column by column, into a model object. replacePoints hands its work to
 * TripDao's default implementation inside a single transaction.
 */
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

public final class TripDao_Impl implements TripDao {
  /**
   * Database that every adapter and shared statement is bound to. It also supplies the
   * transactions and the invalidation tracker that the LiveData reads use.
   */
  public final RoomDatabase __db;

  /**
   * Uses INSERT OR IGNORE, so a trip that conflicts with a stored row is skipped rather than
   * failing. When that happens insertAndReturnId gives -1, and upsertTrips relies on this to fall
   * back to an update.
   */
  public final EntityInsertionAdapter<Trip> __insertionAdapterOfTrip;

  /**
   * Uses INSERT OR REPLACE: a point whose key conflicts with a stored row deletes that row and is
   * inserted in its place.
   */
  public final EntityInsertionAdapter<TripPoint> __insertionAdapterOfTripPoint;

  /**
   * Update used only by upsertTrips. It rewrites all eight Trip columns of the row whose id
   * matches.
   */
  public final EntityDeletionOrUpdateAdapter<Trip> __updateAdapterOfTrip;

  /**
   * Compiled once and shared across calls to deleteByTripId.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTripId;

  /**
   * Shared statement behind deleteTripPoints. It removes every point belonging to one trip.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteTripPoints;

  /**
   * Only builds the adapters and statements. No SQL runs until a DAO method uses them.
   */
  public TripDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrip = new EntityInsertionAdapter<Trip>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Trip` (`averageSpeedInKmPerHour`,`bikeId`,`completedOn`,`distanceCycledInKm`,`durationInSeconds`,`id`,`startedOn`,`theft`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trip value) {
        // Placeholder indexes 1 to 8 follow the column list in createQuery(). Reordering either one means
        // reordering the other.
        stmt.bindDouble(1, value.getAverageSpeedInKmPerHour());
        // Nullable strings take the bindNull branch, because the Android statement binders reject
        // a null string in bindString.
        if (value.getBikeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBikeId());
        }
        stmt.bindLong(3, value.getCompletedOn());
        stmt.bindDouble(4, value.getDistanceCycledInKm());
        stmt.bindLong(5, value.getDurationInSeconds());
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
        stmt.bindLong(7, value.getStartedOn());
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. The readers turn any non-zero
        // value back into true.
        _tmp = value.getTheft() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__insertionAdapterOfTripPoint = new EntityInsertionAdapter<TripPoint>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list sets the placeholder indexes that bind() fills below: id
        // is 1 and tripId is 5.
        return "INSERT OR REPLACE INTO `TripPoint` (`id`,`latitude`,`longitude`,`timestamp`,`tripId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripPoint value) {
        // A null id binds NULL instead of going through bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        stmt.bindLong(4, value.getTimestamp());
        if (value.getTripId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTripId());
        }
      }
    };
    this.__updateAdapterOfTrip = new EntityDeletionOrUpdateAdapter<Trip>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 8 set every column, id included, and placeholder 9 selects the row.
        // Both take the same getId(), so the key never changes. OR REPLACE means a conflict raised
        // by this update replaces the conflicting row.
        return "UPDATE OR REPLACE `Trip` SET `averageSpeedInKmPerHour` = ?,`bikeId` = ?,`completedOn` = ?,`distanceCycledInKm` = ?,`durationInSeconds` = ?,`id` = ?,`startedOn` = ?,`theft` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trip value) {
        stmt.bindDouble(1, value.getAverageSpeedInKmPerHour());
        if (value.getBikeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBikeId());
        }
        stmt.bindLong(3, value.getCompletedOn());
        stmt.bindDouble(4, value.getDistanceCycledInKm());
        stmt.bindLong(5, value.getDurationInSeconds());
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
        stmt.bindLong(7, value.getStartedOn());
        final int _tmp;
        _tmp = value.getTheft() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // Index 9 repeats the id for the WHERE clause. A trip with a null id therefore matches no
        // row and nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    // Each use of this shared statement takes it with acquire() and hands it back with release() in a finally
    // block, so the statement is returned even when execution throws.
    this.__preparedStmtOfDeleteByTripId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes a single string argument, bound by deleteByTripId.
        final String _query = "DELETE FROM Trip WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTripPoints = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on tripId, not on the point's own id.
        final String _query = "DELETE FROM TripPoint WHERE tripId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the value from the adapter's insertAndReturnId call. setTransactionSuccessful() is reached only when it returns normally,
   * while endTransaction() always runs.
   */
  public long insertPoint(final TripPoint point) {
    // Room's check that throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. Under OR REPLACE a conflicting point is deleted and re-inserted,
      // so a row id still comes back instead of -1.
      long _result = __insertionAdapterOfTripPoint.insertAndReturnId(point);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts each trip, or updates the stored row when the OR IGNORE insert skipped it.
   */
  @Override
  public void upsertTrips(final List<Trip> trips) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list commits an empty transaction and changes nothing.
      for (Trip trip : trips) {
        // For example, a trip whose id is already stored makes the ignored insert return -1, and
        // handle() then rewrites that row. A new id inserts the row and skips the update.
        if (__insertionAdapterOfTrip.insertAndReturnId(trip) == -1L) {
          __updateAdapterOfTrip.handle(trip);
        }
      }
      // All trips in the list commit together. An exception from any insert or update leaves the
      // transaction unmarked, so endTransaction rolls back the trips already written in this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the other write methods, this one does not call assertNotSuspendingTransaction first.
   */
  @Override
  public void replacePoints(final String tripId, final List<TripPoint> points) {
    // setTransactionSuccessful() runs only if replacePoints returns without throwing. endTransaction() runs either way.
    __db.beginTransaction();
    try {
      // The interface's default method runs inside the transaction opened above. Any writes it
      // makes through this database commit or roll back as one unit.
      TripDao.DefaultImpls.replacePoints(TripDao_Impl.this, tripId, points);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTripId(final String id) {
    // Parameters are bound before beginTransaction(), so a failure while binding never reaches the try/finally
    // pair.
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled statement. Releasing it in the finally below lets
    // later calls reuse it instead of compiling a new one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTripId.acquire();
    // A null id binds NULL, and "id = NULL" matches nothing, so no row is deleted. ON DELETE
    // CASCADE removes the trip's TripPoint rows with it.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is ignored. Zero matches still
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to the shared holder for the next deleteByTripId call.
      __preparedStmtOfDeleteByTripId.release(_stmt);
    }
  }

  public void deleteTripPoints(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripPoints.acquire();
    // There is no null branch here, unlike deleteByTripId. A null id makes bindString throw before
    // any transaction begins.
    _stmt.bindString(1, id);
    __db.beginTransaction();
    try {
      // Deletes every TripPoint row with this tripId. A trip with no points deletes nothing and
      // still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTripPoints.release(_stmt);
    }
  }

  @Override
  public LiveData<Trip> get(final String id) {
    final String _sql = "SELECT * FROM Trip WHERE id = ?";
    // Takes a pooled query sized for one argument. The pooled entry goes back only in the
    // Callable's finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Watches only the Trip table, with inTransaction false. The tracker runs call() while the
    // LiveData is active and reruns it after each invalidation of Trip, then emits the new result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Trip"}, false, new Callable<Trip>() {
      @Override
      public Trip call() {
        // Runs the bound query on each call(). The cursor is closed in the finally, so every rerun
        // opens a new one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfAverageSpeedInKmPerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "averageSpeedInKmPerHour");
          final int _cursorIndexOfBikeId = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeId");
          final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "completedOn");
          final int _cursorIndexOfDistanceCycledInKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceCycledInKm");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startedOn");
          final int _cursorIndexOfTheft = CursorUtil.getColumnIndexOrThrow(_cursor, "theft");
          final Trip _result;
          // Only the first row is read. When no row matches, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final double _tmpAverageSpeedInKmPerHour;
            _tmpAverageSpeedInKmPerHour = _cursor.getDouble(_cursorIndexOfAverageSpeedInKmPerHour);
            final String _tmpBikeId;
            // A NULL bikeId becomes a null String rather than going through getString.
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
            // An integer other than 0, such as 1, maps to true, and 0 maps to false.
            _tmpTheft = _tmp != 0;
            // Arguments follow the Trip constructor's parameter order, which is the same as the
            // column order used by the insert adapter.
            _result = new Trip(_tmpAverageSpeedInKmPerHour,_tmpBikeId,_tmpCompletedOn,_tmpDistanceCycledInKm,_tmpDurationInSeconds,_tmpId,_tmpStartedOn,_tmpTheft);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // release() is deferred to finalize rather than called after call(). This keeps the bound
      // statement usable however many times call() runs.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Trip>> getAllTrips() {
    // Newest trips come first, so a trip with startedOn 200 is listed before one with 100.
    final String _sql = "SELECT * from Trip ORDER BY startedOn DESC";
    // Takes zero arguments, so nothing needs binding before the LiveData is created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Trip"}, false, new Callable<List<Trip>>() {
      @Override
      public List<Trip> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAverageSpeedInKmPerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "averageSpeedInKmPerHour");
          final int _cursorIndexOfBikeId = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeId");
          final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "completedOn");
          final int _cursorIndexOfDistanceCycledInKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceCycledInKm");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startedOn");
          final int _cursorIndexOfTheft = CursorUtil.getColumnIndexOrThrow(_cursor, "theft");
          // Presized to the row count. An empty table yields an empty list, never null.
          final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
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
        // Returns the pooled query once the Callable object is finalized, not after each call().
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TripPoint>> getPoints(final String tripId) {
    // Points come back oldest first, ordered by timestamp ascending.
    final String _sql = "SELECT * FROM TripPoint WHERE tripId = ? ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, tripId);
    // Watches only TripPoint, so changes to Trip rows do not rerun this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TripPoint"}, false, new Callable<List<TripPoint>>() {
      @Override
      public List<TripPoint> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          // A trip with no stored points gives an empty list.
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
            // A NULL tripId column becomes a null String on the TripPoint.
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
        // Returns this query's pooled entry when the Callable is finalized.
        _statement.release();
      }
    });
  }
}

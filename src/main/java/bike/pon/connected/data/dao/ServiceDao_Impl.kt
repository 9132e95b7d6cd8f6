/*
 * Implements ServiceDao with Room statements over the PointOfInterest table. A shared INSERT OR
 * REPLACE adapter and a shared DELETE statement are built once in init. replaceAll runs the delete
 * and then the insert inside one outer transaction, so readers see either the old set or the new
 * one. The two read methods bind their arguments once, then hand a Callable to the invalidation
 * tracker, which reruns the SELECT and rebuilds PointOfInterest objects whenever the table changes
 * while the LiveData is observed. The type column holds enum names, written with name and read
 * back through AppDatabaseConverters.
 */
package bike.pon.connected.data.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import bike.pon.connected.data.db.AppDatabaseConverters
import bike.pon.connected.data.model.PointOfInterest
import bike.pon.connected.data.model.PointOfInterestType
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class ServiceDao_Impl(
  __db: RoomDatabase
) : ServiceDao {
  val __db: RoomDatabase

  /**
   * Binds all eleven columns of a PointOfInterest and is used only by insertAll.
   */
  val __insertionAdapterOfPointOfInterest: EntityInsertionAdapter<PointOfInterest>

  /**
   * Shared DELETE statement, acquired and released around each use in deleteAllRows.
   */
  val __preparedStmtOfDeleteAllRows: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfPointOfInterest = object : EntityInsertionAdapter<PointOfInterest>(__db)
        {
      // OR REPLACE removes any existing row that conflicts on a unique or primary-key column
      // before inserting. Reinserting a point with the same key therefore overwrites it instead of
      // failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PointOfInterest` (`addressLine1`,`city`,`dataProviderDisplayName`,`emailAddress`,`latitude`,`longitude`,`name`,`id`,`phoneNumber`,`postalCode`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Each bind index is the column's position in the INSERT list, so latitude goes to 5,
      // longitude to 6 and id to 8. Adding a column means updating both the SQL and every index
      // after it.
      protected override fun bind(statement: SupportSQLiteStatement, value: PointOfInterest) {
        if (value.addressLine1 == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, value.addressLine1)
        }
        if (value.city == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, value.city)
        }
        if (value.dataProviderDisplayName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, value.dataProviderDisplayName)
        }
        if (value.emailAddress == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, value.emailAddress)
        }
        // Latitude and longitude are bound as doubles with no null branch, so every row gets
        // numeric coordinates.
        statement.bindDouble(5, value.latitude)
        statement.bindDouble(6, value.longitude)
        if (value.name == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, value.name)
        }
        if (value.id == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, value.id)
        }
        if (value.phoneNumber == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, value.phoneNumber)
        }
        if (value.postalCode == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, value.postalCode)
        }
        // The enum is stored by name, the same text that getByTypes binds, so a type filter
        // matches what was written.
        val _tmp: String? = value.type.name
        if (_tmp == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmp)
        }
      }
    }
    this.__preparedStmtOfDeleteAllRows = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "DELETE FROM PointOfInterest"
    }
  }

  /**
   * insertAll and deleteAllRows each begin a transaction too. On Android these nest inside this
   * one, and only the outermost endTransaction commits. If the insert throws, the outer
   * transaction is never marked successful and the delete is rolled back, leaving the old rows. An
   * empty list just empties the table.
   */
  public override fun replaceAll(pointsOfInterest: List<PointOfInterest>) {
    __db.beginTransaction()
    try {
      // Deleting first makes rows that are absent from the new list disappear; INSERT OR REPLACE
      // alone would keep them.
      deleteAllRows()
      insertAll(pointsOfInterest)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  fun insertAll(pointsOfInterest: List<PointOfInterest>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Inserts the list in iteration order with one compiled statement. An exception stops at the
      // failing item, and the whole batch rolls back.
      __insertionAdapterOfPointOfInterest.insert(pointsOfInterest)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  fun deleteAllRows() {
    __db.assertNotSuspendingTransaction()
    // Acquired before the transaction and released in finally, so the shared statement returns to
    // the pool even when the delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllRows.acquire()
    __db.beginTransaction()
    try {
      // The count of deleted rows is not used.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteAllRows.release(_stmt)
    }
  }

  public override fun getByTypes(types: List<PointOfInterestType>):
      LiveData<List<PointOfInterest>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM PointOfInterest WHERE type IN (")
    val _inputSize: Int = types.size
    // Adds one placeholder per type, so two types give IN (?,?) with their names bound at 1 and 2.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: PointOfInterestType in types) {
      val _tmp: String? = _item.name
      if (_tmp == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, _tmp)
      }
      _argIndex++
    }
    // Reruns on any PointOfInterest change while observed, reusing the statement bound above for
    // each run.
    return __db.invalidationTracker.createLiveData(arrayOf("PointOfInterest"), false, object :
        Callable<List<PointOfInterest>?> {
      public override fun call(): List<PointOfInterest> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are looked up by name, so the result's column order need not match the INSERT
          // order; a missing column throws.
          val _cursorIndexOfAddressLine1: Int = getColumnIndexOrThrow(_cursor, "addressLine1")
          val _cursorIndexOfCity: Int = getColumnIndexOrThrow(_cursor, "city")
          val _cursorIndexOfDataProviderDisplayName: Int = getColumnIndexOrThrow(_cursor,
              "dataProviderDisplayName")
          val _cursorIndexOfEmailAddress: Int = getColumnIndexOrThrow(_cursor, "emailAddress")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phoneNumber")
          val _cursorIndexOfPostalCode: Int = getColumnIndexOrThrow(_cursor, "postalCode")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          // Presized to the cursor's row count.
          val _result: MutableList<PointOfInterest> =
              ArrayList<PointOfInterest>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item_1: PointOfInterest
            val _tmpAddressLine1: String?
            if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
              _tmpAddressLine1 = null
            } else {
              _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1)
            }
            val _tmpCity: String?
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity)
            }
            val _tmpDataProviderDisplayName: String?
            if (_cursor.isNull(_cursorIndexOfDataProviderDisplayName)) {
              _tmpDataProviderDisplayName = null
            } else {
              _tmpDataProviderDisplayName = _cursor.getString(_cursorIndexOfDataProviderDisplayName)
            }
            val _tmpEmailAddress: String?
            if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
              _tmpEmailAddress = null
            } else {
              _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress)
            }
            val _tmpLatitude: Double
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            val _tmpLongitude: Double
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpPhoneNumber: String?
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber)
            }
            val _tmpPostalCode: String?
            if (_cursor.isNull(_cursorIndexOfPostalCode)) {
              _tmpPostalCode = null
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode)
            }
            val _tmpType: PointOfInterestType
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfType)
            }
            // A NULL type column makes !! throw; otherwise the converter turns the stored name
            // back into the enum.
            _tmpType = AppDatabaseConverters.toPointOfInterestType(_tmp_1!!)
            // name and id must be non-null, or !! throws NullPointerException and fails the whole
            // run; the other text fields may be null.
            _item_1 = PointOfInterest(_tmpAddressLine1,_tmpCity,_tmpDataProviderDisplayName,_tmpEmailAddress,_tmpLatitude,_tmpLongitude,_tmpName!!,_tmpId!!,_tmpPhoneNumber,_tmpPostalCode,_tmpType)
            _result.add(_item_1)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Releases the query to Room's pool only when the Callable is collected, because every rerun
      // reuses the bound statement.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * A null id binds NULL, and id = NULL is never true in SQL, so the LiveData then emits null.
   */
  public override fun getById(id: String?): LiveData<PointOfInterest?> {
    val _sql: String = "SELECT * FROM PointOfInterest WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    return __db.invalidationTracker.createLiveData(arrayOf("PointOfInterest"), false, object :
        Callable<PointOfInterest?> {
      public override fun call(): PointOfInterest? {
        // Runs again on every PointOfInterest change while the LiveData is observed.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfAddressLine1: Int = getColumnIndexOrThrow(_cursor, "addressLine1")
          val _cursorIndexOfCity: Int = getColumnIndexOrThrow(_cursor, "city")
          val _cursorIndexOfDataProviderDisplayName: Int = getColumnIndexOrThrow(_cursor,
              "dataProviderDisplayName")
          val _cursorIndexOfEmailAddress: Int = getColumnIndexOrThrow(_cursor, "emailAddress")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phoneNumber")
          val _cursorIndexOfPostalCode: Int = getColumnIndexOrThrow(_cursor, "postalCode")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _result: PointOfInterest?
          if (_cursor.moveToFirst()) {
            val _tmpAddressLine1: String?
            if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
              _tmpAddressLine1 = null
            } else {
              _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1)
            }
            val _tmpCity: String?
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity)
            }
            val _tmpDataProviderDisplayName: String?
            if (_cursor.isNull(_cursorIndexOfDataProviderDisplayName)) {
              _tmpDataProviderDisplayName = null
            } else {
              _tmpDataProviderDisplayName = _cursor.getString(_cursorIndexOfDataProviderDisplayName)
            }
            val _tmpEmailAddress: String?
            if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
              _tmpEmailAddress = null
            } else {
              _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress)
            }
            val _tmpLatitude: Double
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            val _tmpLongitude: Double
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpPhoneNumber: String?
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber)
            }
            val _tmpPostalCode: String?
            if (_cursor.isNull(_cursorIndexOfPostalCode)) {
              _tmpPostalCode = null
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode)
            }
            val _tmpType: PointOfInterestType
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType)
            }
            // Same rules as in getByTypes: a NULL type, name or id throws NullPointerException.
            _tmpType = AppDatabaseConverters.toPointOfInterestType(_tmp!!)
            _result = PointOfInterest(_tmpAddressLine1,_tmpCity,_tmpDataProviderDisplayName,_tmpEmailAddress,_tmpLatitude,_tmpLongitude,_tmpName!!,_tmpId!!,_tmpPhoneNumber,_tmpPostalCode,_tmpType)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }
}

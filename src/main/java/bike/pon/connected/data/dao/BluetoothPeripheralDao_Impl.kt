/*
 * Stores BluetoothPeripheral rows in Room's SQLite database and reads them back as observable
 * lists. Writes go through two adapters built once in init, an INSERT OR IGNORE statement and an
 * UPDATE OR REPLACE statement, each binding the entity's four columns in the same order. upsert
 * chains them: it tries the insert first and falls back to the update only when the insert was
 * ignored. Reads build an IN query per call and wrap it in LiveData that reruns whenever the
 * BluetoothPeripheral table changes.
 */
package bike.pon.connected.data.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import bike.pon.connected.data.model.BluetoothPeripheral
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class BluetoothPeripheralDao_Impl(
  __db: RoomDatabase
) : BluetoothPeripheralDao {
  /**
   * Shared by every statement here; its transactions and invalidation tracker drive both the
   * writes and the LiveData reruns.
   */
  val __db: RoomDatabase

  /**
   * Holds the INSERT OR IGNORE statement run by insertOrIgnorePeripheral.
   */
  val __insertionAdapterOfBluetoothPeripheral: EntityInsertionAdapter<BluetoothPeripheral>

  /**
   * This adapter type covers both deletes and updates; here it holds the UPDATE OR REPLACE
   * statement that deletePeripheral runs to overwrite an existing row.
   */
  val __deletionAdapterOfBluetoothPeripheral: EntityDeletionOrUpdateAdapter<BluetoothPeripheral>
  init {
    this.__db = __db
    this.__insertionAdapterOfBluetoothPeripheral = object :
        EntityInsertionAdapter<BluetoothPeripheral>(__db) {
      // With INSERT OR IGNORE, a row whose id already exists is left as it is and the insert
      // reports -1 instead of throwing. upsert relies on that to switch to the UPDATE.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `BluetoothPeripheral` (`id`,`moduleId`,`macAddress`,`enabled`) VALUES (?,?,?,?)"

      // Placeholders 1 to 4 follow the column list of the INSERT, null strings become SQL NULL,
      // and enabled is stored as 1 or 0, so true binds 1.
      protected override fun bind(statement: SupportSQLiteStatement, value: BluetoothPeripheral) {
        val _tmpId: String? = value.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpId)
        }
        val _tmpModuleId: String? = value.moduleId
        if (_tmpModuleId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpModuleId)
        }
        val _tmpMacAddress: String? = value.macAddress
        if (_tmpMacAddress == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpMacAddress)
        }
        val _tmp: Int = if (value.enabled) 1 else 0
        statement.bindLong(4, _tmp.toLong())
      }
    }
    this.__deletionAdapterOfBluetoothPeripheral = object :
        EntityDeletionOrUpdateAdapter<BluetoothPeripheral>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `BluetoothPeripheral` SET `id` = ?,`moduleId` = ?,`macAddress` = ?,`enabled` = ? WHERE `id` = ?"

      // Indexes 1 to 4 are the SET values and index 5 is the WHERE id, both taken from value.id,
      // so the row keeps its id and only moduleId, macAddress and enabled change. A null id binds
      // NULL at 5, and id = NULL matches no row.
      protected override fun bind(statement: SupportSQLiteStatement, value: BluetoothPeripheral) {
        val _tmpId: String? = value.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpId)
        }
        val _tmpModuleId: String? = value.moduleId
        if (_tmpModuleId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpModuleId)
        }
        val _tmpMacAddress: String? = value.macAddress
        if (_tmpMacAddress == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpMacAddress)
        }
        val _tmp: Int = if (value.enabled) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpId_1: String? = value.id
        if (_tmpId_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpId_1)
        }
      }
    }
    object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "DELETE FROM BluetoothPeripheral WHERE id = ?"
    }
  }

  /**
   * upsert opens no transaction of its own, so the insert and the fallback update each commit in a
   * separate transaction.
   */
  public override fun upsert(bluetoothPeripheral: BluetoothPeripheral) {
    val result: Long = insertOrIgnorePeripheral(bluetoothPeripheral)
    // An ignored insert means the row already exists, so it is updated instead
    if (result == -1L) {
      // deletePeripheral runs the UPDATE OR REPLACE adapter, so no row is removed here.
      deletePeripheral(bluetoothPeripheral)
    }
  }

  /**
   * Returns the new rowid, or -1 when the id already exists and the insert is ignored; upsert
   * branches on that -1.
   */
  fun insertOrIgnorePeripheral(bluetoothPeripheral: BluetoothPeripheral): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    return try {
      val _result: Long = __insertionAdapterOfBluetoothPeripheral.insertAndReturnId(bluetoothPeripheral)
      // If the insert throws, this line is skipped and endTransaction in the finally block rolls
      // the insert back.
      __db.setTransactionSuccessful()
      _result
    } finally {
      __db.endTransaction()
    }
  }

  fun deletePeripheral(bluetoothPeripheral: BluetoothPeripheral) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle returns the number of rows changed, which is dropped here.
      __deletionAdapterOfBluetoothPeripheral.handle(bluetoothPeripheral)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getPeripheralsByIds(ids: List<String>): LiveData<List<BluetoothPeripheral>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM BluetoothPeripheral WHERE id IN (")
    val _inputSize: Int = ids.size
    // Adds one placeholder per id, so three ids give IN (?,?,?), bound below at indexes 1 to 3 in
    // list order.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    // The Callable is not run here. The LiveData runs it while observed and again whenever the
    // tracker reports a change to BluetoothPeripheral, reusing the same bound statement each time.
    return __db.invalidationTracker.createLiveData(arrayOf("BluetoothPeripheral"), false, object :
        Callable<List<BluetoothPeripheral>?> {
      public override fun call(): List<BluetoothPeripheral> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfModuleId: Int = getColumnIndexOrThrow(_cursor, "moduleId")
          val _cursorIndexOfMacAddress: Int = getColumnIndexOrThrow(_cursor, "macAddress")
          val _cursorIndexOfEnabled: Int = getColumnIndexOrThrow(_cursor, "enabled")
          // Presized to the row count, so adding rows never regrows the list.
          val _result: MutableList<BluetoothPeripheral> =
              ArrayList<BluetoothPeripheral>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item_1: BluetoothPeripheral
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpModuleId: String?
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _tmpModuleId = null
            } else {
              _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId)
            }
            val _tmpMacAddress: String?
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
              _tmpMacAddress = null
            } else {
              _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress)
            }
            val _tmpEnabled: Int = _cursor.getInt(_cursorIndexOfEnabled)
            val _tmpEnabled_1: Boolean
            // Any non-zero stored value reads back as true, which matches the 1 or 0 written by
            // the adapters.
            _tmpEnabled_1 = _tmpEnabled != 0
            // A row whose id column is NULL makes !! throw NullPointerException and fails that
            // query run; moduleId and macAddress may be null.
            _item_1 = BluetoothPeripheral(_tmpId!!,_tmpModuleId,_tmpMacAddress,_tmpEnabled_1)
            _result.add(_item_1)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The statement goes back to Room's pool only when this Callable is garbage-collected,
      // because each rerun still needs it.
      protected fun finalize() {
        _statement.release()
      }
    })
  }
}

/*
 * Implements UserDao for the User table of a RoomDatabase. The init block builds four reusable SQL
 * helpers once: an insert-or-ignore adapter, a delete-by-id adapter, an update-or-replace-by-id
 * adapter, and a shared statement that changes only preferredDealerId. The public write methods
 * reuse these helpers. saveUser combines insert and update into an upsert: it inserts first and
 * updates only when the insert was ignored. getUser returns LiveData that Room's invalidation
 * tracker re-queries whenever the User table changes, mapping the first matching row to a User, or
 * to null when there is none.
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
import androidx.sqlite.db.SupportSQLiteStatement
import bike.pon.connected.data.model.User
import java.util.concurrent.Callable

/**
 * Each write below runs inside __db.beginTransaction() … __db.endTransaction(). endTransaction() sits in a finally block, so it still runs
 * when the statement throws.
 */
@Suppress("name_shadowing", "unused", "RedundantSuppression", "LocalVariableName")
class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao {
  /**
   * The database that every adapter, statement and query below is bound to.
   */
  val __db: RoomDatabase

  /**
   * Used only by insert(), which saveUser calls first.
   */
  val __insertAdapterOfUser: EntityInsertionAdapter<User>

  /**
   * Used only by deleteUser.
   */
  val __deleteAdapterOfUser: EntityDeletionOrUpdateAdapter<User>

  /**
   * Used only by update(), which saveUser calls when the insert was ignored.
   */
  val __updateAdapterOfUser: EntityDeletionOrUpdateAdapter<User>

  /**
   * One compiled statement shared across calls; each call acquires it and must release it
   * afterwards.
   */
  val __updateDealerStatement: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertAdapterOfUser = object : EntityInsertionAdapter<User>(__db) {
      // OR IGNORE makes a row that breaks a table constraint get skipped instead of raising an
      // error, and insertAndReturnId then yields -1.
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `User` (`emailAddress`,`firstName`,`id`,`lastName`,`preferredDealerId`,`shareDataWithDealer`,`theftNotificationSound`) VALUES (?,?,?,?,?,?,?)"

      // Placeholders 1 to 7 follow the column order in the SQL above, and each absent field binds
      // SQL NULL.
      public override fun bind(statement: SupportSQLiteStatement, value: User) {
        if (value.emailAddress == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, value.emailAddress)
        }
        if (value.firstName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, value.firstName)
        }
        if (value.id == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, value.id)
        }
        if (value.lastName == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, value.lastName)
        }
        if (value.preferredDealerId == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, value.preferredDealerId)
        }
        // The Boolean is stored as INTEGER: true becomes 1, false becomes 0, and null stays NULL,
        // so the column holds three states.
        val _tmp: Int? = value.shareDataWithDealer?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
        if (value.theftNotificationSound == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, value.theftNotificationSound)
        }
      }
    }
    this.__deleteAdapterOfUser = object : EntityDeletionOrUpdateAdapter<User>(__db) {
      // Only the id is matched, so the other fields of the passed User play no part in which row
      // is deleted.
      public override fun createQuery(): String = "DELETE FROM `User` WHERE `id` = ?"

      public override fun bind(statement: SupportSQLiteStatement, `value`: User) {
        if (value.id == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, value.id)
        }
      }
    }
    this.__updateAdapterOfUser = object : EntityDeletionOrUpdateAdapter<User>(__db) {
      // OR REPLACE means that if the new values collide with another row's constraint, the
      // colliding row is removed instead of the update failing.
      public override fun createQuery(): String =
          "UPDATE OR REPLACE `User` SET `emailAddress` = ?,`firstName` = ?,`id` = ?,`lastName` = ?,`preferredDealerId` = ?,`shareDataWithDealer` = ?,`theftNotificationSound` = ? WHERE `id` = ?"

      public override fun bind(statement: SupportSQLiteStatement, `value`: User) {
        if (value.emailAddress == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, value.emailAddress)
        }
        if (value.firstName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, value.firstName)
        }
        if (value.id == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, value.id)
        }
        if (value.lastName == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, value.lastName)
        }
        if (value.preferredDealerId == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, value.preferredDealerId)
        }
        val _tmp: Int? = value.shareDataWithDealer?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
        if (value.theftNotificationSound == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, value.theftNotificationSound)
        }
        // The 8th placeholder is the WHERE id, bound to the same value written into column 3, so
        // this adapter never changes a row's id.
        if (value.id == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, value.id)
        }
      }
    }
    this.__updateDealerStatement = object : SharedSQLiteStatement(__db) {
      // Touches only preferredDealerId and leaves every other column unchanged.
      public override fun createQuery(): String = "UPDATE User SET preferredDealerId = ? WHERE id = ?"
    }
  }

  public override fun updateUserValue(id: String, preferredDealerId: String): Unit {
    // This is a blocking write, so Room rejects it when called inside a suspending transaction.
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __updateDealerStatement.acquire()
    // Bound by position in the SQL, so preferredDealerId takes 1 even though it is the second
    // parameter.
    if (preferredDealerId == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, preferredDealerId)
    }
    if (id == null) {
      _stmt.bindNull(2)
    } else {
      _stmt.bindString(2, id)
    }
    __db.beginTransaction()
    try {
      // If no row has this id, zero rows change and no error is raised.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      // The statement is released after endTransaction in the finally block, so it goes back for
      // reuse even when execution throws.
      __updateDealerStatement.release(_stmt)
    }
  }

  public override fun saveUser(user: User): Unit {
    // The insert ignores conflicts and returns -1 then, so the existing row is updated instead
    val id: Long = insert(user)
    // For example, saving a User whose id already exists makes insert return -1, and update then
    // rewrites all seven columns of that row; for a new id, insert returns the new rowid and no
    // update runs.
    if(id == -1L) {
      update(user)
    }
  }

  public override fun getUser(id: String?): LiveData<User?> {
    val _sql: String = "SELECT * FROM User WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // A null id binds NULL, and `id = NULL` matches no row in SQL, so the LiveData emits null.
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    // The callable runs again on each invalidation of the User table while the LiveData is
    // observed, with the same bound query each time.
    return __db.invalidationTracker.createLiveData(arrayOf("User"), false, object : Callable<User?> {
      // The pooled query is kept for every re-query and is released only when this callable is
      // garbage collected.
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): User? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are located by name, so the column order of SELECT * does not matter; a
          // missing column throws.
          val _cursorIndexOfEmailAddress: Int = getColumnIndexOrThrow(_cursor, "emailAddress")
          val _cursorIndexOfFirstName: Int = getColumnIndexOrThrow(_cursor, "firstName")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLastName: Int = getColumnIndexOrThrow(_cursor, "lastName")
          val _cursorIndexOfPreferredDealerId: Int = getColumnIndexOrThrow(_cursor, "preferredDealerId")
          val _cursorIndexOfShareDataWithDealer: Int = getColumnIndexOrThrow(_cursor, "shareDataWithDealer")
          val _cursorIndexOfTheftNotificationSound: Int = getColumnIndexOrThrow(_cursor, "theftNotificationSound")
          val _result: User?
          if(_cursor.moveToFirst()) {
            val _tmpEmailAddress: String?
            if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
              _tmpEmailAddress = null
            } else {
              _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress)
            }
            val _tmpFirstName: String?
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName)
            }
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpLastName: String?
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName)
            }
            val _tmpPreferredDealerId: String?
            if (_cursor.isNull(_cursorIndexOfPreferredDealerId)) {
              _tmpPreferredDealerId = null
            } else {
              _tmpPreferredDealerId = _cursor.getString(_cursorIndexOfPreferredDealerId)
            }
            val _tmpShareDataWithDealer: Boolean?
            val _tmpShareDataWithDealer_: Int?
            if (_cursor.isNull(_cursorIndexOfShareDataWithDealer)) {
              _tmpShareDataWithDealer_ = null
            } else {
              _tmpShareDataWithDealer_ = _cursor.getInt(_cursorIndexOfShareDataWithDealer)
            }
            val _tmp: Int? = _tmpShareDataWithDealer_
            // Any nonzero value maps to true: 1 gives true, 0 gives false, and NULL gives null.
            _tmpShareDataWithDealer = _tmp?.let { it != 0 }
            val _tmpTheftNotificationSound: String?
            if (_cursor.isNull(_cursorIndexOfTheftNotificationSound)) {
              _tmpTheftNotificationSound = null
            } else {
              _tmpTheftNotificationSound = _cursor.getString(_cursorIndexOfTheftNotificationSound)
            }
            // The row must hold non-null emailAddress, firstName, id, lastName and
            // theftNotificationSound; only preferredDealerId and shareDataWithDealer may be null.
            _result = User(_tmpEmailAddress!!,_tmpFirstName!!,_tmpId!!,_tmpLastName!!,_tmpPreferredDealerId,_tmpShareDataWithDealer,_tmpTheftNotificationSound!!)
          } else {
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed on both the success path and the exception path.
          _cursor.close()
        }
      }
    })
  }

  public override fun deleteUser(user: User): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Deletes by id; when no row matches, nothing changes.
      __deleteAdapterOfUser.handle(user)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns the rowid of the inserted row, or -1 when the conflict rule skipped it.
   */
  fun insert(user: User): Long {
    val _result: Long
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      _result = __insertAdapterOfUser.insertAndReturnId(user)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
    return _result
  }

  fun update(user: User): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Rows are matched by the user's id; when none matches, the table is left unchanged.
      __updateAdapterOfUser.handle(user)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }
}

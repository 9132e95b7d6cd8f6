/*
 * Implements NotificationDao on one RoomDatabase, writing Notification rows through insert, update
 * and shared statements built once in init. It reads rows back as LiveData that runs its query
 * again when the named tables change. Each write method opens and ends its own transaction.
 * upsertNotification chains insertNotification and updateNotification, and replaceAll wraps the
 * interface's default body in one transaction. The list and single reads scan their cursor twice:
 * the first pass collects bicycleId keys, loadBicycles then fills those keys from the Bicycle
 * table, and the second pass builds NotificationWithBicycle values. Link types turn into text and
 * back through the two converters at the end of the class.
 */
package bike.pon.connected.data.dao

import app.helpers.AppHelpers
import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import bike.pon.connected.data.db.AppDatabaseConverters
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.Insurer
import bike.pon.connected.data.model.Link
import bike.pon.connected.data.model.Notification
import bike.pon.connected.data.model.NotificationWithBicycle
import java.util.concurrent.Callable

/**
 * Every method works against the single __db passed in, so all calls share its transactions and
 * its invalidation tracker.
 */
@Suppress("UNCHECKED_CAST")
public class NotificationDao_Impl(
  public val __db: RoomDatabase,
) : NotificationDao {
  /**
   * Binds all 13 Notification columns and inserts with OR IGNORE, so an id that already exists
   * leaves that row untouched.
   */
  public val __insertionAdapterOfNotification: EntityInsertionAdapter<Notification>

  /**
   * Binds the same 13 columns as the insert adapter, plus the id a second time for the WHERE
   * clause.
   */
  public val __updateAdapterOfNotification: EntityDeletionOrUpdateAdapter<Notification>

  /**
   * One statement reused by every deleteForUser call; each acquire must be paired with a release
   * so the next caller can reuse it.
   */
  public val __preparedStmtOfDeleteForUser: SharedSQLiteStatement

  /**
   * One statement reused by every updateRead call, with the same acquire and release pairing as
   * the delete statement.
   */
  public val __preparedStmtOfUpdateRead: SharedSQLiteStatement

  init {
    // Parameter numbers 1 to 13 must follow the column order in createQuery; moving a column in
    // only one of the two places would write values into the wrong columns.
    this.__insertionAdapterOfNotification = object : EntityInsertionAdapter<Notification>(__db) {
      public override fun bind(statement: SupportSQLiteStatement, entity: Notification) {
        if (entity.bicycleId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.bicycleId)
        }
        if (entity.body == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.body)
        }
        // Channel is non-null and is stored as its enum name.
        val _channel: Notification.Channel = entity.channel
        val _channelName: String? = _channel.name
        if (_channelName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _channelName)
        }
        // createdOn is bound as a plain long with no null branch.
        statement.bindLong(4, entity.createdOn)
        if (entity.extendedBody == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.extendedBody)
        }
        if (entity.id == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.id)
        }
        if (entity.link1Title == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.link1Title)
        }
        if (entity.link1Target == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.link1Target)
        }
        if (entity.link1Type == null) {
          statement.bindNull(9)
        } else {
          // The !! holds because __LinkType_enumToString returns null only for null input, and
          // this branch excludes null.
          statement.bindString(9, __LinkType_enumToString(entity.link1Type)!!)
        }
        if (entity.title == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.title)
        }
        val _type: Notification.Type = entity.type
        val _typeName: String? = _type.name
        if (_typeName == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _typeName)
        }
        // Stores true as 1 and false as 0, the same encoding updateRead writes and getUnreadCount
        // filters on.
        statement.bindLong(12, if (entity.unread) 1L else 0L)
        if (entity.userId == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, entity.userId)
        }
      }

      // With OR IGNORE, inserting an id that already exists changes nothing, and insertAndReturnId
      // then gives -1, which upsertNotification checks for.
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `Notification` (`bicycleId`,`body`,`channel`,`createdOn`,`extendedBody`,`id`,`link1Title`,`link1Target`,`link1Type`,`title`,`type`,`unread`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
    this.__updateAdapterOfNotification = object : EntityDeletionOrUpdateAdapter<Notification>(__db) {
      public override fun bind(statement: SupportSQLiteStatement, entity: Notification) {
        if (entity.bicycleId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.bicycleId)
        }
        if (entity.body == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.body)
        }
        val _channel: Notification.Channel = entity.channel
        val _channelName: String? = _channel.name
        if (_channelName == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _channelName)
        }
        statement.bindLong(4, entity.createdOn)
        if (entity.extendedBody == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.extendedBody)
        }
        if (entity.id == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.id)
        }
        if (entity.link1Title == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.link1Title)
        }
        if (entity.link1Target == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.link1Target)
        }
        if (entity.link1Type == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, __LinkType_enumToString(entity.link1Type)!!)
        }
        if (entity.title == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.title)
        }
        val _type: Notification.Type = entity.type
        val _typeName: String? = _type.name
        if (_typeName == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _typeName)
        }
        statement.bindLong(12, if (entity.unread) 1L else 0L)
        if (entity.userId == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, entity.userId)
        }
        // Position 14 fills WHERE id = ? from the same id as position 6, so the row that gets
        // rewritten is the one carrying the entity's own id.
        if (entity.id == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, entity.id)
        }
      }

      // UPDATE OR REPLACE means that if the new values collide with another row on a unique key,
      // that other row is replaced instead of the update failing.
      public override fun createQuery(): String =
          "UPDATE OR REPLACE `Notification` SET `bicycleId` = ?,`body` = ?,`channel` = ?,`createdOn` = ?,`extendedBody` = ?,`id` = ?,`link1Title` = ?,`link1Target` = ?,`link1Type` = ?,`title` = ?,`type` = ?,`unread` = ?,`userId` = ? WHERE `id` = ?"
    }
    this.__preparedStmtOfDeleteForUser = object : SharedSQLiteStatement(__db) {
      // Matches on the id column only; the single parameter is the notification id.
      public override fun createQuery(): String = "DELETE FROM Notification WHERE id = ?"
    }
    this.__preparedStmtOfUpdateRead = object : SharedSQLiteStatement(__db) {
      // Parameter 1 is the new unread flag as 1 or 0, and parameter 2 is the id.
      public override fun createQuery(): String = "UPDATE Notification SET unread = ? WHERE id = ?"
    }
  }

  /**
   * Returns the new row id, or -1 when the row was ignored because its id already exists;
   * assertNotSuspendingTransaction makes the call fail when it is made inside a suspending Room
   * transaction.
   */
  public fun insertNotification(notification: Notification): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    val _result: Long
    // setTransactionSuccessful() runs only when the insert did not throw, while endTransaction() runs in finally either way.
    try {
      _result = __insertionAdapterOfNotification.insertAndReturnId(notification)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
    return _result
  }

  /**
   * Overwrites every column of the row whose id matches; if no row has that id, nothing changes
   * and no error is raised.
   */
  public fun updateNotification(notification: Notification) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __updateAdapterOfNotification.handle(notification)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  // Falls back to an update when the insert was ignored because the row already exists
  public fun upsertNotification(notification: Notification) {
    // Example: a new id is inserted and its row id is returned, so no update runs. An existing id
    // makes the insert give -1, and the full row is then overwritten. The two steps use separate
    // transactions.
    if (insertNotification(notification) == -1L) {
      updateNotification(notification)
    }
  }

  /**
   * Deletes the row whose id column equals the argument; the value is compared with id, not with
   * userId.
   */
  public override fun deleteForUser(id: String) {
    __db.assertNotSuspendingTransaction()
    // The statement is bound before the transaction begins and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteForUser.acquire()
    if (id == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, id)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteForUser.release(_stmt)
    }
  }

  /**
   * Example: updateRead("n1", false) stores 0 on row n1, so that row stops counting in
   * getUnreadCount.
   */
  public override fun updateRead(id: String, unread: Boolean) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateRead.acquire()
    _stmt.bindLong(1, if (unread) 1L else 0L)
    if (id == null) {
      _stmt.bindNull(2)
    } else {
      _stmt.bindString(2, id)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateRead.release(_stmt)
    }
  }

  /**
   * Returns LiveData that counts the user's unread rows again each time the Notification table is
   * invalidated; the query runs through the invalidation tracker, not during this call.
   */
  public override fun getUnreadCount(userId: String?): LiveData<Int> {
    // COUNT(unread) counts non-null unread values, so with the unread = 1 filter it equals the
    // number of unread rows for the user. A null userId never matches, because = NULL is never
    // true in SQL, so the result is 0.
    val _sql: String = "SELECT COUNT(unread) FROM Notification WHERE userId = ? AND unread = 1"
    // Acquired once here, reused by every later run of call(), and released only in finalize.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (userId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, userId)
    }
    return __db.invalidationTracker.createLiveData(arrayOf("Notification"), false, object :
        Callable<Int?> {
      public override fun call(): Int? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // An aggregate COUNT without GROUP BY returns exactly one row, so the result is the
          // count, including 0.
          val _result: Int?
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getInt(0)
            }
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Returns the shared query to Room's pool when this callable is garbage collected.
      public fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Replaces the user's notifications as one unit. If the default implementation throws, setTransactionSuccessful() is
   * skipped and endTransaction() still runs.
   */
  public override fun replaceAll(userId: String, notifications: List<Notification>) {
    __db.beginTransaction()
    try {
      // Runs the interface's default implementation inside one transaction
      super.replaceAll(userId, notifications)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes each of userId's notifications whose id is not in ids. Example: ids = [a, b] builds
   * WHERE userId = ? AND id NOT IN (?,?), with userId bound at 1 and a, b bound at 2 and 3.
   */
  public fun deleteExcept(userId: String, ids: List<String>) {
    __db.assertNotSuspendingTransaction()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Notification WHERE userId = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND id NOT IN (")
    val _inputSize: Int = ids.size
    // SQLite accepts an empty list, so empty ids gives NOT IN (), which is true for every row, and
    // all of the user's notifications are deleted.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Compiled anew on each call because the number of placeholders depends on ids.size, unlike
    // the fixed statements built in init.
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, userId)
    _argIndex = 2
    for (_item: String in ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    // Parameters are bound before the transaction opens, so only the execution runs inside it.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Emits the user's notifications newest first, each paired with its Bicycle. It runs again when
   * either the Bicycle or the Notification table changes, since every pairing reads both tables.
   */
  public override fun getNotificationsWithBicycle(userId: String?): LiveData<List<NotificationWithBicycle>> {
    val _sql: String = "SELECT * FROM Notification WHERE userId = ? ORDER BY createdOn DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (userId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, userId)
    }
    // call() opens its own transaction, so the Notification scan and the Bicycle lookups in
    // loadBicycles read one consistent state.
    return __db.invalidationTracker.createLiveData(arrayOf("Bicycle", "Notification"), true,
        object : Callable<List<NotificationWithBicycle>?> {
      public override fun call(): List<NotificationWithBicycle> {
        // setTransactionSuccessful() is reached only after the whole list is built. endTransaction() always runs, even when a
        // conversion throws.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true, null)
          try {
            val _cursorIndexOfBicycleId: Int = getColumnIndexOrThrow(_cursor, "bicycleId")
            val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_cursor, "body")
            val _cursorIndexOfChannel: Int = getColumnIndexOrThrow(_cursor, "channel")
            val _cursorIndexOfCreatedOn: Int = getColumnIndexOrThrow(_cursor, "createdOn")
            val _cursorIndexOfExtendedBody: Int = getColumnIndexOrThrow(_cursor, "extendedBody")
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfLink1Title: Int = getColumnIndexOrThrow(_cursor, "link1Title")
            val _cursorIndexOfLink1Target: Int = getColumnIndexOrThrow(_cursor, "link1Target")
            val _cursorIndexOfLink1Type: Int = getColumnIndexOrThrow(_cursor, "link1Type")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfUnread: Int = getColumnIndexOrThrow(_cursor, "unread")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
            // First pass: stores each distinct non-null bicycleId as a key mapped to null.
            // Repeated ids collapse into one key, so each bicycle is fetched once.
            val _collectionBicycle: ArrayMap<String, Bicycle?> = ArrayMap<String, Bicycle?>()
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfBicycleId)) {
                val _key: String = _cursor.getString(_cursorIndexOfBicycleId)
                _collectionBicycle.put(_key, null)
              }
            }
            // Rewinds to before the first row so the second moveToNext loop starts at row 0;
            // without this rewind the second pass would see no rows.
            _cursor.moveToPosition(-1)
            // Fills the map's values in place; a key with no matching Bicycle row keeps its null
            // value.
            loadBicycles(_collectionBicycle)
            val _result: MutableList<NotificationWithBicycle> =
                ArrayList<NotificationWithBicycle>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              // A Notification is built unless every one of the 13 columns is null.
              val _tmpNotification: Notification?
              if (!(_cursor.isNull(_cursorIndexOfBicycleId) &&
                  _cursor.isNull(_cursorIndexOfBody) &&
                  _cursor.isNull(_cursorIndexOfChannel) &&
                  _cursor.isNull(_cursorIndexOfCreatedOn) &&
                  _cursor.isNull(_cursorIndexOfExtendedBody) &&
                  _cursor.isNull(_cursorIndexOfId) &&
                  _cursor.isNull(_cursorIndexOfLink1Title) &&
                  _cursor.isNull(_cursorIndexOfLink1Target) &&
                  _cursor.isNull(_cursorIndexOfLink1Type) &&
                  _cursor.isNull(_cursorIndexOfTitle) &&
                  _cursor.isNull(_cursorIndexOfType) &&
                  _cursor.isNull(_cursorIndexOfUnread) &&
                  _cursor.isNull(_cursorIndexOfUserId))) {
                val _tmpBicycleId: String?
                if (_cursor.isNull(_cursorIndexOfBicycleId)) {
                  _tmpBicycleId = null
                } else {
                  _tmpBicycleId = _cursor.getString(_cursorIndexOfBicycleId)
                }
                val _tmpBody: String?
                if (_cursor.isNull(_cursorIndexOfBody)) {
                  _tmpBody = null
                } else {
                  _tmpBody = _cursor.getString(_cursorIndexOfBody)
                }
                val _tmpChannel: Notification.Channel
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmp = null
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfChannel)
                }
                // Requires non-null channel text; a null column throws at the !! before toChannel
                // is called.
                _tmpChannel = AppDatabaseConverters.toChannel(_tmp!!)
                val _tmpCreatedOn: Long
                _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn)
                val _tmpExtendedBody: String?
                if (_cursor.isNull(_cursorIndexOfExtendedBody)) {
                  _tmpExtendedBody = null
                } else {
                  _tmpExtendedBody = _cursor.getString(_cursorIndexOfExtendedBody)
                }
                val _tmpId: String?
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId)
                }
                val _tmpLink1Title: String?
                if (_cursor.isNull(_cursorIndexOfLink1Title)) {
                  _tmpLink1Title = null
                } else {
                  _tmpLink1Title = _cursor.getString(_cursorIndexOfLink1Title)
                }
                val _tmpLink1Target: String?
                if (_cursor.isNull(_cursorIndexOfLink1Target)) {
                  _tmpLink1Target = null
                } else {
                  _tmpLink1Target = _cursor.getString(_cursorIndexOfLink1Target)
                }
                val _tmpLink1Type: Link.LinkType?
                _tmpLink1Type = __LinkType_stringToEnum(_cursor.getString(_cursorIndexOfLink1Type))
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpType: Notification.Type
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfType)
                }
                _tmpType = AppDatabaseConverters.toNotificationType(_tmp_2!!)
                val _tmpUnread: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfUnread)
                // Any non-zero stored value counts as unread, which covers the 1 that the adapters
                // write.
                _tmpUnread = _tmp_3 != 0
                val _tmpUserId: String?
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpUserId = null
                } else {
                  _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                }
                // id and userId are forced non-null here, so a row missing either one throws.
                _tmpNotification = Notification(_tmpBicycleId,_tmpBody,_tmpChannel,_tmpCreatedOn,_tmpExtendedBody,_tmpId!!,_tmpLink1Title,_tmpLink1Target,_tmpLink1Type,_tmpTitle,_tmpType,_tmpUnread,_tmpUserId!!)
              } else {
                _tmpNotification = null
              }
              val _tmpBicycle: Bicycle?
              if (!_cursor.isNull(_cursorIndexOfBicycleId)) {
                val _key_1: String = _cursor.getString(_cursorIndexOfBicycleId)
                _tmpBicycle = _collectionBicycle.get(_key_1)
              } else {
                _tmpBicycle = null
              }
              val _item: NotificationWithBicycle = NotificationWithBicycle(_tmpNotification!!,_tmpBicycle)
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Uses the same conversion as getNotificationsWithBicycle but for one id, and emits null when no
   * row has that id.
   */
  public override fun notificationWithBicycle(id: String): LiveData<NotificationWithBicycle?> {
    val _sql: String = "SELECT * FROM Notification WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Bound without a null branch because the parameter type is non-null.
    _statement.bindString(_argIndex, id)
    return __db.invalidationTracker.createLiveData(arrayOf("Bicycle", "Notification"), true,
        object : Callable<NotificationWithBicycle?> {
      public override fun call(): NotificationWithBicycle? {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true, null)
          try {
            val _cursorIndexOfBicycleId: Int = getColumnIndexOrThrow(_cursor, "bicycleId")
            val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_cursor, "body")
            val _cursorIndexOfChannel: Int = getColumnIndexOrThrow(_cursor, "channel")
            val _cursorIndexOfCreatedOn: Int = getColumnIndexOrThrow(_cursor, "createdOn")
            val _cursorIndexOfExtendedBody: Int = getColumnIndexOrThrow(_cursor, "extendedBody")
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfLink1Title: Int = getColumnIndexOrThrow(_cursor, "link1Title")
            val _cursorIndexOfLink1Target: Int = getColumnIndexOrThrow(_cursor, "link1Target")
            val _cursorIndexOfLink1Type: Int = getColumnIndexOrThrow(_cursor, "link1Type")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfUnread: Int = getColumnIndexOrThrow(_cursor, "unread")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
            val _collectionBicycle: ArrayMap<String, Bicycle?> = ArrayMap<String, Bicycle?>()
            // The first pass reads every matching row for bicycle ids, but only the first row is
            // converted afterwards, so any further rows only add bicycles to the lookup.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfBicycleId)) {
                val _key: String = _cursor.getString(_cursorIndexOfBicycleId)
                _collectionBicycle.put(_key, null)
              }
            }
            _cursor.moveToPosition(-1)
            loadBicycles(_collectionBicycle)
            val _result: NotificationWithBicycle?
            if (_cursor.moveToFirst()) {
              val _tmpNotification: Notification?
              if (!(_cursor.isNull(_cursorIndexOfBicycleId) &&
                  _cursor.isNull(_cursorIndexOfBody) &&
                  _cursor.isNull(_cursorIndexOfChannel) &&
                  _cursor.isNull(_cursorIndexOfCreatedOn) &&
                  _cursor.isNull(_cursorIndexOfExtendedBody) &&
                  _cursor.isNull(_cursorIndexOfId) &&
                  _cursor.isNull(_cursorIndexOfLink1Title) &&
                  _cursor.isNull(_cursorIndexOfLink1Target) &&
                  _cursor.isNull(_cursorIndexOfLink1Type) &&
                  _cursor.isNull(_cursorIndexOfTitle) &&
                  _cursor.isNull(_cursorIndexOfType) &&
                  _cursor.isNull(_cursorIndexOfUnread) &&
                  _cursor.isNull(_cursorIndexOfUserId))) {
                val _tmpBicycleId: String?
                if (_cursor.isNull(_cursorIndexOfBicycleId)) {
                  _tmpBicycleId = null
                } else {
                  _tmpBicycleId = _cursor.getString(_cursorIndexOfBicycleId)
                }
                val _tmpBody: String?
                if (_cursor.isNull(_cursorIndexOfBody)) {
                  _tmpBody = null
                } else {
                  _tmpBody = _cursor.getString(_cursorIndexOfBody)
                }
                val _tmpChannel: Notification.Channel
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                  _tmp = null
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfChannel)
                }
                _tmpChannel = AppDatabaseConverters.toChannel(_tmp!!)
                val _tmpCreatedOn: Long
                _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn)
                val _tmpExtendedBody: String?
                if (_cursor.isNull(_cursorIndexOfExtendedBody)) {
                  _tmpExtendedBody = null
                } else {
                  _tmpExtendedBody = _cursor.getString(_cursorIndexOfExtendedBody)
                }
                val _tmpId: String?
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId)
                }
                val _tmpLink1Title: String?
                if (_cursor.isNull(_cursorIndexOfLink1Title)) {
                  _tmpLink1Title = null
                } else {
                  _tmpLink1Title = _cursor.getString(_cursorIndexOfLink1Title)
                }
                val _tmpLink1Target: String?
                if (_cursor.isNull(_cursorIndexOfLink1Target)) {
                  _tmpLink1Target = null
                } else {
                  _tmpLink1Target = _cursor.getString(_cursorIndexOfLink1Target)
                }
                val _tmpLink1Type: Link.LinkType?
                _tmpLink1Type = __LinkType_stringToEnum(_cursor.getString(_cursorIndexOfLink1Type))
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpType: Notification.Type
                val _tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfType)
                }
                _tmpType = AppDatabaseConverters.toNotificationType(_tmp_2!!)
                val _tmpUnread: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfUnread)
                _tmpUnread = _tmp_3 != 0
                val _tmpUserId: String?
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                  _tmpUserId = null
                } else {
                  _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                }
                _tmpNotification = Notification(_tmpBicycleId,_tmpBody,_tmpChannel,_tmpCreatedOn,_tmpExtendedBody,_tmpId!!,_tmpLink1Title,_tmpLink1Target,_tmpLink1Type,_tmpTitle,_tmpType,_tmpUnread,_tmpUserId!!)
              } else {
                _tmpNotification = null
              }
              val _tmpBicycle: Bicycle?
              if (!_cursor.isNull(_cursorIndexOfBicycleId)) {
                val _key_1: String = _cursor.getString(_cursorIndexOfBicycleId)
                _tmpBicycle = _collectionBicycle.get(_key_1)
              } else {
                _tmpBicycle = null
              }
              _result = NotificationWithBicycle(_tmpNotification!!,_tmpBicycle)
            } else {
              _result = null
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }

      public fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Fills each key of map with the Bicycle whose id equals that key; keys with no row keep null.
   * The map is both input and output, so callers seed its keys with null values first.
   */
  public fun loadBicycles(map: ArrayMap<String, Bicycle?>) {
    val __mapKeySet: Set<String> = map.keys
    // No keys means no query is sent at all.
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are loaded in batches of 999 keys
    if (map.size > 999) {
      // Example: 2,100 keys run as batches of 999, 999 and 102, and each batch is copied back into
      // map with putAll.
      var _tmpInnerMap: ArrayMap<String, Bicycle?> = ArrayMap<String, Bicycle?>(999)
      var _tmpIndex: Int = 0
      var _mapIndex: Int = 0
      val _limit: Int = map.size
      while (_mapIndex < _limit) {
        // Keys are read by position with keyAt. putAll only writes values for keys already in map,
        // so the key order this loop walks stays the same.
        _tmpInnerMap.put(map.keyAt(_mapIndex), null)
        _mapIndex++
        _tmpIndex++
        if (_tmpIndex == 999) {
          loadBicycles(_tmpInnerMap)
          map.putAll(_tmpInnerMap as Map<String, Bicycle?>)
          _tmpInnerMap = ArrayMap<String, Bicycle?>(999)
          _tmpIndex = 0
        }
      }
      // Loads the last partial batch. When the key count is an exact multiple of 999, this is
      // skipped because the counter was just reset to 0.
      if (_tmpIndex > 0) {
        loadBicycles(_tmpInnerMap)
        map.putAll(_tmpInnerMap as Map<String, Bicycle?>)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Selects the 22 Bicycle columns in a fixed order; the indexes 0 to 21 assigned below depend
    // on exactly this order.
    _stringBuilder.append("SELECT `activationCode`,`automaticChargingEnabled`,`category`,`colour`,`driveUnitLockFeatureState`,`frameNumber`,`hasLock`,`id`,`insurerId`,`model`,`moduleId`,`nickname`,`notifyOnBatteryFull`,`notifyOnBatteryLow`,`productionProfileId`,`telemetryOverBleSupported`,`theftProtectionLevel`,`tripCounterResetOn`,`tripCounterResetPoint`,`tripTrackingEnabled`,`type`,`userId` FROM `Bicycle` WHERE `id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    // One bound parameter per key, numbered from 1 in the order of the key set.
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // If the result has no id column, returns without filling anything, so every value stays
      // null.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfActivationCode: Int = 0
      val _cursorIndexOfAutomaticChargingEnabled: Int = 1
      val _cursorIndexOfCategory: Int = 2
      val _cursorIndexOfColour: Int = 3
      val _cursorIndexOfDriveUnitLockFeatureState: Int = 4
      val _cursorIndexOfFrameNumber: Int = 5
      val _cursorIndexOfHasLock: Int = 6
      val _cursorIndexOfId: Int = 7
      val _cursorIndexOfInsurerId: Int = 8
      val _cursorIndexOfModel: Int = 9
      val _cursorIndexOfModuleId: Int = 10
      val _cursorIndexOfNickname: Int = 11
      val _cursorIndexOfNotifyOnBatteryFull: Int = 12
      val _cursorIndexOfNotifyOnBatteryLow: Int = 13
      val _cursorIndexOfProductionProfileId: Int = 14
      val _cursorIndexOfTelemetryOverBleSupported: Int = 15
      val _cursorIndexOfTheftProtectionLevel: Int = 16
      val _cursorIndexOfTripCounterResetOn: Int = 17
      val _cursorIndexOfTripCounterResetPoint: Int = 18
      val _cursorIndexOfTripTrackingEnabled: Int = 19
      val _cursorIndexOfType: Int = 20
      val _cursorIndexOfUserId: Int = 21
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue
        }
        val _tmpKey: String = _cursor.getString(_itemKeyIndex)
        // Skips rows whose id is not a key of map, so only requested entries are written.
        if (!map.containsKey(_tmpKey)) {
          continue
        }
        val _item_1: Bicycle
        val _tmpActivationCode: String?
        if (_cursor.isNull(_cursorIndexOfActivationCode)) {
          _tmpActivationCode = null
        } else {
          _tmpActivationCode = _cursor.getString(_cursorIndexOfActivationCode)
        }
        val _tmpAutomaticChargingEnabled: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfAutomaticChargingEnabled)
        _tmpAutomaticChargingEnabled = _tmp != 0
        val _tmpCategory: String?
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
        }
        val _tmpColour: String?
        if (_cursor.isNull(_cursorIndexOfColour)) {
          _tmpColour = null
        } else {
          _tmpColour = _cursor.getString(_cursorIndexOfColour)
        }
        val _tmpDriveUnitLockFeatureState: Bicycle.DriveUnitLockFeatureState?
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfDriveUnitLockFeatureState)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDriveUnitLockFeatureState)
        }
        // A null drive-unit lock state column throws at the !! before conversion.
        _tmpDriveUnitLockFeatureState = AppDatabaseConverters.toDriveUnitLockFeatureState(_tmp_1!!)
        val _tmpFrameNumber: String?
        if (_cursor.isNull(_cursorIndexOfFrameNumber)) {
          _tmpFrameNumber = null
        } else {
          _tmpFrameNumber = _cursor.getString(_cursorIndexOfFrameNumber)
        }
        val _tmpHasLock: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasLock)
        _tmpHasLock = _tmp_2 != 0
        val _tmpId: String?
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId)
        }
        val _tmpInsurer: Insurer?
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfInsurerId)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfInsurerId)
        }
        // The insurerId text is passed as it is, null included, unlike the converter calls that
        // force their input non-null.
        _tmpInsurer = AppDatabaseConverters.toInsurer(_tmp_3)
        val _tmpModel: String?
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel)
        }
        val _tmpModuleId: String?
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null
        } else {
          _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId)
        }
        val _tmpNickname: String?
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname)
        }
        val _tmpNotifyOnBatteryFull: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyOnBatteryFull)
        _tmpNotifyOnBatteryFull = _tmp_4 != 0
        val _tmpNotifyOnBatteryLow: Boolean
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfNotifyOnBatteryLow)
        _tmpNotifyOnBatteryLow = _tmp_5 != 0
        val _tmpProductionProfileId: String?
        if (_cursor.isNull(_cursorIndexOfProductionProfileId)) {
          _tmpProductionProfileId = null
        } else {
          _tmpProductionProfileId = _cursor.getString(_cursorIndexOfProductionProfileId)
        }
        val _tmpTelemetryOverBleSupported: Boolean
        val _tmp_6: Int
        _tmp_6 = _cursor.getInt(_cursorIndexOfTelemetryOverBleSupported)
        _tmpTelemetryOverBleSupported = _tmp_6 != 0
        val _tmpTheftProtectionLevel: Bicycle.TheftProtectionLevel?
        val _tmp_7: String? = _cursor.getString(_cursorIndexOfTheftProtectionLevel)
        if (_tmp_7 == null) {
          _tmpTheftProtectionLevel = null
        } else {
          _tmpTheftProtectionLevel = when (_tmp_7) {
            "GEOFENCE" -> {
              Bicycle.TheftProtectionLevel.GEOFENCE
            }
            "NONE" -> {
              Bicycle.TheftProtectionLevel.NONE
            }
            "MOTION_SENSOR" -> {
              Bicycle.TheftProtectionLevel.MOTION_SENSOR
            }
            else -> {
              throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp_7)
            }
          }
        }
        val _tmpTripCounterResetOn: Long
        _tmpTripCounterResetOn = _cursor.getLong(_cursorIndexOfTripCounterResetOn)
        val _tmpTripCounterResetPoint: Double
        // tripCounterResetPoint is the only column read as a double.
        _tmpTripCounterResetPoint = _cursor.getDouble(_cursorIndexOfTripCounterResetPoint)
        val _tmpTripTrackingEnabled: Boolean
        val _tmp_8: Int
        _tmp_8 = _cursor.getInt(_cursorIndexOfTripTrackingEnabled)
        _tmpTripTrackingEnabled = _tmp_8 != 0
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        // Nine fields are forced non-null: category, colour, frameNumber, id, model,
        // productionProfileId, theftProtectionLevel, type and userId. A row with any of them null
        // throws here.
        _item_1 = Bicycle(_tmpActivationCode,_tmpAutomaticChargingEnabled,_tmpCategory!!,_tmpColour!!,_tmpDriveUnitLockFeatureState,_tmpFrameNumber!!,_tmpHasLock,_tmpId!!,_tmpInsurer,_tmpModel!!,_tmpModuleId,_tmpNickname,_tmpNotifyOnBatteryFull,_tmpNotifyOnBatteryLow,_tmpProductionProfileId!!,_tmpTelemetryOverBleSupported,_tmpTheftProtectionLevel!!,_tmpTripCounterResetOn,_tmpTripCounterResetPoint,_tmpTripTrackingEnabled,_tmpType!!,_tmpUserId!!)
        // Replaces the null placeholder for this key with the loaded Bicycle.
        map.put(_tmpKey, _item_1)
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Maps each of the four link types to text spelled the same way, and maps null to null; the else
   * branch is reached only by a value outside those four.
   */
  public fun __LinkType_enumToString(_value: Link.LinkType?): String? {
    return when (_value) {
      null -> {
        null
      }
      Link.LinkType.PDF -> {
        "PDF"
      }
      Link.LinkType.WEB -> {
        "WEB"
      }
      Link.LinkType.FAQ -> {
        "FAQ"
      }
      Link.LinkType.TEL -> {
        "TEL"
      }
      else -> {
        throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " +
            _value)
      }
    }
  }

  /**
   * Reverses __LinkType_enumToString: null stays null, matching is case-sensitive, and any other
   * text throws IllegalArgumentException.
   */
  public fun __LinkType_stringToEnum(_value: String?): Link.LinkType? {
    return when (_value) {
      null -> {
        null
      }
      "PDF" -> {
        Link.LinkType.PDF
      }
      "WEB" -> {
        Link.LinkType.WEB
      }
      "FAQ" -> {
        Link.LinkType.FAQ
      }
      "TEL" -> {
        Link.LinkType.TEL
      }
      else -> {
        throw IllegalArgumentException(AppHelpers.concatStrings("Can't convert value to enum, unknown value: ", _value))
      }
    }
  }
}

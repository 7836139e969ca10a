/*
 * Stores and reads NewUnlockMedalEntity rows through Room, implementing the NewUnlockMedalDao
 * contract with single and batch insert, delete and three read queries. Writes go through two
 * adapters built once in the constructor: the insertion adapter binds all eleven entity fields,
 * and the deletion adapter binds only the id. Each write runs inside its own begin/success/end
 * transaction on the shared RoomDatabase. Reads acquire a pooled RoomSQLiteQuery, resolve column
 * indexes by name, map each cursor row field by field, and always close the cursor and release the
 * statement. Every public method first offers the call to PatchProxy and returns the patched
 * result instead when that result reports isSupported.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceuser.db.entity.NewUnlockMedalEntity
import com.netease.xcrash.Util

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class NewUnlockMedalDao_Impl : NewUnlockMedalDao {
  /**
   * Shared by all methods: it owns transactions and cursors, and both adapters are created against
   * it.
   */
  private val db: RoomDatabase

  /**
   * Built once and reused, so the compiled insert statement is cached across insert and insertAll
   * calls.
   */
  private val insertionAdapter: EntityInsertionAdapter<NewUnlockMedalEntity>

  /**
   * Used only by delete; its statement takes a single parameter, bound from the entity's id.
   */
  private val deletionAdapter: EntityDeletionOrUpdateAdapter<NewUnlockMedalEntity>

  public constructor(__db: RoomDatabase) {
    this.db = __db
    // Parameter positions 1 to 11 in bind must match the placeholder order of the text that
    // createQuery returns; reordering either one silently writes fields into the wrong columns.
    this.insertionAdapter = object : EntityInsertionAdapter<NewUnlockMedalEntity>(__db) {
      // Room compiles the returned text once per acquired statement and then calls bind for each
      // entity.
      override fun createQuery(): String {
        return Util.d("")
      }

      public override fun bind(statement: SupportSQLiteStatement, value: NewUnlockMedalEntity) {
        // If the patch handler reports isSupported, nothing is bound and the adapter executes with
        // whatever the statement already holds.
        if (PatchProxy.proxy(arrayOf<Any?>(statement, value), this, NewUnlockMedalDao_Impl.changeQuickRedirect, false, 86640, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, NewUnlockMedalEntity::class.java), Void.TYPE).isSupported)
        return
        // id is bound without a null check, while the six text fields that follow each bind SQL
        // NULL when the property is null.
        statement.bindString(1, value.id)
        if (value.name == null) {
          statement.bindNull(2)
        }
        else {
          statement.bindString(2, value.name!!)
        }
        if (value.icon == null) {
          statement.bindNull(3)
        }
        else {
          statement.bindString(3, value.icon!!)
        }
        if (value.blessingDesc == null) {
          statement.bindNull(4)
        }
        else {
          statement.bindString(4, value.blessingDesc!!)
        }
        if (value.extraDesc == null) {
          statement.bindNull(5)
        }
        else {
          statement.bindString(5, value.extraDesc!!)
        }
        if (value.squareId == null) {
          statement.bindNull(6)
        }
        else {
          statement.bindString(6, value.squareId!!)
        }
        if (value.medalSubType == null) {
          statement.bindNull(7)
        }
        else {
          statement.bindString(7, value.medalSubType!!)
        }
        // The Int fields are widened to Long because SQLite statements bind integers only as
        // 64-bit; for example, weight 3 becomes bindLong(8, 3L). achievementTime is already a Long
        // and is bound directly.
        statement.bindLong(8, value.weight.toLong())
        statement.bindLong(9, value.seriesWeight.toLong())
        statement.bindLong(10, value.achievementTime)
        statement.bindLong(11, value.exposureTime.toLong())
      }
    }
    this.deletionAdapter = object : EntityDeletionOrUpdateAdapter<NewUnlockMedalEntity>(__db) {
      override fun createQuery(): String {
        return Util.d("")
      }

      public override fun bind(statement: SupportSQLiteStatement, value: NewUnlockMedalEntity) {
        if (PatchProxy.proxy(arrayOf<Any?>(statement, value), this, NewUnlockMedalDao_Impl.changeQuickRedirect, false, 86642, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, NewUnlockMedalEntity::class.java), Void.TYPE).isSupported)
        return
        // Only the id is bound, so any other field values on the passed entity have no effect on
        // which row handle() acts on.
        statement.bindString(1, value.id)
      }
    }
  }

  public override fun insert(entity: NewUnlockMedalEntity): Long {
    // When a patch handles the call, its result is cast to Long and returned, and no database work
    // happens.
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86633, arrayOf<Class<*>>(NewUnlockMedalEntity::class.java), java.lang.Long.TYPE)
    if (_proxyResult.isSupported) return _proxyResult.result as Long
    // Room's guard against running this blocking call on a thread that holds a suspending
    // (coroutine) transaction.
    db.assertNotSuspendingTransaction()
    // Without setTransactionSuccessful the finally block's endTransaction rolls back, so an
    // exception from the adapter leaves the table unchanged.
    db.beginTransaction()
    try {
      // Returns the row id SQLite reports for the executed insert.
      val _result: Long = this@NewUnlockMedalDao_Impl.insertionAdapter.insertAndReturnId(entity)
      db.setTransactionSuccessful()
      return _result
    }
    finally {
      db.endTransaction()
    }
  }

  /**
   * All entities go in under one transaction, so a failure on any element rolls back the whole
   * batch; an empty list commits an empty transaction.
   */
  public override fun insertAll(entity: List<NewUnlockMedalEntity>) {
    if (PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86634, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) return
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      // The adapter reuses one compiled statement, rebinding it for each list element in order.
      this@NewUnlockMedalDao_Impl.insertionAdapter.insert(entity)
      db.setTransactionSuccessful()
    }
    finally {
      db.endTransaction()
    }
  }

  public override fun delete(entity: NewUnlockMedalEntity): Int {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86635, arrayOf<Class<*>>(NewUnlockMedalEntity::class.java), Integer.TYPE)
    if (_proxyResult.isSupported) return _proxyResult.result as Int
    // Accumulates the affected-row count from handle(); it stays 0 when no row matched or the
    // transaction failed before the addition.
    var _total: Int = 0
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
      // handle() binds the entity and returns the number of rows the statement changed.
      val _tmp: Int = this@NewUnlockMedalDao_Impl.deletionAdapter.handle(entity)
      _total +=_tmp
      db.setTransactionSuccessful()
    }
    finally {
      db.endTransaction()
    }
    return _total
  }

  public override fun query(id: String?): NewUnlockMedalEntity? {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 86636, arrayOf<Class<*>>(String::class.java), NewUnlockMedalEntity::class.java)
    if (_proxyResult.isSupported) return _proxyResult.result as NewUnlockMedalEntity?
    var _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
    var _argIndex: Int = 1
    // A null id is bound as SQL NULL instead of being rejected.
    if (id == null) {
      _statement.bindNull(_argIndex)
    }
    else {
      _statement.bindString(_argIndex, id)
    }
    db.assertNotSuspendingTransaction()
    // Runs the query without copying the cursor and without a cancellation signal, so the cursor
    // must be closed here.
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      // Indexes are resolved by column name once, before any row is read; a missing column throws
      // before any mapping starts.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfBlessingDesc: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtraDesc: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMedalSubType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfWeight: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSeriesWeight: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAchievementTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExposureTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      var _result: NewUnlockMedalEntity?
      if(_cursor.moveToFirst()) {
        // The id is read with getString and no null check; the remaining text columns go through
        // isNull first, so NULL maps back to a null property.
        _result = NewUnlockMedalEntity()
        _result.id = _cursor.getString(_cursorIndexOfId)
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null
        }
        else {
          _result.name = _cursor.getString(_cursorIndexOfName)
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.icon = null
        }
        else {
          _result.icon = _cursor.getString(_cursorIndexOfIcon)
        }
        if (_cursor.isNull(_cursorIndexOfBlessingDesc)) {
          _result.blessingDesc = null
        }
        else {
          _result.blessingDesc = _cursor.getString(_cursorIndexOfBlessingDesc)
        }
        if (_cursor.isNull(_cursorIndexOfExtraDesc)) {
          _result.extraDesc = null
        }
        else {
          _result.extraDesc = _cursor.getString(_cursorIndexOfExtraDesc)
        }
        if (_cursor.isNull(_cursorIndexOfSquareId)) {
          _result.squareId = null
        }
        else {
          _result.squareId = _cursor.getString(_cursorIndexOfSquareId)
        }
        if (_cursor.isNull(_cursorIndexOfMedalSubType)) {
          _result.medalSubType = null
        }
        else {
          _result.medalSubType = _cursor.getString(_cursorIndexOfMedalSubType)
        }
        // Integer columns are read without a null check, so a NULL stored there reads back as 0.
        _result.weight = _cursor.getInt(_cursorIndexOfWeight)
        _result.seriesWeight = _cursor.getInt(_cursorIndexOfSeriesWeight)
        _result.achievementTime = _cursor.getLong(_cursorIndexOfAchievementTime)
        _result.exposureTime = _cursor.getInt(_cursorIndexOfExposureTime)
      }
      else {
        // An empty result yields null rather than an exception.
        _result = null
      }
      return _result
    }
    finally {
      // The cursor is closed before the statement is released back to Room's pool; after release
      // the statement must not be used again.
      _cursor.close()
      _statement.release()
    }
  }

  public override fun queryAll(): List<NewUnlockMedalEntity> {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 86638, emptyArray<Class<*>>(), List::class.java)
    if (_proxyResult.isSupported) return _proxyResult.result as List<NewUnlockMedalEntity>
    // A parameter count of 0 because this query binds nothing.
    var _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 0)
    db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfBlessingDesc: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtraDesc: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMedalSubType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfWeight: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSeriesWeight: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAchievementTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExposureTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Presized to the cursor's row count; with no rows the method returns an empty list, never
      // null.
      val _result: MutableList<NewUnlockMedalEntity> = ArrayList<NewUnlockMedalEntity>(_cursor.getCount())
      // moveToNext starts from before the first row, so every row is visited exactly once, in
      // cursor order.
      while(_cursor.moveToNext()) {
        val _item: NewUnlockMedalEntity
        _item = NewUnlockMedalEntity()
        _item.id = _cursor.getString(_cursorIndexOfId)
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null
        }
        else {
          _item.name = _cursor.getString(_cursorIndexOfName)
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null
        }
        else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon)
        }
        if (_cursor.isNull(_cursorIndexOfBlessingDesc)) {
          _item.blessingDesc = null
        }
        else {
          _item.blessingDesc = _cursor.getString(_cursorIndexOfBlessingDesc)
        }
        if (_cursor.isNull(_cursorIndexOfExtraDesc)) {
          _item.extraDesc = null
        }
        else {
          _item.extraDesc = _cursor.getString(_cursorIndexOfExtraDesc)
        }
        if (_cursor.isNull(_cursorIndexOfSquareId)) {
          _item.squareId = null
        }
        else {
          _item.squareId = _cursor.getString(_cursorIndexOfSquareId)
        }
        if (_cursor.isNull(_cursorIndexOfMedalSubType)) {
          _item.medalSubType = null
        }
        else {
          _item.medalSubType = _cursor.getString(_cursorIndexOfMedalSubType)
        }
        _item.weight = _cursor.getInt(_cursorIndexOfWeight)
        _item.seriesWeight = _cursor.getInt(_cursorIndexOfSeriesWeight)
        _item.achievementTime = _cursor.getLong(_cursorIndexOfAchievementTime)
        _item.exposureTime = _cursor.getInt(_cursorIndexOfExposureTime)
        _result.add(_item)
      }
      return _result
    }
    finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun querySquareId(squareId: String?): List<NewUnlockMedalEntity> {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 86637, arrayOf<Class<*>>(String::class.java), List::class.java)
    if (_proxyResult.isSupported) return _proxyResult.result as List<NewUnlockMedalEntity>
    // One parameter, filled from squareId below; the mapping loop that follows repeats the one in
    // queryAll.
    var _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
    var _argIndex: Int = 1
    // A null squareId is bound as SQL NULL instead of being skipped.
    if (squareId == null) {
      _statement.bindNull(_argIndex)
    }
    else {
      _statement.bindString(_argIndex, squareId)
    }
    db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfBlessingDesc: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtraDesc: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMedalSubType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfWeight: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSeriesWeight: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAchievementTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExposureTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: MutableList<NewUnlockMedalEntity> = ArrayList<NewUnlockMedalEntity>(_cursor.getCount())
      while(_cursor.moveToNext()) {
        val _item: NewUnlockMedalEntity
        _item = NewUnlockMedalEntity()
        _item.id = _cursor.getString(_cursorIndexOfId)
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null
        }
        else {
          _item.name = _cursor.getString(_cursorIndexOfName)
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null
        }
        else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon)
        }
        if (_cursor.isNull(_cursorIndexOfBlessingDesc)) {
          _item.blessingDesc = null
        }
        else {
          _item.blessingDesc = _cursor.getString(_cursorIndexOfBlessingDesc)
        }
        if (_cursor.isNull(_cursorIndexOfExtraDesc)) {
          _item.extraDesc = null
        }
        else {
          _item.extraDesc = _cursor.getString(_cursorIndexOfExtraDesc)
        }
        if (_cursor.isNull(_cursorIndexOfSquareId)) {
          _item.squareId = null
        }
        else {
          _item.squareId = _cursor.getString(_cursorIndexOfSquareId)
        }
        if (_cursor.isNull(_cursorIndexOfMedalSubType)) {
          _item.medalSubType = null
        }
        else {
          _item.medalSubType = _cursor.getString(_cursorIndexOfMedalSubType)
        }
        _item.weight = _cursor.getInt(_cursorIndexOfWeight)
        _item.seriesWeight = _cursor.getInt(_cursorIndexOfSeriesWeight)
        _item.achievementTime = _cursor.getLong(_cursorIndexOfAchievementTime)
        _item.exposureTime = _cursor.getInt(_cursorIndexOfExposureTime)
        _result.add(_item)
      }
      return _result
    }
    finally {
      _cursor.close()
      _statement.release()
    }
  }

  public companion object {
    /**
     * Read by every method in this file as the handler argument to PatchProxy.proxy; exposed as a
     * JVM static field.
     */
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns an empty list when no patch handles the call, meaning this DAO declares no type
     * converters that Room must supply.
     */
    @JvmStatic
    public final fun getRequiredConverters(): List<Class<*>> {
      val _proxyResult: PatchProxyResult = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 86644, emptyArray<Class<*>>(), List::class.java)
      if (_proxyResult.isSupported) return _proxyResult.result as List<Class<*>>
      return emptyList()
    }
  }
}

/*
 * Persists and reads per-group top-exposure records in a Room database, each holding a group id,
 * an exposure feed id and a top time. The constructor builds three writers once and reuses them:
 * an insertion adapter for whole entities, and two shared statements for the delete and the
 * update. The SQL text for those writers and for the lookup query comes from Util.d. Each method
 * first offers its call to the Robust PatchProxy and returns the patched result when one is
 * supported. Otherwise the writes bind their arguments and run inside a database transaction,
 * while the lookup reads through a cursor without one.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicefeed.feed.db.entity.GroupTopExpEntity
import com.netease.xcrash.Util

class GroupTopExpDao_Impl(private val __db: RoomDatabase) : GroupTopExpDao {
  /**
   * Writes one GroupTopExpEntity by binding groupId, expFeedId and topTime to parameters 1, 2 and
   * 3 of its insert SQL; only insertGroupTopExp uses it.
   */
  private val __insertionAdapterOfGroupTopExpEntity: EntityInsertionAdapter<GroupTopExpEntity>

  /**
   * Shared statement reused across deleteTopExpInfoByGroupId calls; each acquire must be paired
   * with a release so the next call can reuse the cached statement.
   */
  private val __preparedStmtOfDeleteTopExpInfoByGroupId: SharedSQLiteStatement

  private val __preparedStmtOfUpdateExpInfo: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfGroupTopExpEntity = object : EntityInsertionAdapter<GroupTopExpEntity>(__db) {
      override fun createQuery(): String
          = Util.d("")

      override fun bind(statement: SupportSQLiteStatement, value: GroupTopExpEntity) {
        // When a patch reports support, nothing below runs and the binding is left to the patched
        // code.
        if (PatchProxy.proxy(arrayOf<Any>(statement, value), this, changeQuickRedirect, false, 86554, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, GroupTopExpEntity::class.java), Void.TYPE).isSupported) {
          return
        }
        // groupId is bound without a null check, while expFeedId may be stored as SQL NULL.
        val _tmp: String = value.groupId
        statement.bindString(1, _tmp)
        val _tmpExpFeedId: String? = value.expFeedId
        if (_tmpExpFeedId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpExpFeedId)
        }
        statement.bindLong(3, value.topTime)
      }
    }
    this.__preparedStmtOfDeleteTopExpInfoByGroupId = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String
          = Util.d("")
    }
    this.__preparedStmtOfUpdateExpInfo = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String
          = Util.d("")
    }
  }

  override fun insertGroupTopExp(groupTopExpEntity: GroupTopExpEntity) {
    // Robust hot-patch dispatch: a patched implementation replaces the body below
    if (PatchProxy.proxy(arrayOf<Any>(groupTopExpEntity), this, changeQuickRedirect, false, 86549, arrayOf<Class<*>>(GroupTopExpEntity::class.java), Void.TYPE).isSupported) {
      return
    }
    // Room's guard against running this blocking call while a coroutine-based transaction is open.
    __db.assertNotSuspendingTransaction()
    // setTransactionSuccessful is reached only if insert does not throw, so a failed insert is
    // rolled back when endTransaction runs in finally.
    __db.beginTransaction()
    try {
      __insertionAdapterOfGroupTopExpEntity.insert(groupTopExpEntity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun deleteTopExpInfoByGroupId(groupId: String?, expFeedId: String?): Int {
    // A supported patch result is returned as the deleted-row count, without touching the
    // database.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(groupId, expFeedId), this, changeQuickRedirect, false, 86550, arrayOf<Class<*>>(String::class.java, String::class.java), Integer.TYPE)
    if (result.isSupported) {
      return result.result as Int
    }
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteTopExpInfoByGroupId.acquire()
    // Slots are 1-based: groupId goes to slot 1 and expFeedId to slot 2, and a null argument is
    // bound as SQL NULL rather than skipped.
    var _argIndex = 1
    if (groupId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, groupId)
    }
    _argIndex = 2
    if (expFeedId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, expFeedId)
    }
    try {
      __db.beginTransaction()
      try {
        // executeUpdateDelete returns the number of rows changed, which becomes the method's
        // result; it is 0 when nothing matches.
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    } finally {
      // Runs after the transaction ends, whether or not the delete threw, so the shared statement
      // is handed back for reuse.
      __preparedStmtOfDeleteTopExpInfoByGroupId.release(_stmt)
    }
  }

  override fun queryTopExpInfoByGroupId(groupId: String?): GroupTopExpEntity? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(groupId), this, changeQuickRedirect, false, 86552, arrayOf<Class<*>>(String::class.java), GroupTopExpEntity::class.java)
    if (result.isSupported) {
      return result.result as GroupTopExpEntity?
    }
    val _sql: String = Util.d("")
    // The 1 declares one bind argument, which is filled with groupId or NULL just below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    if (groupId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, groupId)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indices are resolved by name once before any row is read, and a missing column
      // throws IllegalArgumentException.
      val _cursorIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExpFeedId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTopTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: GroupTopExpEntity?
      if (_cursor.moveToFirst()) {
        _result = GroupTopExpEntity()
        val _tmpGroupId: String
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId)
        _result.groupId = _tmpGroupId
        val _tmpExpFeedId: String?
        if (_cursor.isNull(_cursorIndexOfExpFeedId)) {
          _tmpExpFeedId = null
        } else {
          _tmpExpFeedId = _cursor.getString(_cursorIndexOfExpFeedId)
        }
        _result.expFeedId = _tmpExpFeedId
        val _tmpTopTime: Long
        _tmpTopTime = _cursor.getLong(_cursorIndexOfTopTime)
        _result.topTime = _tmpTopTime
      } else {
        _result = null
      }
      return _result
    } finally {
      // The cursor is closed and the pooled RoomSQLiteQuery is released even if reading a column
      // throws.
      _cursor.close()
      _statement.release()
    }
  }

  override fun updateExpInfo(
    groupId: String?,
    expFeedId: String?,
    topTime: Long
  ) {
    if (PatchProxy.proxy(arrayOf<Any?>(groupId, expFeedId, topTime), this, changeQuickRedirect, false, 86551, arrayOf<Class<*>>(String::class.java, String::class.java, java.lang.Long.TYPE), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateExpInfo.acquire()
    var _argIndex = 1
    // The binding order differs from the delete: expFeedId is slot 1, topTime is slot 2 and
    // groupId is slot 3. These indices must match the placeholder order in the update SQL.
    if (expFeedId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, expFeedId)
    }
    _argIndex = 2
    _stmt.bindLong(_argIndex, topTime)
    _argIndex = 3
    if (groupId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, groupId)
    }
    try {
      __db.beginTransaction()
      try {
        // The changed-row count is discarded, so an update that matches no row completes silently.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateExpInfo.release(_stmt)
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86556, arrayOf<Class<*>>(), List::class.java)
      if (result.isSupported) {
        return result.result as List<Class<*>>
      }
      return emptyList()
    }
  }
}

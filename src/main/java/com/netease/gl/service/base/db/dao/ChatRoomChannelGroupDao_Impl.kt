/*
 * Stores and reads ChannelGroupEntity rows through Room for ChatRoomChannelGroupDao, addressed by
 * a server id. Inserts use an insertion adapter that binds the server id, the channel group list
 * converted to text and the nullable local extension. updateLocalExt and delete reuse two
 * SharedSQLiteStatement objects built once in init; each call acquires its statement, binds it,
 * runs it inside a transaction and releases it. queryChannelGroup loads at most one row and fills
 * localExtension after construction, because the constructor takes only the first two columns.
 * Each public method first defers to a Robust patch through PatchProxy and skips the database work
 * when a patch takes the call.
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
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroupEntity
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
public class ChatRoomChannelGroupDao_Impl(
  private val __db: RoomDatabase
) : ChatRoomChannelGroupDao {
  private val __insertionAdapterOfChannelGroupEntity: EntityInsertionAdapter<ChannelGroupEntity>

  /**
   * Serialises the channel group list into slot 2 on insert and parses it back in
   * queryChannelGroup.
   */
  private val __channelGroupListTypeConverters: ChannelGroupEntity.ChannelGroupListTypeConverters =
      ChannelGroupEntity.ChannelGroupListTypeConverters()

  /**
   * Compiled lazily and shared across calls; every acquire must be paired with a release, which
   * the finally blocks ensure.
   */
  private val __preparedStmtOfUpdateLocalExt: SharedSQLiteStatement

  private val __preparedStmtOfDelete: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfChannelGroupEntity = object :
        EntityInsertionAdapter<ChannelGroupEntity>(__db) {
      public override fun createQuery(): String =
          Util.d("")

      public override fun bind(statement: SupportSQLiteStatement, value: ChannelGroupEntity) {
        if (PatchProxy.proxy(arrayOf<Any?>(statement, value), this, changeQuickRedirect, false, 86148, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, ChannelGroupEntity::class.java), Void.TYPE).isSupported) {
          return
        }
        // serverId is non-null and bound directly to slot 1, while the converted list and
        // localExtension bind SQL NULL when null.
        val _tmp: String = value.serverId
        statement.bindString(1, _tmp)
        val _tmp_1: String? =
          __channelGroupListTypeConverters.listToString(value.channelGroup)
        if (_tmp_1 == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmp_1)
        }
        // localExtension is stored as plain text with no converter involved.
        val _tmp_2: String? = value.localExtension
        if (_tmp_2 == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp_2)
        }
      }
    }
    this.__preparedStmtOfUpdateLocalExt = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          Util.d("")
    }
    this.__preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          Util.d("")
    }
  }

  public override fun insertChannelGroup(channelGroups: ChannelGroupEntity) {
    if (PatchProxy.proxy(arrayOf<Any?>(channelGroups), this, changeQuickRedirect, false, 86143, arrayOf<Class<*>>(ChannelGroupEntity::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Runs inside its own transaction, so a failed insert is rolled back when endTransaction
      // runs without setTransactionSuccessful.
      __insertionAdapterOfChannelGroupEntity.insert(channelGroups)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun updateLocalExt(serverId: String?, localExt: String?) {
    if (PatchProxy.proxy(arrayOf<Any?>(serverId, localExt), this, changeQuickRedirect, false, 86144, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateLocalExt.acquire()
    var _argIndex: Int = 1
    // Binding order is the reverse of the parameter order: with serverId "a" and localExt "x",
    // slot 1 gets "x" and slot 2 gets "a". This order must match the placeholders in the update
    // SQL.
    if (localExt == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, localExt)
    }
    _argIndex = 2
    if (serverId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, serverId)
    }
    // Binding happens before the try, so the outer finally releases the statement whether the
    // update succeeds or the transaction fails.
    try {
      __db.beginTransaction()
      try {
        // The count of affected rows is discarded, so updating a serverId that has no row
        // completes silently.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateLocalExt.release(_stmt)
    }
  }

  public override fun delete(serverId: String?) {
    if (PatchProxy.proxy(arrayOf<Any?>(serverId), this, changeQuickRedirect, false, 86145, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
    // A null serverId binds SQL NULL to the only placeholder rather than leaving it unset.
    if (serverId == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, serverId)
    }
    try {
      __db.beginTransaction()
      try {
        // As in updateLocalExt, the row count is ignored, and deleting a missing id is not
        // reported.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt)
    }
  }

  public override fun queryChannelGroup(serverId: String?): ChannelGroupEntity? {
    val locInterceptor: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(serverId), this, changeQuickRedirect, false, 86146, arrayOf<Class<*>>(String::class.java), ChannelGroupEntity::class.java)
    if (locInterceptor.isSupported) {
      return locInterceptor.result as ChannelGroupEntity?
    }
    val _sql: String = Util.d("")
    // One bind argument, filled below, with SQL NULL when serverId is null.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (serverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, serverId)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indices are resolved once; a missing column name throws before any row is read.
      val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfChannelGroup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLocalExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: ChannelGroupEntity?
      if (_cursor.moveToFirst()) {
        val _tmpServerId: String?
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
        val _tmpChannelGroup: List<ChannelGroup>?
        val _tmp: String?
        _tmp = if (_cursor.isNull(_cursorIndexOfChannelGroup)) {
          null
        } else {
          _cursor.getString(_cursorIndexOfChannelGroup)
        }
        _tmpChannelGroup = __channelGroupListTypeConverters.stringToList(_tmp)
        // localExtension is not a constructor parameter, so it is assigned afterwards, and a NULL
        // column is mapped explicitly to null.
        _result = ChannelGroupEntity(_tmpServerId,_tmpChannelGroup)
        if (_cursor.isNull(_cursorIndexOfLocalExtension)) {
          _result.localExtension = null
        } else {
          _result.localExtension = _cursor.getString(_cursorIndexOfLocalExtension)
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      // Closing the cursor before releasing the query frees the result set before the statement
      // goes back to the pool.
      _statement.release()
    }
  }

  public companion object {
    // Hotfix redirect slot filled in by Robust patches.
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Reports no converters that must be provided to the database unless a Robust patch returns
     * its own list.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> =
        run { val locInterceptor: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86150, arrayOf<Class<*>>(), List::class.java)
              if (locInterceptor.isSupported) {
                locInterceptor.result as List<Class<*>>
              } else {
                emptyList<Class<*>>()
              } }
  }
}

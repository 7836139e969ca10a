/*
 * Persists and reads ChannelEntity rows through Room for the ChatRoomChannelDao interface. Writes
 * go through one insertion adapter whose bind step flattens each entity into three parameters,
 * turning the channel and the manager list into strings with the two converter fields. Reads run a
 * pooled query and rebuild entities from three named columns, using the same converters in
 * reverse. Every public method first asks PatchProxy whether a Robust patch takes the call, and if
 * so it returns without touching the database. Because bind and both queries share the converter
 * instances, changing either string format affects stored and loaded data alike.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
public class ChatRoomChannelDao_Impl(
  private val __db: RoomDatabase
) : ChatRoomChannelDao {
  /**
   * Assigned once in init and reused by both insertChannel overloads; the SQL comes from
   * createQuery and the parameter values from bind.
   */
  private val __insertionAdapterOfChannelEntity: EntityInsertionAdapter<ChannelEntity>

  /**
   * Turns a Channel into the text stored in slot 2 and back again in both query methods, so its
   * two directions must stay symmetric.
   */
  private val __channelConverters: ChannelEntity.ChannelConverters = ChannelEntity.ChannelConverters()

  /**
   * Serialises the manager list into slot 3 on insert and parses it back on read.
   */
  private val __memberListTypeConverters: ChannelEntity.MemberListTypeConverters =
      ChannelEntity.MemberListTypeConverters()

  init {
    this.__insertionAdapterOfChannelEntity = object : EntityInsertionAdapter<ChannelEntity>(__db) {
      public override fun createQuery(): String =
          Util.d("")

      public override fun bind(statement: SupportSQLiteStatement, value: ChannelEntity) {
        // A patch that claims the call replaces this whole binding step, so none of the three
        // slots below are set by this code.
        if (PatchProxy.proxy(arrayOf<Any?>(statement, value), this, changeQuickRedirect, false, 86140, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, ChannelEntity::class.java), Void.TYPE).isSupported) {
          return
        }
        // Slot 1 takes channelId as-is with no NULL branch, while slots 2 and 3 bind SQL NULL
        // whenever their converter returns null.
        val _tmp: String = value.channelId
        statement.bindString(1, _tmp)
        val _tmp_1: String? = __channelConverters.entityToString(value.channel)
        if (_tmp_1 == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmp_1)
        }
        val _tmp_2: String? = __memberListTypeConverters.listToString(value.managerList)
        if (_tmp_2 == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmp_2)
        }
      }
    }
  }

  public override fun insertChannel(channelEntity: ChannelEntity) {
    if (PatchProxy.proxy(arrayOf<Any?>(channelEntity), this, changeQuickRedirect, false, 86136, arrayOf<Class<*>>(ChannelEntity::class.java), Void.TYPE).isSupported) {
      return
    }
    // Room's guard against a blocking call running on a thread that holds a suspending
    // transaction.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // endTransaction commits only if setTransactionSuccessful was reached, so an exception
      // thrown from insert rolls the insert back.
      __insertionAdapterOfChannelEntity.insert(channelEntity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insertChannel(channelEntity: List<ChannelEntity>) {
    if (PatchProxy.proxy(arrayOf<Any?>(channelEntity), this, changeQuickRedirect, false, 86135, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The adapter inserts each element in turn inside this one transaction, so a failure on any
      // element leaves none of the list committed; an empty list commits nothing.
      __insertionAdapterOfChannelEntity.insert(channelEntity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun queryAllChannel(): List<ChannelEntity> {
    val locInterceptor: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86138, arrayOf<Class<*>>(), List::class.java)
    if (locInterceptor.isSupported) {
      // Unchecked cast of the patched result, covered by the Suppress annotation on the class.
      return locInterceptor.result as List<ChannelEntity>
    }
    val _sql: String = Util.d("")
    // Takes zero bind arguments; the pooled query is returned to RoomSQLiteQuery's pool by release
    // in the finally block.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    // The cursor is closed in finally even if a converter throws partway through the loop.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Indices are looked up once before the loop; getColumnIndexOrThrow throws if a column is
      // missing, so the names must match the table schema.
      val _cursorIndexOfChannelId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfChannel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfManagerList: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Presized from the row count; an empty table gives an empty list, never null.
      val _result: MutableList<ChannelEntity> = ArrayList(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: ChannelEntity
        val _tmpChannelId: String?
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId)
        val _tmpChannel: Channel?
        val _tmp: String?
        _tmp = if (_cursor.isNull(_cursorIndexOfChannel)) {
          null
        } else {
          _cursor.getString(_cursorIndexOfChannel)
        }
        // A NULL column reaches the converter as null, and the result is whatever stringToEntity
        // returns for null.
        _tmpChannel = __channelConverters.stringToEntity(_tmp)
        val _tmpManagerList: List<ChatroomMember>?
        val _tmp_1: String?
        _tmp_1 = if (_cursor.isNull(_cursorIndexOfManagerList)) {
          null
        } else {
          _cursor.getString(_cursorIndexOfManagerList)
        }
        _tmpManagerList = __memberListTypeConverters.stringToList(_tmp_1)
        _item = ChannelEntity(_tmpChannelId,_tmpChannel,_tmpManagerList)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun queryChannel(channelId: String?): ChannelEntity? {
    val locInterceptor: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(channelId), this, changeQuickRedirect, false, 86137, arrayOf<Class<*>>(String::class.java), ChannelEntity::class.java)
    if (locInterceptor.isSupported) {
      return locInterceptor.result as ChannelEntity?
    }
    val _sql: String = Util.d("")
    // A null channelId is bound as SQL NULL rather than skipped, keeping the statement's single
    // argument filled.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (channelId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, channelId)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfChannelId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfChannel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfManagerList: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: ChannelEntity?
      if (_cursor.moveToFirst()) {
        val _tmpChannelId: String?
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId)
        val _tmpChannel: Channel?
        val _tmp: String?
        _tmp = if (_cursor.isNull(_cursorIndexOfChannel)) {
          null
        } else {
          _cursor.getString(_cursorIndexOfChannel)
        }
        _tmpChannel = __channelConverters.stringToEntity(_tmp)
        val _tmpManagerList: List<ChatroomMember>?
        val _tmp_1: String?
        _tmp_1 = if (_cursor.isNull(_cursorIndexOfManagerList)) {
          null
        } else {
          _cursor.getString(_cursorIndexOfManagerList)
        }
        _tmpManagerList = __memberListTypeConverters.stringToList(_tmp_1)
        _result = ChannelEntity(_tmpChannelId,_tmpChannel,_tmpManagerList)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public companion object {
    // Hotfix redirect slot filled in by Robust patches.
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns an empty list unless a patch supplies one, so Room is told there are no converters
     * that must be provided to the database.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> =
        run { val locInterceptor: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86142, arrayOf<Class<*>>(), List::class.java)
              if (locInterceptor.isSupported) {
                locInterceptor.result as List<Class<*>>
              } else {
                emptyList<Class<*>>()
              } }
  }
}

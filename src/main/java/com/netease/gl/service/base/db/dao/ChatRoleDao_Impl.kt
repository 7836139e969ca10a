/*
 * Implements ChatRoleDao on a Room database: it inserts one or many ChatRoleEntity rows, reads one
 * row by game, server and role, and updates nick and avatar for such a row. Inserts go through one
 * EntityInsertionAdapter whose bind maps 14 entity fields to positional parameters. The update
 * reuses one SharedSQLiteStatement, and the lookup takes a pooled RoomSQLiteQuery on each call.
 * Writes run in a transaction that commits only if the statement finishes without throwing. Every
 * method first offers the call to PatchProxy through changeQuickRedirect and returns at once when
 * a patch handles it.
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
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.xcrash.Util

public class ChatRoleDao_Impl(
  __db: RoomDatabase
) : ChatRoleDao {
  /**
   * The database that owns every statement and transaction here; it is set once in init and shared
   * by all methods.
   */
  private val __db: RoomDatabase

  /**
   * Reused for both insert overloads. Room acquires its compiled statement, calls bind for each
   * entity and then executes the insert.
   */
  private val __insertionAdapterOfChatRoleEntity: EntityInsertionAdapter<ChatRoleEntity>

  /**
   * Holds one compiled update statement for reuse. It must be acquired before binding and released
   * afterwards, or later calls compile a fresh copy.
   */
  private val __preparedStmtOfUpdateNameAndAvatar: SharedSQLiteStatement

  /**
   * Both helpers are built here, before any DAO method can run, so they can capture __db.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfChatRoleEntity = object : EntityInsertionAdapter<ChatRoleEntity>(__db) {
      // The insert text comes from Util.d. Since bind fills positions 1 through 14, that text must
      // declare its parameters in the same order.
      override fun createQuery(): String = Util.d("")

      override fun bind(statement: SupportSQLiteStatement, entity: ChatRoleEntity) {
        // When a patch takes over binding, nothing is bound here, and the patched code owns every
        // parameter.
        if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86132, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, ChatRoleEntity::class.java), Void.TYPE).isSupported) {
          return
        }
        // App key, server, role, the active flag and update time are bound without a null check.
        // Each nullable field switches to bindNull so the column gets SQL NULL and not a string.
        statement.bindString(1, entity.getAppKey())
        statement.bindString(2, entity.getServer())
        if (entity.getServerName() == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.getServerName()!!)
        }
        statement.bindString(4, entity.getRole())
        if (entity.getNick() == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.getNick()!!)
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.getAvatar()!!)
        }
        if (entity.getLevel() == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.getLevel()!!)
        }
        if (entity.getRoleLevelStr() == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.getRoleLevelStr()!!)
        }
        if (entity.getRoleOccup() == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.getRoleOccup()!!)
        }
        // The Int flag is widened to Long because SupportSQLiteStatement binds integers only as
        // Long.
        statement.bindLong(10, entity.getFlagGameActive().toLong())
        if (entity.getPlaymateType() == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.getPlaymateType()!!)
        }
        if (entity.getRecommendTxt() == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, entity.getRecommendTxt()!!)
        }
        statement.bindLong(13, entity.getUpdateTime())
        if (entity.getDts() == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, entity.getDts()!!)
        }
      }
    }
    this.__preparedStmtOfUpdateNameAndAvatar = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = Util.d("")
        return _query
      }
    }
  }

  public override fun insert(entity: ChatRoleEntity): Unit {
    if (PatchProxy.proxy(arrayOf<Any?>(entity), this, changeQuickRedirect, false, 86128, arrayOf<Class<*>>(ChatRoleEntity::class.java), Void.TYPE).isSupported) {
      return
    }
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the write back.
      __insertionAdapterOfChatRoleEntity.insert(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insert(entities: List<ChatRoleEntity>): Unit {
    if (PatchProxy.proxy(arrayOf<Any?>(entities), this, changeQuickRedirect, false, 86127, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // All entities share one transaction, so one failing row rolls back the whole list. An empty
      // list commits an empty transaction.
      __insertionAdapterOfChatRoleEntity.insert(entities)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun queryChatRole(
    game: String?,
    server: String?,
    role: String?
  ): ChatRoleEntity? {
    // Unlike the Unit methods, this one returns the patch's result, cast to ChatRoleEntity?, when
    // a patch handles the call.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(game, server, role), this, changeQuickRedirect, false, 86130, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), ChatRoleEntity::class.java)
    if (result.isSupported) {
      return result.result as ChatRoleEntity?
    }
    // Takes a pooled query sized for 3 arguments. It must be released in the finally below so the
    // pool can hand it out again.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 3)
    // Positions 1 to 3 take game, server and role in that order. A null argument is bound as SQL
    // NULL.
    var _argIndex: Int = 1
    if (game == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, game)
    }
    _argIndex = 2
    if (server == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, server)
    }
    _argIndex = 3
    if (role == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, role)
    }
    __db.assertNotSuspendingTransaction()
    // Runs the query without copying the cursor and without a cancellation signal. The cursor
    // stays open until the finally block.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // All 14 column indexes are resolved before any row is read. If a named column is missing
      // from the result, getColumnIndexOrThrow throws and nothing is returned.
      val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfRole: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFlagGameActive: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfPlaymateType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfRecommendTxt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfDts: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: ChatRoleEntity?
      if (_cursor.moveToFirst()) {
        _result = ChatRoleEntity()
        val _tmpAppKey: String?
        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey)
        _result.setAppKey(_tmpAppKey)
        val _tmpServer: String?
        _tmpServer = _cursor.getString(_cursorIndexOfServer)
        _result.setServer(_tmpServer)
        val _tmpServerName: String?
        if (_cursor.isNull(_cursorIndexOfServerName)) {
          _tmpServerName = null
        } else {
          _tmpServerName = _cursor.getString(_cursorIndexOfServerName)
        }
        _result.setServerName(_tmpServerName)
        val _tmpRole: String?
        _tmpRole = _cursor.getString(_cursorIndexOfRole)
        _result.setRole(_tmpRole)
        val _tmpNick: String?
        if (_cursor.isNull(_cursorIndexOfNick)) {
          _tmpNick = null
        } else {
          _tmpNick = _cursor.getString(_cursorIndexOfNick)
        }
        _result.setNick(_tmpNick)
        val _tmpAvatar: String?
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
        }
        _result.setAvatar(_tmpAvatar)
        val _tmpLevel: String?
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel)
        }
        _result.setLevel(_tmpLevel)
        val _tmpRoleLevelStr: String?
        if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) {
          _tmpRoleLevelStr = null
        } else {
          _tmpRoleLevelStr = _cursor.getString(_cursorIndexOfRoleLevelStr)
        }
        _result.setRoleLevelStr(_tmpRoleLevelStr)
        val _tmpRoleOccup: String?
        if (_cursor.isNull(_cursorIndexOfRoleOccup)) {
          _tmpRoleOccup = null
        } else {
          _tmpRoleOccup = _cursor.getString(_cursorIndexOfRoleOccup)
        }
        _result.setRoleOccup(_tmpRoleOccup)
        // The flag and update time are read as primitives with no NULL branch, unlike the string
        // columns around them.
        val _tmpFlagGameActive: Int
        _tmpFlagGameActive = _cursor.getInt(_cursorIndexOfFlagGameActive)
        _result.setFlagGameActive(_tmpFlagGameActive)
        val _tmpPlaymateType: String?
        if (_cursor.isNull(_cursorIndexOfPlaymateType)) {
          _tmpPlaymateType = null
        } else {
          _tmpPlaymateType = _cursor.getString(_cursorIndexOfPlaymateType)
        }
        _result.setPlaymateType(_tmpPlaymateType)
        val _tmpRecommendTxt: String?
        if (_cursor.isNull(_cursorIndexOfRecommendTxt)) {
          _tmpRecommendTxt = null
        } else {
          _tmpRecommendTxt = _cursor.getString(_cursorIndexOfRecommendTxt)
        }
        _result.setRecommendTxt(_tmpRecommendTxt)
        val _tmpUpdateTime: Long
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
        _result.setUpdateTime(_tmpUpdateTime)
        val _tmpDts: String?
        if (_cursor.isNull(_cursorIndexOfDts)) {
          _tmpDts = null
        } else {
          _tmpDts = _cursor.getString(_cursorIndexOfDts)
        }
        _result.setDts(_tmpDts)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Runs even when a column lookup throws. It closes the cursor and returns the query to its
      // pool.
      _cursor.close()
      _statement.release()
    }
  }

  public override fun updateNameAndAvatar(
    game: String?,
    server: String?,
    role: String?,
    nick: String?,
    avatar: String?
  ): Unit {
    if (PatchProxy.proxy(arrayOf<Any?>(game, server, role, nick, avatar), this, changeQuickRedirect, false, 86129, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
      return
    }
    __db.assertNotSuspendingTransaction()
    // Acquiring from the shared statement reuses the compiled update while no other caller holds
    // it.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateNameAndAvatar.acquire()
    // Nick and avatar fill positions 1 and 2, and game, server and role fill 3 to 5. The update
    // text must list its parameters in that order, which differs from the argument order.
    var _argIndex: Int = 1
    if (nick == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, nick)
    }
    _argIndex = 2
    if (avatar == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, avatar)
    }
    _argIndex = 3
    if (game == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, game)
    }
    _argIndex = 4
    if (server == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, server)
    }
    _argIndex = 5
    if (role == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, role)
    }
    // Binding happens before this try. The outer finally still releases the statement if
    // beginTransaction or the update throws.
    try {
      __db.beginTransaction()
      try {
        // The count of affected rows is discarded, so a call that matches no row finishes without
        // any signal.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateNameAndAvatar.release(_stmt)
    }
  }

  /**
   * Holds the patch hook shared by every instance, together with the converter list Room asks for.
   */
  companion object {
    // Robust hot-patch hook; when set, patched code may replace a method's body
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns the type converter classes this DAO needs. Unless a patch answers, the list is
     * empty, because every column above is bound and read as a String, Int or Long.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86134, arrayOf<Class<*>>(), List::class.java)
      if (result.isSupported) {
        @Suppress("UNCHECKED_CAST")
        return result.result as List<Class<*>>
      }
      return emptyList()
    }
  }
}

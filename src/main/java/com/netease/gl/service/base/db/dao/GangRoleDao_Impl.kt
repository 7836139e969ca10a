/*
 * Stores and reads GangRoleInfoEntity rows through Room. insert hands a whole list to a prebuilt
 * insertion adapter inside one transaction. getUid and query bind three nullable strings as
 * positional arguments to a pooled RoomSQLiteQuery and read only the first row, closing the cursor
 * and releasing the statement in finally. The SQL text and column names come from Util.d. Every
 * overridden and companion method first offers its arguments to PatchProxy and returns the proxied
 * result whenever it reports support.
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
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
class GangRoleDao_Impl(
  private val __db: RoomDatabase
) : GangRoleDao {
  /**
   * The adapter is built once in init and reused by every insert call, so its bind order has to
   * match the placeholder order in the text createQuery returns.
   */
  private val __insertionAdapterOfGangRoleInfoEntity: EntityInsertionAdapter<GangRoleInfoEntity>
  init {
    this.__insertionAdapterOfGangRoleInfoEntity = object : EntityInsertionAdapter<GangRoleInfoEntity>(__db) {
      override fun createQuery(): String {
        return Util.d("")
      }

      // Fills five positional parameters: appKey, roleId and server always go through bindString,
      // and only uid has a branch for null.
      override fun bind(statement: SupportSQLiteStatement, entity: GangRoleInfoEntity) {
        if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86521, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, GangRoleInfoEntity::class.java), Void.TYPE).isSupported) {
          return
        }
        statement.bindString(1, entity.appKey)
        statement.bindString(2, entity.roleId)
        statement.bindString(3, entity.server)
        val uid = entity.uid
        // A missing uid is stored as SQL NULL, which query later reads back as a null uid rather
        // than a string.
        if (uid == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, uid)
        }
        statement.bindLong(5, entity.updateTime)
      }
    }
  }

  override fun insert(entities: List<GangRoleInfoEntity>) {
    if (PatchProxy.proxy(arrayOf<Any?>(entities), this, changeQuickRedirect, false, 86517, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
      return
    }
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction()
    // The whole list is written in one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful, so none of the list is kept. An empty list commits with nothing
    // written.
    __db.beginTransaction()
    try {
      __insertionAdapterOfGangRoleInfoEntity.insert(entities)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  override fun getUid(
    appKey: String?,
    server: String?,
    role: String?
  ): String? {
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(appKey, server, role), this, changeQuickRedirect, false, 86519, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), String::class.java)
    if (proxyResult.isSupported) {
      return proxyResult.result as String?
    }
    // The query is taken from a shared pool with room for three arguments; the release call in
    // finally hands it back.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 3)
    var _argIndex: Int = 1
    // A null argument is bound as SQL NULL and not skipped, so arguments 2 and 3 keep their
    // positions.
    if (appKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, appKey)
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
    // The query is run without a transaction and without a cancellation signal.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: String?
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null
        } else {
          _result = _cursor.getString(0)
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  override fun query(
    appKey: String?,
    server: String?,
    role: String?
  ): GangRoleInfoEntity? {
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(appKey, server, role), this, changeQuickRedirect, false, 86518, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), GangRoleInfoEntity::class.java)
    if (proxyResult.isSupported) {
      return proxyResult.result as GangRoleInfoEntity?
    }
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 3)
    var _argIndex: Int = 1
    if (appKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, appKey)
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
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indices are looked up by name once before any row is read; getColumnIndexOrThrow
      // throws if a named column is absent from the result.
      val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: GangRoleInfoEntity?
      if (_cursor.moveToFirst()) {
        _result = GangRoleInfoEntity()
        _result.appKey = _cursor.getString(_cursorIndexOfAppKey)
        _result.roleId = _cursor.getString(_cursorIndexOfRoleId)
        _result.server = _cursor.getString(_cursorIndexOfServer)
        _result.uid = if (_cursor.isNull(_cursorIndexOfUid)) null else _cursor.getString(_cursorIndexOfUid)
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  companion object {
    // Robust hotfix hook; when a patch is loaded, PatchProxy dispatches to it instead of the body below.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Reports no type converter classes for this DAO unless a patch supplies a different list.
     */
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> {
      val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86523, arrayOf<Class<*>>(), List::class.java)
      if (proxyResult.isSupported) {
        return proxyResult.result as List<Class<*>>
      }
      return emptyList()
    }
  }
}

package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
class UserInfoDao_Impl(
  private val __db: RoomDatabase
) : UserInfoDao {
  override fun queryBindRolesSync(uid: String?, flags: Set<Int>?): List<RoleEntity> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uid, flags), this, changeQuickRedirect, false, 87059, arrayOf(String::class.java, MutableSet::class.java), List::class.java)
    if (result.isSupported) {
      return result.result as List<RoleEntity>
    } else {
      val _stringBuilder: StringBuilder = StringUtil.newStringBuilder()
      _stringBuilder.append(Util.d(""))
      _stringBuilder.append(Util.d(""))
      _stringBuilder.append(Util.d(""))
      val _inputSize: Int = if ((flags == null)) 1 else flags.size
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(Util.d(""))
      val _sql: String = _stringBuilder.toString()
      val _argCount: Int = 1 + _inputSize
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
      if (uid == null) {
        _statement.bindNull(1)
      } else {
        _statement.bindString(1, uid)
      }
      var _argIndex: Int = 2
      if (flags == null) {
        _statement.bindNull(_argIndex)
      } else {
        for (_item: Int? in flags) {
          if (_item == null) {
            _statement.bindNull(_argIndex)
          } else {
            _statement.bindLong(_argIndex, _item.toLong())
          }
          _argIndex++
        }
      }
      __db.assertNotSuspendingTransaction()
      val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
      try {
        val _cursorIndexOfUid: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfAppKey: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRoleId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfOnline: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfGame: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfServerName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfServer: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfNick: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfLevel: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRoleLevelStr: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfMsg: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfIcon: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfFlag: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfCreateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfUpdateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfDeleteTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfSign: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRoleOccup: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRank: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfServerType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _result: MutableList<RoleEntity> = ArrayList(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item_1: RoleEntity
          _item_1 = RoleEntity()
          _item_1.setUid(_cursor.getString(_cursorIndexOfUid))
          _item_1.setAppKey(_cursor.getString(_cursorIndexOfAppKey))
          _item_1.setRoleId(_cursor.getString(_cursorIndexOfRoleId))
          _item_1.setOnline(_cursor.getInt(_cursorIndexOfOnline))
          _item_1.setGame(if (_cursor.isNull(_cursorIndexOfGame)) null else _cursor.getString(_cursorIndexOfGame))
          _item_1.setServerName(if (_cursor.isNull(_cursorIndexOfServerName)) null else _cursor.getString(_cursorIndexOfServerName))
          _item_1.setServer(_cursor.getString(_cursorIndexOfServer))
          _item_1.setNick(if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(_cursorIndexOfNick))
          _item_1.setLevel(if (_cursor.isNull(_cursorIndexOfLevel)) null else _cursor.getString(_cursorIndexOfLevel))
          _item_1.setRoleLevelStr(if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) null else _cursor.getString(_cursorIndexOfRoleLevelStr))
          _item_1.setMsg(if (_cursor.isNull(_cursorIndexOfMsg)) null else _cursor.getString(_cursorIndexOfMsg))
          _item_1.setIcon(if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(_cursorIndexOfIcon))
          _item_1.setFlag(_cursor.getInt(_cursorIndexOfFlag))
          _item_1.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime))
          _item_1.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime))
          _item_1.setDeleteTime(_cursor.getLong(_cursorIndexOfDeleteTime))
          _item_1.setSign(if (_cursor.isNull(_cursorIndexOfSign)) null else _cursor.getString(_cursorIndexOfSign))
          _item_1.setRoleOccup(if (_cursor.isNull(_cursorIndexOfRoleOccup)) null else _cursor.getString(_cursorIndexOfRoleOccup))
          _item_1.setRank(if (_cursor.isNull(_cursorIndexOfRank)) null else _cursor.getString(_cursorIndexOfRank))
          _item_1.setServerType(if (_cursor.isNull(_cursorIndexOfServerType)) null else _cursor.getString(_cursorIndexOfServerType))
          _result.add(_item_1)
        }
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }

  override fun queryCurrentRole(uid: String?, flag: Int): RoleEntity? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uid, flag), this, changeQuickRedirect, false, 87061, arrayOf(String::class.java, Int::class.javaPrimitiveType), RoleEntity::class.java)
    if (result.isSupported) {
      return result.result as RoleEntity?
    } else {
      val _sql: String = Util.d("")
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
      if (uid == null) {
        _statement.bindNull(1)
      } else {
        _statement.bindString(1, uid)
      }
      var _argIndex: Int = 2
      _statement.bindLong(_argIndex, flag.toLong())
      __db.assertNotSuspendingTransaction()
      val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
      try {
        val _cursorIndexOfUid: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfAppKey: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRoleId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfOnline: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfGame: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfServerName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfServer: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfNick: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfLevel: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRoleLevelStr: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfMsg: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfIcon: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfFlag: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfCreateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfUpdateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfDeleteTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfSign: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRoleOccup: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRank: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfServerType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _result: RoleEntity?
        if (_cursor.moveToFirst()) {
          _result = RoleEntity()
          _result.setUid(_cursor.getString(_cursorIndexOfUid))
          _result.setAppKey(_cursor.getString(_cursorIndexOfAppKey))
          _result.setRoleId(_cursor.getString(_cursorIndexOfRoleId))
          _result.setOnline(_cursor.getInt(_cursorIndexOfOnline))
          _result.setGame(if (_cursor.isNull(_cursorIndexOfGame)) null else _cursor.getString(_cursorIndexOfGame))
          _result.setServerName(if (_cursor.isNull(_cursorIndexOfServerName)) null else _cursor.getString(_cursorIndexOfServerName))
          _result.setServer(_cursor.getString(_cursorIndexOfServer))
          _result.setNick(if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(_cursorIndexOfNick))
          _result.setLevel(if (_cursor.isNull(_cursorIndexOfLevel)) null else _cursor.getString(_cursorIndexOfLevel))
          _result.setRoleLevelStr(if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) null else _cursor.getString(_cursorIndexOfRoleLevelStr))
          _result.setMsg(if (_cursor.isNull(_cursorIndexOfMsg)) null else _cursor.getString(_cursorIndexOfMsg))
          _result.setIcon(if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(_cursorIndexOfIcon))
          _result.setFlag(_cursor.getInt(_cursorIndexOfFlag))
          _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime))
          _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime))
          _result.setDeleteTime(_cursor.getLong(_cursorIndexOfDeleteTime))
          _result.setSign(if (_cursor.isNull(_cursorIndexOfSign)) null else _cursor.getString(_cursorIndexOfSign))
          _result.setRoleOccup(if (_cursor.isNull(_cursorIndexOfRoleOccup)) null else _cursor.getString(_cursorIndexOfRoleOccup))
          _result.setRank(if (_cursor.isNull(_cursorIndexOfRank)) null else _cursor.getString(_cursorIndexOfRank))
          _result.setServerType(if (_cursor.isNull(_cursorIndexOfServerType)) null else _cursor.getString(_cursorIndexOfServerType))
        } else {
          _result = null
        }
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 87079, emptyArray<Class<*>>(), List::class.java)
      if (result.isSupported) {
        return result.result as List<Class<*>>
      } else {
        return emptyList()
      }
    }
  }
}

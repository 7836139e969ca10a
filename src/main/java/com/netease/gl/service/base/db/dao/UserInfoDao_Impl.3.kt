package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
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
import java.util.ArrayList
import java.util.concurrent.Callable

// Room implementation of UserInfoDao.
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class UserInfoDao_Impl(
  private val __db: RoomDatabase,
) : UserInfoDao {
  public override fun queryBindRoles(
    uid: String?,
    flags: Set<Int?>?,
    appKey: String?,
  ): LiveData<List<RoleEntity>> {
    // Robust hotfix dispatch: a loaded patch may replace this method's body.
    val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, flags, appKey),
        this, changeQuickRedirect, false, 87058, arrayOf<Class<*>>(String::class.java,
        Set::class.java, String::class.java), LiveData::class.java)
    if (_patchResult.isSupported) {
      return _patchResult.result as LiveData<List<RoleEntity>>
    }
    val _stringBuilder = StringUtil.newStringBuilder()
    _stringBuilder.append(Util.d(""))
    val _argPlaceholder = Util.d("")
    _stringBuilder.append(_argPlaceholder)
    _stringBuilder.append(Util.d(""))
    val _inputSize: Int = if (flags == null) 1 else flags.size
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(_argPlaceholder)
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 1 + _inputSize + 1
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    if (uid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, uid)
    }
    // The flags fill the indices from 2 on; appKey takes the last one.
    _argIndex = 2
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
    _argIndex = _argCount
    if (appKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, appKey)
    }
    return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object :
        Callable<List<RoleEntity>> {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null

      public override fun call(): List<RoleEntity> {
        val _callResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
            changeQuickRedirect, false, 87083, arrayOf<Class<*>>(), List::class.java)
        if (_callResult.isSupported) {
          return _callResult.result as List<RoleEntity>
        }
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          val _cursorIndexOfUid: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfAppKey: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfRoleId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfOnline: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfGame: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfServerName: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              Util.d(""))
          val _cursorIndexOfServer: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfNick: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfLevel: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfRoleLevelStr: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              Util.d(""))
          val _cursorIndexOfMsg: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfIcon: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfFlag: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfCreateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              Util.d(""))
          val _cursorIndexOfUpdateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              Util.d(""))
          val _cursorIndexOfDeleteTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              Util.d(""))
          val _cursorIndexOfSign: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfRoleOccup: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfRank: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfServerType: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
              Util.d(""))
          val _result: MutableList<RoleEntity> = ArrayList<RoleEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: RoleEntity
            _item = RoleEntity()
            _item.setUid(_cursor.getString(_cursorIndexOfUid))
            _item.setAppKey(_cursor.getString(_cursorIndexOfAppKey))
            _item.setRoleId(_cursor.getString(_cursorIndexOfRoleId))
            _item.setOnline(_cursor.getInt(_cursorIndexOfOnline))
            if (_cursor.isNull(_cursorIndexOfGame)) {
              _item.setGame(null)
            } else {
              _item.setGame(_cursor.getString(_cursorIndexOfGame))
            }
            if (_cursor.isNull(_cursorIndexOfServerName)) {
              _item.setServerName(null)
            } else {
              _item.setServerName(_cursor.getString(_cursorIndexOfServerName))
            }
            _item.setServer(_cursor.getString(_cursorIndexOfServer))
            if (_cursor.isNull(_cursorIndexOfNick)) {
              _item.setNick(null)
            } else {
              _item.setNick(_cursor.getString(_cursorIndexOfNick))
            }
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _item.setLevel(null)
            } else {
              _item.setLevel(_cursor.getString(_cursorIndexOfLevel))
            }
            if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) {
              _item.setRoleLevelStr(null)
            } else {
              _item.setRoleLevelStr(_cursor.getString(_cursorIndexOfRoleLevelStr))
            }
            if (_cursor.isNull(_cursorIndexOfMsg)) {
              _item.setMsg(null)
            } else {
              _item.setMsg(_cursor.getString(_cursorIndexOfMsg))
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.setIcon(null)
            } else {
              _item.setIcon(_cursor.getString(_cursorIndexOfIcon))
            }
            _item.setFlag(_cursor.getInt(_cursorIndexOfFlag))
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime))
            _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime))
            _item.setDeleteTime(_cursor.getLong(_cursorIndexOfDeleteTime))
            if (_cursor.isNull(_cursorIndexOfSign)) {
              _item.setSign(null)
            } else {
              _item.setSign(_cursor.getString(_cursorIndexOfSign))
            }
            if (_cursor.isNull(_cursorIndexOfRoleOccup)) {
              _item.setRoleOccup(null)
            } else {
              _item.setRoleOccup(_cursor.getString(_cursorIndexOfRoleOccup))
            }
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _item.setRank(null)
            } else {
              _item.setRank(_cursor.getString(_cursorIndexOfRank))
            }
            if (_cursor.isNull(_cursorIndexOfServerType)) {
              _item.setServerType(null)
            } else {
              _item.setServerType(_cursor.getString(_cursorIndexOfServerType))
            }
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The statement lives as long as the LiveData's compute function.
      public fun finalize() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87084,
            arrayOf<Class<*>>(), Void.TYPE).isSupported) {
          _statement.release()
        }
      }
    })
  }

  public override fun queryBindRolesSync(uid: String?, appKey: String?): List<RoleEntity> {
    val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, appKey), this,
        changeQuickRedirect, false, 87060, arrayOf<Class<*>>(String::class.java,
        String::class.java), List::class.java)
    if (_patchResult.isSupported) {
      return _patchResult.result as List<RoleEntity>
    }
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (uid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, uid)
    }
    _argIndex = 2
    if (appKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, appKey)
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
      val _cursorIndexOfRoleLevelStr: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
          Util.d(""))
      val _cursorIndexOfMsg: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFlag: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCreateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfDeleteTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSign: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfRoleOccup: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfRank: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfServerType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: MutableList<RoleEntity> = ArrayList<RoleEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: RoleEntity
        _item = RoleEntity()
        _item.setUid(_cursor.getString(_cursorIndexOfUid))
        _item.setAppKey(_cursor.getString(_cursorIndexOfAppKey))
        _item.setRoleId(_cursor.getString(_cursorIndexOfRoleId))
        _item.setOnline(_cursor.getInt(_cursorIndexOfOnline))
        if (_cursor.isNull(_cursorIndexOfGame)) {
          _item.setGame(null)
        } else {
          _item.setGame(_cursor.getString(_cursorIndexOfGame))
        }
        if (_cursor.isNull(_cursorIndexOfServerName)) {
          _item.setServerName(null)
        } else {
          _item.setServerName(_cursor.getString(_cursorIndexOfServerName))
        }
        _item.setServer(_cursor.getString(_cursorIndexOfServer))
        if (_cursor.isNull(_cursorIndexOfNick)) {
          _item.setNick(null)
        } else {
          _item.setNick(_cursor.getString(_cursorIndexOfNick))
        }
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _item.setLevel(null)
        } else {
          _item.setLevel(_cursor.getString(_cursorIndexOfLevel))
        }
        if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) {
          _item.setRoleLevelStr(null)
        } else {
          _item.setRoleLevelStr(_cursor.getString(_cursorIndexOfRoleLevelStr))
        }
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _item.setMsg(null)
        } else {
          _item.setMsg(_cursor.getString(_cursorIndexOfMsg))
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.setIcon(null)
        } else {
          _item.setIcon(_cursor.getString(_cursorIndexOfIcon))
        }
        _item.setFlag(_cursor.getInt(_cursorIndexOfFlag))
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime))
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime))
        _item.setDeleteTime(_cursor.getLong(_cursorIndexOfDeleteTime))
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _item.setSign(null)
        } else {
          _item.setSign(_cursor.getString(_cursorIndexOfSign))
        }
        if (_cursor.isNull(_cursorIndexOfRoleOccup)) {
          _item.setRoleOccup(null)
        } else {
          _item.setRoleOccup(_cursor.getString(_cursorIndexOfRoleOccup))
        }
        if (_cursor.isNull(_cursorIndexOfRank)) {
          _item.setRank(null)
        } else {
          _item.setRank(_cursor.getString(_cursorIndexOfRank))
        }
        if (_cursor.isNull(_cursorIndexOfServerType)) {
          _item.setServerType(null)
        } else {
          _item.setServerType(_cursor.getString(_cursorIndexOfServerType))
        }
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    public fun getRequiredConverters(): List<Class<*>> {
      val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
          changeQuickRedirect, false, 87079, arrayOf<Class<*>>(), List::class.java)
      return if (_patchResult.isSupported) _patchResult.result as List<Class<*>> else emptyList()
    }
  }
}

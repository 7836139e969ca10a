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
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.db.convert.StringListConverter
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbBasic
import com.netease.xcrash.Util
import java.util.ArrayList
import java.util.concurrent.Callable

public class UserInfoDao_Impl(
  private val __db: RoomDatabase,
) : UserInfoDao {
  private val __stringListConverter: StringListConverter = StringListConverter()

  override fun queryBasic(uid: String?): UserInfoPojoDbBasic? {
    var _patch = PatchProxy.proxy(
        arrayOf<Object?>(uid),
        this,
        changeQuickRedirect,
        false,
        87049,
        arrayOf<Class<*>>(String::class.java),
        UserInfoPojoDbBasic::class.java)
    if (_patch.isSupported) {
      return _patch.result as UserInfoPojoDbBasic?
    }
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
    if (uid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, uid)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUrsId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNick: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIntro: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNimAccid: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCreateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfDeleteTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIdentityAuthenticInfo: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIdentityType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGender: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLocation: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfBirth: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIsNew: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLastLoginTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfState: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFrame: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMedal: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSquareMedals: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfChatBubble: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCooperatePartnerSquares: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: UserInfoPojoDbBasic?
      if (_cursor.moveToFirst()) {
        val _tmpUinfo: UserInfoEntity?
        if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfUrsId) && _cursor.isNull(_cursorIndexOfNick) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfNimAccid) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfDeleteTime) && _cursor.isNull(_cursorIndexOfIdentityAuthenticInfo) && _cursor.isNull(_cursorIndexOfIdentityType) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfBirth) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfLastLoginTime) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfFrame) && _cursor.isNull(_cursorIndexOfMedal) && _cursor.isNull(_cursorIndexOfSquareMedals) && _cursor.isNull(_cursorIndexOfChatBubble) && _cursor.isNull(_cursorIndexOfCooperatePartnerSquares))) {
          _tmpUinfo = UserInfoEntity()
          _tmpUinfo.uid = _cursor.getString(_cursorIndexOfUid)
          _tmpUinfo.ursId = if (_cursor.isNull(_cursorIndexOfUrsId)) null else _cursor.getString(_cursorIndexOfUrsId)
          _tmpUinfo.nick = if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(_cursorIndexOfNick)
          _tmpUinfo.icon = if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(_cursorIndexOfIcon)
          _tmpUinfo.intro = if (_cursor.isNull(_cursorIndexOfIntro)) null else _cursor.getString(_cursorIndexOfIntro)
          _tmpUinfo.nimAccid = if (_cursor.isNull(_cursorIndexOfNimAccid)) null else _cursor.getString(_cursorIndexOfNimAccid)
          _tmpUinfo.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
          _tmpUinfo.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
          _tmpUinfo.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
          _tmpUinfo.identityAuthenticInfo = if (_cursor.isNull(_cursorIndexOfIdentityAuthenticInfo)) null else _cursor.getString(_cursorIndexOfIdentityAuthenticInfo)
          _tmpUinfo.identityType = if (_cursor.isNull(_cursorIndexOfIdentityType)) null else _cursor.getString(_cursorIndexOfIdentityType)
          _tmpUinfo.gender = _cursor.getInt(_cursorIndexOfGender)
          _tmpUinfo.location = if (_cursor.isNull(_cursorIndexOfLocation)) null else _cursor.getString(_cursorIndexOfLocation)
          _tmpUinfo.birth = if (_cursor.isNull(_cursorIndexOfBirth)) null else _cursor.getString(_cursorIndexOfBirth)
          _tmpUinfo.isNew = _cursor.getInt(_cursorIndexOfIsNew) != 0
          _tmpUinfo.lastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime)
          _tmpUinfo.state = if (_cursor.isNull(_cursorIndexOfState)) null else _cursor.getString(_cursorIndexOfState)
          _tmpUinfo.frame = if (_cursor.isNull(_cursorIndexOfFrame)) null else _cursor.getString(_cursorIndexOfFrame)
          _tmpUinfo.medal = if (_cursor.isNull(_cursorIndexOfMedal)) null else _cursor.getString(_cursorIndexOfMedal)
          val _tmp: String?
          _tmp = if (_cursor.isNull(_cursorIndexOfSquareMedals)) null else _cursor.getString(_cursorIndexOfSquareMedals)
          _tmpUinfo.squareMedals = __stringListConverter.str2list(_tmp)
          _tmpUinfo.chatBubble = if (_cursor.isNull(_cursorIndexOfChatBubble)) null else _cursor.getString(_cursorIndexOfChatBubble)
          val _tmp_1: String?
          _tmp_1 = if (_cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) null else _cursor.getString(_cursorIndexOfCooperatePartnerSquares)
          _tmpUinfo.cooperatePartnerSquares = __stringListConverter.str2list(_tmp_1)
        } else {
          _tmpUinfo = null
        }
        _result = UserInfoPojoDbBasic()
        _result.uinfo = _tmpUinfo
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

override fun queryBindRoles(uid: String?, flags: Set<Int?>?): LiveData<List<RoleEntity>> {
    var _patch = PatchProxy.proxy(
        arrayOf<Object?>(uid, flags),
        this,
        changeQuickRedirect,
        false,
        87057,
        arrayOf<Class<*>>(String::class.java, Set::class.java),
        LiveData::class.java)
    if (_patch.isSupported) {
      return _patch.result as LiveData<List<RoleEntity>>
    }
    val _stringBuilder: StringBuilder = StringUtil.newStringBuilder()
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(Util.d(""))
    val _inputSize: Int = if (flags == null) 1 else flags.size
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
    return __db.invalidationTracker.createLiveData(arrayOf(
        Util.d("")), false, object : Callable<List<RoleEntity>> {
      override fun call(): List<RoleEntity> {
        var _patch = PatchProxy.proxy(
            arrayOf<Object>(),
            this,
            changeQuickRedirect, 
            false, 
            87080, 
            arrayOf<Class<*>>(),
            List::class.java)
        
        if (_patch.isSupported) {
            return _patch.result as List<RoleEntity>
        }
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
          val _cursorIndexOfCreateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfUpdateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfDeleteTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfSign: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfRoleOccup: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfRank: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfServerType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
          val _result: MutableList<RoleEntity> = ArrayList<RoleEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item_1: RoleEntity
            _item_1 = RoleEntity()
            _item_1.uid = _cursor.getString(_cursorIndexOfUid)
            _item_1.appKey = _cursor.getString(_cursorIndexOfAppKey)
            _item_1.roleId = _cursor.getString(_cursorIndexOfRoleId)
            _item_1.online = _cursor.getInt(_cursorIndexOfOnline)
            _item_1.game = if (_cursor.isNull(_cursorIndexOfGame)) null else _cursor.getString(_cursorIndexOfGame)
            _item_1.serverName = if (_cursor.isNull(_cursorIndexOfServerName)) null else _cursor.getString(_cursorIndexOfServerName)
            _item_1.server = _cursor.getString(_cursorIndexOfServer)
            _item_1.nick = if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(_cursorIndexOfNick)
            _item_1.level = if (_cursor.isNull(_cursorIndexOfLevel)) null else _cursor.getString(_cursorIndexOfLevel)
            _item_1.roleLevelStr = if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) null else _cursor.getString(_cursorIndexOfRoleLevelStr)
            _item_1.msg = if (_cursor.isNull(_cursorIndexOfMsg)) null else _cursor.getString(_cursorIndexOfMsg)
            _item_1.icon = if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(_cursorIndexOfIcon)
            _item_1.flag = _cursor.getInt(_cursorIndexOfFlag)
            _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
            _item_1.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
            _item_1.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
            _item_1.sign = if (_cursor.isNull(_cursorIndexOfSign)) null else _cursor.getString(_cursorIndexOfSign)
            _item_1.roleOccup = if (_cursor.isNull(_cursorIndexOfRoleOccup)) null else _cursor.getString(_cursorIndexOfRoleOccup)
            _item_1.rank = if (_cursor.isNull(_cursorIndexOfRank)) null else _cursor.getString(_cursorIndexOfRank)
            _item_1.serverType = if (_cursor.isNull(_cursorIndexOfServerType)) null else _cursor.getString(_cursorIndexOfServerType)
            _result.add(_item_1)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      fun finalize() {
          var _patch = PatchProxy.proxy(
                  arrayOf<Object>(),
                  this,
                  changeQuickRedirect,
                  false,
                  87081,
                  arrayOf<Class<*>>(),
                  Void.TYPE)
            
            if (_patch.isSupported) {
                return
            }
        _statement.release()
      }
    })
  }

  companion object {
    // Hotfix hook checked by PatchProxy before each method body runs
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    public fun getRequiredConverters(): List<Class<*>> {
      var _patch = PatchProxy.proxy(
          arrayOf<Object>(),
          this,
          changeQuickRedirect,
          false,
          87079,
          arrayOf<Class<*>>(),
          List::class.java)
      if (_patch.isSupported) {
          return _patch.result as List<Class<*>>
      }
      return emptyList()
    }
  }
}

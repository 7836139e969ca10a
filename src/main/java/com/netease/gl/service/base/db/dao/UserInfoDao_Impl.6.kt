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
import com.netease.gl.serviceuser.db.convert.StringListConverter
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.serviceuser.proto.model.RecordEntity
import com.netease.xcrash.Util

class UserInfoDao_Impl(private val __db: RoomDatabase) : UserInfoDao {
  internal val __stringListConverter: StringListConverter = StringListConverter()

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> {
      val _proxyResult: PatchProxyResult = PatchProxy.proxy(
          arrayOf<Any?>(), this, changeQuickRedirect, false, 87079,
          arrayOf<Class<*>>(), List::class.java
      )
      return if (_proxyResult.isSupported) _proxyResult.result as List<Class<*>> else emptyList()
    }
  }

  override fun queryRaw(uids: Set<String>): MutableList<UserInfoEntity> {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(uids), this, changeQuickRedirect, false, 87048,
        arrayOf<Class<*>>(Set::class.java), MutableList::class.java
    )
    if (_proxyResult.isSupported) {
      return _proxyResult.result as MutableList<UserInfoEntity>
    } else {
      val _stringBuilder: StringBuilder = StringUtil.newStringBuilder()
      _stringBuilder.append(Util.d(""))
      val _inputSize: Int = if (uids == null) 1 else uids.size
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(Util.d(""))
      val _statementSize: Int = _inputSize
      val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire(_stringBuilder.toString(), _statementSize)
      var _argIndex: Int = 1
      if (uids == null) {
        _statement.bindNull(_argIndex)
      } else {
        for (_item: String in uids) {
          _statement.bindString(_argIndex, _item)
          _argIndex++
        }
      }
      __db.assertNotSuspendingTransaction()
      val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
      try {
        val _cursorIndexOfUid: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfUrsId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfNick: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfIcon: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfIntro: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfNimAccid: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfCreateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfUpdateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfDeleteTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIdentityAuthenticInfo: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIdentityType: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfGender: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLocation: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfBirth: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfNew: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfLastLoginTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfState: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfFrame: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfMedal: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfSquareMedals: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfChatBubble: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfCooperatePartnerSquares: Int =
          CursorUtil.getColumnIndexOrThrow(
            _cursor,
            Util.d("")
          )
        val _result: MutableList<UserInfoEntity> = java.util.ArrayList<UserInfoEntity>(_cursor.count)
        while (_cursor.moveToNext()) {
          val _item_1: UserInfoEntity
          _item_1 = UserInfoEntity()
          val _tmpUid: String
          _tmpUid = _cursor.getString(_cursorIndexOfUid)
          _item_1.setUid(_tmpUid)
          val _tmpUrsId: String?
          if (_cursor.isNull(_cursorIndexOfUrsId)) {
            _tmpUrsId = null
          } else {
            _tmpUrsId = _cursor.getString(_cursorIndexOfUrsId)
          }
          _item_1.setUrsId(_tmpUrsId)
          val _tmpNick: String?
          if (_cursor.isNull(_cursorIndexOfNick)) {
            _tmpNick = null
          } else {
            _tmpNick = _cursor.getString(_cursorIndexOfNick)
          }
          _item_1.setNick(_tmpNick)
          val _tmpIcon: String?
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
          }
          _item_1.setIcon(_tmpIcon)
          val _tmpIntro: String?
          if (_cursor.isNull(_cursorIndexOfIntro)) {
            _tmpIntro = null
          } else {
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro)
          }
          _item_1.setIntro(_tmpIntro)
          val _tmpNimAccid: String?
          if (_cursor.isNull(_cursorIndexOfNimAccid)) {
            _tmpNimAccid = null
          } else {
            _tmpNimAccid = _cursor.getString(_cursorIndexOfNimAccid)
          }
          _item_1.setNimAccid(_tmpNimAccid)
          val _tmpCreateTime: Long
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
          _item_1.setCreateTime(_tmpCreateTime)
          val _tmpUpdateTime: Long
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
          _item_1.setUpdateTime(_tmpUpdateTime)
          val _tmpDeleteTime: Long
          _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
          _item_1.setDeleteTime(_tmpDeleteTime)
          val _tmpIdentityAuthenticInfo: String?
          if (_cursor.isNull(_cursorIndexOfIdentityAuthenticInfo)) {
            _tmpIdentityAuthenticInfo = null
          } else {
            _tmpIdentityAuthenticInfo = _cursor.getString(_cursorIndexOfIdentityAuthenticInfo)
          }
          _item_1.setIdentityAuthenticInfo(_tmpIdentityAuthenticInfo)
          val _tmpIdentityType: String?
          if (_cursor.isNull(_cursorIndexOfIdentityType)) {
            _tmpIdentityType = null
          } else {
            _tmpIdentityType = _cursor.getString(_cursorIndexOfIdentityType)
          }
          _item_1.setIdentityType(_tmpIdentityType)
          val _tmpGender: Int
          _tmpGender = _cursor.getInt(_cursorIndexOfGender)
          _item_1.setGender(_tmpGender)
          val _tmpLocation: String?
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation)
          }
          _item_1.setLocation(_tmpLocation)
          val _tmpBirth: String?
          if (_cursor.isNull(_cursorIndexOfBirth)) {
            _tmpBirth = null
          } else {
            _tmpBirth = _cursor.getString(_cursorIndexOfBirth)
          }
          _item_1.setBirth(_tmpBirth)
          val _tmpIsNew: Boolean
          _tmpIsNew = _cursor.getInt(_cursorIndexOfNew) != 0
          _item_1.setNew(_tmpIsNew)
          val _tmpLastLoginTime: Long
          _tmpLastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime)
          _item_1.setLastLoginTime(_tmpLastLoginTime)
          val _tmpState: String?
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmpState = null
          } else {
            _tmpState = _cursor.getString(_cursorIndexOfState)
          }
          _item_1.setState(_tmpState)
          val _tmpFrame: String?
          if (_cursor.isNull(_cursorIndexOfFrame)) {
            _tmpFrame = null
          } else {
            _tmpFrame = _cursor.getString(_cursorIndexOfFrame)
          }
          _item_1.setFrame(_tmpFrame)
          val _tmpMedal: String?
          if (_cursor.isNull(_cursorIndexOfMedal)) {
            _tmpMedal = null
          } else {
            _tmpMedal = _cursor.getString(_cursorIndexOfMedal)
          }
          _item_1.setMedal(_tmpMedal)
          val _tmp: String?
          if (_cursor.isNull(_cursorIndexOfSquareMedals)) {
            _tmp = null
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSquareMedals)
          }
          _item_1.setSquareMedals(__stringListConverter.str2list(_tmp))
          val _tmpChatBubble: String?
          if (_cursor.isNull(_cursorIndexOfChatBubble)) {
            _tmpChatBubble = null
          } else {
            _tmpChatBubble = _cursor.getString(_cursorIndexOfChatBubble)
          }
          _item_1.setChatBubble(_tmpChatBubble)
          val _tmp_1: String?
          if (_cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCooperatePartnerSquares)
          }
          _item_1.setCooperatePartnerSquares(__stringListConverter.str2list(_tmp_1))
          _result.add(_item_1)
        }
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }

  override fun queryRecentBindRole(uid: String?, flag: Int): RoleEntity? {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(uid, flag), this, changeQuickRedirect, false, 87063,
        arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType), RoleEntity::class.java
    )
    if (_proxyResult.isSupported) {
      return _proxyResult.result as RoleEntity?
    } else {
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 2)
      if (uid == null) {
        _statement.bindNull(1)
      } else {
        _statement.bindString(1, uid)
      }
      _statement.bindLong(2, flag.toLong())
      __db.assertNotSuspendingTransaction()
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
        val _cursorIndexOfRoleOccup: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfRank: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfServerType: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _result: RoleEntity?
        if (_cursor.moveToFirst()) {
          _result = RoleEntity()
          _result.setUid(_cursor.getString(_cursorIndexOfUid))
          _result.setAppKey(_cursor.getString(_cursorIndexOfAppKey))
          _result.setRoleId(_cursor.getString(_cursorIndexOfRoleId))
          _result.setOnline(_cursor.getInt(_cursorIndexOfOnline))
          _result.setGame(if (_cursor.isNull(_cursorIndexOfGame)) null
              else _cursor.getString(_cursorIndexOfGame))
          _result.setServerName(if (_cursor.isNull(_cursorIndexOfServerName)) null
              else _cursor.getString(_cursorIndexOfServerName))
          _result.setServer(_cursor.getString(_cursorIndexOfServer))
          _result.setNick(if (_cursor.isNull(_cursorIndexOfNick)) null
              else _cursor.getString(_cursorIndexOfNick))
          _result.setLevel(if (_cursor.isNull(_cursorIndexOfLevel)) null
              else _cursor.getString(_cursorIndexOfLevel))
          _result.setRoleLevelStr(if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) null
              else _cursor.getString(_cursorIndexOfRoleLevelStr))
          _result.setMsg(if (_cursor.isNull(_cursorIndexOfMsg)) null
              else _cursor.getString(_cursorIndexOfMsg))
          _result.setIcon(if (_cursor.isNull(_cursorIndexOfIcon)) null
              else _cursor.getString(_cursorIndexOfIcon))
          _result.setFlag(_cursor.getInt(_cursorIndexOfFlag))
          _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime))
          _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime))
          _result.setDeleteTime(_cursor.getLong(_cursorIndexOfDeleteTime))
          _result.setSign(if (_cursor.isNull(_cursorIndexOfSign)) null
              else _cursor.getString(_cursorIndexOfSign))
          _result.setRoleOccup(if (_cursor.isNull(_cursorIndexOfRoleOccup)) null
              else _cursor.getString(_cursorIndexOfRoleOccup))
          _result.setRank(if (_cursor.isNull(_cursorIndexOfRank)) null
              else _cursor.getString(_cursorIndexOfRank))
          _result.setServerType(if (_cursor.isNull(_cursorIndexOfServerType)) null
              else _cursor.getString(_cursorIndexOfServerType))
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

  override fun queryRecord(uid: String?): RecordEntity? {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(uid), this, changeQuickRedirect, false, 87055,
        arrayOf<Class<*>>(String::class.java), RecordEntity::class.java
    )
    if (_proxyResult.isSupported) {
      return _proxyResult.result as RecordEntity?
    } else {
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
      if (uid == null) {
        _statement.bindNull(1)
      } else {
        _statement.bindString(1, uid)
      }
      __db.assertNotSuspendingTransaction()
      var _result: RecordEntity? = null
      val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
      try {
        val _cursorIndexOfUid: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfFeedCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfColumnCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfComicColumnCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfFollowerCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfFollowingCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLikeCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfUpdateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfRoleCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfSquareCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLastPostIpLocation: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            Util.d(""))
        if (_cursor.moveToFirst()) {
          val _entity = RecordEntity()
          _entity.setUid(_cursor.getString(_cursorIndexOfUid))
          _entity.setFeedCount(_cursor.getLong(_cursorIndexOfFeedCount))
          _entity.setColumnCount(_cursor.getLong(_cursorIndexOfColumnCount))
          _entity.setComicColumnCount(_cursor.getLong(_cursorIndexOfComicColumnCount))
          _entity.setFollowerCount(_cursor.getLong(_cursorIndexOfFollowerCount))
          _entity.setFollowingCount(_cursor.getLong(_cursorIndexOfFollowingCount))
          _entity.setLikeCount(_cursor.getLong(_cursorIndexOfLikeCount))
          _entity.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime))
          _entity.setRoleCount(_cursor.getLong(_cursorIndexOfRoleCount))
          _entity.setSquareCount(_cursor.getLong(_cursorIndexOfSquareCount))
          _entity.setLastPostIpLocation(if (!_cursor.isNull(_cursorIndexOfLastPostIpLocation))
              _cursor.getString(_cursorIndexOfLastPostIpLocation) else null)
          _result = _entity
        }
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }
}

package com.netease.gl.service.base.db.dao

import android.database.Cursor

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceuser.db.convert.StringListConverter
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull
import com.netease.gl.serviceuser.proto.model.RecordEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

// Room-generated DAO implementation for user info.
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class UserInfoDao_Impl : UserInfoDao {
  private val __db: RoomDatabase

  internal val __stringListConverter: StringListConverter

  public override fun queryFull(uid: String?): UserInfoPojoDbFull? {
    val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 87050, arrayOf<Class<*>>(String::class.java), UserInfoPojoDbFull::class.java)
    if (_patchResult.isSupported) {
      return _patchResult.result as UserInfoPojoDbFull?
    }
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (uid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, uid)
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _cursor: Cursor = DBUtil.query(__db, _statement, true, null)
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
        val _cursorIndexOfNew: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfLastLoginTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfState: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfFrame: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfMedal: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfSquareMedals: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfChatBubble: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfCooperatePartnerSquares: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
        val _collectionRoles: ArrayMap<String, ArrayList<RoleEntity>> = ArrayMap<String, ArrayList<RoleEntity>>()
        val _collectionRecords: ArrayMap<String, ArrayList<RecordEntity>> = ArrayMap<String, ArrayList<RecordEntity>>()
        while (_cursor.moveToNext()) {
          val _tmpKey: String?
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpKey = null
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUid)
          }
          if (_tmpKey != null) {
            if (!_collectionRoles.containsKey(_tmpKey)) {
              _collectionRoles.put(_tmpKey, ArrayList())
            }
          }
          val _tmpKey_1: String?
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUid)
          }
          if (_tmpKey_1 != null) {
            if (!_collectionRecords.containsKey(_tmpKey_1)) {
              _collectionRecords.put(_tmpKey_1, ArrayList())
            }
          }
        }
        _cursor.moveToPosition(-1)
        __fetchRelationshiprolesAscomNeteaseGlServiceimBusinessGameModelRoleEntity(_collectionRoles)
        __fetchRelationshiprecordsAscomNeteaseGlServiceuserProtoModelRecordEntity(_collectionRecords)
        val _result: UserInfoPojoDbFull?
        if (_cursor.moveToFirst()) {
          val _tmpUinfo: UserInfoEntity?
          if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfUrsId) &&
              _cursor.isNull(_cursorIndexOfNick) && _cursor.isNull(_cursorIndexOfIcon) &&
              _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfNimAccid) &&
              _cursor.isNull(_cursorIndexOfCreateTime) &&
              _cursor.isNull(_cursorIndexOfUpdateTime) &&
              _cursor.isNull(_cursorIndexOfDeleteTime) &&
              _cursor.isNull(_cursorIndexOfIdentityAuthenticInfo) &&
              _cursor.isNull(_cursorIndexOfIdentityType) &&
              _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfLocation) &&
              _cursor.isNull(_cursorIndexOfBirth) && _cursor.isNull(_cursorIndexOfNew) &&
              _cursor.isNull(_cursorIndexOfLastLoginTime) &&
              _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfFrame) &&
              _cursor.isNull(_cursorIndexOfMedal) &&
              _cursor.isNull(_cursorIndexOfSquareMedals) &&
              _cursor.isNull(_cursorIndexOfChatBubble) &&
              _cursor.isNull(_cursorIndexOfCooperatePartnerSquares))) {
            _tmpUinfo = UserInfoEntity()
            _tmpUinfo.uid = _cursor.getString(_cursorIndexOfUid)
            if (_cursor.isNull(_cursorIndexOfUrsId)) {
              _tmpUinfo.ursId = null
            } else {
              _tmpUinfo.ursId = _cursor.getString(_cursorIndexOfUrsId)
            }
            if (_cursor.isNull(_cursorIndexOfNick)) {
              _tmpUinfo.nick = null
            } else {
              _tmpUinfo.nick = _cursor.getString(_cursorIndexOfNick)
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpUinfo.icon = null
            } else {
              _tmpUinfo.icon = _cursor.getString(_cursorIndexOfIcon)
            }
            if (_cursor.isNull(_cursorIndexOfIntro)) {
              _tmpUinfo.intro = null
            } else {
              _tmpUinfo.intro = _cursor.getString(_cursorIndexOfIntro)
            }
            if (_cursor.isNull(_cursorIndexOfNimAccid)) {
              _tmpUinfo.nimAccid = null
            } else {
              _tmpUinfo.nimAccid = _cursor.getString(_cursorIndexOfNimAccid)
            }
            _tmpUinfo.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
            _tmpUinfo.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
            _tmpUinfo.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
            if (_cursor.isNull(_cursorIndexOfIdentityAuthenticInfo)) {
              _tmpUinfo.identityAuthenticInfo = null
            } else {
              _tmpUinfo.identityAuthenticInfo = _cursor.getString(_cursorIndexOfIdentityAuthenticInfo)
            }
            if (_cursor.isNull(_cursorIndexOfIdentityType)) {
              _tmpUinfo.identityType = null
            } else {
              _tmpUinfo.identityType = _cursor.getString(_cursorIndexOfIdentityType)
            }
            _tmpUinfo.gender = _cursor.getInt(_cursorIndexOfGender)
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpUinfo.location = null
            } else {
              _tmpUinfo.location = _cursor.getString(_cursorIndexOfLocation)
            }
            if (_cursor.isNull(_cursorIndexOfBirth)) {
              _tmpUinfo.birth = null
            } else {
              _tmpUinfo.birth = _cursor.getString(_cursorIndexOfBirth)
            }
            _tmpUinfo.setNew(_cursor.getInt(_cursorIndexOfNew) != 0)
            _tmpUinfo.lastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime)
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpUinfo.state = null
            } else {
              _tmpUinfo.state = _cursor.getString(_cursorIndexOfState)
            }
            if (_cursor.isNull(_cursorIndexOfFrame)) {
              _tmpUinfo.frame = null
            } else {
              _tmpUinfo.frame = _cursor.getString(_cursorIndexOfFrame)
            }
            if (_cursor.isNull(_cursorIndexOfMedal)) {
              _tmpUinfo.medal = null
            } else {
              _tmpUinfo.medal = _cursor.getString(_cursorIndexOfMedal)
            }
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfSquareMedals)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSquareMedals)
            }
            _tmpUinfo.squareMedals = __stringListConverter.str2list(_tmp)
            if (_cursor.isNull(_cursorIndexOfChatBubble)) {
              _tmpUinfo.chatBubble = null
            } else {
              _tmpUinfo.chatBubble = _cursor.getString(_cursorIndexOfChatBubble)
            }
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCooperatePartnerSquares)
            }
            _tmpUinfo.cooperatePartnerSquares = __stringListConverter.str2list(_tmp_1)
          } else {
            _tmpUinfo = null
          }
          val _tmpKey_2: String?
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUid)
          }
          val _tmpRolesCollection: ArrayList<RoleEntity>?
          if (_tmpKey_2 != null) {
            _tmpRolesCollection = _collectionRoles.getValue(_tmpKey_2)
          } else {
            _tmpRolesCollection = ArrayList<RoleEntity>()
          }
          val _tmpKey_3: String?
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUid)
          }
          val _tmpRecordsCollection: ArrayList<RecordEntity>?
          if (_tmpKey_3 != null) {
            _tmpRecordsCollection = _collectionRecords.getValue(_tmpKey_3)
          } else {
            _tmpRecordsCollection = ArrayList<RecordEntity>()
          }
          val _pojo: UserInfoPojoDbFull = UserInfoPojoDbFull()
          _pojo.uinfo = _tmpUinfo
          _pojo.roles = _tmpRolesCollection
          _pojo.records = _tmpRecordsCollection
          _result = _pojo
        } else {
          _result = null
        }
        __db.setTransactionSuccessful()
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    } finally {
      __db.endTransaction()
    }
  }

  public override fun queryRaw(uid: String?): UserInfoEntity? {
    val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 87047, arrayOf<Class<*>>(String::class.java), UserInfoEntity::class.java)
    if (_patchResult.isSupported) {
      return _patchResult.result as UserInfoEntity?
    }
    val _sql: String = Util.d("")
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (uid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, uid)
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
      val _cursorIndexOfNew: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLastLoginTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfState: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFrame: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMedal: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSquareMedals: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfChatBubble: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCooperatePartnerSquares: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: UserInfoEntity?
      if (_cursor.moveToFirst()) {
        _result = UserInfoEntity()
        _result.uid = _cursor.getString(_cursorIndexOfUid)
        if (_cursor.isNull(_cursorIndexOfUrsId)) {
          _result.ursId = null
        } else {
          _result.ursId = _cursor.getString(_cursorIndexOfUrsId)
        }
        if (_cursor.isNull(_cursorIndexOfNick)) {
          _result.nick = null
        } else {
          _result.nick = _cursor.getString(_cursorIndexOfNick)
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.icon = null
        } else {
          _result.icon = _cursor.getString(_cursorIndexOfIcon)
        }
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _result.intro = null
        } else {
          _result.intro = _cursor.getString(_cursorIndexOfIntro)
        }
        if (_cursor.isNull(_cursorIndexOfNimAccid)) {
          _result.nimAccid = null
        } else {
          _result.nimAccid = _cursor.getString(_cursorIndexOfNimAccid)
        }
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
        _result.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
        if (_cursor.isNull(_cursorIndexOfIdentityAuthenticInfo)) {
          _result.identityAuthenticInfo = null
        } else {
          _result.identityAuthenticInfo = _cursor.getString(_cursorIndexOfIdentityAuthenticInfo)
        }
        if (_cursor.isNull(_cursorIndexOfIdentityType)) {
          _result.identityType = null
        } else {
          _result.identityType = _cursor.getString(_cursorIndexOfIdentityType)
        }
        _result.gender = _cursor.getInt(_cursorIndexOfGender)
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.location = null
        } else {
          _result.location = _cursor.getString(_cursorIndexOfLocation)
        }
        if (_cursor.isNull(_cursorIndexOfBirth)) {
          _result.birth = null
        } else {
          _result.birth = _cursor.getString(_cursorIndexOfBirth)
        }
        _result.setNew(_cursor.getInt(_cursorIndexOfNew) != 0)
        _result.lastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime)
        if (_cursor.isNull(_cursorIndexOfState)) {
          _result.state = null
        } else {
          _result.state = _cursor.getString(_cursorIndexOfState)
        }
        if (_cursor.isNull(_cursorIndexOfFrame)) {
          _result.frame = null
        } else {
          _result.frame = _cursor.getString(_cursorIndexOfFrame)
        }
        if (_cursor.isNull(_cursorIndexOfMedal)) {
          _result.medal = null
        } else {
          _result.medal = _cursor.getString(_cursorIndexOfMedal)
        }
        val _tmp: String?
        if (_cursor.isNull(_cursorIndexOfSquareMedals)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSquareMedals)
        }
        _result.squareMedals = __stringListConverter.str2list(_tmp)
        if (_cursor.isNull(_cursorIndexOfChatBubble)) {
          _result.chatBubble = null
        } else {
          _result.chatBubble = _cursor.getString(_cursorIndexOfChatBubble)
        }
        val _tmp_1: String?
        if (_cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCooperatePartnerSquares)
        }
        _result.cooperatePartnerSquares = __stringListConverter.str2list(_tmp_1)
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
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    public fun getRequiredConverters(): List<Class<*>> {
      val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87079, arrayOf<Class<*>>(), List::class.java)
      if (_patchResult.isSupported) {
        return _patchResult.result as List<Class<*>>
      }
      return emptyList()
    }
  }
}

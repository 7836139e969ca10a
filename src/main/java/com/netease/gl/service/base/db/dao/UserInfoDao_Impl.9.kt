package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.db.convert.AlbumConverter
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint
import com.netease.gl.serviceuser.db.entity.sns.VoiceIntroInfo
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity
import com.netease.xcrash.Util
import java.util.ArrayList
import java.util.concurrent.Callable

class UserInfoDao_Impl(db: RoomDatabase) : UserInfoDao {
    private val __db: RoomDatabase = db

    @Suppress("UNCHECKED_CAST")
    override fun queryRoles(uid: String?, flag: Int): LiveData<List<RoleEntity>> {
        // Robust hot-patch hook: a loaded patch may supply the result instead
        val _patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, flag), this, changeQuickRedirect, false, 87056,
            arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType), LiveData::class.java)
        if (_patch.isSupported) {
            return _patch.result as LiveData<List<RoleEntity>>
        }
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 2)
        var _argIndex = 1
        if (uid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, uid)
        }
        _argIndex = 2
        _statement.bindLong(_argIndex, flag.toLong())
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false,
            object:Callable<List<RoleEntity>?> {
            override fun call(): List<RoleEntity> {
                val _callPatch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87092,
                    arrayOf<Class<*>>(), List::class.java)
                if (_callPatch.isSupported) {
                    return _callPatch.result as List<RoleEntity>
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
                        val _item: RoleEntity
                        _item = RoleEntity()
                       
                        val _tmpUid: String
                        _tmpUid = _cursor.getString(_cursorIndexOfUid)
                        _item.setUid(_tmpUid)
                       
                        val _tmpAppKey: String
                        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey)
                        _item.setAppKey(_tmpAppKey)
                       
                        val _tmpRoleId: String
                        _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId)
                        _item.setRoleId(_tmpRoleId)
                       
                        val _tmpOnline: Int
                        _tmpOnline = _cursor.getInt(_cursorIndexOfOnline)
                        _item.setOnline(_tmpOnline)
                       
                        val _tmpGame: String?
                        if (_cursor.isNull(_cursorIndexOfGame)) {
                            _tmpGame = null
                        } else {
                            _tmpGame = _cursor.getString(_cursorIndexOfGame)
                        }
                        _item.setGame(_tmpGame)
                       
                        val _tmpServerName: String?
                        if (_cursor.isNull(_cursorIndexOfServerName)) {
                            _tmpServerName = null
                        } else {
                            _tmpServerName = _cursor.getString(_cursorIndexOfServerName)
                        }
                        _item.setServerName(_tmpServerName)
                       
                        val _tmpServer: String
                        _tmpServer = _cursor.getString(_cursorIndexOfServer)
                        _item.setServer(_tmpServer)
                       
                        val _tmpNick: String?
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _tmpNick = null
                        } else {
                            _tmpNick = _cursor.getString(_cursorIndexOfNick)
                        }
                        _item.setNick(_tmpNick)
                       
                        val _tmpLevel: String?
                        if (_cursor.isNull(_cursorIndexOfLevel)) {
                            _tmpLevel = null
                        } else {
                            _tmpLevel = _cursor.getString(_cursorIndexOfLevel)
                        }
                        _item.setLevel(_tmpLevel)
                       
                        val _tmpRoleLevelStr: String?
                        if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) {
                            _tmpRoleLevelStr = null
                        } else {
                            _tmpRoleLevelStr = _cursor.getString(_cursorIndexOfRoleLevelStr)
                        }
                        _item.setRoleLevelStr(_tmpRoleLevelStr)
                       
                        val _tmpMsg: String?
                        if (_cursor.isNull(_cursorIndexOfMsg)) {
                            _tmpMsg = null
                        } else {
                            _tmpMsg = _cursor.getString(_cursorIndexOfMsg)
                        }
                        _item.setMsg(_tmpMsg)
                       
                        val _tmpIcon: String?
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
                        }
                        _item.setIcon(_tmpIcon)
                       
                        val _tmpFlag: Int
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag)
                        _item.setFlag(_tmpFlag)
                       
                        val _tmpCreateTime: Long
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                        _item.setCreateTime(_tmpCreateTime)
                       
                        val _tmpUpdateTime: Long
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                        _item.setUpdateTime(_tmpUpdateTime)
                       
                        val _tmpDeleteTime: Long
                        _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                        _item.setDeleteTime(_tmpDeleteTime)
                       
                        val _tmpSign: String?
                        if (_cursor.isNull(_cursorIndexOfSign)) {
                            _tmpSign = null
                        } else {
                            _tmpSign = _cursor.getString(_cursorIndexOfSign)
                        }
                        _item.setSign(_tmpSign)
                       
                        val _tmpRoleOccup: String?
                        if (_cursor.isNull(_cursorIndexOfRoleOccup)) {
                            _tmpRoleOccup = null
                        } else {
                            _tmpRoleOccup = _cursor.getString(_cursorIndexOfRoleOccup)
                        }
                        _item.setRoleOccup(_tmpRoleOccup)
                       
                        val _tmpRank: String?
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _tmpRank = null
                        } else {
                            _tmpRank = _cursor.getString(_cursorIndexOfRank)
                        }
                        _item.setRank(_tmpRank)
                       
                        val _tmpServerType: String?
                        if (_cursor.isNull(_cursorIndexOfServerType)) {
                            _tmpServerType = null
                        } else {
                            _tmpServerType = _cursor.getString(_cursorIndexOfServerType)
                        }
                        _item.setServerType(_tmpServerType)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87093,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    _statement.release()
                }
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    public override fun queryUserSnsInfo(uid: String?): LiveData<UserSnsInfoFullEntity?> {
        val _patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 87064,
            arrayOf<Class<*>>(String::class.java), LiveData::class.java)
        if (_patch.isSupported) {
            return _patch.result as LiveData<UserSnsInfoFullEntity?>
        }
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
        var _argIndex = 1
        if (uid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, uid)
        }
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false,
            object:Callable<UserSnsInfoFullEntity?> {
            override fun call(): UserSnsInfoFullEntity? {
                val _callPatch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87095,
                    arrayOf<Class<*>>(), UserSnsInfoFullEntity::class.java)
                if (_callPatch.isSupported) {
                    return _callPatch.result as UserSnsInfoFullEntity?
                }
                val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfUid: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAlbums: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLocationPoint: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfVoiceIntroInfo: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMatchTaskName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfEnabledMatched: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfEnabledMatchedOtherGame: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMatchGenderType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMatchTaskId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMatchSquareId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _result: UserSnsInfoFullEntity?
                    if(_cursor.moveToFirst()) {
                        _result = UserSnsInfoFullEntity()
                        val _tmpUid: String
                        _tmpUid = _cursor.getString(_cursorIndexOfUid)
                        _result.setUid(_tmpUid)
                        val _tmpAlbums: String?
                        if (_cursor.isNull(_cursorIndexOfAlbums)) {
                            _tmpAlbums = null
                        } else {
                            _tmpAlbums = _cursor.getString(_cursorIndexOfAlbums)
                        }
                        _result.albums = AlbumConverter.str2Albums(_tmpAlbums)
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfLocationPoint)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfLocationPoint)
                        }
                        val _tmpLocationPoint = LocationPoint.TypeConverters.stringToLocationPoint(_tmp)
                        _result.setLocationPoint(_tmpLocationPoint)
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfVoiceIntroInfo)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfVoiceIntroInfo)
                        }
                        val _tmpVoiceIntroInfo = VoiceIntroInfo.TypeConverters.stringToVoiceIntroInfo(_tmp_1)
                        _result.setVoiceIntroInfo(_tmpVoiceIntroInfo)
                        val _tmpMatchTaskName: String?
                        if (_cursor.isNull(_cursorIndexOfMatchTaskName)) {
                            _tmpMatchTaskName = null
                        } else {
                            _tmpMatchTaskName = _cursor.getString(_cursorIndexOfMatchTaskName)
                        }
                        _result.setMatchTaskName(_tmpMatchTaskName)
                        val _tmpEnabledMatched: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfEnabledMatched)
                        _tmpEnabledMatched = _tmp_2 != 0
                        _result.setEnabledMatched(_tmpEnabledMatched)
                        val _tmpEnabledMatchedOtherGame: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_cursorIndexOfEnabledMatchedOtherGame)
                        _tmpEnabledMatchedOtherGame = _tmp_3 != 0
                        _result.setEnabledMatchedOtherGame(_tmpEnabledMatchedOtherGame)
                        val _tmpMatchGenderType: String?
                        if (_cursor.isNull(_cursorIndexOfMatchGenderType)) {
                            _tmpMatchGenderType = null
                        } else {
                            _tmpMatchGenderType = _cursor.getString(_cursorIndexOfMatchGenderType)
                        }
                        _result.setMatchGenderType(_tmpMatchGenderType)
                        val _tmpMatchTaskId: String?
                        if (_cursor.isNull(_cursorIndexOfMatchTaskId)) {
                            _tmpMatchTaskId = null
                        } else {
                            _tmpMatchTaskId = _cursor.getString(_cursorIndexOfMatchTaskId)
                        }
                        _result.setMatchTaskId(_tmpMatchTaskId)
                        val _tmpMatchSquareId: String?
                        if (_cursor.isNull(_cursorIndexOfMatchSquareId)) {
                            _tmpMatchSquareId = null
                        } else {
                            _tmpMatchSquareId = _cursor.getString(_cursorIndexOfMatchSquareId)
                        }
                        _result.setMatchSquareId(_tmpMatchSquareId)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87096,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    _statement.release()
                }
            }
        })
    }

    public override fun queryUserSnsInfoSync(uid: String?): UserSnsInfoFullEntity? {
        val _patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 87065,
            arrayOf<Class<*>>(String::class.java), UserSnsInfoFullEntity::class.java)
        if (_patch.isSupported) {
            return _patch.result as UserSnsInfoFullEntity?
        }
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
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
            val _cursorIndexOfAlbums: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfLocationPoint: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfVoiceIntroInfo: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMatchTaskName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfEnabledMatched: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfEnabledMatchedOtherGame: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMatchGenderType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMatchTaskId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMatchSquareId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: UserSnsInfoFullEntity?
            if (_cursor.moveToFirst()) {
                _result = UserSnsInfoFullEntity()
                val _tmpUid: String
                _tmpUid = _cursor.getString(_cursorIndexOfUid)
                _result.setUid(_tmpUid)
                val _tmpAlbums: String?
                if (_cursor.isNull(_cursorIndexOfAlbums)) {
                    _tmpAlbums = null
                } else {
                    _tmpAlbums = _cursor.getString(_cursorIndexOfAlbums)
                }
                _result.albums = AlbumConverter.str2Albums(_tmpAlbums)
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfLocationPoint)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfLocationPoint)
                }
                val _tmpLocationPoint = LocationPoint.TypeConverters.stringToLocationPoint(_tmp)
                _result.setLocationPoint(_tmpLocationPoint)
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfVoiceIntroInfo)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfVoiceIntroInfo)
                }
                val _tmpVoiceIntroInfo = VoiceIntroInfo.TypeConverters.stringToVoiceIntroInfo(_tmp_1)
                _result.setVoiceIntroInfo(_tmpVoiceIntroInfo)
                val _tmpMatchTaskName: String?
                if (_cursor.isNull(_cursorIndexOfMatchTaskName)) {
                    _tmpMatchTaskName = null
                } else {
                    _tmpMatchTaskName = _cursor.getString(_cursorIndexOfMatchTaskName)
                }
                _result.setMatchTaskName(_tmpMatchTaskName)
                val _tmpEnabledMatched: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfEnabledMatched)
                _tmpEnabledMatched = _tmp_2 != 0
                _result.setEnabledMatched(_tmpEnabledMatched)
                val _tmpEnabledMatchedOtherGame: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfEnabledMatchedOtherGame)
                _tmpEnabledMatchedOtherGame = _tmp_3 != 0
                _result.setEnabledMatchedOtherGame(_tmpEnabledMatchedOtherGame)
                val _tmpMatchGenderType: String?
                if (_cursor.isNull(_cursorIndexOfMatchGenderType)) {
                    _tmpMatchGenderType = null
                } else {
                    _tmpMatchGenderType = _cursor.getString(_cursorIndexOfMatchGenderType)
                }
                _result.setMatchGenderType(_tmpMatchGenderType)
                val _tmpMatchTaskId: String?
                if (_cursor.isNull(_cursorIndexOfMatchTaskId)) {
                    _tmpMatchTaskId = null
                } else {
                    _tmpMatchTaskId = _cursor.getString(_cursorIndexOfMatchTaskId)
                }
                _result.setMatchTaskId(_tmpMatchTaskId)
                val _tmpMatchSquareId: String?
                if (_cursor.isNull(_cursorIndexOfMatchSquareId)) {
                    _tmpMatchSquareId = null
                } else {
                    _tmpMatchSquareId = _cursor.getString(_cursorIndexOfMatchSquareId)
                }
                _result.setMatchSquareId(_tmpMatchSquareId)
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
        // Robust hot-patch redirect, set when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> {
            val _patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87079,
                arrayOf<Class<*>>(), List::class.java)
            if (_patch.isSupported) {
                return _patch.result as List<Class<*>>
            }
            return emptyList()
        }

        // Throws any throwable without declaring it
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        private fun <T : Throwable> rethrow(thrown: Throwable): RuntimeException {
            throw thrown as T
        }
    }
}

package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class UserInfoDao_Impl(private val db: RoomDatabase) : UserInfoDao {

    override fun queryRole(appKey: String?, roleId: String?): LiveData<RoleEntity?> {
        // Robust hot-patch hook: a loaded patch may supply the result instead
        val result = PatchProxy.proxy(arrayOf<Any?>(appKey, roleId), this, changeQuickRedirect, false, 87051,
                arrayOf<Class<*>>(String::class.java, String::class.java), LiveData::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as LiveData<RoleEntity?>
        }
        val _sql = Util.d("")
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        if (appKey == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, appKey)
        }
        if (roleId == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, roleId)
        }
        return db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<RoleEntity?> {
            override fun call(): RoleEntity? {
                val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87086,
                        arrayOf<Class<*>>(), RoleEntity::class.java)
                if (patchResult.isSupported) {
                    return patchResult.result as RoleEntity?
                }
                val _cursor = DBUtil.query(db, _statement, false, null)
                return try {
                    val _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleLevelStr = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleOccup = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    if (_cursor.moveToFirst()) {
                        val _result = RoleEntity()
                        val _tmpUid: String?
                        _tmpUid = _cursor.getString(_cursorIndexOfUid)
                        _result.uid = _tmpUid
                        val _tmpAppKey: String?
                        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey)
                        _result.appKey = _tmpAppKey
                        val _tmpRoleId: String?
                        _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId)
                        _result.roleId = _tmpRoleId
                        val _tmpOnline: Int
                        _tmpOnline = _cursor.getInt(_cursorIndexOfOnline)
                        _result.online = _tmpOnline
                        val _tmpGame: String?
                        if (_cursor.isNull(_cursorIndexOfGame)) _tmpGame = null else _tmpGame = _cursor.getString(_cursorIndexOfGame)
                        _result.game = _tmpGame
                        val _tmpServerName: String?
                        if (_cursor.isNull(_cursorIndexOfServerName)) _tmpServerName = null else _tmpServerName = _cursor.getString(_cursorIndexOfServerName)
                        _result.serverName = _tmpServerName
                        val _tmpServer: String?
                        _tmpServer = _cursor.getString(_cursorIndexOfServer)
                        _result.server = _tmpServer
                        val _tmpNick: String?
                        if (_cursor.isNull(_cursorIndexOfNick)) _tmpNick = null else _tmpNick = _cursor.getString(_cursorIndexOfNick)
                        _result.nick = _tmpNick
                        val _tmpLevel: String?
                        if (_cursor.isNull(_cursorIndexOfLevel)) _tmpLevel = null else _tmpLevel = _cursor.getString(_cursorIndexOfLevel)
                        _result.level = _tmpLevel
                        val _tmpRoleLevelStr: String?
                        if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) _tmpRoleLevelStr = null else _tmpRoleLevelStr = _cursor.getString(_cursorIndexOfRoleLevelStr)
                        _result.roleLevelStr = _tmpRoleLevelStr
                        val _tmpMsg: String?
                        if (_cursor.isNull(_cursorIndexOfMsg)) _tmpMsg = null else _tmpMsg = _cursor.getString(_cursorIndexOfMsg)
                        _result.msg = _tmpMsg
                        val _tmpIcon: String?
                        if (_cursor.isNull(_cursorIndexOfIcon)) _tmpIcon = null else _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
                        _result.icon = _tmpIcon
                        val _tmpFlag: Int
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag)
                        _result.flag = _tmpFlag
                        val _tmpCreateTime: Long
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                        _result.createTime = _tmpCreateTime
                        val _tmpUpdateTime: Long
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                        _result.updateTime = _tmpUpdateTime
                        val _tmpDeleteTime: Long
                        _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                        _result.deleteTime = _tmpDeleteTime
                        val _tmpSign: String?
                        if (_cursor.isNull(_cursorIndexOfSign)) _tmpSign = null else _tmpSign = _cursor.getString(_cursorIndexOfSign)
                        _result.sign = _tmpSign
                        val _tmpRoleOccup: String?
                        if (_cursor.isNull(_cursorIndexOfRoleOccup)) _tmpRoleOccup = null else _tmpRoleOccup = _cursor.getString(_cursorIndexOfRoleOccup)
                        _result.roleOccup = _tmpRoleOccup
                        val _tmpRank: String?
                        if (_cursor.isNull(_cursorIndexOfRank)) _tmpRank = null else _tmpRank = _cursor.getString(_cursorIndexOfRank)
                        _result.rank = _tmpRank
                        val _tmpServerType: String?
                        if (_cursor.isNull(_cursorIndexOfServerType)) _tmpServerType = null else _tmpServerType = _cursor.getString(_cursorIndexOfServerType)
                        _result.serverType = _tmpServerType
                        _result
                    } else {
                        null
                    }
                } finally {
                    _cursor.close()
                }
            }

            fun finalize() {
                if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87087,
                                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    _statement.release()
                }
            }
        })
    }

    override fun queryRole(appKey: String?, server: String?, roleId: String?): LiveData<RoleEntity?> {
        // Robust hot-patch hook: a loaded patch may supply the result instead
        val result = PatchProxy.proxy(arrayOf<Any?>(appKey, server, roleId), this, changeQuickRedirect, false, 87053,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), LiveData::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as LiveData<RoleEntity?>
        }
        val _sql = Util.d("")
        val _statement = RoomSQLiteQuery.acquire(_sql, 3)
        if (appKey == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, appKey)
        }
        if (server == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, server)
        }
        if (roleId == null) {
            _statement.bindNull(3)
        } else {
            _statement.bindString(3, roleId)
        }
        return db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<RoleEntity?> {
            override fun call(): RoleEntity? {
                val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87089,
                        arrayOf<Class<*>>(), RoleEntity::class.java)
                if (patchResult.isSupported) {
                    return patchResult.result as RoleEntity?
                }
                val _cursor = DBUtil.query(db, _statement, false, null)
                return try {
                    val _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerName = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleLevelStr = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleOccup = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, Util.d(""))
                    if (_cursor.moveToFirst()) {
                        val _result = RoleEntity()
                        val _tmpUid: String?
                        _tmpUid = _cursor.getString(_cursorIndexOfUid)
                        _result.uid = _tmpUid
                        val _tmpAppKey: String?
                        _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey)
                        _result.appKey = _tmpAppKey
                        val _tmpRoleId: String?
                        _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId)
                        _result.roleId = _tmpRoleId
                        val _tmpOnline: Int
                        _tmpOnline = _cursor.getInt(_cursorIndexOfOnline)
                        _result.online = _tmpOnline
                        val _tmpGame: String?
                        if (_cursor.isNull(_cursorIndexOfGame)) _tmpGame = null else _tmpGame = _cursor.getString(_cursorIndexOfGame)
                        _result.game = _tmpGame
                        val _tmpServerName: String?
                        if (_cursor.isNull(_cursorIndexOfServerName)) _tmpServerName = null else _tmpServerName = _cursor.getString(_cursorIndexOfServerName)
                        _result.serverName = _tmpServerName
                        val _tmpServer: String?
                        _tmpServer = _cursor.getString(_cursorIndexOfServer)
                        _result.server = _tmpServer
                        val _tmpNick: String?
                        if (_cursor.isNull(_cursorIndexOfNick)) _tmpNick = null else _tmpNick = _cursor.getString(_cursorIndexOfNick)
                        _result.nick = _tmpNick
                        val _tmpLevel: String?
                        if (_cursor.isNull(_cursorIndexOfLevel)) _tmpLevel = null else _tmpLevel = _cursor.getString(_cursorIndexOfLevel)
                        _result.level = _tmpLevel
                        val _tmpRoleLevelStr: String?
                        if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) _tmpRoleLevelStr = null else _tmpRoleLevelStr = _cursor.getString(_cursorIndexOfRoleLevelStr)
                        _result.roleLevelStr = _tmpRoleLevelStr
                        val _tmpMsg: String?
                        if (_cursor.isNull(_cursorIndexOfMsg)) _tmpMsg = null else _tmpMsg = _cursor.getString(_cursorIndexOfMsg)
                        _result.msg = _tmpMsg
                        val _tmpIcon: String?
                        if (_cursor.isNull(_cursorIndexOfIcon)) _tmpIcon = null else _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
                        _result.icon = _tmpIcon
                        val _tmpFlag: Int
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag)
                        _result.flag = _tmpFlag
                        val _tmpCreateTime: Long
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                        _result.createTime = _tmpCreateTime
                        val _tmpUpdateTime: Long
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
                        _result.updateTime = _tmpUpdateTime
                        val _tmpDeleteTime: Long
                        _tmpDeleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
                        _result.deleteTime = _tmpDeleteTime
                        val _tmpSign: String?
                        if (_cursor.isNull(_cursorIndexOfSign)) _tmpSign = null else _tmpSign = _cursor.getString(_cursorIndexOfSign)
                        _result.sign = _tmpSign
                        val _tmpRoleOccup: String?
                        if (_cursor.isNull(_cursorIndexOfRoleOccup)) _tmpRoleOccup = null else _tmpRoleOccup = _cursor.getString(_cursorIndexOfRoleOccup)
                        _result.roleOccup = _tmpRoleOccup
                        val _tmpRank: String?
                        if (_cursor.isNull(_cursorIndexOfRank)) _tmpRank = null else _tmpRank = _cursor.getString(_cursorIndexOfRank)
                        _result.rank = _tmpRank
                        val _tmpServerType: String?
                        if (_cursor.isNull(_cursorIndexOfServerType)) _tmpServerType = null else _tmpServerType = _cursor.getString(_cursorIndexOfServerType)
                        _result.serverType = _tmpServerType
                        _result
                    } else {
                        null
                    }
                } finally {
                    _cursor.close()
                }
            }

            fun finalize() {
                if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87090,
                                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    _statement.release()
                }
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87079,
                    arrayOf<Class<*>>(), List::class.java)
            @Suppress("UNCHECKED_CAST")
            return if (result.isSupported) result.result as List<Class<*>> else emptyList()
        }
    }
}

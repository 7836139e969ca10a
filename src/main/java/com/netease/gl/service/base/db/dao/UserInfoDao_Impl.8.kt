package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util.d

public class UserInfoDao_Impl(
  private val __db: RoomDatabase
) : UserInfoDao {
  private val __insertionAdapterOfUserEntity: EntityInsertionAdapter<UserEntity>

  private val __insertionAdapterOfRoleEntity: EntityInsertionAdapter<RoleEntity>

  private val __deletionAdapterOfUserEntity: EntityDeletionOrUpdateAdapter<UserEntity>

  private val __updateAdapterOfUserEntity: EntityDeletionOrUpdateAdapter<UserEntity>

  private val __preparedStmtOfTrimListWithTime: SharedSQLiteStatement

  private val __preparedStmtOfTrimUserInfoWithTime: SharedSQLiteStatement

  private val __preparedStmtOfTrimUserInfoExcludeUids: SharedSQLiteStatement

  private val __preparedStmtOfTrimUserInfo: SharedSQLiteStatement

  private val __preparedStmtOfTrimUserInfoBefore: SharedSQLiteStatement

  private val __preparedStmtOfUpdateUserFlag: SharedSQLiteStatement

  private val __preparedStmtOfUpdateUserMarkedName: SharedSQLiteStatement

  private val __preparedStmtOfClearUserFlag: SharedSQLiteStatement

  private val __preparedStmtOfClearUserMarkedName: SharedSQLiteStatement

  private val __preparedStmtOfUpdateUserState: SharedSQLiteStatement

  private val __preparedStmtOfUpdateUserBlock: SharedSQLiteStatement

  private val __preparedStmtOfUpdateUserOnline: SharedSQLiteStatement

  private val __preparedStmtOfUpdateUserRole: SharedSQLiteStatement

  private val __preparedStmtOfTrimRole: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfUserEntity = object : EntityInsertionAdapter<UserEntity>(__db) {
      protected override fun createQuery(): String {
          return d("")
        }

      protected override fun bind(statement: SupportSQLiteStatement, value: UserEntity) {
        if (value.uid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, value.uid)
        }
        if (value.nick == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, value.nick)
        }
        if (value.avatar == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, value.avatar)
        }
        if (value.signature == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, value.signature)
        }
        if (value.birthday == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, value.birthday)
        }
        if (value.icon == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, value.icon)
        }
        if (value.flag == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, value.flag)
        }
        if (value.state == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, value.state)
        }
        if (value.block == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, value.block)
        }
        statement.bindLong(10, value.createTime)
        statement.bindLong(11, value.updateTime)
        statement.bindLong(12, value.deleteTime)
      }
    }
    this.__insertionAdapterOfRoleEntity = object : EntityInsertionAdapter<RoleEntity>(__db) {
      protected override fun createQuery(): String {
          return d("")
        }

      protected override fun bind(statement: SupportSQLiteStatement, value: RoleEntity) {
        if (value.uid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, value.uid)
        }
        if (value.appKey == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, value.appKey)
        }
        if (value.roleId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, value.roleId)
        }
        statement.bindLong(4, value.online.toLong())
        if (value.game == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, value.game)
        }
        if (value.serverName == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, value.serverName)
        }
        if (value.server == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, value.server)
        }
        if (value.nick == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, value.nick)
        }
        if (value.level == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, value.level)
        }
        if (value.roleLevelStr == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, value.roleLevelStr)
        }
        if (value.msg == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, value.msg)
        }
        if (value.icon == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, value.icon)
        }
        statement.bindLong(13, value.flag.toLong())
        statement.bindLong(14, value.createTime)
        statement.bindLong(15, value.updateTime)
        statement.bindLong(16, value.deleteTime)
        if (value.sign == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, value.sign)
        }
        if (value.roleOccup == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, value.roleOccup)
        }
        if (value.rank == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, value.rank)
        }
        if (value.serverType == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, value.serverType)
        }
      }
    }
    this.__deletionAdapterOfUserEntity = object : EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      protected override fun createQuery(): String {
          return d("")
        }

      protected override fun bind(statement: SupportSQLiteStatement, value: UserEntity) {
        if (value.uid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, value.uid)
        }
      }
    }
    this.__updateAdapterOfUserEntity = object : EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      protected override fun createQuery(): String {
          return d("")
        }

      protected override fun bind(statement: SupportSQLiteStatement, value: UserEntity) {
        if (value.uid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, value.uid)
        }
        if (value.nick == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, value.nick)
        }
        if (value.avatar == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, value.avatar)
        }
        if (value.signature == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, value.signature)
        }
        if (value.birthday == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, value.birthday)
        }
        if (value.icon == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, value.icon)
        }
        if (value.flag == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, value.flag)
        }
        if (value.state == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, value.state)
        }
        if (value.block == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, value.block)
        }
        statement.bindLong(10, value.createTime)
        statement.bindLong(11, value.updateTime)
        statement.bindLong(12, value.deleteTime)
        if (value.uid == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, value.uid)
        }
      }
    }
    this.__preparedStmtOfTrimListWithTime = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = d("")
        return _query
      }
    }
    this.__preparedStmtOfTrimUserInfoWithTime = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = d("")
        return _query
      }
    }
    this.__preparedStmtOfTrimUserInfoExcludeUids = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = d("")
        return _query
      }
    }
    this.__preparedStmtOfTrimUserInfo = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = d("")
        return _query
      }
    }
    this.__preparedStmtOfTrimUserInfoBefore = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = d("")
        return _query
      }
    }
    this.__preparedStmtOfUpdateUserFlag = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = d("")
        return _query
      }
    }
    this.__preparedStmtOfUpdateUserMarkedName = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = d("")
        return _query
      }
    }
    this.__preparedStmtOfClearUserFlag = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = d("")
        return _query
      }
    }
    this.__preparedStmtOfClearUserMarkedName = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = d("")
        return _query
      }
    }
    this.__preparedStmtOfUpdateUserState = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = d("")
        return _query
      }
    }
    this.__preparedStmtOfUpdateUserBlock = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = d("")
        return _query
      }
    }
    this.__preparedStmtOfUpdateUserOnline = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = d("")
        return _query
      }
    }
    this.__preparedStmtOfUpdateUserRole = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = d("")
        return _query
      }
    }
    this.__preparedStmtOfTrimRole = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = d("")
        return _query
      }
    }
  }

  public override fun queryRole(uid: String?): RoleEntity? {
    // Robust hot-patch dispatch
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid), this,
        UserInfoDao_Impl.changeQuickRedirect, false, 87052,
        arrayOf<Class<*>>(String::class.java), RoleEntity::class.java)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as RoleEntity?
    }
    val _sql: String = d("")

    val _statement: RoomSQLiteQuery = acquire(_sql, 1)

    var _argIndex: Int = 1
    if (uid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, uid)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfOnline: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfGame: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfSign: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfRank: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _result: RoleEntity?
      if (_cursor.moveToFirst()) {
        _result = RoleEntity()
        _result.uid = _cursor.getString(_cursorIndexOfUid)
        _result.appKey = _cursor.getString(_cursorIndexOfAppKey)
        _result.roleId = _cursor.getString(_cursorIndexOfRoleId)
        _result.online = _cursor.getInt(_cursorIndexOfOnline)
        if (_cursor.isNull(_cursorIndexOfGame)) {
          _result.game = null
        } else {
          _result.game = _cursor.getString(_cursorIndexOfGame)
        }
        if (_cursor.isNull(_cursorIndexOfServerName)) {
          _result.serverName = null
        } else {
          _result.serverName = _cursor.getString(_cursorIndexOfServerName)
        }
        _result.server = _cursor.getString(_cursorIndexOfServer)
        if (_cursor.isNull(_cursorIndexOfNick)) {
          _result.nick = null
        } else {
          _result.nick = _cursor.getString(_cursorIndexOfNick)
        }
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _result.level = null
        } else {
          _result.level = _cursor.getString(_cursorIndexOfLevel)
        }
        if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) {
          _result.roleLevelStr = null
        } else {
          _result.roleLevelStr = _cursor.getString(_cursorIndexOfRoleLevelStr)
        }
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _result.msg = null
        } else {
          _result.msg = _cursor.getString(_cursorIndexOfMsg)
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.icon = null
        } else {
          _result.icon = _cursor.getString(_cursorIndexOfIcon)
        }
        _result.flag = _cursor.getInt(_cursorIndexOfFlag)
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
        _result.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _result.sign = null
        } else {
          _result.sign = _cursor.getString(_cursorIndexOfSign)
        }
        if (_cursor.isNull(_cursorIndexOfRoleOccup)) {
          _result.roleOccup = null
        } else {
          _result.roleOccup = _cursor.getString(_cursorIndexOfRoleOccup)
        }
        if (_cursor.isNull(_cursorIndexOfRank)) {
          _result.rank = null
        } else {
          _result.rank = _cursor.getString(_cursorIndexOfRank)
        }
        if (_cursor.isNull(_cursorIndexOfServerType)) {
          _result.serverType = null
        } else {
          _result.serverType = _cursor.getString(_cursorIndexOfServerType)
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

  public override fun queryRoleSource(appKey: String?, roleId: String?): RoleEntity? {
    // Robust hot-patch dispatch
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(appKey, roleId), this,
        UserInfoDao_Impl.changeQuickRedirect, false, 87054,
        arrayOf<Class<*>>(String::class.java, String::class.java), RoleEntity::class.java)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as RoleEntity?
    }
    val _sql: String = d("")

    val _statement: RoomSQLiteQuery = acquire(_sql, 2)

    var _argIndex: Int = 1
    if (appKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, appKey)
    }
    _argIndex = 2
    if (roleId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, roleId)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfOnline: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfGame: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfSign: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfRank: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _result: RoleEntity?
      if (_cursor.moveToFirst()) {
        _result = RoleEntity()
        _result.uid = _cursor.getString(_cursorIndexOfUid)
        _result.appKey = _cursor.getString(_cursorIndexOfAppKey)
        _result.roleId = _cursor.getString(_cursorIndexOfRoleId)
        _result.online = _cursor.getInt(_cursorIndexOfOnline)
        if (_cursor.isNull(_cursorIndexOfGame)) {
          _result.game = null
        } else {
          _result.game = _cursor.getString(_cursorIndexOfGame)
        }
        if (_cursor.isNull(_cursorIndexOfServerName)) {
          _result.serverName = null
        } else {
          _result.serverName = _cursor.getString(_cursorIndexOfServerName)
        }
        _result.server = _cursor.getString(_cursorIndexOfServer)
        if (_cursor.isNull(_cursorIndexOfNick)) {
          _result.nick = null
        } else {
          _result.nick = _cursor.getString(_cursorIndexOfNick)
        }
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _result.level = null
        } else {
          _result.level = _cursor.getString(_cursorIndexOfLevel)
        }
        if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) {
          _result.roleLevelStr = null
        } else {
          _result.roleLevelStr = _cursor.getString(_cursorIndexOfRoleLevelStr)
        }
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _result.msg = null
        } else {
          _result.msg = _cursor.getString(_cursorIndexOfMsg)
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.icon = null
        } else {
          _result.icon = _cursor.getString(_cursorIndexOfIcon)
        }
        _result.flag = _cursor.getInt(_cursorIndexOfFlag)
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
        _result.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _result.sign = null
        } else {
          _result.sign = _cursor.getString(_cursorIndexOfSign)
        }
        if (_cursor.isNull(_cursorIndexOfRoleOccup)) {
          _result.roleOccup = null
        } else {
          _result.roleOccup = _cursor.getString(_cursorIndexOfRoleOccup)
        }
        if (_cursor.isNull(_cursorIndexOfRank)) {
          _result.rank = null
        } else {
          _result.rank = _cursor.getString(_cursorIndexOfRank)
        }
        if (_cursor.isNull(_cursorIndexOfServerType)) {
          _result.serverType = null
        } else {
          _result.serverType = _cursor.getString(_cursorIndexOfServerType)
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

  public override fun queryRoleSync(
    appKey: String?,
    server: String?,
    roleId: String?
  ): RoleEntity? {
    // Robust hot-patch dispatch
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(appKey, server, roleId), this,
        UserInfoDao_Impl.changeQuickRedirect, false, 87062,
        arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), RoleEntity::class.java)
    if (_proxyResult.isSupported) {
      return _proxyResult.result as RoleEntity?
    }
    val _sql: String = d("")

    val _statement: RoomSQLiteQuery = acquire(_sql, 3)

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
    if (roleId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, roleId)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfOnline: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfGame: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfSign: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfRank: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor, d(""))
      val _result: RoleEntity?
      if (_cursor.moveToFirst()) {
        _result = RoleEntity()
        _result.uid = _cursor.getString(_cursorIndexOfUid)
        _result.appKey = _cursor.getString(_cursorIndexOfAppKey)
        _result.roleId = _cursor.getString(_cursorIndexOfRoleId)
        _result.online = _cursor.getInt(_cursorIndexOfOnline)
        if (_cursor.isNull(_cursorIndexOfGame)) {
          _result.game = null
        } else {
          _result.game = _cursor.getString(_cursorIndexOfGame)
        }
        if (_cursor.isNull(_cursorIndexOfServerName)) {
          _result.serverName = null
        } else {
          _result.serverName = _cursor.getString(_cursorIndexOfServerName)
        }
        _result.server = _cursor.getString(_cursorIndexOfServer)
        if (_cursor.isNull(_cursorIndexOfNick)) {
          _result.nick = null
        } else {
          _result.nick = _cursor.getString(_cursorIndexOfNick)
        }
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _result.level = null
        } else {
          _result.level = _cursor.getString(_cursorIndexOfLevel)
        }
        if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) {
          _result.roleLevelStr = null
        } else {
          _result.roleLevelStr = _cursor.getString(_cursorIndexOfRoleLevelStr)
        }
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _result.msg = null
        } else {
          _result.msg = _cursor.getString(_cursorIndexOfMsg)
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.icon = null
        } else {
          _result.icon = _cursor.getString(_cursorIndexOfIcon)
        }
        _result.flag = _cursor.getInt(_cursorIndexOfFlag)
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
        _result.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _result.sign = null
        } else {
          _result.sign = _cursor.getString(_cursorIndexOfSign)
        }
        if (_cursor.isNull(_cursorIndexOfRoleOccup)) {
          _result.roleOccup = null
        } else {
          _result.roleOccup = _cursor.getString(_cursorIndexOfRoleOccup)
        }
        if (_cursor.isNull(_cursorIndexOfRank)) {
          _result.rank = null
        } else {
          _result.rank = _cursor.getString(_cursorIndexOfRank)
        }
        if (_cursor.isNull(_cursorIndexOfServerType)) {
          _result.serverType = null
        } else {
          _result.serverType = _cursor.getString(_cursorIndexOfServerType)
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

  public companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    public fun getRequiredConverters(): List<Class<*>> {
      // Robust hot-patch dispatch
      val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
          changeQuickRedirect, false, 87079, arrayOf<Class<*>>(), List::class.java)
      if (_proxyResult.isSupported) {
        return _proxyResult.result as List<Class<*>>
      }
      return emptyList()
    }
  }
}

package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.db.convert.StringListConverter
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.serviceuser.proto.model.RecordEntity
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
class UserInfoDao_Impl(
  __db: RoomDatabase,
) : UserInfoDao {
  private val __stringListConverter: StringListConverter = StringListConverter()

  private val __db: RoomDatabase

  private val __insertionAdapterOfUserInfoEntity: EntityInsertionAdapter<UserInfoEntity>

  private val __insertionAdapterOfRecordEntity: EntityInsertionAdapter<RecordEntity>

  private val __insertionAdapterOfRoleEntity: EntityInsertionAdapter<RoleEntity>

  private val __insertionAdapterOfUserSnsInfoFullEntity: EntityInsertionAdapter<UserSnsInfoFullEntity>

  private val __preparedStmtOfClearCurrentRole: SharedSQLiteStatement

  private val __preparedStmtOfClearCurrentRole_1: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfUserInfoEntity = object : EntityInsertionAdapter<UserInfoEntity>(__db) {
      protected override fun createQuery(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87062, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
          return result.result as String
        }
        return "INSERT OR REPLACE INTO `user_info` (`uid`,`username`,`iconUrl`,`role_uid`,`account_id`,`name`,`avatar`,`type`,`verify`,`desc`,`follower_count`,`following_count`,`liker_count`,`sign`,`level`,`authentication`,`signIconUrl`,`extra`,`isLogout`,`isBlack`,`blackExpireTs`,`cached_feed_count`,`cached_column_count`,`cached_comic_column_count`,`cached_game_circle_count`,`dynamic`,`showcase`,`vip`,`appKeyStatusList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      }

      override fun bind(statement: SupportSQLiteStatement, entity: UserInfoEntity) {
        if (entity.uid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.uid)
        }
        if (entity.username == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.username)
        }
        if (entity.iconUrl == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.iconUrl)
        }
        if (entity.roleUid == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.roleUid)
        }
        if (entity.accountId == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.accountId)
        }
        if (entity.name == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.name)
        }
        if (entity.avatar == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.avatar)
        }
        if (entity.type == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.type)
        }
        if (entity.verify == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.verify)
        }
        if (entity.desc == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.desc)
        }
        if (entity.followerCount == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.followerCount)
        }
        if (entity.followingCount == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, entity.followingCount)
        }
        if (entity.likerCount == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, entity.likerCount)
        }
        if (entity.sign == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, entity.sign)
        }
        if (entity.level == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, entity.level)
        }
        val _tmp: Int? = entity.authentication?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp.toLong())
        }
        if (entity.signIcon == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, entity.signIcon)
        }
        if (entity.extra == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, entity.extra)
        }
        statement.bindLong(19, entity.isLogout)
        statement.bindLong(20, entity.isBlack)
        statement.bindLong(21, entity.blackExpireTs)
        statement.bindLong(22, entity.cachedFeedCount)
        statement.bindLong(23, entity.cachedColumnCount)
        statement.bindLong(24, entity.cachedComicColumnCount)
        statement.bindLong(25, entity.cachedGameCircleCount)
        if (entity.dynamicListJson == null) {
          statement.bindNull(26)
        } else {
          statement.bindString(26, entity.dynamicListJson)
        }
        if (entity.showcaseListJson == null) {
          statement.bindNull(27)
        } else {
          statement.bindString(27, entity.showcaseListJson)
        }
        if (entity.vip == null) {
          statement.bindNull(28)
        } else {
          statement.bindString(28, entity.vip)
        }
        val _tmpappKeyStatusList: String? = __stringListConverter.listToString(entity.appKeyStatusList)
        if (_tmpappKeyStatusList == null) {
          statement.bindNull(29)
        } else {
          statement.bindString(29, _tmpappKeyStatusList)
        }
      }
    }
    this.__insertionAdapterOfRecordEntity = object : EntityInsertionAdapter<RecordEntity>(__db) {
      protected override fun createQuery(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87063, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
          return result.result as String
        }
        return "INSERT OR REPLACE INTO `my_records` (`uid`,`feed_count`,`column_count`,`comic_column_count`,`follower_count`,`following_count`,`liker_count`,`update_time`,`square_count`,`role_count`,`lastPostIpLocation`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
      }

      protected override fun bind(statement: SupportSQLiteStatement, entity: RecordEntity) {
        if (entity.uid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.uid)
        }
        statement.bindLong(2, entity.feedCount)
        statement.bindLong(3, entity.columnCount)
        statement.bindLong(4, entity.comicColumnCount)
        statement.bindLong(5, entity.followerCount)
        statement.bindLong(6, entity.followingCount)
        statement.bindLong(7, entity.likeCount)
        statement.bindLong(8, entity.updateTime)
        statement.bindLong(9, entity.squareCount)
        statement.bindLong(10, entity.roleCount)
        if (entity.lastPostIpLocation == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.lastPostIpLocation)
        }
      }
    }
    this.__insertionAdapterOfRoleEntity = object : EntityInsertionAdapter<RoleEntity>(__db) {
      protected override fun createQuery(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87064, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
          return result.result as String
        }
        return "INSERT OR REPLACE INTO `my_roles` (`uid`,`appKey`,`roleId`,`online`,`game`,`serverName`,`server`,`nick`,`level`,`roleLevelStr`,`msg`,`icon`,`flag`,`createTime`,`updateTime`,`deleteTime`,`sign`,`roleOccup`,`rank`,`serverType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      }

      protected override fun bind(statement: SupportSQLiteStatement, entity: RoleEntity) {
        if (entity.uid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.uid)
        }
        if (entity.appKey == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.appKey)
        }
        if (entity.roleId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.roleId)
        }
        statement.bindLong(4, entity.online.toLong())
        if (entity.game == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.game)
        }
        if (entity.serverName == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.serverName)
        }
        if (entity.server == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.server)
        }
        if (entity.nick == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.nick)
        }
        if (entity.level == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.level)
        }
        if (entity.roleLevelStr == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.roleLevelStr)
        }
        if (entity.msg == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.msg)
        }
        if (entity.icon == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, entity.icon)
        }
        statement.bindLong(13, entity.flag.toLong())
        statement.bindLong(14, entity.createTime)
        statement.bindLong(15, entity.updateTime)
        statement.bindLong(16, entity.deleteTime)
        if (entity.sign == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, entity.sign)
        }
        if (entity.roleOccup == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, entity.roleOccup)
        }
        if (entity.rank == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, entity.rank)
        }
        if (entity.serverType == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, entity.serverType)
        }
      }
    }
    this.__insertionAdapterOfUserSnsInfoFullEntity = object : EntityInsertionAdapter<UserSnsInfoFullEntity>(__db) {
      protected override fun createQuery(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87065, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
          return result.result as String
        }
        return "INSERT OR REPLACE INTO `user_sns_info` (`uid`,`vipShow`,`cpPlatform`,`gameStatus`,`cpDesc`,`cpAward`,`tags`,`profileSignIcon`) VALUES (?,?,?,?,?,?,?,?)"
      }

      protected override fun bind(statement: SupportSQLiteStatement, entity: UserSnsInfoFullEntity) {
        if (entity.uid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.uid)
        }
        if (entity.vipShowIcon == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.vipShowIcon)
        }
        if (entity.cpPlatform == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, entity.cpPlatform)
        }
        if (entity.gameStatus == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.gameStatus)
        }
        if (entity.cpDesc == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.cpDesc)
        }
        if (entity.cpAward == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.cpAward)
        }
        if (entity.tags == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.tags)
        }
        if (entity.profileSignIcon == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.profileSignIcon)
        }
      }
    }
    this.__preparedStmtOfClearCurrentRole = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM my_roles WHERE uid = ?"
        return _query
      }
    }
    this.__preparedStmtOfClearCurrentRole_1 = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM my_roles WHERE uid = ? AND appKey = ?"
        return _query
      }
    }
  }

  private fun __fetchRelationshiprolesAscomNeteaseGlServiceimBusinessGameModelRoleEntity(_map: ArrayMap<String, ArrayList<RoleEntity>>) {
    if (PatchProxy.proxy(arrayOf<Any>(_map), this, changeQuickRedirect, false, 87066,
        arrayOf<Class<*>>(ArrayMap::class.java), Void.TYPE).isSupported){
      return
    }
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshiprolesAscomNeteaseGlServiceimBusinessGameModelRoleEntity(_tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (uid: String in _map.keys) {
      _stmt.bindString(_argIndex, uid)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      val _itemKeyIndex: Int = getColumnIndex(_cursor, Util.d(""))
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfUid: Int = 0
      val _cursorIndexOfAppKey: Int = 1
      val _cursorIndexOfRoleId: Int = 2
      val _cursorIndexOfOnline: Int = 3
      val _cursorIndexOfGame: Int = 4
      val _cursorIndexOfServerName: Int = 5
      val _cursorIndexOfServer: Int = 6
      val _cursorIndexOfNick: Int = 7
      val _cursorIndexOfLevel: Int = 8
      val _cursorIndexOfRoleLevelStr: Int = 9
      val _cursorIndexOfMsg: Int = 10
      val _cursorIndexOfIcon: Int = 11
      val _cursorIndexOfFlag: Int = 12
      val _cursorIndexOfCreateTime: Int = 13
      val _cursorIndexOfUpdateTime: Int = 14
      val _cursorIndexOfDeleteTime: Int = 15
      val _cursorIndexOfSign: Int = 16
      val _cursorIndexOfRoleOccup: Int = 17
      val _cursorIndexOfRank: Int = 18
      val _cursorIndexOfServerType: Int = 19
      while (_cursor.moveToNext()) {
        val _tmpKey: String? = _cursor.getString(_itemKeyIndex)
        val _tmpRelation: ArrayList<RoleEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item: RoleEntity
          _item = RoleEntity()
          _item.uid = _cursor.getString(_cursorIndexOfUid)
          _item.appKey = _cursor.getString(_cursorIndexOfAppKey)
          _item.roleId = _cursor.getString(_cursorIndexOfRoleId)
          _item.online = _cursor.getInt(_cursorIndexOfOnline)
          _item.game = if (_cursor.isNull(_cursorIndexOfGame)) null else _cursor.getString(_cursorIndexOfGame)
          _item.serverName = if (_cursor.isNull(_cursorIndexOfServerName)) null else _cursor.getString(_cursorIndexOfServerName)
          _item.server = _cursor.getString(_cursorIndexOfServer)
          _item.nick = if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(_cursorIndexOfNick)
          _item.level = if (_cursor.isNull(_cursorIndexOfLevel)) null else _cursor.getString(_cursorIndexOfLevel)
          _item.roleLevelStr = if (_cursor.isNull(_cursorIndexOfRoleLevelStr)) null else _cursor.getString(_cursorIndexOfRoleLevelStr)
          _item.msg = if (_cursor.isNull(_cursorIndexOfMsg)) null else _cursor.getString(_cursorIndexOfMsg)
          _item.icon = if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(_cursorIndexOfIcon)
          _item.flag = _cursor.getInt(_cursorIndexOfFlag)
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
          _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
          _item.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
          _item.sign = if (_cursor.isNull(_cursorIndexOfSign)) null else _cursor.getString(_cursorIndexOfSign)
          _item.roleOccup = if (_cursor.isNull(_cursorIndexOfRoleOccup)) null else _cursor.getString(_cursorIndexOfRoleOccup)
          _item.rank = if (_cursor.isNull(_cursorIndexOfRank)) null else _cursor.getString(_cursorIndexOfRank)
          _item.serverType = if (_cursor.isNull(_cursorIndexOfServerType)) null else _cursor.getString(_cursorIndexOfServerType)
          _tmpRelation.add(_item)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  private fun __fetchRelationshiprecordsAscomNeteaseGlServiceuserProtoModelRecordEntity(_map: ArrayMap<String, ArrayList<RecordEntity>>) {
    if (PatchProxy.proxy(arrayOf<Any>(_map), this, changeQuickRedirect, false, 87067,
        arrayOf<Class<*>>(ArrayMap::class.java), Void.TYPE).isSupported){
      return
    }
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshiprecordsAscomNeteaseGlServiceuserProtoModelRecordEntity(_tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (uid: String in _map.keys) {
      _stmt.bindString(_argIndex, uid)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      val _itemKeyIndex: Int = getColumnIndex(_cursor, Util.d(""))
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfUid: Int = 0
      val _cursorIndexOfFeedCount: Int = 1
      val _cursorIndexOfColumnCount: Int = 2
      val _cursorIndexOfComicColumnCount: Int = 3
      val _cursorIndexOfFollowerCount: Int = 4
      val _cursorIndexOfFollowingCount: Int = 5
      val _cursorIndexOfLikeCount: Int = 6
      val _cursorIndexOfUpdateTime: Int = 7
      val _cursorIndexOfRoleCount: Int = 8
      val _cursorIndexOfSquareCount: Int = 9
      val _cursorIndexOfLastPostIpLocation: Int = 10
      while (_cursor.moveToNext()) {
        val _tmpKey: String? = _cursor.getString(_itemKeyIndex)
        val _tmpRelation: ArrayList<RecordEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item: RecordEntity
          _item = RecordEntity()
          _item.uid = _cursor.getString(_cursorIndexOfUid)
          _item.feedCount = _cursor.getLong(_cursorIndexOfFeedCount)
          _item.columnCount = _cursor.getLong(_cursorIndexOfColumnCount)
          _item.comicColumnCount = _cursor.getLong(_cursorIndexOfComicColumnCount)
          _item.followerCount = _cursor.getLong(_cursorIndexOfFollowerCount)
          _item.followingCount = _cursor.getLong(_cursorIndexOfFollowingCount)
          _item.likeCount = _cursor.getLong(_cursorIndexOfLikeCount)
          _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
          _item.roleCount = _cursor.getLong(_cursorIndexOfRoleCount)
          _item.squareCount = _cursor.getLong(_cursorIndexOfSquareCount)
          _item.lastPostIpLocation = if (_cursor.isNull(_cursorIndexOfLastPostIpLocation)) null else _cursor.getString(_cursorIndexOfLastPostIpLocation)
          _tmpRelation.add(_item)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  public override fun insertFull(
    userInfos: List<UserInfoEntity>,
    roles: List<RoleEntity>,
    records: List<RecordEntity>,
    userSnsInfoFullEntityList: List<UserSnsInfoFullEntity>,
  ) {
    if (PatchProxy.proxy(arrayOf<Any>(userInfos, roles, records, userSnsInfoFullEntityList), this, changeQuickRedirect, false, 87042, arrayOf<Class<*>>(List::class.java, List::class.java, List::class.java, List::class.java), Void.TYPE).isSupported){
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfUserInfoEntity.insert(userInfos)
      __insertionAdapterOfRoleEntity.insert(roles)
      __insertionAdapterOfRecordEntity.insert(records)
      __insertionAdapterOfUserSnsInfoFullEntity.insert(userSnsInfoFullEntityList)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insertRaw(entity: UserInfoEntity) {
    if (PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 87040,
        arrayOf<Class<*>>(UserInfoEntity::class.java), Void.TYPE).isSupported){
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfUserInfoEntity.insert(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insertRecord(entity: RecordEntity) {
    if (PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 87041,
        arrayOf<Class<*>>(RecordEntity::class.java), Void.TYPE).isSupported){
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfRecordEntity.insert(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insertRole(entity: RoleEntity) {
    if (PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 87043,
        arrayOf<Class<*>>(RoleEntity::class.java), Void.TYPE).isSupported){
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfRoleEntity.insert(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insertUserSnsInfo(entity: UserSnsInfoFullEntity) {
    if (PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 87044,
        arrayOf<Class<*>>(UserSnsInfoFullEntity::class.java), Void.TYPE).isSupported){
      return
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfUserSnsInfoFullEntity.insert(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun clearCurrentRole(uid: String?) {
    if (PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 87045,
        arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported){
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearCurrentRole.acquire()
    var _argIndex: Int = 1
    if (uid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uid)
    }
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfClearCurrentRole.release(_stmt)
    }
  }

  public override fun clearCurrentRole(uid: String?, appKey: String?) {
    if (PatchProxy.proxy(arrayOf<Any?>(uid, appKey), this, changeQuickRedirect, false, 87046,
        arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported){
      return
    }
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearCurrentRole_1.acquire()
    var _argIndex: Int = 1
    if (uid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uid)
    }
    _argIndex = 2
    if (appKey == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, appKey)
    }
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfClearCurrentRole_1.release(_stmt)
    }
  }

  public companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Get the type converters required by this DAO.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87079,
              arrayOf<Class<*>>(), List::class.java)
      if (result.isSupported){
        return result.result as List<Class<*>>
      }
      return emptyList()
    }
  }
}

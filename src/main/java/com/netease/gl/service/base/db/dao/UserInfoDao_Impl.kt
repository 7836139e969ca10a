/*
 * Implements the user-info DAO on a Room database. Writes go through four insertion adapters and
 * two shared DELETE statements. Blocking reads bind arguments to a pooled RoomSQLiteQuery, open a
 * cursor, map columns by name into entities, and release the cursor and query in finally blocks.
 * LiveData reads bind once and give a Callable to the invalidation tracker, which reruns it on
 * table changes and releases the query only in finalize. Every public method and Callable first
 * offers its arguments to PatchProxy, and runs its own body only when the hook reports no support.
 */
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
import androidx.lifecycle.LiveData
import androidx.room.util.getColumnIndexOrThrow
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbBasic
import java.util.ArrayList
import java.util.concurrent.Callable
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull
import androidx.room.EntityDeletionOrUpdateAdapter
import com.netease.xcrash.Util.d
import com.netease.gl.serviceuser.db.convert.AlbumConverter
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint
import com.netease.gl.serviceuser.db.entity.sns.VoiceIntroInfo

// Room-generated DAO implementation for user info.
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class UserInfoDao_Impl(
  __db: RoomDatabase,
) : UserInfoDao {
    /**
     * Holds the one patch slot shared by every DAO instance. The hooks in the methods, and in most
     * anonymous objects below, read it by its plain name.
     */
    companion object {
    /**
     * Starts null, and no code here assigns it. PatchProxy receives it on every call and only
     * takes over a body when the slot carries a patch that supports that hook number. As a
     * JvmField in the companion it is one static slot, so a single assignment affects every
     * instance at once.
     */
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Get the type converters required by this DAO.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      // A static hook. The companion itself is the target, the argument array is empty, and 87079
      // is the hook number. A supported result is cast unchecked to a list of classes, so a patch
      // must return exactly that.
      val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87079,
              arrayOf<Class<*>>(), List::class.java)
      if (result.isSupported){
        return result.result as List<Class<*>>
      }
      // Without a patch no converter classes are reported.
      return emptyList()
    }
        // Throws any throwable without declaring it
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        private fun <T : Throwable> rethrow(thrown: Throwable): RuntimeException {
            throw thrown as T
        }
    }

  /**
   * One converter per DAO, shared by queryBasic, queryFull and both queryRaw overloads. It turns
   * the squareMedals and cooperatePartnerSquares column strings into lists. It is declared before
   * the init block, so it already holds its value when the adapters are built there.
   */
  internal val __stringListConverter: StringListConverter = StringListConverter()
  /**
   * Every statement, query and transaction in this class goes through this one database. It is
   * assigned first in init, and each adapter and shared statement built after it receives the same
   * object.
   */
  private val __db: RoomDatabase
  /**
   * Built from an adapter class that receives both the database and this DAO. insertFull and
   * insertRaw both write through it, so a user-info row is bound the same way whichever entry
   * point is used.
   */
  private val __insertionAdapterOfUserInfoEntity: EntityInsertionAdapter<UserInfoEntity>
  /**
   * Declared inline in init, with its own SQL and binding. insertFull and insertRecord share it,
   * so both replace conflicting rows in my_records rather than failing.
   */
  private val __insertionAdapterOfRecordEntity: EntityInsertionAdapter<RecordEntity>
  /**
   * Used by insertFull and insertRole. Its SQL and binding live in RoleEntityInsertionAdapter.
   */
  private val __insertionAdapterOfRoleEntity: EntityInsertionAdapter<RoleEntity>
  /**
   * Used by insertFull and insertUserSnsInfo. Its SQL and binding live in
   * UserSnsInfoFullEntityInsertionAdapter.
   */
  private val __insertionAdapterOfUserSnsInfoFullEntity: EntityInsertionAdapter<UserSnsInfoFullEntity>
  /**
   * Deletes every my_roles row of one uid. It is acquired and released around each call of the
   * one-argument clearCurrentRole, so the compiled statement can be reused between calls.
   */
  private val __preparedStmtOfClearCurrentRole: SharedSQLiteStatement
  /**
   * Same table, narrowed to one uid and appKey pair, for the two-argument clearCurrentRole. Each
   * shared statement hands out only its own compiled form, so the two must never be swapped in
   * acquire and release.
   */
  private val __preparedStmtOfClearCurrentRole_1: SharedSQLiteStatement
  init {
    // The constructor parameter shadows the property here, so the explicit this is what stores it.
    // Everything below reads the parameter, which is the same object.
    this.__db = __db
    // This hands the adapter a DAO that is still being initialized. Only __stringListConverter and
    // __db hold values at this point, so anything the adapter reads from the DAO during
    // construction is limited to those two.
    this.__insertionAdapterOfUserInfoEntity = UserInfoEntityInsertionAdapter(__db, this)
    // Room calls createQuery to compile the INSERT when the adapter acquires its statement. It
    // then calls bind once per RecordEntity and executes the insert after each bind, so a list of
    // five records runs five inserts on one compiled statement.
    this.__insertionAdapterOfRecordEntity = object : EntityInsertionAdapter<RecordEntity>(__db) {
      protected override fun createQuery(): String {
        // Inside this object, this is the adapter, while changeQuickRedirect resolves to the
        // companion slot. A patch for hook 87063 can therefore replace the SQL text used for every
        // record insert.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87063, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
          return result.result as String
        }
        // Eleven columns in a fixed order; placeholder n receives whatever bind puts at index n,
        // so adding or reordering a column means changing both places together. OR REPLACE makes a
        // row that conflicts on a unique constraint be deleted and this one inserted in its place,
        // instead of the statement failing.
        return "INSERT OR REPLACE INTO `my_records` (`uid`,`feed_count`,`column_count`,`comic_column_count`,`follower_count`,`following_count`,`liker_count`,`update_time`,`square_count`,`role_count`,`lastPostIpLocation`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
      }

      // Indices start at 1, matching the placeholders in createQuery. Only the two text fields can
      // be written as NULL. The nine counters and the update time are always bound as longs, so a
      // record with feedCount 3 writes 3 to feed_count, and a zero is written as 0, never NULL.
      protected override fun bind(statement: SupportSQLiteStatement, entity: RecordEntity) {
        // A null uid is bound as SQL NULL rather than skipped. Leaving an index unbound would let
        // a value from an earlier bind on the reused statement carry over.
        if (entity.uid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.uid)
        }
        // Indices 2 to 10 follow the column list one to one. Index 7 is liker_count and takes
        // likeCount; index 9 is square_count and index 10 is role_count.
        statement.bindLong(2, entity.feedCount)
        statement.bindLong(3, entity.columnCount)
        statement.bindLong(4, entity.comicColumnCount)
        statement.bindLong(5, entity.followerCount)
        statement.bindLong(6, entity.followingCount)
        statement.bindLong(7, entity.likeCount)
        statement.bindLong(8, entity.updateTime)
        statement.bindLong(9, entity.squareCount)
        statement.bindLong(10, entity.roleCount)
        // A missing location is written as SQL NULL, not as an empty string, so a later read
        // returns null for it.
        if (entity.lastPostIpLocation == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.lastPostIpLocation)
        }
      }
    }
    // Constructed from the database alone, unlike the user-info adapter above.
    this.__insertionAdapterOfRoleEntity = RoleEntityInsertionAdapter(__db)
    this.__insertionAdapterOfUserSnsInfoFullEntity = UserSnsInfoFullEntityInsertionAdapter(__db)
    // Room compiles the SQL of a shared statement lazily on the first acquire. It hands out the
    // same compiled statement while that one is not in use, so each acquire must be paired with
    // exactly one release.
    this.__preparedStmtOfClearCurrentRole = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM my_roles WHERE uid = ?"
        return _query
      }
    }
    // Bound as uid at index 1 and appKey at index 2, in the order their placeholders appear in the
    // WHERE clause.
    this.__preparedStmtOfClearCurrentRole_1 = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM my_roles WHERE uid = ? AND appKey = ?"
        return _query
      }
    }
  }
  /**
   * Fills a caller-owned map from uid to role list. The map's keys become the query's arguments,
   * and each returned row is appended to the list of the key it carries. The method returns
   * nothing; its effect is the filling of those lists, which queryFull then reads. A key with no
   * matching rows keeps its empty list.
   */
  private fun __fetchRelationshiprolesAscomNeteaseGlServiceimBusinessGameModelRoleEntity(_map: ArrayMap<String, ArrayList<RoleEntity>>) {
    // A patch for hook 87066 takes over the whole fetch, including filling the lists, and receives
    // the map itself.
    if (PatchProxy.proxy(arrayOf<Any>(_map), this, changeQuickRedirect, false, 87066,
        arrayOf<Class<*>>(ArrayMap::class.java), Void.TYPE).isSupported){
      return
    }
    // An empty map returns before any SQL is built or any statement acquired, leaving nothing to
    // fill.
    if (_map.isEmpty()) {
      return
    }
    // SQLite limits the number of bound parameters, and Room's MAX_BIND_PARAMETER_CNT is 999. A
    // larger map is split into chunks that each re-enter this method, so 2,100 keys become calls
    // with 999, 999 and 102 keys. Passing true tells Room that the values are the caller's own
    // lists, which the chunk calls fill in place.
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshiprolesAscomNeteaseGlServiceimBusinessGameModelRoleEntity(_tmpMap)
      }
      return
    }
    // The SQL is a prefix, one placeholder per key, and a suffix. Both fixed parts come from
    // Util.d. With three keys, appendPlaceholders adds three comma-separated question marks
    // between them.
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    // The keys are the only arguments, so the count equals the map size; three keys give a query
    // acquired for three bindings.
    val _argCount: Int = 0 + _inputSize
    // Taken from Room's query pool sized for this many arguments. This method does not release it.
    val _stmt: RoomSQLiteQuery = acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Keys are bound from index 1 in the map's iteration order. That order does not affect the
    // result, because each row is matched back to its list by key value, not by position.
    for (uid: String in _map.keys) {
      _stmt.bindString(_argIndex, uid)
      _argIndex++
    }
    // Runs on the database without a copied cursor and without a cancellation signal. When called
    // from queryFull, that method's transaction also covers this query.
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // Finds the column that holds the parent key by name, using the lenient lookup that returns
      // -1 instead of throwing. On -1 the method returns, the finally block still closes the
      // cursor, and every list stays empty.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, Util.d(""))
      if (_itemKeyIndex == -1) {
        return
      }
      // Unlike the key column, the entity columns are read at fixed positions 0 to 19. The query's
      // select list must keep exactly this order; a reordered column would be read into the wrong
      // field without any error.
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
      // Each row is appended to the list of the key it carries. A row whose key is not in the map,
      // or is NULL, finds no list and is skipped. Several rows with the same key all land in that
      // key's list, in cursor order.
      while (_cursor.moveToNext()) {
        val _tmpKey: String? = _cursor.getString(_itemKeyIndex)
        val _tmpRelation: ArrayList<RoleEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item: RoleEntity
          _item = RoleEntity()
          // uid, appKey, roleId and server are read without a NULL check. The other text fields
          // keep NULL as null. The Int and Long fields are read directly, so a stored NULL there
          // becomes whatever the cursor returns for NULL, which is 0 with the platform's SQLite
          // cursor.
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
          // The list belongs to the map passed in, so the caller sees this entity under the key it
          // registered.
          _tmpRelation.add(_item)
        }
      }
    } finally {
      // Closing in finally covers the normal end, an exception while mapping a row, and the early
      // return when the key column is missing.
      _cursor.close()
    }
  }
  /**
   * Mirrors the role fetch for RecordEntity lists: the same empty check, the same chunking into
   * calls of at most 999 keys, the same binding of keys from index 1, and the same matching of
   * rows back to lists by key.
   */
  private fun __fetchRelationshiprecordsAscomNeteaseGlServiceuserProtoModelRecordEntity(_map: ArrayMap<String, ArrayList<RecordEntity>>) {
    // A patch for hook 87067 replaces the whole fetch and receives the map to fill.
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
      // As in the role fetch, a missing key column ends the fetch here with all lists left empty.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, Util.d(""))
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions 0 to 10 are fixed rather than looked up. They must match the column order of the
      // query's select list, or counters would land in the wrong fields without any error.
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
      // One RecordEntity per row whose key has a list. Every counter is read as a long from its
      // position, and only lastPostIpLocation keeps NULL as null.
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
  /**
   * Writes the four lists in one transaction, in the order user infos, roles, records, SNS infos.
   * Either every row is committed or, if any insert throws, none are. An empty list inserts
   * nothing and does not stop the others.
   */
  public override fun insertFull(
    userInfos: List<UserInfoEntity>,
    roles: List<RoleEntity>,
    records: List<RecordEntity>,
    userSnsInfoFullEntityList: List<UserSnsInfoFullEntity>,
  ) {
    // A patch for hook 87042 receives all four lists and replaces the whole transaction.
    if (PatchProxy.proxy(arrayOf<Any>(userInfos, roles, records, userSnsInfoFullEntityList), this, changeQuickRedirect, false, 87042, arrayOf<Class<*>>(List::class.java, List::class.java, List::class.java, List::class.java), Void.TYPE).isSupported){
      return
    }
    // Room's guard that throws if this blocking call is made from a coroutine context tied to a
    // suspending transaction that the current thread does not hold. It runs before the transaction
    // opens, so a violation changes nothing.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Each adapter acquires its statement, binds and executes once per element, then releases
      // it. Room's adapters handle a list by looping over it.
      __insertionAdapterOfUserInfoEntity.insert(userInfos)
      __insertionAdapterOfRoleEntity.insert(roles)
      __insertionAdapterOfRecordEntity.insert(records)
      __insertionAdapterOfUserSnsInfoFullEntity.insert(userSnsInfoFullEntityList)
      // Reached only when all four inserts returned normally. Without it, endTransaction rolls the
      // whole batch back.
      __db.setTransactionSuccessful()
    } finally {
      // Runs on success and on exceptions alike, so the transaction is always closed. An exception
      // from an insert still propagates to the caller after the rollback.
      __db.endTransaction()
    }
  }
  /**
   * Inserts one user-info row through the same adapter insertFull uses. It is wrapped in its own
   * transaction, so a failed insert leaves nothing behind.
   */
  public override fun insertRaw(entity: UserInfoEntity) {
    if (PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 87040,
        arrayOf<Class<*>>(UserInfoEntity::class.java), Void.TYPE).isSupported){
      return
    }
    // Same guard and transaction pattern as insertFull, with a single insert inside.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfUserInfoEntity.insert(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }
  /**
   * Writes one RecordEntity with the INSERT OR REPLACE from the adapter built in init. Inserting a
   * record that conflicts with an existing row on a unique constraint replaces the old row.
   */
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
  /**
   * Single-row counterpart of the role part of insertFull. The transaction holds just this one
   * insert, so it commits or rolls back alone.
   */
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
  /**
   * Single-row counterpart of the SNS part of insertFull, with the same commit-or-rollback
   * behavior.
   */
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
  /**
   * Deletes all my_roles rows of one uid inside a transaction. A null uid binds NULL, and because
   * uid = NULL is never true in SQL, that call deletes nothing.
   */
  public override fun clearCurrentRole(uid: String?) {
    if (PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 87045,
        arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported){
      return
    }
    __db.assertNotSuspendingTransaction()
    // Takes the shared compiled DELETE. The outer finally below returns it, even if the delete or
    // the transaction throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearCurrentRole.acquire()
    var _argIndex: Int = 1
    if (uid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uid)
    }
    // The transaction sits inside the statement's try. It is always ended before the statement is
    // released, in the reverse order of acquisition.
    try {
      __db.beginTransaction()
      try {
        // The count of deleted rows that executeUpdateDelete returns is discarded, so callers
        // cannot tell whether any role existed.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // Returns the statement to its shared slot. Until then, another caller of this method would
      // be given a freshly compiled statement instead of this one.
      __preparedStmtOfClearCurrentRole.release(_stmt)
    }
  }
  /**
   * Same as the one-argument form, narrowed to one appKey. If either argument is null, the WHERE
   * clause is false and nothing is deleted.
   */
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
    // Index 2 matches the second placeholder in the DELETE, which follows uid.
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
      // Released to the second shared statement, the one it was acquired from, not the
      // one-argument DELETE.
      __preparedStmtOfClearCurrentRole_1.release(_stmt)
    }
  }
  /**
   * Reads one user's basic info. There are three outcomes: no row gives null; a row whose 22
   * mapped columns are all NULL gives a UserInfoPojoDbBasic with a null uinfo; any other row gives
   * a pojo with a filled UserInfoEntity.
   */
  override fun queryBasic(uid: String?): UserInfoPojoDbBasic? {
    var _patch = PatchProxy.proxy(
        arrayOf<Any?>(uid),
        this,
        changeQuickRedirect,
        false,
        87049,
        arrayOf<Class<*>>(String::class.java),
        UserInfoPojoDbBasic::class.java)
    if (_patch.isSupported) {
      return _patch.result as UserInfoPojoDbBasic?
    }
    // One argument slot. The query comes from Room's pool and must be released exactly once, which
    // the finally below does after the cursor is closed.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
    if (uid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, uid)
    }
    // Checked after binding and before the cursor is opened, so a violation throws before the
    // database is touched.
    __db.assertNotSuspendingTransaction()
    // Room's query helper also refuses main-thread access unless the database allows it. False
    // asks for no copied cursor.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Each column position is looked up by name, and the lookup throws if the result lacks that
      // column. A renamed or missing column therefore fails here, before any row is mapped.
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNimAccid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIdentityAuthenticInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIdentityType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfBirth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIsNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLastLoginTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFrame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMedal: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSquareMedals: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfChatBubble: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCooperatePartnerSquares: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Assigned on both branches below: either a pojo for the first row or null when the cursor
      // is empty.
      val _result: UserInfoPojoDbBasic?
      if (_cursor.moveToFirst()) {
        val _tmpUinfo: UserInfoEntity?
        if (!(_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfUrsId) && _cursor.isNull(_cursorIndexOfNick) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfNimAccid) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfDeleteTime) && _cursor.isNull(_cursorIndexOfIdentityAuthenticInfo) && _cursor.isNull(_cursorIndexOfIdentityType) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfBirth) && _cursor.isNull(_cursorIndexOfIsNew) && _cursor.isNull(_cursorIndexOfLastLoginTime) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfFrame) && _cursor.isNull(_cursorIndexOfMedal) && _cursor.isNull(_cursorIndexOfSquareMedals) && _cursor.isNull(_cursorIndexOfChatBubble) && _cursor.isNull(_cursorIndexOfCooperatePartnerSquares))) {
          _tmpUinfo = UserInfoEntity()
          // uid is read without a NULL check, unlike the optional text fields that follow.
          _tmpUinfo.uid = _cursor.getString(_cursorIndexOfUid)
          _tmpUinfo.ursId = if (_cursor.isNull(_cursorIndexOfUrsId)) null else _cursor.getString(_cursorIndexOfUrsId)
          _tmpUinfo.nick = if (_cursor.isNull(_cursorIndexOfNick)) null else _cursor.getString(_cursorIndexOfNick)
          _tmpUinfo.icon = if (_cursor.isNull(_cursorIndexOfIcon)) null else _cursor.getString(_cursorIndexOfIcon)
          _tmpUinfo.intro = if (_cursor.isNull(_cursorIndexOfIntro)) null else _cursor.getString(_cursorIndexOfIntro)
          _tmpUinfo.nimAccid = if (_cursor.isNull(_cursorIndexOfNimAccid)) null else _cursor.getString(_cursorIndexOfNimAccid)
          // The three times and, further down, lastLoginTime are read as longs with no NULL check.
          _tmpUinfo.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
          _tmpUinfo.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
          _tmpUinfo.deleteTime = _cursor.getLong(_cursorIndexOfDeleteTime)
          _tmpUinfo.identityAuthenticInfo = if (_cursor.isNull(_cursorIndexOfIdentityAuthenticInfo)) null else _cursor.getString(_cursorIndexOfIdentityAuthenticInfo)
          _tmpUinfo.identityType = if (_cursor.isNull(_cursorIndexOfIdentityType)) null else _cursor.getString(_cursorIndexOfIdentityType)
          _tmpUinfo.gender = _cursor.getInt(_cursorIndexOfGender)
          _tmpUinfo.location = if (_cursor.isNull(_cursorIndexOfLocation)) null else _cursor.getString(_cursorIndexOfLocation)
          _tmpUinfo.birth = if (_cursor.isNull(_cursorIndexOfBirth)) null else _cursor.getString(_cursorIndexOfBirth)
          // Stored as an integer. Any non-zero value reads as true, so 1 and 2 both give true and
          // only 0 gives false.
          _tmpUinfo.isNew = _cursor.getInt(_cursorIndexOfIsNew) != 0
          _tmpUinfo.lastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime)
          _tmpUinfo.state = if (_cursor.isNull(_cursorIndexOfState)) null else _cursor.getString(_cursorIndexOfState)
          _tmpUinfo.frame = if (_cursor.isNull(_cursorIndexOfFrame)) null else _cursor.getString(_cursorIndexOfFrame)
          _tmpUinfo.medal = if (_cursor.isNull(_cursorIndexOfMedal)) null else _cursor.getString(_cursorIndexOfMedal)
          val _tmp: String?
          _tmp = if (_cursor.isNull(_cursorIndexOfSquareMedals)) null else _cursor.getString(_cursorIndexOfSquareMedals)
          // The raw column string, or null, goes through the shared converter to become the
          // squareMedals list. What null turns into is decided by StringListConverter.
          _tmpUinfo.squareMedals = __stringListConverter.str2list(_tmp)
          _tmpUinfo.chatBubble = if (_cursor.isNull(_cursorIndexOfChatBubble)) null else _cursor.getString(_cursorIndexOfChatBubble)
          val _tmp_1: String?
          _tmp_1 = if (_cursor.isNull(_cursorIndexOfCooperatePartnerSquares)) null else _cursor.getString(_cursorIndexOfCooperatePartnerSquares)
          _tmpUinfo.cooperatePartnerSquares = __stringListConverter.str2list(_tmp_1)
        } else {
          // The all-NULL case: the row exists but holds nothing to map.
          _tmpUinfo = null
        }
        // Created for every first row, even when uinfo stays null, so callers must check both the
        // pojo and its uinfo.
        _result = UserInfoPojoDbBasic()
        _result.uinfo = _tmpUinfo
      } else {
        _result = null
      }
      return _result
    } finally {
      // The cursor is closed before the query goes back to the pool, and both steps run even if
      // mapping threw.
      _cursor.close()
      _statement.release()
    }
  }
/**
 * Returns a LiveData of role lists for a uid and a set of flags. The SQL is built and bound once
 * here. The LiveData reruns the same bound statement each time the invalidation tracker reports a
 * change to the observed table.
 */
override fun queryBindRoles(uid: String?, flags: Set<Int?>?): LiveData<List<RoleEntity>> {
    var _patch = PatchProxy.proxy(
        arrayOf<Any?>(uid, flags),
        this,
        changeQuickRedirect,
        false,
        87057,
        arrayOf<Class<*>>(String::class.java, Set::class.java),
        LiveData::class.java)
    if (_patch.isSupported) {
      return _patch.result as LiveData<List<RoleEntity>>
    }
    // Three fixed pieces from Util.d come before the placeholders and one follows them. Only the
    // number of placeholders depends on the input.
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(Util.d(""))
    // A null set still reserves one placeholder, which is bound to NULL below. An empty set
    // reserves none.
    val _inputSize: Int = if (flags == null) 1 else flags.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    // uid takes index 1 and the flags follow it. A set {1, 3} gives two placeholders and a query
    // acquired for 3 bindings: uid at 1, then the flags at 2 and 3 in the set's iteration order.
    val _argCount: Int = 1 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    if (uid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, uid)
    }
    // The flags start right after uid. The index advances once per element, so with n flags the
    // last one sits at n + 1, which equals the argument count.
    var _argIndex: Int = 2
    if (flags == null) {
      _statement.bindNull(_argIndex)
    } else {
      // Each flag is widened to a long for binding. A null element in the set is bound as NULL and
      // still uses up its placeholder.
      for (_item: Int? in flags) {
        if (_item == null) {
          _statement.bindNull(_argIndex)
        } else {
          _statement.bindLong(_argIndex, _item.toLong())
        }
        _argIndex++
      }
    }
    // The statement stays bound with these arguments for the LiveData's whole life, so every rerun
    // of call uses the same uid and flags. False means Room does not wrap each run in a
    // transaction. The observed table name comes from Util.d.
    return __db.invalidationTracker.createLiveData(arrayOf(
        Util.d("")), false, object : Callable<List<RoleEntity>?> {
      override fun call(): List<RoleEntity>? {
        // Inside the Callable, this is the anonymous object, while changeQuickRedirect is the
        // companion slot. A patch for hook 87080 can return the list in place of running the
        // query.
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
        // Every run queries the same bound statement. The cursor is closed after each run, but the
        // statement is not, because later runs need it.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfOnline: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfGame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfSign: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfRank: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          // Sized to the row count, so adding the rows does not reallocate the list.
          val _result: MutableList<RoleEntity> = ArrayList<RoleEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item_1: RoleEntity
            _item_1 = RoleEntity()
            _item_1.uid = _cursor.getString(_cursorIndexOfUid)
            // appKey, like uid, roleId and server, is read without a NULL check. The optional text
            // fields that follow keep NULL as null.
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
          // An empty cursor gives an empty list, not null, unless a patch supplies something else.
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The statement is released only when this Callable is finalized, which happens after the
      // LiveData and its compute function are no longer reachable. Releasing it sooner would
      // return a query to Room's pool while later runs still use it.
      fun finalize() {
          var _patch = PatchProxy.proxy(
                  arrayOf<Object>(),
                  this,
                  changeQuickRedirect,
                  false,
                  87081,
                  arrayOf<Class<*>>(),
                  Void.TYPE)
            
            // A patch for hook 87081 can take over finalization, in which case the statement is
            // not released here.
            if (_patch.isSupported) {
                return
            }
        _statement.release()
      }
    })
  }
  /**
   * Like the two-argument queryBindRoles, but it also binds an appKey after the flags. The
   * returned LiveData reruns the same bound statement on table changes.
   */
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
    val _stringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    // One Util.d string is stored once and appended twice: before the flag placeholders and again
    // at the very end. Both spots therefore carry identical text.
    val _argPlaceholder = Util.d("")
    _stringBuilder.append(_argPlaceholder)
    _stringBuilder.append(Util.d(""))
    // As in the two-argument form, null flags reserve one placeholder and an empty set reserves
    // none.
    val _inputSize: Int = if (flags == null) 1 else flags.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    _stringBuilder.append(_argPlaceholder)
    val _sql: String = _stringBuilder.toString()
    // uid first, then the flags, then appKey. Flags {2, 4, 6} give 1 + 3 + 1 = 5 bindings: uid at
    // 1, the flags at 2 to 4 and appKey at 5.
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
    // With null flags, index 2 is bound to NULL and the loop does not run.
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
    // Taken from the argument count rather than from the loop's index, so appKey lands in the last
    // slot even when the loop did not run. With null flags the count is 3, and appKey goes to 3
    // after NULL at 2.
    _argIndex = _argCount
    if (appKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, appKey)
    }
    // The invalidation tracker builds the LiveData around this Callable. The table it observes is
    // named by a Util.d string.
    return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object :
        Callable<List<RoleEntity>?> {
      // This object declares its own patch slot, which starts null and shadows the companion's
      // inside the object. call and finalize here consult this field, not the one shared by the
      // DAO.
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null

      public override fun call(): List<RoleEntity>? {
        // Checks hook 87083 against the object's own slot declared above.
        val _callResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
            changeQuickRedirect, false, 87083, arrayOf<Class<*>>(), List::class.java)
        if (_callResult.isSupported) {
          return _callResult.result as List<RoleEntity>
        }
        // Each run reopens a cursor on the same bound statement. Room's query helper requires the
        // call to run off the main thread, which the LiveData's executor provides.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfOnline: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfGame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor,
              Util.d(""))
          val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor,
              Util.d(""))
          val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor,
              Util.d(""))
          val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor,
              Util.d(""))
          val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor,
              Util.d(""))
          val _cursorIndexOfSign: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfRank: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
          val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor,
              Util.d(""))
          // One entity per row, following the same field rules as the other role readers: the four
          // required text fields are read as they are, and the optional text fields stay null when
          // NULL.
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
          // An empty cursor gives an empty list, not null.
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The statement lives as long as the LiveData's compute function.
      public fun finalize() {
        // Releases the query unless a patch for hook 87084 in the object's own slot handles
        // finalization instead.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87084,
            arrayOf<Class<*>>(), Void.TYPE).isSupported) {
          _statement.release()
        }
      }
    })
  }
  /**
   * Blocking read of every role of one uid and one appKey, bound in that order at indices 1 and 2.
   * An empty result gives an empty list.
   */
  public override fun queryBindRolesSync(uid: String?, appKey: String?): List<RoleEntity> {
    val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, appKey), this,
        changeQuickRedirect, false, 87060, arrayOf<Class<*>>(String::class.java,
        String::class.java), List::class.java)
    if (_patchResult.isSupported) {
      return _patchResult.result as List<RoleEntity>
    }
    val _sql: String = Util.d("")
    // Exactly two bindings, one per parameter. A null argument binds NULL, which matches nothing
    // under an equality test.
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
    // Checked after binding and before querying, as in the other blocking reads.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfOnline: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor,
          Util.d(""))
      val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSign: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfRank: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Sized to the row count. Every row becomes a RoleEntity through setter calls, with the same
      // null rules as the property-style readers.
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
      // The cursor is closed first, then the pooled query is released. Both run even if mapping a
      // row throws.
      _statement.release()
    }
  }
  /**
   * Blocking counterpart of queryBindRoles(uid, flags). It uses the same SQL assembly and binding,
   * but queries once on the calling thread and releases the query at the end instead of keeping it
   * for a LiveData.
   */
  override fun queryBindRolesSync(uid: String?, flags: Set<Int>?): List<RoleEntity> {
    // The parameter types given to the hook are String and java.util.Set, since MutableSet and Set
    // map to the same Java class.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uid, flags), this, changeQuickRedirect, false, 87059, arrayOf(String::class.java, MutableSet::class.java), List::class.java)
    if (result.isSupported) {
      return result.result as List<RoleEntity>
    } else {
      val _stringBuilder: StringBuilder = newStringBuilder()
      _stringBuilder.append(Util.d(""))
      _stringBuilder.append(Util.d(""))
      _stringBuilder.append(Util.d(""))
      // Null flags reserve one placeholder, bound to NULL. An empty set reserves none, leaving uid
      // as the only binding.
      val _inputSize: Int = if ((flags == null)) 1 else flags.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(Util.d(""))
      val _sql: String = _stringBuilder.toString()
      val _argCount: Int = 1 + _inputSize
      val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
      if (uid == null) {
        _statement.bindNull(1)
      } else {
        _statement.bindString(1, uid)
      }
      // The flags start at index 2, after uid. Three flags end at index 4, which equals the
      // argument count of 4.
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
      // Checked only after all bindings are in place and before the cursor opens.
      __db.assertNotSuspendingTransaction()
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfOnline: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfGame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfSign: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRank: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        // Preallocated from the row count. Each row is mapped in full before it is added.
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
        // An empty cursor returns an empty list. The finally block then closes the cursor and
        // releases the query.
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }
  /**
   * Returns the first role row for a uid and a flag value, or null when no row comes back.
   */
  override fun queryCurrentRole(uid: String?, flag: Int): RoleEntity? {
    // The flag is an Int, so the hook is told its Java type is the primitive int class, while the
    // value itself travels boxed in the argument array.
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
      // The flag goes to index 2 as a long; uid is already at index 1.
      _statement.bindLong(_argIndex, flag.toLong())
      __db.assertNotSuspendingTransaction()
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfOnline: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfGame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfSign: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRank: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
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
  /**
   * Loads one user's full view: the main row plus that uid's roles and records, gathered by the
   * two relationship fetches. The main query and both fetches run inside one transaction, so they
   * read one consistent state. The result is null when the main query returns no row.
   */
  public override fun queryFull(uid: String?): UserInfoPojoDbFull? {
    val _patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 87050, arrayOf<Class<*>>(String::class.java), UserInfoPojoDbFull::class.java)
    if (_patchResult.isSupported) {
      return _patchResult.result as UserInfoPojoDbFull?
    }
    val _sql: String = Util.d("")
    // A single binding. A null uid binds NULL, and the rest of the method still runs normally over
    // whatever rows that yields.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (uid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, uid)
    }
    __db.assertNotSuspendingTransaction()
    // Opened before the main cursor, so the relationship queries, which run while this cursor is
    // still open, share the same transaction.
    __db.beginTransaction()
    try {
      // True lets Room hand back an in-memory copy of the cursor when the result does not fit its
      // window. This cursor is walked twice below.
      val _cursor: Cursor = query(__db, _statement, true, null)
      try {
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfNimAccid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfIdentityAuthenticInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfIdentityType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfBirth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfLastLoginTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfFrame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfMedal: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfSquareMedals: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfChatBubble: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfCooperatePartnerSquares: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        // Maps from uid to the list that will receive that uid's roles or records. The
        // relationship fetches fill these lists in place; nothing is returned from them.
        val _collectionRoles: ArrayMap<String, ArrayList<RoleEntity>> = ArrayMap<String, ArrayList<RoleEntity>>()
        val _collectionRecords: ArrayMap<String, ArrayList<RecordEntity>> = ArrayMap<String, ArrayList<RecordEntity>>()
        // First pass: every row's uid is registered in both maps with an empty list. Rows with a
        // NULL uid register nothing.
        while (_cursor.moveToNext()) {
          val _tmpKey: String?
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpKey = null
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUid)
          }
          if (_tmpKey != null) {
            // Only the first occurrence of a uid creates its list. Duplicate parent rows share
            // that one list, so each related row is appended once, not once per parent row.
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
        // Puts the cursor back before its first row after the key pass, leaving it in its initial
        // state while the fetches run.
        _cursor.moveToPosition(-1)
        // The order of the two fetches does not matter; each fills only its own map. Maps larger
        // than 999 keys are split inside the fetches.
        __fetchRelationshiprolesAscomNeteaseGlServiceimBusinessGameModelRoleEntity(_collectionRoles)
        __fetchRelationshiprecordsAscomNeteaseGlServiceuserProtoModelRecordEntity(_collectionRecords)
        val _result: UserInfoPojoDbFull?
        if (_cursor.moveToFirst()) {
          // Same all-NULL test as queryBasic. If every one of the 22 columns is NULL, uinfo is
          // null, while roles and records are still attached.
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
            // uid is read without a NULL check. The optional text fields below each use isNull
            // first.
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
            // Integer to boolean through setNew: non-zero is true, zero is false.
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
            // Both list columns go through the shared converter, including when their column is
            // NULL.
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
          // The uid is read again for the relation lookup. It may be NULL even when uinfo was
          // built from other non-null columns.
          val _tmpKey_2: String?
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUid)
          }
          val _tmpRolesCollection: ArrayList<RoleEntity>?
          if (_tmpKey_2 != null) {
            // getValue throws when a key is missing, but the first pass registered every non-null
            // uid of the cursor, so this key is present, though its list may be empty.
            _tmpRolesCollection = _collectionRoles.getValue(_tmpKey_2)
          } else {
            // A NULL uid gets a fresh empty list, so the pojo's roles are not null in either case.
            // The records branch below does the same.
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
          // The pojo takes the entity, which may be null, and the two lists by reference; these
          // are the lists the fetches filled.
          val _pojo: UserInfoPojoDbFull = UserInfoPojoDbFull()
          _pojo.uinfo = _tmpUinfo
          _pojo.roles = _tmpRolesCollection
          _pojo.records = _tmpRecordsCollection
          _result = _pojo
        } else {
          _result = null
        }
        // Marked successful inside the inner try, before the finally blocks close the cursor,
        // release the query and end the transaction. An exception anywhere above skips this, and
        // the transaction is rolled back.
        __db.setTransactionSuccessful()
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    } finally {
      // Runs last, after the inner finally has closed the cursor and released the query.
      __db.endTransaction()
    }
  }
  /**
   * Blocking read of one UserInfoEntity for a uid, or null when no row comes back. Unlike
   * queryBasic there is no all-NULL check, so any returned row becomes an entity.
   */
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
    // Checked after binding and before the cursor opens.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNimAccid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIdentityAuthenticInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIdentityType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfBirth: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfLastLoginTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfFrame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMedal: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSquareMedals: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfChatBubble: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCooperatePartnerSquares: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Only the first row is mapped; with no rows the result is null.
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
        // Non-zero stored integers become true through setNew.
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
        // The converter receives the column string, or null when the column is NULL, and its
        // output is stored as it is.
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
  /**
   * Blocking read of the user-info rows for a set of uids. Each returned row becomes one entity,
   * in cursor order rather than the set's order.
   */
  override fun queryRaw(uids: Set<String>?): MutableList<UserInfoEntity> {
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(uids), this, changeQuickRedirect, false, 87048,
        arrayOf<Class<*>>(Set::class.java), MutableList::class.java
    )
    if (_proxyResult.isSupported) {
      return _proxyResult.result as MutableList<UserInfoEntity>
    } else {
      val _stringBuilder: StringBuilder = newStringBuilder()
      _stringBuilder.append(Util.d(""))
      // A null set reserves one placeholder, bound to NULL below, and an empty set reserves none.
      // Five uids give five placeholders and a query acquired for five bindings.
      val _inputSize: Int = if (uids == null) 1 else uids.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(Util.d(""))
      // The uids are the only arguments, so the statement's size equals the placeholder count.
      val _statementSize: Int = _inputSize
      val _statement: RoomSQLiteQuery =
        RoomSQLiteQuery.acquire(_stringBuilder.toString(), _statementSize)
      var _argIndex: Int = 1
      // Bound from index 1 in the set's iteration order. The last uid lands at the index equal to
      // the set's size.
      if (uids == null) {
        _statement.bindNull(_argIndex)
      } else {
        for (_item: String in uids) {
          _statement.bindString(_argIndex, _item)
          _argIndex++
        }
      }
      __db.assertNotSuspendingTransaction()
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfUrsId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfIntro: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfNimAccid: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIdentityAuthenticInfo: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfIdentityType: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfBirth: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfNew: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfLastLoginTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfFrame: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfMedal: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfSquareMedals: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfChatBubble: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfCooperatePartnerSquares: Int =
          getColumnIndexOrThrow(
            _cursor,
            Util.d("")
          )
        // Capacity taken from the row count. The interface returns a MutableList, so callers may
        // change it.
        val _result: MutableList<UserInfoEntity> = java.util.ArrayList<UserInfoEntity>(_cursor.count)
        while (_cursor.moveToNext()) {
          val _item_1: UserInfoEntity
          _item_1 = UserInfoEntity()
          // uid goes through a non-null String local before the setter. The optional columns use
          // nullable locals filled only when the column is not NULL.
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
          // Any non-zero stored integer becomes true.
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
          // Both list columns pass through the shared converter, the same as in the single-uid
          // queryRaw.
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
        // An empty cursor gives an empty list, and the finally block still runs.
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }
  /**
   * Returns the first role row for a uid and a flag, or null. The argument layout matches
   * queryCurrentRole; only the SQL text and the hook number differ.
   */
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
      // uid at index 1 and the flag, widened to a long, at index 2.
      _statement.bindLong(2, flag.toLong())
      __db.assertNotSuspendingTransaction()
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfOnline: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfGame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfSign: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfRank: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        // First row only. Each optional text column is checked with isNull, while the required
        // ones and the numbers are read directly.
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
  /**
   * Blocking read of one RecordEntity for a uid, or null when no row comes back.
   */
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
      // Starts as null and is replaced only when a first row exists, so an empty cursor returns
      // null without an else branch.
      var _result: RecordEntity? = null
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // Columns are looked up by name here, unlike the positional reads in the record
        // relationship fetch. A missing column throws before any row is read.
        val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
        val _cursorIndexOfFeedCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfColumnCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfComicColumnCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfFollowerCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfFollowingCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLikeCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfRoleCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfSquareCount: Int = getColumnIndexOrThrow(_cursor,
            Util.d(""))
        val _cursorIndexOfLastPostIpLocation: Int = getColumnIndexOrThrow(_cursor,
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
          // Only the location keeps NULL as null; every counter is read as a long.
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
    /**
     * Returns a LiveData of the role with this appKey and roleId. It emits null while no row
     * matches. The statement is bound once and queried again on each table change.
     */
    override fun queryRole(appKey: String?, roleId: String?): LiveData<RoleEntity?> {
        // Robust hot-patch hook: a loaded patch may supply the result instead
        val result = PatchProxy.proxy(arrayOf<Any?>(appKey, roleId), this, changeQuickRedirect, false, 87051,
                arrayOf<Class<*>>(String::class.java, String::class.java), LiveData::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as LiveData<RoleEntity?>
        }
        val _sql = Util.d("")
        // appKey at index 1 and roleId at index 2. A null argument binds NULL.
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
        // Each run opens a fresh cursor on the same bound statement and closes it afterwards, so
        // the LiveData can recompute any number of times.
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<RoleEntity?> {
            override fun call(): RoleEntity? {
                // An empty argument array and hook number 87086. Here this is the Callable, and
                // changeQuickRedirect is the companion slot.
                val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87086,
                        arrayOf<Class<*>>(), RoleEntity::class.java)
                if (patchResult.isSupported) {
                    return patchResult.result as RoleEntity?
                }
                val _cursor = query(__db, _statement, false, null)
                return try {
                    val _cursorIndexOfUid = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAppKey = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleId = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfOnline = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGame = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerName = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServer = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfNick = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLevel = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleLevelStr = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMsg = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFlag = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfCreateTime = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfUpdateTime = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfDeleteTime = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSign = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleOccup = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRank = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerType = getColumnIndexOrThrow(_cursor, Util.d(""))
                    // First row only. With no row the try expression yields null, and the finally
                    // block still closes the cursor.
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
                        // The try expression's value is the mapped entity, which is what call
                        // returns.
                        _result
                    } else {
                        null
                    }
                } finally {
                    _cursor.close()
                }
            }

            // Releases the statement back to Room's pool once this Callable is collected, unless a
            // patch for hook 87087 takes over.
            fun finalize() {
                if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87087,
                                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    _statement.release()
                }
            }
        })
    }
    /**
     * Three-key form of the LiveData role lookup, binding appKey, server and roleId at indices 1
     * to 3.
     */
    override fun queryRole(appKey: String?, server: String?, roleId: String?): LiveData<RoleEntity?> {
        // Robust hot-patch hook: a loaded patch may supply the result instead
        val result = PatchProxy.proxy(arrayOf<Any?>(appKey, server, roleId), this, changeQuickRedirect, false, 87053,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), LiveData::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as LiveData<RoleEntity?>
        }
        val _sql = Util.d("")
        // Three bindings, each NULL when its argument is null.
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
        // Same run pattern as the two-key form; only the SQL text and the bound values differ.
        return __db.invalidationTracker.createLiveData(arrayOf(Util.d("")), false, object : Callable<RoleEntity?> {
            override fun call(): RoleEntity? {
                val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87089,
                        arrayOf<Class<*>>(), RoleEntity::class.java)
                if (patchResult.isSupported) {
                    return patchResult.result as RoleEntity?
                }
                val _cursor = query(__db, _statement, false, null)
                return try {
                    val _cursorIndexOfUid = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAppKey = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleId = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfOnline = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGame = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerName = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServer = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfNick = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLevel = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleLevelStr = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMsg = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfIcon = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFlag = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfCreateTime = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfUpdateTime = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfDeleteTime = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSign = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleOccup = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRank = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerType = getColumnIndexOrThrow(_cursor, Util.d(""))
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

            // Release of the pooled query is deferred to finalization, as in the other LiveData
            // readers, here under hook 87090.
            fun finalize() {
                if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87090,
                                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    _statement.release()
                }
            }
        })
    }
  /**
   * Blocking read of the first role row for a uid, or null.
   */
  public override fun queryRole(uid: String?): RoleEntity? {
    // Robust hot-patch dispatch
    val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid), this,
        UserInfoDao_Impl.changeQuickRedirect, false, 87052,
        arrayOf<Class<*>>(String::class.java), RoleEntity::class.java)
    // The hook was given the companion's slot by its qualified name. It is the same static field
    // that the unqualified references elsewhere read.
    if (_proxyResult.isSupported) {
      return _proxyResult.result as RoleEntity?
    }
    // d is the Util.d imported at the top, so this SQL text and the column names below come from
    // the same call used in the other methods.
    val _sql: String = d("")

    val _statement: RoomSQLiteQuery = acquire(_sql, 1)

    var _argIndex: Int = 1
    if (uid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, uid)
    }
    // Checked only after the single binding is in place.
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
      // First row only. Each optional text column is checked with isNull before it is read; the
      // rest are read directly.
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
  /**
   * Blocking read of the first role row for an appKey and roleId, or null. It takes the same
   * lookup keys as the LiveData queryRole(appKey, roleId), but runs once on the calling thread.
   */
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
    // roleId follows appKey at index 2.
    _argIndex = 2
    if (roleId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, roleId)
    }
    // Checked after both bindings and before the cursor opens.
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
  /**
   * Blocking counterpart of the three-key LiveData queryRole. It binds appKey, server and roleId
   * at indices 1 to 3 and returns the first row or null.
   */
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
    // roleId takes the last of the three slots; server sits between it and appKey.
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
    /**
     * Returns a LiveData of all role rows for a uid and a flag value. The list is rebuilt from a
     * fresh cursor on each table change and is empty, not null, when nothing matches.
     */
    @Suppress("UNCHECKED_CAST")
    override fun queryRoles(uid: String?, flag: Int): LiveData<List<RoleEntity>> {
        // Robust hot-patch hook: a loaded patch may supply the result instead
        val _patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, flag), this, changeQuickRedirect, false, 87056,
            arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType), LiveData::class.java)
        if (_patch.isSupported) {
            return _patch.result as LiveData<List<RoleEntity>>
        }
        // Two bindings: uid at index 1 and the flag, as a long, at index 2.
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
            // Declared to return a non-null list, although the Callable's type allows null.
            override fun call(): List<RoleEntity> {
                val _callPatch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87092,
                    arrayOf<Class<*>>(), List::class.java)
                if (_callPatch.isSupported) {
                    return _callPatch.result as List<RoleEntity>
                }
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAppKey: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfOnline: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfGame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfNick: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLevel: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleLevelStr: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMsg: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfSign: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRoleOccup: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfRank: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfServerType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _result: MutableList<RoleEntity> = ArrayList<RoleEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: RoleEntity
                        _item = RoleEntity()
                       
                        // The required fields (uid, appKey, roleId, server) go into non-null
                        // locals. The optional ones go into nullable locals, which are filled only
                        // when the column is not NULL.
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
                    // An empty cursor gives an empty list, and the cursor is closed in finally
                    // either way.
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Finalization releases the shared statement unless patch 87093 handles it. Until
            // then, every rerun reuses the statement.
            protected fun finalize() {
                if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87093,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    _statement.release()
                }
            }
        })
    }
    /**
     * Returns a LiveData of the SNS info row of a uid. It emits null while no row exists.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun queryUserSnsInfo(uid: String?): LiveData<UserSnsInfoFullEntity?> {
        val _patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 87064,
            arrayOf<Class<*>>(String::class.java), LiveData::class.java)
        if (_patch.isSupported) {
            return _patch.result as LiveData<UserSnsInfoFullEntity?>
        }
        // uid is the only argument and is bound once for the LiveData's whole life.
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
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfAlbums: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfLocationPoint: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfVoiceIntroInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMatchTaskName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfEnabledMatched: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfEnabledMatchedOtherGame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMatchGenderType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMatchTaskId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    val _cursorIndexOfMatchSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
                    // Assigned on both branches: a mapped entity for the first row, or null.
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
                        // Stored as text and turned into albums by AlbumConverter. A NULL column
                        // passes null to the converter.
                        _result.albums = AlbumConverter.str2Albums(_tmpAlbums)
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfLocationPoint)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfLocationPoint)
                        }
                        // The location and voice intro columns each pass through their type's
                        // TypeConverters object. The column string, or null, is all those
                        // converters receive.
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
                        // Integer to boolean: non-zero means enabled, so 1 gives true and 0 gives
                        // false. The other-game flag below follows the same rule.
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
                    // Null when no row exists. Unlike queryBasic, no all-NULL check applies here.
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Releases the shared statement when this Callable is finalized, unless patch 87096
            // handles it.
            protected fun finalize() {
                if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87096,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    _statement.release()
                }
            }
        })
    }
    /**
     * Blocking counterpart of queryUserSnsInfo. It uses the same mapping and converters, runs
     * once, and releases the cursor and the query before returning.
     */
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
        // Checked after binding and before the query runs, as in the other blocking reads of this
        // class.
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAlbums: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfLocationPoint: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfVoiceIntroInfo: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMatchTaskName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfEnabledMatched: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfEnabledMatchedOtherGame: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMatchGenderType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMatchTaskId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMatchSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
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
            // Null when no row exists. The finally block still closes the cursor and releases the
            // query.
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}

/*
 * Maps TeamEntity objects to and from rows of one Room database for the TeamDao interface. The
 * constructor builds one insertion adapter and three reusable write statements on the shared
 * RoomDatabase. Each write method acquires its statement, binds arguments, and runs it inside a
 * transaction that commits only if the call returns normally. The three reads bind their
 * arguments, resolve all 33 column indexes by name, and copy every row into a new TeamEntity;
 * three text columns pass through converters in both directions. Every public method first asks
 * PatchProxy.proxy and skips its own body when that call reports isSupported.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.business.team.model.TeamEntity
import com.netease.gl.serviceim.convert.InterestTagConverter
import com.netease.gl.serviceim.convert.StringListConverter
import com.netease.gl.serviceim.convert.TeamClocksTypeConverters
import com.netease.xcrash.Util

/**
 * The suppression covers the casts of proxyResult.result to List<TeamEntity> and List<Class<*>>,
 * which cannot be checked at runtime because generic type arguments are erased.
 */
@Suppress("UNCHECKED_CAST")
public class TeamDao_Impl(
  __db: RoomDatabase
) : TeamDao {
  /**
   * The one database that all four statement holders, every transaction and every query in this
   * class run against.
   */
  private val __db: RoomDatabase

  /**
   * Turns a TeamEntity into one execution of the insert statement; its bind method must fill the
   * parameters in exactly the order the statement text declares them.
   */
  private val __insertionAdapterOfTeamEntity: EntityInsertionAdapter<TeamEntity>

  /**
   * A reusable write statement with one parameter, bound by deleteTeamEntity; acquire and release
   * must always come in pairs so the compiled statement can be reused.
   */
  private val __preparedStmtOfDeleteTeamEntity: SharedSQLiteStatement

  /**
   * A reusable write statement with two parameters, bound by updateTeamMuteState: an Int at index
   * 1 and a possibly null String at index 2.
   */
  private val __preparedStmtOfUpdateTeamMuteState: SharedSQLiteStatement

  /**
   * A reusable write statement with no parameters, executed by deleteAll.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  /**
   * A per-instance converter used both by bind (list2Str) and by every read (str2list), so writes
   * and reads of the bots column go through the same object; the other two converters are called
   * on their types instead.
   */
  internal val __stringListConverter: StringListConverter = StringListConverter()

  /**
   * Only the holders are built here; a SharedSQLiteStatement compiles its SQL on first acquire, so
   * a faulty statement text surfaces on the first call that uses it, not at construction.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfTeamEntity = object : EntityInsertionAdapter<TeamEntity>(__db) {
      // The text returned here decides how many parameters bind must fill; adding or removing a
      // column means changing this text and the index sequence in bind together.
      override fun createQuery(): String =
          Util.d("")

      // Fills parameters 1 through 33 in a fixed order. Nullable strings become NULL when null,
      // Int fields are widened to Long, the two Booleans become 1 or 0, and groupClock, bots and
      // interestTags are first turned into text by their converters. For example, a team with
      // isMyTeam = true and a null icon binds 1 at index 23 and NULL at index 17.
      public override fun bind(stmt: SupportSQLiteStatement, value: TeamEntity) {
        // When a loaded patch handles the call, the method returns before binding any parameter.
        if (PatchProxy.proxy(arrayOf(stmt, value), this, changeQuickRedirect, false, 86926, arrayOf(SupportSQLiteStatement::class.java, TeamEntity::class.java), Void.TYPE).isSupported) {
          return
        }
        // id is bound with no null branch, so it is the only plain string field here that is never
        // written as NULL.
        stmt.bindString(1, value.id)
        if (value.serverId == null) {
          stmt.bindNull(2)
        } else {
          stmt.bindString(2, value.serverId!!)
        }
        if (value.name == null) {
          stmt.bindNull(3)
        } else {
          stmt.bindString(3, value.name!!)
        }
        if (value.creator == null) {
          stmt.bindNull(4)
        } else {
          stmt.bindString(4, value.creator!!)
        }
        // SQLite integers are bound only as Long, so each Int field is widened; the widening keeps
        // every Int value exactly.
        stmt.bindLong(5, value.teamType.toLong())
        stmt.bindLong(6, value.memberLimit.toLong())
        stmt.bindLong(7, value.valid.toLong())
        stmt.bindLong(8, value.memberCount.toLong())
        // memberTime, timeTag and createTime are already Long and are bound as they are.
        stmt.bindLong(9, value.memberTime)
        if (value.introduce == null) {
          stmt.bindNull(10)
        } else {
          stmt.bindString(10, value.introduce!!)
        }
        if (value.announcement == null) {
          stmt.bindNull(11)
        } else {
          stmt.bindString(11, value.announcement!!)
        }
        stmt.bindLong(12, value.timeTag)
        stmt.bindLong(13, value.createTime)
        stmt.bindLong(14, value.verifyType.toLong())
        stmt.bindLong(15, value.memberFlag.toLong())
        if (value.extServer == null) {
          stmt.bindNull(16)
        } else {
          stmt.bindString(16, value.extServer!!)
        }
        if (value.icon == null) {
          stmt.bindNull(17)
        } else {
          stmt.bindString(17, value.icon!!)
        }
        stmt.bindLong(18, value.beInviteMode.toLong())
        stmt.bindLong(19, value.inviteMode.toLong())
        stmt.bindLong(20, value.updateTinfoMode.toLong())
        stmt.bindLong(21, value.updateCustomMode.toLong())
        stmt.bindLong(22, value.mute.toLong())
        // Stored as 1 or 0; the reads turn it back with != 0, so any nonzero value in the column
        // reads as true.
        val _tmp: Int = if (value.isMyTeam) 1 else 0
        stmt.bindLong(23, _tmp.toLong())
        stmt.bindLong(24, value.teamMessageNotify.toLong())
        if (value.extension == null) {
          stmt.bindNull(25)
        } else {
          stmt.bindString(25, value.extension!!)
        }
        // The converter decides the text form of groupClock; a null result is written as NULL, and
        // the reads hand that column back to stringToGroupClocks.
        val _tmp_1: String? = TeamClocksTypeConverters.groupClockToString(value.groupClock)
        if (_tmp_1 == null) {
          stmt.bindNull(26)
        } else {
          stmt.bindString(26, _tmp_1)
        }
        if (value.deduceSquareId == null) {
          stmt.bindNull(27)
        } else {
          stmt.bindString(27, value.deduceSquareId!!)
        }
        if (value.squareId == null) {
          stmt.bindNull(28)
        } else {
          stmt.bindString(28, value.squareId!!)
        }
        // Same 1 or 0 encoding as isMyTeam, read back with != 0.
        val _tmp_2: Int = if (value.isAllSilence) 1 else 0
        stmt.bindLong(29, _tmp_2.toLong())
        if (value.nickRule == null) {
          stmt.bindNull(30)
        } else {
          stmt.bindString(30, value.nickRule!!)
        }
        
        // bots goes through the instance converter; a null text result is stored as NULL at index
        // 31.
        val _tmp_3 = value.bots
        val _tmp_4: String? = __stringListConverter.list2Str(_tmp_3)
        if (_tmp_4 == null) {
          stmt.bindNull(31)
        } else {
          stmt.bindString(31, _tmp_4)
        }
        // interestTags is turned into text by imageCrops2Str and read back with str2imageCrops, so
        // the two functions must stay inverse to each other for tags to survive a round trip.
        val _tmp_5: String? = InterestTagConverter.imageCrops2Str(value.interestTags)
        if (_tmp_5 == null) {
          stmt.bindNull(32)
        } else {
          stmt.bindString(32, _tmp_5)
        }
        // activeTag is the last parameter, index 33; the three query methods also resolve exactly
        // 33 columns, one per field bound here.
        if (value.activeTag == null) {
          stmt.bindNull(33)
        } else {
          stmt.bindString(33, value.activeTag!!)
        }
      }
    }
    // Statement used by deleteTeamEntity; its single parameter receives the tid, or NULL when tid
    // is null.
    this.__preparedStmtOfDeleteTeamEntity = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = Util.d("")
        return _query
      }
    }
    // Statement used by updateTeamMuteState; the order state then tid in that method must match
    // the parameter order of this text.
    this.__preparedStmtOfUpdateTeamMuteState = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = Util.d("")
        return _query
      }
    }
    // Statement used by deleteAll; nothing is bound before it runs.
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = Util.d("")
        return _query
      }
    }
  }

  /**
   * Inserts one entity inside its own transaction. assertNotSuspendingTransaction throws when the
   * calling thread is inside a coroutine-based transaction, because this blocking path cannot join
   * it.
   */
  public override fun insert(team: TeamEntity): Unit {
    // An empty then-branch means a loaded patch fully replaces this method and the database is not
    // touched.
    if (PatchProxy.proxy(arrayOf(team), this, changeQuickRedirect, false, 86918, arrayOf(TeamEntity::class.java), Void.TYPE).isSupported) {
    } else {
        __db.assertNotSuspendingTransaction()
        // setTransactionSuccessful is reached only if insert returns; if it throws, endTransaction
        // in the finally block ends the transaction without committing, so no partial row is kept.
        __db.beginTransaction()
        try {
          __insertionAdapterOfTeamEntity.insert(team)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
    }
  }

  /**
   * All entities are inserted in one transaction: if the third of five rows fails, the first two
   * are rolled back as well. An empty list opens and commits a transaction that writes nothing.
   */
  public override fun insert(pTeamEntities: List<TeamEntity>): Unit {
    // List::class.java is the parameter type PatchProxy matches against, whatever list
    // implementation the caller passes.
    if (PatchProxy.proxy(arrayOf(pTeamEntities), this, changeQuickRedirect, false, 86917, arrayOf(List::class.java), Void.TYPE).isSupported) {
    } else {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
          __insertionAdapterOfTeamEntity.insert(pTeamEntities)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
    }
  }

  /**
   * Acquires the shared statement and binds tid at index 1 before the transaction starts; a null
   * tid is bound as NULL rather than skipped.
   */
  public override fun deleteTeamEntity(tid: String?): Unit {
    if (PatchProxy.proxy(arrayOf(tid), this, changeQuickRedirect, false, 86919, arrayOf(String::class.java), Void.TYPE).isSupported) {
    } else {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteTeamEntity.acquire()
        if (tid == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindString(1, tid)
        }
        // The outer finally guarantees release even if beginTransaction or the update throws;
        // without it the holder's lock stays taken and later calls would compile a fresh statement
        // each time.
        try {
          __db.beginTransaction()
          try {
            // The count of changed rows is returned by executeUpdateDelete but discarded, so
            // callers cannot tell whether any row matched.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          // Returning the statement lets the next call to this method reuse the same compiled
          // statement.
          __preparedStmtOfDeleteTeamEntity.release(_stmt)
        }
    }
  }

  /**
   * Binds state at index 1 and tid at index 2, then runs the statement in a transaction with the
   * same acquire, commit and release order as deleteTeamEntity.
   */
  public override fun updateTeamMuteState(tid: String?, state: Int): Unit {
    // The Int is boxed for the argument array while Int::class.java names the primitive int type,
    // which is what PatchProxy compares against the parameter types.
    if (PatchProxy.proxy(arrayOf(tid, Integer(state)), this, changeQuickRedirect, false, 86920, arrayOf(String::class.java, Int::class.java), Void.TYPE).isSupported) {
    } else {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTeamMuteState.acquire()
        _stmt.bindLong(1, state.toLong())
        if (tid == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindString(2, tid)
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
          __preparedStmtOfUpdateTeamMuteState.release(_stmt)
        }
    }
  }

  /**
   * Runs the parameterless statement in a transaction; the statement is released in the outer
   * finally even when the update throws.
   */
  public override fun deleteAll(): Unit {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86921, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
    } else {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt)
        }
    }
  }

  /**
   * Returns the first row of the result mapped to a TeamEntity, or null when the query yields no
   * rows; any further rows are ignored.
   */
  public override fun queryTeamByTid(tid: String?): TeamEntity? {
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(tid), this, changeQuickRedirect, false, 86923, arrayOf(String::class.java), TeamEntity::class.java)
    if (proxyResult.isSupported) {
      // A patch may return null here, which passes straight through to the caller.
      return proxyResult.result as TeamEntity?
    } else {

    
    val _sql: String = Util.d("")
    // Takes a RoomSQLiteQuery sized for one argument from Room's pool; the finally block below
    // must release it so it can be reused.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    if (tid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, tid)
    }
    // Checked after binding but before the query runs, so a call from a suspending transaction
    // fails before any cursor is opened.
    __db.assertNotSuspendingTransaction()
    // false means the cursor is not copied into memory first, and null means the query has no
    // cancellation signal; the cursor stays open until the finally block.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Each index is looked up by name once per call; getColumnIndexOrThrow throws
      // IllegalArgumentException when a name is missing from the result, so a mismatch fails
      // before any row is read.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCreator: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTeamType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMemberLimit: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfValid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMemberCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMemberTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIntroduce: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAnnouncement: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTimeTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfVerifyType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMemberFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfBeInviteMode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfInviteMode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateTinfoMode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateCustomMode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMute: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIsMyTeam: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTeamMessageNotify: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGroupClock: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfDeduceSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIsAllSilence: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNickRule: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfBots: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfInterestTags: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfActiveTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _result: TeamEntity?
      if (_cursor.moveToFirst()) {
        // A new entity is built and filled field by field in the same order bind writes them.
        _result = TeamEntity()
        val _tmpId: String
        // id is read without an isNull check, matching bind, which never writes NULL for it.
        _tmpId = _cursor.getString(_cursorIndexOfId)
        _result.id = _tmpId
        val _tmpServerId: String?
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
        }
        _result.serverId = _tmpServerId
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        _result.name = _tmpName
        val _tmpCreator: String?
        if (_cursor.isNull(_cursorIndexOfCreator)) {
          _tmpCreator = null
        } else {
          _tmpCreator = _cursor.getString(_cursorIndexOfCreator)
        }
        _result.creator = _tmpCreator
        val _tmpTeamType: Int
        _tmpTeamType = _cursor.getInt(_cursorIndexOfTeamType)
        _result.teamType = _tmpTeamType
        val _tmpMemberLimit: Int
        _tmpMemberLimit = _cursor.getInt(_cursorIndexOfMemberLimit)
        _result.memberLimit = _tmpMemberLimit
        val _tmpValid: Int
        _tmpValid = _cursor.getInt(_cursorIndexOfValid)
        _result.valid = _tmpValid
        val _tmpMemberCount: Int
        _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount)
        _result.memberCount = _tmpMemberCount
        val _tmpMemberTime: Long
        _tmpMemberTime = _cursor.getLong(_cursorIndexOfMemberTime)
        _result.memberTime = _tmpMemberTime
        val _tmpIntroduce: String?
        if (_cursor.isNull(_cursorIndexOfIntroduce)) {
          _tmpIntroduce = null
        } else {
          _tmpIntroduce = _cursor.getString(_cursorIndexOfIntroduce)
        }
        _result.introduce = _tmpIntroduce
        val _tmpAnnouncement: String?
        if (_cursor.isNull(_cursorIndexOfAnnouncement)) {
          _tmpAnnouncement = null
        } else {
          _tmpAnnouncement = _cursor.getString(_cursorIndexOfAnnouncement)
        }
        _result.announcement = _tmpAnnouncement
        val _tmpTimeTag: Long
        _tmpTimeTag = _cursor.getLong(_cursorIndexOfTimeTag)
        _result.timeTag = _tmpTimeTag
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        _result.createTime = _tmpCreateTime
        val _tmpVerifyType: Int
        _tmpVerifyType = _cursor.getInt(_cursorIndexOfVerifyType)
        _result.verifyType = _tmpVerifyType
        val _tmpMemberFlag: Int
        _tmpMemberFlag = _cursor.getInt(_cursorIndexOfMemberFlag)
        _result.memberFlag = _tmpMemberFlag
        val _tmpExtServer: String?
        if (_cursor.isNull(_cursorIndexOfExtServer)) {
          _tmpExtServer = null
        } else {
          _tmpExtServer = _cursor.getString(_cursorIndexOfExtServer)
        }
        _result.extServer = _tmpExtServer
        val _tmpIcon: String?
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
        }
        _result.icon = _tmpIcon
        val _tmpBeInviteMode: Int
        _tmpBeInviteMode = _cursor.getInt(_cursorIndexOfBeInviteMode)
        _result.beInviteMode = _tmpBeInviteMode
        val _tmpInviteMode: Int
        _tmpInviteMode = _cursor.getInt(_cursorIndexOfInviteMode)
        _result.inviteMode = _tmpInviteMode
        val _tmpUpdateTinfoMode: Int
        _tmpUpdateTinfoMode = _cursor.getInt(_cursorIndexOfUpdateTinfoMode)
        _result.updateTinfoMode = _tmpUpdateTinfoMode
        val _tmpUpdateCustomMode: Int
        _tmpUpdateCustomMode = _cursor.getInt(_cursorIndexOfUpdateCustomMode)
        _result.updateCustomMode = _tmpUpdateCustomMode
        val _tmpMute: Int
        _tmpMute = _cursor.getInt(_cursorIndexOfMute)
        _result.mute = _tmpMute
        val _tmpIsMyTeam: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsMyTeam)
        // Example: a stored 1 gives true and a stored 0 gives false.
        _tmpIsMyTeam = _tmp != 0
        _result.isMyTeam = _tmpIsMyTeam
        val _tmpTeamMessageNotify: Int
        _tmpTeamMessageNotify = _cursor.getInt(_cursorIndexOfTeamMessageNotify)
        _result.teamMessageNotify = _tmpTeamMessageNotify
        val _tmpExtension: String?
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension)
        }
        _result.extension = _tmpExtension
        val _tmpGroupClock: String?
        if (_cursor.isNull(_cursorIndexOfGroupClock)) {
          _tmpGroupClock = null
        } else {
          _tmpGroupClock = _cursor.getString(_cursorIndexOfGroupClock)
        }
        // The converter also receives null when the column is NULL; what it produces then is its
        // own rule.
        _result.groupClock = TeamClocksTypeConverters.stringToGroupClocks(_tmpGroupClock)
        val _tmpDeduceSquareId: String?
        if (_cursor.isNull(_cursorIndexOfDeduceSquareId)) {
          _tmpDeduceSquareId = null
        } else {
          _tmpDeduceSquareId = _cursor.getString(_cursorIndexOfDeduceSquareId)
        }
        _result.deduceSquareId = _tmpDeduceSquareId
        val _tmpSquareId: String?
        if (_cursor.isNull(_cursorIndexOfSquareId)) {
          _tmpSquareId = null
        } else {
          _tmpSquareId = _cursor.getString(_cursorIndexOfSquareId)
        }
        _result.squareId = _tmpSquareId
        val _tmpIsAllSilence: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAllSilence)
        // Same != 0 rule as isMyTeam.
        _tmpIsAllSilence = _tmp_1 != 0
        _result.isAllSilence = _tmpIsAllSilence
        val _tmpNickRule: String?
        if (_cursor.isNull(_cursorIndexOfNickRule)) {
          _tmpNickRule = null
        } else {
          _tmpNickRule = _cursor.getString(_cursorIndexOfNickRule)
        }
        _result.nickRule = _tmpNickRule
        val _tmpBots: ArrayList<String>?
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfBots)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBots)
        }
        // str2list receives null for a NULL column, the reverse of list2Str writing NULL for a
        // null result.
        _tmpBots = __stringListConverter.str2list(_tmp_2) 
        _result.bots = _tmpBots
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfInterestTags)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfInterestTags)
        }
        // The text is turned back into interest tags by the inverse of the converter bind uses.
        val _tmpInterestTags = InterestTagConverter.str2imageCrops(_tmp_3)
        _result.interestTags = _tmpInterestTags
        val _tmpActiveTag: String?
        if (_cursor.isNull(_cursorIndexOfActiveTag)) {
          _tmpActiveTag = null
        } else {
          _tmpActiveTag = _cursor.getString(_cursorIndexOfActiveTag)
        }
        _result.activeTag = _tmpActiveTag
      } else {
        // Reached only when the result has no rows.
        _result = null
      }
      return _result
    } finally {
      // Runs on both the return and the exception path; closing the cursor and releasing the query
      // keep connections and pooled queries from leaking.
      _cursor.close()
      _statement.release()
    }
    
    }
  }

  /**
   * Builds the SQL with one placeholder per tid and returns every matching row. Example:
   * ["a","b","c"] gives _inputSize 3, three placeholders and bindings at indexes 1, 2 and 3. A
   * null list gives one placeholder bound to NULL; an empty list gives zero placeholders and no
   * bindings.
   */
  public override fun queryTeamList(tid: List<String>?): List<TeamEntity> {
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(tid), this, changeQuickRedirect, false, 86922, arrayOf(List::class.java), List::class.java)
    if (proxyResult.isSupported) {
      // The cast is unchecked; a patch must return a List of TeamEntity or the failure appears
      // later, where an element is used.
      return proxyResult.result as List<TeamEntity>
    } else {

    
    // The statement text is assembled at call time because the placeholder count depends on the
    // list size, so this query cannot use a fixed string.
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append(Util.d(""))
    // A null list still reserves one placeholder so the statement text stays well formed; that
    // placeholder receives NULL below.
    val _inputSize: Int = tid?.size ?: 1
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(Util.d(""))
    val _sql: String = _stringBuilder.toString()
    // The list supplies every argument; the 0 stands for the fixed arguments, of which this query
    // has none.
    val _argCount: Int = 0 + _inputSize
    // The pooled query must be sized to the exact placeholder count, or binding past it fails.
    val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
    var _argIndex: Int = 1
    if (tid == null) {
      _statement.bindNull(_argIndex)
    } else {
      // Binding follows list order from index 1, so duplicate tids take separate placeholders.
      for (_item: String in tid) {
        _statement.bindString(_argIndex, _item)
        _argIndex++
      }
    }
    // Same coroutine-transaction check as the other reads, done before the cursor is opened.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // The same 33 column lookups as in queryTeamByTid; a missing column fails before any row is
      // mapped.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCreator: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTeamType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMemberLimit: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfValid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMemberCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMemberTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIntroduce: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAnnouncement: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTimeTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfVerifyType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMemberFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfBeInviteMode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfInviteMode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateTinfoMode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateCustomMode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMute: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIsMyTeam: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTeamMessageNotify: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGroupClock: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfDeduceSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIsAllSilence: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNickRule: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfBots: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfInterestTags: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfActiveTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // The row count is used as the starting capacity, so the list does not grow while rows are
      // added.
      val _result: MutableList<TeamEntity> = ArrayList<TeamEntity>(_cursor.getCount())
      // The cursor starts before its first row, so moveToNext visits every row once; an empty
      // result returns an empty list, never null.
      while (_cursor.moveToNext()) {
        val _item_1: TeamEntity
        // Each row gets its own TeamEntity, so the returned items share no mutable state.
        _item_1 = TeamEntity()
        val _tmpId: String
        _tmpId = _cursor.getString(_cursorIndexOfId)
        _item_1.id = _tmpId
        val _tmpServerId: String?
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
        }
        _item_1.serverId = _tmpServerId
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        _item_1.name = _tmpName
        val _tmpCreator: String?
        if (_cursor.isNull(_cursorIndexOfCreator)) {
          _tmpCreator = null
        } else {
          _tmpCreator = _cursor.getString(_cursorIndexOfCreator)
        }
        _item_1.creator = _tmpCreator
        val _tmpTeamType: Int
        _tmpTeamType = _cursor.getInt(_cursorIndexOfTeamType)
        _item_1.teamType = _tmpTeamType
        val _tmpMemberLimit: Int
        _tmpMemberLimit = _cursor.getInt(_cursorIndexOfMemberLimit)
        _item_1.memberLimit = _tmpMemberLimit
        val _tmpValid: Int
        _tmpValid = _cursor.getInt(_cursorIndexOfValid)
        _item_1.valid = _tmpValid
        val _tmpMemberCount: Int
        _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount)
        _item_1.memberCount = _tmpMemberCount
        val _tmpMemberTime: Long
        _tmpMemberTime = _cursor.getLong(_cursorIndexOfMemberTime)
        _item_1.memberTime = _tmpMemberTime
        val _tmpIntroduce: String?
        if (_cursor.isNull(_cursorIndexOfIntroduce)) {
          _tmpIntroduce = null
        } else {
          _tmpIntroduce = _cursor.getString(_cursorIndexOfIntroduce)
        }
        _item_1.introduce = _tmpIntroduce
        val _tmpAnnouncement: String?
        if (_cursor.isNull(_cursorIndexOfAnnouncement)) {
          _tmpAnnouncement = null
        } else {
          _tmpAnnouncement = _cursor.getString(_cursorIndexOfAnnouncement)
        }
        _item_1.announcement = _tmpAnnouncement
        val _tmpTimeTag: Long
        _tmpTimeTag = _cursor.getLong(_cursorIndexOfTimeTag)
        _item_1.timeTag = _tmpTimeTag
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        _item_1.createTime = _tmpCreateTime
        val _tmpVerifyType: Int
        _tmpVerifyType = _cursor.getInt(_cursorIndexOfVerifyType)
        _item_1.verifyType = _tmpVerifyType
        val _tmpMemberFlag: Int
        _tmpMemberFlag = _cursor.getInt(_cursorIndexOfMemberFlag)
        _item_1.memberFlag = _tmpMemberFlag
        val _tmpExtServer: String?
        if (_cursor.isNull(_cursorIndexOfExtServer)) {
          _tmpExtServer = null
        } else {
          _tmpExtServer = _cursor.getString(_cursorIndexOfExtServer)
        }
        _item_1.extServer = _tmpExtServer
        val _tmpIcon: String?
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
        }
        _item_1.icon = _tmpIcon
        val _tmpBeInviteMode: Int
        _tmpBeInviteMode = _cursor.getInt(_cursorIndexOfBeInviteMode)
        _item_1.beInviteMode = _tmpBeInviteMode
        val _tmpInviteMode: Int
        _tmpInviteMode = _cursor.getInt(_cursorIndexOfInviteMode)
        _item_1.inviteMode = _tmpInviteMode
        val _tmpUpdateTinfoMode: Int
        _tmpUpdateTinfoMode = _cursor.getInt(_cursorIndexOfUpdateTinfoMode)
        _item_1.updateTinfoMode = _tmpUpdateTinfoMode
        val _tmpUpdateCustomMode: Int
        _tmpUpdateCustomMode = _cursor.getInt(_cursorIndexOfUpdateCustomMode)
        _item_1.updateCustomMode = _tmpUpdateCustomMode
        val _tmpMute: Int
        _tmpMute = _cursor.getInt(_cursorIndexOfMute)
        _item_1.mute = _tmpMute
        val _tmpIsMyTeam: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsMyTeam)
        _tmpIsMyTeam = _tmp != 0
        _item_1.isMyTeam = _tmpIsMyTeam
        val _tmpTeamMessageNotify: Int
        _tmpTeamMessageNotify = _cursor.getInt(_cursorIndexOfTeamMessageNotify)
        _item_1.teamMessageNotify = _tmpTeamMessageNotify
        val _tmpExtension: String?
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension)
        }
        _item_1.extension = _tmpExtension
        val _tmpGroupClock: String?
        if (_cursor.isNull(_cursorIndexOfGroupClock)) {
          _tmpGroupClock = null
        } else {
          _tmpGroupClock = _cursor.getString(_cursorIndexOfGroupClock)
        }
        _item_1.groupClock = TeamClocksTypeConverters.stringToGroupClocks(_tmpGroupClock)
        val _tmpDeduceSquareId: String?
        if (_cursor.isNull(_cursorIndexOfDeduceSquareId)) {
          _tmpDeduceSquareId = null
        } else {
          _tmpDeduceSquareId = _cursor.getString(_cursorIndexOfDeduceSquareId)
        }
        _item_1.deduceSquareId = _tmpDeduceSquareId
        val _tmpSquareId: String?
        if (_cursor.isNull(_cursorIndexOfSquareId)) {
          _tmpSquareId = null
        } else {
          _tmpSquareId = _cursor.getString(_cursorIndexOfSquareId)
        }
        _item_1.squareId = _tmpSquareId
        val _tmpIsAllSilence: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAllSilence)
        _tmpIsAllSilence = _tmp_1 != 0
        _item_1.isAllSilence = _tmpIsAllSilence
        val _tmpNickRule: String?
        if (_cursor.isNull(_cursorIndexOfNickRule)) {
          _tmpNickRule = null
        } else {
          _tmpNickRule = _cursor.getString(_cursorIndexOfNickRule)
        }
        _item_1.nickRule = _tmpNickRule
        val _tmpBots: ArrayList<String>?
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfBots)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBots)
        }
        _tmpBots = __stringListConverter.str2list(_tmp_2) 
        _item_1.bots = _tmpBots
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfInterestTags)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfInterestTags)
        }
        val _tmpInterestTags = InterestTagConverter.str2imageCrops(_tmp_3)
        _item_1.interestTags = _tmpInterestTags
        val _tmpActiveTag: String?
        if (_cursor.isNull(_cursorIndexOfActiveTag)) {
          _tmpActiveTag = null
        } else {
          _tmpActiveTag = _cursor.getString(_cursorIndexOfActiveTag)
        }
        _item_1.activeTag = _tmpActiveTag
        // Rows are added in cursor order, which the SQL text decides.
        _result.add(_item_1)
      }
      // The finally block still closes the cursor and releases the query after this return.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
    
    }
  }

  /**
   * Runs a query with no arguments and maps every row with the same field-by-field copy as
   * queryTeamList; an empty result yields an empty list.
   */
  public override fun queryTeamByMyTeam(): List<TeamEntity> {
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86924, arrayOf<Class<*>>(), List::class.java)
    if (proxyResult.isSupported) {
      return proxyResult.result as List<TeamEntity>
    } else {

    
    val _sql: String = Util.d("")
    // Zero arguments, so no binding step follows before the query runs.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    // The cursor is read directly with no in-memory copy and no cancellation signal.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCreator: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTeamType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMemberLimit: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfValid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMemberCount: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMemberTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIntroduce: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfAnnouncement: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTimeTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfVerifyType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMemberFlag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtServer: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfBeInviteMode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfInviteMode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateTinfoMode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfUpdateCustomMode: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfMute: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIsMyTeam: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfTeamMessageNotify: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfExtension: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfGroupClock: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfDeduceSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfSquareId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfIsAllSilence: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfNickRule: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfBots: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfInterestTags: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      val _cursorIndexOfActiveTag: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
      // Capacity comes from the cursor's row count, as in queryTeamList.
      val _result: MutableList<TeamEntity> = ArrayList<TeamEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: TeamEntity
        _item = TeamEntity()
        val _tmpId: String
        _tmpId = _cursor.getString(_cursorIndexOfId)
        _item.id = _tmpId
        val _tmpServerId: String?
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
        }
        _item.serverId = _tmpServerId
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        _item.name = _tmpName
        val _tmpCreator: String?
        if (_cursor.isNull(_cursorIndexOfCreator)) {
          _tmpCreator = null
        } else {
          _tmpCreator = _cursor.getString(_cursorIndexOfCreator)
        }
        _item.creator = _tmpCreator
        val _tmpTeamType: Int
        _tmpTeamType = _cursor.getInt(_cursorIndexOfTeamType)
        _item.teamType = _tmpTeamType
        val _tmpMemberLimit: Int
        _tmpMemberLimit = _cursor.getInt(_cursorIndexOfMemberLimit)
        _item.memberLimit = _tmpMemberLimit
        val _tmpValid: Int
        _tmpValid = _cursor.getInt(_cursorIndexOfValid)
        _item.valid = _tmpValid
        val _tmpMemberCount: Int
        _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount)
        _item.memberCount = _tmpMemberCount
        val _tmpMemberTime: Long
        _tmpMemberTime = _cursor.getLong(_cursorIndexOfMemberTime)
        _item.memberTime = _tmpMemberTime
        val _tmpIntroduce: String?
        if (_cursor.isNull(_cursorIndexOfIntroduce)) {
          _tmpIntroduce = null
        } else {
          _tmpIntroduce = _cursor.getString(_cursorIndexOfIntroduce)
        }
        _item.introduce = _tmpIntroduce
        val _tmpAnnouncement: String?
        if (_cursor.isNull(_cursorIndexOfAnnouncement)) {
          _tmpAnnouncement = null
        } else {
          _tmpAnnouncement = _cursor.getString(_cursorIndexOfAnnouncement)
        }
        _item.announcement = _tmpAnnouncement
        val _tmpTimeTag: Long
        _tmpTimeTag = _cursor.getLong(_cursorIndexOfTimeTag)
        _item.timeTag = _tmpTimeTag
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        _item.createTime = _tmpCreateTime
        val _tmpVerifyType: Int
        _tmpVerifyType = _cursor.getInt(_cursorIndexOfVerifyType)
        _item.verifyType = _tmpVerifyType
        val _tmpMemberFlag: Int
        _tmpMemberFlag = _cursor.getInt(_cursorIndexOfMemberFlag)
        _item.memberFlag = _tmpMemberFlag
        val _tmpExtServer: String?
        if (_cursor.isNull(_cursorIndexOfExtServer)) {
          _tmpExtServer = null
        } else {
          _tmpExtServer = _cursor.getString(_cursorIndexOfExtServer)
        }
        _item.extServer = _tmpExtServer
        val _tmpIcon: String?
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
        }
        _item.icon = _tmpIcon
        val _tmpBeInviteMode: Int
        _tmpBeInviteMode = _cursor.getInt(_cursorIndexOfBeInviteMode)
        _item.beInviteMode = _tmpBeInviteMode
        val _tmpInviteMode: Int
        _tmpInviteMode = _cursor.getInt(_cursorIndexOfInviteMode)
        _item.inviteMode = _tmpInviteMode
        val _tmpUpdateTinfoMode: Int
        _tmpUpdateTinfoMode = _cursor.getInt(_cursorIndexOfUpdateTinfoMode)
        _item.updateTinfoMode = _tmpUpdateTinfoMode
        val _tmpUpdateCustomMode: Int
        _tmpUpdateCustomMode = _cursor.getInt(_cursorIndexOfUpdateCustomMode)
        _item.updateCustomMode = _tmpUpdateCustomMode
        val _tmpMute: Int
        _tmpMute = _cursor.getInt(_cursorIndexOfMute)
        _item.mute = _tmpMute
        val _tmpIsMyTeam: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfIsMyTeam)
        _tmpIsMyTeam = _tmp != 0
        _item.isMyTeam = _tmpIsMyTeam
        val _tmpTeamMessageNotify: Int
        _tmpTeamMessageNotify = _cursor.getInt(_cursorIndexOfTeamMessageNotify)
        _item.teamMessageNotify = _tmpTeamMessageNotify
        val _tmpExtension: String?
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension)
        }
        _item.extension = _tmpExtension
        val _tmpGroupClock: String?
        if (_cursor.isNull(_cursorIndexOfGroupClock)) {
          _tmpGroupClock = null
        } else {
          _tmpGroupClock = _cursor.getString(_cursorIndexOfGroupClock)
        }
        // As in the other reads, a NULL groupClock column is passed to the converter as null.
        _item.groupClock = TeamClocksTypeConverters.stringToGroupClocks(_tmpGroupClock)
        val _tmpDeduceSquareId: String?
        if (_cursor.isNull(_cursorIndexOfDeduceSquareId)) {
          _tmpDeduceSquareId = null
        } else {
          _tmpDeduceSquareId = _cursor.getString(_cursorIndexOfDeduceSquareId)
        }
        _item.deduceSquareId = _tmpDeduceSquareId
        val _tmpSquareId: String?
        if (_cursor.isNull(_cursorIndexOfSquareId)) {
          _tmpSquareId = null
        } else {
          _tmpSquareId = _cursor.getString(_cursorIndexOfSquareId)
        }
        _item.squareId = _tmpSquareId
        val _tmpIsAllSilence: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAllSilence)
        _tmpIsAllSilence = _tmp_1 != 0
        _item.isAllSilence = _tmpIsAllSilence
        val _tmpNickRule: String?
        if (_cursor.isNull(_cursorIndexOfNickRule)) {
          _tmpNickRule = null
        } else {
          _tmpNickRule = _cursor.getString(_cursorIndexOfNickRule)
        }
        _item.nickRule = _tmpNickRule
        val _tmpBots: ArrayList<String>?
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfBots)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBots)
        }
        _tmpBots = __stringListConverter.str2list(_tmp_2) 
        _item.bots = _tmpBots
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfInterestTags)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfInterestTags)
        }
        val _tmpInterestTags = InterestTagConverter.str2imageCrops(_tmp_3)
        _item.interestTags = _tmpInterestTags
        val _tmpActiveTag: String?
        if (_cursor.isNull(_cursorIndexOfActiveTag)) {
          _tmpActiveTag = null
        } else {
          _tmpActiveTag = _cursor.getString(_cursorIndexOfActiveTag)
        }
        _item.activeTag = _tmpActiveTag
        // Each mapped row is appended in cursor order.
        _result.add(_item)
      }
      return _result
    } finally {
      // Runs on every exit path, so the pooled query is returned even when mapping a row throws.
      _cursor.close()
      _statement.release()
    }
    
    }
  }

  /**
   * Holds the single changeQuickRedirect that every PatchProxy.proxy call in this class reads,
   * including the call in the insertion adapter's bind.
   */
  public companion object {
    // Robust hot-fix hook; set when a patch for this class is loaded
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
    
    /**
     * Returns an empty list unless a patch supplies another; the converters used in this class are
     * called directly rather than listed here.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> {
      // The companion itself is passed as the receiver, since this function has no TeamDao_Impl
      // instance.
      val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86928, arrayOf<Class<*>>(), List::class.java)
      if (proxyResult.isSupported) {
        return proxyResult.result as List<Class<*>>
      } else {

        return emptyList()
      }
    }
  }
}

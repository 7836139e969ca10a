/*
 * Stores, updates and reads team member rows in a Room database on behalf of the TeamMemberDao
 * interface. There are three write paths: the insertion adapter, one of five shared prepared
 * statements (acquired, bound, run in a transaction, then released), or a statement compiled per
 * call when the length of an id list sets the number of placeholders. Reads bind their arguments
 * into a pooled RoomSQLiteQuery and map each cursor row field by field into a new
 * TeamMemberEntity. They then close the cursor and release the query. Every public method first
 * asks PatchProxy.proxy, with the shared changeQuickRedirect, whether the call is taken over, and
 * returns early if it is.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.business.team.model.TeamMemberEntity
import com.netease.xcrash.Util

/**
 * The suppression covers the casts of PatchProxyResult.result to generic list types such as
 * List<TeamMemberEntity?>, which cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
class TeamMemberDao_Impl(private val __db: RoomDatabase) : TeamMemberDao {

    /**
     * Binds one entity into the insert SQL's eleven placeholders. EntityInsertionAdapter keeps the
     * compiled statement and reuses it, and its list insert binds and runs it once per element.
     */
    private val __insertionAdapterOfTeamMemberEntity: EntityInsertionAdapter<TeamMemberEntity> = object : EntityInsertionAdapter<TeamMemberEntity>(__db) {
        override fun createQuery(): String {
            // The SQL text comes from Util.d. Its placeholder order must match the 1 to 11 bind
            // order used in bind below, or values land in the wrong columns.
            return Util.d("")
        }

        // Called by the adapter once per entity before each execution, so it must fill every index
        // from 1 to 11 each time.
        override fun bind(statement: SupportSQLiteStatement, entity: TeamMemberEntity) {
            // If the proxy reports isSupported, bind returns before binding any of the eleven
            // values.
            if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86947, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, TeamMemberEntity::class.java), Void.TYPE).isSupported)
                return
            // tid and account are bound with bindString and have no null branch. serverId,
            // teamNick, gameRoleNick and nickRule each get a null branch that binds SQL NULL
            // instead.
            statement.bindString(1, entity.tid)
            val _tmpServerId: String? = entity.serverId
            if (_tmpServerId == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, _tmpServerId)
            }
            statement.bindString(3, entity.account)
            // type and mute are Int fields widened to Long, because SupportSQLiteStatement only
            // takes 64-bit integers.
            statement.bindLong(4, entity.type.toLong())
            val _tmpTeamNick: String? = entity.teamNick
            if (_tmpTeamNick == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, _tmpTeamNick)
            }
            // joinTime and silenceTime are already Long and are bound unchanged at indexes 6 and
            // 9.
            statement.bindLong(6, entity.joinTime)
            // The boolean is stored as an integer: true binds 1 and false binds 0. The read paths
            // turn any non-zero value back into true.
            val _tmp_1: Int =
                if (entity.isInTeam) 1 else 0
            statement.bindLong(7, _tmp_1.toLong())
            statement.bindLong(8, entity.mute.toLong())
            statement.bindLong(9, entity.silenceTime)
            val _tmpGameRoleNick: String? = entity.gameRoleNick
            if (_tmpGameRoleNick == null) {
                statement.bindNull(10)
            } else {
                statement.bindString(10, _tmpGameRoleNick)
            }
            val _tmpNickRule: String? = entity.nickRule
            if (_tmpNickRule == null) {
                statement.bindNull(11)
            } else {
                statement.bindString(11, _tmpNickRule)
            }
        }
    }

    /**
     * Each shared statement is compiled once and handed out by acquire. The caller must release it
     * after use, and every method below does so in an outer finally so a failed update still gives
     * it back.
     */
    private val __preparedStmtOfTeamMemberLeave: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            // Like every SQL text in this class, the string comes from Util.d. Its placeholders
            // must line up with the indexes teamMemberLeave(tid, uid) binds: tid at 1, uid at 2.
            override fun createQuery(): String {
                return Util.d("")
            }
        }

    /**
     * Used only by updateTeamMemberNickName, which binds nick, gameRoleNick and nickRule at 1 to 3
     * and then tid and uid at 4 and 5.
     */
    private val __preparedStmtOfUpdateTeamMemberNickName: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                return Util.d("")
            }
        }

    /**
     * Used only by updateTeamMemberNickNameOnly, which binds nick at 1, tid at 2 and uid at 3.
     */
    private val __preparedStmtOfUpdateTeamMemberNickNameOnly: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                return Util.d("")
            }
        }

    /**
     * Used only by deleteAll, which binds a single argument, pTid, at index 1.
     */
    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                return Util.d("")
            }
        }

    /**
     * Used only by updateTeamMemberMuteTime, which binds silenceTime at 1, tid at 2 and uid at 3.
     */
    private val __preparedStmtOfUpdateTeamMemberMuteTime: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                return Util.d("")
            }
        }


    /**
     * Inserts one entity in its own transaction. If the adapter throws, setTransactionSuccessful
     * is skipped and endTransaction in the finally block rolls the write back.
     */
    override fun insert(teamMemberEntity: TeamMemberEntity) {
        // When PatchProxy reports the call as supported, the method returns at once without
        // touching the database. The same guard opens every method in this class.
        if (PatchProxy.proxy(arrayOf<Any?>(teamMemberEntity), this, changeQuickRedirect, false, 86930, arrayOf<Class<*>>(TeamMemberEntity::class.java), Void.TYPE).isSupported)
            return
        // This is a blocking write, and the assertion stops it from running inside a suspending
        // Room transaction before any transaction is opened here.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfTeamMemberEntity.insert(teamMemberEntity)
            // Marking success must come after the insert: any exception skips this line, so the
            // transaction ends uncommitted.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Inserts all entities in one transaction, so either every row is written or, if any insert
     * throws, none are. An empty list opens and commits a transaction with no writes.
     */
    override fun insert(pTeamEntities: List<TeamMemberEntity>) {
        if (PatchProxy.proxy(arrayOf<Any?>(pTeamEntities), this, changeQuickRedirect, false, 86929, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported)
            return
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfTeamMemberEntity.insert(pTeamEntities)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun updateTeamMemberNickName(
        tid: String?,
        uid: String?,
        nick: String?,
        gameRoleNick: String?,
        nickRule: String?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(tid, uid, nick, gameRoleNick, nickRule), this, changeQuickRedirect, false, 86932, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported)
            return
        __db.assertNotSuspendingTransaction()
        // The statement is acquired and bound before the try, and it is released only in the outer
        // finally. An exception from beginTransaction or from the update therefore still returns
        // it.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTeamMemberNickName.acquire()
        var _argIndex: Int = 1
        // Argument indexes follow the SQL's placeholder order, not the parameter order: nick is 1
        // and the key values tid and uid come last at 4 and 5. A null argument is bound as SQL
        // NULL rather than skipped, so every index is filled before execution.
        if (nick == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, nick)
        }
        _argIndex = 2
        if (gameRoleNick == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, gameRoleNick)
        }
        _argIndex = 3
        if (nickRule == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, nickRule)
        }
        _argIndex = 4
        if (tid == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, tid)
        }
        _argIndex = 5
        if (uid == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, uid)
        }
        try {
            __db.beginTransaction()
            try {
                // executeUpdateDelete returns the number of changed rows, and the value is
                // dropped. A call that matches no row commits and returns normally.
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            // Release follows endTransaction, so the shared statement is handed back only after
            // the transaction is closed.
            __preparedStmtOfUpdateTeamMemberNickName.release(_stmt)
        }
    }

    /**
     * Same acquire, bind, transaction and release flow as updateTeamMemberNickName, with three
     * arguments: nick at 1, tid at 2 and uid at 3.
     */
    override fun updateTeamMemberNickNameOnly(tid: String?, uid: String?, nick: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(tid, uid, nick), this, changeQuickRedirect, false, 86933, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported)
            return
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTeamMemberNickNameOnly.acquire()
        var _argIndex: Int = 1
        if (nick == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, nick)
        }
        _argIndex = 2
        if (tid == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, tid)
        }
        _argIndex = 3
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
            __preparedStmtOfUpdateTeamMemberNickNameOnly.release(_stmt)
        }
    }

    /**
     * Runs the shared delete statement with pTid as its only argument inside a transaction. A null
     * pTid is bound as SQL NULL.
     */
    override fun deleteAll(pTid: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(pTid), this, changeQuickRedirect, false, 86934, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported)
            return
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
        var _argIndex: Int = 1
        if (pTid == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, pTid)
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
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    }

    /**
     * Returns the first matching row as an entity. If the cursor has no rows it returns null, and
     * any rows after the first are never read.
     */
    override fun queryTeamMember(tid: String?, uid: String?): TeamMemberEntity? {
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(tid, uid), this, changeQuickRedirect, false, 86940, arrayOf<Class<*>>(String::class.java, String::class.java), TeamMemberEntity::class.java)
        if (_proxyResult.isSupported)
            // On the proxied path the result is cast to TeamMemberEntity?, so the handler may
            // return null.
            return _proxyResult.result as TeamMemberEntity?
        val _sql: String = Util.d("")
        // The pooled query is acquired with room for exactly 2 arguments, matching the two
        // bindings below. It must be released after the cursor is closed, which the finally block
        // does.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        if (tid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, tid)
        }
        _argIndex = 2
        if (uid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, uid)
        }
        // The assertion runs after binding but before the query opens a cursor.
        __db.assertNotSuspendingTransaction()
        // The cursor is opened outside the try. If query throws, the statement is not released by
        // this method's finally.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Column indexes are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column,
            // so a schema mismatch fails here instead of yielding wrong values.
            val _cursorIndexOfTid: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServerId: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAccount: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTeamNick: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfJoinTime: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfInTeam: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMute: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSilenceTime: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGameRoleNick: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNickRule: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: TeamMemberEntity?
            if (_cursor.moveToFirst()) {
                val _tmpTeamMemberEntity: TeamMemberEntity
                _tmpTeamMemberEntity = TeamMemberEntity()
                val _tmp: String
                // tid is read into a non-null String and account is read directly, both without
                // isNull checks. The four nullable text columns are each checked with isNull
                // first.
                _tmp = _cursor.getString(_cursorIndexOfTid)
                _tmpTeamMemberEntity.tid = _tmp
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _tmpTeamMemberEntity.serverId = null
                } else {
                    _tmpTeamMemberEntity.serverId = _cursor.getString(_cursorIndexOfServerId)
                }
                _tmpTeamMemberEntity.account = _cursor.getString(_cursorIndexOfAccount)
                _tmpTeamMemberEntity.type = _cursor.getInt(_cursorIndexOfType)
                if (_cursor.isNull(_cursorIndexOfTeamNick)) {
                    _tmpTeamMemberEntity.teamNick = null
                } else {
                    _tmpTeamMemberEntity.teamNick = _cursor.getString(_cursorIndexOfTeamNick)
                }
                _tmpTeamMemberEntity.joinTime = _cursor.getLong(_cursorIndexOfJoinTime)
                val _tmp_1: Int
                // The stored integer becomes a boolean through != 0: 1, and any other non-zero
                // value such as 2, reads as true, and only 0 reads as false.
                _tmp_1 = _cursor.getInt(_cursorIndexOfInTeam)
                _tmpTeamMemberEntity.isInTeam = _tmp_1 != 0
                _tmpTeamMemberEntity.mute = _cursor.getInt(_cursorIndexOfMute)
                _tmpTeamMemberEntity.silenceTime = _cursor.getLong(_cursorIndexOfSilenceTime)
                if (_cursor.isNull(_cursorIndexOfGameRoleNick)) {
                    _tmpTeamMemberEntity.gameRoleNick = null
                } else {
                    _tmpTeamMemberEntity.gameRoleNick = _cursor.getString(_cursorIndexOfGameRoleNick)
                }
                if (_cursor.isNull(_cursorIndexOfNickRule)) {
                    _tmpTeamMemberEntity.nickRule = null
                } else {
                    _tmpTeamMemberEntity.nickRule = _cursor.getString(_cursorIndexOfNickRule)
                }
                _result = _tmpTeamMemberEntity
            } else {
                _result = null
            }
            return _result
        } finally {
            // The cursor is closed before the query is released back to Room's pool. This happens
            // on the normal return and on any exception thrown while mapping.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Binds tid alone and keeps only the first row the cursor yields. For a tid with many rows,
     * which member comes back depends on the order the SQL produces.
     */
    override fun queryOneTeamMemberByTid(tid: String?): TeamMemberEntity? {
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(tid), this, changeQuickRedirect, false, 86938, arrayOf<Class<*>>(String::class.java), TeamMemberEntity::class.java)
        if (_proxyResult.isSupported)
            return _proxyResult.result as TeamMemberEntity?
        val _sql: String = Util.d("")
        // One argument slot is reserved, matching the single tid binding.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (tid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, tid)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfTid: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServerId: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAccount: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTeamNick: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfJoinTime: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfInTeam: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMute: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSilenceTime: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGameRoleNick: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNickRule: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: TeamMemberEntity?
            if (_cursor.moveToFirst()) {
                val _tmpTeamMemberEntity: TeamMemberEntity
                _tmpTeamMemberEntity = TeamMemberEntity()
                val _tmp: String
                _tmp = _cursor.getString(_cursorIndexOfTid)
                _tmpTeamMemberEntity.tid = _tmp
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _tmpTeamMemberEntity.serverId = null
                } else {
                    _tmpTeamMemberEntity.serverId = _cursor.getString(_cursorIndexOfServerId)
                }
                _tmpTeamMemberEntity.account = _cursor.getString(_cursorIndexOfAccount)
                _tmpTeamMemberEntity.type = _cursor.getInt(_cursorIndexOfType)
                if (_cursor.isNull(_cursorIndexOfTeamNick)) {
                    _tmpTeamMemberEntity.teamNick = null
                } else {
                    _tmpTeamMemberEntity.teamNick = _cursor.getString(_cursorIndexOfTeamNick)
                }
                _tmpTeamMemberEntity.joinTime = _cursor.getLong(_cursorIndexOfJoinTime)
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfInTeam)
                _tmpTeamMemberEntity.isInTeam = _tmp_1 != 0
                _tmpTeamMemberEntity.mute = _cursor.getInt(_cursorIndexOfMute)
                _tmpTeamMemberEntity.silenceTime = _cursor.getLong(_cursorIndexOfSilenceTime)
                if (_cursor.isNull(_cursorIndexOfGameRoleNick)) {
                    _tmpTeamMemberEntity.gameRoleNick = null
                } else {
                    _tmpTeamMemberEntity.gameRoleNick = _cursor.getString(_cursorIndexOfGameRoleNick)
                }
                if (_cursor.isNull(_cursorIndexOfNickRule)) {
                    _tmpTeamMemberEntity.nickRule = null
                } else {
                    _tmpTeamMemberEntity.nickRule = _cursor.getString(_cursorIndexOfNickRule)
                }
                _result = _tmpTeamMemberEntity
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
     * Collects every row for tid into a list. With no matching rows the result is an empty list,
     * never null on this path, even though the return type allows null.
     */
    override fun queryTeamMemberByTid(tid: String?): List<TeamMemberEntity?>? {
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(tid), this, changeQuickRedirect, false, 86937, arrayOf<Class<*>>(String::class.java), List::class.java)
        if (_proxyResult.isSupported)
            return _proxyResult.result as List<TeamMemberEntity?>?
        val _sql: String = Util.d("")
        // One argument slot is reserved, matching the single tid binding.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (tid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, tid)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfTid: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServerId: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAccount: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTeamNick: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfJoinTime: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfInTeam: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMute: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSilenceTime: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGameRoleNick: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNickRule: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            // The list is presized to the cursor's row count. moveToNext starts from before the
            // first row, so each row is read exactly once and in cursor order.
            val _result: MutableList<TeamMemberEntity> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: TeamMemberEntity
                _item = TeamMemberEntity()
                val _tmpTid: String
                _tmpTid = _cursor.getString(_cursorIndexOfTid)
                _item.tid = _tmpTid
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _item.serverId = null
                } else {
                    _item.serverId = _cursor.getString(_cursorIndexOfServerId)
                }
                _item.account = _cursor.getString(_cursorIndexOfAccount)
                _item.type = _cursor.getInt(_cursorIndexOfType)
                if (_cursor.isNull(_cursorIndexOfTeamNick)) {
                    _item.teamNick = null
                } else {
                    _item.teamNick = _cursor.getString(_cursorIndexOfTeamNick)
                }
                _item.joinTime = _cursor.getLong(_cursorIndexOfJoinTime)
                val _tmpInTeam: Int
                _tmpInTeam = _cursor.getInt(_cursorIndexOfInTeam)
                _item.isInTeam = _tmpInTeam != 0
                _item.mute = _cursor.getInt(_cursorIndexOfMute)
                _item.silenceTime = _cursor.getLong(_cursorIndexOfSilenceTime)
                if (_cursor.isNull(_cursorIndexOfGameRoleNick)) {
                    _item.gameRoleNick = null
                } else {
                    _item.gameRoleNick = _cursor.getString(_cursorIndexOfGameRoleNick)
                }
                if (_cursor.isNull(_cursorIndexOfNickRule)) {
                    _item.nickRule = null
                } else {
                    _item.nickRule = _cursor.getString(_cursorIndexOfNickRule)
                }
                // Each row gets a fresh entity, so the returned items share no state with one
                // another.
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Uses the same row mapping as queryTeamMemberByTid, with uid as the single argument at index
     * 1. It also returns an empty list when nothing matches.
     */
    override fun queryTeamMemberByUid(uid: String?): List<TeamMemberEntity?>? {
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 86936, arrayOf<Class<*>>(String::class.java), List::class.java)
        if (_proxyResult.isSupported)
            return _proxyResult.result as List<TeamMemberEntity?>?
        val _sql: String = Util.d("")
        // One argument slot is reserved, matching the single uid binding.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (uid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, uid)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfTid: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServerId: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAccount: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTeamNick: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfJoinTime: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfInTeam: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMute: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSilenceTime: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGameRoleNick: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNickRule: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: MutableList<TeamMemberEntity> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: TeamMemberEntity
                _item = TeamMemberEntity()
                val _tmpTid: String
                _tmpTid = _cursor.getString(_cursorIndexOfTid)
                _item.tid = _tmpTid
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _item.serverId = null
                } else {
                    _item.serverId = _cursor.getString(_cursorIndexOfServerId)
                }
                _item.account = _cursor.getString(_cursorIndexOfAccount)
                _item.type = _cursor.getInt(_cursorIndexOfType)
                if (_cursor.isNull(_cursorIndexOfTeamNick)) {
                    _item.teamNick = null
                } else {
                    _item.teamNick = _cursor.getString(_cursorIndexOfTeamNick)
                }
                _item.joinTime = _cursor.getLong(_cursorIndexOfJoinTime)
                val _tmpInTeam: Int
                _tmpInTeam = _cursor.getInt(_cursorIndexOfInTeam)
                _item.isInTeam = _tmpInTeam != 0
                _item.mute = _cursor.getInt(_cursorIndexOfMute)
                _item.silenceTime = _cursor.getLong(_cursorIndexOfSilenceTime)
                if (_cursor.isNull(_cursorIndexOfGameRoleNick)) {
                    _item.gameRoleNick = null
                } else {
                    _item.gameRoleNick = _cursor.getString(_cursorIndexOfGameRoleNick)
                }
                if (_cursor.isNull(_cursorIndexOfNickRule)) {
                    _item.nickRule = null
                } else {
                    _item.nickRule = _cursor.getString(_cursorIndexOfNickRule)
                }
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Binds tid at 1 and type at 2, widened to Long. type is a primitive, so index 2 never
     * receives SQL NULL.
     */
    override fun queryTeamMember(tid: String?, type: Int): List<TeamMemberEntity?>? {
        // The primitive parameter type is given as Int::class.javaPrimitiveType, which is why this
        // array is typed Class<*>? rather than Class<*>.
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(tid, type), this, changeQuickRedirect, false, 86941, arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType), List::class.java)
        if (_proxyResult.isSupported)
            return _proxyResult.result as List<TeamMemberEntity?>?
        val _sql: String = Util.d("")
        // Two slots are reserved, one for tid and one for type.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        if (tid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, tid)
        }
        _argIndex = 2
        _statement.bindLong(_argIndex, type.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfTid: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServerId: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAccount: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTeamNick: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfJoinTime: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfInTeam: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMute: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSilenceTime: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGameRoleNick: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNickRule: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: MutableList<TeamMemberEntity> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: TeamMemberEntity
                _item = TeamMemberEntity()
                val _tmpTid: String
                _tmpTid = _cursor.getString(_cursorIndexOfTid)
                _item.tid = _tmpTid
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _item.serverId = null
                } else {
                    _item.serverId = _cursor.getString(_cursorIndexOfServerId)
                }
                _item.account = _cursor.getString(_cursorIndexOfAccount)
                _item.type = _cursor.getInt(_cursorIndexOfType)
                if (_cursor.isNull(_cursorIndexOfTeamNick)) {
                    _item.teamNick = null
                } else {
                    _item.teamNick = _cursor.getString(_cursorIndexOfTeamNick)
                }
                _item.joinTime = _cursor.getLong(_cursorIndexOfJoinTime)
                val _tmpInTeam: Int
                _tmpInTeam = _cursor.getInt(_cursorIndexOfInTeam)
                _item.isInTeam = _tmpInTeam != 0
                _item.mute = _cursor.getInt(_cursorIndexOfMute)
                _item.silenceTime = _cursor.getLong(_cursorIndexOfSilenceTime)
                if (_cursor.isNull(_cursorIndexOfGameRoleNick)) {
                    _item.gameRoleNick = null
                } else {
                    _item.gameRoleNick = _cursor.getString(_cursorIndexOfGameRoleNick)
                }
                if (_cursor.isNull(_cursorIndexOfNickRule)) {
                    _item.nickRule = null
                } else {
                    _item.nickRule = _cursor.getString(_cursorIndexOfNickRule)
                }
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Unlike the other list queries, the return type is non-null. Both paths return a list, and
     * the normal path returns an empty one when nothing matches.
     */
    override fun queryMuteTeamMembers(tid: String?, silenceTime: Long): List<TeamMemberEntity> {
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(tid, silenceTime), this, changeQuickRedirect, false, 86943, arrayOf<Class<*>?>(String::class.java, Long::class.javaPrimitiveType), List::class.java)
        if (_proxyResult.isSupported)
            return _proxyResult.result as List<TeamMemberEntity>
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        if (tid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, tid)
        }
        _argIndex = 2
        // silenceTime is already a Long and goes straight into index 2.
        _statement.bindLong(_argIndex, silenceTime)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfTid: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServerId: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAccount: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTeamNick: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfJoinTime: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfInTeam: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMute: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSilenceTime: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGameRoleNick: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNickRule: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: MutableList<TeamMemberEntity> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: TeamMemberEntity
                _item = TeamMemberEntity()
                val _tmpTid: String
                _tmpTid = _cursor.getString(_cursorIndexOfTid)
                _item.tid = _tmpTid
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _item.serverId = null
                } else {
                    _item.serverId = _cursor.getString(_cursorIndexOfServerId)
                }
                _item.account = _cursor.getString(_cursorIndexOfAccount)
                _item.type = _cursor.getInt(_cursorIndexOfType)
                if (_cursor.isNull(_cursorIndexOfTeamNick)) {
                    _item.teamNick = null
                } else {
                    _item.teamNick = _cursor.getString(_cursorIndexOfTeamNick)
                }
                _item.joinTime = _cursor.getLong(_cursorIndexOfJoinTime)
                val _tmpInTeam: Int
                _tmpInTeam = _cursor.getInt(_cursorIndexOfInTeam)
                _item.isInTeam = _tmpInTeam != 0
                _item.mute = _cursor.getInt(_cursorIndexOfMute)
                _item.silenceTime = _cursor.getLong(_cursorIndexOfSilenceTime)
                if (_cursor.isNull(_cursorIndexOfGameRoleNick)) {
                    _item.gameRoleNick = null
                } else {
                    _item.gameRoleNick = _cursor.getString(_cursorIndexOfGameRoleNick)
                }
                if (_cursor.isNull(_cursorIndexOfNickRule)) {
                    _item.nickRule = null
                } else {
                    _item.nickRule = _cursor.getString(_cursorIndexOfNickRule)
                }
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Builds the SQL on each call because the number of placeholders depends on the size of the
     * uid list. It binds tid first and then each uid in list order.
     */
    override fun queryTeamMember(tid: String?, uid: List<String>?): List<TeamMemberEntity?>? {
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(tid, uid), this, changeQuickRedirect, false, 86942, arrayOf<Class<*>>(String::class.java, List::class.java), List::class.java)
        if (_proxyResult.isSupported)
            return _proxyResult.result as List<TeamMemberEntity?>?
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append(Util.d(""))
        _stringBuilder.append(Util.d(""))
        _stringBuilder.append(Util.d(""))
        // A null list still gets one placeholder, which is filled with SQL NULL below. An empty
        // list gets zero placeholders, leaving tid as the only bound argument.
        val _inputSize: Int = if (uid == null) 1 else uid.size
        // appendPlaceholders writes _inputSize comma-separated question marks at this point in the
        // text, between the fixed fragments.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(Util.d(""))
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int
        // Example: uid = [a, b, c] gives _inputSize 3 and _argCount 4, so tid goes to index 1 and
        // a, b, c go to 2, 3, 4. uid = null gives _argCount 2.
        _argCount = 1 + _inputSize
        // The argument count passed to acquire must equal the number of placeholders plus one for
        // tid. Otherwise binding the last uid would fall outside the reserved slots.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        if (tid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, tid)
        }
        _argIndex = 2
        if (uid == null) {
            _statement.bindNull(_argIndex)
        } else {
            // _argIndex advances once per element, which keeps the indexes contiguous. Duplicate
            // ids are bound as separate arguments.
            for (_item: String in uid) {
                _statement.bindString(_argIndex, _item)
                _argIndex++
            }
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfTid: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServerId: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAccount: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfType: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTeamNick: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfJoinTime: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfInTeam: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMute: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfSilenceTime: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGameRoleNick: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNickRule: Int =
                getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: MutableList<TeamMemberEntity> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
                // The row variable is named _item_1 because _item already names the uid loop
                // variable above.
                val _item_1: TeamMemberEntity
                _item_1 = TeamMemberEntity()
                val _tmpTid: String
                _tmpTid = _cursor.getString(_cursorIndexOfTid)
                _item_1.tid = _tmpTid
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _item_1.serverId = null
                } else {
                    _item_1.serverId = _cursor.getString(_cursorIndexOfServerId)
                }
                _item_1.account = _cursor.getString(_cursorIndexOfAccount)
                _item_1.type = _cursor.getInt(_cursorIndexOfType)
                if (_cursor.isNull(_cursorIndexOfTeamNick)) {
                    _item_1.teamNick = null
                } else {
                    _item_1.teamNick = _cursor.getString(_cursorIndexOfTeamNick)
                }
                _item_1.joinTime = _cursor.getLong(_cursorIndexOfJoinTime)
                val _tmpInTeam: Int
                _tmpInTeam = _cursor.getInt(_cursorIndexOfInTeam)
                _item_1.isInTeam = _tmpInTeam != 0
                _item_1.mute = _cursor.getInt(_cursorIndexOfMute)
                _item_1.silenceTime = _cursor.getLong(_cursorIndexOfSilenceTime)
                if (_cursor.isNull(_cursorIndexOfGameRoleNick)) {
                    _item_1.gameRoleNick = null
                } else {
                    _item_1.gameRoleNick = _cursor.getString(_cursorIndexOfGameRoleNick)
                }
                if (_cursor.isNull(_cursorIndexOfNickRule)) {
                    _item_1.nickRule = null
                } else {
                    _item_1.nickRule = _cursor.getString(_cursorIndexOfNickRule)
                }
                _result.add(_item_1)
            }
            // As in the other list queries, an empty cursor yields an empty list rather than null.
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Compiles a new statement with __db.compileStatement on each call instead of using a shared
     * one, since the placeholder count follows uids. Arguments go type at 1, tid at 2 and then
     * each uid from 3.
     */
    override fun teamMemberTypeChange(tid: String?, uids: List<String>?, type: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(tid, uids, type), this, changeQuickRedirect, false, 86945, arrayOf<Class<*>?>(String::class.java, List::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported)
            return
        // Here the assertion runs before the SQL is built, so nothing is compiled when it fails.
        __db.assertNotSuspendingTransaction()
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append(Util.d(""))
        // _sqlPart is a single fragment appended at two positions in the statement text.
        val _sqlPart: String = Util.d("")
        _stringBuilder.append(_sqlPart)
        _stringBuilder.append(Util.d(""))
        _stringBuilder.append(_sqlPart)
        _stringBuilder.append(Util.d(""))
        // Example: uids = [x, y] appends two placeholders and binds x at 3 and y at 4. uids = null
        // appends one placeholder and binds SQL NULL at 3.
        val _inputSize: Int = if (uids == null) 1 else uids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(Util.d(""))
        val _sql: String = _stringBuilder.toString()
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        // type is bound first because the statement text places its placeholder ahead of the tid
        // and uid placeholders.
        _stmt.bindLong(_argIndex, type.toLong())
        _argIndex = 2
        if (tid == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, tid)
        }
        _argIndex = 3
        if (uids == null) {
            _stmt.bindNull(_argIndex)
        } else {
            for (_item: String in uids) {
                _stmt.bindString(_argIndex, _item)
                _argIndex++
            }
        }
        // The update runs in its own transaction, which rolls back if executeUpdateDelete throws.
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Single-member variant on the shared leave statement: tid at 1 and uid at 2, with the
     * statement released in the outer finally.
     */
    override fun teamMemberLeave(tid: String?, uid: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(tid, uid), this, changeQuickRedirect, false, 86931, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported)
            return
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfTeamMemberLeave.acquire()
        var _argIndex: Int = 1
        if (tid == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, tid)
        }
        _argIndex = 2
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
            __preparedStmtOfTeamMemberLeave.release(_stmt)
        }
    }

    /**
     * List variant: it builds SQL with one placeholder per uid (one for a null list), binds tid at
     * 1 and the uids from 2, and runs them in a transaction on a statement compiled for this call.
     */
    override fun teamMemberLeave(tid: String?, uid: List<String>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(tid, uid), this, changeQuickRedirect, false, 86944, arrayOf<Class<*>>(String::class.java, List::class.java), Void.TYPE).isSupported)
            return
        __db.assertNotSuspendingTransaction()
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append(Util.d(""))
        _stringBuilder.append(Util.d(""))
        _stringBuilder.append(Util.d(""))
        // The placeholder count is computed inline and not kept, so the binding loop below must
        // produce exactly uid.size arguments after tid.
        appendPlaceholders(_stringBuilder, if (uid == null) 1 else uid.size)
        _stringBuilder.append(Util.d(""))
        val _sql: String = _stringBuilder.toString()
        // Compilation happens after the text is complete, and a new statement is made each time
        // because its text varies with the list size.
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        if (tid == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, tid)
        }
        _argIndex = 2
        if (uid == null) {
            _stmt.bindNull(_argIndex)
        } else {
            for (_item: String in uid) {
                _stmt.bindString(_argIndex, _item)
                _argIndex++
            }
        }
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Writes silenceTime for one member. The new value is argument 1, ahead of the key values tid
     * at 2 and uid at 3.
     */
    override fun updateTeamMemberMuteTime(tid: String?, uid: String?, silenceTime: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(tid, uid, silenceTime), this, changeQuickRedirect, false, 86935, arrayOf<Class<*>?>(String::class.java, String::class.java, Long::class.javaPrimitiveType), Void.TYPE).isSupported)
            return
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTeamMemberMuteTime.acquire()
        var _argIndex: Int = 1
        // silenceTime is a primitive Long, so index 1 is always bound to a number and never to
        // NULL.
        _stmt.bindLong(_argIndex, silenceTime)
        _argIndex = 2
        if (tid == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, tid)
        }
        _argIndex = 3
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
            __preparedStmtOfUpdateTeamMemberMuteTime.release(_stmt)
        }
    }

    /**
     * Reads the integer in column 0 of the first row. If the cursor has no row the count is 0.
     */
    override fun queryTeamMemberCountByTid(tid: String?): Int {
        val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(tid), this, changeQuickRedirect, false, 86939, arrayOf<Class<*>>(String::class.java), Int::class.javaPrimitiveType)
        if (_proxyResult.isSupported)
            // The proxy result is cast to a non-null Int, so a handled call has to supply an Int
            // value for this cast to succeed.
            return _proxyResult.result as Int
        val _sql: String = Util.d("")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (tid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, tid)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _result: Int
            // Only the first row is read, and by position rather than by column name, so the SQL's
            // first result column must hold the count.
            if (_cursor.moveToFirst()) {
                val _tmp: Int
                _tmp = _cursor.getInt(0)
                _result = _tmp
            } else {
                _result = 0
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Lists the type converter classes this DAO relies on. The normal path returns an empty
         * list, so no converters are required.
         */
        @JvmStatic
        val requiredConverters: List<Class<*>>
            get() {
                // The getter passes the companion object itself as the receiver, since it runs
                // outside any DAO instance.
                val _proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86949, arrayOf<Class<*>>(), List::class.java)
                if (_proxyResult.isSupported)
                    return _proxyResult.result as List<Class<*>>
                return emptyList<Class<*>>()
            }
    }
}

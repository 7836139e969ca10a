/*
 * Stores GameGuildTeamInfo rows in a Room database and reads one back. An insertion adapter, built
 * once, binds an entity's ten fields to numbered statement slots. insert runs that adapter inside
 * a transaction, and queryGameTeamInfo binds three filter strings and builds at most one entity
 * from the first cursor row. The clocks field is written as a string and read back through
 * TeamClocksTypeConverters in both directions. Every method here first calls PatchProxy with the
 * shared changeQuickRedirect, and if the call is reported as supported, the proxy's result is
 * returned in place of the normal body.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.game.gamegroup.model.GameGuildTeamInfo
import com.netease.gl.serviceim.convert.TeamClocksTypeConverters
import com.netease.xcrash.Util

/**
 * Every transaction and query in this class runs against the RoomDatabase given to the
 * constructor.
 */
class GameGuildTeamInfoDao_Impl(private val db: RoomDatabase) : GameGuildTeamInfoDao {

    companion object {
        /**
         * This field is static through the companion and shared by every PatchProxy check in the
         * class, including those inside the adapter object.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            // If no patch handles the call, the list of required converters is empty.
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86506, arrayOf(), List::class.java)
            return if (proxy.isSupported) {
                proxy.result as List<Class<*>>
            } else emptyList()
        }
    }

    /**
     * The adapter is assigned once in init and reused by every insert call, and each insert fills
     * the adapter's prepared statement through bind.
     */
    private val insertionAdapterOfGameGuildTeamInfo: EntityInsertionAdapter<GameGuildTeamInfo>

    init {
        this.insertionAdapterOfGameGuildTeamInfo = object : EntityInsertionAdapter<GameGuildTeamInfo>(db) {
            public override fun createQuery(): String {
                return Util.d("")
            }

            // Slots 1 to 10 must follow the column order of the SQL that createQuery returns, so
            // moving any bind call would write values into the wrong columns.
            public override fun bind(statement: SupportSQLiteStatement, entity: GameGuildTeamInfo) {
                if (PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 86504, arrayOf(SupportSQLiteStatement::class.java, GameGuildTeamInfo::class.java), Void.TYPE).isSupported) {
                    return
                }
                // id is bound directly, while the later string fields each get a null branch.
                statement.bindString(1, entity.id)
                // If the converter returns null, slot 2 gets SQL NULL.
                val _tmp = TeamClocksTypeConverters.groupClockToString(entity.clocks)

                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmp)
                }
                val guildId = entity.guildId
                if (guildId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, guildId)
                }
                val appKey = entity.appKey
                if (appKey == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, appKey)
                }
                val server = entity.server
                if (server == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, server)
                }
                // Booleans are stored as integers: a true isOwner binds 1, and queryGameTeamInfo
                // reads any non-zero value back as true.
                statement.bindLong(6, (if (entity.isOwner) 1 else 0).toLong())
                statement.bindLong(7, (if (entity.isAllSilence) 1 else 0).toLong())
                statement.bindLong(8, entity.memCount.toLong())
                val name = entity.name
                if (name == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, name)
                }
                val roleId = entity.roleId
                if (roleId == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, roleId)
                }
            }
        }
    }

    override fun insert(entity: GameGuildTeamInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 86501, arrayOf(GameGuildTeamInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        // The blocking call is refused inside a suspending transaction. If the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
        this.db.assertNotSuspendingTransaction()
        this.db.beginTransaction()
        try {
            this.insertionAdapterOfGameGuildTeamInfo.insert(entity)
            this.db.setTransactionSuccessful()
        } finally {
            this.db.endTransaction()
        }
    }

    /**
     * Returns null when the cursor has no rows. When several rows match, only the first row is
     * turned into an entity.
     */
    override fun queryGameTeamInfo(appKey: String?, guildId: String?, server: String?): GameGuildTeamInfo? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(appKey, guildId, server), this, changeQuickRedirect, false, 86502, arrayOf(String::class.java, String::class.java, String::class.java), GameGuildTeamInfo::class.java)
        if (proxy.isSupported) {
            return proxy.result as GameGuildTeamInfo?
        }
        // The pooled statement is acquired for three arguments and must be released in the finally
        // block below. The binds follow the order appKey, guildId, server.
        val _statement = RoomSQLiteQuery.acquire(Util.d(""), 3)
        if (appKey == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, appKey)
        }
        if (guildId == null) {
            _statement.bindNull(2)
        } else {
            _statement.bindString(2, guildId)
        }
        if (server == null) {
            _statement.bindNull(3)
        } else {
            _statement.bindString(3, server)
        }
        this.db.assertNotSuspendingTransaction()
        val _cursor = query(this.db, _statement, false, null)
        try {
            // Each lookup throws if the cursor lacks that column, so a schema mismatch fails
            // before any row is read.
            val _cursorIndexOf_id = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfClocks = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfGuildId = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAppKey = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServer = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfOwner = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfAllSilence = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfMemCount = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRoleId = getColumnIndexOrThrow(_cursor, Util.d(""))

            var _result: GameGuildTeamInfo? = null
            if (_cursor.moveToFirst()) {
                _result = GameGuildTeamInfo()
                // id is read with no isNull check, unlike the nullable string columns below.
                _result.id = _cursor.getString(_cursorIndexOf_id)
                _result.clocks = TeamClocksTypeConverters.stringToGroupClocks(
                    if (_cursor.isNull(_cursorIndexOfClocks)) null else _cursor.getString(_cursorIndexOfClocks))
                _result.guildId = if (_cursor.isNull(_cursorIndexOfGuildId)) null else _cursor.getString(_cursorIndexOfGuildId)
                _result.appKey = if (_cursor.isNull(_cursorIndexOfAppKey)) null else _cursor.getString(_cursorIndexOfAppKey)
                _result.server = if (_cursor.isNull(_cursorIndexOfServer)) null else _cursor.getString(_cursorIndexOfServer)
                // A stored 1 becomes true and a stored 0 becomes false.
                _result.isOwner = _cursor.getInt(_cursorIndexOfOwner) != 0
                _result.isAllSilence = _cursor.getInt(_cursorIndexOfAllSilence) != 0
                _result.memCount = _cursor.getInt(_cursorIndexOfMemCount)
                _result.name = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
                _result.roleId = if (_cursor.isNull(_cursorIndexOfRoleId)) null else _cursor.getString(_cursorIndexOfRoleId)
            }
            return _result
        } finally {
            // The cursor is closed before the statement goes back to the pool, and both steps run
            // even if mapping throws.
            _cursor.close()
            _statement.release()
        }
    }

}

/*
 * Implements TeamVoteDao for Room by converting the eleven fields of a TeamVoteEntity to and from
 * SQLite columns. Writes go through an insertion adapter built once in init. Its bind step turns
 * Boolean flags into 1 or 0, the option list into a string through OptionListConverter, and nulls
 * into SQL NULL. Each insert runs in its own transaction. Reads bind the vote id into a pooled
 * query and resolve every column index by name. They then apply the reverse conversions before
 * calling the entity constructor. Each public method first lets PatchProxy handle the call, and
 * the Room code runs only when that call declines.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.business.team.model.Option
import com.netease.gl.serviceim.business.team.model.OptionListConverter
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
class TeamVoteDao_Impl(private val db: RoomDatabase) : TeamVoteDao {
    /**
     * Shared insertion adapter. Its bind() fills placeholders 1 through 11, which must line up
     * with the columns in the insert statement returned by createQuery.
     */
    private val insertionAdapter: EntityInsertionAdapter<TeamVoteEntity>

    override fun insert(entity: TeamVoteEntity) {
        // Robust hot-fix hook: a loaded patch takes over the method body
        if (PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 86968, arrayOf<Class<*>>(TeamVoteEntity::class.java), Void.TYPE).isSupported) return
        // Rejects calls made inside a coroutine-based transaction, since this write blocks the
        // thread.
        db.assertNotSuspendingTransaction()
        // Runs in its own transaction. A throw from insert() skips setTransactionSuccessful, so
        // endTransaction rolls back and no partial row is kept.
        db.beginTransaction()
        try {
            this.insertionAdapter.insert(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns at most one vote. It binds the id, runs the query and converts the first row column
     * by column into constructor arguments. It returns null when no row exists.
     */
    override fun queryByVoteId(voteId: String): TeamVoteEntity? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(voteId), this, changeQuickRedirect, false, 86969, arrayOf<Class<*>>(String::class.java), TeamVoteEntity::class.java)
        if (patchProxyResult.isSupported) return patchProxyResult.result as com.netease.gl.serviceim.business.team.model.TeamVoteEntity?
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
        var _argIndex = 1
        // voteId is non-null by type, so it is bound without a NULL branch.
        _statement.bindString(_argIndex, voteId)
        db.assertNotSuspendingTransaction()
        var _cursor: Cursor = query(db, _statement, false, null)
        return try {
            // All eleven indices are resolved by name before any row is read, and a column missing
            // from the result throws here.
            val _cursorIndexOfAnonymous: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCgid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfChosen: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfCreatorUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfEnd: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfOptions: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfVoteNumber: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfVoteType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: TeamVoteEntity?
            if (_cursor.moveToFirst()) {
                val _tmpAnonymous: Boolean?
                val _tmp: Int?
                _tmp = if (_cursor.isNull(_cursorIndexOfAnonymous)) {
                    null
                } else {
                    _cursor.getInt(_cursorIndexOfAnonymous)
                }
                // Flags are stored as integers. NULL stays null, 0 becomes false and any other
                // value becomes true: for example, 1 gives true and 2 also gives true.
                _tmpAnonymous = if (_tmp == null) null else _tmp != 0
                val _tmpCgid: Long?
                _tmpCgid = if (_cursor.isNull(_cursorIndexOfCgid)) {
                    null
                } else {
                    _cursor.getLong(_cursorIndexOfCgid)
                }
                val _tmpChosen: Boolean?
                val _tmp_1: Int?
                _tmp_1 = if (_cursor.isNull(_cursorIndexOfChosen)) {
                    null
                } else {
                    _cursor.getInt(_cursorIndexOfChosen)
                }
                _tmpChosen = if (_tmp_1 == null) null else _tmp_1 != 0
                val _tmpCreatorUid: String?
                _tmpCreatorUid = if (_cursor.isNull(_cursorIndexOfCreatorUid)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfCreatorUid)
                }
                val _tmpEnd: Boolean?
                val _tmp_2: Int?
                _tmp_2 = if (_cursor.isNull(_cursorIndexOfEnd)) {
                    null
                } else {
                    _cursor.getInt(_cursorIndexOfEnd)
                }
                _tmpEnd = if (_tmp_2 == null) null else _tmp_2 != 0
                // id is read without an isNull check. On the write side it is always bound with
                // bindString.
                val _tmpId = _cursor.getString(_cursorIndexOfId)
                val _tmpOptions: List<Option>?
                val _tmp_3: String?
                _tmp_3 = if (_cursor.isNull(_cursorIndexOfOptions)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfOptions)
                }
                // Options are stored as a single string and decoded by
                // OptionListConverter.stringToOptionList. A NULL column yields a null list, not an
                // empty one.
                _tmpOptions = if (_tmp_3 == null) null else OptionListConverter.stringToOptionList(_tmp_3)
                val _tmpTitle: String?
                _tmpTitle = if (_cursor.isNull(_cursorIndexOfTitle)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpUpdateTime: Long?
                _tmpUpdateTime = if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    null
                } else {
                    _cursor.getLong(_cursorIndexOfUpdateTime)
                }
                val _tmpVoteNumber: Int?
                _tmpVoteNumber = if (_cursor.isNull(_cursorIndexOfVoteNumber)) {
                    null
                } else {
                    _cursor.getInt(_cursorIndexOfVoteNumber)
                }
                val _tmpVoteType: Int?
                _tmpVoteType = if (_cursor.isNull(_cursorIndexOfVoteType)) {
                    null
                } else {
                    _cursor.getInt(_cursorIndexOfVoteType)
                }
                // Arguments are positional, so their order must follow the TeamVoteEntity
                // constructor: anonymous, cgid, chosen, creatorUid, end, id, options, title,
                // updateTime, voteNumber, voteType.
                _result = TeamVoteEntity(_tmpAnonymous, _tmpCgid, _tmpChosen, _tmpCreatorUid, _tmpEnd, _tmpId, _tmpOptions, _tmpTitle, _tmpUpdateTime, _tmpVoteNumber, _tmpVoteType)
            } else {
                _result = null
            }
            _result
        } finally {
            // Both the cursor and the pooled query are freed on every exit, including when
            // decoding the options throws.
            _cursor.close()
            _statement.release()
        }
    }

    companion object {
        /**
         * While this is null, every PatchProxy.proxy call in the class falls through to the Room
         * code.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Reports an empty converter list unless a patch supplies one. The option conversion in
         * this class calls OptionListConverter's functions directly.
         */
        @JvmStatic
        val requiredConverters: List<Class<*>>
            get() {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86973, arrayOf<Class<*>>(), MutableList::class.java)
                return if (patchProxyResult.isSupported) (patchProxyResult.result as MutableList<Class<*>>) else emptyList()
            }
    }

    init {
        // Built once for each DAO instance and reused by every insert. createQuery supplies the
        // insert SQL.
        this.insertionAdapter = object : EntityInsertionAdapter<TeamVoteEntity>(db) {
            override
            fun createQuery(): String {
                return Util.d("")
            }

            override
            fun bind(stmt: SupportSQLiteStatement, value: TeamVoteEntity) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(stmt, value), this, changeQuickRedirect, false, 86971, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, TeamVoteEntity::class.java), Void.TYPE)
                if (patchProxyResult.isSupported) return
                // Each Boolean becomes 1 or 0, and null becomes SQL NULL. For example, anonymous =
                // true binds 1 at index 1, while anonymous = null binds NULL there.
                val _tmpAnonymous: Boolean? = value.anonymous
                val _tmp: Int?
                _tmp = if (_tmpAnonymous == null) {
                    null
                } else {
                    if (_tmpAnonymous) 1 else 0
                }
                if (_tmp == null) {
                    stmt.bindNull(1)
                } else {
                    stmt.bindLong(1, _tmp.toLong())
                }
                val _tmpCgid: Long? = value.cgid
                if (_tmpCgid == null) {
                    stmt.bindNull(2)
                } else {
                    stmt.bindLong(2, _tmpCgid.toLong())
                }
                val _tmpChosen: Boolean? = value.chosen
                val _tmp_1: Int?
                _tmp_1 = if (_tmpChosen == null) {
                    null
                } else {
                    if (_tmpChosen) 1 else 0
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(3)
                } else {
                    stmt.bindLong(3, _tmp_1.toLong())
                }
                val _tmpCreatorUid: String? = value.creatorUid
                if (_tmpCreatorUid == null) {
                    stmt.bindNull(4)
                } else {
                    stmt.bindString(4, _tmpCreatorUid)
                }
                val _tmpEnd: Boolean? = value.end
                val _tmp_2: Int?
                _tmp_2 = if (_tmpEnd == null) {
                    null
                } else {
                    if (_tmpEnd) 1 else 0
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(5)
                } else {
                    stmt.bindLong(5, _tmp_2.toLong())
                }
                // id has no null branch and is always bound as a string at index 6.
                stmt.bindString(6, value.id)
                val _tmpOptions: List<Option>? = value.options
                val _tmp_3: String?
                _tmp_3 = if (_tmpOptions == null) {
                    null
                } else {
                    // A null list binds NULL, while an empty list still goes through the
                    // converter. The list is copied with toMutableList, so the converter receives
                    // a new list rather than the entity's own.
                    OptionListConverter.optionListToString(_tmpOptions.toMutableList())
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(7)
                } else {
                    stmt.bindString(7, _tmp_3)
                }
                val _tmpTitle: String? = value.title
                if (_tmpTitle == null) {
                    stmt.bindNull(8)
                } else {
                    stmt.bindString(8, _tmpTitle)
                }
                val _tmpUpdateTime: Long? = value.updateTime
                if (_tmpUpdateTime == null) {
                    stmt.bindNull(9)
                } else {
                    stmt.bindLong(9, _tmpUpdateTime.toLong())
                }
                // bindLong is the statement's integer binder, so Int fields are widened with
                // toLong(). For example, voteNumber 3 binds as 3L at index 10.
                val _tmpVoteNumber: Int? = value.voteNumber
                if (_tmpVoteNumber == null) {
                    stmt.bindNull(10)
                } else {
                    stmt.bindLong(10, _tmpVoteNumber.toLong())
                }
                val _tmpVoteType: Int? = value.voteType
                if (_tmpVoteType == null) {
                    stmt.bindNull(11)
                } else {
                    stmt.bindLong(11, _tmpVoteType.toLong())
                }
            }
        }
    }
}

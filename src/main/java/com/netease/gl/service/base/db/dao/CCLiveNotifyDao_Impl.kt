/*
 * Implements CCLiveNotifyDao on a Room database for CCLiveStatuesEntity rows. Two adapters built
 * in init bind entity fields to statement placeholders. insert, insertAll and delete wrap those
 * adapters in a transaction, and the two query methods map cursor rows back to entities column by
 * column. Every public method first asks the Robust PatchProxy whether a loaded patch handles the
 * call; if so, it returns or stops with the patch's result and does not touch the database. The
 * SQL text and column names come from Util.d calls, so the placeholder order in the bind methods
 * and the column reads in the queries must stay in step with those strings.
 */
package com.netease.gl.service.base.db.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity
import com.netease.xcrash.Util

/**
 * Keeps the RoomDatabase for its whole lifetime. The adapters built in init are created once and
 * reused on every call, because Room's adapters hold and reuse a compiled statement.
 */
class CCLiveNotifyDao_Impl(private val db: RoomDatabase) : CCLiveNotifyDao {
    /**
     * Binds eleven entity fields into the insert statement and is shared by insert and insertAll.
     */
    private val insertionAdapterOfCCLiveStatuesEntity: EntityInsertionAdapter<CCLiveStatuesEntity>

    /**
     * Binds only the values delete needs; its handle call returns how many rows the statement
     * changed.
     */
    private val deletionAdapterOfCCLiveStatuesEntity: EntityDeletionOrUpdateAdapter<CCLiveStatuesEntity>

    init {
        this.insertionAdapterOfCCLiveStatuesEntity = object : EntityInsertionAdapter<CCLiveStatuesEntity>(db) {
            override fun createQuery(): String {
                // Insert SQL text, whose placeholders 1 to 11 must line up with the bind order
                // below.
                return Util.d("")
            }

            override fun bind(statement: SupportSQLiteStatement, entity: CCLiveStatuesEntity) {
                val _tmp_insertionAdapterchangeQuickRedirect = insertionAdapterChangeQuickRedirect
                val clazzArr = arrayOf<Class<*>>(SupportSQLiteStatement::class.java, CCLiveStatuesEntity::class.java)
                val clazz = Void.TYPE
                // If a patch claims this call, the patch does the binding and none of the lines
                // below run.
                if (!PatchProxy.proxy(arrayOf<Any>(statement, entity), this, _tmp_insertionAdapterchangeQuickRedirect, false, 86077, clazzArr, clazz).isSupported) {
                    // Placeholders are 1-based. ccId is bound without a null check, while each
                    // nullable text field after it gets bindNull, so every placeholder always
                    // receives a value.
                    statement.bindString(1, entity.ccId)
                    val ccUid = entity.ccUid
                    if (ccUid == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindString(2, ccUid)
                    }
                    // cgid is an Int widened to Long because bindLong is the statement's only
                    // integer bind; the queries read it back with getInt.
                    statement.bindLong(3, entity.cgid.toLong())
                    val channelId = entity.channelId
                    if (channelId == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, channelId)
                    }
                    val roomId = entity.roomId
                    if (roomId == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, roomId)
                    }
                    val title = entity.title
                    if (title == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(6, title)
                    }
                    val cover = entity.cover
                    if (cover == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindString(7, cover)
                    }
                    val hotscore = entity.hotscore
                    if (hotscore == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindString(8, hotscore)
                    }
                    val nickname = entity.nickname
                    if (nickname == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindString(9, nickname)
                    }
                    val from = entity.from
                    if (from == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindString(10, from)
                    }
                    val gameType = entity.gameType
                    if (gameType == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindString(11, gameType)
                    }
                }
            }
        }
        this.deletionAdapterOfCCLiveStatuesEntity = object : EntityDeletionOrUpdateAdapter<CCLiveStatuesEntity>(db) {
            override fun createQuery(): String {
                // Delete SQL text, which must take exactly two placeholders, filled with ccId and
                // then cgid.
                return Util.d("")
            }

            override fun bind(statement: SupportSQLiteStatement, entity: CCLiveStatuesEntity) {
                val _tmp_deletionAdapterchangeQuickRedirect = deletionAdapterChangeQuickRedirect
                val clazzArr = arrayOf<Class<*>>(SupportSQLiteStatement::class.java, CCLiveStatuesEntity::class.java)
                val clazz = Void.TYPE
                if (!PatchProxy.proxy(arrayOf<Any>(statement, entity), this, _tmp_deletionAdapterchangeQuickRedirect, false, 86079, clazzArr, clazz).isSupported) {
                    // Only ccId and cgid are bound, so only these two values can pick the rows to
                    // delete; every other field of the passed entity is ignored.
                    statement.bindString(1, entity.ccId)
                    statement.bindLong(2, entity.cgid.toLong())
                }
            }
        }
    }

    /**
     * Deletes inside its own transaction and returns the affected row count, for example 1 when
     * one stored row matches and 0 when none does.
     */
    override fun delete(entity: CCLiveStatuesEntity): Int {
        val changeQuickRedirect = changeQuickRedirect
        val clazzArr = arrayOf<Class<*>>(CCLiveStatuesEntity::class.java)
        val clazz = Int::class.javaPrimitiveType
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 86073, clazzArr, clazz)
        if (patchProxy.isSupported) {
            // Patched path: the patch's Int is returned as the count and the database is left
            // untouched.
            return patchProxy.result as Int
        }
        var _total = 0
        // Room throws here when the call comes from a coroutine context inherited from a
        // suspending transaction but not on that transaction's thread.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            // _total is built with += although only one entity is handled, so it ends as that
            // single count.
            _total += deletionAdapterOfCCLiveStatuesEntity.handle(entity)
            // Reached only when handle did not throw; without this mark, endTransaction rolls the
            // delete back.
            db.setTransactionSuccessful()
        } finally {
            // Runs on success and failure alike, so the transaction is never left open.
            db.endTransaction()
        }
        return _total
    }

    /**
     * Inserts one entity in its own transaction and returns the row id that insertAndReturnId
     * reports.
     */
    override fun insert(entity: CCLiveStatuesEntity): Long {
        val changeQuickRedirect = changeQuickRedirect
        val clazzArr = arrayOf<Class<*>>(CCLiveStatuesEntity::class.java)
        val clazz = Long::class.javaPrimitiveType
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(entity), this, changeQuickRedirect, false, 86071, clazzArr, clazz)
        if (patchProxy.isSupported) {
            return patchProxy.result as Long
        }
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        // The try expression is the return value, so j is handed back only after
        // setTransactionSuccessful, and endTransaction in finally then commits.
        return try {
            val j = insertionAdapterOfCCLiveStatuesEntity.insertAndReturnId(entity)
            db.setTransactionSuccessful()
            j
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The whole list goes in one transaction, so if any insert throws, none of the list is
     * committed. An empty list commits an empty transaction.
     */
    override fun insertAll(entity: List<CCLiveStatuesEntity>) {
        val patchRedirect = changeQuickRedirect
        // The patch signature names MutableList as the parameter class even though the Kotlin
        // parameter type is List.
        val clazzArr = arrayOf<Class<*>>(MutableList::class.java)
        val clazz = Void.TYPE
        if (!PatchProxy.proxy(arrayOf<Any>(entity), this, patchRedirect, false, 86072, clazzArr, clazz).isSupported) {
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                insertionAdapterOfCCLiveStatuesEntity.insert(entity)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * Runs the Util.d query with zero arguments outside any transaction and turns every cursor row
     * into a new entity.
     */
    override fun queryAll(): List<CCLiveStatuesEntity> {
        val patchRedirect = changeQuickRedirect
        val clazzArr = arrayOf<Class<*>>()
        val clazz = MutableList::class.java
        val patchProxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 86074, clazzArr, clazz)
        if (patchProxy.isSupported) {
            return patchProxy.result as List<CCLiveStatuesEntity>
        }
        // acquire takes a pooled query object sized for 0 bind arguments; release in finally
        // returns it to the pool.
        val room_sql_statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 0)
        db.assertNotSuspendingTransaction()
        // maybeCopy is false and there is no cancellation signal, so the cursor reads straight
        // from the database.
        val cursor: Cursor = query(db, room_sql_statement, false, null)
        return try {
            // Each index is looked up once before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException when the result lacks that column, so a schema mismatch
            // fails before any row is mapped.
            val cCIdColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val cCUidColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val cGIDColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val channelIdColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val roomIdColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val titleColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val coverColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val hotScoreColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val nicknameColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val fromColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val gameTypeColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            // Presized to the row count; an empty result gives an empty list, never null.
            val result = ArrayList<CCLiveStatuesEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val cCLive = CCLiveStatuesEntity()
                cCLive.ccId = cursor.getString(cCIdColumnIndex)
                // Nullable columns are checked with isNull first, so a NULL cell becomes null
                // rather than whatever getString would return; ccId and cgid are read without this
                // check.
                cCLive.ccUid = if (cursor.isNull(cCUidColumnIndex)) null else cursor.getString(cCUidColumnIndex)
                cCLive.cgid = cursor.getInt(cGIDColumnIndex)
                cCLive.channelId = if (cursor.isNull(channelIdColumnIndex)) null else cursor.getString(channelIdColumnIndex)
                cCLive.roomId = if (cursor.isNull(roomIdColumnIndex)) null else cursor.getString(roomIdColumnIndex)
                cCLive.title = if (cursor.isNull(titleColumnIndex)) null else cursor.getString(titleColumnIndex)
                cCLive.cover = if (cursor.isNull(coverColumnIndex)) null else cursor.getString(coverColumnIndex)
                cCLive.hotscore = if (cursor.isNull(hotScoreColumnIndex)) null else cursor.getString(hotScoreColumnIndex)
                cCLive.nickname = if (cursor.isNull(nicknameColumnIndex)) null else cursor.getString(nicknameColumnIndex)
                cCLive.from = if (cursor.isNull(fromColumnIndex)) null else cursor.getString(fromColumnIndex)
                cCLive.gameType = if (cursor.isNull(gameTypeColumnIndex)) null else cursor.getString(gameTypeColumnIndex)
                result.add(cCLive)
            }
            result
        } finally {
            // The cursor is closed and the query object released even when mapping throws partway
            // through.
            cursor.close()
            room_sql_statement.release()
        }
    }

    /**
     * Same column mapping as queryAll, but the query takes one argument, teamId.
     */
    override fun queryByTeamId(teamId: String?): MutableList<CCLiveStatuesEntity> {
        val patchRedirect = changeQuickRedirect
        val clazzArr = arrayOf<Class<*>>(String::class.java)
        val clazz = MutableList::class.java
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(teamId), this, patchRedirect, false, 86075, clazzArr, clazz)
        if (patchProxy.isSupported) {
            return patchProxy.result as MutableList<CCLiveStatuesEntity>
        }
        // acquire is told 1 argument to match the single bind below.
        val room_sql_statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(Util.d(""), 1)
        // A null teamId is bound as SQL NULL rather than skipped, so placeholder 1 is always set.
        if (teamId == null) {
            room_sql_statement.bindNull(1)
        } else {
            room_sql_statement.bindString(1, teamId)
        }
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = query(db, room_sql_statement, false, null)
        return try {
            val cCIdColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val cCUidColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val cGIDColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val channelIdColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val roomIdColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val titleColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val coverColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val hotScoreColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val nicknameColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val fromColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val gameTypeColumnIndex = getColumnIndexOrThrow(cursor, Util.d(""))
            val result = ArrayList<CCLiveStatuesEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val cCLive = CCLiveStatuesEntity()
                cCLive.ccId = cursor.getString(cCIdColumnIndex)
                cCLive.ccUid = if (cursor.isNull(cCUidColumnIndex)) null else cursor.getString(cCUidColumnIndex)
                cCLive.cgid = cursor.getInt(cGIDColumnIndex)
                cCLive.channelId = if (cursor.isNull(channelIdColumnIndex)) null else cursor.getString(channelIdColumnIndex)
                cCLive.roomId = if (cursor.isNull(roomIdColumnIndex)) null else cursor.getString(roomIdColumnIndex)
                cCLive.title = if (cursor.isNull(titleColumnIndex)) null else cursor.getString(titleColumnIndex)
                cCLive.cover = if (cursor.isNull(coverColumnIndex)) null else cursor.getString(coverColumnIndex)
                cCLive.hotscore = if (cursor.isNull(hotScoreColumnIndex)) null else cursor.getString(hotScoreColumnIndex)
                cCLive.nickname = if (cursor.isNull(nicknameColumnIndex)) null else cursor.getString(nicknameColumnIndex)
                cCLive.from = if (cursor.isNull(fromColumnIndex)) null else cursor.getString(fromColumnIndex)
                cCLive.gameType = if (cursor.isNull(gameTypeColumnIndex)) null else cursor.getString(gameTypeColumnIndex)
                result.add(cCLive)
            }
            result
        } finally {
            cursor.close()
            room_sql_statement.release()
        }
    }

        companion object {
            // Robust hotfix redirects, set at runtime when a patch is loaded
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
            /**
             * The two adapters' bind methods consult these rather than changeQuickRedirect, so an
             * adapter's binding is redirected separately from the DAO methods.
             */
            private var insertionAdapterChangeQuickRedirect: ChangeQuickRedirect? = null
            private var deletionAdapterChangeQuickRedirect: ChangeQuickRedirect? = null

            /**
             * Static, so it can be called without a DAO instance. When unpatched, it delegates to
             * ConverterCompanion, which returns an empty list, meaning no type converters are
             * required.
             */
            @JvmStatic
            fun getRequiredConverters(): List<Class<*>> {
                val changeQuickRedirect = changeQuickRedirect
                val clazzArr = arrayOf<Class<*>>()
                val clazz = MutableList::class.java
                // A null receiver and a true flag tell PatchProxy that this is a static call.
                val patchProxy = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 86076, clazzArr, clazz)
                return if (patchProxy.isSupported) {
                    patchProxy.result as List<Class<*>>
                } else {
                    ConverterCompanion.getRequiredConverters()
                }
            }

            private object ConverterCompanion {
                /**
                 * Its own redirect, separate from the outer companion's, so this method is
                 * redirected independently.
                 */
                private var changeQuickRedirect: ChangeQuickRedirect? = null
                fun getRequiredConverters(): List<Class<*>> {
                    val patchRedirect = changeQuickRedirect
                    val clazzArr = arrayOf<Class<*>>()
                    val clazz = MutableList::class.java
                    val patchProxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 86081, clazzArr, clazz)
                    return if (patchProxy.isSupported) {
                        patchProxy.result as List<Class<*>>
                    } else {
                        // Empty list: every field above is bound and read with plain bindString,
                        // bindLong, getString and getInt calls, with no converter class involved.
                        listOf()
                    }
                }
            }
        }
}

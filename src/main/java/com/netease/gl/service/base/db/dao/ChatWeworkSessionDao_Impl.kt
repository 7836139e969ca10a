/*
 * Implements ChatWeworkSessionDao on a RoomDatabase. Writes go through an insertion adapter and a
 * shared delete statement, both built once per instance, and each write runs in its own
 * transaction. Reads run a RoomSQLiteQuery, look up eight column indexes by name and copy each row
 * into a new WeworkSessionEntity. Every DAO method first asks PatchProxy whether a patch handles
 * the call, and returns early (with the patch's value, for queries) when it does. Cursors, queries
 * and the delete statement are released in finally blocks, so they are freed even when the work
 * throws.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity
import com.netease.xcrash.Util

/**
 * The casts of result.result to List<WeworkSessionEntity> and List<Class<*>> are unchecked; this
 * keeps them from warning.
 */
@Suppress("UNCHECKED_CAST")
class ChatWeworkSessionDao_Impl(private val db: RoomDatabase) : ChatWeworkSessionDao {

    /**
     * Binds one entity's eight fields and runs the insert SQL; insert and insertAll both use it.
     */
    private val insertionAdapterOfWeworkSessionEntity: EntityInsertionAdapter<WeworkSessionEntity>
    /**
     * One reusable compiled statement; every acquire must be paired with a release, as delete
     * does.
     */
    private val preparedStmtOfDelete: SharedSQLiteStatement

    init {
        // Built once here, so every call on this instance reuses the same two statement holders.
        this.insertionAdapterOfWeworkSessionEntity = WeworkSessionInsertionAdapter(db)
        this.preparedStmtOfDelete = DeleteWeworkSessionStatement(db)
    }

    override fun insert(session: WeworkSessionEntity) {
        // A supported patch result means the patch did the work, so nothing is written locally.
        if (PatchProxy.proxy(arrayOf<Any?>(session), this, changeQuickRedirect, false, 86234, arrayOf<Class<*>>(WeworkSessionEntity::class.java), Void.TYPE).isSupported) {
            return
        }

        // Fails fast if this thread is inside a suspending transaction's context, before any
        // transaction is opened.
        this.db.assertNotSuspendingTransaction()
        this.db.beginTransaction()
        try {
            this.insertionAdapterOfWeworkSessionEntity.insert(session)
            // This is reached only if the insert did not throw, so endTransaction below commits on
            // success and rolls back on failure.
            this.db.setTransactionSuccessful()
        } finally {
            this.db.endTransaction()
        }
    }

    override fun insertAll(sessionList: List<WeworkSessionEntity>) {
        if (PatchProxy.proxy(arrayOf<Any?>(sessionList), this, changeQuickRedirect, false, 86235, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }

        this.db.assertNotSuspendingTransaction()
        this.db.beginTransaction()
        try {
            // The whole list shares one transaction. If the third of three rows fails, the first
            // two are rolled back too; an empty list commits nothing.
            this.insertionAdapterOfWeworkSessionEntity.insert(sessionList)
            this.db.setTransactionSuccessful()
        } finally {
            this.db.endTransaction()
        }
    }

    override fun delete(uid: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 86236, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }

        this.db.assertNotSuspendingTransaction()
        // The statement is acquired and bound before the transaction, and the outer finally
        // releases it even if the transaction throws.
        val acquire = this.preparedStmtOfDelete.acquire()
        acquire.bindString(1, uid)
        try {
            this.db.beginTransaction()
            try {
                // The affected-row count is discarded, so deleting a uid with no stored row
                // completes silently.
                acquire.executeUpdateDelete()
                this.db.setTransactionSuccessful()
            } finally {
                this.db.endTransaction()
            }
        } finally {
            this.preparedStmtOfDelete.release(acquire)
        }
    }

    override fun queryAll(): List<WeworkSessionEntity> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86237, arrayOf<Class<*>>(), List::class.java)
        if (result.isSupported) {
            // For non-void methods the patch also supplies the return value, which is used instead
            // of running the query.
            return result.result as List<WeworkSessionEntity>
        }

        // The second argument is the number of bind parameters; this query takes none.
        val acquire = RoomSQLiteQuery.acquire(Util.d(""), 0)
        this.db.assertNotSuspendingTransaction()

        // With false the cursor is used directly rather than copied, and null means the query
        // cannot be cancelled.
        val query = query(this.db, acquire, false, null)
        try {
            // Indexes are resolved once and reused for every row; a missing column throws here,
            // before any row is read.
            val columnIndexOrThrow = getColumnIndexOrThrow(query, Util.d(""))
            val columnIndexOrThrow2 = getColumnIndexOrThrow(query, Util.d(""))
            val columnIndexOrThrow3 = getColumnIndexOrThrow(query, Util.d(""))
            val columnIndexOrThrow4 = getColumnIndexOrThrow(query, Util.d(""))
            val columnIndexOrThrow5 = getColumnIndexOrThrow(query, Util.d(""))
            val columnIndexOrThrow6 = getColumnIndexOrThrow(query, Util.d(""))
            val columnIndexOrThrow7 = getColumnIndexOrThrow(query, Util.d(""))
            val columnIndexOrThrow8 = getColumnIndexOrThrow(query, Util.d(""))
            // Presized to the cursor's row count, so an empty result gives an empty list, never
            // null.
            val arrayList = ArrayList<WeworkSessionEntity>(query.count)
            while (query.moveToNext()) {
                val weworkSessionEntity = WeworkSessionEntity()
                weworkSessionEntity.godUid = query.getString(columnIndexOrThrow)
                weworkSessionEntity.externalId = query.getString(columnIndexOrThrow2)
                weworkSessionEntity.userName = query.getString(columnIndexOrThrow3)
                weworkSessionEntity.alias = query.getString(columnIndexOrThrow4)
                weworkSessionEntity.avatar = query.getString(columnIndexOrThrow5)
                // The flag is stored as an integer: 0 reads as false, and any other value, such as
                // 1, reads as true.
                weworkSessionEntity.isChatType = query.getInt(columnIndexOrThrow6) != 0
                weworkSessionEntity.rawContent = query.getString(columnIndexOrThrow7)
                weworkSessionEntity.ext = query.getString(columnIndexOrThrow8)
                arrayList.add(weworkSessionEntity)
            }
            return arrayList
        } finally {
            // The cursor is closed before the query is released, and this runs on the normal path
            // and on exceptions alike.
            query.close()
            acquire.release()
        }
    }

    override fun querySession(uid: String): WeworkSessionEntity? {
        val result = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 86238, arrayOf<Class<*>>(String::class.java), WeworkSessionEntity::class.java)
        if (result.isSupported) {
            return result.result as WeworkSessionEntity?
        }

        // One bind slot, filled with uid on the next line.
        val acquire = RoomSQLiteQuery.acquire(Util.d(""), 1)
        acquire.bindString(1, uid)
        this.db.assertNotSuspendingTransaction()

        val query = query(this.db, acquire, false, null)
        try {
            val columnIndexOrThrow = getColumnIndexOrThrow(query, Util.d(""))
            val columnIndexOrThrow2 = getColumnIndexOrThrow(query, Util.d(""))
            val columnIndexOrThrow3 = getColumnIndexOrThrow(query, Util.d(""))
            val columnIndexOrThrow4 = getColumnIndexOrThrow(query, Util.d(""))
            val columnIndexOrThrow5 = getColumnIndexOrThrow(query, Util.d(""))
            val columnIndexOrThrow6 = getColumnIndexOrThrow(query, Util.d(""))
            val columnIndexOrThrow7 = getColumnIndexOrThrow(query, Util.d(""))
            val columnIndexOrThrow8 = getColumnIndexOrThrow(query, Util.d(""))
            var weworkSessionEntity: WeworkSessionEntity? = null
            // Only the first matching row is read. Further matches are ignored, and no match
            // leaves the result null.
            if (query.moveToFirst()) {
                val weworkSessionEntity2 = WeworkSessionEntity()
                weworkSessionEntity2.godUid = query.getString(columnIndexOrThrow)
                weworkSessionEntity2.externalId = query.getString(columnIndexOrThrow2)
                weworkSessionEntity2.userName = query.getString(columnIndexOrThrow3)
                weworkSessionEntity2.alias = query.getString(columnIndexOrThrow4)
                weworkSessionEntity2.avatar = query.getString(columnIndexOrThrow5)
                weworkSessionEntity2.isChatType = query.getInt(columnIndexOrThrow6) != 0
                weworkSessionEntity2.rawContent = query.getString(columnIndexOrThrow7)
                weworkSessionEntity2.ext = query.getString(columnIndexOrThrow8)
                weworkSessionEntity = weworkSessionEntity2
            }
            return weworkSessionEntity
        } finally {
            query.close()
            acquire.release()
        }
    }

    companion object {
        // Robust hot-patch redirect; a supporting patch supplies the method's result instead
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        val requiredConverters: List<Class<*>>
            get() {
                // Unless a patch overrides it, this reports that no type converters are required.
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86242, arrayOf<Class<*>>(), List::class.java)
                if (result.isSupported) {
                    return result.result as List<Class<*>>
                }

                return emptyList()
            }
    }
}

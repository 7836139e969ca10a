/*
 * Implements ChatTabFolderDao on a RoomDatabase, storing each folder's id and its unFold flag.
 * insertFolder writes through an insertion adapter inside a transaction, and queryFolder reads at
 * most one row synchronously and maps it back to an entity. The Boolean flag is kept as an integer
 * column, 1 or 0, and is read back as true for any non-zero value. Each method first defers to
 * PatchProxy, which returns a patch's result in place of the body when one is installed.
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
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.business.chatroom.model.ChatTabFolderEntity
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
class ChatTabFolderDao_Impl(private val db: RoomDatabase) : ChatTabFolderDao {
    /**
     * Built once in init; the adapter compiles its statement from createQuery and fills it through
     * bind.
     */
    private val __insertionAdapterOfChatTabFolderEntity: EntityInsertionAdapter<ChatTabFolderEntity>

    init {
        this.__insertionAdapterOfChatTabFolderEntity = object : EntityInsertionAdapter<ChatTabFolderEntity>(db) {
            override fun createQuery(): String {
                return Util.d("")
            }

            override fun bind(statement: SupportSQLiteStatement, value: ChatTabFolderEntity) {
                // A supporting patch takes over the whole bind, so neither parameter is set here
                // in that case.
                if (PatchProxy.proxy(arrayOf(statement, value), this, changeQuickRedirect, false, 86231, arrayOf(SupportSQLiteStatement::class.java, ChatTabFolderEntity::class.java), Void.TYPE).isSupported) {
                    return
                }
                statement.bindString(1, value.folderId)
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                val _tmp: Int = if (value.unFold) 1 else 0
                statement.bindLong(2, _tmp.toLong())
            }
        }
    }

    /**
     * setTransactionSuccessful runs only after insert returns normally, so a failing insert is
     * rolled back by endTransaction.
     */
    override fun insertFolder(folder: ChatTabFolderEntity) {
        if (PatchProxy.proxy(arrayOf(folder), this, changeQuickRedirect, false, 86228, arrayOf(ChatTabFolderEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            __insertionAdapterOfChatTabFolderEntity.insert(folder)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Blocking lookup that returns null when no row has this folderId and maps only the first row
     * when there are more.
     */
    override fun queryFolder(folderId: String): ChatTabFolderEntity? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(folderId), this, changeQuickRedirect, false, 86229, arrayOf<Class<*>>(String::class.java), ChatTabFolderEntity::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as ChatTabFolderEntity?
        }
        val _sql = Util.d("")
        // A pooled statement with one argument; folderId is non-null, so it is always bound as a
        // string.
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, folderId)
        db.assertNotSuspendingTransaction()
        val _cursor = query(db, _statement, false, null)
        try {
            val _cursorIndexOfFolderId = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Both columns are located by name and throw if absent, before any row is read.
            val _cursorIndexOfIsUnFold = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: ChatTabFolderEntity?
            if (_cursor.moveToFirst()) {
                val _tmpIsUnFold: Boolean
                _result = ChatTabFolderEntity()
                _result.folderId = _cursor.getString(_cursorIndexOfFolderId)
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsUnFold)
                // Any non-zero stored value counts as unfolded; for example, a stored 2 reads back
                // as true.
                _tmpIsUnFold = _tmp != 0
                _result.unFold = _tmpIsUnFold
            } else {
                _result = null
            }
            return _result

        } finally {
            // Cursor and statement are both released in finally, since this statement is used only
            // once.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * All instances share one changeQuickRedirect; while it is null, the generated bodies run.
     */
    companion object {
        // Hot-patch redirect used by Robust's PatchProxy dispatch
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86233, arrayOf<Class<*>>(), List::class.java)
            return if (patchResult.isSupported) {
                patchResult.result as List<Class<*>>
            } else {
                emptyList()
            }
        }
    }
}

/*
 * Stores, clears and reads chatroom recent-session rows in a Room database, each holding a session
 * id and an optional time string. The init block builds two reusable pieces once: an insertion
 * adapter that binds an entity's fields, and a shared statement for deleting every session. Each
 * public method first offers the call to PatchProxy and does its own database work only when no
 * hook is set or the hook declines. Writes commit only after their statement succeeds, and reads
 * close their cursor and release their pooled query on every path.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.chatroom.model.ChatroomRecentSession
import com.netease.xcrash.Util

class ChatroomRecentSessionDao_Impl(private val db: RoomDatabase) : ChatroomRecentSessionDao {

    private val __insertionAdapterOfChatroomRecentSession: EntityInsertionAdapter<ChatroomRecentSession>

    private val __deleteAllSessionsStatement: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfChatroomRecentSession =
            object : EntityInsertionAdapter<ChatroomRecentSession>(db) {
                override fun createQuery(): String {
                    return Util.d("")
                }

                // Writes sessionId at position 1 and time at position 2, so the SQL from
                // createQuery must expect them in that order. When the insertion hook is set and
                // reports the call as supported, nothing is bound.
                override fun bind(statement: SupportSQLiteStatement, entity: ChatroomRecentSession) {
                    if (insertionChangeQuickRedirect != null && PatchProxy.proxy(
                            arrayOf(statement, entity),
                            this,
                            insertionChangeQuickRedirect,
                            false,
                            86258,
                            arrayOf(
                                SupportSQLiteStatement::class.java,
                                ChatroomRecentSession::class.java
                            ),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    val sessionId: String = entity.sessionId
                    statement.bindString(1, sessionId)

                    // A null time is bound as SQL NULL, and queryAllSessions maps a NULL column
                    // back to a null time.
                    if (entity.time == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindString(2, entity.time!!)
                    }

                }
            }
        // Compiled once and handed out by acquire and taken back by release in deleteAllSessions.
        this.__deleteAllSessionsStatement = object : SharedSQLiteStatement(db) {
            override fun createQuery(): String {
                return Util.d("")
            }
        }

    }

    /**
     * With no hook, or a hook that reports the call unsupported, the insert runs here; otherwise
     * the method returns without writing.
     */
    override fun insertSession(session: ChatroomRecentSession) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(
                arrayOf<Any>(session),
                this,
                changeQuickRedirect,
                false,
                86253,
                arrayOf<Class<*>>(ChatroomRecentSession::class.java),
                Void.TYPE
            ).isSupported
        ) {
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                __insertionAdapterOfChatroomRecentSession.insert(session)
                // Reached only if insert did not throw; otherwise endTransaction runs without this
                // mark and the write rolls back.
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    override fun insertSessions(sessions: List<ChatroomRecentSession>) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(
                arrayOf<Any>(sessions),
                this,
                changeQuickRedirect,
                false,
                86254,
                arrayOf<Class<*>>(MutableList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                // The whole list goes through one transaction, so a failure on any element also
                // discards the rows before it; an empty list commits nothing.
                __insertionAdapterOfChatroomRecentSession.insert(sessions)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    override fun deleteAllSessions() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                86255,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            db.assertNotSuspendingTransaction()
            // Acquired outside the transaction and released in the outer finally, so the shared
            // statement is returned even when the transaction or the delete throws.
            val _stmt = __deleteAllSessionsStatement.acquire()
            try {
                db.beginTransaction()
                try {
                    // The affected-row count is dropped, and callers learn nothing about how many
                    // sessions were removed.
                    _stmt.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                __deleteAllSessionsStatement.release(_stmt)
            }
        }
    }

    override fun queryAllSessions(): List<ChatroomRecentSession> {
        if (changeQuickRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    86256,
                    arrayOf<Class<*>>(),
                    MutableList::class.java
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as List<ChatroomRecentSession>
            }
        }
        val _sql = Util.d("")
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        db.assertNotSuspendingTransaction()
        val _cursor = query(db, _statement, false, null)
        try {
            // Throws if the cursor lacks the column; the finally still closes the cursor and
            // releases the query.
            val _cursorIndexOfSessionId = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Sized to the row count up front, so zero rows give an empty list rather than null.
            val _result = ArrayList<ChatroomRecentSession>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item = ChatroomRecentSession()
                _item.sessionId = _cursor.getString(_cursorIndexOfSessionId)
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _item.time = null
                } else {
                    _item.time = _cursor.getString(_cursorIndexOfTime)
                }

                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            // Returns an empty list unless the hook supplies one, so no type converters are
            // listed.
            if (changeQuickRedirect != null) {
                val patchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    86260,
                    arrayOf<Class<*>>(),
                    MutableList::class.java
                )
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as List<Class<*>>
                }
            }
            return emptyList()
        }

        // Hotfix redirect hooks, set by the Robust patch loader
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Consulted only by the insertion adapter's bind, independently of changeQuickRedirect.
         */
        @JvmField
        var insertionChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}

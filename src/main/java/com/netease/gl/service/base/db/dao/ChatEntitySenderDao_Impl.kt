/*
 * Reads and writes chat sender profiles through Room. insert binds a Sender's seven fields inside
 * a transaction. queryBlock looks up a sender by uid on the calling thread and maps the first row
 * into a new Sender, or returns null when no row matches. query builds the same mapping into a
 * LiveData, which Room's invalidation tracker re-runs when the listed table changes. Every method
 * first asks the Robust PatchProxy whether a patch handles it and, if one does, returns the
 * patch's result.
 */
package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.coreim.socket.model.ChatEntity.Sender
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class ChatEntitySenderDao_Impl(
    private val __db: RoomDatabase
) : ChatEntitySenderDao {
    /**
     * Binding positions 1 to 7 follow the placeholder order of the insert query. uid and weight
     * are bound directly, and each of the other five fields is bound as SQL NULL when it is null.
     */
    private val insertionAdapterOfSender = object : EntityInsertionAdapter<Sender>(__db) {
        public override fun createQuery(): String = Util.d("")

        public override fun bind(statement: SupportSQLiteStatement, entity: Sender) {
            if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86104, arrayOf<java.lang.Class<*>>(SupportSQLiteStatement::class.java, Sender::class.java), Void.TYPE).isSupported) {
                return
            }

            // Each nullable field is checked and then read again with !!, so a field changed by
            // another thread between the check and the read would throw.
            if (entity.avatar == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.avatar!!)
            }
            if (entity.nickName == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, entity.nickName!!)
            }
            if (entity.roleId == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, entity.roleId!!)
            }
            if (entity.server == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, entity.server!!)
            }
            // uid is bound without a null check, so a Sender passed to insert must carry a
            // non-null uid.
            statement.bindString(5, entity.uid)
            statement.bindLong(6, entity.weight)
            if (entity.channelAvatar == null) {
                statement.bindNull(7)
            } else {
                statement.bindString(7, entity.channelAvatar!!)
            }
        }
    }

    /**
     * The adapter runs inside its own transaction, so a failed bind or insert commits nothing.
     */
    public override fun insert(sender: Sender) {
        if (PatchProxy.proxy(arrayOf<Any?>(sender), this, changeQuickRedirect, false, 86100, arrayOf<java.lang.Class<*>>(Sender::class.java), Void.TYPE).isSupported) {
            return
        }

        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            insertionAdapterOfSender.insert(sender)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun query(uid: String?): LiveData<Sender?> {
        val changeQuickRedirect = ChatEntitySenderDao_Impl.changeQuickRedirect;

        val _cursorIndexOfResult = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 86102, arrayOf<java.lang.Class<*>>(String::class.java), LiveData::class.java)
        if (_cursorIndexOfResult.isSupported) {
            return _cursorIndexOfResult.result as LiveData<ChatEntity.Sender?>;
        }

        // The pooled statement is bound once here and then reused by every re-run of the callable
        // below, so it cannot be released after a single query.
        val _statement = RoomSQLiteQuery.acquire(Util.d(""), 1)
        if (uid == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, uid)
        }
        // Passing inTransaction as false means each re-run queries outside a transaction. While
        // the LiveData is active, Room calls call() again after changes to the listed table.
        return __db.invalidationTracker.createLiveData(
            arrayOf(Util.d("")), false,
            object : Callable<Sender?> {
                // Release of the pooled statement is tied to garbage collection of the callable,
                // because the LiveData may keep re-running the query for as long as it is
                // observed.
                fun finalize() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, ChatEntitySenderDao_Impl.changeQuickRedirect, false, 86108, arrayOf<java.lang.Class<*>>(), Void.TYPE).isSupported) {
                        return
                    }

                    _statement.release()
                }

                override fun call(): Sender? {
                    val changeQuickRedirect = ChatEntitySenderDao_Impl.changeQuickRedirect;

                    val _cursorIndexOfResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86107, emptyArray<java.lang.Class<*>>(), Sender::class.java)
                    if (_cursorIndexOfResult.isSupported) {
                        return _cursorIndexOfResult.result as Sender?;
                    }

                    // Only the cursor is closed in the finally block below, and the statement
                    // stays bound for the next re-run.
                    val _cursor = query(__db, _statement, false, null)
                    try {
                        // Column indexes are looked up by name on every run, and
                        // getColumnIndexOrThrow throws if the result lacks any of the seven
                        // columns.
                        val _cursorIndexOfAvatar = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfNickName = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfRoleId = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfServer = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfUid = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfWeight = getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _cursorIndexOfChannelAvatar =
                            getColumnIndexOrThrow(_cursor, Util.d(""))
                        val _result: Sender?
                        if (_cursor.moveToFirst()) {
                            _result = Sender()
                            if (_cursor.isNull(_cursorIndexOfAvatar)) {
                                _result.avatar = null
                            } else {
                                _result.avatar = _cursor.getString(_cursorIndexOfAvatar)
                            }
                            if (_cursor.isNull(_cursorIndexOfNickName)) {
                                _result.nickName = null
                            } else {
                                _result.nickName = _cursor.getString(_cursorIndexOfNickName)
                            }
                            if (_cursor.isNull(_cursorIndexOfRoleId)) {
                                _result.roleId = null
                            } else {
                                _result.roleId = _cursor.getString(_cursorIndexOfRoleId)
                            }
                            if (_cursor.isNull(_cursorIndexOfServer)) {
                                _result.server = null
                            } else {
                                _result.server = _cursor.getString(_cursorIndexOfServer)
                            }
                            // uid and weight are read with no NULL check, which mirrors how insert
                            // binds them.
                            _result.uid = _cursor.getString(_cursorIndexOfUid)
                            _result.weight = _cursor.getLong(_cursorIndexOfWeight)
                            if (_cursor.isNull(_cursorIndexOfChannelAvatar)) {
                                _result.channelAvatar = null
                            } else {
                                _result.channelAvatar = _cursor.getString(_cursorIndexOfChannelAvatar)
                            }
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }
            })
    }

    /**
     * This is the blocking counterpart of query. It uses the same binding and row mapping, but
     * runs once on the calling thread and returns the statement to the pool in its finally block.
     */
    public override fun queryBlock(uid: String?): Sender? {
        val changeQuickRedirect = ChatEntitySenderDao_Impl.changeQuickRedirect;

        val _cursorIndexOfResult = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 86101, arrayOf<java.lang.Class<*>>(String::class.java), Sender::class.java)
        if (_cursorIndexOfResult.isSupported) {
            return _cursorIndexOfResult.result as Sender?;
        }

        // A fresh pooled query with one argument is used here, separate from any statement held by
        // a live query() observer.
        val _statement = RoomSQLiteQuery.acquire(Util.d(""), 1)
        if (uid == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, uid)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfAvatar = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNickName = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfRoleId = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfServer = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUid = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfWeight = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfChannelAvatar = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: Sender?
            if (_cursor.moveToFirst()) {
                _result = Sender()
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _result.avatar = null
                } else {
                    _result.avatar = _cursor.getString(_cursorIndexOfAvatar)
                }
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _result.nickName = null
                } else {
                    _result.nickName = _cursor.getString(_cursorIndexOfNickName)
                }
                if (_cursor.isNull(_cursorIndexOfRoleId)) {
                    _result.roleId = null
                } else {
                    _result.roleId = _cursor.getString(_cursorIndexOfRoleId)
                }
                if (_cursor.isNull(_cursorIndexOfServer)) {
                    _result.server = null
                } else {
                    _result.server = _cursor.getString(_cursorIndexOfServer)
                }
                _result.uid = _cursor.getString(_cursorIndexOfUid)
                _result.weight = _cursor.getLong(_cursorIndexOfWeight)
                if (_cursor.isNull(_cursorIndexOfChannelAvatar)) {
                    _result.channelAvatar = null
                } else {
                    _result.channelAvatar = _cursor.getString(_cursorIndexOfChannelAvatar)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            // The cursor is closed before the statement is released, so the pooled query is
            // returned only after its results are no longer read.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * The hook shown here is shared by all instances, so installing a patch affects every
     * ChatEntitySenderDao_Impl at once.
     */
    companion object {
        // Robust hot-patch hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Reports that this DAO needs no type converters, unless a patch returns a list of its
         * own.
         */
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> {
            val changeQuickRedirect = ChatEntitySenderDao_Impl.changeQuickRedirect;

            val _cursorIndexOfResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86106, arrayOf<java.lang.Class<*>>(), List::class.java)
            if (_cursorIndexOfResult.isSupported) {
                return _cursorIndexOfResult.result as MutableList<java.lang.Class<*>>;
            }
            return emptyList()
        }
    }
}

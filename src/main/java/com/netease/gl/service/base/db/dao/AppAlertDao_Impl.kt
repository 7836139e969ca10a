/*
 * Stores and loads AppAlertEntity rows through Room. insert writes one entity inside a transaction
 * using an insertion adapter whose bind maps each field to a positional statement parameter.
 * queryAppAlertEntity binds an id, runs a one-parameter query and rebuilds at most one entity from
 * the first cursor row. Both directions share the two converter fields, so buttons and ext become
 * strings on write and objects again on read. Every method first asks PatchProxy for a supported
 * replacement and, if there is one, returns its result without running the body.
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
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.xcrash.Util

@Suppress("UNCHECKED_CAST")
class AppAlertDao_Impl(private val __db: RoomDatabase) : AppAlertDao {
    /**
     * Assigned in the init block; it supplies the insert SQL and the per-column binding that
     * insert relies on.
     */
    private val __insertionAdapterOfAppAlertEntity: EntityInsertionAdapter<AppAlertEntity>

    /**
     * Used by bind through entityToString and by the query through stringToEntity, so whatever
     * text it writes for buttons must be readable by the same converter type.
     */
    private val __buttonsInfoTypeConverters = AppAlertEntity.ButtonsInfo.ButtonsInfoTypeConverters()

    private val __extTypeConverters = AppAlertEntity.Ext.ExtTypeConverters()
    override fun insert(appAlertEntity: AppAlertEntity) {
        // When PatchProxy reports a supported replacement, the call returns here and nothing is
        // written.
        if (PatchProxy.proxy(arrayOf<Any?>(appAlertEntity), this, changeQuickRedirect, false, 86035, arrayOf<Class<*>>(AppAlertEntity::class.java), Void.TYPE).isSupported) return
        // Room's guard against running this blocking call inside a suspending transaction.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfAppAlertEntity.insert(appAlertEntity)
            // Reached only if the insert did not throw; endTransaction in the finally block then
            // commits, and otherwise the transaction is rolled back.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun queryAppAlertEntity(id: String?): AppAlertEntity? {
        // A supported replacement result is cast to the nullable entity type and returned before
        // any database access.
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 86036, arrayOf<Class<*>>(String::class.java), AppAlertEntity::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as AppAlertEntity?
        }
        val _sql = Util.d("")
        // acquire reserves one bind argument, which matches the single id parameter bound below.
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        // A null id is bound as SQL NULL rather than skipped, so exactly one argument is always
        // supplied.
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }
        __db.assertNotSuspendingTransaction()
        // false asks Room not to copy the cursor, and null passes no cancellation signal.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Each column index is resolved by name once, before any row is read.
            // getColumnIndexOrThrow throws if a column is missing, and the finally block still
            // closes the cursor.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIcon: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfNotifyBizType: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfButtons: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfStay: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfDisplayTime: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfExt: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _result: AppAlertEntity?
            if (_cursor.moveToFirst()) {
                _result = AppAlertEntity()
                val _tmpId: String?
                _tmpId = _cursor.getString(_cursorIndexOfId)
                _result.id = _tmpId
                val _tmpContent: String?
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent)
                }
                _result.content = _tmpContent
                val _tmpContentType: String?
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _tmpContentType = null
                } else {
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType)
                }
                _result.contentType = _tmpContentType
                val _tmpIcon: String?
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmpIcon = null
                } else {
                    _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
                }
                _result.icon = _tmpIcon
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                _result.title = _tmpTitle
                val _tmpUid: String?
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid)
                }
                _result.uid = _tmpUid
                val _tmpNotifyBizType: String?
                if (_cursor.isNull(_cursorIndexOfNotifyBizType)) {
                    _tmpNotifyBizType = null
                } else {
                    _tmpNotifyBizType = _cursor.getString(_cursorIndexOfNotifyBizType)
                }
                _result.notifyBizType = _tmpNotifyBizType
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfButtons)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfButtons)
                }
                // The buttons text, possibly null, goes to the converter, which decides what a
                // null column turns into.
                _result.buttons = __buttonsInfoTypeConverters.stringToEntity(_tmp)
                val _tmpStay: Boolean
                // The stay column holds an integer, and any non-zero value reads as true; for
                // example 1 gives true and 0 gives false.
                _tmpStay = _cursor.getInt(_cursorIndexOfStay) != 0
                _result.isStay = _tmpStay
                val _tmpDisplayTime: Int
                // displayTime is read straight as an int, with no isNull branch.
                _tmpDisplayTime = _cursor.getInt(_cursorIndexOfDisplayTime)
                _result.displayTime = _tmpDisplayTime
                val _tmpUrl: String?
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                }
                _result.url = _tmpUrl
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfExt)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfExt)
                }
                // Like buttons, ext is rebuilt from its stored text by the matching converter,
                // which also handles a null column.
                _result.ext = __extTypeConverters.stringToEntity(_tmp_1)
            } else {
                _result = null
            }
            return _result
        } finally {
            // Closing the cursor and releasing the pooled statement happen on every exit,
            // including the null result and any exception.
            _cursor.close()
            _statement.release()
        }
    }

    companion object {
        /**
         * Exposed as a plain static field, and shared by every instance and by the adapter's bind,
         * which passes the same field to PatchProxy.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            // Unless a patch supplies a list, this DAO declares no required converters.
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 86040, arrayOf<Class<*>>(), List::class.java)
            if (patchProxyResult.isSupported) return patchProxyResult.result as List<Class<*>>
            return emptyList()
        }
    }

    init {
        // createQuery supplies the insert SQL, and bind fills its twelve positional parameters for
        // each entity passed to insert.
        this.__insertionAdapterOfAppAlertEntity = object : EntityInsertionAdapter<AppAlertEntity>(__db) {
            override fun createQuery(): String {
                return Util.d("")
            }

            override fun bind(statement: SupportSQLiteStatement, entity: AppAlertEntity) {
                // A supported replacement skips all binding for this entity.
                if (PatchProxy.proxy(arrayOf<Any?>(statement, entity), this, changeQuickRedirect, false, 86038, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, AppAlertEntity::class.java), Void.TYPE).isSupported) return
                // Parameters are 1-based. id is always bound with bindString, while each nullable
                // text field below binds NULL when absent.
                statement.bindString(1, entity.id)
                if (entity.content == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.content!!)
                }
                if (entity.contentType == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.contentType!!)
                }
                if (entity.icon == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.icon!!)
                }
                if (entity.title == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.title!!)
                }
                if (entity.uid == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, entity.uid!!)
                }
                if (entity.notifyBizType == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, entity.notifyBizType!!)
                }
                // The converter turns buttons into text; a null result is stored as NULL in
                // parameter 8.
                val _tmp: String? = __buttonsInfoTypeConverters.entityToString(entity.buttons)
                if (_tmp == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmp)
                }
                // The boolean is stored as 1 or 0, which matches the != 0 read in
                // queryAppAlertEntity.
                val _tmp_1: Int = if (entity.isStay) 1 else 0
                statement.bindLong(9, _tmp_1.toLong())
                // displayTime is widened from Int to Long because bindLong is the only integer
                // binder.
                statement.bindLong(10, entity.displayTime.toLong())
                if (entity.url == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, entity.url!!)
                }
                // ext goes through its own converter and is bound last, as parameter 12.
                val _tmp_2: String? = __extTypeConverters.entityToString(entity.ext)
                if (_tmp_2 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmp_2)
                }
            }
        }
    }
}

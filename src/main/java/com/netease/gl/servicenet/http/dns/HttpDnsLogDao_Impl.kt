/*
 * Carries out HttpDnsLogDao by hand against a RoomDatabase, using two adapters built once in init:
 * one to insert beans and one to delete them. Insert and delete each run inside a database
 * transaction that is committed only when the adapter call returns normally. Query binds the
 * timestamp to a pooled statement, reads the cursor into new beans column by column, and always
 * closes the cursor and releases the statement. Every method, including the companion helpers,
 * first checks PatchProxy and returns its result when isSupported is true.
 */
package com.netease.gl.servicenet.http.dns

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * Takes the RoomDatabase whose table the adapters write to; the three private fields are assigned
 * in init before any DAO method can run.
 */
class HttpDnsLogDao_Impl(database: RoomDatabase) : HttpDnsLogDao {
    private val __db: RoomDatabase
    private val __insertionAdapterOfHttpDnsLogBean: EntityInsertionAdapter<HttpDnsLogBean>
    private val __deletionAdapterOfHttpDnsLogBean: EntityDeletionOrUpdateAdapter<HttpDnsLogBean>
    public override fun insert(logBean: HttpDnsLogBean) {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(logBean), this, changeQuickRedirect, false, 117281, arrayOf<Class<*>>(HttpDnsLogBean::class.java), Void.TYPE)
        if (!result.isSupported) {
            // Room's guard that rejects this blocking call while a suspending transaction is
            // active.
            __db!!.assertNotSuspendingTransaction()
            __db!!.beginTransaction()
            try {
                __insertionAdapterOfHttpDnsLogBean!!.insert(logBean)
                __db!!.setTransactionSuccessful()
            } finally {
                // Runs in finally, so if the adapter throws before setTransactionSuccessful the
                // transaction ends without being marked successful and the insert is rolled back.
                __db!!.endTransaction()
            }
        }
    }

    public override fun delete(httpDnsLogList: List<HttpDnsLogBean>) {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(httpDnsLogList), this, changeQuickRedirect, false, 117282, arrayOf<Class<*>>(List::class.java), Void.TYPE)
        if (!result.isSupported) {
            __db!!.assertNotSuspendingTransaction()
            __db!!.beginTransaction()
            try {
                // Runs the delete statement once per bean in the list, matching on id, so an empty
                // list deletes nothing; all deletes commit or roll back together.
                __deletionAdapterOfHttpDnsLogBean!!.handleMultiple(httpDnsLogList)
                __db!!.setTransactionSuccessful()
            } finally {
                __db!!.endTransaction()
            }
        }
    }

    /**
     * Builds a fresh list of beans for every row with timeStamp at or below the argument; when no
     * row matches, the list is empty.
     */
    public override fun query(timestamp: Long): List<HttpDnsLogBean> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(timestamp), this, changeQuickRedirect, false, 117283, arrayOf<Class<*>>(java.lang.Long.TYPE), List::class.java)
        if (result.isSupported) {
            return result.result as List<HttpDnsLogBean>
        }
        val _sql: String = Util.d("")
        // Acquires a pooled statement with one argument slot, so it must be released in the
        // finally block below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, timestamp)
        __db!!.assertNotSuspendingTransaction()
        // Passes false and null: the cursor is not copied, and the query has no cancellation
        // signal.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // here instead of returning wrong data.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIsDnsIp: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfTimeStamp: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIsSuccess: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfError: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfIp: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            val _cursorIndexOfHost: Int = getColumnIndexOrThrow(_cursor, Util.d(""))
            // Sized to the row count to avoid regrowth; rows are added in cursor order, which is
            // the query's timeStamp order.
            val _result: MutableList<HttpDnsLogBean> = ArrayList<HttpDnsLogBean>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: HttpDnsLogBean
                _item = HttpDnsLogBean()
                val _tmpId: Int
                _tmpId = _cursor.getInt(_cursorIndexOfId)
                _item.id = _tmpId
                val _tmpIsDnsIp: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsDnsIp)
                // Booleans are stored as integers, so any nonzero value reads as true, matching
                // the 1 or 0 the insertion adapter binds.
                _tmpIsDnsIp = _tmp != 0
                _item.isDnsIp = _tmpIsDnsIp
                val _tmpTimeStamp: Long
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp)
                _item.timeStamp = _tmpTimeStamp
                val _tmpIsSuccess: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuccess)
                _tmpIsSuccess = _tmp_1 != 0
                _item.isSuccess = _tmpIsSuccess
                val _tmpError: String?
                if (_cursor.isNull(_cursorIndexOfError)) {
                    _tmpError = null
                } else {
                    _tmpError = _cursor.getString(_cursorIndexOfError)
                }
                _item.error = _tmpError
                val _tmpIp: String?
                if (_cursor.isNull(_cursorIndexOfIp)) {
                    _tmpIp = null
                } else {
                    _tmpIp = _cursor.getString(_cursorIndexOfIp)
                }
                _item.ip = _tmpIp
                val _tmpHost: String?
                if (_cursor.isNull(_cursorIndexOfHost)) {
                    _tmpHost = null
                } else {
                    _tmpHost = _cursor.getString(_cursorIndexOfHost)
                }
                _item.host = _tmpHost
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing the cursor and releasing the pooled statement happen even when a column
            // lookup throws.
            _cursor.close()
            _statement.release()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Exposed as a static method on the class; without a proxy result it returns an empty
         * list, because every column here is an integer, boolean or string.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 117284, arrayOf<Class<*>>(), List::class.java)
            return if (result.isSupported) (result.result as List<Class<*>>) else requiredConverters()
        }

        private fun requiredConverters(): List<Class<*>> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117289, arrayOf<Class<*>>(), List::class.java)
            return if (result.isSupported) {
                result.result as List<Class<*>>
            } else emptyList()
        }
    }

    /**
     * Both adapters share the same database, so their statements run within the transactions that
     * insert and delete open on __db.
     */
    init {
        __db = database
        __insertionAdapterOfHttpDnsLogBean = HttpDnsLogDao_ImplInsertionAdapter(database)
        __deletionAdapterOfHttpDnsLogBean = HttpDnsLogDao_ImplDeletionAdapter(database)
    }
}

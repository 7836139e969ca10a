/*
 * Builds the Room insert statement for HttpDnsLogBean and binds each bean's seven fields to its
 * argument slots; the DAO's insert uses it inside a transaction with REPLACE conflict handling
 * declared on the interface.
 */
package com.netease.gl.servicenet.http.dns

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

class HttpDnsLogDao_ImplInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<HttpDnsLogBean>(database) {
    /**
     * The statement text comes from Util.d, and its seven argument slots must follow the same
     * order that bind uses: id, isDnsIp, timeStamp, isSuccess, error, ip, host.
     */
    protected override fun createQuery(): String {
        return Util.d("")
    }

    /**
     * Slot numbers start at 1 and are fixed, so adding or reordering a column means changing this
     * method, the createQuery text and the cursor reads in query together.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: HttpDnsLogBean) {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 117285, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, HttpDnsLogBean::class.java), Void.TYPE)
        if (!result.isSupported) {
            var _tmp: Int
            statement.bindLong(1, entity.id.toLong())
            // Booleans are bound as 1 or 0; for example, isDnsIp = true binds 1 to slot 2, and
            // query later reads any nonzero value as true.
            _tmp = if (entity.isDnsIp) 1 else 0
            statement.bindLong(2, _tmp.toLong())
            statement.bindLong(3, entity.timeStamp)
            _tmp = if (entity.isSuccess) 1 else 0
            statement.bindLong(4, _tmp.toLong())
            // Each nullable string is copied to a local before the null check, and a null is bound
            // as SQL NULL so that query's isNull checks give back null.
            val error = entity.error
            if (error == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, error)
            }
            val ip = entity.ip
            if (ip == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, ip)
            }
            val host = entity.host
            if (host == null) {
                statement.bindNull(7)
            } else {
                statement.bindString(7, host)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Builds the Room delete statement for HttpDnsLogBean rows and binds a bean to it; the DAO's
 * delete passes each bean in its list through this adapter.
 */
package com.netease.gl.servicenet.http.dns

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

class HttpDnsLogDao_ImplDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<HttpDnsLogBean>(database) {
    /**
     * The statement text comes from Util.d; it must contain exactly one argument slot for the id
     * bound in bind.
     */
    protected override fun createQuery(): String {
        return Util.d("")
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: HttpDnsLogBean) {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(statement, entity), this, changeQuickRedirect, false, 117287, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, HttpDnsLogBean::class.java), Void.TYPE)
        if (!result.isSupported) {
            // Only the primary key is bound, so a row is deleted when its id matches, whatever the
            // bean's other fields hold.
            statement.bindLong(1, entity.id.toLong())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

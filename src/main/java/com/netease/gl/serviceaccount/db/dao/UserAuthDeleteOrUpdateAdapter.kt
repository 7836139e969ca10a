/*
 * Binds the parameter of a Room delete or update statement for an AuthEntity. Room takes the SQL
 * from createQuery and then calls bind once per entity. The entity's uid is the only value bound.
 */
package com.netease.gl.serviceaccount.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.xcrash.Util

class UserAuthDeleteOrUpdateAdapter internal constructor(database: RoomDatabase)
    : EntityDeletionOrUpdateAdapter<AuthEntity>(database) {

    /**
     * The statement text comes from Util.d, and bind fills just one placeholder of it.
     */
    public override fun createQuery(): String = Util.d("")

    public override fun bind(statement: SupportSQLiteStatement, value: AuthEntity) {

        // Robust hotfix dispatch: a loaded patch replaces this method body
        if (PatchProxy.proxy(arrayOf(statement, value), this, changeQuickRedirect, false, 97042, arrayOf(SupportSQLiteStatement::class.java, AuthEntity::class.java), Void.TYPE).isSupported) {
            return
        }



        // SQLite placeholder indices start at 1, so uid goes into the statement's first and only
        // bound parameter.
        statement.bindString(1, value.uid)

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

/*
 * Binds the parameters of a Room insert statement from an AuthEntity. Room gets the SQL from
 * createQuery and then calls bind for each entity, which fills placeholders 1 to 23 in a fixed
 * order. Nullable text fields become SQL NULL or a string. Integer fields are widened to long, and
 * booleans are stored as 0 or 1. The placeholder order in the query text must match these indices,
 * or values land in the wrong columns.
 */
package com.netease.gl.serviceaccount.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.xcrash.Util

class UserAuthInsertAdapter internal constructor(database: RoomDatabase) : EntityInsertionAdapter<AuthEntity>(database) {

    /**
     * The query text comes from Util.d, and its placeholders must line up one for one with indices
     * 1 to 23 in bind.
     */
    public override fun createQuery(): String = Util.d("")

    public override fun bind(statement: SupportSQLiteStatement, value: AuthEntity) {

        // Robust hotfix dispatch: a loaded patch replaces this method body
        if (PatchProxy.proxy(arrayOf<Any>(statement, value), this, changeQuickRedirect, false, 97040, arrayOf(SupportSQLiteStatement::class.java, AuthEntity::class.java), Void.TYPE).isSupported) {
            return
        }



        // uid is bound with no null branch, unlike the optional text fields that follow.
        statement.bindString(1, value.uid)

        // Each optional text field is checked before binding, so a null value becomes SQL NULL at
        // its index and is never passed to bindString.
        if (value.token == null) {

            statement.bindNull(2)

        } else {

            statement.bindString(2, value.token!!)

        }

        if (value.source == null) {

            statement.bindNull(3)

        } else {

            statement.bindString(3, value.source!!)

        }

        if (value.ursId == null) {

            statement.bindNull(4)

        } else {

            statement.bindString(4, value.ursId!!)

        }

        if (value.nimAccid == null) {

            statement.bindNull(5)

        } else {

            statement.bindString(5, value.nimAccid!!)

        }

        if (value.nimToken == null) {

            statement.bindNull(6)

        } else {

            statement.bindString(6, value.nimToken!!)

        }

        if (value.nick == null) {

            statement.bindNull(7)

        } else {

            statement.bindString(7, value.nick!!)

        }

        if (value.icon == null) {

            statement.bindNull(8)

        } else {

            statement.bindString(8, value.icon!!)

        }

        if (value.account == null) {

            statement.bindNull(9)

        } else {

            statement.bindString(9, value.account!!)

        }

        // SQLite integers are bound through bindLong, so the numeric field is widened with toLong.
        statement.bindLong(10, value.authType.toLong())

        // The flag is encoded as 1 for true and 0 for false, so isLogin = true binds 1 at index
        // 11. The two flags that follow use the same encoding.
        statement.bindLong(11, (if (value.isLogin) 1 else 0).toLong())

        statement.bindLong(12, (if (value.isRoleAccount) 1 else 0).toLong())

        // updateTime is bound with no conversion.
        statement.bindLong(13, value.updateTime)

        if (value.ursAuthedToken == null) {

            statement.bindNull(14)

        } else {

            statement.bindString(14, value.ursAuthedToken!!)

        }

        if (value.ursAuhtedId == null) {

            statement.bindNull(15)

        } else {

            // The property name ursAuhtedId is used as it stands and fills index 15.
            statement.bindString(15, value.ursAuhtedId!!)

        }

        if (value.mainAccount == null) {

            statement.bindNull(16)

        } else {

            statement.bindString(16, value.mainAccount!!)

        }

        // Same 0/1 encoding: isRoleDel = false binds 0 at index 17.
        statement.bindLong(17, (if (value.isRoleDel) 1 else 0).toLong())

        statement.bindLong(18, value.phoneLoginType.toLong())

        // phoneLoginSourceType is widened like phoneLoginType and fills index 19.
        statement.bindLong(19, value.phoneLoginSourceType.toLong())

        if (value.shareAuthSource == null) {

            statement.bindNull(20)

        } else {

            statement.bindString(20, value.shareAuthSource!!)

        }

        if (value.godAuthToken == null) {

            statement.bindNull(21)

        } else {

            statement.bindString(21, value.godAuthToken!!)

        }

        if (value.authGame == null) {

            statement.bindNull(22)

        } else {

            statement.bindString(22, value.authGame!!)

        }

        if (value.accountSource == null) {

            statement.bindNull(23)

        } else {

            // Index 23 is the last placeholder, so a new column needs both a new index here and a
            // matching placeholder in the query text.
            statement.bindString(23, value.accountSource!!)

        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

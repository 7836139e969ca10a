/*
 * Supplies Room's insertion adapter for BotInfo, which BotInfoDao_Impl.insertAll uses. bind maps
 * botId, icon and name to parameters 1, 2 and 3 of the statement from createQuery, in that order,
 * and the column order there must match.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.team.model.BotInfo
import com.netease.xcrash.Util

class BotInfoInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<BotInfo>(database) {
    public override fun createQuery(): String = Util.d("")

    public override fun bind(statement: SupportSQLiteStatement, value: BotInfo) {
        if (!PatchProxy.proxy(arrayOf<Any?>(statement, value), this, changeQuickRedirect, false, 86068, arrayOf<Class<*>>(SupportSQLiteStatement::class.java, BotInfo::class.java), Void.TYPE).isSupported) {
            statement.bindString(1, value.botId)
            val _tmpIcon = value.icon
            // A null icon or name is bound with bindNull because bindString rejects null. For
            // example, a BotInfo whose name is null binds NULL at 3 and still fills 1 and 2.
            if(_tmpIcon == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, _tmpIcon)
            }
            val _tmpName = value.name
            if(_tmpName == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, _tmpName)
            }
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

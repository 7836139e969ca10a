/*
 * Writes one RoleEntity into Room's prepared insert statement, binding twenty fields to
 * placeholders one through twenty in a fixed order. uid, appKey, roleId and server are bound as
 * non-null strings, online and flag are widened to Long, the three times go in as longs, and each
 * nullable string becomes SQL NULL when absent. Room calls bind once per entity on the cached
 * statement built from createQuery.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

class RoleEntityInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<RoleEntity>(database) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Room compiles this SQL once per adapter; its column list must line up with the twenty
     * indexes used in bind.
     */
    override fun createQuery(): String {
        return Util.d("")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: RoleEntity) {
        val patchRedirect = com.netease.gl.service.base.db.dao.RoleEntityInsertionAdapter.changeQuickRedirect
        val argTypes = arrayOf<Class<*>>(androidx.sqlite.db.SupportSQLiteStatement::class.java!!, com.netease.gl.serviceim.business.game.model.RoleEntity::class.java!!)
        // A supporting Robust patch in changeQuickRedirect takes over the call and the body below
        // is skipped.
        if (PatchProxy.proxy(arrayOf(statement, entity), this, patchRedirect, false, 87075, argTypes, Void.TYPE).isSupported) return


        val _tmpUid: String = entity.uid
        statement.bindString(1, _tmpUid)
        val _tmpAppKey: String = entity.appKey
        statement.bindString(2, _tmpAppKey)
        val _tmpRoleId: String = entity.roleId
        statement.bindString(3, _tmpRoleId)
        // bindLong takes only Long, so the numeric online value is widened; for example 1 is
        // stored as 1L.
        statement.bindLong(4, entity.online.toLong())
        // Nullable strings follow one pattern: null goes to bindNull so the column receives SQL
        // NULL, otherwise the text is bound as is.
        val _tmpGame: String? = entity.game
        if (_tmpGame == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, _tmpGame)
        }
        val _tmpServerName: String? = entity.serverName
        if (_tmpServerName == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, _tmpServerName)
        }
        // server is read as non-null and bound directly, unlike serverName just before it.
        val _tmpServer: String = entity.server
        statement.bindString(7, _tmpServer)
        val _tmpNick: String? = entity.nick
        if (_tmpNick == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, _tmpNick)
        }
        val _tmpLevel: String? = entity.level
        if (_tmpLevel == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, _tmpLevel)
        }
        val _tmpRoleLevelStr: String? = entity.roleLevelStr
        if (_tmpRoleLevelStr == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmpRoleLevelStr)
        }
        val _tmpMsg: String? = entity.msg
        if (_tmpMsg == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, _tmpMsg)
        }
        val _tmpIcon: String? = entity.icon
        if (_tmpIcon == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, _tmpIcon)
        }
        // flag is widened with toLong like online; createTime, updateTime and deleteTime are
        // already longs and go straight to bindLong.
        statement.bindLong(13, entity.flag.toLong())
        statement.bindLong(14, entity.createTime)
        statement.bindLong(15, entity.updateTime)
        statement.bindLong(16, entity.deleteTime)
        val _tmpSign: String? = entity.sign
        if (_tmpSign == null) {
            statement.bindNull(17)
        } else {
            statement.bindString(17, _tmpSign)
        }
        val _tmpRoleOccup: String? = entity.roleOccup
        if (_tmpRoleOccup == null) {
            statement.bindNull(18)
        } else {
            statement.bindString(18, _tmpRoleOccup)
        }
        val _tmpRank: String? = entity.rank
        if (_tmpRank == null) {
            statement.bindNull(19)
        } else {
            statement.bindString(19, _tmpRank)
        }
        // serverType fills the last placeholder, so adding a column means extending both the SQL
        // and this sequence.
        val _tmpServerType: String? = entity.serverType
        if (_tmpServerType == null) {
            statement.bindNull(20)
        } else {
            statement.bindString(20, _tmpServerType)
        }
    }
}

/*
 * Binds a RoleExtraInfo to the insert statement whose SQL comes from Util.d, for
 * RoleExtraInfoDao_Impl.insert; the parent adapter calls bind before executing each insert.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.proto.model.RoleExtraInfo
import com.netease.xcrash.Util

class RoleExtraInfoInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<RoleExtraInfo>(database) {
	override fun createQuery(): String {
		return Util.d("")
	}

	override fun bind(statement: SupportSQLiteStatement, entity: RoleExtraInfo) {
		if (PatchProxy.proxy(arrayOf(statement, entity), this, changeQuickRedirect, false, 86809, arrayOf(SupportSQLiteStatement::class.java, RoleExtraInfo::class.java), Void.TYPE).isSupported) return
		// Indexes 1 to 3 take app key, server and role, which have non-null types and are bound
		// without checks; the order must match the columns in createQuery's SQL.
		val _tmpAppKey: String = entity.getAppKey()
		statement.bindString(1, _tmpAppKey)
		val _tmpServer: String = entity.getServer()
		statement.bindString(2, _tmpServer)
		val _tmpRole: String = entity.getRole()
		statement.bindString(3, _tmpRole)
		val _tmpInfo: String? = entity.getInfo()
		// A null info is bound as SQL NULL at index 4, so an entity that carries only the three
		// keys still inserts.
		if (_tmpInfo == null) {
			statement.bindNull(4)
		} else {
			statement.bindString(4, _tmpInfo)
		}
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}

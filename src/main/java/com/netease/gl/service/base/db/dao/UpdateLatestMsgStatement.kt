/*
 * Supplies the statement behind updateMessageRecordLatestMsg, which binds the latestMsg text at 1,
 * serverId at 2 and channelId at 3.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.netease.xcrash.Util

class UpdateLatestMsgStatement internal constructor(database: RoomDatabase) : SharedSQLiteStatement(database) {
	override fun createQuery(): String = Util.d("")

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}

/*
 * Supplies the statement run by the five-argument updateMessageRecord, whose binds fill positions
 * 1 to 5 with maxMsgId, readMsgId, mentionMeMaxMsgId, serverId and channelId, in that order.
 */
package com.netease.gl.service.base.db.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.meituan.robust.ChangeQuickRedirect
import com.netease.xcrash.Util

class UpdateMessageRecordStatement internal constructor(database: RoomDatabase) : SharedSQLiteStatement(database) {
	override fun createQuery(): String = Util.d("iYyYnYiZ3J+UnYijjpOTkaOQnYiZj4ijkY+b3I+ZiNyRnYSxj5u1mMHD0NyOmZ2YsY+btZjBw9CR\nmZKIlZOSsZmxnYSxj5u1mMHD3IuUmY6Z3I+ZjoqZjrWYwcPcvbK43J+UnZKSmZC1mMHD\n")

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}

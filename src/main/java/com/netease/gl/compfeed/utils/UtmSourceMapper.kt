/*
 * Turns a utm source string into a VideoParamLog, looking it up in a fixed table whose entry
 * supplies the situation and both entrance fields.
 */
package com.netease.gl.compfeed.utils

import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

object UtmSourceMapper {
	private const val UTM_ACTIVITY_VIDEO_TASK = "activity_video_task"
	private val mappings = mapOf(
		StringDecrept.de("") to ChannelData(
			StringDecrept.de(""), StringDecrept.de(""),
			StringDecrept.de("")
		),
	)

	fun mapFromUtmSource(utmSource: String?): VideoParamLog? {
		// A null or unlisted source misses the map and yields null, so callers get no log record.
		val data = mappings[utmSource] ?: return null
		return VideoParamLog().apply {
			situation = data.situation
			firstVideoEntrance = data.firstEntrance
			secondVideoEntrance = data.secondEntrance
			dataSource = Util.d("")
			// The receiver prefix is needed because the parameter shadows the property of the same
			// name.
			this.utmSource = utmSource
		}
	}

	data class ChannelData(val situation: String, val firstEntrance: String, val secondEntrance: String)
}

/*
 * Keeps the fixed tag and log file name for live card messages. log keeps no state of its own, so
 * it works the same before and after init.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.content.Context
import com.netease.gl.glbase.util.log.Logger
import java.io.File

/**
 * 社区直播请合卡专用日志
 *
 * 底层委托给 Logger.write
 *
 * 用法：
 *   CommunityLiveCardLogger.init(context)
 *   CommunityLiveCardLogger.log("一条日志")
 */
object CommunityLiveCardLogger {
    private const val TAG = "CommunityLiveCard"
    private const val FILE_NAME = "community_live_card.log"

    private var file: File? = null

    fun init(context: Context?) {
    }

    fun log(msg: String) {
        Logger.write(TAG, msg)
    }
}

package com.netease.gl.compfeed.utils

interface IMatchSubjectShareHelper {

    /**
     * 分享直播间赛程
     */
    fun doShare(ccId: String?, channelId: String?, roomId: String?)
}

/*
 * Holds at most one pending VideoParamLog with the time it was pushed, for the video page to take
 * later. Pushes within 500 ms of the stored one count as the same click and only carry over a
 * non-null dataId. Pop clears the slot and returns the log only while under five seconds old,
 * tracking an event when it returns nothing.
 */
package com.netease.gl.compfeed.exoplayer.videostream

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.utils.IVideoParamHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

/**
 * desc   : 对视频页面来源istance埋点信息进行处理
 */

object VideoParamHelper: IVideoParamHelper {

    private const val TAG = "VideoParamHelper"

    /**
     * Five seconds in milliseconds, compared against the push time in popVideoParam.
     */
    private const val EXPIRATION_GAP = 5 * 1000

    /**
     * First is the push time in milliseconds, second the pending log; null when nothing is
     * pending.
     */
    private var videoParamPair: Pair<Long, VideoParamLog>? = null

    /**
     * push VideoParamLog
     */
    override fun pushVideoParam(view: View) {
        val locationNode = PageLocationUtils.getLocationLink(view)
        locationNode?.let {
            val videoParamLog = getVideoParamLog(it)
            videoParamLog?.let {
                pushVideoParam(it)
            }
        }
    }

    /**
     * push VideoParamLog
     */
    override fun pushVideoParam(videoParamLog: VideoParamLog) {
        val now = System.currentTimeMillis()
        // With nothing pending, last is 0, so the gap is large and the log is stored as new.
        val last = videoParamPair?.first ?: 0L
        // The window is measured from the stored push time, not the latest push. Example: stored
        // at 0, push at 300 merges, push at 700 replaces.
        if (now - last > 500) {
            //上一条videoParamLog压入时间距离现在超过500ms，认为是新的videoParamLog
            videoParamPair = Pair(now, videoParamLog)
            LogUtil.d(Util.d(""), Util.d("") + videoParamLog)
        } else {
            //上一条videoParamLog压入时间距离现在不足500ms，认为是同一次点击
            LogUtil.d(Util.d(""), Util.d(""))
            val dataId = videoParamLog.dataId
            if (dataId != null) {
                // Only dataId is carried over; the other fields of the newer log are dropped.
                videoParamPair?.second?.dataId = dataId
            }
        }
    }

    /**
     * 取出对应时间窗口的VideoParamLog
     */
    override fun popVideoParam(): VideoParamLog? {
        val now = System.currentTimeMillis()
        val last = videoParamPair?.first ?: 0L
        var videoParam = videoParamPair?.second
        // Cleared before the age check, so a second pop returns null even if the first one
        // succeeded.
        videoParamPair = null

        // Example: pushed at 1000, popped at 6000 gives 5000, so the log is discarded.
        if (now - last >= EXPIRATION_GAP) {
            videoParam = null
        }
        LogUtil.d(Util.d(""), Util.d("") + videoParam)
        if (videoParam == null) {
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""))
        }
        return videoParam
    }

    /**
     * 获取VideoParamLog
     */
    fun getVideoParamLog(nodeList: List<LocationNode>?): VideoParamLog? {
        nodeList ?: return null

        val videoParamLog = VideoParamLog()
        // Missing nodes leave the matching fields null.
        val situation: String? = nodeList.getOrNull(0)?.name
        val firstVideoEntrance: String? = nodeList.getOrNull(1)?.name
        val secondVideoEntrance: String? = nodeList.getOrNull(2)?.name

        // In this case the first entrance is replaced and the second entrance takes the first
        // node's name.
        if (situation == Util.d("") && firstVideoEntrance == Util.d("")) {
            videoParamLog.situation = situation
            videoParamLog.firstVideoEntrance = Util.d("")
            videoParamLog.secondVideoEntrance = firstVideoEntrance
            videoParamLog.dataId = Util.d("")
        } else {
            videoParamLog.situation = situation
            videoParamLog.firstVideoEntrance = firstVideoEntrance
            videoParamLog.secondVideoEntrance = secondVideoEntrance
        }
        // Every node is scanned in order, so a later node's params overwrite values from earlier
        // nodes and from the branch above.
        nodeList.forEach {
            it.params?.get(Util.d(""))?.let { source ->
                videoParamLog.dataSource = source
            }
            it.params?.get(Util.d(""))?.let { dataId ->
                videoParamLog.dataId = dataId
            }
        }

        return videoParamLog
    }

}

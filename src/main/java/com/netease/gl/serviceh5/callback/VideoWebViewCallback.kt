/*
 * Declares what a video web page's bridge can ask its host to do: share, switch or query the video
 * stream's square, report page visibility, sync activity tasks, show the comment popup, and run
 * water, sleep, sign-in and reward tasks. Methods that take a CallBackFunction let an
 * implementation reply later through it. getVideoStreamingSupportSquareList returns its result
 * directly instead.
 */
package com.netease.gl.serviceh5.callback

import com.netease.gl.serviceh5.jssdk.bean.request.RequestActTaskList
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoSignTask
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoSleepTask
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoWaterTask
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetWelfareReward
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenActivityRecord
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowCommentForVideoWebview
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSwitchVideoStreamingSquare
import com.netease.gl.serviceh5.jssdk.bean.request.RequestWebviewPageVisible
import com.netease.gl.serviceh5.jssdk.bean.result.ResultVideoStreamingSupportSquareList
import com.netease.jsbridge.CallBackFunction

interface VideoWebViewCallback {

    /**
     * 功能描述：视频屏幕分享
     */
    fun doShare()

    /**
     * 功能描述：视频流切换到指定广场id
     * 视频流切换广场
     */
    fun switchVideoStreamingSquare(request: RequestSwitchVideoStreamingSquare?)

    /**
     * 功能描述：获取视频流支持的广场列表
     */
    fun getVideoStreamingSupportSquareList(): ResultVideoStreamingSupportSquareList

    /**
     * 视频流获取当前广场信息
     */
    fun getVideoStreamingCurrentSquare(function: CallBackFunction?)

    /**
     * 功能描述：网页可见性变化
     */
    fun notifyWebviewPageVisible(request: RequestWebviewPageVisible?)

    /**
     *  功能描述：同步活动任务数据给视频流
     */
    fun syncActTaskList(request: RequestActTaskList?)

    /**
     * 功能描述：显示弹幕弹窗
     */
    fun showComment(request: RequestShowCommentForVideoWebview?)

    /**
     *  功能描述：给浇水任务增加浇水数量
     */
    fun onDoWaterTask(request: RequestDoWaterTask?, function: CallBackFunction?)

    /**
     * Takes the sleep-task request together with a nullable CallBackFunction, so any reply goes
     * through that callback rather than a return value.
     */
    fun onDoSleepTask(request: RequestDoSleepTask?, function: CallBackFunction?)

    /**
     * Same shape as the sleep task: a nullable request plus a nullable callback through which the
     * reward outcome can be reported.
     */
    fun onGetWelfareReward(request: RequestGetWelfareReward?, function: CallBackFunction?)

    /**
     * Has no callback parameter and returns Unit, so this method itself sends nothing back to the
     * page.
     */
    fun openActivityRecord(request: RequestOpenActivityRecord?)

    /**
     * function: 签到任务
     */
    fun onDoSignTask(request: RequestDoSignTask?, function: CallBackFunction?)
}

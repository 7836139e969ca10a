package com.netease.gl.compfeed.immerseVideo.image

import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentImmerseFeedImageBinding
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamTickHelper
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.VideoStreamToolbarVisibilityEvent
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task.VideoFragmentTaskWrapper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.compfeed.immerseVideo.webview.PlayStatus
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.core.ReferStrategy
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

class ImmerseFeedImageFragment : AbsMediaPagerFragment(),
        ViewTreeObserver.OnWindowFocusChangeListener {
    private var binding: FragmentImmerseFeedImageBinding? = null
    private var feed: FeedEntity? = null
    private var windowFocus = true
    private var autoNextPage = true
    private var isPauseForLog = false

    private fun stopVideoStreamTick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60630, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        isPauseForLog = true
        LogUtil.i(Util.d(""), Util.d("") + feed?.id)
        val streamId = (parentFragment as? AbsVideoStreamFragment)?.getStreamId()
        VideoStreamTickHelper.pauseTiming(feed?.id, taskSquareId, streamId, getCurrentActIds(taskSquareId))
        IncentiveTaskCenter.pauseTiming(feed?.id)
        (parentFragment as? AbsVideoStreamFragment)?.watchTimeTaskManager?.pauseTiming(feed?.id)
        (parentFragment as? AbsVideoStreamFragment)?.loadedWebView?.let {
            VideoWebViewUtil.notifyVideoStatus(it, PlayStatus.PAUSE, feed?.id, squareId)
        }
        logClkMomentPic()
    }

    private fun updatePageParamFromParent() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60645, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        val singlePageInfo = singlePageInfo
        val pageParam = singlePageInfo?.param
        val streamLogPageParam = pageParam is VideoStreamLogPageParam
        if (streamLogPageParam) {
            (parentFragment as? AbsVideoStreamFragment)?.initMediaPagerLogParam(pageParam as VideoStreamLogPageParam)
        }
        val parentFragment = parentFragment
        if (parentFragment is AbsVideoStreamFragment) {
            parentFragment.updatePageParam()
        }
        // The parent may have replaced the param, so it is read again
        if (singlePageInfo?.param is VideoStreamLogPageParam) {
            updateVideoParam(singlePageInfo?.param as VideoStreamLogPageParam)
        }
    }


    private fun updateVideoParam(pageParam: VideoStreamLogPageParam?) {
        if (PatchProxy.proxy(arrayOf(pageParam), this, changeQuickRedirect, false, 60646, arrayOf<Class<*>>(VideoStreamLogPageParam::class.java), Void.TYPE).isSupported) {
            return
        }
        if (pageParam?.videoParam != null) {
            if (feed?.feedRecommentData?.airecStrategys != null) {
                pageParam?.videoParam?.setAirecStrategys(JsonUtil.toJsonString(feed?.feedRecommentData?.airecStrategys))
            } else {
                pageParam?.videoParam?.setAirecStrategys(null)
            }
        }
    }

    override fun adjustLayoutForBottomTask(showBottomTask: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (showBottomTask) 1 else 0).toByte()), this, changeQuickRedirect, false, 60605, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        if (binding == null) {
            return
        }
        val context = context ?: return
        if (!isPortraitCompat()) {
            return
        }
        // Room for the bottom task entry is only made for the Incentive30 task type
        val incentiveTaskSwitch = (parentFragment as? AbsVideoStreamFragment)?.let {
            (it.videoFragmentTask as? VideoFragmentTaskWrapper)?.getTaskType()?.let { taskType ->
                taskType == IncentiveTaskSwitchHelper.IncentiveTaskType.Incentive30
            }
        } ?: false
        val showTaskCondition = showBottomTask && incentiveTaskSwitch
        val layoutParams = binding?.layoutBottomComment?.layoutParams
        if (layoutParams == null || layoutParams !is ViewGroup.MarginLayoutParams) {
            return
        }
        layoutParams.marginStart = if (showTaskCondition) {
            DisplayUtil.dip2px(context, 48F)
        } else {
            0
        }
        layoutParams.height = if (showTaskCondition) {
            DisplayUtil.dip2px(context, 53F)
        } else {
            resources.getDimension(R.dimen.home_nav_bar_height).toInt()
        }
        binding?.layoutBottomComment?.layoutParams = layoutParams
    }

    override fun adjustPlayView(viewHeight: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(java.lang.Integer.valueOf(viewHeight)), this, changeQuickRedirect, false, 60617, arrayOf<Class<*>>(java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        binding?.let {
            it.imageListView.adjustPlayView(viewHeight)
            (parentFragment as? AbsVideoStreamFragment)?.hideTaskCenter()
            EventbusUtil.post(VideoStreamToolbarVisibilityEvent(false))
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60644, arrayOfNulls<Class<*>>(0), PageViewInfo::class.java)
        if (result.isSupported) {
            return result.result as PageViewInfo
        }
        val param = VideoStreamLogPageParam(Util.d(""))
        param.withId(feed?.id)
        val defaultValue = Util.d("")
        feed?.let {
            param.withType(it.type.toString())
            it.columnInfo?.let { column ->
                param.setColumnData(column.columnId, column.columnName)
            }
            if (it.isAd) {
                if (it.adCardResourceSimple?.strategyWeight != null) {
                    param.setStrategyData(it.adCardResourceSimple?.strategyId, it.adCardResourceSimple?.strategyWeight
                            ?: 0)
                }
            }
            val taskSquareId = taskSquareId
            val square = Sdks.serviceFeedSdk.squareCache().getSquare(taskSquareId)
            if (square == null) {
                param.withTaskSquareId(defaultValue)
                param.withTaskCommunityName(defaultValue)
            } else {
                param.withTaskSquareId(taskSquareId)
                param.withTaskCommunityName(square.name)
            }
            if ((parentFragment as? AbsVideoStreamFragment)?.isRecommendTab() == true) {
                param.withSquareId(Util.d(""))
                param.withCommunityName(Util.d(""))
            } else {
                val squareId = (parentFragment as? AbsVideoStreamFragment)?.squareId
                param.withSquareId(squareId)
                param.withCommunityName(Sdks.serviceFeedSdk.squareCache().getSquare(squareId)?.name)
            }
            if (activity is GlVideoStreamActivityV2) {
                param.withSceneState(Util.d(""))
            } else {
                param.withSceneState(Util.d(""))
            }
        }
        param.withEntrance(Util.d(""))
        param.withReqId(defaultValue)
        param.withEntranceFeedId(defaultValue)
        param.withBehaviorType(defaultValue)
        param.withFullScreen(if (isPortraitCompat()) Util.d("") else Util.d(""))
        val task = (parentFragment as? AbsVideoStreamFragment)?.getTaskId()
        param.withTaskId(task)
        (parentFragment as? AbsVideoStreamFragment)?.initMediaPagerLogParam(param)
        updateVideoParam(param)
        val pageViewInfo = PageViewInfo(param)
        pageViewInfo.setReferStrategy(ReferStrategy.SYNC)
        pageViewInfo.setStrategyId(Util.d(""))
        return pageViewInfo
    }

    override fun detachPlayer(destroy: Boolean, log: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (destroy) 1 else 0).toByte(), (if (log) 1 else 0).toByte()), this, changeQuickRedirect, false, 60596, arrayOf<Class<*>>(java.lang.Boolean.TYPE, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        super.detachPlayer(destroy, log)
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 60592, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        super.fragmentVisibleChange(visible)
        LogUtil.i(Util.d(""), Util.d("") + visible + Util.d("") + windowFocus)
        if (binding == null) {
            return
        }
        setSvgaDrawables()
        if (visible) {
            autoNextPage = true
            resetPlayId()
            binding?.imageListView?.resetTransToFeedDetail()
            updatePageParamFromParent()
            binding?.widgetLayout?.onPageVisibleForLog()
        }
        if (visible && windowFocus) {
            resumeProgress()
        } else {
            pauseProgress()
        }
        val parentFragment = parentFragment
        if (parentFragment is AbsVideoStreamFragment) {
            parentFragment.onMediaPageVisibleChanged(visible, this)
        }
    }

    companion object {
        // Hot-fix redirect hook of the Robust patch framework
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun windowWidthLambda(fragment: ImmerseFeedImageFragment): Int {
            val result = PatchProxy.proxy(arrayOf<Any>(fragment), null, changeQuickRedirect, true, 60654, arrayOf<Class<*>>(ImmerseFeedImageFragment::class.java), java.lang.Integer.TYPE)
            return if (result.isSupported) {
                result.result as Int
            } else DisplayUtil.getWindowWidth(fragment.context)
        }
    }
}

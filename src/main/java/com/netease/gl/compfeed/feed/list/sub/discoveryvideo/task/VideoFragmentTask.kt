/*
 * Abstract contract for a task module hosted in a video fragment. Subclasses supply intent
 * parsing, view setup, task loading, page and visibility reactions, orientation handling and
 * logging. The base class fixes only the startup order in init, and it marks init and onDestroy
 * with CallSuper so that overriding subclasses keep calling them.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import android.content.res.Configuration

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

import com.google.gson.JsonArray
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.utils.VideoParamLog

abstract class VideoFragmentTask {

    abstract fun parseTaskIntent()

    /**
     * Setup runs in a fixed order: intent data is parsed first, views are found next, and
     * initTaskInfo runs last. Overrides must call super, or none of these steps run.
     */
    @CallSuper
    open fun init() {
        parseTaskIntent()
        findTaskView()
        initTaskInfo()
    }

    abstract fun findTaskView()

    /**
     * 修改横竖屏导致的UI改变
     */
    abstract fun updateOrientationView(isPortrait: Boolean)

    abstract fun initTaskInfo()

    abstract fun pageSelected(pageIndex: Int)

    abstract fun whenPageSelected(pageIndex: Int)

    abstract fun showTaskCenter()

    abstract fun hideTaskCenter()

    /**
     * Default does nothing, so subclasses override it only if they react to authorization.
     */
    open fun onAuth() {
    }

    abstract fun loadTask(isRefresh: Boolean)

    abstract fun checkTask()

    abstract fun reset()

    abstract fun getTimingTaskId(): String?

    abstract fun logTaskInfo(jsonArray: JsonArray?)

    abstract fun onConfigurationChanged(newConfig: Configuration)

    abstract fun onMediaPageVisibleChange(isVisible: Boolean, focusTargetFragment: Fragment?)
    abstract fun fragmentVisibleChange(visible: Boolean)

    abstract fun updatePageParam(videoStreamPageParam: VideoStreamLogPageParam)

    abstract fun setVideoParamLog(videoParamLog: VideoParamLog)

    /**
     * Empty here, but CallSuper still requires overrides to call super.
     */
    @CallSuper
    open fun onDestroy() {
    }

    abstract fun openHomePage(openLive: Boolean)
}

/*
 * Picks one of three video-page task implementations and passes this wrapper's lifecycle, page and
 * logging callbacks on to whichever implementation is current. On init and again on auth it asks
 * IncentiveTaskSwitchHelper for the task type. The helper's callback then creates, replaces or
 * refreshes the current implementation. Log and page parameters are cached, so an implementation
 * created later still receives them. Until the first type result arrives, every forwarded call
 * does nothing, because the current implementation is still null.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import android.content.Intent
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import com.google.gson.JsonArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper.IncentiveTaskType
import com.netease.gl.compfeed.utils.VideoParamLog

/**
 * The constructor's intent is kept only so it can be handed to each implementation created in
 * createTaskImpl.
 */
class VideoFragmentTaskWrapper(private val fragment: AbsVideoStreamFragment, intent: Intent) : VideoFragmentTask() {
    companion object{
        /**
         * PatchProxy checks this redirect at the top of every method. When it is null, no patch
         * applies and each method runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Stays null until onTaskTypeResult first runs, and is replaced when the task type changes.
     * The forwarding overrides use a safe call on it.
     */
    private var currentTaskImp: VideoFragmentTask? = null

    /**
     * Only onTaskTypeResult writes this, and it does so just before createTask. createTaskImpl
     * reads it to choose the implementation class.
     */
    var taskType = IncentiveTaskType.OldWelfare
        private set
    /**
     * This and pageParam hold the last values the setters received, so createTask can replay them
     * to a newly built implementation.
     */
    private var videoParamLog: VideoParamLog? = null
    private var pageParam: VideoStreamLogPageParam? = null

    private val intent = intent

    /**
     * Passes three things to the helper: the fragment's square id, whether that id equals the
     * square cache's last game square id, and the public-scene flag. Whenever the helper invokes
     * the callback, the result goes to onTaskTypeResult.
     */
    private fun checkIncentiveTaskIfNeed() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48547, arrayOf(), Void.TYPE).isSupported) return
        IncentiveTaskSwitchHelper.checkIncentiveTaskType(
            fragment.taskSquareId,
            fragment.taskSquareId ==
                    Sdks.serviceFeedSdk.squareCache().lastGameSquareId, fragment.isPublicScene
        ) {
            onTaskTypeResult(it)
        }
    }

    private fun createTaskImpl(): VideoFragmentTask {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48522, arrayOf(), VideoFragmentTask::class.java)
        if(result.isSupported) return result.result as VideoFragmentTask
        // The when covers all three IncentiveTaskType values, and each implementation gets the
        // same fragment and intent.
        return when (taskType) {
            IncentiveTaskType.NewIncentive -> IncentiveVideoFragmentTask(fragment, intent)
            IncentiveTaskType.OldWelfare -> OldWelfareVideoFragmentTask(fragment, intent)
            IncentiveTaskType.Incentive30 -> Incentive30VideoFragmentTask(fragment, intent)
        }
    }

    /**
     * The order is create, then init, then replay the cached log and page params, then
     * refresh-load. init runs before the setters, so the implementation is initialised before it
     * receives data.
     */
    private fun createTask() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48526, arrayOf(), Void.TYPE).isSupported) return
        currentTaskImp = createTaskImpl()
        currentTaskImp!!.init()
        videoParamLog?.let {
            currentTaskImp!!.setVideoParamLog(it)
        }
        pageParam?.let {
            currentTaskImp!!.updatePageParam(it)
        }
        // This goes through the wrapper's own loadTask, which now reaches the implementation
        // assigned above.
        loadTask(true)
    }

    /**
     * Worked cases. A first result of NewIncentive, with no implementation yet, creates
     * IncentiveVideoFragmentTask. A later Incentive30 result destroys that one and builds
     * Incentive30VideoFragmentTask. A result equal to the current type keeps the implementation
     * and only resets, reloads and rechecks it.
     */
    private fun onTaskTypeResult(newType: IncentiveTaskType) {
        if(PatchProxy.proxy(arrayOf(newType), this, changeQuickRedirect, false, 48525, arrayOf(IncentiveTaskSwitchHelper.IncentiveTaskType::class.java), Void.TYPE).isSupported) return
        if (currentTaskImp == null) {
            taskType = newType
            createTask()
        } else if (newType != taskType) {
            // The old implementation is destroyed before the field is overwritten, because after
            // that the wrapper holds no reference to it.
            currentTaskImp?.onDestroy()
            taskType = newType
            createTask()
        } else {
            // This is the only path that calls checkTask. createTask itself stops after loadTask.
            reset()
            loadTask(true)
            checkTask()
        }
    }

    override fun checkTask() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48531, arrayOf(), Void.TYPE).isSupported) return
        currentTaskImp?.checkTask()
    }

    override fun findTaskView() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48527, arrayOf(), Void.TYPE).isSupported) return
        currentTaskImp?.findTaskView()
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        if(PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 48538, arrayOf(Boolean::class.java), Void.TYPE).isSupported) return
        currentTaskImp?.fragmentVisibleChange(visible)
    }

    /**
     * Returns null while no implementation exists.
     */
    override fun getTimingTaskId(): String? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48536, arrayOf(), String::class.java)
        if(result.isSupported) return result.result as String?
        return currentTaskImp?.getTimingTaskId()
    }

    override fun hideTaskCenter() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48534, arrayOf(), Void.TYPE).isSupported) return
        currentTaskImp?.hideTaskCenter()
    }

    /**
     * super.init runs first. The implementation is built later, from the type check's callback
     * rather than here.
     */
    override fun init() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48523, arrayOf(), Void.TYPE).isSupported) return
        super.init()
        checkIncentiveTaskIfNeed()
    }

    override fun initTaskInfo() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48529, arrayOf(), Void.TYPE).isSupported) return
        currentTaskImp?.initTaskInfo()
    }

    override fun loadTask(isRefresh: Boolean) {
        if(PatchProxy.proxy(arrayOf<Any?>((if (isRefresh) 1 else 0).toByte()), this, changeQuickRedirect, false, 48530, arrayOf(Boolean::class.java), Void.TYPE).isSupported) return
        currentTaskImp?.loadTask(isRefresh)
    }

    override fun logTaskInfo(idsJA: JsonArray?) {
        if(PatchProxy.proxy(arrayOf(idsJA), this, changeQuickRedirect, false, 48540, arrayOf(JsonArray::class.java), Void.TYPE).isSupported) return
        currentTaskImp?.logTaskInfo(idsJA)
    }

    /**
     * Re-running the type check after auth lets a changed result swap in a different
     * implementation.
     */
    override fun onAuth() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48524, arrayOf(), Void.TYPE).isSupported) return
        super.onAuth()
        checkIncentiveTaskIfNeed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if(PatchProxy.proxy(arrayOf(newConfig), this, changeQuickRedirect, false, 48544, arrayOf(Configuration::class.java), Void.TYPE).isSupported) return
        currentTaskImp?.onConfigurationChanged(newConfig)
    }

    /**
     * The current implementation is destroyed but not cleared, so later forwarded calls still
     * reach it.
     */
    override fun onDestroy() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48545, arrayOf(), Void.TYPE).isSupported) return
        super.onDestroy()
        currentTaskImp?.onDestroy()
    }

    override fun onMediaPageVisibleChange(isVisible: Boolean, who: Fragment?) {
        if(PatchProxy.proxy(arrayOf<Any?>((if (isVisible) 1 else 0).toByte(), who), this, changeQuickRedirect, false, 48539, arrayOf(Boolean::class.java, Fragment::class.java), Void.TYPE).isSupported) return
        currentTaskImp?.onMediaPageVisibleChange(isVisible, who)
    }

    override fun openHomePage(open: Boolean) {
        if(PatchProxy.proxy(arrayOf<Any?>((if (open) 1 else 0).toByte()), this, changeQuickRedirect, false, 48543, arrayOf(Boolean::class.java), Void.TYPE).isSupported) return
        currentTaskImp?.openHomePage(open)
    }

    override fun pageSelected(position: Int) {
        if(PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 48532, arrayOf(Int::class.java), Void.TYPE).isSupported) return
        currentTaskImp?.pageSelected(position)
    }

    override fun parseTaskIntent() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48528, arrayOf(), Void.TYPE).isSupported) return
        currentTaskImp?.parseTaskIntent()
    }

    override fun reset() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48546, arrayOf(), Void.TYPE).isSupported) return
        currentTaskImp?.reset()
    }

    override fun setVideoParamLog(videoParamLog: VideoParamLog) {
        if(PatchProxy.proxy(arrayOf(videoParamLog), this, changeQuickRedirect, false, 48542, arrayOf(VideoParamLog::class.java), Void.TYPE).isSupported) return
        // The value is stored even when no implementation exists yet, so that createTask can pass
        // it on later.
        this.videoParamLog = videoParamLog
        currentTaskImp?.setVideoParamLog(videoParamLog)
    }

    override fun showTaskCenter() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48535, arrayOf(), Void.TYPE).isSupported) return
        currentTaskImp?.showTaskCenter()
    }

    override fun updateOrientationView(isFull: Boolean) {
        if(PatchProxy.proxy(arrayOf<Any?>((if (isFull) 1 else 0).toByte()), this, changeQuickRedirect, false, 48537, arrayOf(Boolean::class.java), Void.TYPE).isSupported) return
        currentTaskImp?.updateOrientationView(isFull)
    }

    override fun updatePageParam(pageParam: VideoStreamLogPageParam) {
        if(PatchProxy.proxy(arrayOf(pageParam), this, changeQuickRedirect, false, 48541, arrayOf(VideoStreamLogPageParam::class.java), Void.TYPE).isSupported) return
        // As with setVideoParamLog, the value is cached first so an implementation created
        // afterwards also gets it.
        this.pageParam = pageParam
        currentTaskImp?.updatePageParam(pageParam)
    }

    override fun whenPageSelected(position: Int) {
        if(PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 48533, arrayOf(Int::class.java), Void.TYPE).isSupported) return
        currentTaskImp?.whenPageSelected(position)
    }
}

/*
 * Decides which incentive-task entry a video stream page shows: the large container, the small
 * bottom container, or task and scene events posted to the bottom tab over EventBus. The publisher
 * is fetched from the fragment when the object is built, registered with IncentiveTaskCenter in
 * findTaskView, and its task LiveData drives the first layout of the entries. checkTaskVisible is
 * the shared visibility decision and is re-run on page selection, orientation changes, home-page
 * and clear-screen events, using the showBottomTask flag set by the observer. init registers for
 * EventBus, loadTask asks the view model for tasks of the plaza square, and onDestroy unregisters
 * both the EventBus subscription and the publisher.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import android.content.Intent
import android.content.res.Configuration
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.gson.JsonArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.feed.list.sub.column.comic.ComicVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.ClearScreenModeEvent
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.HomePageEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskPublisher
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.HideBottomTabIncentiveTaskEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.RefreshIncentiveTaskEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.ShowBottomTabIncentiveTaskSceneEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.UpdateIncentiveTaskInBottomTabEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.compfeed.immerseVideo.viewmodel.IncentiveTaskViewModel
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.event.ActBindRoleEvent
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Works against one fragment for its whole life; the container fields stay null until findTaskView
 * finds them in the fragment's view, and every method uses safe calls, so calls made before then
 * only affect the fragment and the EventBus.
 */
class Incentive30VideoFragmentTask(
        private val fragment: AbsVideoStreamFragment,
        private val intent: Intent) :
        VideoFragmentTask() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Loads tasks through loadVideoTask; obtained in findTaskView, so loadTask called earlier does
     * nothing.
     */
    private var incentiveTaskViewModel: IncentiveTaskViewModel? = null
    private var incentiveTaskContainer: IncentiveTaskContainer? = null // 沉浸视频 - 普通视频-任务
    private var incentiveTaskContainerBottom: IncentiveTaskContainer? = null // 沉浸视频 - 小任务
    /**
     * Obtained at construction, so it is normally non-null; findTaskView dereferences it with !!
     * and would throw if the fragment returned null.
     */
    private var incentiveTaskPublisher: IncentiveTaskPublisher? = null

    /**
     * True only while the last task received for this square had version V3_BOTTOM; it selects the
     * small-entry branch in checkTaskVisible and fragmentVisibleChange.
     */
    private var showBottomTask: Boolean = false
    private var hideMissionCenter: Boolean = false // 是否隐藏任务中心
    private var showTask: Boolean = false

    init {
        // The publisher gets its square id here, before it is registered with the task centre in
        // findTaskView.
        incentiveTaskPublisher = fragment.getViewModel(IncentiveTaskPublisher::class.java)
        incentiveTaskPublisher?.squareId = plazaSquareId
    }

    /**
     * Visibility decision used by most callbacks. Clear-screen mode wins and hides only the large
     * container, leaving the small one as it was. Otherwise: no showable task hides everything; a
     * bottom-version task shows the small container, or, when this page is visible and not full
     * screen, only posts the bottom-tab scene and leaves both containers untouched; any other task
     * shows the large container. Example: task V3_BOTTOM, page visible, root not full screen gives
     * just a ShowBottomTabIncentiveTaskSceneEvent.
     */
    private fun checkTaskVisible() {
        // When the Robust redirect reports this call as supported, the method returns at once and
        // skips its body; the same guard opens nearly every method below.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 48370, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        if (fragment.getSharedViewModel(VideoStreamViewModel::class.java)?.isClearScreenMode == true) {
            // 清屏模式下需要隐藏所有任务
            incentiveTaskContainer?.visibility = View.GONE
        } else {
            val taskEntryVisible = shouldShowTaskEntry()
            val root = fragment.videoStreamRoot()
            // A missing stream root counts as not full screen, so the bottom-tab paths are taken
            // in that case.
            val notFullScreen = root == null || root.isRootFullScreen.not()
            val currentVideoSlidePage = fragment.isFragmentVisible
            if (taskEntryVisible.not()) {
                // 不满足显示条件, 隐藏所有任务入口
                fragment.setBottomTaskVisible(false)
                incentiveTaskContainer?.visibility = View.GONE
                incentiveTaskContainerBottom?.visibility = View.GONE
                // The bottom-tab hide event is posted only when this page is the visible one and
                // not full screen; otherwise only the local containers change.
                if (currentVideoSlidePage && notFullScreen) {
                    hideBottomTabIncentiveTask()
                }
            } else if (showBottomTask) {
                if (currentVideoSlidePage && notFullScreen) {
                    updateBottomTabSceneIfNeeded()
                } else {
                    fragment.setBottomTaskVisible(true)
                    incentiveTaskContainer?.visibility = View.GONE
                    // 显示小任务
                    incentiveTaskContainerBottom?.visibility = View.VISIBLE
                }
            } else {
                // 不应该显示小任务，显示大任务
                fragment.setBottomTaskVisible(false)
                incentiveTaskContainer?.visibility = View.VISIBLE
                incentiveTaskContainerBottom?.visibility = View.GONE
                // Showing the large entry also clears any bottom-tab entry, under the same
                // visible-and-not-full-screen condition as above.
                if (currentVideoSlidePage && notFullScreen) {
                    hideBottomTabIncentiveTask()
                }
            }
        }
    }

    /**
     * Read fresh from IncentiveTaskSwitchHelper on every access, never stored; it is the key
     * compared with task.squareId and event square ids.
     */
    private val plazaSquareId: String
        get() {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 48350, arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            return IncentiveTaskSwitchHelper.getPublicSceneSquareId()
        }

    /**
     * Only posts the event; the local containers are not touched here.
     */
    private fun hideBottomTabIncentiveTask() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 48373, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        EventbusUtil.post(HideBottomTabIncentiveTaskEvent())
    }

    // 是否显示任务挂件
    private fun shouldShowTaskEntry(): Boolean {
        // True only when the publisher currently holds a task and the current item has no painted
        // egg, is not CC live, is not landscape and the fragment is not a live-stream fragment. A
        // null publisher or a null LiveData value gives false.
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 48369, arrayOfNulls<Class<*>>(0), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val currentFreezeIncentiveTask: IncentiveTaskData? = incentiveTaskPublisher?.showIncentiveTaskLd()?.value
        return currentFreezeIncentiveTask != null &&
                fragment.hasPaintedEggAtCurrentItem().not() &&
                fragment.isCCLive.not() &&
                fragment.isLandscape.not() &&
                fragment.instanceOfLiveStreamFragment().not()
    }

    /**
     * Full screen shows the task in the small container with the dark style and the second-level
     * video feed scene; otherwise the task goes to the bottom tab by event, and the scene is also
     * sent only while the fragment is visible.
     */
    private fun showInBottom(task: IncentiveTaskData) {
        if (PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 48371, arrayOf<Class<*>>(IncentiveTaskData::class.java), Void.TYPE).isSupported) {
            return
        }
        if (fragment.videoStreamRoot()?.isRootFullScreen == true) {
            incentiveTaskContainerBottom?.showIncentiveTaskEntrance(
                    fragment, IncentiveTaskEntryView.TaskEntryType.NORMAL,
                    task, task.taskVersion, IncentiveTaskEntryView.TaskEntrySize.SMALL,
                    IncentiveTaskEntryView.TaskEntryStyle.DARK,
                    IncentiveTaskEntryView.TaskEntryScene.SECOND_VIDEO_FEED)
        } else {
            // do not show incentiveTaskContainerBottom, just post event to bottomTab
            EventbusUtil.post(UpdateIncentiveTaskInBottomTabEvent(task))
            if (fragment.isFragmentVisible) {
                updateBottomTabSceneIfNeeded()
            }
        }
    }

    private fun updateBottomTabSceneIfNeeded() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 48372, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Comic streams use the opera feed scene, every other fragment the video feed scene; the
        // observer in findTaskView makes the same choice for non-full-screen pages.
        val scene = when (fragment) {
            is ComicVideoStreamFragment -> IncentiveTaskEntryView.TaskEntryScene.GLOBAL_OPERA_FEED
            else -> IncentiveTaskEntryView.TaskEntryScene.GLOBAL_VIDEO_FEED
        }
        EventbusUtil.post(ShowBottomTabIncentiveTaskSceneEvent(fragment, IncentiveTaskEntryView.TaskEntryType.NORMAL, scene))
    }

    override fun checkTask() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 48355, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        checkTaskVisible()
    }

    /**
     * Must run after the fragment view exists, or both containers stay null. The observer is bound
     * to the fragment's lifecycle, so it stops receiving when the fragment is destroyed.
     */
    override fun findTaskView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 48352, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        incentiveTaskContainer = fragment.view?.findViewById(R.id.incentive_task_container)
        incentiveTaskContainerBottom = fragment.view?.findViewById(R.id.incentive_task_container_small)
        incentiveTaskViewModel = fragment.getViewModel(IncentiveTaskViewModel::class.java)
        IncentiveTaskCenter.registerPublisher(incentiveTaskPublisher!!)
        // Each new task value re-lays out the entries; values for a different square are ignored
        // without changing any visibility.
        incentiveTaskPublisher!!.showIncentiveTaskLd().observe(fragment, Observer { task ->
            if (PatchProxy.proxy(arrayOf<Any?>(this, task), null, changeQuickRedirect, true, 48378,
                            arrayOf<Class<*>>(Incentive30VideoFragmentTask::class.java, IncentiveTaskData::class.java), Unit::class.java).isSupported) {
                return@Observer
            }
            if (task != null) {
                // 根据广场id判断
                if (task.squareId == plazaSquareId) {
                    // 是否需要小任务
                    showBottomTask = task.taskVersion == IncentiveTaskEntryView.TaskEntryVersion.V3_BOTTOM
                    fragment.setBottomTaskVisible(showBottomTask)
                    // Runs with the new flag before the entry is filled in, so the container
                    // visibilities are already set when showInBottom or showIncentiveTaskEntrance
                    // runs.
                    checkTaskVisible()
                    if (showBottomTask) {
                        showInBottom(task)
                    } else {
                        val root = fragment.videoStreamRoot()
                        // Example: a comic fragment with no root or a non-full-screen root gets
                        // the opera feed scene; any fragment whose root is full screen gets the
                        // second-level video feed scene.
                        val scene = when {
                            root == null || root.isRootFullScreen.not() -> {
                                when (fragment) {
                                    is ComicVideoStreamFragment -> IncentiveTaskEntryView.TaskEntryScene.GLOBAL_OPERA_FEED
                                    else -> IncentiveTaskEntryView.TaskEntryScene.GLOBAL_VIDEO_FEED
                                }
                            }
                            else -> {
                                // 显示场景：全局二级视频流
                                IncentiveTaskEntryView.TaskEntryScene.SECOND_VIDEO_FEED
                            }
                        }
                        // 显示大任务
                        incentiveTaskContainer?.showIncentiveTaskEntrance(
                                fragment, IncentiveTaskEntryView.TaskEntryType.NORMAL,
                                task, task.taskVersion, IncentiveTaskEntryView.TaskEntrySize.NORMAL_WITH_CLOSE,
                                IncentiveTaskEntryView.TaskEntryStyle.DARK, scene)
                    }
                }
            } else {
                // A null task hides the bottom task and both containers whatever the square.
                fragment.setBottomTaskVisible(false)
                incentiveTaskContainer?.visibility = View.GONE
                incentiveTaskContainerBottom?.visibility = View.GONE
            }

        })
    }

    /**
     * Only the visible transition does work: web view parameters are always refreshed, and the
     * bottom-tab scene is re-sent for bottom-version tasks that are showable and not full screen.
     * Becoming invisible changes nothing here.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (visible) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 48363, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        if (visible) {
            fragment.updateWebViewParams()
            if (showBottomTask && fragment.videoStreamRoot()?.isRootFullScreen != true) {
                if (shouldShowTaskEntry()) {
                    updateBottomTabSceneIfNeeded()
                }
            }
        }
    }

    /**
     * This task type reports no timing task id.
     */
    override fun getTimingTaskId(): String? {
        return null
    }

    /**
     * Hides only the large container; the small container and the bottom tab keep their state.
     */
    override fun hideTaskCenter() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 48360, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        incentiveTaskContainer?.visibility = View.GONE
    }

    /**
     * Registration happens before super.init(), so the subscriber methods below are already active
     * while the base initialisation runs.
     */
    override fun init() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 48351, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        EventbusUtil.register(this)
        super.init()
    }

    override fun initTaskInfo() {

    }

    /**
     * The isRefresh flag is not passed on; the view model is always called with true. Both
     * containers are then told whether the fragment is visible.
     */
    override fun loadTask(isRefresh: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (isRefresh) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 48354, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        incentiveTaskViewModel?.loadVideoTask(plazaSquareId, true)
        incentiveTaskContainer?.onVideoPageLoaded(fragment.isFragmentVisible)
        incentiveTaskContainerBottom?.onVideoPageLoaded(fragment.isFragmentVisible)
    }

    override fun logTaskInfo(jsonArray: JsonArray?) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (PatchProxy.proxy(arrayOf<Any>(newConfig), this, changeQuickRedirect, false, 48368, arrayOf<Class<*>>(Configuration::class.java), Void.TYPE).isSupported) {
            return
        }
        // Portrait re-runs the full decision; any other orientation hides all entries, matching
        // the landscape check in shouldShowTaskEntry.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            checkTaskVisible()
        } else {
            fragment.setBottomTaskVisible(false)
            incentiveTaskContainer?.visibility = View.GONE
            incentiveTaskContainerBottom?.visibility = View.GONE
        }
    }

    /**
     * Teardown order: bottom task hidden, base teardown, EventBus unregistered, publisher removed
     * from IncentiveTaskCenter, then both containers hidden.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 48356, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        fragment.setBottomTaskVisible(false)
        super.onDestroy()
        EventbusUtil.unregister(this)
        incentiveTaskPublisher?.run {
            IncentiveTaskCenter.unregisterPublisher(this)
        }
        incentiveTaskContainer?.visibility = View.GONE
        incentiveTaskContainerBottom?.visibility = View.GONE
    }

    /**
     * Acts only for the visible page. Enabling clear screen hides just the large container;
     * disabling it recomputes through checkTaskVisible, which may show either entry again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClearScreenModeEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 48376, arrayOf<Class<*>>(ClearScreenModeEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        if (fragment.isFragmentVisible) {
            if (event.enabled) {
                incentiveTaskContainer?.visibility = View.GONE
            } else {
                // 恢复
                checkTaskVisible()
            }
        }
    }

    /**
     * Same handling as openHomePage, but only when this fragment is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomePageEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 48375, arrayOf<Class<*>>(HomePageEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        if (fragment.isFragmentVisible) {
            // 打开首页
            if (event.isOpen()) {
                fragment.setBottomTaskVisible(false)
                incentiveTaskContainer?.visibility = View.GONE
                incentiveTaskContainerBottom?.visibility = View.GONE
            } else {
                checkTaskVisible()
            }
        }
    }

    /**
     * A null event yields a null square id, which never equals the non-null plazaSquareId, so it
     * is ignored; a matching id reloads tasks for this square.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshIncentiveTaskEvent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 48374, arrayOf<Class<*>>(RefreshIncentiveTaskEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        if (event?.squareId == plazaSquareId) {
            incentiveTaskViewModel?.loadVideoTask(plazaSquareId, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateSelectCircleRoleEvent?) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActBindRoleEvent?) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomePageCheckoutEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 48377, arrayOf<Class<*>>(HomePageCheckoutEvent::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    /**
     * Forwarded unchanged to both containers whichever one is showing.
     */
    override fun onMediaPageVisibleChange(visible: Boolean, subFragment: Fragment?) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (visible) 1.toByte() else 0.toByte(), subFragment), this, changeQuickRedirect, false, 48364, arrayOf<Class<*>>(Boolean::class.java, Fragment::class.java), Void.TYPE).isSupported) {
            return
        }
        incentiveTaskContainer?.onMediaPageVisibleChange(visible, subFragment)
        incentiveTaskContainerBottom?.onMediaPageVisibleChange(visible, subFragment)
    }

    /**
     * Opening hides every entry; closing recomputes visibility. Unlike the HomePageEvent handler,
     * this runs regardless of fragment visibility.
     */
    override fun openHomePage(open: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (open) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 48367, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        if (open) {
            fragment.setBottomTaskVisible(false)
            incentiveTaskContainer?.visibility = View.GONE
            incentiveTaskContainerBottom?.visibility = View.GONE
        } else {
            checkTaskVisible()
        }
    }

    /**
     * Each newly selected page recomputes visibility, since the current item may have a painted
     * egg or be live content.
     */
    override fun pageSelected(position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 48358, arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) {
            return
        }
        checkTaskVisible()
    }

    override fun parseTaskIntent() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 48353, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        hideMissionCenter = intent.getBooleanExtra(Util.d(""), false)
        showTask = intent.getBooleanExtra(Util.d(""), false)
    }

    /**
     * Hides every entry and passes null as the publisher's task for the current square.
     */
    override fun reset() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 48357, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        fragment.setBottomTaskVisible(false)
        incentiveTaskPublisher?.updateShowIncentiveTask(plazaSquareId, null)
        incentiveTaskContainer?.visibility = View.GONE
        incentiveTaskContainerBottom?.visibility = View.GONE
    }

    override fun setVideoParamLog(videoParamLog: VideoParamLog) {
        if (PatchProxy.proxy(arrayOf<Any>(videoParamLog), this, changeQuickRedirect, false, 48366, arrayOf<Class<*>>(VideoParamLog::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun showTaskCenter() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 48361, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        checkTaskVisible()
    }

    /**
     * Same split as onConfigurationChanged, driven by the portrait flag instead of a
     * Configuration.
     */
    override fun updateOrientationView(portrait: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (portrait) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 48362, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        if (portrait) {
            checkTaskVisible()
        } else {
            fragment.setBottomTaskVisible(false)
            incentiveTaskContainer?.visibility = View.GONE
            incentiveTaskContainerBottom?.visibility = View.GONE
        }
    }

    /**
     * Three cases: the public-scene square writes its own id; any other square found in the feed
     * square cache writes its id and name; a square missing from the cache writes fixed constant
     * values for both fields. The cache lookup runs in every case, but its result is only used in
     * the second case.
     */
    override fun updatePageParam(pageParam: VideoStreamLogPageParam) {
        if (PatchProxy.proxy(arrayOf<Any>(pageParam), this, changeQuickRedirect, false, 48365, arrayOf<Class<*>>(VideoStreamLogPageParam::class.java), Void.TYPE).isSupported) {
            return
        }
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(plazaSquareId)
        if (plazaSquareId == IncentiveTaskSwitchHelper.getPublicSceneSquareId()) {
            pageParam.withTaskSquareId(IncentiveTaskSwitchHelper.getPublicSceneSquareId())
            pageParam.withTaskCommunityName(Util.d(""))
        } else {
            if (square == null) {
                pageParam.withTaskSquareId(Util.d(""))
                pageParam.withTaskCommunityName(Util.d(""))
            } else {
                pageParam.withTaskSquareId(plazaSquareId)
                pageParam.withTaskCommunityName(square.name)
            }
        }
    }

    /**
     * Recomputes visibility, like pageSelected.
     */
    override fun whenPageSelected(position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 48359, arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) {
            return
        }
        checkTaskVisible()
    }

}

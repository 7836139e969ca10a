/*
 * Controls the incentive task entry shown over a vertical video stream fragment. The constructor
 * fetches the publisher view model and sets its square id. findTaskView binds the container,
 * registers the publisher with IncentiveTaskCenter and observes its task LiveData, which picks the
 * entry scene and fills the entry. Lifecycle callbacks, orientation changes, page selection and
 * EventBus events either hide the container outright or call checkTaskVisible, so the showing
 * rules stay in one method. init registers with EventBus, and onDestroy undoes that registration
 * and the publisher registration, so the two calls come in pairs.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment

import com.google.gson.JsonArray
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
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskPublisher
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.RefreshIncentiveTaskEvent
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
 * Keeps the fragment and launch intent for its whole life. The fragment supplies the square id,
 * the view models, and the state flags that the visibility check reads.
 */
class IncentiveVideoFragmentTask(
    fragment: AbsVideoStreamFragment,
    intent: Intent
) : VideoFragmentTask() {

    private val fragment: AbsVideoStreamFragment = fragment
    private val intent: Intent = intent

    /**
     * Set from boolean intent extras in parseTaskIntent; each defaults to false when its extra is
     * absent.
     */
    private var showTask = false
    private var hideMissionCenter = false

    /**
     * Stays null until findTaskView runs. Every visibility write uses a safe call, so hide or show
     * requests made before then do nothing.
     */
    private var incentiveTaskContainer: IncentiveTaskContainer? = null
    private var incentiveTaskPublisher: IncentiveTaskPublisher? = null
    private var incentiveTaskViewModel: IncentiveTaskViewModel? = null

    init {
        incentiveTaskPublisher = fragment.getViewModel(IncentiveTaskPublisher::class.java)
        if (incentiveTaskPublisher != null) {
            // On the recommend tab the publisher gets a fixed square id rather than the fragment's
            // taskSquareId.
            incentiveTaskPublisher?.squareId =  if (fragment.isRecommendTab()) Util.d("") else fragment.taskSquareId
        }
    }

    // The entry is shown only in portrait, outside clear-screen mode and when task data is present.
    private fun checkTaskVisible() {
        val viewModel = fragment.getSharedViewModel(VideoStreamViewModel::class.java)
        // Clear-screen mode takes priority: it hides the entry even when task data exists. A
        // missing shared view model counts as not in clear-screen mode.
        val isMute = viewModel?.isClearScreenMode ?: false
        if (isMute) {
            incentiveTaskContainer?.visibility = View.GONE
        } else {
            val taskData = incentiveTaskPublisher?.showIncentiveTaskLd()?.value
            // The entry is hidden if any one of these holds: no task value yet, a painted egg on
            // the current item, CC live, landscape, or a live stream fragment.
            if (taskData == null || fragment.hasPaintedEggAtCurrentItem() || fragment.isCCLive || fragment.isLandscape || fragment.instanceOfLiveStreamFragment()) {
                incentiveTaskContainer?.visibility = View.GONE
            } else {
                incentiveTaskContainer?.visibility = View.VISIBLE
            }
        }
    }

    override fun checkTask() {
        checkTaskVisible()
    }

    override fun findTaskView() {
        incentiveTaskContainer = fragment.view?.findViewById<IncentiveTaskContainer>(R.id.incentive_task_container)
        incentiveTaskViewModel = fragment.getViewModel(IncentiveTaskViewModel::class.java)
        // The !! throws if the constructor's view model lookup returned null. This registration is
        // matched by unregisterPublisher in onDestroy.
        IncentiveTaskCenter.registerPublisher(incentiveTaskPublisher!!)
        incentiveTaskPublisher!!.showIncentiveTaskLd().observe(fragment) {
            if (it != null) {
                // Values published for a different square are ignored, so they leave this entry's
                // visibility and content as they were.
                if (it.squareId != fragment.taskSquareId) {
                    return@observe
                }
                checkTaskVisible()
                // Full-screen root always gives SECOND_VIDEO_FEED, whatever the fragment type.
                // Otherwise a ComicVideoStreamFragment gives GLOBAL_OPERA_FEED and any other
                // fragment gives GLOBAL_VIDEO_FEED. For example, a comic fragment that is not full
                // screen gets GLOBAL_OPERA_FEED.
                val scene =
                    if (fragment.videoStreamRoot()?.isRootFullScreen == true || fragment !is ComicVideoStreamFragment) {
                        if (fragment.videoStreamRoot()?.isRootFullScreen == true) {
                            IncentiveTaskEntryView.TaskEntryScene.SECOND_VIDEO_FEED
                        } else {
                            IncentiveTaskEntryView.TaskEntryScene.GLOBAL_VIDEO_FEED
                        }
                    } else {
                        IncentiveTaskEntryView.TaskEntryScene.GLOBAL_OPERA_FEED
                    }
                incentiveTaskContainer?.showIncentiveTaskEntrance(
                    fragment,
                    IncentiveTaskEntryView.TaskEntryType.NORMAL,
                    it,
                    it.taskVersion,
                    IncentiveTaskEntryView.TaskEntrySize.NORMAL_WITHOUT_CLOSE,
                    IncentiveTaskEntryView.TaskEntryStyle.DARK,
                    scene
                )
            } else {
                // A null value, such as the one reset publishes, hides the entry.
                incentiveTaskContainer?.visibility = View.GONE
            }
        }
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        if (visible) {
            fragment.updateWebViewParams()
        }
    }

    override fun getTimingTaskId(): String? {
        return null
    }

    override fun hideTaskCenter() {
        incentiveTaskContainer?.visibility = View.GONE
    }

    override fun init() {
        EventbusUtil.register(this)
        super.init()
    }

    override fun initTaskInfo() {}

    override fun loadTask(isRefresh: Boolean) {
        // isRefresh is not read, so first loads and refreshes send the same request for the
        // current square. The container is then told whether the fragment is visible.
        incentiveTaskViewModel?.loadVideoTask(fragment.taskSquareId)
        incentiveTaskContainer?.onVideoPageLoaded(fragment.isFragmentVisible)
    }

    override fun logTaskInfo(jsonArray: JsonArray?) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Returning to portrait runs the full check instead of showing the entry directly, because
        // clear-screen mode or missing data may still require it to be hidden.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            checkTaskVisible()
        } else {
            incentiveTaskContainer?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // The superclass teardown runs first. Then this object leaves EventBus and the task
        // center, so it no longer receives events or task updates.
        super.onDestroy()
        EventbusUtil.unregister(this)
        if (incentiveTaskPublisher != null) {
            IncentiveTaskCenter.unregisterPublisher(incentiveTaskPublisher!!)
        }
        incentiveTaskContainer?.visibility = View.GONE
    }

    override fun onMediaPageVisibleChange(visible: Boolean, subFragment: Fragment?) {
        incentiveTaskContainer?.onMediaPageVisibleChange(visible, subFragment)
    }

    override fun openHomePage(open: Boolean) {
        if (open) {
            // Opening the home page always hides the entry. Closing it runs the normal visibility
            // rules again.
            incentiveTaskContainer?.visibility = View.GONE
        } else {
            checkTaskVisible()
        }
    }

    override fun pageSelected(position: Int) {
        checkTaskVisible()
    }

    override fun parseTaskIntent() {
        hideMissionCenter =
            intent.getBooleanExtra(Util.d(""), false)
        showTask = intent.getBooleanExtra(Util.d(""), false)
    }

    override fun reset() {
        // Publishing null for this square makes the observer hide the entry. The container is also
        // hidden right away, in case the observer is not attached yet.
        incentiveTaskPublisher?.updateShowIncentiveTask(fragment.taskSquareId, null)
        incentiveTaskContainer?.visibility = View.GONE
    }

    override fun setVideoParamLog(videoParamLog: VideoParamLog) {
    }

    override fun showTaskCenter() {
        checkTaskVisible()
    }

    override fun updateOrientationView(portrait: Boolean) {
        if (portrait) {
            checkTaskVisible()
        } else {
            incentiveTaskContainer?.visibility = View.GONE
        }
    }

    override fun updatePageParam(pageParam: VideoStreamLogPageParam) {
        val taskSquareId = fragment.taskSquareId
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(taskSquareId)
        if (square == null) {
            // When the square is not in the cache, the same fallback string is used as both the
            // task square id and the community name.
            val fallback = Util.d("")
            pageParam.withTaskSquareId(fallback)
            pageParam.withTaskCommunityName(fallback)
        } else {
            pageParam.withTaskSquareId(taskSquareId)
            pageParam.withTaskCommunityName(square.name)
        }
    }

    override fun whenPageSelected(position: Int) {
        checkTaskVisible()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomePageEvent) {
        // Events that arrive while the fragment is not visible are dropped. The container state is
        // corrected later by calls such as pageSelected or showTaskCenter.
        if (fragment.isFragmentVisible) {
            if (event.isOpen()) {
                incentiveTaskContainer?.visibility = View.GONE
            } else {
                checkTaskVisible()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClearScreenModeEvent) {
        if (fragment.isFragmentVisible) {
            if (event.enabled) {
                incentiveTaskContainer?.visibility = View.GONE
            } else {
                checkTaskVisible()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshIncentiveTaskEvent?) {
        // Only refresh events for this fragment's square trigger a reload. A null event gives a
        // null squareId, which matches only when taskSquareId is also null.
        if (event?.squareId == fragment.taskSquareId) {
            incentiveTaskViewModel?.loadVideoTask(fragment.taskSquareId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomePageCheckoutEvent) {
        // The tab name and the data key are both looked up with the same kind of string call. A
        // missing key gives null, because the cast allows a nullable Boolean.
        if (TextUtils.equals(event.tab, Util.d(""))) {
            // The checkout flag is read but not acted upon.
            val isCheckout = event.data[Util.d("")] as Boolean?
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActBindRoleEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateSelectCircleRoleEvent) {
    }
}

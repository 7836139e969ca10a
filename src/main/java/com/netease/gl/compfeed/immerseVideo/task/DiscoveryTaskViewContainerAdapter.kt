/*
 * Supplies the TaskViewContainer with the task entry views of a video stream page: a primary entry
 * (a flatbread entry or a task-center entry) at position 0, and at most one secondary entry
 * (slide, sleep or drink) after it. The base adapter calls getDataSize, getViewType, onCreateView,
 * bindViewData and unBindViewData. The type and bind steps map a display position to an index in
 * list through getRealPosition, then pick the view by the kind of CTask found there. Binding
 * registers state listeners on CTask objects and keeps them in the four listener fields, so task
 * state changes drive the timers, countdowns and texts of the bound view; unBindViewData and
 * clearOldTaskListener remove them again. Each method first asks PatchProxy whether the Robust
 * redirect in changeQuickRedirect handles the call, and skips its own body when isSupported is
 * true.
 */
package com.netease.gl.compfeed.immerseVideo.task

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.feed.list.sub.IDiscoveryPageContainer
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.IPrimaryTaskEntry
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.ScrollUpTaskEntryView
import com.netease.gl.compfeed.immerseVideo.TaskCenterEntryView
import com.netease.gl.compfeed.immerseVideo.TaskDrinkEntryView
import com.netease.gl.compfeed.immerseVideo.TaskFlatbreadEntryView
import com.netease.gl.compfeed.immerseVideo.TaskSleepEntryView
import com.netease.gl.compfeed.immerseVideo.handler.TaskCountdownHandler
import com.netease.gl.compfeed.immerseVideo.helper.TaskCountdownHelper
import com.netease.gl.compfeed.immerseVideo.helper.TaskDoHelper
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.FlatBread
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.bean.request.JsBridgeLoadSuccessListener
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import kotlin.math.max

/**
 * viewModel supplies every square id, stream id and immerse task view model used here, and its
 * hasImmerseTask decides whether any entry is shown at all.
 */
class DiscoveryTaskViewContainerAdapter(
    fragment: GLFragment,
    val viewModel: DefaultTaskPublisher
) : BaseTaskViewContainerAdapter(fragment) {

    /**
     * Listener on the flatbread CTask. It is created only while the field is null, so it keeps the
     * cTask and view captured at its creation until unBindViewData sets it back to null.
     */
    private var flatBreadTaskListener: ((ITask, ClientTaskState) -> Unit)? = null
    /**
     * Listener on the taskType-40 CTask that drives the task-center entry timer; it follows the
     * same create-once, clear-on-unbind rule.
     */
    private var timingTaskListener: ((ITask, ClientTaskState) -> Unit)? = null
    /**
     * Listener on the taskType-42 CTask that refreshes the scroll-up entry; it follows the same
     * create-once, clear-on-unbind rule.
     */
    private var scrollTaskListener: ((ITask, ClientTaskState) -> Unit)? = null
    /**
     * Listener on the countdown CTask. It is shared by whichever primary entry is bound, and
     * updateCountdownTask nulls it when the countdown task is replaced so that the next bind
     * captures the new task.
     */
    private var countDownTaskListener: ((ITask, ClientTaskState) -> Unit)? = null
    // 为 true 时，在 webview 的 JsSdk 就绪后自动点击任务入口
    var showTask: Boolean = false

    /**
     * Binds the primary entry when list holds a FlatbreadInfo task: click handling, the red dot,
     * the tip text and timer from the task state, and the countdown handler.
     */
    private fun bindFlatbreadEntryView(
        entryView: TaskFlatbreadEntryView,
        parentView: TaskViewContainer,
        cTask: CTask?
    ) {
        if (!PatchProxy.proxy(
                arrayOf(entryView, parentView, cTask),
                this,
                changeQuickRedirect,
                false,
                62081,
                arrayOf<Class<*>>(TaskFlatbreadEntryView::class.java, TaskViewContainer::class.java, CTask::class.java),
                Void.TYPE
            ).isSupported) {
            // Keeps the adapter reachable from the anonymous listener below, where `this` refers
            // to the listener itself.
            val adapter = this
        entryView.registerEvent()
        entryView.showNumberRedDot(DiscoverVideoConfigHelper.isShowVideoTaskEntranceRedDot())
        entryView.initNotifier(fragment.activity)
        // Stores the square id on the view; unBindViewData sets it back to null.
        entryView.bindSquareId = viewModel.getSquareId()
        entryView.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                if (!PatchProxy.proxy(
                        arrayOf(v),
                        this,
                        changeQuickRedirect,
                        false,
                        62108,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported) {
                // Repeated taps inside the fast-click window are dropped, so the task center is
                // not opened twice.
                if (Utils.isFastClick()) {
                    return
                }
                // A user who is not logged in is only sent to login; the task center is not opened
                // and the red dot stays.
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(v.context))
                    return
                }
                // After the task center is opened, the red dot and the guide view are hidden, and
                // the red dot is marked as shown so isShowVideoTaskEntranceRedDot can report it on
                // later binds.
                adapter.notifyOpenWebviewTaskCenter()
                entryView.showNumberRedDot(false)
                parentView.hideEntryGuideView()
                DiscoverVideoConfigHelper.markShowVideoTaskEntranceRedDot()
                return
            }
            }
        })

        // When showTask is set, the entry is clicked automatically once the webview JsSdk is
        // ready; showTask resets the flag so the click happens only once.
        if (showTask) {
            showTask(entryView)
        }

        // The current state is applied right away, and later state changes reach setFlatbreadState
        // through the listener. Any other task type leaves the timer untouched.
        if (cTask != null && cTask.task is FlatbreadInfo) {
            setFlatbreadState(cTask, entryView, adapter, cTask.state)
            if (flatBreadTaskListener == null) {
                flatBreadTaskListener = { changedTask, state ->
                    if (!PatchProxy.proxy(
                            arrayOf(cTask, entryView, adapter, changedTask, state),
                            null,
                            changeQuickRedirect,
                            true,
                            62103,
                            arrayOf<Class<*>>(
                                CTask::class.java,
                                TaskFlatbreadEntryView::class.java,
                                DiscoveryTaskViewContainerAdapter::class.java,
                                ITask::class.java,
                                ClientTaskState::class.java
                            ),
                            Unit::class.java
                        ).isSupported) {
                        setFlatbreadState(cTask, entryView, adapter, state)
                    }
                }
                cTask.registerListener(flatBreadTaskListener)
            }
        }
        // The flatbread entry also hosts the countdown bubble, so the countdown task is bound to
        // it here.
        bindCountdownTaskIfNeed(entryView)
    }
    }

    /**
     * Sets the icon, tip text and timer of the flatbread entry from the FlatbreadInfo in task and
     * the given state. The caller must pass a task whose task is FlatbreadInfo, or the cast below
     * throws.
     */
    private fun setFlatbreadState(
        task: CTask,
        view: TaskFlatbreadEntryView,
        adapter: DiscoveryTaskViewContainerAdapter,
        state: ClientTaskState
    ) {
        if (!PatchProxy.proxy(
                arrayOf(task, view, adapter, state),
                null,
                changeQuickRedirect,
                true,
                62102,
                arrayOf<Class<*>>(
                    CTask::class.java,
                    TaskFlatbreadEntryView::class.java,
                    DiscoveryTaskViewContainerAdapter::class.java,
                    ClientTaskState::class.java
                ),
                Void.TYPE
            ).isSupported) {
            val info = task.task as FlatbreadInfo
        // postTime falls back to 0 when the user has no flatbread balance.
        val postTime = info.actUserFlatBreadBalance?.postTime ?: 0
        // isCurrentPriState picks between firstIconText and secondIconText, and it is also passed
        // on to startTiming.
        val isOnlyRedEnvelope = info.isCurrentPriState()
        var text: String? = null

        val act = ImmerseVideoTaskCache.getImmerseVideoActByActId(info.actId)
        if (act != null && act.flatBreadList != null) {
            // The act entry is matched by asId against the CTask's taskId. With no act, no list or
            // no match, text stays null and the icon is left as it is.
            val matchRedEnvelope: FlatBread? = act.flatBreadList.find { it.asId == task.taskId }

            if (matchRedEnvelope != null) {

                if (!TextUtils.isEmpty(matchRedEnvelope.icon)) {
                    view.setTaskCenterIcon(matchRedEnvelope.icon)
                }

                // Empty icon texts fall back to the text returned by Util.d.
                text = if (isOnlyRedEnvelope) {
                    if (TextUtils.isEmpty(matchRedEnvelope.firstIconText)) {
                        Util.d("")
                    } else {
                        matchRedEnvelope.firstIconText
                    }
                } else {
                    if (TextUtils.isEmpty(matchRedEnvelope.secondIconText)) {
                        Util.d("")
                    } else {
                        matchRedEnvelope.secondIconText
                    }
                }
            }
        }
        // Called even when text is null, so the tip view is always updated on every state change.
        view.showGetTipView(text)
        when (state) {
            ClientTaskState.Start -> {
                LogUtil.d(
                    Util.d(""),
                    Util.d("") + postTime + Util.d("") + isOnlyRedEnvelope + " "
                )
                // The last argument is the remainder of localConsumeTime by 6000; for example,
                // 13500 gives 1500, and 6000 or 12000 gives 0.
                view.startTiming(
                    adapter.viewModel.getSquareId(),
                    info,
                    isOnlyRedEnvelope,
                    postTime,
                    task.localConsumeTime % 6000
                )
            }
            // The second argument is true only when the hosting fragment is not visible.
            ClientTaskState.Pause -> view.pauseTiming(
                adapter.viewModel.getSquareId(),
                !adapter.glFragment.isFragmentVisible()
            )
            // On upgrade the timer restarts with false in place of isCurrentPriState and a
            // remainder of 0.
            ClientTaskState.FlatBreadUpgrade -> {
                view.startTiming(
                    adapter.viewModel.getSquareId(),
                    info,
                    false,
                    postTime,
                    0L,
                )
            }
            else -> {

            }
        }
    }
    }

    /**
     * Binds the scroll-up entry. It does nothing when cTask is null or its task is not an
     * ActTaskInfo.
     */
    private fun bindScrollUpTaskEntryView(
        entryView: ScrollUpTaskEntryView,
        cTask: CTask?
    ) {
        if (PatchProxy.proxy(
                arrayOf(entryView, cTask),
                this,
                changeQuickRedirect,
                false,
                62083,
                arrayOf<Class<*>>(ScrollUpTaskEntryView::class.java, CTask::class.java),
                Void.TYPE
            ).isSupported || cTask == null || cTask.task !is ActTaskInfo) {
            return
        }
        val adapter = this
        // The view is refreshed once now and again on every state change of the task through
        // scrollTaskListener.
        entryView.updateViewAfterSwipe(
            viewModel.getSquareId(),
            cTask.task as ActTaskInfo,
            glFragment
        )
        if (scrollTaskListener == null) {
            scrollTaskListener = { changedTask, state ->
                if (!PatchProxy.proxy(
                        arrayOf(entryView, adapter, cTask, changedTask, state),
                        null,
                        changeQuickRedirect,
                        true,
                        62105,
                        arrayOf<Class<*>>(
                            ScrollUpTaskEntryView::class.java,
                            DiscoveryTaskViewContainerAdapter::class.java,
                            CTask::class.java,
                            ITask::class.java,
                            ClientTaskState::class.java
                        ),
                        Unit::class.java
                    ).isSupported) {
                    entryView.updateViewAfterSwipe(
                        adapter.viewModel.getSquareId(),
                        cTask.task as ActTaskInfo,
                        adapter.glFragment
                    )
                }
            }
            cTask.registerListener(scrollTaskListener)
        }
    }

    /**
     * Binds the task-center primary entry: icon, tip text, click handling, the red dot, the timer
     * for a taskType-40 task and the countdown bubble.
     */
    private fun bindTaskCenterEntryView(
        entryView: TaskCenterEntryView,
        parentView: TaskViewContainer,
        cTask: CTask?
    ) {
        if (!PatchProxy.proxy(
                arrayOf(entryView, parentView, cTask),
                this,
                changeQuickRedirect,
                false,
                62082,
                arrayOf<Class<*>>(TaskCenterEntryView::class.java, TaskViewContainer::class.java, CTask::class.java),
                Void.TYPE
            ).isSupported) {
            val adapter = this
        // Both flags are read once per bind, so the tip text does not change until the next bind.
        val hasTimingTask = hasTimingTask()
        val hasScrollTask = hasScrollTask()
        // The act is looked up by square id in the shared cache, and it may be null before the act
        // has loaded.
        val act = ImmerseVideoTaskCache.immerseVideoTaskCache
            .get(viewModel.getSquareId()) as ImmerseVideoAct?
        if (act != null && !TextUtils.isEmpty(act.icon)) {
            entryView.setTaskCenterIcon(act.icon)
        }
        // The text is the act's iconTipsOfTasksIncomplete when the act has a non-empty value, and
        // otherwise the text returned by Util.d.
        var text = if (hasTimingTask || hasScrollTask) {
            if (act != null && !TextUtils.isEmpty(act.iconTipsOfTasksIncomplete)) {
                act.iconTipsOfTasksIncomplete
            } else {
                Util.d("")
            }
        } else {
            if (act != null && !TextUtils.isEmpty(act.iconTipsOfTasksIncomplete)) {
                act.iconTipsOfTasksIncomplete
            } else {
                Util.d("")
            }
        }

        entryView.registerEvent()
        entryView.showGetTipView(text)
        entryView.showNumberRedDot(DiscoverVideoConfigHelper.isShowVideoTaskEntranceRedDot())
        entryView.initNotifier(fragment.activity)
        // Stores the square id on the view; unBindViewData sets it back to null.
        entryView.setBindSquareId(viewModel.getSquareId())
        entryView.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                if (!PatchProxy.proxy(
                        arrayOf(v),
                        this,
                        changeQuickRedirect,
                        false,
                        62109,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported) {
                if (Utils.isFastClick()) {
                    return
                }
                // Unlike the flatbread click, the login request here carries the square id.
                if (!RepoHelper.isLogined()) {
                    val builder = LoginIntentBuilder.with(v.context)
                        .setSquareId(adapter.viewModel.getSquareId())
                    Sdks.serviceAccountSdk.ui().startLogin(builder)
                    return
                }
                adapter.notifyOpenWebviewTaskCenter()
                entryView.showNumberRedDot(false)
                parentView.hideEntryGuideView()
                DiscoverVideoConfigHelper.markShowVideoTaskEntranceRedDot()
                return
            }
            }
        })

        if (showTask) {
            showTask(entryView)
        }

        // hasTimingTask only checks the first list item, and cTask here is the item at the real
        // position, which getRealPosition keeps at 0 for position 0. The cast throws if that
        // item's task is not an ActTaskInfo.
        if (hasTimingTask && cTask != null) {
            val info = cTask.task as ActTaskInfo
            if (timingTaskListener == null) {
                timingTaskListener = { changedTask, state ->
                    if (!PatchProxy.proxy(
                            arrayOf(info, cTask, entryView, adapter, changedTask, state),
                            null,
                            changeQuickRedirect,
                            true,
                            62104,
                            arrayOf<Class<*>>(
                                ActTaskInfo::class.java,
                                CTask::class.java,
                                TaskCenterEntryView::class.java,
                                DiscoveryTaskViewContainerAdapter::class.java,
                                ITask::class.java,
                                ClientTaskState::class.java
                            ),
                            Unit::class.java
                        ).isSupported) {
                        when (state) {
                            ClientTaskState.Start -> {
                                // Timing is driven only for taskType 40, the same type
                                // hasTimingTask tests.
                                if (info.taskType == 40) {
                                    var icon = ""
                                    // The prize icon is the first prize's icon, or an empty string
                                    // when there are no prizes.
                                    info.prizeList?.run {
                                        if (isNotEmpty()) {
                                            icon = get(0).icon.toString()
                                        }
                                    }
                                    // Progress adds whole 6000 blocks of localConsumeTime to
                                    // completedValues; with localConsumeTime 13500 and
                                    // completedValues 3 this passes 5 as progress and 1500 as the
                                    // remainder.
                                    entryView.startTiming(
                                        adapter.viewModel.getSquareId(),
                                        info.taskValue,
                                        (cTask.localConsumeTime / 6000).toInt() + info.completedValues,
                                        info.unitPrizeCountSum,
                                        info.completedUnitProgressText,
                                        info.asId,
                                        icon,
                                        cTask.localConsumeTime % 6000
                                    )
                                }
                            }
                            // The pause flag is true when the fragment is not visible, as in the
                            // flatbread entry.
                            ClientTaskState.Pause -> {
                                if (info.taskType == 40) {
                                    entryView.pauseTiming(
                                        adapter.viewModel.getSquareId(),
                                        !adapter.glFragment.isFragmentVisible()
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
                cTask.registerListener(timingTaskListener)
            }
        }
        // The task-center entry also hosts the countdown bubble.
        bindCountdownTaskIfNeed(entryView)
    }
    }

    /**
     * Binds the drink entry. The whole body runs only when cTask is non-null.
     */
    private fun bindTaskDrinkEntryView(
        entryView: TaskDrinkEntryView,
        parentView: TaskViewContainer,
        cTask: CTask?
    ) {
        if (!PatchProxy.proxy(
                arrayOf(entryView, parentView, cTask),
                this,
                changeQuickRedirect,
                false,
                62085,
                arrayOf<Class<*>>(TaskDrinkEntryView::class.java, TaskViewContainer::class.java, CTask::class.java),
                Void.TYPE
            ).isSupported && cTask != null) {
            // actId falls back to an empty string when the square has no cached act.
            val act = ImmerseVideoTaskCache.immerseVideoTaskCache.get(viewModel.getSquareId()) as ImmerseVideoAct?
            val actId = act?.actId?:""
        entryView.registerLifeCycle(fragment)
        val drinkInfo: ActDrinkInfo? = cTask?.task as? ActDrinkInfo
        // true only when the drink task's commonFeedsId equals the current stream id.
        val hasCurrentStream: Boolean = drinkInfo?.commonFeedsId == viewModel.getStreamId()

        entryView.bindViewTask(
            fragment,
            cTask,
            hasCurrentStream,
            viewModel.getSquareId(),
            viewModel.getStreamId(),
            actId,
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    ViewClickTracker.trackClick(v)
                    if (!PatchProxy.proxy(
                            arrayOf(v),
                            this,
                            changeQuickRedirect,
                            false,
                            62110,
                            arrayOf<Class<*>>(View::class.java),
                            Void.TYPE
                        ).isSupported) {
                        val adapter = this@DiscoveryTaskViewContainerAdapter
                        // With no cached act, the click does nothing: no jump, no dialog and no
                        // click log.
                        if (act == null) {
                            return
                        }
                        // A jump happens only when the task belongs to another stream and that
                        // stream id is non-empty. If the task is on the current stream, or the id
                        // is null or empty, the dialog is shown instead.
                        val isJumpStream = if (!hasCurrentStream) {
                            val commonFeedsId: String? =
                                (cTask?.task as ActDrinkInfo).commonFeedsId
                            if (commonFeedsId?.isNotEmpty() == true) {
                                TaskDoHelper.jumpCustomVideoStream(
                                    fragment,
                                    (cTask.task as ActDrinkInfo).commonFeedsId,
                                    viewModel.getSquareId(),
                                    true
                                )
                                true
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                        if (!isJumpStream) {
                            // The dialog needs the immerse task view model; when it is null,
                            // nothing opens.
                            viewModel.getImmerseTaskViewModel()?.let {
                                TaskDoHelper.showDialogTaskDrink(
                                    adapter.fragment,
                                    it,
                                    adapter.viewModel.getSquareId(),
                                    actId,
                                    cTask?.task as ActDrinkInfo
                                )
                            }
                        }
                        // The logged page id comes from this adapter's fragment when it is a video
                        // stream fragment, otherwise from the first visible page item, which may
                        // be null.
                        val curFragment: Fragment? = if ((adapter.fragment is AbsVideoStreamFragment)) {
                            adapter.fragment
                        } else {
                            val curPages = ActivityUtils.getCurrentVisiblePageItem(parentView.context)
                            curPages.firstOrNull()
                        }
                        ImmerseVideoLogHelper.clkTaskWidget(PageUtils.findPageId(curFragment))
                    }
                }
            })

        entryView.setOnCloseClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                if (!PatchProxy.proxy(
                        arrayOf(v),
                        this,
                        changeQuickRedirect,
                        false,
                        62111,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported) {
                    val adapter = this@DiscoveryTaskViewContainerAdapter
                // Closing removes the task from TaskDataCenter for this square and stream; `?:
                // return` ends the click when the CTask or its task is null.
                TaskDataCenter.removeTask(
                    adapter.viewModel.getSquareId(),
                    adapter.viewModel.getStreamId(),
                    cTask?.task ?: return,

                    )
            }
            }
        })
    }
    }


    /**
     * Binds the sleep entry. The whole body runs only when cTask is non-null, as in the drink
     * entry.
     */
    private fun bindTaskSleepEntryView(
        entryView: TaskSleepEntryView,
        parentView: TaskViewContainer,
        cTask: CTask?
    ) {
        if (!PatchProxy.proxy(
                arrayOf(entryView, parentView, cTask),
                this,
                changeQuickRedirect,
                false,
                62084,
                arrayOf<Class<*>>(TaskSleepEntryView::class.java, TaskViewContainer::class.java, CTask::class.java),
                Void.TYPE
            ).isSupported && cTask != null) {
            val act = ImmerseVideoTaskCache.immerseVideoTaskCache.get(viewModel.getSquareId()) as ImmerseVideoAct?
            val actId = act?.actId?:""
        entryView.registerLifeCycle(fragment)
        val sleepInfo: ActSleepInfo? = cTask?.task as? ActSleepInfo
        val hasCurrentStream: Boolean = sleepInfo?.commonFeedsId == viewModel.getStreamId()
        entryView.bindViewTask(
            fragment,
            cTask,
            hasCurrentStream,
            viewModel.getSquareId(),
            viewModel.getStreamId(),
            actId,
            object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                if (!PatchProxy.proxy(
                        arrayOf(v),
                        this,
                        changeQuickRedirect,
                        false,
                        62112,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported) {
                    val adapter = this@DiscoveryTaskViewContainerAdapter
                // service and roleId come from the immerse task view model's live data; roleId
                // falls back to an empty string when no role has been queried.
                val service = viewModel.getImmerseTaskViewModel()?.getGameInfoLd()?.value
                val roleId =
                    viewModel.getImmerseTaskViewModel()?.getQueryCircleRoleLd()?.value?.roleId ?: ""
                // Unlike the drink entry, the click is always handed to TaskDoHelper, even when no
                // act is cached, and then logged with the page id chosen below.
                TaskDoHelper.onSleepTaskEntranceClick(
                    adapter.fragment,
                    cTask?.task as ActSleepInfo,
                    adapter.viewModel.getImmerseTaskViewModel(),
                    adapter.viewModel.getSquareId(),
                    actId,
                    roleId,
                    service,
                    adapter.viewModel.getStreamId()
                )

                val curFragment: Fragment? = if ((adapter.fragment is AbsVideoStreamFragment)) {
                    adapter.fragment
                } else {
                    val curPages = ActivityUtils.getCurrentVisiblePageItem(parentView.context)
                    curPages.firstOrNull()
                }
                ImmerseVideoLogHelper.clkTaskWidget(PageUtils.findPageId(curFragment))
            }
            }
        }

        )

        entryView.setOnCloseClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                if (!PatchProxy.proxy(
                        arrayOf(v),
                        this,
                        changeQuickRedirect,
                        false,
                        62113,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported) {
                    val adapter = this@DiscoveryTaskViewContainerAdapter
                // Closing removes the sleep task from TaskDataCenter; `?: return` skips removal
                // when there is no task.
                TaskDataCenter.removeTask(
                    adapter.viewModel.getSquareId(),
                    adapter.viewModel.getStreamId(),
                    cTask?.task ?: return,
                )
            }
            }

        })
    }
    }

    /**
     * Attaches the countdown task in list, if any, to the countdown handler of a primary entry. It
     * is called from both primary bind methods.
     */
    fun bindCountdownTaskIfNeed(taskEntry: IPrimaryTaskEntry) {
        if (!PatchProxy.proxy(
                arrayOf(taskEntry),
                this,
                changeQuickRedirect,
                false,
                62100,
                arrayOf<Class<*>>(IPrimaryTaskEntry::class.java),
                Void.TYPE
            ).isSupported) {
            val task = countdownTask()
        // An entry without a countdown handler is left alone.
        val countdownHandler = taskEntry.countdownHandler ?: return
        // With no countdown task in list, any running countdown on this entry is finished.
        if (task == null) {
            countdownHandler.finishCountdown()
            return
        }
        TaskCountdownHandler.log(
            Util.d("") + task.task.taskId + Util.d("") + task.state
        )
        // The current state is applied first, so a rebind shows the right countdown before any
        // state change arrives.
        setCountdownState(task, countdownHandler, task.state)
        if (countDownTaskListener == null) {
            countDownTaskListener = { changedTask, state ->
                if (!PatchProxy.proxy(
                        arrayOf(task, countdownHandler, changedTask, state),
                        null,
                        changeQuickRedirect,
                        true,
                        62107,
                        arrayOf<Class<*>>(
                            CTask::class.java,
                            TaskCountdownHandler::class.java,
                            ITask::class.java,
                            ClientTaskState::class.java
                        ),
                        Unit::class.java
                    ).isSupported) {
                    setCountdownState(task, countdownHandler, state)
                }
            }
        }
        // Removing before adding keeps the same lambda from being registered twice when the entry
        // is bound again.
        task.unRegisterListener(countDownTaskListener)
        task.registerListener(countDownTaskListener)
    }
    }

    /**
     * Maps a task state onto the countdown handler: start, pause or finish, plus the bubble.
     */
    private fun setCountdownState(
        task: CTask,
        handler: TaskCountdownHandler,
        state: ClientTaskState
    ) {
        if (!PatchProxy.proxy(
                arrayOf(task, handler, state),
                null,
                changeQuickRedirect,
                true,
                62106,
                arrayOf<Class<*>>(
                    CTask::class.java,
                    TaskCountdownHandler::class.java,
                    ClientTaskState::class.java
                ),
                Void.TYPE
            ).isSupported) {
            when (state) {
                ClientTaskState.Start -> {
                    val info = task.task as? ActTaskInfo
                    // The countdown is hidden for a non-ActTaskInfo task, for a completed task, or
                    // when nothing remains; for example, taskValue 5 with completedValues 5 gives
                    // 0 and finishes the countdown.
                    if (info == null || info.isTaskCompleted || (info.taskValue - info.completedValues <= 0)) {
                        // 不显示
                        handler.finishCountdown()
                    } else {
                        // 显示
                        handler.startCountdown(task)
                    }
                    // The bubble is requested on every Start, whether the countdown was started or
                    // finished.
                    handler.showCountdownBubble(task)
                }
                ClientTaskState.Pause -> handler.pauseCountdown()
                // Completed and NodeCompleted are handled the same way: the countdown is finished
                // and the bubble is shown.
                ClientTaskState.Completed -> {
                    handler.finishCountdown()
                    handler.showCountdownBubble(task)
                }
                ClientTaskState.NodeCompleted -> {
                    handler.finishCountdown()
                    handler.showCountdownBubble(task)
                }
                else -> Unit
            }
        }
    }

    /**
     * Returns 0, 1 or 2: nothing without an immerse task, otherwise the primary entry plus one
     * secondary slot.
     */
    override fun getDataSize(): Int {
        val result = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                62089,
                emptyArray<Class<Any>>(),
                Int::class.javaPrimitiveType
            )
        if (result.isSupported) {
            return result.result as Int
        }
        var size = 0
        // Despite its name, this is true when any item is a sleep task, a drink task or an
        // ActTaskInfo of taskType 42. Being lazy, it is evaluated only when an immerse task exists
        // and list is non-empty.
        val hasNoTimingTasks by lazy {
            list.any {
                (it.task is ActSleepInfo) || (it.task is ActDrinkInfo) || ((it.task as? ActTaskInfo)?.taskType == 42)
            }
        }
        // For example, an immerse task with list [taskType 40, drink] gives 2, and with list
        // [taskType 40] alone it gives 1.
        if (viewModel.hasImmerseTask()) {
            size = 1
            if (list.isNotEmpty() && hasNoTimingTasks) {
                size += 1
            }
        }
        return size
    }

    /**
     * 实际位置的一个偏移
     */
    private fun getRealPosition(position: Int): Int {
        val result = PatchProxy.proxy(
                arrayOf(position),
                this,
                changeQuickRedirect,
                false,
                62088,
                arrayOf<Class<*>>(Int::class.java),
                Int::class.javaPrimitiveType
            )
        if (result.isSupported) {
            return result.result as Int
        }
        // Turns a display position into an index in list, skipping items the primary entry already
        // covers. Position 0 stays 0 except when no timing, countdown or flatbread task exists.
        var realPosition = position
        val hasFlatbreadTask = hasFlatbreadTask()
        val hasTimingTask = hasTimingTask()
        val hasCountdownTask = hasCountdownTask()

        // When a countdown task sits beside a timing or flatbread task, both take list slots, so
        // position 1 maps to index 2, capped at lastIndex; for example, [timing, countdown, sleep]
        // maps position 1 to the sleep task.
        if ((hasTimingTask && hasCountdownTask) || (hasFlatbreadTask && hasCountdownTask)) {
            realPosition =
                if (realPosition == 0) {
                    realPosition
                } else {
                    (realPosition + 1).coerceAtMost(list.lastIndex)
                }
        } else if (!hasTimingTask && !hasCountdownTask && !hasFlatbreadTask) {
            // With none of the three, list starts with a secondary task, so position 1 maps to
            // index 0 and position 0 stays 0.
            realPosition = max(realPosition-1, 0)
        }
        return realPosition
    }

    override fun getViewType(position: Int): Int {
        val result = PatchProxy.proxy(
                arrayOf(position),
                this,
                changeQuickRedirect,
                false,
                62090,
                arrayOf<Class<*>>(Int::class.java),
                Int::class.javaPrimitiveType
            )
        if (result.isSupported) {
            return result.result as Int
        }

        // Position 0 is always a primary entry, flatbread when list holds any FlatbreadInfo task.
        if (position == 0) {
            return if (hasFlatbreadTask()) VIEW_FLATBREAD_ENTRY else VIEW_TASK_ENTRY
        }

        val realPosition = getRealPosition(position)
        // Other positions read the CTask at the mapped index; a task matching none of the cases
        // below yields VIEW_UNKNOWN, for which onCreateView returns null.
        val task = (list[realPosition] as CTask).task
        return when {
            task is ActTaskInfo && task.taskType == 42 -> VIEW_SLIDE_ENTRY
            task is ActSleepInfo -> VIEW_SLEEP_ENTRY
            task is ActDrinkInfo -> VIEW_DRINK_ENTRY
            else -> VIEW_UNKNOWN
        }
    }

    override fun bindViewData(v: View, position: Int, parent: TaskViewContainer) {
        if (PatchProxy.proxy(
                arrayOf(v, position, parent),
                this,
                changeQuickRedirect,
                false,
                62080,
                arrayOf<Class<*>>(View::class.java, Int::class.java, TaskViewContainer::class.java),
                Void.TYPE
            ).isSupported) {            return
        }
        // The bounds check leaves cTask null for an out-of-range index, and the bind methods
        // handle that.
        val realPosition = getRealPosition(position)
        var cTask: CTask? = null
        if (realPosition < list.size && realPosition >= 0) {
            cTask = list[realPosition] as? CTask
        }
        when {
            // The bind is chosen by the view's class rather than by position; a view of any other
            // class is left unbound.
            v is TaskFlatbreadEntryView -> bindFlatbreadEntryView(v, parent, cTask)
            v is TaskCenterEntryView -> bindTaskCenterEntryView(v, parent, cTask)
            v is ScrollUpTaskEntryView -> bindScrollUpTaskEntryView(v, cTask)
            v is TaskSleepEntryView -> bindTaskSleepEntryView(v, parent, cTask)
            v is TaskDrinkEntryView -> bindTaskDrinkEntryView(v, parent, cTask)
        }
    }

    override fun onCreateView(viewType: Int, parent: TaskViewContainer): View? {
        val result = PatchProxy.proxy(
                arrayOf(viewType, parent),
                this,
                changeQuickRedirect,
                false,
                62079,
                arrayOf<Class<*>>(Int::class.java, TaskViewContainer::class.java),
                View::class.java
            )
        if (result.isSupported) {
            return result.result as View?
        }

        // Each primary entry is 198dp wide and aligned to the end; secondary entries add top
        // margins to space them below it.
        var entryView: View?
        when (viewType) {
            VIEW_FLATBREAD_ENTRY -> {
                entryView = TaskFlatbreadEntryView(parent.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        DisplayUtil.dip2px(parent.context, 198f),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        this.gravity = Gravity.END
                    }
                }
            }
            VIEW_TASK_ENTRY -> {
                entryView = TaskCenterEntryView(parent.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        DisplayUtil.dip2px(parent.context, 198f),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        this.gravity = Gravity.END
                    }
                }
            }
            VIEW_SLIDE_ENTRY -> {
                entryView = ScrollUpTaskEntryView(parent.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        this.gravity = Gravity.END
                        this.topMargin = DisplayUtil.dip2px(parent.context, 16f)
                        this.marginEnd = DisplayUtil.dip2px(parent.context, 12f)
                    }
                }
            }
            VIEW_SLEEP_ENTRY -> {
                entryView = TaskSleepEntryView(parent.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        DisplayUtil.dip2px(parent.context, 166f),
                        DisplayUtil.dip2px(parent.context, 62f),
                    ).apply {
                        this.gravity = Gravity.END
                        this.topMargin = DisplayUtil.dip2px(parent.context, 16f)
                    }
                }
            }
            VIEW_DRINK_ENTRY -> {
                entryView = TaskDrinkEntryView(parent.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        DisplayUtil.dip2px(parent.context, 166f),
                        DisplayUtil.dip2px(parent.context, 70f),
                    ).apply {
                        this.gravity = Gravity.END
                        this.topMargin = DisplayUtil.dip2px(parent.context, 8f)
                    }
                }
            }

            else -> return null
        }
        return entryView
    }

    override fun unBindViewData(v: View, position: Int) {
        if (PatchProxy.proxy(
                arrayOf(v, position),
                this,
                changeQuickRedirect,
                false,
                62087,
                arrayOf<Class<*>>(View::class.java, Int::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        // The three flags are read before any listener is removed, so they describe list as it was
        // bound.
        val hasFlatbreadTask = hasFlatbreadTask()
        val hasTimingTask = hasTimingTask()
        val hasCountdownTask = hasCountdownTask()

        // The same position mapping as bindViewData is used, so the CTask found here is the one
        // the view was bound to while list is unchanged.
        val realPosition = getRealPosition(position)
        var cTask: CTask? = null
        if (realPosition < list.size && realPosition >= 0) {
            cTask = list[realPosition] as CTask
        }
        // Listeners are removed from every item in oldData first, then from the current countdown
        // task, whose listener field is then nulled so the next bind creates a new one.
        clearOldTaskListener()
        countdownTask()?.run {
            this.unRegisterListener(countDownTaskListener)
            countDownTaskListener = null
        }
        if (v is TaskFlatbreadEntryView) {
            // The flatbread timer is paused, released and reset only when list still holds a
            // flatbread task at this position.
            if (hasFlatbreadTask && cTask != null) {
                v.pauseTiming(viewModel.getSquareId(), !glFragment.isFragmentVisible())
                v.release()
                v.resetTiming()
            }
            if (hasCountdownTask) {
                (v as? IPrimaryTaskEntry)?.countdownHandler?.pauseCountdown()
            }
            // Clearing the square id and nulling the listener let the next bindFlatbreadEntryView
            // create a listener for the new cTask.
            v.bindSquareId = null
            cTask?.unRegisterListener(flatBreadTaskListener)
            flatBreadTaskListener = null
        } else if (v is TaskCenterEntryView) {
            // The task-center timer is paused only for a timing task, but the view is released and
            // reset in every case.
            if (hasTimingTask && cTask != null) {
                v.pauseTiming(viewModel.getSquareId(), !glFragment.isFragmentVisible())
            }
            if (hasCountdownTask) {
                (v as? IPrimaryTaskEntry)?.countdownHandler?.pauseCountdown()
            }
            v.release()
            v.resetTiming()
            v.setBindSquareId(null)
            cTask?.unRegisterListener(timingTaskListener)
            timingTaskListener = null
        } else if (v is ScrollUpTaskEntryView) {
            // Nulling scrollTaskListener lets the next bindScrollUpTaskEntryView register a new
            // listener.
            cTask?.unRegisterListener(scrollTaskListener)
            scrollTaskListener = null
        } else if (v is TaskSleepEntryView) {
            v.release()
        } else if (v is TaskDrinkEntryView) {
            v.release()
        }
    }

    /**
     * Removes the flatbread, timing and scroll listeners from each CTask in oldData. Unregistering
     * a null field is passed through as it is.
     */
    private fun clearOldTaskListener() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                62086,
                emptyArray<Class<Any>>(),
                Void.TYPE
            ).isSupported) {
            return
        }
        oldData.forEach { cTask ->
            cTask.unRegisterListener(flatBreadTaskListener)
            cTask.unRegisterListener(timingTaskListener)
            cTask.unRegisterListener(scrollTaskListener)
        }
    }

    /**
     * Opens the task center in the page webview and then asks the immerse task view model to
     * reload tasks for the square. Returns false when the webview had to be reloaded first.
     */
    fun notifyOpenWebviewTaskCenter(): Boolean {
        val result = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                62097,
                emptyArray<Class<Any>>(),
                Boolean::class.javaPrimitiveType
            )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A webview that exists but has not finished loading is reloaded instead, and the call
        // returns false; otherwise the result of the webview notification is returned.
        return if (getLoadedWebview() == null && getWebview() != null) {
            VideoWebViewUtil.reLoadUrl(getWebview())
            false
        } else {
            VideoWebViewUtil.notifyOpenWebviewTaskCenter(
                getLoadedWebview(),
                viewModel.getSquareId()
            )
        }.also {
            // `also` runs in both branches, so tasks are reloaded whether the webview was notified
            // or reloaded.
            viewModel.getImmerseTaskViewModel()?.reloadTask(viewModel.getSquareId())
        }
    }

    private fun getWebview(): GlWebViewBase? {
        val result = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                62099,
                emptyArray<Class<Any>>(),
                GlWebViewBase::class.java)
        if (result.isSupported) {
            return result.result as GlWebViewBase?
        }
        // For an AbsVideoStreamFragment this returns its webView; any other fragment that is not
        // an IDiscoveryPageContainer yields null.
        return when (fragment) {
            is IDiscoveryPageContainer -> {
                getWebview()
            }
            else -> {
                (fragment as? AbsVideoStreamFragment)?.webView
            }
        }
    }

    private fun getLoadedWebview(): GlWebViewBase? {
        val result = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                62098,
                emptyArray<Class<Any>>(),
                GlWebViewBase::class.java)
        if (result.isSupported) {
            return result.result as GlWebViewBase?
        }
        // For an AbsVideoStreamFragment this returns its loadedWebView, which
        // notifyOpenWebviewTaskCenter and showTask use to tell a ready webview from a loading one.
        return when (fragment) {
            is IDiscoveryPageContainer -> {
                getLoadedWebview()
            }
            else -> {
                (fragment as? AbsVideoStreamFragment)?.loadedWebView
            }
        }
    }

    private fun hasFlatbreadTask(): Boolean {
        val result = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                62092,
                emptyArray<Class<Any>>(),
                Boolean::class.javaPrimitiveType
            )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True when any item holds a FlatbreadInfo task; every item is cast to CTask.
        return list.any { (it as CTask).task is FlatbreadInfo }
    }

    /**
     * 判断是否有倒计时任务
     */
    private fun hasCountdownTask(): Boolean {
        val result = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                62093,
                emptyArray<Class<Any>>(),
                Boolean::class.javaPrimitiveType
            )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True when countdownTask finds an item, so it follows the same flag check.
        return countdownTask() != null
    }

    /**
     * 计时任务
     */
    private fun hasTimingTask(): Boolean {
        val result = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                62094,
                emptyArray<Class<Any>>(),
                Boolean::class.javaPrimitiveType
            )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Only the first item counts: it must be an ActTaskInfo of taskType 40 that is not flagged
        // as a countdown task. An empty list gives false.
        return list.firstOrNull()?.run {
            (this.task as? ActTaskInfo)?.let {
                it.taskType == 40 && !this.countdownTask
            } ?: false
        } ?: false
    }

    private fun hasScrollTask(): Boolean {
        val result = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                62095,
                emptyArray<Class<Any>>(),
                Boolean::class.javaPrimitiveType
            )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True when any item is an ActTaskInfo of taskType 42.
        return list.any { it.task is ActTaskInfo && (it.task as ActTaskInfo).taskType == 42 }
    }

    private fun countdownTask() : CTask? {
        val result = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                62091,
                emptyArray<Class<Any>>(),
                CTask::class.java
            )
        if (result.isSupported) {
            return result.result as? CTask
        }
        // Returns the first ActTaskInfo item flagged countdownTask, or null.
        return list.find { it.task is ActTaskInfo && it.countdownTask }
    }

    /**
     * Clicks v now if the loaded webview's JsSdk is ready, otherwise once the bridge reports load
     * success. Either way showTask is cleared first, so the automatic click happens once.
     */
    private fun showTask(v: View) {
        if (!PatchProxy.proxy(
                arrayOf(v),
                this,
                changeQuickRedirect,
                false,
                62096,
                arrayOf<Class<*>>(View::class.java),
                Void.TYPE
            ).isSupported) {
            // A loaded webview that is not an X5JsWebView, or no loaded webview at all, means
            // neither branch clicks, and showTask stays set for a later bind.
            if ((getLoadedWebview() as? X5JsWebView)?.isJsSdkReady()==true) {
                showTask = false
                v.performClick()
            }else{
                (getLoadedWebview() as? X5JsWebView)?.setJsBridgeLoadSuccessListener(object :JsBridgeLoadSuccessListener{
                    override fun onLoadSuccess() {
                        if (!PatchProxy.proxy(
                                emptyArray(),
                                this,
                                changeQuickRedirect,
                                false,
                                62114,
                                emptyArray<Class<Any>>(),
                                Void.TYPE
                            ).isSupported && showTask) {
                            // The listener checks showTask again, so an automatic click already
                            // made elsewhere is not repeated.
                            showTask = false
                            v.performClick()
                        }
                    }
                })
            }
        }
    }


    /**
     * Replaces the finished countdown task oldTaskId with the next one from TaskCountdownHelper
     * and returns the new task id. Returns null when the id is empty, when the old task is not yet
     * complete, or when no next task is available.
     */
    fun updateCountdownTask(oldTaskId: String?): String? {
        val result = PatchProxy.proxy(
                arrayOf(oldTaskId),
                this,
                changeQuickRedirect,
                false,
                62101,
                arrayOf<Class<*>>(String::class.java),
                String::class.java
            )
        if (result.isSupported) {
            return result.result as? String
        }
        // A null or empty id is never looked up.
        if (oldTaskId.isNullOrEmpty()) {
            return null
        }
        // 更新当前页面的倒计时任务
        val oldCTask = list.find { it.countdownTask && oldTaskId == it.task.taskId }
        // A task with taskCompletedValues below taskTotalValues is still running, so nothing
        // changes; for example, 3 of 5 returns null.
        oldCTask?.run {
            if (this.task.taskCompletedValues < this.task.taskTotalValues) {
                return null
            }
        }

        // oldIndex is -1 when no countdown task with that id is in list, which happens when it was
        // never there or was already removed.
        val oldIndex = oldCTask?.let {
            val index = list.indexOf(oldCTask)
            index
        } ?: -1
        // The next task is popped only after the checks above, and it is popped even when the old
        // task was not found in list.
        val newTask = TaskCountdownHelper.popupCountdownTask(viewModel.getSquareId(), oldTaskId)
        newTask?.let {
            // The new task is flagged so that countdownTask and hasCountdownTask find it.
            it.countdownTask = true
            if (oldIndex >= 0) {
                list.remove(oldCTask)
                oldCTask?.unRegisterListener(countDownTaskListener)
            }
            // Nulling the listener makes the next bindCountdownTaskIfNeed build one around the new
            // task and handler.
            countDownTaskListener = null
            if (oldIndex >= 0) {
                list.add(oldIndex, newTask)
            } else {
                // The new task takes the old task's index. Otherwise it goes to index 1 behind a
                // leading timing task, or to index 0; for example, [timing, sleep] becomes
                // [timing, new, sleep].
                list.add(if (hasTimingTask()) 1 else 0, newTask)
            }
            return it.task.taskId
        }
        return null
    }

    /**
     * View type ids returned by getViewType and read by onCreateView; only the two primary entry
     * types are visible outside this class.
     */
    companion object {
        /**
         * Read by every PatchProxy.proxy call in this class; while it is null, no call is
         * redirected.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val VIEW_UNKNOWN = -1
        const val VIEW_FLATBREAD_ENTRY = 0
        const val VIEW_TASK_ENTRY = 1
        private const val VIEW_SLIDE_ENTRY = 2
        private const val VIEW_SLEEP_ENTRY = 3
        private const val VIEW_DRINK_ENTRY = 4
    }
}

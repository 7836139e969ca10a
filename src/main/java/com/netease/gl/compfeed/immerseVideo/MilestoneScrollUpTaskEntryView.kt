/*
 * Shows a floating entry for a milestone scroll-up task in the immersive video feed, and switches
 * its icon, tip texts and reward labels to match the client state of a bound CTask. bindActInfo
 * stores the config, starts SVGA preloading, registers a listener on the CTask and pushes an
 * initial Default or Start state through TaskDataCenter. The listener then drives updateTaskInfo.
 * The Default and NodeCompleted states start 3 second RxJava timers that move the task on to Start
 * or Completed through TaskDataCenter, so the display cycles through the same listener.
 * bindLifeCycle subscribes the view to EventBus for node-completion toasts and re-registers the
 * task listener on each resume.
 */
package com.netease.gl.compfeed.immerseVideo

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.alert.CashRewardAlertView
import com.netease.gl.compfeed.databinding.ViewMilestoneTaskEntryBinding
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.feed.util.VideoToastUtil
import com.netease.gl.compfeed.immerseVideo.event.TaskMilestoneNodeCompletedEvent
import com.netease.gl.compfeed.immerseVideo.event.TaskMilestoneRefreshEvent
import com.netease.gl.compfeed.immerseVideo.helper.MilestoneActCache
import com.netease.gl.compfeed.immerseVideo.task.CTask
import com.netease.gl.compfeed.immerseVideo.task.ClientTaskState
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.compfeed.immerseVideo.utils.CashRewardNotifiers
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.immerse.ActMilestoneInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.MilestoneScrollUpTaskConfig
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.net.URL
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MilestoneScrollUpTaskEntryView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defAttr) {
    /**
     * Inflated in init and attached to this FrameLayout, so every child view is reached through
     * it.
     */
    private val mBinding: ViewMilestoneTaskEntryBinding
    /**
     * Created only when the bound fragment has an activity; while it is null, onEvent plays no
     * beep.
     */
    private var notifier: CashRewardNotifiers? = null
    /**
     * While null, onEvent returns early, and every config-derived text or image in updateTaskInfo
     * resolves to null.
     */
    private var currentConfig: MilestoneScrollUpTaskConfig? = null
    /**
     * Decoded animations are cached here by loadSvga or by setImage's URL decode; once one is
     * non-null, setImage plays it directly instead of decoding the URL again.
     */
    private var completeSvgaItem: SVGAVideoEntity? = null
    private var normalSvgaItem: SVGAVideoEntity? = null
    /**
     * Set on the first loadSvga call, so preloading runs at most once per view instance, even if
     * later binds pass another config.
     */
    private var loadSvga = false
    private var fragment: GLFragment? = null
    /**
     * The same lambda instance must be kept so that unRegisterListener can remove exactly what was
     * registered.
     */
    private var taskListener: ((ITask, ClientTaskState) -> Unit)? = null
    private var currentCTask: CTask? = null
    /**
     * True while the 3 second start timer is pending; during that window Start updates are
     * ignored, so the Default or reward display stays up for the full delay.
     */
    private var isWaitingStart = false
    private var startDisposable: Disposable? = null
    private var completeDisposable: Disposable? = null
    private var abtestDisposable: Disposable? = null
    private var isUserBeepOpen: Boolean? = null
    private var lifecycleOwner: LifecycleOwner? = null

    init {
        mBinding = ViewMilestoneTaskEntryBinding.inflate(LayoutInflater.from(context), this, true)
        // The shared parser gets a context before any decodeFromURL call made by loadSvga or
        // setImage.
        SVGAParser.shareParser().init(context)
    }

    /**
     * Must be called for node-completion toasts to arrive, because EventBus registration happens
     * only here.
     */
    fun bindLifeCycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        registerEventbus()
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Detaches from the task so the CTask no longer calls into this view once its
                    // owner is destroyed.
                    currentCTask?.unRegisterListener(taskListener)
                    unregisterEventbus()
                    abtestDisposable?.dispose()
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    // On every resume the old lambda is removed before a fresh one is registered,
                    // so the task never holds two listeners from this view. The lambda casts each
                    // task to ActMilestoneInfo, so any other ITask type would throw
                    // ClassCastException.
                    currentCTask?.unRegisterListener(taskListener)
                    taskListener =
                        { task: ITask, state: ClientTaskState ->
                            updateTaskInfo(
                                task as ActMilestoneInfo,
                                state
                            )
                        }
                    currentCTask?.registerListener(taskListener!!)
                }
            }
        })
    }

    /**
     * Delivered on the main thread because it builds views and shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: TaskMilestoneNodeCompletedEvent?) {
        // Reacts only while the entry is shown and a config has been bound by bindActInfo.
        if (visibility != VISIBLE) {
            return
        }
        if (currentConfig == null) {
            return
        }
        // A beep needs both the remote config switch and the user setting read by isBeepOpen.
        if (DiscoverVideoConfigHelper.isVideoMilestoneTaskBeepOpen() && isBeepOpen()) {
            notifier?.beep()
        }
        // Built on the global context, so the alert does not depend on the fragment's activity.
        val view = CashRewardAlertView(ContextProvider.getGlobalContext())
        view.initView()
        // Falls back to an empty name when the result has no prizes.
        val name = e?.result?.winPrizeList?.firstOrNull()?.prizeName ?: ""
        // Both subtitle templates get the prize name substituted case-sensitively (ignoreCase is
        // false); the banner images, title and jump URL are taken from the config unchanged.
        val data = CashRewardAlertView.CashRewardAlertData(
            currentConfig?.topBannerBackgroundImage,
            currentConfig?.topBannerImage,
            currentConfig?.topBannerTitle,
            currentConfig?.topBannerSubTitleHighlighted?.replace(Util.d(""),
                name, false),
            currentConfig?.topBannerSubTitleNormal?.replace(Util.d(""), name,
                false),
            currentConfig?.topBannerJumpUrl,
        )
        view.bindData(data)
        // The callbacks only log a click and an exposure, tagged with the current page id.
        view.setCallback(object : CashRewardAlertView.ICashRewardAlertView {
            override fun onClick(data: CashRewardAlertView.CashRewardAlertData?) {
                ImmerseVideoLogHelper.clkRewardAlertViewForMilestoneSlideUp(
                    PageManager.currentVisiblePageInfo?.id ?: Util.d(""))
            }

            override fun onViewShow(data: CashRewardAlertView.CashRewardAlertData?) {
                ImmerseVideoLogHelper.expRewardAlertViewForMilestoneSlideUp(
                    PageManager.currentVisiblePageInfo?.id ?: Util.d(""))
            }
        })
        VideoToastUtil.showToast(view.context, name + Util.d(""))
    }

    private fun registerEventbus() {
        EventbusUtil.register(this)
    }

    private fun unregisterEventbus() {
        EventbusUtil.unregister(this)
    }

    /**
     * Null config or task hides the entry and leaves every earlier binding in place.
     */
    fun bindActInfo(
        fragment: GLFragment?,
        config: MilestoneScrollUpTaskConfig?,
        cTask: CTask?,
    ) {
        if (config == null || cTask == null) {
            visibility = GONE
            return
        }
        LogUtil.d(
            Util.d(""), Util.d("") + cTask
                .state.name + Util.d("") + JsonUtil.toJsonString(cTask.task)
        )
        this.fragment = fragment
        fragment?.activity?.let {
            notifier = CashRewardNotifiers(it)
        }
        // The exposure log fires only when going from hidden to visible, so repeated binds while
        // already shown log nothing.
        if (visibility != VISIBLE) {
            ImmerseVideoLogHelper.expEntranceForMilestoneSlideUp(
                PageManager.currentVisiblePageInfo?.id ?: Util.d("")
            )
        }
        visibility = VISIBLE
        currentConfig = config
        // Runs after currentConfig is set because loadSvga reads the SVGA URLs from it.
        loadSvga()
        (cTask.task as? ActMilestoneInfo)?.let { info ->
            currentCTask?.unRegisterListener(taskListener)
            // The previous task's listener is removed first, so only the newest task drives this
            // view.
            currentCTask = cTask
            taskListener = { task, state ->
                updateTaskInfo(task as ActMilestoneInfo, state)
            }
            currentCTask?.registerListener(taskListener!!)
            mBinding.flEntrance.setOnClickListener {
                onClick(info)
            }
            // Example: a first node whose nodeCompleteValues is 0 gives Default, which shows
            // default texts and moves to Start 3 seconds later, while a value of 5 gives Start at
            // once. A null list makes the comparison null == 0, which is false, so it also gives
            // Start.
            val isAllFailed = info.milestoneNodeList?.firstOrNull()?.nodeCompleteValues == 0
            if (isAllFailed) {
                cTask.state = ClientTaskState.Default
            } else {
                cTask.state = ClientTaskState.Start
            }
            // Hands the new state to TaskDataCenter under the global square id, the same path the
            // delay timers use.
            TaskDataCenter.updateClientTask(MilestoneActCache.globalSquareId(), cTask)
        }
    }

    /**
     * Chooses in this order of preference: a cached entity, then decoding the SVGA URL, then the
     * static image URL, then the bundled default drawable. The completed flag decides which cache
     * receives a freshly decoded entity.
     */
    private fun setImage(svga: SVGAVideoEntity?, svgaUrl: String?, imageUrl: String?, completed: Boolean = false) {
        if (svga != null) {
            mBinding.sivIcon.visibility = VISIBLE
            mBinding.sivIcon.setVideoItem(svga)
            mBinding.sivIcon.startAnimation()
        } else if (!TextUtils.isEmpty(svgaUrl)) {
            SVGAParser.shareParser().decodeFromURL(URL(svgaUrl), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    mBinding.sivIcon.visibility = VISIBLE
                    mBinding.sivIcon.setVideoItem(videoItem)
                    mBinding.sivIcon.startAnimation()
                    if (completed) {
                        completeSvgaItem = videoItem
                    } else {
                        normalSvgaItem = videoItem
                    }
                }

                // A failed decode hides the animation view and falls back to the default drawable.
                override fun onError(e: java.lang.Exception) {
                    mBinding.sivIcon.visibility = GONE
                    mBinding.ivIcon.setImageResource(R.drawable.ic_milestone_task_default)
                }
            })
        } else if (!TextUtils.isEmpty(imageUrl)) {
            mBinding.sivIcon.visibility = GONE
            GLImageLoader.build(mBinding.ivIcon).displayImage(imageUrl).into(mBinding.ivIcon)
        } else {
            mBinding.sivIcon.visibility = GONE
            mBinding.ivIcon.setImageResource(R.drawable.ic_milestone_task_default)
        }
    }

    /**
     * Maps each ClientTaskState to one set of label visibilities and texts; a null node or info
     * makes the node-based texts include "null".
     */
    private fun updateTaskInfo(info: ActMilestoneInfo?, state: ClientTaskState) {
        LogUtil.d(
            Util.d(""), Util.d("") + state.name +
                    Util.d("") + JsonUtil.toJsonString(info)
        )
        val node = info?.currentNodeInfo()
        when (state) {
            ClientTaskState.Default -> {
                setImage(
                    normalSvgaItem,
                    currentConfig?.processEntranceSvga,
                    currentConfig?.processEntranceImage
                )
                mBinding.tvTips.visibility = VISIBLE
                mBinding.tvDistribute.visibility = GONE
                mBinding.tvReward.visibility = GONE
                mBinding.tvRewardCount.visibility = GONE

                mBinding.tvTips.text = currentConfig?.entranceDefaultText
                mBinding.tvTipsBottom.text = currentConfig?.entranceDefaultSmallText
                mBinding.tvTipsBottom.setTextColor(Color.WHITE)
                // After the default texts are shown, the task is scheduled to move to Start.
                delayStartTask(currentCTask)
            }
            ClientTaskState.Start -> {
                // Skips updates while the start timer is still pending, so the display does not
                // change before the delay ends.
                if (isWaitingStart) {
                    return
                }
                setImage(
                    normalSvgaItem,
                    currentConfig?.processEntranceSvga,
                    currentConfig?.processEntranceImage
                )
                mBinding.tvTips.visibility = VISIBLE
                mBinding.tvDistribute.visibility = GONE
                mBinding.tvReward.visibility = GONE
                mBinding.tvRewardCount.visibility = VISIBLE

                // Example: a node with leftCount 3 ends the tip with "3个".
                mBinding.tvTips.text = Util.d("") +
                    node?.leftCount() + "个"
                mBinding.tvTipsBottom.text = "得" + node?.title
                mBinding.tvTipsBottom.setTextColor(Color.WHITE)
                // Example: 2 remaining nodes give "2笔"; a null info gives "null笔", because
                // toString is called on a nullable value.
                mBinding.tvRewardCount.text = (info?.leftNodeCount()).toString() + "笔"
            }
            ClientTaskState.NodeCompleted -> {
                setImage(
                    completeSvgaItem,
                    currentConfig?.completedEntranceSvga,
                    currentConfig?.completedEntranceImage,
                    completed = true
                )
                mBinding.tvTips.visibility = GONE
                mBinding.tvDistribute.visibility = GONE
                mBinding.tvReward.visibility = VISIBLE
                mBinding.tvRewardCount.visibility = GONE

                // The reward text comes from the CTask's completed-node result, not from the
                // event.
                mBinding.tvReward.text =
                    currentCTask?.milestoneCompleteNodeResult?.winPrizeList?.firstOrNull()?.prizeName
                mBinding.tvTipsBottom.text = Util.d("")
                mBinding.tvTipsBottom.setTextColor(
                    Color.parseColor(Util.d(""))
                )
                // After the last node the task moves to Completed in 3 seconds; otherwise it
                // returns to Start in 3 seconds.
                if (info?.isAllNodeCompleted == true) {
                    delayCompleteTask(currentCTask)
                } else {
                    delayStartTask(currentCTask)
                }
            }
            ClientTaskState.Completed -> {
                // Completed hides the entry and posts a refresh event for other subscribers.
                visibility = GONE
                EventbusUtil.post(TaskMilestoneRefreshEvent())
            }
            // Distributing changes only the texts and leaves the icon as it was last set.
            ClientTaskState.Distributing -> {
                mBinding.tvTips.visibility = GONE
                mBinding.tvDistribute.visibility = VISIBLE
                mBinding.tvReward.visibility = GONE
                mBinding.tvRewardCount.visibility = GONE

                mBinding.tvDistribute.text = Util.d("")
                mBinding.tvTipsBottom.text = "得" + node?.title
                mBinding.tvTipsBottom.setTextColor(Color.WHITE)
            }
            else -> {
            }
        }
    }

    /**
     * Preloads both animations into the caches; decode errors are ignored, and setImage then
     * decodes from the URL itself.
     */
    private fun loadSvga() {
        if (loadSvga) {
            return
        }
        loadSvga = true
        currentConfig?.processEntranceSvga?.let {
            SVGAParser.shareParser().decodeFromURL(URL(it), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    normalSvgaItem = videoItem
                }

                override fun onError(e: Exception) {
                }
            })
        }
        currentConfig?.completedEntranceSvga?.let {
            SVGAParser.shareParser().decodeFromURL(URL(it), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    completeSvgaItem = videoItem
                }

                override fun onError(e: Exception) {
                }
            })
        }
    }

    /**
     * Once all nodes are complete, a click hides the entry; otherwise it opens the slide-up dialog
     * and logs the click.
     */
    private fun onClick(info: ActMilestoneInfo) {
        if (info.isAllNodeCompleted) {
            visibility = GONE
            return
        }
        DialogMilestoneSlideUp(context, currentConfig, info, fragment).show()
        ImmerseVideoLogHelper.clkEntranceForMilestoneSlideUp(
            PageManager.currentVisiblePageInfo?.id ?: Util.d("")
        )
    }

    // Moves the task to Start after a 3 second delay
    private fun delayStartTask(cTask: CTask?) {
        if (cTask == null) {
            return
        }
        // Raised before the timer starts, so a Start update arriving in the meantime is ignored.
        isWaitingStart = true
        startDisposable?.dispose()
        // The timer runs on an IO scheduler and emits on the main thread; disposing the previous
        // timer first keeps only one start pending.
        startDisposable = Observable.timer(3L, TimeUnit.SECONDS).compose(Rx2Schedulers.observableIoToMain()).subscribe { _ ->
            isWaitingStart = false
            startDisposable?.dispose()
            startDisposable = null
            // The state is changed before the update so that TaskDataCenter receives the new
            // state.
            cTask.state = ClientTaskState.Start
            TaskDataCenter.updateClientTask(MilestoneActCache.globalSquareId(), cTask)
        }
    }

    // Moves the task to Completed after a 3 second delay
    private fun delayCompleteTask(cTask: CTask?) {
        if (cTask == null) {
            return
        }
        // Restarting replaces any pending completion timer, so only the latest one completes the
        // task.
        completeDisposable?.dispose()
        completeDisposable = Observable.timer(3L, TimeUnit.SECONDS).compose(Rx2Schedulers.observableIoToMain()).subscribe { _ ->
            completeDisposable?.dispose()
            completeDisposable = null
            cTask.state = ClientTaskState.Completed
            TaskDataCenter.updateClientTask(MilestoneActCache.globalSquareId(), cTask)
        }
    }


    // The beep is on when the user setting is unset or holds the enabled value
    private fun isBeepOpen(): Boolean {
        // A missing repository yields a null setting, which TextUtils.isEmpty treats as empty, so
        // the beep counts as on; any thrown error returns false.
        try {
            val settingSync = RepoHelper.getUInfoRepo()?.getSettingSync(Util.d(""))
            return TextUtils.isEmpty(settingSync) || TextUtils.equals(settingSync, Util.d(""))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }
}

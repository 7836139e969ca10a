/*
 * Shows an incentive-task entry with a circular progress bar that loops over the circling task's
 * fixed duration, a short-lived reward badge, and collapsed or expanded containers, and sends
 * exposure, click and update tracking events. bindActInfo installs the task data, click handlers
 * and the expand observer, while bindLifeCycle ties exposure logging and listener re-registration
 * to resume and teardown to destroy. The inner EntryTaskListener receives task callbacks and sends
 * circling state changes to updateCirclingUI, which starts, pauses or stops the timing animator,
 * and sends rewards to showCirclingApplyRewards. The coroutine jobs, the timing animator and the
 * reward animators are shared state that onDestroy cancels on lifecycle destroy, on detach, or
 * when the square id changes.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryCirclingV2Binding
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity
import com.netease.gl.compfeed.immerseVideo.incentiveTask.BubbleNotifyType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.CirclingState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskExpandHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.TaskListener
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.xcrash.Util

import imageformat.ImageFormatSelector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Entry view of CIRCLING type; call bindLifeCycle before bindActInfo, because the expand observer
 * and every page id lookup need lifecycleOwner, and without it no observer is added and no
 * tracking event is sent.
 */
class IncentiveTaskEntryViewCirclingV2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr), IIncentiveTaskEntryView {
    /**
     * Main-thread scope for the two-second reward reset; onDestroy cancels only its children, so
     * the scope stays usable for later binds.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Jobs launched from scope; each removes itself on completion, and onDestroy cancels whatever
     * is still listed.
     */
    private val activeJobs = Collections.synchronizedList(mutableListOf<Job>())
    /**
     * The looping progress animator; startTiming replaces it, pauseTiming pauses it, and a paused
     * instance tells the next startTiming to resume from the bar's current progress.
     */
    private var curTimingAnimator: ObjectAnimator? = null
    private var incentiveTaskData: IncentiveTaskData? = null
    /**
     * Set when resume arrives before data or a page id exists; logExp clears it once the exposure
     * is actually sent.
     */
    private var needLogExp = false
    /**
     * The last map sent by logUpdate, kept so identical consecutive update events are dropped.
     */
    private var lastLogUpdateMap: MutableMap<String, String>? = null
    private var taskListener: TaskListener? = null
    /**
     * Reward fade animators; they stay listed after finishing and are cancelled and cleared only
     * in cancelAnimator.
     */
    private var animatorList = CopyOnWriteArrayList<Animator>()
    /**
     * Inflated with attachToRoot true, so the layout becomes the child of this FrameLayout.
     */
    private val binding: ViewIncentiveTaskEntryCirclingV2Binding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_incentive_task_entry_circling_v2,
        this,
        true
    )

    companion object {
        private const val TAG = ""
    }

    override fun getType(): IncentiveTaskEntryView.TaskEntryType {
        return IncentiveTaskEntryView.TaskEntryType.CIRCLING
    }

    /**
     * Each call adds another observer, so binding the same owner twice doubles the resume and
     * destroy handling.
     */
    override fun bindLifeCycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    incentiveTaskData?.unRegisterListener(taskListener)
                    onDestroy()
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    // Page id is looked up from the owner as a Fragment first, then as an
                    // Activity; it stays null if the owner is neither.
                    val pageId = PageUtils.findPageId(lifecycleOwner as? Fragment)
                        ?: PageUtils.findPageId(lifecycleOwner as? Activity)
                    if (incentiveTaskData != null && pageId != null) {
                        logExp(incentiveTaskData!!, pageId)
                    } else {
                        // Exposure is deferred until onVideoPageLoaded reports a visible page.
                        needLogExp = true
                    }
                    // A fresh listener replaces the old one on every resume, and the old one is
                    // unregistered first so the data keeps at most one listener from this view.
                    incentiveTaskData?.unRegisterListener(taskListener)
                    taskListener = EntryTaskListener()
                    incentiveTaskData?.registerListener(taskListener)
                }
            }
        })
    }

    /**
     * A null task is ignored and leaves the current display and listener untouched.
     */
    override fun bindActInfo(task: IncentiveTaskData?) {
        if (task == null) {
            return
        }
        showNormalEntry(task)
        visibility = View.VISIBLE
        // A new square id tears down timers and animators; on the first bind incentiveTaskData is
        // null, so this also runs unless the new squareId is itself null.
        if (task.squareId != incentiveTaskData?.squareId) {
            onDestroy()
        }
        // Unregister from the previous data before the reference is swapped, otherwise it would
        // keep calling this view.
        incentiveTaskData?.unRegisterListener(taskListener)
        // UI is refreshed from the new task before incentiveTaskData is set, so the circling state
        // applies right away.
        updateTask(task)
        taskListener = EntryTaskListener()
        incentiveTaskData = task
        task.registerListener(taskListener)
        // Click listeners are reassigned on every bind and read incentiveTaskData at click time,
        // so they always act on the latest task.
        binding.rlEntry.setOnClickListener {
            jumpToTaskCenter()
        }
        binding.ivClose.setOnClickListener {
            IncentiveTaskExpandHelper.onClickClose(context)
            incentiveTaskData?.let { task ->
                val pageId = PageUtils.findPageId(lifecycleOwner as? Fragment)
                    ?: PageUtils.findPageId(lifecycleOwner as? Activity)
                logClk(task, pageId, Util.d(""))
            }
        }
        binding.rlClosed.setOnClickListener {
            incentiveTaskData?.let { task ->
                val pageId = PageUtils.findPageId(lifecycleOwner as? Fragment)
                    ?: PageUtils.findPageId(lifecycleOwner as? Activity)
                logClk(task, pageId, Util.d(""))
            }
            // Tapping the collapsed container stores the expanded flag as true after logging the
            // click.
            IncentiveTaskExpandHelper.saveEntryExpand(true)
        }
        GLImageLoader.build(binding.ivClosed)
            .displayRoundImage(task.newIcon, 4)
            .setPlaceHolder(R.drawable.ic_incentive_task_entry_v2)
            .into(binding.ivClosed)
        // Each bind adds another observer on the same owner; the collapsed and expanded containers
        // are always shown as opposites.
        lifecycleOwner?.let {
            IncentiveTaskExpandHelper.isExpandLd.observe(it) { isExpand ->
                if (isExpand) {
                    binding.rlClosed.isVisible = false
                    binding.rlExpand.isVisible = true
                } else {
                    binding.rlClosed.isVisible = true
                    binding.rlExpand.isVisible = false
                }
            }
        }
    }

    /**
     * Sends the deferred exposure only when the hosting fragment is visible and a resume left
     * needLogExp set.
     */
    override fun onVideoPageLoaded(isFragmentVisible: Boolean) {
        val task = incentiveTaskData
        if (isFragmentVisible && needLogExp && task != null) {
            val pageId = PageUtils.findPageId(lifecycleOwner as? Fragment)
                ?: PageUtils.findPageId(lifecycleOwner as? Activity)
            logExp(task, pageId)
        }
    }

    /**
     * Stops timers and animations but leaves the task listener registered and the view visible.
     */
    override fun onDestroy() {
        scope.coroutineContext.cancelChildren()
        activeJobs.forEach { it.cancel() }
        cancelAnimator()
    }

    /**
     * Resets the bar to zero and restores the normal entry over the badge; any exception from the
     * cancels is swallowed.
     */
    private fun cancelAnimator() {
        LogUtil.d(Util.d(""), Util.d(""))
        try {
            // Listeners are removed before cancel, because onAnimationEnd would otherwise restart
            // the loop through startTiming.
            curTimingAnimator?.removeAllListeners()
            curTimingAnimator?.cancel()
            binding.pgb.progress = 0f
            if (animatorList.isNotEmpty()) {
                for (animator in animatorList) {
                    animator.cancel()
                }
                animatorList.clear()
            }
            binding.rlEntry.visibility = View.VISIBLE
            binding.rlEntryAward.visibility = View.GONE
        } catch (e: Throwable) {
        }
    }

    /**
     * Detaching from the window triggers the same teardown as lifecycle destroy.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    private fun updateTask(data: IncentiveTaskData?) {
        updateCirclingUI(data)
    }

    private fun updateCirclingUI(data: IncentiveTaskData?) {
        if (data == null) {
            return
        }
        LogUtil.i(
            Util.d(""), Util.d("") + data.circlingState.toString()
        )
        // Start and Pause keep the bar visible; End and every other state hide it and stop the
        // animator without restarting it.
        when (data.circlingState) {
            CirclingState.Start -> {
                // 播放倒计时
                binding.pgb.isVisible = true
                startTiming(data, data.localCirclingTime)
            }

            CirclingState.Pause -> {
                binding.pgb.isVisible = true
                pauseTiming(data)
            }

            CirclingState.End -> {
                binding.pgb.isVisible = false
                // Removing listeners first keeps onAnimationEnd from calling startTiming(data, 0)
                // and looping again.
                curTimingAnimator?.removeAllListeners()
                curTimingAnimator?.cancel()
            }

            else -> {
                binding.pgb.isVisible = false
                curTimingAnimator?.removeAllListeners()
                curTimingAnimator?.cancel()
            }
        }
    }

    /**
     * Shares the monitor of this view with pauseTiming. For example, fixedDurationSec 30 gives
     * duration 30000 ms, and startTime 12000 gives start 12000 * 100 / 30000 = 40 percent, with
     * 18000 ms left to run.
     */
    @Synchronized
    private fun startTiming(data: IncentiveTaskData?, startTime: Long) {
        data ?: return
        val circlingTask = data.circlingTask
        // No circling task, or a non-positive fixed duration, means no animation is started.
        if (circlingTask == null || circlingTask.fixedDurationSec <= 0) {
            return
        }
        val duration = circlingTask.fixedDurationSec * 1000L
        // Elapsed time past the full duration starts nothing, and any existing animator is left as
        // it is.
        if (duration < startTime) {
            return
        }
        var start = 0f
        // A paused animator means a resume, so the bar continues from its current progress, while
        // the run length is still duration minus startTime.
        if (curTimingAnimator?.isPaused == true) {
            start = binding.pgb.progress
        } else {
            start = startTime * 100f / duration
        }
        // The previous animator loses its listeners before cancel, so its cancel and end callbacks
        // cannot reset the bar or restart the loop.
        binding.pgb.clearAnimation()
        curTimingAnimator?.removeAllListeners()
        curTimingAnimator?.cancel()
        curTimingAnimator = null
        LogUtil.i(
            Util.d(""),
            Util.d("") + startTime + Util.d("") + duration + Util.d("") + start
        )
        curTimingAnimator = ObjectAnimator
            .ofFloat(binding.pgb, Util.d(""), start, 100f)
            .apply {
                // This local duration shadows the outer one; the first setDuration is overwritten
                // by the scaled value below.
                val duration = duration - startTime
                setDuration(duration)
                // The remaining time is divided by a float read from Settings.Global with default
                // 1; for example, 18000 ms with a value of 2 becomes 9000 ms.
                setDuration(
                    (duration / Settings.Global.getFloat(
                        context.contentResolver,
                        Util.d(""), 1f
                    )).toLong()
                )
                interpolator = LinearInterpolator() // 线性插值器（进度均匀）

                // 设置动画监听（循环/止）
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        binding.pgb.progress = 0f
                    }

                    // Every natural finish restarts from zero over the full duration, so the bar
                    // loops until its listeners are removed.
                    override fun onAnimationEnd(animation: Animator) {
                        // 循环逻辑：重置进度到 0 并重新启动动画
                        binding.pgb.progress = 0f
                        startTiming(data, 0)
                    }
                })
            }
        curTimingAnimator!!.start()
    }

    /**
     * Pausing keeps the animator and its progress, so a later Start resumes from that point.
     */
    private fun pauseTiming(data: IncentiveTaskData?) {
        synchronized(this) {
            LogUtil.i(
                Util.d(""),
                Util.d("") + binding.pgb.progress
            )
            curTimingAnimator?.pause()
        }
    }

    /**
     * A null task or a non-positive amount shows nothing; otherwise the badge replaces the entry,
     * fades in over 500 ms, and after 2000 ms showNormalEntry brings the entry back.
     */
    private fun showCirclingApplyRewards(data: IncentiveTaskData?, rewardAmount: Int) {
        if (data == null || rewardAmount <= 0) {
            return
        }
        GLImageLoader.build(binding.ivIconAward)
            .displayImage(data.currencyInfo.icon)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivIconAward)
        binding.tvAward.text = "" + rewardAmount
        binding.rlEntry.visibility = View.GONE
        binding.rlEntryAward.visibility = View.VISIBLE
        animatorList.add(AnimatorSet().apply {
            duration = 500
            playTogether(
                ObjectAnimator.ofFloat(
                    binding.rlEntryAward,
                    Util.d(""),
                    0f,
                    1f
                )
            )
            start()
        })
        val job: Job = scope.launch {
            delay(2000L) // 延迟 2 秒
            showNormalEntry(data)
        }
        // The job removes itself from activeJobs when it finishes or is cancelled, so the list
        // holds only pending resets.
        job.invokeOnCompletion { activeJobs.remove(job) }
        activeJobs.add(job)
        // The update event uses the currently bound task, not the data passed in.
        incentiveTaskData?.let {
            val pageId = PageUtils.findPageId(lifecycleOwner as? Fragment)
                ?: PageUtils.findPageId(lifecycleOwner as? Activity)
            logUpdate(it, pageId)
        }
    }

    /**
     * Redraws the normal icon and hides the badge; called on bind and when the reward delay ends.
     */
    private fun showNormalEntry(data: IncentiveTaskData?) {
        data ?: return
        // GIF detection is a substring check on the lowercased icon URL; a null icon counts as
        // non-GIF and is drawn as an image with radius 8.
        val isGif = data.newIcon?.lowercase(Locale.ROOT)
            ?.contains(Util.d("")) ?: false
        if (isGif) {
            GLImageLoader.build(binding.ivIcon)
                .options().setFormat(ImageFormatSelector.gifFormat()).setAsGif()
                .load(data.newIcon)
                .setPlaceHolder(R.drawable.ic_incentive_task_entry_v2)
                .into(binding.ivIcon)
        } else {
            GLImageLoader.build(binding.ivIcon)
                .displayRoundImage(data.newIcon, 8)
                .setPlaceHolder(R.drawable.ic_incentive_task_entry_v2)
                .into(binding.ivIcon)
        }
        binding.rlEntry.visibility = View.VISIBLE
        binding.rlEntryAward.visibility = View.GONE
        incentiveTaskData?.let {
            val pageId = PageUtils.findPageId(lifecycleOwner as? Fragment)
                ?: PageUtils.findPageId(lifecycleOwner as? Activity)
            logUpdate(it, pageId)
        }
    }

    private fun jumpToTaskCenter() {
        // The entrance value depends on whether the current activity is a FeedLongTextActivity.
        val entrance = if (BaseActivityManager.getInstance()
                .currentActivity is FeedLongTextActivity
        ) {
            Util.d("")
        } else {
            Util.d("")
        }
        val url = DiscoverVideoConfigHelper.getIncentiveTaskCenterUrl(
            incentiveTaskData?.squareId,
            entrance
        )
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        incentiveTaskData?.let {
            val pageId = PageUtils.findPageId(lifecycleOwner as? Fragment)
                ?: PageUtils.findPageId(lifecycleOwner as? Activity)
            logClk(it, pageId, Util.d(""))
        }
    }

    /**
     * Without a page id nothing is sent and needLogExp keeps its value, so the exposure can still
     * be sent later.
     */
    private fun logExp(task: IncentiveTaskData, pageId: String?) {
        pageId ?: return
        needLogExp = false
        val logMap = getLogMap(task, pageId)
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            logMap
        )
    }

    private fun logClk(task: IncentiveTaskData, pageId: String?, clkType: String) {
        pageId ?: return
        val logMap = getLogMap(task, pageId)
        // A click event is the shared base map plus the click type.
        logMap.put(Util.d(""), clkType)
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            logMap
        )
    }

    /**
     * Drops the event when two compared fields equal those of the last sent map; on the first call
     * lastLogUpdateMap is null, and because these map values are non-null strings the event is
     * always sent.
     */
    private fun logUpdate(task: IncentiveTaskData, pageId: String?) {
        pageId ?: return
        val logMap = getLogMap(task, pageId)
        if (logMap.get(Util.d("")) == lastLogUpdateMap?.get(Util.d(""))
            && logMap.get(Util.d("")) == lastLogUpdateMap?.get(Util.d(""))
        ) {
            return
        }
        lastLogUpdateMap = logMap
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            logMap
        )
    }

    /**
     * Builds a fresh map each call: a scene value from the current activity type, the page id, the
     * circling task type only when the entry is expanded and canDoCirclingTask(true) holds, an
     * empty field, and the expand flag.
     */
    private fun getLogMap(
        task: IncentiveTaskData,
        pageId: String
    ): MutableMap<String, String> {
        val isLongText = BaseActivityManager.getInstance()
            .currentActivity is FeedLongTextActivity
        val logMap = mutableMapOf<String, String>()
        logMap.put(
            Util.d(""), if (isLongText) {
                Util.d("")
            } else {
                Util.d("")
            }
        )
        logMap.put(Util.d(""), pageId)
        logMap.put(Util.d(""), if (IncentiveTaskExpandHelper.isExpand && task.canDoCirclingTask(true)) task.circlingTask?.type ?: "" else "")
        logMap.put(Util.d(""), "")
        logMap.put(Util.d(""), if (IncentiveTaskExpandHelper.isExpand) Util.d("") else Util.d(""))
        return logMap
    }

    /**
     * These overrides only delegate to the interface defaults.
     */
    override fun onMediaPageVisibleChange(isVisible: Boolean, page: Fragment) {
        super.onMediaPageVisibleChange(isVisible, page)
    }

    override fun setSize(data: IncentiveTaskData, size: IncentiveTaskEntryView.TaskEntrySize) {
        super.setSize(data, size)
    }

    override fun setScene(scene: IncentiveTaskEntryView.TaskEntryScene) {
        super.setScene(scene)
    }

    override fun setStyle(style: IncentiveTaskEntryView.TaskEntryStyle) {
        super.setStyle(style)
    }

    /**
     * Reacts only to circling state changes and circling rewards; every other callback is empty or
     * delegates to the TaskListener defaults.
     */
    inner class EntryTaskListener : TaskListener {

        override fun updateNormalText(taskData: IncentiveTaskData?) {

        }

        override fun onCirclingStateChanged(taskData: IncentiveTaskData?) {
            updateCirclingUI(taskData)
        }

        override fun onCountingTimingStateChanged(taskData: IncentiveTaskData?) {

        }

        override fun updateTimingCountDown(data: IncentiveTaskData?, countDownTime: Long) {
            super.updateTimingCountDown(data, countDownTime)
        }

        override fun onApplyRewards(
            taskData: IncentiveTaskData?,
            amount: Int,
            showNextTip: Boolean,
            isCirclingReward: Boolean
        ) {
            // showNextTip and isCirclingReward are ignored, so every reward with a positive amount
            // shows the badge.
            showCirclingApplyRewards(taskData, amount)
        }

        override fun onNewUserGuideStateChanged(data: IncentiveTaskData?) {
            super.onNewUserGuideStateChanged(data)
        }

        override fun onIncentive30StateChanged(
            data: IncentiveTaskData?,
            state: Incentive30TaskState,
            oldState: Incentive30TaskState
        ) {
            super.onIncentive30StateChanged(data, state, oldState)
        }

        override fun update30TimingAmount(data: IncentiveTaskData?, changedAmount: Int) {
            super.update30TimingAmount(data, changedAmount)
        }

        override fun on30ApplyRewards(data: IncentiveTaskData?, rewardAmount: Int, type: Incentive30TaskType) {
            super.on30ApplyRewards(data, rewardAmount, type)
        }

        override fun showBubble(taskData: IncentiveTaskData?, type: BubbleNotifyType, title: String?, content: String?) {

        }

    }
}

/*
 * Shows the incentive-task entry on a page: a counting/timing layout (icon plus text, either a
 * rolling number with a unit or plain text), a circling layout, a progress bar that fills over 30
 * seconds and then restarts, and bubbles and reward animations on top. bindActInfo attaches an
 * IncentiveTaskData and registers an EntryTaskListener, whose callbacks send state changes into
 * updateCountingTimingUI and updateCirclingUI and send rewards into the reward animations. Each
 * reward animation runs as a chain of posted runnables (reward, content text, fade-out) and ends
 * in onEntryNormal, which resets the overlays and picks the entry layout from the current state.
 * Delayed coroutines kept in activeJobs and animators kept in animatorList are cancelled when the
 * task's squareId changes, on detach and on ON_DESTROY. The logExp event is sent on resume, or
 * deferred through needLogExp until a page id can be found; a click opens the task center page and
 * logs a click event.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import com.netease.gl.compfeed.immerseVideo.incentiveTask.BubbleNotifyType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.CirclingState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.CountingTimingState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.TaskListener
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.cc.svgaplayer.SVGACallback
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryNormalBinding
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.ShowIncentiveTaskBubbleEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.assets.GlAssetsManager
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.ui.widget.rollingtv.strategy.Direction
import com.netease.gl.service.base.ui.widget.rollingtv.strategy.Strategy
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 沉浸式视频入口
 */
class IncentiveTaskEntryView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr) {

    companion object {
        private const val TAG = ""
    }

    /** How the entry counts: a static entry, a normal (counting/timing) one, or the circling progress ring. */
    enum class TaskEntryType {
        STATIC, NORMAL, CIRCLING
    }

    enum class TaskEntrySize {
        SMALL, NORMAL, NORMAL_WITH_CLOSE, NORMAL_WITHOUT_CLOSE
    }

    enum class TaskEntryStyle {
        LIGHT, DARK
    }

    /** The widget generation the task is shown with; V3_BOTTOM shows it in the bottom tab. */
    enum class TaskEntryVersion {
        V2, V3, V3_BOTTOM
    }

    /** The page the entry stands on; [value] is what the logs report for it. */
    enum class TaskEntryScene(val value: String) {
        MAIN_PAGE(Util.d("")),
        IMAGE_TEXT_PAGE(Util.d("")),
        LONG_TEXT_PAGE(Util.d("")),
        GLOBAL_FOLLOW_FEED(Util.d("")),
        GLOBAL_PLAZA_FEED(Util.d("")),
        GLOBAL_VIDEO_FEED(Util.d("")),
        GLOBAL_OPERA_FEED(Util.d("")),
        GLOBAL_OPERA_THEATER(Util.d("")),
        SECOND_VIDEO_FEED(Util.d(""))
    }

    /**
     * Set by bindLifeCycle. It is only cast to Fragment to look up a page id, so a non-Fragment
     * owner makes findPageId receive null.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Inflated with attachToParent = true, so the layout becomes the child of this FrameLayout
     * during construction and every view below is reached through it.
     */
    private val binding =
        DataBindingUtil.inflate<ViewIncentiveTaskEntryNormalBinding>(
            LayoutInflater.from(context),
            R.layout.view_incentive_task_entry_normal, this, true
        )

    /**
     * Runs on the main dispatcher, so the delayed bubble coroutines can touch views directly. Most
     * paths only cancel its children, which keeps it usable. ON_DESTROY cancels the whole context,
     * and coroutines launched after that never run.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Each job launched below adds itself here and removes itself in invokeOnCompletion, which
     * also fires on cancellation. The list is cancelled next to the scope, and it is synchronized
     * because the add and the remove come from different callbacks.
     */
    private val activeJobs: MutableList<Job> = Collections.synchronizedList(mutableListOf())

    // 需要释放的动画；
    private val animatorList = CopyOnWriteArrayList<Animator>()


    /**
     * Hides both entry layouts before a circling reward overlay is shown. Unlike
     * showCountingTimingEntry and showCirclingEntry, it ignores the isShowingCirclingRewardAnim
     * guard.
     */
    private fun hideAllEntry() {
        binding.apply {
            ivTaskCenterEntryNormal.visibility = GONE
            llTextNormal.visibility = GONE
            bgTaskCenterEntryCircling.visibility = GONE
            ivTaskCenterEntryCircling.visibility = GONE
        }
    }

    /**
     * The task now bound. Its squareId is compared in bindActInfo to decide whether pending work
     * belongs to a different task and must be cancelled.
     */
    private var incentiveTaskData: IncentiveTaskData? = null
    private var taskListener: TaskListener? = null

    /**
     * Becomes true when a resume finds no task or no page id. It is cleared only inside logExp
     * when a page id exists, and it is checked again after each counting/timing UI update and in
     * onVideoPageLoaded.
     */
    private var needLogExp = false
    /**
     * Does nothing when pageId is null, so needLogExp keeps its value and a later call can retry.
     */
    private fun logExp(data: IncentiveTaskData, pageId: String?) {
        if (pageId != null) {
            needLogExp = false
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), getLogMap(data, pageId))
        }
    }

    /**
     * A null task is ignored, and the view keeps its visibility and old binding. For a different
     * squareId (including the first bind, when the old id is null), pending coroutines, jobs and
     * animations are cancelled first. Rebinding the same squareId leaves running animations alone.
     * updateTask runs before the new data is stored and before the new listener is registered.
     */
    fun bindActInfo(owner: LifecycleOwner, incentiveTaskData: IncentiveTaskData?) {
        if (incentiveTaskData != null) {
            this.visibility = VISIBLE
            if (incentiveTaskData.squareId != this.incentiveTaskData?.squareId) {
                // activity改变，则之前未完成的任务停掉执行；
                scope.coroutineContext.cancelChildren()
                activeJobs.forEach { it.cancel() }
                cancelAnimator()
            }
            // The old listener must be removed from the old data before taskListener is replaced,
            // or the old data would keep driving this view through a listener no longer referenced
            // here.
            this.incentiveTaskData?.unRegisterListener(taskListener)
            updateTask(incentiveTaskData)
            taskListener = EntryTaskListener()
            this.incentiveTaskData = incentiveTaskData
            this.incentiveTaskData?.registerListener(taskListener)
            binding.rlEntry.setOnClickListener {
                jumpToTaskCenter()
            }

            // Called on every bind, but each asset is parsed only until its flag is set by a
            // successful parse.
            loadSvgDrawable()

            // Configures the rolling number that setNormalText fills: each change scrolls up over
            // 1000 ms with ease-in-out, through the character order added here.
            binding.rollingTv.apply {
                animationDuration = 1000
                charStrategy = Strategy.SameDirectionAnimation(Direction.SCROLL_UP)
                addCharOrder(Util.d(""))
                animationInterpolator = AccelerateDecelerateInterpolator()
            }
        }
    }

    /**
     * Each call adds another observer, so binding the same owner twice would handle every event
     * twice.
     */
    fun bindLifeCycle(
        lifecycleOwner: LifecycleOwner
    ) {
        this@IncentiveTaskEntryView.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                incentiveTaskData?.unRegisterListener(taskListener)
                scope.coroutineContext.cancel()
                activeJobs.forEach { it.cancel() }
                cancelAnimator()
            } else if (event == Lifecycle.Event.ON_RESUME) {
                val pageId = PageUtils.findPageId(lifecycleOwner as? Fragment)
                val task = incentiveTaskData
                // The log is sent only when both a task and a page id exist. Otherwise it is
                // deferred to the next counting/timing update or video page load.
                if (task != null && pageId != null) {
                    logExp(task, pageId)
                } else {
                    needLogExp = true
                }
                // A fresh listener replaces the previous one on every resume. The previous one is
                // unregistered first, so only one stays attached to the task.
                task?.unRegisterListener(taskListener)
                taskListener = EntryTaskListener()
                task?.registerListener(taskListener)
            }
        })
    }

    /**
     * 清除动画
     */
    fun cancelAnimator() {
        // All steps run inside runCatching, so an exception from any step is swallowed and the
        // steps after it are skipped.
        LogUtil.d(Util.d(""), Util.d(""))
        runCatching {
            binding.vBubble.cancelAnimation()
            // Listeners are removed before cancel because Android also calls onAnimationEnd on
            // cancel, and that listener would restart the 30-second cycle through
            // startTiming(task, 0).
            curTimingAnimator?.let {
                it.removeAllListeners()
                it.cancel()
            }
            binding.pgb.progress = 0.0f
            if (animatorList.isNotEmpty()) {
                animatorList.forEach {
                    it.cancel()
                }
                animatorList.clear()
            }
            if (binding.svgaRewardNormal.isAnimating) {
                binding.svgaRewardNormal.stopAnimation(false)
            }
            if (binding.svgaRewardCircling.isAnimating) {
                binding.svgaRewardCircling.stopAnimation(false)
            }
            // Removes the pending steps of a reward chain. Without this, a content show or hide
            // already posted could run after the reset and bring an overlay back.
            removeCallbacks(mCountingTimingContentShowRunnable)
            removeCallbacks(mCountingTimingContentHideRunnable)
            removeCallbacks(mCirclingContentShowRunnable)
            removeCallbacks(mCirclingContentHideRunnable)
            // Hides the reward overlays and shows the entry layout that fits the current
            // countingTimingState.
            onEntryNormal()
        }
    }

    /**
     * Only the children are cancelled, so the scope still works if the view is attached again. The
     * task listener stays registered across detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.coroutineContext.cancelChildren()
        activeJobs.forEach { it.cancel() }
        cancelAnimator()
    }

    /**
     *金币循环阶段的计时动画
     */
    private var curTimingAnimator: ObjectAnimator? = null

    /**
     * Set only when the circling reward asset parses. After a failure it stays false, so the next
     * bindActInfo tries again.
     */
    private var isCirclingRewardSvgaInit = false

    private var isCountingTimingRewardSvgaInit = false
    /**
     * startMSecond is the time already spent in the 30-second cycle. Values above 30000 return at
     * once and leave the current animator running. Otherwise progress starts at startMSecond * 100
     * / 30000 and runs linearly to 100 for the remaining time; for example 12000 ms starts at 40
     * and lasts 18000 ms. On end, progress resets and the cycle restarts from 0.
     */
    private fun startTiming(task: IncentiveTaskData?, startMSecond: Long) {
        synchronized(this@IncentiveTaskEntryView) {
            if (task == null) return
            if (startMSecond > 30_000) return
            // The paused check must run before the old animator is cancelled below. After a pause
            // the bar keeps its current progress, but the duration is still computed from
            // startMSecond.
            val startProgress = if (curTimingAnimator?.isPaused == true) {
                // 暂停时候不重置进度，需要在恢复计时的时候拿回之前的进度；
                binding.pgb.progress
            } else {
                startMSecond * 100f / 30000
            }
            binding.pgb.clearAnimation()
            // The old animator's listeners are removed before cancel so that its end callback does
            // not start a second cycle next to the new one.
            curTimingAnimator?.removeAllListeners()
            curTimingAnimator?.cancel()
            curTimingAnimator = null
            LogUtil.i(
                Util.d(""),
                Util.d("") + startMSecond + Util.d("") + Util.d("") + startProgress
            )
            val animator =
                ObjectAnimator.ofFloat(
                    binding.pgb,
                    Util.d(""),
                    startProgress,
                    100f
                ).apply {
                    duration = 30_000 - startMSecond
                    interpolator = LinearInterpolator()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationCancel(animation: Animator) {
                            binding.pgb.progress = 0f
                        }

                        // Restarting from here makes the bar loop every 30 seconds for as long as
                        // the state stays Start.
                        override fun onAnimationEnd(animation: Animator) {
                            binding.pgb.progress = 0f
                            startTiming(task, 0)
                        }
                    })
                }
            curTimingAnimator = animator
            animator.start()
        }
    }

    /**
     * Pausing keeps the animator and the bar's progress, which the next startTiming reads through
     * isPaused.
     */
    private fun pauseTiming(task: IncentiveTaskData) {
        synchronized(this@IncentiveTaskEntryView) {
            LogUtil.i(
                Util.d(""),
                Util.d("") + binding.pgb.progress
            )
            curTimingAnimator?.pause()
        }
    }


    /**
     * Start resumes or starts the cycle, using localCirclingTime as the elapsed milliseconds.
     * Pause freezes it. End and every other state hide the bar and cancel without listeners, so
     * the cycle does not restart.
     */
    private fun updateCirclingUI(task: IncentiveTaskData?) {
        if (task == null) return
        LogUtil.i(Util.d(""), Util.d("") + task.circlingState)
        when (task.circlingState) {
            CirclingState.Start -> {
                binding.pgb.visibility = VISIBLE
                startTiming(task, task.localCirclingTime)
            }

            CirclingState.Pause -> {
                binding.pgb.visibility = VISIBLE
                pauseTiming(task)
            }

            CirclingState.End -> {
                binding.pgb.visibility = GONE
                curTimingAnimator?.removeAllListeners()
                curTimingAnimator?.cancel()
            }

            else -> {
                binding.pgb.visibility = GONE
                curTimingAnimator?.removeAllListeners()
                curTimingAnimator?.cancel()
            }
        }
    }

    /**
     * Welcome states show their first bubble at once and, after 3000 ms, the second bubble and an
     * event. Notify and end states post only the event after the delay. AllEnd and unlisted states
     * switch to the circling layout. The layout switches do nothing while a circling reward
     * overlay is visible.
     */
    private fun updateCountingTimingUI(task: IncentiveTaskData?) {
        if (task == null) return
        LogUtil.i(
            Util.d(""),
            Util.d("") + task.countingTimingState
        )
        when (task.countingTimingState) {
            CountingTimingState.TimingStart -> {
                showCountingTimingEntry()
                setNormalText(task.showNormalText)
                showBubble(task.timingWelcomeBubbleTitle1, task.timingWelcomeBubbleContent1)
                // invokeOnCompletion removes the job even when it is cancelled. The add runs
                // before the coroutine can finish, because a Main launch is dispatched after the
                // current call returns.
                scope.launch {
                    delay(3000)
                    showBubble(task.timingWelcomeBubbleTitle2, task.timingWelcomeBubbleContent2)
                    EventbusUtil.post(ShowIncentiveTaskBubbleEvent.TimingWelcome(task))
                }.also { job ->
                    job.invokeOnCompletion {
                        activeJobs.remove(job)
                    }
                    activeJobs.add(job)
                }
            }

            CountingTimingState.InactiveNotify -> {
                showCountingTimingEntry()
                setNormalText(task.showNormalText)
                showInactiveNotifyBubble(
                    task.inactiveNotifyBubbleTitle,
                    task.inactiveNotifyBubbleContent
                )
                scope.launch {
                    delay(3000)
                    EventbusUtil.post(ShowIncentiveTaskBubbleEvent.Notify(task, BubbleNotifyType.InactiveNotify))
                }.also { job ->
                    job.invokeOnCompletion {
                        activeJobs.remove(job)
                    }
                    activeJobs.add(job)
                }
            }

            CountingTimingState.CountingStart -> {
                showCountingTimingEntry()
                setNormalText(task.showNormalText)
                showBubble(task.countingWelcomeBubbleTitle1, task.countingWelcomeBubbleContent1)
                scope.launch {
                    delay(3000)
                    showBubble(task.countingWelcomeBubbleTitle2, task.countingWelcomeBubbleContent2)
                    EventbusUtil.post(ShowIncentiveTaskBubbleEvent.CountingWelcome(task))
                }.also { job ->
                    job.invokeOnCompletion {
                        activeJobs.remove(job)
                    }
                    activeJobs.add(job)
                }
            }

            CountingTimingState.CountingTiming -> {
                showCountingTimingEntry()
                // CountingTiming and CountingWait show a fixed plain text with the rolling number
                // hidden. updateShowNormalText later overwrites this with task.showNormalText for
                // CountingWait, but not for CountingTiming.
                setNormalText(Pair(Util.d(""), false))
            }

            CountingTimingState.CountingWait -> {
                showCountingTimingEntry()
                setNormalText(Pair(Util.d(""), false))
            }

            CountingTimingState.Timing -> {
                showCountingTimingEntry()
                setNormalText(task.showNormalText)
            }

            CountingTimingState.TimingEnd -> {
                showCountingTimingEntry()
                setNormalText(task.showNormalText)
                showBubble(task.timingEndBubbleTitle, task.timingEndBubbleContent)
                scope.launch {
                    delay(3000)
                    EventbusUtil.post(ShowIncentiveTaskBubbleEvent.TimingEnd(task))
                }.also { job ->
                    job.invokeOnCompletion {
                        activeJobs.remove(job)
                    }
                    activeJobs.add(job)
                }
            }

            CountingTimingState.AllEnd -> {
                showCirclingEntry()
            }

            else -> {
                showCirclingEntry()
            }
        }
        // Sends the log that a resume deferred, now that the state and the shown text are up to
        // date. It is sent only if a page id can be found.
        if (needLogExp) {
            logExp(task, PageUtils.findPageId(lifecycleOwner as? Fragment))
        }
    }

    /**
     * The counting/timing layout is applied before the circling progress bar.
     */
    private fun updateTask(task: IncentiveTaskData?) {
        updateCountingTimingUI(task)
        updateCirclingUI(task)
    }

    /**
     * Both the title and the content must be non-null and non-blank. Otherwise no bubble is shown
     * and nothing is reported.
     */
    private fun showBubble(title: String?, content: String?) {
        if (title != null && !title.isBlank() && content != null && !content.isBlank()) {
            binding.vBubble.showBubble(title, content)
        }
    }

    /**
     * Same blank checks as showBubble. This bubble also opens the task center when tapped.
     */
    private fun showInactiveNotifyBubble(title: String?, content: String?) {
        if (title != null && !title.isBlank() && content != null && !content.isBlank()) {
            binding.vBubble.showInactiveNotifyBubble(title, content) {
                jumpToTaskCenter()
            }
        }
    }

    /**
     * When second is true, the text is split on a separator: the first part goes to the rolling
     * number and the second to the unit. A text that does not split into exactly two parts leaves
     * the previous number and unit, yet both views are still made visible. When second is false,
     * the whole text goes to the plain text view.
     */
    private fun setNormalText(showNormalText: Pair<String, Boolean>) {
        val text = showNormalText.first
        if (showNormalText.second) {
            val numUnit = text.split(Util.d(""))
            if (numUnit.size == 2) {
                binding.rollingTv.setText(numUnit[0])
                binding.tvBalanceUnit.text = numUnit[1]
            }
            binding.rollingTv.visibility = VISIBLE
            binding.tvBalanceUnit.visibility = VISIBLE
            binding.tvNormal.visibility = GONE
        } else {
            binding.tvNormal.text = text
            binding.rollingTv.visibility = GONE
            binding.tvBalanceUnit.visibility = GONE
            binding.tvNormal.visibility = VISIBLE
        }
    }

    /**
     * Refreshes the text only in the listed states. CountingTiming, AllEnd and any other state
     * keep what is shown, which protects the fixed CountingTiming text.
     */
    private fun updateShowNormalText(task: IncentiveTaskData?) {
        if (task == null) return
        when (task.countingTimingState) {
            CountingTimingState.CountingStart,
            CountingTimingState.CountingWait,
            CountingTimingState.TimingStart,
            CountingTimingState.Timing,
            CountingTimingState.TimingEnd,
            CountingTimingState.InactiveNotify -> {
                setNormalText(task.showNormalText)
            }

            else -> {
            }
        }
    }

    /**
     * While a circling reward overlay is visible the call does nothing. onEntryNormal hides the
     * overlays before calling onFinishShowCirclingReward, so the skipped layout is applied then.
     */
    private fun showCountingTimingEntry() {
        if (!isShowingCirclingRewardAnim()) { // 在金币循环阶段不允许设置这俩参数
            binding.ivTaskCenterEntryNormal.visibility = VISIBLE
            binding.llTextNormal.visibility = VISIBLE
            binding.bgTaskCenterEntryCircling.visibility = GONE
            binding.ivTaskCenterEntryCircling.visibility = GONE
        }
    }

    /**
     * Alpha is reset because the fallback circling reward animation fades this icon to 0.
     */
    private fun showCirclingEntry() {
        if (!isShowingCirclingRewardAnim()) {
            binding.ivTaskCenterEntryNormal.visibility = GONE
            binding.llTextNormal.visibility = GONE
            binding.bgTaskCenterEntryCircling.visibility = VISIBLE
            binding.ivTaskCenterEntryCircling.alpha = 1.0f
            binding.ivTaskCenterEntryCircling.visibility = VISIBLE
        }
    }

    /**
     * Does nothing for a null task or a count of 0 or less. It shows the count and the currency
     * name, starts the reward animation and, 2000 ms later, refreshes the entry text and, when
     * showNextTip is set, shows the timing bubble.
     */
    private fun showCountingTimingApplyRewards(
        task: IncentiveTaskData?,
        applyRewardsCount: Int,
        showNextTip: Boolean
    ) {
        if (task != null && applyRewardsCount > 0) {
            binding.tvValue.text = applyRewardsCount.toString()
            binding.tvUnit.text = task.currencyInfo.name
            startCountingTimingRewardAnimation()
            scope.launch {
                delay(2000)
                updateShowNormalText(task)
                if (showNextTip) {
                    showBubble(task.timingBubbleTitle, task.timingBubbleContent)
                }
            }.also { job ->
                job.invokeOnCompletion {
                    activeJobs.remove(job)
                }
                activeJobs.add(job)
            }
        }
    }

    /**
     * The entry layouts are hidden first, so only the reward overlay is on screen while it plays.
     */
    private fun showCirclingApplyRewards(task: IncentiveTaskData?, applyRewardsCount: Int) {
        if (task != null && applyRewardsCount > 0) {
            binding.tvValueCircling.text = applyRewardsCount.toString()
            binding.tvUnitCircling.text = task.currencyInfo.name
            hideAllEntry()
            startCirclingRewardAnimation()
        }
    }

    /**
     * A new instance is created on every bind and every resume. It forwards each task callback to
     * the matching update path of this view.
     */
    inner class EntryTaskListener : TaskListener {
        override fun updateNormalText(task: IncentiveTaskData?) {
            updateShowNormalText(task)
        }

        override fun showBubble(
            task: IncentiveTaskData?,
            type: BubbleNotifyType,
            title: String?,
            content: String?
        ) {
            // The event is posted even when the bubble is skipped for a blank title or content.
            this@IncentiveTaskEntryView.showBubble(title, content)
            EventbusUtil.post(ShowIncentiveTaskBubbleEvent.Notify(task, type))
        }

        override fun onCountingTimingStateChanged(task: IncentiveTaskData?) {
            updateCountingTimingUI(task)
        }

        override fun onCirclingStateChanged(task: IncentiveTaskData?) {
            updateCirclingUI(task)
        }

        override fun onApplyRewards(
            task: IncentiveTaskData?,
            applyRewardsCount: Int,
            bubble: Boolean,
            isLoadingNewFeeds: Boolean
        ) {
            // In AllEnd the circling reward plays. Otherwise, while new feeds load and no counting
            // reward overlay is visible, the count appears in the circling overlay and goes
            // straight to its text phase; in every other case the counting reward plays.
            if (task?.countingTimingState == CountingTimingState.AllEnd) {
                showCirclingApplyRewards(task, applyRewardsCount)
            } else {
                // A GONE counting container means no counting reward animation is running, so the
                // circling overlay can be used without the two overlapping.
                if (isLoadingNewFeeds && binding.layoutAnimatorContainer.visibility == GONE) {
                    binding.apply {
                        tvValueCircling.text = applyRewardsCount.toString()
                        tvUnitCircling.text = task?.currencyInfo?.name
                        layoutAnimatorContainerCircling.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_new_gift_entry_circling
                        )
                        layoutAnimatorContainerCircling.clearAnimation()
                        layoutAnimatorContainerCircling.visibility = VISIBLE
                        layoutAnimatorContainerCircling.alpha = 1f
                    }
                    hideAllEntry()
                    showCirclingContentAnimation()
                } else {
                    showCountingTimingApplyRewards(task, applyRewardsCount, bubble)
                }
            }
        }
    }

    /**
     * Kept as a field so removeCallbacks in cancelAnimator can match the same instance that was
     * posted.
     */
    private val mCountingTimingContentShowRunnable = Runnable {
        showCountingTimingContentAnimation()
    }

    /**
     * Fades the reward content in and slides it from this entry view's own translationY to 0 over
     * 300 ms. When that translationY is 0, only the fade shows. After it ends the hide is posted
     * for 1000 ms later. Full counting reward timeline: content shown at 900 ms, visible by 1200,
     * hide starts at 2200, reset at 2440.
     */
    private fun showCountingTimingContentAnimation() {
        LogUtil.d(Util.d(""), Util.d(""))
        binding.apply {
            layoutAnimatorContent.clearAnimation()
            layoutAnimatorContent.visibility = VISIBLE
            val alphaAnimator = ObjectAnimator.ofFloat(
                layoutAnimatorContent,
                Util.d(""),
                0f,
                1f
            )
            val translationAnimator = ObjectAnimator.ofFloat(
                layoutAnimatorContent,
                Util.d(""),
                this@IncentiveTaskEntryView.translationY, 0f
            )
            AnimatorSet().apply {
                duration = 300L
                playTogether(alphaAnimator, translationAnimator)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        postDelayed(mCountingTimingContentHideRunnable, 1000)
                    }
                })
                start()
            }.run {
                animatorList.add(this)
            }
        }
    }

    private val mCountingTimingContentHideRunnable = Runnable {
        hideCountingTimingContentAnimation()
    }

    /**
     * Fades the whole counting container out over 240 ms and resets everything through
     * onEntryNormal. Android calls onAnimationEnd on cancel as well, so cancelling this animator
     * also resets.
     */
    private fun hideCountingTimingContentAnimation() {
        LogUtil.d(Util.d(""), Util.d(""))
        binding.apply {
            layoutAnimatorContainer.clearAnimation()
            ObjectAnimator.ofFloat(
                layoutAnimatorContainer,
                Util.d(""),
                1f,
                0f
            ).apply {
                duration = 240L
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onEntryNormal()
                    }
                })
                start()
            }.run {
                animatorList.add(this)
            }
        }
    }

    private val mCirclingContentShowRunnable = Runnable {
        showCirclingContentAnimation()
    }

    /**
     * Hides the reward animation and brings in the circling text the same way as the counting
     * content, then posts the hide for 1700 ms later. Timeline from the circling reward start:
     * text at 2000 ms, visible by 2300, hide at 4000, reset at 4240.
     */
    private fun showCirclingContentAnimation() {
        LogUtil.d(Util.d(""), Util.d(""))
        binding.apply {
            svgaRewardCircling.visibility = GONE
            llTextCircling.clearAnimation()
            llTextCircling.visibility = VISIBLE
            val alphaAnimator = ObjectAnimator.ofFloat(
                llTextCircling,
                Util.d(""),
                0f,
                1f
            )
            val translationAnimator = ObjectAnimator.ofFloat(
                llTextCircling,
                Util.d(""),
                this@IncentiveTaskEntryView.translationY, 0f
            )
            AnimatorSet().apply {
                duration = 300L
                playTogether(alphaAnimator, translationAnimator)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        postDelayed(mCirclingContentHideRunnable, 1700)
                    }
                })
                start()
            }.run {
                animatorList.add(this)
            }
        }
    }

    private val mCirclingContentHideRunnable = Runnable {
        hideCirclingContentAnimation()
    }

    /**
     * Fades the circling container out over 240 ms, then resets the overlays and refreshes the
     * entry text.
     */
    private fun hideCirclingContentAnimation() {
        LogUtil.d(Util.d(""), Util.d(""))
        binding.apply {
            layoutAnimatorContainerCircling.clearAnimation()
            ObjectAnimator.ofFloat(
                layoutAnimatorContainerCircling,
                Util.d(""),
                1f,
                0f
            ).apply {
                duration = 240L
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onEntryNormal()// 重置各项参数
                        updateShowNormalText(incentiveTaskData)//  循环奖励后 小绿x 需要重设置
                    }
                })
                start()
            }.run {
                animatorList.add(this)
            }
        }
    }

    /**
     * Called from onEntryNormal after both circling overlays are GONE, so the
     * isShowingCirclingRewardAnim guard in the two show methods passes here.
     */
    private fun onFinishShowCirclingReward() {
        if (incentiveTaskData?.countingTimingState == CountingTimingState.AllEnd) {
            showCirclingEntry()
        } else {
            showCountingTimingEntry()
        }
    }

    /**
     * Puts every reward overlay back at alpha 0 and GONE. The next reward animation needs this
     * start state, and the entry layouts depend on the overlays being gone.
     */
    private fun onEntryNormal() {
        LogUtil.d(Util.d(""), Util.d(""))
        // 金币奖励——还原默认状态
        binding.apply {
            svgaRewardNormal.alpha = 0f
            svgaRewardNormal.visibility = GONE
            layoutAnimatorContainer.alpha = 0f
            layoutAnimatorContainer.visibility = GONE
            // 金币循环奖励——还原默认状态
            svgaRewardCircling.alpha = 0f
            svgaRewardCircling.visibility = GONE
            layoutAnimatorContainerCircling.alpha = 0f
            layoutAnimatorContainerCircling.visibility = GONE
        }
        onFinishShowCirclingReward()
    }

    /**
     * With the parsed drawable, the container has no background and the asset is stepped to frame
     * 0 and played. Without it, a drawable background fades in over 1590 ms. Either way the
     * content text is posted for 900 ms later.
     */
    private fun startCountingTimingRewardAnimation() {
        LogUtil.d(Util.d(""), Util.d(""))
        binding.layoutAnimatorContent.visibility = GONE
        if (binding.svgaRewardNormal.drawable != null) { // svg 方式
            binding.layoutAnimatorContainer.background = null
            binding.layoutAnimatorContainer.visibility = VISIBLE
            binding.layoutAnimatorContainer.alpha = 1.0f
            binding.svgaRewardNormal.visibility = VISIBLE
            binding.svgaRewardNormal.alpha = 1.0f
            binding.svgaRewardNormal.stepToFrame(0, true)
        } else {
            binding.layoutAnimatorContainer.background =
                ContextCompat.getDrawable(context, R.drawable.bg_task_center_entry_animation)
            binding.layoutAnimatorContainer.clearAnimation()
            binding.layoutAnimatorContainer.visibility = VISIBLE
            binding.svgaRewardNormal.visibility = GONE
            ObjectAnimator.ofFloat(
                binding.layoutAnimatorContainer,
                Util.d(""),
                0f,
                1f
            ).apply {
                duration = 1590L
                start()
            }.run {
                animatorList.add(this)
            }
        }
        postDelayed(mCountingTimingContentShowRunnable, 900)
    }

    /**
     * Both assets share one parser. On success a drawable is set and its flag marked. A failed
     * parse leaves the view without a drawable, which makes the reward animations take their
     * fallback branch.
     */
    private fun loadSvgDrawable() {
        // TODO 放置在worker线程里
        val svgaParser = SVGAParser(context)
        if (!isCountingTimingRewardSvgaInit) {
            GlAssetsManager.parseSvga(Util.d(""), svgaParser, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
                    LogUtil.d(Util.d(""), Util.d(""))
                    isCountingTimingRewardSvgaInit = true
                    binding.svgaRewardNormal.setImageDrawable(drawable)
                    binding.svgaRewardNormal.setCallback(object : SVGACallback {
                        override fun onFinished() {
                        }

                        override fun onPause() {
                        }

                        override fun onRepeat() {
                        }

                        override fun onStep(frame: Int, percent: Double) {
                        }
                    })
                }

                override fun onError(e: Exception) {
                }
            })
        }
        if (!isCirclingRewardSvgaInit) {
            GlAssetsManager.parseSvga(Util.d(""), svgaParser, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
                    LogUtil.d(Util.d(""), Util.d(""))
                    isCirclingRewardSvgaInit = true
                    binding.svgaRewardCircling.setImageDrawable(drawable)
                    binding.svgaRewardCircling.setCallback(object : SVGACallback {
                        override fun onFinished() {
                        }

                        override fun onPause() {
                        }

                        override fun onRepeat() {
                        }

                        override fun onStep(frame: Int, percent: Double) {
                        }
                    })
                }

                override fun onError(e: Exception) {
                }
            })
        }
    }

    /**
     * Both branches use the circling background. The fallback fades the container in over 2000 ms
     * and fades the circling icon from 1 to 0 at the same time, making that icon visible again
     * after hideAllEntry hid it. The text phase is posted at 2000 ms in either branch.
     */
    private fun startCirclingRewardAnimation() {
        LogUtil.d(Util.d(""), Util.d(""))
        binding.llTextCircling.visibility = GONE
        if (binding.svgaRewardCircling.drawable != null) {
            val backgroundDrawable =
                ContextCompat.getDrawable(context, R.drawable.bg_new_gift_entry_circling)
            binding.layoutAnimatorContainerCircling.background = backgroundDrawable
            binding.layoutAnimatorContainerCircling.visibility = VISIBLE
            binding.layoutAnimatorContainerCircling.alpha = 1.0f
            binding.svgaRewardCircling.visibility = VISIBLE
            binding.svgaRewardCircling.alpha = 1.0f
            binding.svgaRewardCircling.stepToFrame(0, true)
        } else {
            binding.layoutAnimatorContainerCircling.background =
                ContextCompat.getDrawable(context, R.drawable.bg_new_gift_entry_circling)
            binding.layoutAnimatorContainerCircling.clearAnimation()
            binding.layoutAnimatorContainerCircling.visibility = VISIBLE
            binding.svgaRewardCircling.visibility = GONE
            ObjectAnimator.ofFloat(
                binding.layoutAnimatorContainerCircling,
                Util.d(""),
                0f,
                1f
            ).apply {
                duration = 2000
                start()
            }.run {
                animatorList.add(this)
            }
            // 小绿+
            binding.ivTaskCenterEntryCircling.alpha = 1.0f
            binding.ivTaskCenterEntryCircling.visibility = VISIBLE
            ObjectAnimator.ofFloat(
                binding.ivTaskCenterEntryCircling,
                Util.d(""),
                1f,
                0f
            ).apply {
                duration = 2000
                start()
            }.run {
                animatorList.add(this)
            }
        }
        postDelayed(mCirclingContentShowRunnable, 2000)
    }

    /**
     * True while either circling overlay view is visible, including the overlay shown by the
     * loading-new-feeds path of onApplyRewards.
     */
    private fun isShowingCirclingRewardAnim(): Boolean {
        return binding.svgaRewardCircling.visibility == VISIBLE || binding.layoutAnimatorContainerCircling.visibility == VISIBLE
    }

    /**
     * The source value depends on whether the current activity is GlVideoStreamActivityV2. The
     * squareId passed to the URL helper is null when no task is bound. A click is logged only when
     * a task exists and a page id is found.
     */
    private fun jumpToTaskCenter() {
        val from = if (BaseActivityManager.getInstance()
                .currentActivity is GlVideoStreamActivityV2
        ) {
            Util.d("")
        } else {
            Util.d("")
        }
        val url =
            DiscoverVideoConfigHelper.getIncentiveTaskCenterUrl(incentiveTaskData?.squareId, from)
        Sdks.serviceH5Sdk.webLaunchUtil()
            .launch(context, url)
        incentiveTaskData?.let {
            logClk(
                it,
                PageUtils.findPageId(lifecycleOwner as? Fragment)
            )
        }
    }

    /**
     * Uses the same map as logExp, and sends nothing when pageId is null.
     */
    private fun logClk(data: IncentiveTaskData, pageId: String?) {
        if (pageId != null) {
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), getLogMap(data, pageId))
        }
    }

    /**
     * Builds the event fields: the source by activity type, the page id, the task type of the
     * first task that can be done (counting, then timing, then circling), the text now on screen,
     * and a state group. The states fall into four groups: InactiveNotify alone; CountingStart,
     * TimingStart and TimingEnd; CountingTiming, CountingWait and Timing; and everything else,
     * AllEnd included.
     */
    private fun getLogMap(task: IncentiveTaskData, pageId: String): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            if (BaseActivityManager.getInstance()
                    .currentActivity is GlVideoStreamActivityV2
            ) {
                put(Util.d(""), Util.d(""))
            } else {
                put(Util.d(""), Util.d(""))
            }
            put(Util.d(""), pageId)
            put(
                Util.d(""),
                if (task.canDoCountingTask()) {
                    task.countingTask?.type ?: ""
                } else if (task.canDoTimingTask()) {
                    task.timingTask?.type ?: ""
                } else if (task.canDoCirclingTask(true)) {
                    task.circlingTask?.type ?: ""
                } else ""
            )
            put(Util.d(""), run {
                var result = ""
                binding.apply {
                    // The shown text is read from the views themselves, so it is empty whenever
                    // the circling layout is visible. The rolling number is joined with its unit,
                    // and the plain text has one substring removed.
                    if (llTextNormal.visibility == VISIBLE) { // 如果是显示普通文本状态，上报的是当前文本内容
                        if (tvNormal.visibility == VISIBLE) {
                            result =
                                tvNormal.text.toString().replace(Util.d(""), "")
                        } else {
                            if (rollingTv.visibility == VISIBLE && tvBalanceUnit.visibility == VISIBLE) {
                                result = "${rollingTv.text}${tvBalanceUnit.text}"
                            }
                        }
                    }
                }
                result
            })
            put(
                Util.d(""),
                when (task.countingTimingState) {
                    CountingTimingState.InactiveNotify -> {
                        Util.d("")
                    }

                    CountingTimingState.CountingStart, CountingTimingState.TimingStart,
                    CountingTimingState.TimingEnd -> {
                        Util.d("")
                    }

                    CountingTimingState.CountingTiming, CountingTimingState.CountingWait,
                    CountingTimingState.Timing -> {
                        Util.d("")
                    }

                    else -> {
                        Util.d("")
                    }
                }
            )
        }

    }

    /** The media page's visibility needs nothing of this entry, as in [IIncentiveTaskEntryView]. */
    fun onMediaPageVisibleChange(visible: Boolean, subFragment: Fragment?) {
    }

    /**
     * A deferred log is sent only on an initializing load. logExp clears needLogExp only if a page
     * id is found this time.
     */
    fun onVideoPageLoaded(isInitialize: Boolean) {
        val task = incentiveTaskData
        if (isInitialize && needLogExp && task != null) {
            logExp(task, PageUtils.findPageId(lifecycleOwner as? Fragment))
        }
    }

}

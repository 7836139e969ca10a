/*
 * Drives an incentive-task entry widget in a video feed and keeps it in step with one
 * IncentiveTaskData. bindActInfo stores the data, registers an EntryTaskListener on it and
 * schedules updateTask, which chooses between the new-user-guide view and the counting/timing plus
 * circling views. Listener callbacks from the data run the same update methods. Those methods swap
 * visibility among the entry, award, hint, guide and bubble views, start or pause a repeating
 * progress animator, and launch delayed bubble sequences on a Main-dispatcher scope. The jobs and
 * animators are tracked so onDestroy can cancel them; it runs on lifecycle destroy, on window
 * detach and when a different square is bound. Tracking events are built from what the views
 * currently show, so each is sent after the UI change it describes.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryNormalV2Binding
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.immerseVideo.incentiveTask.BubbleNotifyType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.CirclingState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.CountingTimingState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.TaskListener
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.ShowIncentiveTaskBubbleEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.formatMillisForHint
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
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
import java.util.concurrent.CopyOnWriteArrayList

/**
 * If bindActInfo runs before bindLifeCycle, lifecycleOwner is still null, so every UI update runs
 * at once instead of waiting for the owner to reach the resumed state.
 */
class IncentiveTaskEntryViewNormalV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IIncentiveTaskEntryView {
    companion object {
        private const val TAG = ""
    }

    /**
     * Inflated with attachToParent set to true, so the layout becomes this FrameLayout's child as
     * soon as the view is constructed.
     */
    private val binding: ViewIncentiveTaskEntryNormalV2Binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_incentive_task_entry_normal_v2, this, true)
    /**
     * onDestroy cancels only this scope's children and never the scope itself, so the view can
     * launch jobs again after it is re-attached or re-bound.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Each delayed UI job adds itself here and removes itself when it completes, which lets
     * onDestroy cancel any that are still pending.
     */
    private val activeJobs = Collections.synchronizedList(mutableListOf<Job>())
    internal var lifecycleOwner: LifecycleOwner? = null
    private var taskListener: TaskListener? = null
    private var incentiveTaskData: IncentiveTaskData? = null
    /**
     * Holds the single progress-bar animator; startTiming cancels the previous one before it
     * creates a replacement.
     */
    private var curTimingAnimator: ObjectAnimator? = null
    /**
     * Holds the award fade animators so that cancelAnimator can stop them and clear the list.
     */
    private var animatorList = CopyOnWriteArrayList<Animator>()
    /**
     * Marks that an exposure event is still owed. logExp clears it only when a page id is found,
     * and a resume without page info sets it again.
     */
    private var needLogExp = true
    /**
     * Page key and params are cached from the last successful PageManager lookup, so a later log
     * whose page has no info still reports the previous page.
     */
    private var lastPageKey: String? = null
    private var lastPageParam: String? = null
    private var scene: IncentiveTaskEntryView.TaskEntryScene? = null
    /**
     * Holds the last map sent by logUpdate; update events are deduplicated against it.
     */
    private var lastLogUpdateMap: Map<String, String>? = null

    /**
     * Stops the bubble animation, the progress animator and the award animators, then returns the
     * widget to the plain entry state. Any exception raised during this teardown is swallowed.
     */
    private fun cancelAnimator() {
        LogUtil.d(Util.d(""), Util.d(""))
        try {
            binding.vBubble.cancelAnimation()
            // Listeners are removed before cancel() because cancel also dispatches onAnimationEnd,
            // and the listener from animationListenerFun would then restart timing.
            curTimingAnimator?.run {
                removeAllListeners()
                cancel()
            }
            binding.pgb.progress = 0f
            if (animatorList.isNotEmpty()) {
                animatorList.forEach {
                    it?.cancel()
                }
                animatorList.clear()
            }
            binding.rlEntry.visibility = VISIBLE
            binding.rlEntryAward.visibility = GONE
        } catch (e: Throwable) {
            // failures while cleaning up are ignored
        }
    }

    /**
     * Gives the icon-type log value. Guide tasks take it from the guide state; all other tasks
     * take it from which view is showing.
     */
    private fun getIconType(task: IncentiveTaskData): String {
        return if (task.showNewUserGuideTask()) {
            iconForUserGuide(task)
        } else {
            iconForCounting(task)
        }
    }

    /**
     * Selects by the ordinal of userGuideState. Ordinal 1 depends on whether the guide bubble text
     * is blank, ordinals 2 and 3 share the default value, and any ordinal not handled yields an
     * empty string.
     */
    private fun iconForUserGuide(data: IncentiveTaskData): String = Util.d("").let { default ->
        when (data.userGuideState.ordinal) {
            1 -> {
                if (binding.incentiveNewUserGuide.getBubbleText().isBlank()) {
                    Util.d("")
                } else default
            }

            2, 3 -> default
            5 -> Util.d("")
            else -> ""
        }
    }

    /**
     * Checked in order: the inactive-notify state wins, then a visible bubble, then a visible
     * hint, then a visible award view, and the last branch covers everything else.
     */
    private fun iconForCounting(data: IncentiveTaskData): String {
        return when {
            data.countingTimingState == CountingTimingState.InactiveNotify -> Util.d("")
            binding.vBubble.visibility == VISIBLE -> Util.d("")
            binding.tvHint.visibility == VISIBLE -> Util.d("")
            binding.rlEntryAward.visibility == VISIBLE -> Util.d("")
            else -> Util.d("")
        }
    }

    /**
     * linkedMapOf keeps the keys in insertion order. The task type, text and icon values are read
     * from the current view state, so calling this before a UI change would log the old state.
     */
    private fun getLogMap(task: IncentiveTaskData, pageId: String?): MutableMap<String, String> = linkedMapOf<String, String>().apply {
        // With no scene set, the value depends on whether the current activity is a
        // GlVideoStreamActivityV2.
        put(Util.d(""), scene?.value ?: (if (BaseActivityManager.getInstance().currentActivity is GlVideoStreamActivityV2) Util.d("") else Util.d("")))
        pageId?.let {
            PageManager.getInfo(pageId)?.run {
                lastPageKey = param.key
                lastPageParam = param.toJsonString()
            }
        }
        put(Util.d(""), lastPageKey ?: "")
        put(Util.d(""), lastPageParam ?: "")
        put(Util.d(""), getTaskType(task))
        put(Util.d(""), getTextContent())
        put(Util.d(""), getIconType(task))
    }

    /**
     * The priority runs guide, counting, timing, then circling. For example, a task that can do
     * both counting and timing reports the counting task's type, and an empty string is returned
     * when no branch applies.
     */
    private fun getTaskType(task: IncentiveTaskData): String {
        return when {
            task.showNewUserGuideTask() -> task.newUserGuideTask?.type
            task.canDoCountingTask() -> task.countingTask?.type
            task.canDoTimingTask() -> task.timingTask?.type
            task.canDoCirclingTask(true) -> task.circlingTask?.type
            else -> null
        } ?: ""
    }

    /**
     * Reports the text of the first visible view in the order guide, bubble, hint, award, with
     * surrounding whitespace trimmed.
     */
    private fun getTextContent(): String = when {
        binding.incentiveNewUserGuide.visibility == VISIBLE -> binding.incentiveNewUserGuide.getBubbleText()

        binding.vBubble.visibility == VISIBLE -> binding.vBubble.getBubbleText()

        binding.tvHint.visibility == VISIBLE -> binding.tvHint.text?.toString() ?: ""

        binding.rlEntryAward.visibility == VISIBLE -> binding.tvAward.text?.toString() ?: ""

        else -> ""
    }.trim().toString()

    /**
     * Builds the task-center URL from squareId and a style string, where the style falls back to
     * the activity check when no scene is set. It then opens the URL through the H5 SDK and logs a
     * click for the current data.
     */
    private fun jumpToTaskCenter() {
        val style = scene?.value ?: (if (BaseActivityManager.getInstance().currentActivity is GlVideoStreamActivityV2) Util.d("") else Util.d(""))
        val url = DiscoverVideoConfigHelper.getIncentiveTaskCenterUrl(incentiveTaskData?.squareId, style + Util.d(""))
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        incentiveTaskData?.run {
            logClk(this, PageUtils.findPageId(lifecycleOwner as? Fragment))
        }
    }

    /**
     * Sends nothing when the page id is null.
     */
    private fun logClk(task: IncentiveTaskData, pageId: String?) {
        pageId?.let {
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), getLogMap(task, pageId))
        }
    }

    /**
     * needLogExp is cleared only inside the pageId branch, so a call without a page leaves the
     * exposure pending.
     */
    private fun logExp(task: IncentiveTaskData, pageId: String?) {
        pageId?.let {
            needLogExp = false
            val map = getLogMap(task, pageId)
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }

    /**
     * Sends an update event only when either of the two compared entries differs from the last
     * sent map. On the first call lastLogUpdateMap is null, so the new values are compared against
     * null.
     */
    internal fun logUpdate(task: IncentiveTaskData, pageId: String?) {
        pageId?.let {
            val map = getLogMap(task, pageId)
            val type = Util.d("")
            val icontype = Util.d("")
            var needUpdate = false
            if (map[type] != lastLogUpdateMap?.get(type)) {
                needUpdate = true
            }
            if (map[icontype] != lastLogUpdateMap?.get(icontype)) {
                needUpdate = true
            }
            if (!needUpdate) {
                return
            }
            // The stored map changes only when an event is actually sent, so later calls keep
            // comparing against the last map that went out.
            lastLogUpdateMap = map
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
        }
    }

    /**
     * Pausing leaves pgb.progress where it stopped, and startTiming reads that value back when it
     * resumes a paused animator.
     */
    private fun pauseTiming(task: IncentiveTaskData?) {
        synchronized(this) {
            LogUtil.i(Util.d(""), Util.d("") + binding.pgb.progress)
            curTimingAnimator?.pause()
        }
    }

    /**
     * A null or empty text clears and hides the hint. A non-empty text shows the hint and hides
     * the guide view, because the two share the space.
     */
    private fun showBottomHint(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.tvHint.text = ""
            binding.tvHint.visibility = GONE
        } else {
            binding.tvHint.text = text
            binding.tvHint.visibility = VISIBLE
            binding.incentiveNewUserGuide.visibility = GONE
        }
    }

    /**
     * Shows nothing unless both title and content are non-blank.
     */
    private fun showBubble(taskData: IncentiveTaskData, title: String?, content: String?, icon: String? = null, isActive: Boolean = false) {
        if (!title.isNullOrBlank() && !content.isNullOrBlank()) {
            binding.vBubble.showBubble(title, content, icon, isActive)
        }
    }

    /**
     * Runs only for non-null data and a positive reward. It swaps the entry for the award layout,
     * fades that layout in, and schedules a return to the normal entry.
     */
    private fun showCirclingApplyRewards(task: IncentiveTaskData?, rewards: Int) {
        val data = task ?: return
        val rewards = rewards.takeIf { it > 0 } ?: return
        GLImageLoader.build(binding.ivIconAward)
            .displayImage(data.currencyInfo.icon).setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivIconAward)
        binding.tvAward.text = "$rewards"
        binding.rlEntry.visibility = GONE
        binding.rlEntryAward.visibility = VISIBLE
        binding.tvHint.visibility = GONE
        logUpdate(data, PageUtils.findPageId(lifecycleOwner as? Fragment))
        // Animates a float property of the award layout from 0 to 1 over 500 ms; the AnimatorSet
        // is added to animatorList so cancelAnimator can stop it.
        val animator1 = ObjectAnimator.ofFloat(binding.rlEntryAward, Util.d(""), 0.0f, 1.0f)
        val animator2 = AnimatorSet()
        animator2.duration = 500
        animator2.playTogether(animator1)
        animator2.start()
        animatorList.add(animator2)

        // After 3000 ms the award is replaced by the normal entry, unless onDestroy cancels the
        // job first.
        val job = scope.launch {
            delay(3000)
            showNormalEntry(data)
        }
        job.invokeOnCompletion { activeJobs.remove(job) }
        activeJobs.add(job)
    }

    /**
     * Waits 3000 ms before showing the circling-end bubble and posting its event, so both are
     * dropped if the job is cancelled in the meantime.
     */
    private fun showCirclingEnd(task: IncentiveTaskData?) {
        val data = task ?: return
        val job = scope.launch {
            delay(3000)
            showSingleBubble(data, data.v2CirclingEndBubbleTitle)
            EventbusUtil.post(ShowIncentiveTaskBubbleEvent.CirclingEnd(data))
        }
        job.invokeOnCompletion { activeJobs.remove(job) }
        activeJobs.add(job)
    }

    /**
     * Shows the first welcome line at once; 3000 ms later it shows the titled welcome bubble with
     * the currency icon and posts the event.
     */
    private fun showCountingStart(task: IncentiveTaskData?) {
        task?.run {
            showSingleBubble(this, v2CountingWelcomeBubbleTitle1)
            val job = scope.launch {
                delay(3000)
                showBubble(this@run, v2CountingWelcomeBubbleTitle2, v2CountingWelcomeBubbleContent, currencyInfo.icon)
                EventbusUtil.post(ShowIncentiveTaskBubbleEvent.CountingWelcome(this@run))
            }
            job.invokeOnCompletion { activeJobs.remove(job) }
            activeJobs.add(job)
        }
    }

    /**
     * Runs a 5-second sequence: an active bubble with the reward amount, after 2000 ms a rolling
     * bubble with the balance, after 3000 ms more the normal entry, and finally the timing welcome
     * bubble if showNewTask is set.
     */
    private fun showCountingTimingApplyRewards(task: IncentiveTaskData?, rewards: Int, showNewTask: Boolean) {
        val data = task ?: return
        val rewards = rewards.takeIf { it > 0 } ?: return
        showCurrencyEntry(data)
        showBottomHint(null)
        val job = scope.launch {
            val text = Util.d("")
            showBubble(data, text + data.currencyInfo.name, "$rewards", isActive = true)
            delay(2000)
            showRollingBubble(data, text + data.currencyInfo.name, data.balanceText)
            delay(3000)
            showNormalEntry(data)
            if (showNewTask) {
                showBubble(data, data.v2TimingWelcomeBubbleTitle, data.v2TimingWelcomeBubbleContent, data.currencyInfo.icon)
            }
        }
        job.invokeOnCompletion { activeJobs.remove(job) }
        activeJobs.add(job)
    }

    /**
     * Shows the currency icon in the entry in place of the task icon, and hides the award and
     * guide views.
     */
    internal fun showCurrencyEntry(task: IncentiveTaskData?) {
        task?.run {
            GLImageLoader.build(binding.ivIcon)
                .displayImage(currencyInfo.icon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivIcon)
            binding.rlContent.visibility = VISIBLE
            binding.rlEntry.visibility = VISIBLE
            binding.rlEntryAward.visibility = GONE
            binding.incentiveNewUserGuide.visibility = GONE
        }
    }

    /**
     * A click on the inactive-notify bubble opens the task center.
     */
    private fun showInactiveNotify(task: IncentiveTaskData?) {
        val data = task ?: return
        binding.vBubble.showInactiveNotifyBubble(
            data.inactiveNotifyBubbleTitle,
            data.inactiveNotifyBubbleContent,
        ) { jumpToTaskCenter() }
        // The event is posted from a tracked job, so onDestroy drops it if it has not yet been
        // dispatched.
        val job = scope.launch {
            EventbusUtil.post(ShowIncentiveTaskBubbleEvent.Notify(data, BubbleNotifyType.InactiveNotify))
        }
        job.invokeOnCompletion { activeJobs.remove(job) }
        activeJobs.add(job)
    }

    /**
     * Loads newIcon into the entry and shows the normal layout, then sends an update log. Because
     * of that log, every redraw of the entry can emit an update event when the type or icon values
     * change.
     */
    internal fun showNormalEntry(task: IncentiveTaskData?) {
        task?.run {
            val icon = newIcon ?: ""
            // When the lower-cased icon string contains the marker, the icon is loaded through the
            // GIF format path; otherwise it is loaded as an image with rounded corners of 8.
            val isGif = icon.lowercase().contains(Util.d(""))
            if (isGif){
                GLImageLoader.build(binding.ivIcon)
                    .options()
                    .setFormat(ImageFormatSelector.gifFormat())
                    .setAsGif()
                    .load(icon)
                    .setPlaceHolder(R.drawable.ic_incentive_task_entry_v2)
                    .into(binding.ivIcon)
            }else {
                GLImageLoader.build(binding.ivIcon)
                    .displayRoundImage(newIcon, 8)
                    .setPlaceHolder(R.drawable.ic_incentive_task_entry_v2)
                    .into(binding.ivIcon)
            }
            binding.rlContent.visibility = VISIBLE
            binding.rlEntry.visibility = VISIBLE
            binding.rlEntryAward.visibility = GONE
            binding.incentiveNewUserGuide.visibility = GONE
            logUpdate(this, PageUtils.findPageId(lifecycleOwner as? Fragment))
        }
    }

    /**
     * Shows nothing unless both title and content are non-blank.
     */
    internal fun showRollingBubble(taskData: IncentiveTaskData, title: String?, content: String?) {
        if (!title.isNullOrBlank() && !content.isNullOrBlank()) {
            binding.vBubble.showRollingBubble(title, content)
        }
    }

    /**
     * Needs only a non-blank title; this form is used when a bubble has no content.
     */
    private fun showSingleBubble(taskData: IncentiveTaskData, title: String?) {
        if (!title.isNullOrBlank()) {
            binding.vBubble.showSingleBubble(title)
        }
    }

    /**
     * Waits 5000 ms before showing the circling welcome bubble and posting the timing-end event.
     */
    private fun showTimingEnd(task: IncentiveTaskData?) {
        val data = task ?: return
        val job = scope.launch {
            delay(5000)
            showBubble(data, data.v2CirclingWelcomeBubbleTitle, data.v2CirclingWelcomeBubbleContent, data.currencyInfo.icon)
            EventbusUtil.post(ShowIncentiveTaskBubbleEvent.TimingEnd(data))
        }
        job.invokeOnCompletion { activeJobs.remove(job) }
        activeJobs.add(job)
    }

    /**
     * Clears the countdown hint before showing the timing welcome bubble.
     */
    private fun showTimingStart(task: IncentiveTaskData?) {
        val data = task ?: return
        showBottomHint(null)
        showBubble(data, data.v2TimingWelcomeBubbleTitle, data.v2TimingWelcomeBubbleContent, data.currencyInfo.icon)
        val job = scope.launch {
            EventbusUtil.post(ShowIncentiveTaskBubbleEvent.TimingWelcome(data))
        }
        job.invokeOnCompletion { activeJobs.remove(job) }
        activeJobs.add(job)
    }

    /**
     * Shows the guide view in place of the content and hint views.
     */
    private fun showUserGuideEntry() {
        binding.incentiveNewUserGuide.visibility = VISIBLE
        binding.rlContent.visibility = GONE
        binding.tvHint.visibility = GONE
    }

    /**
     * Animates pgb from the current progress to 100 over the time left in a circling period. It
     * returns without change when there is no circling task, when fixedDurationSec is 0 or less,
     * or when millis is longer than the period.
     */
    private fun startTiming(task: IncentiveTaskData?, millis: Long) {
        synchronized(this) {
            val data = task ?: return
            // Example: fixedDurationSec 60 gives a duration of 60000, and millis 15000 then yields
            // a progress of 25 and an animator duration of 45000 before scaling.
            val duration = data.circlingTask?.takeIf { it.fixedDurationSec > 0 }?.run { fixedDurationSec * 1000L }?.takeIf { it >= millis } ?: return
            val progress: Float
            progress = if (curTimingAnimator?.isPaused == true) {// 暂停状态，从当前进度恢复
                binding.pgb.progress
            } else {// 非暂停状态，从已经计时的进度恢复
                millis.toFloat() * 100 / duration
            }
            // The old animator is torn down with its listeners removed first, so its cancel does
            // not reset the bar or start a second timing loop.
            binding.pgb.clearAnimation()
            curTimingAnimator?.run {
                removeAllListeners()
                cancel()
            }
            curTimingAnimator = null
            LogUtil.i(Util.d(""), Util.d("") + millis + Util.d("") + duration + Util.d("") + progress)
            val animator = ObjectAnimator.ofFloat(binding.pgb, Util.d(""), progress, 100f)
            animator.duration = duration - millis
            // Divides the duration by a global float setting, with 1 as the default when the
            // setting is missing, so the remaining time is unchanged in that case.
            animator.duration = (animator.duration / Settings.Global.getFloat(context.contentResolver, Util.d(""), 1f)).toLong()
            animator.interpolator = LinearInterpolator()
            animator.addListener(animationListenerFun(data))
            curTimingAnimator = animator
            curTimingAnimator?.start()
        }
    }

    /**
     * Redraws the normal entry, then drives the progress bar from circlingState. Start resumes
     * from localCirclingTime, Pause freezes the bar, and CirclingEnd and every other state hide
     * the bar and stop the animator.
     */
    private fun updateCirclingUI(task: IncentiveTaskData?) {
        val data = task ?: return
        LogUtil.i(Util.d(""), Util.d("") + data.circlingState)
        showNormalEntry(data)
        when (data.circlingState) {
            CirclingState.Start -> {
                binding.pgb.visibility = VISIBLE
                startTiming(data, data.localCirclingTime)
            }

            CirclingState.Pause -> {
                binding.pgb.visibility = VISIBLE
                pauseTiming(data)
            }

            CirclingState.CirclingEnd -> {
                binding.pgb.visibility = GONE
                curTimingAnimator?.removeAllListeners()
                curTimingAnimator?.cancel()
                // Without a lifecycle owner the safe-call chain yields null, so the fallback shows
                // the end bubble at once instead of waiting for resume.
                lifecycleOwner?.lifecycleScope?.launchWhenResumed {
                    showCirclingEnd(data)
                }.takeIf { it != null } ?: run {
                    showCirclingEnd(data)
                }
            }

            else -> {
                binding.pgb.visibility = GONE
                curTimingAnimator?.removeAllListeners()
                curTimingAnimator?.cancel()
            }
        }
        // Sends exposure only while one is still owed, for example after updateCountingTimingUI
        // found no page id in the same updateTask pass.
        if (needLogExp) {
            logExp(data, PageUtils.findPageId(lifecycleOwner as? Fragment))
        }
    }

    /**
     * Redraws the normal entry, then either shows a hint or starts a bubble sequence depending on
     * countingTimingState. Sequence steps wait for the resumed state when an owner exists.
     */
    private fun updateCountingTimingUI(task: IncentiveTaskData?) {
        val data = task ?: return
        LogUtil.i(Util.d(""), Util.d("") + data.countingTimingState)
        showNormalEntry(data)
        when (data.countingTimingState) {
            CountingTimingState.InactiveNotify -> {
                lifecycleOwner?.lifecycleScope
                    ?.launchWhenResumed {
                        showInactiveNotify(data)
                    }.takeIf { it != null } ?: run {
                    showInactiveNotify(data)
                }
            }

            CountingTimingState.CountingStart -> {
                lifecycleOwner?.lifecycleScope
                    ?.launchWhenResumed {
                        showCountingStart(data)
                    }.takeIf { it != null } ?: run {
                    showCountingStart(data)
                }
            }

            // Counting shows a fixed hint, and CountingWait clears the hint.
            CountingTimingState.Counting -> showBottomHint(Util.d(""))
            CountingTimingState.CountingWait -> showBottomHint(null)
            CountingTimingState.TimingStart -> {
                lifecycleOwner?.lifecycleScope
                    ?.launchWhenResumed {
                        showTimingStart(data)
                    }.takeIf { it != null } ?: run {
                    showTimingStart(data)
                }
            }

            CountingTimingState.TimingEnd -> {
                lifecycleOwner?.lifecycleScope
                    ?.launchWhenResumed {
                        showTimingEnd(data)
                    }.takeIf { it != null } ?: run {
                    showTimingEnd(data)
                }
            }

            else -> {}
        }
        // The first update after binding sends exposure; later updates send update events, which
        // logUpdate deduplicates.
        if (needLogExp) {
            logExp(data, PageUtils.findPageId(lifecycleOwner as? Fragment))
        } else {
            logUpdate(data, PageUtils.findPageId(lifecycleOwner as? Fragment))
        }
    }

    /**
     * The guide path and the counting/circling path are exclusive. On the second path counting
     * runs before circling, and both redraw the normal entry.
     */
    private fun updateTask(task: IncentiveTaskData?) {
        val data = task ?: return
        if (data.showNewUserGuideTask()) {
            updateUserGuideUI(data)
        } else {
            updateCountingTimingUI(data)
            updateCirclingUI(data)
        }
    }

    /**
     * Shows the guide view and lets it render the state, then sends any owed exposure.
     */
    private fun updateUserGuideUI(task: IncentiveTaskData?) {
        val data = task ?: return
        showUserGuideEntry()
        LogUtil.i(Util.d(""), Util.d("") + data.userGuideState)
        binding.incentiveNewUserGuide.updateByState(data)
        if (needLogExp) {
            logExp(data, PageUtils.findPageId(lifecycleOwner as? Fragment))
        }
    }

    /**
     * Shows the plain entry at once, tears down old work when squareId differs from the previous
     * data's, and schedules updateTask. It then registers a fresh listener and wires the click and
     * log callbacks to the new data.
     */
    override fun bindActInfo(task: IncentiveTaskData?) {
        val data = task ?: return
        showNormalEntry(data)
        showBottomHint(null)
        visibility = VISIBLE
        // On the first bind the comparison is against null, so teardown also runs then whenever
        // the new squareId is non-null.
        if (data.squareId != incentiveTaskData?.squareId) {
            onDestroy()
        }
        // The old listener is unregistered from the old data before incentiveTaskData is replaced,
        // so the previous data stops driving this view.
        incentiveTaskData?.unRegisterListener(taskListener)
        lifecycleOwner?.lifecycleScope?.launchWhenResumed {
            updateTask(data)
        }.takeIf { it != null } ?: run {
            updateTask(data)
        }
        val listener = EntryTaskListener()
        taskListener = listener
        incentiveTaskData = data
        data.registerListener(listener)
        binding.rlContent.setOnClickListener{
            jumpToTaskCenter()
        }
        binding.tvHint.setOnClickListener {
            jumpToTaskCenter()
        }
        binding.incentiveNewUserGuide.setOnClickListener {
            jumpToTaskCenter()
            binding.incentiveNewUserGuide.onClick(data)
        }
        binding.incentiveNewUserGuide.setLogUpdate {
            logUpdate(data, PageUtils.findPageId(lifecycleOwner as? Fragment))
        }
        // While a bubble is visible, the normal icon and the hint are hidden. When the bubble
        // hides, the hint comes back only if it has text, which is how a countdown written during
        // a bubble becomes visible.
        binding.vBubble.visibleChangeListener = { visibility ->
            if (visibility == VISIBLE) {
                binding.ivTaskCenterEntryNormal.visibility = GONE
                binding.tvHint.visibility = GONE
            } else {
                binding.ivTaskCenterEntryNormal.visibility = VISIBLE
                if (binding.tvHint.text.isNullOrBlank()) {
                    binding.tvHint.visibility = GONE
                } else {
                    binding.tvHint.visibility = VISIBLE
                }
            }
        }
        binding.vBubble.logUpdate = {
            logUpdate(data, PageUtils.findPageId(lifecycleOwner as? Fragment))
        }
        // Seeds the rolling text with the current balance so the later rolling bubble animates
        // from that value.
        binding.vBubble.initRollingTextView(data.balanceText)
    }

    /**
     * Call once per owner: each call adds another observer and binds the guide view to the owner.
     */
    override fun bindLifeCycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    incentiveTaskData?.unRegisterListener(taskListener)
                    onDestroy()
                }

                // Sends exposure on resume when both data and a page id exist; otherwise it marks
                // exposure as owed for a later update or for onVideoPageLoaded.
                Lifecycle.Event.ON_RESUME -> {
                    val pageId = PageUtils.findPageId(lifecycleOwner as? Fragment)
                    val data = incentiveTaskData
                    if (data != null && pageId != null) {
                        logExp(data, pageId)
                    } else {
                        needLogExp = true
                    }
                    // Re-registers a new listener on each resume so the data always holds this
                    // view's current listener.
                    data?.unRegisterListener(taskListener)
                    taskListener = EntryTaskListener()
                    data?.registerListener(taskListener)
                }

                else -> {}
            }
        })
        binding.incentiveNewUserGuide.bindLifeCycle(lifecycleOwner)
        // The font is loaded once the owner resumes and applied to the award text and the bubble.
        lifecycleOwner.lifecycleScope.launchWhenResumed {
            val font = Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
            binding.tvAward.typeface = font
            binding.vBubble.setTypeface(font)
        }
    }

    override fun getType(): IncentiveTaskEntryView.TaskEntryType = IncentiveTaskEntryView.TaskEntryType.NORMAL

    /**
     * Cancels every pending delayed UI step and every animation and resets the entry view. It can
     * be called repeatedly, and bindActInfo, lifecycle destroy and window detach all reach it.
     */
    override fun onDestroy() {
        scope.coroutineContext.cancelChildren()
        activeJobs.forEach {
            it.cancel()
        }
        cancelAnimator()
    }

    /**
     * Detaching stops all pending work, but re-attaching does not restart it; that needs another
     * bindActInfo or state callback.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    /**
     * Turns callbacks from IncentiveTaskData into calls on the enclosing view's update methods.
     */
    inner class EntryTaskListener : TaskListener {
        override fun update30TimingAmount(data: IncentiveTaskData?, amount: Int) {
            super.update30TimingAmount(data, amount)
        }

        override fun onIncentive30StateChanged(data: IncentiveTaskData?, oldState: Incentive30TaskState, newState: Incentive30TaskState) {
            super.onIncentive30StateChanged(data, oldState, newState)
        }

        /**
         * A countdown shows only in the Timing state with a positive time; any other case clears
         * the hint.
         */
        override fun updateTimingCountDown(taskData: IncentiveTaskData?, countedTime: Long) {
            LogUtil.i(Util.d(""), Util.d("") + taskData?.countingTimingState + Util.d("") + countedTime)
            if (taskData?.countingTimingState == CountingTimingState.Timing && countedTime > 0L) {
                // While a bubble covers the entry, the text is stored but kept hidden, and the
                // bubble's visibility listener reveals it later.
                if (binding.vBubble.visibility == VISIBLE) {
                    binding.tvHint.text = Util.d("") + countedTime.formatMillisForHint()
                    binding.tvHint.visibility = GONE
                } else {
                    val timerText = Util.d("") + countedTime.formatMillisForHint()
                    showBottomHint(timerText)
                }
            } else {
                showBottomHint(null)
            }
        }

        override fun onNewUserGuideStateChanged(taskData: IncentiveTaskData?) {
            updateUserGuideUI(taskData)
        }

        override fun on30ApplyRewards(data: IncentiveTaskData?, amount: Int, type: Incentive30TaskType) {
            super.on30ApplyRewards(data, amount, type)
        }

        /**
         * In the AllEnd state rewards go to the circling award display; in every other state they
         * run the counting/timing bubble sequence.
         */
        override fun onApplyRewards(taskData: IncentiveTaskData?, amount: Int, showNewTask: Boolean, isCirclingReward: Boolean) {
            if (taskData?.countingTimingState == CountingTimingState.AllEnd) {
                showCirclingApplyRewards(taskData, amount)
            } else {
                showCountingTimingApplyRewards(taskData, amount, showNewTask)
            }
        }

        override fun onCirclingStateChanged(taskData: IncentiveTaskData?) {
            updateCirclingUI(taskData)
        }

        override fun onCountingTimingStateChanged(taskData: IncentiveTaskData?) {
            updateCountingTimingUI(taskData)
        }

        /**
         * Guide tasks pass only the bubble type to the guide view. Other tasks show a single-line
         * bubble when content is blank, otherwise a full bubble, and then post a Notify event.
         */
        override fun showBubble(taskData: IncentiveTaskData?, type: BubbleNotifyType, title: String?, content: String?) {
            val data = taskData ?: return
            if (data.showNewUserGuideTask()) {
                binding.incentiveNewUserGuide.showBubble(type)
            } else {
                if (content.isNullOrBlank()) {
                    showSingleBubble(data, title)
                } else {
                    this@IncentiveTaskEntryViewNormalV2.showBubble(data, title, content)
                }
                EventbusUtil.post(ShowIncentiveTaskBubbleEvent.Notify(data, type))
            }
        }

        override fun updateNormalText(taskData: IncentiveTaskData?) {
        }

    }

    /**
     * The returned listener resets the bar on cancel; on end it restarts timing from zero.
     */
    private fun animationListenerFun(data: IncentiveTaskData?) = object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            binding.pgb.progress = 0f
        }

        // Restarting with millis 0 makes the bar repeat over each full circling period until the
        // listener is removed.
        override fun onAnimationEnd(animation: Animator) {
            binding.pgb.progress = 0f
            startTiming(data, 0L)// 动画结束时恢复到0，以起始值0再次调用startTiming
        }
    }

    override fun onMediaPageVisibleChange(isResume: Boolean, fragment: Fragment) {
        super<IIncentiveTaskEntryView>.onMediaPageVisibleChange(isResume, fragment)
    }

    /**
     * Sends an exposure owed by an earlier resume that had no page id, but only while the fragment
     * is visible.
     */
    override fun onVideoPageLoaded(isFragmentVisible: Boolean) {
        if (isFragmentVisible && needLogExp) {
            incentiveTaskData?.run { logExp(this, PageUtils.findPageId(lifecycleOwner as? Fragment)) }
        }
    }

    /**
     * The scene value is used in the log map and in the task-center URL style in place of the
     * activity-based fallback.
     */
    override fun setScene(scene: IncentiveTaskEntryView.TaskEntryScene) {
        this.scene = scene
    }

    override fun setSize(taskData: IncentiveTaskData, size: IncentiveTaskEntryView.TaskEntrySize) {
        super<IIncentiveTaskEntryView>.setSize(taskData, size)
    }

    override fun setStyle(style: IncentiveTaskEntryView.TaskEntryStyle) {
        super<IIncentiveTaskEntryView>.setStyle(style)
    }
}

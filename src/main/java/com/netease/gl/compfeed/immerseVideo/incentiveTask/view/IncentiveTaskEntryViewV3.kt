/*
 * Renders an incentive-task entry button over video pages, in an expanded form (icon, progress
 * ring, rolling reward amount, balance panel) and a collapsed form (small icon with its own
 * progress ring and borders). bindLifeCycle attaches the view to a LifecycleOwner, and bindActInfo
 * stores the IncentiveTaskData, wires clicks that open the task center, and registers an
 * EntryTaskListener. Listener events pass through runWhenVisible into updateTaskStateUI or
 * updateNewUserGuideUI, or their collapsed counterparts, which start, pause or hide ring animators
 * and the reward animations. Animators live in curCirclingAnimator, curCollapsedCirclingAnimator,
 * animatorList and the shake and breathe fields, and coroutine follow-ups live in activeJobs;
 * onReset tears all of them down. bindLifeCycle has to run before setSize, because setSize only
 * observes the expand LiveData when a lifecycle owner is already set.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskEntryV3Binding
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.TaskListener
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView.TaskEntryScene
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView.TaskEntrySize
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView.TaskEntryStyle
import com.netease.gl.service.base.ui.widget.rollingtv.strategy.Direction
import com.netease.gl.service.base.ui.widget.rollingtv.strategy.Strategy
import com.netease.xcrash.Util
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.PathInterpolator
import androidx.core.view.isVisible
import com.netease.gl.glbase.util.log.LogUtil
import java.text.DecimalFormat
import java.text.NumberFormat
import com.netease.gl.glbase.ui.util.DisplayUtil
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskType
import com.netease.gl.glbase.log.page.core.PageUtils
import org.json.JSONObject
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30LogHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.secondToMillisecond
import kotlinx.coroutines.cancel
import android.annotation.SuppressLint
import android.provider.Settings
import android.util.TypedValue
import android.view.animation.LinearInterpolator
import com.netease.gl.compfeed.immerseVideo.incentiveTask.NewUserGuideState
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskExpandHelper
import kotlinx.coroutines.delay
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter
import androidx.lifecycle.lifecycleScope
import imageformat.ImageFormatSelector
import androidx.lifecycle.Lifecycle
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView.TaskEntryType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.BubbleNotifyType

class IncentiveTaskEntryViewV3 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr), IIncentiveTaskEntryView {

    /**
     * Configures both rolling text views the same way: each digit change scrolls upward over 1000
     * ms with an accelerate-decelerate curve, using the character order passed to addCharOrder.
     */
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_incentive_task_entry_v3,
            this,
            true
        )
        with(binding.tvRollingStep) {
            setAnimationDuration(1000L)
            setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP))
            addCharOrder(Util.d(""))
            setAnimationInterpolator(AccelerateDecelerateInterpolator())
        }
        with(binding.tvRollingBalance) {
            setAnimationDuration(1000L)
            setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP))
            addCharOrder(Util.d(""))
            setAnimationInterpolator(AccelerateDecelerateInterpolator())
        }
    }

    private var lottieAnimatorUrl: String? = null
    /**
     * Computed on first use and suffixed with this instance's hash code, so log lines from
     * separate entry views on screen can be told apart.
     */
    private val TAG: String by lazy {
        Util.d("") + this.hashCode()
    }
    /**
     * Holds coroutine jobs launched from animator end callbacks. Each job removes itself through
     * invokeOnCompletion, which can run off the main thread, hence the synchronized list. onReset
     * cancels whatever is still listed.
     */
    private val activeJobs = Collections.synchronizedList(mutableListOf<Job>())

    /**
     * Read by getAmountIncreaseTransitionY to choose icon offsets, and replaced by setSize; until
     * setSize runs, the normal-size offsets apply.
     */
    private var size: TaskEntrySize = TaskEntrySize.NORMAL_WITH_CLOSE
    /**
     * The listener currently registered on incentiveTaskData. It is kept so that it can be
     * unregistered before the data or the listener is replaced, which stops a stale listener from
     * driving this view.
     */
    private var taskListener: TaskListener? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var lifecycleObserver: LifecycleEventObserver? = null
    /**
     * The task data bound by bindActInfo. Click handlers and the expand observer read this field
     * when they fire, so they act on the latest bound data rather than on the data present when
     * they were created.
     */
    private var incentiveTaskData: IncentiveTaskData? = null

    /**
     * While non-null, the breathe loop keeps restarting itself from its end listener;
     * cancelBreatheAnimator sets it to null to end the loop.
     */
    private var breatheAnimatorSet: AnimatorSet? = null


    /**
     * Set by the two shake starters and cleared by cancelCollapseShakeAnimation; starting a new
     * shake cancels the one stored here first.
     */
    private var collapseShakeAnimator: AnimatorSet? = null  // 折叠态抖动动画

    /**
     * Pixel sizes are converted lazily, on first use, because the conversion needs the context's
     * display metrics; each value is then cached for the life of the view.
     */
    private val dp12 by lazy { DisplayUtil.dpToPx(context, 12f) }
    private val dp14 by lazy { DisplayUtil.dpToPx(context, 14f) }
    private val dp1_5 by lazy { DisplayUtil.dpToPx(context, 1.5f) }
    private val dp2 by lazy { DisplayUtil.dpToPx(context, 2f) }
    private val dp3 by lazy { DisplayUtil.dpToPx(context, 3f) }
    private val dp36 by lazy { DisplayUtil.dpToPx(context, 36f) }
    private val dp5 by lazy { DisplayUtil.dpToPx(context, 5f) }
    private val dp22 by lazy { DisplayUtil.dpToPx(context, 22f) }
    private val dp24 by lazy { DisplayUtil.dpToPx(context, 24f) }
    private val dp17 by lazy { DisplayUtil.dpToPx(context, 17f) }
    private val dp18 by lazy { DisplayUtil.dpToPx(context, 18f) }
    private val dp15_5 by lazy { DisplayUtil.dpToPx(context, 15.5f) }
    private val dp10 by lazy { DisplayUtil.dpToPx(context, 10f) }
    private val dp11 by lazy { DisplayUtil.dpToPx(context, 11f) }
    private val dp20 by lazy { DisplayUtil.dpToPx(context, 20f) }
    private val dp6 by lazy { DisplayUtil.dpToPx(context, 6f) }
    private val dp8 by lazy { DisplayUtil.dpToPx(context, 8f) }
    private val dp4 by lazy { DisplayUtil.dpToPx(context, 4f) }
    private val dp16 by lazy { DisplayUtil.dpToPx(context, 16f) }
    private val dp19 by lazy { DisplayUtil.dpToPx(context, 19f) }
    private val dp30 by lazy { DisplayUtil.dpToPx(context, 30f) }


    /**
     * Returns the view to its idle entry look. It cancels every animator this view tracks, zeroes
     * both progress rings, stops the Lottie and breathe animations, and shows the plain icon.
     * Listeners are removed before each cancel, so end and cancel callbacks cannot relaunch the
     * collapsed ring or start coroutines. The body sits in runCatching: an exception partway
     * through is swallowed, and the remaining resets are skipped.
     */
    private fun cancelAnimator() {
        LogUtil.d(TAG, Util.d(""))
        runCatching {
            curCirclingAnimator?.removeAllListeners()
            curCirclingAnimator?.cancel()
            // The listeners were removed just above, so the animator's own onAnimationCancel no
            // longer zeroes the ring; the progress is reset here by hand instead.
            binding.pgb.progress = 0f

            // 清理折叠态的独立动画引用
            curCollapsedCirclingAnimator?.removeAllListeners()
            curCollapsedCirclingAnimator?.cancel()
            curCollapsedCirclingAnimator = null
            binding.pgbCollapsed.progress = 0f

            // 清理折叠态晃动动画
            cancelCollapseShakeAnimation()

            // 停止呼吸动画
            stopBreatheAnimator()

            // animatorList is a CopyOnWriteArrayList, so this loop walks a snapshot even if a
            // callback adds an animator meanwhile. Clearing the list afterwards keeps finished
            // animators from piling up.
            if (animatorList.isNotEmpty()) {
                for (i in animatorList.indices) {
                    animatorList[i]?.removeAllListeners()
                    animatorList[i]?.cancel()
                }
                animatorList.clear()
            }
            if (binding.lottieViewStep.isAnimating) binding.lottieViewStep.cancelAnimation()
            // Restores the resting layout: the entry is shown at full alpha, the amount, balance
            // and award views are hidden, the icon is back at offset 0, and the collapsed touch
            // area is hidden.
            binding.rlEntry.isVisible = true
            binding.rlEntry.alpha = 1f
            binding.layoutStep.isVisible = false
            binding.rlBalance.isVisible = false
            binding.tvAward.isVisible = false
            binding.ivIcon.translationY = 0f
            binding.ivIcon.isVisible = true
            binding.ivIcon.alpha = 1f
            binding.flCollapsedTouch.isVisible = false
        }
    }

    /**
     * 取消呼吸动画，恢复图标缩放
     */
    private fun cancelBreatheAnimator() {
        // The end listener in startBreatheAnimator restarts the set while breatheAnimatorSet is
        // non-null. Removing listeners first and then nulling the field stops that loop before
        // cancel() fires onAnimationEnd.
        breatheAnimatorSet?.removeAllListeners()
        breatheAnimatorSet?.cancel()
        breatheAnimatorSet = null
        // 重置图标缩放
        binding.ivIcon.scaleX = 1f
        binding.ivIcon.scaleY = 1f
    }

    /**
     * 取消折叠态晃动动画
     */
    private fun cancelCollapseShakeAnimation() {
        LogUtil.d(TAG, Util.d(""))
        // As with the breathe set, listeners are dropped before cancel so the end listener does
        // not run. The rotation is then reset by hand, because cancel leaves the icon at whatever
        // angle it had reached.
        collapseShakeAnimator?.removeAllListeners()
        collapseShakeAnimator?.cancel()
        collapseShakeAnimator = null
        // 复位图标旋转角度
        binding.ivCollapsedIcon.rotation = 0f
    }

    /**
     * 晃动动画：shakeCount 次来回，在 20° 与 -30° 之间摆动，最后回到 0，总时长 shakeCount * 600ms。
     * 用 Keyframes 控制每个峰值。
     */
    private fun createShakeAnimator(target: View, shakeCount: Int): ObjectAnimator {
        // The same control points as the breathe animation: each segment between two peaks eases
        // in and out instead of moving linearly.
        val easeCurve = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
        val keyframes = mutableListOf<Keyframe>()
        // The swing starts from rest at 0 degrees. Each loop iteration below adds two peaks, so
        // the list ends with 2 × shakeCount + 2 keyframes.
        keyframes.add(Keyframe.ofFloat(0f, 0f))

        // 每次来回：先摆到 firstAmp，再反向摆到 1.5 倍幅度
        val firstAmp = 20f
        for (i in 1..shakeCount) {
            // The peaks are spread evenly over 2 × shakeCount + 1 slots. For shakeCount = 2 the
            // denominator is 5, giving +20° at 0.2, −30° at 0.4, +20° at 0.6 and −30° at 0.8; the
            // last slot, from 0.8 to 1.0, returns to 0.
            val frac = (2 * i - 1).toFloat() / (shakeCount * 2 + 1)
            keyframes.add(
                Keyframe.ofFloat(frac, firstAmp).apply {
                    interpolator = easeCurve
                }
            )
            // The back-swing is 1.5 × firstAmp, that is −30°, which places it on the even-numbered
            // slots 2i / (2 × shakeCount + 1).
            keyframes.add(
                Keyframe.ofFloat((2 * i).toFloat() / (shakeCount * 2 + 1), -firstAmp * 1.5f).apply {
                    interpolator = easeCurve
                }
            )
        }
        // The final keyframe at fraction 1 brings the icon back to 0°. Even so, the cancel paths
        // reset the rotation explicitly, because a cancel stops short of this frame.
        keyframes.add(
            Keyframe.ofFloat(1f, 0f).apply {
                interpolator = easeCurve
            }
        )
        return ObjectAnimator.ofPropertyValuesHolder(
            target,
            PropertyValuesHolder.ofKeyframe(Util.d(""), *keyframes.toTypedArray())
        ).apply {
            // Each swing pair gets 600 ms: 2 swings run for 1200 ms in the collapse shake, and 16
            // swings run for 9600 ms in the new-user shake.
            duration = shakeCount * 600L
        }
    }

    /**
     * 格式化数字
     * 小于10000时，直接显示整数
     * 不小于10000时，除以10000后按格式输出
     */
    private fun formatString(num:Double): String{
        // Values below 10000 are truncated to an integer, so 9999.0 gives "9999". Larger values
        // are divided by 10000 first: 12345.0 becomes 1.2345, which is then rendered with the
        // DecimalFormat pattern. Callers pass Int amounts converted to Double, and compare against
        // the same 10000 threshold when choosing whether to roll digits.
        val format: NumberFormat = DecimalFormat(Util.d(""))
        return if (num >= 10000){
            "${format.format(num / 10000)}"
        }else{
            "${num.toInt()}"
        }
    }

    private var isSupportDoTask = false


    // 做任务成功奖励增加-增加额度
    private fun getAmountIncreaseTransitionY(type: Incentive30TaskType): Pair<Float, Float> {
        // Returns (first, second) vertical icon offsets. first is where the icon sits while the
        // rolling amount is shown. second is where it moves while the "+amount" award text is
        // shown. For example, SMALL with Timing gives (11dp, 20dp), and a normal size with
        // Counting gives (0, 30dp). Any size and type combination outside these branches yields
        // (0, 0).
        LogUtil.d(TAG, Util.d("") + size)
        if (size == IncentiveTaskEntryView.TaskEntrySize.SMALL) {
            if (type == Incentive30TaskType.NewUserGuide || type == Incentive30TaskType.Counting) {
                return Pair(0f, dp20.toFloat())
            } else if (type == Incentive30TaskType.Timing || type == Incentive30TaskType.Circling) {
                return Pair(dp11.toFloat(), dp20.toFloat())
            }
        } else {
            if (type == Incentive30TaskType.NewUserGuide || type == Incentive30TaskType.Counting) {
                return Pair(0f, dp30.toFloat())
            } else if (type == Incentive30TaskType.Timing || type == Incentive30TaskType.Circling) {
                return Pair(dp16.toFloat(), dp30.toFloat())
            }
        }
        return Pair(0f, 0f)
    }

    private fun getNewUserGuideIcon(taskData: IncentiveTaskData?): String {
        // ext is parsed as a JSON object and one string field is read from it. A parse failure
        // turns into null through getOrNull, so both a bad ext and a missing ext give an empty
        // string, and the image loader then shows its placeholder.
        taskData?.newUserGuideTask?.ext?.let {
            return kotlin.runCatching { JSONObject(it).optString(Util.d("")) }.getOrNull().orEmpty()
        }
        return ""
    }

    private fun getPageId(lifecycleOwner: LifecycleOwner): String? {
        // Looks up the page id through the owner as a Fragment first, then as an Activity. A null
        // owner, or an owner of any other type, ends with whatever findPageId returns for null;
        // callers such as bindLifeCycle skip logging when the result is null.
        return PageUtils.findPageId(lifecycleOwner as? Fragment) ?: PageUtils.findPageId(lifecycleOwner as? Activity)
    }


    private fun handleAfterApplyReward(task: IncentiveTaskData?, amount: Int, taskType: Incentive30TaskType) {
        // The reward animation only runs when doing tasks is supported and data is present;
        // otherwise the reward event leaves the view unchanged.
        if (isSupportDoTask.not()) return
        task ?: return
        LogUtil.d(TAG, Util.d("") + amount + Util.d("") + taskType)
        // Each task type has its own reward animation. New-user guide and Timing follow the
        // "+amount" animation with the balance panel. Counting shows the balance only once no
        // further counting task is possible. Circling shows its increase only after a full circle.
        when (taskType) {
            Incentive30TaskType.NewUserGuide -> {
                showNewUserGuideApplyRewardsAnimator(task, amount)
            }

            Incentive30TaskType.Counting -> {
                showCountingApplyRewardsAnimator(task, amount)
            }

            Incentive30TaskType.Timing -> {
                showTimingApplyRewardsAnimator(task, amount)
            }

            Incentive30TaskType.Circling -> {
                showCirclingApplyRewardsAnimator(task, amount)
            }
        }
    }

    // 做任务成功
    // 领取奖励-增加额度动画
    fun hideAmountIncreaseAnimator(task: IncentiveTaskData, iconInitY: Float, iconTranslationY: Float, showBalanceAnimator: Boolean?) {
        // Plays the "+amount" reveal in reverse over 500 ms: the award text fades out and drops
        // 5dp, and the icon moves from iconTranslationY back to iconInitY. When
        // showBalanceAnimator is true, the balance panel starts at the same moment and shows the
        // task's whole balance, truncated to Int, instead of a reward amount.
        LogUtil.d(TAG, Util.d("") + iconInitY + Util.d("") + iconTranslationY + Util.d("") + showBalanceAnimator)
        binding.tvAward.clearAnimation()
        binding.ivIcon.clearAnimation()
        val alphaAnim = ObjectAnimator.ofFloat(binding.tvAward, Util.d(""), 1f, 0f)
        val translationYAnim = ObjectAnimator.ofFloat(binding.tvAward, Util.d(""), 0f, dp5.toFloat())
        val iconTranslationYAnim = ObjectAnimator.ofFloat(binding.ivIcon, Util.d(""), iconTranslationY, iconInitY)
        val animatorSet = AnimatorSet().apply {
            duration = 500
            playTogether(alphaAnim, translationYAnim, iconTranslationYAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    binding.tvAward.visibility = View.GONE
                    LogUtil.d(TAG, Util.d(""))
                    if (showBalanceAnimator == true) {
                        showBalanceAnimator(task, task.currencyInfo.balance.toInt(), iconInitY)
                    }
                }
            })
        }.apply {
            start()
        }
        // Registered in animatorList so that cancelAnimator can cancel it, with its listener, on
        // reset.
        animatorList.add(animatorSet)
    }

    // 做任务成功
    // 隐藏余额动画
    fun hideBalanceAnimator(task: IncentiveTaskData?) {
        // Fades the balance panel and its icon from 1 to 0.1 over 500 ms and hides the panel at
        // the end. The entry is made visible first so that it already sits underneath while the
        // balance fades, and the main icon reappears only in onAnimationEnd.
        task ?: return
        LogUtil.d(TAG, Util.d(""))
        binding.rlBalance.clearAnimation()
        binding.ivIconBalance.clearAnimation()
        binding.rlEntry.visibility = View.VISIBLE
        val rlBalanceAnim = ObjectAnimator.ofFloat(binding.rlBalance, Util.d(""), 1f, 0.1f)
        val ivIconBalanceAnim = ObjectAnimator.ofFloat(binding.ivIconBalance, Util.d(""), 1f, 0.1f)
        val animatorSet = AnimatorSet().apply {
            duration = 500
            playTogether(rlBalanceAnim, ivIconBalanceAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                    binding.ivIcon.visibility = View.VISIBLE
                    binding.rlBalance.visibility = View.GONE
                }
            })
        }.apply {
            start()
        }
        animatorList.add(animatorSet)
    }

    // 隐藏圆圈进度条动画
    @Synchronized
    private fun hideCirclingAnimator(task: IncentiveTaskData) {
        // Hides the expanded ring and stops its animator. Listeners are removed first, so the
        // cancel neither zeroes the progress nor triggers the end-of-ring fade in
        // showDelayHideAnimator. The progress value stays where it was until the next
        // showCirclingAnimator redraws it.
        LogUtil.d(TAG, Util.d(""))
        binding.layoutPgb.visibility = View.GONE
        curCirclingAnimator?.removeAllListeners()
        curCirclingAnimator?.cancel()
    }


    private var scene : IncentiveTaskEntryView.TaskEntryScene? = null
    /**
     * Runs on the main dispatcher, so follow-up work launched from animator callbacks touches
     * views on the UI thread. onReset cancels this scope's context.
     */
    private val scope = CoroutineScope(Dispatchers.Main) //协程作用域

    /**
     * True while the entry shows only the icon and no amount. showAmountAnimator uses it to decide
     * whether the icon has to fade out before the amount text appears.
     */
    private var lastShowAmountOnlyIcon = false


    /**
     * The expanded ring's running progress animator. It is replaced in showCirclingAnimator,
     * paused and resumed by the pause methods, and cancelled on hide or reset; access is guarded
     * by synchronized(this).
     */
    private var curCirclingAnimator : ObjectAnimator? = null


    /**
     * Restores the entry when playback is paused. The play speed is reset first. When the data
     * yields a paused task state, the ring is redrawn at its saved percentage, the right-side
     * welfare state is refreshed when shouldShowRight allows it, and the ring animator is resumed
     * in the circling phase. Without a state, only a pending new-user right is handled.
     */
    override fun showAnimatorWhenPause(taskData: IncentiveTaskData?) {
        if (taskData == null) {
            LogUtil.d(TAG, "showAnimatorWhenPause > taskData null")
            return
        }
        LogUtil.d(TAG, "showAnimatorWhenPause")
        VideoTwPlayManager.twPlayer?.changePlaySpeed(VideoTwPlayManager.PlaySpeedFactor.X1) //恢复播放速率

        val state = getTaskStateByTaskDataInPause(taskData)
        LogUtil.d(TAG, "showAnimatorWhenPause > state " + state)
        if (state != null) {
            resumeUIWhenPause(taskData, state)
            val shouldShowRightWelfare = taskData.shouldShowRight(state)
            LogUtil.d(TAG, "showAnimatorWhenPause > shouldShowRightWelfare$shouldShowRightWelfare")
            if (shouldShowRightWelfare) {
                checkStateAndUpdate(taskData, state)
            }
            if (state.isCirclingPhase()) {
                resumeCirclingAnimator()
            }
        } else {
            if (taskData.checkHasNewUserRightWelfare()) {
                showRightInfoPageForNewUser()
                showEntryViewForNewUserIfShow(taskData)
                // This is the number of seconds left in the new-user guide task. For example, a
                // duration of 30 with step 28 gives 2, which is within 1..3, so a timer check is
                // scheduled. A remainder of 0, or of more than 3, schedules nothing.
                val dValue = taskData.getNewUserGuideTaskDuration() - taskData.getNewUserGuideTaskStep()
                if (dValue in 1..3) {
                    LogUtil.d(TAG, "showAnimatorWhenPause > checkNewUserGuideTimer remain $dValue second")
                    // Posted to the UI thread 500 ms later with a first argument of 0.
                    UiThreadUtil.runOnUiThread({
                         checkNewUserGuideTimer(0, taskData)
                    }, 500L)
                }
            }

        }
    }


    /**
     * Draws the collapsed ring statically at the saved fraction of a paused task. For example,
     * 4500 ms counted out of 9000 ms gives 50. A total of 0, or a counted time beyond the total,
     * leaves the ring's progress as it was, which also avoids dividing by zero.
     */
    private fun initCollapsedProgressWhenPause(taskData: IncentiveTaskData?, state: Incentive30TaskState?) {
        if (taskData == null || state == null) return
        val currentTime = taskData.getStateCirclingCountedTime(state)
        val totalTime = taskData.getStateFixedCirclingDuration(state)
        if (totalTime > 0 && totalTime >= currentTime) {
            val percentage = (currentTime.toFloat() * 100f) / (totalTime.toFloat())
            LogUtil.d(TAG, Util.d("") + state + Util.d("") + currentTime + Util.d("") + totalTime + Util.d("") + percentage)
            binding.pgbCollapsed.setProgress(percentage)
        }
    }

    /**
     * pause状态下，初始化新手任务的折叠条进度
     */
    private fun initCollapsedProgressWhenPauseNewUser(taskData: IncentiveTaskData?) {
        // The collapsed-ring counterpart for the paused new-user guide. Progress is the locally
        // tracked guide time against the step length converted by secondToMillisecond; for
        // example, 6000 ms against 15000 ms draws 40. A non-positive total, or an overshoot,
        // returns without drawing.
        if (taskData == null) return
        val currentTime = taskData.getLocalGuideTime() //新手引导任务进度
        val totalTime = secondToMillisecond(taskData.getNewUserGuideTaskStep()) //新手引导任务时长
        if (totalTime <= 0 || totalTime < currentTime) {
            return
        }
        val percentage = (currentTime.toFloat() * 100f) / (totalTime.toFloat())
        LogUtil.d(TAG, Util.d("") + currentTime + Util.d("") + totalTime + Util.d("") + percentage)
        binding.pgbCollapsed.setProgress(percentage)
    }

    private fun jumpToTaskCenter() {
        // The H5 entry source is derived from the current scene, and the URL carries the square id
        // when data is bound. The task center opens even when incentiveTaskData is null, but the
        // click is logged only when data is present.
        val h5FromBy = Incentive30LogHelper.getH5FromByTaskEntryScene(scene)
        val url  = DiscoverVideoConfigHelper.getIncentiveTaskCenterUrl(incentiveTaskData?.getSquareId(), h5FromBy)
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        incentiveTaskData?.let {
            Incentive30LogHelper.logClk(it, getPageId(lifecycleOwner), Util.d(""), scene)
        }
    }

    private fun onReset() {
        // Coroutines are cancelled before the animators, so a pending job, such as the one-second
        // circling reward delay, cannot start a new animator after cancelAnimator has cleared the
        // list.
        scope.coroutineContext.cancel()
        activeJobs.forEach {
            it.cancel()
        }
        cancelAnimator()
    }

    private fun pauseCirclingAnimator(task: IncentiveTaskData) {
        // Pausing keeps the animator and its current progress, so resumeCirclingAnimator can
        // continue from the same point instead of restarting the ring.
        synchronized(this) {
            LogUtil.d(TAG, Util.d("") + binding.pgb.getProgress())
            curCirclingAnimator?.pause()
        }
    }

    /**
     * Proxies the visibility of the inner root layout, not of this FrameLayout itself, so the host
     * can hide the content while the view stays in the hierarchy.
     */
    override var visibilityInner: Int
        get() = binding.rlRoot.visibility
        set(value) {
            binding.rlRoot.visibility = value
        }

    /**
     * The collapsed ring has its own animator, separate from curCirclingAnimator, so switching
     * between expanded and collapsed never cancels the other ring's animation.
     */
    private var curCollapsedCirclingAnimator : ObjectAnimator? = null

    private fun pauseCollapsedCirclingAnimator() {
        synchronized(this) {
            LogUtil.d(TAG, Util.d("") + binding.pgbCollapsed.getProgress())
            curCollapsedCirclingAnimator?.pause()
        }
    }

    private fun resumeCollapsedCirclingAnimator() {
        synchronized(this) {
            LogUtil.d(TAG, Util.d(""))
            curCollapsedCirclingAnimator?.resume()
        }
    }

    /**
     * Redraws the expanded UI for a paused task without animating anything. The ring is set to its
     * saved percentage in the fixed orange colour and made visible. For example, 3000 of 12000 ms
     * gives 25. A timing phase then shows the saved timing amount. A circling phase instead
     * recolours the ring by the local count and shows the circling amount. A non-positive amount
     * returns early, so the amount view stays as it was.
     */
    private fun resumeUIWhenPause(taskData: IncentiveTaskData?, state: Incentive30TaskState) {
        if (taskData == null) return
        LogUtil.d(TAG, Util.d("") + state)
        val currentTime = taskData.getStateCirclingCountedTime(state)
        val totalTime =  taskData.getStateFixedCirclingDuration(state)
        if (totalTime >= currentTime) {
            LogUtil.d(TAG, Util.d("") + currentTime + Util.d("") + totalTime)
            val percentage = (currentTime.toFloat() * 100f) / (totalTime.toFloat())
            binding.pgb.setProgress(percentage)
            binding.pgb.setMForegroundColor(ContextCompat.getColor(context, R.color.color_FF8D13))
            binding.layoutPgb.alpha = 1f
            binding.layoutPgb.visibility = VISIBLE
        }
        if (state.isTimingPhase()) {
            val timingUpdateAmount = taskData.getTimingUpdatedAmount()
            if (timingUpdateAmount <= 0) {
                return
            }
            LogUtil.d(TAG, Util.d("") + timingUpdateAmount)
            binding.tvRollingStep.setText(formatString(timingUpdateAmount.toDouble()), false)
            // The icon jumps straight to the rolling-amount offset, without animation, because
            // this restores a state that was already reached before the pause.
            binding.ivIcon.translationY = getAmountIncreaseTransitionY(Incentive30TaskType.Timing).first
            binding.layoutStep.visibility = View.VISIBLE
        } else if (state.isCirclingPhase()) {
            val lastunfinishedStep = taskData.getLocalCirclingCount()
            val pbColor = getCirclingPbStepColor(lastunfinishedStep)
            // Color.parseColor throws on text it cannot parse. The failure is only logged, and the
            // ring keeps its previous foreground colour.
            try {
                LogUtil.d(TAG, Util.d("") + lastunfinishedStep + Util.d("") + pbColor)
                binding.pgb.setMForegroundColor(Color.parseColor(pbColor))
            } catch (t : Throwable) {
                LogUtil.d(TAG, Util.d("") + t)
            }
            val countAmount = taskData.getLocalCirclingAmount()
            if (countAmount <= 0) {
                return
            }
            LogUtil.d(TAG, Util.d("") + countAmount)
            binding.tvRollingStep.setText(formatString(countAmount.toDouble()), false)
            binding.ivIcon.translationY = getAmountIncreaseTransitionY(Incentive30TaskType.Circling).first
            binding.layoutStep.visibility = View.VISIBLE
        }
    }

    /**
     * The getter exposes the whole inflated layout; the setter ignores any value assigned.
     */
    override var visibleView: View?
        get() = binding.root
        set(_) {}

    override fun getWrapView(): View {
        return binding.wrapView
    }

    /**
     * The setter applies the value to the left and right padding of the root and zeroes the top
     * and bottom padding, so a single value controls both horizontal sides. The getter reads only
     * paddingStart.
     */
    override var paddingStart: Int
        get() = binding.rlRoot.paddingStart
        set(value) {
            binding.rlRoot.setPadding(value, 0, value, 0)
        }

    /**
     * Inside a FrameLayout subclass, LayoutParams resolves to FrameLayout.LayoutParams, so the
     * border views need a FrameLayout parent for these casts to succeed. The getter reads the
     * outer border, and the setter writes both borders so that they stay aligned.
     */
    override var collapsedBorderMarginEnd: Int
        get() = (binding.vCollapsedOuterBorder.layoutParams as LayoutParams).marginEnd
        set(value) {
            (binding.vCollapsedOuterBorder.layoutParams as LayoutParams).marginEnd = value
            (binding.vCollapsedInnerBorder.layoutParams as LayoutParams).marginEnd = value
        }

    /**
     * The collapsed ring and its two borders are always shown or hidden together. INVISIBLE, used
     * during the reward shake, keeps their space in the layout.
     */
    private fun setCollapsedBorderVisibility(visibility: Int) {
        binding.pgbCollapsed.visibility = visibility
        binding.vCollapsedOuterBorder.visibility = visibility
        binding.vCollapsedInnerBorder.visibility = visibility
    }

    //正数，要增加文案的动画
    private fun showAmountAnimator(taskData: IncentiveTaskData?,
                                  type: Incentive30TaskType,
                                  amount: Int) {
        if (taskData == null) return
        LogUtil.d(TAG, Util.d("") + amount)
        // Alpha is checked rather than visibility, because the fade below leaves the icon VISIBLE
        // but at alpha 0. This value overrides the stored flag and is then overwritten again in
        // each branch.
        lastShowAmountOnlyIcon = binding.ivIcon.getAlpha() > 0

        // An amount of 0 returns the entry to the icon-only look. The same reset appears in
        // startCircling when the circling count is 0.
        if (amount == 0) {
            binding.rlEntry.visibility = View.VISIBLE
            binding.tvAward.visibility = View.GONE
            binding.ivIcon.translationY = 0f
            binding.ivIcon.alpha = 1f
            binding.ivIcon.visibility = View.VISIBLE
            binding.rlBalance.visibility = View.GONE
            binding.layoutStep.visibility = GONE
            binding.tvRollingStep.setText(Util.d(""), false)
            lastShowAmountOnlyIcon = true
        } else {
            binding.layoutStep.visibility = View.VISIBLE
            // Coming from the icon-only state, the icon slides to its offset and fades out over
            // 500 ms. The amount text and the Lottie effect start at the beginning of that fade,
            // so the two overlap.
            if (lastShowAmountOnlyIcon) {
                binding.ivIcon.clearAnimation()
                val curIconTranslationY = binding.ivIcon.translationY
                val iconTargetTranslationY = getAmountIncreaseTransitionY(type).first
                val iconTranslateAnimator = ObjectAnimator.ofFloat(binding.ivIcon, Util.d(""), curIconTranslationY, iconTargetTranslationY)
                val iconTransparentAnimator = ObjectAnimator.ofFloat(binding.ivIcon, Util.d(""), 1f, 0f)
                val rollingAnimatorSet = AnimatorSet().apply {
                    duration = 500
                    playTogether(iconTranslateAnimator, iconTransparentAnimator)
                    addListener(object : AnimatorListenerAdapter() {

                        override fun onAnimationStart(animation: Animator) {
                            LogUtil.d(TAG, Util.d("") + curIconTranslationY + Util.d("") + iconTargetTranslationY)
                            // Only amounts below 10000 are passed with animateFloat true; for
                            // example, 8500 takes that path. Larger amounts, such as 15000, are
                            // passed as the divided form from formatString with animateFloat
                            // false.
                            binding.tvRollingStep.setText(formatString(amount.toDouble()), animateFloat = amount < 10000)
                            showLottieAnimatorInner(url = taskData.getLottieUrl())
                        }
                    })
                }
                rollingAnimatorSet.start()
                animatorList.add(rollingAnimatorSet)
            } else {
                // When an amount is already on screen, the new value is set directly and the
                // Lottie effect replays, with no icon transition.
                binding.tvRollingStep.setText(formatString(amount.toDouble()), animateFloat = (amount < 10000))
                showLottieAnimatorInner(url = taskData.getLottieUrl())
            }
            lastShowAmountOnlyIcon = false
        }
    }


    /**
     * Gives the same 5dp as dp5, computed through TypedValue from this view's resources; the award
     * text slides by this distance.
     */
    private fun getDp5() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics
    ).toInt()

    @SuppressLint("")
    private fun showAmountIncreaseAnimator(
        task: IncentiveTaskData?,
        amount: Int,
        iconInitY: Float,
        iconTranslationY: Float,
        showBalanceAnimator: Boolean?
    ) {
        // Non-positive amounts do nothing. For an amount of 50, the award reads "+50" and fades in
        // from 0 to 1 while rising from 5dp to 0. At the same time the icon moves from its current
        // offset to iconTranslationY, all over 500 ms, and the rolling amount is hidden for the
        // duration.
        if (task == null) return
        if (amount <= 0) return
        binding.layoutStep.isVisible = false
        binding.tvAward.text = "+$amount"
        binding.tvAward.isVisible = true
        binding.ivIcon.alpha = 1f
        val translationY = binding.ivIcon.translationY
        binding.ivIcon.isVisible = true
        LogUtil.d(
            TAG,
            Util.d("") + amount + Util.d("") + translationY + Util.d("") +
                    iconTranslationY + Util.d("") + showBalanceAnimator
        )
        binding.tvAward.clearAnimation()
        binding.ivIcon.clearAnimation()
        val tvAwardAlphaAnimator = ObjectAnimator.ofFloat(
            binding.tvAward, Util.d(""), 0f, 1f
        )
        val tvAwardTranslationAnimator = ObjectAnimator.ofFloat(
            binding.tvAward, Util.d(""), getDp5().toFloat(), 0f
        )
        val ivIconTranslationAnimator = ObjectAnimator.ofFloat(
            binding.ivIcon, Util.d(""), translationY, iconTranslationY
        )
        val animator = AnimatorSet().apply {
            duration = 500
            playTogether(
                tvAwardAlphaAnimator,
                tvAwardTranslationAnimator,
                ivIconTranslationAnimator
            )
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Follow-up work is launched on the main scope instead of running inside the
                // callback, and the job is tracked so that onReset can cancel it. With
                // showBalanceAnimator true, the balance panel shows the same amount. Otherwise
                // amountIncreaseEnd runs and dismiss is called with true only when the task state
                // is Repeating.
                val job = scope.launch {
                    if (showBalanceAnimator == true) {
                        showBalanceAnimator(
                            task,
                            amount,
                            iconInitY
                        )
                        LogUtil.d(TAG, Util.d(""))
                    } else {
                        amountIncreaseEnd()
                        dismiss(task.incentive30State == Incentive30TaskState.Repeating)
                    }
                }
                // Drop the finished job from the tracked list
                job.invokeOnCompletion { activeJobs.remove(job) }
                activeJobs.add(job)
            }
        })
        animator.start()
        animatorList.add(animator)
    }

    private fun showBalanceAnimator(
        task: IncentiveTaskData?, amount: Int, iconInitY: Float
    ) {
        if (task == null) return
        if (amount <= 0) return
        // The currency icon loads asynchronously with a transparent placeholder, so the panel can
        // fade in before the image arrives.
        GLImageLoader.build(binding.ivIconBalance).displayImage(task.currencyInfo.icon)
            .setPlaceHolder(com.netease.gl.compfeed.R.drawable.bg_transparent)
            .into(binding.ivIconBalance)

        binding.rlBalance.isVisible = true
        binding.tvRollingBalance.isVisible = true

        binding.rlBalance.clearAnimation()
        binding.ivIconBalance.clearAnimation()
        LogUtil.d(TAG, Util.d("") + amount + Util.d("") + task.currencyInfo.icon)
        // Both the panel and its icon fade from 0 to 1 over 1000 ms, twice as long as the award
        // reveal.
        val rlBalanceAlphaAnimator = ObjectAnimator.ofFloat(
            binding.rlBalance, Util.d(""), 0f, 1f
        )
        val ivIconBalanceAlphaAnimator = ObjectAnimator.ofFloat(
            binding.ivIconBalance, Util.d(""), 0f, 1f
        )
        val animator = AnimatorSet().apply {
            duration = 1000
            playTogether(
                rlBalanceAlphaAnimator,
                ivIconBalanceAlphaAnimator
            )
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                LogUtil.d(TAG, Util.d(""))
            }

            // Once the balance is fully shown, the award text and the icon are put back to their
            // pre-reveal values: award alpha 0 at a 5dp offset, icon at offset 0 and alpha 1 but
            // hidden. The next reveal then starts from known values while the balance panel stands
            // alone.
            override fun onAnimationEnd(animation: Animator) {
                binding.tvAward.clearAnimation()
                binding.ivIcon.clearAnimation()
                binding.tvAward.alpha = 0f
                binding.tvAward.translationY = getDp5().toFloat()
                binding.ivIcon.translationY = 0f
                binding.ivIcon.alpha = 1f
                binding.ivIcon.isVisible = false

                // Digits roll only below 10000, following the same threshold as formatString. The
                // balance text shows the amount passed in, which is the reward amount when called
                // from showAmountIncreaseAnimator.
                binding.tvRollingBalance.setText(
                    formatString(amount.toDouble()),
                    amount < 10000
                )
                LogUtil.d(TAG, Util.d(""))
                // balanceEnd and dismiss run in a tracked coroutine. dismiss receives true only
                // for the Repeating state.
                val job = scope.launch {
                    balanceEnd()
                    dismiss(task.incentive30State == Incentive30TaskState.Repeating)
                }
                // Drop the finished job from the tracked list
                job.invokeOnCompletion { activeJobs.remove(job) }
                activeJobs.add(job)
            }
        })
        animator.start()
        animatorList.add(animator)
    }

    /**
     * Animates the expanded ring from the counted time up to 100% over the remaining time. It runs
     * only for the Timing, Circling or Counting states, or for the new-user DoTask state, and
     * returns when the counted time exceeds the fixed duration. For example, 3000 ms counted of
     * 10000 ms starts at 30 and runs for 7000 ms, scaled below.
     */
    private fun showCirclingAnimator(
        task: IncentiveTaskData?,
        countedTime: Long,
        fixedDuration: Long,
        isRepeat: Boolean = false
    ) {
        synchronized(this) {
            if (task == null) return
            if (task.incentive30State == Incentive30TaskState.Timing || task.incentive30State == Incentive30TaskState.Circling || task.incentive30State == Incentive30TaskState.Counting || task.userGuideState == NewUserGuideState.DoTask) {
                if (fixedDuration < countedTime) return
                val startValue = countedTime * 100f / fixedDuration
                binding.pgb.clearAnimation()
                // The previous animator loses its listeners before the cancel. Otherwise its
                // cancel callback would zero the ring, and its end callback could start the
                // fade-out meant for the new run.
                curCirclingAnimator?.removeAllListeners()
                curCirclingAnimator?.cancel()
                curCirclingAnimator = null
                LogUtil.d(
                    TAG, Util.d("") + countedTime +
                            Util.d("") + fixedDuration + Util.d("") + startValue
                )

                binding.layoutPgb.alpha = 1f
                binding.layoutPgb.isVisible = true
                val animator = ObjectAnimator.ofFloat(binding.pgb, Util.d(""), startValue, 100f)
                // The raw duration assigned here is overwritten just below by the scaled one. For
                // example, a remaining 7000 ms with a settings value of 0.5 becomes 14000 ms; the
                // default of 1.0 leaves it at 7000 ms.
                animator.duration = (fixedDuration - countedTime)
                // Compensate for the system animator duration scale
                animator.duration = ((fixedDuration - countedTime) / Settings.Global.getFloat(
                    context.contentResolver,
                    Util.d(""), 1.0f
                )).toLong()
                // A linear interpolator keeps the ring's progress proportional to elapsed time, so
                // it matches the task's clock.
                animator.interpolator = LinearInterpolator()
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        LogUtil.d(TAG, Util.d(""))
                        binding.pgb.progress = 0f
                    }

                    // A completed ring fades out through showDelayHideAnimator. isRepeat is true
                    // when startCircling is in a timing phase, and false for the new-user guide.
                    override fun onAnimationEnd(animation: Animator) {
                        LogUtil.d(TAG, Util.d(""))
                        showDelayHideAnimator(task, fixedDuration, isRepeat)
                    }
                })
                curCirclingAnimator = animator
                animator.start()
            }
        }
    }

    companion object {
        private const val MAX_CIRCLING_STEP = 10 // 一个圆圈最多包含10个动态格子

        private const val DELAY_TIME = 1000L // 延迟1s展示奖励
    }

    /**
     * Inflated with attachToParent false; the init block that follows adds the root to this
     * FrameLayout.
     */
    private val binding: ViewIncentiveTaskEntryV3Binding = ViewIncentiveTaskEntryV3Binding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Each transient reward or fade animator is registered here so that cancelAnimator can cancel
     * and clear them all together. The CopyOnWriteArrayList lets that loop run while callbacks add
     * entries.
     */
    private val animatorList = CopyOnWriteArrayList<android.animation.Animator>()

    init {
        addView(binding.root)
    }
    /**
     * 展示圆圈加积分的动画
     */
    private fun showCirclingApplyRewardsAnimator(taskData: IncentiveTaskData?, amount: Int) {
        // The amount on screen is the accumulated localCirclingAmount; the amount argument is only
        // logged. For example, a count of 10 gives step 0, so after one second the increase and
        // the balance play; a count of 7 gives step 7 and only rolls the text. A count of 0 also
        // gives step 0.
        taskData ?: return
        val circlingCount = taskData.localCirclingCount
        val circlingAmount = taskData.localCirclingAmount
        LogUtil.d(TAG, Util.d("") + amount + Util.d("") + circlingCount + Util.d("") + circlingAmount)
        // 积分数字动画
        showAmountAnimator(taskData, Incentive30TaskType.Circling, circlingAmount)
        // 圆圈动画

        val circlingStep = circlingCount % MAX_CIRCLING_STEP // 当前在第几个格子
        // The one-second delay lets the rolling text settle before the increase animation. The job
        // is tracked, so a reset during the delay cancels it.
        val job = scope.launch {
            delay(DELAY_TIME)
            LogUtil.d(TAG, Util.d(""))
            if (circlingStep == 0) { // 转完一圈
                LogUtil.d(TAG, Util.d(""))
                val position = getAmountIncreaseTransitionY(Incentive30TaskType.Circling)
                showAmountIncreaseAnimator(taskData, circlingAmount, position.first, position.second, true)
            }
        }
        // 任务完成时移除
        job.invokeOnCompletion { activeJobs.remove(job) }
        // 添加到任务队列中
        activeJobs.add(job)
    }

    /**
     * 收起状态下的进度条动画
     */
    @Synchronized
    private fun showCollapsedCirclingAnimator() {
        // Chooses a progress source and animates the collapsed ring from the counted fraction to
        // 100%. The new-user guide's local time is used when that guide is showing and in Start or
        // DoTask; otherwise the per-state circling time is used. Other states return early. For
        // example, 2000 of 8000 ms starts at 25 and runs for 6000 ms, scaled by the settings
        // value.
        val taskData = incentiveTaskData ?: return
        val state = taskData.incentive30State
        val guideState = taskData.userGuideState
        if (state != Incentive30TaskState.Timing && state != Incentive30TaskState.Circling
            && state != Incentive30TaskState.Counting && guideState != NewUserGuideState.DoTask
        ) {
            return
        }
        val (countedTime, fixedDuration) =
            if (taskData.showNewUserGuideTask()
                && (guideState == NewUserGuideState.Start || guideState == NewUserGuideState.DoTask)
            ) {
                taskData.localGuideTime to secondToMillisecond(taskData.newUserGuideTaskStep)
            } else if (state == Incentive30TaskState.Counting || state == Incentive30TaskState.CountingPause) {
                taskData.getStateCirclingCountedTime(state) to taskData.getStateFixedCirclingDuration(state)
            } else if (state == Incentive30TaskState.Timing || state == Incentive30TaskState.TimingPause) {
                taskData.getStateCirclingCountedTime(state) to taskData.getStateFixedCirclingDuration(state)
            } else if (state == Incentive30TaskState.Circling || state == Incentive30TaskState.CirclingPause) {
                taskData.getStateCirclingCountedTime(state) to taskData.getStateFixedCirclingDuration(state)
            } else {
                return
            }
        // A zero duration, or a counted time beyond it, skips the animation, so the ring never
        // divides by zero.
        if (fixedDuration > 0L && fixedDuration >= countedTime) {
            val progress = countedTime * 100.0f / fixedDuration
            setCollapsedBorderVisibility(View.VISIBLE)
            curCollapsedCirclingAnimator?.removeAllListeners()
            curCollapsedCirclingAnimator?.cancel()
            curCollapsedCirclingAnimator = null
            LogUtil.d(TAG, Util.d("") + countedTime + Util.d("") + fixedDuration + Util.d("") + progress)
            val animator = ObjectAnimator.ofFloat(binding.pgbCollapsed, Util.d(""), progress, 100.0f)
            // 按系统动画时长缩放修正剩余时长
            animator.duration = ((fixedDuration - countedTime)
                    / Settings.Global.getFloat(context.contentResolver, Util.d(""), 1.0f)).toLong()
            animator.interpolator = LinearInterpolator()
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                    binding.pgbCollapsed.setProgress(0.0f)
                }

                // While collapsed and in Timing, a full ring restarts from the latest data, so
                // timing cycles keep looping. In any other state, or when expanded, the ring stays
                // full.
                override fun onAnimationEnd(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                    if (!IncentiveTaskExpandHelper.isExpand()) {
                        if (incentiveTaskData?.incentive30State == Incentive30TaskState.Timing) {
                            binding.pgbCollapsed.setProgress(0.0f)
                            showCollapsedCirclingAnimator()
                        }
                    }
                }
            })
            curCollapsedCirclingAnimator = animator
            animator.start()
        }
    }

    /**
     * 计数模式累计加积分的动画
     */
    private fun showCountingApplyRewardsAnimator(taskData: IncentiveTaskData?, amount: Int) {
        // The balance panel follows the "+amount" animation only when canDoCountingTask is false,
        // that is, when no further counting task can be done.
        taskData ?: return
        val canDoCountingTask = taskData.canDoCountingTask()
        val position = getAmountIncreaseTransitionY(Incentive30TaskType.Counting)
        showAmountIncreaseAnimator(taskData, amount, position.first, position.second, !canDoCountingTask)
    }

    /**
     * Fades the ring layout from alpha 1 to 0 over 100 ms. The layout stays VISIBLE at alpha 0,
     * and showCirclingAnimator restores alpha 1. With isRepeat true, the reference to the finished
     * ring animator is dropped so later pause and cancel calls skip it. resetStateAnimator runs
     * only when isRepeat is null.
     */
    private fun showDelayHideAnimator(task: IncentiveTaskData, fixedDuration: Long, isRepeat: Boolean?) {
        LogUtil.d(TAG, Util.d("") + fixedDuration)
        binding.layoutPgb.clearAnimation()
        if (isRepeat == true) {
            curCirclingAnimator?.removeAllListeners()
            curCirclingAnimator = null
        }
        val animator =
            ObjectAnimator.ofFloat(binding.layoutPgb, Util.d(""), 1f, 0f).apply {
                val set = AnimatorSet()
                set.duration = 100
                set.playTogether(this)
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (isRepeat == null) {
                            // 这里边要去reset
                            resetStateAnimator(task)
                        }
                    }
                })
                set.start()
                animatorList.add(set)
            }
    }

    /**
     * Shows the resting entry: the icon is refreshed and sits at offset 0 with full alpha, and the
     * award, balance and amount are hidden. The progress ring is left as it is.
     */
    private fun showEntry(task: IncentiveTaskData) {
        LogUtil.d(TAG, Util.d(""))
        updateIcon(task)
        binding.rlEntry.visibility = VISIBLE
        binding.tvAward.visibility = GONE
        binding.ivIcon.translationY = 0f
        binding.ivIcon.alpha = 1f
        binding.ivIcon.visibility = VISIBLE
        binding.rlBalance.visibility = GONE
        binding.layoutStep.visibility = GONE
    }

    /**
     * 展示收起状态
     */
    private fun showCollapsedState() {
        // Hides both expanded variants, shows the collapsed touch area, and loads the collapse
        // widget icon with corner radius 5 and a local placeholder. The borders are made visible
        // afterwards.
        LogUtil.d(TAG, Util.d(""))
        binding.rlExpand.visibility = GONE
        binding.rlClosed.visibility = GONE
        binding.flCollapsedTouch.visibility = View.VISIBLE
        binding.flCollapsed.visibility = View.VISIBLE
        val collapsedIcon = incentiveTaskData?.collapseWidgetIcon
        LogUtil.d(TAG, Util.d("") + collapsedIcon)
        GLImageLoader.build(binding.ivCollapsedIcon)
            .displayRoundImage(collapsedIcon, 5)
            .setPlaceHolder(R.drawable.ic_incentive_task_entry_v3_collapsed)
            .into(binding.ivCollapsedIcon)

        setCollapsedBorderVisibility(View.VISIBLE)
    }


    /**
     * Defaults to DARK until setStyle runs. The ring colours, the breathe backgrounds and the
     * new-user award background all read it.
     */
    private var style = IncentiveTaskEntryView.TaskEntryStyle.DARK


    /**
     * An empty URL returns without showing anything. A new URL reloads the animation, replaces its
     * listeners and plays once. The same URL that is still playing is rewound to the start. The
     * URL is remembered so that a repeat only replays the animation and does not reload it.
     */
    private fun showLottieAnimatorInner(url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        binding.layoutClipLottieViewStep.visibility = View.VISIBLE
        if (!TextUtils.equals(lottieAnimatorUrl, url)) {
            LogUtil.d(TAG, Util.d(""))
            binding.lottieViewStep.removeAllAnimatorListeners()
            binding.lottieViewStep.setAnimationFromUrl(url, Util.d(""))
            binding.lottieViewStep.setFailureListener {
                LogUtil.e(TAG, Util.d("") + it.message)
            }
            binding.lottieViewStep.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                }

                override fun onAnimationEnd(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                }

                override fun onAnimationCancel(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                }

                override fun onAnimationRepeat(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                }
            })
            binding.lottieViewStep.repeatCount = 0
        } else if (binding.lottieViewStep.isAnimating) {
            binding.lottieViewStep.progress = 0f
            LogUtil.d(TAG, Util.d(""))
        }
        lottieAnimatorUrl = url
        LogUtil.d(TAG, Util.d(""))
        binding.lottieViewStep.playAnimation()
    }

    /**
     * Collapsed-only animations are stopped so that they do not keep running while hidden, and the
     * collapsed ring is reset to 0.
     */
    private fun showExpandedState() {
        LogUtil.d(TAG, Util.d(""))
        binding.flCollapsedTouch.visibility = View.GONE
        binding.flCollapsed.visibility = View.GONE
        cancelCollapseShakeAnimation()
        stopCollapsedCirclingAnimator()
        binding.rlExpand.visibility = View.VISIBLE
    }

    /**
     * Shows the new-user "ready to apply" entry. The ring is hidden, only the entry is visible,
     * the award background matches the style, and the guide icon from the task's ext is loaded
     * with the breathe animation running. stopBreatheAnimator reverts these backgrounds.
     */
    private fun showNewUserGuideApplyEntry(taskData: IncentiveTaskData?) {
        if (taskData == null) {
            return
        }
        hideCirclingAnimator(taskData)
        binding.rlEntry.visibility = View.VISIBLE
        binding.rlBalance.visibility = View.GONE
        binding.layoutStep.visibility = View.GONE
        binding.tvAward.visibility = View.GONE

        val drawable = if (style == IncentiveTaskEntryView.TaskEntryStyle.LIGHT) {
            R.drawable.bg_incentive_task_entry_award_v3_light
        } else {
            R.drawable.bg_incentive_task_entry_award_v3_dark
        }
        binding.ivTaskCenterEntryNormal.setImageResource(drawable)
        binding.layoutClip.setBackgroundResource(drawable)
        LogUtil.d(TAG, Util.d("") + style + Util.d("") + drawable)

        //展示新手引导入口icon
        val icon = getNewUserGuideIcon(taskData)
        GLImageLoader.build(binding.ivIcon).displayImage(icon)
                .setPlaceHolder(R.drawable.ic_incentive_task_entry_v3)
                .into(binding.ivIcon)
        binding.ivIcon.translationY = 0f
        binding.ivIcon.visibility = View.VISIBLE

        startBreatheAnimator()
    }

    /**
     * Scales the icon to 1.1 and back in a loop. On the first run it waits 600 ms, grows for 600
     * ms, pauses 600 ms because of restoreSet's delay, then shrinks for 600 ms: 2400 ms in total.
     * Later runs skip the outer delay and take 1800 ms.
     */
    private fun startBreatheAnimator() {
        cancelBreatheAnimator()

        val shrinkX = ObjectAnimator.ofFloat(binding.ivIcon, Util.d(""), 1.0f, 1.1f)
        val shrinkY = ObjectAnimator.ofFloat(binding.ivIcon, Util.d(""), 1.0f, 1.1f)
        val restoreX = ObjectAnimator.ofFloat(binding.ivIcon, Util.d(""), 1.1f, 1.0f)
        val restoreY = ObjectAnimator.ofFloat(binding.ivIcon, Util.d(""), 1.1f, 1.0f)

        val interpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)

        val shrinkSet = AnimatorSet().apply {
            playTogether(shrinkX, shrinkY)
            duration = 600
            this.interpolator = interpolator
        }

        val restoreSet = AnimatorSet().apply {
            playTogether(restoreX, restoreY)
            duration = 600
            this.interpolator = interpolator
            startDelay = 600
        }

        breatheAnimatorSet = AnimatorSet().apply {
            playSequentially(shrinkSet, restoreSet)
            startDelay = 600
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Loops until the breathe animation is cancelled
                    if (breatheAnimatorSet != null) {
                        // The outer start delay is cleared so that loops after the first begin
                        // immediately.
                        startDelay = 0
                        start()
                    }
                }
            })
            start()
        }
    }

    /**
     * The new-user reward always continues to the balance panel, using the NewUserGuide icon
     * offsets for the current size.
     */
    private fun showNewUserGuideApplyRewardsAnimator(taskData: IncentiveTaskData?, amount: Int) {
        if (taskData == null) {
            return
        }
        val (iconInitY, iconTranslationY) = getAmountIncreaseTransitionY(Incentive30TaskType.NewUserGuide)
        showAmountIncreaseAnimator(taskData, amount, iconInitY, iconTranslationY, true)
    }

    /**
     * The timing reward takes the same path as the new-user reward, with the Timing offsets: 11dp
     * to 20dp on SMALL, and 16dp to 30dp otherwise.
     */
    private fun showTimingApplyRewardsAnimator(taskData: IncentiveTaskData, amount: Int) {
        val (iconInitY, iconTranslationY) = getAmountIncreaseTransitionY(type = Incentive30TaskType.Timing)
        showAmountIncreaseAnimator(taskData, amount, iconInitY, iconTranslationY, true)
    }

    /**
     * Starts the expanded ring for an active state. The circling phase colours the ring by the
     * local count, and a count of 0 resets to the icon-only entry. Counting and timing use the
     * fixed orange colour. The ring then animates from the state's counted time.
     */
    private fun startCircling(task: IncentiveTaskData?, state: Incentive30TaskState) {
        if (task == null) {
            return
        }
        updateIcon(task)
        val countedTime = task.getStateCirclingCountedTime(state)
        val fixedDuration = task.getStateFixedCirclingDuration(state)
        if (state.isCirclingPhase()) {
            val stepCount = task.localCirclingCount
            val color = getCirclingPbStepColor(stepCount)
            try {
                LogUtil.d(TAG, Util.d("") + style + Util.d("") + color)
                binding.pgb.mForegroundColor = Color.parseColor(color)
            } catch (t: Throwable) {
                LogUtil.d(TAG, Util.d("") + t)
            }
            if (stepCount == 0) {
                // 如果是0次，展示入口和icon
                binding.rlEntry.visibility = View.VISIBLE
                binding.tvAward.visibility = View.GONE
                binding.ivIcon.translationY = 0f
                binding.ivIcon.alpha = 1f
                binding.ivIcon.visibility = View.VISIBLE
                binding.rlBalance.visibility = View.GONE
                binding.layoutStep.visibility = View.GONE
                binding.tvRollingStep.setText(Util.d(""), false)
                lastShowAmountOnlyIcon = true
            }
        } else if (state.isCountingPhase() || state.isTimingPhase()) {
            binding.pgb.mForegroundColor = ContextCompat.getColor(context, R.color.color_FF8D13)
        }
        showCirclingAnimator(task, countedTime, fixedDuration, state.isTimingPhase())

    }

    /**
     * A short two-swing shake, 1200 ms long, shown when a reward lands while collapsed. Its end
     * listener makes the borders visible again after on30ApplyRewards set them INVISIBLE. Because
     * the previous shake keeps its listeners, cancelling it first still runs that end listener.
     */
    private fun startCollapseShakeAnimation() {
        LogUtil.d(TAG, Util.d(""))
        collapseShakeAnimator?.cancel()

        val rotation = createShakeAnimator(binding.ivCollapsedIcon, 2)

        collapseShakeAnimator = AnimatorSet().apply {
            play(rotation)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                    binding.ivCollapsedIcon.rotation = 0f
                    setCollapsedBorderVisibility(View.VISIBLE)
                }
            })
            start()
        }
    }

    /**
     * A long sixteen-swing shake, 9600 ms, for the new-user apply state. Unlike the reward shake,
     * it leaves the borders as they are, and updateCollapsedNewUserGuideUI hides them for this
     * state.
     */
    private fun startNewUserShakeAnimation() {
        LogUtil.d(TAG, Util.d(""))
        collapseShakeAnimator?.cancel()

        val rotation = createShakeAnimator(binding.ivCollapsedIcon, 16)

        collapseShakeAnimator = AnimatorSet().apply {
            play(rotation)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    LogUtil.d(TAG, Util.d(""))
                    binding.ivCollapsedIcon.rotation = 0f
                }
            })
            start()
        }
    }

    /**
     * The entry edge length: 52dp for normal sizes and 38dp for SMALL. The same value sizes the
     * entry, the ring, the step layout and the balance layout.
     */
    private val sizeNormal by lazy {
        DisplayUtil.dp2px(context, 52f)
    }
    private val sizeSmall by lazy {
        DisplayUtil.dp2px(context, 38f)
    }


    /**
     * Besides stopping the loop, restores the plain entry background for the current style and
     * clears the clip background set by showNewUserGuideApplyEntry.
     */
    private fun stopBreatheAnimator() {
        cancelBreatheAnimator()
        val newResId = if(style == TaskEntryStyle.LIGHT) R.drawable.bg_incentive_task_entry_v3_light else R.drawable.bg_incentive_task_entry_v3_dark
        binding.ivTaskCenterEntryNormal.setImageResource(newResId)
        binding.layoutClip.background = null
    }

    /**
     * Unlike a pause, this discards the collapsed animator, so a later
     * showCollapsedCirclingAnimator starts a fresh ring from the data.
     */
    private fun stopCollapsedCirclingAnimator() = synchronized(this) {
        LogUtil.d(getTAG(), Util.d(""))
        curCollapsedCirclingAnimator?.removeAllListeners()
        curCollapsedCirclingAnimator?.cancel()
        curCollapsedCirclingAnimator = null
        binding.pgbCollapsed.progress = 0f
    }

    /**
     * Covers a mismatch after returning to the page, where the helper reports expanded but the
     * collapsed touch area is still showing; saving the expand state again re-syncs them.
     */
    private fun syncExpandStateOnPageVisible(){
        if (IncentiveTaskExpandHelper.isExpand && binding.flCollapsedTouch.visibility == VISIBLE){
            LogUtil.d(getTAG(), Util.d(""))
            IncentiveTaskExpandHelper.saveEntryExpand(true)
        }
    }

    /**
     * isAdd false adds CENTER_IN_PARENT; true or null removes it. For example, setSize with
     * NORMAL_WITH_CLOSE passes true and drops the centering, while SMALL passes false and centers
     * the views.
     */
    private fun updateCenterRule(view: View, isAdd: Boolean?){
        view.layoutParams.apply {
            if (this is RelativeLayout.LayoutParams){
                if (isAdd == false){
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }else{
                    removeRule(RelativeLayout.CENTER_IN_PARENT)
                }
            }
        }
    }

    /**
     * Configures the expand and collapse behaviour. Supporting close sizes the expand area, wires
     * the close, closed and collapsed-touch clicks, and observes the expand LiveData. Otherwise it
     * shrinks the margins and hides the close controls. Finally the four entry views are
     * re-centered to match.
     */
    private fun updateCloseExpandUI(task: IncentiveTaskData?, isSupportClose: Boolean?, size: Int){
        LogUtil.d(getTAG(), Util.d("") + isSupportClose + Util.d("") + size)
        if (isSupportClose == true){
            // With a 52dp size, the expand area becomes 60dp wide and 62dp tall, with 12dp margins
            // on each side to make room for the close button.
            binding.rlExpand.layoutParams.apply {
                if (this is ViewGroup.MarginLayoutParams){
                    width = size + dp8
                    height = size + dp10
                    leftMargin = dp12
                    rightMargin = dp12
                }
            }
            binding.ivClose.visibility = VISIBLE
            binding.ivClose.setOnClickListener {
                IncentiveTaskExpandHelper.onClickClose(context)

                incentiveTaskData?.let {
                    val pageId = getPageId(lifecycleOwner)
                    Incentive30LogHelper.logClk(it, pageId, Util.d(""), this.scene)
                }
            }
            binding.rlClosed.setOnClickListener {
                incentiveTaskData?.let {
                    val pageId = getPageId(lifecycleOwner)
                    Incentive30LogHelper.logClk(it, pageId, Util.d(""), this.scene)
                }
                IncentiveTaskExpandHelper.saveEntryExpand(true)
            }

            // When the guide is waiting to be applied, tryDoNext runs before navigating. The
            // expanded flag is then saved silently, so returning shows the expanded entry.
            binding.flCollapsedTouch.setOnClickListener {
                LogUtil.d(getTAG(), Util.d(""))

                if (incentiveTaskData?.getUserGuideState() == NewUserGuideState.ShowToApply){
                    IncentiveTaskCenter.tryDoNext(incentiveTaskData?.getSquareId())
                }

                incentiveTaskData?.let {
                    val pageId = getPageId(lifecycleOwner)
                    Incentive30LogHelper.logClk(it, pageId, Util.d(""), this.scene)
                }
                cancelCollapseShakeAnimation()
                jumpToTaskCenter()
                IncentiveTaskExpandHelper.saveEntryExpandSilently(true)
            }

            GLImageLoader.build(binding.ivClosed).displayRoundImage(task?.newIcon, 4).setPlaceHolder(R.drawable.ic_incentive_task_entry_v3_collapsed).into(binding.ivClosed)
            // The observer is attached only when a lifecycle owner is already set, and each call
            // adds another observer. When expanded, the expanded UI is redrawn for the current
            // data; when collapsed, the collapsed UI is. Both use isInitOrResume so that paused
            // progress is drawn statically.
            lifecycleOwner?.let { owner ->
                IncentiveTaskExpandHelper.isExpandLd.observe(owner, Observer{ isExpand ->
                    if (isExpand) {
                        binding.apply {
                            rlClosed.visibility = GONE
                            flCollapsedTouch.visibility = GONE
                            rlExpand.visibility = VISIBLE
                        }
                        showExpandedState()

                        when(val incentiveTaskData = incentiveTaskData){
                            null->{
                                // With no data bound, this branch passes null, and
                                // updateTaskStateUI returns immediately.
                                updateTaskStateUI(incentiveTaskData, incentiveTaskData?.getIncentive30State(), true)
                            }
                            else->{
                                if (incentiveTaskData.showNewUserGuideTask()){
                                    updateNewUserGuideUI(incentiveTaskData, true)
                                }else{
                                    updateTaskStateUI(incentiveTaskData, incentiveTaskData.getIncentive30State(), true)
                                }
                            }
                        }
                    } else {
                        binding.apply {
                            rlClosed.visibility = GONE
                            rlExpand.visibility = GONE
                            flCollapsedTouch.visibility = VISIBLE
                        }
                        showCollapsedState()

                        val incentiveTaskData = incentiveTaskData
                        if (incentiveTaskData != null && incentiveTaskData.showNewUserGuideTask()){
                            updateCollapsedNewUserGuideUI(incentiveTaskData, true)
                        }else{
                            updateCollapsedTaskStateUI(incentiveTaskData, incentiveTaskData?.getIncentive30State(), true)
                        }
                    }
                })
            }
        }else{
            // Without close support, the expand area is an equal size + 8dp on both sides, with no
            // side margins.
            binding.rlExpand.layoutParams.apply {
                if (this is ViewGroup.MarginLayoutParams){
                    width = size + dp8
                    height = size + dp8
                    leftMargin = 0
                    rightMargin = 0
                }
            }
            binding.apply {
                ivClose.visibility = View.GONE
                rlClosed.visibility = GONE
                flCollapsedTouch.visibility = GONE
            }
        }
        updateCenterRule(binding.rlEntry, isSupportClose)
        updateCenterRule(binding.layoutStep, isSupportClose)
        updateCenterRule(binding.rlBalance, isSupportClose)
        updateCenterRule(binding.layoutPgb, isSupportClose)
    }

    /**
     * Drives the collapsed form from the new-user guide state. ShowToApply stops the ring, hides
     * the borders, loads the guide icon and shakes it. Start and DoTask run the ring. Pause
     * freezes it. Risk and End reset to the plain collapsed look.
     */
    private fun updateCollapsedNewUserGuideUI(taskData: IncentiveTaskData?, isInitOrResume: Boolean = false) {
        if (taskData == null)
            return
        LogUtil.d(getTAG(), Util.d("") + taskData.getUserGuideState())
        when(taskData.getUserGuideState()){
            NewUserGuideState.ShowToApply->{

                stopCollapsedCirclingAnimator()
                setCollapsedBorderVisibility(View.GONE)
                val iconUrl = getNewUserGuideIcon(taskData)
                GLImageLoader.build(binding.ivCollapsedIcon).displayRoundImage(iconUrl, 5).setPlaceHolder(R.drawable.ic_incentive_task_entry_v3_collapsed).into(binding.ivCollapsedIcon)
                startNewUserShakeAnimation()
            }
            NewUserGuideState.DoTask,
            NewUserGuideState.Start-> {
                setCollapsedBorderVisibility(View.VISIBLE)
                showCollapsedCirclingAnimator()
            }
            // The freshly drawn static progress is needed on init or resume, because no collapsed
            // animator may exist yet to hold the paused value.
            NewUserGuideState.Pause-> {
                if (isInitOrResume){
                    pauseCollapsedCirclingAnimator()
                    initCollapsedProgressWhenPauseNewUser(taskData)
                }else{
                    pauseCollapsedCirclingAnimator()
                }
                setCollapsedBorderVisibility(View.VISIBLE)
            }
            NewUserGuideState.Risk-> {
                cancelCollapseShakeAnimation()
                stopCollapsedCirclingAnimator()
                showCollapsedState()
                setCollapsedBorderVisibility(View.GONE)
            }
            NewUserGuideState.End-> {
                cancelCollapseShakeAnimation()
                stopCollapsedCirclingAnimator()
                showCollapsedState()
                setCollapsedBorderVisibility(View.GONE)
            }
            NewUserGuideState.Default->{
                showCollapsedState()
            }
        }
    }

    /**
     * Only circling phases recolour the collapsed ring, using the same count-based colour as the
     * expanded ring. A colour string that cannot be parsed is logged, and the previous colour is
     * kept.
     */
    private fun updateCollapsedProgressColor(taskData: IncentiveTaskData?, state: Incentive30TaskState?){
        if (taskData == null || state == null)
            return
        if (!state.isCirclingPhase())
            return
        val circlingCount = taskData.getLocalCirclingCount()
        val color = getCirclingPbStepColor(circlingCount)
        try {
            LogUtil.d(getTAG(), Util.d("") + circlingCount + Util.d("") + color)
            binding.pgbCollapsed.progressColor = Color.parseColor(color)
        }catch (e: Throwable){
            LogUtil.d(getTAG(), Util.d("") + e)
        }

    }
    /**
     * Drives the collapsed form from the incentive task state. Active states colour and start the
     * ring. Pause states freeze it, and on init or resume also draw the saved fraction. Applying
     * states stop the ring and hide the borders. End states reset to the plain collapsed look.
     */
    private fun updateCollapsedTaskStateUI(
            task: IncentiveTaskData?,
            state: Incentive30TaskState?, isInitOrResume: Boolean
    ) {
        if (task == null) {
            return
        }

        if (state == null){
            return
        }
        LogUtil.d(getTAG(), Util.d("") + state)
        when(state){
            Incentive30TaskState.Counting,
            Incentive30TaskState.Timing,
            Incentive30TaskState.Circling->{
                updateCollapsedProgressColor(task, state)
                setCollapsedBorderVisibility(View.VISIBLE)
                showCollapsedCirclingAnimator()
            }
            Incentive30TaskState.CountingPause,
            Incentive30TaskState.TimingPause,
            Incentive30TaskState.CirclingPause->{
                updateCollapsedProgressColor(task, state)
                if (isInitOrResume){
                    pauseCollapsedCirclingAnimator()
                    initCollapsedProgressWhenPause(task, state)
                }else{
                    pauseCollapsedCirclingAnimator()
                }
                setCollapsedBorderVisibility(View.VISIBLE)
            }
            Incentive30TaskState.CountingApplying,
            Incentive30TaskState.TimingApplying, -> {
                stopCollapsedCirclingAnimator()
                setCollapsedBorderVisibility(View.GONE)
            }
            Incentive30TaskState.CirclingEnd,
            Incentive30TaskState.AllEnd->{
                cancelCollapseShakeAnimation()
                stopCollapsedCirclingAnimator()
                showCollapsedState()
                setCollapsedBorderVisibility(View.GONE)
            }
            Incentive30TaskState.Default->{
                showCollapsedState()
            }
        }
    }

    /**
     * Set when an exposure log is still owed, either because logExp returned false or because no
     * page id or data was available. Later UI updates and onVideoPageLoaded retry the log until it
     * succeeds.
     */
    private var needLogExp = false

    private fun updateIcon(task: IncentiveTaskData?) {
        if (task == null) return
        // The new-user guide icon takes precedence over newIcon; a null newIcon becomes an empty
        // string, and the placeholder is shown.
        val icon = if (task.showNewUserGuideTask()) getNewUserGuideIcon(task) else task.newIcon ?: ""
        LogUtil.d(getTAG(), Util.d("") + icon)
        // The lowercase check picks between the GIF loader path and a static image with corner
        // radius 8.
        if (icon.lowercase().contains(Util.d(""))) {
            GLImageLoader.build(binding.ivIcon)
                .options()
                .setFormat(ImageFormatSelector.selector.defaultFormat())
                .setAsGif()
                .load(icon)
                .setPlaceHolder(R.drawable.ic_incentive_task_entry_v3)
                .into(binding.ivIcon)
        } else {
            GLImageLoader.build(binding.ivIcon).displayRoundImage(icon, 8)
                .setPlaceHolder(R.drawable.ic_incentive_task_entry_v3)
                .into(binding.ivIcon)
        }
    }

    /**
     * Picks one of four update paths: the collapsed or expanded form, crossed with the new-user
     * guide or the regular task state. isInitOrResume is passed as true so that paused progress is
     * drawn from the data.
     */
    private fun updateTask(task: IncentiveTaskData?) {
        if (!IncentiveTaskExpandHelper.isExpand()) {
            if (task?.showNewUserGuideTask() == true) {
                updateCollapsedNewUserGuideUI(task, isInitOrResume = true)
            } else {
                updateCollapsedTaskStateUI(task, task?.incentive30State, isInitOrResume = true)
            }
        } else {
            if (task?.showNewUserGuideTask() == true) {
                updateNewUserGuideUI(task, isInitOrResume = true)
            } else {
                updateTaskStateUI(task, task?.incentive30State, isInitOrResume = true)
            }
        }
    }

    /**
     * Drives the expanded form from the new-user guide state. Terminal states stop the breathe
     * animation and hide the ring. Start and DoTask animate the ring from the local guide time.
     * ShowToApply shows the breathing apply entry. Pause freezes the ring, and on init or resume
     * draws the saved fraction, for example 5000 of 20000 ms as 25.
     */
    private fun updateNewUserGuideUI(taskData: IncentiveTaskData?, isInitOrResume: Boolean? = false) {
        if (!isSupportDoTask || taskData == null) return
        val state = taskData.userGuideState
        LogUtil.d(getTAG(), Util.d("") + state)
        when (state) {
            NewUserGuideState.Default, NewUserGuideState.Risk, NewUserGuideState.End -> {
                stopBreatheAnimator()
                hideCirclingAnimator(taskData)
                showEntry(taskData)
            }
            NewUserGuideState.Start -> {
                val gap = secondToMillisecond(taskData.newUserGuideTaskStep)
                showCirclingAnimator(taskData, taskData.localGuideTime, gap, false)
            }
            NewUserGuideState.DoTask -> {
                val gap = secondToMillisecond(taskData.newUserGuideTaskStep)
                showCirclingAnimator(taskData, taskData.localGuideTime, gap, false)
            }
            NewUserGuideState.ShowToApply -> showNewUserGuideApplyEntry(taskData)
            NewUserGuideState.Pause -> {
                if (isInitOrResume == true) {
                    val gap = secondToMillisecond(taskData.newUserGuideTaskStep)
                    if (gap >= taskData.localGuideTime) {
                        LogUtil.d(getTAG(), Util.d("") + taskData.localGuideTime + Util.d("") + gap)
                        binding.pgb.setProgress(taskData.localGuideTime * 100f / gap)
                        binding.pgb.setMForegroundColor(ContextCompat.getColor(context, R.color.color_FF8D13))
                        binding.layoutPgb.alpha = 1f
                        binding.layoutPgb.visibility = View.VISIBLE
                    }
                }
                pauseCirclingAnimator(taskData)
            }
        }
        // Retries any owed exposure log after the redraw; the flag clears only once logExp reports
        // success.
        if (needLogExp) {
            needLogExp = !Incentive30LogHelper.logExp(taskData, getPageId(lifecycleOwner), scene)
        }
    }

    /**
     * Drives the expanded form from the task state. Default shows the entry. Active states start
     * the ring. End states hide the ring and show the entry. Pause states freeze the ring, redraw
     * saved progress on init or resume, and refresh the icon. Applying states hide the ring.
     */
    private fun updateTaskStateUI(task: IncentiveTaskData?, state: Incentive30TaskState?, isInitOrResume: Boolean? = false) {
        if (!isSupportDoTask || task == null || state == null) return
        LogUtil.d(getTAG(), Util.d("") + state)
        when (state) {
            Incentive30TaskState.Default -> showEntry(task)
            Incentive30TaskState.Counting, Incentive30TaskState.Timing, Incentive30TaskState.Circling -> {
                startCircling(task, state)
            }
            Incentive30TaskState.CirclingEnd, Incentive30TaskState.AllEnd -> {
                hideCirclingAnimator(task)
                showEntry(task)
            }
            Incentive30TaskState.CountingPause, Incentive30TaskState.TimingPause, Incentive30TaskState.CirclingPause -> {
                if (isInitOrResume == true) {
                    resumeUIWhenPause(task, state)
                }
                pauseCirclingAnimator(task)
                updateIcon(task)
            }
            Incentive30TaskState.CountingApplying, Incentive30TaskState.TimingApplying -> {
                hideCirclingAnimator(task)
            }
        }
        if (needLogExp) {
            needLogExp = !Incentive30LogHelper.logExp(task, getPageId(lifecycleOwner), scene)
        }
    }

    private fun updateTimingAmount(taskData: IncentiveTaskData?, amount: Int) {
        // Negative amounts are ignored. An amount of 0 still goes through and resets the entry to
        // the icon-only look.
        if (!isSupportDoTask || taskData == null || amount < 0) return
        LogUtil.d(getTAG(), Util.d("") + amount)
        showAmountAnimator(taskData, Incentive30TaskType.Timing, amount)
    }

    /**
     * Binds task data. The entry is shown, and the view resets when the square id differs from the
     * previously bound data, including on the first bind with a non-null id. Clicks are wired to
     * the task center. The old listener is unregistered, the UI is refreshed once the owner is
     * resumed, and a new listener is registered.
     */
    override fun bindActInfo(task: IncentiveTaskData?) {
        if (task == null) return
        visibility = View.VISIBLE
        showEntry(task)
        if (task.squareId != incentiveTaskData?.squareId) {
            onReset()
        }
        binding.rlEntry.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (incentiveTaskData?.userGuideState == NewUserGuideState.ShowToApply) {
                    IncentiveTaskCenter.tryDoNext(incentiveTaskData?.squareId)
                }
                jumpToTaskCenter()
            }
        })
        binding.layoutStep.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                jumpToTaskCenter()
            }
        })
        binding.rlBalance.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                jumpToTaskCenter()
            }
        })
        binding.layoutPgb.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                jumpToTaskCenter()
            }
        })
        // Unregistering before swapping keeps the old data's events from driving this view. When
        // isSupportDoTask is false, the method stops right after storing the data, so no listener
        // is registered.
        incentiveTaskData?.unRegisterListener(taskListener)
        incentiveTaskData = task
        if (!isSupportDoTask) {
            return
        }
        // Without a lifecycle scope the task UI is updated right away
        lifecycleOwner?.lifecycleScope?.launchWhenResumed {
            updateTask(task)
        } ?: updateTask(task)
        // A fresh listener is created on every bind and stored, so the next bind or destroy can
        // unregister exactly this one.
        val listener = EntryTaskListener()
        taskListener = listener
        incentiveTaskData?.registerListener(listener)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching tears down the lifecycle observer and all animations. After a re-attach,
        // bindLifeCycle has to run again before lifecycle events reach this view.
        onDestroy()
    }

    /**
     * Observes the owner. ON_DESTROY unregisters the listener and tears everything down. ON_RESUME
     * re-syncs the expand state, tries the exposure log, and, when tasks are supported, refreshes
     * the UI and re-registers a fresh listener. This covers events that runWhenVisible skipped
     * while the owner was not resumed.
     */
    override fun bindLifeCycle(owner: LifecycleOwner) {
        lifecycleObserver = object :LifecycleEventObserver{
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    incentiveTaskData?.unRegisterListener(taskListener)
                    onDestroy()
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    syncExpandStateOnPageVisible()
                    val pageId = getPageId(owner)
                    val data = incentiveTaskData
                    if (data != null && pageId != null) {
                        // 回到前台时尝试记录一次曝光
                        needLogExp = !Incentive30LogHelper.logExp(
                            data = data,
                            pageId = getPageId(owner),
                            scene = scene
                        )
                    } else {
                        needLogExp = true
                    }
                    if (isSupportDoTask) {
                        data?.unRegisterListener(taskListener)
                        updateTask(data)
                        taskListener = EntryTaskListener()
                        data?.registerListener(taskListener)
                    }
                }
            }
        }
        lifecycleOwner = owner
        lifecycleObserver?.let {
            lifecycleOwner?.lifecycle?.addObserver(it)
        }
        
        // The custom typeface is applied to the award, step and balance text once the owner first
        // reaches RESUMED.
        owner.lifecycleScope.launchWhenResumed {
            val fontTypeface = Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
            binding.tvAward.typeface = fontTypeface
            binding.tvRollingStep.typeface = fontTypeface
            binding.tvRollingBalance.typeface = fontTypeface
        }
    }

    /**
     * Maps the circling count to a ring colour string by style: counts 0–2 get one colour, and
     * counts 3–5 get another. Any other count, negative or 6 and above, returns the initial value.
     * startCircling, resumeUIWhenPause and updateCollapsedProgressColor all parse the result with
     * Color.parseColor.
     */
    fun getCirclingPbStepColor(count: Int): String {
        var color = Util.d("")
        if (style == TaskEntryStyle.LIGHT) {
            if (count in 0..2) {
                color = Util.d("")
            } else if (count in 3..5) {
                color = Util.d("")
            }
        } else if (count in 0..2) {
            color = Util.d("")
        } else if (count in 3..5) {
            color = Util.d("")
        }
        return color
    }

    override fun onDestroy() {
        // The observer is removed before the owner reference is cleared, so the lifecycle no
        // longer calls into this view. onReset then cancels coroutines and animators.
        lifecycleObserver?.let { lifecycleOwner?.lifecycle?.removeObserver(it) }
        lifecycleObserver = null
        lifecycleOwner = null
        onReset()
    }

    override fun onVideoPageLoaded(isFragmentVisible: Boolean) {
        val data = incentiveTaskData
        // A second chance for an owed exposure log once the video page has loaded and the fragment
        // is visible.
        if (isFragmentVisible && needLogExp && data != null) {
            needLogExp = !Incentive30LogHelper.logExp(data, getPageId(lifecycleOwner), scene)
        }
    }

    /**
     * 当控件界面可见时执行逻辑
     */
    fun runWhenVisible(callback: () -> Unit) {
        // With an owner, the callback runs only when the owner is at least RESUMED. Otherwise the
        // callback is logged and dropped, not queued. With no owner at all, it runs immediately.
        if (lifecycleOwner != null) {
            if (lifecycleOwner!!.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                callback()
            } else {
                LogUtil.d(TAG, Util.d(""))
            }
        } else {
            LogUtil.d(TAG, Util.d(""))
            callback()
        }
    }

    override fun getType(): TaskEntryType {
        // This implementation reports itself as the NORMAL entry type.
        return TaskEntryType.NORMAL
    }

    override fun setScene(scene: TaskEntryScene?) {
        this.scene = scene
    }

    /**
     * A null size is ignored. SMALL uses 38dp without close support, 24dp icons and 10sp text.
     * Every other size uses 52dp, 36dp icons and 12sp text, and close support is enabled only for
     * NORMAL_WITH_CLOSE. The stored size later selects the icon offsets in
     * getAmountIncreaseTransitionY.
     */
    override fun setSize(task: IncentiveTaskData?, size: TaskEntrySize?) {
        if (size == null) {
            return
        }
        LogUtil.d(TAG, Util.d("") + size)
        this.size = size
        when(size) {
            TaskEntrySize.SMALL -> {
                updateCloseExpandUI(task, false, sizeSmall)
                binding.rlEntry.layoutParams?.apply {
                    width = sizeSmall
                    height = sizeSmall
                }
                binding.pgb.mStrokeWidth = dp2
                binding.layoutPgb.layoutParams?.apply {
                    width = sizeSmall
                    height = sizeSmall
                }
                binding.ivIcon.layoutParams?.apply {
                    width = dp24
                    height = dp24
                }
                binding.tvAward.layoutParams?.let {
                    if (it is ViewGroup.MarginLayoutParams) it.topMargin = dp12
                }
                binding.tvAward.textSize = 10f
                binding.layoutStep.layoutParams?.apply {
                    width = sizeSmall
                    height = sizeSmall
                }
                binding.tvRollingStep.textSize = 10f
                binding.tvRollingStep.layoutParams?.let {
                    if (it is ViewGroup.MarginLayoutParams) it.topMargin = dp8
                }
                binding.rlBalance.layoutParams?.apply {
                    width = sizeSmall
                    height = sizeSmall
                }
                binding.ivIconBalance.layoutParams?.apply {
                    width = dp14
                    height = dp14
                }
                binding.ivIconBalance.layoutParams?.let {
                    if (it is ViewGroup.MarginLayoutParams) it.topMargin = dp6
                }
                binding.tvRollingBalance.textSize = 9f
            }

            else -> {
                updateCloseExpandUI(task, size == TaskEntrySize.NORMAL_WITH_CLOSE, sizeNormal)
                binding.rlEntry.layoutParams?.apply {
                    width = sizeNormal
                    height = sizeNormal
                }
                binding.pgb.mStrokeWidth = dp3
                binding.layoutPgb.layoutParams?.apply {
                    width = sizeNormal
                    height = sizeNormal
                }
                binding.ivIcon.layoutParams?.apply {
                    width = dp36
                    height = dp36
                }
                binding.tvAward.layoutParams?.let {
                    if (it is ViewGroup.MarginLayoutParams) it.topMargin = dp18
                }
                binding.tvAward.textSize = 12f
                binding.layoutStep.layoutParams?.apply {
                    width = sizeNormal
                    height = sizeNormal
                }
                binding.tvRollingStep.textSize = 12f
                binding.tvRollingStep.layoutParams?.let {
                    if (it is ViewGroup.MarginLayoutParams) it.topMargin = dp10
                }
                binding.rlBalance.layoutParams?.apply {
                    width = sizeNormal
                    height = sizeNormal
                }
                binding.ivIconBalance.layoutParams?.apply {
                    width = dp22
                    height = dp22
                }
                binding.ivIconBalance.layoutParams?.let {
                    if (it is ViewGroup.MarginLayoutParams) it.topMargin = dp8
                }
                binding.tvRollingBalance.textSize = 12f
            }
        }
    }

    /**
     * A null style is ignored. LIGHT uses black text and light backgrounds; anything else uses
     * white text and dark backgrounds. Ring colours and breathe backgrounds are not changed here;
     * they pick up the new style on their next redraw.
     */
    override fun setStyle(style: TaskEntryStyle?) {
        if (style == null) {
            return
        }
        LogUtil.d(TAG, Util.d("") + style)
        this.style = style
        if (style == TaskEntryStyle.LIGHT) {
            binding.ivTaskCenterEntryNormal.setImageResource(R.drawable.bg_incentive_task_entry_v3_light)
            val textColor = ContextCompat.getColor(context, R.color.black)
            binding.tvAward.setTextColor(textColor)
            binding.tvRollingStep.setTextColor(textColor)
            binding.tvRollingBalance.setTextColor(textColor)
            binding.rlBalance.setBackgroundResource(R.drawable.bg_incentive_task_entry_award_v3_light)
        } else {
            binding.ivTaskCenterEntryNormal.setImageResource(R.drawable.bg_incentive_task_entry_v3_dark)
            val textColor = ContextCompat.getColor(context, R.color.white)
            binding.tvAward.setTextColor(textColor)
            binding.tvRollingStep.setTextColor(textColor)
            binding.tvRollingBalance.setTextColor(textColor)
            binding.rlBalance.setBackgroundResource(R.drawable.bg_incentive_task_entry_award_v3_dark)
        }
    }

    override fun onMediaPageVisibleChange(onVisibleChange: Boolean, fragment: Fragment?) {
        // Adds nothing to the interface's default behaviour.
        super.onMediaPageVisibleChange(onVisibleChange, fragment)
    }

    // Receives task state, reward and timing events and forwards them to the view's
    // update methods, deferring the work until the view is visible.
    inner class EntryTaskListener : TaskListener {

        override fun showBubble(
            taskData: IncentiveTaskData?,
            bubbleType: BubbleNotifyType?,
            bubbleTitle: String?,
            bubbleContent: String?
        ) {
            super.showBubble(taskData, bubbleType, bubbleTitle, bubbleContent)
        }

        override fun onApplyRewards(
            taskData: IncentiveTaskData?,
            rewards: Int,
            isDouble: Boolean,
            needLogin: Boolean
        ) {
            super.onApplyRewards(taskData, rewards, isDouble, needLogin)
        }

        override fun updateTimingCountDown(taskData: IncentiveTaskData?, remainTime: Long) {
            super.updateTimingCountDown(taskData, remainTime)
        }

        override fun updateNormalText(taskData: IncentiveTaskData?) {
            super.updateNormalText(taskData)
        }

        override fun on30ApplyRewards(
            taskData: IncentiveTaskData?,
            amount: Int,
            taskType: Incentive30TaskType
        ) {
            // A reward while collapsed plays the short shake and hides the borders, which the
            // shake's end listener restores. A reward while expanded plays the type-specific
            // reward animation. Either way, nothing happens unless the owner is resumed.
            LogUtil.d(TAG, Util.d("") + amount + Util.d("") + taskType)
            runWhenVisible {
                if (!IncentiveTaskExpandHelper.isExpand()) {
                    startCollapseShakeAnimation()
                    setCollapsedBorderVisibility(View.INVISIBLE)
                } else {
                    handleAfterApplyReward(taskData, amount, taskType)
                }
            }
        }

        override fun onCountingTimingStateChanged(taskData: IncentiveTaskData?) {
            super.onCountingTimingStateChanged(taskData)
        }

        override fun onCirclingStateChanged(taskData: IncentiveTaskData?) {
            super.onCirclingStateChanged(taskData)
        }

        override fun onIncentive30StateChanged(
            taskData: IncentiveTaskData?,
            oldState: Incentive30TaskState,
            newState: Incentive30TaskState
        ) {
            // Live state changes pass isInitOrResume as false, so paused states only freeze the
            // running animator and do not redraw the saved progress.
            LogUtil.d(TAG, Util.d("") + oldState + Util.d("") + newState)
            runWhenVisible{
                if (!IncentiveTaskExpandHelper.isExpand()) {
                    updateCollapsedTaskStateUI(taskData, newState)
                } else {
                    updateTaskStateUI(taskData, newState)
                }
            }
        }

        override fun update30TimingAmount(taskData: IncentiveTaskData?, amount: Int) {
            // Timing amount updates go only to the expanded amount view, which is hidden while
            // collapsed; they are dropped while the owner is not resumed.
            LogUtil.d(TAG, Util.d("") + amount)
            runWhenVisible{updateTimingAmount(taskData, amount)}
        }

        override fun onNewUserGuideStateChanged(taskData: IncentiveTaskData?) {
            // Chooses the collapsed or expanded guide handler from the expand state at the moment
            // the event is handled, not when it was sent.
            LogUtil.d(TAG, Util.d(""))
            runWhenVisible {
                if (!IncentiveTaskExpandHelper.isExpand()) {
                    updateCollapsedNewUserGuideUI(taskData)
                } else {
                    updateNewUserGuideUI(taskData)
                }
            }
        }
    }
}

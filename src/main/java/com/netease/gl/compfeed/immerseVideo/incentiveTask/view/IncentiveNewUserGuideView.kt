/*
 * Draws and animates a new-user guide entry for the immersive video incentive task. updateByState
 * reads IncentiveTaskData and, by its userGuideState, hides the view, plays the entry-then-bubble
 * sequence, counts down in the bubble text, switches to the apply look, or collapses the bubble.
 * Animations chain through listeners: the entry fade-in ends by starting the shining SVGA and the
 * bubble, and the bubble's end reports to IncentiveTaskCenter.doNewUserGuideTask. Work that needs
 * the view on screen is deferred into animationRunnable and replayed on the owner's ON_RESUME,
 * which bindLifeCycle must register. The view owns its animators, countdown job and coroutine
 * scope, and tears them down in onDetachedFromWindow.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.netease.cc.svgaplayer.SVGACallback
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewIncentiveNewUserGuideTaskBinding
import com.netease.gl.compfeed.immerseVideo.incentiveTask.BubbleNotifyType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.NewUserGuideState
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.xcrash.Util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import org.json.JSONObject

class IncentiveNewUserGuideView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : RelativeLayout(context, attributeSet, defAttr) {
    /**
     * Main-dispatcher scope for the start delay and the countdown collection; CoroutineScope adds
     * its own Job, which onDetachedFromWindow cancels, after which no new launch in it runs.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Holds at most one animation deferred by executeWhenVisible; a newer deferral replaces an
     * older one, and ON_RESUME runs and clears it.
     */
    private var animationRunnable: (() -> Unit)? = null

    /**
     * Current show or hide animation of llBubble; each of those cancels the previous one before
     * storing its own, so only one drives the bubble at a time.
     */
    private var bubbleAnimator: Animator? = null
    /**
     * Set by onClick while the state is ShowToApply; the next ON_RESUME consumes it and asks
     * IncentiveTaskCenter for the next step.
     */
    private var clkWhenApplied = false
    private var countDownJob: Job? = null
    /**
     * Last guide task whose icon was loaded; tryLoadIcon compares its ext to skip reloading the
     * same icon.
     */
    private var guideTask: IncentiveTask? = null
    private var squareId: String? = null
    /**
     * Called whenever the bubble text changes to a value worth logging; does nothing by default.
     */
    internal var logUpdate: (() -> Unit) = {}
    private var welfareIcon: String? = null

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * RelativeLayout.
     */
    internal val mBinding: ViewIncentiveNewUserGuideTaskBinding =
        ViewIncentiveNewUserGuideTaskBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initView()
    }

    fun bindLifeCycle(lifecycleOwner: LifecycleOwner) {
        // Must be called for deferred animations and the clkWhenApplied follow-up to run at all,
        // since both happen only on ON_RESUME.
        lifecycleOwner.lifecycle.addObserver(lifecycleObservable)
    }

    private val lifecycleObservable = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // The deferred animation runs before the pending next-step request, and each is reset
            // so it fires once per deferral or click.
            if (event == Lifecycle.Event.ON_RESUME) {
                animationRunnable?.let {
                    it()
                    animationRunnable = null
                }
                if (clkWhenApplied) {
                    clkWhenApplied = false
                    IncentiveTaskCenter.tryDoNext(squareId)
                }
            }
        }
    }

    private fun initView() {
        // Both dimensions wrap content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        clipChildren = true
        clipToPadding = true
    }

    // Emits the remaining milliseconds once per tick
    private fun countDownFlow(lastRemainMs: Long, tick: Long = 100) = flow {
        // The count is lastRemainMs / tick in integer division, so 2500 ms with the default 100 ms
        // tick emits 2500, 2400 … 100 (25 values) and stops before 0; anything under one tick
        // emits nothing. Emission and delays run on Dispatchers.Default.
        repeat(lastRemainMs.toInt() / tick.toInt()) {
            emit(lastRemainMs - it * tick)
            delay(tick)
        }
    }.flowOn(Dispatchers.Default)

    /**
     * Fades ivArrow 0 to 1 through a property named by Util.d on the shared ease curve; the
     * listener makes the arrow VISIBLE at start so the fade can be seen.
     */
    private fun createArrowFadeInAnimator(): ObjectAnimator =
        ObjectAnimator.ofFloat(mBinding.ivArrow, Util.d(""), 0.0f, 1.0f)
            .apply {
                interpolator = mPathInterpolator
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        mBinding.ivArrow.visibility = VISIBLE
                    }

                    override fun onAnimationStart(animation: Animator) {
                        mBinding.ivArrow.visibility = VISIBLE
                    }
                })
            }

    /**
     * Cross-fades llBubble's background from the guide drawable to the apply drawable over 600 ms;
     * each call builds a fresh TransitionDrawable that replaces whatever background was there.
     */
    internal fun createBackgroundColorAnimator() {
        val from = ContextCompat.getDrawable(context, R.drawable.bg_incentive_new_user_guide_task)
        val to = ContextCompat.getDrawable(context, R.drawable.bg_incentive_new_user_guide_task_apply)
        val td = TransitionDrawable(arrayOf(from, to))
        mBinding.llBubble.background = td
        td.startTransition(600)
    }

    // rl_entry变化动画
    private fun createBgFadeInAnimator(): ObjectAnimator =
        mBinding.rlEntry.apply {
            visibility = VISIBLE
            background = ContextCompat.getDrawable(
                this@IncentiveNewUserGuideView.context,
                R.drawable.bg_incentive_new_user_guide_task
            )
            // Pivots come from the current measured size, so the scale grows from the centre only
            // if rlEntry has been laid out; at zero size the pivot is 0,0.
            pivotX = width / 2f
            pivotY = height / 2f

        }.let {
            // Alpha and both scales go from 0 to 1 together; showEntry sets the duration and
            // interpolator.
            ObjectAnimator.ofPropertyValuesHolder(
                it,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.0f)
            )
        }

    // iv_icon变化动画
    private fun createIconFadeInInAnimator(): ObjectAnimator =
        mBinding.ivIcon.apply {
            pivotX = width / 2f
            pivotY = height / 2f
        }.let {
            // Three keyframes make the icon overshoot to 1.1 at the midpoint before settling at
            // 1.0, while alpha is already full by then.
            ObjectAnimator.ofPropertyValuesHolder(
                it,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.1f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.1f, 1.0f),
            )
        }

    // iv_scan扫过ll_bubble的动画
    private fun createScanAnimator(): ObjectAnimator =
        mBinding.ivScan
            .let {
                // Both widths are read once, when the animator is built, so the sweep spans the
                // bubble's width at that moment. Going from -scan to ll+scan starts the scan image
                // fully left of the bubble and ends it fully right, e.g. ll 450 px and scan 60 px
                // give -60 to 510.
                val ll = mBinding.llBubble.width
                val scan = it.width
                ObjectAnimator.ofFloat(it, Util.d(""), -scan.toFloat(), ll + scan.toFloat()).apply {
                    // A fixed 600 ms, matching the background transition started in
                    // onAnimationStart; applyAnimator sets no duration of its own, so this one is
                    // kept.
                    duration = 600
                    interpolator = mPathInterpolator
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            // Reset to the left edge at both start and end, so a cancelled or
                            // repeated sweep never leaves the scan image mid-bubble.
                            it.translationX = -scan.toFloat()
                            it.visibility = VISIBLE
                            createBackgroundColorAnimator()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            it.translationX = -scan.toFloat()
                            it.visibility = GONE
                        }
                    })
                }
            }

    // ll_bubble宽度变化动画
    private fun createShowBubbleWidthScaleAnimator(
        startWidth: Int,
        endWidth: Int,
        interpolatorValue: TimeInterpolator
    ): ValueAnimator {
        // Drives llBubble's width in pixels by reassigning its layoutParams on every frame, which
        // requests a relayout each update; equal start and end widths simply hold the width.
        val animator = ValueAnimator.ofInt(startWidth, endWidth)
        animator.interpolator = interpolatorValue
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val animateWidth = animator.animatedValue as Int
                mBinding.llBubble.layoutParams = mBinding.llBubble.layoutParams.apply {
                    width = animateWidth
                }
            }
        })
        return animator
    }

    // tv_result_title变化动画
    private fun createTextFadeInAnimator(): ObjectAnimator =
        ObjectAnimator.ofFloat(
            mBinding.tvResultTitle,
            Util.d(""),
            0f,
            1f
        ).apply {
            // On start the title text is replaced and logUpdate runs, so the new text is what
            // fades in and it is logged once per apply transition.
            interpolator = mPathInterpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mBinding.tvResultTitle.text = Util.d("")
                    getLogUpdate().invoke()
                }
            })
        }

    // tv_result_title变化动画
    private fun createTextFadeOutAnimator(): ObjectAnimator =
        ObjectAnimator.ofFloat(
            mBinding.tvResultTitle,
            Util.d(""),
            1f,
            0f
        ).apply {
            // Accelerating, so the old text stays readable early in the fade before it disappears.
            interpolator = AccelerateInterpolator()
        }

    // ll_bubble宽度变化动画
    private fun createWidthScaleAnimator(): ValueAnimator =
        createShowBubbleWidthScaleAnimator(mBinding.llBubble.width, mWelfareWidth, LinearInterpolator())

    private fun executeWhenVisible(
        view: View,
        animationRunnable: () -> Unit,
    ) {
        // If the view is not on screen, the runnable waits for ON_RESUME; it never runs if no
        // resume follows.
        if (isViewVisible(view)) {
            animationRunnable()
        } else {
            this.animationRunnable = animationRunnable
        }
    }

    private fun getBubbleText(remainMs: Long): String {
        // Negative time, or a format failure caught below, yields an empty string. Otherwise
        // milliseconds become seconds with a fraction (6800 gives 6.8f), formatted by one Util.d
        // string and placed between two others.
        return if (remainMs < 0) {
            null
        } else {
            try {
                Util.d("") + Util.d("").format(remainMs / 1000.0f) + Util.d("")
            } catch (e: Exception) {
                null
            }
        } ?: ""
    }


    private fun handleStart(task: IncentiveTaskData) {
        scope.launch {
            // Waits 330 + 330 + 330 = 990 ms before the entry animation starts.
            delay(SHOW_ENTRY_DURATION + SHOW_AMIN_DURATION + HIDE_AMIN_DURATION)
            showEntry()
        }
    }

    private fun hideBubbleAnimation() {
        // A show set cancelled here still runs its end listener.
        bubbleAnimator?.cancel()
        pivotX = 0.0f

        val alpha1 = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, .0f)
        // Shrinks horizontally to 20% while fading out over 330 ms.
        val scaleX1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, .2f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(mBinding.llBubble, alpha1, scaleX1)
        animator.duration = HIDE_AMIN_DURATION
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mBinding.llBubble.visibility = GONE
                // The entry background, removed while the bubble was shown, is restored once the
                // bubble is gone.
                mBinding.rlEntry.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_incentive_new_user_guide_task)
                bubbleAnimator = null
            }
        })
        animator.start()
        bubbleAnimator = animator
    }

    private fun isViewVisible(view: View) = view.run {
        // All three must hold: the view's own visibility is VISIBLE, isShown is true for the
        // ancestor chain, and part of it has a non-empty rect on screen.
        visibility == View.VISIBLE && isShown && getGlobalVisibleRect(Rect())
    }

    private fun showBubbleAnimation() {
        mBinding.llBubble.apply {
            visibility = VISIBLE
            // The left pivot is also what the later scaleX in hideBubbleAnimation uses, so the
            // bubble shrinks toward its left edge.
            pivotX = 0f
        }.let {
            ObjectAnimator.ofPropertyValuesHolder(
                it,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.2f, 1f)
            ).apply {
                interpolator = AccelerateDecelerateInterpolator()
            }
        }.let {
            // The width grows from 52 dp to 170 dp while the title fades in; all three share the
            // set's 330 ms duration.
            Triple(
                it,
                createShowBubbleWidthScaleAnimator(
                    mWelfareWidthStart,
                    mWelfareWidthEnd,
                    AccelerateDecelerateInterpolator()
                ),
                ObjectAnimator.ofFloat(
                    mBinding.tvResultTitle,
                    Util.d(""),
                    0.0f,
                    1.0f
                ).apply {
                    interpolator = AccelerateInterpolator()
                }
            )
        }.let {
            val (
                alphaHolder, widthScaleAnimator, textFadeInAnimator
            ) = it
            bubbleAnimator?.cancel()
            bubbleAnimator = AnimatorSet().apply {
                playTogether(alphaHolder, widthScaleAnimator, textFadeInAnimator)
                duration = SHOW_AMIN_DURATION
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // rlEntry's own background is removed for as long as the bubble is open;
                        // hideBubbleAnimation and the DoTask state restore it.
                        mBinding.rlEntry.background = null
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Reports the guide step only after the bubble is fully open, or when the
                        // set is cancelled, because cancel also fires onAnimationEnd.
                        IncentiveTaskCenter.doNewUserGuideTask(squareId)
                    }
                })
            }
            bubbleAnimator?.start()
        }
    }

    internal fun showBubble() {
        showBubbleAnimation()
    }

    // section Animator
    internal fun showEntry() {
        mBinding.rlEntry.apply {
            visibility = VISIBLE
            background = ContextCompat.getDrawable(context, R.drawable.bg_incentive_new_user_guide_task)
            pivotX = width / 2f
            pivotY = height / 2f
        }.let {
            // When the background finishes growing, the shining SVGA and the bubble start
            // together, so the bubble begins opening about 330 ms after showEntry.
            createBgFadeInAnimator().apply {
                duration = SHOW_ENTRY_DURATION
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        startShiningSvga()
                        showBubble()
                    }
                })
            }
        }.let { bgAnimator ->
            bgAnimator to createIconFadeInInAnimator().apply {
                duration = SHOW_ENTRY_DURATION
                interpolator = LinearInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        mBinding.ivIcon.visibility = VISIBLE
                    }
                })
            }
        }.let {
            // The shared set is cancelled before new children are added and started. The icon
            // starts 170 ms after the background, so the two overlap for 160 ms.
            entryAnimator.cancel()
            entryAnimator.apply {
                play(it.first)
                play(it.second).after(170.toLong())
            }
            entryAnimator.start()
        }
    }

    /**
     * Reused for every apply transition; showToApply cancels it before adding new animators.
     */
    private val applyAnimator: AnimatorSet by lazy {
        AnimatorSet()
    }

    private fun showToApply() {
        (createWidthScaleAnimator() to createTextFadeOutAnimator()).let {
            // Phase one: the bubble width moves from its current value to 150 dp while the old
            // title fades out, both over 330 ms.
            AnimatorSet().apply {
                playTogether(it.first, it.second)
                duration = SHOW_AMIN_DURATION
            }

        }.let {
            // Phase two: the new title and the arrow fade in over 330 ms; the pair is ordered
            // (phase two, phase one) for the play call below.
            AnimatorSet().apply {
                playTogether(createTextFadeInAnimator(), createArrowFadeInAnimator())
                duration = SHOW_AMIN_DURATION
            } to it
        }.let {
            // Phase two and the 600 ms scan start together after phase one ends, so the scan
            // outlasts the fade-ins by 270 ms.
            val scanAnimator = createScanAnimator()
            applyAnimator.cancel()
            applyAnimator.play(it.first)
                .with(scanAnimator)
                .after(it.second)
            applyAnimator.start()
        }
    }

    // section Count Down
    private fun startCountDown(lastRemainMs: Long) {
        // An active countdown keeps running and the new remaining time is ignored; only a finished
        // or cancelled job is replaced.
        if (countDownJob?.isActive == true) return
        countDownJob?.cancel()
        // Collected on Main, so updateBubble touches views on the UI thread while the flow ticks
        // on Default.
        countDownJob = scope.launch {
            countDownFlow(lastRemainMs)
                .collect {
                    updateBubble(it)
                }
        }
    }

    private fun startShiningSvga() {
        // Decodes the asset on every call; onComplete shows svgaShining and starts it, and
        // onFinished hides it again.
        val parser = parserShining
        // open the local SVGA from assets
        parser.decodeFromAssets(Util.d(""), object : SVGAParser.ParseCompletion {

            override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                mBinding.svgaShining.visibility = View.VISIBLE
                mBinding.svgaShining.setImageDrawable(SVGADrawable(svgaVideoEntity, SVGADynamicEntity()))
                mBinding.svgaShining.startAnimation()
                mBinding.svgaShining.callback = object : SVGACallback {
                    override fun onFinished() {
                        mBinding.svgaShining.visibility = View.GONE
                    }

                    override fun onRepeat() {
                        // do nothing
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                        // do nothing
                    }

                    override fun onPause() {
                        // do nothing
                    }
                }
            }

            // A decode error only prints a stack trace; the entry and bubble animations go on
            // without the effect.
            override fun onError(e: Exception) {
                e.printStackTrace()
            }
        })
    }

    private fun stopCountDown() {
        // Cancelling stops collection and leaves the last shown text in place.
        countDownJob?.cancel()
    }

    private fun tryDoNext(task: IncentiveTaskData) {
        // Clicks count only in the ShowToApply state; the actual next-step call waits for
        // ON_RESUME.
        if (task.userGuideState == NewUserGuideState.ShowToApply) {
            clkWhenApplied = true
        }
    }

    private fun tryLoadIcon(task: IncentiveTaskData) {
        // Without a newUserGuideTask nothing changes, including squareId.
        val guide = task.newUserGuideTask ?: return
        // Reloads only when ext differs from the cached task's. When both are null, including on
        // the first call, neither the icon nor squareId is set.
        if (guideTask?.ext != guide.ext) {
            guideTask = guide
            squareId = task.squareId
            guide.ext?.let { ext ->
                runCatching {
                    // Parse failures are swallowed and welfareIcon keeps its previous value; a
                    // null ext also keeps it.
                    welfareIcon = JSONObject(ext).optString(Util.d(""))
                }
            }
            GLImageLoader.build(mBinding.ivIcon)
                .displayImage(welfareIcon)
                .setPlaceHolder(R.drawable.ic_incentive_task_entry_v2)
                .into(mBinding.ivIcon)
        }
    }

    internal fun updateBubble(remainMs: Long) {
        // Negative times leave the current text untouched, whereas getBubbleText would return an
        // empty string for them.
        if (remainMs >= 0) {
            getBubbleText(remainMs).let {
                mBinding.tvResultTitle.text = it
            }
        }
    }

    /**
     * Reports the title text only while llBubble is VISIBLE, otherwise an empty string.
     */
    fun getBubbleText(): String {
        return if (mBinding.llBubble.visibility == VISIBLE) {
            mBinding.tvResultTitle.text.toString()
        } else {
            ""
        }
    }

    fun getLogUpdate(): () -> Unit {
        return logUpdate
    }

    fun onClick(task: IncentiveTaskData) {
        tryDoNext(task)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the scope's Job, ending the start delay and the countdown; the scope cannot
        // launch again, so a re-attached view no longer runs those steps.
        scope.coroutineContext.cancel()
        countDownJob?.cancel()
        entryAnimator.cancel()
        applyAnimator.cancel()
        bubbleAnimator?.cancel()
        clearAnimation()
    }
    fun setLogUpdate(logUpdate: () -> Unit) {
        this.logUpdate = logUpdate
    }

    fun showBubble(type: BubbleNotifyType) {
        // Only the two notify types change the text and call logUpdate; all other types are
        // ignored.
        when(type) {
            BubbleNotifyType.PlayOverTimeNotify,
            BubbleNotifyType.ReplayNotify -> {
                mBinding.tvResultTitle.text = Util.d("")
                logUpdate.invoke()
            }
            else -> { /* do nothing */
            }
        }
    }

    fun updateByState(task: IncentiveTaskData) {
        LogUtil.d(Util.d(""), Util.d("") + task.userGuideState)
        // The icon is checked before any state branch, so every update can refresh it.
        tryLoadIcon(task)
        when (task.userGuideState) {
            NewUserGuideState.Default,
            NewUserGuideState.Risk -> {
                mBinding.root.visibility = View.GONE
            }
            NewUserGuideState.Start -> {
                // Posted, so the visibility check and the start sequence happen on a later
                // main-thread message rather than during this call.
                post {
                    executeWhenVisible(this) { handleStart(task) }
                }
            }
            NewUserGuideState.End -> {
                // End only stops the countdown; the visible parts stay as they are.
                stopCountDown()
            }
            NewUserGuideState.DoTask -> {
                mBinding.rlEntry.run {
                    visibility = VISIBLE
                }
                mBinding.ivIcon.run {
                    visibility = VISIBLE
                }
                // An open bubble collapses with an animation; otherwise only the entry background
                // is restored.
                if (mBinding.llBubble.visibility == VISIBLE) {
                    hideBubbleAnimation()
                } else {
                    mBinding.rlEntry.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_incentive_new_user_guide_task)
                }
            }
            NewUserGuideState.ShowToApply -> {
                showToApply()
            }
            NewUserGuideState.Pause -> {
                mBinding.rlEntry.run {
                    visibility = VISIBLE
                }
                mBinding.ivIcon.run {
                    visibility = VISIBLE
                }
                // The bubble opens only if it is not already shown, so repeated Pause updates
                // don't restart it.
                if (mBinding.llBubble.visibility != VISIBLE) {
                    showBubble()
                }
                // Remaining ms = step × 1000 minus the elapsed local time; e.g. step 10 and
                // localGuideTime 3200 give 6800, counted down in 68 ticks of 100 ms. A countdown
                // already running keeps its own value.
                startCountDown(task.newUserGuideTaskStep * 1000 - task.localGuideTime)
                // Logged on every Pause update, not on each tick.
                logUpdate.invoke()
            }
        }
    }

    /**
     * Created on first use and reused for every shining effect.
     */
    private val parserShining: SVGAParser by lazy {
        SVGAParser(context)
    }

    /**
     * Apply-state bubble width, 150 dp converted to pixels.
     */
    private val mWelfareWidth: Int by lazy {
        DisplayUtil.dip2px(context, 150f)
    }

    /**
     * Together with mWelfareWidthEnd, 52 dp and 170 dp bound the bubble's opening width animation.
     */
    private val mWelfareWidthStart: Int by lazy {
        DisplayUtil.dip2px(context, 52f)
    }

    private val mWelfareWidthEnd: Int by lazy {
        DisplayUtil.dip2px(context, 170f)
    }

    /**
     * Cubic Bézier with control points (0.25, 0.1) and (0.25, 1), the CSS ease curve; shared by
     * the arrow, scan and text fade-in.
     */
    private val mPathInterpolator: PathInterpolator by lazy {
        PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
    }

    /**
     * Reused for every entry animation; showEntry cancels it before adding new children.
     */
    private val entryAnimator: AnimatorSet by lazy {
        AnimatorSet()
    }

    companion object {
        const val BUBBLE_OVER_PLAY = ""
        /**
         * Each is 330 ms; handleStart waits for the sum of all three.
         */
        const val SHOW_ENTRY_DURATION = 330L
        const val SHOW_AMIN_DURATION = 330L
        const val HIDE_AMIN_DURATION = 330L
    }

}

/*
 * Shows a rounded capsule holding a preset danmaku text and a send pill. It scales and fades in
 * from its bottom-right corner, then hides after a timer or a dismiss call. showWithPreset resets
 * state, schedules the auto-hide Runnable and posts the entrance. The end of the entrance starts
 * up to three hint cycles that shrink the pill while RippleView expands behind it. dismiss plays
 * the exit animation, or calls hideNow when the view cannot animate; hideNow resets transforms,
 * releases the blur and notifies the hidden listener. pauseAutoHide, resumeAutoHide and the attach
 * callbacks carry the remaining timer time across pauses and reattachment.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat

import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.util.log.Logger

import eightbitlab.com.blurview.BlurTarget
import eightbitlab.com.blurview.BlurView

import util.DimensionUtils

internal class QuickDanmakuCapsuleView(context: Context) : FrameLayout(context) {

    private val blurView: BlurView
    private val content: LinearLayout
    private val label: TextView
    private val sendContainer: FrameLayout
    private val ripple: RippleView
    private val sendPill: View
    private val sendLabel: TextView

    /**
     * blurConfigured is true only after setupWith succeeded. applyBlur and releaseBlur both key
     * off it, so a second applyBlur does nothing until releaseBlur clears it.
     */
    private var blurTarget: BlurTarget? = null
    private var blurConfigured = false
    /**
     * autoHideEndUptimeMs is an uptimeMillis deadline, and autoHideRemainingMs is the time left,
     * captured on pause or detach. For example, a 6000 ms delay paused 2000 ms in leaves 4000 ms.
     */
    private var autoHideDelayMs = DEFAULT_AUTO_HIDE_DELAY_MS
    private var autoHidePaused = false
    private var autoHideRemainingMs = 0L
    private var autoHideEndUptimeMs = 0L
    private var sendCallback: (() -> Unit)? = null
    private var hiddenListener: (() -> Unit)? = null
    private var hintAnimator: ValueAnimator? = null
    private var entranceAnimator: AnimatorSet? = null
    private var exitAnimator: AnimatorSet? = null
    /**
     * hinting marks an active hint sequence. userInteracted is set by a click and blocks further
     * hints until the next showWithPreset. hintPlayedCount counts cycles against HINT_LOOP_COUNT.
     */
    private var hinting = false
    private var pressed = false
    private var userInteracted = false
    private var hintPlayedCount = 0

    /**
     * These are held as fields so removeCallbacks can cancel exactly the instances that were
     * posted.
     */
    private val autoHide = Runnable { dismiss() }
    private val entranceStart = Runnable { playEntranceAnimation() }
    private val hintNext = Runnable { playHintAnimation() }

    init {
        blurView = BlurView(context).apply {
            isVisible = false
            isFocusable = false
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            // The transparent background gives the blur view the same rounded outline, and
            // clipToOutline with the BACKGROUND provider trims the blurred pixels to the pill
            // shape.
            background = createPillBackground(backgroundColor = Color.TRANSPARENT)
            clipToOutline = true
            outlineProvider = ViewOutlineProvider.BACKGROUND
        }

        content = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // Clipping is off down the hierarchy so the ripple can spill past the send container.
            clipChildren = false
            clipToPadding = false
            setPadding(
                dpToPx(HORIZONTAL_PADDING_START_DP),
                0,
                dpToPx(HORIZONTAL_PADDING_END_DP),
                0
            )
        }

        label = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            maxLines = 1
            // A single line with maxEms and an end ellipsis keeps a long preset from pushing the
            // send pill out of the capsule.
            maxEms = MAX_VISIBLE_EMS
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            includeFontPadding = false
            letterSpacing = 0f
            TextViewCompat.setLineHeight(this, dpToPx(LABEL_LINE_HEIGHT_DP))
        }

        sendContainer = FrameLayout(context).apply {
            clipChildren = false
            clipToPadding = false
            isClickable = false
        }

        ripple = RippleView(context)
        sendPill = View(context).apply {
            setBackgroundResource(R.drawable.bg_video_danmaku_quick_send)
            isClickable = false
        }

        sendLabel = TextView(context).apply {
            setText(R.string.video_danmaku_quick_send_action)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            gravity = Gravity.CENTER
            includeFontPadding = false
            letterSpacing = 0f
            isClickable = false
        }

        // The capsule's own background carries the backplate color, so the tint still shows when
        // blur is unavailable. blurView is added first so it draws beneath content.
        background = createPillBackground(backgroundColor = BACKPLATE_COLOR)
        clipChildren = false
        clipToOutline = false
        outlineProvider = ViewOutlineProvider.BACKGROUND
        addView(
            blurView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )

        content.addView(
            label,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                marginEnd = dpToPx(LABEL_SEND_GAP_DP)
            }
        )
        // The ripple is sized at its largest extent, 58×40 dp, inside a 50×32 dp slot. With
        // clipping off it overflows the pill edges, and RippleView centers its drawing in that
        // box.
        sendContainer.addView(
            ripple,
            LayoutParams(dpToPx(RIPPLE_MAX_WIDTH_DP), dpToPx(RIPPLE_MAX_HEIGHT_DP), Gravity.CENTER)
        )
        // The pill and its label are added after the ripple so they draw above it.
        sendContainer.addView(
            sendPill,
            LayoutParams(dpToPx(SEND_WIDTH_DP), dpToPx(SEND_HEIGHT_DP), Gravity.CENTER)
        )
        sendContainer.addView(
            sendLabel,
            LayoutParams(dpToPx(SEND_WIDTH_DP), dpToPx(SEND_HEIGHT_DP), Gravity.CENTER)
        )
        content.addView(
            sendContainer,
            LinearLayout.LayoutParams(dpToPx(SEND_WIDTH_DP), dpToPx(SEND_HEIGHT_DP))
        )
        addView(
            content,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            )
        )
        ComponentRegistry.getInstance().font().setGaiaFont(sendLabel, ALIMAMA_FONT_KEY)

        isVisible = false
        isClickable = true
        isFocusable = true
        minimumHeight = dpToPx(MIN_HEIGHT_DP)
        setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            handleSendClick()
        }
        // This returns false so the touch still reaches the click listener above; only the pill's
        // press scale reacts here.
        setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> applyPressedScale(true)
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> applyPressedScale(false)
            }
            false
        }
    }

    fun bindBlurTarget(target: BlurTarget?) {
        // The same instance is ignored. Otherwise the existing blur is torn down before setup with
        // the new target, and a null target leaves blur off.
        if (blurTarget === target) return
        releaseBlur()
        blurTarget = target
        applyBlur()
    }

    fun showWithPreset(
        presetContent: String,
        displayDurationMs: Long,
        onSend: (() -> Unit)
    ) {
        // Blank text leaves any capsule already on screen unchanged.
        if (presetContent.isBlank()) return

        // This stops any exit, entrance or hint left from a previous show. cancelExitAnimator
        // clears its field first, so the canceled exit does not run hideNow.
        cancelExitAnimator()
        entranceAnimator?.cancel()
        removeCallbacks(entranceStart)
        stopHint()
        sendCallback = onSend
        pressed = false
        userInteracted = false
        // The timer is scheduled below, before the entrance runs, so the entrance time counts
        // toward displayDurationMs.
        autoHideDelayMs = displayDurationMs

        label.text = presetContent
        sendPill.animate().cancel()
        sendPill.scaleX = 1f
        sendPill.scaleY = 1f
        isEnabled = true
        contentDescription = context.getString(R.string.video_danmaku_quick_send_description, presetContent)
        isVisible = true
        // The capsule starts transparent and at ENTRANCE_SCALE, so the first frame shows nothing
        // before the posted entrance animates from these values.
        alpha = 0f
        scaleX = ENTRANCE_SCALE
        scaleY = ENTRANCE_SCALE
        bringToFront()
        applyBlur()
        scheduleAutoHide()
        // The entrance is posted rather than run here so it can check the measured size on a later
        // frame.
        post(entranceStart)
    }

    fun dismiss(immediate: Boolean = false) {
        // Timers, hint and callback are cleared first so no click or posted task acts on a leaving
        // capsule. Setting isEnabled false also keeps onAttachedToWindow from restarting it.
        removeCallbacks(autoHide)
        removeCallbacks(entranceStart)
        autoHidePaused = false
        autoHideRemainingMs = 0L
        stopHint()
        sendCallback = null
        pressed = false
        isEnabled = false
        entranceAnimator?.cancel()
        entranceAnimator = null

        if (immediate) {
            hideNow()
            return
        }
        // A running exit is left to finish rather than restarted.
        if (exitAnimator?.isRunning == true) return
        // This falls back to an instant hide when there is nothing on screen to animate, the view
        // is unmeasured, or system animations are off.
        if (
            !isVisible ||
            width <= 0 ||
            height <= 0 ||
            !areAnimationsEnabled()
        ) {
            hideNow()
            return
        }

        playExitAnimation()
    }

    fun pauseAutoHide() {
        if (autoHidePaused || !isVisible) return
        autoHidePaused = true
        // This is the time left until the deadline, floored at zero. For example, a deadline at
        // 10000 ms uptime paused at 8500 ms leaves 1500 ms.
        autoHideRemainingMs = (autoHideEndUptimeMs - SystemClock.uptimeMillis()).coerceAtLeast(0L)
        removeCallbacks(autoHide)
    }

    fun resumeAutoHide() {
        // This only acts after a matching pause. A capsule hidden meanwhile stays hidden, and time
        // already used up dismisses at once.
        if (!autoHidePaused) return
        autoHidePaused = false
        if (!isVisible) return
        if (autoHideRemainingMs <= 0L) {
            dismiss()
        } else {
            autoHideEndUptimeMs = SystemClock.uptimeMillis() + autoHideRemainingMs
            postDelayed(autoHide, autoHideRemainingMs)
        }
    }

    fun isCapsuleVisible(): Boolean = isVisible

    fun setOnHiddenListener(listener: (() -> Unit)?) {
        hiddenListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyBlur()
        // A capsule that is still showing gets its timer and entrance back after a reattach.
        if (isVisible && isEnabled) {
            // This reposts with the time saved in onDetachedFromWindow. A paused timer keeps its
            // saved time for resumeAutoHide.
            if (!autoHidePaused) {
                removeCallbacks(autoHide)
                autoHideEndUptimeMs = SystemClock.uptimeMillis() + autoHideRemainingMs
                postDelayed(autoHide, autoHideRemainingMs)
            }
            // An entrance cut short by detaching restarts from the beginning rather than resuming.
            if (alpha < 1f || scaleX < 1f) {
                alpha = 0f
                scaleX = ENTRANCE_SCALE
                scaleY = ENTRANCE_SCALE
                removeCallbacks(entranceStart)
                post(entranceStart)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The remaining time is saved before the callbacks are removed. A paused timer already
        // saved its value in pauseAutoHide.
        if (isVisible && !autoHidePaused) {
            autoHideRemainingMs = (autoHideEndUptimeMs - SystemClock.uptimeMillis()).coerceAtLeast(0L)
        }
        removeCallbacks(autoHide)
        removeCallbacks(entranceStart)
        removeCallbacks(hintNext)
        // Each cancel runs the listener's cancel and end callbacks. The canceled flags keep a hint
        // or a repeat from starting. An exit canceled here still reaches hideNow, because
        // exitAnimator is cleared only afterwards.
        hintAnimator?.cancel()
        hintAnimator = null
        entranceAnimator?.cancel()
        entranceAnimator = null
        exitAnimator?.cancel()
        exitAnimator = null
        sendPill.animate().cancel()
        releaseBlur()
        super.onDetachedFromWindow()
    }

    private fun startHint() {
        // The hint is skipped after a click, when hidden, or when animations are off. Resetting
        // the count gives each sequence HINT_LOOP_COUNT cycles.
        if (hinting || userInteracted) return
        if (!isVisible) return
        if (!areAnimationsEnabled()) return
        hinting = true
        hintPlayedCount = 0
        playHintAnimation()
    }

    private fun stopHint() {
        hinting = false
        removeCallbacks(hintNext)
        hintAnimator?.cancel()
        hintAnimator = null
        ripple.setProgress(0f, 0f)
        // A pill still shrunk by a cut-off hint eases back to full size, unless a finger is down
        // and the press animation owns the scale.
        if (!pressed && sendPill.scaleX < 1f && isVisible) {
            animateSendScale(1f, HINT_STOP_DURATION_MS, DecelerateInterpolator())
        }
    }

    private fun playHintAnimation() {
        // State is re-checked because this also runs from the hintNext post, HINT_INTERVAL_MS
        // after the previous cycle ended.
        if (!hinting || userInteracted || !isVisible) {
            stopHint()
            return
        }

        hintPlayedCount++
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = HINT_CYCLE_DURATION_MS
            interpolator = LinearInterpolator()
            // The pill shrinks during the first phase while the ripple expands, then grows back as the ripple fades.
            addUpdateListener { animation ->
                val fraction = animation.animatedFraction
                // With HINT_SHRINK_PHASE 0.35 and a 600 ms cycle, the first 210 ms take the pill
                // from 1.0 to 0.8, so fraction 0.175 gives 0.9. The remaining 390 ms bring it
                // back, so fraction 0.675 gives 0.9 again.
                if (fraction < HINT_SHRINK_PHASE) {
                    val t = (fraction / HINT_SHRINK_PHASE).coerceIn(0f, 1f)
                    val scale = 1f - t * HINT_SHRINK_AMOUNT
                    if (!pressed) {
                        sendPill.scaleX = scale
                        sendPill.scaleY = scale
                    }
                } else {
                    val t = ((fraction - HINT_SHRINK_PHASE) / (1f - HINT_SHRINK_PHASE)).coerceIn(0f, 1f)
                    val scale = HINT_PILL_SCALE + t * HINT_SHRINK_AMOUNT
                    if (!pressed) {
                        sendPill.scaleX = scale
                        sendPill.scaleY = scale
                    }
                }

                // The ripple expands through the shrink phase along HINT_EXPAND_INTERPOLATOR, then
                // holds full size. exitProgress stays 1 and then falls linearly to 0, so fraction
                // 0.675 gives fade 0.5.
                val expanded = hintInterpolator().getInterpolation(
                    if (fraction < HINT_SHRINK_PHASE) {
                        (fraction / HINT_SHRINK_PHASE).coerceIn(0f, 1f)
                    } else {
                        1f
                    }
                )
                val exitProgress = if (fraction < HINT_SHRINK_PHASE) {
                    1f
                } else {
                    1f - ((fraction - HINT_SHRINK_PHASE) / (1f - HINT_SHRINK_PHASE))
                }
                ripple.setProgress(expanded, exitProgress)
            }
            // The end callback runs after both a cancel and a natural finish, so this flag tells
            // them apart.
            var canceled = false
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Ends from an animator that has already been replaced are ignored.
                    if (hintAnimator !== this@apply) return
                    hintAnimator = null
                    ripple.setProgress(0f, 0f)
                    if (!canceled && hinting) {
                        // Three 600 ms cycles with two 300 ms gaps give about 2.4 s of hinting,
                        // after which hinting clears on its own.
                        if (hintPlayedCount < HINT_LOOP_COUNT) {
                            postDelayed(hintNext, HINT_INTERVAL_MS)
                        } else {
                            hinting = false
                        }
                    }
                }
            })
        }
        hintAnimator = animator
        animator.start()
    }

    private fun playEntranceAnimation() {
        if (!isVisible) return
        // The view is not measured yet, so the entrance retries on a later post because the pivots
        // need real size.
        if (width <= 0 || height <= 0) {
            post(entranceStart)
            return
        }
        // With animations off the capsule appears at full size, and startHint then returns early
        // for the same reason.
        if (!areAnimationsEnabled()) {
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
            startHint()
            return
        }

        // The bottom-right pivot makes the capsule grow out of, and shrink into, that corner.
        pivotX = width.toFloat()
        pivotY = height.toFloat()
        val animator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(this@QuickDanmakuCapsuleView, SCALE_X, ENTRANCE_SCALE, 1f),
                ObjectAnimator.ofFloat(this@QuickDanmakuCapsuleView, SCALE_Y, ENTRANCE_SCALE, 1f),
                ObjectAnimator.ofFloat(this@QuickDanmakuCapsuleView, ALPHA, 0f, 1f)
            )
            duration = ENTRANCE_DURATION_MS
            interpolator = ENTRANCE_INTERPOLATOR
            var canceled = false
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (entranceAnimator !== this@apply) return
                    entranceAnimator = null
                    // A canceled entrance, or one whose capsule was hidden meanwhile, does not
                    // start the hint.
                    if (!canceled && isVisible) {
                        startHint()
                    }
                }
            })
        }
        entranceAnimator = animator
        animator.start()
    }

    private fun playExitAnimation() {
        cancelExitAnimator()
        pivotX = width.toFloat()
        pivotY = height.toFloat()
        val animator = AnimatorSet().apply {
            // The exit starts from the current values, so it continues from a half-finished
            // entrance without a jump.
            playTogether(
                ObjectAnimator.ofFloat(this@QuickDanmakuCapsuleView, SCALE_X, scaleX, ENTRANCE_SCALE),
                ObjectAnimator.ofFloat(this@QuickDanmakuCapsuleView, SCALE_Y, scaleY, ENTRANCE_SCALE),
                ObjectAnimator.ofFloat(this@QuickDanmakuCapsuleView, ALPHA, alpha, 0f)
            )
            duration = EXIT_DURATION_MS
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // A stale or cleared animator skips hideNow. cancelExitAnimator relies on this
                    // by clearing the field before cancel.
                    if (exitAnimator !== this@apply) return
                    exitAnimator = null
                    hideNow()
                }
            })
        }
        exitAnimator = animator
        animator.start()
    }

    private fun cancelExitAnimator() {
        // Clearing the field before cancel makes the end listener skip hideNow, so callers can
        // drop an exit without hiding the view.
        val animator = exitAnimator ?: return
        exitAnimator = null
        animator.cancel()
    }

    private fun areAnimationsEnabled(): Boolean {
        // API 26 and above ask ValueAnimator directly. Older versions read the animator duration
        // scale, where 0 means off and a missing value counts as 1.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ValueAnimator.areAnimatorsEnabled()
        } else {
            Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1f
            ) > 0f
        }
    }

    private fun hideNow() {
        // hideNow runs at the end of an exit, on an immediate dismiss, or as dismiss's fallback.
        // It restores alpha and both scales to 1 so the next showWithPreset starts from known
        // values.
        cancelExitAnimator()
        removeCallbacks(autoHide)
        removeCallbacks(entranceStart)
        removeCallbacks(hintNext)
        autoHidePaused = false
        autoHideRemainingMs = 0L
        sendPill.animate().cancel()
        isVisible = false
        alpha = 1f
        scaleX = 1f
        scaleY = 1f
        sendPill.scaleX = 1f
        sendPill.scaleY = 1f
        releaseBlur()
        // The listener runs after the view is already hidden, on each of these hide paths.
        hiddenListener?.invoke()
    }

    private fun applyBlur() {
        if (blurConfigured) return
        // Blur needs API 31, an attached window and a bound target. Without them only the tinted
        // background shows, and a later attach, show or bind tries again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        if (!isAttachedToWindow) return
        val target = blurTarget ?: return
        try {
            // The overlay uses the backplate color so the blurred pill matches the fallback tint.
            blurView.setupWith(target, BLUR_SCALE_FACTOR, false)
                .setBlurRadius(BLUR_RADIUS_DP)
                .setOverlayColor(BACKPLATE_COLOR)
            blurView.isVisible = true
            blurConfigured = true
        } catch (error: RuntimeException) {
            blurView.isVisible = false
            Logger.warn(TAG, "quick danmaku blur unavailable", error)
        }
    }

    private fun releaseBlur() {
        if (!blurConfigured) return
        blurView.setBlurEnabled(false)
        blurView.isVisible = false
        blurConfigured = false
    }

    private fun scheduleAutoHide() {
        // The full delay restarts from now. For example, a 6000 ms delay at uptime 1000 sets the
        // deadline to 7000.
        removeCallbacks(autoHide)
        autoHidePaused = false
        autoHideRemainingMs = autoHideDelayMs
        autoHideEndUptimeMs = SystemClock.uptimeMillis() + autoHideDelayMs
        postDelayed(autoHide, autoHideDelayMs)
    }

    private fun handleSendClick() {
        // Clicks during the exit are ignored. The callback is read before stopHint and invoked
        // after it; the capsule is not dismissed here.
        if (exitAnimator?.isRunning == true) return
        val callback = sendCallback
        userInteracted = true
        stopHint()
        callback?.invoke()
    }

    private fun applyPressedScale(isDown: Boolean) {
        // pressed also keeps hint frames and stopHint from touching the pill scale while a finger
        // is down.
        pressed = isDown
        if (isDown) {
            animateSendScale(PILL_PRESS_SCALE, PRESS_IN_DURATION_MS, DecelerateInterpolator())
        } else {
            // PRESS_OUT_INTERPOLATOR has a control point above 1, so the release overshoots past
            // full size before settling.
            animateSendScale(1f, PRESS_OUT_DURATION_MS, PRESS_OUT_INTERPOLATOR)
        }
    }

    private fun animateSendScale(target: Float, duration: Long, interpolator: Interpolator) {
        // Starting a new scale animation on the pill replaces the one running, so press, release
        // and hint-stop can interrupt each other.
        sendPill.animate()
            .scaleX(target)
            .scaleY(target)
            .setDuration(duration)
            .setInterpolator(interpolator)
            .start()
    }

    private fun createPillBackground(@ColorInt backgroundColor: Int): GradientDrawable =
        GradientDrawable().apply {
            setColor(backgroundColor)
            // With a 26 dp radius, capsule heights up to 52 dp get fully round ends.
            cornerRadius = dpToPx(26).toFloat()
        }

    /**
     * dp values are scaled by display density. For example, 26 dp at density 3 gives 78 px.
     */
    private fun dpToPx(value: Int): Int =
        DimensionUtils.roundToPx(value * resources.displayMetrics.density)

    /**
     * RippleView draws a rounded glow behind the send pill, driven only through setProgress.
     */
    private class RippleView(context: Context) : View(context) {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = RIPPLE_COLOR
        }
        private val bounds = RectF()
        private var expansion = 0f
        private var fade = 0f
        // The start size matches the pill at 50×32 dp. The end size matches the view's own layout
        // size of 58×40 dp, so full expansion fills the view.
        private val startWidth = dpToPx(RIPPLE_START_WIDTH_DP)
        private val startHeight = dpToPx(SEND_HEIGHT_DP)
        private val endWidth = dpToPx(RIPPLE_MAX_WIDTH_DP)
        private val endHeight = dpToPx(RIPPLE_MAX_HEIGHT_DP)

        init {
            isClickable = false
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        fun setProgress(expansion: Float, fade: Float) {
            this.expansion = expansion
            this.fade = fade
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            // A fade of 0 draws nothing, which is how setProgress(0f, 0f) clears the ripple.
            if (fade <= 0f) return
            // Size interpolates linearly, so expansion 0.5 gives 54×36 dp, centered in the view.
            val currentWidth = startWidth + (endWidth - startWidth) * expansion
            val currentHeight = startHeight + (endHeight - startHeight) * expansion
            val left = (width - currentWidth) / 2f
            val top = (height - currentHeight) / 2f
            bounds.set(left, top, left + currentWidth, top + currentHeight)
            // Alpha is fade × RIPPLE_ALPHA × 255, which is 102 at fade 1.
            paint.alpha = DimensionUtils.roundToPx(fade * RIPPLE_ALPHA * 255)
            // A corner radius of half the height keeps the ends semicircular at every size.
            canvas.drawRoundRect(bounds, currentHeight / 2f, currentHeight / 2f, paint)
        }

        private fun dpToPx(value: Int): Int =
            DimensionUtils.roundToPx(value * resources.displayMetrics.density)
    }

    private companion object {
        const val TAG = "QuickDanmaku"
        const val ALIMAMA_FONT_KEY = "AlimamaShuHeiTi-Bold.ttf"
        const val MIN_HEIGHT_DP = 40
        const val HORIZONTAL_PADDING_START_DP = 16
        const val HORIZONTAL_PADDING_END_DP = 4
        const val LABEL_LINE_HEIGHT_DP = 20
        const val LABEL_SEND_GAP_DP = 8
        const val SEND_WIDTH_DP = 50
        const val SEND_HEIGHT_DP = 32
        const val RIPPLE_MAX_WIDTH_DP = 58
        const val RIPPLE_MAX_HEIGHT_DP = 40
        const val RIPPLE_START_WIDTH_DP = SEND_WIDTH_DP
        const val RIPPLE_COLOR = 0xFFFF3A3A.toInt()
        const val RIPPLE_ALPHA = 0.40f
        const val MAX_VISIBLE_EMS = 8
        const val DEFAULT_AUTO_HIDE_DELAY_MS = 6_000L
        const val ENTRANCE_DURATION_MS = 500L
        const val EXIT_DURATION_MS = 300L
        const val ENTRANCE_SCALE = 0.2f
        const val HINT_CYCLE_DURATION_MS = 600L
        const val HINT_INTERVAL_MS = 300L
        const val HINT_SHRINK_PHASE = 0.35f
        const val HINT_STOP_DURATION_MS = 200L
        const val HINT_LOOP_COUNT = 3
        const val HINT_PILL_SCALE = 0.8f
        /**
         * Deriving this from HINT_PILL_SCALE makes the shrink and regrow phases meet exactly at
         * that scale, with a 0.2 step here.
         */
        const val HINT_SHRINK_AMOUNT = 1f - HINT_PILL_SCALE
        const val PILL_PRESS_SCALE = 1.20f
        const val PRESS_IN_DURATION_MS = 100L
        const val PRESS_OUT_DURATION_MS = 300L
        const val BACKPLATE_COLOR = 0xB3404040.toInt()
        const val BLUR_SCALE_FACTOR = 6f
        const val BLUR_RADIUS_DP = 10f
        val ENTRANCE_INTERPOLATOR = PathInterpolator(0.20f, 0f, 0.25f, 1f)
        val HINT_EXPAND_INTERPOLATOR = PathInterpolator(0.20f, 0.80f, 0.30f, 1f)
        val PRESS_OUT_INTERPOLATOR = PathInterpolator(0.34f, 1.35f, 0.64f, 1f)

        fun hintInterpolator(): Interpolator =
            HINT_EXPAND_INTERPOLATOR
    }
}

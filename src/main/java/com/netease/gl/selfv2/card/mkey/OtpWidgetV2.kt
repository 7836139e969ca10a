/*
 * Shows a six-digit one-time password with a timed progress bar and keeps both in step with server
 * time while running. The constructor inflates the layout, reads XML attributes and applies the
 * styles. start() loads key data through obtainData(), draws the first code and schedules
 * mUpdateTask on the shared handler. mUpdateTask then re-posts itself about every 100 ms until
 * stop() clears mIsOtpRunning. refresh() asks the library for a new code, plays a flashing
 * progress animation that stops the timer, and calls start() again once the animation ends.
 */
package com.netease.gl.selfv2.card.mkey

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.SystemClock
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.netease.gl.R
import com.netease.gl.databinding.WidgetOtpV2Binding
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.mkey.util.AnimUtil
import com.netease.gl.mkey.util.ColorUtil
import com.netease.gl.service.base.componnet.Sdks

class OtpWidgetV2 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Defaults for the style fields; the dip2px values are computed once, when the companion
     * object is first used.
     */
    companion object {
        private const val DEFAULT_ANIMATION_ENABLED = true
        private const val DEFAULT_ANIMATION_DURATION = 300

        private val DEFAULT_WIDGET_HEIGHT = ScreenUtil.dip2px(40f)
        private val DEFAULT_MIDDLE_PADDING = ScreenUtil.dip2px(5f) // only support in LinearLayout
        private const val DEFAULT_TEXT_SIZE = 18
        private val DEFAULT_PROGRESS_DRAWABLE = R.drawable.otp_progress_wing
        private val DEFAULT_PROGRESS_MARGIN_TOP = ScreenUtil.dip2px(5f)

        private val DEFAULT_CORNER_RADIUS = ScreenUtil.dip2px(8f)

        /**
         * A single Handler shared by every instance, bound to the looper of the thread that first
         * touches the companion. Each instance's mUpdateTask is a distinct object, so
         * removeCallbacks in stop() only removes that instance's timer.
         */
        private val mHandler = Handler()
    }

    /**
     * True between a successful start() and stop(); mUpdateTask checks it to decide whether to
     * post itself again.
     */
    private var mIsOtpRunning: Boolean = false
    /**
     * Set while mUpdateTask.run is executing; stop() waits on it.
     */
    private var mIsDuringTask: Boolean = false
    /**
     * Set by twinkleProgress and cleared by stop(), so a stop() during the flash keeps the final
     * step from calling start().
     */
    private var mRestartAfterTwinkle: Boolean = false
    /**
     * Wall-clock time minus uptime, taken at start(); subtracting it turns a
     * System.currentTimeMillis value into a SystemClock.uptimeMillis value for postAtTime.
     */
    private var mUptimeOffset: Long = 0
    /**
     * Server time in ms of the previous tick; start() resets it to 0, so the first tick always
     * counts as a new second and a new period.
     */
    private var mLastRunTime: Long = 0
    /**
     * Seconds already elapsed in the current code period at the previous tick; a drop in this
     * value marks the start of a new period.
     */
    private var mLastProgress: Int = 0

    internal val mBinding: WidgetOtpV2Binding

    /**
     * Key data loaded by obtainData(); while mServerTimeOffset is null, start, refresh and change
     * do nothing.
     */
    private var mServerTimeOffset: Long? = null
    private var mEkeySn: String? = null
    private var mEkeySeed: String? = null

    private var mListener: Listener? = null

    /**
     * Only stored here; the shown code does not apply it to any view.
     */
    var digitBackgroundColor: Int = 0
        set(digitBackgroundColor) {
            field = digitBackgroundColor
        }

    var enableAnimation: Boolean = DEFAULT_ANIMATION_ENABLED

    var animationDuration = DEFAULT_ANIMATION_DURATION

    /**
     * The setter shows or hides the bar at once; the timer, twinkle and color updates also check
     * this flag before touching the bar.
     */
    var showProgressBar = true
        set(showProgressBar) {
            field = showProgressBar
            mBinding.otpProgress.visibility = if (showProgressBar) View.VISIBLE else View.GONE
        }

    /**
     * In px
     */
    private var widgetHeight = DEFAULT_WIDGET_HEIGHT

    private var middlePadding = DEFAULT_MIDDLE_PADDING

    var customFont: String? = null

    private var textSize: Int = 0
    private var textBold: Boolean = false
    private var textColor: Int = 0

    private var pbColor: Int = 0
    private var pbBackgroundColor: Int = 0

    private var progressDrawable: Drawable? = null
    private var progressMarginTop = DEFAULT_PROGRESS_MARGIN_TOP
    var progressHeight: Int = 0

    var shadowColor: Int = 0
    var shadowRadius: Float = 0.toFloat()
    var shadowDx: Float = 0.toFloat()
    var shadowDy: Float = 0.toFloat()

    /**
     * One timer tick: updates the bar, reports new server seconds, swaps in a new code when the
     * period rolls over, and re-posts itself while running. The finally block clears mIsDuringTask
     * even when the library throws.
     */
    private val mUpdateTask = object : Runnable {
        override fun run() {
            mIsDuringTask = true
            try {
                mServerTimeOffset?.also { serverTimeOffset ->
                    val currentSystemTime = System.currentTimeMillis()
                    val currentServerTime = Sdks.compMkeySdk.otpLib()
                            .getServerTimeMS(currentSystemTime, serverTimeOffset)
                    // Length of one code period in ms, used to tell whether the previous tick fell
                    // into another period.
                    val otpToken1s = Sdks.compMkeySdk.otpLib().getMaxProgress(serverTimeOffset) * 1000L
                    val currentPassedTimeWithinCircle = Sdks.compMkeySdk.otpLib().getCurrentProgress(serverTimeOffset).toInt()

                    val mali = Sdks.compMkeySdk.otpLib().getMaxProgress(serverTimeOffset).toInt()
                    if (showProgressBar) {
                        // The bar counts in milliseconds: for a 30-second period, 12 elapsed
                        // seconds and a wall clock at ...237 ms, max is 30000 and progress is
                        // 12*1000 + 237 = 12237.
                        mBinding.otpProgress.max = 1000 * mali
                        mBinding.otpProgress.progress =
                                (1000 * currentPassedTimeWithinCircle + currentSystemTime % 1000L).toInt()
                    }

                    // Compares whole seconds, so the listener hears about each new server second
                    // once.
                    if (mLastRunTime / 1000L != currentServerTime / 1000L) {
                        mListener?.onServerTimeChanged(currentServerTime)
                    }

                    // Elapsed seconds went down, e.g. from 29 to 0, so a new period began and the
                    // new code is shown with animation if enabled. The else branch catches a
                    // period change the elapsed seconds missed, such as the first tick after
                    // start(), and redraws without animation.
                    if (mLastProgress > currentPassedTimeWithinCircle) {
                        updateOtp(Sdks.compMkeySdk.otpLib().getOtpString(serverTimeOffset, mEkeySn, mEkeySeed), enableAnimation)
                    } else if (mLastRunTime / otpToken1s != currentServerTime / otpToken1s) {
                        updateOtp(Sdks.compMkeySdk.otpLib().getOtpString(serverTimeOffset, mEkeySn, mEkeySeed), false)
                    }
                    mLastProgress = currentPassedTimeWithinCircle
                    // After stop() the tick still records mLastProgress but does not re-post and
                    // leaves mLastRunTime as it was.
                    if (!mIsOtpRunning)
                        return

                    mLastRunTime = currentServerTime
                    // correct the mistake by uptime
                    val nextUptimeExpected = (currentSystemTime / 100L * 100L + 100L) + 100L / 4 - mUptimeOffset
                    mHandler.postAtTime(this, nextUptimeExpected)
                }
            } finally {
                mIsDuringTask = false
            }
        }
    }

    /**
     * Keys 0 to 5 are added in order in initView, so get(i) in the index loops returns digit i.
     */
    private val otpDigitTvArray = SparseArray<TextView>(6)

    private val otpDigitLayoutArray = SparseArray<FrameLayout>(6)

    /**
     * Callbacks run on the thread that executes the caller: the handler thread for
     * onServerTimeChanged, the thread calling refresh() for the refresh callbacks.
     */
    interface Listener {
        fun onServerTimeChanged(serverTimeMs: Long)

        fun onRefreshPre()

        fun onRefreshSuccess()

        fun onRefreshFail()
    }

    init {
        // Attaches the inflated layout to this FrameLayout; mBinding must be set before initView
        // because the showProgressBar setter touches it.
        mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.widget_otp_v2,
                this,
                true)
        initView(context, attrs, defStyleAttr)
    }

    /**
     * Fills the digit lookups, reads the attributes and then applies them once through
     * applyStyles.
     */
    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        //init otp digit views array
        otpDigitTvArray.append(0, mBinding.otpDigit0)
        otpDigitTvArray.append(1, mBinding.otpDigit1)
        otpDigitTvArray.append(2, mBinding.otpDigit2)
        otpDigitTvArray.append(3, mBinding.otpDigit3)
        otpDigitTvArray.append(4, mBinding.otpDigit4)
        otpDigitTvArray.append(5, mBinding.otpDigit5)

        otpDigitLayoutArray.append(0, mBinding.layoutOtpDigit0)
        otpDigitLayoutArray.append(1, mBinding.layoutOtpDigit1)
        otpDigitLayoutArray.append(2, mBinding.layoutOtpDigit2)
        otpDigitLayoutArray.append(3, mBinding.layoutOtpDigit3)
        otpDigitLayoutArray.append(4, mBinding.layoutOtpDigit4)
        otpDigitLayoutArray.append(5, mBinding.layoutOtpDigit5)

        //read attributes
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                    attrs, R.styleable.OtpWidgetV2,
                    defStyleAttr, 0
            )
            if (a != null) {
                try {
                    widgetHeight = a.getDimensionPixelSize(R.styleable.OtpWidgetV2_widgetHeight, DEFAULT_WIDGET_HEIGHT)
                    textSize = a.getDimensionPixelSize(R.styleable.OtpWidgetV2_digitTextSize,
                            ScreenUtil.sp2px(context, DEFAULT_TEXT_SIZE.toFloat()).toInt())
                    textBold = a.getBoolean(R.styleable.OtpWidgetV2_digitTextBold, false)
                    textColor = a.getColor(R.styleable.OtpWidgetV2_digitTextColor, SkinUtils.getColor(context, R.color.textColorPrimary))
                    middlePadding = a.getDimensionPixelSize(R.styleable.OtpWidgetV2_digitMiddlePadding, DEFAULT_MIDDLE_PADDING)
                    pbBackgroundColor = a.getColor(R.styleable.OtpWidgetV2_progressBarBackgroundColor,
                            ContextCompat.getColor(context, R.color.otp_digit_pb_background))
                    pbColor = a.getColor(R.styleable.OtpWidgetV2_progressBarColor, ContextCompat.getColor(context, R.color.themeColorPrimary))
                    // A missing progressBarDrawable attribute falls back to the skin's default
                    // progress drawable.
                    progressDrawable = a.getDrawable(R.styleable.OtpWidgetV2_progressBarDrawable)
                    if (progressDrawable == null) {
                        progressDrawable = SkinUtils.getDrawable(context, DEFAULT_PROGRESS_DRAWABLE)
                    }
                    progressMarginTop = a.getDimensionPixelSize(R.styleable.OtpWidgetV2_progressBarMarginTop, DEFAULT_PROGRESS_MARGIN_TOP)
                    digitBackgroundColor = a.getColor(R.styleable.OtpWidgetV2_digitBackgroundColor,
                            ContextCompat.getColor(context, R.color.otp_digit_background))
                    enableAnimation = a.getBoolean(R.styleable.OtpWidgetV2_enableAnimation, DEFAULT_ANIMATION_ENABLED)
                    animationDuration = a.getInt(R.styleable.OtpWidgetV2_animationDuration, DEFAULT_ANIMATION_DURATION)
                    showProgressBar = a.getBoolean(R.styleable.OtpWidgetV2_showProgressBar, true)
                    progressHeight = a.getDimensionPixelSize(R.styleable.OtpWidgetV2_progressBarHeight, ScreenUtil.dip2px(1f))
                    shadowColor = a.getColor(R.styleable.OtpWidgetV2_shadowColor, 0x20000000)
                    shadowRadius = a.getFloat(R.styleable.OtpWidgetV2_shadowRadius, 4f)
                    shadowDx = a.getFloat(R.styleable.OtpWidgetV2_shadowDx, 0f)
                    shadowDy = a.getFloat(R.styleable.OtpWidgetV2_shadowDy, 2f)
                    customFont = a.getString(R.styleable.OtpWidgetV2_customFont)
                } finally {
                    // Recycling in finally returns the TypedArray even if a lookup throws.
                    a.recycle()
                }
            }
        }

        applyStyles()
    }

    private fun applyStyles() {
        //height
        var lp: RelativeLayout.LayoutParams = mBinding.otpDigits.layoutParams as RelativeLayout.LayoutParams
        lp.height = widgetHeight
        mBinding.otpDigits.layoutParams = lp

        //each digit
        for (i in 0 until otpDigitTvArray.size()) {
            val tv = otpDigitTvArray.get(i)
            val layout = otpDigitLayoutArray.get(i)

            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            tv.setTextColor(textColor)
            if (textBold) {
                tv.typeface = Typeface.DEFAULT_BOLD
            }

            if (shadowRadius > 0) {
                tv.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
            }

            // Only digits 1 to 5 get a leading margin, so middlePadding is the gap between
            // neighbours and the first digit stays flush with the row's start.
            if (i != 0) {
                val lps = layout.layoutParams as LinearLayout.LayoutParams
                lps.setMargins(middlePadding, 0, 0, 0)
                lps.marginStart = middlePadding
                layout.layoutParams = lps
            }
        }

        //progressBar
        if (showProgressBar) {
            mBinding.otpProgress.visibility = View.VISIBLE

            // pbColor and pbBackgroundColor are not applied here; they reach the bar only through
            // updateProgressbar or the twinkle animation.
            mBinding.otpProgress.progressDrawable = progressDrawable

            lp = mBinding.otpProgress.layoutParams as RelativeLayout.LayoutParams
            lp.height = progressHeight
            lp.setMargins(0, progressMarginTop, 0, 0)
            mBinding.otpProgress.layoutParams = lp
        } else {
            mBinding.otpProgress.visibility = View.GONE
        }
    }

    fun setAnimationEnabled(enabled: Boolean) {
        enableAnimation = enabled
    }

    /**
     * In px
     */
    fun setDigitMiddlePadding(paddingPx: Int) {
        this.middlePadding = paddingPx
        for (i in 0 until otpDigitLayoutArray.size()) {
            if (i == 0) {
                continue
            }
            val layout = otpDigitLayoutArray.get(i)
            val lp = layout.layoutParams as LinearLayout.LayoutParams
            lp.setMargins(paddingPx, 0, 0, 0)
            lp.marginStart = paddingPx
            layout.layoutParams = lp
        }
    }

    fun setDigitTextSizePx(sizePx: Int) {
        textSize = sizePx
        for (i in 0 until otpDigitTvArray.size()) {
            otpDigitTvArray.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx.toFloat())
        }
    }

    fun setDigitNumberTextColor(color: Int) {
        textColor = color
        for (i in 0 until otpDigitTvArray.size()) {
            otpDigitTvArray.get(i).setTextColor(color)
        }
    }

    /**
     * Replaces any earlier bold typeface and does not change textBold. This overload of
     * Typeface.create exists from API level 28.
     */
    fun setDigitTypefaceMedium() {
        // weight 500 is the medium weight
        val typeface: Typeface = Typeface.create(Typeface.DEFAULT, 500, false)
        for (i in 0 until otpDigitTvArray.size()) {
            otpDigitTvArray.get(i).setTypeface(typeface)
        }
    }

    /**
     * The field is always updated, but the layout only while the bar is visible.
     */
    fun setProgressBarHeight(heightPx: Int) {
        progressHeight = heightPx
        if (showProgressBar) {
            val lp = mBinding.otpProgress.layoutParams as RelativeLayout.LayoutParams
            lp.height = heightPx
            mBinding.otpProgress.layoutParams = lp
        }
    }

    fun setProgressBarVisible(visible: Boolean) {
        showProgressBar = visible
        mBinding.otpProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The new color is also the one twinkleProgress fades from and back to.
     */
    fun setProgressBarColor(color: Int) {
        this.pbColor = color
        updateProgressbar()
    }

    fun setProgressBarBackgroundColor(color: Int) {
        this.pbBackgroundColor = color
        updateProgressbar()
    }

    private fun updateProgressbar() {
        if (showProgressBar) {
            ColorUtil.setProgressColor(mBinding.otpProgress, pbBackgroundColor, pbColor)
        }
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    /**
     * Empties the digit lookups, so later style setters loop over no views; it does not stop the
     * timer.
     */
    fun destroy() {
        otpDigitTvArray.clear()
        otpDigitLayoutArray.clear()
    }

    /**
     * Does nothing if already running or if the key is not activated. Resets tick state, shows the
     * current code without animation, fills the bar, and posts the first tick 100 ms later.
     */
    fun start() {
        synchronized(this) {
            if (mIsOtpRunning)
                return
            if (!obtainData())
                return
            mServerTimeOffset?.also { serverTimeOffset ->
                mUptimeOffset = System.currentTimeMillis() - SystemClock.uptimeMillis()
                mLastRunTime = 0L
                mLastProgress = 0
                mIsDuringTask = false

                mIsOtpRunning = true
                updateOtp(Sdks.compMkeySdk.otpLib().getOtpString(serverTimeOffset, mEkeySn, mEkeySeed), false)
                if (showProgressBar) {
                    mBinding.otpProgress.max = (1000 * Sdks.compMkeySdk.otpLib().getMaxProgress(serverTimeOffset)).toInt()
                    mBinding.otpProgress.progress = (1000 * Sdks.compMkeySdk.otpLib().getCurrentProgress(serverTimeOffset)).toInt()
                }
                // Later ticks schedule themselves with postAtTime using mUptimeOffset.
                mHandler.postDelayed(mUpdateTask, 100L)
            }
        }
    }

    /**
     * Returns false and leaves the earlier key data untouched when the key is not activated;
     * otherwise reloads offset, serial and seed.
     */
    fun obtainData(): Boolean = synchronized(this) {
        if (!Sdks.compMkeySdk.mkeyManager().isKeyActivation()){
            return false
        }

        mServerTimeOffset = Sdks.compMkeySdk.mkeyManager().getServerTimeOffset()
        mEkeySn = Sdks.compMkeySdk.mkeyManager().getEkeySn()
        mEkeySeed = Sdks.compMkeySdk.mkeyManager().getEkeySeed()
        return true
    }

    /**
     * Asks the library to refresh for the current offset; on success it notifies onRefreshPre,
     * schedules the flash, notifies onRefreshSuccess and then shows the new code. The flash only
     * posts runnables, so both callbacks fire before any of it is drawn.
     */
    fun refresh() {
        synchronized(this) {
            mServerTimeOffset?.also { serverTimeOffset ->
                if (Sdks.compMkeySdk.otpLib().refreshOtp(serverTimeOffset)) {
                    mListener?.onRefreshPre()
                    if (showProgressBar && enableAnimation) {
                        twinkleProgress()
                    }
                    mListener?.onRefreshSuccess()
                    updateOtp(Sdks.compMkeySdk.otpLib().getOtpString(serverTimeOffset, mEkeySn, mEkeySeed), enableAnimation)
                } else {
                    mListener?.onRefreshFail()
                }
            }
        }
    }

    /**
     * Stops the timer, then posts a two-phase animation 20 ms per step: the bar fills from its
     * current position to full while fading from pbColor to white, then grows from 0 toward the
     * new progress while fading back. A final step restores pbColor and restarts the timer.
     */
    private fun twinkleProgress() {
        stop()
        mRestartAfterTwinkle = true

        mServerTimeOffset?.also { serverTimeOffset ->
            val progressBarColor = pbColor
            val progressBarBackgroundColor = pbBackgroundColor

            val grayMax = mBinding.otpProgress.max
            val newMaxProgress = (1000 * Sdks.compMkeySdk.otpLib().getMaxProgress(serverTimeOffset)).toInt()
            val fullProgress = (1000 * Sdks.compMkeySdk.otpLib().getCurrentProgress(serverTimeOffset)).toInt()
            val curProgress = mBinding.otpProgress.progress
            val grayLeft = grayMax - curProgress

            val twinkleCount = 25
            val otpIntervalPlusChangeDuration = 20L

            // Each phase gets a share of 25 steps matching its distance. Example: max 30000,
            // progress 12000 gives grayLeft 18000, grayStep 15 of 1200 each; new progress 3000 of
            // 30000 gives pbStep 2 of 1500 each, and the last step runs 17*20 = 340 ms after time.
            val grayStep = (grayLeft.toFloat() / grayMax * twinkleCount).toInt()
            val pbStep = (twinkleCount * (fullProgress.toFloat() / newMaxProgress)).toInt()

            val time = SystemClock.uptimeMillis()
            if (grayStep > 0) {
                val stepProgress = grayLeft / grayStep
                val colors1 = ColorUtil.getGradualColors(progressBarColor, Color.WHITE, grayStep)
                for (i in 0 until grayStep) {
                    mHandler.postAtTime(object : Runnable {
                        override fun run() {
                            mBinding.otpProgress.progress = curProgress + stepProgress * (i + 1)
                            ColorUtil.setProgressColor(mBinding.otpProgress, progressBarBackgroundColor, colors1[i])
                        }
                    }, time + i * otpIntervalPlusChangeDuration)
                }
            }
            if (pbStep > 0) {
                val stepProgress = fullProgress / pbStep
                val colors2 = ColorUtil.getGradualColors(Color.WHITE, progressBarColor, pbStep)

                for (i in 0 until pbStep) {
                    mHandler.postAtTime(object : Runnable {
                        override fun run() {
                            // The new maximum is set on every step of this phase, since the first
                            // phase ran against the old one.
                            mBinding.otpProgress.max = newMaxProgress
                            mBinding.otpProgress.progress = stepProgress * i
                            ColorUtil.setProgressColor(mBinding.otpProgress, progressBarBackgroundColor, colors2[i])
                        }
                    }, time + (grayStep + i) * otpIntervalPlusChangeDuration)
                }
            }
            mHandler.postAtTime(object : Runnable {
                override fun run() {
                    ColorUtil.setProgressColor(mBinding.otpProgress, progressBarBackgroundColor, progressBarColor)
                    // Not restarted when stop() came during the flash.
                    if (mRestartAfterTwinkle) start()
                }
            }, time + (grayStep + pbStep) * otpIntervalPlusChangeDuration)
        }


    }

    /**
     * otpStr needs at least six characters, or substring throws StringIndexOutOfBoundsException.
     * With animation each digit is set and sprung in turn: animationDuration 300 gives a 50 ms
     * interval, so digits change at 50, 100, up to 300 ms.
     */
    private fun updateOtp(otpStr: String, animate: Boolean) {
        // Animation needs both the caller's flag and enableAnimation; otherwise all six digits are
        // set at once.
        if (animate && enableAnimation) {
            val time = SystemClock.uptimeMillis()
            val divideNum = 6
            val interval = 1L * animationDuration / divideNum
            mHandler.postAtTime(object : Runnable {
                override fun run() {
                    mBinding.otpDigit0.text = otpStr.substring(0, 1)
                    AnimUtil.springViewY(mBinding.otpDigit0)
                }
            }, time + 1 * interval)
            mHandler.postAtTime(object : Runnable {
                override fun run() {
                    mBinding.otpDigit1.text = otpStr.substring(1, 2)
                    AnimUtil.springViewY(mBinding.otpDigit1)
                }
            }, time + 2 * interval)
            mHandler.postAtTime(object : Runnable {
                override fun run() {
                    mBinding.otpDigit2.text = otpStr.substring(2, 3)
                    AnimUtil.springViewY(mBinding.otpDigit2)
                }
            }, time + 3 * interval)
            mHandler.postAtTime(object : Runnable {
                override fun run() {
                    mBinding.otpDigit3.text = otpStr.substring(3, 4)
                    AnimUtil.springViewY(mBinding.otpDigit3)
                }
            }, time + 4 * interval)
            mHandler.postAtTime(object : Runnable {
                override fun run() {
                    mBinding.otpDigit4.text = otpStr.substring(4, 5)
                    AnimUtil.springViewY(mBinding.otpDigit4)
                }
            }, time + 5 * interval)
            mHandler.postAtTime(object : Runnable {
                override fun run() {
                    mBinding.otpDigit5.text = otpStr.substring(5, 6)
                    AnimUtil.springViewY(mBinding.otpDigit5)
                }
            }, time + 6 * interval)
        } else {
            mBinding.otpDigit0.text = otpStr.substring(0, 1)
            mBinding.otpDigit1.text = otpStr.substring(1, 2)
            mBinding.otpDigit2.text = otpStr.substring(2, 3)
            mBinding.otpDigit3.text = otpStr.substring(3, 4)
            mBinding.otpDigit4.text = otpStr.substring(4, 5)
            mBinding.otpDigit5.text = otpStr.substring(5, 6)
        }
    }

    /**
     * Clears mRestartAfterTwinkle before the running check, so a pending twinkle restart is
     * cancelled even while the timer is already stopped.
     */
    fun stop() {
        synchronized(this) {
            mRestartAfterTwinkle = false
            if (!mIsOtpRunning)
                return
            mIsOtpRunning = false

            mHandler.removeCallbacks(mUpdateTask)
            // Waits for a tick already in progress to finish, so no run is still drawing once
            // stop() returns.
            while (mIsDuringTask) {
                try {
                    Thread.sleep(20L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reloads key data and redraws the current code without animation; it does not start, stop or
     * re-sync the timer.
     */
    fun change() {
        synchronized(this) {
            if (!obtainData())
                return
            mServerTimeOffset?.also { serverTimeOffset ->
                updateOtp(Sdks.compMkeySdk.otpLib().getOtpString(serverTimeOffset, mEkeySn, mEkeySeed), false)
            }
        }
    }
}

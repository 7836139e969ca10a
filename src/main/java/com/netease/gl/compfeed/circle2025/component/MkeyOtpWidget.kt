/*
 * Shows a six-digit one-time password as a row of equal-width text cells above a horizontal
 * progress bar that tracks how far the current code period has run. start() copies activation
 * state, server time offset, serial and seed from the key manager, draws the code at once and
 * posts updateTask on the main-thread handler. updateTask then reschedules itself about every 100
 * ms until stop() clears isRunning. Each tick moves the bar and, when the period rolls over,
 * fetches a fresh code from the OTP library and rewrites the digits, staggered with a spring
 * animation if enabled. refresh() asks the library for a new code and, on success, plays a colour
 * sweep on the bar before restarting the loop; synchronized(this) guards the shared key fields
 * across start, stop, change and refresh.
 */
package com.netease.gl.compfeed.circle2025.component

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.mkey.util.AnimUtil
import com.netease.gl.mkey.util.ColorUtil
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

/**
 * OTP显示组件
 * 支持动态更新和进度显示
 * 支持服务器时间偏移和动画效果
 */
class MkeyOtpWidget @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "MkeyOtpWidget"
        /**
         * Number of cells built in init; updateOtp ignores any code shorter than this and shows
         * only its first DIGIT_COUNT characters.
         */
        private const val DIGIT_COUNT = 6
        private const val FONT_KEY = "DIN-Condensed-Bold-2.ttf"
        /**
         * Ticks are aligned to multiples of this value in wall-clock time, plus 25 ms; see the
         * scheduling at the end of updateTask.
         */
        private const val UPDATE_INTERVAL = 100L // 更新间隔时间(ms)
        private const val ANIMATION_DURATION = 300 // 动画持续时间
    }

    // UI尺寸属性
    private var textSizePx: Float = ScreenUtil.sp2px(context, 19f)
    private var textColor: Int = Color.BLACK
    private var middlePaddingPx: Int = ScreenUtil.dip2px(4f)
    private var digitHeightPx: Int = ScreenUtil.dip2px(29f)
    /**
     * Read once when progressBar is built to set its visibility, and also gates every progress
     * write in updateTask, start and refresh.
     */
    private var showProgress = true
    private var enableAnimation: Boolean = true
    
    // 进度条相关属性
    private var progressHeightPx: Int = ScreenUtil.dip2px(1f)
    private var progressMarginTopPx: Int = ScreenUtil.dip2px(3f)
    private var pbColor = Color.BLACK
    /**
     * Track colour, always passed to ColorUtil.setProgressColor together with the current fill
     * colour.
     */
    private var pbBackgroundColor: Int = 0xFFE0E2EA.toInt()

    // 根布局和组件
    private val rootLayout: RelativeLayout = RelativeLayout(context).apply {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Declared before progressBar because the bar's BELOW rule reads this generated id inside its
     * own initializer.
     */
    private val digitsContainer: LinearLayout = LinearLayout(context).apply {
        id = generateViewId()
        orientation = LinearLayout.HORIZONTAL
        layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, digitHeightPx)
    }
    
    internal val progressBar: ProgressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        val progressBarLayoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, progressHeightPx)
        progressBarLayoutParams.addRule(RelativeLayout.BELOW, digitsContainer.id)
        progressBarLayoutParams.topMargin = progressMarginTopPx
        layoutParams = progressBarLayoutParams
        progressDrawable = resources.getDrawable(R.drawable.bg_mkey_progress, null)
        visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    // 数字视图数组
    private val digitTextViews = SparseArray<TextView>(DIGIT_COUNT)
    /**
     * Holds the cell frames only so destroy can drop them together with the text views.
     */
    private val digitLayouts = SparseArray<FrameLayout>(DIGIT_COUNT)

    // 运行时变量
    private val handler = Handler(Looper.getMainLooper())
    private var fontDisposable: Disposable? = null
    private var ekeySn: String? = null
    private var ekeySeed: String? = null
    /**
     * Stays null until obtainData finds one; while null, updateTask and refresh return without
     * doing anything.
     */
    private var serverTimeOffset: Long? = null
    /**
     * Wall clock minus uptime, captured in start(), used to convert wall-clock targets into the
     * uptime base of Handler.postAtTime.
     */
    private var uptimeOffset: Long = 0
    /**
     * Whole-unit progress seen by the previous tick; a drop means a new period began.
     */
    private var lastProgress = 0
    /**
     * Server time of the previous tick; reset to 0 by start() so the first tick redraws the code.
     */
    private var lastRunTime: Long = 0
    private var isRunning = false
    /**
     * True only while updateTask.run is executing, so stop() can wait for a tick in progress.
     */
    private var isDuringTask = false
    /**
     * Set by twinkleProgress and cleared by stop(); decides whether the end of the flash restarts
     * the loop.
     */
    private var restartAfterTwinkle = false
    
    // 更新任务
    private val updateTask = object : Runnable {
        override fun run() {
            isDuringTask = true
            try {
                // A return here still runs finally, but no next tick is posted, so the loop ends.
                val currentServerTimeOffset = serverTimeOffset ?: return
                
                val currentTime = System.currentTimeMillis()
                val serverNowTime = Sdks.compMkeySdk.otpLib().getServerTimeMS(currentTime, currentServerTimeOffset)
                // Period length scaled by 1000, the same scale as the bar's max, used below to
                // bucket times into periods.
                val maxProgress = Sdks.compMkeySdk.otpLib().getMaxProgress(currentServerTimeOffset) * 1000
                val globalProgress = Sdks.compMkeySdk.otpLib().getCurrentProgress(currentServerTimeOffset).toInt()
                    
                // 更新进度条
                if (showProgress) {
                    progressBar.max = Sdks.compMkeySdk.otpLib().getMaxProgress(currentServerTimeOffset).toInt() * 1000
                    // Whole units scaled by 1000 plus the millisecond part of local time give a
                    // smooth fill; e.g. progress 12 at a time ending in 345 ms gives 12345 against
                    // a max of 30000 for a period of 30.
                    progressBar.progress = (globalProgress * 1000 + (currentTime % 1000)).toInt()
                }

                // 检查是否需要更新OTP
                if (lastProgress > globalProgress) {
                    updateOtp(Sdks.compMkeySdk.otpLib().getOtpString(currentServerTimeOffset, ekeySn, ekeySeed), enableAnimation)
                }
                else if (lastRunTime / maxProgress != serverNowTime / maxProgress) {
                    updateOtp(Sdks.compMkeySdk.otpLib().getOtpString(currentServerTimeOffset, ekeySn, ekeySeed), false)
                }
                lastProgress = globalProgress

                // 安排下一次更新
                if (isRunning) {
                    // lastRunTime only advances while running, so after stop() the bucket
                    // comparison keeps the last running tick.
                    lastRunTime = serverNowTime
                    // Next target is the next 100 ms boundary plus 25 ms; e.g. at a time ending in
                    // 1234 ms: 1200 + 100 + 25 gives 1325.
                    val nextRunTime = currentTime / UPDATE_INTERVAL * UPDATE_INTERVAL + UPDATE_INTERVAL + 25
                    // Subtracting uptimeOffset turns the wall-clock target into uptime
                    // milliseconds, the clock postAtTime schedules against.
                    handler.postAtTime(this, nextRunTime - uptimeOffset)
                }
            }
            catch (e: Exception) {
                // An exception thrown before the post is logged and no further tick is scheduled.
                LogUtil.e(Util.d(""), Util.d(""), e)
            }
            finally {
                // Cleared on every exit path so the wait loop in stop() can end.
                isDuringTask = false
            }
        }
    }

    init {
        // 创建DIGIT_COUNT个数字视图
        for (i in 0 until DIGIT_COUNT) {
            // 创建数字容器布局
            val digitLayout = FrameLayout(context).apply {
                // Zero width with weight 1 splits the row equally; the start margin on all but the
                // first cell puts gaps only between digits.
                layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply {
                    if (i != 0) {
                        marginStart = middlePaddingPx
                    }
                }
            }

            // 创建数字文本视图
            val textView = TextView(context).apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                gravity = Gravity.CENTER
                // Without font padding the glyphs centre within the fixed 29 dp row height.
                includeFontPadding = false
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
                setTextColor(textColor)
            }
            
            // 添加到容器
            digitLayout.addView(textView)
            digitsContainer.addView(digitLayout)
            
            // 保存引用
            digitTextViews.append(i, textView)
            digitLayouts.append(i, digitLayout)
        }
        
        // 添加数字容器到根布局

        rootLayout.addView(digitsContainer)

        rootLayout.addView(progressBar)
        addView(rootLayout)

        // 加载字体
        loadFont()
    }
    
    private fun loadFont() {
        try {
            // The callback applies the loaded typeface to each digit; the disposable is kept so
            // destroy() can cancel a pending load.
            fontDisposable = Sdks.serviceAssetsSdk.font().loadPathFontRxWithKey(Util.d("")) { typeface ->
                for (i in 0 until DIGIT_COUNT) { digitTextViews.get(i)?.typeface = typeface }
            }
        }
        catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }
    
    /**
     * Returns false without touching the cached fields when the key is not activated; otherwise
     * copies all three and reports whether an offset is present.
     */
    private fun obtainData(): Boolean {
        synchronized(this) {
            if (!Sdks.compMkeySdk.mkeyManager().isKeyActivation) { return false }
            
            serverTimeOffset = Sdks.compMkeySdk.mkeyManager().serverTimeOffset
            ekeySn = Sdks.compMkeySdk.mkeyManager().ekeySn
            ekeySeed = Sdks.compMkeySdk.mkeyManager().ekeySeed
            
            // 如果没有服务器时间偏移，返回false
            return serverTimeOffset != null
        }
    }
    
    /**
     * 闪烁进度条(用于刷新)
     */
    private fun twinkleProgress() {
        // stop() clears restartAfterTwinkle, so the flag must be set after this call for the final
        // runnable to restart the loop.
        stop()
        restartAfterTwinkle = true
        
        // Without an offset nothing is scheduled and the loop stays stopped.
        val currentServerTimeOffset = serverTimeOffset ?: return
        val twinkleCount = 25
        val progressBarMax = progressBar.max
        val curProgress = progressBar.progress
        val curProgressTime = progressBarMax - curProgress
        // The unfilled part maps onto up to 25 steps; e.g. max 30000 and progress 18000 leave
        // 12000, and 12000 / 30000 * 25 gives 10 steps of 1200.
        val curProgressCount = (curProgressTime.toFloat() / progressBarMax * twinkleCount).toInt()
        val newMax = (Sdks.compMkeySdk.otpLib().getMaxProgress(currentServerTimeOffset) * 1000).toInt()
        val newProgress = (Sdks.compMkeySdk.otpLib().getCurrentProgress(currentServerTimeOffset) * 1000).toInt()
        // The new period's position uses the same 25-step scale, so the refill takes steps in
        // proportion to how far the new period has run.
        val newProgressCount = (newProgress.toFloat() / newMax * twinkleCount).toInt()
        
        val startTime = SystemClock.uptimeMillis()
        if (curProgressCount > 0) {
            // First phase: fill to the end 20 ms per step while the colour fades from pbColor to
            // white.
            val step = curProgressTime / curProgressCount
            val colors = ColorUtil.getGradualColors(pbColor, Color.WHITE, curProgressCount)
            for (i in 0 until curProgressCount) {
                handler.postAtTime(object : Runnable {
                    override fun run() {
                        progressBar.progress = curProgress + (step * (i + 1))
                        ColorUtil.setProgressColor(progressBar, pbBackgroundColor, colors[i])
                    }
                }, startTime + 20 * i.toLong())
            }
        }
        
        if (newProgressCount > 0) {
            // Second phase, queued after the first: refill from zero toward the new position under
            // the new max while the colour returns to pbColor.
            val step = newProgress / newProgressCount
            val colors = ColorUtil.getGradualColors(Color.WHITE, pbColor, newProgressCount)
            for (i in 0 until newProgressCount) {
                handler.postAtTime(object : Runnable {
                    override fun run() {
                        progressBar.max = newMax
                        progressBar.progress = step * i
                        ColorUtil.setProgressColor(progressBar, pbBackgroundColor, colors[i])
                    }
                }, startTime + 20 * (curProgressCount + i).toLong())
            }
        }
        
        // Runs after all steps, restoring the plain fill colour and restarting the loop unless
        // stop() ran in the meantime.
        handler.postAtTime(object : Runnable {
            override fun run() {
                ColorUtil.setProgressColor(progressBar, pbBackgroundColor, pbColor)
                // Not restarted when stop() came during the flash.
                if (restartAfterTwinkle) start()
            }
        }, startTime + 20 * (curProgressCount + newProgressCount).toLong())
    }

    /**
     * 更新OTP显示
     */
    private fun updateOtp(otpStr: String, animate: Boolean) {
        // A shorter code leaves the shown digits unchanged.
        if (otpStr.length < DIGIT_COUNT) { return }
        
        // Both the caller's flag and enableAnimation must be true for the staggered path.
        if (animate && enableAnimation) {
            val startTime = SystemClock.uptimeMillis()
            for (i in 0 until DIGIT_COUNT) {
                val digit = otpStr.substring(i, i + 1)
                
                // Digits appear left to right 50 ms apart, the first after 50 ms, each with its
                // own spring on the Y axis.
                handler.postAtTime(object : Runnable {
                    override fun run() {
                        // After destroy() clears the arrays, get returns null and pending
                        // runnables do nothing.
                        val textView = digitTextViews.get(i) ?: return
                        textView.text = digit
                        // 使用弹簧动画效果
                        AnimUtil.springViewY(textView)
                    }
                }, startTime + 50 * (i + 1L))
            }
        } else {
            for (i in 0 until DIGIT_COUNT) {
                val digit = otpStr.substring(i, i + 1)
                digitTextViews.get(i)?.text = digit
            }
        }
    }

    /**
     * 更新进度条颜色
     */
    private fun updateProgressBarColors() {
        // Colours for a hidden bar are stored but not applied.
        if (!showProgress) { return }
        ColorUtil.setProgressColor(progressBar, pbBackgroundColor, pbColor)
    }
    
    /**
     * Redraws the current code without animation and without starting or touching the update loop;
     * does nothing when obtainData fails.
     */
    fun change() {
        synchronized(this) {
            if (!obtainData()) { return }
            val currentServerTimeOffset = serverTimeOffset ?: return

            val otpStr = Sdks.compMkeySdk.otpLib().getOtpString(currentServerTimeOffset, ekeySn, ekeySeed)
            updateOtp(otpStr, false)
        }
    }

    /**
     * 销毁并释放资源
     */
    fun destroy() {
        // Stops the loop first so no tick touches views; after the arrays are cleared, setters and
        // pending digit posts skip every cell.
        stop()
        fontDisposable?.dispose()
        fontDisposable = null
        digitTextViews.clear()
        digitLayouts.clear()
    }

    /**
     * 刷新OTP
     */
    fun refresh() {
        // Uses the cached offset and key without calling obtainData, so it does nothing until
        // start() or change() has loaded an offset.
        synchronized(this) {
            val currentServerTimeOffset = serverTimeOffset ?: return
            
            // 尝试刷新OTP，如果成功则更新显示
            if (Sdks.compMkeySdk.otpLib().refreshOtp(currentServerTimeOffset)) {
                if (showProgress && enableAnimation) {
                    // The flash stops the loop and restarts it once the sweep ends, so the bar and
                    // ticks resume from the new period.
                    twinkleProgress()
                }
                val otpStr = Sdks.compMkeySdk.otpLib().getOtpString(currentServerTimeOffset, ekeySn, ekeySeed)
                updateOtp(otpStr, enableAnimation /* 动画 */)
            }
        }
    }

    // ================== 直接设置方法 ==================
    
    /**
     * 设置数字字体大小（SP）
     */
    fun setTextSizeSp(sp: Float) {
        textSizePx = ScreenUtil.sp2px(context, sp)
        for (i in 0 until DIGIT_COUNT) {
            digitTextViews.get(i)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        }
    }
    
    /**
     * 设置数字颜色
     */
    fun setDigitTextColor(color: Int) {
        textColor = color
        for (i in 0 until DIGIT_COUNT) {
            digitTextViews.get(i)?.setTextColor(color)
        }
    }

    /**
     * 设置进度条颜色
     */
    fun setProgressBarColor(color: Int) {
        pbColor = color
        updateProgressBarColors()
    }
    
    /**
     * 设置进度条背景颜色
     */
    fun setProgressBarBackgroundColor(color: Int) {
        pbBackgroundColor = color
        updateProgressBarColors()
    }

    /**
     * 开始更新OTP
     */
    fun start() {
        synchronized(this) {
            // Calling start while running is ignored; otherwise the key data is re-read each time.
            if (isRunning || !obtainData()) { return }
            val currentServerTimeOffset = serverTimeOffset ?: return

            uptimeOffset = System.currentTimeMillis() - SystemClock.uptimeMillis()
            // Zeroed state makes the first tick see a period change and redraw the code without
            // animation.
            lastRunTime = 0
            lastProgress = 0
            isDuringTask = false
            isRunning = true

            // 初始更新
            val otpStr = Sdks.compMkeySdk.otpLib().getOtpString(currentServerTimeOffset, ekeySn, ekeySeed)
            updateOtp(otpStr, false)

            // 初始化进度条
            if (showProgress) {
                progressBar.max = (Sdks.compMkeySdk.otpLib().getMaxProgress(currentServerTimeOffset) * 1000).toInt()
                progressBar.progress = (Sdks.compMkeySdk.otpLib().getCurrentProgress(currentServerTimeOffset) * 1000).toInt()
            }

            // The first tick runs after 100 ms; later ticks align to wall-clock boundaries.
            handler.postDelayed(updateTask, UPDATE_INTERVAL)
        }
    }

    /**
     * 停止更新OTP
     */
    fun stop() {
        // The restart flag is cleared even when not running, so a flash in progress will not
        // restart the loop.
        synchronized(this) {
            restartAfterTwinkle = false
            if (!isRunning) { return }
            
            isRunning = false
            handler.removeCallbacks(updateTask)
            // Sleeps in 20 ms steps while a tick is inside run(), so stop returns only once no
            // tick is executing.
            while (isDuringTask) {
                try {
                    Thread.sleep(20)
                }
                catch (e: InterruptedException) {
                    // 忽略中断异常
                }
            }
        }
    }
}

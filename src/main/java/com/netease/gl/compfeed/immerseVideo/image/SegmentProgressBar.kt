/*
 * Draws a horizontal bar of rounded segments, one per entry in segmentDurations, and drives one
 * segment at a time with a ValueAnimator whose lifecycle events go to OnProgressChangeListener
 * instances. Setting segmentDurations or a size change rebuilds the segment geometry (bounds and
 * two path lists), which onDraw reads together with currentSegment and currentProgress. Callers
 * pick a segment with setCurrentSegment, which cancels any earlier animator before starting a new
 * one, and pauseProgress and resumeProgress act on that same animator. Taps are turned into
 * segment indices and only reported to listeners; the shown segment does not change here.
 */
package com.netease.gl.compfeed.immerseVideo.image

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

import com.netease.xcrash.Util

import kotlin.Pair

/**
 * 多分段进度条视图，支持分段配置、动画控制、点击交互及监听分发
 *
 */
class SegmentProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val segmentSpacing = getDp(3f)
    /**
     * Left and right x of each segment in pixels, rebuilt by setupSegments and read by onDraw;
     * index i matches segmentDurations, backgroundPaths and completedPaths.
     */
    private val segmentBounds = mutableListOf<Pair<Float, Float>>()
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaths = mutableListOf<Path>()
    /**
     * Same rounded rectangles as backgroundPaths, but onDraw fills them with progressPaint for
     * segments before currentSegment.
     */
    private val completedPaths = mutableListOf<Path>()

    // 颜色配置
    private val progressColor = Color.parseColor(Util.d(""))
    private val backgroundColor = Color.parseColor(Util.d(""))

    // 圆角半径
    private val cornerRadius = getDp(10f)

    /**
     * 分段时长列表（单位：毫秒），列表长度即分段数量
     */
    var segmentDurations: List<Long> = listOf()
        set(value) {
            // The field must be stored before setupSegments runs, because setupSegments reads its
            // size to lay out the segments.
            field = value
            setupSegments()
            invalidate()
        }

    /**
     * 当前正在进行动画的分段索引（0-based）
     */
    private var currentSegment = 0

    /**
     * setCurrentSegment resets this to 0 and the animator's start callback sets it to 1, so onDraw
     * shows the current segment either empty or full.
     */
    private var currentProgress = 0f // 当前分段内进度 0.0 - 1.0
    private var animator: ValueAnimator? = null
    private val listeners = mutableListOf<OnProgressChangeListener>()

    init {
        // 初始化画笔样式
        progressPaint.style = Paint.Style.FILL
        backgroundPaint.style = Paint.Style.FILL
        progressPaint.color = progressColor
        backgroundPaint.color = backgroundColor
    }

    /**
     * Uses the system display metrics, not the view's own resources, to turn dp into pixels.
     */
    private fun getDp(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consuming ACTION_DOWN with true lets the view keep receiving the rest of the gesture;
        // every other action goes to the default handling.
        if (event.action == MotionEvent.ACTION_DOWN) {
            handleSegmentClick(event.x)
            return true
        }
        return super.onTouchEvent(event)
    }
    // 处理点击事件并传递正确的索引
    private fun handleSegmentClick(clickX: Float) {
        // Integer division into equal slices of the full width, with no allowance for spacing;
        // e.g. width 300 and 3 segments give 100, so a tap at x=250 maps to index 2.
        val segmentWidth = width / segmentDurations.size
        val clickedIndex = (clickX / segmentWidth).toInt()
        if (clickedIndex in segmentDurations.indices) {
            listeners.forEach { it.onSegmentClick(clickedIndex) }
        }
    }

    // 初始化分段布局
    private fun setupSegments() {
        // Zero or one segment hides the view and returns before the lists are cleared, so paths
        // from an earlier layout stay in place.
        if (segmentDurations.size <= 1) {
            visibility = GONE
            return
        }else {
            visibility= VISIBLE
        }
        backgroundPaths.clear()
        completedPaths.clear()
        segmentBounds.clear()
        // Example: width 300px, 3 segments and 9px spacing give 282px total, 94px each, and bounds
        // (0,94), (103,197), (206,300).
        val totalWidth = width - (segmentSpacing * (segmentDurations.size - 1))
        val segmentWidth = totalWidth / segmentDurations.size
        var currentX = 0f
        repeat(segmentDurations.size) {
            val endX = currentX + segmentWidth
            segmentBounds.add(Pair(currentX, endX))
            // 后层背景路径
            backgroundPaths.add(Path().apply {
                addRoundRect(RectF(currentX, 0f, endX, height.toFloat()), cornerRadius, cornerRadius, Path.Direction.CW)
            })
            // 前层背景路径（用于完成态覆盖）
            completedPaths.add(Path().apply {
                addRoundRect(RectF(currentX, 0f, endX, height.toFloat()), cornerRadius, cornerRadius, Path.Direction.CW)
            })
            currentX = endX + segmentSpacing
        }
    }

    /**
     * 开始当前分段进度动画。
     *
     * @param showAnim true=带动画，false=直接完成（跳过动画）
     */
    private fun startProgress(showAnim: Boolean) {
        // Cancelling the earlier animator runs its cancel and end callbacks before the new
        // animator is created.
        animator?.cancel()
        val anim = ValueAnimator.ofFloat(0f, 1f).apply {
            // With showAnim false the duration is 0, so onSegmentStart is skipped, but
            // onSegmentEnd still fires with isCancelled false.
            duration = if (showAnim) segmentDurations[currentSegment] else 0
            interpolator = LinearInterpolator()
            var isCancelled = false

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    currentProgress = 1f
                    invalidate()
                    if (duration > 0) {
                        this@SegmentProgressBar.listeners.forEach { it.onSegmentStart(currentSegment) }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    isCancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Resolves to the animator's removeListener, so this callback detaches itself
                    // from the animator once it has run.
                    removeListener(this)
                    this@SegmentProgressBar.listeners.forEach { it.onSegmentEnd(currentSegment, isCancelled, false) }
                    // onAllSegmentEnd follows onSegmentEnd only when the segment that ended is the
                    // last index, whether or not it was cancelled.
                    if (currentSegment >= segmentDurations.lastIndex) {
                        this@SegmentProgressBar.listeners.forEach { it.onAllSegmentEnd() }
                    }
                }
            })
            addPauseListener(object : Animator.AnimatorPauseListener {
                override fun onAnimationPause(animation: Animator) {
                    this@SegmentProgressBar.listeners.forEach { it.onSegmentPause(currentSegment) }
                }

                override fun onAnimationResume(animation: Animator) {
                    // Resume reports a new start only for timed segments, matching the check in
                    // onAnimationStart.
                    if (duration > 0) {
                        this@SegmentProgressBar.listeners.forEach { it.onSegmentStart(currentSegment) }
                    }
                }
            })
        }
        anim.start()
        animator = anim
    }

    /**
     * 暂停当前动画
     */
    fun pauseProgress() {
        animator?.pause()
    }

    /**
     * 恢复当前动画。若动画已结束则回调 segmentEnd
     */
    fun resumeProgress() {
        // A paused animator is resumed; if there is no animator or it has finished, listeners get
        // onSegmentEnd with isResume true instead.
        if (animator?.isPaused == true) {
            animator?.resume()
        } else if (animator?.isRunning != true) {
            listeners.forEach {
                it.onSegmentEnd(currentSegment, false, true)
            }
        }
    }

    /**
     * 设置当前分段索引并启动进度动画
     *
     * @param index 目标分段索引（0-based）
     * @param showAnim true=带动画，false=直接完成
     */
    fun setCurrentSegment(index: Int, showAnim: Boolean) {
        // Out-of-range indices are ignored; with an empty list lastIndex is -1, so every index is
        // rejected.
        if (index < 0 || index > segmentDurations.lastIndex) return
        currentSegment = index
        currentProgress = 0f
        startProgress(showAnim)
    }

    /**
     * 添加分段进度监听
     */
    fun addListener(listener: OnProgressChangeListener) {
        listeners.add(listener)
    }

    /**
     * 移除分段进度监听
     */
    fun removeListener(listener: OnProgressChangeListener) {
        listeners.remove(listener)
    }

    override fun onDraw(canvas: Canvas) {
        for (i in segmentBounds.indices) {
            // Segments before the current one are drawn as completed; the current and later ones
            // get the background fill first.
            if(i<currentSegment) {
                canvas.drawPath(completedPaths[i], progressPaint)
            }else{
                canvas.drawPath(backgroundPaths[i], backgroundPaint)
            }
        }
        // 绘制当前段的进度
        if (currentSegment < segmentBounds.size) {
            val (left, right) = segmentBounds[currentSegment]
            // Example: bounds (103,197) with progress 1 give a right edge of 197; with progress 0
            // the rectangle has zero width.
            val progressRight = left + (right - left) * currentProgress
            val progressPath = Path().apply {
                addRoundRect(RectF(left, 0f, progressRight, height.toFloat()), floatArrayOf(
                    cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius
                ), Path.Direction.CW)
            }
            canvas.drawPath(progressPath, progressPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // width and height are 0 before layout, so geometry built in the segmentDurations setter
        // is rebuilt here from the real size.
        setupSegments()
    }
    /**
     * 进度分段监听接口
     */
    interface OnProgressChangeListener {
        /**
         *  |segment| 从0开始当前分段播放
         */
        fun onSegmentStart(segment: Int)

        /**
         *  |segment| 从0开始当前分段结束播放
         */
        fun onSegmentEnd(segment: Int, isCancelled: Boolean, isResume: Boolean)

        /**
         *  |segment| 从0开始当前分段暂停播放
         */
        fun onSegmentPause(segment: Int)

        /**
         *  |segment| 从0开始点击进度条进行分段切换
         */
        fun onSegmentClick(segment: Int)

        /**
         * 全部分段播放完毕
         */
        fun onAllSegmentEnd();
    }
}

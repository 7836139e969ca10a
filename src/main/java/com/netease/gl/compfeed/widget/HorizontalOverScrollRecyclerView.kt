/*
 * Adds a pull-past-the-end gesture to a horizontal RecyclerView, with a vertical hint label and
 * arrow drawn in the space it opens up. When the list can no longer scroll right and the finger
 * keeps dragging left, onTouchEvent takes the move and adds the damped distance to
 * overScrollDistance. dispatchDraw then shifts the children left by that distance and draws the
 * hint in the gap on the right. On release, the listener fires if the threshold was reached, and a
 * spring animates overScrollDistance back to zero. The touch, animation and drawing code all share
 * the one overScrollDistance field.
 */
package com.netease.gl.compfeed.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.xcrash.Util

/**
 * 横向过度滚动 RecyclerView
 *
 * 当横向滚动到尽头且继续滑动时，触发过度滚动回弹动画，用户可松手触发自定义操作。
 *
 * **XML 属性支持：** 例如：
 * ```xml
 * <com.netease.gl.compfeed.widget.HorizontalOverScrollRecyclerView
 *     app:overscroll_triggerThreshold="80dp"
 *     app:overscroll_hintTextColor="#FFFFFFFF"
 *     app:overscroll_hintTextSize="11sp"
 *     app:overscroll_arrowColor="#FFFFFFFF"
 *     app:overscroll_hintAreaMaxWidth="50dp"
 *     app:overscroll_dampingFactor="0.5"
 *     app:overscroll_enabled="true" />
 * ```
 */
class HorizontalOverScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * 触发阈值（dp）。过度滚动距离超过此值后释放将触发回调。
     */
    var triggerThresholdDp = 60f
        set(value) {
            // Keeps the pixel copy in sync, because touch and drawing code read only
            // triggerThresholdPx; for example, 60dp at density 2 gives 120px.
            field = value
            triggerThresholdPx = value * density
        }

    /**
     * 提示区域最大宽度（dp）。
     */
    var hintAreaMaxWidthDp = 50f
        set(value) {
            // The pixel value caps the hint width and, doubled, caps overScrollDistance; for
            // example, 50dp at density 2 gives a 100px hint and at most 200px of pull.
            field = value
            hintAreaMaxWidthPx = value * density
        }

    /**
     * 过度滚动阻尼系数，值越小阻力越大
     */
    var dampingFactor = 0.5f

    private val density: Float = context.resources.displayMetrics.density
    private val scaledDensity: Float = context.resources.displayMetrics.scaledDensity

    /**
     * Set once from the defaults here, because property setters do not run for initializers; every
     * later change goes through the setters above.
     */
    private var triggerThresholdPx = triggerThresholdDp * density
    private var hintAreaMaxWidthPx = hintAreaMaxWidthDp * density

    /**
     * 提示文本 - 未达到触发阈值时显示
     */
    var hintTextNormal: String = Util.d("")

    /**
     * 提示文本 - 达到触发阈值时显示
     */
    var hintTextTriggerable: String = Util.d("")

    /**
     * 提示文本颜色
     */
    @ColorInt
    var hintTextColor: Int = Color.parseColor(Util.d(""))
        set(value) {
            field = value
            // Updates the paint right away, so drawHintArea needs no extra setup per frame.
            textPaint.color = value
        }

    /**
     * 提示文本大小（sp）
     */
    var hintTextSizeSp: Float = 12f
        set(value) {
            field = value
            textPaint.textSize = value * scaledDensity
        }

    /**
     * 箭头颜色
     */
    @ColorInt
    var arrowColor: Int = Color.parseColor(Util.d(""))
        set(value) {
            field = value
            arrowPaint.color = value
        }

    /**
     * 是否启用过度滚动效果
     */
    var overScrollEnabled: Boolean = true

    // ---- 内部状态 ----

    private var isDraggingOverScroll = false
    /**
     * Holds the previous event's X, so each ACTION_MOVE yields a delta rather than a total from
     * the down point.
     */
    private var lastTouchX = 0f
    /**
     * Offset in pixels that the content is shifted left; it is clamped to 0..2×hintAreaMaxWidthPx
     * and is 0 when no overscroll is shown.
     */
    private var overScrollDistance = 0f

    // ---- 回调 ----

    /**
     * 触发回调
     */
    var onTriggerListener: (() -> Unit)? = null

    // ---- 画笔 ----

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = hintTextColor
        textSize = hintTextSizeSp * scaledDensity
        textAlign = Paint.Align.CENTER
    }

    private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = arrowColor
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /**
     * 箭头路径（朝右）
     */
    private val arrowPath = Path()

    // ---- SpringAnimation 回弹 ----

    private var springAnimation: SpringAnimation? = null

    init {
        // Runs after the paints exist, so the property setters called in parseAttributes can
        // update textPaint and arrowPaint safely.
        attrs?.let { parseAttributes(it) }
        // Turns off the platform edge glow, so it does not draw on top of this custom overscroll.
        overScrollMode = OVER_SCROLL_NEVER
        clipToPadding = false
        clipChildren = false
    }

    /**
     * 解析 XML 自定义属性
     */
    private fun parseAttributes(attrs: AttributeSet) {
        // Each default below is the current value, so any attribute missing from XML leaves that
        // property unchanged.
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.HorizontalOverScrollRecyclerView
        )
        try {
            // XML 属性读取为像素，转为 dp 存入 xxxDp 变量
            triggerThresholdDp = ta.getDimension(
                R.styleable.HorizontalOverScrollRecyclerView_overscroll_triggerThreshold,
                triggerThresholdDp * density
            ) / density
            hintAreaMaxWidthDp = ta.getDimension(
                R.styleable.HorizontalOverScrollRecyclerView_overscroll_hintAreaMaxWidth,
                hintAreaMaxWidthDp * density
            ) / density
            dampingFactor = ta.getFloat(
                R.styleable.HorizontalOverScrollRecyclerView_overscroll_dampingFactor,
                dampingFactor
            )
            hintTextNormal = ta.getString(
                R.styleable.HorizontalOverScrollRecyclerView_overscroll_hintTextNormal
            ) ?: hintTextNormal
            hintTextTriggerable = ta.getString(
                R.styleable.HorizontalOverScrollRecyclerView_overscroll_hintTextTriggerable
            ) ?: hintTextTriggerable
            hintTextColor = ta.getColor(
                R.styleable.HorizontalOverScrollRecyclerView_overscroll_hintTextColor,
                hintTextColor
            )
            // textSize 存储为 sp，从像素转换
            hintTextSizeSp = ta.getDimension(
                R.styleable.HorizontalOverScrollRecyclerView_overscroll_hintTextSize,
                hintTextSizeSp * scaledDensity
            ) / scaledDensity
            arrowColor = ta.getColor(
                R.styleable.HorizontalOverScrollRecyclerView_overscroll_arrowColor,
                arrowColor
            )
            overScrollEnabled = ta.getBoolean(
                R.styleable.HorizontalOverScrollRecyclerView_overscroll_enabled,
                overScrollEnabled
            )
        } finally {
            // The TypedArray is returned in finally, even if a read throws.
            ta.recycle()
        }
    }

    // ---- 触摸事件处理 ----

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            // Records the X position even when the child views later get the gesture, so the first
            // move delta this view sees is still correct.
            lastTouchX = e.x
            // A new touch stops any rebound in progress, so the user can grab the content while it
            // is still springing back.
            springAnimation?.cancel()
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (!overScrollEnabled) {
            return super.onTouchEvent(e)
        }

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = e.x
                springAnimation?.cancel()
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = lastTouchX - e.x
                lastTouchX = e.x

                // canScrollHorizontally(1) is false once the last item is fully shown, so
                // overscroll only starts at the right end.
                val atEnd = !canScrollHorizontally(1)
                // A positive dx means the finger moved left, for example from x=300 to x=280 gives
                // dx=20; returning true keeps RecyclerView from also scrolling.
                if (atEnd && dx > 0) {
                    isDraggingOverScroll = true
                    handleOverScroll(dx)
                    return true
                }

                // 正在过度滚动状态中
                if (isDraggingOverScroll) {
                    // Dragging right while still offset shrinks the pull instead of scrolling the
                    // list.
                    if (dx < 0 && overScrollDistance > 0) {
                        // 回拉
                        handleOverScroll(dx)
                        return true
                    }
                    // Once the pull is fully undone, the state is cleared and the event falls
                    // through to super, so normal scrolling picks up in the same gesture.
                    if (overScrollDistance <= 0) {
                        isDraggingOverScroll = false
                        overScrollDistance = 0f
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDraggingOverScroll) {
                    onTouchRelease()
                    isDraggingOverScroll = false
                    // Consumes the up event so RecyclerView does not start a fling from a gesture
                    // it never scrolled.
                    return true
                }
            }
        }
        return super.onTouchEvent(e)
    }

    /**
     * 处理过度滚动偏移
     */
    private fun handleOverScroll(dx: Float) {
        // dampingFactor scales the finger delta; with 0.5, a 20px finger move adds 10px of offset.
        overScrollDistance += dx * dampingFactor
        overScrollDistance = overScrollDistance.coerceIn(0f, hintAreaMaxWidthPx * 2f)
        invalidate()
    }

    /**
     * 触摸释放处理
     */
    private fun onTouchRelease() {
        // The check uses the distance at the moment of release, before the spring starts to reduce
        // it.
        if (overScrollDistance >= triggerThresholdPx) {
            onTriggerListener?.invoke()
        }
        // Rebounds whether or not the trigger fired.
        animateBack()
    }

    /**
     * 弹簧回弹动画
     */
    private fun animateBack() {
        springAnimation?.cancel()
        // The custom property reads and writes overScrollDistance, so each animation frame redraws
        // the hint and the shifted content.
        springAnimation = SpringAnimation(
            this, object : FloatPropertyCompat<HorizontalOverScrollRecyclerView>(Util.d("")) {
                override fun getValue(view: HorizontalOverScrollRecyclerView): Float {
                    return view.overScrollDistance
                }

                override fun setValue(view: HorizontalOverScrollRecyclerView, value: Float) {
                    view.overScrollDistance = value
                    view.invalidate()
                }
            }, 0f
        ).apply {
            spring = SpringForce(0f).apply {
                stiffness = 1500f
                // A damping ratio of 1 is critically damped, so the offset settles at 0 without
                // going negative.
                dampingRatio = 1f
            }
            start()
        }
    }

    // ---- 绘制 ----

    override fun dispatchDraw(canvas: Canvas) {
        if (overScrollDistance > 0) {
            // 1. 原始内容向左平移
            canvas.save()
            // Moves only the children; the hint is drawn after restore, so it stays fixed in the
            // strip that opened up on the right.
            canvas.translate(-overScrollDistance, 0f)
            super.dispatchDraw(canvas)
            canvas.restore()
            // 2. 提示区绘制在空白区域
            drawHintArea(canvas)
        } else {
            super.dispatchDraw(canvas)
        }
    }

    /**
     * 绘制提示区域：文本（逐字竖排）+ 箭头（提示文本垂直居中，以RecyclerView整体高度居中）
     *
     * 滑动距离达到 triggerThreshold 时输出可触发文字，否则输出未达到触发阈值文字。
     * 绘制内容随滑动距离增大而燥亮，到达可触发阈值时完全亮起；之后继续滑动燥亮值保持不变。
     */
    private fun drawHintArea(canvas: Canvas) {
        // With a 100px cap and 150px of pull, the hint stays 100px wide, centered 50px from the
        // right edge.
        val areaWidth = overScrollDistance.coerceAtMost(hintAreaMaxWidthPx)
        val centerX = width - areaWidth + areaWidth / 2f
        val centerY = height / 2f

        // 燥亮系数：
        //   normalizedDistance: 滑动距离归一化到触发阈值
        //   baseAlpha: 起始透明度 0.3，随滑动距离线性递增
        //   progress: 燥亮值，在 0.3~1.0 之间
        val normalizedDistance = (overScrollDistance / triggerThresholdPx).coerceIn(0f, 1f)
        val baseAlpha = 0.3f
        val maxAlphaAdd = 0.7f
        // Example: 60px pulled with a 120px threshold gives normalized 0.5, progress 0.65 and
        // alpha 165; any pull past the threshold stays at 255.
        val progress = (baseAlpha + normalizedDistance * maxAlphaAdd).coerceIn(0f, 1f)
        val alphaFactor = (progress * 255).toInt()

        // 设置燥亮系数
        textPaint.alpha = alphaFactor
        arrowPaint.alpha = alphaFactor

        // 达到触发阈值输出可触发文字，否则输出常规文字
        val text = if (overScrollDistance >= triggerThresholdPx) {
            hintTextTriggerable
        } else {
            hintTextNormal
        }

        val fontMetrics = textPaint.fontMetrics
        val fontHeight = fontMetrics.bottom - fontMetrics.top
        val interval = 2f * density
        val arrowSize = 10f * density
        val spacing = 8f * density

        // 计算提示文本区域总高度（文本 + 字间距 + 箭头到文本的间距 + 箭头），整体垂直居中于 RecyclerView 高度
        val totalHeight = fontHeight * text.length +
                           interval * (text.length - 1) +
                           spacing + arrowSize
        // Adding fontHeight minus bottom (which equals minus top) turns the top of the block into
        // the baseline of the first character.
        var textY = centerY - totalHeight / 2f + fontHeight - fontMetrics.bottom

        // 逐字绘制（文本在箭头上方）
        text.forEachIndexed { _, c ->
            canvas.drawText(c.toString(), centerX, textY, textPaint)
            // Each character goes on its own line, one font height plus a 2dp gap apart.
            textY += fontHeight + interval
        }

        // 在最后一个字符下方绘制箭头（间距8dp）
        val arrowStartY = textY - interval + spacing
        // arrowStartY is the top of the arrow, because drawArrow draws from cy down to cy + size.
        drawArrow(canvas, centerX, arrowStartY, arrowSize)
    }

    /**
     * 绘制朝右的箭头
     */
    private fun drawArrow(canvas: Canvas, cx: Float, cy: Float, size: Float) {
        arrowPath.reset()
        val half = size / 2
        arrowPath.moveTo(cx - half * 0.5f, cy)
        // Draws a right-pointing chevron; for size 20px, its points are (cx−5, cy), (cx+5, cy+10)
        // and (cx−5, cy+20).
        arrowPath.lineTo(cx + half * 0.5f, cy + half)
        arrowPath.lineTo(cx - half * 0.5f, cy + size)
        canvas.drawPath(arrowPath, arrowPaint)
    }

    /**
     * 重置过度滚动状态
     */
    fun resetOverScroll() {
        // Stops the spring first, so it cannot write overScrollDistance again after the reset.
        springAnimation?.cancel()
        overScrollDistance = 0f
        isDraggingOverScroll = false
        invalidate()
    }
}

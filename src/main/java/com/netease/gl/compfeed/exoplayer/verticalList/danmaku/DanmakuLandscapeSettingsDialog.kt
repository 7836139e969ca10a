/*
 * Builds a landscape danmaku settings dialog with four slider rows (opacity, speed, max lines,
 * font) inside a right-aligned column over a gradient background. Each row's onChange turns a seek
 * position into a setting value and passes it to the matching constructor callback. applySettings
 * does the reverse, turning setting values into seek positions and value text. A layout listener
 * on root checks the viewport height and either spreads the rows evenly or stacks them in a
 * scrollable list. The right safe inset, delivered to applyRightSafeInset through bindSafeInset,
 * widens the column and its right padding.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.danmaku.DanmakuGradient
import com.netease.gl.compfeed.exoplayer.danmaku.DanmakuLandscapeDialog

import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Uses itself as the DanmakuSettingsView, so callers push new values through applySettings and
 * lock or unlock the sliders through setEditable.
 */
internal class DanmakuLandscapeSettingsDialog(
    private val hostContext: Context,
    initialSettings: DanmakuSettings,
    private val onOpacity: (Int) -> Unit,
    private val onSpeed: (String) -> Unit,
    private val onDisplayLines: (Int) -> Unit,
    private val onFont: (Int) -> Unit
) : DanmakuLandscapeDialog(hostContext), DanmakuSettingsView {
    private val root = FrameLayout(hostContext).apply {
        background = DanmakuGradient.createDrawable()
    }
    private lateinit var settingsColumn: LinearLayout
    private lateinit var scroll: SettingsScrollView
    private lateinit var body: LinearLayout
    /**
     * Null until the first layout pass, so the first call to applyDistributedLayout always applies
     * a mode; after that it holds the mode currently in effect.
     */
    private var distributedLayout: Boolean? = null

    override val dialog: DanmakuLandscapeSettingsDialog
        get() = this

    /**
     * Seek range 0..80 is shifted by 20, so the reported opacity runs from 20 to 100; for example,
     * position 30 calls onOpacity(50).
     */
    private val opacity = SettingRow(
        label = R.string.video_danmaku_opacity,
        maximum = 80,
        onChange = { onOpacity(it + 20) }
    )
    /**
     * Positions 0..2 index DanmakuPreferences.SPEEDS directly, so that list needs at least three
     * entries in slider order.
     */
    private val speed = SettingRow(
        label = R.string.video_danmaku_speed,
        maximum = 2,
        ticks = true,
        onChange = { onSpeed(DanmakuPreferences.SPEEDS[it]) }
    )
    /**
     * Positions 0..3 map to 1..4 display lines.
     */
    private val maxLines = SettingRow(
        label = R.string.video_danmaku_max_lines,
        maximum = 3,
        ticks = true,
        onChange = { onDisplayLines(it + 1) }
    )
    /**
     * Positions 0..4 map to font levels 1..5, the same range whose labels applySettings chooses.
     */
    private val font = SettingRow(
        label = R.string.video_danmaku_font,
        maximum = 4,
        ticks = true,
        onChange = { onFont(it + 1) }
    )

    /**
     * The rows are property initializers declared above this block, so they already exist here.
     * buildContent must run before applySettings or any layout callback touches the lateinit
     * views.
     */
    init {
        setContentView(root)
        applyWindowStyle()
        buildContent()
        applySettings(initialSettings)
        setCanceledOnTouchOutside(true)
    }

    private fun buildContent() {
        settingsColumn = LinearLayout(hostContext).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, dp(27), dp(30), dp(27))
        }
        scroll = SettingsScrollView(hostContext).apply {
            isFillViewport = true
            isVerticalScrollBarEnabled = false
        }
        body = LinearLayout(hostContext).apply {
            orientation = LinearLayout.VERTICAL
        }

        // A divider goes only between rows, never before the first. Its -1dp top margin pulls it
        // up over the previous row's last pixel, so dividers add no height to the stack.
        listOf(opacity, speed, maxLines, font).forEachIndexed { index, row ->
            if (index > 0) {
                body.addView(
                    createDivider(),
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dp(1)
                    ).apply { topMargin = -dp(1) }
                )
            }
            body.addView(
                row.container,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        scroll.addView(
            body,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        settingsColumn.addView(
            scroll,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        root.addView(
            settingsColumn,
            FrameLayout.LayoutParams(
                dp(315),
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.END
            )
        )
        // Re-evaluate the row layout whenever the available height changes.
        root.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            val viewportHeight = bottom - root.top
            // Zero heights from early passes are ignored. Repeated heights are harmless because
            // applyDistributedLayout returns early when the mode doesn't change.
            if (viewportHeight > 0 && viewportHeight != oldBottom) {
                applyDistributedLayout(viewportHeight)
            }
        }

        bindSafeInset(root, ::applyRightSafeInset)
    }

    // Tall viewports spread the rows evenly without scrolling; short ones stack them in a scrollable list.
    private fun applyDistributedLayout(viewportHeight: Int) {
        // The threshold is scaled by density; at density 3, 240dp is 720px, so an 800px viewport
        // spreads the rows and a 600px one stacks them.
        val distributed = viewportHeight > dp(LAYOUT_THRESHOLD_DP)
        // Returning early keeps layout params from being rebuilt and requestLayout from being
        // called on every layout pass.
        if (distributedLayout == distributed) return

        distributedLayout = distributed
        // In the spread mode the body fills the viewport exactly, so scrolling is turned off.
        scroll.setScrollEnabled(!distributed)
        // Body sits in a NestedScrollView, a FrameLayout, so it takes FrameLayout params.
        // MATCH_PARENT together with isFillViewport lets the weighted rows share the full height.
        body.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (distributed) FrameLayout.LayoutParams.MATCH_PARENT else FrameLayout.LayoutParams.WRAP_CONTENT
        )
        listOf(opacity, speed, maxLines, font).forEach { row ->
            row.container.layoutParams = if (distributed) {
                // A zero height with weight 1 gives each of the four rows an equal share of what
                // remains after the 1dp dividers.
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    1f
                )
            } else {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            row.setDistributed(distributed)
        }
        if (distributed) {
            // Clears any offset left over from the stacked mode, since the user can no longer
            // scroll it back.
            scroll.scrollTo(0, 0)
        }
        body.requestLayout()
    }

    /**
     * Without capping, the width grows by exactly the inset that the padding also gains, so the
     * content width stays at 315 − 30 = 285dp. For example, with a 40px inset, both the width and
     * the right padding grow by 40px.
     */
    private fun applyRightSafeInset(safeRight: Int) {
        val rightPadding = dp(30) + safeRight
        val containerWidth = (dp(315) + safeRight).let { width ->
            if (root.width > 0) {
                // Once root has been measured, the column is never wider than root.
                min(width, root.width)
            } else {
                width
            }
        }
        if (settingsColumn.paddingRight != rightPadding) {
            settingsColumn.setPadding(0, dp(27), rightPadding, dp(27))
        }
        // Nothing to resize until the column has FrameLayout params.
        val params = settingsColumn.layoutParams as? FrameLayout.LayoutParams ?: return
        if (params.width != containerWidth) {
            params.width = containerWidth
            settingsColumn.layoutParams = params
        }
    }

    /**
     * Mirrors the row callbacks; for example, opacity 0.5 becomes 50, which gives seek position 30
     * and the text for 50 percent.
     */
    override fun applySettings(settings: DanmakuSettings) {
        opacity.updateValue(
            progress = (settings.opacity * 100).roundToInt() - 20,
            description = hostContext.getString(R.string.video_danmaku_percent, (settings.opacity * 100).roundToInt())
        )
        // A speed missing from SPEEDS has indexOf −1, which is coerced to position 0, and its text
        // falls through to the normal label.
        speed.updateValue(
            progress = DanmakuPreferences.SPEEDS.indexOf(settings.speed).coerceAtLeast(0),
            description = when (settings.speed) {
                "slow" -> hostContext.getString(R.string.video_danmaku_slow)
                "fast" -> hostContext.getString(R.string.video_danmaku_fast)
                else -> hostContext.getString(R.string.video_danmaku_normal)
            }
        )
        maxLines.updateValue(
            progress = settings.displayLines - 1,
            description = hostContext.getString(R.string.video_danmaku_lines, settings.displayLines)
        )
        // Level 3, or any level outside 1..5, shows the normal label. The seek bar's spoken text
        // uses fontSizeSp instead of the label.
        font.updateValue(
            progress = settings.fontLevel - 1,
            description = hostContext.getString(
                when (settings.fontLevel) {
                    1 -> R.string.video_danmaku_font_smallest
                    2 -> R.string.video_danmaku_font_small
                    4 -> R.string.video_danmaku_font_large
                    5 -> R.string.video_danmaku_font_largest
                    else -> R.string.video_danmaku_normal
                }
            ),
            accessibleValue = hostContext.getString(R.string.video_danmaku_font_size, settings.fontSizeSp)
        )
    }

    /**
     * Only the sliders are toggled; labels and value text stay as they are.
     */
    override fun setEditable(editable: Boolean) {
        listOf(opacity, speed, maxLines, font).forEach { row ->
            row.seek.isEnabled = editable
        }
    }

    private fun createDivider(): View {
        return View(hostContext).apply {
            // Translucent white line separating adjacent rows.
            setBackgroundColor(Color.argb(26, 255, 255, 255))
        }
    }

    /**
     * One labelled slider: a heading with the label and the current value text, then the seek bar,
     * then an optional strip of step dots. The container is added to body, and its spacing is
     * switched by setDistributed.
     */
    private inner class SettingRow(
        private val label: Int,
        maximum: Int,
        private val ticks: Boolean = false,
        onChange: (Int) -> Unit
    ) {
        val container = LinearLayout(hostContext).apply {
            orientation = LinearLayout.VERTICAL
            // Rows with dots use less bottom padding because the dot strip already adds space
            // below the bar.
            setPadding(
                0,
                dp(16),
                0,
                dp(if (ticks) 12 else 16)
            )
        }
        val seek = SeekBar(hostContext).apply {
            this.max = maximum
            splitTrack = false
            minimumHeight = dp(12)
            setPadding(
                0,
                dp(5),
                0,
                dp(4)
            )
            progressTintList = ColorStateList.valueOf(HIGHLIGHT_COLOR)
            progressBackgroundTintList = ColorStateList.valueOf(TRACK_COLOR)
            // Removes the default background drawable so only the tinted track and the pill-shaped
            // thumb are drawn.
            background = null
            thumb = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp(6).toFloat()
                setColor(TEXT_COLOR)
                setSize(dp(18), dp(12))
            }
            // A zero offset keeps the thumb from extending past the track ends; the zero side
            // padding lines the track up with the dots.
            thumbOffset = 0
            thumbTintList = ColorStateList.valueOf(TEXT_COLOR)
            contentDescription = hostContext.getString(label)
            // useProgress is true only for the opacity row; every row passes its own onChange
            // mapping.
            SeekBarHelper.bindSeekBarChange(this, useProgress = label == R.string.video_danmaku_opacity, onChange = onChange)
        }
        private val value = TextView(hostContext).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(TEXT_COLOR)
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            includeFontPadding = false
            gravity = Gravity.END
        }
        private val heading = LinearLayout(hostContext).apply {
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = dp(22)
        }
        private val seekLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dp(12)
        ).apply {
            topMargin = dp(12)
        }
        private var ticksView: StepDots? = null
        private var ticksLayoutParams: LinearLayout.LayoutParams? = null
        private var isDistributed = false

        init {
            heading.addView(
                createLabel(label, 14f).apply {
                    typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                },
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            )
            heading.addView(value)
            container.addView(heading)
            // The value text may take at most three fifths of the row's content width.
            container.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                val contentWidth = view.width - view.paddingLeft - view.paddingRight
                // For example, a 600px content width caps the value text at 360px, leaving the
                // rest for the label.
                val labelMaxWidth = contentWidth * 3 / 5
                if (contentWidth > 0 && value.maxWidth != labelMaxWidth) {
                    value.maxWidth = labelMaxWidth
                }
            }
            container.addView(seek, seekLayoutParams)
            if (ticks) {
                // One dot per seek position, so maximum + 1 dots.
                ticksView = StepDots(maximum)
                ticksLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dp(12)
                ).apply {
                    topMargin = dp(4)
                }
                container.addView(ticksView, ticksLayoutParams)
            }
        }

        /**
         * Clamping keeps out-of-range settings on the slider; for example, displayLines 0 gives
         * −1, which lands on position 0. The dots read the clamped progress so they match the
         * thumb. The spoken text is the label followed by accessibleValue, which defaults to the
         * visible text.
         */
        fun updateValue(progress: Int, description: String, accessibleValue: String = description) {
            seek.progress = progress.coerceIn(0, seek.max)
            ticksView?.selectedProgress = seek.progress
            value.text = description
            seek.contentDescription = hostContext.getString(label) + " " + accessibleValue
        }

        /**
         * In the spread mode the row's vertical padding is removed, its content is centered within
         * its weighted share, and the gaps shrink. The stacked mode restores the sizes used at
         * construction.
         */
        fun setDistributed(distributed: Boolean) {
            if (isDistributed == distributed) return

            isDistributed = distributed
            container.gravity = if (distributed) Gravity.CENTER_VERTICAL else Gravity.TOP
            container.setPadding(
                0,
                dp(if (distributed) 0 else 16),
                0,
                dp(if (distributed) 0 else {
                    if (ticks) 12 else 16
                })
            )
            heading.minimumHeight = dp(
                if (distributed) 18
                else 22
            )
            seekLayoutParams.topMargin = dp(
                if (distributed) 4
                else 12
            )
            ticksLayoutParams?.topMargin = dp(
                if (distributed) 0
                else 4
            )
        }
    }

    /**
     * When scrolling is off, every touch and scroll path returns false and canScrollVertically
     * reports false, so the view never consumes a drag and nested scrolling is off too.
     */
    private class SettingsScrollView(context: Context) : NestedScrollView(context) {
        private var scrollEnabled = true

        fun setScrollEnabled(enabled: Boolean) {
            if (scrollEnabled == enabled) return

            scrollEnabled = enabled
            isNestedScrollingEnabled = enabled
            overScrollMode = if (enabled) OVER_SCROLL_IF_CONTENT_SCROLLS else OVER_SCROLL_NEVER
        }

        override fun canScrollVertically(direction: Int): Boolean {
            return scrollEnabled && super.canScrollVertically(direction)
        }

        override fun onGenericMotionEvent(event: MotionEvent): Boolean {
            return scrollEnabled && super.onGenericMotionEvent(event)
        }

        override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
            return scrollEnabled && super.onInterceptTouchEvent(event)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            return scrollEnabled && super.onTouchEvent(event)
        }
    }

    /**
     * Draws evenly spaced dots under a ticked slider and highlights the dot at the selected
     * position.
     */
    inner class StepDots(private val maximum: Int) : View(hostContext) {
        internal var selectedProgress = 0
            set(value) {
                // Clamped to the dot range, and every assignment triggers a redraw.
                field = value.coerceIn(0, maximum)
                invalidate()
            }

        private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        init {
            // Decorative only; the seek bar already carries the spoken value.
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            if (width <= 0) return

            val startX = dp(2).toFloat()
            // Dots span the width inset by 2dp on each side. For example, width 300px at density 3
            // gives startX 6 and, with maximum 2, a step of (300 − 12) / 2 = 144, placing dots at
            // x = 6, 150 and 294. When maximum is 0, a single dot is drawn at startX.
            val step = if (maximum == 0) 0f else (width - startX * 2) / maximum
            val y = height / 2f

            for (index in 0..maximum) {
                val x = startX + step * index
                dotPaint.color = if (index == selectedProgress) {
                    HIGHLIGHT_COLOR
                } else {
                    TRACK_COLOR
                }
                canvas.drawCircle(x, y, dp(2).toFloat(), dotPaint)
            }
        }
    }

    private fun createLabel(label: Int, sizeSp: Float): TextView {
        return TextView(hostContext).apply {
            setText(label)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            setTextColor(TEXT_COLOR)
            includeFontPadding = false
        }
    }

    /**
     * Rounds to the nearest pixel; for example, 27dp at density 2.75 is 74.25, which rounds to
     * 74px.
     */
    private fun dp(value: Int): Int {
        return (value * hostContext.resources.displayMetrics.density).roundToInt()
    }

    companion object {
        /**
         * Viewport height in dp above which the rows are spread instead of stacked.
         */
        private const val LAYOUT_THRESHOLD_DP = 240
        private const val TEXT_COLOR = 0xFFFFFFFF.toInt()
        private val HIGHLIGHT_COLOR = 0xFFFA3A3A.toInt()
        /**
         * Translucent white, shared by the unfilled part of the track and the unselected dots.
         */
        private val TRACK_COLOR = 0x33FFFFFF
    }
}

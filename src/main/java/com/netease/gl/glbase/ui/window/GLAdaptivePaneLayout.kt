package com.netease.gl.glbase.ui.window

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.service.base.base.ui.GLSecondaryPaneViewportModel

/**
 * A layout of primary content and one secondary pane (the child whose id is
 * [secondaryPaneId]). When the pane is shown and the width holds both minimum widths, the two
 * stand side by side (COLUMNS); otherwise the pane covers the content (SECONDARY_ONLY, the
 * STACKED compact mode). With the pane hidden the content takes the whole layout.
 */
open class GLAdaptivePaneLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var paneSpec = GLPaneSpecModel()
    private var secondaryPaneVisible = false

    /** The id of the child that is the secondary pane; View.NO_ID for none. */
    var secondaryPaneId: Int = View.NO_ID
        set(value) {
            field = value
            applySecondaryVisibility()
            requestLayout()
        }

    /** The layout of the last measure pass; null before the first. */
    var paneLayout: GLPaneLayoutModel? = null
        private set

    private val viewportLd = MutableLiveData<GLSecondaryPaneViewportModel>()

    /** What the primary content sees of the secondary pane, updated after each layout pass. */
    val viewport: LiveData<GLSecondaryPaneViewportModel>
        get() = viewportLd

    fun setPaneSpec(spec: GLPaneSpecModel) {
        paneSpec = spec
        requestLayout()
    }

    fun getPaneSpec(): GLPaneSpecModel = paneSpec

    fun setSecondaryPaneVisible(visible: Boolean) {
        secondaryPaneVisible = visible
        applySecondaryVisibility()
        requestLayout()
    }

    fun isSecondaryPaneVisible(): Boolean = secondaryPaneVisible

    /** True while the secondary pane is shown. */
    val isPaneOpen: Boolean
        get() = secondaryPaneVisible

    /** The panes change place at once, with no animation. */
    fun isPaneAnimating(): Boolean = false

    private fun secondaryPane(): View? =
        if (secondaryPaneId == View.NO_ID) null else findViewById<View>(secondaryPaneId)?.takeIf { it.parent === this }

    private fun applySecondaryVisibility() {
        secondaryPane()?.visibility = if (secondaryPaneVisible) View.VISIBLE else View.GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth - paddingLeft - paddingRight
        val height = measuredHeight - paddingTop - paddingBottom
        val density = resources.displayMetrics.density.takeIf { it > 0f } ?: 1f
        val secondary = secondaryPane()
        val spec = paneSpec
        val gap = (spec.gapDp * density).toInt()
        val content = Rect(paddingLeft, paddingTop, paddingLeft + width, paddingTop + height)
        val layout = when {
            secondary == null || !secondaryPaneVisible ->
                GLPaneLayoutModel(GLPaneLayoutModel.Mode.PRIMARY_ONLY, content, Rect())
            width / density >= spec.primaryMinWidthDp + spec.secondaryMinWidthDp + spec.gapDp -> {
                val maxSecondary = if (spec.secondaryPaneMaxWidthDp == Float.MAX_VALUE) Int.MAX_VALUE
                else (spec.secondaryPaneMaxWidthDp * density).toInt()
                val secondaryWidth = minOf(((width - gap) * (1f - spec.primaryWeight)).toInt(), maxSecondary)
                val primaryWidth = width - gap - secondaryWidth
                GLPaneLayoutModel(
                    GLPaneLayoutModel.Mode.COLUMNS,
                    Rect(content.left, content.top, content.left + primaryWidth, content.bottom),
                    Rect(content.right - secondaryWidth, content.top, content.right, content.bottom),
                )
            }
            else -> GLPaneLayoutModel(GLPaneLayoutModel.Mode.SECONDARY_ONLY, content, Rect(content))
        }
        paneLayout = layout
        if (layout.mode == GLPaneLayoutModel.Mode.COLUMNS) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility == View.GONE) continue
                val bounds = if (child === secondary) layout.secondaryBounds else layout.primaryBounds
                child.measure(
                    MeasureSpec.makeMeasureSpec(bounds.width(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bounds.height(), MeasureSpec.EXACTLY),
                )
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val layout = paneLayout
        if (layout == null || layout.mode != GLPaneLayoutModel.Mode.COLUMNS) {
            super.onLayout(changed, left, top, right, bottom)
            updateViewport(layout)
            return
        }
        val secondary = secondaryPane()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val bounds = if (child === secondary) layout.secondaryBounds else layout.primaryBounds
            child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }
        updateViewport(layout)
    }

    private fun updateViewport(layout: GLPaneLayoutModel?) {
        val mode = layout?.mode ?: GLPaneLayoutModel.Mode.PRIMARY_ONLY
        val secondary = secondaryPane()
        val visibleHeight = if (mode == GLPaneLayoutModel.Mode.PRIMARY_ONLY || secondary == null) 0
        else secondary.height.coerceAtLeast(0)
        val state = GLSecondaryPaneViewportModel(mode, mode == GLPaneLayoutModel.Mode.SECONDARY_ONLY, visibleHeight)
        if (viewportLd.value != state) viewportLd.value = state
    }
}

package com.netease.gl.selfv2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.netease.gl.R

/**
 * The self page's web column. In two columns its width is capped like the native column's
 * (self_native_content_dual_column_max_width).
 */
class WebColumnLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var widthCapped = false

    fun setWidthCapped(capped: Boolean) {
        if (widthCapped == capped) return
        widthCapped = capped
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSpec = widthMeasureSpec
        if (widthCapped) {
            val maxWidth = resources.getDimensionPixelSize(R.dimen.self_native_content_dual_column_max_width)
            val mode = MeasureSpec.getMode(widthMeasureSpec)
            val size = MeasureSpec.getSize(widthMeasureSpec)
            if (mode == MeasureSpec.UNSPECIFIED) {
                widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
            } else if (size > maxWidth) {
                widthSpec = MeasureSpec.makeMeasureSpec(WidthBreakpoints.clampContentWidth(size, maxWidth), mode)
            }
        }
        super.onMeasure(widthSpec, heightMeasureSpec)
    }
}

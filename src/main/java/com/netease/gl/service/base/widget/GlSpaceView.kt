package com.netease.gl.service.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DimenRes

class GlSpaceView : View {
    constructor(context: Context) : super(context) {
        if (visibility == VISIBLE) {
            setVisibility(View.INVISIBLE)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (visibility == VISIBLE) {
            setVisibility(View.INVISIBLE)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (visibility == VISIBLE) {
            setVisibility(View.INVISIBLE)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
        // Draws nothing.
    }

    private fun getDefaultSize2(size: Int, measureSpec: Int): Int {
        var result = size
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.UNSPECIFIED ->                 /* Parent says we can be as big as we want. Just don't be larger
                  than max size imposed on ourselves.
                 */result = size
            MeasureSpec.AT_MOST ->                 /* Parent says we can be as big as we want, up to specSize.
                  Don't be larger than specSize, and don't be larger than
                  the max size imposed on ourselves.
                 */result = Math.min(size, specSize)
            MeasureSpec.EXACTLY ->                 // No choice. Do what we are told.
                result = specSize
        }
        return result
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = getDefaultSize2(getSuggestedMinimumWidth(), widthMeasureSpec)
        val h = getDefaultSize2(suggestedMinimumHeight, heightMeasureSpec)

        setMeasuredDimension(w, h)
    }

    fun setSpaceHeight(heightPx: Int) {
        val params = layoutParams
        params.height = heightPx
        layoutParams = params
    }

    fun setSpaceHeightRes(@DimenRes dimenId: Int) {
        try {
            val heightPx = context.resources.getDimension(dimenId)
            setSpaceHeight(heightPx.toInt())
        } catch (_: Exception) {
        }
    }

    fun setSpaceWidth(widthPx: Int) {
        val params = layoutParams
        params.width = widthPx
        layoutParams = params
    }

    fun setSpaceWidthRes(@DimenRes dimenId: Int) {
        try {
            val widthPx = context.resources.getDimension(dimenId)
            setSpaceWidth(widthPx.toInt())
        } catch (_: Exception) {
        }
    }
}

package com.netease.gl.compfeed.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView

class GradientImageView : FixedRatioImageView {

    private var gradient: LinearGradient? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        // A hardware layer gives the view its own offscreen buffer, so the DST_IN mask in onDraw
        // fades only this view's pixels, not what lies behind it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val mShapes =
            intArrayOf(Color.BLACK, Color.TRANSPARENT)
        // Rebuilt on every resize so the fade spans the current height: opaque at y=0, fully
        // transparent at y=h.
        gradient = LinearGradient(0f, 0f, 0f, h.toFloat(), mShapes, null, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Use the vertical gradient as an alpha mask over the drawn image
        paint.shader = gradient
        // DST_IN keeps the image scaled by the gradient's alpha, so the image fades from fully
        // shown at the top to gone at the bottom, about half at mid-height.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.xfermode = null
    }

}

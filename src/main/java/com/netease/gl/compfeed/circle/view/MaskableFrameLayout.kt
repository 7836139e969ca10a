package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * 以一张遮罩图裁剪子 View 的 FrameLayout: 子 View 只在遮罩不透明处显示 (如 Tab 栏两端的渐隐).
 * 没有遮罩时照常绘制.
 */
open class MaskableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mask: Drawable? = null

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    fun setPorterDuffXferMode(mode: PorterDuff.Mode) {
        maskPaint.xfermode = PorterDuffXfermode(mode)
        invalidate()
    }

    fun setMask(@DrawableRes maskRes: Int) {
        setMask(ContextCompat.getDrawable(context, maskRes))
    }

    fun setMask(drawable: Drawable?) {
        mask = drawable
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val maskDrawable = mask
        if (maskDrawable == null || width == 0 || height == 0) {
            super.dispatchDraw(canvas)
            return
        }
        val w = width.toFloat()
        val h = height.toFloat()
        val contentLayer = canvas.saveLayer(0f, 0f, w, h, null)
        super.dispatchDraw(canvas)
        val maskLayer = canvas.saveLayer(0f, 0f, w, h, maskPaint)
        maskDrawable.setBounds(0, 0, width, height)
        maskDrawable.draw(canvas)
        canvas.restoreToCount(maskLayer)
        canvas.restoreToCount(contentLayer)
    }
}

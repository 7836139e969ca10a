package com.netease.gl.compfeed.cbg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 藏宝阁装备卡片角上的数量角标: 文字画在左边斜切的梯形底色上.
 */
class ObliqueTrapezoidMarkTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#99000000") }
    private val markPath = Path()

    init {
        setTextColor(Color.WHITE)
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // The left edge slants by half the height.
        markPath.reset()
        markPath.moveTo(h / 2, 0f)
        markPath.lineTo(w, 0f)
        markPath.lineTo(w, h)
        markPath.lineTo(0f, h)
        markPath.close()
        canvas.drawPath(markPath, markPaint)
        super.onDraw(canvas)
    }
}

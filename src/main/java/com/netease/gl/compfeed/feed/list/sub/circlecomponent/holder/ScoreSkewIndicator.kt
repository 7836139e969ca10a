/*
 * Draws a short slanted bar as a CustomTabLayout indicator and reports its width through
 * getLength. The paint, width and rectangle are built lazily and reused for every draw.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.service.base.parseToColor
import com.netease.xcrash.Util

class ScoreSkewIndicator(val context: Context) : CustomTabLayout.IndicatorDrawer {

    private val skewPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Util.d("").parseToColor()
        }
    }

    private val indicatorLength: Int by lazy {
        DisplayUtil.dip2px(context, 16f)
    }

    private val skewRect: Rect by lazy {
        // The rectangle sits at the canvas origin and is 16dp wide by 3dp tall.
        Rect(0, 0, indicatorLength, DisplayUtil.dip2px(context, 3f))
    }


    // Draws the indicator bar slanted horizontally
    override fun draw(canvas: Canvas?) {
        canvas?.save()
        // Each point moves by -0.3 times its y value, so the bottom edge of the bar shifts left
        // relative to the top. The surrounding save and restore keep this skew from affecting
        // later drawing.
        canvas?.skew(-0.3f, 0f)
        canvas?.drawRect(skewRect, skewPaint)
        canvas?.restore()
    }

    override fun getLength(): Int {
        return indicatorLength
    }

}

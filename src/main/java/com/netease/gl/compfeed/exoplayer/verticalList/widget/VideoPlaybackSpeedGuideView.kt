/*
 * Draws a translucent overlay with two circular bulges, one from the left edge and one from the
 * right, each with a bold white label, as a one-time guide. The companion adds the view full-size
 * to a parent only while a boolean in shared preferences is unset, and sets that flag in the same
 * call so later calls add nothing. onSizeChanged sets centerY and radius from the height; both
 * stay zero until the first size change.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

class VideoPlaybackSpeedGuideView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var centerY = 0f
    private var radius = 0f

    /**
     * Translucent black fill shared by both bulges; the lazy delegate builds it on first draw.
     */
    private val paintLazy by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0x33000000
            style = Paint.Style.FILL
        }
    }

    private val textPaintLazy by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFFFFFF.toInt()
            textSize = DisplayUtil.dip2px(context, 14f).toFloat()
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }
    }

    private val bowHeightLazy by lazy {
        DisplayUtil.dip2px(context, 88f)
    }

    private val bowHeightPx: Int
        get() {
            return bowHeightLazy
        }

    private val paint: Paint
        get() {
            return paintLazy
        }

    private val textPaint: Paint
        get() {
            return textPaintLazy
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The centre sits radius left of bowHeightPx, so the arc's rightmost point is exactly
        // bowHeightPx in. For example, bowHeightPx 264 and h 600 give radius (69696 + 90000) / 528
        // ≈ 302.5 and centre x ≈ -38.5.
        canvas.drawCircle(bowHeightPx - radius, centerY, radius, paint)

        // Mirror of the left bulge, measured from ScreenUtil.screenMin rather than the view width,
        // so its leftmost point is bowHeightPx inside that edge.
        canvas.drawCircle(
            ScreenUtil.screenMin + radius - bowHeightPx, centerY, radius, paint
        )
        val fontMetrics = textPaint.fontMetrics
        // Puts the middle of the font box on centerY; with top -40 and bottom 10 the baseline
        // lands at centerY + 15.
        val textY = centerY - (fontMetrics.top + fontMetrics.bottom) / 2f

        val textContent = Util.d("")
        val textLeftX = DisplayUtil.dip2px(context, 40f).toFloat()
        canvas.drawText(textContent, textLeftX, textY, textPaint)
        val rightCenterX =
            ScreenUtil.screenMin.toFloat() - DisplayUtil.dip2px(context, 40f).toFloat()
        // Both labels are centred 40dp in from their edges because textPaint aligns text at its
        // centre.
        canvas.drawText(textContent, rightCenterX, textY, textPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerY = h / 2f
        // Radius of the circle whose arc bulges bowHeightPx into the view across its full height
        radius = (bowHeightPx * bowHeightPx + h * h / 4f) / (bowHeightPx * 2f)
    }

    companion object {
        private const val GUIDE_VIEW_TAG = ""

        fun checkAndShowGuideView(parentView: ViewGroup) {
            val guideKey = Util.d("")
            if (!GlSharePreferencesUtil.getBoolean(
                    parentView.context, guideKey, false
                )
            ) {
                // Removes any existing guide first so repeated calls never stack two overlays.
                removeGuideView(parentView)

                val guideView = VideoPlaybackSpeedGuideView(parentView.context)
                guideView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                guideView.tag = guideKey
                parentView.addView(guideView)
                // The flag is stored as soon as the view is added, so the guide appears at most
                // once for this key.
                GlSharePreferencesUtil.putBoolean(
                    parentView.context, guideKey, true
                )
            }
        }

        fun removeGuideView(parentView: ViewGroup) {
            parentView.findViewWithTag<VideoPlaybackSpeedGuideView>(Util.d(""))?.let {
                parentView.removeView(it)
            }
        }
    }
}

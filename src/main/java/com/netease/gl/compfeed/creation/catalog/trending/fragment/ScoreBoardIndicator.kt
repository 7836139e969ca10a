/*
 * Draws a tab indicator for CustomTabLayout as a filled rectangle that is 32dp long and 2dp tall.
 * The paint color is picked by isBlockType. The paint, the rectangle and the length are each built
 * once, on first read, by a lazy delegate, and the private getters only read them back. The
 * rectangle's width comes from indicatorLength, so building the rectangle also resolves the
 * length. Every method and delegate first calls PatchProxy with its own fixed id; when a loaded
 * patch supports that id, the patch's result is returned and the local code is skipped.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.service.base.parseToColor
import com.netease.xcrash.Util

class ScoreBoardIndicator(
        val context: Context,
        private val isBlockType: Boolean? = false
) : CustomTabLayout.IndicatorDrawer {

    companion object {
        // Robust hotfix hook; when a patch supports a method, its result is used instead
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The paint is built on the first read of skewPaint and then reused for every draw. Only
     * isBlockType == true takes the first branch, so null and false pick the same color.
     */
    private val skewPaintDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 25423, arrayOf<Class<*>>(ScoreBoardIndicator::class.java), Paint::class.java)
        if (result.isSupported) {
            result.result as Paint
        } else Paint().apply {
            isAntiAlias = true
            color = if (isBlockType == true) Util.d("").parseToColor() else Util.d("").parseToColor()
        }
    }

    /**
     * The rectangle starts at the origin, is indicatorLength wide and 2dp tall in pixels. It is
     * built once, so its size is fixed after the first draw.
     */
    private val skewRectDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 25424, arrayOf<Class<*>>(ScoreBoardIndicator::class.java), Rect::class.java)
        if (result.isSupported) {
            result.result as Rect
        } else Rect(0, 0, indicatorLength, DisplayUtil.dip2px(context, 2F))
    }

    private val indicatorLengthDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 25425, arrayOf<Class<*>>(ScoreBoardIndicator::class.java), Int::class.java)
        if (result.isSupported) {
            result.result as Int
        } else DisplayUtil.dip2px(context, 32F)
    }

    /**
     * This getter runs on every access, but the lazy delegate computes the 32dp conversion only
     * once.
     */
    private val indicatorLength: Int
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 25420, arrayOf<Class<*>>(), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else indicatorLengthDelegate.value
        }

    private val skewPaint: Paint
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 25418, arrayOf<Class<*>>(), Paint::class.java)
            return if (result.isSupported) {
                result.result as Paint
            } else skewPaintDelegate.value
        }

    private val skewRect: Rect
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 25419, arrayOf<Class<*>>(), Rect::class.java)
            return if (result.isSupported) {
                result.result as Rect
            } else skewRectDelegate.value
        }

    /**
     * A null canvas draws nothing. save and restore wrap the draw so that the canvas's save stack
     * is back where it was when the tab layout goes on drawing.
     */
    override fun draw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 25421, arrayOf<Class<*>>(Canvas::class.java), Void.TYPE).isSupported) {
            return
        }
        canvas?.apply {
            save()
            drawRect(skewRect, skewPaint)
            restore()
        }
    }

    /**
     * This returns the same value used as the rectangle's width, so the length the layout reads
     * matches what is drawn.
     */
    override fun getLength(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 25422, arrayOf<Class<*>>(), Int::class.java)
        return if (result.isSupported) {
            result.result as Int
        } else indicatorLength
    }

}

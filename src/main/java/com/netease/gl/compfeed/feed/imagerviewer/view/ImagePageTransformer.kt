/*
 * Gives each ViewPager page a slight 3D turn and shrink based on its offset from the centre. Pages
 * more than one width away get the fixed maximum rotation. Pages within one width are scaled down
 * to no less than MIN_SCALE and shifted back towards the centre.
 */
package com.netease.gl.compfeed.feed.imagerviewer.view

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ImagePageTransformer : ViewPager.PageTransformer {

    private val MIN_SCALE = 0.9f
    private val MIN_ALPHA = 0.5f
    private val MAX_ROTATION = 10f

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun transformPage(view: View, position: Float) {
        // When a patch registered in changeQuickRedirect handles this call, the default transform
        // is skipped entirely.
        if (PatchProxy.proxy(arrayOf<Any?>(view, position), this, changeQuickRedirect, false, 39666, arrayOf<Class<*>>(View::class.java, java.lang.Float.TYPE), Void.TYPE).isSupported) {
            return
        }
        val width = view.getWidth()
        val height = view.getHeight()
        view.setPivotY(width / 2f)

        if (position < -1) {
            view.setRotationY(1 * MAX_ROTATION)
        } else if (position <= 1) {
            // Scale falls linearly with offset but is floored at MIN_SCALE: position 0.05 gives
            // 0.95, and position 0.5 gives max(0.9, 0.5) = 0.9.
            val scale = Math.max(MIN_SCALE, 1 - Math.abs(position))
            val verMargin = height * (1 - scale) / 2
            val horMargin = width * (1 - scale) / 2
            // Pages left of centre shift right and pages right of centre shift left, which pulls
            // the shrunken page towards the centre.
            if (position < 0) {
                view.setTranslationX(horMargin - verMargin / 2)
            } else {
                view.setTranslationX(-horMargin + verMargin / 2)
            }
            view.setScaleX(scale)
            view.setScaleY(scale)
            // Rotation is proportional to offset, so position 0.5 turns by -5 degrees. It reaches
            // ±10 at positions ∓1, which matches the fixed values used outside that range.
            view.setRotationY(-position * MAX_ROTATION)
        } else {
            view.setRotationY(-1 * MAX_ROTATION)
        }
    }
}

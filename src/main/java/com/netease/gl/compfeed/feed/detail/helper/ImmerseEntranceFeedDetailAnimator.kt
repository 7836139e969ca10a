/*
 * Starts the entrance animations of the immersive feed detail screen using ViewPropertyAnimator
 * with a decelerating curve. The enter animations end at full opacity, and the bottom one also
 * ends at translationY 0. Callers must first set a lower alpha or an offset translationY, or
 * nothing visibly moves.
 */
package com.netease.gl.compfeed.feed.detail.helper

import android.view.View
import android.view.animation.DecelerateInterpolator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ImmerseEntranceFeedDetailAnimator {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun alphaEnterAnimation(view: View?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(view), null, changeQuickRedirect, true, 38973, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            // A null view is ignored. The fade takes 400 ms.
            view?.apply {
                animate()
                        ?.alpha(1f)
                        ?.setDuration(400)
                        ?.setInterpolator(DecelerateInterpolator())
                        ?.start()
            }
        }
    }


    @JvmStatic
    fun bottomEnterAnimation(view: View?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(view), null, changeQuickRedirect, true, 38974, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            view?.apply {
                animate()
                        ?.translationY(0f)
                        ?.alpha(1f)
                        ?.setDuration(400)
                        ?.setInterpolator(DecelerateInterpolator())
                        ?.start()
            }
        }
    }

    fun imageTranslationYAnimation(view: View, toPosition:Float) {
        if (!PatchProxy.proxy(arrayOf<Any?>(view, toPosition), this, changeQuickRedirect, false, 38975, arrayOf<Class<*>?>(View::class.java, Float::class.javaPrimitiveType), Void.TYPE).isSupported) {
            view.animate()
                    .translationY(toPosition)
                    .setDuration(750)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
        }
    }
}

/*
 * Slides a quick-speech word holder's layoutWord sideways while a ValueAnimator runs, copying each
 * frame's animated value into translationX. An update frame sets the offset only when PatchProxy
 * does not report the call as supported.
 */
package com.netease.gl.input

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CollapseItemAnimatorUpdateListener(val holder: QuickSpeechWidgetV2.QuickSpeechWordHolder) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(va: ValueAnimator) {
        if (PatchProxy.proxy(
                arrayOf(va),
                this,
                changeQuickRedirect,
                false,
                79285,
                arrayOf(ValueAnimator::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The animator must produce Float values, for example one built with
        // ValueAnimator.ofFloat, or this cast throws on the first frame.
        this.holder.layoutWord.translationX = va.animatedValue as Float
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

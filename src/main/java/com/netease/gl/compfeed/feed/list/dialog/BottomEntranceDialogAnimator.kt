/*
 * Plays a popup's entry animation: enterAnimation moves translationY to 0 and alpha to 1 over 500
 * ms, slowing down as it ends. When changeQuickRedirect is set and PatchProxy supports the method,
 * the call goes to accessDispatch instead.
 */
package com.netease.gl.compfeed.feed.list.dialog

import android.view.View
import android.view.animation.DecelerateInterpolator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object BottomEntranceDialogAnimator {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun enterAnimation(popup: View) {
        val patch = changeQuickRedirect
        if (patch == null || !PatchProxy.isSupport(
                arrayOf<Any?>(popup),
                this,
                patch,
                false,
                42043,
                arrayOf<Class<*>>(View::class.java),
                Void.TYPE!!
            )
        ) {
            // The animation only moves toward fixed end values, so the caller must give the view a
            // starting offset and transparency beforehand, or nothing visibly moves.
            popup.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(500)
                .setInterpolator(DecelerateInterpolator())
                .start()
        } else {
            val patch2 = changeQuickRedirect
            PatchProxy.accessDispatch(
                arrayOf<Any?>(popup),
                this,
                patch2,
                false,
                42043,
                arrayOf<Class<*>>(View::class.java),
                Void.TYPE!!
            )
        }
    }
}

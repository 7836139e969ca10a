/*
 * Ends the score excellent-comment popup once its exit animation finishes. The listener reports
 * whether the user chose to share in two ways, through the activity result and through a posted
 * finish event, and then closes the activity.
 */
package com.netease.gl.compfeed.creation.catalog.trending.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreExcellentCommentPopFinishEvent
import com.netease.gl.glbase.util.EventbusUtil

internal class ExitAnimatorListener(private val isToShare: Boolean,
                                    private val activity: ScoreExcellentCommentPopupActivity) : AnimatorListenerAdapter() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * The result is set before finish so that the launching screen gets RESULT_OK when sharing was
     * chosen and RESULT_CANCELED otherwise. The finish event carries the same flag.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 25341, arrayOf<Class<*>>(Animator::class.java), Void.TYPE).isSupported)
            return

        if (isToShare) {
            activity.setResult(Activity.RESULT_OK)
        } else {
            activity.setResult(Activity.RESULT_CANCELED)
        }
        EventbusUtil.post(ScoreExcellentCommentPopFinishEvent(isToShare))
        activity.finish()
    }
}

/*
 * Decides, one frame at a time, when an exit animation may finish. It looks for a current activity
 * that is not the source activity, is not finishing or destroyed, and is resumed. Once that
 * activity's decor view is attached, it arms a 250 ms fallback finisher and also asks the window
 * to finish when the anchor is ready. With no such destination, it re-posts itself on the window's
 * animation timeline. When 250 ms have passed since the exit request, it finishes anyway.
 */
package com.netease.gl.compfeed.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.service.base.base.BaseActivityManager
import kotlin.jvm.internal.Ref

class AnimationWaiter(
    private val window: FloatWebWindow,
    private val animator: ValueAnimator,
    private val exitRequestedAt: Long,
    private val sourceActivity: Activity,
    private val animationStartedAt: Ref.LongRef,
    private val lastFrameAt: Ref.LongRef,
    private val preparedAt: Long
) : Runnable {
    override fun run() {
        // A newer animator has replaced this one on the window, so this waiter stops without
        // finishing or re-posting.
        if (window.activeAnimator !== animator) return
        // An activity that is not a LifecycleOwner passes the resumed check, because the null
        // result of the chain is not equal to false.
        val currentActivity = BaseActivityManager.getInstance()?.currentActivity?.takeIf { activity ->
            activity !== sourceActivity &&
                !activity.isFinishing &&
                !activity.isDestroyed &&
                (activity as? LifecycleOwner)?.lifecycle?.currentState
                    ?.isAtLeast(Lifecycle.State.RESUMED) != false
        }
        val anchor = currentActivity?.window?.decorView
            ?.takeIf { it.isAttachedToWindow }
        if (anchor != null) {
            // Finish when the destination is ready or when the timeout fires, whichever comes first.
            val finisher = AnimationFinisher(
                window,
                animator,
                animationStartedAt,
                lastFrameAt,
                preparedAt
            )
            window.pendingFinisher = finisher
            // Whichever of the delayed finisher and the ready callback fires first finishes the
            // motion.
            window.postDelayed(finisher, 250L)
            window.runWhenReady(anchor) {
                window.finishMotion(animator, animationStartedAt, lastFrameAt, preparedAt)
            }
        } else if (SystemClock.uptimeMillis() - exitRequestedAt >= 250L) {
            // Still no destination after the grace period: finish anyway.
            window.finishMotion(animator, animationStartedAt, lastFrameAt, preparedAt)
        } else {
            // Retries on the next frame. For example, with the exit requested at uptime 1000, a
            // frame at 1240 re-posts and a frame at 1250 finishes.
            window.postOnAnimation(this)
        }
    }
}

/*
 * Shows a rounded tip panel with a follow button and a close icon, and the panel fades out on its
 * own after a delay. A single hideRunnable drives the auto-hide. scheduleHide removes any pending
 * post before posting it again, so only the most recent delay counts, and hide also cancels it.
 * show makes the view visible (at animation start when fading in) and then starts the default
 * three-second timer. setFollowStatus shortens, cancels or restarts that timer based on the status
 * before passing the status on to the follow button.
 */
package com.netease.gl.compfeed.feed.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.compfeed.R
import com.netease.gl.service.base.widget.FollowBtnV2
import tracking.ViewClickTracker

class FeedDetailFavTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val hideRunnable by lazy {
        Runnable {
            hide(true)
        }
    }

    var vFollowBtn: FollowBtnV2
    var vClose: View

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_feed_detail_fav_tips, this, true)

        setBackgroundResource(R.drawable.sh_round_8dp_f525262d)
        vFollowBtn = findViewById(R.id.v_tip_follow_btn)
        vClose = findViewById(R.id.iv_close)
    }

    fun scheduleHide(delayMillis: Long = 3000) {
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, delayMillis)
    }

    fun hide(anim: Boolean) {
        removeCallbacks(hideRunnable)
        // Returning early when the view is already gone stops a second hide call from starting the
        // fade-out again.
        if (visibility == View.GONE) {
            return
        }

        if (!anim) {
            visibility = View.GONE
        } else {
            // With a fade, the view stays VISIBLE for the 250 ms animation and becomes GONE only
            // when it ends.
            val animation = AlphaAnimation(1f, 0f)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            animation.setDuration(250)
            startAnimation(animation)
        }
    }

    fun setFollowClickListener(clickListener: OnClickListener?) {
        vFollowBtn.setOnClickListener(clickListener)
        // The close icon gets its handler here, so tapping it hides the panel only after this
        // method has been called.
        vClose.setOnClickListener {
            ViewClickTracker.trackExp(it)
            hide(true)
        }
    }

    /**
     * Statuses 3 and 4 reschedule the hide for 1000 ms. Status 2 cancels auto-hide, so the panel
     * stays until it is hidden another way. Status 1 restarts the 3000 ms timer, but only while
     * the view is VISIBLE. Any other value leaves the timer unchanged. For example, status 2
     * followed by status 1 on a visible panel gives a fresh 3000 ms.
     */
    fun setFollowStatus(status: Int) {
        when (status) {
            3 -> scheduleHide(1000)
            4 -> scheduleHide(1000)
            2 -> removeCallbacks(hideRunnable)
            1 ->
                if (visibility == View.VISIBLE) {
                    scheduleHide()
                }
        }
        vFollowBtn.setState(status)
    }

    fun show(anim: Boolean) {
        if (!anim) {
            visibility = View.VISIBLE
            scheduleHide()
        } else {
            val animation = AlphaAnimation(0f, 1f)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {
                    scheduleHide()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            animation.setDuration(250)
            startAnimation(animation)
        }
    }
}

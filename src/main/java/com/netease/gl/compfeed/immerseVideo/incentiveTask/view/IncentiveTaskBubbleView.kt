/*
 * Shows a short-lived bubble with a title and content that fades and stretches in from its left
 * edge, then fades out and hides itself after a delay. Both show methods call cancelAnimation
 * first, set the texts, run the show animation and schedule the hide through an RxJava delay that
 * is delivered on the main thread. The pending delay and the running animator are kept in fields
 * so that a new show or a cancel can stop them. The hide goes through a runnable that holds the
 * view in a SoftObject, and every visibility change invokes logUpdate.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import io.reactivex.Observable

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskBubbleBinding
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.runtime.reference.SoftObject
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class IncentiveTaskBubbleView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    companion object {

        /**
         * Durations are in milliseconds. The inactive-notify bubble waits 4500 ms before its hide
         * starts, where the default bubble waits 2500 ms.
         */
        const val SHOW_AMIN_DURATION = 500L
        const val HIDE_AMIN_DURATION = 500L
        const val DELAY_HIDE_BUBBLE = 2500L
        const val INACTIVE_NOTIFY_DELAY_HIDE_BUBBLE = 4500L
    }

    /**
     * Pending hide timer. Each show call replaces it, and cancelAnimation disposes it.
     */
    private var delayHideBubbleDp: Disposable? = null

    private val binding: ViewIncentiveTaskBubbleBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_incentive_task_bubble,
        this,
        true
    )

    /**
     * A single runnable is reused for every scheduled hide.
     */
    private val hideBubbleRunnable: HideBubbleRunnable = HideBubbleRunnable(this)

    /**
     * The animator in progress, or null once it ends or is cancelled.
     */
    private var bubbleAnimator: ObjectAnimator? = null

    // 每次设置可见性时通知 log update 用
    var logUpdate: () -> Unit = {}
        set(value) {
            field = value
        }

    /**
     * Joins the two texts with one space, so "Done" and "+10" give "Done +10".
     */
    fun getBubbleText(): String {
        return binding.tvResultTitle.text.toString() + " " + binding.tvResultContent.text.toString()
    }

    /**
     * The delay counts from the start of the show, so the bubble hides 2500 ms after this call,
     * then fades out over 500 ms.
     */
    fun showBubble(title: String, content: String) {
        cancelAnimation()
        binding.tvResultTitle.text = title
        binding.tvResultContent.text = content
        showBubbleAnimation()
        delayHideBubbleWork()
    }

    fun showInactiveNotifyBubble(title: String, content: String, onClickContent: () -> Unit) {
        cancelAnimation()
        binding.tvResultTitle.text = title
        // The whole content is one clickable span, so a tap anywhere on it calls onClickContent.
        // updateDrawState removes the underline.
        val str = SpannableString(content).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickContent.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor(Util.d(""))
                    ds.isUnderlineText = false
                }
            }, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvResultContent.text = str
        // A ClickableSpan only receives taps when LinkMovementMethod is set. Setting
        // highlightColor to 0 hides the press highlight.
        binding.tvResultContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvResultContent.highlightColor = 0
        showBubbleAnimation()
        delayHideBubbleWork(INACTIVE_NOTIFY_DELAY_HIDE_BUBBLE)
    }

    /**
     * Overridden so that every visibility change reports through logUpdate, including the changes
     * made by the animations and by cancel.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        logUpdate.invoke()
    }

    private fun delayHideBubbleWork(showTime: Long = DELAY_HIDE_BUBBLE) {
        // Disposes any earlier timer, so only the latest show decides when the bubble hides.
        if (this.delayHideBubbleDp != null && !this.delayHideBubbleDp!!.isDisposed) {
            this.delayHideBubbleDp!!.dispose()
            this.delayHideBubbleDp = null
        }

        // The emitted value is never read; only the delay matters. The result arrives on the main
        // thread, where the view can be touched, and errors go to an empty handler.
        val delayHideBubbleDp2 = Observable.just(Util.d(""))
            .delay(showTime, TimeUnit.MILLISECONDS)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                {
                    hideBubbleRunnable.run()
                }, Rx2Creator.emptyThrowable()
            )

        // If the current activity is a GLActivity, the subscription is registered with it so the
        // activity can dispose it too.
        BaseActivityManager.getInstance().currentActivity
            .let {
                if (it is GLActivity) {
                    it.addDispose(delayHideBubbleDp2)
                }
            }
        this.delayHideBubbleDp = delayHideBubbleDp2
    }


    private fun hideBubbleAnimation() {
        // With the pivot at the left edge, the horizontal scale shrinks toward the left side.
        pivotX = 0F
        val showAmin = ObjectAnimator.ofPropertyValuesHolder(
            this as View, PropertyValuesHolder.ofFloat(ALPHA, 1f, 0f), PropertyValuesHolder.ofFloat(
                SCALE_X, 1f, 0.8f
            )
        ).apply {
            duration = HIDE_AMIN_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // onAnimationEnd also runs after a cancel, so the view ends up GONE either
                    // way.
                    this@IncentiveTaskBubbleView.visibility = GONE
                    bubbleAnimator = null
                }
            })
        }
        showAmin.start()
        bubbleAnimator = showAmin
    }


    private fun showBubbleAnimation() {
        // The view is made visible before the fade-in starts at alpha 0, so it appears gradually.
        this.visibility = VISIBLE
        pivotX = 0F
        val showAmin = ObjectAnimator.ofPropertyValuesHolder(
            this as View, PropertyValuesHolder.ofFloat(ALPHA, 0f, 1f), PropertyValuesHolder.ofFloat(
                SCALE_X, 0.8f, 1f
            )
        ).apply {
            duration = SHOW_AMIN_DURATION
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    bubbleAnimator = null
                }
            })
        }
        showAmin.start()
        bubbleAnimator = showAmin
    }


    /**
     * Cancelling a running animator still fires its onAnimationEnd, which clears the field there
     * as well. The view stays GONE until the next show.
     */
    fun cancelAnimation() {
        bubbleAnimator?.cancel()
        bubbleAnimator = null
        delayHideBubbleDp?.dispose()
        this.visibility = GONE
    }

    class HideBubbleRunnable(bubbleView: IncentiveTaskBubbleView) : Runnable {

        private val softObj = SoftObject(bubbleView)

        override fun run() {
            // Does nothing if the view has been reclaimed. A detached view is hidden at once,
            // without animating.
            val it = softObj.get() ?: return
            if (it.isAttachedToWindow) {
                it.hideBubbleAnimation()
            } else {
                it.visibility = GONE
            }
        }
    }

}

/*
 * A FrameLayout bubble that shows a title and a content line, fades in while widening from its
 * left edge, then fades out and hides itself after a delay. Each show call first cancels any
 * running animation and pending hide, fills the two text views, starts the show animation and
 * schedules a hide on an Rx timer. When the timer fires it calls HideBubbleRunnable, which
 * animates out only if the view is still attached and otherwise hides it at once. bubbleAnimator
 * is shared by show, hide and cancel, so cancelAnimation can stop whichever animation is running.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskBubbleBinding
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.bean.SoftObject
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

class IncentiveTaskBubbleView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    /**
     * Holds the show or hide animator while it runs; each animation's end listener sets it back to
     * null.
     */
    private var bubbleAnimator: ObjectAnimator? = null
    /**
     * Pending auto-hide timer; each delayHideBubbleWork call replaces it.
     */
    private var delayHideBubbleDp: Disposable? = null

    private val binding: ViewIncentiveTaskBubbleBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_incentive_task_bubble, this, true)

    /**
     * Created once per view; it reaches the view only through a SoftObject and does nothing when
     * get returns null.
     */
    private val hideBubbleRunnable: HideBubbleRunnable = HideBubbleRunnable(this)

    companion object {
        // Auto-hide delay in milliseconds for showBubble; the inactive notice waits 4500 instead.
        const val DELAY_HIDE_BUBBLE = 2500L
        const val INACTIVE_NOTIFY_DELAY_HIDE_BUBBLE = 4500L // 4.5秒
        const val SHOW_AMIN_DURATION = 500L // 0.5秒
        const val HIDE_AMIN_DURATION = 500L // 0.5秒
    }

    /**
     * Disposes any earlier timer first, so only the latest hide stays scheduled; for example, a
     * second call at 2000 ms moves the hide from 2500 ms to 4500 ms.
     */
    private fun delayHideBubbleWork(delay: Long = DELAY_HIDE_BUBBLE) {
        delayHideBubbleDp?.apply {
            if (!isDisposed) {
                dispose()
                delayHideBubbleDp = null
            }
        }
        // The emitted value is unused and only the delay matters; errors go to
        // Rx2Creator.emptyThrowable().
        val dp = Observable.just(Util.d("")).delay(delay, TimeUnit.MILLISECONDS).compose(Rx2Schedulers.observableIoToMain()).subscribe({
            hideBubbleRunnable.run()
        }, Rx2Creator.emptyThrowable())
        (BaseActivityManager.getInstance().currentActivity as? GLActivity)?.addDispose(dp)
        delayHideBubbleDp = dp
    }

    private fun showBubbleAnimation() {
        setVisibility(View.VISIBLE)
        // A pivot at 0 makes the 0.8 to 1 scale grow rightward from the left edge, so a 200 px
        // wide bubble starts out 160 px wide.
        pivotX = 0f
        bubbleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this@IncentiveTaskBubbleView,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f, 1f)
        ).apply {
            duration = SHOW_AMIN_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    bubbleAnimator = null
                }
            })
            start()
        }
    }

    private fun hideBubbleAnimation() {
        pivotX = 0f
        bubbleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f)
        ).apply {
            duration = HIDE_AMIN_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view becomes GONE only after the fade ends, so the fade-out stays
                    // visible.
                    setVisibility(View.GONE)
                    bubbleAnimator = null
                }
            })
            start()
        }
    }

    /**
     * Stops a running show or hide, cancels the pending auto-hide and hides the view at once; both
     * show methods call this first.
     */
    fun cancelAnimation() {
        bubbleAnimator?.cancel()
        bubbleAnimator = null
        delayHideBubbleDp?.dispose()
        visibility = View.GONE
    }

    fun showBubble(title: String?, content: String?) {
        cancelAnimation()
        binding.tvResultTitle.text = title
        binding.tvResultContent.text = content
        showBubbleAnimation()
        delayHideBubbleWork()
    }

    /**
     * The whole content becomes one clickable span that calls onClickContent, and the bubble stays
     * up for 4500 ms instead of 2500.
     */
    fun showInactiveNotifyBubble(title: String, content: String, onClickContent: () -> Unit) {
        cancelAnimation()
        binding.tvResultTitle.text = title
        val clickableSpan = SpannableString(content).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickContent.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor(Util.d(""))
                    // The underline is removed so the content looks like coloured text rather than
                    // a link.
                    ds.isUnderlineText = false
                }
            }, 0, content.length, 33)
        }
        binding.tvResultContent.text = clickableSpan
        // LinkMovementMethod lets touches reach the span's onClick, and the transparent highlight
        // hides the press highlight.
        binding.tvResultContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvResultContent.highlightColor = Color.TRANSPARENT
        showBubbleAnimation()
        delayHideBubbleWork(delay = INACTIVE_NOTIFY_DELAY_HIDE_BUBBLE)
    }

    class HideBubbleRunnable(bubbleView: IncentiveTaskBubbleView) : Runnable {

        private val softObj: SoftObject<IncentiveTaskBubbleView> = SoftObject(bubbleView)

        /**
         * Does nothing if the view is no longer available; if the view is detached, it is hidden
         * without animating.
         */
        override fun run() {
            softObj.get()?.apply {
                if (isAttachedToWindow()) {
                    hideBubbleAnimation()
                } else {
                    visibility = View.GONE
                }
            }
        }
    }
}

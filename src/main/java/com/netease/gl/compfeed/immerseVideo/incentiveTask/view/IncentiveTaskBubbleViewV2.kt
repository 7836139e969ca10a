/*
 * A FrameLayout bubble that shows a short task message in one of four forms: title and content
 * with an optional icon, title with rolling text, a single line, or a title with clickable
 * content. Every show method returns early on blank input and otherwise follows the same order:
 * cancelAnimation, then set texts and visibilities, then showBubbleAnimation, then
 * delayHideBubbleWork. The show animation widens rlRoot from 52dp to its measured content width
 * and fades the text in. After a delay, a single Rx timer runs HideBubbleRunnable, which collapses
 * the bubble and sets it GONE. bubbleAnimator and delayHideBubbleDp are the shared state that
 * cancelAnimation clears.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import io.reactivex.Observable

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewIncentiveTaskBubbleV2Binding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.widget.rollingtv.strategy.Direction
import com.netease.gl.service.base.ui.widget.rollingtv.strategy.Strategy
import com.netease.gl.service.runtime.reference.SoftObject
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class IncentiveTaskBubbleViewV2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attributeSet, defStyle) {

    /**
     * All durations are in milliseconds.
     */
    companion object {

        //2.5s
        const val DELAY_HIDE_BUBBLE: Long = 2500L

        //4.5s
        const val INACTIVE_NOTIFY_DELAY_HIDE_BUBBLE: Long = 4500L

        /**
         * The width collapse lasts this long, and the text fade-out takes only its first 150 ms.
         */
        const val HIDE_AMIN_DURATION = 500L

        const val SHOW_AMIN_DURATION = 500L
    }

    /**
     * The runnable reaches the view through a SoftObject, so a pending hide does not by itself
     * keep the view alive.
     */
    private val hideBubbleRunnable = HideBubbleRunnable(this)

    /**
     * The collapsed width, converted from 52dp to pixels on first use. The show animation starts
     * here and the hide animation ends here.
     */
    private val fixedWidthPx52 by lazy { DisplayUtil.dip2px(context, 52F) }

    /**
     * If layout2lines is visible it is returned, otherwise tv1line is returned. The show methods
     * set these visibilities before animating so that the correct view is faded.
     */
    private val currentTextLayout: View
        get() {
            return if (binding.layout2lines.visibility == View.VISIBLE) {
                binding.layout2lines
            } else {
                binding.tv1line
            }
        }

    /**
     * This is the single pending hide timer, and each show replaces it.
     */
    private var delayHideBubbleDp: Disposable? = null

    /**
     * Receives the new visibility before super.setVisibility applies it.
     */
    var visibleChangeListener: (visibility: Int) -> Unit = {}

    var logUpdate: () -> Unit = { }

    /**
     * Holds the running show or hide set so cancelAnimation can stop it, and is cleared when the
     * set ends.
     */
    private var bubbleAnimator: AnimatorSet? = null
    private val binding =
        DataBindingUtil.inflate<ViewIncentiveTaskBubbleV2Binding>(
            LayoutInflater.from(context),
            R.layout.view_incentive_task_bubble_v2,
            this,
            true
        )

    /**
     * The rolling text scrolls upward for one second per change with an ease-in-out curve.
     */
    init {
        binding.rollingTv.apply {
            animationDuration = 1000L
            charStrategy = Strategy.SameDirectionAnimation(Direction.SCROLL_UP)
            addCharOrder(Util.d(""))
            animationInterpolator = AccelerateDecelerateInterpolator()
        }
    }

    /**
     * Any unfinished earlier timer is disposed first, so only one hide is ever pending. The item
     * is emitted after showTime ms and observed on the main thread, and errors go to an empty
     * handler. If the current activity is a GLActivity, the subscription is also registered with
     * it for disposal.
     */
    private fun delayHideBubbleWork(showTime: Long = DELAY_HIDE_BUBBLE) {
        delayHideBubbleDp?.takeIf { !it.isDisposed }?.let {
            it.dispose()
            delayHideBubbleDp = null
        }
        delayHideBubbleDp = Observable.just(Util.d(""))
            .delay(showTime, TimeUnit.MILLISECONDS)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                {
                    hideBubbleRunnable.run()
                },
                Rx2Creator.emptyThrowable()
            ).apply {
                ((BaseActivityManager.getInstance().currentActivity as? GLActivity))?.addDispose(
                    this
                )
            }
    }

    /**
     * Shrinks rlRoot from its present width to fixedWidthPx52 while the text fades out. For
     * example, a 300 px bubble narrows to 52 px over 500 ms, and its text is invisible after 150
     * ms.
     */
    private fun hideBubbleAnimation() {
        val textLayout = currentTextLayout
        val currentWidth = binding.rlRoot.width
        val textAlphaAnimator = ObjectAnimator.ofFloat(textLayout, View.ALPHA, 1.0F, 0.0F).apply {
            duration = 150L
        }

        val containerAnimator =
            ValueAnimator.ofInt(currentWidth, fixedWidthPx52).apply {
                // Each frame writes the animated width into the layout params and requests layout,
                // because changing the params alone does not re-layout the view.
                addUpdateListener {
                    val currentWidthValue = it.animatedValue as Int
                    binding.rlRoot.layoutParams.apply {
                        width = currentWidthValue
                    }
                    binding.rlRoot.requestLayout()
                }
                duration = HIDE_AMIN_DURATION
            }

        AnimatorSet().apply {
            playTogether(textAlphaAnimator, containerAnimator)
            addListener(object :
                AnimatorListenerAdapter() {
                // An AnimatorSet also reports onAnimationEnd when it is cancelled, so a cancelled
                // hide still ends with the view GONE.
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                    bubbleAnimator = null
                }
            })
            start()
            bubbleAnimator = this
        }
    }

    /**
     * Before the first frame, the view is made visible at the collapsed width with transparent
     * text, so it appears as a 52 px pill. Measurement is posted to let these changes reach the
     * view before rlRoot is measured.
     */
    private fun showBubbleAnimation() {
        visibility = View.VISIBLE
        binding.rlRoot.layoutParams.width = fixedWidthPx52
        val textLayout = currentTextLayout
        textLayout.alpha = 0.0F
        binding.rlRoot.post {
            //测量内容宽度
            val textMeasureSpecWidth =
                View.MeasureSpec.makeMeasureSpec(fixedWidthPx52, View.MeasureSpec.EXACTLY)
            val textMeasureSpecHeight =
                View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
            binding.rlRoot.measure(textMeasureSpecHeight, textMeasureSpecWidth)

            // This measured width is the animation target. For example, if it is 240 px, the width
            // grows from 52 px to 240 px over 500 ms.
            val measuredWidth = binding.rlRoot.measuredWidth

            val containerAnimator =
                ValueAnimator.ofInt(fixedWidthPx52, measuredWidth).apply {
                    addUpdateListener {
                        val currentWidthValue = it.animatedValue as Int
                        binding.rlRoot.layoutParams.apply {
                            width = currentWidthValue
                        }
                        binding.rlRoot.requestLayout()
                    }
                    duration = SHOW_AMIN_DURATION
                }

            val textAlphaAnimator =
                ObjectAnimator.ofFloat(textLayout, View.ALPHA, 0.0F, 1.0F).apply {
                    duration = 150L
                    // A 350 ms delay plus a 150 ms fade ends together with the 500 ms width
                    // animation, so the text appears only once the bubble is nearly full width.
                    startDelay = 350L
                }

            AnimatorSet().apply {
                playTogether(containerAnimator, textAlphaAnimator)
                addListener(object :
                    AnimatorListenerAdapter() {
                    // Only the reference is cleared here, and the bubble stays visible until the
                    // hide timer fires.
                    override fun onAnimationEnd(animation: Animator) {
                        bubbleAnimator = null
                    }
                })
                start()
                bubbleAnimator = this
            }
        }
    }

    /**
     * Stops any running animation and the pending hide, then hides at once. The disposed timer is
     * not set to null, and delayHideBubbleWork's isDisposed check handles that.
     */
    fun cancelAnimation() {
        bubbleAnimator?.cancel()
        bubbleAnimator = null
        delayHideBubbleDp?.dispose()
        visibility = View.GONE
    }

    /**
     * For the two-line layout, the result is the title, a space, and then whichever of the content
     * or rolling text is visible. For example, the title "Reward" with content "+10" gives "Reward
     * +10". An empty string is returned when neither layout is visible.
     */
    fun getBubbleText(): String {
        return if (binding.tv1line.visibility == View.VISIBLE) {
            binding.tv1line.text?.toString() ?: ""
        } else if (binding.layout2lines.visibility == View.VISIBLE) {
            "${binding.tvResultTitle.text?.toString()} " +
                    if (binding.tvResultContent.visibility == View.VISIBLE) binding.tvResultContent.text?.toString()
                        ?: "" else if (binding.rollingTv.visibility == View.VISIBLE) binding.rollingTv.text.toString() else ""
        } else {
            ""
        }
    }

    fun initRollingTextView(initText: String?) {
        // A null value leaves the current rolling text unchanged.
        if (initText != null) {
            binding.rollingTv.text = initText
        }
    }

    /**
     * 改样式
     * */
    fun setTypeface(typeface: Typeface?) {
        // A null value keeps the existing typefaces, and only the rolling and content views
        // change, not the title or tv1line.
        if (typeface != null) {
            binding.rollingTv.setTypeface(typeface)
            binding.tvResultContent.setTypeface(typeface)
        }
    }

    /**
     * 多了个回调
     * */
    override fun setVisibility(visibility: Int) {
        visibleChangeListener.invoke(visibility)
        super.setVisibility(visibility)
        // Runs after the new visibility has been applied.
        logUpdate.invoke()
    }

    fun showBubble(title: String?, content: String?, icon: String? = null, isActive: Boolean = false) {
        // Blank input returns before cancelAnimation, so a bubble that is already showing keeps
        // running.
        if (title.isNullOrBlank() || content.isNullOrBlank()) {
            return
        }
        cancelAnimation()
        binding.apply {
            tvResultTitle.text = title
            tvResultContent.text = content
            rollingTv.visibility = View.GONE
            tvResultContent.visibility = View.VISIBLE
            rlRoot.isActivated = isActive
        }

        // A null or empty icon hides the image view. Otherwise the image loads with a transparent
        // placeholder.
        if (icon.isNullOrEmpty()) {
            binding.ivIcon.visibility = View.GONE
        } else {
            binding.ivIcon.visibility = View.VISIBLE
            GLImageLoader.build(binding.ivIcon)
                .displayImage(icon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivIcon)
        }
        binding.tv1line.visibility = View.GONE
        // These visibilities must be set before showBubbleAnimation, because currentTextLayout and
        // the measurement depend on them.
        binding.layout2lines.visibility = View.VISIBLE

        showBubbleAnimation()
        delayHideBubbleWork()
    }

    /**
     * Like showBubble, but the content goes to rollingTv and the icon is always hidden.
     */
    fun showRollingBubble(title: String?, content: String?, isActive: Boolean = false) {
        if (title.isNullOrBlank() || content.isNullOrBlank()) {
            return
        }
        cancelAnimation()
        binding.tvResultTitle.text = title
        binding.tvResultContent.visibility = View.GONE
        binding.ivIcon.visibility = View.GONE
        binding.rollingTv.visibility = View.VISIBLE
        binding.rollingTv.text = content
        binding.rlRoot.isActivated = isActive
        binding.tv1line.visibility = View.GONE
        binding.layout2lines.visibility = View.VISIBLE

        showBubbleAnimation()
        delayHideBubbleWork()
    }

    /**
     * Only the title is used, shown in tv1line with layout2lines hidden.
     */
    fun showSingleBubble(title: String?, isActive: Boolean = false) {
        if (title.isNullOrBlank()) {
            return
        }
        cancelAnimation()
        binding.tv1line.text = title
        binding.rlRoot.isActivated = isActive
        binding.layout2lines.visibility = View.GONE
        binding.tv1line.visibility = View.VISIBLE

        showBubbleAnimation()
        delayHideBubbleWork()
    }

    /**
     * 用户未激活提示
     * */
    fun showInactiveNotifyBubble(title: String?, content: String?, onClickContent: () -> Unit) {
        if (title.isNullOrBlank() || content.isNullOrBlank()) {
            return
        }
        cancelAnimation()
        binding.tvResultTitle.text = title
        val string = SpannableString(content)
        // The span covers the whole content, from 0 to its length, so a tap anywhere on the text
        // calls onClickContent. The text colour is fixed and the underline is removed.
        string.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor(Util.d(""))
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                onClickContent.invoke()
            }
        }, 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvResultContent.text = string
        // Without LinkMovementMethod the ClickableSpan would not receive taps. A highlight colour
        // of 0 removes the pressed background.
        binding.tvResultContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvResultContent.highlightColor = 0
        binding.rollingTv.visibility = View.GONE
        binding.tvResultContent.visibility = View.VISIBLE
        binding.rlRoot.isActivated = false
        binding.ivIcon.visibility = View.GONE
        binding.tv1line.visibility = View.GONE
        binding.layout2lines.visibility = View.VISIBLE

        showBubbleAnimation()
        // This bubble stays up for 4.5 s instead of the default 2.5 s.
        delayHideBubbleWork(INACTIVE_NOTIFY_DELAY_HIDE_BUBBLE)
    }

    /**
     * If the view has already been collected, get() returns null and run does nothing.
     */
    class HideBubbleRunnable(bubbleView: IncentiveTaskBubbleViewV2) :
        Runnable {
        private val softObj = SoftObject<IncentiveTaskBubbleViewV2>(bubbleView)

        override fun run() {
            softObj.get()?.apply {
                // A detached view is set GONE directly, without the collapse animation.
                if (isAttachedToWindow) {
                    hideBubbleAnimation()
                } else {
                    visibility = View.GONE
                }
            }
        }
    }
}

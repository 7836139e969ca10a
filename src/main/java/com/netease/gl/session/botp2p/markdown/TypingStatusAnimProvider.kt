/*
 * Animates bot markdown text appearing character by character in a chat bubble, using one shared
 * ValueAnimator. tryContinueTypingAnim renders the bean's text to a Spanned on the view's queue
 * and passes it to startTypingAnim. startTypingAnim animates from the length already typed to the
 * new length and re-renders the prefix on throttled frames. All progress is written to the bean's
 * typingStatus through updateAnimatedValue, which never replaces Interrupted.
 * cancelAndClearAnimation raises a flag that stops rendering at once and cancels the animator on
 * the main thread.
 */
package com.netease.gl.session.botp2p.markdown

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.SpannableString
import android.view.animation.LinearInterpolator
import com.netease.gl.coreim.chat.common.attach.BotP2PMarkdownContentViewBean
import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.coreim.event.BotP2PMsgScrollEvent
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.session.base.widget.AppendTypingEndTextView
import com.netease.gl.session.base.widget.DrawState
import java.lang.ref.WeakReference
import kotlin.math.absoluteValue

object TypingStatusAnimProvider {

    /**
     * Set by cancelAndClearAnimation and cleared by startTypingAnim; while true, update frames
     * skip rendering even before the posted cancel has run.
     */
    internal var toBeCancelled = false

    /**
     * Time of the last rendered frame, shared across animations, limiting rendering to one frame
     * per 50 ms.
     */
    internal var lastUpdateTime = 0L

    /**
     * 最近一次启动打字动画时Spanned的字符长度
     */
    private var curSpanLength = 0

    private val mainHandler
        get() = mainHandlerDelegate.value

    private val mainHandlerDelegate = lazy {
        Handler(Looper.getMainLooper())
    }

    internal val animator
        get() = animatorDelegate.value

    /**
     * One animator is reused for every bubble, so starting a new animation cancels the one already
     * running.
     */
    private val animatorDelegate = lazy {
        ValueAnimator().apply {
            interpolator = LinearInterpolator()
        }
    }

    /**
     * One event object is reused, and only its sessionId changes before each post.
     */
    internal val scrollEvent
        get() = scrollEventDelegate.value

    private val scrollEventDelegate = lazy {
        BotP2PMsgScrollEvent()
    }

    internal fun startTypingAnim(
        spanned: Spanned,
        reference: WeakReference<AppendTypingEndTextView?>?,
        bean: BotP2PMarkdownContentViewBean
    ) {
        val spannable = SpannableString.valueOf(spanned)
        TypingStatusAnimProvider.toBeCancelled = false
        // Cancelling fires the previous listeners' onAnimationCancel, which records Stopped on the
        // previous bean before those listeners are removed.
        animator.cancel()
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
        // Starts from the length already typed, so text appended later continues instead of
        // restarting.
        animator.setIntValues(bean.typingStatus.animedTextLength(), spannable.length)
        // Allows 50 ms per character, capped at 2000 ms: going from 40 to 70 characters takes 1500
        // ms, and going from 0 to 100 takes 2000 ms.
        animator.duration = (spannable.length - bean.typingStatus.animedTextLength()).absoluteValue
            .toLong().times(50).coerceAtMost(TYPING_DURATION)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val time = System.currentTimeMillis() - lastUpdateTime
                // Frames within 50 ms of the last render are dropped, but the final frame always
                // passes so the full text is shown.
                if (animator.animatedFraction < 1f && time < 50) {
                    return
                }
                lastUpdateTime = System.currentTimeMillis()
                val textView = reference?.get() ?: return
                val value = animator.animatedValue as Int
                // Keeps subSequence within the text's bounds.
                if (value <= spannable.length && value >= 0 &&
                    value != Int.MAX_VALUE &&
                    !TypingStatusAnimProvider.toBeCancelled
                ) {
                    val seq = spannable.subSequence(0, value)
                    BotMarkdownRenderer.renderSpanned(textView, seq as Spanned)
                    scrollEvent.sessionId = bean.sessionId
                    EventbusUtil.post(scrollEvent)
                    // Records progress so a later restart resumes at this length.
                    TypingStatusAnimProvider.updateAnimatedValue(bean, TypingStatus.Animing(seq.length))
                    textView.drawState = DrawState.END_CIRCLE
                }
            }
        })
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                super.onAnimationEnd(animator)
                val textView = reference?.get() ?: return
                val value = (animator as ValueAnimator).animatedValue as Int
                // updateAnimatedValue turns Animed into ThisLineFinished or AllFinished, and that
                // result picks the end decoration below.
                TypingStatusAnimProvider.updateAnimatedValue(bean, TypingStatus.Animed(value))
                val typingStatus = bean.typingStatus
                textView.drawState = when (typingStatus) {
                    is TypingStatus.AllFinished -> DrawState.NONE
                    is TypingStatus.ThisLineFinished -> DrawState.END_CIRCLE
                    is TypingStatus.Interrupted -> DrawState.ELLIPSIS
                    else -> DrawState.NONE
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                super.onAnimationCancel(animator)
                val value = (animator as ValueAnimator).animatedValue as Int
                TypingStatusAnimProvider.updateAnimatedValue(bean, TypingStatus.Stopped(value))
            }
        })
        // Kept so that updateAnimatedValue can tell whether the finished length covers the whole
        // text.
        curSpanLength = spannable.length
        animator.start()
    }

    fun cancelAndClearAnimation() {
        TypingStatusAnimProvider.toBeCancelled = true
        // The flag takes effect immediately for frames already queued, while the cancel itself
        // runs on the main thread.
        mainHandler.post(object : Runnable {
            override fun run() {
                animator.cancel()
            }
        })
    }

    private const val TYPING_DURATION = 2000L

    fun updateAnimatedValue(bean: BotP2PMarkdownContentViewBean, status: TypingStatus) {
        // Interrupted is final, and no later status replaces it.
        if (bean.typingStatus is TypingStatus.Interrupted) {
            return
        }
        when (status) {
            is TypingStatus.Interrupted -> {
                bean.typingStatus = status
            }

            is TypingStatus.Stopped -> {
                bean.typingStatus = status
            }

            is TypingStatus.Animed -> {
                // If more lines are expected, this line is marked finished. Otherwise the text is
                // marked all finished only if the end value equals the latest full length; a
                // shorter value leaves the status unchanged.
                if (bean.waiting4NextLine()) {
                    bean.typingStatus = TypingStatus.ThisLineFinished(status.animedTextLength)
                } else if (curSpanLength == status.animedTextLength) {
                    bean.typingStatus = TypingStatus.AllFinished(status.animedTextLength)
                }
            }

            is TypingStatus.Animing -> {
                bean.typingStatus = status
            }

            else -> {}
        }
    }

    fun tryContinueTypingAnim(
        reference: WeakReference<AppendTypingEndTextView?>?,
        bean: BotP2PMarkdownContentViewBean?
    ) {
        // Does nothing if the view is gone, its context has no activity, or bean is null.
        val textView = reference?.get() ?: return
        val activity = ActivityUtils.scanForActivity(textView.context)
        activity ?: return
        bean ?: return
        // Rendering and starting are posted to run on the view's thread after its pending work.
        textView.post(object : Runnable {
            override fun run() {
                val context = textView.context
                val spanned = BotMarkdownRenderer.toSpanned(context, bean.text())
                TypingStatusAnimProvider.startTypingAnim(spanned, reference, bean)
            }
        })

    }
}

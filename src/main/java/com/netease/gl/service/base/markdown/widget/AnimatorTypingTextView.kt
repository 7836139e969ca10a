/*
 * Animates text so it appears character by character. startTypingAnimation stores the status and
 * flags, then on a later post turns the content into a Spanned and hands it to startTypingAnim.
 * That method runs one ValueAnimator from the already-animated length to the full length; unless
 * the frame filter skips a frame, each frame shows that prefix, fades its newest characters with
 * pooled alpha spans and reports an Animing status. The cancel and end listeners pass their status
 * through updateAnimatedValue, which ignores every new status once typingStatus is Interrupted.
 */
package com.netease.gl.service.base.markdown.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.markdown.BotMarkdownRenderer
import com.netease.gl.service.base.markdown.utils.AnimationContext
import com.netease.gl.service.base.markdown.utils.CompositeFrameFilter
import com.netease.xcrash.Util
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class AnimatorTypingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppendTypingEndTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = ""
        private const val TYPING_DURATION = 2000L
        /**
         * Milliseconds per character: 10 new characters give 500 ms, while 100 give 5000 ms, which
         * TYPING_DURATION caps to 2000 ms.
         */
        private const val MIN_UPDATE_INTERVAL = 50L
        private const val POOL_MAX_SIZE = 5 // 实例池
        private const val FADE_CHAR_COUNT = 5
    }

    /**
     * lateinit, so it must be assigned by startTypingAnimation or cancelAnimation before
     * startTypingAnim or updateAnimatedValue read it; clearAlphaSpan checks isInitialized first.
     */
    private lateinit var typingStatus: TypingStatus //当前TypingStatus状态
    /**
     * Start of the current run; the fade window never reaches characters before it.
     */
    private var previousTypingLength = 0 // 上一次打字的长度
    private var lastAnimedTextLength = 0
    /**
     * Set by cancelAnimation before the posted cancel runs and reset by each new run; the frame
     * filter receives it.
     */
    private var toBeCancelled = false

    private val mainHandler = Handler(Looper.getMainLooper())
    private var lastAnimUpdateCallbackTime: Long = 0
    /**
     * One animator is reused for every run, so its listeners are removed before new ones are
     * added.
     */
    private val animator by lazy {
        ValueAnimator().apply {
            interpolator = LinearInterpolator()
        }
    }
    /**
     * Target length of the current run; updateAnimatedValue reports AllFinished only when the
     * final length equals it.
     */
    private var curSpanLength = 0 //当前动画作用的span。每次动画结束后判断该length判断是否已进入全文展示状态

    /**
     * Status instances are reused, and each change assigns the result of their update(length).
     */
    private val animingTypingStatus by lazy { TypingStatus.Animing() }
    private val animedTypingStatus by lazy { TypingStatus.Animed() }
    private val stoppedTypingStatus by lazy { TypingStatus.Stopped() }
    private val lineFinishTypingStatus by lazy { TypingStatus.ThisLineFinished() }
    private val allFinishTypingStatus by lazy { TypingStatus.AllFinished() }
    private var contentIsFull = false
    private var useMarkdownStyle: Boolean = true

    /**
     * Holds at most POOL_MAX_SIZE spans; further recycled spans are dropped.
     */
    private val alphaSpanPool by lazy { ArrayList<AlphaForegroundColorSpan>() }
    private val frameFilter = CompositeFrameFilter()


    /**
     * Copies the current text, strips and recycles every alpha span, then sets the copy back.
     * forEach yields Unit, so the also block runs whenever the text is Spanned, even if it held no
     * alpha spans.
     */
    private fun clearAlphaSpan() {
        val spanned = text as? Spanned
        val spannable = spanned?.let(SpannableString::valueOf)
        if (spannable != null) {
            spannable.getSpans(0, spannable.length, AlphaForegroundColorSpan::class.java)
                ?.forEach {
                    spannable.removeSpan(it)
                    recycleAlphaSpan(it)
                }
                ?.also {
                    setText(spannable)
                    // After AllFinished or Interrupted no more frames are expected, so the pooled
                    // spans are released.
                    if (::typingStatus.isInitialized) {
                        when (typingStatus) {
                            is TypingStatus.AllFinished,
                            is TypingStatus.Interrupted -> alphaSpanPool.clear()
                            else -> {}
                        }
                    }
                }
        }
    }

    private fun obtainAlphaSpan(alphaRatio: Float, textColor: Int, originalAlpha: Int): AlphaForegroundColorSpan {
        // Reuses the last pooled span with fresh values, or allocates one when the pool is empty.
        return if (alphaSpanPool.isNotEmpty()) {
            alphaSpanPool.removeAt(alphaSpanPool.size - 1).apply {
                updateValues(alphaRatio, textColor, originalAlpha)
            }
        } else {
            AlphaForegroundColorSpan(alphaRatio, textColor, originalAlpha)
        }
    }

    private fun recycleAlphaSpan(span: AlphaForegroundColorSpan) {
        if (alphaSpanPool.size < POOL_MAX_SIZE) {
            alphaSpanPool.add(span)
        }
    }

    /**
     * Starts one typing run toward the full length of textSpan and reports progress, cancellation
     * and completion to callback.
     */
    private fun startTypingAnim(textSpan: Spanned, callback: AnimCallback) {
        val spannable = SpannableString.valueOf(textSpan)
        previousTypingLength = typingStatus.animedTextLength
        LogUtil.d(Util.d(""), "${Util.d("")}$typingStatus")
        toBeCancelled = false
        // Cancelling first lets any running animation deliver its cancel and end events to the old
        // listeners; those listeners are removed only afterwards, so the new callback never
        // receives them.
        animator.cancel()
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
        animator.setIntValues(typingStatus.animedTextLength, spannable.length)
        // Example: animedTextLength 10 and length 30 give 20 × 50 = 1000 ms.
        val durationMs = min((abs(spannable.length - typingStatus.animedTextLength) * MIN_UPDATE_INTERVAL), TYPING_DURATION)
        animator.setDuration(durationMs)
        animator.addUpdateListener { animation ->
            val v = animation.animatedValue as Int
            // Snapshot of run state that the filter uses to decide whether this frame is drawn.
            val context = AnimationContext(previousTypingLength, lastAnimedTextLength, spannable.length, toBeCancelled,lastAnimUpdateCallbackTime)
            if (frameFilter.shouldSkipFrame(v, context)) {
                return@addUpdateListener
            }
            lastAnimedTextLength = v
            lastAnimUpdateCallbackTime = System.currentTimeMillis()
            (spannable.subSequence(0, v) as Spannable).apply {
                if (v > 0) {
                    // Only the newest characters, up to FADE_CHAR_COUNT, fade. Example: previous
                    // 10, v 13 gives filterPos 10 and alphas 0.2, 0.4 and 0.6. With v 20,
                    // filterPos is 15 and alphas run 0.2 to 1.0. With v 3 and previous 0, alphas
                    // are 1/3, 2/3 and 1.
                    val filterPos = max(v - FADE_CHAR_COUNT, previousTypingLength)
                    for (i in (filterPos) until v) {
                        val idx = filterPos
                        val alpha = if (v <= FADE_CHAR_COUNT) (i - idx + 1).toFloat() / v else (i - idx + 1).toFloat() / FADE_CHAR_COUNT
                        var color = currentTextColor
                        val alphaRange = paint.alpha
                        // The base colour comes from an existing ForegroundColorSpan on the
                        // character; otherwise the view's text colour is used.
                        getSpans(i, i + 1, ForegroundColorSpan::class.java).takeIf { it.isNotEmpty() }
                            ?.also { spans ->
                                color = spans[0].foregroundColor
                            }
                        // An older alpha span on this character is removed and pooled, so each
                        // character carries at most one.
                        getSpans(i, i + 1, AlphaForegroundColorSpan::class.java).takeIf { it.isNotEmpty() }
                            ?.also { spans ->
                                removeSpan(spans[0])
                                recycleAlphaSpan(spans[0])
                            }
                        setSpan(obtainAlphaSpan(alpha, color, alphaRange), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


                    }
                }
                // In markdown mode the prefix is drawn by the renderer; otherwise it is set as the
                // text directly.
                if(useMarkdownStyle){
                    setMarkdownSpan(this)
                }else{
                    text = this
                }
                // The reported status carries the length now shown.
                updateAnimatedValue(animingTypingStatus.update(this.length))
                drawState = DrawState.INIT
                callback.onAnimationUpdate(typingStatus)
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                // The length reached when cancelled becomes the Stopped status.
                val v = (animation as ValueAnimator).animatedValue as Int
                updateAnimatedValue(stoppedTypingStatus.update(v))
                callback.onAnimationCancel(typingStatus)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val v = (animation as ValueAnimator).animatedValue as Int
                // Passes Animed, with logging, so updateAnimatedValue can turn it into a finished
                // status.
                updateAnimatedValue(animedTypingStatus.update(v), true)
                // Stopped, Animing and an Animed status left unchanged all fall into else and give
                // NONE.
                drawState = when (typingStatus) {
                    is TypingStatus.Interrupted -> DrawState.ELLIPSIS
                    is TypingStatus.ThisLineFinished -> DrawState.INIT
                    is TypingStatus.AllFinished -> DrawState.NONE
                    else -> DrawState.NONE
                }
                // Removes the fade spans so the final text is drawn fully opaque.
                clearAlphaSpan()
                callback.onAnimationEnd(typingStatus)
            }
        })
        curSpanLength = spannable.length
        animator.start()
        LogUtil.d(Util.d(""), "${Util.d("")}${typingStatus.animedTextLength}${Util.d("")}${spannable.length}${Util.d("")}")

    }

    private fun updateAnimatedValue(newTypingStatus: TypingStatus, showLogcat: Boolean = false) {
        if (showLogcat) LogUtil.d(Util.d(""), "${Util.d("")}$typingStatus${Util.d("")}$newTypingStatus${Util.d("")}$contentIsFull")
        // Interrupted is sticky here; only startTypingAnimation or cancelAnimation can replace it,
        // by assigning typingStatus directly.
        if (typingStatus !is TypingStatus.Interrupted) {
            when (newTypingStatus) {
                is TypingStatus.Animing -> typingStatus = newTypingStatus
                is TypingStatus.Interrupted,is TypingStatus.Stopped -> typingStatus = newTypingStatus
                is TypingStatus.Animed ->
                    if (!contentIsFull) {
                        // Partial content counts as this line finished, whatever length was
                        // reached.
                        typingStatus = lineFinishTypingStatus.update(newTypingStatus.animedTextLength)
                    } else if (curSpanLength == newTypingStatus.animedTextLength) {
                        typingStatus = allFinishTypingStatus.update(newTypingStatus.animedTextLength)
                    }

                else -> {}
            }
        }
    }

    @Suppress("unused")
    fun cancelAnimation(typingStatus: TypingStatus? = null) {
        // Optionally replaces the status first, then posts the cancel so it runs on the main
        // thread.
        typingStatus?.let {
            this.typingStatus = it
        }
        toBeCancelled = true
        mainHandler.post { animator.cancel() }
    }


    fun finishTypingClear() {
        // Posted so the span cleanup and the animator reset run on the main thread.
        mainHandler.post {
            clearAlphaSpan()
            animator.cancel()
            animator.removeAllListeners()
            animator.removeAllUpdateListeners()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
        // The pool is dropped so a detached view holds no spans.
        alphaSpanPool.clear();
    }


    @Suppress("unused")
    fun setMarkdownSpan(textSpan: Spanned) {
        BotMarkdownRenderer.renderSpanned(this, textSpan)
    }

    interface AnimCallback {
        fun onAnimationUpdate(newTypingStatus: TypingStatus)

        fun onAnimationCancel(newTypingStatus: TypingStatus)

        fun onAnimationEnd(newTypingStatus: TypingStatus)
    }


    @Suppress("unused")
    fun startTypingAnimation(typingStatus: TypingStatus, content: String, useRenderSpanned: Boolean = true, contentIsFull: Boolean = false, callback: AnimCallback) {
        this.typingStatus = typingStatus
        useMarkdownStyle = useRenderSpanned
        this.contentIsFull = contentIsFull
        post {
            if (useRenderSpanned) {
                val spanned = BotMarkdownRenderer.toSpanned(context, content)
                startTypingAnim(spanned, callback)
            } else {
                val spanned = SpannedString(content)
                startTypingAnim(spanned, callback)
            }
        }
    }
}

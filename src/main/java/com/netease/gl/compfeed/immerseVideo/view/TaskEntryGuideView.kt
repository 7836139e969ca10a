/*
 * Shows a floating bubble that lists a task's prizes as inline icons followed by their names, then
 * fades it in, shakes it and hides it again after five seconds. show() builds a spannable string,
 * loads each prize icon asynchronously through URLImageParser into placeholder UrlDrawables, and
 * loads the bubble background as a stretchable nine-patch. startAnimation() and hideAnimation()
 * drive alpha and rotation, and each cancels both animators first so the two never run together.
 * Every method first asks PatchProxy about its changeQuickRedirect and returns at once when the
 * call is reported as supported.
 */
package com.netease.gl.compfeed.immerseVideo.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.LayoutTaskEntryGuideViewBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.NinePatchChunk
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.widget.MaxHeightFrameLayout
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.xcrash.Util

import java.util.regex.Pattern

/**
 * 任务指引任务入口气泡浮窗
 */
class TaskEntryGuideView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : MaxHeightFrameLayout(context, attributeSet, defStyle) {

    /**
     * Task and square id from the last show() that had a non-null id. hide() clears both, and
     * callers read them back through the getters.
     */
    private var actTaskInfo: ActTaskInfo? = null
    private var squareId: String? = null
    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this frame
     * layout.
     */
    private val binding: LayoutTaskEntryGuideViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_task_entry_guide_view, this, true)
    /**
     * The AnimatorSet is created once and reused by every show. The hide animator is replaced on
     * each hide.
     */
    private var showAnimation: AnimatorSet? = null
    private var hideAnimator: ValueAnimator? = null

    /**
     * With anim true the bubble fades out over 300 ms and only then becomes GONE. With anim false
     * it disappears at once.
     */
    fun hide(anim: Boolean = true) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (anim) 1 else 0).toByte()), this, changeQuickRedirect, false, 62303,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE
            ).isSupported
        ) return

        // The stored task is cleared before the visibility check, so a bubble that is already
        // hidden still forgets its task.
        squareId = null
        actTaskInfo = null
        if (visibility == VISIBLE) {
            if (anim) {
                hideAnimation()
            } else {
                // Alpha is zeroed as well, so a later show() starts from transparent, matching the
                // fade-in's starting value.
                alpha = 0f
                visibility = GONE
            }
        }
    }

    fun getActTaskInfo(): ActTaskInfo? {
        return actTaskInfo
    }

    fun getSquareId(): String? {
        return squareId
    }

    /**
     * A null squareId makes the whole call a no-op: nothing is stored, rendered or shown.
     */
    fun show(squareId: String?, bubbleIcon: String?, actTaskInfo: ActTaskInfo) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    squareId, bubbleIcon, actTaskInfo
                ), this, changeQuickRedirect, false, 62300,
                arrayOf<Class<*>?>(String::class.java, String::class.java, ActTaskInfo::class.java), Void.TYPE
            ).isSupported
        ) return

        squareId?.let {
            this.actTaskInfo = actTaskInfo
            this.squareId = it

            // Each prize adds its icon wrapped in square brackets, then its name. For example,
            // prizes (a.png, Coins) and (b.png, Gems) give "[a.png]Coins[b.png]Gems". A null
            // prizeList leaves only the suffix appended below.
            var text = ""
            actTaskInfo.prizeList?.forEach { info ->
                text += "[${info.icon}]${info.name}"
            }
            text += Util.d("")
            val spannableString = SpannableString(text)
            // Every match that passes the contains test below loses its first and last character.
            // What remains is used as the image URL for that span.
            val compile = Pattern.compile(Util.d(""))
            val urlMatcher = compile.matcher(text)
            while (urlMatcher.find()) {
                val (start, end) = urlMatcher.start() to urlMatcher.end()
                val group = urlMatcher.group()
                if (group.contains(Util.d(""), false)) {
                    val groupTrim = group.substring(1, group.length - 1)

                    // The span covers the whole match, start to end, so the matched text is drawn
                    // as the icon instead of as characters.
                    spannableString.setSpan(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // A new parser is built per icon. Each icon is a 16 dp square that
                            // starts empty and is filled in when its download finishes.
                            ImageSpan(
                                URLImageParser(
                                    binding.tvTaskTips, context, DisplayUtil.dip2px(context, 16f)
                                ).getDrawable(
                                    imageUrl = groupTrim
                                ), ImageSpan.ALIGN_CENTER
                            )
                        } else {
                            ImageSpan(
                                URLImageParser(
                                    binding.tvTaskTips, context, DisplayUtil.dip2px(context, 16f)
                                ).getDrawable(
                                    imageUrl = groupTrim
                                ), ImageSpan.ALIGN_BASELINE
                            )
                        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            binding.tvTaskTips.text = spannableString
            binding.tvTaskTips.invalidate()

            val res = R.drawable.bg_video_task_guide
            // The bubble image loads asynchronously, with the local bubble drawable as its
            // placeholder.
            GLImageLoader.build(context).asBitmap().options().setPlaceHolder(res).load(bubbleIcon)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(resource, transition), this, changeQuickRedirect, false, 62317,
                                arrayOf<Class<*>?>(Bitmap::class.java, Transition::class.java), Void.TYPE
                            ).isSupported
                        ) return

                        // x is half the bitmap height. A 40 px tall bitmap gives the pair 20 and
                        // 21, the rows at its vertical middle.
                        val x = resource.height / 2
                        val patch = NinePatchChunk(
                            Rect(),
                            intArrayOf(15, 16),
                            intArrayOf(x, x + 1),
                            9
                        ).toByte()

                        // The loaded bitmap and the chunk bytes built above form the NinePatch,
                        // with the URL string passed as its name.
                        val ninePatchDrawable = NinePatchDrawable(
                            context.getResources(), NinePatch(resource, patch, bubbleIcon)
                        )
                        binding.tvTaskTips.background = ninePatchDrawable
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(errorDrawable), this, changeQuickRedirect, false, 62319,
                                arrayOf<Class<*>?>(Drawable::class.java), Void.TYPE
                            ).isSupported
                        ) return

                        super.onLoadFailed(errorDrawable)
                        // Whatever error drawable the loader supplies replaces the background, and
                        // that may be null.
                        binding.tvTaskTips.background = errorDrawable
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(placeholder), this, changeQuickRedirect, false, 62318,
                                arrayOf<Class<*>?>(Drawable::class.java), Void.TYPE
                            ).isSupported
                        ) return

                        binding.tvTaskTips.background = placeholder
                    }

                })
            // The local bubble drawable is set straight away, so the bubble has a background while
            // the remote image loads.
            binding.tvTaskTips.setBackgroundResource(res)
            binding.tvTaskTips.requestFocus()

            // The view is made visible before the animation starts, because the fade-in only
            // changes alpha.
            visibility = VISIBLE
            requestLayout()
            startAnimation()

            // Five seconds after each show, hide(true) runs, which fades the bubble and clears the
            // stored task and square id.
            postDelayed(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 62321,
                            arrayOf<Class<*>?>(), Void.TYPE
                        ).isSupported
                    ) return

                    hide(true)
                }
            }, 5000)
        }
    }

    /**
     * width is in dp. The frame and the text are converted with DisplayUtil.dip2px, and the text
     * is kept 16 dp narrower: width 200 gives dip2px(200) for the frame and dip2px(184) for the
     * text.
     */
    fun updateMaxWidth(width: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(width), this, changeQuickRedirect, false, 62301,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Void.TYPE
            ).isSupported
        ) return

        setMaxWidth(DisplayUtil.dip2px(context, width.toFloat()))
        binding.tvTaskTips.maxWidth = DisplayUtil.dip2px(context, width.toFloat() - 16f)
        invalidate()
    }

    /**
     * The timeline runs a 300 ms fade-in, then a tilt to 3° and back over 480 ms, then a 180 ms
     * pause, then a tilt to −3° and back over 480 ms. That is 1440 ms in total.
     */
    private fun startAnimation() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 62302,
                arrayOf<Class<*>?>(), Void.TYPE
            ).isSupported
        ) return

        // Both animators are cancelled so a running fade-out or an earlier shake cannot keep
        // writing alpha or rotation during the new entrance.
        showAnimation?.cancel()
        hideAnimator?.cancel()

        if (showAnimation == null) showAnimation = AnimatorSet()

        val alphaAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = 300
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(animation), this, changeQuickRedirect, false, 62322,
                            arrayOf<Class<*>?>(ValueAnimator::class.java), Void.TYPE
                        ).isSupported
                    ) return

                    alpha = animation.animatedValue as Float
                }
            })
        }

        // REVERSE with repeatCount 1 plays 0→1 and then 1→0, so the rotation returns to 0 after
        // 480 ms.
        val shakeLeftAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 240
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 1
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(animation), this, changeQuickRedirect, false, 62323,
                            arrayOf<Class<*>?>(ValueAnimator::class.java), Void.TYPE
                        ).isSupported
                    ) return

                    // animatedValue runs from 0 to 1, so the rotation peaks at 3 degrees
                    // clockwise.
                    rotation = (animation.animatedValue as Float) * 3
                }
            })
        }

        val shakeRightAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
            // Under playSequentially this delay starts only after the left shake ends, adding a
            // 180 ms pause between the two tilts.
            startDelay = 180
            duration = 240
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 1
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(animation), this, changeQuickRedirect, false, 62324,
                            arrayOf<Class<*>?>(ValueAnimator::class.java), Void.TYPE
                        ).isSupported
                    ) return

                    rotation = (animation.animatedValue as Float) * -3
                }
            })
        }

        // Sequential order: each child animator starts when the previous one ends.
        showAnimation?.playSequentially(alphaAnimation, shakeLeftAnimation, shakeRightAnimation)
        showAnimation?.start()
    }

    /**
     * Fades alpha from 1 to 0 over 300 ms. Only when the fade ends is the view set to GONE.
     */
    private fun hideAnimation() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 62305,
                arrayOf<Class<*>?>(), Void.TYPE
            ).isSupported
        ) return

        // Cancelling the show set stops a fade-in or shake that is still running, so alpha is no
        // longer pushed back toward 1.
        showAnimation?.cancel()
        hideAnimator?.cancel()

        hideAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = 300
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(animation), this, changeQuickRedirect, false, 62316,
                            arrayOf<Class<*>?>(ValueAnimator::class.java), Void.TYPE
                        ).isSupported
                    ) return

                    alpha = animation.animatedValue as Float
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(animation), this, changeQuickRedirect, false, 62312,
                            arrayOf<Class<*>?>(Animator::class.java), Void.TYPE
                        ).isSupported
                    ) return
                }

                // GONE is applied on end so the view keeps its space and stays drawn for the full
                // fade.
                override fun onAnimationEnd(animation: Animator) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(animation), this, changeQuickRedirect, false, 62313,
                            arrayOf<Class<*>?>(Animator::class.java), Void.TYPE
                        ).isSupported
                    ) return

                    visibility = GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(animation), this, changeQuickRedirect, false, 62314,
                            arrayOf<Class<*>?>(Animator::class.java), Void.TYPE
                        ).isSupported
                    ) return
                }

                override fun onAnimationStart(animation: Animator) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(animation), this, changeQuickRedirect, false, 62315,
                            arrayOf<Class<*>?>(Animator::class.java), Void.TYPE
                        ).isSupported
                    ) return
                }
            })
        }

        hideAnimator?.start()
    }

    /**
     * Returns the spannable built by show(), including any image spans, rather than plain prize
     * text.
     */
    fun getTipText(): CharSequence {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 62306,
            arrayOf<Class<*>?>(), CharSequence::class.java
        )
        if (result.isSupported) return result.result as CharSequence

        return binding.tvTaskTips.text
    }

    /**
     * Turns an image URL into a drawable that can be used at once. imageSize is the square edge in
     * pixels, and textView is the view refreshed once the bitmap arrives.
     */
    class URLImageParser(
        val textView: TextView, val context: Context, val imageSize: Int
    ) {
        /**
         * Returns the UrlDrawable immediately, while the download fills it in later. Until then
         * its bounds are empty and it draws nothing.
         */
        fun getDrawable(imageUrl: String): Drawable {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(imageUrl), this, changeQuickRedirect, false, 62307,
                arrayOf<Class<*>?>(String::class.java), Drawable::class.java
            )
            return if (result.isSupported) {
                result.result as Drawable
            } else {
                UrlDrawable().apply {
                    downloadImage(imageUrl, this)
                }
            }
        }

        /**
         * Loads the URL as a bitmap with no placeholder. Only a successful load changes the
         * UrlDrawable; a cleared load leaves it as it is.
         */
        private fun downloadImage(imageUrl: String, urlDrawable: UrlDrawable) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        imageUrl, urlDrawable
                    ), this, changeQuickRedirect, false, 62308,
                    arrayOf<Class<*>?>(String::class.java, UrlDrawable::class.java), Void.TYPE
                ).isSupported
            ) return

            GLImageLoader.build(context).asBitmap().options().load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(resource, transition), this, changeQuickRedirect, false, 62309,
                                arrayOf<Class<*>?>(Bitmap::class.java, Transition::class.java), Void.TYPE
                            ).isSupported
                        ) return

                        // The inner BitmapDrawable and the outer UrlDrawable both get the same
                        // imageSize square bounds. The outer bounds are what the span measures,
                        // and the inner bounds are what is actually painted.
                        val drawable = BitmapDrawable(resource)
                        drawable.setBounds(0, 0, imageSize, imageSize)

                        urlDrawable.setBounds(0, 0, imageSize, imageSize)
                        urlDrawable.drawable = drawable
                        urlDrawable.invalidateSelf()

                        // The TextView is invalidated and re-laid out because the span's size
                        // changed from empty to imageSize after the text was already set.
                        textView.invalidate()
                        (textView.requestFocus())
                        textView.requestLayout()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class UrlDrawable : BitmapDrawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 62311,
                    arrayOf<Class<*>?>(Canvas::class.java), Void.TYPE
                ).isSupported
            ) return

            // While drawable is null, nothing is painted.
            drawable?.draw(canvas)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The value passed to PatchProxy by the methods of the outer class. URLImageParser and
     * UrlDrawable each keep their own.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

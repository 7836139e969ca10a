/*
 * Shows a tip bubble that fades in, wobbles, and fades out when tapped, when hide() is called, or
 * after seven seconds. show() starts a bitmap load that becomes a stretchable nine-patch
 * background, makes the view visible, runs the entry animation and posts a delayed dismissal.
 * hide() and the detach callback both drop that pending dismissal, and hide() either fades out or
 * disappears at once. The show and hide animators cancel each other before starting, since both
 * drive the view's alpha.
 */
package com.netease.gl.compfeed.immerseVideo.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.LayoutTaskEntryGuideViewBinding
import com.netease.gl.glbase.ui.widget.NinePatchChunk
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.widget.MaxHeightFrameLayout
import com.netease.xcrash.Util

class WelfareEntryGuideView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : MaxHeightFrameLayout(context, attributeSet, defStyle) {
    /**
     * Inflated with attach set to true, so the layout's views become children of this frame at
     * construction.
     */
    private val binding: LayoutTaskEntryGuideViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_task_entry_guide_view,
        this,
        true
    )
    /**
     * Kept and reused across show() calls, while hideAnimator is rebuilt on every animated hide.
     */
    private var showAnimation: AnimatorSet ?=null
    private var hideAnimator: ValueAnimator ?=null


    /**
     * Posted by show() for auto-dismissal; hide() and onDetachedFromWindow remove it.
     */
    private val dismissBubbleRunnable = Runnable {
        hide()
    }

    private fun hideAnimation() {
        showAnimation?.cancel()
        hideAnimator?.cancel()
        // Starts from full opacity rather than the current alpha, fading to 0 over 300 ms.
        hideAnimator = ValueAnimator.ofFloat(1f, 0f)
        hideAnimator?.apply {
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = 300
            addUpdateListener {
                alpha = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Runs only on end, not on cancel, so a show() that cancels this fade leaves
                    // the view visible.
                    visibility = GONE
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }
        hideAnimator?.start()
    }

    /**
     * Plays in order a 300 ms fade-in, a 480 ms tilt to 3 degrees and back, then after a 180 ms
     * delay a 480 ms tilt to -3 degrees and back, about 1440 ms in all.
     */
    private fun startAnimation() {
        showAnimation?.cancel()
        hideAnimator?.cancel()
        if (showAnimation == null) {
            showAnimation = AnimatorSet()
        }
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        alphaAnimator.apply {
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = 300
            addUpdateListener {
                alpha = it.animatedValue as Float
            }
        }
        val firstRotationAnimator = ValueAnimator.ofFloat(0f, 1f)
        firstRotationAnimator.apply {
            duration = 240
            // REVERSE with one repeat runs 0 to 1 then 1 to 0, so rotation peaks at 1 times 3 = 3
            // degrees and returns to zero.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 1
            addUpdateListener {
                val value = it.animatedValue as Float
                rotation = value * 3
            }
        }
        val secondRotationAnimator = ValueAnimator.ofFloat(0f, 1f)
        secondRotationAnimator.apply {
            // In a sequential set, this delay counts from the end of the first tilt.
            startDelay = 180
            duration = 240
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 1
            addUpdateListener {
                val value = it.animatedValue as Float
                rotation = value * -3
            }
        }
        showAnimation?.playSequentially(alphaAnimator, firstRotationAnimator, secondRotationAnimator)
        showAnimation?.start()
    }

    fun hide(anim:Boolean = true) {
        removeCallbacks(dismissBubbleRunnable)
        // Does nothing once the view is already gone, so a second hide after the fade has finished
        // is harmless.
        if (visibility == View.VISIBLE) {
            if (anim) {
                hideAnimation()
            } else {
                // Matches the state the fade leaves, so the next show fades in from 0.
                alpha = 0f
                visibility = View.GONE
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Keeps the pending auto-dismissal from running on a view that has left its window.
        removeCallbacks(dismissBubbleRunnable)
    }

    fun show(bubbleIcon: String?) {
        binding.tvTaskTips.text = Util.d("")
        binding.tvTaskTips.invalidate()
        GLImageLoader.build(context).asBitmap().options().setPlaceHolder(R.drawable.bg_video_task_guide).load(bubbleIcon)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.tvTaskTips.background = placeholder
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.tvTaskTips.background = errorDrawable
                }

                // Both padding values come from the bitmap height: for a 40 px tall image both are
                // 20, giving the vertical pair 20 and 21.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val paddingX = resource.height / 2
                    val paddingY = resource.height / 2
                    // Stretch horizontally at columns 15..16 and vertically at the middle row
                    val ninePatchChunk = NinePatchChunk(
                        Rect(),
                        intArrayOf(15, 16),
                        intArrayOf(paddingX, paddingY + 1),
                        9
                    )
                    // The chunk bytes tell NinePatch which regions stretch, and bubbleIcon is
                    // passed as its name.
                    val ninePatch = NinePatch(resource, ninePatchChunk.toByte(), bubbleIcon)
                    val ninePatchDrawable = NinePatchDrawable(context.resources, ninePatch)
                    binding.tvTaskTips.background = ninePatchDrawable
                }
            })

        // Sets the placeholder drawable as the background directly, right after starting the load.
        binding.tvTaskTips.setBackgroundResource(R.drawable.bg_video_task_guide)
        visibility = View.VISIBLE
        startAnimation()
        // Tapping anywhere on the bubble dismisses it with the fade.
        setOnClickListener {
            hide()
        }
        // Auto-dismisses after 7000 ms unless hide() runs first.
        postDelayed(dismissBubbleRunnable, 7000)
    }
}

/*
 * Overlays the preview with a captured bitmap and marks each recognised QR code with an image at
 * its centre. show() fills the layout, then either auto-selects a single code or places tappable
 * markers with optional pulses for several. Started animations sit in a shared list, so hide(), a
 * marker tap and detaching can cancel them together. Choices and cancellation go to the listener
 * passed to show().
 */
package com.netease.qrcode.scan.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.netease.qrcode.R
import com.netease.qrcode.databinding.WidgetPointBinding
import com.netease.qrcode.scan.analysis.ScanQrcodeResult
import com.netease.qrcode.scan.config.ConfigManager
import tracking.ViewClickTracker

/**
 * cover the top of preview view
 * show some feature point of qrcode
 */
class DefaultPointWidget: FrameLayout, IPointWidget {

    companion object {
        const val POINT_SIZE_MIN_DP = 20f //二维码定位点位图最小dp
        /**
         * One pulse pass in milliseconds; the config repeat count adds passes.
         */
        const val DURATION_ANIMATION = 1600L //动画执行一遍时间
        const val DELAY_ONE_CONTENT_SELECTED = 250L //仅一个二维码的手动选择延迟
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflated and attached to this view on first access, which happens in show().
     */
    private val binding by lazy { WidgetPointBinding.inflate(LayoutInflater.from(context), this, true) }
    private val minPointSize by lazy { DisplayUtils.dip2px(getContext(), POINT_SIZE_MIN_DP) }
    private val animators = ArrayList<AnimatorSet>()

    /**
     * add feature point as image view into the top of preview view
     */
    private fun addPointView(resId: Int, width: Int, height: Int, x: Int, y: Int): ImageView {
        val image = ImageView(context)
        image.setImageResource(resId)
        val params = RelativeLayout.LayoutParams(width, height)
        // Margins of half the size centre the image on (x, y): an 80 px marker at x 200 gets a
        // left margin of 160.
        params.setMargins(x - params.width / 2, y - params.height / 2, 0, 0)
        binding.layoutContain.addView(image, params)
        return image
    }

    /**
     * hide widget after selected content
     */
    override fun hide(): Boolean {
        // Returns whether anything was hidden; a widget already gone or invisible is left as is.
        if (visibility == View.VISIBLE) {
            cancelAnimator()
            visibility = View.GONE
            return true
        }
        return false
    }

    /**
     * cancel all animator
     */
    private fun cancelAnimator() {
        for (i in 0 until animators.size) {
            animators[i].cancel()
            // Listeners are removed as well as the set being cancelled, then the list is cleared.
            animators[i].removeAllListeners()
        }
        animators.clear()
    }

    /**
     * start one animator to mark one feature point
     */
    private fun startAnimator(imageView: View) {
        imageView.clearAnimation()
        val animatorSet = AnimatorSet()
        //scale x
        val scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.4f, 1f, 1.4f, 1f, 1f)
        scaleXAnimator.repeatCount = ConfigManager.sInstance.get().pointAnimateRepeatCount
        scaleXAnimator.duration = DURATION_ANIMATION
        //scale y
        val scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.4f, 1f, 1.4f, 1f, 1f)
        scaleYAnimator.repeatCount = ConfigManager.sInstance.get().pointAnimateRepeatCount
        scaleYAnimator.duration = DURATION_ANIMATION
        //start together
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animators.add(animatorSet)
        animatorSet.start()
    }

    /**
     * Stops pulses when the view leaves the window, before the superclass detach runs.
     */
    override fun onDetachedFromWindow() {
        cancelAnimator()
        super.onDetachedFromWindow()
    }

    /**
     * show all feature points and bitmap of qrcode as backgrond
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun show(qrcodeResults: List<ScanQrcodeResult>, bitmap: Bitmap?, isAlbum: Boolean, listener: PointWidgetListener) {
        //根据识别来源相册 修正显示背景
        if (isAlbum) {
            // Album results get a black backdrop behind the bitmap; camera results stay
            // transparent.
            binding.root.setBackgroundResource(R.color.lib_qrcode_black)
        } else {
            binding.root.setBackgroundResource(R.color.lib_qrcode_transparent)
        }
        binding.ivResult.setImageBitmap(bitmap)

        //show feature points
        val onlyOne = qrcodeResults.size == 1
        // One code needs no choice, so cancel, mask and tip are hidden; an empty list takes the
        // else branch and shows them with no markers.
        if (onlyOne) {
            binding.tvCancel.visibility = View.GONE
            binding.tvMask.visibility = View.GONE
            binding.tvTip.visibility = View.GONE
        } else {
            binding.tvCancel.visibility = View.VISIBLE
            binding.tvCancel.setOnClickListener {
                ViewClickTracker.trackClick(it)
                hide()
                listener.onCancel()
            }
            binding.tvMask.visibility = View.VISIBLE
            binding.tvTip.visibility = View.VISIBLE
        }
        binding.layoutContain.removeAllViews()
        for (i in 0 until qrcodeResults.size) {
            val result = qrcodeResults[i]
            // Marker side is a quarter of the code's smaller side, floored at minPointSize: a 200
            // by 120 code gives 30, raised to 40 when 20 dp is 40 px.
            val qrcodePointSize = Math.max(Math.min(result.width / 4, result.height / 4), minPointSize)
            if (onlyOne) {
                addPointView(R.drawable.ic_point_view, qrcodePointSize, qrcodePointSize, result.centerX, result.centerY)
                // The lone code is reported after 250 ms without any tap.
                postDelayed({ listener.onSelected(result.content) }, DELAY_ONE_CONTENT_SELECTED)
            } else {
                val imageView = addPointView(R.drawable.ic_qrcode_enter,qrcodePointSize, qrcodePointSize, result.centerX, result.centerY)
                imageView.setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    // Tapping a marker stops every pulse and reports its content; unlike cancel,
                    // it does not call hide().
                    cancelAnimator()
                    listener.onSelected(result.content)
                }
                //show animator
                if (ConfigManager.sInstance.get().pointAnimateEnable) {
                    startAnimator(imageView)
                }
            }
        }
        visibility = View.VISIBLE
    }

}

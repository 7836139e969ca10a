/*
 * Shows a full-width "drag to exit" bar at the bottom of an overlay window, switches it between a
 * normal and a highlighted look, and slides it in and out by animating translationY.
 * windowLayoutParams gives the WindowManager placement for the bar. The two animator fields are
 * the only shared state: each play method stops and detaches both before starting its own, so only
 * the newest animation moves the view. The removal callback runs only after the slide-out
 * finishes, not when another call interrupts it.
 */
package com.netease.gl.service.nertc.ui.floating

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.nertc.R
import kotlin.math.max
import kotlin.math.min

class VoiceRoomDragBottomView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,defAttr:Int = 0)
    : FrameLayout(context, attributeSet, defAttr) {

    companion object {
        private const val TAG = "VoiceRoomDragBottomView"
    }

    /**
     * Built once at construction; the setter only stores the value, so a new object must be
     * assigned for different window settings to be used.
     */
    var windowLayoutParams: WindowManager.LayoutParams = getWindowLayoutParam()
        set(value) {
            field = value
        }


    private val mIvBackground: ImageView
    private val mTvTips: TextView
    /**
     * Stopped and stripped of listeners by each play call before a new animator replaces them.
     */
    private var addViewAnimator: ValueAnimator? = null
    private var removeViewAnimator: ValueAnimator? = null

    init {
        val contentView = View.inflate(getContext(), R.layout.view_voice_bottom_exit_room, this)
        mIvBackground = contentView.findViewById(R.id.iv_background)
        mTvTips = contentView.findViewById(R.id.tv_tips)
        // Lets child views draw outside this view's bounds.
        clipChildren = false
    }

    /**
     * Picks TYPE_APPLICATION_OVERLAY on API 26 and up and TYPE_SYSTEM_ALERT below it. Both need
     * the overlay permission. With the bottom-left gravity, x = 0 and y = 0 pin the bar to the
     * bottom edge at full width. The window starts with height 0. The not-focusable and
     * not-touch-modal flags let keys and touches outside the bar reach the windows behind it.
     */
    private fun getWindowLayoutParam(): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0+
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }

        layoutParams.gravity = Gravity.BOTTOM or Gravity.LEFT
        layoutParams.x = 0
        layoutParams.y = 0
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = 0
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL

        layoutParams.format = PixelFormat.TRANSLUCENT

        return layoutParams
    }

    /**
     * Returns a new [x, y] array of the view's position on screen for each call.
     */
    fun getScreenLocation(): IntArray {
        val out = IntArray(2)
        getLocationOnScreen(out)
        return out
    }

    /**
     * The background goes back to 70dp. Assigning layoutParams again is what makes the new height
     * take effect.
     */
    fun onViewStateNormal() {
        mIvBackground.setImageDrawable(resources.getDrawable(R.drawable.bg_floating_drag_to_exit))
        mTvTips.text = resources.getString(R.string.voice_floating_drag_to_exit)
        mTvTips.setTextColor(resources.getColor(R.color.color_666666))
        val layoutParams = mIvBackground.layoutParams
        layoutParams.height = DisplayUtil.dip2px(context, 70f)
        mIvBackground.layoutParams = layoutParams
    }

    /**
     * Highlighted look; the background grows to 80dp.
     */
    fun onViewStateOverlap() {
        mIvBackground.setImageDrawable(resources.getDrawable(R.drawable.bg_floating_release_to_exit))
        mTvTips.text = resources.getString(R.string.voice_floating_release_to_exit)
        mTvTips.setTextColor(resources.getColor(R.color.color_ffffffff))
        val layoutParams = mIvBackground.layoutParams
        layoutParams.height = DisplayUtil.dip2px(context, 80f)
        mIvBackground.layoutParams = layoutParams
    }

    /**
     * Starts from max(height, translationY) and eases to 0 over 300 ms. With height 200 and
     * translationY 0, it jumps to 200 and slides up. With translationY 120, it still starts from
     * 200, fully hidden. Height is read at call time, so it is 0 before the first layout.
     */
    fun playAddViewAnimate() {
        val height = height.toFloat()
        // Pausing does not fire onAnimationEnd. Removing the listeners stops an interrupted
        // animator from writing translationY or running its end callback.
        addViewAnimator?.pause()
        addViewAnimator?.removeAllUpdateListeners()
        addViewAnimator?.removeAllListeners()
        removeViewAnimator?.pause()
        removeViewAnimator?.removeAllUpdateListeners()
        removeViewAnimator?.removeAllListeners()
        addViewAnimator = ValueAnimator.ofFloat(max(height, translationY), 0f).apply {
            duration = 300
            addUpdateListener {
                translationY = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Drops the listeners once the slide-in is done, so the finished animator
                    // keeps no references.
                    addViewAnimator?.removeAllUpdateListeners()
                    addViewAnimator?.removeAllListeners()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            start()
        }
    }

    /**
     * Slides from min(height, translationY) down to height over 300 ms. For example, with height
     * 200 and translationY 50, it animates from 50 to 200, moving the bar out of view.
     */
    fun playRemoveViewAnimate(onAnimateEnd: () -> Unit) {
        addViewAnimator?.pause()
        addViewAnimator?.removeAllUpdateListeners()
        addViewAnimator?.removeAllListeners()
        removeViewAnimator?.pause()
        removeViewAnimator?.removeAllUpdateListeners()
        removeViewAnimator?.removeAllListeners()
        val height = height.toFloat()
        removeViewAnimator = ValueAnimator.ofFloat(min(height, translationY), height).apply {
            duration = 300
            addUpdateListener {
                translationY = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    removeViewAnimator?.removeAllUpdateListeners()
                    removeViewAnimator?.removeAllListeners()
                    // Runs only if this animator reaches its end; a later play call detaches this
                    // listener first.
                    onAnimateEnd()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })

            start()
        }
    }

}

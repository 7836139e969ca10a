/*
 * Shows a full-screen guide overlay that fades in and bounces the width of an indicator view. It
 * ignores taps on the coverage view until the bounce is over. show() waits 300 ms, then starts the
 * animators and shows the window with START gravity. Both animators are kept in animatorList so
 * dismiss can cancel them. The animatePlaying flag starts true and is cleared when the bounce ends
 * or is cancelled.
 */
package com.netease.gl.business.home.chatroommessage.wideget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.ui.widget.customview.CoverageView
import com.netease.xcrash.Util

import tracking.ViewClickTracker

import java.util.ArrayList

class FusionSquareGuidePopup(
    val context: Context
) : SafePopupWindow() {

    private var coverageView: CoverageView? = null
    private var tipsTextView: TextView? = null
    private var edgeView: View? = null

    init {
        initContent(context)
    }

    private fun fitPopupWindowOverStatusBar(needFullScreen: Boolean) {
        try {
            val field = PopupWindow::class.java.getDeclaredField(Util.d(""))
            field.isAccessible = true
            field[this] = needFullScreen
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Because the flag starts true, taps are ignored from construction onward. If show is never
     * called, the flag stays true.
     */
    private var animatePlaying = true
    private var animatorList = ArrayList<ValueAnimator>()
    private fun initAnimator() {
        val lower = DisplayUtil.dip2px(context, 8f)
        val upper = DisplayUtil.dip2px(context, 16f)
        // At density 3, lower is 24 px and upper is 48 px, so the width runs 24→48→24 over 400 ms.
        // repeatCount 1 plays this twice, which ends about 1500 ms after start once the 700 ms
        // delay is counted.
        val bounce = ValueAnimator.ofInt(lower, upper, lower)
        bounce.startDelay = 700
        bounce.duration = 400

        bounce.repeatMode = ValueAnimator.RESTART
        bounce.repeatCount = 1
        bounce.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                animatePlaying = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        // This second listener clears the flag on cancel, so dismiss cancelling the bounce also
        // marks it as no longer playing.
        bounce.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
                animatePlaying = false
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        val alpha = ValueAnimator.ofFloat(0f, 1f)
        alpha.startDelay = 100
        alpha.duration = 600

        // The fade writes alpha to the popup's contentView, from 0 to 1 over 600 ms after a 100 ms
        // delay.
        alpha.addUpdateListener { anim ->
            val animatorValue = anim.animatedValue as Float
            contentView?.alpha = animatorValue
            contentView?.requestLayout()
        }

        bounce.addUpdateListener { anim ->
            val animatorValue = anim.animatedValue as Int
            // The width is written into edgeView's existing layout params; if the view has none,
            // nothing changes.
            edgeView?.layoutParams?.width = animatorValue
            edgeView?.requestLayout()
        }
        // Each call to initAnimator appends two more animators, and all of them are cancelled
        // together in dismiss.
        animatorList.add(alpha)
        animatorList.add(bounce)

        alpha.start()
        bounce.start()
    }

    override fun dismiss() {
        // Cancelling before super.dismiss stops the update listeners from writing to views of a
        // window that is being removed.
        animatorList.forEach {
            it?.cancel()
        }
        super.dismiss()
    }

    fun initContent(context: Context) {
        val contentView = View.inflate(context, R.layout.layout_homepage_channel_fusion_square_guide, null)
        setContentView(contentView)
        coverageView = contentView.findViewById(R.id.coverage_view)
        tipsTextView = contentView.findViewById(R.id.tv_tips)
        edgeView = contentView.findViewById(R.id.iv_tips)

        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        setFocusable(false)
        isClippingEnabled = false

        if (QMUIDeviceHelper.isSMN9600()) {
            fitPopupWindowOverStatusBar(true)
        }
        // Taps made while the bounce is running are still tracked but do not dismiss the overlay.
        coverageView?.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            if (!animatePlaying) {
                dismiss()
            }
        }
    }

    fun show(rootView: View) {
        try {
            // The animators and the show call both run in the same delayed block, so the animation
            // timing starts when the window appears.
            rootView.postDelayed({
                initAnimator()
                showAtLocation(rootView, Gravity.START, 0, 0)
            }, 300)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

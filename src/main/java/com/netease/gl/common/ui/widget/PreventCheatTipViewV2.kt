/*
 * Displays a tip banner built from the V2 data-binding layout. Its message can carry a
 * four-character underlined span that, when tapped, posts a ReportEvent for the supplied uid on
 * the event bus. Calling show sets the text, makes the view visible and schedules hideTask eight
 * seconds later. hideTask calls dismiss, which animates the property named by Util.d from 1 to 0
 * over 330 ms and then hides the view. Tapping closeIv hides it straight away.
 */
package com.netease.gl.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.netease.gl.glbase.util.AnimationUtils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ViewPreventCheatTipV2Binding
import com.netease.gl.business.report.event.ReportEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.service.base.util.LinkMovement
import com.netease.xcrash.Util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder

class PreventCheatTipViewV2 : FrameLayout {
    /**
     * attachToRoot is false here, so each constructor adds binding.root itself and only then calls
     * initView, which needs closeIv to exist.
     */
    val binding: ViewPreventCheatTipV2Binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_prevent_cheat_tip_v2,
            this,
            false
        )
    /**
     * Holding one Runnable instance is what lets removeCallbacks in show find and cancel a hide
     * that is still pending.
     */
    private val hideTask = Runnable { dismiss() }

    constructor(context: Context) : super(context) {
        addView(binding.root)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(binding.root)
        initView()
    }

    private fun initView() {
        // Sets GONE directly, with no fade animation.
        binding.closeIv.setOnClickListener { visibility = GONE }
        //作用是消费点击事件
        setOnClickListener {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun show(uid: String, content: String, report: Boolean) {
        if (report) {
            val s = content + Util.d("")
            // j0 is the first index of the Util.d text in s, and the span covers j0 to j0 + 4: for
            // j0 = 7 that is characters 7 through 10.
            val j0 = s.indexOf(Util.d(""))
            val spannableString = SpannableString(s)
            // On tap, a ReportEvent for this call's uid is posted, and subscribers to the event
            // bus decide what happens next.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val reportEvent = ReportEvent()
                    reportEvent.reportReason = 6
                    reportEvent.type = Util.d("")
                    reportEvent.uid = uid
                    EventbusUtil.post(reportEvent)
                }

                // Uses the skin-aware gl_color_text_FA4A4A color with an underline, so the
                // tappable part stands out from the rest of the tip.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = SkinUtils.getColor(context, R.color.gl_color_text_FA4A4A)
                    ds.isUnderlineText = true
                }
            }, j0, j0 + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            binding.tvTip.text = spannableString
            // LinkMovement is set as the touch listener only while the text contains the
            // ClickableSpan.
            binding.tvTip.setOnTouchListener(LinkMovement.getInstance())
        } else {
            binding.tvTip.text = content
            // Clears any listener kept from an earlier report-mode call, since the view is reused
            // between tips.
            binding.tvTip.setOnTouchListener(null)
        }
        clearAnimation()
        // Cancelling the posted hide before posting a new one means repeated calls extend the tip:
        // shown at 0 s and again at 3 s, it starts fading at 11 s.
        removeCallbacks(hideTask)
        visibility = VISIBLE
        alpha = 1f
        // The 8000 ms delay makes the tip stay visible for eight seconds after the most recent
        // show.
        postDelayed(hideTask,8000)
    }

    private fun dismiss() {
        clearAnimation()
        // Runs a 330 ms decelerating animation of the property named by Util.d on this view, from
        // 1f down to 0f.
        ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(Util.d(""), 1f, 0f)).apply {
            setDuration(330L)
            setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                // The view is set to GONE only when the animation ends; the other callbacks are
                // empty.
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}

            })
            start()
        }
    }

    companion object {
        const val target = ""
    }
}

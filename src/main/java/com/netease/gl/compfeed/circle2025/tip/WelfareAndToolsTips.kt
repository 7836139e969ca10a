/*
 * Shows a popup tip anchored under a target view, with an arrow pointing at the target's
 * horizontal centre. The sizes read in the constructor feed initLocation. That method computes the
 * popup's screen position, keeping it at least 16dp from the left edge. It then moves the arrow
 * inside the popup so the arrow still lines up with the target after that clamp.
 */
package com.netease.gl.compfeed.circle2025.tip

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.PopupWelfareAndToolsTipBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.widget.SimplePopupTipWindow
import com.netease.xcrash.Util

/**
 * isRobotShowInStart selects the background: true keeps the layout's default, false swaps in the
 * right-to-left variant.
 */
class WelfareAndToolsTips(val context: Context, val isRobotShowInStart: Boolean = true) :
    SimplePopupTipWindow<PopupWelfareAndToolsTipBinding>(context, R.layout.popup_welfare_and_tools_tip) {
    /**
     * Log tag is produced by Util.d and used only by the position log line.
     */
    private val tag = Util.d("")
    private val marginStart = DisplayUtil.dip2px(context, 16f)
    private val arrowDefaultMarginStart =
        context.resources.getDimension(R.dimen.popup_welfare_and_tools_tip_robot_and_arrow_margin_start)
    private val offsetY = DisplayUtil.dip2px(context, 4f)
    private val arrowWidth = context.resources.getDimension(R.dimen.popup_welfare_and_tools_tip_arrow_width)
    private val robotHeight = DisplayUtil.dip2px(context, 24f)

    init {
        if (!isRobotShowInStart) {
            mBinding.tipText.background =
                context.resources.getDrawable(R.drawable.bg_popup_welfare_and_tools_tip_robot_and_bg_right_to_left)
        }
        // Outside touches do not dismiss the tip, and the tip never takes focus, so input stays
        // with the window underneath.
        isOutsideTouchable = false
        isFocusable = false
    }

    /**
     * Tip lifetime in milliseconds, as reported to the base window.
     */
    override fun autoDismissTime(): Long {
        return 3000L
    }

    /**
     * Returns null when there is no target. The target must already be measured, because its
     * measured width and height feed both coordinates.
     */
    override fun initLocation(target: View?): IntArray? {
        target ?: return null
        val location = IntArray(2)
        target.getLocationOnScreen(location)
        // Pulls the popup left of the target by the arrow's default margin, then clamps it to
        // marginStart. Example: target at x=100 with a 20px default margin gives 80, which is kept
        // when marginStart is 48px.
        var notOverScreenX = (location[0] - arrowDefaultMarginStart).toInt()
        // Places the popup top 20dp above the target's bottom edge: 24dp robot height minus the
        // 4dp offset.
        val y = location[1] + target.measuredHeight - robotHeight + offsetY
        if (notOverScreenX < marginStart) {
            notOverScreenX = marginStart
        }

        // Set Arrow margin
        val arrowMarginStart = target.measuredWidth / 2 + location[0] - arrowWidth / 2 - notOverScreenX
        val params = mBinding.arrow.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = arrowMarginStart.toInt()
        // Reassigning the params makes the view apply the new margin.
        mBinding.arrow.layoutParams = params

        LogUtil.i(tag, Util.d("") + notOverScreenX + Util.d("") + y + Util.d("") + arrowMarginStart)
        return intArrayOf(notOverScreenX, y)
    }
}

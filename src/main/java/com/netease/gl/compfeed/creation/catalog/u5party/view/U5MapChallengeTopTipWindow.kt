/*
 * A popup tip that dismisses itself after three seconds and sits above a target view. initLocation
 * measures the tip text with a StaticLayout, using the width from the target's left edge to the
 * screen's right edge plus 9dp. It turns the line count into a height and returns a screen
 * position shifted left by 27dp and raised above the target by that height plus 9dp.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.view

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.PopupU5MapChallengeTopTipBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.widget.SimplePopupTipWindow

class U5MapChallengeTopTipWindow(context: Context) :
    SimplePopupTipWindow<PopupU5MapChallengeTopTipBinding>(context, R.layout.popup_u5_map_challenge_top_tip) {


    /**
     * A negative 27dp shift, applied to the x coordinate at the end of initLocation.
     */
    private val offsetXDelegate = lazy { -DisplayUtil.dip2px(context, 27F) }
    private val offsetX get() = offsetXDelegate.value
    override fun autoDismissTime(): Long {
        return 3000
    }

    override fun initLocation(target: View?): IntArray? {
        val location = IntArray(2)
        // The target must be non-null; a null target throws here.
        target!!.getLocationOnScreen(location)
        // This local shadows the field and is the width available to the text. For example, with a
        // 1080px screen, a target at x 900 and 9dp equal to 27px, it is 207px.
        val offsetX = DisplayUtil.getWindowWidth(contentView.context) - location[0] + DisplayUtil.dip2px(contentView.context, 9F)
        val layout = StaticLayout(
            mBinding.tvTip.text, 0, mBinding.tvTip.text.length, mBinding.tvTip.paint,
            offsetX - mBinding.tvTip.paddingStart - mBinding.tvTip.paddingEnd,
            Layout.Alignment.ALIGN_NORMAL, mBinding.tvTip.lineSpacingMultiplier, mBinding.tvTip.lineSpacingExtra,
            mBinding.tvTip.includeFontPadding, mBinding.tvTip.ellipsize,
            offsetX - mBinding.tvTip.paddingStart - mBinding.tvTip.paddingEnd
        )
        // Estimates the height as padding plus lines times line height; two 40px lines with 10px
        // top and bottom padding give 100px.
        var height = mBinding.tvTip.paddingTop + layout.lineCount * mBinding.tvTip.lineHeight + mBinding.tvTip.paddingBottom
        if (layout.lineCount > 1) {
            // Multi-line tips get 3dp of extra height, and the text view is fixed to the measured
            // width so it wraps as measured.
            height += DisplayUtil.dip2px(contentView.context, 3F)
            mBinding.tvTip.apply {
                this.layoutParams = this.layoutParams.apply {
                    this.width = offsetX
                }
            }
        }
        // Uses the negative field value through this, not the local width.
        location[0] += this.offsetX
        location[1] = location[1] - height - DisplayUtil.dip2px(contentView.context, 9F)
        return location
    }

}

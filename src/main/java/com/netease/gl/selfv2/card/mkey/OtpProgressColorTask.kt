package com.netease.gl.selfv2.card.mkey

import com.netease.gl.mkey.util.ColorUtil

/**
 * Runnable that applies the two colours to the widget's OTP progress bar through ColorUtil, then
 * calls the widget's refresh, always in that order.
 */
internal class OtpProgressColorTask(widget: OtpWidgetV2, progressBarBackgroundColor: Int, progressBarColor: Int) :
    Runnable {
    private val progressBarBackgroundColor = progressBarBackgroundColor
    private val progressBarColor = progressBarColor
    private val widget = widget

    override fun run() {
        ColorUtil.setProgressColor(
            widget.mBinding.otpProgress,
            progressBarBackgroundColor,
            progressBarColor
        )
        widget.refresh()
    }
}

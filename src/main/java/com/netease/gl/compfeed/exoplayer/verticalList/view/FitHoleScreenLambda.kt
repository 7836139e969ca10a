/*
 * Fits a MediaPageInfoLayout's info overlays around a display cutout. It reads the cutout height
 * on the IO dispatcher, then changes padding, margins or translation for the portrait or landscape
 * overlay chosen at construction. A height of 0 returns early and leaves the layout unchanged. In
 * portrait, the overlay moves down by the cutout height minus an allowance, and the top background
 * moves back up by the same amount. In landscape, the edge controls are inset by a fixed 48dp.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.provider.Settings
import android.view.ViewGroup
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.DeviceUtils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FitHoleScreenLambda(private val isPortrait: Boolean, private val layout: MediaPageInfoLayout) {
    suspend operator fun invoke() {
        // Only the height lookup runs on IO; the view changes after it run on the caller's
        // dispatcher, so invoke must be called from the main thread.
        val cutoutHeight = withContext(Dispatchers.IO) {
            CutoutHeightLambda(layout).invoke()
        }

        if (cutoutHeight == 0) return
        if (isPortrait) {
            // The allowance is 0 on MIUI when this global setting reads 1 (a missing setting
            // counts as 0); otherwise it is 20dp.
            val newPaddingTop = if (DeviceUtils.isMiui() && Settings.Global.getInt(layout.mContext.contentResolver, Util.d(""), 0) == 1) {
                0
            } else {
                ScreenUtil.dip2px(20f)
            }
            // For example, an 80px cutout with a 60px allowance gives 20px of top padding, and
            // coerceAtLeast keeps the padding at 0 when the cutout is shorter than the allowance.
            layout.infoLayout.root.setPadding(0,
                (cutoutHeight - newPaddingTop).coerceAtLeast(0), 0, 0)
            var lp = layout.infoLayout.vTopBg.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.marginStart = 0
                lp.marginEnd = 0

                // The negative translation cancels the root padding for vTopBg only, so the
                // background still starts at the top.
                layout.infoLayout.vTopBg.translationY = -((cutoutHeight - newPaddingTop).coerceAtLeast(0).toFloat())
                // Reassigning layoutParams makes the view request a layout, which applies the
                // edited margins.
                layout.infoLayout.vTopBg.layoutParams = lp
            }
            lp = layout.infoLayout.vBottomLayoutBg.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.marginStart = 0
                lp.marginEnd = 0
                layout.infoLayout.vBottomLayoutBg.layoutParams = lp
            }
        } else {
            val padding = DisplayUtil.dip2px(layout.mContext, 48f)
            var lp = layout.infoLayoutLandscape.back.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.marginStart = padding
                layout.infoLayoutLandscape.back.layoutParams = lp
            }

            lp = layout.infoLayoutLandscape.shareImg.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.marginEnd = padding
                layout.infoLayoutLandscape.shareImg.layoutParams = lp
            }

            lp = layout.infoLayoutLandscape.llBottomBtn.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.marginStart = padding
                lp.marginEnd = padding
                layout.infoLayoutLandscape.llBottomBtn.layoutParams = lp
            }

            layout.infoLayoutLandscape.controlProgress.setPadding(
                padding,
                layout.infoLayoutLandscape.controlProgress.paddingTop,
                padding,
                layout.infoLayoutLandscape.controlProgress.paddingBottom
            )
        }
    }
}

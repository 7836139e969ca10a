/*
 * Computes the height left over for the bound-account list and applies it both to the empty-state
 * container and as the list's maximum height.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import androidx.fragment.app.FragmentActivity
import com.netease.gl.glbase.ui.util.DisplayUtil

class LayoutHeightRunnable(
    private val currentActivity: FragmentActivity,
    private val fragment: QrcodeLoginPickMkeyBaseFragment
) : Runnable {
    override fun run() {
        // The result is the window height minus the status bar, a fixed 187dp, the tip layout's
        // current height and, when isSupportMulti() is true, another 52dp. layoutTip reports 0
        // until it has been laid out.
        val h = DisplayUtil.getWindowHeight(currentActivity) - fragment.mStatusBarHeight -
                DisplayUtil.dip2px(currentActivity, 187f) -
                fragment.mBinding.layoutTip.height -
                if (fragment.isSupportMulti()) DisplayUtil.dip2px(currentActivity, 52f) else 0
        fragment.mBinding.layoutMkeyListEmptyContainer.layoutParams?.let {
            it.height = h
        }
        fragment.mBinding.mkeyBoundUrsList.setMaxHeight(h)
    }
}

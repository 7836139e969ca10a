/*
 * Click handler for the popup trigger on a bound URS row. Unless PatchProxy takes over, it opens
 * the activity's popup menu for its BoundUrsInfo, which is the same menu a long press opens
 * outside edit mode. ViewClickTracker records the click on both paths.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.mkey.core.BoundUrsInfo
import tracking.ViewClickTracker

class MkeyUrsPopupClickListener(
        private val activity: QrCodeLoginPickUrsMixedActivity, private val boundUrsInfo: BoundUrsInfo) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {

        if(PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 106598, arrayOf(View::class.java), Void.TYPE).
                isSupported) {
            ViewClickTracker.trackClick(view)
        } else {
            activity.showItemClickPopupMenu(boundUrsInfo)
            ViewClickTracker.trackClick(view)
        }

    }
}

/*
 * Click handler that logs the tap and opens the fragment's popup menu for its account. Unlike the
 * long-press handler, it does this whatever the edit mode.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.View
import com.netease.gl.mkey.core.BoundUrsInfo
import tracking.ViewClickTracker

class ShowMenuClickListener(
    private val fragment: QrcodeLoginPickMkeyBaseFragment,
    private val boundUrsInfo: BoundUrsInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewClickTracker.trackClick(view)
        fragment.showItemClickPopupMenu(boundUrsInfo)
    }
}

/*
 * Long-press handler for a bound-account row whose behaviour depends on the fragment's edit mode.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.View
import com.netease.gl.mkey.core.BoundUrsInfo

class MkeyItemLongClickListener(
    private val fragment: QrcodeLoginPickMkeyBaseFragment,
    private val boundUrsInfo: BoundUrsInfo,
    private val holder: QrcodeLoginPickMkeyBaseFragment.MkeyUrsHolder
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        // Outside edit mode it opens the popup menu and consumes the press. In edit mode it starts
        // dragging this row and returns false, so the press is not marked as handled.
        return if (!fragment.mInEditMode) {
            fragment.showItemClickPopupMenu(boundUrsInfo)
            true
        } else {
            fragment.mItemTouchHelper.startDrag(holder)
            false
        }
    }
}

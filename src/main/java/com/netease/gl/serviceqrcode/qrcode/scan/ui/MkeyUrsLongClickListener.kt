/*
 * Long-press handler for one bound URS row. Outside edit mode it opens the activity's popup menu
 * for that BoundUrsInfo and reports the long click as consumed. In edit mode it asks the
 * activity's mItemTouchHelper to start dragging the row's holder.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.mkey.core.BoundUrsInfo

class MkeyUrsLongClickListener(
        private val activity: QrCodeLoginPickUrsMixedActivity,
        private val boundUrsInfo: BoundUrsInfo,
        private val holder: QrCodeLoginPickUrsMixedActivity.MkeyUrsHolder
) : View.OnLongClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    override fun onLongClick(v: View): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 106600, arrayOf(View::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }

        return if (!activity.mInEditMode) {
            activity.showItemClickPopupMenu(boundUrsInfo)
            true
        } else {
            activity.mItemTouchHelper.startDrag(holder)
            // Returning false after starting the drag reports the long click as not consumed.
            false
        }
    }
}

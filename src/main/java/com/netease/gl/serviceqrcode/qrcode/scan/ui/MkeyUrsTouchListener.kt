/*
 * Touch handler that starts dragging a bound URS row through the activity's mItemTouchHelper and
 * the row's MkeyUrsHolder as soon as a finger goes down. Unless a patch returns otherwise, it
 * reports the event as not consumed, so the view keeps handling the gesture.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.MotionEvent
import android.view.View
import androidx.core.view.MotionEventCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class MkeyUrsTouchListener(
        private val activity: QrCodeLoginPickUrsMixedActivity,
        private val holder: QrCodeLoginPickUrsMixedActivity.MkeyUrsHolder
) : View.OnTouchListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(v, event), this, changeQuickRedirect, false, 106601, arrayOf(View::class.java, MotionEvent::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // getActionMasked strips the pointer index bits, so only the first finger's ACTION_DOWN
        // matches, and a second finger's ACTION_POINTER_DOWN starts no drag.
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            activity.mItemTouchHelper.startDrag(holder)
        }
        return false
    }
}

/*
 * Touch handler that starts dragging its row through the fragment's ItemTouchHelper as soon as a
 * finger goes down.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.MotionEvent
import android.view.View
import androidx.core.view.MotionEventCompat

class MkeyItemTouchListener(
    private val fragment: QrcodeLoginPickMkeyBaseFragment,
    private val holder: QrcodeLoginPickMkeyBaseFragment.MkeyUrsHolder
) :
    View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            fragment.mItemTouchHelper.startDrag(holder)
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal click and
        // long-click handling.
        return false
    }
}

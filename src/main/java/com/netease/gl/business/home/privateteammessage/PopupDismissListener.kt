/*
 * Clears the fragment's current popup reference once the popup window is dismissed.
 */
package com.netease.gl.business.home.privateteammessage

import android.widget.PopupWindow

class PopupDismissListener(private val fragment: PrivateTeamMessageFragment) :
    PopupWindow.OnDismissListener {
    override fun onDismiss() {
        fragment.currentPopup = null
    }
}

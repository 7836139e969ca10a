/*
 * Shows a wrap-content tip anchored below a view and hides it after five seconds. Each
 * showAsDropDown call cancels the previous hide job, then shows or moves the popup, then launches
 * a new delay in the caller's lifecycleScope. That scope also cancels the timer when the lifecycle
 * ends. dismiss cancels and clears the job.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.dialog.SafePopupWindow
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PopWindowSignInTips(val context: Context): SafePopupWindow() {
    private var tvTip: TextView? = null

    private var dismissJob: Job? = null

    companion object {
        val KEY_SIGN_IN_DEVICE_ALREADY_SHOWED = ""
        val KEY_ALREADY_SIGNED_AND_DISMISS = ""
    }
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_sign_in_tip, null)
        contentView = view
        tvTip = contentView?.findViewById(R.id.tvTip)
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the job here means a later showAsDropDown starts with no leftover timer.
        dismissJob?.cancel()
        dismissJob = null
    }

    fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, lifecycleOwner: LifecycleOwner) {
        // Cancelling first restarts the five-second countdown on every call, so repeated calls do
        // not stack several hide timers.
        dismissJob?.cancel()

        if (isShowing) {
            // MATCH_PARENT equals -1, which PopupWindow.update takes as keeping the current width
            // and height, so only the position changes.
            update(anchor, xoff, yoff, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            showAsDropDown(anchor, xoff, yoff)
        }

        // Hide the tip after 5 seconds unless it was dismissed earlier
        dismissJob = lifecycleOwner.lifecycleScope.launch {
            delay(5_000)
            if (isShowing) {
                dismiss()
            }
        }
    }
}

/*
 * Shows a tip popup under an anchor view and closes it after five seconds, using a coroutine in
 * the caller's lifecycle scope. Each show cancels the earlier timer and dismiss cancels the
 * running one, so at most one timer is held; the timer also ends when the lifecycle scope is
 * cancelled.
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

class PopWindowNewUserTips(context: Context, tips: String?) : SafePopupWindow() {
    private var tvTip: TextView? = null
    private var dismissJob: Job? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_sign_in_new_user_tip, null)
        contentView?.let { tvTip = it.findViewById(R.id.tv_tip) }
        isOutsideTouchable = true
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A null or empty tip leaves whatever text the layout already has.
        if (tips?.isNotEmpty() == true) {
            tvTip?.text = tips
        }
    }

    /**
     * This is set after init runs, so init reads the constructor parameter, not this property.
     */
    var tips: String? = tips

    fun setText(tips: String) {
        this.tips = tips
        tvTip?.text = tips
    }

    fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, lifecycleOwner: LifecycleOwner) {
        // This stops an older timer from closing a popup that has just been shown again.
        dismissJob?.cancel()
        if (isShowing) {
            // Passing -1 for width and height keeps the current size and only moves the popup.
            super.update(anchor, xoff, yoff, -1, -1)
        } else {
            super.showAsDropDown(anchor, xoff, yoff)
        }
        // Auto-dismiss after five seconds.
        dismissJob = lifecycleOwner.lifecycleScope.launch {
            delay(5000L)
            // The popup may already be closed by an outside touch or a direct dismiss call.
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the job means a later show starts with no timer left over.
        dismissJob?.cancel()
        dismissJob = null
    }
}

/*
 * Shows a small popup tip that closes on outside touches and hides itself five seconds after it is
 * shown. showAsDropDown cancels any pending hide, shows the popup and starts a delayed dismiss in
 * the owner's lifecycle scope, and dismiss cancels that job.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomTipView(
    context: Context
) : PopupWindow() {

    private var tvTip: TextView? = null
    private var dismissJob: Job? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_custom_tip, null)

        contentView?.apply {
            tvTip = findViewById<TextView>(R.id.tvTip)
        }

        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun dismiss() {
        super.dismiss()

        dismissJob?.cancel()
        dismissJob = null
    }

    fun setText(text: String?) {
        // Null or empty text keeps whatever text was set before.
        if (!text.isNullOrEmpty()) {
            tvTip?.text = text
        }
    }

    fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, lifecycleOwner: LifecycleOwner) {
        // Cancelling first restarts the timer on repeated calls, so an earlier timer cannot close
        // the new showing early.
        dismissJob?.cancel()

        super.showAsDropDown(anchor, xoff, yoff)

        // Hide the tip automatically after five seconds.
        dismissJob = lifecycleOwner.lifecycleScope.launch {
            delay(5000)

            // Skips the dismiss if the popup was already closed another way.
            if (isShowing) {
                dismiss()
            }
        }
    }

}

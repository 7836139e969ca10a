/*
 * Shows a full-screen popup with a reward icon and the granted amount, closed by the back key, a
 * tap anywhere on it, or a three-second timer. The timer is a runnable posted to a main-looper
 * handler when the popup is built, and the overridden dismiss removes that runnable so a manual
 * close leaves no pending call.
 */
package com.netease.gl.compfeed.circle.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.PopupWindowCircleSignInRewardLayoutBinding
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.libmediabase.imageloader.GLImageLoader

class PopWindowSignInReward(val context: Context, private val grantAmount: Int, private val rewardIcon: String) : SafePopupWindow() {
    private val mBinding: PopupWindowCircleSignInRewardLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_window_circle_sign_in_reward_layout, null, false)

    /**
     * Bound to the main looper, so the timed dismiss runs on the UI thread whichever thread built
     * the popup.
     */
    private val dismissHandler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable {
        dismiss()
    }

    init {
        initContent()
    }

    @SuppressLint("")
    private fun initContent() {
        contentView = mBinding.root
        // A measure spec of 0 is UNSPECIFIED, so the content is measured at its natural size
        // before it is shown.
        mBinding.root.measure(0, 0)
        // Focus is needed for the root view to receive key events, which lets the back-key
        // listener below work.
        isFocusable = true
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        GLImageLoader.build(mBinding.ivReward).displayImage(rewardIcon).into(mBinding.ivReward)
        // The amount is shown as its plain decimal text, so 25 appears as "25".
        mBinding.tvReward.text = "$grantAmount"
        mBinding.root.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    dismiss()
                    true
                }
                else -> {
                    false
                }
            }
        }
        mBinding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        // Close the popup automatically after 3 seconds
        dismissHandler.removeCallbacks(dismissRunnable)
        dismissHandler.postDelayed(dismissRunnable, 3000)
    }

    override fun dismiss() {
        // Removing the runnable before closing stops a timer started earlier from calling dismiss
        // again after a back press or tap has already closed the popup.
        dismissHandler.removeCallbacks(dismissRunnable)
        super.dismiss()
    }
}

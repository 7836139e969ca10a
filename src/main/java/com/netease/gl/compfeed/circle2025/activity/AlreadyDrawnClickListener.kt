/*
 * Handles taps on a gift reward that has already been drawn. It records the click with
 * ViewClickTracker, then shows the welfare_already_drawn_tips toast using the holder's context.
 */
package com.netease.gl.compfeed.circle2025.activity

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.toast.ToastUtil
import tracking.ViewClickTracker

class AlreadyDrawnClickListener(private val holder: PlayEssentialV2WelfareFloatActivity.GiftRewardHolder) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        ViewClickTracker.trackClick(view)
        // Tracking runs before the patch check, so the click is recorded even when a loaded Robust
        // patch takes over and the toast is skipped.
        if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 19551, arrayOf(View::class.java), Void.TYPE).isSupported) {
            ToastUtil.showToast(holder.context, R.string.welfare_already_drawn_tips)
        }
    }
}

/*
 * Copies the share URL to the clipboard and shows a confirmation toast; a null or empty URL makes
 * the click do nothing.
 */
package com.netease.gl.service.rn.lynx.util

import android.app.Activity

import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.rn.R
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.serviceshare.share.ui.ActionItem

class ActionMoreCopyClickListener(
    private val shareUrl: String?,
    private val context: Activity
) : ActionItem.OnActionClickListener {

    override fun onClick() {
        if (!shareUrl.isNullOrEmpty()) {
            // The same activity serves as context for both the copy and the toast.
            Sdks.serviceShareSdk.share().copyClipboard(context, shareUrl)
            ToastUtil.showToast(context, R.string.copy_to_clipboard)
        }
    }

}

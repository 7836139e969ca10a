/*
 * Click action that copies the given link to the clipboard through the share SDK, then shows a
 * toast saying it was copied.
 */
package com.netease.gl.compfeed.creation.catalog.u5party

import android.content.Context

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.serviceshare.share.ui.ActionItem

class CopyLinkClickListener(private val context: Context, private val linkUrl: String) : ActionItem.OnActionClickListener{
    override fun onClick() {
        Sdks.serviceShareSdk.share().copyClipboard(context, linkUrl)
        ToastUtil.showToast(context, R.string.copy_to_clipboard)
    }
}

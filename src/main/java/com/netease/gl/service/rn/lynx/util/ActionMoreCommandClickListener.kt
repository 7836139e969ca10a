/*
 * Handles a share-menu action that records the share command through the router, copies the same
 * command to the clipboard with the share SDK, and confirms with a toast.
 */
package com.netease.gl.service.rn.lynx.util

import android.text.TextUtils

import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.service.rn.component.ServiceRnRouter
import com.netease.gl.service.rn.lynx.module.OnLynxShareParams
import com.netease.gl.serviceshare.share.IShare
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.xcrash.Util

class ActionMoreCommandClickListener(
    private val onShareParams: OnLynxShareParams
) : ActionItem.OnActionClickListener {

    override fun onClick() {
        // getRouter() may be null; then the command is not recorded, but the clipboard copy and
        // the toast still run.
        ServiceRnRouter.getRouter()?.qrCodeCommandHelperSetMyActivityCode(onShareParams.command)
        val clipboardUtil: IShare = Sdks.serviceShareSdk.share()
        clipboardUtil.copyClipboard(
            ContextProvider.getGlobalContext(),
            onShareParams.command
        )
        // TextUtils.isEmpty treats both null and an empty tip as missing, so either case shows the
        // Util.d result instead.
        ToastUtil.showToast(
            ContextProvider.getGlobalContext(),
            if (TextUtils.isEmpty(onShareParams.cmdSuccessTip)) Util.d("") else onShareParams.cmdSuccessTip
        )
    }
}

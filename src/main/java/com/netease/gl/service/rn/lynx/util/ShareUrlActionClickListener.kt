/*
 * Copies a share link on click. It checks login, shows a loading dialog, asks the discovery
 * repository for a share URL on an IO thread and handles the reply on the main thread.
 * onShareUrlLoaded and onShareUrlError both dismiss the progress dialog before they report
 * anything. A successful reply with a non-empty URL is handed to the router, copied to the
 * clipboard and confirmed with a toast; any other outcome shows a failure toast.
 */
package com.netease.gl.service.rn.lynx.util

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.service.rn.component.ServiceRnRouter
import com.netease.gl.servicefeed.feed.proto.GetShareUrlProto
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

/*
* 复制链接
* */
class ShareUrlActionClickListener(private val context: Activity, private val shareUrl: String) :
    ActionItem.OnActionClickListener {

    private fun onShareUrlLoaded(it: GetShareUrlProto?) {
        DialogMaker.dismissProgressDialog()
        if (it != null) {
            // Success needs all three checks: a non-null result, isSuccess true and a non-empty
            // resultUrl; failing any one goes to the error branch.
            if (it.result != null && it.result.isSuccess && !TextUtils.isEmpty(it.resultUrl)) {
                ServiceRnRouter.getRouter()?.qrCodeCommandHelperSetMyActivityCode(it.resultUrl)
                Sdks.serviceShareSdk.share()
                    .copyClipboard(ContextProvider.getGlobalContext(), it.resultUrl)
                ToastUtil.showToast(
                    ContextProvider.getGlobalContext(),
                    Util.d("")
                )
            } else {
                val result = it.result
                val code = result.code
                val msg = if (TextUtils.isEmpty(result.message)) "" else result.message
                // String.format can throw if the pattern does not fit one string argument; that
                // failure is only printed and no toast is shown.
                try {
                    ToastUtil.showToast(
                        ContextProvider.getGlobalContext(), String.format(
                            Util.d(""), code.toString()
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // A null response gets its own fixed toast instead of the coded error message.
            ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""))
        }
    }

    private fun onShareUrlError(e: Throwable) {
        DialogMaker.dismissProgressDialog()
        ToastUtil.showToast(ContextProvider.getGlobalContext(), e.message)
    }

    @SuppressLint("CheckResult")
    override fun onClick() {
        // Without a login the method shows a toast and returns before the loading dialog is
        // created, so there is no dialog left to dismiss.
        if (!RepoHelper.isLogined()) {
            ToastUtil.showToast(
                ContextProvider.getGlobalContext(),
                Util.d("")
            )
            return
        }
        DialogMaker.showLoadingDialog(context)
        // observeOn moves both subscribe callbacks onto the main thread, which the dialog
        // dismissal and toasts in them need.
        RepoHelper.getDiscoveryRepo()?.getShareUrl(Util.d(""), shareUrl)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())?.subscribe({
                onShareUrlLoaded(it)
            }, {
                onShareUrlError(it)
            })
    }
}

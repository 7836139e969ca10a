package com.netease.gl.serviceaccount.component

import android.app.Activity

import androidx.fragment.app.Fragment

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenAccountManagePage
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

/**
 * 网页请求选择账号：读出本机的账号列表后，由 [ChooseAccountObserver] 打开选择账号页或添加账号页
 */
internal class OpenChooseAccountPageHandler : GlBridgeHandlerWrapper(Util.d("")) {
    override fun handle(webView: X5JsWebView, context: Activity, fragment: Fragment?, data: String,
                        callback: CallBackFunction) {
        val request = X5WebUtils.string2Request(data, RequestOpenAccountManagePage.REQUEST_TYPE_TOKEN) ?: return
        val authRepo = RepoHelper.getAuthRepo() ?: return
        val accountListLd = authRepo.accountList
        accountListLd.observeForever(ChooseAccountObserver(accountListLd, request, webView, context, fragment))
    }
}

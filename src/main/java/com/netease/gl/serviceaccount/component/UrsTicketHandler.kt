/*
 * Bridge handler that answers a page's request for a web ticket, signing the user in first when
 * needed. When a user is already logged in, handle goes straight to getTicket with the web view's
 * current URL. Otherwise it saves that URL, asks the H5 SDK to skip a reload, and starts login for
 * result with request code 71. When that result reaches onAsyncResult, it repeats getTicket's
 * checks against the saved URL. Both paths report error 40002 when no user is logged in and 40031
 * for an account that is not a URS account. In every other case they pass the ticket LiveData to a
 * UrsTicketObserver together with the callback.
 */
package com.netease.gl.serviceaccount.component

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.google.gson.reflect.TypeToken
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

internal class UrsTicketHandler : GlBridgeHandlerWrapper(Util.d("")) {
    /**
     * Holds the page URL between handle and onAsyncResult, so the ticket is requested for the page
     * that triggered login; a second login-triggering call overwrites it before the first result
     * arrives.
     */
    var url: String? = null

    private fun requestSkipReload(context: Fragment?, activity: Context) =
            Sdks.serviceH5Sdk.requestSkipReload(context, activity)

    override fun handle(webView: X5JsWebView, context: Activity, fragment: Fragment?,
                        data: String, callBack: CallBackFunction) {
        if (!RepoHelper.isLogined()) {
            url = webView.url
            // onAsyncResult undoes this with resetSkipReload only when login does not return
            // RESULT_OK.
            requestSkipReload(fragment, context)

            // 71 is the login request code checked in onAsyncResult
            if (fragment == null) {
                // With no fragment, login starts from the activity and records the normal web
                // activity class as the origin page; the fragment branch sets no origin page.
                Sdks.serviceAccountSdk.ui()
                        .startLoginForResult(LoginIntentBuilder
                                .with(context)
                                .setOriginPageClass(Sdks.serviceH5Sdk.normalWebActivityClass())
                                .setIgnoreGameAuth(true), 71)

            } else {
                Sdks.serviceAccountSdk.ui()
                        .startLoginForResult(LoginIntentBuilder
                                .with(fragment)
                                .setIgnoreGameAuth(true), 71)

            }
        } else {
            // An already logged-in user skips login and gets a ticket for the web view's current
            // URL.
            getTicket(webView, callBack)
        }

    }

    override fun stashCallback(): Boolean {
        return true
    }

    override fun onAsyncResult(context: Context, fragment: Fragment?, requestCode: Int,
                               resultCode: Int, data: Intent?, callBack: CallBackFunction): Boolean {

        // Returns true for every code-71 result it answers, including errors, and false for any
        // other request code so the result is left for other handlers.
        when (requestCode) {
            71 -> {
                callBack ?: return false

                if (resultCode == Activity.RESULT_OK) {
                    // Login reporting success is not trusted alone: a missing logged-in entity
                    // still yields error 40002.
                    if (RepoHelper.getAuthRepo()?.getLoggedInEntity() == null) {
                        callBack.onCallBack(X5WebUtils.result2String(
                                Result.ERROR(40002, Util.d(""), ""),
                                object : TypeToken<Result<Any>>() {}))
                        return true
                    }

                    val entity = RepoHelper.getAuthRepo()?.getLoggedInEntity()
                    if (entity?.isNotUrsAccount() == true) {
                        callBack.onCallBack(X5WebUtils.result2String(
                                Result.ERROR(40031, Util.d("")),
                                object : TypeToken<Result<Any>>() {}))
                        return true
                    }

                    // Uses the URL saved in handle, not the web view's current one, and the
                    // entity's URS authed token.
                    val ld = RepoHelper.getAuthRepo()?.aquireWebTicket(
                            url,
                            Util.d(""),
                            Util.d(""),
                            entity?.getUrsAuthedToken())
                    // observeForever has no lifecycle owner, so the observer receives the LiveData
                    // itself alongside the callback.
                    ld?.observeForever(UrsTicketObserver(ld, callBack))
                    return true
                } else {
                    // On a cancelled or failed login, the skip-reload request made in handle is
                    // reset before the page gets error 40002.
                    Sdks.serviceH5Sdk.resetSkipReload(fragment, context)
                    callBack.onCallBack(X5WebUtils.result2String(
                            Result.ERROR(40002, Util.d(""), ""),
                            object : TypeToken<Result<Any>>() {}))
                    return true
                }
            }
            else -> return false
        }

    }

    /**
     * Applies the same checks in the same order as onAsyncResult's success path: 40002 with no
     * logged-in entity, then 40031 for an account that is not a URS account, then the ticket
     * request.
     */
    private fun getTicket(webView: X5JsWebView, callBack: CallBackFunction) {
        if (RepoHelper.getAuthRepo()?.getLoggedInEntity() == null) {
            callBack.onCallBack(X5WebUtils.result2String(
                    Result.ERROR(40002, Util.d(""), ""),
                    object : TypeToken<Result<Any>>() {}))
            return
        }

        val entity = RepoHelper.getAuthRepo()?.getLoggedInEntity()
        if(entity != null && entity.isNotUrsAccount()) {
            callBack.onCallBack(X5WebUtils.result2String(
                    Result.ERROR(40031, Util.d("")),
                    object : TypeToken<Result<Any>>() {}))
            return
        }

        val ld = RepoHelper.getAuthRepo()?.aquireWebTicket(
                webView.url,
                Util.d(""),
                Util.d(""),
                entity?.getUrsAuthedToken())
        ld?.observeForever(UrsTicketObserver(ld, callBack))
    }
}

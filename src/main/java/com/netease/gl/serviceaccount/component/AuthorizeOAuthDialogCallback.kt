/*
 * Handles the two buttons of a RequestOAuthDialog raised for a web page's authorization request.
 * Cancel answers the page's bridge callback with error 40002 and a localized cancel message. OK
 * saves the consent under key in shared preferences, then passes the stored URS token, appId and
 * redirect URL to the wrapper, which carries on the authorization. Both paths dismiss the dialog
 * after the bridge call.
 */
package com.netease.gl.serviceaccount.component

import androidx.fragment.app.FragmentActivity
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.dialog.RequestOAuthDialog
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.jsbridge.CallBackFunction

class AuthorizeOAuthDialogCallback internal constructor(private val function: CallBackFunction,
                                            private val dialog: RequestOAuthDialog,
                                            private val key: String,
                                            private val wrapper: Sdks.Companion.AuthorizeBridgeHandlerWrapper,
                                            private val targetCompatWebView: X5JsWebView,
                                            private val context: FragmentActivity,
                                            private val entity: AuthEntity,
                                            private val appId: String?,
                                            private val redirectUrl: String?) : RequestOAuthDialog.OAuthClickCallback {
    override fun onClickCancel() {
        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, ContextProvider.getGlobalContext().getString(R.string.cancel_oauth), ""), AuthorizeOAuthCancelCallBack()))
        dialog.dismiss()
    }

    override fun onClickOk() {
        // The consent flag is written before the wrapper call, so it is already stored whatever
        // the authorization step does next.
        GlSharePreferencesUtil.putBoolean(ContextProvider.getGlobalContext(), key, true)
        // A missing token is sent as an empty string, while appId must be non-null here because !!
        // throws otherwise.
        wrapper.OAuthorize(targetCompatWebView, context, function, entity.ursAuthedToken
                ?: "", appId!!, redirectUrl)
        dialog.dismiss()
    }
}

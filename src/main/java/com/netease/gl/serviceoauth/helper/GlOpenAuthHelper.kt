/*
 * Keeps the process-wide state of an externally launched authorization and sends its result back
 * to the caller. startOpenAuth records the launch URL, isOpenAuth reports whether a non-empty URL
 * is recorded, and finishOAuth clears it. A separate new-user flag is set by onNewUserLoginStart
 * and cleared by onNewUserLoginStartFinish, which also posts OnRegisterFinish on the event bus.
 * openAuthFail and openAuthFinish act only when exactly one of redirectPackage and redirectUrl is
 * non-empty. A URL is opened through the H5 web launcher, and a package receives an explicit
 * intent. If both are set, or both are empty, they do nothing.
 */
package com.netease.gl.serviceoauth.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOAuthCallback
import com.netease.gl.serviceoauth.Sdks
import com.netease.gl.serviceoauth.event.OnRegisterFinish
import com.netease.xcrash.Util

object GlOpenAuthHelper : IGlOpenAuthHelper {

    /**
     * Result codes that openAuthFinish puts into the native redirect intent. 0 means the parsed
     * response has success true, -1 means it has success false, and -2 means the extras JSON gave
     * a null response.
     */
    const val OAUTH_SUCCESS = 0
    const val OAUTH_USER_CANCEL = -1
    const val OAUTH_INTERNAL_ERROR = -2

    const val EXTRA_SUCCESS = "EXTRA_SUCCESS"
    const val EXTRA_CODE = "EXTRA_CODE"
    const val EXTRA_EXPIRES_AT = "EXTRA_EXPIRES_AT"
    const val EXTRA_STATE = "EXTRA_STATE"

    const val OAUTH_ERROR_CODE = "OAUTH_ERROR_CODE"

    const val OAUTH_REDIRECT_ACTIVITY = "com.netease.gl.opensdk.GLOAuthCallbackActivity"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Null or empty means no external authorization is in progress, so isOpenAuth returns false.
     */
    private var authUrl: String? = null
    /**
     * Read through isNewUserLogin. It stays true from onNewUserLoginStart until
     * onNewUserLoginStartFinish.
     */
    private var isNewUser = false

    override fun startOpenAuth(
            url: String
    ) {
        if (PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 117561,
                arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        authUrl = url
    }

    override fun finishOAuth() {
        authUrl = null
    }

    override fun isNewUserLogin(): Boolean = isNewUser

    override fun isOpenAuth(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 117562,
                arrayOf(), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // For example, an empty string stored by startOpenAuth("") still counts as not open.
        return !authUrl.isNullOrEmpty()
    }

    override fun onNewUserLoginStart() {
        isNewUser = true
    }

    override fun onNewUserLoginStartFinish() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 117563,
                arrayOf(), Void.TYPE).isSupported) {
            return
        }
        isNewUser = false
        // The flag is cleared before the event is posted, so subscribers that call isNewUserLogin
        // see false.
        EventbusUtil.post(OnRegisterFinish())
    }

    fun openAuthFail(
            context: Activity,
            errorCode: Int,
            redirectPackage: String?,
            redirectUrl: String?
    ) {
        if (PatchProxy.proxy(arrayOf(context, errorCode, redirectPackage, redirectUrl), this, changeQuickRedirect, false, 117564,
                arrayOf(Activity::class.java, Integer.TYPE, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // In the web case the redirect URL is opened unchanged, so errorCode does not reach the
        // page. In the native case the error code travels as an intent extra.
        if (redirectPackage.isNullOrEmpty() && !redirectUrl.isNullOrEmpty()) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, redirectUrl)
        } else if (!redirectPackage.isNullOrEmpty() && redirectUrl.isNullOrEmpty()) {
            val intent = Intent().apply {
                putExtra(Util.d(""), errorCode)
                setClassName(redirectPackage, Util.d(""))
            }
            context.startActivity(intent)
        }
    }

    fun openAuthFinish(
            context: Activity,
            redirectPackage: String?,
            redirectUrl: String?,
            extras: String
    ) {
        if (PatchProxy.proxy(arrayOf(context, redirectPackage, redirectUrl, extras), this, changeQuickRedirect, false, 117565,
                arrayOf(Activity::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The callback JSON is parsed first. A null result is reported as an internal error to a
        // native caller, or as a plain launch of the URL in the web case.
        val oAuthResponse = JsonUtil.fromJson(extras, RequestOAuthCallback::class.java)
        if (redirectPackage.isNullOrEmpty() && !redirectUrl.isNullOrEmpty()) {//h5格式
            // The builder keeps redirectUrl's existing path and query. Five response fields are
            // then appended as query parameters, each converted with toString.
            val uri = Uri.parse(redirectUrl).buildUpon()
            if(oAuthResponse == null){
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, redirectUrl)
            }else{
                uri.appendQueryParameter(Util.d(""), oAuthResponse.success.toString())
                uri.appendQueryParameter(Util.d(""), oAuthResponse.code.toString())
                uri.appendQueryParameter(Util.d(""), oAuthResponse.state.toString())
                uri.appendQueryParameter(Util.d(""), oAuthResponse.appKey.toString())
                uri.appendQueryParameter(Util.d(""), oAuthResponse.expiresAt.toString())
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, uri.build().toString())
                // Logs the complete URL that was just launched.
                LogUtil.d(Util.d(""), "${Util.d("")}${uri.build()}")
            }
        } else if (!redirectPackage.isNullOrEmpty() && redirectUrl.isNullOrEmpty()) {//native格式
            // Targets a fixed class name inside the caller's package, chosen by setClassName.
            val intent = Intent().apply {
                setClassName(redirectPackage, Util.d(""))
                if(oAuthResponse == null){
                    putExtra(Util.d(""), OAUTH_INTERNAL_ERROR)
                }else{
                    // For example, success false gives -1 and success true gives 0, followed by
                    // the raw success, code, expiresAt and state values.
                    putExtra(Util.d(""), if (!oAuthResponse.success) OAUTH_USER_CANCEL else OAUTH_SUCCESS)
                    putExtra(Util.d(""), oAuthResponse.success)
                    putExtra(Util.d(""), oAuthResponse.code)
                    putExtra(Util.d(""), oAuthResponse.expiresAt)
                    putExtra(Util.d(""), oAuthResponse.state)
                }
            }
            context.startActivity(intent)
        }
    }
}

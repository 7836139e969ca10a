/*
 * Opens the web link carried in params.value for action type 4, reading display options from the
 * JSON in params.extStr. handleInternal decodes the options, sends the user to login when the link
 * needs an authorized account and the auth repository does not report Auth, and otherwise hands
 * off to openH5. openH5 picks between a floating dialog, gated by config entry 285 through
 * supportHalfH5, and the regular web launcher.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.netease.gl.app.GLActivityManager
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.xcrash.Util

class H5Handler : SupportAuthRouterHandler() {
    override fun actionType(): Int {
        return 4
    }

    override fun handleInternal(context: Context, params: GlRouterParams) {
        val strUrl = params.value
        if (TextUtils.isEmpty(strUrl)) {
            return
        }
        // A null map leaves hideShare and needAuth false and theme and openType null, so the link
        // opens as a normal page with share shown.
        val extMap = JsonUtil.fromJson(params.extStr, Map::class.java)
        val checkedValue = Util.d("")
        val hideShare = extMap?.get(Util.d(""))?.toString() == checkedValue
        val needAuth = extMap?.get(Util.d(""))?.toString() == checkedValue
        val theme = extMap?.get(Util.d(""))?.toString()
        val openType: String? = extMap?.get(Util.d(""))?.toString()
        if (needAuth && !isAuth()) {
            Sdks.serviceAccount.ui().startLogin(
                com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder.with(context)
            )
        } else {
            openH5(openType, context, strUrl, theme, !hideShare)
        }
    }

    /**
     * Opens the link in a floating dialog when the half-screen target is requested and enabled,
     * otherwise in the web page.
     */
    private fun openH5(openType: String?, context: Context?, strUrl: String?, theme: String?, isShowShare: Boolean) {
        if (openType == Util.d("") && supportHalfH5()) {
            // Falls back to the foreground activity when the given context is not a
            // FragmentActivity; with neither, or with no URL, nothing opens.
            val fragmentActivity = (context as? FragmentActivity)?: GLActivityManager.getInstance().currentActivity as? FragmentActivity
            if (fragmentActivity == null || strUrl == null) return
            Sdks.compFeedSdk.startFloatContentDialog(fragmentActivity, strUrl)
        } else {
            // A theme selects the themed launch overload; without one the share flag is passed
            // through instead.
            if (theme != null) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, strUrl, "", theme, true)
            } else {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, strUrl, null, true, true, isShowShare)
            }
        }
    }

    private fun supportHalfH5(): Boolean {
        val context = ContextProvider.getGlobalContext()
        // A missing config entry 285 means no half-screen support.
        val userInfo = Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(context, 285) ?: return false

        return if (userInfo.value.equals(Util.d(""))) {
            true
        } else {
            false
        }
    }
    private fun  isAuth():Boolean {
        // A null anywhere along the repo, state or value chain counts as not authorized.
        val auth = RepoHelper.getAuthRepo()?.authState?.value
        return if (auth?.state == GLAuthState.State.Auth) {
            true
        } else false
    }

    companion object {
        const val TARGET_NORMAL = ""
        const val TARGET_HALF = ""
    }
}

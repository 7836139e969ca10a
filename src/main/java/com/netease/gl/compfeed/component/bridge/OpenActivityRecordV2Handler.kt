/*
 * Handles a bridge request to open the reward-record dialog for an activity. actId and appKey must
 * be present. A logged-out user is sent to login and the page gets an error. A logged-in user gets
 * a DialogWinRewardRecord and an immediate success reply.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.immerseVideo.DialogWinRewardRecord
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenActivityRecord
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

internal class OpenActivityRecordV2Handler : GlBridgeHandlerWrapper(
    Util.d("")
) {

    override fun handle(
            targetCompatWebView: X5JsWebView,
            context: Activity,
            fragment: Fragment?,
            data: String,
            function: CallBackFunction
    ) {
        val openActivityRecord = X5WebUtils.string2Request(data, RequestOpenActivityRecord.REQUEST_TYPE_TOKEN)?.data

        // A missing payload, actId or appKey returns here without any callback to the page.
        val actId = openActivityRecord?.actId ?: return
        val appKey = openActivityRecord.appKey ?: return

        // When the user is not logged in, login is started and error 40022 is returned at once;
        // the dialog is never shown on this path.
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            // 未登录
            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40022, Util.d("")), object : TypeToken<Result<String>>() {}))
            return
        }

        DialogWinRewardRecord(
                context,
                actId,
                appKey,
                openActivityRecord.description
        ).show()
        // Success is reported right after show(), not when the dialog is closed.
        function.onCallBack(
                X5WebUtils.result2String(
                        Result.SUCCESS(),
                        object : TypeToken<Result<String>>() {}
                )
        )
    }
}

/*
 * Starts a creator's third-party authorization for a chosen platform type and keeps the caller's
 * callback in singleton state until the flow ends. Two platform types are handed off to dedicated
 * activities. tryGetAuthCallBack exposes the stored callback so that code outside this object can
 * report the result back. The Kwai type runs here through the Kwai SDK, whose authorization code
 * is exchanged through the OAuth repository for a CreatorThirdAuthInfo, with the work on an IO
 * thread and the result handled on the main thread. The listener's outcome handlers report to the
 * callback and then call finishAuth to clear it.
 */
package com.netease.gl.serviceaccount.third

import android.app.Activity
import com.kwai.auth.ILoginListener
import com.kwai.auth.KwaiAuthAPI
import com.kwai.auth.common.InternalResponse
import com.kwai.auth.login.kwailogin.KwaiAuthRequest
import com.kwai.auth.utils.PlatformUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.model.CreatorThirdAuthType
import com.netease.gl.serviceaccount.third.activity.BiliBiliAuthActivity
import com.netease.gl.serviceaccount.third.activity.TikTokAuthActivity
import com.netease.xcrash.Util

object CreatorThirdAuthManager {
    /**
     * Guards KwaiAuthAPI.init so that later Kwai auths skip it; init is given the application
     * rather than the activity.
     */
    private var isKwaiApiInit = false
    /**
     * A single slot shared by all flows: each startAuth overwrites it and finishAuth resets it to
     * null.
     */
    private var authCallBack: ThirdAuthCallBack? = null

    fun tryGetAuthCallBack(): ThirdAuthCallBack? {
        return authCallBack
    }

    fun finishAuth() {
        authCallBack = null
    }

    /**
     * The callback is stored before dispatching, so code outside this object can already fetch it
     * when the auth activity starts.
     */
    fun startAuth(authType: CreatorThirdAuthType, activity: Activity, taskId : String?, communityId : String?, callBack: ThirdAuthCallBack?) {
        authCallBack = callBack
        when (authType) {
            CreatorThirdAuthType.DOU_YIN -> {
                startDouYinAuth(activity,taskId,communityId)
            }
            CreatorThirdAuthType.BILIBILI -> {
                startBiliBiliAuth(activity)
            }
            CreatorThirdAuthType.KUAI_SHOU -> {
                startKwaiAuth(activity, callBack)
            }
            else -> {
                // Types without a branch fail at once with code -9999 and clear the stored
                // callback.
                callBack?.onFail(authType, -9999, Util.d(""))
                finishAuth()
            }
        }
    }

    private fun startDouYinAuth(activity: Activity,taskId : String?, communityId : String?) {
        TikTokAuthActivity.startTikTokAuth(activity,taskId,communityId)
    }

    private fun startBiliBiliAuth(activity: Activity) {
        BiliBiliAuthActivity.startAuthActivity(activity)
    }

    private fun startKwaiAuth(activity: Activity, callBack: ThirdAuthCallBack?) {
        if (!isKwaiApiInit) {
            KwaiAuthAPI.init(activity.application)
            isKwaiApiInit = true
        }
        val validateApp: Boolean = KwaiAuthAPI.getInstance().validateApp()
        val platform = Util.d("")
        // Login type 2 is used only when neither the SDK nor the platform app validates
        var kwaiLoginType = 1
        if (!validateApp && !PlatformUtil.isPlatformAppValidated(activity, platform)) {
            kwaiLoginType = 2
        }
        // platform is used both for the validation check above and as the second entry of the
        // platform array.
        val request: KwaiAuthRequest = KwaiAuthRequest.Builder().setState(Util.d(""))
            .setAuthMode(Util.d("")).setLoginType(kwaiLoginType)
            .setPlatformArray(
                arrayOf<String>(
                    Util.d(""), platform
                )
            )
            .build()
        val listener: ILoginListener = object : ILoginListener {
            override fun onSuccess(response: InternalResponse) {
                // A success response without an authorization code leaves nothing to exchange, so
                // it is reported as a failure with code -2.
                if (response.code.isNullOrEmpty()){
                    val msg = Util.d("")
                    ToastUtil.showToast(activity,msg)
                    callBack?.onFail(CreatorThirdAuthType.KUAI_SHOU,-2,msg)
                    finishAuth()
                    return
                }
                // The loading dialog stays up until the exchange's success or error handler
                // dismisses it.
                DialogMaker.showLoadingDialog(activity)
                Sdks.serviceOAuthSdk.oAuthRepo?.authCode(response.code,2000000L, Util.d(""))?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({ result ->
                    DialogMaker.dismissProgressDialog()
                    // Success needs both the success flag and a non-null specific payload.
                    // Otherwise the server message is shown and reported with code -1.
                    if(result.isSuccess && result.specific != null){
                        if (callBack != null) {
                            callBack.onSuccess(CreatorThirdAuthType.KUAI_SHOU,result.specific)
                        }
                        finishAuth()
                    }else{
                        ToastUtil.showToast(activity,result.result.message)
                        callBack?.onFail(CreatorThirdAuthType.KUAI_SHOU,-1,result.result.message)
                        finishAuth()
                    }
                }) {
                    // Stream errors also report code -1, so callers cannot tell them apart from a
                    // rejected exchange by the code alone.
                    DialogMaker.dismissProgressDialog()
                    val msg = Util.d("")
                    ToastUtil.showToast(activity,msg)
                    callBack?.onFail(CreatorThirdAuthType.KUAI_SHOU,-1,msg)
                    finishAuth()
                }
            }

            override fun onFailed(state: String?, errorCode: Int, errMsg: String?) {
                // These cases only choose which toast to show. The SDK's raw errorCode and errMsg
                // are passed to the callback unchanged.
                when (errorCode) {
                    -10002 -> {
                        val msg = Util.d("")
                        ToastUtil.showToast(activity,msg)
                    }
                    -1000 -> {
                        val msg = Util.d("")
                        ToastUtil.showToast(activity,msg)
                    }
                    -1006 -> {
                        val msg = Util.d("")
                        ToastUtil.showToast(activity,msg)
                    }
                    -1005 -> {
                        val msg = Util.d("")
                        ToastUtil.showToast(activity,msg)
                    }
                    else -> {
                        val msg = Util.d("")
                        ToastUtil.showToast(activity,msg)
                    }
                }
                callBack?.onFail(CreatorThirdAuthType.KUAI_SHOU,errorCode,errMsg)
                finishAuth()
            }

            // Cancellation goes to onCancel rather than onFail, so callers can handle it
            // separately.
            override fun onCancel() {
                ToastUtil.showToast(activity,Util.d(""))
                callBack?.onCancel(CreatorThirdAuthType.KUAI_SHOU)
                finishAuth()
            }
        }

        // Results arrive later through the listener. Each of its handlers clears the stored
        // callback when it finishes.
        KwaiAuthAPI.getInstance().sendRequest(activity, request, listener)
    }
}

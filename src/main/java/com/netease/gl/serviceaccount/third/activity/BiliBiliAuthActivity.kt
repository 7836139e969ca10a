/*
 * Runs a BiliBili OAuth flow in its own activity and reports the outcome to the callback held by
 * CreatorThirdAuthManager. onCreate builds the OAuthManager, registers a code callback and starts
 * the flow. onActivityResult passes returned intents to the manager, which then delivers a code. A
 * non-empty code is exchanged through the OAuth repository off the main thread, with a loading
 * dialog shown until the result arrives on the main thread. onDestroy releases the manager and
 * ends the auth session.
 */
package com.netease.gl.serviceaccount.third.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.bilibili.lib.accountoauth.OAuthManager
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.model.CreatorThirdAuthType
import com.netease.gl.serviceaccount.third.CreatorThirdAuthManager
import com.netease.gl.serviceaccount.third.ThirdAuthCallBack
import com.netease.xcrash.Util

class BiliBiliAuthActivity : GLActivity() {

    companion object {
        fun startAuthActivity(activity: Activity) {
            activity.startActivity(Intent(activity, BiliBiliAuthActivity::class.java))
        }
    }

    private lateinit var manager: OAuthManager

    /**
     * Fetched once on first use and may be null; each report uses a safe call, so with no callback
     * the outcome is dropped silently.
     */
    private val callBack: ThirdAuthCallBack? by lazy {
        CreatorThirdAuthManager.tryGetAuthCallBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding is required for the OAuth manager to read the result of the flow it started;
        // manager is always set in onCreate first.
        manager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manager = OAuthManager(
            this,
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
                Util.d("")
            } else {
                Util.d("")
            },
            packageName
        ).apply {
            setOAuthCallback(object : OAuthManager.IOauthCallback {
                override fun onGetCode(code: String, baseUrl: String) {
                    // An empty code reports failure with -2, apart from the -1 used when the
                    // exchange itself fails.
                    if (code.isNullOrEmpty()) {
                        ToastUtil.showToast(this@BiliBiliAuthActivity, Util.d(""))
                        callBack?.onFail(CreatorThirdAuthType.BILIBILI, -2, Util.d(""))
                        finish()
                    } else {
                        DialogMaker.showLoadingDialog(this@BiliBiliAuthActivity)
                        // If oAuthRepo is null the whole chain is null, nothing is subscribed and
                        // the loading dialog stays up.
                        addDispose(Sdks.serviceOAuthSdk.oAuthRepo?.authCode(code, 10000000L, Util.d(""))
                            ?.compose(Rx2Schedulers.observableIoToMain())
                            ?.subscribe({ result ->
                                DialogMaker.dismissProgressDialog()
                                // Success needs both isSuccess and a non-null specific; otherwise
                                // the server's message is toasted.
                                if (result.isSuccess && result.specific != null) {
                                    callBack?.onSuccess(CreatorThirdAuthType.BILIBILI, result.specific)
                                    finish()
                                } else {
                                    ToastUtil.showToast(this@BiliBiliAuthActivity, result.result.message)
                                    callBack?.onFail(CreatorThirdAuthType.BILIBILI, -1, Util.d(""))
                                    Handler(Looper.getMainLooper()).post { finish() }
                                }
                            }, {
                                // The stream-error path does the same cleanup as a failed result,
                                // but with a fixed toast.
                                DialogMaker.dismissProgressDialog()
                                ToastUtil.showToast(this@BiliBiliAuthActivity, Util.d(""))
                                callBack?.onFail(CreatorThirdAuthType.BILIBILI, -1, Util.d(""))
                                Handler(Looper.getMainLooper()).post { finish() }
                            }))
                    }
                }
            })
        }
        manager.startOauth()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including when the user leaves before a code arrives, so the
        // session is always ended here.
        manager.finish()
        CreatorThirdAuthManager.finishAuth()
    }

}

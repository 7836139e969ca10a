/*
 * Answers a bridge request for the current account's profile. When logged in, it reads the
 * logged-in auth entity on a background thread through LoggedInEntityCallable and returns its uid,
 * nick, icon, account and account type on the main thread. When not logged in, or when loading
 * fails, it opens the login screen, and the bridge callback gets no reply on those paths.
 */
package com.netease.gl.serviceaccount.component

import android.app.Activity

import androidx.fragment.app.Fragment

import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetLoginedAccount
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetMyFullAccountInfo
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

internal class GetMyFullAccountInfoHandler : GlBridgeHandlerWrapper(Util.d("")) {
    private var mGetMyFullAccountInfoDispose: Disposable? = null
    override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
        // Cancels any earlier load so only the newest request replies.
        mGetMyFullAccountInfoDispose?.dispose()
        if (RepoHelper.isLogined()) {
            val d = Rx2Creator.createObservable(LoggedInEntityCallable)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        onAccountInfo(function, it)
                    }, {
                        onAccountInfoError(context, it)
                    })
            mGetMyFullAccountInfoDispose = d
            compositeDisposable.add(mGetMyFullAccountInfoDispose!!)
        } else {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        }
    }

    companion object {
        /**
         * A null entity still produces a success result, with uid, nick, icon and account all null
         * and the null entity passed on to getAccountType.
         */
        private fun onAccountInfo(function: CallBackFunction, entity: AuthEntity?) {
            val result = Result.SUCCESS(ResultGetMyFullAccountInfo(entity?.uid, entity?.nick,
                    entity?.icon, entity?.account, ResultGetLoginedAccount.getAccountType(entity)))
            function.onCallBack(X5WebUtils.result2String(result, ResultGetMyFullAccountInfo.RESULT_TYPE_TOKEN))
        }

        // Falls back to the login page when the account can't be loaded
        private fun onAccountInfoError(activity: Activity, throwable: Throwable) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(activity))
        }
    }
}

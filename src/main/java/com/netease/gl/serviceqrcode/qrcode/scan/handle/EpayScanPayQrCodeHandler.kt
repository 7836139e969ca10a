/*
 * Handles a scanned code that EpayHelper recognizes as a scan-pay link. It notifies the listener
 * first and then checks the logged-in account. If there is no login or the account is not a URS
 * account, it shows a toast and posts a QrCodeScanStartEvent. For a URS account, it fetches an
 * Epay sign from the wallet repo, initializes the Epay SDK from the reply and then calls scanPay
 * on the raw code.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle

import android.content.Context
import android.net.Uri
import com.netease.epay.sdk.base.event.EpayEvent
import com.netease.epay.sdk.core.EpayCallBack
import com.netease.epay.sdk.core.EpayHelper
import com.netease.epay.sdk.core.UserCredentials
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.event.QrCodeScanStartEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.AccountManagerIntentBuilder
import com.netease.gl.serviceqrcode.component.Sdks
import com.netease.xcrash.Util

/**
 * 支付二维码处理
 */
class EpayScanPayQrCodeHandler(context: Context) : AbsQrCodeHandler(context) {

    /**
     * Returns true only when EpayHelper classifies the code as a scan-pay link, and the code is
     * not parsed here.
     */
    override fun intercept(qrCode: String): Boolean {
        return EpayHelper.isScanPayLink(qrCode)
    }

    override fun handleQrCode(qrCode: String, listener: QrCodeHandleListener?) {

        // The listener gets onPreHandle before any login check, so it is called even when the scan
        // ends in a toast.
        listener?.onPreHandle(qrCode, "", Util.d(""))

        val uri = Uri.parse(qrCode)
        uri.getQueryParameter(Util.d(""))

        // A null auth repo gives a null entity, which falls into the not-logged-in branch at the
        // end.
        val loggedInEntity = RepoHelper.getAuthRepo()?.loggedInEntity
        if (loggedInEntity != null) {

            if (loggedInEntity.isNotUrsAccount) {
                ToastUtil.showToast(mContext, Util.d(""))
                EventbusUtil.post(QrCodeScanStartEvent(500))

            } else { //网易账户，且第一步已经匹配上了

                val loginId = loggedInEntity.ursAuhtedId
                val loginToken = loggedInEntity.ursAuthedToken
                // authType 10 and 30 each map to their own key, and any other type maps to a
                // third. This key is sent only with the sign request.
                val loginKey: String = when (loggedInEntity.authType) {
                    10 -> Util.d("")
                    30 -> Util.d("")
                    else -> Util.d("")
                }

                // If getWalletRepo() returns null the chain stops here, so there is no request, no
                // toast and no onHandleSuccess.
                Sdks.serviceWalletSdk.getWalletRepo()?.getEpaySdkSign(Util.d(""), loginId, loginKey, loginToken)
                        ?.compose(Rx2Schedulers.observableNewThreadToMain())
                        ?.subscribe { result ->
                            if (result.isSuccess) {
                                val signData = result.specific

                                signData?.let {

                                    // User, platform, session and optional business parameters are
                                    // all set before scanPay is called. The login key given here
                                    // is its own Util.d value, not loginKey.
                                    EpayHelper.initUser(UserCredentials.BuildLoginId()
                                            .loginId(loginId)
                                            .loginKey(Util.d(""))
                                            .loginToken(loginToken)
                                            .build())

                                    EpayHelper.initPlatform(signData.appPlatformSign, signData.appPlatformSignExpireTime?.toString(), signData.appPlatformId)
                                    EpayHelper.initSession(signData.appPlatformId, signData.appPlatformTime?.toString())

                                    signData.bizParamInfo?.let {
                                        EpayHelper.initBizParamInfo(it)
                                    }

                                    //登录，重新解析链接
                                    val epayHelper = EpayHelper(object : EpayCallBack {
                                        // Only an event whose code equals one specific value opens
                                        // the account manager; any other result is ignored.
                                        override fun result(it: EpayEvent) {
                                            //跳转到账户管理页面
                                            if (it.code == Util.d("")) {
                                                Sdks.serviceAccountSdk.ui().startAccountManager(AccountManagerIntentBuilder.with(mContext))
                                            }
                                        }

                                    })

                                    epayHelper.scanPay(mContext, qrCode)

                                } ?: run {
                                    ToastUtil.showToast(mContext, Util.d(""))
                                    // Returning here skips onHandleSuccess, so a successful reply
                                    // without sign data only shows a toast.
                                    return@subscribe
                                }

                            } else {
                                ToastUtil.makeToast(mContext, result.result.message)
                            }

                            // Reached after a failed reply's toast, or once scanPay has been
                            // called.
                            listener?.onHandleSuccess(qrCode, Util.d(""))
                        }//获取sign
            }
        } else {
            ToastUtil.showToast(mContext, Util.d(""))
            EventbusUtil.post(QrCodeScanStartEvent(500))
        }
    }

}

/*
 * Confirms a QR-code login through the mixed confirm flow. start() checks its arguments and hands
 * them over in an intent bundle, and initData() adds the uuid to what the base screen loads. A
 * login click sends one confirm request through the UInfo repository, and the result picks the
 * next step: success, a redirect into account login, a tip dialog, or an error dialog. Both
 * dialogs report back through the MKey business helper when the screen was opened from NtesLogin.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.entity.QrCodeLoginInfoResult
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceqrcode.R
import com.netease.gl.serviceqrcode.component.Sdks
import com.netease.gl.serviceqrcode.qrcode.scan.QrCodeScanRouter
import com.netease.xcrash.Util

import io.reactivex.functions.Consumer

import tracking.ViewClickTracker

class QrCodeLoginConfirmMixedActivity : QrCodeLoginConfirmActivity() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun start(activity: Activity, qrcode: String?, uuid: String?, product: String?, urs: String?, ursDisplayName: String?, token: String?, loginInfo: QrCodeLoginInfoResult?, isFromNtesLogin: Boolean?) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity, qrcode, uuid, product, urs, ursDisplayName, token, loginInfo, isFromNtesLogin), this, changeQuickRedirect, false, 118548, arrayOf<Class<*>?>(Activity::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, QrCodeLoginInfoResult::class.java, Boolean::class.javaObjectType), Void.TYPE).isSupported) {
                return
            }
            // product and isFromNtesLogin may be null. Any other missing argument makes start a
            // silent no-op, with no screen and no feedback.
            if (qrcode == null || uuid == null || urs == null || ursDisplayName == null || token == null || loginInfo == null) {
                return
            }
            val intent = Intent(activity, QrCodeLoginConfirmMixedActivity::class.java)
            val bundle = Bundle()
            bundle.putString(Util.d(""), urs)
            bundle.putString(Util.d(""), ursDisplayName)
            bundle.putSerializable(Util.d(""), loginInfo)
            bundle.putString(Util.d(""), token)
            bundle.putString(Util.d(""), qrcode)
            bundle.putString(Util.d(""), uuid)
            bundle.putString(Util.d(""), product)
            // A null flag is stored as false, so the screen only sees true when the caller passed
            // true explicitly.
            bundle.putBoolean(Util.d(""), isFromNtesLogin == true)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    private var mUuid: String? = null

    override fun initData() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 118540, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
            return
        }
        super.initData()
        // A missing extra leaves mUuid null, and that null is passed as it is to
        // confirmUserQrcodeLogin.
        mUuid = intent?.getStringExtra(Util.d(""))
    }

    override fun onClickLogin() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 118541, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
            return
        }
        // The account type is recorded as mobile before the request is sent, whatever its outcome.
        recordAccountType(AuthType.Mobile)
        glQrcodeConfirmLogin()
    }

    /**
     * This variant switches off the coexist-status query and the login-frequency address check
     * that the base screen can run.
     */
    override fun needQueryMkeyCoexistStatus() = false

    override fun needCheckLoginFreqAddress(): Boolean {
        return false
    }

    private fun glQrcodeConfirmLogin() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 118542, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
            return
        }
        // When the repository is absent, nothing happens: no dialog and no request. Otherwise the
        // loading dialog stays up until one of the two callbacks dismisses it.
        RepoHelper.getUInfoRepo()?.let {
            DialogMaker.showLoadingDialog(this)

            // The subscription is registered with addDisposable, and the request sends mUuid
            // alongside the urs, QR code and token that the screen already holds.
            addDisposable(it
                    .confirmUserQrcodeLogin(mUrs, Sdks.serviceAccountSdk.URS().appId, mQrCode, mToken, mUuid)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(Consumer {
                        // The callback guards pass the activity and the emitted value, so a patch
                        // can take over either handler whole.
                        if (PatchProxy.proxy(arrayOf<Any?>(this, it), null, changeQuickRedirect, true, 118546, arrayOf<Class<*>?>(QrCodeLoginConfirmMixedActivity::class.java, GLResult::class.java), Unit::class.java).isSupported) {
                            return@Consumer
                        }
                        DialogMaker.dismissProgressDialog()
                        if (it.isSuccess) {
                            onConfirmLoginSuccess(Util.d(""))
                        } else {
                            when (it.result.code) {
                                // Code 8001 opens the account login flow at index 1, prefilled
                                // with this account. SMS is sent automatically, the email entrance
                                // is hidden and history is disallowed.
                                8001 -> {
                                    LoginIntentBuilder.with(this)
                                            .setDisallowHistory(true)
                                            .setIndex(1)
                                            .setAccount(mUrs)
                                            .setMobileAuthAutoSendSms(true)
                                            .setMobileAuthShowEmailEntrance(false)
                                            .let { builder ->
                                                Sdks.serviceAccountSdk.ui()
                                                        .startLogin(builder)
                                            }
                                }
                                // Only 8004 and 8009 get the tip dialog. Any other failure code
                                // shows the generic error with the server's message.
                                8009, 8004 -> showQrCodeTipDialog(it.result.message)
                                else -> showError(it.result.message)
                            }
                        }
                    }, Consumer {
                        if (PatchProxy.proxy(arrayOf<Any?>(this, it), null, changeQuickRedirect, true, 118547, arrayOf<Class<*>?>(QrCodeLoginConfirmMixedActivity::class.java, Throwable::class.java), Unit::class.java).isSupported) {
                            return@Consumer
                        }
                        // A thrown error calls showError without a message, so the server-busy
                        // text is shown.
                        DialogMaker.dismissProgressDialog()
                        showError()
                    }))
        }
    }

    /**
     * 8004、8009 时提示用户；确认后内嵌登录方式回调业务方，否则返回扫码界面
     */
    private fun showQrCodeTipDialog(msg: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 118543, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only null falls back to the server-busy text; an empty message is shown as it is.
        // showError instead also replaces an empty message.
        val message = msg ?: getString(R.string.qrcode_server_busy)
        val dialog = CommonDialog(this)
        dialog.buildAsAlerter(AppProfile.context.getString(R.string.qrcode_login_confirm_activity_error_prompt), message, AppProfile.context.getString(R.string.qrcode_login_confirm_activity_determine), View.OnClickListener { view ->
            ViewClickTracker.trackClick(view)
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 118551, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                return@OnClickListener
            }
            dialog.dismiss()
            if (mIsFromNtesLogin) {
                Sdks.compMKeySdk.mkeyBusinessHelper().callbackNtesAuthLogin(this, 4, true)
            } else {
                // Outside the NtesLogin flow, confirming this dialog leaves the confirm screen and
                // returns to scanning.
                QrCodeScanRouter.getInstance().backToScan(this)
            }
        }, false)
        dialog.show()
    }

    private fun showError(msg: String? = null) {
        if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 118544, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        val text = if (TextUtils.isEmpty(msg)) AppProfile.context.getString(R.string.qrcode_server_busy) else msg
        val dialog = CommonDialog(this)
        dialog.buildAsAlerter(AppProfile.context.getString(R.string.qrcode_error_prompt), text, AppProfile.context.getString(R.string.qrcode_determine), View.OnClickListener { view ->
            ViewClickTracker.trackClick(view)
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 118550, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                return@OnClickListener
            }
            dialog.dismiss()
            // Unlike the tip dialog, a flow not started from NtesLogin just closes the dialog and
            // stays on this screen.
            if (mIsFromNtesLogin) {
                Sdks.compMKeySdk.mkeyBusinessHelper().callbackNtesAuthLogin(this, 4, true)
            }
        }, false)
        dialog.show()
    }
}

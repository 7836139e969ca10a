/*
 * Handles a deep link whose host is "login": it checks the link's sign and p query parameters and
 * the local key state, then either passes the link to the QR-code login router or reports false
 * with a numeric code through MkeyBusinessHelper and closes. Control runs from onCreate through
 * parseIntent, which must set dataUri before scheduleVerifyUri runs, into handleNtesAuthLogin. Two
 * states open dialogs instead of closing at once. The activation dialog can start
 * StarterForGLActivity, whose result in onActivityResult repeats the key checks before forwarding
 * the link.
 */
package com.netease.mkey.gl.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.statusbar.StatusbarHelper
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.mkey.MkeyManager
import com.netease.mkey.activity.StarterForGLActivity
import com.netease.mkey.component.Sdks
import com.netease.mkey.core.EkeyApi
import com.netease.mkey.gl.MkeyBusinessHelper
import com.netease.mkey.util.TempStorage

import tracking.ViewClickTracker

import io.reactivex.disposables.Disposable

class NtesAuthLoginActivity : AppCompatActivity() {

    /**
     * Outcome of the link check, with one branch each in handleNtesAuthLogin; UNKNOWN covers both
     * missing parameters and any error the check emits.
     */
    enum class VerifyAuthState {
        SUCCESS,
        INACTIVATED,
        OTP_DISABLED,
        INVALID_SIGN,
        UNKNOWN,
    }

    /**
     * Set in parseIntent before verification starts, and read again when forwarding the link,
     * including after the activation screen returns.
     */
    private lateinit var dataUri: Uri

    /**
     * Holds the pending check so that a newer check or onDestroy can dispose it, which stops a
     * late result from reaching handleNtesAuthLogin after the activity is gone.
     */
    private var verifyDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusbarHelper.setStatusBarColor(this, SkinUtils.getColor(this, android.R.color.transparent))

        parseIntent()
    }

    override fun onDestroy() {
        super.onDestroy()

        verifyDisposable?.dispose()
    }

    private fun parseIntent() {
        val uri = intent?.data
        // An intent with no data, or with any host other than "login", closes the activity at once
        // with no callback reported.
        if (uri == null || uri.host != "login") {
            finish()
            return
        } else {
            dataUri = uri
            TempStorage.set("ntes_auth_login_src_uri", uri)
            scheduleVerifyUri()
        }
    }

    private fun scheduleVerifyUri() {
        // Disposing any earlier check first leaves at most one check pending for this screen.
        verifyDisposable?.dispose()
        verifyDisposable = Rx2Creator.createObservable {
            val sign = dataUri.getQueryParameter("sign") ?: ""
            val p = dataUri.getQueryParameter("p") ?: ""
            // Checks run in a fixed order and the first failure wins: e.g. a valid signature on a
            // device whose key is not activated yields INACTIVATED even if OTP is also disabled.
            // Blank parameters return before any EkeyApi call.
            if (sign.isBlank() || p.isBlank()) {
                VerifyAuthState.UNKNOWN
            } else if (!EkeyApi(this, MkeyManager.instance().ekeyDb.serverTimeOffset).checkOtpClient(p, sign, "2").success) {
                VerifyAuthState.INVALID_SIGN
            } else if (!MkeyManager.instance().isKeyActivation) {
                VerifyAuthState.INACTIVATED
            } else if (MkeyManager.instance().ekeyDb.isOtpDisabled) {
                VerifyAuthState.OTP_DISABLED
            } else {
                VerifyAuthState.SUCCESS
            }
        }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ state ->
                handleNtesAuthLogin(state)
            }, {
                // An error emitted by the check is reported the same way as missing parameters.
                handleNtesAuthLogin(VerifyAuthState.UNKNOWN)
            })
    }

    private fun handleNtesAuthLogin(state: VerifyAuthState) {
        when (state) {
            // The two dialog states are posted to the decor view rather than shown inline, and the
            // activity stays open until the user answers the dialog.
            VerifyAuthState.INACTIVATED -> window.decorView.post {
                showKeyActivationDialog()
            }
            VerifyAuthState.OTP_DISABLED -> window.decorView.post {
                showOtpDisabledDialog()
            }
            // Only SUCCESS hands the link on; the other non-dialog states report false with code 1
            // for INVALID_SIGN or 4 otherwise, then finish.
            VerifyAuthState.SUCCESS -> {
                startFromNtesAuth(this, dataUri)
                finish()
            }
            VerifyAuthState.INVALID_SIGN -> {
                MkeyBusinessHelper.get().callbackNtesAuthLogin(this, 1, false)
                finish()
            }
            else -> {
                MkeyBusinessHelper.get().callbackNtesAuthLogin(this, 4, false)
                finish()
            }
        }
    }

    private fun showKeyActivationDialog() {
        // The dialog is shown from a posted task, so the activity may already be closing when it
        // runs; in that case no dialog is shown.
        if (isFinishing || isDestroyed) {
            return
        }
        val dialog = CommonDialog(this)
        dialog.setCanceledOnTouchOutside(false)
        // Outside touches do not cancel this dialog, but back still does, and it reports code 3
        // just like the decline button.
        dialog.setOnCancelListener {
            MkeyBusinessHelper.get().callbackNtesAuthLogin(this, 3, false)
            finish()
        }
        dialog.setContent("为了您的帐号安全，请先激活示例将军令，激活后可保护您的游戏帐号")
        dialog.setLeftAction("放弃登录") { view ->
            ViewClickTracker.trackClick(view)
            dialog.dismiss()
            MkeyBusinessHelper.get().callbackNtesAuthLogin(this, 3, false)
            finish()
        }
        dialog.setRightAction("去激活") { view ->
            ViewClickTracker.trackClick(view)
            dialog.dismiss()
            val intent = Intent(this, StarterForGLActivity::class.java)
            intent.action = "StarterForGLActivity.ACTION_TO_ACTIVATE"
            // Request code 0x1001 is matched in onActivityResult, where the activation outcome is
            // checked again.
            startActivityForResult(intent, 0x1001)
        }
        dialog.show()
    }

    private fun showOtpDisabledDialog() {
        if (isFinishing || isDestroyed) {
            return
        }
        val dialog = CommonDialog(this)
        // The confirm button and cancellation both report code 2 and finish.
        dialog.buildAsAlerter("错误提示", "登录功能已失效，如需使用请重新激活将军令", "确定", { view ->
            ViewClickTracker.trackClick(view)
            MkeyBusinessHelper.get().callbackNtesAuthLogin(this, 2, false)
            finish()
        }, false)
        dialog.setOnCancelListener {
            MkeyBusinessHelper.get().callbackNtesAuthLogin(this, 2, false)
            finish()
        }
        dialog.show()
    }

    private fun startFromNtesAuth(context: Context, uri: Uri) {
        val qrCodeSdk = Sdks.serviceQrcodeSdk
        qrCodeSdk.qrCodeScanRouter().startNtesLoginQrCode(context, uri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0x1001) {
            // Activation counts only if the result is RESULT_OK and the key now reports activated;
            // the OTP state is checked again before forwarding, as in the first check.
            if (resultCode == Activity.RESULT_OK && MkeyManager.instance().isKeyActivation) {
                if (MkeyManager.instance().ekeyDb.isOtpDisabled) {
                    showOtpDisabledDialog()
                } else {
                    startFromNtesAuth(this, dataUri)
                    finish()
                }
            } else {
                // A cancelled or failed activation reports code 2, the same code the OTP-disabled
                // dialog uses.
                MkeyBusinessHelper.get().callbackNtesAuthLogin(this, 2, false)
                finish()
            }
        }
    }
}

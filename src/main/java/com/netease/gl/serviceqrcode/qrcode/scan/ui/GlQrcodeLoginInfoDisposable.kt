/*
 * Handles the outcome of the pre-login lookup for one picked account. On success it copies the
 * returned IP, location, product and time into a QrCodeLoginInfoResult and opens the confirm
 * screen with the masked and raw account and its token. On failure it branches on the result code:
 * toast and retry, a tip dialog, or a generic error shown by the activity.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.text.TextUtils
import callback.ResultConsumer
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.mkey.entity.QrCodeLoginInfoResult
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.servicefeed.user.bean.qrcode.UrsQrcodePreLoginEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceqrcode.component.Sdks
import com.netease.xcrash.Util
import java.text.SimpleDateFormat
import java.util.Locale

class GlQrcodeLoginInfoDisposable(
    private val authEntity: AuthEntity,
    private val activity: QrCodeLoginPickUrsMixedActivity
) : ResultConsumer<GLResult<UrsQrcodePreLoginEntity>> {
    override fun accept(result: GLResult<UrsQrcodePreLoginEntity>) {
        // The progress dialog is closed before branching, so the spinner ends on success and on
        // every failure path alike.
        DialogMaker.dismissProgressDialog()
        val res = result.result
        if (result.isSuccess && result.specific != null) {
            val specific = result.specific
            val infoResult = QrCodeLoginInfoResult()
            infoResult.ip = specific.optIp
            infoResult.location = specific.ipLocale
            infoResult.product = specific.optProductDesc
            val optTime = specific.optTime
            // ts stays 0 when the time is null or empty, when parsing throws, or when parse
            // returns null.
            var ts: Long = 0
            if (optTime != null && optTime.isNotEmpty()) {
                try {
                    // The date pattern is whatever Util.d returns, formatted with the device's
                    // default locale.
                    val sdf =
                        SimpleDateFormat(Util.d(""), Locale.getDefault())
                    val date = sdf.parse(optTime)
                    if (date != null) {
                        // Date.time is in milliseconds, so the stored value is seconds, e.g.
                        // 1700000000123 becomes 1700000000.
                        ts = date.time / 1000
                    }
                } catch (_: Throwable) {
                    // An unparsable time leaves the timestamp at 0
                }
            }
            infoResult.qrcodeTimestamp = ts
            // The masked form is only for display; the raw account and authed token are passed
            // alongside it.
            val ursPhone = Sdks.serviceAccountSdk.accountHelper().desensitizationAccount(
                authEntity.account
            )
            QrCodeLoginConfirmMixedActivity.start(
                activity,
                activity.mQrCode,
                activity.mUuid,
                authEntity.account,
                ursPhone,
                authEntity.ursAuthedToken,
                infoResult
            )
        } else {
            when (res.code) {
                // Any non-empty message is toasted, then GlQrcodeLoginInfoRetry is posted on the
                // activity's root view to run 200 ms later.
                8001 -> {
                    val msg = res?.message ?: ""
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToast(AppProfile.getContext(), msg)
                    }
                    activity.mBinding.root.postDelayed(
                        GlQrcodeLoginInfoRetry(activity, authEntity),
                        200
                    )
                }
                // Codes 8004 and 8009 share the tip dialog; every other failure code falls through
                // to showError.
                8004,
                8009 -> {
                    activity.showQrCodeTipDialog(res.message)
                }
                else -> {
                    activity.showError(res.message)
                }
            }
        }
    }
}

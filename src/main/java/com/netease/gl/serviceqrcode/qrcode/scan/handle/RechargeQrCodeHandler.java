/*
 * Recognises JSON recharge QR codes and starts the recharge payment screen for them. intercept
 * parses the code and matches two string fields against fixed values. handleQrCode repeats that
 * match, then rejects expired codes, validates with RechargeQrCodeChecker, and reports the outcome
 * to the listener.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.gl.serviceqrcode.qrcode.scan.QrCodeScanRouter;
import com.netease.gl.serviceqrcode.qrcode.utils.Checker;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class RechargeQrCodeHandler extends AbsQrCodeHandler {
    public RechargeQrCodeHandler(Context context) {
        super(context);
    }

    @Override
    public boolean intercept(@NonNull String qrCode) {
        // A code that is not JSON, or that lacks either field, throws from getString and lands in
        // the catch, so it is not claimed.
        try {
            JSONObject jsonObject = new JSONObject(qrCode);
            String type = jsonObject.getString(Util.d(""));
            String serCodeBuiness = jsonObject.getString(Util.d(""));
            return TextUtils.equals(type, Util.d("")) && TextUtils.equals(serCodeBuiness, Util.d("")) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void handleQrCode(@NonNull String qrCode, QrCodeHandleListener listener) {
        // The same tag is passed to every listener callback, pairing them with onPreHandle.
        String tag = Util.d("");
        listener.onPreHandle(qrCode, "", tag);
        Checker.RechargeQrCodeChecker checker = new Checker.RechargeQrCodeChecker();
        try {
            final JSONObject jsonObject = new JSONObject(qrCode);
            final String type = jsonObject.getString(Util.d(""));
            final String serCodeBuiness = jsonObject.getString(Util.d(""));
            // When the fields do not match, no further listener callback follows onPreHandle.
            if(type.equals(Util.d("") )&& serCodeBuiness.equals(Util.d(""))) {
                final long expireTime = jsonObject.getLong(Util.d(""));
                // Expiry is tested before the checker, so an expired code gets the expiry message
                // even if it would pass the checker.
                if (Sdks.compMKeySdk.mkeyManager().getServerTimeOffset() > expireTime) {
                    listener.onHandleErrorTip(AppProfile.getContext().getString(R.string.qrcode_recharge_qr_code_handler_error_prompt),
                            AppProfile.getContext().getString(R.string.qrcode_recharge_qr_code_handler_two_dimensional_code_expired__please_re_scan), tag, null);
                } else if (checker.check(qrCode)) {
                    startRecharge(qrCode);
                    // Success is reported even when startRecharge launches nothing because the
                    // context is not an Activity.
                    listener.onHandleSuccess(qrCode, tag);
                } else {
                    listener.onHandleErrorTip(AppProfile.getContext().getString(R.string.qrcode_recharge_qr_code_handler_error_prompt),
                            checker.getErrorMsg(), tag, null);
                }
            }
        } catch (Exception e) {
            // Parse failures, such as a missing expiry field, are only logged and the listener
            // receives no error callback.
            Logging.logStackTrace(e);
        }
    }

    private void startRecharge(String rechargeCode) {
        // The payment screen needs an Activity to start from, so any other context skips the
        // launch.
        if (mContext instanceof Activity) {
            Sdks.compMKeySdk.startRechargePayActivity(
                    (Activity)mContext,
                    rechargeCode,
                    QrCodeScanRouter.getInstance().getReturnOriginPageClass(),
                    Util.d(""),
                    17);
        }
    }
}

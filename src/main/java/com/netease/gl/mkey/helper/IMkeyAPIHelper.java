/*
 * Declares the calls the app makes for bound accounts, unbinding, QR-code login, bind time,
 * login-location checks and debug reports. Each call takes an Android Context. All but
 * reportDebugInfo and getGodMkeyQrCodeConfig return an StInfo that wraps a typed result with its
 * status. Both fetching QR login info and confirming a QR login come in a single and a multi
 * variant.
 */
package com.netease.gl.mkey.helper;

import android.content.Context;

import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.entity.BindTimeQueryResult;
import com.netease.gl.mkey.entity.QrCodeLoginInfoResult;

import java.util.List;

public interface IMkeyAPIHelper {
    /**
     * Plain int codes; -1 covers any failure other than the token and QR-code expiry cases.
     */
    interface QrCodeLoginResultCode {
        /**
         * Token 过期
         */
        int TOKEN_EXPIRED = 1;

        /**
         * 二维码过期
         */
        int QRCODE_EXPIRED = 2;

        /**
         * 其他错误
         */
        int ERROR_OTHER = -1;
    }

    StInfo<List<BoundUrsInfo>> getBoundList(Context context);

    StInfo<String> otpLessUnbind(Context context, String ursId);

    StInfo<Integer> checkQrcodeCircleUrs(Context context, String ursId, String qrCodeStr);

    /**
     * Differs from getQrCodeLoginInfo by taking a master mobile number in place of delayType and
     * pubKey.
     */
    StInfo<QrCodeLoginInfoResult> getQrCodeLoginInfoMulti(Context context, String ursId, String qrCode,
                                                          String loginIp, String masterMobileNum, String loginApp);

    StInfo<QrCodeLoginInfoResult> getQrCodeLoginInfo(Context context, String ursId, String qrCode,
                                                     String loginIp, int delayType, String loginApp,
                                                     String pubKey);

    /**
     * Timestamp and sign are passed as strings exactly as the caller supplies them.
     */
    StInfo<String> qrCodeConfirmLogin(Context context, String ursId, String qrCode, String timestamp, String sign);

    StInfo<String> qrCodeMultiConfirmLogin(Context context, String ursId, String qrCode, String timestamp, String sign);

    StInfo<String> unbind(Context context, String ursId);

    StInfo<BindTimeQueryResult> getBindTime(Context context, String ursId);

    /**
     * Returns nothing, so the caller learns no outcome of the report.
     */
    void reportDebugInfo(Context context, String bizParams);

    StInfo<Boolean> checkLoginFreqAddress(Context context, String ursId, String loginIp, String policyId);

    /**
     * Unlike the other calls, this returns a bare String with no status wrapper.
     */
    String getGodMkeyQrCodeConfig(Context context);
}

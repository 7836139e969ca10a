/*
 * Handles recharge links identified by a fixed prefix. It reads two query parameters from the
 * link; when both are present and the second passes Checker.UrsChecker, it starts the recharge
 * screen through Sdks.compMKeySdk and reports success. Otherwise it shows an error prompt.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.gl.serviceqrcode.qrcode.utils.Checker;
import com.netease.xcrash.Util;

/**
 * @Description : 易付通充值二维码处理
 */
public class EpayQrCodeHandler extends AbsQrCodeHandler {
    public static final String EPAY_RECHARGE_PREFIX = "https://pay.example/ul";
    public static ChangeQuickRedirect changeQuickRedirect;

    public EpayQrCodeHandler(Context context) {
        super(context);
    }

    @Override
    public void handleQrCode(@NonNull String result, QrCodeHandleListener listener) {
        if (PatchProxy.proxy(new Object[]{result, listener}, this, changeQuickRedirect, false, 118236, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE).isSupported){
            return;
        }
        String type= Util.d("");
        listener.onPreHandle(result,"", type);
        // getQueryParameter gives null for a missing key and TextUtils.isEmpty treats null and ""
        // alike, so a link lacking either parameter, or with an empty value, falls into the error
        // branch; the checker runs only after both tests pass.
        Uri uri = Uri.parse(result);
        String queryValue = uri.getQueryParameter(Util.d(""));
        String ursValue = uri.getQueryParameter(Util.d(""));
        if (!TextUtils.isEmpty(queryValue) && !TextUtils.isEmpty(ursValue) && new Checker.UrsChecker().check(ursValue)) {
            Sdks.compMKeySdk.startEpayRechargeActivity(mContext, queryValue, ursValue, result);
            listener.onHandleSuccess(result,type);
        } else {
            // The error tip carries a title and a message from string resources, the handler's
            // type and a null last argument; no success callback follows.
            listener.onHandleErrorTip(AppProfile.getContext().getString(R.string.qr_code_handler_error_prompt),
                    AppProfile.getContext().getString(R.string.qrcode_handler_unrecognizable_two_dimensional_code),
                    type, null);
        }
    }

    @Override
    public boolean intercept(@NonNull String result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 118237, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        // Plain prefix test; result is declared non-null, so no null check is made.
        return result.startsWith(Util.d(""));
    }
}

/*
 * Claims a scanned URL when the H5 SDK's URL interceptor returns true for it, then reports the
 * scan to the listener as pre-handled and immediately successful without launching anything
 * itself.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.xcrash.Util;

public class ShareUrlQrCodeHandler extends AbsQrCodeHandler {
    public ShareUrlQrCodeHandler(Context context) {
        super(context);
    }

    @Override
    public void handleQrCode(@NonNull String qrCodeUrl, QrCodeHandleListener listener) {
        String handlerType = Util.d("0c0=\n");
        listener.onPreHandle(qrCodeUrl, "", handlerType);
        listener.onHandleSuccess(qrCodeUrl, handlerType);
    }

    @Override
    public boolean intercept(@NonNull String qrCodeUrl) {
        // Any exception from the SDK lookup or the interceptor is printed and the URL counts as
        // not intercepted.
        try {
            return Sdks.serviceH5Sdk.glUrlInterceptorHelper().interceptInternal(mContext, qrCodeUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

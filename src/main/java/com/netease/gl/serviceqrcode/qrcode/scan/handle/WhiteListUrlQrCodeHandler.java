/*
 * Opens scanned URLs that the H5 SDK's config dialog helper reports as white-listed, using the web
 * component, and notifies the listener before and after the launch.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.xcrash.Util;

public class WhiteListUrlQrCodeHandler extends AbsQrCodeHandler {
    public WhiteListUrlQrCodeHandler(Context context) {
        super(context);
    }

    @Override
    public void handleQrCode(@NonNull String qrCodeUrl, QrCodeHandleListener listener) {
        String handlerType = Util.d("0c0=\n");
        listener.onPreHandle(qrCodeUrl, "", handlerType);
        // The launch runs between onPreHandle and onHandleSuccess, with an empty title and all
        // four boolean flags true.
        WebComponentLaunchUtil.launch(mContext, qrCodeUrl, "", true, true, true, true);
        listener.onHandleSuccess(qrCodeUrl, handlerType);
    }

    @Override
    public boolean intercept(@NonNull String qrCodeUrl) {
        return Sdks.serviceH5Sdk.configDialogHelper().isInWhiteList(qrCodeUrl);
    }
}

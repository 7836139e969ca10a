/*
 * Handler that claims any scanned string and shows it on QrCodeDefaultResultActivity.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceqrcode.qrcode.scan.ui.QrCodeDefaultResultActivity;
import com.netease.xcrash.Util;

/**
 * 默认二维码处理，展示扫码结果
 */
public class DefaultQrCodeHandler extends AbsQrCodeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DefaultQrCodeHandler(Context context) {
        super(context);
    }

    @Override
    public void handleQrCode(@NonNull String result, QrCodeHandleListener listener) {
        if (PatchProxy.proxy(new Object[]{result, listener}, this, changeQuickRedirect, false, 118235, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE).isSupported){
            return;
        }

        // The result screen is started first, then the pre-handle step is reported with an empty
        // second argument and the same type value BlackListUrlQrCodeHandler uses.
        QrCodeDefaultResultActivity.start(mContext, result);
        String type=Util.d("0c0=\n");
        listener.onPreHandle(result,"", type);
    }

    @Override
    public boolean intercept(@NonNull String result) {
        // Always true, so this handler accepts every string offered to it.
        return true;
    }
}

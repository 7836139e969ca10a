/*
 * Claims scanned strings that the H5 service's config dialog helper reports as blacklisted, and
 * answers them with an error instead of opening them.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.xcrash.Util;

/**
 * 二维码处理-黑名单链接
 */
public class BlackListUrlQrCodeHandler extends AbsQrCodeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BlackListUrlQrCodeHandler(Context context) {
        super(context);
    }

    @Override
    public void handleQrCode(@NonNull String result, QrCodeHandleListener listener) {
        if (PatchProxy.proxy(new Object[]{result, listener}, this, changeQuickRedirect, false, 118231, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE).isSupported){
            return;
        }
        String type=Util.d("0c0=\n");
        // Reports the pre-handle step with an empty second argument and the same type value
        // DefaultQrCodeHandler passes, then ends with onHandleErrorExt code 2; no success callback
        // is made.
        listener.onPreHandle(result,"", type);
        listener.onHandleErrorExt(result, 2);
    }

    @Override
    public boolean intercept(@NonNull String result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 118232, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        // Matching is left entirely to the helper; this class does not inspect the string itself.
        return Sdks.serviceH5Sdk.configDialogHelper().isInBlackList(result);
    }
}

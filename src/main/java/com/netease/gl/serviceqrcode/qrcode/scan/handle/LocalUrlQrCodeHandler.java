/*
 * Claims strings that match a pattern and reports them to the listener as a success without
 * opening them itself.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.regex.Pattern;

/**
 * @Description :二维码处理-localhost链接
 */
public class LocalUrlQrCodeHandler extends AbsQrCodeHandler {
    private static final String REGEX = "(http|https)://localhost(:[\\d]+)?[\\w\\-\\.,@?^=%&:\\/~\\+#]*";
    public static ChangeQuickRedirect changeQuickRedirect;

    public LocalUrlQrCodeHandler(Context context) {
        super(context);
    }

    @Override
    public void handleQrCode(@NonNull String result, QrCodeHandleListener listener) {
        if (PatchProxy.proxy(new Object[]{result, listener}, this, changeQuickRedirect, false, 118246, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE).isSupported){
            return;
        }
        String type=Util.d("");
        listener.onPreHandle(result,"", type);
        // Success follows the pre-handle step at once, with a second argument separate from the
        // type value; what is done with the link is left to the listener.
        listener.onHandleSuccess(result, Util.d(""));
    }

    @Override
    public boolean intercept(@NonNull String result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 118247, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        boolean intercept = false;
        if (!TextUtils.isEmpty(result)) {
            // The pattern is compiled on each call, find() matches anywhere in the string, and
            // empty input is never claimed.
            Pattern pattern = Pattern.compile(Util.d(""));
            intercept = pattern.matcher(result).find();
        }
        return intercept;
    }
}

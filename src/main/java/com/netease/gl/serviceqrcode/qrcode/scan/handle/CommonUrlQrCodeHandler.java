/*
 * Recognises strings that contain a web link by a regular-expression search and passes them to the
 * listener as a success, without opening anything itself.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 二维码处理-http|https网页链接
 */
public class CommonUrlQrCodeHandler extends AbsQrCodeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compiled once when the class loads and shared by all instances.
     */
    private static final Pattern URL_PATTERN = Pattern.compile(StringDecrept.de(""));

    public CommonUrlQrCodeHandler(Context context) {
        super(context);
    }

    @Override
    public void handleQrCode(@NonNull String result, QrCodeHandleListener listener) {
        if (PatchProxy.proxy(new Object[]{result, listener}, this, changeQuickRedirect, false, 118233, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE).isSupported){
            return;
        }
        String type=Util.d("");
        listener.onPreHandle(result,"", type);
        // The listener is told of success right after the pre-handle step; what is done with the
        // link is left to it.
        listener.onHandleSuccess(result,Util.d(""));
    }

    @Override
    public boolean intercept(@NonNull String result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 118234, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        boolean intercept = false;
        // Empty input is never claimed. When the string starts with a given prefix, a fixed text
        // is placed in front of it before matching, and find() accepts a link anywhere in the
        // string, not only a full match.
        if (!TextUtils.isEmpty(result)) {
            String httpResult = result.startsWith(Util.d("")) ? Util.d("") + result : result;
            Matcher matcher = URL_PATTERN.matcher(httpResult);
            intercept = matcher.find();
        }
        return intercept;
    }
}

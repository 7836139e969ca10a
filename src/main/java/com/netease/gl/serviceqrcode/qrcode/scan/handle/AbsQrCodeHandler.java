/*
 * Base type for scan-result handlers: intercept decides whether a handler claims a scanned string,
 * and handleQrCode processes a claimed string and reports through a QrCodeHandleListener.
 * Subclasses share the context passed in and can open a screen for a result through
 * startForResult.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbsQrCodeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context mContext;

    public AbsQrCodeHandler(Context context) {
        mContext = context;
    }

    public void startForResult(Intent intent, int requestCode){
        if (PatchProxy.proxy(new Object[]{intent, new Integer(requestCode)}, this, changeQuickRedirect, false, 118230, new Class[]{Intent.class,int.class}, Void.TYPE).isSupported){
            return;
        }
        // Only an Activity context can start for a result; with any other context the intent is
        // dropped without notice.
        if(mContext instanceof Activity){
            ((Activity) mContext).startActivityForResult(intent,requestCode);
        }
    }

    /**
     * 处理二维码，要求二维码监听中接口的全部走到
     *
     * @param result   二维码扫码结果
     * @param listener 二维码处理结果监听
     */
    abstract public void handleQrCode(@NonNull String result, QrCodeHandleListener listener);

    /**
     * 是否拦截
     *
     * @param result 二维码结果
     * @return true拦截
     */
    abstract public boolean intercept(@NonNull String result);
}

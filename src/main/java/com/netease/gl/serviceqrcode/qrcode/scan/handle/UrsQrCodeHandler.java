/*
 * Handles URS scan-to-login codes: intercept claims a URL whose host matches a decoded string, and
 * handleQrCode queries the login config before opening the login screen. Success needs both a true
 * config query result and a config entry for the URL's product parameter. Every other outcome,
 * including exceptions and stream errors, sends the shared error tip to the listener.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.qrcode.scan.config.UrsLoginConfigHelper;
import com.netease.gl.serviceqrcode.qrcode.scan.ui.QrCodeUrsLoginActivity;
import com.netease.xcrash.Util;

import io.reactivex.observers.DisposableObserver;

/**
 * URS 扫码登录处理
 */

public class UrsQrCodeHandler extends AbsQrCodeHandler {
    public static final String URS_HOST = "";
    public static final String KEY_PRODUCT = "product";
    public static final String PRODUCT_GODLIKE_KOL = "ntesgod_app";
    public static final String PRODUCT_GODLIKE_WEB = "godlike_web";
    public static final String PRODUCT_CLOUD_GAME = "ntesgod_cloud_game";

    public UrsQrCodeHandler(Context context) {
        super(context);
    }

    @Override
    public void handleQrCode(@NonNull String qrCodeUrl, QrCodeHandleListener listener) {
        listener.onPreHandle(qrCodeUrl, "", Util.d(""));
        // The listener hears success or error only through this observer's callbacks.
        UrsLoginConfigHelper.INSTANCE.queryConfig().subscribeWith(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                try {
                    // A false result, a null config lookup or any exception, including unboxing a
                    // null Boolean, falls through to handleError below; only the success branch
                    // returns early.
                    if(result) {
                        Uri uri = Uri.parse(qrCodeUrl);
                        String product = uri.getQueryParameter(Util.d(""));
                        if(UrsLoginConfigHelper.INSTANCE.getConfig(product) != null) {
                            // The scanned URL and the value 20 go to the login activity before
                            // success is reported.
                            QrCodeUrsLoginActivity.start(mContext, qrCodeUrl,20);
                            listener.onHandleSuccess(qrCodeUrl, Util.d(""));
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handleError(listener);
            }

            @Override
            public void onError(Throwable e) {
                handleError(listener);
                e.printStackTrace();
                // Disposing on both error and completion ends this observer's subscription.
                dispose();
            }

            @Override
            public void onComplete() {
                dispose();
            }
        });
    }

    private void handleError(QrCodeHandleListener listener) {
        listener.onHandleErrorTip(AppProfile.getContext().getString(R.string.qr_code_handler_error_prompt), Util.d(""),Util.d(""), null);
    }

    @Override
    public boolean intercept(@NonNull String qrCodeUrl) {
        try {
            Uri uri = Uri.parse(qrCodeUrl);
            // Parse failures are printed and treated as not intercepted.
            if(uri !=  null) {
                return TextUtils.equals(Util.d(""), uri.getHost());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

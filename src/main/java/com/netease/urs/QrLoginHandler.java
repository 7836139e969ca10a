/*
 * Handles QR-code login in two stages: a scan notification and the login itself. Each public
 * method reports a tracking event and rejects an empty code or token with error 661009. The
 * request then runs once the module system is initialized. notifyQrScan goes to checkQrCode, which
 * queries qrCheck for codes carrying a valid URL and caches the JSON response keyed by the raw
 * code. Other codes go straight to loginWithQrCode with optflag -1. startQrLogin sends optflag 0
 * and, on success, a second request with optflag 9. loginWithQrCode swaps a URL-style code for its
 * cached content, so it relies on checkQrCode having run for that code.
 */
package com.netease.urs;

import com.google.gson.JsonObject;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.err.URSException;
import com.netease.urs.ext.http.HttpRequest2;
import com.netease.urs.model.LoginResult;

import java.util.HashMap;

public class QrLoginHandler extends BaseModule {

    /**
     * The cache is static, so its content is shared by every handler instance for the life of the
     * process. Nothing in this class removes entries. Both accessors guard it with the class lock.
     */
    private static final HashMap<String, String> qrContentCache = new HashMap<>();

    /**
     * Stores only when CommonUtils2.allNotEmpty accepts both values. A later put for the same code
     * replaces the earlier content.
     */
    public static void cacheQrContent(String qrFrag, String rawContent) {
        synchronized (QrLoginHandler.class) {
            if (CommonUtils2.allNotEmpty(qrFrag, rawContent)) {
                qrContentCache.put(qrFrag, rawContent);
            }
        }
    }

    /**
     * A null code yields an empty string, but an unknown non-null code yields null from the map.
     */
    public static String getQrContent(String qrFrag) {
        synchronized (QrLoginHandler.class) {
            return qrFrag == null ? "" : qrContentCache.get(qrFrag);
        }
    }

    public QrLoginHandler(HttpInterceptorChain interceptorChain, IServiceKeeperMaster serviceKeeperMaster) {
        super(interceptorChain, serviceKeeperMaster);
    }

    public void notifyQrScan(final boolean isForMail, final String qrCode, final String token, final TypedCallback<LoginResult> callback) {
        EventTracker2.begin("CHECK_QRCODE_START").put("isForMail", isForMail).put("qrCode", qrCode).put("token", token).report(serviceKeeperMaster);
        if (CommonUtils2.hasAnyEmpty(qrCode, token)) {
            if (callback != null) {
                callback.onFailure(URSException.create(661009, "参数不能为空，请传入有效参数！"));
            }
            return;
        }

        // The request is deferred until the module system is initialized. ModuleAccessor also
        // receives the callback.
        ModuleAccessor.callWhenInitialized(serviceKeeperMaster, callback, () -> {
            try {
                // Mail QR codes use a different endpoint. This URL is only used if checkQrCode
                // falls through to a direct login.
                String url = isForMail ? "/uns/sdk/login/qr/v1/qrnotify" : "/uns/sdk/login/qr/v1/notify";
                checkQrCode(url, qrCode, token, callback);
            } catch (URSException e) {
                callback.onFailure(e);
            }
        });
    }

    public void startQrLogin(final boolean isForMail, final String qrCode, final String token, final TypedCallback<LoginResult> callback) {
        EventTracker2.begin("START_LOGIN")
                .source("ScanQRCode")
                .put("isForMail", isForMail)
                .put("qrCode", qrCode)
                .put("token", token)
                .report(serviceKeeperMaster);
        if (CommonUtils2.hasAnyEmpty(qrCode, token)) {
            if (callback != null) {
                callback.onFailure(URSException.create(661009, "参数不能为空，请传入有效参数！"));
            }
            return;
        }

        ModuleAccessor.callWhenInitialized(serviceKeeperMaster, callback, () -> {
            try {
                String url = isForMail ? "/uns/sdk/login/qr/v1/qrnotify" : "/uns/sdk/login/qr/v1/notify";
                // optflag 0 starts the two-call chain; retryQrLogin follows up with optflag 9.
                retryQrLogin(url, qrCode, token, 0, callback);
            } catch (URSException e) {
                e.printStackTrace();
                callback.onFailure(e);
            }
        });
    }

    private void checkQrCode(final String url, final String qrCode, final String token, final TypedCallback<LoginResult> callback)
            throws URSException {
        // hasValidUrl chooses the path. URL-style codes are resolved through qrCheck, and other
        // codes are parsed directly as QR data.
        QrCodeData qrCodeData = new QrCodeData(qrCode);
        if (qrCodeData.hasValidUrl()) {
            // uuid comes from the parsed code, and both URLs travel as query parameters. Status
            // 200 and 201 both count as success.
            HttpRequest2 request = new HttpRequest2()
                    .url("/uns/sdk/login/qr/v1/qrCheck")
                    .param("uuid", qrCodeData.qrId)
                    .queryParam("url", qrCodeData.loginUrl)
                    .queryParam("url2", qrCodeData.secondaryUrl)
                    .acceptCodes(new int[]{200, 201})
                    .build();
            requestExecutor.send(request, new TypedCallback<JsonObject>(JsonObject.class) {
                @Override
                public void onSuccess(int code, JsonObject response) {
                    // The raw JSON is cached under the scanned code so loginWithQrCode can parse
                    // it later. The caller gets only the status code and a null result.
                    cacheQrContent(qrCode, response.toString());
                    callback.onSuccess(code, null);
                }

                @Override
                public void onFailure(@NonNull URSException e) {
                    callback.onFailure(e);
                }
            });
            return;
        }
        // Codes without a valid URL skip the check and log in directly with optflag -1.
        loginWithQrCode(url, qrCode, token, -1, callback);
    }

    /**
     * Chains two login calls. The first call's result is discarded, and only its success triggers
     * the second call with optflag 9, whose outcome goes to the original callback. A failure in
     * either step is passed straight through.
     */
    private void retryQrLogin(final String url, final String qrCode, final String token, final int optFlag, final TypedCallback<LoginResult> callback)
            throws URSException {
        loginWithQrCode(url, qrCode, token, optFlag, new TypedCallback<LoginResult>(LoginResult.class) {
            @Override
            public void onSuccess(int code, LoginResult result) {
                try {
                    loginWithQrCode(url, qrCode, token, 9, callback);
                } catch (URSException e) {
                    e.printStackTrace();
                    callback.onFailure(e);
                }
            }

            @Override
            public void onFailure(@NonNull URSException e) {
                callback.onFailure(e);
            }
        });
    }

    private void loginWithQrCode(String url, final String qrCode, final String token, final int optFlag, final TypedCallback<LoginResult> callback)
            throws URSException {
        // These checks throw instead of using the callback, because checkQrCode and retryQrLogin
        // also reach here. Their callers catch the exception and forward it.
        if (TextUtils.isEmpty(qrCode)) {
            throw URSException.create(661009, "二维码内容为空");
        }
        if (TextUtils.isEmpty(token)) {
            throw URSException.create(661009, "Token为空");
        }

        // For URL-style codes, the parsed data is replaced by the cached qrCheck response. If
        // nothing was cached, getQrContent returns null and parsing starts from that.
        QrCodeData qrCodeData = new QrCodeData(qrCode);
        if (qrCodeData.hasValidUrl()) {
            qrCodeData = new QrCodeData(getQrContent(qrCode));
        }

        if (!qrCodeData.hasQrData()) {
            throw URSException.create(661009, "解析二维码结果失败:" + qrCode);
        }

        final String qrProduct = qrCodeData.qrProduct;
        final String qrId = qrCodeData.qrId;
        // Product and id must both be non-empty. Otherwise error 661009 is thrown with the raw
        // code appended.
        if (!CommonUtils2.allNotEmpty(qrProduct, qrId)) {
            throw URSException.create(661009, "二维码内容无效:" + qrCode);
        }

        HttpRequest2 request = new HttpRequest2()
                .url(url)
                .acceptCodes(new int[]{200, 201})
                .param("token", token)
                .build();

        request.param("token", token);
        // The IP lookup is best effort: any exception leaves userip as the empty string.
        String ip = "";
        try {
            ip = ModuleAccessor.getDeviceInfoModule(serviceKeeperMaster).getNetworkInfo().getAddress();
        } catch (Exception e) {
            // ignored
        }
        // authflag is always 0 here. optflag carries -1, 0 or 9 depending on the caller.
        request.param("authflag", 0);
        request.param("qrProduct", qrProduct);
        request.param("uuid", qrId);
        request.param("userip", ip);
        request.param("optflag", optFlag);

        // The server's response goes straight to the given callback, with no handling in this
        // class.
        requestExecutor.send(request, callback);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }
}

/*
 * Authorizes through the WeChat SDK. The constructor registers the app id, authorize sends an auth
 * request or posts an error when WeChat is not installed, and the result intent is passed back in
 * through handleWxIntent. onDestroy unregisters the app.
 */
package com.netease.urs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.netease.urs.err.URSException;
import com.netease.urs.modules.login.auth.wx.WXAuthConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXAuthProvider extends AbstractAuthorizer<WXAuthConfig> {

    private final IWXAPI wxApi;

    public WXAuthProvider(Context context, WXAuthConfig config, Handler mainThreadHandler) {
        super(config, mainThreadHandler);
        // appId and scope are inherited from the base class, which the super call sets up from the
        // config.
        wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        // 将应用的appId注册到微信
        wxApi.registerApp(appId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wxApi.unregisterApp();
    }

    @Override
    public void authorize(Activity activity, String... state) {
        // This default state is used when the caller passes none; only the first extra value is
        // ever used.
        String reqState = "urs-sdk-android-oauth-wx";
        if (state != null && state.length > 0) {
            reqState = state[0];
        }
        // send oauth request
        if (wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.state = reqState;
            req.scope = scope;
            wxApi.sendReq(req);
        } else {
            // The error goes out through postResult, the same path that fail uses.
            postResult(AuthResult.ofError(URSException.create(662010, "微信未安装")));
        }
    }

    public void handleWxIntent(Intent data, IWXAPIEventHandler eventHandler) {
        wxApi.handleIntent(data, eventHandler);
    }

    public void fail(String msg) {
        postResult(AuthResult.ofMessage(msg));
    }
}

/*
 * Starts the login screen, set up from the kind string in the value and a square id read as a
 * query parameter of the extra string. It runs through SupportAuthRouterHandler's handleInternal.
 * With a non-null value, two kind strings pick login page index 2 or 1, and any other kind
 * disables history. A null value instead records the normal web activity class as the origin page.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.xcrash.Util;

public class LoginHandler extends SupportAuthRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int actionType() {
        return 26;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams params) {
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 82209, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // 这里需要做一下容错处理，解析失败
        String squareId = "";
        try {
            Uri uri = Uri.parse(params.getExtStr());
            squareId = uri.getQueryParameter(Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params.getValue() != null) {
            String type = params.getValue();
            // The logged-in and logged-out branches build the same three configurations. They
            // differ only for a logged-out user with an empty kind, who gets a plain login with no
            // index and no history flag.
            if (RepoHelper.isLogined()) {
                if (TextUtils.equals(type, Util.d("")))
                {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context).setIndex(2).setSquareId(squareId));
                } else if (TextUtils.equals(type, Util.d("")))
                {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context).setIndex(1).setSquareId(squareId));
                } else {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context).setDisallowHistory(true).setSquareId(squareId));
                }
            } else {
                if (!TextUtils.isEmpty(type)) {
                    if (TextUtils.equals(type, Util.d("")))
                    {
                        Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context).setIndex(2).setSquareId(squareId));
                    } else if (TextUtils.equals(type, Util.d("")))
                    {
                        Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context).setIndex(1).setSquareId(squareId));
                    } else {
                        Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context).setDisallowHistory(true).setSquareId(squareId));
                    }
                } else {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context).setSquareId(squareId));
                }
            }
        } else {
            // setDisallowHistory takes the login state directly, so history is disallowed only for
            // a user who is already logged in.
            Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context).setOriginPageClass(Sdks.serviceH5Sdk.normalWebActivityClass()).setDisallowHistory(RepoHelper.isLogined()).setSquareId(squareId));
        }
    }
}

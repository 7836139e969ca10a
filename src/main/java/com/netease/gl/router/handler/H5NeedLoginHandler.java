/*
 * Opens the URL held in the parameter's value in the H5 web launcher when the user is
 * authenticated, and starts the login screen otherwise. An empty URL does nothing. Before the auth
 * check, an optional JSON extra string can turn off the last launch option.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.xcrash.Util;

import java.util.Map;

public class H5NeedLoginHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 12;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 82201, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = params.getValue();
        if (!TextUtils.isEmpty(url)) {
            String ext = params.getExtStr();
            // Defaults to true, and becomes false only when the extra string parses to a map whose
            // entry under the Util.d key, read as text, equals the Util.d comparison string.
            boolean allSquareList = true;
            // The extra is parsed only when it is non-empty and its trimmed form starts with the
            // Util.d prefix; any other extra keeps the default.
            if (!TextUtils.isEmpty(ext) && ext.trim().startsWith(Util.d(""))) {
                Map map = JsonUtil.fromJson(ext, Map.class);
                if (map != null) {
                    // String.valueOf lets numeric or boolean JSON values be compared as text, and
                    // it turns a missing entry into the text "null".
                    allSquareList = !TextUtils.equals(Util.d(""), String.valueOf(map.get(Util.d(""))));
                }
            }
            if (isAuth()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url, null, true, true, allSquareList);
            } else {
                // When login is started, this handler does not open the URL; the route has to run
                // again after login.
                Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context));
            }
        }
    }

    /**
     * Counts as authenticated only when the auth repository exists, its state holds a value, and
     * that value's state is Auth. A missing repository or an unset value gives false.
     */
    private boolean isAuth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 82202, new Class[]{}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        GLAuthState authState = RepoHelper.getAuthRepo() != null ? RepoHelper.getAuthRepo().getAuthState().getValue() : null;
        return authState != null && authState.getState() == GLAuthState.State.Auth;
    }
}

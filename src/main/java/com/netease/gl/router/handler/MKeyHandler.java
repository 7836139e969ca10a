/*
 * Starts the MKey main page helper's activation flow for an authenticated user and the login
 * screen otherwise. handle decides through isAuth, which reads the auth repository's current
 * state, and each method has its own patch hook.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;

public class MKeyHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 22;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 82212, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isAuth()) {
            Sdks.compMKeySdk.getMkeyMainPageHelper().startAssertActivation(MkeyMainPageIntentBuilder.with(context));
        } else {
            // Once login is started, the activation flow is not resumed by this handler.
            Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context));
        }
    }

    /**
     * Gives true only when the auth repository exists, its state has a value, and that value is
     * Auth; a null repository or an unset state gives false.
     */
    private boolean isAuth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 82213, new Class[]{}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        GLAuthState authState = RepoHelper.getAuthRepo() != null ? RepoHelper.getAuthRepo().getAuthState().getValue() : null;
        return authState != null && authState.getState() == GLAuthState.State.Auth;
    }
}

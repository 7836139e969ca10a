/*
 * Handles action type 14. It opens a customer service session for the router value when the global
 * auth repo reports the Auth state, and otherwise sends the user to login.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.ui.helper.JumpHelper;

public class CustomerServiceHandler extends AbsRouterHandler {

    @Override
    int actionType() {
        return 14;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams routerParams) {
        // The cast requires the application profile to be a GLAppProfile; any other type throws
        // ClassCastException here.
        GLAppProfile appProfile= (GLAppProfile)BaseApplication.getProfile();
        GLAuthState loginState = appProfile.getGlobalRepos()
                .getAuthRepo().getAuthState().getValue();
        // A null auth state counts as logged out, the same as any state other than Auth.
        if (loginState != null && loginState.getState() == GLAuthState.State.Auth) {
            JumpHelper.startCustomerServiceSession(context, routerParams.getValue());
        } else {
            Sdks.getServiceAccount().ui().startLogin(
                    LoginIntentBuilder.with(context));
        }
    }
}

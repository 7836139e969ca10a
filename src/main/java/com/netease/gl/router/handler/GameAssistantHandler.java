/*
 * Opens the game assistant entry screen for the router value when the user is authenticated, and
 * otherwise starts the login screen instead. The value is not carried over to login, so the user
 * must follow the link again afterwards.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;

public class GameAssistantHandler extends AbsRouterHandler {

    /**
     * Reads the current auth state once without observing it; a missing auth repository or an
     * unset state counts as not authenticated.
     */
    private boolean isAuth() {
        GLAuthState authState = null;
        if (RepoHelper.getAuthRepo() != null) {
            authState = RepoHelper.getAuthRepo().getAuthState().getValue();
        }
        return authState != null && authState.getState() == GLAuthState.State.Auth;
    }

    @Override
    int actionType() {
        return 51;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        if (isAuth()){
            Sdks.compMKeySdk.startGameAssistantPreActivity(context, params.getValue());
        }else {
            Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context));
        }
    }
}

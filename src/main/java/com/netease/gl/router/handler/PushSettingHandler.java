/*
 * Handles action 50 by opening push settings for a logged-in user and otherwise starting the login
 * flow with the same context instead.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;

public class PushSettingHandler extends AbsRouterHandler {

    @Override
    int actionType() {
        return 50;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams routeParams) {
        // Login state is read at dispatch time through RepoHelper.isLogined, not from the auth
        // state LiveData that other handlers read.
        if (RepoHelper.isLogined()){
            Sdks.getCompSettingSdk().startPushSettingActivity(context);
        }else {
            Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context));
        }

    }
}

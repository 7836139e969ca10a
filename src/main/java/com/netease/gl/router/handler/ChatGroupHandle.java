/*
 * Routes action 46 to the group chat list, sending users who are not logged in to the login screen
 * instead.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.ui.activity.GroupChatListNewActivity;

/**
 * 聊天列表，特殊处理，未登录，直接去登陆页
 *
 */
public class ChatGroupHandle extends SupportAuthRouterHandler {

    @Override
    public int actionType() {
        return 46;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams glRouterParams) {
        // With a null context neither the login screen nor the chat list can be started, so the
        // call does nothing.
        if (context != null) {
            if (!RepoHelper.isLogined()) {
                Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context));
            } else {
                GroupChatListNewActivity.start(context);
            }
        }
    }


}

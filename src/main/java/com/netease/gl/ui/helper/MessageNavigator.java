/*
 * Static shortcuts that open chat screens by passing a context and session id to each activity's
 * start method, filling the remaining arguments with fixed null or false values.
 */
package com.netease.gl.ui.helper;

import android.content.Context;

import com.netease.gl.session.customerservice.activity.CustomerServiceMessageActivity;
import com.netease.gl.session.game.activity.GameP2PMessageActivity;
import com.netease.gl.session.gamegroup.activity.GameGangMessageActivity;

/**
 * 消息页跳转页面方法
 *
 */


public class MessageNavigator {

    /**
     * 启动 GameP2P Message Activity
     *
     */
    public static void openGameP2PChat(Context mContext, String sessionId) {
        GameP2PMessageActivity.start(mContext, sessionId, null);
    }

    /**
     * 启动 GameP2P Message Activity with Extra
     *
     */
    public static void openGameP2PChatWithExtra(Context mContext, String sessionId, String extra, boolean forceSpaceMode) {
        // Forwards the caller's extra and forceSpaceMode instead of the null extra used by
        // openGameP2PChat.
        GameP2PMessageActivity.start(mContext, sessionId, extra, forceSpaceMode);
    }

    /**
     * 启动 GameGang Message Activity
     *
     */
    public static void openGameGangChat(Context mContext, String sessionId) {
        // Both trailing arguments are passed as null.
        GameGangMessageActivity.start(mContext, sessionId, null, null);
    }

    /**
     * 启动客服 Message Activity
     *
     */
    public static void openCustomerService(Context mContext, String sessionId) {
        CustomerServiceMessageActivity.start(mContext, sessionId, false);
    }
}

package com.netease.gl.serviceh5.jssdk.bean.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;

public class RequestOpenGameChatPage {
    public static final TypeToken<Request<RequestOpenGameChatPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenGameChatPage>>() {
    };

    public enum GameChatType {
        single, group
    }

    /** A game role as the page names it: game, server and role. */
    public static class GameRole {
        public String appKey;
        public String server;
        public String roleId;

        public String getAppKey() {
            return appKey;
        }

        public String getServer() {
            return server;
        }

        public String getRoleId() {
            return roleId;
        }

        boolean isValid() {
            return !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(server) && !TextUtils.isEmpty(roleId);
        }
    }

    public String type;
    public GameRole myGameRole;
    public GameRole chatGameRole;
    public String text;
    public boolean showKeyboard;

    public String getType() {
        return type;
    }

    public GameRole getMyGameRole() {
        return myGameRole;
    }

    public GameRole getChatGameRole() {
        return chatGameRole;
    }

    public String getText() {
        return text;
    }

    public boolean getShowKeyboard() {
        return showKeyboard;
    }

    public boolean isParamValid() {
        return myGameRole != null && myGameRole.isValid() && chatGameRole != null && chatGameRole.isValid();
    }

    public String getContactId() {
        return GlGameChatHelper.getContactId(chatGameRole.appKey, myGameRole.server, myGameRole.roleId, chatGameRole.server, chatGameRole.roleId);
    }
}

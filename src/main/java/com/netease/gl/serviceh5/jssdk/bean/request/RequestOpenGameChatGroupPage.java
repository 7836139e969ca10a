package com.netease.gl.serviceh5.jssdk.bean.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestOpenGameChatGroupPage {
    public static final TypeToken<Request<RequestOpenGameChatGroupPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenGameChatGroupPage>>() {
    };

    public enum GameChatType {
        single, group
    }

    public static class ChatGameGroup {
        public String groupId;

        public String getGroupId() {
            return groupId;
        }
    }

    public String type;
    public RequestOpenGameChatPage.GameRole myGameRole;
    public ChatGameGroup chatGameGroup;

    public String getType() {
        return type;
    }

    public RequestOpenGameChatPage.GameRole getMyGameRole() {
        return myGameRole;
    }

    public ChatGameGroup getChatGameGroup() {
        return chatGameGroup;
    }

    public boolean isParamValid() {
        return myGameRole != null && myGameRole.isValid() && chatGameGroup != null && !TextUtils.isEmpty(chatGameGroup.groupId);
    }
}

package com.netease.gl.service.base.base;

import com.netease.gl.service.base.db.ChatDatabase;
import com.netease.gl.service.base.db.UserDatabase;

/** The databases of one user (by uid): the user's data and the chat's. */
public class GLUserDBCache {
    private final UserDatabase userDatabase;
    private final ChatDatabase chatDatabase;

    public GLUserDBCache(UserDatabase userDatabase, ChatDatabase chatDatabase) {
        this.userDatabase = userDatabase;
        this.chatDatabase = chatDatabase;
    }

    public UserDatabase getUserDatabase() {
        return userDatabase;
    }

    public ChatDatabase getChatDatabase() {
        return chatDatabase;
    }
}

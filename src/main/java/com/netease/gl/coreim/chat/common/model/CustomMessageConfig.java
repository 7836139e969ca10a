package com.netease.gl.coreim.chat.common.model;

import java.io.Serializable;

/**
 * 消息配置：每一项默认开启，发送方按需关闭
 */
public class CustomMessageConfig implements Serializable {

    public static final String KEY_ENABLE_HISTORY = "enable_history";
    public static final String KEY_ENABLE_ROAMING = "enable_roaming";
    public static final String KEY_ENABLE_SELF_SYNC = "enable_self_sync";
    public static final String KEY_ENABLE_PUSH = "enable_push";
    public static final String KEY_ENABLE_PUSH_NICK = "enable_push_nick";
    public static final String KEY_ENABLE_UNREAD_COUNT = "enable_unread_count";
    public static final String KEY_ENABLE_ROUTE = "enable_route";
    public static final String KEY_ENABLE_PERSIST = "enable_persist";

    public boolean enableHistory = true;

    public boolean enableRoaming = true;

    public boolean enableSelfSync = true;

    public boolean enablePush = true;

    public boolean enablePushNick = true;

    public boolean enableUnreadCount = true;

    public boolean enableRoute = true;

    public boolean enablePersist = true;
}

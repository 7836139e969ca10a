package com.netease.gl.coreim.chat.common.model;

import java.io.Serializable;

/**
 * 自定义通知的选项：是否推送，是否计入未读数
 */
public class CustomNotificationConfig implements Serializable {

    public boolean enablePush = true;

    public boolean enableUnreadCount = true;
}

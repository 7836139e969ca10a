package com.netease.gl.coreim.chat.team.model;

import java.io.Serializable;
import java.util.List;

/**
 * 群消息的强推选项：强推给谁（为空即全员）、强推文案
 */
public class MemberPushOption implements Serializable {

    private List<String> forcePushList;

    private String forcePushContent;

    private boolean forcePush = true;

    public List<String> getForcePushList() {
        return forcePushList;
    }

    public void setForcePushList(List<String> forcePushList) {
        this.forcePushList = forcePushList;
    }

    public String getForcePushContent() {
        return forcePushContent;
    }

    public void setForcePushContent(String forcePushContent) {
        this.forcePushContent = forcePushContent;
    }

    public boolean isForcePush() {
        return forcePush;
    }

    public void setForcePush(boolean forcePush) {
        this.forcePush = forcePush;
    }
}

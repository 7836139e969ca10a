package com.netease.gl.coreim.chat.team.attach;

import com.netease.gl.coreim.chat.common.attach.NotificationAttachment;

import org.json.JSONObject;

/**
 * 群解散的通知（不带内容）
 */
public class DismissAttachment extends NotificationAttachment {

    @Override
    public void parse(JSONObject data) {
    }
}

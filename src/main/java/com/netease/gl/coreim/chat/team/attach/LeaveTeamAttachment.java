package com.netease.gl.coreim.chat.team.attach;

import com.netease.gl.coreim.chat.common.attach.NotificationAttachment;

import org.json.JSONObject;

/**
 * 有人退群的通知（不带内容）
 */
public class LeaveTeamAttachment extends NotificationAttachment {

    @Override
    public void parse(JSONObject data) {
    }
}

/*
 * Abstract base for notification attachments. It stores a NotificationType and leaves subclasses
 * to implement parse from an org.json object. Replies are off and push and reply text are empty.
 * toJson returns null here, and fromJson is final and does nothing, so subclasses cannot override
 * it.
 */
package com.netease.gl.coreim.chat.common.attach;

import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.team.constant.NotificationType;

import org.json.JSONObject;

public abstract class NotificationAttachment implements MsgAttachment {
    private NotificationType type;
    public abstract void parse(JSONObject data);


    @Override
    public String getMessageReplyBrief() {
        return "";
    }

    @Override
    public String getPushContent() {
        return "";
    }

    @Override
    public boolean canReply() {
        return false;
    }

    public NotificationType getType() {
        return type;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    @Override
    public String toJson(boolean send) {
        return null;
    }

    public final void fromJson(String data) {
    }
}

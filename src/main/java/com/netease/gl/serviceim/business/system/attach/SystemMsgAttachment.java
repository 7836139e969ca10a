/*
 * Holds a system message attachment: an id, title, brief, image and jump links, time, client
 * action, several type codes and push tracking ids, all exposed through plain getters and setters.
 * It has no parse method, and toJson builds no JSON, so values arrive through the setters unless
 * something writes the fields reflectively. None of its methods go through PatchProxy. Replies are
 * disabled, and the reply brief and push content are empty.
 */
package com.netease.gl.serviceim.business.system.attach;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;

public class SystemMsgAttachment implements MsgAttachment {
    // Set by Robust when a hotfix patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    private String brief;
    private String clientAction;
    private String id;
    private String imgUrl;
    /**
     * jumpType is the only numeric field and reads as 0 until set, while the string fields read as
     * null.
     */
    private int jumpType;
    private String notifyBizType;
    private String pushType;
    private String push_id;
    private String push_task_id;
    private String systemMsgType;
    private String time;
    private String title;
    private String url;

    @Override // com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
    public boolean canReply() {
        return false;
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
    public String getMessageReplyBrief() {
        return "";
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
    public String getPushContent() {
        return "";
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
    public String toJson(boolean preview) {
        // For either preview value this returns null instead of a JSON string.
        return null;
    }

    public String getBrief() {
        return this.brief;
    }

    public String getClientAction() {
        return this.clientAction;
    }

    public String getId() {
        return this.id;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public int getJumpType() {
        return this.jumpType;
    }

    public String getNotifyBizType() {
        return this.notifyBizType;
    }

    public String getPushType() {
        return this.pushType;
    }

    public String getPush_id() {
        return this.push_id;
    }

    public String getPush_task_id() {
        return this.push_task_id;
    }

    public String getSystemMsgType() {
        return this.systemMsgType;
    }

    public String getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setClientAction(String clientAction) {
        this.clientAction = clientAction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Any int is stored as given, with no range check.
     */
    public void setJumpType(int i) {
        this.jumpType = i;
    }

    public void setNotifyBizType(String notifyBizType) {
        this.notifyBizType = notifyBizType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setPush_id(String pushId) {
        this.push_id = pushId;
    }

    public void setPush_task_id(String pushTaskId) {
        this.push_task_id = pushTaskId;
    }

    public void setSystemMsgType(String systemMsgType) {
        this.systemMsgType = systemMsgType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

// Stand-in for the NGPush client SDK's message (com.netease.push.utils.NotifyMessage): one notification as
// the push service delivers it to PushClientReceiver. It holds the fields the app's receiver reads and sets;
// the push service can't be had here, so no message is ever delivered.
package com.netease.push.utils;

public class NotifyMessage {

    private String title;
    private String msg;
    private String ext;
    private int notifyid;
    private String serviceType;
    private String passJsonString;
    private boolean isNative;

    public NotifyMessage() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExt() {
        return ext;
    }

    public int getNotifyid() {
        return notifyid;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getPassJsonString() {
        return passJsonString;
    }

    public boolean getNative() {
        return isNative;
    }

    @Override
    public String toString() {
        return "NotifyMessage{title=" + title + ", msg=" + msg + ", serviceType=" + serviceType + "}";
    }
}

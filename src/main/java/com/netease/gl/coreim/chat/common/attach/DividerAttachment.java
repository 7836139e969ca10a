/*
 * Describes a divider entry in the chat that holds only a content string. toJson writes that
 * string as the single property of a Gson object and ignores the send flag unless a patch takes
 * over the call. The divider gives no reply brief or push text and cannot be replied to.
 */
package com.netease.gl.coreim.chat.common.attach;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.xcrash.Util;

public class DividerAttachment implements MsgAttachment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by the constructor or by setContent; toJson reads it at call time, so a later setContent
     * changes the JSON that toJson produces.
     */
    private String content;

    public DividerAttachment(String content) {
        this.content = content;
    }

    @Override
    public String getMessageReplyBrief() {
        return "";
    }

    @Override
    public String getPushContent() {
        return "";
    }

    @Override
    public String toJson(boolean send) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(send ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71750, new Class[]{Boolean.TYPE}, String.class);
        if (result.isSupported)
            return (String) result.result;
        // Any exception from addProperty is printed, and the object is returned anyway, possibly
        // empty.
        JsonObject object = new JsonObject();
        try {
            object.addProperty(Util.d(""), content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public boolean canReply() {
        return false;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Holds a red-packet refund message carried as an IM attachment, laid out like the mine-notify
 * attachment but without subTitle or the support checks. parse fills the private fields from JSON
 * with Gson, and toJson hands the object to JsonUtil. Before running its own body, each of the two
 * lets PatchProxy route the call to a Robust hotfix patch when one is loaded. Replies are
 * disabled, and the reply brief and push content are empty.
 */
package com.netease.gl.serviceim.business.pay.attach;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.util.JsonUtil;

public class RedPacketRefundAttachment implements MsgAttachment {
    // Set by Robust when a hotfix patch is loaded; patched methods are dispatched through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No setters exist, so only Gson in parse writes these fields; a default-constructed instance
     * keeps all of them null.
     */
    private String amount;
    private String amountType;
    private String method;
    private String packetType;
    private String redPacketNotifyType;
    private String reason;
    private String remark;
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

    public String getAmount() {
        return this.amount;
    }

    public String getAmountType() {
        return this.amountType;
    }

    public String getMethod() {
        return this.method;
    }

    public String getPacketType() {
        return this.packetType;
    }

    public String getReason() {
        return this.reason;
    }

    public String getRedPacketNotifyType() {
        return this.redPacketNotifyType;
    }

    public String getRemark() {
        return this.remark;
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

    public static RedPacketRefundAttachment parse(String json) {
        Class[] clsArr = {String.class};
        // null stands in for the instance and true marks the call as static for PatchProxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 113787, clsArr, RedPacketRefundAttachment.class);
        if (result.isSupported) {
            return (RedPacketRefundAttachment) result.result;
        }
        try {
            // A JSON parse error lands in the catch, so malformed input yields an instance with
            // all fields null rather than a thrown exception.
            return new Gson().fromJson(json, RedPacketRefundAttachment.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new RedPacketRefundAttachment();
        }
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
    public String toJson(boolean preview) {
        Class[] clsArr = {Boolean.TYPE};
        // preview reaches only the patch, boxed as a Byte of 1 or 0; the fallback body ignores it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(preview ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 113788, clsArr, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return JsonUtil.toJsonString(this);
    }
}

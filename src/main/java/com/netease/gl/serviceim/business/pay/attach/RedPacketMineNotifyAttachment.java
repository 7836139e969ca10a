/*
 * Holds a red-packet notification message carried as an IM attachment. parse builds an instance
 * from JSON with Gson, the getters expose its string fields, and toJson serializes it back through
 * JsonUtil. The three support checks compare the notify type, packet type and amount type against
 * strings from Util.d. Each non-trivial method first asks PatchProxy whether a loaded Robust
 * hotfix patch handles the call and returns the patch's result if so; otherwise the built-in body
 * runs. Replies are disabled, and the reply brief and push content are empty.
 */
package com.netease.gl.serviceim.business.pay.attach;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class RedPacketMineNotifyAttachment implements MsgAttachment {
    public static final String NOTIFY_TYPE_REFUND = "REFUND";
    public static final String NOTIFY_TYPE_RETURN = "RETURN";
    public static final String NOTIFY_TYPE_EXCEPTION = "EXCEPTION";
    public static final String PACKET_TYPE_TYPE_RANDOM = "RANDOM";
    // Set by Robust when a hotfix patch is loaded; patched methods are dispatched through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There are no setters or constructors, so only Gson in parse writes these fields, by
     * reflection; an instance built any other way keeps every field null.
     */
    private String amount;
    private String amountType;
    private String method;
    private String packetType;
    private String redPacketNotifyType;
    private String reason;
    private String remark;
    private String subTitle;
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

    public String getSubTitle() {
        return this.subTitle;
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

    public boolean supportNotifyType() {
        // PatchProxy reports isSupported only when a loaded patch replaces this method; the
        // patch's Boolean is then unboxed, and otherwise the check below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113782, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // TextUtils.equals treats two nulls as equal and a null against a non-null as unequal, so
        // the result for a null redPacketNotifyType depends on what Util.d returns; the three
        // comparisons short-circuit from left to right.
        return TextUtils.equals(this.redPacketNotifyType, Util.d("")) || TextUtils.equals(this.redPacketNotifyType, Util.d("")) || TextUtils.equals(this.redPacketNotifyType, Util.d(""));
    }

    public boolean supportPacketType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113783, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // equals is called on the Util.d result, so a null packetType goes in as the argument
        // instead of being dereferenced.
        return Util.d("").equals(getPacketType());
    }

    public boolean supportAmountType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113784, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Reads the value through getAmountType rather than the field, with the same null handling
        // as TextUtils.equals above.
        return TextUtils.equals(getAmountType(), Util.d(""));
    }

    public static RedPacketMineNotifyAttachment parse(String json) {
        Class[] clsArr = {String.class};
        // The method is static, so the instance argument is null and the flag true tells
        // PatchProxy this is a static call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 113780, clsArr, RedPacketMineNotifyAttachment.class);
        if (result.isSupported) {
            return (RedPacketMineNotifyAttachment) result.result;
        }
        try {
            // Gson maps JSON keys onto the private fields by name; a parse failure such as
            // malformed JSON is caught below.
            return new Gson().fromJson(json, RedPacketMineNotifyAttachment.class);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the caller gets an empty attachment with every field null instead of an
            // exception, so the support checks can still be called on it.
            return new RedPacketMineNotifyAttachment();
        }
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
    public String toJson(boolean preview) {
        Class[] clsArr = {Boolean.TYPE};
        // The boolean argument is boxed as a Byte, 1 for true and 0 for false, to fill the patch's
        // parameter array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(preview ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 113781, clsArr, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // preview does not change the output here; the whole object is handed to JsonUtil.
        return JsonUtil.toJsonString(this);
    }
}

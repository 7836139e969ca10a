/*
 * Holds a wallet card message for the IM layer: an arrival amount, brief, button text, freeze
 * time, title, link and wallet notify type, all as strings. Unlike the red-packet attachments it
 * has setters, so an instance can be built in code and serialized with toJson as well as decoded
 * from JSON by parse. parse and toJson each check PatchProxy first and return a Robust patch's
 * result when a patch handles the call. Replies are disabled, and the reply brief and push content
 * are empty.
 */
package com.netease.gl.serviceim.business.pay.attach;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.util.JsonUtil;

public class WalletCardAttachment implements MsgAttachment {
    // Set by Robust when a hotfix patch is loaded; patched methods are dispatched through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every value, including arrivalAmount and freezeTime, is kept as plain text with no parsing
     * or range checks, and the setters accept null.
     */
    private String arrivalAmount;
    private String brief;
    private String buttonText;
    private String freezeTime;
    private String title;
    private String url;
    private String walletNotifyType;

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

    public String getArrivalAmount() {
        return this.arrivalAmount;
    }

    public String getBrief() {
        return this.brief;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getFreezeTime() {
        return this.freezeTime;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public String getWalletNotifyType() {
        return this.walletNotifyType;
    }

    public void setArrivalAmount(String arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setFreezeTime(String freezeTime) {
        this.freezeTime = freezeTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWalletNotifyType(String walletNotifyType) {
        this.walletNotifyType = walletNotifyType;
    }

    public static WalletCardAttachment parse(String json) {
        Class[] clsArr = {String.class};
        // The method is static, so no instance is passed and the flag true marks it as a static
        // call for the patch.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 113789, clsArr, WalletCardAttachment.class);
        if (result.isSupported) {
            return (WalletCardAttachment) result.result;
        }
        try {
            // Malformed JSON throws inside Gson and is caught below, giving an instance whose
            // fields are all null, so callers cannot assume any field is set.
            return new Gson().fromJson(json, WalletCardAttachment.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new WalletCardAttachment();
        }
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
    public String toJson(boolean preview) {
        Class[] clsArr = {Boolean.TYPE};
        // Only the patch sees preview, boxed as a Byte of 1 or 0; the fallback serializes the
        // whole object whatever its value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(preview ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 113790, clsArr, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return JsonUtil.toJsonString(this);
    }
}

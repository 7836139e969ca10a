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

    public void setArrivalAmount(String str) {
        this.arrivalAmount = str;
    }

    public void setBrief(String str) {
        this.brief = str;
    }

    public void setButtonText(String str) {
        this.buttonText = str;
    }

    public void setFreezeTime(String str) {
        this.freezeTime = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public void setWalletNotifyType(String str) {
        this.walletNotifyType = str;
    }

    public static WalletCardAttachment parse(String str) {
        Class[] clsArr = {String.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 113789, clsArr, WalletCardAttachment.class);
        if (result.isSupported) {
            return (WalletCardAttachment) result.result;
        }
        try {
            return new Gson().fromJson(str, WalletCardAttachment.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new WalletCardAttachment();
        }
    }

    @Override // com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
    public String toJson(boolean z) {
        Class[] clsArr = {Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 113790, clsArr, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return JsonUtil.toJsonString(this);
    }
}

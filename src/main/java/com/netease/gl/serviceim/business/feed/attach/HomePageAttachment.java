/*
 * Attachment that shares a user's home-page card: nickname, uid, icon, introduction and identity
 * authentication info. parseData reads the five values from JSON and packData writes them back
 * out. from() is just a null check followed by parseData, so static and instance parsing follow
 * one path. The card can be replied to, and both the reply brief and the push text are a fixed
 * prefix followed by the nickname.
 */
package com.netease.gl.serviceim.business.feed.attach;

import android.util.Log;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class HomePageAttachment extends CustomAttachment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are public, so callers may assign them directly; parseData overwrites all five
     * together.
     */
    public String nickname;
    public String uid;
    public String icon;
    public String introduction;
    public String identityAuthenticInfo;

    public HomePageAttachment() {
        super(Util.d(""));
    }

    @Override
    public boolean canReply() {
        // Always true, so this card is offered for reply whatever it contains.
        return true;
    }

    public String getIntroduction() {
        return introduction;
    }

    @Override
    public String getMessageReplyBrief() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113433, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113433, new Class[0], String.class);
        }
        // A null nickname is joined in as the text "null".
        return Util.d("") + getNickname();
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIdentityAuthenticInfo() {
        return identityAuthenticInfo;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String getPushContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113434, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113434, new Class[0], String.class);
        }
        return Util.d("") + getNickname();
    }

    @Override
    public void parseData(JsonObject data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 113435, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 113435, new Class[]{JsonObject.class}, Void.TYPE);
            return;
        }
        // Null input returns early, leaving the current fields as they were.
        if (data == null) {
            return;
        }
        // All five values are read before any is assigned, and then every one is set. A key absent
        // from data therefore replaces the old field with whatever JsonUtil.getString returns for
        // it.
        String nickname = JsonUtil.getString(data, Util.d(""));
        String uid = JsonUtil.getString(data, Util.d(""));
        String icon = JsonUtil.getString(data, Util.d(""));
        String introduction = JsonUtil.getString(data, Util.d(""));
        String identityAuthenticInfo = JsonUtil.getString(data, Util.d(""));
        setNickname(nickname);
        setUid(uid);
        setIcon(icon);
        setIntroduction(introduction);
        setIdentityAuthenticInfo(identityAuthenticInfo);
    }

    @Override
    public JsonObject packData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113436, new Class[0], JsonObject.class)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113436, new Class[0], JsonObject.class);
        }
        // addProperty stores a null field as JSON null, so unset fields still appear as keys in
        // the packed object.
        JsonObject jsonObject = new JsonObject();
        try {
            // The keys written here must match those parseData reads, or a packed card will not
            // parse back into the same fields.
            jsonObject.addProperty(Util.d(""), nickname);
            jsonObject.addProperty(Util.d(""), uid);
            jsonObject.addProperty(Util.d(""), icon);
            jsonObject.addProperty(Util.d(""), introduction);
            jsonObject.addProperty(Util.d(""), identityAuthenticInfo);
        } catch (Exception e) {
            // A failure is logged under the class's simple name, and the object built so far is
            // still returned.
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
        return jsonObject;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setIdentityAuthenticInfo(String identityAuthenticInfo) {
        this.identityAuthenticInfo = identityAuthenticInfo;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public static HomePageAttachment from(JsonObject data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, 113437, new Class[]{JsonObject.class}, HomePageAttachment.class)) {
            return (HomePageAttachment) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, 113437, new Class[]{JsonObject.class}, HomePageAttachment.class);
        }
        if (data == null) {
            return null;
        }
        HomePageAttachment attach = new HomePageAttachment();
        // Parsing is delegated to parseData, so any change to the keys read there applies here as
        // well.
        attach.parseData(data);
        return attach;
    }

}

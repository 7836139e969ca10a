/*
 * Stores a chat attachment made of a text followed by a link: the visible link label and an action
 * string. packData writes text, linkText and linkAction under three keys from Util.d, and
 * parseData reads three keys back through the setters, so the two lists must be kept in step when
 * either changes. The LINK_ACTION_ constants name action values that linkAction can hold.
 */
package com.netease.gl.serviceim.business.feed.attach;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class TextWithEndingLinkAttachment extends CustomAttachment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String linkText;
    private String linkAction;
    private String text;
    public static final String LINK_ACTION_OPEN_LOCAL_REMIND = "open_local_remind";
    public static final String LINK_ACTION_CLOSE_LOCAL_REMIND = "close_local_remind";
    public static final String LINK_ACTION_GAME_CENTER = "GAME_CENTER";
    public static final String LINK_ACTION_MY_BOOK = "";

    public TextWithEndingLinkAttachment() {
        super(Util.d(""));
    }

    public String getLinkAction() {
        return this.linkAction;
    }

    public String getLinkText() {
        return this.linkText;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public JsonObject packData() {
        // A patched result from PatchProxy wins; otherwise a fresh JsonObject is built from the
        // current fields.
        PatchProxyResult object = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113461, new Class[0], JsonObject.class);
        if (object.isSupported) {
            return (JsonObject) object.result;
        }

        JsonObject jsonObject = new JsonObject();
        // Any exception while adding properties is printed and the object built so far is
        // returned, so a caller can receive fewer than three properties.
        try {
            jsonObject.addProperty(Util.d(""), this.text);
            jsonObject.addProperty(Util.d(""), this.linkText);
            jsonObject.addProperty(Util.d(""), this.linkAction);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseData(JsonObject jsonObject) {
        // Skipped entirely when a patch handles the call or the input is null.
        if (!PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 113460, new Class[]{JsonObject.class}, Void.TYPE).isSupported &&
                jsonObject != null) {
            // All three values are read before any setter runs. Each field is then overwritten
            // with whatever JsonUtil.getString returns, even for a key that is absent.
            String string = JsonUtil.getString(jsonObject, Util.d(""));
            String string2 = JsonUtil.getString(jsonObject, Util.d(""));
            String string3 = JsonUtil.getString(jsonObject, Util.d(""));
            setText(string);
            setLinkText(string2);
            setLinkAction(string3);
        }
    }

    public void setLinkAction(String string) {
        this.linkAction = string;
    }

    public void setLinkText(String string) {
        this.linkText = string;
    }

    public void setText(String string) {
        this.text = string;
    }

}

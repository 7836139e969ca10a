/*
 * Describes a bot being added to or removed from a group, using cgId, botId, botName, botIcon and
 * changeType. parseDataInner fills the public fields from a Gson JsonObject, and packData
 * serializes them again, with keys taken from Util.d calls. Because the fields are public, callers
 * can also set them directly before calling packData. Unlike the other attachments here, this one
 * does not override getType, so the type comes from NewNotificationAttachment.
 */
package com.netease.gl.serviceim.business.team.attach;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.NewNotificationAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class BotChangeAttachment extends NewNotificationAttachment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String CG_ID = "";
    public static final String CHANGE_TYPE = "changeType";
    /**
     * These are the values changeType is meant to hold. parseDataInner stores whatever string
     * arrives and does not check it against them.
     */
    public static final String CHANGE_TYPE_ADD = "ADD";
    public static final String CHANGE_TYPE_REMOVE = "REMOVE";



    public static final String BOT_ID = "";
    public static final String BOT_ICON = "";
    public static final String BOT_NAME = "";


    public String cgId;
    public String botName;
    public String botIcon;
    public String changeType; // ADD or REMOVE

    public String botId;

    /**
     * Reports the notify-type string produced by Util.d.
     */
    @Override
    public String getNotifyType() {
        return Util.d("");
    }



    /**
     * Returns early when patched or when the input is null. Each of the five fields is replaced
     * only if its key exists, so an absent key leaves the earlier value, null on a new instance.
     */
    @Override
    public void parseDataInner(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 113853, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }

        if (jsonObject == null) {
            return;
        }

        String cgIdKey = Util.d("");
        if (jsonObject.has(cgIdKey)) {
            this.cgId = JsonUtil.getString(jsonObject, cgIdKey);
        }
        String botNameKey = Util.d("");
        if (jsonObject.has(botNameKey)) {
            this.botName = JsonUtil.getString(jsonObject, botNameKey);
        }

        String botIconKey = Util.d("");
        if (jsonObject.has(botIconKey)) {
            this.botIcon = JsonUtil.getString(jsonObject, botIconKey);
        }
        String changeTypeKey = Util.d("");
        if (jsonObject.has(changeTypeKey)) {
            this.changeType = JsonUtil.getString(jsonObject, changeTypeKey);
        }

        String botIdKey = Util.d("");
        if (jsonObject.has(botIdKey)) {
            this.botId = JsonUtil.getString(jsonObject, botIdKey);
        }
    }

    /**
     * Emits five properties in the order cgId, botId, botName, botIcon, changeType. This differs
     * from the parse order, which does not matter because lookups are by key. Null fields become
     * JsonNull through Gson's addProperty.
     */
    @Override
    public JsonObject packData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113852, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty(Util.d(""), this.cgId);
        jsonObject.addProperty(Util.d(""), this.botId);
        jsonObject.addProperty(Util.d(""), this.botName);
        jsonObject.addProperty(Util.d(""), this.botIcon);
        jsonObject.addProperty(Util.d(""), this.changeType);

        return jsonObject;
    }
}

/*
 * Holds a group nickname-rule notification made up of cgId, from and nickRule, read from and
 * written to a Gson JsonObject. The constructor stores NickRule through setType, and getType also
 * returns NickRule, so both paths report the same type. parseDataInner and packData use keys from
 * Util.d calls. Getters are the only outside access.
 */
package com.netease.gl.serviceim.business.team.attach;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.NewNotificationAttachment;
import com.netease.gl.coreim.chat.team.constant.NotificationType;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class TeamNickRuleNotificationAttachment extends NewNotificationAttachment {
    private static final String CG_ID = "cgid";
    private static final String FROM = "from";
    private static final String NICK_RULE = "nickRule";
    public static ChangeQuickRedirect changeQuickRedirect;

    private String cgId;
    private String from;
    private String nickRule;

    /**
     * Sets the stored type at construction, so it is in place before any parsing.
     */
    public TeamNickRuleNotificationAttachment() {
        setType(NotificationType.NickRule);
    }

    public String getCgId() {
        return cgId;
    }

    public String getFrom() {
        return from;
    }

    public String getNickRule() {
        return nickRule;
    }

    /**
     * Reports the notify-type string produced by Util.d.
     */
    @Override
    public String getNotifyType() {
        return Util.d("");
    }

    @Override
    public NotificationType getType() {
        return NotificationType.NickRule;
    }

    /**
     * Skips everything when patched or given null. Each field updates only when its key is
     * present, so missing keys leave earlier values, null on a new object.
     */
    @Override
    public void parseDataInner(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 113855, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }

        if (jsonObject == null) {
            return;
        }

        String cgIdKey = Util.d("");
        if (jsonObject.has(cgIdKey)) {
            cgId = JsonUtil.getString(jsonObject, cgIdKey);
        }

        String fromKey = Util.d("");
        if (jsonObject.has(fromKey)) {
            from = JsonUtil.getString(jsonObject, fromKey);
        }

        String nickRuleKey = Util.d("");
        if (jsonObject.has(nickRuleKey)) {
            nickRule = JsonUtil.getString(jsonObject, nickRuleKey);
        }
    }

    /**
     * Always writes all three properties. Null fields are stored as JsonNull by Gson's
     * addProperty.
     */
    @Override
    public JsonObject packData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113854, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty(Util.d(""), cgId);
        jsonObject.addProperty(Util.d(""), from);
        jsonObject.addProperty(Util.d(""), nickRule);

        return jsonObject;
    }
}

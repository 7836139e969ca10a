/*
 * Carries a common team notification made of four strings: cgId, from, adminText and memberText.
 * parseDataInner copies them out of a given JSON object, and packData builds a new object holding
 * them. getType reports NotificationType.Common. The parsing and packing methods each let the
 * static redirect hook handle the call first.
 */
package com.netease.gl.coreim.chat.team.attach;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.NewNotificationAttachment;
import com.netease.gl.coreim.chat.team.constant.NotificationType;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class CommonNotificationAttachment extends NewNotificationAttachment {

    private static final String CG_ID = "cgid";
    private static final String FROM = "from";
    private static final String ADMIN_TEXT = "adminText";
    private static final String MEMBER_TEXT = "memberText";
    public static ChangeQuickRedirect changeQuickRedirect;

    private String cgId;
    private String from;
    private String adminText;
    private String memberText;

    public String getAdminText() {
        return adminText;
    }

    public String getCgId() {
        return cgId;
    }

    public String getFrom() {
        return from;
    }

    public String getMemberText() {
        return memberText;
    }

    @Override
    public String getNotifyType() {
        return Util.d("");
    }

    @Override
    public NotificationType getType() {
        return NotificationType.Common;
    }

    @Override
    public void parseDataInner(JsonObject jsonObject) {
        // A handled call returns here without reading any field from the object.
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 72036, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null object leaves all four fields at their earlier values.
        if (jsonObject == null) {
            return;
        }
        String cgIdKey = Util.d("");
        // Each field is assigned only when its key is present. A key missing from this object
        // keeps the earlier value, which is null before the first parse or whatever an earlier
        // parse stored.
        if (jsonObject.has(cgIdKey)) {
            cgId = JsonUtil.getString(jsonObject, cgIdKey);
        }
        String fromKey = Util.d("");
        if (jsonObject.has(fromKey)) {
            from = JsonUtil.getString(jsonObject, fromKey);
        }
        String adminTextKey = Util.d("");
        if (jsonObject.has(adminTextKey)) {
            adminText = JsonUtil.getString(jsonObject, adminTextKey);
        }
        String memberTextKey = Util.d("");
        if (jsonObject.has(memberTextKey)) {
            memberText = JsonUtil.getString(jsonObject, memberTextKey);
        }
    }

    @Override
    public JsonObject packData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72035, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }
        // Unlike parseDataInner, every key is written even when its field is null, and Gson stores
        // such a field as JSON null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Util.d(""), cgId);
        jsonObject.addProperty(Util.d(""), from);
        jsonObject.addProperty(Util.d(""), adminText);
        jsonObject.addProperty(Util.d(""), memberText);
        return jsonObject;
    }
}

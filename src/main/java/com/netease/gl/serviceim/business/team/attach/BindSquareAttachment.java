/*
 * Carries the payload of a notification that binds a group to a community: from, cgId, squareId
 * and deduceSquareId. parseDataInner reads these from a Gson JsonObject one key at a time, and
 * packData writes them back into a new JsonObject. The keys in both methods come from Util.d
 * calls. There are no setters, so the fields change only through parseDataInner. getType always
 * reports NotificationType.BindSquare.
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

public class BindSquareAttachment extends NewNotificationAttachment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String FROM = "from";
    private static final String CG_ID = "cgid";
    private static final String SQUARE_ID = "squareId";
    private static final String DEDUCE_SQUARE_ID = "deduceSquareId";
    private String from;
    private String cgId;
    private String squareId;
    private String deduceSquareId;

    public String getFrom() {
        return from;
    }

    public String getCgId() {
        return cgId;
    }

    public String getSquareId() {
        return squareId;
    }

    public String getDeduceSquareId() {
        return deduceSquareId;
    }

    /**
     * Reports the notify-type string produced by Util.d.
     */
    @Override
    public String getNotifyType() {
        return Util.d("");
    }

    /**
     * Fixed to BindSquare regardless of the parsed content.
     */
    @Override
    public NotificationType getType() {
        return NotificationType.BindSquare;
    }

    /**
     * Does nothing when a patch handles the call or the input is null. Each field is overwritten
     * only when its key is present, so an absent key keeps the previous value, which is null on a
     * new object.
     */
    @Override
    public void parseDataInner(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 113851, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }

        if (jsonObject == null) {
            return;
        }

        String fromKey = Util.d("");
        if (jsonObject.has(fromKey)) {
            from = JsonUtil.getString(jsonObject, fromKey);
        }

        String cgIdKey = Util.d("");
        if (jsonObject.has(cgIdKey)) {
            cgId = JsonUtil.getString(jsonObject, cgIdKey);
        }

        String squareIdKey = Util.d("");
        if (jsonObject.has(squareIdKey)) {
            squareId = JsonUtil.getString(jsonObject, squareIdKey);
        }

        String deduceSquareIdKey = Util.d("");
        if (jsonObject.has(deduceSquareIdKey)) {
            deduceSquareId = JsonUtil.getString(jsonObject, deduceSquareIdKey);
        }
    }

    /**
     * Writes all four properties even when they are null. Gson's addProperty stores JsonNull for a
     * null String, so every key is always present in the output.
     */
    @Override
    public JsonObject packData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113850, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty(Util.d(""), from);
        jsonObject.addProperty(Util.d(""), cgId);
        jsonObject.addProperty(Util.d(""), squareId);
        jsonObject.addProperty(Util.d(""), deduceSquareId);

        return jsonObject;
    }
}

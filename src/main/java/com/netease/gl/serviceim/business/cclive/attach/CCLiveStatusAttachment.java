/*
 * Holds the values of a status notification (several ids, cover, title, game type, hot score, a
 * from value and an on flag) and converts them to and from Gson JsonObjects for the
 * NewNotificationAttachment base. parseDataInner overwrites a field only when its key is present
 * in the payload, so fields whose keys are absent keep the values they already had. packData
 * writes all eleven fields unconditionally. getType reports NotificationType.CCLIVENOTIFY, and
 * getNotifyType returns a value from Util.d. packData and parseDataInner both first let a Robust
 * patch take over through PatchProxy.
 */
package com.netease.gl.serviceim.business.cclive.attach;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.NewNotificationAttachment;
import com.netease.gl.coreim.chat.team.constant.NotificationType;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class CCLiveStatusAttachment extends NewNotificationAttachment {
    /**
     * Robust patch hook passed to the PatchProxy.proxy calls in packData and parseDataInner.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String ccId;
    private String ccUid;
    private int cgId;
    private String channelId;
    private String cover;
    private String from;
    private String gameType;
    private String hotScore;
    private boolean on;
    private String roomId;
    private String title;
    private static final String CC_ID = "";
    private static final String CC_UID = "ccUid";
    private static final String CG_ID = "cgid";
    private static final String CHANNEL_ID = "channelId";
    private static final String COVER = "cover";
    private static final String FROM = "from";
    private static final String GAME_TYPE = "gameType";
    private static final String HOT_SCORE = "hotScore";
    private static final String ON = "";
    private static final String ROOM_ID = "roomId";
    private static final String TITLE = "title";

    public CCLiveStatusAttachment() {
    }

    public String getCcId() {
        return this.ccId;
    }

    public String getCcUid() {
        return this.ccUid;
    }

    public int getCgId() {
        return this.cgId;
    }

    /**
     * Returns the same value as getCgId; both getters read cgId.
     */
    public int getCgid() {
        return this.cgId;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getCover() {
        return this.cover;
    }

    public String getFrom() {
        return this.from;
    }

    public String getGameType() {
        return this.gameType;
    }

    public String getHotScore() {
        return this.hotScore;
    }

    @Override
    public String getNotifyType() {
        return Util.d("");
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public NotificationType getType() {
        return NotificationType.CCLIVENOTIFY;
    }

    public boolean isOn() {
        return this.on;
    }

    /**
     * Always writes all eleven fields, cgId as a number and on as a boolean; Gson stores null
     * strings as JSON null instead of dropping them. Example: a freshly constructed instance packs
     * with cgId 0, on false and every string key mapped to null.
     */
    @Override
    public JsonObject packData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113108, new Class[0], JsonObject.class);
        if (proxyResult.isSupported) {
            return (JsonObject) proxyResult.result;
        } else {
            JsonObject obj = new JsonObject();
            obj.addProperty(Util.d(""), this.ccId);
            obj.addProperty(Util.d(""), this.ccUid);
            obj.addProperty(Util.d(""), this.cgId);
            obj.addProperty(Util.d(""), this.channelId);
            obj.addProperty(Util.d(""), this.cover);
            obj.addProperty(Util.d(""), this.from);
            obj.addProperty(Util.d(""), this.gameType);
            obj.addProperty(Util.d(""), this.hotScore);
            obj.addProperty(Util.d(""), this.on);
            obj.addProperty(Util.d(""), this.roomId);
            obj.addProperty(Util.d(""), this.title);
            return obj;
        }
    }

    @Override
    public void parseDataInner(JsonObject dataObject) {
        // When a patch handles the call or the payload is null, every field is left unchanged.
        if (!PatchProxy.proxy(new Object[]{dataObject}, this, changeQuickRedirect, false, 113109, new Class[]{JsonObject.class}, void.class).isSupported && dataObject != null) {
            String key = Util.d("");
            // Because of this has check, a missing key keeps the previous value rather than
            // resetting it, while a key present with JSON null still reaches JsonUtil.
            if (dataObject.has(key)) {
                this.ccId = JsonUtil.getString(dataObject, key);
            }

            key = Util.d("");
            if (dataObject.has(key)) {
                this.ccUid = JsonUtil.getString(dataObject, key);
            }

            key = Util.d("");
            if (dataObject.has(key)) {
                // 0 is passed as the fallback for cgId, matching the int field's default.
                this.cgId = JsonUtil.getInt(dataObject, key, 0);
            }

            key = Util.d("");
            if (dataObject.has(key)) {
                this.channelId = JsonUtil.getString(dataObject, key);
            }

            key = Util.d("");
            if (dataObject.has(key)) {
                this.cover = JsonUtil.getString(dataObject, key);
            }

            key = Util.d("");
            if (dataObject.has(key)) {
                this.from = JsonUtil.getString(dataObject, key);
            }

            key = Util.d("");
            if (dataObject.has(key)) {
                this.gameType = JsonUtil.getString(dataObject, key);
            }

            key = Util.d("");
            if (dataObject.has(key)) {
                this.hotScore = JsonUtil.getString(dataObject, key);
            }

            key = Util.d("");
            if (dataObject.has(key)) {
                // false is passed as the fallback, matching the default of on.
                this.on = JsonUtil.getBoolean(dataObject, key, false);
            }

            key = Util.d("");
            if (dataObject.has(key)) {
                this.roomId = JsonUtil.getString(dataObject, key);
            }

            key = Util.d("");
            if (dataObject.has(key)) {
                this.title = JsonUtil.getString(dataObject, key);
            }

        }
    }
}

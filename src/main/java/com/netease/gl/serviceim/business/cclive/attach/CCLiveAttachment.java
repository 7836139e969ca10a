/*
 * Carries a user's uid, nickname and icon plus an optional nested entity of live-room values as a
 * custom chat attachment, and converts it to and from Gson JsonObjects. Incoming JSON goes through
 * either the static from factory, which builds a new instance, or parseData, which fills an
 * existing one. Both read each string through isDataValidate, so a missing or JSON-null key
 * becomes an empty string. packData writes the three top-level strings and nests only the
 * non-empty entity strings, so a null uid, for example, comes back from a round trip as an empty
 * string. from, isDataValidate, packData and parseData each first ask the Robust PatchProxy
 * whether a patch handles the call, and return the patch's result if so.
 */
package com.netease.gl.serviceim.business.cclive.attach;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class CCLiveAttachment extends CustomAttachment {
    /**
     * Robust patch hook passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String uid;
    private String nickname;
    private String icon;
    /**
     * Stays null until from or parseData finds a non-null value under the entity key, or
     * setCcLiveEntity is called; packData copes with it being null.
     */
    private CCLiveEntity ccLiveEntity;

    public CCLiveAttachment() {
        super(Util.d(""));
    }

    /**
     * Builds a new attachment from a JSON payload and returns null for a null payload. uid, icon
     * and nickname are each read under their own Util.d key, and ccLiveEntity is set only when the
     * entity key holds a non-null value. The body mirrors parseData field for field, so a change
     * to one usually needs the same change in the other.
     */
    public static CCLiveAttachment from(JsonObject dataObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataObject}, null, changeQuickRedirect, true, 113107, new Class[]{JsonObject.class}, CCLiveAttachment.class);
        if (proxyResult.isSupported) {
            return (CCLiveAttachment) proxyResult.result;
        } else if (dataObject == null) {
            return null;
        } else {
            CCLiveAttachment attachment = new CCLiveAttachment();
            String key = Util.d("");
            // A payload holding JSON null under this key fails isDataValidate, so uid becomes an
            // empty string instead of getAsString being called on a JsonNull.
            attachment.uid = isDataValidate(dataObject, key) ? dataObject.get(key).getAsString() : "";
            key = Util.d("");
            attachment.icon = isDataValidate(dataObject, key) ? dataObject.get(key).getAsString() : "";
            key = Util.d("");
            attachment.nickname = isDataValidate(dataObject, key) ? dataObject.get(key).getAsString() : "";
            key = Util.d("");
            if (isDataValidate(dataObject, key)) {
                JsonElement ccLiveEntityObject = dataObject.get(key);
                CCLiveAttachment.CCLiveEntity entity = new CCLiveAttachment.CCLiveEntity();
                // If the value is present but is not a JSON object, such as a plain string, the
                // entity is still attached below with every string left null and roomType 0,
                // unlike the empty strings set when an object is read.
                if (ccLiveEntityObject != null && ccLiveEntityObject.isJsonObject()) {
                    JsonObject object = ccLiveEntityObject.getAsJsonObject();
                    key = Util.d("");
                    entity.setChannelId(isDataValidate(object, key) ? object.get(key).getAsString() : "");
                    key = Util.d("");
                    entity.setRoomId(isDataValidate(object, key) ? object.get(key).getAsString() : "");
                    key = Util.d("");
                    entity.setCcId(isDataValidate(object, key) ? object.get(key).getAsString() : "");
                    key = Util.d("");
                    entity.setHotscore(isDataValidate(object, key) ? object.get(key).getAsString() : "");
                    key = Util.d("");
                    entity.setTitle(isDataValidate(object, key) ? object.get(key).getAsString() : "");
                    key = Util.d("");
                    entity.setCover(isDataValidate(object, key) ? object.get(key).getAsString() : "");
                    key = Util.d("");
                    entity.setGameType(isDataValidate(object, key) ? object.get(key).getAsString() : "");
                    key = Util.d("");
                    // roomType is the only numeric field; a missing or null value falls back to 0,
                    // and Gson's getAsInt also accepts a numeric string such as "3".
                    entity.setRoomType(isDataValidate(object, key) ? object.get(key).getAsInt() : 0);
                }

                attachment.ccLiveEntity = entity;
            }

            return attachment;
        }
    }

    /**
     * Returns true only when the key exists and its value is not JSON null, which lets callers use
     * getAsString or getAsInt afterwards. Example: an empty object and an object mapping the key
     * to null both give false, while an object mapping the key to 0 gives true.
     */
    private static boolean isDataValidate(JsonObject object, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object, key}, null, changeQuickRedirect, true, 113105, new Class[]{JsonObject.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            return !object.has(key) || object.get(key) == null || object.get(key).isJsonNull() ? false : true;
        }
    }

    public CCLiveAttachment.CCLiveEntity getCcLiveEntity() {
        return this.ccLiveEntity;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getNickname() {
        return this.nickname;
    }

    @Override
    public String getPushContent() {
        return Util.d("");
    }

    public String getUid() {
        return this.uid;
    }

    /**
     * Builds the JSON shape that from and parseData read. The three top-level strings are always
     * added, and Gson stores a null value as JSON null, which the readers turn into an empty
     * string. Of the entity, the six string fields from channelId to cover are added, each only
     * when TextUtils.isEmpty is false for it.
     */
    @Override
    public JsonObject packData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113106, new Class[0], JsonObject.class);
        if (proxyResult.isSupported) {
            return (JsonObject) proxyResult.result;
        } else {
            JsonObject data = new JsonObject();
            data.addProperty(Util.d(""), this.uid);
            data.addProperty(Util.d(""), this.nickname);
            data.addProperty(Util.d(""), this.icon);
            JsonObject ccLiveEntityObject = new JsonObject();
            // A null entity leaves the nested object empty, and the size check below then omits
            // the entity key entirely.
            if (this.ccLiveEntity != null) {
                if (!TextUtils.isEmpty(this.ccLiveEntity.getChannelId())) {
                    ccLiveEntityObject.addProperty(Util.d(""), this.ccLiveEntity.getChannelId());
                }

                if (!TextUtils.isEmpty(this.ccLiveEntity.getRoomId())) {
                    ccLiveEntityObject.addProperty(Util.d(""), this.ccLiveEntity.getRoomId());
                }

                if (!TextUtils.isEmpty(this.ccLiveEntity.getCcId())) {
                    ccLiveEntityObject.addProperty(Util.d(""), this.ccLiveEntity.getCcId());
                }

                if (!TextUtils.isEmpty(this.ccLiveEntity.getHotscore())) {
                    ccLiveEntityObject.addProperty(Util.d(""), this.ccLiveEntity.getHotscore());
                }

                if (!TextUtils.isEmpty(this.ccLiveEntity.getTitle())) {
                    ccLiveEntityObject.addProperty(Util.d(""), this.ccLiveEntity.getTitle());
                }

                if (!TextUtils.isEmpty(this.ccLiveEntity.getCover())) {
                    ccLiveEntityObject.addProperty(Util.d(""), this.ccLiveEntity.getCover());
                }
            }

            // Omitting an empty nested object means a reader sees no entity key, so from returns
            // an attachment with a null entity. Example: an entity whose only non-empty field is
            // title packs to a nested object with one property, which is kept.
            if (ccLiveEntityObject.size() > 0) {
                data.add(Util.d(""), ccLiveEntityObject);
            }

            return data;
        }
    }

    /**
     * Fills this instance in place, using the same key lookups and defaults as from. data must be
     * non-null, because isDataValidate calls has on it. When the entity key is absent or null, the
     * existing ccLiveEntity is kept rather than cleared, so a reused instance can carry an earlier
     * entity over.
     */
    @Override
    public void parseData(JsonObject data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 113104, new Class[]{JsonObject.class}, void.class).isSupported) {
            String key = Util.d("");
            this.uid = isDataValidate(data, key) ? data.get(key).getAsString() : "";
            key = Util.d("");
            this.icon = isDataValidate(data, key) ? data.get(key).getAsString() : "";
            key = Util.d("");
            this.nickname = isDataValidate(data, key) ? data.get(key).getAsString() : "";
            key = Util.d("");
            if (isDataValidate(data, key)) {
                JsonElement ccLiveEntityObject = data.get(key);
                CCLiveAttachment.CCLiveEntity entity = new CCLiveAttachment.CCLiveEntity();
                if (ccLiveEntityObject != null && ccLiveEntityObject.isJsonObject()) {
                    JsonObject object = ccLiveEntityObject.getAsJsonObject();
                    key = Util.d("");
                    entity.setChannelId(isDataValidate(object, key) ? object.get(key).getAsString() : "");
                    key = Util.d("");
                    entity.setRoomId(isDataValidate(object, key) ? object.get(key).getAsString() : "");
                    key = Util.d("");
                    entity.setCcId(isDataValidate(object, key) ? object.get(key).getAsString() : "");
                    key = Util.d("");
                    entity.setHotscore(isDataValidate(object, key) ? object.get(key).getAsString() : "");
                    key = Util.d("");
                    entity.setTitle(isDataValidate(object, key) ? object.get(key).getAsString() : "");
                    key = Util.d("");
                    entity.setCover(isDataValidate(object, key) ? object.get(key).getAsString() : "");
                    key = Util.d("");
                    entity.setGameType(isDataValidate(object, key) ? object.get(key).getAsString() : "");
                    key = Util.d("");
                    entity.setRoomType(isDataValidate(object, key) ? object.get(key).getAsInt() : 0);
                }

                // An earlier entity is replaced only on this branch.
                this.ccLiveEntity = entity;
            }
        }
    }

    public void setCcLiveEntity(CCLiveAttachment.CCLiveEntity ccLiveEntity) {
        this.ccLiveEntity = ccLiveEntity;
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

    /**
     * Plain holder for the nested values. Its fields are public and also reachable through getters
     * and setters, and Serializable lets it be written with Java serialization.
     */
    public static final class CCLiveEntity implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String channelId;
        public String roomId;
        public String ccId;
        public String hotscore;
        public String title;
        public String cover;
        public String gameType;
        /**
         * Defaults to 0, the same value that from and parseData use when the key is missing.
         */
        public int roomType;

        public CCLiveEntity() {
        }

        public String getCcId() {
            return this.ccId;
        }

        public String getChannelId() {
            return this.channelId;
        }

        public String getCover() {
            return this.cover;
        }

        public String getGameType() {
            return this.gameType;
        }

        public String getHotscore() {
            return this.hotscore;
        }

        public String getRoomId() {
            return this.roomId;
        }

        public int getRoomType() {
            return this.roomType;
        }

        public String getTitle() {
            return this.title;
        }

        public void setCcId(String ccId) {
            this.ccId = ccId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setGameType(String gameType) {
            this.gameType = gameType;
        }

        public void setHotscore(String hotscore) {
            this.hotscore = hotscore;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

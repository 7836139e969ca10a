/*
 * Maps one team announcement to a Room row in the announcements table and to Gson JSON, and is
 * also Serializable. Its fields are filled from a GroupAnnouncementAttachment by parse or from a
 * JsonObject by parseSocket, and updateGangAnnouncementJson writes them back into a
 * caller-supplied JsonObject. Both parse paths derive feedbackStatus the same way: it becomes true
 * once the completed count reaches the snapshot count or the sender is the current user, and
 * neither path resets it to false. rowId is the database key, while id holds the announcement id.
 */
package com.netease.gl.serviceim.business.team.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.team.attach.GroupAnnouncementAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.List;

@Entity(tableName = AnnouncementEntity.TABLENAME)
public class AnnouncementEntity implements Serializable {
    /**
     * Fixed version for Java serialization; changing it makes previously serialized instances fail
     * to deserialize.
     */
    private static final long serialVersionUID = 10000L;

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME = "announcements";
    public static final String CONTENT_TYPE_TEXT = "TEXT";
    public static final String CONTENT_TYPE_TEXT_AND_IMAGE = "TEXT_AND_IMAGE";

    public static final String AUDIT_AUDITING = "AUDITING";
    public static final String AUDIT_PASS = "PASS";
    public static final String AUDIT_PROHIBIT = "PROHIBIT";

    /**
     * The anonymous subclass keeps the generic type List<AnnouncementEntity> at runtime, which
     * Gson needs to deserialize a JSON array into entities rather than untyped maps.
     */
    public static final TypeToken<List<AnnouncementEntity>> LIST_TYPE_TOKEN = new TypeToken<List<AnnouncementEntity>>() {
    };

    /**
     * Room treats 0 as unset and assigns the next key on insert. Because id is not the primary
     * key, nothing here stops two rows from holding the same announcement id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "rowId")
    @SerializedName("rowId")
    private long rowId;

    @ColumnInfo(name = "id")
    @SerializedName("id")
    @Nullable
    @Expose
    public String id;

    @ColumnInfo(name = "cgid")
    @SerializedName("cgid")
    @Nullable
    @Expose
    public String cgid;

    @ColumnInfo(name = "appKey")
    @SerializedName("appKey")
    @Nullable
    @Expose
    public String appKey;

    @ColumnInfo(name = "guildId")
    @SerializedName("guildId")
    @Nullable
    @Expose
    public String guildId;

    @ColumnInfo(name = "server")
    @SerializedName("server")
    @Nullable
    @Expose
    public String server;

    @ColumnInfo(name = "fromRoleId")
    @SerializedName("fromRoleId")
    @Nullable
    @Expose
    public String fromRoleId;

    @ColumnInfo(name = "needConfirm")
    @SerializedName("needConfirm")
    public boolean needConfirm;

    @ColumnInfo(name = "showPopup")
    @SerializedName("showPopup")
    public boolean showPopup;

    @ColumnInfo(name = "sendNew")
    @SerializedName("sendNew")
    public boolean sendNew;

    @ColumnInfo(name = "top")
    @SerializedName("top")
    public boolean top;

    /**
     * Compared against snapshotCount in parse and parseSocket: for example 5 and 5 sets
     * feedbackStatus, and so does 0 and 0, while 3 and 5 does not.
     */
    @ColumnInfo(name = "completeCount")
    @SerializedName("completeCount")
    public int completeCount;

    @ColumnInfo(name = "snapshotCount")
    @SerializedName("snapshotCount")
    public int snapshotCount;

    @ColumnInfo(name = "content")
    @SerializedName("content")
    @Nullable
    public String content;

    @ColumnInfo(name = "deleteTime")
    @SerializedName("deleteTime")
    public long deleteTime;

    @ColumnInfo(name = "imgUrl")
    @SerializedName("imgUrl")
    @Nullable
    public String imgUrl;

    @ColumnInfo(name = "contentType")
    @SerializedName("contentType")
    @Nullable
    public String contentType;

    @ColumnInfo(name = "imageAudit")
    @SerializedName("imageAudit")
    @Nullable
    public String imageAudit;

    @ColumnInfo(name = "imgUrlWidth")
    @SerializedName("imgUrlWidth")
    public int imgUrlWidth;

    @ColumnInfo(name = "imgUrlHeight")
    @SerializedName("imgUrlHeight")
    public int imgUrlHeight;

    @ColumnInfo(name = "createTime")
    @SerializedName("createTime")
    public long createTime;

    /**
     * Neither parse method nor updateGangAnnouncementJson touches this flag; it is kept only in
     * the row and by direct assignment.
     */
    @ColumnInfo(name = "viewDetail")
    public boolean viewDetail;

    @ColumnInfo(name = "feedbackStatus")
    @SerializedName("feedbackStatus")
    public boolean feedbackStatus;

    @ColumnInfo(name = "from")
    @SerializedName("from")
    @Nullable
    public String from;

    /**
     * Like viewDetail, a stored flag that no method in this class reads or writes.
     */
    @ColumnInfo(name = "hasShowPopup")
    public boolean hasShowPopup;

    @ColumnInfo(name = "updateTime")
    @SerializedName("updateTime")
    public long updateTime;

    public AnnouncementEntity(String id, String cgid) {
        this.id = id;
        this.cgid = cgid;
    }

    /**
     * Hidden from Room; leaves cgid null, and isGameGuild returns true for the result whenever
     * appKey is non-empty.
     */
    @Ignore
    public AnnouncementEntity(String ancId, String appKey, String guildId, String server) {
        this.id = ancId;
        this.appKey = appKey;
        this.guildId = guildId;
        this.server = server;
    }

    public String getAncId() {
        return id;
    }

    @Nullable
    public String getAppKey() {
        return appKey;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    @Nullable
    public String getContent() {
        return content;
    }

    @Nullable
    public String getContentType() {
        return contentType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    @Nullable
    public String getFromRoleId() {
        return fromRoleId;
    }

    /**
     * Returns the from field, filled by parse from the attachment's getFromUid and by parseSocket
     * through setFromUid.
     */
    @Nullable
    public String getFromUid() {
        return from;
    }

    @Nullable
    public String getGuildId() {
        return guildId;
    }

    @Nullable
    public String getImageAudit() {
        return imageAudit;
    }

    @Nullable
    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgUrlHeight() {
        return imgUrlHeight;
    }

    public int getImgUrlWidth() {
        return imgUrlWidth;
    }

    public long getRowId() {
        return rowId;
    }

    @Nullable
    public String getServer() {
        return server;
    }

    public int getSnapshotCount() {
        return snapshotCount;
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so only a non-empty appKey makes
     * this true.
     */
    public boolean isGameGuild() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113861, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(appKey);
    }

    public boolean isNeedConfirm() {
        return needConfirm;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    /**
     * TextUtils.equals is null-safe, so a null contentType compares without throwing and matches
     * only a null argument.
     */
    public boolean isTextAndImageType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113860, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(contentType, Util.d(""));
    }

    /**
     * Overwrites cgid and the content fields from the attachment, which must not be null; appKey,
     * guildId, server, fromRoleId, sendNew, top, viewDetail, hasShowPopup and updateTime keep
     * whatever values they had.
     */
    public void parse(String cgid, GroupAnnouncementAttachment attachment) {
        if (PatchProxy.proxy(new Object[]{cgid, attachment}, this, changeQuickRedirect, false, 113862, new Class[]{String.class, GroupAnnouncementAttachment.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cgid = cgid;
        id = attachment.getAncId();
        from = attachment.getFromUid();
        needConfirm = attachment.isNeedConfirm();
        completeCount = attachment.getCompleteCount();
        snapshotCount = attachment.getSnapshotCount();

        content = attachment.getContent();
        deleteTime = attachment.getDeleteTime();
        imgUrl = attachment.getImgUrl();
        showPopup = attachment.isShowPopup();

        contentType = attachment.getContentType();
        imageAudit = attachment.getImageAudit();
        imgUrlHeight = attachment.getImgUrlHeight();
        imgUrlWidth = attachment.getImgUrlWidth();
        createTime = attachment.getCreateTime();

        from = attachment.getFromUid();

        // feedbackStatus is only ever raised here, so an entity already marked true stays true
        // even when, say, completeCount is 3 and snapshotCount is 5.
        if (getCompleteCount() >= getSnapshotCount()) {
            feedbackStatus = true;
        }
        // Null-safe comparison, so the current user's own announcement counts as answered;
        // TextUtils.equals also returns true when both uids are null.
        if (TextUtils.equals(Sdks.serviceIMSdk.configManager().getUid(), from)) {
            feedbackStatus = true;
        }
    }

    /**
     * Reads a nested payload object from the message and copies its fields through the setters.
     * Everything sits in one try, so a missing or non-object payload, or any other failure, is
     * printed and swallowed, keeping whatever fields were set before it.
     */
    public void parseSocket(JsonObject jsonObject) {
        // key shared by the sender uid lookups on the outer and inner objects
        String key = Util.d("");
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 113864, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JsonObject datObj = jsonObject.get(Util.d("")).getAsJsonObject();
            // Read from the outer message, not the payload; the own-announcement check below
            // compares this value, while setFromUid stores the payload's value under the same key.
            String uid = JsonUtil.getString(jsonObject, key);

            if (datObj != null) {
                setAppKey(JsonUtil.getString(datObj, Util.d("")));
                setGuildId(JsonUtil.getString(datObj, Util.d("")));
                setServer(JsonUtil.getString(datObj, Util.d("")));
                setFromRoleId(JsonUtil.getString(datObj, Util.d("")));

                setNeedConfirm(JsonUtil.getBoolean(datObj, Util.d(""), false));
                setCompleteCount(JsonUtil.getInt(datObj, Util.d(""), 0));
                setSnapshotCount(JsonUtil.getInt(datObj, Util.d(""), 0));
                setFromUid(JsonUtil.getString(datObj, key));

                setAncId(JsonUtil.getString(datObj, Util.d("")));
                setContent(JsonUtil.getString(datObj, Util.d("")));
                setContentType(JsonUtil.getString(datObj, Util.d("")));
                setImgUrl(JsonUtil.getString(datObj, Util.d("")));
                setImageAudit(JsonUtil.getString(datObj, Util.d("")));
                setShowPopup(JsonUtil.getBoolean(datObj, Util.d(""), false));

                long deleteTime = JsonUtil.getLong(datObj, Util.d(""), 0);
                setImgUrlHeight(JsonUtil.getInt(datObj, Util.d(""), 0));
                setImgUrlWidth(JsonUtil.getInt(datObj, Util.d(""), 0));
                setDeleteTime(deleteTime);
                setCreateTime(JsonUtil.getLong(datObj, Util.d(""), 0));

                // Same rule as in parse, and again feedbackStatus is only raised, never cleared.
                if (getCompleteCount() >= getSnapshotCount()) {
                    feedbackStatus = true;
                }
                // Uses equals on the configured uid, so unlike parse a null uid read from the
                // message never matches.
                if (Sdks.serviceIMSdk.configManager().getUid().equals(uid)) {
                    feedbackStatus = true;
                }
            }
        } catch (Exception e) {
            // Failures are only printed; callers get no signal and the entity may be partly
            // updated.
            e.printStackTrace();
        }
    }

    public void setAncId(String ancId) {
        this.id = ancId;
    }

    public void setAppKey(@Nullable String appKey) {
        this.appKey = appKey;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public void setContent(@Nullable String content) {
        this.content = content;
    }

    public void setContentType(@Nullable String contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFromRoleId(@Nullable String fromRoleId) {
        this.fromRoleId = fromRoleId;
    }

    public void setFromUid(@Nullable String fromUid) {
        this.from = fromUid;
    }

    public void setGuildId(@Nullable String guildId) {
        this.guildId = guildId;
    }

    public void setImageAudit(@Nullable String imageAudit) {
        this.imageAudit = imageAudit;
    }

    public void setImgUrl(@Nullable String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrlHeight(int imgUrlHeight) {
        this.imgUrlHeight = imgUrlHeight;
    }

    public void setImgUrlWidth(int imgUrlWidth) {
        this.imgUrlWidth = imgUrlWidth;
    }

    public void setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
    }

    /**
     * rowId is private, so Room and callers set it through this setter.
     */
    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setServer(@Nullable String server) {
        this.server = server;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public void setSnapshotCount(int snapshotCount) {
        this.snapshotCount = snapshotCount;
    }


    /**
     * Writes this entity's fields into jsonObject in place, replacing properties of the same name;
     * a null object is ignored. id, cgid, from, createTime, viewDetail, hasShowPopup and
     * updateTime are not written.
     */
    public void updateGangAnnouncementJson(JsonObject jsonObject) {
        String key = Util.d("");
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 113863, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (jsonObject == null) {
            return;
        }

        try {
            // Gson's addProperty with a null String stores JSON null, so a null appKey, guildId,
            // server or fromRoleId clears any value the object had.
            jsonObject.addProperty(Util.d(""), appKey);
            jsonObject.addProperty(Util.d(""), guildId);
            jsonObject.addProperty(Util.d(""), server);

            jsonObject.addProperty(Util.d(""), needConfirm);
            jsonObject.addProperty(Util.d(""), showPopup);
            jsonObject.addProperty(Util.d(""), sendNew);
            jsonObject.addProperty(Util.d(""), top);
            jsonObject.addProperty(Util.d(""), completeCount);
            jsonObject.addProperty(Util.d(""), snapshotCount);
            jsonObject.addProperty(key, deleteTime);
            jsonObject.addProperty(key, deleteTime);

            jsonObject.addProperty(Util.d(""), fromRoleId);
            // Text and image fields are written only when non-empty, so an empty content leaves
            // the object's existing value in place rather than blanking it.
            if (!TextUtils.isEmpty(content)) {
                jsonObject.addProperty(Util.d(""), content);
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                jsonObject.addProperty(Util.d(""), imgUrl);
            }
            if (!TextUtils.isEmpty(imageAudit)) {
                jsonObject.addProperty(Util.d(""), imageAudit);
            }
            if (!TextUtils.isEmpty(contentType)) {
                jsonObject.addProperty(Util.d(""), contentType);
            }

            jsonObject.addProperty(Util.d(""), imgUrlHeight);
            jsonObject.addProperty(Util.d(""), imgUrlWidth);
            jsonObject.addProperty(Util.d(""), feedbackStatus);

        } catch (Exception e) {

        }

    }
}

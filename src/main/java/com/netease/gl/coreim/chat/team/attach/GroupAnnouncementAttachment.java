/*
 * Holds a group announcement notification and keeps its fields in step with three sources: stored
 * JSON written by packData and read back by parseDataInner, a live payload handled by parseSocket,
 * and an AnnouncementEntity merged by parseAnnouncementEntity. All three write through the same
 * setters, so whichever runs last wins for the fields it touches. The exception is confirmState,
 * which parseSocket and parseAnnouncementEntity only ever raise to true. getAncState derives a
 * display state from deleteTime and the two counts. The packing, parsing and merging methods, and
 * isTextAndImageType, first ask PatchProxy whether a hot patch replaces them.
 */
package com.netease.gl.coreim.chat.team.attach;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.NewNotificationAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.team.constant.NotificationType;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

public class GroupAnnouncementAttachment extends NewNotificationAttachment {

    /**
     * Values returned by getAncState. DELETE takes precedence over ALL_CONFIRM, and IDLE is
     * returned only while completeCount is below snapshotCount.
     */
    public static final int ANC_STATE_IDLE=0;
    public static final int ANC_STATE_DELETE=1;
    public static final int ANC_STATE_ALL_CONFIRM=2;

    /**
     * Robust hot-patch hook that PatchProxy.proxy consults at the start of each guarded method;
     * when a patch handles the call, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String ancId;
    private String fromUid;
    private String imageAudit;
    private String content;
    private String contentType;
    private int imgUrlHeight;
    private int imgUrlWidth;
    /**
     * Among the parsers, only parseDataInner can write false here; parseSocket and
     * parseAnnouncementEntity only set it to true and otherwise leave the earlier value.
     */
    private boolean confirmState;
    /**
     * Zero means not deleted; any positive value makes getAncState report ANC_STATE_DELETE
     * regardless of the counts.
     */
    private long deleteTime;
    private boolean needConfirm;
    /**
     * The two counts are compared as completed against total: completeCount reaching snapshotCount
     * gives ALL_CONFIRM in getAncState and raises confirmState in parseSocket.
     */
    private int snapshotCount;
    private int completeCount;
    private String imgUrl;
    private boolean showPopup;
    /**
     * Stays 0 until parsed; parseSocket overwrites it only with a positive value.
     */
    private long createTime;

    /**
     * Sets the type on the parent as well, although getType below returns the same constant
     * without reading it.
     */
    public GroupAnnouncementAttachment() {
        setType(NotificationType.UpdateAnnouncement);
    }

    public String getAncId() {
        return ancId;
    }

    /**
     * Example: deleteTime 0 with snapshotCount 5 and completeCount 3 gives IDLE, and completeCount
     * 5 gives ALL_CONFIRM; any positive deleteTime gives DELETE. With both counts at their default
     * 0 the result is ALL_CONFIRM.
     */
    public int getAncState(){
        if(deleteTime > 0){
            return ANC_STATE_DELETE;
        }else if(completeCount >= snapshotCount){
            return ANC_STATE_ALL_CONFIRM;
        }else{
            return ANC_STATE_IDLE;
        }
    }


    public int getCompleteCount() {
        return completeCount;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getImageAudit() {
        return imageAudit;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgUrlHeight() {
        return imgUrlHeight;
    }

    public int getImgUrlWidth() {
        return imgUrlWidth;
    }

    public int getSnapshotCount() {
        return snapshotCount;
    }

    @Override
    public NotificationType getType() {
        return NotificationType.UpdateAnnouncement;
    }

    public boolean isConfirmState() {
        return confirmState;
    }

    public boolean isNeedConfirm() {
        return needConfirm;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    @Override
    public String getNotifyType() {
        // Fixed tag string that does not depend on any field.
        return Util.d("");
    }

    public boolean isTextAndImageType() {
        // When a hot patch handles this call, its boxed Boolean is returned and the comparison
        // below is skipped; the same guard opens the other patched methods here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72050, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // TextUtils.equals does not throw on a null contentType.
        return TextUtils.equals(this.contentType, Util.d(""));
    }

    @Override
    public JsonObject packData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72051, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }
        // All fields go into an inner body object, which is then stored under a single key of the
        // returned object; parseDataInner expects that same nesting.
        JsonObject data = new JsonObject();
        JsonObject body = new JsonObject();
        try {
            body.addProperty(Util.d(""), this.ancId);
            body.addProperty(Util.d(""), this.fromUid);
            body.addProperty(Util.d(""), this.content);
            body.addProperty(Util.d(""), Boolean.valueOf(this.confirmState));
            body.addProperty(Util.d(""), Long.valueOf(this.deleteTime));
            body.addProperty(Util.d(""), Boolean.valueOf(this.needConfirm));
            body.addProperty(Util.d(""), Integer.valueOf(this.snapshotCount));
            body.addProperty(Util.d(""), Integer.valueOf(this.completeCount));
            body.addProperty(Util.d(""), this.imgUrl);
            body.addProperty(Util.d(""), Boolean.valueOf(this.showPopup));
            body.addProperty(Util.d(""), this.contentType);
            body.addProperty(Util.d(""), this.imageAudit);
            body.addProperty(Util.d(""), Integer.valueOf(this.imgUrlHeight));
            body.addProperty(Util.d(""), Integer.valueOf(this.imgUrlWidth));
            body.addProperty(Util.d(""), Long.valueOf(this.createTime));
            // The body is attached last, so if anything above threw, the caught path returns an
            // object with no body at all.
            data.add(Util.d(""), body);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
        return data;
    }

    @Override
    public void parseDataInner(JsonObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 72053, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument leaves every field as it was.
        if (data != null) {
            try {
                // If the nested body is missing, get returns null and getAsJsonObject throws, so
                // the catch leaves every field unchanged. A failure partway keeps whatever the
                // earlier setters already assigned.
                JsonObject body = data.get(Util.d("")).getAsJsonObject();
                setAncId(JsonUtil.getString(body, Util.d("")));
                // Absent numeric and boolean keys fall back to 0 or false, so a missing deleteTime
                // reads as not deleted.
                setDeleteTime(JsonUtil.getLong(body, Util.d(""), 0L));
                // Unlike parseSocket, confirmState is taken verbatim here and can go back to
                // false.
                setConfirmState(JsonUtil.getBoolean(body, Util.d(""), false));
                setContent(JsonUtil.getString(body, Util.d("")));
                setSnapshotCount(JsonUtil.getInt(body, Util.d(""), 0));
                setCompleteCount(JsonUtil.getInt(body, Util.d(""), 0));
                setFromUid(JsonUtil.getString(body, Util.d("")));
                setNeedConfirm(JsonUtil.getBoolean(body, Util.d(""), false));
                setImgUrl(JsonUtil.getString(body, Util.d("")));
                setContentType(JsonUtil.getString(body, Util.d("")));
                setImageAudit(JsonUtil.getString(body, Util.d("")));
                setShowPopup(JsonUtil.getBoolean(body, Util.d(""), false));
                setImgUrlHeight(JsonUtil.getInt(body, Util.d(""), 0));
                setImgUrlWidth(JsonUtil.getInt(body, Util.d(""), 0));
                setCreateTime(JsonUtil.getLong(body, Util.d(""), 0L));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills fields from a live payload, then stamps the sender and direction onto the message. The
     * stamping runs after the try block, so it happens even when parsing failed, using whatever
     * fromUid the attachment already held.
     */
    public void parseSocket(MessageEntity message, JsonObject data) {
        JsonObject body;
        // The same key string is looked up twice: once on the outer data object into f, and once
        // inside body into fromUid.
        String fromUid=Util.d("");
        if (PatchProxy.proxy(new Object[]{message, data}, this, changeQuickRedirect, false, 72052, new Class[]{MessageEntity.class, JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A missing body throws here and jumps straight to the catch, skipping every setter.
            body = data.get(Util.d("")).getAsJsonObject();
            // f is the sender id taken from the outer object, separate from the fromUid inside
            // body; only f decides the self-sent confirmation below.
            String f=JsonUtil.getString(data,fromUid);
            if (body != null) {
                setNeedConfirm(JsonUtil.getBoolean(body, Util.d(""), false));
                setCompleteCount(JsonUtil.getInt(body, Util.d(""), 0));
                setSnapshotCount(JsonUtil.getInt(body, Util.d(""), 0));
                setFromUid(JsonUtil.getString(body, fromUid));
                setAncId(JsonUtil.getString(body, Util.d("")));
                setContent(JsonUtil.getString(body, Util.d("")));
                setContentType(JsonUtil.getString(body, Util.d("")));
                setImgUrl(JsonUtil.getString(body, Util.d("")));
                setImageAudit(JsonUtil.getString(body, Util.d("")));
                setShowPopup(JsonUtil.getBoolean(body, Util.d(""), false));
                long dTime = JsonUtil.getLong(body, Util.d(""), 0L);
                setImgUrlHeight(JsonUtil.getInt(body, Util.d(""), 0));
                setImgUrlWidth(JsonUtil.getInt(body, Util.d(""), 0));
                setDeleteTime(dTime);
                // A missing or non-positive creation time keeps the value already held, so a
                // payload without it does not erase a time set by parseDataInner.
                long createTimeFromMsg=JsonUtil.getLong(body,Util.d(""),0L);
                if(createTimeFromMsg>0){
                    setCreateTime(createTimeFromMsg);
                }
                // Confirmation is only raised here. For example, completeCount 4 with
                // snapshotCount 4 sets it, while 3 of 4 leaves the previous value, true or false.
                if (getCompleteCount() >= getSnapshotCount()) {
                    setConfirmState(true);
                }

                // the current user's own announcement counts as confirmed
                if(Sdks.serviceIMSdk.configManager().getUid().equals(f)){
                    setConfirmState(true);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // fromId must be set before the direction test, which compares message.getFromId() with
        // the current uid: a match gives Out, anything else gives In.
        message.setFromId(getFromUid());
        MsgDirectionEnum direct = Sdks.serviceIMSdk.configManager().getUid().equals(message.getFromId()) ?
                MsgDirectionEnum.Out : MsgDirectionEnum.In;
        message.setDirect(direct.getValue());


    }

    /**
     * Merges a fetched announcement only when its ancId matches this one; TextUtils.equals also
     * treats two null ids as a match.
     */
    public void parseAnnouncementEntity(AnnouncementEntity an) {
        if (PatchProxy.proxy(new Object[]{an}, this, changeQuickRedirect, false, 72054, new Class[]{AnnouncementEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (an != null && TextUtils.equals(this.ancId, an.getAncId())) {
            try {
                // deleteTime, both counts, showPopup and the image size are always overwritten.
                // The string fields change only when the entity's value is non-empty, so an entity
                // lacking content keeps the text already held.
                setDeleteTime(an.getDeleteTime());
                if (!TextUtils.isEmpty(an.content)) {
                    setContent(an.content);
                }
                if (!TextUtils.isEmpty(an.contentType)) {
                    setContentType(an.contentType);
                }
                setSnapshotCount(an.snapshotCount);
                setCompleteCount(an.completeCount);
                if (!TextUtils.isEmpty(an.imgUrl)) {
                    setImgUrl(an.imgUrl);
                }
                if (!TextUtils.isEmpty(an.imageAudit)) {
                    setImageAudit(an.imageAudit);
                }
                // feedbackStatus can only raise confirmState; a false value leaves an earlier true
                // in place.
                if (an.feedbackStatus) {
                    setConfirmState(true);
                }
                setShowPopup(an.showPopup);
                setImgUrlHeight(an.imgUrlHeight);
                setImgUrlWidth(an.imgUrlWidth);
            } catch (Exception e) {
            }
        }
    }

    public void setAncId(String ancId) {
        this.ancId = ancId;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String type) {
        this.contentType = type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setImageAudit(String imageAudit) {
        this.imageAudit = imageAudit;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrlHeight(int imgUrlHeight) {
        this.imgUrlHeight = imgUrlHeight;
    }

    public void setImgUrlWidth(int imgUrlWidth) {
        this.imgUrlWidth = imgUrlWidth;
    }

    public void setConfirmState(boolean confirmState) {
        this.confirmState = confirmState;
    }

    public void setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public void setSnapshotCount(int snapshotCount) {
        this.snapshotCount = snapshotCount;
    }
}

/*
 * Saves a team announcement for the camp identified by cgid through /im/team/announcement/save and
 * keeps the parsed reply. Data flows from the constructor into fields, out through packParams as
 * the JSON body, then back through unpackResults into announcementEntity. getAnnouncementEntity
 * returns that entity. The body is keyed by cgid alone, not by app, guild, role or server.
 */
package com.netease.gl.serviceim.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.servicenet.proto.GLApiProto;

/**
 * 保存团队公告
 */
public class TeamAnnouncementSaveRequest extends GLApiProto {

    private String cgid;//营地id
    private String announcementId;
    private String content;//内容
    private String contentType;//内容类型
    private boolean needConfirm;
    private boolean sendNew;
    private boolean top;
    private boolean showPopup;
    private String imgUrl;
    private AnnouncementEntity announcementEntity;
    private int imgUrlHeight;
    private int imgUrlWidth;

    /**
     * There are eleven positional arguments with repeated types. imgUrl precedes showPopup and
     * height precedes width, so argument order must match exactly.
     */
    public TeamAnnouncementSaveRequest(String cgid, String announcementId, String content, String contentType,
                                       boolean needConfirm, boolean sendNew, boolean top, String imgUrl, boolean showPopup,
                                       int imgUrlHeight, int imgUrlWidth) {
        this.cgid = cgid;
        this.announcementId = announcementId;
        this.content = content;
        this.contentType = contentType;
        this.needConfirm = needConfirm;
        this.sendNew = sendNew;
        this.top = top;
        this.imgUrl = imgUrl;
        this.imgUrlHeight = imgUrlHeight;
        this.imgUrlWidth = imgUrlWidth;
        this.showPopup = showPopup;
    }

    @Override
    protected String api() {
        return "/im/team/announcement/save";
    }

    /**
     * Null until a response has been unpacked.
     */
    public AnnouncementEntity getAnnouncementEntity() {
        return announcementEntity;
    }

    @Override
    protected void packParams(JsonObject object) {
        super.packParams(object);
        object.addProperty("cgid", cgid);
        // A null or empty id omits the key rather than sending it blank.
        if (!TextUtils.isEmpty(announcementId)) {
            object.addProperty("announcementId", announcementId);
        }
        object.addProperty("content", content);
        object.addProperty("contentType", contentType);
        object.addProperty("needConfirm", needConfirm);
        object.addProperty("sendNew", sendNew);
        object.addProperty("top", top);
        // Without a non-empty image URL, none of the three image keys is written.
        if (!TextUtils.isEmpty(imgUrl)) {
            object.addProperty("imgUrl", imgUrl);
            // Negatives are clamped to zero. For example, width -20 becomes 0, while 640 passes
            // unchanged.
            final int width = Math.max(imgUrlWidth, 0);
            final int height = Math.max(imgUrlHeight, 0);
            object.addProperty("imgUrlWidth", width);
            object.addProperty("imgUrlHeight", height);
        }
        object.addProperty("showPopup", showPopup);
    }

    @Override
    protected void unpackResults(JsonObject result) {
        super.unpackResults(result);
        // Maps the whole result object onto AnnouncementEntity via JsonUtil.
        announcementEntity = JsonUtil.fromJson(result, AnnouncementEntity.class);
    }
}

/*
 * Saves a guild announcement through /im/gameGuild/announcement/save and parses the reply into an
 * AnnouncementEntity. The constructor captures the text, flags and optional image. packParams
 * turns them into the JSON body. When the response arrives, unpackResults fills
 * announcementEntity, which getAnnouncementEntity exposes. Read the entity only after the response
 * has been unpacked, because until then it is null.
 */
package com.netease.gl.serviceim.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.servicenet.proto.GLApiProto;

/**
 * 保存公会公告
 */
public class GuildAnnouncementSaveRequest extends GLApiProto {

    private String id;
    private String roleId;
    private String announcementId;
    private String appKey;
    private String guildId;
    private String server;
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
     * There are fifteen positional parameters, many sharing a type. imgUrl comes before showPopup,
     * and height comes before width, so every call site must follow this exact order.
     */
    public GuildAnnouncementSaveRequest(String announcementId, String appKey, String guildId, String id, String roleId,
                                        String server, String content, String contentType, boolean needConfirm, boolean sendNew,
                                        boolean top, String imgUrl, boolean showPopup, int imgUrlHeight, int imgUrlWidth) {
        this.announcementId = announcementId;
        this.appKey = appKey;
        this.guildId = guildId;
        this.id = id;
        this.roleId = roleId;
        this.server = server;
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
        return "/im/gameGuild/announcement/save";
    }

    /**
     * Returns null until unpackResults has run.
     */
    public AnnouncementEntity getAnnouncementEntity() {
        return announcementEntity;
    }

    @Override
    protected void packParams(JsonObject object) {
        super.packParams(object);
        object.addProperty("appKey", appKey);
        object.addProperty("guildId", guildId);
        object.addProperty("id", id);
        // A null or empty announcementId leaves the key out of the body instead of sending a blank
        // value.
        if (!TextUtils.isEmpty(announcementId)) {
            object.addProperty("announcementId", announcementId);
        }
        object.addProperty("roleId", roleId);
        object.addProperty("server", server);
        object.addProperty("content", content);
        object.addProperty("contentType", contentType);
        object.addProperty("needConfirm", needConfirm);
        object.addProperty("top", top);
        // Image keys are written only with a non-empty URL. Without one, width and height are
        // dropped too, whatever their values.
        if (!TextUtils.isEmpty(imgUrl)) {
            object.addProperty("imgUrl", imgUrl);
            // Negative sizes are clamped to zero. For example, width -1 and height 300 go out as 0
            // and 300.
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
        // The whole result object, not a nested field, is mapped onto AnnouncementEntity through
        // JsonUtil.
        announcementEntity = JsonUtil.fromJson(result, AnnouncementEntity.class);
    }
}

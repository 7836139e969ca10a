package com.netease.gl.serviceim.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SaveGameGuildAnnouncementProto extends GLApiProto {
    private String announcementId;
    private String appKey;
    private String guildId;
    private String id;
    private String roleId;
    private String server;
    private String content;
    private String contentType;
    private boolean needConfirm;
    private boolean showPopup;
    private boolean sendNew;
    private boolean top;
    private String imgUrl;
    private int imgUrlWidth;
    private int imgUrlHeight;
    private AnnouncementEntity announcementEntity;

    /**
     * Callers must match the argument order exactly: announcementId comes first, showPopup follows
     * imgUrl, and imgUrlHeight precedes imgUrlWidth. Swapping the two ints silently swaps the
     * sizes that are sent.
     */
    public SaveGameGuildAnnouncementProto(String announcementId, String appKey, String guildId, String id, String roleId, String server,
                                          String content, String contentType, boolean needConfirm, boolean sendNew, boolean top, String imgUrl,
                                          boolean showPopup, int imgUrlHeight, int imgUrlWidth) {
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
    public String api() {
        return Util.d("");
    }

    public AnnouncementEntity getAnnouncementEntity() {
        return announcementEntity;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // The guild identity fields are added unconditionally. A null String becomes a JSON null
        // in Gson's JsonObject rather than a missing key.
        params.addProperty(Util.d(""), appKey);
        params.addProperty(Util.d(""), guildId);
        params.addProperty(Util.d(""), id);
        // Unlike the identity fields, the announcement id is sent only when it is non-empty.
        if (!TextUtils.isEmpty(announcementId)) {
            params.addProperty(Util.d(""), announcementId);
        }
        params.addProperty(Util.d(""), roleId);
        params.addProperty(Util.d(""), server);
        params.addProperty(Util.d(""), content);
        params.addProperty(Util.d(""), contentType);
        params.addProperty(Util.d(""), Boolean.valueOf(needConfirm));
        params.addProperty(Util.d(""), Boolean.valueOf(top));
        // Width and height are sent only alongside a non-empty image URL and are never negative:
        // Math.max turns -1 into 0 and keeps 640 as 640.
        if (!TextUtils.isEmpty(imgUrl)) {
            params.addProperty(Util.d(""), imgUrl);
            int minImgUrlWidth = Math.max(imgUrlWidth, 0);
            int minImgUrlHeight = Math.max(imgUrlHeight, 0);
            params.addProperty(Util.d(""), minImgUrlWidth);
            params.addProperty(Util.d(""), minImgUrlHeight);
        }
        // showPopup is always sent, whether or not there is an image.
        params.addProperty(Util.d(""), showPopup);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        announcementEntity = JsonUtil.fromJson(results, AnnouncementEntity.class);
    }
}

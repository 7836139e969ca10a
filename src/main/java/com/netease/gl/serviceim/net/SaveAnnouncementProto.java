package com.netease.gl.serviceim.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 保存公告
 */
public class SaveAnnouncementProto extends GLApiProto {
    private String cgid;
    private String announcementId;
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
     * Note the parameter order: id fills announcementId, showPopup comes after imgUrl, and
     * imgUrlHeight comes before imgUrlWidth.
     */
    public SaveAnnouncementProto(String cgid, String id, String content, String contentType, boolean needConfirm, boolean sendNew, boolean top, String imgUrl, boolean showPopup, int imgUrlHeight, int imgUrlWidth) {
        this.cgid = cgid;
        this.announcementId = id;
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
        params.addProperty(Util.d(""), cgid);
        // The announcement id is left out entirely when it is null or empty, rather than sent as
        // an empty value.
        if (!TextUtils.isEmpty(announcementId)) {
            params.addProperty(Util.d(""), announcementId);
        }
        params.addProperty(Util.d(""), content);
        params.addProperty(Util.d(""), contentType);
        params.addProperty(Util.d(""), Boolean.valueOf(needConfirm));
        params.addProperty(Util.d(""), Boolean.valueOf(sendNew));
        params.addProperty(Util.d(""), Boolean.valueOf(top));
        // The image fields travel together and only with a non-empty URL. Negative sizes are
        // clamped to zero, so a width of -5 and a height of 300 are sent as 0 and 300.
        if (!TextUtils.isEmpty(imgUrl)) {
            params.addProperty(Util.d(""), imgUrl);
            int minImgUrlWidth = Math.max(imgUrlWidth, 0);
            int minImgUrlHeight = Math.max(imgUrlHeight, 0);
            params.addProperty(Util.d(""), minImgUrlWidth);
            params.addProperty(Util.d(""), minImgUrlHeight);
        }
        // showPopup is sent whether or not an image is present.
        params.addProperty(Util.d(""), showPopup);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // JsonUtil maps the announcement fields straight from the results object itself, not from
        // a nested member.
        announcementEntity = JsonUtil.fromJson(results, AnnouncementEntity.class);
    }
}

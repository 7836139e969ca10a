/*
 * Requests an announcement for a team. packParams sends the team id, the announcement id only when
 * one is given, and the newMem flag. unpackResults maps the object response onto a single
 * AnnouncementEntity, which the getter returns.
 */
package com.netease.gl.serviceim.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class AnnouncementPopupProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String cgid;

    private String announcementId;

    /**
     * Sent as a JSON boolean on every request, whether true or false.
     */
    private boolean newMem;

    private AnnouncementEntity announcementEntity;

    public AnnouncementPopupProto(String cgid, String id, boolean newMem) {
        this.cgid = cgid;
        this.announcementId = id;
        this.newMem = newMem;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 114591, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        body.addProperty(Util.d(""), cgid);
        // A null or empty id leaves the key out of the body entirely rather than sending an empty
        // value, so the request then carries only the team id and the flag.
        if (!TextUtils.isEmpty(announcementId)) {
            body.addProperty(Util.d(""), announcementId);
        }
        body.addProperty(Util.d(""), newMem);
    }

    @Override
    public void unpackResults(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 114592, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(body);
        // The entity is parsed from the whole response object, not from a nested field.
        announcementEntity = JsonUtil.fromJson(body, AnnouncementEntity.class);
    }

    public AnnouncementEntity getAnnouncementEntity() {
        return announcementEntity;
    }
}

/*
 * Reads a voice-room profile for a target. targetId, profileType and sessionType are stored at
 * construction, and packParams sends each only when it is non-empty. unpackResults maps the entire
 * reply object to a VoiceRoomProfileEntity, which getVoiceRoomProfileEntity returns afterwards.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.nertc.entity.VoiceRoomProfileEntity;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomProfileGetProto extends GLVoiceRoomProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    private VoiceRoomProfileEntity voiceRoomProfileEntity;

    private String targetId;

    private String profileType;

    private String sessionType;

    public VoiceRoomProfileGetProto(String targetId, String profileType, String sessionType) {
        this.targetId = targetId;
        this.profileType = profileType;
        this.sessionType = sessionType;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Null until unpackResults has run.
     */
    public VoiceRoomProfileEntity getVoiceRoomProfileEntity() {
        return voiceRoomProfileEntity;
    }

    @Override
    public void packParams(JsonObject map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 81735, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base entries go in first. A key added below with the same name would replace a base
        // value, because JsonObject keeps one value per key.
        super.packParams(map);
        if (!TextUtils.isEmpty(targetId)) {
            map.addProperty(Util.d(""), targetId);
        }
        if (!TextUtils.isEmpty(profileType)) {
            map.addProperty(Util.d(""), profileType);
        }
        if (!TextUtils.isEmpty(sessionType)) {
            map.addProperty(Util.d(""), sessionType);
        }
    }

    @Override
    public void unpackResults(JsonObject map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 81736, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(map);
        // This parse is not wrapped in a try block, so anything JsonUtil throws on an unexpected
        // reply passes to the caller of unpackResults.
        voiceRoomProfileEntity = JsonUtil.fromJson(map, VoiceRoomProfileEntity.class);
    }
}

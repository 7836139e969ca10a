/*
 * Writes one profile value for a target. The constructor takes the target id, profile type, new
 * value and session type. packParams adds each of them after the base entries, skipping any that
 * is null or empty. The class does not override unpackResults, so GLVoiceRoomProto alone handles
 * the reply.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomProfileSetProto extends GLVoiceRoomProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String targetId;

    private String profileType;

    private String value;

    private String sessionType;

    public VoiceRoomProfileSetProto(String targetId, String profileType, String value, String sessionType) {
        this.targetId = targetId;
        this.profileType = profileType;
        this.value = value;
        this.sessionType = sessionType;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 81737, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base entries are added before the four optional values.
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
        // An empty string as the new value is never sent; its key is simply absent from the body.
        if (!TextUtils.isEmpty(value)) {
            map.addProperty(Util.d(""), value);
        }
    }
}

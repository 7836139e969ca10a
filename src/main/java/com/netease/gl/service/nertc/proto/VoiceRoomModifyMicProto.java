/*
 * Builds a request that sets one voice-room member's microphone state. The constructor stores the
 * channel id, the on/off flag and the target user, and packParams writes them into the JSON body
 * after the base class has added its own entries. The reply goes only to the base unpackResults,
 * so this class keeps no result.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomModifyMicProto extends GLVoiceRoomProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String channelId;

    private boolean microphoneOn;

    private String targetUid;

    public VoiceRoomModifyMicProto(String channelId, boolean microphoneOn, String targetUid) {
        this.channelId = channelId;
        this.microphoneOn = microphoneOn;
        this.targetUid = targetUid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject map) {
        // When a Robust patch provides this method, PatchProxy reports the call as supported and
        // the patched code has already run, so the original body must be skipped.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 81725, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(map);
        if (!TextUtils.isEmpty(channelId)) {
            map.addProperty(Util.d(""), channelId);
        }
        // The flag is always written as a JSON boolean, while the two strings around it are left
        // out when null or empty.
        map.addProperty(Util.d(""), microphoneOn);
        if (!TextUtils.isEmpty(targetUid)) {
            map.addProperty(Util.d(""), targetUid);
        }
    }

    @Override
    public void unpackResults(JsonObject map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 81726, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(map);
    }
}

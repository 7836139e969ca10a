/*
 * Builds a voice-room request from a channel id, a target user id and a numeric uid, and reads one
 * room member back from the reply. packParams writes the three values into the outgoing JSON.
 * unpackResults maps the object under the result key into roomMember. getRoomMember stays null
 * until unpackResults has found and mapped that object.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomSetRoomHostProto extends GLVoiceRoomProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String channelId;
    private String targetUid;
    private long nimUid;
    private VoiceRoomMember roomMember;

    /**
     * The values are only stored here. They are read later by packParams, so a null or empty id
     * given here is simply left out of the request.
     */
    public VoiceRoomSetRoomHostProto(String channelId, String targetUid, long nimUid) {
        this.channelId = channelId;
        this.targetUid = targetUid;
        this.nimUid = nimUid;
    }

    public VoiceRoomMember getRoomMember() {
        return roomMember;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        // The body runs only when PatchProxy does not report the call as supported; otherwise
        // nothing is packed here at all.
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 81744, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.packParams(params);
            // Null or empty ids are omitted from the JSON rather than sent as empty strings, while
            // nimUid is always written, even when it is zero.
            if(!TextUtils.isEmpty(channelId)) {
                params.addProperty(Util.d(""), channelId);
            }
            if (!TextUtils.isEmpty(targetUid)) {
                params.addProperty(Util.d(""), targetUid);
            }
            params.addProperty(Util.d(""), nimUid);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (!PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 81745, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.unpackResults(results);
            String resultKey = Util.d("");
            try {
                // A missing key leaves roomMember unchanged, so it stays null on a fresh instance.
                // A value that is not a JSON object, or that fails to map, is caught and printed
                // below, so callers must check getRoomMember for null.
                if (results.has(resultKey)) {
                    roomMember = JsonUtil.fromJson(results.getAsJsonObject(resultKey), VoiceRoomMember.class);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}

/*
 * Asks for a user to be moved to a voice room's speaker zone and keeps the member record the reply
 * returns. The channel id and target uid go into the body after the base entries, each only when
 * non-empty. On reply, the object under one key is turned into a VoiceRoomMember, and
 * getRoomMember returns it.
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

public class VoiceRoomMoveToSpeakerZoneProto extends GLVoiceRoomProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String channelId;

    private String targetUid;

    //返回房间成员信息
    private VoiceRoomMember roomMember;

    public VoiceRoomMoveToSpeakerZoneProto(String channelId, String targetUid) {
        this.channelId = channelId;
        this.targetUid = targetUid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Null until an unpacked reply has supplied a parsable member object under the key.
     */
    public VoiceRoomMember getRoomMember() {
        return roomMember;
    }

    @Override
    public void packParams(JsonObject map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 81731, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(map);
        if (!TextUtils.isEmpty(channelId)) {
            map.addProperty(Util.d(""), channelId);
        }
        if (!TextUtils.isEmpty(targetUid)) {
            map.addProperty(Util.d(""), targetUid);
        }
    }

    @Override
    public void unpackResults(JsonObject map) {
        // The key is resolved once, before the patch check, and the same value is used for both
        // the has test and the lookup.
        final String KEY = Util.d("");
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 81732, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(map);
        try {
            if(map.has(KEY)){
                // If the value is not a JSON object or does not fit VoiceRoomMember, the exception
                // is caught below and roomMember keeps its earlier value.
                roomMember = JsonUtil.fromJson(map.getAsJsonObject(KEY), VoiceRoomMember.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

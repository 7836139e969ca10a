/*
 * Fetches a limited batch of voice-room members filtered by a role type. The constructor fixes the
 * channel id, lastTimestamp and roleType. packParams sends these together with limit.
 * unpackResults parses the whole reply object into a VoiceRoomMembersInfo, which getRoomMembers
 * then returns.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.nertc.proto.model.VoiceRoomMembersInfo;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomPageByRoleProto extends GLVoiceRoomProto {
    /**
     * limit的默认的值
     */
    public static final int LIMIT_DEFAULT = 40;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String channelId;
    private long lastTimestamp;
    /**
     * No code here changes limit, so every request sends LIMIT_DEFAULT, which is 40.
     */
    private int limit = LIMIT_DEFAULT;
    private boolean followed;
    private String roleType;

    private VoiceRoomMembersInfo voiceRoomMembersInfo;

    public VoiceRoomPageByRoleProto(@NonNull String channelId, long lastTimestamp, @NonNull String roleType) {
        this.channelId = channelId;
        this.lastTimestamp = lastTimestamp;
        this.roleType = roleType;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Returns null until a reply has been parsed without error.
     */
    public VoiceRoomMembersInfo getRoomMembers() {
        return voiceRoomMembersInfo;
    }

    @Override
    public void packParams(JsonObject map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 81733, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(map);
        if (!TextUtils.isEmpty(channelId)) {
            map.addProperty(Util.d(""), channelId);
        }

        // lastTimestamp and limit are always written as JSON numbers, including a timestamp of 0.
        map.addProperty(Util.d(""), lastTimestamp);

        map.addProperty(Util.d(""), limit);

        // roleType is written without an emptiness check. Gson's addProperty stores a null string
        // as JSON null and an empty one as "".
        map.addProperty(Util.d(""), roleType);

    }

    @Override
    public void unpackResults(JsonObject map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 81734, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(map);
        try {
            // The whole reply object, not a nested field, is serialized to text and parsed again.
            // Any exception is printed and leaves voiceRoomMembersInfo at its earlier value, which
            // is null on the first reply.
            voiceRoomMembersInfo = JsonUtil.fromJson(map.toString(), new TypeToken<VoiceRoomMembersInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

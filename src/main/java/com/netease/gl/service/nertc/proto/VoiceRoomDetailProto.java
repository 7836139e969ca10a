/*
 * Requests details for one channel, passing returnTopTowMember along as a flag. The whole response
 * object is mapped onto a single VoiceRoomDetail, which getRoomDetail returns.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.nertc.proto.model.VoiceRoomDetail;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomDetailProto extends GLVoiceRoomProto {

    private String channelId;
    private VoiceRoomDetail roomDetail;
    private boolean returnTopTowMember;

    public VoiceRoomDetailProto(String channelId, boolean returnTopTowMember) {
        this.channelId = channelId;
        this.returnTopTowMember = returnTopTowMember;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public VoiceRoomDetail getRoomDetail() {
        return roomDetail;
    }

    @Override
    public void packParams(JsonObject reqParams) {
        super.packParams(reqParams);
        if (!TextUtils.isEmpty(channelId))
            reqParams.addProperty(Util.d(""), channelId);
        // The flag is written on every request, so false is sent explicitly and is never left out.
        reqParams.addProperty(Util.d(""), returnTopTowMember);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        try {
            // This parses the entire results object, not a keyed child. The object is serialized
            // back to a string and handed to JsonUtil with a TypeToken. On any failure roomDetail
            // stays null.
            roomDetail = JsonUtil.fromJson(results.toString(), new TypeToken<VoiceRoomDetail>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Looks up voice rooms for a list of users. packParams sends the uids as an array. unpackResults
 * reads the caller's own room as one object and the other users' rooms as a list. Each part is
 * parsed only when its key is present. Until then its field stays null, so the getters are
 * meaningful only after a response has been unpacked.
 */
package com.netease.gl.service.nertc.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

import java.util.List;

public class VoiceRoomListByUserProto extends GLVoiceRoomProto {
    private VoiceRoomInfo myVoiceRoomInfo;
    private List<VoiceRoomInfo> userVoiceRoomInfoList;
    private List<String> uids;

    public VoiceRoomListByUserProto(List<String> uids) {
        this.uids = uids;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        JsonArray jsonArray = new JsonArray();
        // A null uid list is sent as an empty array.
        if (uids != null) {
            for (String uid : uids) {
                jsonArray.add(uid);
            }
        }
        params.add(Util.d(""), jsonArray);
    }

    @Override
    public void unpackResults(JsonObject result) {
        super.unpackResults(result);
        try {
            // 个人的房间信息
            String myRoomListKey = Util.d("");
            if (result.has(myRoomListKey)) {
                JsonObject roomObject = result.getAsJsonObject(myRoomListKey);
                myVoiceRoomInfo = JsonUtil.fromJson(roomObject, VoiceRoomInfo.class);
            }

            // 其他用户的房间信息
            String otherUserListKey = Util.d("");
            if (result.has(otherUserListKey)) {
                JsonArray userRoomArray = result.getAsJsonArray(otherUserListKey);
                // The anonymous TypeToken subclass keeps the generic List<VoiceRoomInfo> type, so
                // each array element is parsed as a VoiceRoomInfo rather than as a raw map.
                userVoiceRoomInfoList = JsonUtil.fromJson(userRoomArray, new TypeToken<List<VoiceRoomInfo>>() {
                });
            }
        } catch (Exception e) {
            // One try block covers both parts. If parsing the caller's own room throws, the list
            // is never read and stays null.
            e.printStackTrace();
        }
    }

    public VoiceRoomInfo getMyVoiceRoomInfo() {
        return myVoiceRoomInfo;
    }

    public List<VoiceRoomInfo> getUserVoiceRoomInfoList() {
        return userVoiceRoomInfoList;
    }


}

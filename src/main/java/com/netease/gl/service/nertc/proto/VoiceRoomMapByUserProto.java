/*
 * Looks up voice rooms for a list of users and keys the results by uid. packParams sends the uids
 * as an array. unpackResults parses the caller's own room into one field. From a second object
 * keyed by uid, it then builds a map that holds only the requested uids that were found.
 */
package com.netease.gl.service.nertc.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoiceRoomMapByUserProto extends GLVoiceRoomProto {
    private VoiceRoomInfo myVoiceRoomInfo;
    /**
     * The map starts empty and is only ever replaced by a new map, so getVoiceRoomInfoMap never
     * returns null.
     */
    Map<String, VoiceRoomInfo> mVoiceRoomInfoMap = new HashMap<>();
    private List<String> uids;

    public VoiceRoomMapByUserProto(List<String> uids) {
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
            String myRoomInfoKey = Util.d("");
            if (result.has(myRoomInfoKey)) {
                JsonObject roomObject = result.getAsJsonObject(myRoomInfoKey);
                myVoiceRoomInfo = JsonUtil.fromJson(roomObject, VoiceRoomInfo.class);
            }

            // 其他用户的房间信息
            String queryMapKey = Util.d("");
            // There is no has check here. Gson's getAsJsonObject returns null for a missing key,
            // and the check below handles that. A value that is not an object throws, and the
            // catch handles that.
            JsonObject jsonObject = result.getAsJsonObject(queryMapKey);
            if (jsonObject != null && uids != null) {
                // A fresh map replaces the old one, so entries from an earlier response do not
                // carry over.
                mVoiceRoomInfoMap = new HashMap<>();
                // Only the requested uids are looked up, and extra keys are ignored. For example,
                // asking for a and b when the response holds a and c gives a map with only a.
                for (String uid : uids) {
                    JsonObject userJsonObject = jsonObject.getAsJsonObject(uid);
                    if (userJsonObject != null) {
                        mVoiceRoomInfoMap.put(uid, JsonUtil.fromJson(userJsonObject, VoiceRoomInfo.class));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public VoiceRoomInfo getMyVoiceRoomInfo() {
        return myVoiceRoomInfo;
    }

    public Map<String, VoiceRoomInfo> getVoiceRoomInfoMap() {
        return mVoiceRoomInfoMap;
    }


}

/*
 * Requests activity info for a list of user ids. The constructor copies the ids into the proto's
 * own list, and packParams writes them as a JSON array under "uidList". unpackResults reads the
 * "activeInfos" array and the "showMineActive" string when they are present. The getters return
 * null for any part the response left out, and before results are unpacked.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.ActiveInfoEntity;

import java.util.ArrayList;
import java.util.List;

import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class GetActiveListProto extends GLApiProto {

    @Override
    public String api() {
        return Util.d("");
    }

    private List<ActiveInfoEntity> activeInfoEntities;
    private String showMineActive;
    /**
     * Final and filled only in the constructor, so later changes to the caller's list do not reach
     * the request.
     */
    private final List<String> uidList = new ArrayList<>();

    public final static String UID_LIST = "uidList";
    public final static String ACTIVE_INFO = "activeInfos";
    public final static String SHOW_MINE_ACTIVE = "showMineActive";

    public GetActiveListProto(List<String> uids) {
        uidList.clear();
        // A null uids argument gives an empty list, and the request then carries an empty
        // "uidList" array.
        if (null != uids) {
            uidList.addAll(uids);
        }
    }

    @Override
    public void packParams(JsonObject data) {
        super.packParams(data);
        JsonArray uids = new JsonArray();
        for (String uid : uidList) {
            uids.add(uid);
        }
        data.add(UID_LIST, uids);
    }

    @Override
    public void unpackResults(JsonObject data) {
        super.unpackResults(data);
        if (data == null) {
            return;
        }
        // The list is parsed only when the key holds an array; a missing key, JSON null or another
        // type leaves activeInfoEntities unchanged.
        if (data.has(ACTIVE_INFO) && data.get(ACTIVE_INFO).isJsonArray()) {
            activeInfoEntities = JsonUtil.fromJson(data.getAsJsonArray(ACTIVE_INFO), ActiveInfoEntity.LIST_TYPE_TOKEN.getType());
        }
        // JSON null is skipped because getAsString on a JsonNull throws in Gson.
        if (data.has(SHOW_MINE_ACTIVE) && !data.get(SHOW_MINE_ACTIVE).isJsonNull()) {
            showMineActive = data.get(SHOW_MINE_ACTIVE).getAsString();
        }
    }

    public List<ActiveInfoEntity> getActiveInfoEntities() {
        return activeInfoEntities;
    }

    public String getShowMineActive() {
        return showMineActive;
    }

}

/*
 * Builds the request for the red-dot ad endpoint from a game role and parses its array reply into
 * AdData entries. packParams sends the role, and unpackResults keeps the raw array and the parsed
 * list that getRedDotList returns; that list stays null until a reply parses.
 */
package com.netease.gl.servicefeed.feed.proto.ad;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicenet.proto.GLApiProto;

import java.util.List;


public class AdServingRedDotProto extends GLApiProto {

    private static final String TAG = "AdServingRedDotProto";

    // 游戏角色信息
    private String appKey;
    private String roleId;
    private String server;

    private List<AdData> redDotList;

    private JsonArray jsonArrayResult;

    public AdServingRedDotProto(String appKey, String roleId, String server) {
        this.appKey = appKey;
        this.roleId = roleId;
        this.server = server;
    }

    @Override
    public String api() {
        return "/ad/serving/red-dot";
    }

    /**
     * Returns the list from the last reply that parsed, or null before any has.
     */
    public List getRedDotList() {
        return redDotList;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);

        // With any of the three role fields null or empty, no roleInfo is sent and the request
        // carries only what the base class packs.
        if (!TextUtils.isEmpty(roleId) && !TextUtils.isEmpty(server) && !TextUtils.isEmpty(appKey)) {
            JsonObject object = new JsonObject();
            object.addProperty("appKey", appKey);
            object.addProperty("roleId", roleId);
            object.addProperty("server", server);
            params.add("roleInfo", object);
        }
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);

        // A null reply leaves the stored array and list as they were.
        if (results == null) {
            return;
        }

        jsonArrayResult = results;

        // A parse failure is logged and swallowed, and redDotList is not replaced.
        try {
            redDotList = JsonUtil.fromJsonArray(results, AdData.LIST_TYPE_TOKEN);
        } catch (Exception e) {
            Log.e(TAG, "unpackResults: ", e);
        }
    }
}

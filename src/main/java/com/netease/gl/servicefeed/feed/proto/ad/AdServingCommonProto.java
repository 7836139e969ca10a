/*
 * Builds the request for the common ad-serving endpoint and turns its array reply into a list of
 * AdData. A constructor fixes the resource types and, when given, the position, square and game
 * role; packParams writes them into the request, and unpackResults stores the raw reply and its
 * parsed list. getGlAdList returns null until a reply has parsed, so read it only after the
 * request completes.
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


public class AdServingCommonProto extends GLApiProto {

    private static final String TAG = "AdServingCommonProto";

    /**
     * Must not be null: packParams iterates it, so a null list throws; an empty list is sent as an
     * empty adResourceTypeList array.
     */
    private List<String> adResourceType;

    private String position;

    private String squareId;

    // 游戏角色信息
    private String appKey;
    private String roleId;
    private String server;

    private List<AdData> glAdList;

    private JsonArray jsonArrayResult;

    public AdServingCommonProto(List<String> adResourceType, String position, String squareId, String appKey, String roleId, String server) {
        this.adResourceType = adResourceType;
        this.position = position;
        this.squareId = squareId;

        this.appKey = appKey;
        this.roleId = roleId;
        this.server = server;
    }

    public AdServingCommonProto(List<String> adResourceType) {
        this.adResourceType = adResourceType;
    }

    public AdServingCommonProto(List<String> adResourceType, String position) {
        this.adResourceType = adResourceType;
        this.position = position;
    }

    @Override
    public String api() {
        return "/ad/serving/common";
    }

    public List getGlAdList() {
        return glAdList;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);

        JsonArray jsonArray = new JsonArray();
        for (String resourceType : adResourceType) {
            jsonArray.add(resourceType);
        }
        params.add("adResourceTypeList", jsonArray);
        // Sent even when position is null, which Gson writes as a JSON null; the one-argument
        // constructor leaves it null.
        params.addProperty("position", position);

        if (!TextUtils.isEmpty(squareId)) {
            params.addProperty("squareId", squareId);
        }

        // roleInfo goes out only when all three role fields are non-empty; with roleId and server
        // set but appKey empty, the request carries no role at all.
        if (!TextUtils.isEmpty(roleId) && !TextUtils.isEmpty(server) && !TextUtils.isEmpty(appKey)) {
            JsonObject object = new JsonObject();
            object.addProperty("roleId", roleId);
            object.addProperty("server", server);
            object.addProperty("appKey", appKey);
            params.add("roleInfo", object);
        }

    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);

        // A null reply keeps the earlier raw array and list.
        if (results == null) {
            return;
        }

        jsonArrayResult = results;

        // A parse failure is only logged, so glAdList keeps its earlier value.
        try {
            glAdList = JsonUtil.fromJsonArray(results, AdData.LIST_TYPE_TOKEN);
        } catch (Exception e) {
            Log.e(TAG, "unpackResults: ", e);
        }
    }
}

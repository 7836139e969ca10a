/*
 * Requests users recommended in relation to one uid, optionally narrowed by a square id and a list
 * of tags, and turns the response array into RecommendUserEntity objects. The network layer calls
 * packParams and then unpackResults, and getRecommendUserEntities returns whatever the last unpack
 * stored.
 */
package com.netease.gl.serviceuser.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class RecommendUserProto extends GLApiProto {

    private String relevantUid;
    private String squareId;
    private List<String> tags;

    public RecommendUserProto(String uid, String gameId, List<String> tags) {
        this.relevantUid = uid;
        this.squareId = gameId;
        this.tags = tags;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // The related uid is added even when it is null or empty, unlike the optional square id
        // below.
        params.addProperty(Util.d(""), relevantUid);
        if (!TextUtils.isEmpty(squareId)) {
            params.addProperty(Util.d(""), squareId);
        }
        JsonArray configJson = new JsonArray();
        // Null or empty tags leave configJson empty, and the size check then leaves the key out
        // instead of sending an empty array; tags ["a","b"] yield a two-element array in the same
        // order.
        if (CollectionUtil.isNoEmpty(tags)) {
            for (String configId : tags) {
                configJson.add(configId);
            }
        }
        if (configJson.size() > 0) {
            params.add(Util.d(""), configJson);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // Reads one named array from the response and converts it with the entity's list type
        // token; each unpack replaces the previous list.
        recommendUserEntities = JsonUtil.fromJson(results.getAsJsonArray(Util.d("")), RecommendUserEntity.LIST_TYPE_TOKEN);
    }

    public List<RecommendUserEntity> getRecommendUserEntities() {
        return recommendUserEntities;
    }

    private List<RecommendUserEntity> recommendUserEntities;

}

/*
 * Asks for users recommended in relation to a uid, optionally narrowed by a square id and a list
 * of tags, and parses the reply array into RecommendUserEntity objects. The uid key is always
 * sent, as JSON null when the uid is null. The square id and the tags are sent only when they are
 * non-empty.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.RecommendUserEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class RecommendUserProto extends GLApiProto {

    private String relevantUid;
    private List<String> tags;
    private List<RecommendUserEntity> recommendUserEntities;
    private String squareId;

    public RecommendUserProto(@Nullable String relevantUid, @Nullable String squareId, @Nullable List<String> tags) {
        this.relevantUid = relevantUid;
        this.squareId = squareId;
        this.tags = tags;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), relevantUid);
        if (!TextUtils.isEmpty(squareId)) {
            params.addProperty(Util.d(""), squareId);
        }
        // A null or empty tags list leaves this array empty, and the size check below then leaves
        // the key out instead of sending an empty array.
        JsonArray tagArray = new JsonArray();
        if (CollectionUtil.isNoEmpty(tags)) {
            for (String tag : tags) {
                tagArray.add(tag);
            }
        }
        if (tagArray.size() > 0) {
            params.add(Util.d(""), tagArray);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // The array is read under a single key with no presence check; the list stays null until
        // this runs.
        recommendUserEntities = JsonUtil.fromJson(results.getAsJsonArray(Util.d("")), RecommendUserEntity.LIST_TYPE_TOKEN);
    }

    public List<RecommendUserEntity> getRecommendUserEntities() {
        return recommendUserEntities;
    }
}

/*
 * Request for a recommendation list filtered by tag. Unlike the GLSearchProto subclasses, it
 * extends GLApiProto, builds and returns its own parameter object, and receives a JSON array
 * rather than an object.
 */
package com.netease.gl.servicesearch.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.servicesearch.proto.model.SearchByTagEntity;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 描述:按标签获取的推荐列表
 **/
public class SearchRecommendProto extends GLApiProto {

    /**
     * Public and null until a response is parsed; it also stays null or unchanged if conversion
     * fails.
     */
    public List<SearchByTagEntity> resultList;
    public String tagId;

    public SearchRecommendProto(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public JsonElement packParams() {
        JsonElement jsonElement = new JsonObject();
        // An empty or null tag produces an empty parameter object, so the request carries no tag.
        if (!TextUtils.isEmpty(tagId)) {
            ((JsonObject)jsonElement).addProperty(Util.d(""), tagId);
        }
        return jsonElement;
    }
    @Override
    public void unpackResults(JsonArray jsonArray) {
        super.unpackResults(jsonArray);
        // Exceptions during conversion are printed and swallowed, leaving resultList unchanged.
        try {
            resultList = JsonUtil.fromJson(jsonArray, new TypeToken<List<SearchByTagEntity>>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Response holder for a list of related keywords. The request adds no parameters beyond the
 * superclass's, and unpackResults reads the array under the data key into SearchPreWordsEntity
 * objects that the getter returns.
 */
package com.netease.gl.servicesearch.proto;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLSearchProto;
import com.netease.gl.servicesearch.proto.model.SearchPreWordsEntity;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 描述:相关关键词列表
 **/
public class SearchPreWordsProto extends GLSearchProto {
    private List<SearchPreWordsEntity> searchPreWordsEntities;

    @Override
    public String api() {
        return Util.d("");
    }

    public List<SearchPreWordsEntity> getSearchPreWordsEntities() {

        return searchPreWordsEntities;
    }
    @Override
    public void unpackResults(JsonObject jsonObject) {
        String dataKey = Util.d("");
        super.unpackResults(jsonObject);
        // A missing key leaves the list null. A value that is not an array, or an element that
        // fails to convert, is caught and printed, and the previous value stays.
        try {
            if (jsonObject.has(dataKey)) {
                searchPreWordsEntities = JsonUtil.fromJson(jsonObject.get(dataKey).getAsJsonArray(),
                        new TypeToken<List<SearchPreWordsEntity>>() {
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

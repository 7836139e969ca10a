/*
 * Request for a hot-search square identified by keyword and square id. packParams sends both,
 * replacing null with an empty string. unpackResults maps the whole response into a
 * SearchJingLingResult and stamps it with the same keyword and square id, so the result carries
 * the query that produced it.
 */
package com.netease.gl.servicesearch.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLSearchProto;
import com.netease.gl.servicesearch.proto.model.SearchJingLingResult;
import com.netease.xcrash.Util;

public class SearchJingLingProto extends GLSearchProto {

    /**关键词*/
    private String keyword;
    /**热搜块id*/
    private String squareId;

    /**
     * Null until unpackResults runs.
     */
    private SearchJingLingResult jingLingResult;

    public SearchJingLingProto(String keyword, String squareId){
        this.keyword = keyword;
        this.squareId = squareId;
    }
    @Override
    public String api() {
        return Util.d("");
    }

    public SearchJingLingResult getJingLingResult() {
        return jingLingResult;
    }

    @Override
    public void packParams(com.google.gson.JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), keyword == null ? "" : keyword);
        jsonObject.addProperty(Util.d(""), squareId == null ? "" : squareId);
    }

    @Override
    public void unpackResults(com.google.gson.JsonObject jsonObject) {
        super.unpackResults(jsonObject);
        jingLingResult = JsonUtil.fromJson(jsonObject,SearchJingLingResult.class);
        jingLingResult.setSquareId(squareId);
        jingLingResult.setKeyword(keyword);
    }
}

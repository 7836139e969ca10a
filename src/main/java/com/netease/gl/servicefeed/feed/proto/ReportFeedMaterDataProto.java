/*
 * Reports data for one feed: the request carries the feed id, a fixed second value and the
 * caller's JSON array, all written after the base class's parameters.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class ReportFeedMaterDataProto extends GLApiProto {

    private String feedId;
    private JsonArray jsonArray;

    public ReportFeedMaterDataProto(String feedId, JsonArray jsonArray) {
        this.feedId = feedId;
        this.jsonArray = jsonArray;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""),feedId);
        jsonObject.addProperty(Util.d(""),Util.d(""));
        // The array is attached as passed, so a null array puts a JSON null under that key.
        jsonObject.add(Util.d(""),jsonArray);
    }

}

/*
 * Asks for the handpicked data of one square and parses the response object into an AdGlogData,
 * which is stored in glogData for callers to read.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdGlogData;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SquareGetFeedHandpickedProto extends GLApiProto {

    public String squareId;
    public AdGlogData glogData;

    public SquareGetFeedHandpickedProto(String squareId){
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        // Only the square id is sent; no base parameters are added here.
        jsonObject.addProperty(Util.d(""),squareId);
    }

    @Override
    public void unpackResults(JsonObject obj) {
        try {
            // The object is turned back into a string before it is parsed into the target class.
            glogData = JsonUtil.fromJson(obj.toString(), AdGlogData.class);
        } catch(Exception e) {
            // malformed data leaves glogData unset
        }
    }
}

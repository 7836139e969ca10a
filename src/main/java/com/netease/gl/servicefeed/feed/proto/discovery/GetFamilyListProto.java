/*
 * Requests the family list for a square and keeps the parsed reply. packParams adds the square id
 * after the parent's parameters and skips it when it is null or empty. The array form of
 * unpackResults turns the reply into FamilyData objects, which getFamilies returns.
 */
package com.netease.gl.servicefeed.feed.proto.discovery;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.discovery.FamilyData;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetFamilyListProto extends GLApiProto {

    private List<FamilyData> families;
    private String squareId;

    public GetFamilyListProto(String squareId) {
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }


    @Override
    public void packParams(JsonObject param) {
        super.packParams(param);
        if (!TextUtils.isEmpty(squareId))
            param.addProperty(Util.d(""), squareId);
    }

    @Override
    public void unpackResults(JsonArray json) {
        super.unpackResults(json);
        // The families list stays null until this runs, so getFamilies returns null before a reply
        // has been parsed.
        families = JsonUtil.fromJson(json, new TypeToken<List<FamilyData>>() {
        });
    }

    public List<FamilyData> getFamilies() {
        return families;
    }
}

/*
 * Fetches sticker categories. The request has only base fields. unpackResults keeps the raw array
 * text for getResultContent and rebuilds it as org.json objects so that each entry can pass
 * through StickerCategory.fromJson.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetExpEmoticonsProto extends GLApiProto {

    @Override
    public String api() {
        return Util.d("");
    }

    private String resultJsonStr;
    List<StickerCategory> categoryList;

    public List<StickerCategory> getCategoryList() {
        return categoryList;
    }

    public String getResultContent() {
        return resultJsonStr;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);

    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
        // The text is stored before parsing, so getResultContent still returns it when parsing
        // fails.
        resultJsonStr = results.toString();
        try {
            JSONArray jsonArray = new JSONArray(resultJsonStr);
            // A new list is built on each call; if an entry fails to parse, the exception is
            // caught and printed, and categoryList keeps only the entries added before it.
            categoryList = new ArrayList<>();
            for (int i= 0;i < jsonArray.length();i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Categories are added in array order, one per element.
                StickerCategory stickerCategory = StickerCategory.fromJson(jsonObject, true);
                categoryList.add(stickerCategory);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Fetches the standard sticker categories. unpackResults keeps the raw reply text, then reparses
 * it with org.json so that each element can go through StickerCategory.fromJson. getResultContent
 * returns that text and getCategoryList the parsed categories.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class GetNormalEmoticonsProto extends GLApiProto {

    /**
     * Package-private; null until a reply array is unpacked.
     */
    List<StickerCategory> categoryList;
    private String resultJsonStr;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
        // Stored before parsing, so the raw text stays available even if category parsing fails.
        resultJsonStr = results.toString();
        try {
            JSONArray array = new JSONArray(resultJsonStr);
            // The list is created inside the try. If one element fails, the categories parsed
            // before it stay in the list and later ones are dropped. If the text cannot be parsed
            // at all, the field keeps its earlier value.
            categoryList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                StickerCategory category = StickerCategory.fromJson(array.getJSONObject(i), true);
                categoryList.add(category);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<StickerCategory> getCategoryList() {
        return this.categoryList;
    }

    public String getResultContent() {
        return resultJsonStr;
    }
}

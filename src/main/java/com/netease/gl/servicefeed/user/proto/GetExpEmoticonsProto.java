/*
 * Builds a request with no extra parameters whose JSON array reply becomes a list of
 * StickerCategory. unpackResults keeps the raw array text for getResultContent and then parses
 * each element with StickerCategory.fromJson into the list that getCategoryList returns.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class GetExpEmoticonsProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String resultJsonStr;
    List<StickerCategory> categoryList;

    @Override
    public String api() {
        return Util.d("");
    }

    public List<StickerCategory> getCategoryList() {
        return categoryList;
    }

    public String getResultContent () {
        return resultJsonStr;
    }

    public void packParams(JsonObject jsonObject) {
        if(PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94564, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jsonObject);
    }


    public void unpackResults(JsonArray jsonArray) {
        if(PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 94565, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jsonArray);
        // The raw text is stored before parsing, so getResultContent still returns it when parsing
        // below fails.
        resultJsonStr = jsonArray.toString();
        try {
            JSONArray catesArray = new JSONArray(resultJsonStr);
            // The list is created inside the try. If building the JSONArray throws, categoryList
            // stays null. If element i throws, the list keeps elements 0 to i-1; for three
            // elements with the second failing, it holds one.
            categoryList = new ArrayList<>();
            for (int i = 0; i < catesArray.length(); i++) {
                StickerCategory cate = StickerCategory.fromJson(catesArray.getJSONObject(i), true);
                categoryList.add(cate);
            }
        } catch (Exception e) {
            // Parse failures are only printed, so callers must cope with a null or partial
            // category list.
            e.printStackTrace();
        }
    }

}

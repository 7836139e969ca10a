/*
 * Fetches the regular sticker categories with only the parent's request parameters. unpackResults
 * keeps the raw response array as a string for getResultContent and also converts each element
 * into a StickerCategory for getCategoryList.
 */
package com.netease.gl.serviceuser.proto;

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

public class GetNormalEmoticonsProto extends GLApiProto {

    /**
     * Robust patch hook checked first in packParams and unpackResults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    List<StickerCategory> categoryList;
    private String resultJsonStr;

    public GetNormalEmoticonsProto() {
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<StickerCategory> getCategoryList() {
        return categoryList;
    }

    public String getResultContent() {
        return resultJsonStr;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124042, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
    }

    @Override
    public void unpackResults(JsonArray result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 124043, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        // The raw string is stored before the try block, so getResultContent still returns it when
        // the category parsing below fails.
        resultJsonStr = result.toString();
        try {
            // The Gson array is reparsed with org.json because StickerCategory.fromJson is given
            // an org.json JSONObject.
            JSONArray arr = new JSONArray(resultJsonStr);
            // The list exists before the loop, so a failure leaves a partial list: if element 2
            // throws, the list holds elements 0 and 1. An empty array gives an empty list rather
            // than null.
            categoryList = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                StickerCategory stickerCategory = StickerCategory.fromJson(arr.getJSONObject(i), true);
                categoryList.add(stickerCategory);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

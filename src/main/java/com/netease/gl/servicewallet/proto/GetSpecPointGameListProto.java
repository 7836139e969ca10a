/*
 * Requests a list of items and converts the JSON array in the response into typed items, using the
 * list type token from the result model. getItemList returns null until unpackResults has parsed a
 * response.
 */
package com.netease.gl.servicewallet.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLRechargeProto;
import com.netease.gl.servicewallet.model.GetSpecPointGameListProtoResult;
import com.netease.xcrash.Util;

import java.util.List;

public class GetSpecPointGameListProto extends GLRechargeProto {

    private List<GetSpecPointGameListProtoResult.Item> itemList;

    @Override
    public String api() {
        return Util.d("");
    }

    public List<GetSpecPointGameListProtoResult.Item> getItemList() {
        return itemList;
    }

    @Override
    public void unpackResults(JsonObject requestResult) {
        super.unpackResults(requestResult);
        // Any failure here, such as a missing or non-array field, leaves itemList at its previous
        // value, which is null on a fresh instance.
        try {
            JsonArray array = requestResult.getAsJsonArray(Util.d(""));
            itemList = JsonUtil.fromJson(array, GetSpecPointGameListProtoResult.LIST_TYPE_TOKEN);
        } catch (Exception e) {
        }
    }
}

/*
 * Booking-status query for several square ids. The ids are sent as one JSON array, and the
 * response array is parsed into a list of GameBookingResultEntity.
 */
package com.netease.gl.servicegamecenter.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.gl.servicenet.proto.GLActProto;
import com.netease.xcrash.Util;

import java.util.List;

public class BookingGameStatusProto extends GLActProto {
    private final List<String> squareIds;
    /**
     * Null until unpackResults runs; each unpack replaces it.
     */
    private List<GameBookingResultEntity> mBookingList;

    public BookingGameStatusProto(List<String> squareIds) {
        this.squareIds = squareIds;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<GameBookingResultEntity> getBookingList() {
        return mBookingList;
    }

    @Override
    public void packParams(JsonObject input) {
        super.packParams(input);
        JsonArray array = new JsonArray();
        // Each id is copied into the array in list order.
        ListUtils.foreach(squareIds, array::add);
        input.add(Util.d(""), array);
    }

    @Override
    public void unpackResults(JsonObject jso) {
        super.unpackResults(jso);
        // The array under a single response key is parsed with the entity's list type token.
        mBookingList = JsonUtil.fromJson(jso.getAsJsonArray(Util.d("")), GameBookingResultEntity.LIST_TYPE_TOKEN);
    }
}

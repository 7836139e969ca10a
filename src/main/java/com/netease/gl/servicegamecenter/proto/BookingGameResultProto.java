/*
 * Booking request that sends an activity id and a verify code, then maps the whole response object
 * into a GameBookingResultEntity.
 */
package com.netease.gl.servicegamecenter.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.gl.servicenet.proto.GLActProto;
import com.netease.xcrash.Util;

public class BookingGameResultProto extends GLActProto {
    private final String actId;
    private final String verifyCode;

    /**
     * Stays null until unpackResults receives a non-null response; the getter returns this same
     * field.
     */
    public GameBookingResultEntity gameBookingResultEntity;

    public BookingGameResultProto(String actId, String verifyCode) {
        this.actId = actId;
        this.verifyCode = verifyCode;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public GameBookingResultEntity getGameBookingResultEntity() {
        return gameBookingResultEntity;
    }

    @Override
    public void packParams(JsonObject input) {
        super.packParams(input);
        input.addProperty(Util.d(""), actId);
        input.addProperty(Util.d(""), verifyCode);
        // A third property, with both key and value from Util.d, goes on every request and does
        // not come from the constructor.
        input.addProperty(Util.d(""), Util.d(""));
    }

    @Override
    public void unpackResults(JsonObject jso) {
        super.unpackResults(jso);
        // A null response leaves the entity null.
        if (jso != null) {
            gameBookingResultEntity = JsonUtil.fromJson(jso, GameBookingResultEntity.class);
        }
    }
}

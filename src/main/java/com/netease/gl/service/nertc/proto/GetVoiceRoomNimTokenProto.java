/*
 * Asks for a token for one channel. packParams sends the channel name when it is non-empty, and
 * the response body is read as a bare JSON primitive whose string value becomes the token.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class GetVoiceRoomNimTokenProto extends GLVoiceRoomProto {

    private String nimToken;
    private String channelName;

    public GetVoiceRoomNimTokenProto(String channelName) {
        this.channelName = channelName;
    }

    public String getToken() {
        return nimToken;
    }

    /**
     * Both checks must pass, so a successful result that carries an empty token still returns
     * false.
     */
    public boolean isSuccess() {
        return getResult().isSuccess() && !TextUtils.isEmpty(nimToken);
    }

    @Override
    public void packParams(JsonObject reqParams) {
        super.packParams(reqParams);
        if (!TextUtils.isEmpty(channelName))
            reqParams.addProperty(Util.d(""), channelName);
    }

    @Override
    public void unpackResults(JsonPrimitive results) {
        super.unpackResults(results);
        try {
            // If the primitive cannot be read as a string, nimToken stays null and isSuccess
            // reports false.
            nimToken = results.getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String api() {
        return Util.d("");
    }
}

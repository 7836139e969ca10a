/*
 * Requests a list from the endpoint named by api() and, once the response array arrives, converts
 * it with JsonUtil into the string list that getBlacklist returns. No request fields are added
 * beyond those the base class packs.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * get blacklist api
 */
public class BlackListGetProto extends GLApiProto {

    /**
     * Stays null until unpackResults has run, so a caller reading it before a response sees null.
     */
    private List<String> blacklist;

    @Override
    public String api() {
        return Util.d("");
    }

    public List<String> getBlacklist() {
        return blacklist;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);

        blacklist = JsonUtil.fromJson(results, new TypeToken<List<String>>() {
        });
    }
}

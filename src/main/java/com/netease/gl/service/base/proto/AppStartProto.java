/*
 * Sends an app-start request and reads back a list of ad data. A nested role object is added only
 * when a Param is given with non-empty roleId, server and appKey. Otherwise only the parent's
 * common fields go out. unpackResults parses the result array, and getAdList exposes the parsed
 * list.
 */
package com.netease.gl.service.base.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class AppStartProto extends GLApiProto {
    private Param param;

    private List<AdData> adList;

    /**
     * With this constructor param stays null, so packParams never adds the role object.
     */
    public AppStartProto() {
    }

    public AppStartProto(Param param) {
        this.param = param;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // All three role fields must be non-empty. If any is null or empty, the whole nested
        // object is left out rather than sent partly filled.
        if (param != null && !TextUtils.isEmpty(param.roleId) && !TextUtils.isEmpty(param.server) && !TextUtils.isEmpty(param.appKey)) {
            JsonObject jr = new JsonObject();
            jr.addProperty(Util.d(""), param.roleId);
            jr.addProperty(Util.d(""), param.server);
            jr.addProperty(Util.d(""), param.appKey);
            params.add(Util.d(""), jr);
        }
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
        adList = JsonUtil.fromJson(results, AdData.LIST_TYPE_TOKEN);
    }

    /**
     * adList stays null until unpackResults has run, so calling this before a reply arrives gives
     * null.
     */
    public List<AdData> getAdList() {
        return adList;
    }

    public static class Param {
        public String roleId;
        public String server;
        public String appKey;
    }
}

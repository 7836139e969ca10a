/*
 * Fetches a list of InterestTag entries for one location string. packParams adds the location to
 * the request parameters. unpackResults converts one JSON array from the response through JsonUtil
 * with InterestTag.LIST_TYPE_TOKEN. getInterestTagList stays null until unpackResults runs.
 */
package com.netease.gl.service.base.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.InterestTag;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class InterestTagListProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String location;
    public InterestTagListProto(String location) {
        this.location = location;
    }
    @Override
    public String api() {
        return Util.d("");
    }

    private List<InterestTag> interestTagList = null;
    public List<InterestTag> getInterestTagList() {
        return interestTagList;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 88907, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        // location is sent as given, and Gson's addProperty stores a null String as JSON null.
        params.addProperty(Util.d(""), location);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 88908, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(results);

        // Each call replaces the whole list rather than appending to it. getAsJsonArray returns
        // null for an absent key, so that case is left to JsonUtil.fromJson.
        interestTagList = JsonUtil.fromJson(results.getAsJsonArray(Util.d("")), InterestTag.LIST_TYPE_TOKEN);
    }
}

/*
 * Fetches the interest tag groups for a location. packParams sends the location string, and
 * unpackResults reads one array from the response object and parses it into InterestGroup items
 * with the group list token. getInterestGroupList returns null until a response has been unpacked.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.InterestGroup;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 我感兴趣的标签列表获取
 */
public class InterestTagListV2Proto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<InterestGroup> interestGroupList = null;

    private String location;

    public InterestTagListV2Proto(String location) {
        this.location = location;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<InterestGroup> getInterestGroupList() {
        return interestGroupList;
    }

    @Override
    public void packParams(JsonObject post) {
        if (PatchProxy.proxy(new Object[]{post}, this, changeQuickRedirect, false, 105433, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(post);
        post.addProperty(Util.d(""), this.location);
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 105434, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        // The base unpack runs first. Gson's getAsJsonArray returns null for a missing key and
        // throws ClassCastException when the value is not an array, and that exception is not
        // caught here.
        this.interestGroupList = JsonUtil.fromJson(result.getAsJsonArray(Util.d("")), InterestGroup.LIST_TYPE_TOKEN);
    }
}

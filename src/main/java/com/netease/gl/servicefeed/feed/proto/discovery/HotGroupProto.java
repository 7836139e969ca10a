/*
 * Requests groups for a tag and expects the response as a JSON array, which
 * unpackResults(JsonArray) maps to a list of HotGroupInfo using that class's list type token. Only
 * the array form of the response is overridden, so an object response is left to the base class
 * and groupList stays null.
 */
package com.netease.gl.servicefeed.feed.proto.discovery;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.discovery.HotGroupInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class HotGroupProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Public and also exposed through getGroupList; null until an array response is unpacked.
     */
    public List<HotGroupInfo> groupList;
    private String tag;

    public HotGroupProto(String tag) {
        this.tag = tag;
    }

    public List<HotGroupInfo> getGroupList() {
        return groupList;
    }

    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 105876, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(object);
        // The tag is sent as given, with no null or emptiness check.
        object.addProperty(Util.d(""), tag);
    }

    @Override
    public void unpackResults(JsonArray unpackResults) {
        if (PatchProxy.proxy(new Object[]{unpackResults}, this, changeQuickRedirect, false, 105877, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(unpackResults);
        // There is no try/catch here, so any exception from JsonUtil reaches the caller of
        // unpackResults.
        groupList = JsonUtil.fromJson(unpackResults, HotGroupInfo.LIST_TYPE_TOKEN);
    }
}

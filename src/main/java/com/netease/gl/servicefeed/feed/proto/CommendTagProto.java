/*
 * Fetches a list of tag info objects. A JSON array reply goes to the base class and is then parsed
 * into tagList, which getTagList returns.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.CommendTagInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class CommendTagProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonArray from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 105308,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(from);
        // The array is parsed whatever the base class did with it, and tagList is null until an
        // array reply arrives.
        tagList = JsonUtil.fromJson(from, CommendTagInfo.LIST_TYPE_TOKEN);
    }

    private List<CommendTagInfo> tagList;

    public List<CommendTagInfo> getTagList() {
        return tagList;
    }
}

/*
 * Requests a list of comic group entities. When the reply body is a JSON array, the base class
 * handles it first, then JsonUtil parses it into the list that getList returns.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.proto.comic.ComicGroupEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class ComicTempGroupProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonArray from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 105307,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(from);
        // The array is parsed without a success check, and mList stays null until an array reply
        // has been unpacked.
        mList = JsonUtil.fromJson(from, ComicGroupEntity.LIST_TYPE_TOKEN);
    }

    private List<ComicGroupEntity> mList;

    public List<ComicGroupEntity> getList() {
        return mList;
    }
}

/*
 * Submits the chosen tag ids for the chat group identified by cgid. packParams writes cgid, then
 * copies tagIds in list order into a new JSON array that is sent as a second parameter.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class ChatGroupLabelCommitProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String cgid;

    private List<String> tagIds;

    public ChatGroupLabelCommitProto(String cgid, List<String> tagIds) {
        this.cgid = cgid;
        this.tagIds = tagIds;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 114608, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""),cgid);
        // A fresh array is built on each call, so packing twice does not duplicate entries;
        // ListUtils.foreach passes each id to JsonArray.add, which keeps the list order.
        JsonArray tgids = new JsonArray();
        ListUtils.foreach(tagIds,tgids::add);
        params.add(Util.d(""),tgids);
    }

}

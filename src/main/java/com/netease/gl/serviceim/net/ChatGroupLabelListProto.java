/*
 * Fetches the interest tags of a chat group. packParams sends the group id cgid;
 * unpackResults(JsonArray) converts the whole result array into a list of InterestTagEntity using
 * the type token InterestTagEntity.LIST_TOKEN, and getData returns that list.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.team.model.InterestTagEntity;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class ChatGroupLabelListProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String cgid;

    /**
     * Null until unpackResults runs; each unpack replaces the list rather than appending to it.
     */
    private List<InterestTagEntity> data;

    public ChatGroupLabelListProto(String cgid) {
        this.cgid = cgid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<InterestTagEntity> getData() {
        return data;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 114609, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""),cgid);
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 114610, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // The array is converted in one call and whatever JsonUtil.fromJson returns is stored
        // directly, so data keeps the order of the response entries.
        data = JsonUtil.fromJson(results, InterestTagEntity.LIST_TOKEN);
    }

}

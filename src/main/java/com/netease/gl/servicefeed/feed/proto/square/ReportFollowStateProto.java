/*
 * Reports that squares were followed or unfollowed. The follow flag picks one of two endpoints in
 * api(), and packParams sends every square id in a single JSON array.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class ReportFollowStateProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String api() {
        // A true follow flag selects the first path and false selects the second.
        return follow ? Util.d("") : Util.d("");
    }

    private List<String> squareIds;
    private boolean follow;

    public ReportFollowStateProto(List<String> squareIds, boolean follow) {
        this.squareIds = squareIds;
        this.follow = follow;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106084, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        JsonArray array = new JsonArray();
        // A null or empty list still sends an empty array, so the field is always present.
        if (CollectionUtil.isNoEmpty(squareIds)) {
            for (String squareId : squareIds) {
                array.add(squareId);
            }
        }
        params.add(Util.d(""), array);
    }

}

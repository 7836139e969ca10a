/*
 * Deletes team system messages by id. packParams copies the ids list into a JSON array, in list
 * order, and sends it as a single parameter.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class DeleteTeamSystemMessageProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null, in which case packParams sends an empty array instead of failing.
     */
    private List<String> ids;

    public DeleteTeamSystemMessageProto(List<String> ids) {
        this.ids = ids;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 114619, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.packParams(params);
            JsonArray jsonArray = new JsonArray();
            if (this.ids != null) {
                // Copies the ids in index order; for example, ["7","9"] becomes the array
                // ["7","9"].
                for (int i = 0; i < this.ids.size(); i++) {
                    jsonArray.add(this.ids.get(i));
                }
            }
            params.add(Util.d(""), jsonArray);
        }
    }
}

/*
 * Fetches sync info. SyncProto supplies the outgoing timetag and reads the timetag from the
 * response, and this class then maps the same response object onto a SyncInfo that getSyncInfo
 * exposes.
 */
package com.netease.gl.serviceuser.proto.sync;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.SyncInfo;
import com.netease.xcrash.Util;

public class SyncInfoProto extends SyncProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SyncInfo syncInfo;

    @Override
    public String api() {
        return Util.d("");
    }

    public final SyncInfo getSyncInfo() {
        return syncInfo;
    }

    @Override
    public void unpackResults(JsonObject data) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 124367, new Class[]{JsonObject.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Runs first so the timetag is read before the whole object is mapped onto SyncInfo;
        // getSyncInfo stays null until then.
        super.unpackResults(data);
        syncInfo = JsonUtil.fromJson(data, SyncInfo.class);
    }

}

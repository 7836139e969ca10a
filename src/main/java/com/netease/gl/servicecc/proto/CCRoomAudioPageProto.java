/*
 * Requests one page of audio live rooms by page number and stores the returned entries in the
 * public liveEntityList, which callers read directly once the reply is unpacked.
 */
package com.netease.gl.servicecc.proto;

import android.util.Log;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 音频直播列表分页
 */
public class CCRoomAudioPageProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<CCLiveEntity> liveEntityList;
    public int page;

    public CCRoomAudioPageProto(int page) {
        this.page = page;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, 102168, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{root}, this, changeQuickRedirect, false, 102168, new Class[]{JsonObject.class}, Void.TYPE);
            return;
        }
        super.packParams(root);
        root.addProperty(Util.d(""), page);
        // A fixed 20 is sent under a second key beside the page number on every request, whatever
        // the page.
        root.addProperty(Util.d(""), 20);
    }

    @Override
    public void unpackResults(JsonObject root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, 102169, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{root}, this, changeQuickRedirect, false, 102169, new Class[]{JsonObject.class}, Void.TYPE);
            return;
        }
        try {
            // Gson's get returns null for a missing key, so the getAsJsonArray call on it throws.
            // That exception, or one from a non-array value, is caught and logged, and
            // liveEntityList keeps its previous value, which is null for a fresh instance.
            liveEntityList = JsonUtil.fromJson(root.get(Util.d("")).getAsJsonArray(), CCLiveEntity.LIST_TYPE_TOKEN);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }
}

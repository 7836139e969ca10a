/*
 * Fetches the details of one room identified by ccId and keeps them as a CCLiveEntity. The base
 * class calls packParams to add the id and unpackResults to map the reply. Callers then read the
 * outcome through getResultEntity.
 */
package com.netease.gl.servicecc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CCRoomDetailProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CCLiveEntity result = null;

    private String ccId;

    public CCRoomDetailProto(String ccId) {
        this.ccId = ccId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public CCLiveEntity getResultEntity() {
        // Returns the mapped entity, or a new blank CCLiveEntity when mapping produced nothing but
        // the base result is present and successful. When there is no successful base result and
        // nothing was mapped, it returns null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 102174, new Class[0], CCLiveEntity.class)) {
            return (CCLiveEntity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 102174, new Class[0], CCLiveEntity.class);
        }
        return result == null && getResult() != null && getResult().isSuccess()
                ? new CCLiveEntity() : result;
    }

    @Override
    public void packParams(JsonObject root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, 102172, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{root}, this, changeQuickRedirect, false, 102172, new Class[]{JsonObject.class}, Void.TYPE);
            return;
        }
        super.packParams(root);
        // TextUtils.isEmpty is true for both null and the empty string, so either one leaves the
        // id out of the request.
        if (!TextUtils.isEmpty(ccId)) {
            root.addProperty(Util.d(""), ccId);
        }
    }

    @Override
    public void unpackResults(JsonObject root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, 102173, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{root}, this, changeQuickRedirect, false, 102173, new Class[]{JsonObject.class}, Void.TYPE);
            return;
        }
        super.unpackResults(root);
        // Any exception from JsonUtil.fromJson propagates to the caller of unpackResults and
        // leaves result unchanged.
        result = JsonUtil.fromJson(root, CCLiveEntity.class);
    }
}

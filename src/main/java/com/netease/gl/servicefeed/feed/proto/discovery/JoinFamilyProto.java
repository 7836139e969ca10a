/*
 * Sends a join request carrying a family id and a square id, each included only when non-empty,
 * and reads nothing from the response. Both unpackResults overrides only defer to the base class
 * after the Robust patch check. Any success or failure is whatever the base class records, because
 * this class keeps no result field.
 */
package com.netease.gl.servicefeed.feed.proto.discovery;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class JoinFamilyProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Set only by the constructor and may be null.
     */
    private String familyId,squareId;
    public JoinFamilyProto(String familyId, String squareId){
        this.familyId = familyId;
        this.squareId=squareId;
    }

    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 105879, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(object);
        // Each id is checked separately, so a request can carry either id, both, or neither when
        // both are null or empty.
        if (!TextUtils.isEmpty(familyId)){
            object.addProperty(Util.d(""), familyId);
        }
        if (!TextUtils.isEmpty(squareId)){
            object.addProperty(Util.d(""),squareId);
        }
    }

    @Override
    public void unpackResults(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 105880, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(object);
    }

    /**
     * Overridden so that the array form of the response also goes through the patch check before
     * the base handling.
     */
    @Override
    public void unpackResults(JsonArray unpackResults) {
        if (PatchProxy.proxy(new Object[]{unpackResults}, this, changeQuickRedirect, false, 105881, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(unpackResults);
    }
}

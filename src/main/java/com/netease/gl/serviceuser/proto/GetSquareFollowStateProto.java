/*
 * Asks for the follow state of one square and exposes whether that state counts as followed.
 * packParams adds the square id only when it is non-empty. unpackResults returns early on a null
 * response and otherwise stores the follow-state string when its key is present. hasFollow
 * compares that stored string with one expected value, so it returns false before any reply
 * arrives or when the key was missing.
 */
package com.netease.gl.serviceuser.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetSquareFollowStateProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mSquareId;
    private String mFollowState;

    public GetSquareFollowStateProto(String squareId) {
        mSquareId = squareId;
    }
    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124097,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }

        // A null or empty square id adds no property.
        if (!TextUtils.isEmpty(mSquareId)) {
            params.addProperty(Util.d(""), mSquareId);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 124098,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(results);

        // The null check comes after the base call, so the base class still sees a null response.
        if (results == null) {
            return;
        }

        String followKey = Util.d("");
        if (results.has(followKey)) {
            mFollowState = JsonUtil.getString(results, followKey);
        }
    }

    public boolean hasFollow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124099,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The comparison goes through TextUtils.equals, which does not throw on null, so an unset
        // mFollowState returns false instead of throwing.
        return TextUtils.equals(Util.d(""), mFollowState);
    }
}

/*
 * Asks whether the user follows a square. packParams sends the square id and unpackResults stores
 * the raw follow-state string. hasFollow compares that string with a fixed value from Util.d, so
 * it reflects the reply only after unpackResults has run; before that mFollowState is null.
 */
package com.netease.gl.servicefeed.user.proto;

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
    /**
     * Kept as the server's raw string; a reply without the key leaves it unchanged.
     */
    private String mFollowState;

    public GetSquareFollowStateProto(String squareID) {
        this.mSquareId = squareID;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public boolean hasFollow() {
        // A supported patch supplies the boolean directly and the comparison below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94635, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
           return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(Util.d(""), mFollowState);
    }

    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 94633, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the square id is written here, with no call to super.packParams, and a null or
        // empty id leaves the object untouched.
        if (!TextUtils.isEmpty(mSquareId)) {
            object.addProperty(Util.d(""), mSquareId);
        }
    }

    @Override
    public void unpackResults(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 94634, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(object);
        if (object != null) {
            String followState = Util.d("");
            if (object.has(followState)) {
                mFollowState = JsonUtil.getString(object, followState);
            }
        }
    }
}

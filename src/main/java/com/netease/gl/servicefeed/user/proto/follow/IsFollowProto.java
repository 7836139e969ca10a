/*
 * Asks whether the current user follows receiveUid. packParams sends the uid, and unpackResults
 * copies one boolean from the response into isFollow.
 */
package com.netease.gl.servicefeed.user.proto.follow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class IsFollowProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and mutable, so changing it before packParams changes which uid is sent.
     */
    public String receiveUid;

    private boolean isFollow;
    public IsFollowProto(String receiveUid) {
        this.receiveUid = receiveUid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94731,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(params);
            params.addProperty(Util.d(""), receiveUid);
        }
    }

    /**
     * False until unpackResults finds the key; a response without it leaves the earlier value in
     * place.
     */
    public boolean isFollow() {
        return isFollow;
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (!PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 94732,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.unpackResults(results);
            JsonElement jsonElement = results.get(Util.d(""));

            // A missing key leaves isFollow as it was; a string primitive is parsed by Gson's
            // getAsBoolean, so "true" yields true.
            if (jsonElement != null) {
                isFollow = jsonElement.getAsBoolean();
            }
        }
    }
}

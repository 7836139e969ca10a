/*
 * Sends a new home page background image URL and reads one boolean back from the reply. packParams
 * adds the URL after the parent's parameters. unpackResults sets mIsUnderReview when the reply
 * carries its key, and getIsUnderReview reports it.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class UpdateHomePageBgImgProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mHomePageBgUrl;
    /**
     * Stays false when the reply lacks the key or its value cannot be read as a boolean.
     */
    private boolean mIsUnderReview = false;

    public UpdateHomePageBgImgProto(String backgroundUrl) {
        mHomePageBgUrl = backgroundUrl;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public boolean getIsUnderReview() {
        return mIsUnderReview;
    }

    @Override
    public void packParams(JsonObject param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 94704,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(param);
        param.addProperty(Util.d(""), mHomePageBgUrl);
    }

    @Override
    public void unpackResults(JsonObject result) {
        // The key is built before the patch check, so it is computed even when a patch takes over
        // the method.
        final String KEY_UNDER_REVIEW = Util.d("");
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94705,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);
        try {
            // If result is null at this point, has throws a NullPointerException, which the catch
            // below absorbs, leaving the flag as it was.
            if (result.has(KEY_UNDER_REVIEW)) {
                mIsUnderReview = result.get(KEY_UNDER_REVIEW).getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Uploads a new home page background image URL and reads back whether the image is under review.
 * packParams adds the URL after the base parameters, and unpackResults sets the review flag that
 * getIsUnderReview reports.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class UpdateHomePageBgImgProto extends GLApiProto {
    private String mHomePageBgUrl;
    /**
     * Defaults to false, so it reads false when the response lacks the key or before any response
     * has been unpacked.
     */
    private boolean mIsUnderReview = false;

    public UpdateHomePageBgImgProto(String homePageBgUrl) {
        this.mHomePageBgUrl = homePageBgUrl;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), this.mHomePageBgUrl);
    }

    @Override
    public void unpackResults(JsonObject result) {
        super.unpackResults(result);
        String pd = Util.d("");
        // A value that cannot be read as a boolean is printed and ignored, which leaves the flag
        // at its previous value.
        try {
            if (result.has(pd)) {
                this.mIsUnderReview = result.get(pd).getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getIsUnderReview() {
        return this.mIsUnderReview;
    }
}

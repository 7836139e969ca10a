/*
 * Requests the ad data for one media detail page, identified by the feed id sent in the request
 * body. The response is parsed into AdData and exposed through the public resultData field. That
 * field is reset to null when the feed SDK's ad utilities decide the ad should be filtered, so
 * callers must check it for null after unpacking.
 */
package com.netease.gl.servicefeed.feed.proto.ad;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class AdGetMediaDetailPageProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String feedId;
    public AdData resultData;

    public AdGetMediaDetailPageProto(String feedId) {
        this.feedId = feedId;
    }

    @Override
    public void packParams(JsonObject body) {
        // When a patch handles the call, this returns early and the body is left untouched.
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 105482, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        body.addProperty(Util.d(""), this.feedId);
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 105483, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        resultData = JsonUtil.fromJson(result, AdData.class);
        if (Sdks.getServiceFeedSdk().adUtils().filterAdIfNeed(resultData)) {
            resultData = null;
        }
    }

    @Override
    public String api() {
        return Util.d("");
    }
}

/*
 * Queries the review status of a pre-posted feed. The constructor records the pre-post id,
 * packParams sends it to the endpoint that api() names, and unpackResults stores the returned
 * status and feed id in public fields for the caller to read afterwards. Each overridden method
 * first offers the call to the Robust PatchProxy hook and skips its own body when a patch handles
 * it.
 */
package com.netease.gl.servicefeed.feed.proto.post;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class FeedReviewStatusProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String feedPrePostId;

    @FeedContent.PrePostStatus
    public String status;

    public String feedId;

    public FeedReviewStatusProto(String prePostFeedId) {
        this.feedPrePostId = prePostFeedId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 106006, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jsonObject);

        String localFeedId = feedPrePostId;
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing id is
        // always sent as a string and never as a JSON null.
        if (TextUtils.isEmpty(localFeedId)) {
            localFeedId = "";
        }
        jsonObject.addProperty(Util.d(""), localFeedId);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106007, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        if (results != null) {
            // Each field is read in its own try block. A missing key makes get return null, and a
            // non-string value fails getAsString; either case leaves only that field unchanged and
            // does not stop the other field being read.
            try {
                status = results.get(Util.d("")).getAsString();
            } catch (Exception ignore) {

            }
            try {
                feedId = results.get(Util.d("")).getAsString();
            } catch (Exception ignore) {

            }
        }
    }
}

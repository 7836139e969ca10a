/*
 * Publishes a feed built from a FeedContent and copies the server-assigned fields back into that
 * same object. The endpoint is chosen for each request from the content's external info.
 * packParams serialises the content through FeedContent.toJson. RepostFeedProto extends this class
 * to reuse the packing and the result handling.
 */
package com.netease.gl.servicefeed.feed.proto.post;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class PostFeedProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int CODE_TOO_OFTEN = 840;
    public static int CODE_TOO_SIMPLE = 2003;

    @NonNull
    private FeedContent feedContent;

    public PostFeedProto(FeedContent feedContent) {
        this.feedContent = feedContent;
    }

    @Override
    public String api() {
        // The checks run in a fixed order: group feed, then CbgConsult type, then U5Map type, and
        // otherwise the default endpoint. For example, content whose external info reports both
        // group and CbgConsult goes to the group endpoint. When feedContent or its external info
        // is null, all three checks are false, so the default endpoint is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106013, new Class[0], String.class);
        return result.isSupported ? (String) result.result : isPostGroupFeed() ? Util.d("") : isCbgConsultType() ? Util.d("") : isU5MapType() ? Util.d("") : Util.d("");
    }

    public FeedContent getFeedContent() {
        return feedContent;
    }

    /**
     * Returns false rather than throwing when feedContent or its external info is null.
     * isPostGroupFeed and isU5MapType follow the same pattern.
     */
    public boolean isCbgConsultType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106015, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : feedContent != null && feedContent.getFeedExternalInfo() != null && feedContent.getFeedExternalInfo().isCbgConsultType();
    }

    public boolean isPostGroupFeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106014, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : feedContent != null && feedContent.getFeedExternalInfo() != null && feedContent.getFeedExternalInfo().isGroupType();
    }

    public boolean isU5MapType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106016, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : feedContent != null && feedContent.getFeedExternalInfo() != null && feedContent.getFeedExternalInfo().isU5MapType();
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 106017, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jsonObject);
        // Runs after the base parameters are written, so Gson's replacing add leaves any key that
        // both write with the content's value.
        feedContent.toJson(jsonObject, true);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106018, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The reply is written into feedContent in place. Keys missing from the reply leave the
        // matching field as it was, and createTime is read as a long.
        if (results.has(Util.d(""))) {
            feedContent.feedId = results.get(Util.d("")).getAsString();
        }
        if (results.has(Util.d(""))) {
            feedContent.uid = results.get(Util.d("")).getAsString();
        }
        if (results.has(Util.d(""))) {
            feedContent.createTime = results.get(Util.d("")).getAsLong();
        }
        if (results.has(Util.d(""))) {
            feedContent.appRole = results.get(Util.d("")).getAsString();
        }
        if (results.has(Util.d(""))) {
            feedContent.prePostState = results.get(Util.d("")).getAsString();
        }
        if (results.has(Util.d(""))) {
            feedContent.traceId = results.get(Util.d("")).getAsString();
        }
    }
}

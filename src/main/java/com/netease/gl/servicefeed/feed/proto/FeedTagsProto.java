/*
 * Requests the tag strings of one feed. packParams adds the feed id after the base params, and
 * unpackResults parses the tags array into tagList. tagList is null until a response with the tags
 * key arrives, and it keeps its previous value if a later response lacks that key.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedTagsProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String feedId;
    public List<String> tagList;


    public FeedTagsProto(String feedId) {
        this.feedId = feedId;
    }

    @Override
    public String api() {
        return Util.decode("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105377, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // A null feedId is added as JSON null, not skipped.
        params.addProperty(Util.decode(""), feedId);
    }

    @Override
    public void unpackResults(JsonObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 105378, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(json);
        // A null response still reaches the base class but is ignored here.
        if (json != null) {
            String tagsKey = Util.decode("");
            if (json.has(tagsKey)) {
                // The anonymous TypeToken subclass keeps the List<String> element type so Gson can
                // parse the array.
                tagList = JsonUtil.fromJson(json.getAsJsonArray(tagsKey), new TypeToken<List<String>>() {
                });
            }
        }
    }

    public List<String> getTagList() {
        return tagList;
    }
}

/*
 * Submits a set of interest tag ids. The constructor replaces a null set with an empty one, so
 * packParams can loop over tagIds without a null check. The ids are sent as one JSON array, which
 * is empty when nothing was selected.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.HashSet;
import java.util.Set;

/**
 * 我感兴趣的标签提交
 */

public class InterestTagCommitProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Set<String> tagIds;

    public InterestTagCommitProto(Set<String> tagIds) {
        if (tagIds == null) {
            tagIds = new HashSet<>(0);
        }
        this.tagIds = tagIds;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject post) {
        if (PatchProxy.proxy(new Object[]{post}, this, changeQuickRedirect, false, 105431, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(post);
        JsonArray tagsArray = new JsonArray();
        // Array order follows the iteration order of whatever Set the caller passed in.
        for (String tag : this.tagIds) {
            tagsArray.add(tag);
        }
        post.add(Util.d(""), tagsArray);
    }
}

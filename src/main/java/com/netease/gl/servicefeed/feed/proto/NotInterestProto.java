/*
 * Reports content the user is not interested in, as two lists: feeds and lives. The constructor
 * turns either null list into an empty one. packParams converts each non-null entry through its
 * own toJsonObject and puts each list's objects into its own array under its own key, so both
 * arrays are sent even when they are empty.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.model.NotInterestFeed;
import com.netease.gl.servicefeed.feed.model.NotInterestLive;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class NotInterestProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<NotInterestFeed> notInterestFeeds;
    private List<NotInterestLive> notInterestLives;

    /**
     * Null inputs become empty lists so that both keys are sent; non-null lists are stored as the
     * same objects the caller passed.
     */
    public NotInterestProto(List<NotInterestFeed> notInterestFeeds, List<NotInterestLive> notInterestLives) {
        if (notInterestFeeds == null) {
            notInterestFeeds = new ArrayList<>(0);
        }
        this.notInterestFeeds = notInterestFeeds;
        if (notInterestLives == null) {
            notInterestLives = new ArrayList<>(0);
        }
        this.notInterestLives = notInterestLives;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject post) {
        if (PatchProxy.proxy(new Object[]{post}, this, changeQuickRedirect, false, 105435, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(post);
        if (this.notInterestFeeds != null) {
            JsonArray tagsArray = new JsonArray();
            for (NotInterestFeed tag : this.notInterestFeeds) {
                // Null entries are dropped, so the array can be shorter than the list: [f1, null,
                // f2] sends two objects.
                if (tag != null) {
                    tagsArray.add(tag.toJsonObject());
                }
            }
            post.add(Util.d(""), tagsArray);
        }
        if (this.notInterestLives != null) {
            JsonArray tagsArray2 = new JsonArray();
            for (NotInterestLive tag2 : this.notInterestLives) {
                if (tag2 != null) {
                    tagsArray2.add(tag2.toJsonObject());
                }
            }
            post.add(Util.d(""), tagsArray2);
        }
    }
}

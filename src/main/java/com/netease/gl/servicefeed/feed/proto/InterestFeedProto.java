/*
 * Requests a page of interest-based feeds for a square. The base proto gets zero cursors and a
 * count of 20, and the constructor stores the action, square id, last feed id, tags, topVideo flag
 * and recommendation setting. packParams writes all of them into the post body. It leaves out the
 * last feed id when it is empty and the tags when the list is null. The response is parsed as
 * FeedEntity items through the shared list token.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class InterestFeedProto extends AbsFeedProto<FeedEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String ACTION_UP = "";
    public static final String ACTION_DOWN = "DOWN";

    /**
     * Added unconditionally as the last field in packParams.
     */
    final private boolean recommendationSetting;

    private String action;
    private String squareId;
    private String lastFeedId;
    private List<String> tags;
    private boolean topVideo;

    public InterestFeedProto(String action, String squareId, String lastFeedId, List<String> tags, boolean topVideo, boolean recommendationSetting) {
        super(0L, 0L, 20);
        this.action = action;
        this.squareId = squareId;
        this.lastFeedId = lastFeedId;
        this.tags = tags;
        this.topVideo = topVideo;
        this.recommendationSetting = recommendationSetting;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        return FeedEntity.LIST_TYPE_TOKEN;
    }

    @Override
    public void packParams(JsonObject post) {
        if (PatchProxy.proxy(new Object[]{post}, this, changeQuickRedirect, false, 105430, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(post);
        post.addProperty(Util.d(""), action);
        post.addProperty(Util.d(""), squareId);
        post.addProperty(Util.d(""), topVideo);
        if(!TextUtils.isEmpty(this.lastFeedId)){
            post.addProperty(Util.d(""), this.lastFeedId);
        }
        // A null list omits the tags key, and an empty list sends an empty array. If building the
        // array throws, the error is printed and the key is skipped, but the recommendation
        // setting is still added afterwards.
        if (tags != null) {
            try {
                JsonArray tagsArray = new JsonArray();
                for (String tag : tags) {
                    tagsArray.add(tag);
                }
                post.add(Util.d(""), tagsArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        post.addProperty(Util.d(""), recommendationSetting);
    }
}

/*
 * Requests recommended game feeds for a square, paged by direction and by the last feed seen
 * rather than by time. The constructor sets both cursor and anchor to 0 with 20 items per page.
 * packParams therefore carries the paging through action and lastFeedId, along with the tags, the
 * top-video and recommendation-setting flags, and an optional cover style. Replies parse with
 * FeedEntity.LIST_TYPE_TOKEN.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GameRecommendFeedProto extends AbsFeedProto<FeedEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are values for the action argument, which packParams sends unchanged.
     */
    public static final String ACTION_DOWN = "DOWN";
    public static final String ACTION_UP = "";
    private String action;
    private String squareId;
    private String lastFeedId;
    private List<String> tags;
    private boolean topVideo;
    /**
     * These are final, so they are set once in the constructor.
     */
    private final boolean recommendationSetting;
    private final String liveCoverStyle;

    public GameRecommendFeedProto(String action, String squareId, String lastFeedId, List<String> tags, boolean topVideo, boolean recommendationSetting, String liveCoverStyle) {
        // Cursor and anchor are both 0, so any paging position has to come from action and
        // lastFeedId.
        super(0L, 0L, 20);
        this.action = action;
        this.squareId = squareId;
        this.lastFeedId = lastFeedId;
        this.tags = tags;
        this.topVideo = topVideo;
        this.recommendationSetting = recommendationSetting;
        this.liveCoverStyle = liveCoverStyle;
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
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106068, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), action);
        params.addProperty(Util.d(""), squareId);
        // Both boolean flags go out as JSON booleans on every request, false included.
        params.addProperty(Util.d(""), topVideo);

        // A request with a null or empty lastFeedId sends no last-feed key at all.
        if (!TextUtils.isEmpty(lastFeedId)) {
            params.addProperty(Util.d(""), lastFeedId);
        }
        if (tags != null) {
            // The array is added only after every tag has been copied. An exception partway
            // through the loop is printed, and the request then goes out without a tags key.
            try {
                JsonArray tagsArray = new JsonArray();
                for (String tag : tags) {
                    tagsArray.add(tag);
                }
                params.add(Util.d(""), tagsArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        params.addProperty(Util.d(""), recommendationSetting);
        // A null or empty style leaves the key out.
        if (!TextUtils.isEmpty(liveCoverStyle)) {
            params.addProperty(Util.d(""), liveCoverStyle);
        }
    }
}

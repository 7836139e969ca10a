/*
 * Builds a paged fetch of FeedEntity items for the discovery page through AbsFeedProto, passing
 * 0L, 0L and a page size of 20 to the parent. The constructor fixes the direction, square, last
 * feed id and tag filter. packParams then writes them into the request object: it leaves out the
 * square when null, the last feed id when null or empty, and the tags when the list is null.
 * Result handling is left entirely to the parent's unpackResults.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉取发现页
 *
 */

public class DiscoveryFeedProto extends AbsFeedProto<FeedEntity> {
    private static final String TAG = "DiscoveryFeedProto";
    
    /**
     * 上下拉标志
     */
    private boolean up;
    private String squareId;
    private String lastFeedId;
    /**
     * 置顶视频
     */
    private boolean topVideo;//拉取最新才传true，其他接口情况下都是false

    private ArrayList<String> tags;
    public DiscoveryFeedProto(boolean up, String squareId, String lastFeedId,ArrayList<String> tags) {
        super(0L, 0L, 20);
        this.up = up;
        this.squareId = squareId;
        this.lastFeedId = lastFeedId;
        this.tags=tags;
        // Derived here and never set anywhere else: up=true gives false, and up=false gives true.
        topVideo = !up;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        return new TypeToken<List<FeedEntity>>() {
        };
    }

    @Override
    public void packParams(JsonObject params) {
        params.addProperty(Util.d(""), topVideo);
        // Both branches fill the same parameter; only its value changes with the direction.
        String val = up ? Util.d("") : Util.d("");
        params.addProperty(Util.d(""), val);
        if(squareId != null){
            params.addProperty(Util.d(""), squareId);
        }
        if (!TextUtils.isEmpty(lastFeedId)) {
            params.addProperty(Util.d(""), lastFeedId);
        }
        if(tags!=null){
            try {
               // Tags are sent as the string form of a JSON array, so ["a","b"] becomes a single
               // string property rather than a nested array.
               JsonArray tarry = new JsonArray();
                for(String t:tags){
                    tarry.add(t);
                }
                params.addProperty(Util.d(""), tarry.toString());
            }catch (Exception e){
                Log.w(Util.d(""),Util.d(""),e);
            }
        }

    }

    @Override
    public void unpackResults(JsonObject res) {
        super.unpackResults(res);
    }
}

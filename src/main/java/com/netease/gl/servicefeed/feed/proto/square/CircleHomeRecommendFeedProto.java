/*
 * Requests a page of recommended feed entries for a square home, which AbsFeedProto parses into
 * FeedEntity objects through the list type token. The constructor fixes the base values at 0, 0
 * and 20. It stores the action, square id, optional request params and optional tags, which
 * packParams adds after the base parameters.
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

public class CircleHomeRecommendFeedProto extends AbsFeedProto<FeedEntity> {

    public static final String ACTION_UP = "";
    /**
     * Values callers can pass as action; the string is sent unchanged.
     */
    public static final String ACTION_DOWN = "DOWN";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String action;
    private String squareId;
    private String reqParams;
    private List<String> tags;

    public CircleHomeRecommendFeedProto(String action, String squareId, String reqParams, List<String> tags) {
        super(0L, 0L, 20);
        this.action = action;
        this.squareId = squareId;
        this.reqParams = reqParams;
        this.tags = tags;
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
    public void packParams(JsonObject jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 106038, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jo);
        jo.addProperty(Util.d(""), action);
        jo.addProperty(Util.d(""), squareId);

        // Empty or null reqParams is left out of the request.
        if (!TextUtils.isEmpty(reqParams)) {
            jo.addProperty(Util.d(""), reqParams);
        }
        // A null list omits the tags key, while an empty list sends an empty array; a null element
        // becomes a JSON null inside the array.
        if (tags != null) {
            try {
                JsonArray tagArray = new JsonArray();
                for (String tag : tags) {
                    tagArray.add(tag);
                }
                jo.add(Util.d(""), tagArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Requests one feed's detail, sending a feed id and, when non-empty, a square id and a source tag
 * square id, then reads back a feed object and an array of user infos. The caller picks one of
 * three constructors, the network layer calls packParams to fill the request and unpackResults on
 * the response, and the getters then expose the parsed feed list, user list and square id.
 * packParams, unpackResults and getSquareId first ask PatchProxy, and when a patch supports the
 * call its result replaces the body.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailV2Proto extends GLApiProto {

    private static final String FEED_KEY = "feed";
    private static final String USERINFO_KEY = "userInfos";

    private static final String PARAM_SQUARE_ID = "squareId";

    public static ChangeQuickRedirect changeQuickRedirect;

    public String feedId;
    public String squareId;
    private String fromTagSquareId;

    /**
     * Starts empty and unpackResults only ever adds to it, at most one entity per call, so a
     * response without a parseable feed object leaves it empty.
     */
    private List<FeedEntity> feedEntityList = new ArrayList<>();
    /**
     * Null until unpackResults runs; after that it is never null, because a response without the
     * user key sets an empty list.
     */
    private List<? extends UserInfo> userInfoList;

    public FeedDetailV2Proto(String feedId) {
        this.feedId = feedId;
    }

    public FeedDetailV2Proto(String feedId, String squareId) {
        this.feedId = feedId;
        this.squareId = squareId;
    }

    public FeedDetailV2Proto(String feedId, String squareId, String fromTagSquareId) {
        this.feedId = feedId;
        this.squareId = squareId;
        this.fromTagSquareId = fromTagSquareId;
    }

    @Override
    public String api() {
        return Util.decode("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105355, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null feed id is sent as an empty string, so this key is always present, while the two
        // square ids are left out when null or empty.
        String fId = feedId != null ? feedId : "";
        params.addProperty(Util.decode(""), fId);
        if (!TextUtils.isEmpty(squareId)) {
            params.addProperty(Util.decode(""), squareId);
        }
        if (!TextUtils.isEmpty(fromTagSquareId)) {
            params.addProperty(Util.decode(""), fromTagSquareId);
        }
    }

    @Override
    public void unpackResults(JsonObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 105356, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        String feedKey = Util.decode("");
        if (json.has(feedKey)) {
            FeedEntity feedEntity = JsonUtil.fromJson(json.getAsJsonObject(feedKey), FeedEntity.class);
            // If JsonUtil yields null for the feed object, nothing is added and getFeedEntityList
            // returns an empty list.
            if (feedEntity != null) {
                feedEntityList.add(feedEntity);
            }
        }
        String userInfoKey = Util.decode("");
        if (json.has(userInfoKey)) {
            userInfoList = JsonUtil.fromJson(json.getAsJsonArray(userInfoKey), UserInfoPojoProto.LIST_TYPE_TOKEN);
        } else {
            // A zero-capacity empty list lets callers iterate over the result without a null
            // check.
            userInfoList = new ArrayList<>(0);
        }

    }

    public List<FeedEntity> getFeedEntityList() {
        return feedEntityList;
    }

    public String getSquareId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105357, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Turns an empty square id into null, so callers see null for both "" and null.
        return TextUtils.isEmpty(squareId) ? null : squareId;
    }

    public List<? extends UserInfo> getUserInfoList() {
        return userInfoList;
    }
}

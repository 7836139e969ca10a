/*
 * Follows or unfollows a square. It chooses between two endpoints by the follow flag, sends the
 * square id and a source tag, and maps the reply into FollowSquareInfo. The VIA_ constants are
 * source values callers can pass as via. getFollowSquareInfo returns null until unpackResults has
 * run.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.square.FollowSquareInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class FollowSquareProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String VIA_PUB_FEED = "pub_feed";
    public static final String VIA_COMMUNITY_DETAIL_POP = "community_detail_pop";
    public static final String VIA_METAL_HOME = "community_fans_all";
    public static final String VIA_SIGN = "sign";
    public static final String VIA_GAME_DOWNLOAD = "game_download";
    public static final String VIA_WELCOME_POP = "welcome_pop";
    public static final String VIA_TOP_BUTTON = "top_button";
    private boolean follow;
    private String squareId;
    private FollowSquareInfo mFollowSquareInfo;
    private String via;

    public FollowSquareProto(boolean follow, String squareId, String via) {
        this.follow = follow;
        this.squareId = squareId;
        this.via = via;
    }

    @Override
    public String api() {
        // The flag alone picks which of two endpoint strings is used; the parameters are the same
        // for both.
        return follow ? Util.d("") : Util.d("");
    }

    public FollowSquareInfo getFollowSquareInfo() {
        return mFollowSquareInfo;
    }

    @Override
    public void packParams(JsonObject jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 106048, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each key is added only when its value is neither null nor empty.
        if (!TextUtils.isEmpty(squareId)) {
            jo.addProperty(Util.d(""), squareId);
        }
        if (!TextUtils.isEmpty(via)) {
            jo.addProperty(Util.d(""), via);
        }
    }

    @Override
    public void unpackResults(JsonObject jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 106049, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jo);
        // The whole reply object is mapped, so FollowSquareInfo fields must be at the top level of
        // the response.
        mFollowSquareInfo = JsonUtil.fromJson(jo, FollowSquareInfo.class);
    }


}

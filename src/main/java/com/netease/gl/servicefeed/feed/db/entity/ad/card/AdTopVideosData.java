/*
 * Carries a total count, a feed list and user infos for a top-videos card, built either by Gson or
 * by the constructor. key() hashes the concatenated feed ids once and caches the result. Two
 * instances whose feeds have the same ids in the same order therefore get the same key.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.md5.MD5Util;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import java.util.List;

public class AdTopVideosData {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<AdCard<AdTopVideosData>> RECOMMEND_TYPE_TOKEN = new TypeToken<AdCard<AdTopVideosData>>() {
    };

    @SerializedName("total")
    public int total;

    @SerializedName("feeds")
    public List<FeedEntity> feeds;

    @SerializedName("userInfos")
    public List<UserInfoPojoProto> userInfos;

    /**
     * Transient, so Gson skips it. A parsed instance starts with null and fills it on the first
     * key() call.
     */
    public transient String key = null;

    /**
     * Either list may be null; both are stored as given.
     */
    public AdTopVideosData(int total, @Nullable List<FeedEntity> feeds, @Nullable List<UserInfoPojoProto> infos) {
        this.total = total;
        this.feeds = feeds;
        this.userInfos = infos;
    }

    public String key() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 104077, new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 104077, new Class[]{}, String.class);
        } else {
            if (key == null) {
                // A null feed list yields "" without hashing. A null entry inside the list
                // contributes nothing to the hashed string.
                if (feeds != null) {
                    StringBuilder builder = new StringBuilder();
                    for (FeedEntity f : feeds) {
                        builder.append(f == null ? "" : f.getId());
                    }
                    key = MD5Util.getMD5Str(builder.toString());
                } else {
                    key = "";
                }
            }
            return key;
        }
    }
}

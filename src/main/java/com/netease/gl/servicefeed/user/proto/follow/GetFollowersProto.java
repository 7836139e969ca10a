/*
 * Fetches one page of a user's followers. packParams sends the uid, page size and a score cursor.
 * unpackResults reads the user list and takes the next cursor from the last entry of the score
 * list. It also records each entry's follow source in FollowedDataCache and reads a hide count.
 * getNextScore is the value to pass as score when building the request for the following page.
 */
package com.netease.gl.servicefeed.user.proto.follow;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.user.cache.FollowedDataCache;
import com.netease.gl.servicefeed.user.cache.IFollowedDataCache;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

@NeteaseJ2CProtect
public class GetFollowersProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String uid;
    private final int count;
    private final long score;

    /**
     * Stays 0 when the response has no score list or an empty one.
     */
    private long nextScore;
    private List<UserInfoPojoProto> userInfos;
    private int hide;

    /**
     * The default page holds 20 entries, and the cursor starts at Long.MAX_VALUE, above any real
     * score.
     */
    public GetFollowersProto(String uid) {
        this(uid, 20, Long.MAX_VALUE);
    }

    public GetFollowersProto(String uid, int count) {
        this(uid, count, Long.MAX_VALUE);
    }

    public GetFollowersProto(String uid, int count, long score) {
        this.uid = uid;
        this.count = count;
        this.score = score;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public final int getHide() {
        return this.hide;
    }

    public final long getNextScore() {
        return this.nextScore;
    }

    public final List<? extends UserInfo> getUserInfos() {
        return this.userInfos;
    }

    @Override
    public void packParams(JsonObject params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94725,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(params);
            params.addProperty(Util.d(""), uid);
            params.addProperty(Util.d(""), Integer.valueOf(count));
            params.addProperty(Util.d(""), Long.valueOf(score));
        }
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        // Here the redirect check returns early, and unlike packParams the base unpackResults is
        // never called.
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94726,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }

        String userInfoKey = Util.d("");
        if (jsonObject.has(userInfoKey)) {
            userInfos = JsonUtil.fromJson(jsonObject.getAsJsonArray(userInfoKey), UserInfoPojoProto.LIST_TYPE_TOKEN);
        }

        String scoreListKey = Util.d("");
        if (jsonObject.has(scoreListKey)) {
            JsonArray followsJsonArray = jsonObject.getAsJsonArray(scoreListKey);

            if (followsJsonArray.size() > 0) {
                // Only the last element sets the cursor, and it is read before the cache loop. If
                // that element is not an object, getAsJsonObject throws. If it lacks the score
                // key, getAsJsonPrimitive yields null and getAsLong then throws. Either way the
                // loop below never runs.
                JsonObject jsonObject2 = followsJsonArray.get(followsJsonArray.size() - 1).getAsJsonObject();
                nextScore = jsonObject2.getAsJsonPrimitive(Util.d("")).getAsLong();
            }

            IFollowedDataCache dataCache = FollowedDataCache.getInstance();
            for (int i = 0; i < followsJsonArray.size(); i++) {
                // Null or non-object entries are skipped, as are entries missing either key, so
                // one malformed item does not stop the rest from being cached.
                if (followsJsonArray.get(i) == null || !followsJsonArray.get(i).isJsonObject()) {
                    continue;
                }
                JsonObject jsonItem = followsJsonArray.get(i).getAsJsonObject();
                String receiverUidKey = Util.d("");
                if (!jsonItem.has(receiverUidKey)) {
                    continue;
                }
                String followSourceKey = Util.d("");
                if (!jsonItem.has(followSourceKey)) {
                    continue;
                }

                String receiverUid = jsonItem.get(receiverUidKey).getAsString();
                String followSource = jsonItem.get(followSourceKey).getAsString();
                // Entries with an empty uid or an empty source string are not cached.
                if (!TextUtils.isEmpty(receiverUid) && !TextUtils.isEmpty(followSource)) {
                    dataCache.putSourceData(receiverUid, followSource);
                }
            }
        }

        // hide stays 0 if the key is absent or its value is JSON null.
        String hideKey = Util.d("");
        if (jsonObject.has(hideKey)) {
            JsonPrimitive hidePrimitive = jsonObject.getAsJsonPrimitive(hideKey);
            if (hidePrimitive != null) {
                hide = hidePrimitive.getAsInt();
            }
        }
    }
}

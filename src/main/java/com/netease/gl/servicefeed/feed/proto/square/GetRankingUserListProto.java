/*
 * Describes a ranking-user-list request. The constructor fixes the weekly flag, rank type and tag
 * id, and packParams writes them into the request JSON. unpackResults then fills the time window,
 * ranking id and user list from the response. Each getter returns null until unpackResults has run
 * on a response that holds the matching key.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.RankUserEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class GetRankingUserListProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only read in packParams, where it chooses one of two strings for the period parameter.
     */
    private boolean isWeekly;

    @Override
    public String api() {
        return Util.d("");
    }

    private String startTime;
    private String endTime;
    private String rankingId;
    private String rankType;
    private String tagId;
    /**
     * Stays null when the response has no list key, so callers must null-check it.
     */
    private List<RankUserEntity> rankUserEntityList;


    public GetRankingUserListProto(boolean isWeekly, String rankType, String tagId) {
        this.isWeekly = isWeekly;
        this.rankType = rankType;
        this.tagId = tagId;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<RankUserEntity> getRankUserEntityList() {
        return rankUserEntityList;
    }

    public String getRankingId() {
        return rankingId;
    }

    public String getStartTime() {
        return startTime;
    }

    @Override
    public void packParams(JsonObject params) {
        // When a Robust patch reports that it supports this call, the patch has already handled it
        // and the original body is skipped.
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106073, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // A true flag yields the first string and false yields the second.
        String type = isWeekly ? Util.d("") : Util.d("");
        params.addProperty(Util.d(""), type);
        params.addProperty(Util.d(""), rankType);
        // rankType and tagId are sent as given, and Gson stores a null String as JSON null.
        params.addProperty(Util.d(""), tagId);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106074, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // A null response leaves every field unchanged.
        if (results != null) {
            String key1 = Util.d("");
            // Each key is checked on its own, so an absent key keeps the field's earlier value,
            // which is null on a fresh instance.
            if (results.has(key1)) {
                startTime = results.get(key1).getAsString();
            }

            String key2 = Util.d("");
            if (results.has(key2)) {
                endTime = results.get(key2).getAsString();
            }

            String key3 = Util.d("");
            if (results.has(key3)) {
                rankingId = results.get(key3).getAsString();
            }

            String key4 = Util.d("");
            if (results.has(key4)) {
                // The anonymous TypeToken keeps the RankUserEntity element type for
                // deserialization, and getAsJsonArray throws if the value is not an array.
                rankUserEntityList = JsonUtil.fromJson(results.get(key4).getAsJsonArray(),
                        new TypeToken<List<RankUserEntity>>() {
                        });
            }
        }
    }

}

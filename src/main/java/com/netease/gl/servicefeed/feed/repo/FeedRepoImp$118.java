/*
 * Reads a discovery channel's feed list from the local cache and returns it as an ApiResult. Every
 * path reports success: a missing, empty or unparseable cache and any exception all give an empty
 * list.
 */
package com.netease.gl.servicefeed.feed.repo;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicenet.proto.result.NetResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import api.ApiResult;

class FeedRepoImp$118 implements Callable<ApiResult<List<FeedEntity>>> {
    final FeedRepoImp feedRepo;
    final String channelId;
    final String squareId;

    FeedRepoImp$118(final FeedRepoImp feedRepo, final String channelId, final String squareId) {
        this.feedRepo = feedRepo;
        this.channelId = channelId;
        this.squareId = squareId;
    }

    @Override
    public ApiResult<List<FeedEntity>> call() {
        try {
            // The key joins channelId and squareId, with a null squareId adding nothing after the
            // underscore: channel c1 with square s9 reads discovery_channel_cache_c1_s9, and
            // channel c1 with no square reads discovery_channel_cache_c1_.
            final String cache = Sdks.serviceCacheSdk.getCache().getString("discovery_channel_cache_" + channelId + "_" + ((squareId == null) ? "" : squareId), null);
            if (cache != null && !cache.isEmpty()) {
                List<FeedEntity> discoveries = JsonUtil.fromJsonString(cache, new TypeToken<List<FeedEntity>>() {
                }.getType());
                // A null parse result falls through to the empty list.
                if (discoveries != null) {
                    return new ApiResult<>(NetResult.SUCCESS, discoveries);
                }
            }
            return new ApiResult<>(NetResult.SUCCESS, new ArrayList<>());
        } catch (Exception e) {
            e.printStackTrace();
            return new ApiResult<>(NetResult.SUCCESS, new ArrayList<>());
        }
    }
}

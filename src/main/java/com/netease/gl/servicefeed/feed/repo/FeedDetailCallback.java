/*
 * On a successful feed-detail response, runs the base ProtoCallback success handling first. It
 * then stores the response's users twice: through the UInfo repo reached via FeedRepoImp.repos,
 * and in FeedRepoImp's own user cache.
 */
package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.servicefeed.feed.proto.FeedDetailProto;
import com.netease.gl.servicenet.proto.ProtoExecutor;

class FeedDetailCallback extends ProtoExecutor.ProtoCallback<FeedDetailProto> {
    final FeedRepoImp feedRepo;

    FeedDetailCallback(FeedRepoImp feedRepoImp) {
        super();
        this.feedRepo = feedRepoImp;
    }

    @Override
    public void onSuccess(FeedDetailProto feedDetailProto) {
        super.onSuccess(feedDetailProto);
        this.feedRepo.repos.getUInfoRepo().saveUsers(feedDetailProto.getUsers());
        this.feedRepo.cacheUsers(feedDetailProto.getUsers());
    }
}

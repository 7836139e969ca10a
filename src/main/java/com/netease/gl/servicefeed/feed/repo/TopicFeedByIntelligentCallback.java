/*
 * On success, stores the users and feeds of an intelligent topic feed reply: user infos go to the
 * user info repo, then the feed's users and its feeds go into the repo's caches.
 */
package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedByIntelligent;
import com.netease.gl.servicenet.proto.ProtoDispatcher.ProtoCallback;

class TopicFeedByIntelligentCallback extends ProtoCallback<TopicFeedByIntelligent> {
    final FeedRepoImp feedRepo;

    TopicFeedByIntelligentCallback(final FeedRepoImp feedRepo) {
        this.feedRepo = feedRepo;
    }

    @Override
    public void onSuccess(final TopicFeedByIntelligent proto) {
        this.feedRepo.repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
        this.feedRepo.cacheFeedUsers(proto);
        this.feedRepo.cacheFeedList(proto.getFeeds());
    }
}

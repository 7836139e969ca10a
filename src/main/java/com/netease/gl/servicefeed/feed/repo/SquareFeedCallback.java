/*
 * On a successful square feed page, saves the page's user infos through the user info repository,
 * then refreshes FeedRepoImp's user and role cache for the square id captured at construction.
 */
package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.servicefeed.feed.proto.FeedPageProto;
import com.netease.gl.servicenet.proto.ProtoExecutor;

class SquareFeedCallback extends ProtoExecutor.ProtoCallback<FeedPageProto> {
    final FeedRepoImp repo;
    final String squareId;

    SquareFeedCallback(FeedRepoImp feedRepoImp, String str) {
        this.repo = feedRepoImp;
        this.squareId = str;
    }

    @Override // com.netease.gl.servicenet.proto.ProtoExecutor.ProtoCallback
    public void onSuccess(FeedPageProto feedPageProto) {
        this.repo.repos.getUInfoRepo().saveUserInfos(feedPageProto.getUserInfos());
        this.repo.updateUserAndRoleCache(feedPageProto.getUserInfos(), this.squareId);
    }
}

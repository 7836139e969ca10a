/*
 * Used as an RxJava map step: each topic response has its user infos saved and cached under the
 * captured square id before downstream receives the ApiResult.
 */
package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.servicefeed.feed.proto.topic.TopicProtoResponse;

import api.ApiResult;

/** Caches the users of a topic response and maps it to an ApiResult. */
class TopicResultMapper implements io.reactivex.functions.Function {
    final FeedRepoImp repo;
    final String squareId;

    TopicResultMapper(FeedRepoImp feedRepoImp, String str) {
        this.repo = feedRepoImp;
        this.squareId = str;
    }

    @Override
    public Object apply(Object obj) {
        // Raw Function entry point; the cast throws ClassCastException if upstream emits anything
        // other than a TopicProtoResponse.
        return map((TopicProtoResponse) obj);
    }

    public ApiResult map(TopicProtoResponse topicProtoResponse) {
        this.repo.repos.getUInfoRepo().saveUserInfos(topicProtoResponse.getUserInfos());
        this.repo.updateUserAndRoleCache(topicProtoResponse.getUserInfos(), this.squareId);
        return new ApiResult<>(topicProtoResponse.getResult(), topicProtoResponse.getData());
    }
}

/*
 * Forwards each non-null PostProtoResponse to a MutableLiveData as an ApiResult. When a successful
 * post carries a rich comment with a local image, it first records local image use through the
 * repository's UserRepos.
 */
package com.netease.gl.servicefeed.feed.repo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.servicefeed.feed.proto.post.PostProtoResponse;

import api.ApiResult;

class PostResultObserver implements Observer<PostProtoResponse> {
    final MutableLiveData liveData;
    final FeedRepoImp repo;

    PostResultObserver(FeedRepoImp feedRepoImp, MutableLiveData mutableLiveData) {
        this.repo = feedRepoImp;
        this.liveData = mutableLiveData;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(PostProtoResponse postProtoResponse) {
        if (postProtoResponse != null) {
            // Short-circuit order matters here: hasLocalImg() is only called once commentRich is
            // known to be non-null.
            if (postProtoResponse.getResult().isSuccess() && postProtoResponse.getData().commentRich != null && postProtoResponse.getData().commentRich.hasLocalImg()) {
                UserRepos userRepos = this.repo.repos;
                if (userRepos != null) {
                    userRepos.getUsedLogRepo().recordLocalImageUsed();
                }
            }
            // This is posted whether or not the post succeeded, so observers see failures too.
            // postValue lets this run off the main thread.
            this.liveData.postValue(new ApiResult(postProtoResponse.getResult(), postProtoResponse.getData()));
        }
    }
}

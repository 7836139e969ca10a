// Another version's members of TopicRepoImp (first-commit methods, kept unchanged): the topic observe/follow/pin
// calls of that version's TopicRepo, on TopicUnfollowProto, TopicLookupProto, TopicSearchProto, TopicInfoProto,
// TopicFeedProto, TopicRelatedProto, TopicDetailInfoProto, TopicFollowedProto, TopicFollowStatusProto and
// TopicLikeProto, which exist in no version of this tree, and which nothing calls. Kept apart, out of the build.
package com.netease.gl.servicefeed.feed.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicFollowedOnceEntity;
import com.netease.gl.servicefeed.feed.proto.topic.TopicDetailProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicListProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicLookupProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFollowProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicSearchProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicInfoProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicUnfollowProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicRelatedProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicDetailInfoProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFollowedProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFollowStatusProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicLikeProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicCancelHandpickedProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicCancelTopProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicMoveInProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicRemoveFeedProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicSetHandpickedProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicSetTopProto;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import androidx.lifecycle.Transformations;
import com.netease.gl.servicenet.proto.result.NetResult;
import java.util.List;
import api.ApiResult;

class TopicRepoImpOtherVersion {

    private static ApiResult toTopicDetailResult(TopicDetailInfoProto proto) {
        return new ApiResult<>(proto.getResult(), proto.b());
    }

    private static ApiResult toTopicInfoResult(TopicInfoProto proto) {
        return new ApiResult<>(proto.getResult(), proto.b());
    }

    /**
     * A null proto or a null c() gives an UNKNOWN result with no payload, so this helper never
     * pairs a status with a null body.
     */
    private static ApiResult toTopicDetailProtoResult(final TopicDetailProto proto) {
        if (proto == null || proto.c() == null) {
            return new ApiResult<>(NetResult.UNKNOWN);
        }
        return new ApiResult<>(proto.getResult(), proto.c());
    }

    @Override
    public LiveData observeTopicDetail(String topicId, String trackId) {
        MutableLiveData ret = new MutableLiveData<>();
        // Sends a TopicUnfollowProto. The observer detaches after its first emission, and only
        // getResult() is kept, with a null payload.
        final LiveData<TopicUnfollowProto> req = protoExecutor.d(new TopicUnfollowProto(topicId, trackId));
        req.observeForever(new Observer<TopicUnfollowProto>() {
            @Override
            public void onChanged(TopicUnfollowProto response) {
                req.removeObserver(this);
                // setValue, unlike postValue, must run on the main thread. LiveData throws if it
                // is called from another thread, so onChanged has to arrive there. The same holds
                // in every observe method below.
                ret.setValue(new ApiResult<>(response.getResult(), null));
            }
        });
        return ret;
    }

    @Override
    public LiveData observeTopicFeeds(String topicId, String trackId) {
        MutableLiveData ret = new MutableLiveData<>();
        // Same one-shot pattern with a TopicFollowProto. Only the status reaches ret.
        final LiveData<TopicFollowProto> req = protoExecutor.d(new TopicFollowProto(topicId, trackId));
        req.observeForever(new Observer<TopicFollowProto>() {
            @Override
            public void onChanged(TopicFollowProto response) {
                req.removeObserver(this);
                ret.setValue(new ApiResult<>(response.getResult(), null));
            }
        });
        return ret;
    }

    @Override
    public LiveData observeTopicTabs(String trackId) {
        MutableLiveData ret = new MutableLiveData<>();
        // One-shot lookup keyed by trackId alone. Only the status is forwarded.
        final LiveData<TopicLookupProto> req = protoExecutor.d(new TopicLookupProto(trackId));
        req.observeForever(new Observer<TopicLookupProto>() {
            @Override
            public void onChanged(TopicLookupProto response) {
                req.removeObserver(this);
                ret.setValue(new ApiResult<>(response.getResult(), null));
            }
        });
        return ret;
    }

    @Override
    public io.reactivex.Observable followTopics(final List traceIds) {
        // The lambda casts the response back to TopicDetailProto before the helper checks it for
        // null.
        return protoExecutor.q(new TopicDetailProto(traceIds)).map(v -> toTopicDetailProtoResult((TopicDetailProto) v));
    }

    @Override
    public LiveData observeTopicPosts(String topicId, String trackId) {
        MutableLiveData ret = new MutableLiveData<>();
        // One-shot search request. Only the status is forwarded.
        final LiveData<TopicSearchProto> req = protoExecutor.d(new TopicSearchProto(topicId, trackId));
        req.observeForever(new Observer<TopicSearchProto>() {
            @Override
            public void onChanged(TopicSearchProto response) {
                req.removeObserver(this);
                ret.setValue(new ApiResult<>(response.getResult(), null));
            }
        });
        return ret;
    }

    @Override
    public io.reactivex.Observable getTopicInfo(final String traceId) {
        return protoExecutor.q(new TopicInfoProto(traceId)).map(response -> toTopicInfoResult((TopicInfoProto) response));
    }

    @Override
    public LiveData observeTopicBanner(String type, String sort, String trackId) {
        MutableLiveData ret = new MutableLiveData<>();
        // One-shot related request taking type, sort and trackId in that order.
        final LiveData<TopicRelatedProto> req = protoExecutor.d(new TopicRelatedProto(type, sort, trackId));
        req.observeForever(new Observer<TopicRelatedProto>() {
            @Override
            public void onChanged(TopicRelatedProto response) {
                req.removeObserver(this);
                ret.setValue(new ApiResult<>(response.getResult(), null));
            }
        });
        return ret;
    }

    @Override
    public io.reactivex.Observable setTopicFollow(boolean follow, String topicId) {
        // No mapping step follows, so callers get protoExecutor.q's value for the proto rather
        // than an ApiResult. The constructor takes topicId first, then follow.
        return protoExecutor.q(new TopicFollowedProto(topicId, follow));
    }

    @Override
    public LiveData observeTopicSubs(String topicId, String trackId) {
        MutableLiveData ret = new MutableLiveData<>();
        // One-shot follow-status request. Only the status is forwarded.
        final LiveData<TopicFollowStatusProto> req = protoExecutor.d(new TopicFollowStatusProto(topicId, trackId));
        req.observeForever(new Observer<TopicFollowStatusProto>() {
            @Override
            public void onChanged(TopicFollowStatusProto response) {
                req.removeObserver(this);
                ret.setValue(new ApiResult<>(response.getResult(), null));
            }
        });
        return ret;
    }

    @Override
    public io.reactivex.Observable setTopicPin(boolean pin, String traceId) {
        // Returned without mapping, like setTopicFollow. Here the flag comes first in the
        // constructor.
        return protoExecutor.q(new TopicLikeProto(pin, traceId));
    }

    @Override
    public io.reactivex.Observable getTopicSummary(final String traceId) {
        return protoExecutor.q(new TopicDetailInfoProto(traceId))
                .map(response -> toTopicDetailResult((TopicDetailInfoProto) response));
    }

    @Override
    public LiveData observeTopicList(String topicId, String labelId, String tabId) {
        MutableLiveData ret = new MutableLiveData<>();
        // One-shot feed request keyed by topic, label and tab ids.
        final LiveData<TopicFeedProto> req = protoExecutor.d(new TopicFeedProto(topicId, labelId, tabId));
        req.observeForever(new Observer<TopicFeedProto>() {
            @Override
            public void onChanged(TopicFeedProto response) {
                req.removeObserver(this);
                ret.setValue(new ApiResult<>(response.getResult(), null));
            }
        });
        return ret;
    }

    @Override
    public io.reactivex.Observable updateTopicTime(String topics, long visitTime) {
        // Returned without mapping. topics is one String, passed with visitTime.
        return protoExecutor.q(new TopicListProto(topics, visitTime));
    }
}

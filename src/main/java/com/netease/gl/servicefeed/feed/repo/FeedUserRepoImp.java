/*
 * Serves feed and user requests by building one proto request object per call, handing it to the
 * inherited protoExecutor and reshaping the reply. Observable-returning methods go through
 * protoExecutor.q, and most wrap the reply as an ApiResult of its result status plus a payload
 * picked by one of the static converters. The two LiveData methods go through protoExecutor.d and
 * detach their observer after the first reply. No state is kept between calls beyond what the base
 * UserRepoImp holds.
 */
package com.netease.gl.servicefeed.feed.repo;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.creation.CreationStatusProto;
import com.netease.gl.servicefeed.feed.proto.creation.CreationBatchProto;
import com.netease.gl.servicefeed.feed.proto.creation.CurrentUserProto;
import com.netease.gl.servicefeed.feed.proto.post.PostCreateProto;
import com.netease.gl.servicefeed.feed.proto.FeedEntityUpdateProto;
import com.netease.gl.servicefeed.feed.proto.FollowStatusProto;
import com.netease.gl.serviceuser.bean.UserInfo;
import com.netease.gl.serviceuser.proto.UserInfoProto;
import com.netease.gl.serviceuser.proto.UserProfileUpdateProto;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.servicefeed.feed.proto.FeedReadProto;

import java.util.List;

import api.ApiResult;

public class FeedUserRepoImp extends UserRepoImp implements FeedEntityRepo, UserRepo {
    /**
     * Pairs the proto's result with the value of that same result's g(), so the payload comes from
     * the status object rather than from the proto body. toFeedDetailStatusResult does the same
     * for FeedReadProto.
     */
    private static ApiResult toStatusResult(FeedEntityUpdateProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getResult().g());
    }

    private static ApiResult toCreationResult(CreationStatusProto proto) {
        return new ApiResult<>(proto.getResult(), proto.b());
    }

    private static ApiResult toFeedDetailResult(UserProfileUpdateProto proto) {
        return new ApiResult<>(proto.getResult(), proto.b());
    }

    private static ApiResult toCreationBatchResult(CreationBatchProto proto) {
        return new ApiResult<>(proto.getResult(), proto.b());
    }

    /**
     * The other body converters read b(), but this one takes its payload from c().
     */
    private static ApiResult toPostCreateResult(final PostCreateProto proto) {
        return new ApiResult<>(proto.getResult(), proto.c());
    }

    private static ApiResult toFeedDetailStatusResult(FeedReadProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getResult().g());
    }

    public FeedUserRepoImp(UserRepoImp parent, UserRepos collector) {
        super(parent, collector);
    }

    @Override
    public io.reactivex.Observable getFeedById(String feedId) {
        // The anonymous Function's apply casts the untyped item and delegates to the typed map,
        // which wraps the whole UserInfoProto as the payload.
        return protoExecutor.q(new UserInfoProto(feedId))
                .map(new io.reactivex.functions.Function() {
                    public ApiResult map(UserInfoProto response) {
                        return response == null ? null : new ApiResult<>(response.getResult(), response);
                    }

                    @Override
                    public Object apply(Object o) {
                        return map((UserInfoProto) o);
                    }
                })
                .subscribeOn(executors.g());
    }

    @Override
    public io.reactivex.Observable queryFeeds(String tag, String cursor, Integer size, String feedType, String region, String sourceId) {
        UserProfileUpdateProto proto = new UserProfileUpdateProto(tag, cursor, size, feedType, region, feedType, sourceId);
        return protoExecutor.q(proto).map(response -> toFeedDetailResult((UserProfileUpdateProto) response));
    }

    @Override
    public io.reactivex.Observable saveFeedList(List followListResponseFeedInfo, String regionDes) {
        return protoExecutor.q(new CreationBatchProto(followListResponseFeedInfo, regionDes))
                .map(response -> toCreationBatchResult((CreationBatchProto) response));
    }

    @Override
    public io.reactivex.Observable deleteFeed(String traceId) {
        return protoExecutor.q(new CreationStatusProto(traceId))
                .map(response -> toCreationResult((CreationStatusProto) response));
    }

    @Override
    public LiveData observeFeed(String id) {
        MutableLiveData r = new MutableLiveData<>();
        final LiveData<UserInfoProto> req = protoExecutor.d(new UserInfoProto(id));
        req.observeForever(new Observer<UserInfoProto>() {
            @Override
            public void onChanged(UserInfoProto response) {
                // Removing the observer on the first change makes this a one-shot read. If it
                // stayed attached, observeForever would keep it alive and repost on every later
                // change to req.
                req.removeObserver(this);
                // postValue rather than setValue lets the callback deliver from any thread.
                r.postValue(new ApiResult<>(response.getResult(), response));
            }
        });
        return r;
    }

    @Override
    public io.reactivex.Observable updateFeedEntity(String feedId, FeedEntity feedEntity) {
        return protoExecutor.q(new FeedEntityUpdateProto(feedId, feedEntity))
                .map(response -> toStatusResult((FeedEntityUpdateProto) response));
    }

    @Override
    public io.reactivex.Observable insertFeedWithTags(String feedId, List tags, FeedEntity entity, String regionDes) {
        // Rejects the call locally without sending a request. For example, an empty tags list or
        // an entity whose traceId is empty yields a single ApiResult carrying NetResult.UNKNOWN.
        if (TextUtils.isEmpty(feedId) || tags == null || tags.isEmpty() || entity == null || TextUtils.isEmpty(entity.traceId)) {
            return io.reactivex.Observable.just(new ApiResult<>(NetResult.UNKNOWN));
        }
        return protoExecutor.q(new PostCreateProto(feedId, tags, entity, regionDes))
                .map(response -> toPostCreateResult((PostCreateProto) response));
    }

    @Override
    public LiveData observeAllFeeds() {
        MutableLiveData ret = new MutableLiveData<>();
        final LiveData<FollowStatusProto> req = protoExecutor.d(new FollowStatusProto());
        req.observeForever(new Observer<FollowStatusProto>() {
            @Override
            public void onChanged(FollowStatusProto response) {
                req.removeObserver(this);
                // The ternary binds looser than &&, so this reads (response != null && result g()
                // true) ? b() : false. A null response or a false g() gives false, and only
                // otherwise is b() consulted.
                boolean flag = response != null && response.getResult().g() ? response.b() : false;
                // The LiveData carries a plain boolean, not an ApiResult as in observeFeed.
                ret.postValue(flag);
            }
        });
        return ret;
    }

    @Override
    public io.reactivex.Observable clearFeeds() {
        // Sends a CurrentUserProto and emits the UserInfo taken from its b(), with no ApiResult
        // wrapper and no status check.
        return protoExecutor.q(new CurrentUserProto()).map(new io.reactivex.functions.Function() {
            public UserInfo map(CurrentUserProto response) {
                return response.b();
            }

            @Override
            public Object apply(Object o) {
                return map((CurrentUserProto) o);
            }
        });
    }

    @Override
    public io.reactivex.Observable markFeedRead(String traceId, String sourceId) {
        return protoExecutor.q(new FeedReadProto(traceId, sourceId))
                .map(response -> toFeedDetailStatusResult((FeedReadProto) response));
    }
}

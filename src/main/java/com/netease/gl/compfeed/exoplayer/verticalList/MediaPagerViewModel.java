/*
 * Holds the state of one paged video feed item and publishes it to the UI through LiveData fields
 * that fragments subscribe to with the observe methods. bindFeed must run first: it stores the
 * feed, picks the first media (from the origin feed for a repost), posts the current counters,
 * reuses any video info already known, loads the follow status and registers for EventBus events.
 * startPlayer2 then turns the media into a play URL, either directly, through a cloud-music
 * lookup, or from video info loaded on demand and passed through resolvePlayUrl, which may apply a
 * remembered definition. Like, collect, column-collect and follow requests post their outcomes to
 * action LiveData, and an uncollect can show a time-limited optimistic state. release and
 * detachObservers undo the EventBus registration, the definition memory, the pending timer and the
 * tracked observers.
 */
package com.netease.gl.compfeed.exoplayer.verticalList;

import android.app.Application;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import io.reactivex.Observable;

import com.netease.gl.compfeed.cache.ComicColumnCacheManager;
import com.netease.gl.compfeed.collect.CollectOptimisticState;
import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.exoplayer.cache.CacheKeys;
import com.netease.gl.compfeed.exoplayer.commentbubble.CommentBubbleView;
import com.netease.gl.compfeed.exoplayer.definition.DefinitionResult;
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinition;
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionManager;
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionResolver;
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionStore;
import com.netease.gl.compfeed.exoplayer.definition.VideoNetworkType;
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoHelper;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.glbase.util.string.StringParser;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnFav;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicenet.proto.result.NetResult;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import api.ApiResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.netease.gl.serviceuser.event.follow.FollowActionEvent;

import com.netease.gl.compfeed.exoplayer.definition.DefinitionItem;
import com.netease.gl.compfeed.exoplayer.definition.DefinitionPanelModel;
import com.netease.gl.compfeed.exoplayer.definition.PlayerSourceFactory;
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionSelection;
import com.netease.gl.compfeed.exoplayer.definition.VideoKey;
import com.netease.gl.compfeed.exoplayer.definition.VideoKeyFactory;
import com.netease.gl.compfeed.exoplayer.definition.VideoSource;

public class MediaPagerViewModel extends DefaultViewModel {

    /*debug code only*/public AbsMediaPagerFragment relatedFragmentForDebugOnly;
    /**
     * Tag used by Logger when the optimistic-collect timer fails.
     */
    private static final String TAG = "MPF-" + MediaPagerViewModel.class.getSimpleName();
    /**
     * The bound feed, replaced by bindFeed; every counter update mutates this instance in place
     * and posts the same object again.
     */
    FeedEntity mFeedEntity;
    /**
     * Set only when the bound feed is a repost whose content has an origin; the origin's content
     * then supplies mMedia.
     */
    private FeedEntity mOriginFeed;
    /**
     * First media of the bound (or origin) content; null when there is none, and startPlayer2 then
     * posts a null URL.
     */
    private Media mMedia;
    /**
     * Video info for mMedia, taken from bindFeed, the media's preload, the repository cache or the
     * network; getVideoSource, getVideoSize and getBestPlayUrl all read it.
     */
    private CCVideoInfo mVideoInfo;
    AdData mAdData = null;
    boolean mIsFirstFetchData = true;
    /**
     * Keeps toggleLike to one request in flight; cleared when the response arrives, whether it
     * succeeded or not.
     */
    private boolean mRequestingLike = false;
    /**
     * Shared by collectFeed and collectColumn, so while either request is pending both methods
     * return at once.
     */
    private boolean mRequestingCollect = false;
    boolean mHasMoreComments = true;
    private final int FEED_COMMENT_PAGE_SIZE = 20;
    /**
     * Read only inside resolvePlayUrl; when false the remembered and offline definition lookups
     * are skipped.
     */
    private boolean mVideoDefinitionScene = false;

    private final MutableLiveData<Boolean> mFollowStatusLd = new MutableLiveData<>();
    /**
     * Status LiveData carry the whole feed, so observers read counts and flags from it; this one
     * also drives the author lookup in observerUserInfo.
     */
    private final MutableLiveData<FeedEntity> mLikeStatusLd = new MutableLiveData<>();
    private final MutableLiveData<FeedEntity> mCommentStatusLd = new MutableLiveData<>();
    private final MutableLiveData<FeedEntity> mRepostStatusLd = new MutableLiveData<>();
    private final MutableLiveData<FeedEntity> mShareStatusLd = new MutableLiveData<>();
    private final MutableLiveData<FeedEntity> mCollectStatusLd = new MutableLiveData<>();
    /**
     * Holds null whenever no optimistic collect state is pending.
     */
    private final MutableLiveData<CollectOptimisticState> mCollectOptimisticStateLd = new MutableLiveData<>();
    /**
     * Action results pair a NetResult with the boolean state that was requested.
     */
    final MutableLiveData<ApiResult<Boolean>> mFollowActionLd = new MutableLiveData<>();
    private final MutableLiveData<ApiResult<Boolean>> mLikeActionLd = new MutableLiveData<>();
    private final MutableLiveData<ApiResult<Boolean>> mCollectActionLd = new MutableLiveData<>();
    private final MutableLiveData<ApiResult<Boolean>> mCollectColumnActionLd = new MutableLiveData<>();
    private final MutableLiveData<CCVideoInfo> mVideoInfoLd = new MutableLiveData<>();
    /**
     * Receives true when the video info state is below 6, instead of a URL.
     */
    private final MutableLiveData<Boolean> mPortraitLd = new MutableLiveData<>();
    /**
     * The URL the player should load; null means there is nothing to play.
     */
    private final MutableLiveData<String> mMediaUrlLd = new MutableLiveData<>();
    //刷新评论气泡数据
    final MutableLiveData<List<CommentBubbleView.BubbleDataWrapper>> mCommentBubbleDataLd = new MutableLiveData<>();
    long mBubbleCommentMaxTime = Long.MAX_VALUE;
    /**
     * LiveData from loadVideoInfo2, detached and forgotten in detachObservers.
     */
    private final LinkedList<LiveData> mCleanOnDetach = new LinkedList<>();
    private final List<Disposable> mDisposableList = new ArrayList<>();
    /**
     * Timer that ends the current optimistic collect state; null when none is running.
     */
    private Disposable mCollectOptimisticTimeoutDisposable;
    /**
     * The state the timer belongs to; timer callbacks compare against it by identity so a replaced
     * state is ignored.
     */
    private CollectOptimisticState mPendingCollectOptimisticState;

    public MediaPagerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Keyed by column id and feed id; either part is null when no feed or no column is bound.
     */
    private VideoKey getVideoDefinitionKey() {
        FeedColumnInfo columnInfo = mFeedEntity == null ? null : mFeedEntity.getColumnInfo();
        return VideoDefinitionManager.INSTANCE.createKey(
                columnInfo == null ? null : columnInfo.getColumnId(),
                mFeedEntity == null ? null : mFeedEntity.getId()
        );
    }

    /**
     * Cancels any earlier state first, so at most one timer exists. The delay is expiresAt minus
     * now, floored at zero: a state made by collectFeed expires 3000 ms after creation, so it
     * fires about 3000 ms later, and one already past its time fires at once. Both the tick and an
     * error lead to clearOptimisticCollect with this same state.
     */
    private void startCollectOptimistic(CollectOptimisticState optimisticState) {
        cancelCollectOptimistic();
        mPendingCollectOptimisticState = optimisticState;
        mCollectOptimisticStateLd.postValue(optimisticState);
        mCollectOptimisticTimeoutDisposable = Observable.timer(
                        Math.max(0L, optimisticState.getExpiresAt() - SystemClock.elapsedRealtime()),
                        TimeUnit.MILLISECONDS
                )
                .observeOn(RxSchedulers.workScheduler())
                .subscribe(
                        aLong -> onCollectOptimisticTimeout(optimisticState, aLong),
                        throwable -> onCollectOptimisticTimeoutError(optimisticState, throwable)
                );
    }

    /**
     * Every VideoDefinitionStore call here (save, select, remember, get, clear) uses this key, so
     * they all address the same entry while the same feed and media are bound.
     */
    private String getMediaKey() {
        return VideoKeyFactory.INSTANCE.buildMediaKey(
                mMedia == null ? null : mMedia.mediaId,
                mMedia == null ? null : mMedia.ccVideoInfoUrl,
                mFeedEntity == null ? null : mFeedEntity.getId()
        );
    }

    /**
     * Built from the current mVideoInfo; callers treat a null result as having no definitions to
     * offer.
     */
    private VideoSource getVideoSource() {
        return CacheKeys.createVideoSource(mVideoInfo, getMediaKey());
    }

    /**
     * Posts null only when a state was pending, so repeated calls post nothing more; unlike
     * clearOptimisticCollect it does not repost the collect status.
     */
    private void cancelCollectOptimistic() {
        if (mCollectOptimisticTimeoutDisposable != null) {
            mCollectOptimisticTimeoutDisposable.dispose();
            mCollectOptimisticTimeoutDisposable = null;
        }
        if (mPendingCollectOptimisticState != null) {
            mPendingCollectOptimisticState = null;
            mCollectOptimisticStateLd.postValue(null);
        }
    }

    /**
     * Asks the follow repository once per call; a null value is not forwarded. Runs on bind and
     * whenever a follow event names the bound feed's author.
     */
    private void loadFollowStatus() {
        if (mFeedEntity == null) return;
        LiveData<Boolean> liveData = getFollowRepo().isFollowed(mFeedEntity.getUid());
        liveData.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFollowed) {
                if (isFollowed != null) {
                    mFollowStatusLd.postValue(isFollowed);
                }
                // Detaching after the first value keeps each call to one observer; without it
                // every reload would leave another permanent observer behind.
                liveData.removeObserver(this);
            }
        });
    }

    //加载最新高清视频地址
    private void resolvePlayUrl(CCVideoInfo ccVideoInfo, String url) {
        // Posts a play URL for the given info. Null info posts the raw url, or null when it is
        // empty. Info with state 6 or above may take a remembered definition's URL, or an offline
        // URL when there is no network, and falls back to CacheKeys.getPlayUrl when neither yields
        // one. A lower state posts no URL, only true to mPortraitLd.
        logDebug("handleCcVideoInfo() start");
        String resolvedUrl = null;
        if (ccVideoInfo == null) {
            mMediaUrlLd.postValue(StringParser.isEmpty(url) ? null : url);
            logDebug("handleCcVideoInfo() ccVideoInfo is null");
        } else {
            if (ccVideoInfo.state >= 6) {
                // Definition lookups run only when the scene flag is set and the helper reports
                // switching as enabled.
                if (mVideoDefinitionScene && ImmerseVideoHelper.INSTANCE.isDefinitionSwitchEnabled()) {
                    // Same fields as getMediaKey, but the source is built from the ccVideoInfo
                    // argument rather than mVideoInfo.
                    String mediaKey = VideoKeyFactory.INSTANCE.buildMediaKey(
                            mMedia == null ? null : mMedia.mediaId,
                            mMedia == null ? null : mMedia.ccVideoInfoUrl,
                            mFeedEntity == null ? null : mFeedEntity.getId()
                    );
                    VideoSource videoSource = CacheKeys.createVideoSource(ccVideoInfo, mediaKey);
                    VideoKey videoKey = getVideoDefinitionKey();
                    DefinitionResult definitionResult = VideoDefinitionManager.INSTANCE.resolveDefinition(videoKey, videoSource);
                    DefinitionItem remembered = VideoDefinitionStore.resolve(videoSource, definitionResult);
                    // A remembered definition wins; the offline branch is tried only when nothing
                    // is remembered.
                    if (remembered != null) {
                        Pair<String, ?> resolved = CacheKeys.resolveUrl(remembered);
                        if (resolved != null) {
                            resolvedUrl = resolved.first;
                        }
                    } else if (videoSource != null && videoSource.getNetworkType() == VideoNetworkType.NONE) {
                        Pair<String, ?> resolved = CacheKeys.resolveOfflineUrl(ccVideoInfo, url, mediaKey);
                        if (resolved != null) {
                            resolvedUrl = resolved.first;
                        }
                    }
                }
                // Reached also when the remembered or offline URL resolved to null or empty.
                if (StringParser.isEmpty(resolvedUrl)) {
                    resolvedUrl = CacheKeys.getPlayUrl(ccVideoInfo, url);
                }
                mMediaUrlLd.postValue(resolvedUrl);
                logDebug("handleCcVideoInfo() post url to mMediaUrlLd, url: " + resolvedUrl);
            } else {
                mPortraitLd.postValue(true);
            }
        }
        logDebug("handleCcVideoInfo() end");
    }

    /**
     * Reuses video info that needs no request, in this order: mVideoInfo, the media's preload, the
     * repository cache, posting the first one found. A blocked media or one without an info URL
     * returns with nothing posted. The network load is loadVideoInfo2, started from startPlayer2.
     */
    private void initVideoInfoIfExist2() {
        if (mMedia == null) {
            logDebug("initVideoInfoIfExist() mMedia=null");
            return;
        }
        // A media with an id but no info URL gets one derived from its id, with the prefix chosen
        // by whether the build config reports a test build.
        if (!StringParser.isEmpty(mMedia.mediaId) && StringParser.isEmpty(mMedia.ccVideoInfoUrl)) {
            String urlPrefix = ComponentRegistry.serviceBaseSdk.buildConfigHelper().isTest() ? "https://vod.dev.video.example/file_info?id=" : "https://vod.video.example/file_info?id=";
            mMedia.ccVideoInfoUrl = urlPrefix + mMedia.mediaId;
        }
        // Checked after the URL is derived, so a media with only an id still continues.
        if (mMedia.mediumBlock || TextUtils.isEmpty(mMedia.ccVideoInfoUrl)) {
            logDebug("initVideoInfoIfExist() not exist");
            return;
        }

        if (mVideoInfo != null) {
            logDebug("initVideoInfoIfExist() no need, already has");
            mVideoInfoLd.postValue(mVideoInfo);
        } else if (mMedia.ccVideoInfo != null) {
            logDebug("initVideoInfoIfExist() no need, already has with preload");
            // Keeps the preload as mVideoInfo so later definition and size lookups see it.
            mVideoInfoLd.postValue(mVideoInfo = mMedia.ccVideoInfo);
        } else {
            final CCVideoInfo cache = getFeedRepo().getVideoInfoFromCache(mMedia.ccVideoInfoUrl);
            if (cache != null) {
                logDebug("initVideoInfoIfExist() no need, already has cache");
                mVideoInfo = cache;
                mVideoInfoLd.postValue(mVideoInfo);
            }
        }
    }

    /**
     * Clears the busy flag first. Success posts the requested state; failure posts the opposite
     * state with code -1, e.g. a failed collect (true) posts false.
     */
    private void handleCollectColumnResult(boolean isCollect, NetResult result) {
        mRequestingCollect = false;
        if (result.isSuccess()) {
            mCollectColumnActionLd.postValue(new ApiResult<>(NetResult.SUCCESS, isCollect));
        } else {
            mCollectColumnActionLd.postValue(new ApiResult<>(new NetResult(-1, ""), !isCollect));
        }
    }

    /**
     * Handled like a failed result: code -1 and the state from before the request.
     */
    private void onCollectColumnError(boolean isCollect, Throwable throwable) {
        mRequestingCollect = false;
        mCollectColumnActionLd.postValue(new ApiResult<>(new NetResult(-1, ""), !isCollect));
    }

    /**
     * The tick value is unused; only the state identity matters.
     */
    private void onCollectOptimisticTimeout(CollectOptimisticState optimisticState, Long aLong) {
        clearOptimisticCollect(optimisticState);
    }

    /**
     * An error ends the optimistic state just as expiry does.
     */
    private void onCollectOptimisticTimeoutError(CollectOptimisticState optimisticState, Throwable throwable) {
        Logger.error(TAG, "collect optimistic timeout failed", throwable);
        clearOptimisticCollect(optimisticState);
    }

    /**
     * Called only from startPlayer2 with mMedia and its info URL present. On the first emission it
     * stores and posts the info, or posts null on failure, then resolves the URL and detaches.
     */
    private void loadVideoInfo2() {
        logDebug("loadVideoInfo() start");
        logDebug("loadVideoInfo() do request");
        LiveData<GLResult<CCVideoInfo>> ld = getFeedRepo().loadVideoInfo(mMedia.ccVideoInfoUrl);
        ld.observeForever(
                new Observer<GLResult<CCVideoInfo>>() {
                    @Override
                    public void onChanged(GLResult<CCVideoInfo> result) {
                        logDebug("loadVideoInfo() load done");
                        if (result != null && result.getSpecific() != null) {
                            mVideoInfo = result.getSpecific();
                            mVideoInfoLd.postValue(mVideoInfo);
                        } else {
                            mVideoInfoLd.postValue(null);
                        }
                        // On failure mVideoInfo may still be null, in which case resolvePlayUrl
                        // posts the media's raw url.
                        resolvePlayUrl(mVideoInfo, mMedia.url);
                        ld.removeObserver(this);
                    }
                }
        );
        // Tracked so detachObservers can clear it.
        mCleanOnDetach.add(ld);
        logDebug("loadVideoInfo() end");
    }

    private void logDebug(String message) {
    }

    /**
     * Does nothing when another state has replaced this one. On a match it drops the state and
     * reposts mFeedEntity, so observers redraw from the feed's real fav flag; the timer reference
     * is only cleared, since it is the one firing.
     */
    private void clearOptimisticCollect(CollectOptimisticState optimisticState) {
        if (mPendingCollectOptimisticState != optimisticState) {
            return;
        }
        mPendingCollectOptimisticState = null;
        mCollectOptimisticTimeoutDisposable = null;
        mCollectOptimisticStateLd.postValue(null);
        mCollectStatusLd.postValue(mFeedEntity);
    }

    /**
     * Applies only when the fav's column id equals the bound, non-empty column id. It sets the
     * flag and moves the count by one, e.g. 10 becomes 11 on collect and 9 on uncollect, then
     * posts the feed and passes it to the comic column cache.
     */
    public void updateColumnFav(@Nullable ColumnFav fav, boolean isCollect) {
        if (fav == null || mFeedEntity == null || mFeedEntity.getColumnInfo() == null) return;
        FeedColumnInfo columnInfo = mFeedEntity.getColumnInfo();
        if (TextUtils.isEmpty(columnInfo.getColumnId()) || !TextUtils.equals(columnInfo.getColumnId(), fav.getColumnId()))
            return;
        columnInfo.setFav(isCollect);
        int favNum = columnInfo.getFavNum();
        if (isCollect) {
            favNum += 1;
            columnInfo.setFavNum(favNum);
        } else {
            favNum -= 1;
            columnInfo.setFavNum(favNum);
        }
        mCollectStatusLd.postValue(mFeedEntity);
        ComicColumnCacheManager.INSTANCE.tryUpdateComicFollowState(mFeedEntity);
    }

    /**
     * Returns early when the flag already equals followed, so a repeated event never counts twice.
     * A negative count is left as it is; otherwise follow adds one and unfollow subtracts one but
     * not below zero, e.g. 5 becomes 6, and 0 stays 0.
     */
    public void updateComicFollowing(String columnId, boolean followed) {
        if (TextUtils.isEmpty(columnId) || mFeedEntity == null || mFeedEntity.getColumnInfo() == null) {
            return;
        }
        FeedColumnInfo columnInfo = mFeedEntity.getColumnInfo();
        if (!TextUtils.equals(columnId, columnInfo.getColumnId()) || columnInfo.isComicFollowing() == followed) {
            return;
        }
        columnInfo.setComicFollowing(followed);
        int followCount = columnInfo.getComicFollowCount();
        if (followCount >= 0) {
            followCount = followed ? followCount + 1 : Math.max(0, followCount - 1);
            columnInfo.setComicFollowCount(followCount);
        }
        mCollectStatusLd.postValue(mFeedEntity);
        ComicColumnCacheManager.INSTANCE.tryUpdateComicFollowState(mFeedEntity);
    }

    /**
     * A null item stores a null definition under the media key.
     */
    public void saveDefinition(DefinitionItem item) {
        VideoDefinitionStore.save(getMediaKey(), item == null ? null : item.getDefinition());
    }

    /**
     * Applies a feed action to the bound feed when the ids match, mutating its record and posting
     * with setValue, so it must be called on the main thread. Events with neither a feed nor a
     * repost target are dropped, and actions not listed change nothing.
     */
    public void handleFeedActionEvent(FeedObservable event) {
        if (event == null || mFeedEntity == null) return;
        FeedEntity feed = event.feed, repostEntity = event.getFeedRepostTarget();
        Comment comment = event.comment;

        if (feed == null && repostEntity == null) {
            return;
        }
        switch (event.action) {
            // Matches on the repost target, not event.feed, and raises both the repost and the
            // share count.
            case 2:
                if (TextUtils.equals(repostEntity == null ? null : repostEntity.getId(), mFeedEntity.getId())) {
                    mFeedEntity.getRecord().setRepostCount(mFeedEntity.getRecord().getRepostCount() + 1);
                    mFeedEntity.getRecord().setShareCount(mFeedEntity.getRecord().getShareCount() + 1);
                    mRepostStatusLd.setValue(mFeedEntity);
                }
                break;
            // Copies only the type; nothing is posted.
            case 3:
                if (feed != null && TextUtils.equals(feed.getId(), mFeedEntity.getId())) {
                    mFeedEntity.setType(feed.getType());
                }
                break;
            case 4:
                if (TextUtils.equals(feed == null ? null : feed.getId(), mFeedEntity.getId())) {
                    // Marks the feed for the current uid and adds one to the like count.
                    mFeedEntity.setLike(getUid(), 1);
                    mFeedEntity.getRecord().setLikeCount(mFeedEntity.getRecord().getLikeCount() + 1);
                    mLikeStatusLd.setValue(mFeedEntity);
                }
                break;
            case 5:
                if (TextUtils.equals(feed == null ? null : feed.getId(), mFeedEntity.getId())) {
                    // Marks the feed for the current uid and subtracts one from the like count.
                    mFeedEntity.setLike(getUid(), 2);
                    mFeedEntity.getRecord().setLikeCount(mFeedEntity.getRecord().getLikeCount() - 1);
                    mLikeStatusLd.setValue(mFeedEntity);
                }
                break;
            case 6:
                if (TextUtils.equals(feed == null ? null : feed.getId(), mFeedEntity.getId())) {
                    mFeedEntity.setFav(true);
                    mFeedEntity.getRecord().setFavCount(mFeedEntity.getRecord().getFavCount() + 1);
                    mCollectStatusLd.setValue(mFeedEntity);
                }
                break;
            case 7:
                if (TextUtils.equals(feed == null ? null : feed.getId(), mFeedEntity.getId())) {
                    // Any pending optimistic state is dropped first so its timer cannot repost the
                    // feed afterwards; the count is floored at zero.
                    cancelCollectOptimistic();
                    mFeedEntity.setFav(false);
                    mFeedEntity.getRecord().setFavCount(Math.max(0, mFeedEntity.getRecord().getFavCount() - 1));
                    mCollectStatusLd.setValue(mFeedEntity);
                }
                break;
            case 19:
                if (comment != null && TextUtils.equals(comment.feedId, mFeedEntity.getId())) {
                    Comment actionComment = event.comment;
                    // Removes the comment plus the count on its own record, e.g. a feed count of
                    // 10 and a comment whose record holds 3 gives 10 - (1 + 3) = 6.
                    int commentCountVar = 1 + (actionComment != null && actionComment.getRecord() != null ? actionComment.getRecord().getCommentCount() : 0);
                    mFeedEntity.getRecord().setCommentCount(mFeedEntity.getRecord().getCommentCount() - commentCountVar);
                    mCommentStatusLd.setValue(mFeedEntity);
                }
                break;
            case 17:
                if (comment != null && TextUtils.equals(comment.feedId, mFeedEntity.getId())) {
                    // Matched through the comment's feedId, not event.feed.
                    mFeedEntity.getRecord().setCommentCount(mFeedEntity.getRecord().getCommentCount() + 1);
                    mCommentStatusLd.setValue(mFeedEntity);
                }
                break;
            case 10:
                if (TextUtils.equals(feed == null ? null : feed.getId(), mFeedEntity.getId())) {
                    mFeedEntity.getRecord().setShareCount(mFeedEntity.getRecord().getShareCount() + 1);
                    mShareStatusLd.setValue(mFeedEntity);
                }
                break;
        }
    }

    /**
     * A null item is ignored. The definition is remembered under the media key, then reported with
     * the definition key, the current network type, the feed, column and media ids, and the column
     * show index as a string.
     */
    public void reportDefinitionChange(DefinitionItem item) {
        if (item == null) return;
        VideoDefinitionStore.remember(getMediaKey(), item.getDefinition());
        FeedColumnInfo columnInfo = mFeedEntity == null ? null : mFeedEntity.getColumnInfo();
        VideoDefinitionManager.INSTANCE.report(
                getVideoDefinitionKey(),
                item.getDefinition(),
                VideoNetworkType.current(ContextProvider.getGlobalContext()),
                mFeedEntity == null ? null : mFeedEntity.getId(),
                columnInfo == null ? null : columnInfo.getColumnId(),
                columnInfo == null ? null : String.valueOf(columnInfo.getColumnShowIndex()),
                mMedia == null ? null : mMedia.mediaId,
                mMedia == null ? null : mMedia.ccVideoInfoUrl
        );
    }

    /**
     * Posts a success result for a collect finished elsewhere.
     */
    public void postCollectResult(boolean isCollected) {
        mCollectActionLd.postValue(new ApiResult<>(NetResult.SUCCESS, isCollected));
    }

    /**
     * Only URLs resolved after this call are affected, since resolvePlayUrl reads the flag when it
     * runs.
     */
    public void setVideoDefinitionScene(boolean see) {
        this.mVideoDefinitionScene = see;
    }

    public void startPlayer2() {
        logDebug("startPlayer() start");
        // The media's preload replaces any info passed to bindFeed.
        if (mMedia != null && mMedia.ccVideoInfo != null) {
            mVideoInfo = mMedia.ccVideoInfo;
        }
        // Blocked or missing media posts null so the player shows nothing.
        if (mMedia == null || mMedia.mediumBlock) {
            logDebug("startPlayer() 1. mMedia==null");
            mMediaUrlLd.postValue(null);
        } else {
            if (TextUtils.isEmpty(mMedia.ccVideoInfoUrl)) {
                logDebug("startPlayer() 2. mMedia.ccVideoInfoUrl is empty");
                // A cloud-music feed with a cloud-music URL needs the real URL fetched first; the
                // observer detaches, stores the result in mMedia.url and posts it.
                if (mFeedEntity != null && mFeedEntity.isCloudMusicVideo() && mMedia.isCloudMusicUrl()) {
                    logDebug("startPlayer() 3. mMedia.ccVideoInfoUrl is empty &&&&  isCloudMusicUrl");
                    final LiveData<String> ld = getCloudMusicUrl(mMedia.url);
                    ld.observeForever(new Observer<String>() {
                        @Override
                        public void onChanged(String url) {
                            ld.removeObserver(this);
                            mMedia.url = url;
                            mMediaUrlLd.postValue(mMedia.url);
                        }
                    });
                } else {
                    // Without an info URL the media url is converted and played directly.
                    String playUrl = CacheKeys.toPlayUrl(mMedia.url);
                    logDebug("startPlayer() 3. mMedia.ccVideoInfoUrl is empty &&&&  play CC video , url: " + playUrl);
                    mMediaUrlLd.postValue(playUrl);
                }
            } else {
                // Known info is resolved at once; otherwise loadVideoInfo2 fetches it and resolves
                // when it arrives.
                if (mVideoInfo != null) {
                    logDebug("startPlayer() 4. already has ccVideoInfo ");
                    resolvePlayUrl(mVideoInfo, mMedia.url);
                } else {
                    logDebug("startPlayer() 5. need load ccVideoInfo ");
                    loadVideoInfo2();
                }
            }
        }
        logDebug("startPlayer() end");
    }

    /**
     * Same as collectFeed with the optimistic uncollect enabled.
     */
    public void collect() {
        collectFeed(true);
    }

    /**
     * Asks the store which definition applies to the source built from the current mVideoInfo.
     */
    public DefinitionItem getCurrentDefinition() {
        return VideoDefinitionStore.current(getVideoSource());
    }

    /**
     * The next lower definition than the one that failed, null when there is none.
     */
    public DefinitionItem getFallbackDefinition(DefinitionItem failed) {
        // Returns the last item, in getItems order, whose ordinal is below the failed one's, e.g.
        // items with ordinals 0, 1, 2 and a failed ordinal 2 give the item with ordinal 1; a null
        // failed item or source gives null.
        VideoSource videoSource = getVideoSource();
        if (failed == null || videoSource == null) return null;
        DefinitionItem fallback = null;
        for (DefinitionItem item : videoSource.getItems()) {
            if (item.getDefinition().ordinal() < failed.getDefinition().ordinal()) {
                fallback = item;
            }
        }
        return fallback;
    }

    /**
     * Toggles the feed's fav flag on the server. An optimistic state starts only for an uncollect
     * when checkOptimistic is set, expiring 3000 ms later. On failure the state this call started
     * is rolled back and a failure with the requested state is posted; success posts nothing here.
     * The busy flag clears either way.
     */
    public void collectFeed(boolean checkOptimistic) {
        if (mRequestingCollect || mFeedEntity == null) {
            return;
        }
        mRequestingCollect = true;
        boolean isCollect = !mFeedEntity.isFav();
        CollectOptimisticState optimisticState = null;
        if (!isCollect && checkOptimistic) {
            optimisticState = new CollectOptimisticState(
                    mFeedEntity.getId(),
                    false,
                    SystemClock.elapsedRealtime() + 3000L
            );
            startCollectOptimistic(optimisticState);
        }
        CollectOptimisticState finalOptimisticState = optimisticState;
        LiveData<GLResult<Long>> ld = getFeedRepo().favorite(isCollect, mFeedEntity);
        ld.observeForever(new Observer<GLResult<Long>>() {
            @Override
            public void onChanged(GLResult<Long> longApiResult) {
                if (longApiResult == null
                        || longApiResult.getResult() == null
                        || !longApiResult.getResult().isSuccess()) {
                    // Rolls back only if this call's state is still pending; if the timer or a
                    // newer request already replaced it, that state is left alone.
                    if (finalOptimisticState != null
                            && mPendingCollectOptimisticState == finalOptimisticState) {
                        cancelCollectOptimistic();
                        mCollectStatusLd.postValue(mFeedEntity);
                    }
                    mCollectActionLd.postValue(new ApiResult<>(new NetResult(-1, ""), isCollect));
                }
                mRequestingCollect = false;
                ld.removeObserver(this);
            }
        });
    }

    /**
     * Toggles the column's fav flag; the result is handled on the work scheduler and the
     * subscription is registered with addDispose.
     */
    public void collectColumn() {
        if (mRequestingCollect) return;
        if (mFeedEntity == null || mFeedEntity.getColumnInfo() == null) return;
        mRequestingCollect = true;
        FeedColumnInfo columnInfo = mFeedEntity.getColumnInfo();
        boolean isCollect = !columnInfo.isFav();
        Disposable disposable = getColumnRepo().collectColumn(columnInfo.getColumnId(), columnInfo.getColumnType(), isCollect).observeOn(RxSchedulers.workScheduler())
                .subscribe(netResult -> handleCollectColumnResult(isCollect, netResult),
                        throwable -> onCollectColumnError(isCollect, throwable));
        addDispose(disposable);
    }

    /**
     * Removes this owner's observers from every tracked LiveData, forgets them, then disposes
     * every subscription in mDisposableList that is still live.
     */
    public void detachObservers(LifecycleOwner lifecycleOwner) {
        Iterator<LiveData> iterator = mCleanOnDetach.iterator();
        while (iterator.hasNext()) {
            LiveData next = iterator.next();
            next.removeObservers(lifecycleOwner);
        }
        mCleanOnDetach.clear();

        for (Disposable disposable : mDisposableList) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * An empty media id gives an empty stream. A logged-in user (non-empty uid) asks the feed
     * repository, anyone else the home repository; either request is subscribed on the io
     * scheduler.
     */
    public Observable getMediaDetailAd(String mediaId) {
        if (TextUtils.isEmpty(mediaId)) {
            return Observable.empty();
        }
        boolean isLogin = !TextUtils.isEmpty(getUid());
        if (isLogin) {
            if (getFeedRepo() == null) {
                return Observable.empty();
            }
            return getFeedRepo().getMediaDetailPageAd(mediaId).subscribeOn(Schedulers.io());
        } else {
            return getHomeRepo().getMediaDetailPageAd(mediaId).subscribeOn(Schedulers.io());
        }
    }

    /**
     * Does nothing when no feed is bound. The one-shot observer posts the requested follow state,
     * with a success result or code -1 carrying the server message (empty when there is none).
     */
    public void updateFollow(boolean follow) {
        String firendUid = getFeedUid();
        if (TextUtils.isEmpty(firendUid)) {
            return;
        }
        LiveData<GLProtoResult> followResult = null;
        if (follow) {
            followResult = getFollowRepo().follow(firendUid);
        } else {
            followResult = getFollowRepo().unfollow(firendUid);
        }
        LiveData<GLProtoResult> finalFollowResult = followResult;
        followResult.observeForever(new Observer<GLProtoResult>() {
            @Override
            public void onChanged(GLProtoResult netResult) {
                if (netResult != null && netResult.isSuccess()) {
                    mFollowActionLd.postValue(new ApiResult<>(new NetResult(netResult), follow));
                } else {
                    String errorMsg = "";
                    if (netResult != null && !TextUtils.isEmpty(netResult.getMessage())) {
                        errorMsg = netResult.getMessage();
                    }
                    mFollowActionLd.postValue(new ApiResult<>(new NetResult(-1, errorMsg), follow));
                }
                finalFollowResult.removeObserver(this);
            }
        });
    }

    public AdData getAdData() {
        return mAdData;
    }

    /**
     * Null when nothing is selected for the media key; otherwise the label comes from the resolver
     * with the option derived from the global context.
     */
    public String getDefinitionLabel() {
        VideoDefinitionSelection selection = VideoDefinitionStore.get(getMediaKey());
        VideoDefinition selected = selection == null ? null : selection.getDefinition();
        if (selected == null) return null;
        VideoDefinitionResolver resolver = VideoDefinitionResolver.INSTANCE;
        return resolver.getLabel(selected, resolver.getLabelOption(ContextProvider.getGlobalContext()));
    }

    public String getFeedUid() {
        return mFeedEntity == null ? null : mFeedEntity.getUid();
    }

    /**
     * Looks up the same definition in the current source, so the returned item carries this
     * video's URL; null when either is missing.
     */
    public DefinitionItem getUrlForDefinition(DefinitionItem item) {
        if (item == null) return null;
        VideoSource videoSource = getVideoSource();
        return videoSource == null ? null : videoSource.findItem(item.getDefinition());
    }

    public String getVideoTokenId() {
        // A media id is returned only when the media says a token is needed.
        return mMedia != null && mMedia.shouldRequestVideoToken() ? mMedia.mediaId : null;
    }

    public LiveData<String> getCloudMusicUrl(String url) {
        return getFeedRepo().getRealCloudMusicVideoUrl(url);
    }

    /**
     * When the manager settles on a definition, the source is rebuilt around it; otherwise the
     * default source is used. The flag is passed through to the panel model.
     */
    public DefinitionPanelModel getPlayerSource(boolean videoDefinitionSee) {
        VideoSource videoSource = getVideoSource();
        VideoKey videoKey = getVideoDefinitionKey();
        DefinitionResult definitionResult = VideoDefinitionManager.INSTANCE.resolveDefinition(videoKey, videoSource);
        if (definitionResult instanceof DefinitionResult.Selected) {
            DefinitionItem selected = ((DefinitionResult.Selected) definitionResult).getItem();
            videoSource = CacheKeys.createVideoSourceWithDefinition(mVideoInfo, getMediaKey(), selected.getDefinition());
        }
        return PlayerSourceFactory.create(videoDefinitionSee, videoSource);
    }

    /**
     * Parses the info's high size; an unparsable or non-positive value falls back to the media
     * size, e.g. "abc" gives 0 and then the media size, and 0 when neither exists.
     */
    public long getVideoSize() {
        long highMp4Size = 0L;
        if (mVideoInfo != null && mVideoInfo.highMp4Size != null) {
            try {
                highMp4Size = Long.parseLong(mVideoInfo.highMp4Size);
            } catch (Exception ignore) {
            }
        }
        if (highMp4Size <= 0 && mMedia != null) {
            highMp4Size = mMedia.size;
        }
        return highMp4Size;
    }

    public String getBestPlayUrl() {
        // Starts from the last posted URL and replaces it with the first non-empty of high,
        // medium, low from the info.
        String url = mMediaUrlLd.getValue();
        if (mVideoInfo != null) {
            if (!TextUtils.isEmpty(mVideoInfo.highMp4)) {
                url = mVideoInfo.highMp4;
            } else if (!TextUtils.isEmpty(mVideoInfo.mediumMp4)) {
                url = mVideoInfo.mediumMp4;
            } else if (!TextUtils.isEmpty(mVideoInfo.lowMp4)) {
                url = mVideoInfo.lowMp4;
            }
        }
        return url;
    }

    public void bindFeed(FeedEntity feedEntity, CCVideoInfo videoInfo) {
        // Ends any optimistic state of the previous feed before the feed is swapped.
        cancelCollectOptimistic();
        mFeedEntity = feedEntity;
        mVideoInfo = videoInfo;
        // Reset so a feed without media leaves no media from the previous binding.
        mMedia = null;
        FeedContent content = feedEntity == null ? null : feedEntity.getFeedContent();
        // For a repost, the media comes from the origin feed's content when it exists.
        if (mFeedEntity != null && content != null && mFeedEntity.isRepostFeed()) {
            mOriginFeed = content.getOrigin();
            if (mOriginFeed != null) {
                content = mOriginFeed.getFeedContent();
            }
        }
        if (content != null && content.body != null && content.body.medias != null
                && !content.body.medias.isEmpty()) {
            mMedia = content.body.medias.get(0);
        }
        // Posting the feed to every status LiveData makes observers draw its current counters at
        // once.
        mLikeStatusLd.postValue(mFeedEntity);
        mCommentStatusLd.postValue(mFeedEntity);
        mRepostStatusLd.postValue(mFeedEntity);
        mShareStatusLd.postValue(mFeedEntity);
        mCollectStatusLd.postValue(mFeedEntity);
        initVideoInfoIfExist2();
        loadFollowStatus();
        // Needed for onEvent; release is the matching unregister.
        EventBusHelper.register(this);
    }

    /**
     * Posts the new like state as success before the request, with code 200. On failure it posts
     * code -1 with the server message and the same requested state; mRequestingLike blocks further
     * toggles until the response arrives.
     */
    public void toggleLike() {
        if (mRequestingLike) return;
        if (mFeedEntity == null) return;
        mRequestingLike = true;
        boolean newLikeStatus = !mFeedEntity.isLike(getUid());
        //乐观更新
        mLikeActionLd.postValue(new ApiResult<>(new NetResult(200, ""), newLikeStatus));

        LiveData<GLResult<Boolean>> ld = getFeedRepo().likeFeed(newLikeStatus, mFeedEntity);
        ld.observeForever(new Observer<GLResult<Boolean>>() {
            @Override
            public void onChanged(GLResult<Boolean> apiResult) {
                if (apiResult == null || apiResult.getResult() == null || !apiResult.getResult().isSuccess()) {
                    String reason = apiResult == null || apiResult.getResult() == null ? "" : apiResult.getResult().getMessage();
                    mLikeActionLd.postValue(new ApiResult<>(new NetResult(-1, reason), newLikeStatus));
                }
                mRequestingLike = false;
                ld.removeObserver(this);
            }
        });
    }

    /**
     * Each observe method binds the observer to the owner's lifecycle, so it detaches when that
     * owner is destroyed.
     */
    public void observeCollectStatus(@NonNull LifecycleOwner lifecycleOwner, Observer<FeedEntity> observer) {
        mCollectStatusLd.observe(lifecycleOwner, observer);
    }

    public void observeCollectAction(@NonNull LifecycleOwner lifecycleOwner, Observer<ApiResult<Boolean>> observer) {
        mCollectActionLd.observe(lifecycleOwner, observer);
    }

    public void observeCollectColumnAction(@NonNull LifecycleOwner lifecycleOwner, Observer<ApiResult<Boolean>> observer) {
        mCollectColumnActionLd.observe(lifecycleOwner, observer);
    }

    public void observeCollectOptimisticState(@NonNull LifecycleOwner lifecycleOwner,
                                              Observer<CollectOptimisticState> observer) {
        mCollectOptimisticStateLd.observe(lifecycleOwner, observer);
    }

    public void observeCommentStatus(@NonNull LifecycleOwner lifecycleOwner, Observer<FeedEntity> observer) {
        mCommentStatusLd.observe(lifecycleOwner, observer);
    }

    public void observeFollowAction(@NonNull LifecycleOwner lifecycleOwner, Observer<ApiResult<Boolean>> observer) {
        mFollowActionLd.observe(lifecycleOwner, observer);
    }

    /**
     * Delivered on the main thread; reloads the follow status only for events about the bound
     * feed's author.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowActionEvent event) {
        if (event == null || mFeedEntity == null) return;
        if (TextUtils.equals(event.uid, mFeedEntity.getUid()))
            loadFollowStatus();
    }

    public void observeFollowStatus(@NonNull LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        mFollowStatusLd.observe(lifecycleOwner, observer);
    }

    public void observeLikeStatus(@NonNull LifecycleOwner lifecycleOwner, Observer<FeedEntity> observer) {
        mLikeStatusLd.observe(lifecycleOwner, observer);
    }

    public void observeLikeAction(@NonNull LifecycleOwner lifecycleOwner, Observer<ApiResult<Boolean>> observer) {
        mLikeActionLd.observe(lifecycleOwner, observer);
    }

    /**
     * The media key is taken before the store entry is cleared; observers and subscriptions are
     * left to detachObservers.
     */
    public void release() {
        String mediaKey = getMediaKey();
        cancelCollectOptimistic();
        VideoDefinitionStore.clear(mediaKey);
        EventBusHelper.unregister(this);
    }

    public void observeMediaUrl(@NonNull LifecycleOwner lifecycleOwner, Observer<String> observer) {
        mMediaUrlLd.observe(lifecycleOwner, observer);
    }

    /**
     * Does nothing for a null feed; otherwise it observes that feed author's feeds.
     */
    public void observeUserFeeds(FeedEntity feedEntity, @NonNull LifecycleOwner lifecycleOwner, Observer observer) {
        if (feedEntity != null)
            getFeedRepo().getUserFeeds(Long.MAX_VALUE, feedEntity.getUid()).observe(lifecycleOwner, observer);
    }

    public void observePortraitState(@NonNull LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        mPortraitLd.observe(lifecycleOwner, observer);
    }

    public void observeShareStatus(@NonNull LifecycleOwner lifecycleOwner, Observer<FeedEntity> observer) {
        mShareStatusLd.observe(lifecycleOwner, observer);
    }

    /**
     * Same as observeUserFeeds, for the bound feed.
     */
    public void observeCurrentUserFeeds(@NonNull LifecycleOwner lifecycleOwner, Observer observer) {
        if (mFeedEntity != null)
            getFeedRepo().getUserFeeds(Long.MAX_VALUE, mFeedEntity.getUid()).observe(lifecycleOwner, observer);
    }

    /** The author of the bound feed, queried again each time another author's feed is bound. */
    public void observerUserInfo(@NonNull LifecycleOwner lifecycleOwner, Observer<UserInfoEntity> observer) {
        // The uid is derived from mLikeStatusLd, which is posted on every bind and like change;
        // distinctUntilChanged stops a like update for the same author from querying again.
        LiveData<String> uid = Transformations.distinctUntilChanged(
                Transformations.map(mLikeStatusLd, feed -> feed == null ? null : feed.getUid()));
        // A null uid maps to no source, so the observer receives nothing until a feed is bound.
        Transformations.<String, UserInfoEntity>switchMap(uid, id -> id == null ? null : getFeedRepo().queryUserInfoAsync(id))
                .observe(lifecycleOwner, observer);
    }

    /** The author of the next feed; null when there is no next feed. */
    public void observerNextUserInfo(FeedEntity nextFeed, @NonNull LifecycleOwner lifecycleOwner, Observer<UserInfoEntity> observer) {
        // Called synchronously with null, so the caller can clear its view without waiting.
        if (nextFeed == null) {
            observer.onChanged(null);
            return;
        }
        getFeedRepo().queryUserInfoAsync(nextFeed.getUid()).observe(lifecycleOwner, observer);
    }

    public void observeVideoInfo(@NonNull LifecycleOwner lifecycleOwner, Observer<CCVideoInfo> observer) {
        mVideoInfoLd.observe(lifecycleOwner, observer);
    }

    /**
     * A null item is ignored; otherwise the definition is selected under the media key.
     */
    public void setVideoDefinition(DefinitionItem item) {
        if (item == null) return;
        VideoDefinitionStore.select(getMediaKey(), item.getDefinition());
    }

}

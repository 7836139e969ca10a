/*
 * Backs the feed detail screen by wrapping FeedRepo, follow-repository and CbgRepo calls as
 * LiveData or RxJava streams, and by keeping paging state for the comment lists. Comment paging is
 * cursor based: lastFeedCommentMinTime is null once the time-ordered list has ended and
 * Long.MAX_VALUE before its first page, and lastHandpickCommentMiniTime does the same for
 * handpicked comments; fetchOwnAndOtherComment resets all three before a fresh load. Time-ordered
 * loads that return an empty page while more may remain are re-requested, up to three requests in
 * total. Comments under review are cached by fetchCommentPreReviewListRx and spliced into a page
 * by mergeReviewingComment, while filterFoldComment and filterHotComment prune a page in place
 * under the view model's lock. Most methods first ask PatchProxy.proxy whether changeQuickRedirect
 * supplies a result, and return that result instead of running their body.
 */
package com.netease.gl.compfeed.feed.detail.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.detail.model.CommentWrap;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.RefreshModel;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.servicecbg.repo.CbgRepo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.event.feed.CommentPickImageEvent;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.Like;
import com.netease.gl.servicefeed.feed.proto.CommentStreamProto;
import com.netease.gl.servicefeed.feed.proto.ReportProto;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The paging cursors and comment caches below are instance state shared by all comment-loading
 * methods, so loads for two different feeds on one instance would share and overwrite the same
 * cursors.
 */
public class FeedDetailViewModel extends GLViewModel {
    /**
     * Static redirect hook read by the PatchProxy.proxy guards of this class and its lambdas; when
     * a guard reports isSupported, the method returns proxyResult.result, or just returns for void
     * methods, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedDetailViewModel(Application application) {
        super(application);
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public void refreshRepo() {}

    /**
     * Refresh state written by setRefreshing and exposed read-only through observeRefresh.
     */
    private final MutableLiveData<RefreshModel> refresh = new MutableLiveData<>();

    public void setRefreshing(RefreshModel refreshing) {
        if (PatchProxy.proxy(new Object[]{refreshing}, this, changeQuickRedirect, false, 39403, new Class[]{RefreshModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // setValue delivers synchronously and, by LiveData rules, must be called on the main
        // thread; setCommentPickImageResult posts instead.
        this.refresh.setValue(refreshing);
    }

    public LiveData<RefreshModel> observeRefresh() {
        return refresh;
    }

    /**
     * Holds the last CommentPickImageEvent; because LiveData keeps its value, an observer added
     * later through observeCommentPickImage still receives the most recent event.
     */
    private final MutableLiveData<CommentPickImageEvent> mCommentPickImageLiveData = new MutableLiveData<>();

    public void setCommentPickImageResult(CommentPickImageEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 39401, new Class[]{CommentPickImageEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // postValue may be called from any thread; observers get the value later on the main
        // thread, and if several posts arrive before then, only the last one is delivered.
        mCommentPickImageLiveData.postValue(event);
    }

    /**
     * Lifecycle-bound observation: the observer gets events only while owner is at least started
     * and is removed when owner is destroyed.
     */
    public void observeCommentPickImage(LifecycleOwner owner, Observer<CommentPickImageEvent> observer) {
        if (PatchProxy.proxy(new Object[]{owner, observer}, this, changeQuickRedirect, false, 39402, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE).isSupported) {
            return;
        }
        mCommentPickImageLiveData.observe(owner, observer);
    }

    public @Nullable GLAuth.Authed getAuthedInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39400, new Class[0], GLAuth.Authed.class);
        if (proxyResult.isSupported) {
            return (GLAuth.Authed) proxyResult.result;
        }
        getUserRepos().getFeedRepo().getProtoExecutor().getAuthed();
        return null;
    }

    /**
     * Convenience overload that passes an empty uid; the two-argument overload then adds an empty
     * subId.
     */
    public LiveData<GLResult<FeedEntity>> queryFeedAsyncV2(final String feedId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId}, this, changeQuickRedirect, false, 39405, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return queryFeedAsyncV2(feedId, "");
    }

    public LiveData<GLResult<FeedEntity>> queryFeedAsyncV2(final String feedId, String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId, uid}, this, changeQuickRedirect, false, 39406, new Class[]{String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // Passes an empty subId straight to the repository instead of calling the three-argument
        // overload; the request is the same.
        return getUserRepos().getFeedRepo().queryFeedAsyncV2(feedId, uid, "");
    }

    public LiveData<GLResult<FeedEntity>> queryFeedAsyncV2(final String feedId, String uid, String subId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId, uid, subId}, this, changeQuickRedirect, false, 39407, new Class[]{String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().queryFeedAsyncV2(feedId, uid, subId);
    }

    /**
     * Rx form of the three-argument query, returned as the repository builds it with no scheduler
     * applied, so the caller chooses threads.
     */
    public Observable<GLResult<FeedEntity>> queryFeedAsyncV2Rx(final String feedId, String uid, String subId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId, uid, subId}, this, changeQuickRedirect, false, 39408, new Class[]{String.class, String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().queryFeedAsyncV2Rx(feedId, uid, subId);
    }

    /**
     * Comment lookup by id and uid, handed back as the repository's LiveData.
     */
    public LiveData<GLResult<Comment>> queryCommentAsync(final String commentId, String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{commentId, uid}, this, changeQuickRedirect, false, 39409, new Class[]{String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().queryCommentAsync(commentId, uid);
    }

    /**
     * Returns the repository's LiveData directly; unlike queryUserInfo, it adds no empty-uid check
     * and no placeholder entity.
     */
    public LiveData<UserInfoEntity> queryUserInfoAsync(final String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 39410, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().queryUserInfoAsync(uid);
    }

    /**
     * Blocking lookup: an empty or null uid skips the repository, and a null result is replaced by
     * a fresh UserInfoEntity before mockIfEmpty is applied, so a missing user still goes through
     * mockIfEmpty.
     */
    @WorkerThread
    public UserInfoEntity queryUserInfo(final String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 39411, new Class[]{String.class}, UserInfoEntity.class);
        if (proxyResult.isSupported) {
            return (UserInfoEntity) proxyResult.result;
        }
        final UserInfoEntity entity = TextUtils.isEmpty(uid) ? null : getUserRepos().getFeedRepo().queryUserInfo(uid);
        return (entity == null ? new UserInfoEntity() : entity).mockIfEmpty();
    }

    /**
     * Unlike queryUserInfo, returns null for an empty uid instead of a placeholder, and asks the
     * repository for the full UserInfo model.
     */
    @WorkerThread
    public UserInfo queryUserInfoSync(final String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 39412, new Class[]{String.class}, UserInfo.class);
        if (proxyResult.isSupported) {
            return (UserInfo) proxyResult.result;
        }
        return TextUtils.isEmpty(uid) ? null : getUserRepos().getFeedRepo().queryUserInfoFull(uid);
    }

    /**
     * Blocking role lookup; roleId goes to the repository with no empty check, and a null result
     * becomes a new RoleEntity that is passed through mockIfEmpty.
     */
    @WorkerThread
    public RoleEntity queryRoleByIdBlock(final String roleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleId}, this, changeQuickRedirect, false, 39413, new Class[]{String.class}, RoleEntity.class);
        if (proxyResult.isSupported) {
            return (RoleEntity) proxyResult.result;
        }
        final RoleEntity entity = getUserRepos().getFeedRepo().queryRoleById(roleId);
        return (entity == null ? new RoleEntity() : entity).mockIfEmpty();
    }

    /**
     * Async wrapper around queryRoleByIdBlock: the lookup runs on the databaseIO executor, and the
     * returned LiveData gets its value when the lookup finishes.
     */
    public LiveData<RoleEntity> queryRoleById(final String appRole) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appRole}, this, changeQuickRedirect, false, 39414, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<RoleEntity> exposed = new MutableLiveData<>();
        getExecutors().databaseIO().execute(new Runnable() {
            // The anonymous Runnable declares its own hook field, so its run() guard reads this
            // field, not the enclosing class's.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39469, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // postValue is required because this runs on the executor thread, where setValue
                // is not allowed.
                exposed.postValue(queryRoleByIdBlock(appRole));
            }
        });
        return exposed;
    }

    /**
     * The report calls hand the reason and the whole entity to FeedRepo and return its LiveData
     * unchanged.
     */
    public LiveData<ReportProto> reportFeed(String reason, FeedEntity feedEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reason, feedEntity}, this, changeQuickRedirect, false, 39453, new Class[]{String.class, FeedEntity.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().reportFeed(reason, feedEntity);
    }

    public LiveData<ReportProto> reportComment(String reason, Comment comment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reason, comment}, this, changeQuickRedirect, false, 39452, new Class[]{String.class, Comment.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().reportComment(reason, comment);
    }

    /**
     * Toggles the current user's like on a comment: the state read now decides the request, so a
     * liked comment sends false (unlike) and an unliked one sends true.
     */
    public MutableLiveData<GLResult<Boolean>> commentLike(FeedEntity feedId, Comment comment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId, comment}, this, changeQuickRedirect, false, 39447, new Class[]{FeedEntity.class, Comment.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        boolean isLike = comment.isLike(getUid());
        return getUserRepos().getFeedRepo().likeComment(!isLike, comment, feedId);
    }

    /**
     * Deletes the comment through the repository, passing the Comment object whole.
     */
    public MutableLiveData<GLResult<Boolean>> commentDel(Comment comment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{comment}, this, changeQuickRedirect, false, 39448, new Class[]{Comment.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().delComment(comment);
    }

    /**
     * Blacks out the comment with the given reason, again by handing the Comment object to the
     * repository.
     */
    public MutableLiveData<GLResult<Boolean>> commentBlack(Comment comment, String reason) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{comment, reason}, this, changeQuickRedirect, false, 39449, new Class[]{Comment.class, String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().blackComment(comment, reason);
    }

    /**
     * Stores the draft with setValue, so this must be called on the main thread;
     * observerDraftComment exposes it.
     */
    public void addCommentDraft(final Comment comment) {
        if (PatchProxy.proxy(new Object[]{comment}, this, changeQuickRedirect, false, 39451, new Class[]{Comment.class}, Void.TYPE).isSupported) {
            return;
        }
        draftComment.setValue(comment);
    }

    /**
     * Last draft comment; as an instance field initializer, it exists before any method runs, even
     * though it is declared after its setter.
     */
    private final MutableLiveData<Comment> draftComment = new MutableLiveData<>();

    public LiveData<Comment> observerDraftComment() {
        return draftComment;
    }

    /**
     * Stick and unstick share one repository call: stick=true sends the feed's id and stick=false
     * sends an empty id, so feedEntity is read only when sticking.
     */
    public LiveData<GLProtoResult> stick(FeedEntity feedEntity, boolean stick) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedEntity, new Byte(stick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39450, new Class[]{FeedEntity.class, Boolean.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().stickFeedProto(stick ? feedEntity.getId() : "");
    }

    @NonNull
    public Pair<Integer, String> getSquareLvAndTitle(String feedId, String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId, uid}, this, changeQuickRedirect, false, 39454, new Class[]{String.class, String.class}, Pair.class);
        if (proxyResult.isSupported) {
            return (Pair) proxyResult.result;
        }
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        return feedRepo != null ? feedRepo.getSquareLvAndTitle(feedId, uid) : new Pair<>(-1, "");
    }

    /**
     * Deletes by the entity's id and uid; only those two strings go to the repository.
     */
    public LiveData<GLResult<Boolean>> delete(FeedEntity feedId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId}, this, changeQuickRedirect, false, 39440, new Class[]{FeedEntity.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().delete(feedId.getId(), feedId.getUid());
    }

    /**
     * follow and unfollow are final thin wrappers over the follow repository, each returning its
     * LiveData untouched.
     */
    public final LiveData<GLProtoResult> follow(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 39444, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFollowRepo().follow(uid);
    }

    public final LiveData<GLProtoResult> unfollow(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 39445, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFollowRepo().unfollow(uid);
    }

    /**
     * isFollowRemote calls the repository's isFollow, while isFollowed calls isFollowed; both
     * return LiveData<Boolean> as given.
     */
    public final LiveData<Boolean> isFollowRemote(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 39443, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFollowRepo().isFollow(uid);
    }

    public final LiveData<Boolean> isFollowed(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 39442, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFollowRepo().isFollowed(uid);
    }

    /**
     * Packs feedId and uid into the Pair that the repository's queryFeed takes, and runs on the
     * caller's thread.
     */
    public FeedEntity queryFeed(String feedId, String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId, uid}, this, changeQuickRedirect, false, 39441, new Class[]{String.class, String.class}, FeedEntity.class);
        if (proxyResult.isSupported) {
            return (FeedEntity) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().queryFeed(new Pair<>(feedId, uid));
    }

    /**
     * Like toggle: the state from feedEntity.isLike(getUid()) is inverted, so an already-liked
     * feed sends false.
     */
    public LiveData<GLResult<Boolean>> like(FeedEntity feedEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 39438, new Class[]{FeedEntity.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        boolean isLike = feedEntity.isLike(getUid());
        return getUserRepos().getFeedRepo().like(!isLike, feedEntity);
    }

    /**
     * Same toggle as like, returned as an Observable instead of LiveData.
     */
    public Observable<GLResult<Boolean>> likeRx(FeedEntity feedEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 39439, new Class[]{FeedEntity.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        boolean isLike = feedEntity.isLike(getUid());
        return getUserRepos().getFeedRepo().likeRx(!isLike, feedEntity);
    }

    /**
     * Favorite toggle: uses isFav() without a uid, and the result carries a Long instead of a
     * Boolean.
     */
    public LiveData<GLResult<Long>> favorite(FeedEntity feedEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 39446, new Class[]{FeedEntity.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        boolean isFav = feedEntity.isFav();
        return getUserRepos().getFeedRepo().favorite(!isFav, feedEntity);
    }

    /**
     * A null lastFeedCommentMinTime marks the end of the time-ordered list; the field also starts
     * as null, so this returns true before any fetch or reset.
     */
    public boolean cannotFetchMoreFeedComment() {
        return lastFeedCommentMinTime == null;
    }

    /**
     * Returns the live list, not a copy; filterFoldComment fills it under the view model lock, but
     * reads through this getter take no lock.
     */
    public List<Comment> getFoldCommentList() {
        return foldCommentList;
    }

    /**
     * Comments under review, replaced by fetchCommentPreReviewListRx and consumed by
     * mergeReviewingComment, which leaves behind only replies whose root was not found.
     */
    private final List<Comment> reviewingComment = new ArrayList<>();
    /**
     * Folded comments moved out of pages by filterFoldComment; the list grows across pages until a
     * call passes clearFoldList=true.
     */
    private final List<Comment> foldCommentList = new ArrayList<>();

    /**
     * One page of time-ordered comments from minTime; when RepoHelper has no FeedRepo, it emits a
     * single UNKNOWN result instead of an error.
     */
    public Observable<GLResult<CommentStreamProto>> fetchCommentTimeCommentRx(String feedId, String uid, String subId, long minTime, int pageSize, String lastSession) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId, uid, subId, new Long(minTime), new Integer(pageSize), lastSession}, this, changeQuickRedirect, false, 39431, new Class[]{String.class, String.class, String.class, Long.TYPE, Integer.TYPE, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        return feedRepo == null ? Observable.just(new GLResult<>(GLProtoResult.UNKNOWN)) : feedRepo.fetchCommentTimeCommentRx(feedId, uid, subId, minTime, pageSize, lastSession);
    }

    /**
     * LiveData front for the auto-repeat fetch: Rx2Schedulers moves the work to IO and delivery to
     * main, the subscription is handed to addDispose, and the LiveData gets one value per
     * emission.
     */
    public LiveData<GLResult<CommentStreamProto>> fetchCommentTimeCommentAutoRepeat(String feedId, String uid, String subId, long minTime, int pageSize, String lastSession) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId, uid, subId, new Long(minTime), new Integer(pageSize), lastSession}, this, changeQuickRedirect, false, 39429, new Class[]{String.class, String.class, String.class, Long.TYPE, Integer.TYPE, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<GLResult<CommentStreamProto>> data = new MutableLiveData<>();
        addDispose(
                fetchCommentTimeCommentAutoRepeatImpl(feedId, uid, subId, minTime, pageSize, lastSession, 0)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(glResult -> {
                                    // The lambdas consult the hook too, here with a null target,
                                    // so a registered result can skip the post.
                                    if (PatchProxy.proxy(new Object[]{data, glResult}, null, changeQuickRedirect, true, 39457, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // postValue works from any thread, even though the stream
                                    // already delivers on main.
                                    data.postValue(glResult);
                                },
                                throwable -> {
                                    if (PatchProxy.proxy(new Object[]{data, throwable}, null, changeQuickRedirect, true, 39456, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Errors never reach observers as exceptions; they become an
                                    // UNKNOWN result with no payload.
                                    data.postValue(new GLResult<>(GLProtoResult.UNKNOWN));
                                }
                        )
        );
        return data;
    }

    /**
     * Recursive helper: current counts the attempts already made, starting at 0, and each retry
     * chains a new request through flatMap.
     */
    private Observable<GLResult<CommentStreamProto>> fetchCommentTimeCommentAutoRepeatImpl(String feedId, String uid, String subId, long minTime, int pageSize, String lastSession, int current) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId, uid, subId, new Long(minTime), new Integer(pageSize), lastSession, new Integer(current)}, this, changeQuickRedirect, false, 39430, new Class[]{String.class, String.class, String.class, Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return fetchCommentTimeCommentRx(feedId, uid, subId, minTime, pageSize, lastSession)
                .flatMap(result -> {
                            PatchProxyResult lambdaProxyResult = PatchProxy.proxy(new Object[]{current, feedId, uid, subId, new Integer(pageSize), lastSession, result}, this, changeQuickRedirect, false, 39455, new Class[]{Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, String.class, GLResult.class}, ObservableSource.class);
                            if (lambdaProxyResult.isSupported) {
                                return (ObservableSource) lambdaProxyResult.result;
                            }
                            // Failed results, and successes without a stream, are emitted
                            // unchanged with no retry.
                            if (result.isSuccess() && result.getSpecific() != null) {
                                CommentStreamProto stream = result.getSpecific();
                                // Attempts 0, 1 and 2 are allowed, so at most three requests are
                                // made; attempt 2 is the last and never recurses.
                                boolean isTryTooTimes = current >= 3 - 1;
                                // 本次获取的数据为空, 且服务端返回还有数据, 则继续模拟下一次获取
                                if (stream.fetchCount <= 0 && (stream.maybeHasMore()) && !isTryTooTimes) {
                                    // The retry moves the window to the stream's last page begin
                                    // time, falling back to Long.MAX_VALUE, and keeps pageSize and
                                    // lastSession. Example: attempt 0 returns fetchCount 0 with
                                    // more reported, so attempt 1 runs; another empty page leads
                                    // to attempt 2, whose response is emitted whatever it holds.
                                    return fetchCommentTimeCommentAutoRepeatImpl(feedId, uid, subId, stream.safeGetLastPageBeginTime(Long.MAX_VALUE), pageSize, lastSession, current + 1);
                                }
                                List<Comment> commentList = stream.getCommentList();
                                // An empty list marks the stream as having no more only on the
                                // last attempt, so paging stops there; an empty list on an earlier
                                // attempt with maybeHasMore false is emitted without setNoMore.
                                if ((commentList == null || commentList.size() == 0) && isTryTooTimes) {
                                    stream.setNoMore();
                                }
                            }
                            return Observable.just(result);
                        }
                );
    }

    //处理评论回复区列表的历史评论
    public Observable<GLResult<List<Comment>>> fetchFeedTimeComment(String uid, String feedId, int pageSize, String lastSession, boolean isRefresh) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, feedId, new Integer(pageSize), lastSession, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39424, new Class[]{String.class, String.class, Integer.TYPE, String.class, Boolean.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // Refresh restarts the cursor at Long.MAX_VALUE, the top of the time range, and clears the
        // count, then fetches from there.
        if (isRefresh) {
            lastFeedCommentMinTime = Long.MAX_VALUE;
            lastFetchMoreFeedCommentCount = 0;
        } else if (cannotFetchMoreFeedComment()) {   // 刷新或者到底了不需要再显示加载更多的item
            // When the list has already ended, no request is sent: the count is zeroed and an
            // empty success list is emitted, which the auto-repeat helper treats as nothing left
            // to fetch.
            lastFetchMoreFeedCommentCount = 0;
            return Observable.just(new GLResult<>(GLProtoResult.SUCCESS, new ArrayList<Comment>(0)));
        }

        // The cursor is read when this Observable is built, not when it is subscribed, so later
        // changes to lastFeedCommentMinTime do not affect this request.
        return getUserRepos().getFeedRepo().fetchFeedTimeComment(uid, feedId, lastFeedCommentMinTime, pageSize, lastSession)
                .map(result -> {
                    PatchProxyResult lambdaProxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 39459, new Class[]{GLResult.class}, GLResult.class);
                    if (lambdaProxyResult.isSupported) {
                        return (GLResult) lambdaProxyResult.result;
                    }
                    CommentStreamProto commentStreamProto = result.getSpecific();
                    // Side effects inside map: the next page starts at this response's
                    // lastPageBeginTime, and lastFetchMoreFeedCommentCount records its item count,
                    // which the auto-repeat helper reads right after.
                    lastFeedCommentMinTime = commentStreamProto.lastPageBeginTime;
                    lastFetchMoreFeedCommentCount = commentStreamProto.fetchCount;
                    // Drops the stream wrapper but keeps the response's result code with just the
                    // comment list.
                    return new GLResult<>(result.getResult(), commentStreamProto.getCommentList());
                });
    }

    /**
     * Starts the retry chain at attempt 0.
     */
    public Observable<GLResult<List<Comment>>> fetchFeedTimeCommentAutoRepeat(String uid, String feedId, int pageSize, String lastSession, boolean isRefresh) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, feedId, new Integer(pageSize), lastSession, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39423, new Class[]{String.class, String.class, Integer.TYPE, String.class, Boolean.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return fetchFeedTimeCommentAutoRepeatImpl(uid, feedId, pageSize, lastSession, isRefresh, 0);
    }

    private Observable<GLResult<List<Comment>>> fetchFeedTimeCommentAutoRepeatImpl(String uid, String feedId, int pageSize, String lastSession, boolean isRefresh, int current) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, feedId, new Integer(pageSize), lastSession, new Byte(isRefresh ? (byte) 1 : (byte) 0), new Integer(current)}, this, changeQuickRedirect, false, 39422, new Class[]{String.class, String.class, Integer.TYPE, String.class, Boolean.TYPE, Integer.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // Each attempt goes through fetchFeedTimeComment, so the previous response has already
        // advanced the cursor fields before the next request is built.
        return fetchFeedTimeComment(uid, feedId, pageSize, lastSession, isRefresh)
                .flatMap(result -> {
                    PatchProxyResult lambdaProxyResult = PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), new Integer(current), uid, feedId, new Integer(pageSize), lastSession, result}, this, changeQuickRedirect, false, 39460, new Class[]{Boolean.TYPE, Integer.TYPE, String.class, String.class, Integer.TYPE, String.class, GLResult.class}, ObservableSource.class);
                    if (lambdaProxyResult.isSupported) {
                        return (ObservableSource) lambdaProxyResult.result;
                    }
                    // Retries apply only to load-more: a refresh result, even an empty one, is
                    // emitted as is. Recursion happens only when isRefresh is false, so retries
                    // never reset the cursor.
                    if (result.isSuccess() && !isRefresh) {
                        // Same three-request cap as the comment-stream helper: current 2 is the
                        // last attempt.
                        boolean isTryTooTimes = current >= 3 - 1;
                        // 非刷新的回复区列表, 本次获取的数据为空, 且服务端返回还有数据, 则继续模拟下一次获取
                        if (lastFetchMoreFeedCommentCount <= 0 && (!cannotFetchMoreFeedComment()) && !isTryTooTimes) {
                            // Example: a load-more page comes back with count 0 while the cursor
                            // is still non-null, so attempt 1 asks again from the updated cursor;
                            // a second empty page leads to attempt 2, and if that one is also
                            // empty, the branch below ends paging.
                            return fetchFeedTimeCommentAutoRepeatImpl(uid, feedId, pageSize, lastSession, isRefresh, current + 1);
                        } else if (lastFetchMoreFeedCommentCount <= 0 && isTryTooTimes) {
                            // Ends paging by nulling the cursor, so later non-refresh calls
                            // short-circuit to an empty success.
                            setNoMoreFeedComment();
                        }
                    }
                    return Observable.just(result);
                });
    }

    /**
     * Related feeds come straight from the repository, with no scheduler applied here.
     */
    public Observable<GLResult<List<FeedEntity>>> getRecommendRelativeFeeds(String feedId, String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId, uid}, this, changeQuickRedirect, false, 39404, new Class[]{String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().getRecommendRelativeFeeds(feedId, uid);
    }

    /**
     * Unlike most Rx methods here, the view model itself moves this call to IO and delivers on
     * main.
     */
    public Observable<List<String>> getFeedTags(String feedId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId}, this, changeQuickRedirect, false, 39435, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getFeedRepo()
                .getFeedTags(feedId)
                .compose(Rx2Schedulers.observableIoToMain());
    }

    /**
     * Returns the repository's pair of friend entries and a count as given.
     */
    public Observable<GLResult<Pair<List<Pair<String, String>>, Integer>>> queryFeedLikeFriends(String uid, String feedId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, feedId}, this, changeQuickRedirect, false, 39434, new Class[]{String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().getFeedLikeFriends(uid, feedId);
    }

    /**
     * Uses getUserRepos().getFeedRepo() directly, without the null fallback that the
     * RepoHelper-based methods have.
     */
    public LiveData<GLResult<List<FeedEntity>>> queryFeedList(List<String> idList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{idList}, this, changeQuickRedirect, false, 39437, new Class[]{List.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        FeedRepo feedRepo = getUserRepos().getFeedRepo();
        return feedRepo.queryFeedListAsyncReturnList(idList);
    }

    /**
     * Repost paging uses the maxTime and minTime the caller passes; no cursor is kept here.
     */
    public LiveData<GLResult<List<FeedEntity>>> fetchRepostFeed(String feedId, String feedUid, long maxTime, long minTime, int pageSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId, feedUid, new Long(maxTime), new Long(minTime), new Integer(pageSize)}, this, changeQuickRedirect, false, 39436, new Class[]{String.class, String.class, Long.TYPE, Long.TYPE, Integer.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().fetchRepostFeed(feedId, feedUid, maxTime, minTime, pageSize);
    }

    // 将检视中的评论合并进列表: 根评论插入到非评论项之后, 回复插到其根评论的 featuredReplies 最前面
    public void mergeReviewingComment(List<Comment> allRootCommentList) {
        // Locks the view model so that merging, fold filtering and hot filtering do not interleave
        // on the shared lists; the hook check runs inside the lock.
        synchronized (FeedDetailViewModel.this) {
            if (PatchProxy.proxy(new Object[]{allRootCommentList}, this, changeQuickRedirect, false, 39428, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // With nothing cached under review, allRootCommentList is left untouched.
            if (CollectionUtil.isEmpty(reviewingComment)) {
                return;
            }

            // Splits the cache: comments to insert as new roots, and replies keyed by the root id
            // from unPackObjectId.
            List<Comment> rootComments = new ArrayList<>();
            Map<String, Comment> reviewingCommentMap = new HashMap<>();
            for (Comment comment : reviewingComment) {
                // Entries without an id are skipped and, because the cache is rebuilt from the map
                // at the end, they are dropped from it.
                if (comment == null || TextUtils.isEmpty(comment.id)) {
                    continue;
                }

                // A comment with an empty parent counts as a root; any other comment is treated as
                // a reply to attach.
                if (TextUtils.isEmpty(comment.parent)) {
                    rootComments.add(comment);
                } else {
                    String rootCommentId = comment.unPackObjectId();
                    if (!TextUtils.isEmpty(rootCommentId)) {
                        // Keyed by root id, so when two reviewing replies share a root, only the
                        // later one in the cache survives.
                        reviewingCommentMap.put(rootCommentId, comment);
                    }
                }
            }

            if (!reviewingCommentMap.isEmpty()) {  // 如果有评论的根评论在列表中, 插入root#featuredReplies最前面
                for (Comment comment : allRootCommentList) {
                    if (comment == null || !reviewingCommentMap.containsKey(comment.id)) continue;
                    if (comment.featuredReplies == null) {
                        comment.featuredReplies = new ArrayList<>();
                    }
                    // remove() lets each reply attach at most once, even if the same root id
                    // appears twice in the list; whatever stays in the map has no root on this
                    // page.
                    Comment addFirst = reviewingCommentMap.remove(comment.id);
                    // Index 0 puts the reviewing reply ahead of the server-chosen replies.
                    comment.featuredReplies.add(0, addFirst);
                }
            }

            if (!CollectionUtil.isEmpty(rootComments)) {
                // index counts every element in the whole list whose runtime class is not exactly
                // Comment, so subclasses such as CommentWrap tags are counted. Example: [tag, c1,
                // c2] gives 1, so new roots go right after the tag.
                int index = 0;
                for (Comment item : allRootCommentList) {  // 跳过标签等特定类型的结构体 进行定位
                    if (!TextUtils.equals(item.getClass().getName(), Comment.class.getName())) {
                        ++index;
                    }
                }
                // Root comments are inserted as one block, in cache order.
                allRootCommentList.addAll(index, rootComments);
            }

            // The cache now holds only unmatched replies, so they can be merged into a later page;
            // inserted roots and attached replies are not merged again.
            reviewingComment.clear();
            reviewingComment.addAll(reviewingCommentMap.values());
        }
    }

    // 将折叠的评论从列表中移出, 放入折叠评论列表
    public void filterFoldComment(List<Comment> commentList, boolean clearFoldList) {
        // Holds the same lock as mergeReviewingComment and filterHotComment.
        synchronized (FeedDetailViewModel.this) {
            if (PatchProxy.proxy(new Object[]{commentList, new Byte(clearFoldList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39426, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Pass true on a first page so folded items from an earlier load are dropped; false
            // appends to them.
            if (clearFoldList) {
                foldCommentList.clear();
            }
            Iterator<Comment> iterator = commentList.iterator();
            while (iterator.hasNext()) {
                Comment comment = iterator.next();
                // Folded comments keep their relative order in foldCommentList; commentList must
                // support Iterator.remove.
                if (comment.fold) {
                    foldCommentList.add(comment);
                    iterator.remove();
                }
            }
        }
    }

    // 移除id在热门评论集合中的评论
    public void filterHotComment(List<Comment> commentList, HashSet<String> hotIdSet) {
        // Removes in place by id lookup in hotIdSet, under the shared lock; commentList must
        // support Iterator.remove.
        synchronized (FeedDetailViewModel.this) {
            if (PatchProxy.proxy(new Object[]{commentList, hotIdSet}, this, changeQuickRedirect, false, 39427, new Class[]{List.class, HashSet.class}, Void.TYPE).isSupported) {
                return;
            }
            Iterator<Comment> iterator = commentList.iterator();
            while (iterator.hasNext()) {
                if (hotIdSet.contains(iterator.next().id)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Time-order cursor: null means ended or not yet started, Long.MAX_VALUE means fetch the first
     * page, and any other value is where the next page begins.
     */
    private Long lastFeedCommentMinTime = null;
    /**
     * Item count of the last time-ordered page; the retry helper uses it to spot an empty page
     * while more may remain.
     */
    private long lastFetchMoreFeedCommentCount = 0;
    /**
     * Handpick cursor: only a non-null value lets the owner path take the handpick branch;
     * fetchOwnAndOtherComment sets it to Long.MAX_VALUE and fetchHandpickComment advances it on
     * success.
     */
    private Long lastHandpickCommentMiniTime = null;

    // 创建者且已有优选评论分页时间时拉取优选评论, 否则按时间拉取评论
    public Observable<GLResult<List<Comment>>> fetchHandpickOrNormalComment(String feedId, final String uid, String subId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId, uid, subId}, this, changeQuickRedirect, false, 39420, new Class[]{String.class, String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // The branch and the flags below are fixed when the Observable is built, using the cursor
        // values at that moment.
        if (isFeedOwner(feedId) && lastHandpickCommentMiniTime != null) {
            // True only while the time cursor still holds its reset value.
            boolean isFeedOwnerFetchFirst = (lastFeedCommentMinTime == Long.MAX_VALUE);  // MAX表示第一次拉取
            return fetchHandpickComment(feedId, uid, lastHandpickCommentMiniTime, subId)
                    .map(result -> {
                        PatchProxyResult lambdaProxyResult = PatchProxy.proxy(new Object[]{new Byte(isFeedOwnerFetchFirst ? (byte) 1 : (byte) 0), result}, null, changeQuickRedirect, true, 39462, new Class[]{Boolean.TYPE, GLResult.class}, GLResult.class);
                        if (lambdaProxyResult.isSupported) {
                            return (GLResult) lambdaProxyResult.result;
                        }
                        // The tag is added only when the handpick page is non-empty on a first
                        // load, so an empty first page gets no header.
                        List<Comment> comments = result.getSpecific();
                        if (CollectionUtil.isNoEmpty(comments)) {
                            if (isFeedOwnerFetchFirst) {   // 如果是第一次拉取首个创建者优选评论时, 添加标签
                                comments.add(0, new CommentWrap(6));
                            }
                        }
                        return result;
                    });
        } else {
            // isClean treats both the end marker (null) and the reset value as a fresh start and
            // passes itself on as the refresh flag, so a call after the list has ended starts over
            // from the top; the page size is fixed at 20.
            boolean isClean = lastFeedCommentMinTime == null || lastFeedCommentMinTime == Long.MAX_VALUE;
            return fetchFeedTimeCommentAutoRepeat(feedId, uid, 20, subId, isClean)
                    .map(result -> {
                        PatchProxyResult lambdaProxyResult = PatchProxy.proxy(new Object[]{feedId, new Byte(isClean ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, 39461, new Class[]{String.class, Boolean.TYPE, GLResult.class}, GLResult.class);
                        if (lambdaProxyResult.isSupported) {
                            return (GLResult) lambdaProxyResult.result;
                        }
                        List<Comment> comments = result.getSpecific();
                        if (CollectionUtil.isNoEmpty(comments)) {
                            // On the owner path, each returned comment is marked as the user's own
                            // with replies hidden, the same flags fetchOwnAndOtherComment sets on
                            // own comments.
                            boolean isFeedOwner = isFeedOwner(feedId); // 创建者: 评论标记为本人评论并隐藏回复
                            if (isFeedOwner) {
                                ListUtils.foreach(comments, comment -> {
                                    comment.localHideReply = true;
                                    comment.localMyComment = true;
                                });
                            }

                            // A header tag is prepended only on a fresh start with a non-empty
                            // page; the two paths use different CommentWrap type values.
                            if (isClean) {
                                CommentWrap tipComment;
                                if (isFeedOwner) {  // 创建者与普通用户使用不同的标签类型
                                    tipComment = new CommentWrap(1);
                                } else {
                                    tipComment = new CommentWrap(6);
                                }
                                tipComment.setTitle(Util.d(""));
                                comments.add(0, tipComment);
                            }
                        }
                        return result;
                    });
        }
    }

    /**
     * Fetches one handpicked page from minTime and turns the stream result into a plain comment
     * list.
     */
    public Observable<GLResult<List<Comment>>> fetchHandpickComment(String feedId, String uid, long minTime, String subId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId, uid, new Long(minTime), subId}, this, changeQuickRedirect, false, 39418, new Class[]{String.class, String.class, Long.TYPE, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getFeedRepo()
                .fetchFeedHandpickComment(feedId, uid, minTime, subId)
                .map(result -> {
                    PatchProxyResult lambdaProxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 39463, new Class[]{GLResult.class}, GLResult.class);
                    if (lambdaProxyResult.isSupported) {
                        return (GLResult) lambdaProxyResult.result;
                    }
                    CommentStreamProto commentStream = result.getSpecific();
                    GLResult fetchResult;
                    if (result.isSuccess()) {
                        // The cursor advances only on success; a failure leaves it in place, so
                        // the next call asks for the same page.
                        lastHandpickCommentMiniTime = commentStream.lastPageBeginTime;
                        fetchResult = new GLResult<>(GLProtoResult.SUCCESS, commentStream.getCommentList());
                    } else {
                        // Failure drops the payload, so callers get UNKNOWN with no list.
                        fetchResult = new GLResult<>(GLProtoResult.UNKNOWN);
                    }
                    return fetchResult;
                });
    }

    /**
     * Repository errors are not caught here; when logged out it emits SUCCESS with a null list, so
     * this source never fails the zip by itself.
     */
    private Observable<GLResult<List<Comment>>> loadOwnComment(String feedId, String subId) {
        // 拉取本人的评论, 未登录时返回空结果
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId, subId}, this, changeQuickRedirect, false, 39415, new Class[]{String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return RepoHelper.isLogined()
                ? getUserRepos().getFeedRepo()
                .fetchOwnComment(feedId, subId)
                .map(result -> {
                    PatchProxyResult lambdaProxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 39468, new Class[]{GLResult.class}, GLResult.class);
                    if (lambdaProxyResult.isSupported) {
                        return (GLResult) lambdaProxyResult.result;
                    }
                    // Keeps the repository's result code and unwraps the stream to its comment
                    // list.
                    return new GLResult<>(
                            result.getResult(),
                            result.getSpecific().getCommentList()
                    );
                })
                : Observable.just(new GLResult<>(GLProtoResult.SUCCESS, null));
    }

    // 重置分页状态后, 合并拉取本人评论、优选评论与其他评论
    public Observable<GLResult<List<Comment>>> fetchOwnAndOtherComment(String feedId, final String uid, String subId, boolean isRefresh) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId, uid, subId, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39416, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // All three cursors are reset before the sources are built, because
        // fetchHandpickOrNormalComment reads them at build time: a handpick cursor at
        // Long.MAX_VALUE sends owners down the handpick branch, and a time cursor at
        // Long.MAX_VALUE makes both branches prepend their header to a non-empty first page.
        lastFeedCommentMinTime = Long.MAX_VALUE;
        lastFetchMoreFeedCommentCount = 0;
        lastHandpickCommentMiniTime = Long.MAX_VALUE;

        // zip takes one emission from each source, so the combined result arrives only after all
        // three have emitted; an error from any source ends the stream with that error.
        return Observable.zip(
                loadOwnComment(uid, subId),
                fetchFeedWellChosenComment(feedId, uid, subId, isRefresh),
                fetchHandpickOrNormalComment(feedId, uid, subId),
                (ownComments, wellChosenComments, handpickOrNormalComments) -> {
                    PatchProxyResult lambdaProxyResult = PatchProxy.proxy(new Object[]{ownComments, wellChosenComments, handpickOrNormalComments}, null, changeQuickRedirect, true, 39465, new Class[]{GLResult.class, GLResult.class, GLResult.class}, GLResult.class);
                    if (lambdaProxyResult.isSupported) {
                        return (GLResult) lambdaProxyResult.result;
                    }
                    // All three must succeed; any failed source yields UNKNOWN with no partial
                    // list.
                    if (ownComments.isSuccess() && wellChosenComments.isSuccess() && handpickOrNormalComments.isSuccess()) {
                        List<Comment> mineComments = ownComments.getSpecific();
                        List<Comment> hottestComments = wellChosenComments.getSpecific();
                        List<Comment> attentionComments = handpickOrNormalComments.getSpecific();
                        List<Comment> resultComments = new ArrayList<>();

                        // 我的评论放在最前, 本地化一个我的评论标签, 添加在其他评论之前
                        if (CollectionUtil.isNoEmpty(mineComments)) {
                            ListUtils.foreach(mineComments, comment -> {
                                comment.localMyComment = true;
                                comment.localHideReply = true;
                            });
                            // Own comments come first, followed by a CommentWrap separator tag.
                            resultComments.addAll(mineComments);
                            resultComments.add(new CommentWrap(2));
                        }

                        // Well-chosen comments are flagged as hot and their ids collected, so
                        // duplicates can be matched in the other list.
                        Set<String> attentionIdSet = new HashSet<>();
                        ListUtils.foreach(hottestComments, comment -> {
                            if (PatchProxy.proxy(new Object[]{attentionIdSet, comment}, null, changeQuickRedirect, true, 39467, new Class[]{Set.class, Comment.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            comment.isHotComment = true;
                            attentionIdSet.add(comment.id);
                        });

                        // 与优选评论相同的评论移除
                        if (!attentionIdSet.isEmpty()) {
                            // The predicate is true for comments whose id is also a well-chosen
                            // id.
                            ListUtils.filter(attentionComments, comment -> {
                                PatchProxyResult filterProxyResult = PatchProxy.proxy(new Object[]{attentionIdSet, comment}, null, changeQuickRedirect, true, 39466, new Class[]{Set.class, Comment.class}, Boolean.TYPE);
                                if (filterProxyResult.isSupported) {
                                    return (boolean) filterProxyResult.result;
                                }
                                return attentionIdSet.contains(comment.id);
                            });
                        }

                        // Well-chosen comments go in at index 1, after the header that
                        // fetchHandpickOrNormalComment puts at index 0. Example: other [tag, a, b]
                        // and hot [h1, h2] give [tag, h1, h2, a, b]. If the other list is empty,
                        // the well-chosen comments are left out.
                        if (CollectionUtil.isNoEmpty(attentionComments)) {
                            if (CollectionUtil.isNoEmpty(hottestComments))
                                attentionComments.addAll(1, hottestComments);
                            resultComments.addAll(attentionComments);
                        }
                        return new GLResult<>(GLProtoResult.SUCCESS, resultComments);
                    } else {
                        return new GLResult<>(GLProtoResult.UNKNOWN);
                    }
                });
    }

    /**
     * Compares the given string with getUid() using TextUtils.equals, which also accepts null on
     * either side.
     */
    private boolean isFeedOwner(String feedId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId}, this, changeQuickRedirect, false, 39419, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return TextUtils.equals(feedId, getUid());
    }

    /**
     * Unwraps to a bare list for callers that handle failure through onError: a failed result is
     * turned into an IllegalStateException in the stream.
     */
    public Observable<List<Comment>> fetchOtherComment(String uid, String feedId, String subId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, feedId, subId}, this, changeQuickRedirect, false, 39417, new Class[]{String.class, String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return fetchHandpickOrNormalComment(uid, feedId, subId)
                .map(result -> {
                    PatchProxyResult lambdaProxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 39464, new Class[]{GLResult.class}, List.class);
                    if (lambdaProxyResult.isSupported) {
                        return (List) lambdaProxyResult.result;
                    }
                    if (result.isSuccess()) {
                        return result.<List<Comment>>getSpecific();
                    } else {
                        throw new IllegalStateException(Util.d(""));
                    }
                });
    }

    /**
     * Pass-through to the repository's recommend-comment call; fetchOwnAndOtherComment passes its
     * isRefresh flag as isFirst.
     */
    public Observable<GLResult<List<Comment>>> fetchFeedWellChosenComment(String uid, String feedId, String subId, boolean isFirst) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, feedId, subId, new Byte(isFirst ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39421, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getFeedRepo()
                .fetchFeedRecommendComment(uid, feedId, subId, isFirst);
    }

    public Observable<GLResult<List<Comment>>> fetchCommentPreReviewListRx(String feedId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedId}, this, changeQuickRedirect, false, 39425, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        if (feedRepo != null) {
            // Scheduling is applied before map, so the map body, which replaces reviewingComment,
            // runs on the main thread.
            return feedRepo.fetchCommentPreReviewListRx(feedId)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .map(result -> {
                        PatchProxyResult lambdaProxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 39458, new Class[]{GLResult.class}, GLResult.class);
                        if (lambdaProxyResult.isSupported) {
                            return (GLResult) lambdaProxyResult.result;
                        }
                        CommentStreamProto stream = result.getSpecific();
                        // A null stream yields an empty list; a null comment list clears the cache
                        // without refilling it. In both cases the result code is kept.
                        List<Comment> commentList = stream == null ? new ArrayList<>() : stream.getCommentList();
                        // Replaces rather than appends, so the cache matches the latest pre-review
                        // response until mergeReviewingComment consumes it.
                        reviewingComment.clear();
                        if (commentList != null) {
                            reviewingComment.addAll(commentList);
                        }
                        return new GLResult<>(result.getResult(), commentList);
                    });
        } else {
            // With no repository, emits one UNKNOWN result and leaves the cache untouched.
            return Observable.just(new GLResult<>(GLProtoResult.UNKNOWN));
        }
    }

    /**
     * Marks the time-ordered list as ended; the next non-refresh fetch returns an empty success
     * without sending a request.
     */
    public void setNoMoreFeedComment() {
        lastFeedCommentMinTime = null;
    }

    /**
     * Like paging uses the minTime and maxTime the caller passes; no cursor is kept here.
     */
    public Observable<GLResult<List<Like>>> fetchFeetLike(String uid, String feedId, long minTime, long maxTime, int pageSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, feedId, new Long(minTime), new Long(maxTime), new Integer(pageSize)}, this, changeQuickRedirect, false, 39433, new Class[]{String.class, String.class, Long.TYPE, Long.TYPE, Integer.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().fetchFeetLike(uid, feedId, minTime, maxTime, pageSize);
    }

    /**
     * With no CbgRepo, emits UNKNOWN carrying true instead of failing; the repository path runs on
     * IO and delivers on main.
     */
    public Observable<GLResult<Boolean>> cbgConsultState(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 39432, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        CbgRepo cbgRepo = RepoHelper.getCbgRepo();
        return cbgRepo != null
                ? cbgRepo.cbgConsultState(uid).compose(Rx2Schedulers.observableIoToMain())
                : Observable.just(new GLResult<>(GLProtoResult.UNKNOWN, true));
    }
}

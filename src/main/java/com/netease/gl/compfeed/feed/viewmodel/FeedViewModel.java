/*
 * Gives feed screens their post actions: delete, favorite, like, follow, comment, report, stick,
 * vote and group moderation, plus several lookups, all passed to user or global repositories.
 * delete, favorite and like also apply a successful result to an attached list data source,
 * removing entries and calling notifyChanged so the shown list updates. attachDataSource must run
 * first, because the checked methods call checkVMState, which throws until it has, and the
 * list-updating mappers read dataSource. Methods whose names end in WithoutAutoChange keep that
 * check but leave the list alone, and those ending in WithoutCheckVM skip both. The video volume
 * switch lives in one LiveData that two methods write and observeVideoVolumeSwitch exposes.
 */
package com.netease.gl.compfeed.feed.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.helper.SquareHomeVideoAutoPlayHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.viewmodel.feed.AbsDataSource;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.feed.bean.square.HearthstoneCardPack;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.GameFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.proto.FeedDrawInfoProto;
import com.netease.gl.servicefeed.feed.proto.FeedVoteCastProto;
import com.netease.gl.servicefeed.feed.proto.ReportProto;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.schedulers.Schedulers;

/**
 * CheckResult is suppressed for the whole class because several Rx chains are subscribed without
 * the returned Disposable being kept, as in queryVolumeSwitchIgnoreAb.
 */
@SuppressLint("CheckResult")
public class FeedViewModel extends GLViewModel {
    private static final String TAG = "FeedViewModel";
    /**
     * Static redirect hook passed to every PatchProxy call in this class. In each method the code
     * after the PatchProxy check runs only when PatchProxy reports no replacement; otherwise the
     * dispatched result is returned in its place.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list the feed screen renders, set only by attachDataSource. The mapping functions in
     * delete, favorite and like read it when a repository result arrives, so it must be attached
     * before those LiveData values are observed.
     */
    private AbsDataSource<IFeed, IFeed> dataSource;
    private HomeRepo mHomeRepo;
    /**
     * Starts false and is set to true only in attachDataSource; checkVMState throws while it is
     * false. No shown code sets it back to false.
     */
    private boolean attached = false;

    private MutableLiveData<Boolean> autoPlay = new MutableLiveData<>();
    /**
     * Shared volume switch state. updateVideoVolumeSwitch and queryVolumeSwitchIgnoreAb write it
     * with postValue, which is safe from background threads, and observeVideoVolumeSwitch hands it
     * out as read-only LiveData.
     */
    private MutableLiveData<Boolean> videoVolumeSwitch = new MutableLiveData<>();

    /**
     * Re-reads the home repository from the global repositories into mHomeRepo. The constructor
     * calls it, and it can be called again later to pick up the current instance.
     */
    public void refreshRepo() {
        // PatchProxy.proxy returns a result whose isSupported flag tells whether a replacement
        // already ran, in which case this void method stops here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54470, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mHomeRepo = getGlobalRepos().getHomeRepo();
    }

    public FeedViewModel(Application application) {
        super(application);
        // Filling mHomeRepo in the constructor means the field is set before any other method can
        // run.
        refreshRepo();
    }

    /**
     * Keep predicate for filterSupportGameFeedType: any entity whose getType() fails this test is
     * dropped.
     */
    private boolean isSupportGameFeedType(int type) {
        // only feed type 5 is kept
        return type == 5;
    }


    /**
     * Filters the caller's list in place and returns that same list, not a copy. The list must
     * support Iterator.remove, or it throws UnsupportedOperationException. Example: entities with
     * types [5, 3, 5] leave [5, 5], and an empty list comes back empty.
     */
    public List<GameFeedEntity> filterSupportGameFeedType(List<GameFeedEntity> onlineGameFeedEntity) {
        if (PatchProxy.isSupport(new Object[]{onlineGameFeedEntity}, this, changeQuickRedirect, false, 54502, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{onlineGameFeedEntity}, this, changeQuickRedirect, false, 54502, new Class[]{List.class}, List.class);
        }
        // Removing through the iterator avoids the ConcurrentModificationException that calling
        // list.remove inside a for-each loop would raise.
        Iterator<GameFeedEntity> iterator = onlineGameFeedEntity.iterator();
        while (iterator.hasNext()) {
            if (!isSupportGameFeedType(iterator.next().getType()))
                iterator.remove();
        }
        return onlineGameFeedEntity;
    }

    /**
     * Shared by delete and deleteWithoutAutoChange. It asks the feed repository to delete the post
     * using both its id and the uid stored on the entity.
     */
    private LiveData<GLResult<Boolean>> deleteImpl(FeedEntity feedEntity) {
        if (PatchProxy.isSupport(new Object[]{feedEntity}, this, changeQuickRedirect, false, 54496, new Class[]{FeedEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedEntity}, this, changeQuickRedirect, false, 54496, new Class[]{FeedEntity.class}, LiveData.class);
        }
        return getUserRepos().getFeedRepo().delete(feedEntity.getId(), feedEntity.getUid());
    }

    /**
     * Guard that runs at the start of the checked actions. It throws IllegalStateException until
     * attachDataSource has run, so those actions fail at once instead of later, when a mapper
     * would read an unattached data source.
     */
    private void checkVMState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54498, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!attached) throw new IllegalStateException(Util.d(""));

    }

    /**
     * Calls follow when onOff is true and unfollow when it is false. It runs the attach check even
     * though it never touches the list.
     */
    public LiveData<GLProtoResult> actionFollowUid(String uid, boolean onOff) {
        if (PatchProxy.isSupport(new Object[]{uid, new Byte(onOff ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54494, new Class[]{String.class, Boolean.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid, new Byte(onOff ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54494, new Class[]{String.class, Boolean.TYPE}, LiveData.class);
        }
        checkVMState();
        return onOff ? getUserRepos().getFollowRepo().follow(uid) : getUserRepos().getFollowRepo().unfollow(uid);
    }

    /**
     * Same follow or unfollow toggle with no attach check, so it can be used before a data source
     * is attached. The target uid is taken from the post's author field.
     */
    public LiveData<GLProtoResult> FollowWithoutCheckVM(FeedEntity feedEntity, boolean onOff) {
        if (PatchProxy.isSupport(new Object[]{feedEntity, new Byte(onOff ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54484, new Class[]{FeedEntity.class, Boolean.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedEntity, new Byte(onOff ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54484, new Class[]{FeedEntity.class, Boolean.TYPE}, LiveData.class);
        }
        return onOff ? getUserRepos().getFollowRepo().follow(feedEntity.getUid())
                : getUserRepos().getFollowRepo().unfollow(feedEntity.getUid());
    }

    /**
     * Synchronous lookup that returns the first pack the repository reports. It returns null when
     * RepoHelper has no feed repository or the list is null or empty.
     */
    public HearthstoneCardPack getHearthstoneCardPackDetail(String gameGroupId,String x5MapFeedId) {
        if (PatchProxy.isSupport(new Object[]{gameGroupId,x5MapFeedId}, this, changeQuickRedirect, false, 54512, new Class[]{String.class,String.class}, HearthstoneCardPack.class)) {
            return (HearthstoneCardPack) PatchProxy.accessDispatch(new Object[]{gameGroupId,x5MapFeedId}, this, changeQuickRedirect, false, 54512, new Class[]{String.class,String.class}, HearthstoneCardPack.class);
        }
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        if (feedRepo != null) {
            List<HearthstoneCardPack> hearthstoneDetail = feedRepo.getHearthstoneDetail(gameGroupId,x5MapFeedId);
            return hearthstoneDetail == null || hearthstoneDetail.isEmpty() ? null : hearthstoneDetail.get(0);
        }
        return null;
    }

    /**
     * 检测帖子的审核状态
     */
    public Observable<GLResult<FeedEntity>> checkReviewingFeed(String uid, String feed) {
        // The lookup is two steps: first the user's reviewing status, then the feed itself,
        // chained with flatMap so the second call is made only after the first emits.
        if (PatchProxy.isSupport(new Object[]{uid, feed}, this, changeQuickRedirect, false, 54509, new Class[]{String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{uid, feed}, this, changeQuickRedirect, false, 54509, new Class[]{String.class, String.class}, Observable.class);
        }
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        if (feedRepo != null) {
            // Each emitted pair decides the path. If first is true, an exception is thrown. If
            // second is non-empty, the observable from queryFeedAsyncV2Rx(second, feed) is
            // returned. Otherwise an exception is thrown. RxJava turns any exception thrown inside
            // flatMap into onError for the subscriber. Example: (false, "abc") queries feed "abc";
            // (false, "") errors.
            return feedRepo.getFeedReviewingStatus(uid).flatMap(pair -> {
                if (PatchProxy.isSupport(new Object[]{feedRepo, feed, pair}, null, changeQuickRedirect, true, 54513, new Class[]{FeedRepo.class, String.class, Pair.class}, ObservableSource.class)) {
                    return (ObservableSource) PatchProxy.accessDispatch(new Object[]{feedRepo, feed, pair}, null, changeQuickRedirect, true, 54513, new Class[]{FeedRepo.class, String.class, Pair.class}, ObservableSource.class);
                }
                Boolean first = pair.first;
                String second = pair.second;
                // Unboxing pair.first would throw a NullPointerException if it were null, and
                // flatMap would deliver that as onError too.
                if (first) {
                    throw new RuntimeException(Util.d(""));
                }
                if (!TextUtils.isEmpty(second)) {
                    return feedRepo.queryFeedAsyncV2Rx(second, feed);
                } else {
                    throw new RuntimeException(Util.d(""));
                }
            });
        }
        // With no feed repository, one result carrying the UNKNOWN status is emitted instead of an
        // error, so subscribers need to check the status.
        return Observable.just(new GLResult<>(GLProtoResult.UNKNOWN));
    }

    /**
     * Must be called before any checked action. Calling it again replaces the list, and later
     * mapper runs act on the newest one because they read the field when they run.
     */
    public void attachDataSource(AbsDataSource<IFeed, IFeed> dataSource) {
        attached = true;
        this.dataSource = dataSource;
    }

    /**
     * The returned LiveData is a lazy Transformations.map, so the list removal below happens only
     * while the result is observed. The mapper runs on the main thread each time the repository
     * emits.
     */
    @SuppressLint({"RestrictedApi"})
    public final LiveData<GLResult<Boolean>> delete(FeedEntity feedEntity) {
        if (PatchProxy.isSupport(new Object[]{feedEntity}, this, changeQuickRedirect, false, 54495, new Class[]{FeedEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedEntity}, this, changeQuickRedirect, false, 54495, new Class[]{FeedEntity.class}, LiveData.class);
        }
        checkVMState();

        // On every emission the mapper removes feedEntity from the list and calls notifyChanged,
        // then passes the repository result through unchanged.
        return Transformations.map(deleteImpl(feedEntity), new Function<GLResult<Boolean>, GLResult<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressLint({"RestrictedApi"})
            @Override
            public GLResult<Boolean> apply(GLResult<Boolean> booleanGLResult) {
                if (PatchProxy.isSupport(new Object[]{booleanGLResult}, this, changeQuickRedirect, false, 54522, new Class[]{GLResult.class}, GLResult.class)) {
                    return (GLResult) PatchProxy.accessDispatch(new Object[]{booleanGLResult}, this, changeQuickRedirect, false, 54522, new Class[]{GLResult.class}, GLResult.class);
                }
                dataSource.remove(feedEntity);
                dataSource.notifyChanged();
                return booleanGLResult;
            }
        });
    }

    /**
     * Same delete request and attach check, but returns the repository LiveData unmapped, so the
     * caller must update any list itself.
     */
    public final LiveData<GLResult<Boolean>> deleteWithoutAutoChange(FeedEntity feedEntity) {
        if (PatchProxy.isSupport(new Object[]{feedEntity}, this, changeQuickRedirect, false, 54488, new Class[]{FeedEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedEntity}, this, changeQuickRedirect, false, 54488, new Class[]{FeedEntity.class}, LiveData.class);
        }
        checkVMState();
        return deleteImpl(feedEntity);
    }

    /**
     * Toggles the favorite state. The request sends the opposite of the entity's isFav at call
     * time. When del is true, an entry that ends up not favorited is also removed from the list.
     */
    public LiveData<GLResult<Long>> favorite(FeedEntity feedEntity, boolean del) {
        if (PatchProxy.isSupport(new Object[]{feedEntity, new Byte(del ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54493, new Class[]{FeedEntity.class, Boolean.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedEntity, new Byte(del ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54493, new Class[]{FeedEntity.class, Boolean.TYPE}, LiveData.class);
        }
        checkVMState();
        // isFav is captured before the request, so the direction of the toggle is fixed when the
        // call is made, not when the result arrives.
        final boolean isFav = feedEntity.isFav();
        return Transformations.map(this
                .getUserRepos().getFeedRepo()
                .favorite(!isFav, feedEntity), new Function<GLResult<Long>, GLResult<Long>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressLint({"RestrictedApi"})
            @Override
            public GLResult<Long> apply(GLResult<Long> longGLResult) {
                if (PatchProxy.isSupport(new Object[]{longGLResult}, this, changeQuickRedirect, false, 54520, new Class[]{GLResult.class}, GLResult.class)) {
                    return (GLResult) PatchProxy.accessDispatch(new Object[]{longGLResult}, this, changeQuickRedirect, false, 54520, new Class[]{GLResult.class}, GLResult.class);
                }
                // List changes happen only on a successful result. The loop stops at the first
                // FeedEntity whose id matches, so at most one entry is changed.
                if (longGLResult.getResult().isSuccess()) {
                    for (int i = 0; i < dataSource.getSize(); i++) {
                        final IFeed value = dataSource.get(i);
                        if (value instanceof FeedEntity) {
                            final FeedEntity feed = (FeedEntity) value;
                            if (TextUtils.equals(feed.getId(), feedEntity.getId())) {
                                // Removal needs both del and the list's copy reading as not
                                // favorited at that moment. Example: del=true and the copy now
                                // reports isFav()==false, so it is removed. If the copy still
                                // reports true, only notifyChanged runs. If no entry matches, the
                                // list is not notified.
                                if (!feed.isFav() && del) {
                                    dataSource.remove(feed);
                                }
                                dataSource.notifyChanged();
                                return longGLResult;
                            }
                        }
                    }
                }
                return longGLResult;
            }
        });
    }

    /**
     * Same toggle and attach check as favorite, but returns the repository LiveData directly with
     * no list update or removal. The del argument is not used here.
     */
    public LiveData<GLResult<Long>> favoriteWithoutAutoChange(FeedEntity feedEntity, boolean del) {
        if (PatchProxy.isSupport(new Object[]{feedEntity, new Byte(del ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54487, new Class[]{FeedEntity.class, Boolean.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedEntity, new Byte(del ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54487, new Class[]{FeedEntity.class, Boolean.TYPE}, LiveData.class);
        }
        checkVMState();
        final boolean isFav = feedEntity.isFav();
        return this
                .getUserRepos().getFeedRepo()
                .favorite(!isFav, feedEntity);
    }

    /**
     * Favorite toggle with neither the attach check nor a list update, for callers that have no
     * data source.
     */
    public LiveData<GLResult<Long>> favoriteWithoutCheckVM(FeedEntity feedEntity) {
        if (PatchProxy.isSupport(new Object[]{feedEntity}, this, changeQuickRedirect, false, 54480, new Class[]{FeedEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedEntity}, this, changeQuickRedirect, false, 54480, new Class[]{FeedEntity.class}, LiveData.class);
        }
        final boolean isFav = feedEntity.isFav();
        return this
                .getUserRepos().getFeedRepo()
                .favorite(!isFav, feedEntity);
    }

    /**
     * Each call makes a new LiveData. The config lookup is subscribed on the io scheduler, and
     * both outcomes post back with postValue. An error posts null, so observers must treat null as
     * a failed lookup. The subscription is handed to addDispose.
     */
    public LiveData<AppInfoEntity> getAppInfoByKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 54471, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 54471, new Class[]{String.class}, LiveData.class);
        }
        MutableLiveData<AppInfoEntity> data = new MutableLiveData<>();
        addDispose(Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(key).subscribeOn(Schedulers.io())
                .subscribe(data::postValue, throwable -> {
                    if (PatchProxy.isSupport(new Object[]{data, throwable}, null, changeQuickRedirect, true, 54515, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{data, throwable}, null, changeQuickRedirect, true, 54515, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE);
                        return;
                    }
                    throwable.printStackTrace();
                    data.postValue(null);
                }));
        return data;
    }

    /**
     * Each call builds a new MediatorLiveData that merges two inputs through one observer: the
     * stored setting string and the home repository's auto-play network-state stream. Its sources
     * are only observed while the mediator itself has an active observer.
     */
    public LiveData<Boolean> getAutoPlaySetting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 54499, new Class[0], LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 54499, new Class[0], LiveData.class);
        }
        MediatorLiveData<Boolean> exposed = new MediatorLiveData<>();
        Observer<String> exposingInfoObserver = new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable String s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 54524, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 54524, new Class[]{String.class}, Void.TYPE);
                    return;
                }
                // Mapping from string to Boolean: null posts false, one fixed value posts true,
                // and two other fixed values post false. Any other string posts nothing, so the
                // previous value stays.
                if (s == null) {
                    exposed.postValue(Boolean.FALSE);
                } else {
                    if (s.equals(Util.d(""))) {
                        exposed.postValue(Boolean.TRUE);
                    } else if (s.equals(Util.d("")) || s.equals(Util.d(""))) {
                        exposed.postValue(Boolean.FALSE);
                    }
                }
            }
        };
        // The same observer is registered for both sources. Whichever source changed last decides
        // the exposed value.
        exposed.addSource(getGlobalRepos().getHomeRepo().querySetting(Util.d("")), exposingInfoObserver);
        exposed.addSource(getGlobalRepos().getHomeRepo().getSettingAutoPlayNetStateChanged(), exposingInfoObserver);
        return exposed;
    }

    /**
     * Passes straight through to the feed repository with no attach check or list update.
     */
    public Observable<FeedDrawInfoProto> getFeedDrawInfo(String feedId, String drawId) {
        if (PatchProxy.isSupport(new Object[]{feedId, drawId}, this, changeQuickRedirect, false, 54475, new Class[]{String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{feedId, drawId}, this, changeQuickRedirect, false, 54475, new Class[]{String.class, String.class}, Observable.class);
        }
        return getUserRepos().getFeedRepo().getFeedDrawInfoProtoObservable(feedId, drawId);
    }

    /**
     * Synchronous read of the logged-in user's topic list from the user info repository.
     */
    public List<String> getLoginUserTopicList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 54505, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 54505, new Class[0], List.class);
        }
        return getUserRepos().getUInfoRepo().getLoginUserTopicList();
    }

    /**
     * Passes the original URL to the feed repository and returns its LiveData unchanged.
     */
    public LiveData<String> getRealCloudMusicVideoUrl(String originUrl) {
        if (PatchProxy.isSupport(new Object[]{originUrl}, this, changeQuickRedirect, false, 54503, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{originUrl}, this, changeQuickRedirect, false, 54503, new Class[]{String.class}, LiveData.class);
        }
        return getUserRepos().getFeedRepo().getRealCloudMusicVideoUrl(originUrl);
    }

    /**
     * The result is never null: with no feed repository the method returns the pair (-1, ""), so
     * callers test for -1 instead of null.
     */
    @NonNull
    public Pair<Integer, String> getSquareLvAndTitle(String topicId, String uid) {
        if (PatchProxy.isSupport(new Object[]{topicId, uid}, this, changeQuickRedirect, false, 54507, new Class[]{String.class, String.class}, Pair.class)) {
            return (Pair) PatchProxy.accessDispatch(new Object[]{topicId, uid}, this, changeQuickRedirect, false, 54507, new Class[]{String.class, String.class}, Pair.class);
        }
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        if (feedRepo != null) {
            return feedRepo.getSquareLvAndTitle(topicId, uid);
        }
        return new Pair<>(-1, "");
    }

    /**
     * Wraps the single feed id in a one-element list, passes false as the repository's second
     * argument, and maps the resulting list to its first entry.
     */
    public Observable<U5MapEntity> getU5MapDetail(String feedId) {
        if (PatchProxy.isSupport(new Object[]{feedId}, this, changeQuickRedirect, false, 54508, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{feedId}, this, changeQuickRedirect, false, 54508, new Class[]{String.class}, Observable.class);
        }
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        return feedRepo != null ? feedRepo.getU5MapDetail(Collections.singletonList(feedId), false).map(list -> {
            if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, true, 54514, new Class[]{List.class}, U5MapEntity.class)) {
                return (U5MapEntity) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, true, 54514, new Class[]{List.class}, U5MapEntity.class);
            }
            return !list.isEmpty() ? list.get(0) : null;
        }) : Observable.just(null);
    }

    /**
     * With no user repositories, emits a local GLProtoResult with code 500 rather than an error,
     * so subscribers read the code. unHandPickedGroupFeed and handPickedGroupFeed below follow the
     * same pattern.
     */
    public Observable<GLProtoResult> blockGroupFeed(String groupId, String feedId) {
        if (PatchProxy.isSupport(new Object[]{groupId, feedId}, this, changeQuickRedirect, false, 54481, new Class[]{String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{groupId, feedId}, this, changeQuickRedirect, false, 54481, new Class[]{String.class, String.class}, Observable.class);
        }
        return getUserRepos() != null ? getUserRepos().getFeedRepo().blockGroupFeed(groupId, feedId) : Observable.just(new GLProtoResult(500, Util.d("")));
    }

    public Observable<GLProtoResult> unHandPickedGroupFeed(String groupId, String feedId) {
        if (PatchProxy.isSupport(new Object[]{groupId, feedId}, this, changeQuickRedirect, false, 54483, new Class[]{String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{groupId, feedId}, this, changeQuickRedirect, false, 54483, new Class[]{String.class, String.class}, Observable.class);
        }
        return getUserRepos() != null ? getUserRepos().getFeedRepo().unHandPickedGroupFeed(groupId, feedId) : Observable.just(new GLProtoResult(500, Util.d("")));
    }

    public Observable<GLProtoResult> handPickedGroupFeed(String groupId, String feedId) {
        if (PatchProxy.isSupport(new Object[]{groupId, feedId}, this, changeQuickRedirect, false, 54482, new Class[]{String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{groupId, feedId}, this, changeQuickRedirect, false, 54482, new Class[]{String.class, String.class}, Observable.class);
        }
        return getUserRepos() != null ? getUserRepos().getFeedRepo().handPickedGroupFeed(groupId, feedId) : Observable.just(new GLProtoResult(500, Util.d("")));
    }

    /**
     * Shorthand for like(feedEntity, false): toggles the like and refreshes the list, but never
     * removes an entry.
     */
    public LiveData<GLResult<Boolean>> like(FeedEntity feedEntity) {
        if (PatchProxy.isSupport(new Object[]{feedEntity}, this, changeQuickRedirect, false, 54489, new Class[]{FeedEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedEntity}, this, changeQuickRedirect, false, 54489, new Class[]{FeedEntity.class}, LiveData.class);
        }
        return like(feedEntity, false);
    }

    /**
     * Toggles the current user's like, sending the opposite of isLike(getUid()) at call time. When
     * toOwnPage is true, an entry that ends up not liked is removed from the list.
     */
    public LiveData<GLResult<Boolean>> like(FeedEntity feedEntity, boolean toOwnPage) {
        if (PatchProxy.isSupport(new Object[]{feedEntity, new Byte(toOwnPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54490, new Class[]{FeedEntity.class, Boolean.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedEntity, new Byte(toOwnPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54490, new Class[]{FeedEntity.class, Boolean.TYPE}, LiveData.class);
        }
        checkVMState();
        final boolean isLike = feedEntity.isLike(getUid());
        return Transformations.map(getUserRepos().getFeedRepo().like(!isLike, feedEntity), new Function<GLResult<Boolean>, GLResult<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressLint({"RestrictedApi"})
            @Override
            public GLResult<Boolean> apply(GLResult<Boolean> booleanGLResult) {
                if (PatchProxy.isSupport(new Object[]{booleanGLResult}, this, changeQuickRedirect, false, 54516, new Class[]{GLResult.class}, GLResult.class)) {
                    return (GLResult) PatchProxy.accessDispatch(new Object[]{booleanGLResult}, this, changeQuickRedirect, false, 54516, new Class[]{GLResult.class}, GLResult.class);
                }
                // The null check keeps a null Boolean from being unboxed. The list is changed only
                // when the repository reports true.
                if (booleanGLResult.getSpecific() != null && booleanGLResult.getSpecific()) {
                    FeedEntity feed = null;
                    // Finds the first FeedEntity in the list with the same id. If none matches,
                    // feed stays null and the list is not notified.
                    for (int i = 0; i < dataSource.getSize(); i++) {
                        final IFeed value = dataSource.get(i);
                        if (value instanceof FeedEntity) {
                            final FeedEntity entity = (FeedEntity) value;
                            if (TextUtils.equals(entity.getId(), feedEntity.getId())) {
                                feed = entity;
                                break;
                            }
                        }
                    }
                    if (feed != null) {
                        // Example: toOwnPage=true and the matched copy now reports not liked for
                        // this uid, so it is removed before notifyChanged. With toOwnPage=false
                        // the list is only notified.
                        if (toOwnPage && !feed.isLike(getUid())) {
                            dataSource.remove(feed);
                        }
                        dataSource.notifyChanged();
                    }
                }
                return booleanGLResult;
            }
        });
    }

    /**
     * Same toggle and attach check as like, but returns the repository LiveData without touching
     * the list.
     */
    public LiveData<GLResult<Boolean>> likeWithoutAutoChange(FeedEntity feedEntity) {
        if (PatchProxy.isSupport(new Object[]{feedEntity}, this, changeQuickRedirect, false, 54485, new Class[]{FeedEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedEntity}, this, changeQuickRedirect, false, 54485, new Class[]{FeedEntity.class}, LiveData.class);
        }
        checkVMState();
        final boolean isLike = feedEntity.isLike(getUid());
        return getUserRepos().getFeedRepo().like(!isLike, feedEntity);
    }

    /**
     * Toggle with neither the attach check nor a list update. The direction still comes from
     * isLike(getUid()) at call time.
     */
    public LiveData<GLResult<Boolean>> likeWithoutCheckVM(FeedEntity feedEntity) {
        if (PatchProxy.isSupport(new Object[]{feedEntity}, this, changeQuickRedirect, false, 54479, new Class[]{FeedEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedEntity}, this, changeQuickRedirect, false, 54479, new Class[]{FeedEntity.class}, LiveData.class);
        }
        final boolean isLike = feedEntity.isLike(getUid());
        return getUserRepos().getFeedRepo().like(!isLike, feedEntity);
    }

    /**
     * Sends the given like value as-is instead of toggling, so calling it twice with true asks for
     * a like twice.
     */
    public LiveData<GLResult<Boolean>> likeWithoutCheckVM(FeedEntity feedEntity, boolean like) {
        if (PatchProxy.isSupport(new Object[]{feedEntity, new Byte(like ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54478, new Class[]{FeedEntity.class, Boolean.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedEntity, new Byte(like ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54478, new Class[]{FeedEntity.class, Boolean.TYPE}, LiveData.class);
        }
        return getUserRepos().getFeedRepo().like(like, feedEntity);
    }

    /**
     * Rx form of an explicit like request. It returns the repository Single with no attach check
     * and no list update.
     */
    public final Single<GLResult<Boolean>> likeByRx(boolean like, FeedEntity feedEntity) {
        if (PatchProxy.isSupport(new Object[]{new Byte(like ? (byte) 1 : (byte) 0), feedEntity}, this, changeQuickRedirect, false, 54486, new Class[]{Boolean.TYPE, FeedEntity.class}, Single.class)) {
            return (Single) PatchProxy.accessDispatch(new Object[]{new Byte(like ? (byte) 1 : (byte) 0), feedEntity}, this, changeQuickRedirect, false, 54486, new Class[]{Boolean.TYPE, FeedEntity.class}, Single.class);
        }
        return getUserRepos().getFeedRepo().likeByRx(like, feedEntity);
    }

    /**
     * Asks the topic repository to move the post into the given circle. The list is not updated.
     */
    public LiveData<GLResult> moveIn(String feedId, String circleId) {
        if (PatchProxy.isSupport(new Object[]{feedId, circleId}, this, changeQuickRedirect, false, 54504, new Class[]{String.class, String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedId, circleId}, this, changeQuickRedirect, false, 54504, new Class[]{String.class, String.class}, LiveData.class);
        }
        return getUserRepos().getTopicRepo().moveIn(feedId, circleId);
    }

    /**
     * Emits the sync repository's syncing flag for SyncTag.INFO, not a follow event itself.
     */
    public LiveData<Boolean> observeFollowChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 54472, new Class[0], LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 54472, new Class[0], LiveData.class);
        }
        return getUserRepos().getSyncRepo().getSyncing(SyncTag.INFO);
    }

    /**
     * Read-only view of the shared switch. Values arrive through postValue, so observers get them
     * on the main thread.
     */
    public LiveData<Boolean> observeVideoVolumeSwitch() {
        return videoVolumeSwitch;
    }

    /**
     * LiveData of Void carries no value. Observers use each emission only as a signal that user
     * info changed.
     */
    public LiveData<Void> observeUserInfoChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 54473, new Class[0], LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 54473, new Class[0], LiveData.class);
        }
        return getUserRepos().getFeedRepo().userInfoChangedObservable();
    }

    /**
     * Passes this view model's hashCode() and the Application to the repository, and reduces the
     * comment result to its success flag. The list is not changed here.
     */
    public LiveData<Boolean> postComment(FeedEntity feedEntity, Comment comment) {
        if (PatchProxy.isSupport(new Object[]{feedEntity, comment}, this, changeQuickRedirect, false, 54492, new Class[]{FeedEntity.class, Comment.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedEntity, comment}, this, changeQuickRedirect, false, 54492, new Class[]{FeedEntity.class, Comment.class}, LiveData.class);
        }
        checkVMState();
        return Transformations.map(getUserRepos().getFeedRepo().postComment(feedEntity, comment, hashCode(), getApplication()),
                new Function<GLResult<Comment>, Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Boolean apply(GLResult<Comment> commentGLResult) {
                        if (PatchProxy.isSupport(new Object[]{commentGLResult}, this, changeQuickRedirect, false, 54518, new Class[]{GLResult.class}, Boolean.class)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{commentGLResult}, this, changeQuickRedirect, false, 54518, new Class[]{GLResult.class}, Boolean.class);
                        }
                        return commentGLResult.getResult().isSuccess();
                    }
                }
        );
    }

    /**
     * Synchronous lookup that may return null when the repository has no record for uid.
     */
    @Nullable
    public UserInfoEntity queryUserInfo(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 54474, new Class[]{String.class}, UserInfoEntity.class)) {
            return (UserInfoEntity) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 54474, new Class[]{String.class}, UserInfoEntity.class);
        }
        return getUserRepos().getFeedRepo().queryUserInfo(uid);
    }

    /**
     * Async counterpart of queryUserInfo, returning the repository's LiveData.
     */
    public LiveData<UserInfoEntity> queryUserInfoAsync(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 54477, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 54477, new Class[]{String.class}, LiveData.class);
        }
        return getUserRepos().getFeedRepo().queryUserInfoAsync(uid);
    }

    /**
     * show=true sends the post's id to the stick call; show=false sends an empty string in its
     * place.
     */
    public LiveData<GLProtoResult> stick(FeedEntity feedEntity, boolean show) {
        if (PatchProxy.isSupport(new Object[]{feedEntity, new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54491, new Class[]{FeedEntity.class, Boolean.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{feedEntity, new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54491, new Class[]{FeedEntity.class, Boolean.TYPE}, LiveData.class);
        }
        checkVMState();
        return getUserRepos().getFeedRepo()
                .stickFeedProto(show ? feedEntity.getId() : "");
    }

    /**
     * Fire-and-forget: the user info repository handles the request and nothing is returned to
     * observe.
     */
    public void stickTopic(String topicId) {
        if (PatchProxy.isSupport(new Object[]{topicId}, this, changeQuickRedirect, false, 54506, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{topicId}, this, changeQuickRedirect, false, 54506, new Class[]{String.class}, Void.TYPE);
            return;
        }
        getUserRepos().getUInfoRepo().stickTopic(topicId);
    }

    /**
     * Forwards the group id, post id and top flag to the repository with no attach check and no
     * list update.
     */
    public LiveData<GLResult<Boolean>> topGroupFeed(String gameGroupId, String feedId, boolean top) {
        if (PatchProxy.isSupport(new Object[]{gameGroupId, feedId, new Byte(top ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54497, new Class[]{String.class, String.class, Boolean.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{gameGroupId, feedId, new Byte(top ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54497, new Class[]{String.class, String.class, Boolean.TYPE}, LiveData.class);
        }
        return getUserRepos().getFeedRepo().topFeedInGroup(gameGroupId, feedId, top);
    }

    /**
     * Reports a comment under the post id fid and returns the repository's ReportProto LiveData.
     */
    public LiveData<ReportProto> reportComment(String fid, Comment comment) {
        if (PatchProxy.isSupport(new Object[]{fid, comment}, this, changeQuickRedirect, false, 54501, new Class[]{String.class, Comment.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{fid, comment}, this, changeQuickRedirect, false, 54501, new Class[]{String.class, Comment.class}, LiveData.class);
        }
        return getUserRepos().getFeedRepo().reportComment(fid, comment);
    }

    /**
     * Reports a post with the given content text and returns the repository's ReportProto
     * LiveData.
     */
    public LiveData<ReportProto> reportFeed(String content, FeedEntity feedEntity) {
        if (PatchProxy.isSupport(new Object[]{content, feedEntity}, this, changeQuickRedirect, false, 54500, new Class[]{String.class, FeedEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{content, feedEntity}, this, changeQuickRedirect, false, 54500, new Class[]{String.class, FeedEntity.class}, LiveData.class);
        }
        return getUserRepos().getFeedRepo().reportFeed(content, feedEntity);
    }

    /**
     * Posts the new value so current observers update, then saves it through the auto-play helper
     * so a later queryVolumeSwitchIgnoreAb reads it back.
     */
    public void updateVideoVolumeSwitch(boolean videoVolumeSwitch) {
        if (PatchProxy.isSupport(new Object[]{new Byte(videoVolumeSwitch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54511, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(videoVolumeSwitch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54511, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.videoVolumeSwitch.postValue(videoVolumeSwitch);
        SquareHomeVideoAutoPlayHelper.INSTANCE.saveAutoPlayVolumeSwitch(videoVolumeSwitch);
    }

    /**
     * Loads the saved switch into videoVolumeSwitch. A null or empty topicId posts false at once,
     * and the id is not used past that check. Otherwise the saved value is read on the io
     * scheduler and the result is delivered on the main thread; a read error posts false.
     */
    public void queryVolumeSwitchIgnoreAb(String topicId) {
        if (PatchProxy.isSupport(new Object[]{topicId}, this, changeQuickRedirect, false, 54510, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{topicId}, this, changeQuickRedirect, false, 54510, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (TextUtils.isEmpty(topicId)) {
            videoVolumeSwitch.postValue(false);
            return;
        }
        Rx2Creator.createObservable(new Callable<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call() throws Exception {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 54530, new Class[0], Boolean.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 54530, new Class[0], Boolean.class);
                }
                // TextUtils.equals handles null, so a missing saved value compares unequal and
                // yields false.
                return TextUtils.equals(SquareHomeVideoAutoPlayHelper.INSTANCE.getAutoPlayVolumeSwitch(), Util.d(""));
            }
        })
                .compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false, 54526, new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{aBoolean}, this, changeQuickRedirect, false, 54526, new Class[]{Boolean.class}, Void.TYPE);
                } else {
                    // Posts the Boolean read on the io thread; postValue is also safe here on the
                    // main thread.
                    videoVolumeSwitch.postValue(aBoolean);
                }
            }
        }, new Consumer<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Throwable throwable) throws Exception {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 54528, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 54528, new Class[]{Throwable.class}, Void.TYPE);
                    return;
                }
                // An error posts false, so observers always get a value, never nothing.
                videoVolumeSwitch.postValue(false);
            }
        });

    }

    /**
     * Forwards the vote, including the option index and the vote flag, to the feed repository as a
     * Single. It has no attach check and does not update the list.
     */
    public Single<GLResult<FeedVoteCastProto>> voteFeed(FeedEntity feedEntity, String voteId, int optionIndex, boolean vote) {
        if (PatchProxy.isSupport(new Object[]{feedEntity, voteId, new Integer(optionIndex), new Byte(vote ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54476, new Class[]{FeedEntity.class, String.class, Integer.TYPE, Boolean.TYPE}, Single.class)) {
            return (Single) PatchProxy.accessDispatch(new Object[]{feedEntity, voteId, new Integer(optionIndex), new Byte(vote ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54476, new Class[]{FeedEntity.class, String.class, Integer.TYPE, Boolean.TYPE}, Single.class);
        }
        return getUserRepos().getFeedRepo().voteFeed(feedEntity, voteId, optionIndex, vote);
    }
}

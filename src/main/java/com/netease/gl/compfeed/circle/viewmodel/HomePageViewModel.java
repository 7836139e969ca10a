/*
 * Backs a user's home page screen. It turns repository calls into LiveData or RxJava observables
 * for follow state, the shield list, likes, album and goods counts, medals, the KOL display
 * window, the creator card with its chatroom, and map lists. Six LiveData fields hold screen-wide
 * values that callers read through getters; two of them, honorMedalLd and kolSellerSelectLd, are
 * filled by methods here. One-shot LiveData queries attach an observeForever observer that removes
 * itself after its first value, and several Rx subscriptions are handed to addDispose. Most
 * methods first ask PatchProxy whether a redirect is supported, return its result if so, and
 * otherwise run their own body.
 */
package com.netease.gl.compfeed.circle.viewmodel;

import android.app.Application;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.user.UserStreamViewModel;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.proto.CbgKolDisplayWindowProto;
import com.netease.gl.service.base.proto.model.CbgKolHomepageInfo;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.LikeStreamFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.gl.servicefeed.feed.proto.ReportProto;
import com.netease.gl.servicefeed.feed.repo.UserFeedInfoRepo;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.GameMedalCardEntity;
import com.netease.gl.serviceuser.db.entity.AchievementEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.GetExpHomeInfoV2Proto;
import com.netease.gl.serviceuser.proto.model.HonorMedalRecord;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.xcrash.Util;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Collections;
import java.util.List;

/**
 * The only per-instance state is the six LiveData fields below; every other method builds its
 * result fresh on each call from the base class repositories or from RepoHelper.
 */
public class HomePageViewModel extends GLViewModel {

    public final static int QUERY_ALBUM_FAIL = -1;
    private static final String TAG = HomePageViewModel.class.getSimpleName();
    public static final int TYPE_ALL_FEED = 116;
    public static final int TYPE_OWN_FEED = 117;
    public static final int TYPE_REVIEWING_FEED = 118;
    /**
     * PatchProxy.proxy consults this static slot on each guarded call. When the returned
     * isSupported is true, the method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No method in this class writes this field or the next three; they exist only to be shared
     * through their getters, which return the mutable instances so callers can both post and
     * observe.
     */
    private MutableLiveData<String> feedRefresh = new MutableLiveData<>();
    /**
     * A Void LiveData can only hold null, so a value set here carries no data and serves only to
     * notify observers.
     */
    private MutableLiveData<Void> refreshOb = new MutableLiveData<>();
    private MutableLiveData<Integer> currentType = new MutableLiveData<>();
    private MutableLiveData<Integer> delFeedCount = new MutableLiveData<>();
    /**
     * Filled by loadHonorMedalList with the first record the repository emits.
     */
    private MutableLiveData<HonorMedalRecord> honorMedalLd = new MutableLiveData<>();
    /**
     * Written only by onKolInfoResult and exposed read-only as LiveData through
     * getKolSellerSelectLd.
     */
    private final MutableLiveData<CbgKolHomepageInfo> kolSellerSelectLd = new MutableLiveData<>();

    public HomePageViewModel(Application application) {
        super(application);
    }

    /**
     * Map step in getCbgKolDisplayWindowRx: wraps the proto's result code and KOL info in one
     * GLResult so onKolInfoResult can test success and payload together. The null target argument
     * to PatchProxy matches the static method.
     */
    private static GLResult toKolInfoResult(CbgKolDisplayWindowProto proto) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 19405, new Class[]{CbgKolDisplayWindowProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult<>(proto.getResult(), proto.getKolInfo());
    }

    /**
     * Subscriber for getCbgKolDisplayWindowRx. It posts the KOL info only when the call succeeded
     * and carried a payload. Otherwise it posts null, so a failed lookup replaces any earlier
     * value instead of leaving it shown.
     */
    private void onKolInfoResult(GLResult result) throws Exception {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19404, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result.getSpecific() != null && result.isSuccess()) {
            kolSellerSelectLd.postValue((CbgKolHomepageInfo) result.getSpecific());
        } else {
            kolSellerSelectLd.postValue(null);
        }
    }

    /**
     * Map step in getMedalInfo that pulls the achievement entity out of the home-info proto.
     */
    private static AchievementEntity toAchievementEntity(GetExpHomeInfoV2Proto proto) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 19403, new Class[]{GetExpHomeInfoV2Proto.class}, AchievementEntity.class);
        if (proxyResult.isSupported) {
            return (AchievementEntity) proxyResult.result;
        }
        return proto.getAchievementEntity();
    }

    /**
     * Pairs a creator card with the chatroom found for it. loadCreatorChatroom calls it once per
     * emitted chatroom.
     */
    private static Pair toCreatorCardPair(U5CreatorCardEntity entity, Chatroom chatroom) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, chatroom}, null, changeQuickRedirect, true, 19402, new Class[]{U5CreatorCardEntity.class, Chatroom.class}, Pair.class);
        if (proxyResult.isSupported) {
            return (Pair) proxyResult.result;
        }
        return new Pair<>(entity, chatroom);
    }

    /**
     * flatMap step of getU5CreatorCard. It looks up the chatroom for the card's role and maps each
     * result into a (card, chatroom) pair, so the outer stream emits pairs rather than bare cards.
     */
    private ObservableSource loadCreatorChatroom(U5CreatorCardEntity entity) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 19401, new Class[]{U5CreatorCardEntity.class}, ObservableSource.class);
        if (proxyResult.isSupported) {
            return (ObservableSource) proxyResult.result;
        }
        // A null role id is replaced with an empty string, so the chatroom lookup is always given
        // a non-null role.
        String roleId = entity.getRoleId() == null ? "" : entity.getRoleId();
        return getUserRepos().getChatroomRepo()
                .getChatroomByRole(Util.decode(""), roleId, null, Util.decode(""))
                .map(chatroom -> toCreatorCardPair(entity, chatroom));
    }

    // Loads the map list only when the user is known to have one, otherwise emits an empty list.
    private static ObservableSource<GLResult<List<U5MapEntity>>> loadU5MapListIfPresent(UserFeedInfoRepo repo, String uid, int page, GLResult hasMap) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{repo, uid, new Integer(page), hasMap}, null, changeQuickRedirect, true, 19398, new Class[]{UserFeedInfoRepo.class, String.class, Integer.TYPE, GLResult.class}, ObservableSource.class);
        if (proxyResult.isSupported) {
            return (ObservableSource<GLResult<List<U5MapEntity>>>) proxyResult.result;
        }
        // A failed check, a null payload or a false payload all fall through to the empty list
        // below instead of making the network request.
        if (hasMap.isSuccess() && hasMap.getSpecific() == Boolean.TRUE) {
            // Requests 40 entries for the given page, the same page size getUserU5MapList uses
            // when it skips the check.
            return repo.getU5MapListByUid(uid, 40, page);
        }
        // The empty list is wrapped in a SUCCESS result, so postU5MapList treats "no map" exactly
        // like a successful empty answer.
        return Observable.just(new GLResult<List<U5MapEntity>>(GLProtoResult.SUCCESS, Collections.emptyList()));
    }

    /**
     * Subscriber for getUserU5MapList. A failed result or a null payload becomes an empty list, so
     * observers of that LiveData get a list from this path, never null.
     */
    private static void postU5MapList(MutableLiveData data, GLResult result) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, result}, null, changeQuickRedirect, true, 19397, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result.isSuccess() && result.getSpecific() != null) {
            data.postValue((List) result.getSpecific());
        } else {
            data.postValue(Collections.emptyList());
        }
    }

    /**
     * Error path of getUserU5MapList. It logs the throwable and still posts an empty list, so the
     * LiveData receives a value even when the stream fails.
     */
    private static void onU5MapListError(MutableLiveData data, Throwable error) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, error}, null, changeQuickRedirect, true, 19396, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.e(TAG, Util.decode(""), error);
        data.postValue(Collections.emptyList());
    }

    /**
     * Collapses the check into one boolean: true only when the call succeeded and its payload is
     * TRUE. A failure or a null payload both give false.
     */
    private static void postHasU5Map(MutableLiveData data, GLResult result) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, result}, null, changeQuickRedirect, true, 19400, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE).isSupported) {
            return;
        }
        data.postValue(result.isSuccess() && result.getSpecific() == Boolean.TRUE);
    }

    /**
     * Error path of userHasU5Map. It logs the throwable and posts false, so an error reads the
     * same as "no map".
     */
    private static void onHasU5MapError(MutableLiveData data, Throwable error) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, error}, null, changeQuickRedirect, true, 19399, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.e(TAG, Util.decode(""), error);
        data.postValue(Boolean.FALSE);
    }

    /**
     * Direct delegation to the home repository; the returned LiveData comes from that repository
     * unchanged.
     */
    public LiveData<Boolean> deleteSheildUser(@NonNull String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 19384, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getGlobalRepos().getHomeRepo().deleteShieldUser(uid);
    }

    /**
     * Runs the delete on the databaseIO executor so the calling thread does not block on the
     * database. Nothing is returned, so callers get no completion or failure signal.
     */
    public void deleteTimelineFeed(final String feedId) {
        if (PatchProxy.proxy(new Object[]{feedId}, this, changeQuickRedirect, false, 19378, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        getExecutors().databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // The anonymous Runnable has its own redirect slot; the delete runs only when that
                // proxy does not take over.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19410, new Class[0], Void.TYPE).isSupported) {
                    HomePageViewModel.this.getUserRepos().getFeedRepo().deleteTimelineFeed(feedId);
                }
            }
        });
    }

    /**
     * Returns the follow repository's LiveData as is; follow, unfollow, isFollow and isFollowed
     * all share that repository.
     */
    public final LiveData<GLProtoResult> follow(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 19375, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFollowRepo().follow(uid);
    }

    /**
     * Executes the display-window proto through the feed repository's executor, maps it via
     * toKolInfoResult, switches schedulers and hands the result to onKolInfoResult. An error is
     * only printed, so kolSellerSelectLd keeps its previous value, whereas a failed result posts
     * null.
     */
    public void getCbgKolDisplayWindowRx(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 19370, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        addDispose(getUserRepos().getFeedRepo().getProtoExecutor().rxExecute(new CbgKolDisplayWindowProto(uid))
                .map(proto -> toKolInfoResult(proto)).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(result -> onKolInfoResult(result), Throwable::printStackTrace));
    }

    /**
     * Returns the mutable instance itself, so callers can post to it as well as observe it; the
     * next two getters work the same way.
     */
    public MutableLiveData<Integer> getCurrentType() {
        return this.currentType;
    }

    public MutableLiveData<Integer> getDelFeedCount() {
        return this.delFeedCount;
    }

    public MutableLiveData<String> getFeedRefresh() {
        return this.feedRefresh;
    }

    public MutableLiveData<HonorMedalRecord> getHonorMedalLd() {
        return this.honorMedalLd;
    }

    /**
     * Exposes the KOL LiveData as read-only, so only onKolInfoResult writes it.
     */
    public LiveData<CbgKolHomepageInfo> getKolSellerSelectLd() {
        return this.kolSellerSelectLd;
    }

    /**
     * Counts the entries in the first emission of the like stream, requested with Long.MAX_VALUE
     * as its second argument. A new LiveData is returned on each call.
     */
    public MutableLiveData<Integer> getLikeCount(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 19372, new Class[]{String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        final MutableLiveData<Integer> likeCount = new MutableLiveData<>();
        final LiveData<GLResult<List<LikeStreamFeedEntity>>> likeStream = getUserRepos().getFeedRepo().getLikeStream(uid, Long.MAX_VALUE);
        likeStream.observeForever(new Observer<GLResult<List<LikeStreamFeedEntity>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GLResult<List<LikeStreamFeedEntity>> listGLResult) {
                if (PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 19408, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The count is the size of the first list, or 0 when the payload is null. For
                // example, a payload of three entries posts 3.
                likeCount.postValue(Integer.valueOf(listGLResult.getSpecific() != null ? listGLResult.getSpecific().size() : 0));
                // Removing the observer inside its first callback makes this a one-shot read: any
                // later emission of the same stream is ignored.
                likeStream.removeObserver(this);
            }
        });
        return likeCount;
    }

    /**
     * In this chain the scheduler compose comes before the map step, so the conversion to
     * AchievementEntity runs after the scheduler switch, unlike getCbgKolDisplayWindowRx.
     */
    public Observable<AchievementEntity> getMedalInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19381, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return RepoHelper.getUInfoRepo().getExpHomeInfoProtoObservable().compose(Rx2Schedulers.observableIoToMain())
                .map(proto -> toAchievementEntity(proto));
    }

    /**
     * Paging values pass straight through to the repository; only the scheduler compose is added
     * here.
     */
    public Observable<List<GameMedalCardEntity>> getMySquareHonors(String uid, int pageNum, int pageSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, new Integer(pageNum), new Integer(pageSize)}, this, changeQuickRedirect, false, 19380, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getHyHonorSquareMedals(uid, pageNum, pageSize).compose(Rx2Schedulers.observableIoToMain());
    }

    /**
     * Returned without a scheduler compose, so the threading is left to the repository observable
     * and to whoever subscribes. The same holds for the next two methods and for
     * setNotifySwitchWithUid.
     */
    public Observable<List<HonorMedalInfo>> getNewUnlockMedalList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19390, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getNewUnlockMedalListRx();
    }

    public final Observable<Boolean> getNotifySwitchWithUid(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 19389, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getFollowRepo().getNotifySwitchWithUid(uid);
    }

    public Observable<List<RecommendUserEntity>> getRecommendUserList(String hsToken, String currentUid, List<String> selectedUserList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hsToken, currentUid, selectedUserList}, this, changeQuickRedirect, false, 19391, new Class[]{String.class, String.class, List.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getRecommendUsers(hsToken, currentUid, selectedUserList);
    }

    public MutableLiveData<Void> getRefreshOb() {
        return this.refreshOb;
    }

    /**
     * The scheduler compose sits after flatMap, so it covers both the creator card request and the
     * chatroom lookup run for each card.
     */
    public Observable<Pair<U5CreatorCardEntity, Chatroom>> getU5CreatorCard(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 19393, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getUserFeedInfoRepo().getU5CreatorCard(uid)
                .flatMap(entity -> loadCreatorChatroom(entity)).compose(Rx2Schedulers.observableIoToMain());
    }

    // Posts a pair of (media count of rich feeds, number of media feeds), or null when there is no data.
    public MutableLiveData<Pair<Integer, Integer>> getUserAlbumCount(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 19371, new Class[]{String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        final MutableLiveData<Pair<Integer, Integer>> result = new MutableLiveData<>();
        // Reads the user's feeds of the album type defined by UserStreamViewModel, passing
        // Long.MAX_VALUE as the first argument.
        final LiveData<GLResult<List<UserFeedsEntity>>> albums = getUserRepos().getFeedRepo().getUserFeeds(Long.MAX_VALUE, uid, UserStreamViewModel.TYPE_ALBUM);
        albums.observeForever(new Observer<GLResult<List<UserFeedsEntity>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GLResult<List<UserFeedsEntity>> listGLResult) {
                if (PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 19406, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null payload skips counting and posts null below, which is distinct from a (0,
                // 0) pair for a present but empty list.
                if (listGLResult.getSpecific() != null) {
                    int count = 0;
                    int feedCount = 0;
                    for (UserFeedsEntity userFeedsEntity : listGLResult.getSpecific()) {
                        // Null entities and entities whose media list is null are skipped
                        // entirely. A rich feed adds its media count; otherwise a media feed adds
                        // one. For example, rich feeds with 3 and 2 medias plus two media feeds
                        // post (5, 2).
                        if (!(userFeedsEntity == null || userFeedsEntity.getMedias() == null)) {
                            if (userFeedsEntity.isRichFeed()) {
                                count += userFeedsEntity.getMedias().size();
                            } else if (userFeedsEntity.isMediaFeed()) {
                                feedCount++;
                            }
                        }
                    }
                    result.postValue(new Pair<>(Integer.valueOf(count), Integer.valueOf(feedCount)));
                } else {
                    result.postValue(null);
                }
                // One-shot read like getLikeCount: the observer removes itself after the first
                // emission, whatever its outcome.
                albums.removeObserver(this);
            }
        });
        return result;
    }

    public final LiveData<UserInfo> getUserDetailWidthLocation(String uid, LocationPoint point) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, point}, this, changeQuickRedirect, false, 19387, new Class[]{String.class, LocationPoint.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getUserDetailWithLocation(uid, point);
    }

    /**
     * Loads the user's products, passing 0L as the first argument, and posts the number of
     * non-null entries. The Observable is turned into a Flowable so that a DisposableSubscriber
     * can receive it.
     */
    public MutableLiveData<Integer> getUserGoodsCount(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 19392, new Class[]{String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        final MutableLiveData<Integer> result = new MutableLiveData<>();
        getUserRepos().getProductRepo().getUserProduct(0L, uid).toFlowable().compose(Rx2Schedulers.flowableNewThreadToMain()).subscribeWith(new DisposableSubscriber<GLResult<List<Product>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete() {
                // The subscriber is not passed to addDispose. It disposes itself on completion or
                // on error, and on error no count is ever set.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19417, new Class[0], Void.TYPE).isSupported) {
                    dispose();
                }
            }

            @Override
            public void onError(Throwable th2) {
                if (!PatchProxy.proxy(new Object[]{th2}, this, changeQuickRedirect, false, 19416, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    dispose();
                }
            }

            public void onNext(GLResult<List<Product>> listGLResult) {
                if (PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 19415, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                int count = 0;
                // A failed result leaves the count at 0. For a successful list such as [product,
                // null, product], the count is 2.
                if (listGLResult.isSuccess()) {
                    for (Product product : listGLResult.getSpecific()) {
                        if (product != null) {
                            count++;
                        }
                    }
                }
                // setValue, unlike postValue, must be called on the main thread, so this relies on
                // the compose step delivering onNext there.
                result.setValue(count);
            }
        });
        return result;
    }

    public LiveData<UserInfo> getUserInfoByNick(String token) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 19377, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getUserInfoByNick(token);
    }

    /**
     * Emits one list per call. With localFirst, userHasU5Map is asked first and the list is
     * fetched only when it reports true; without it, the list is fetched directly with a page size
     * of 40.
     */
    public LiveData<List<U5MapEntity>> getUserU5MapList(boolean localFirst, String uid, int page) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(localFirst ? (byte) 1 : 0), uid, new Integer(page)}, this, changeQuickRedirect, false, 19395, new Class[]{Boolean.TYPE, String.class, Integer.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<List<U5MapEntity>> llType = new MutableLiveData<>();
        UserFeedInfoRepo userFeedInfoRepo = RepoHelper.getUserFeedInfoRepo();
        // RepoHelper can return null here; the LiveData then gets an empty list at once and no
        // request is made.
        if (userFeedInfoRepo == null) {
            llType.postValue(Collections.emptyList());
        } else {
            // The subscription is registered through addDispose. Both branches share the same
            // scheduler compose and the same success and error handlers.
            addDispose((localFirst
                    ? userFeedInfoRepo.userHasU5Map(uid)
                    .flatMap(hasMap -> loadU5MapListIfPresent(userFeedInfoRepo, uid, page, hasMap))
                    : userFeedInfoRepo.getU5MapListByUid(uid, 40, page)).compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(mapList -> postU5MapList(llType, mapList),
                            error -> onU5MapListError(llType, error)));
        }
        return llType;
    }

    /**
     * Delegates to the home repository; isShieldUser reads the entry this call and
     * deleteSheildUser act on.
     */
    public LiveData<Boolean> insertSheildUser(@NonNull String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 19385, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getGlobalRepos().getHomeRepo().insertShieldUser(uid);
    }

    public LiveData<SheildEntity> isShieldUser(@NonNull String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 19383, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getGlobalRepos().getHomeRepo().isShieldUser(uid);
    }

    /**
     * isFollow and isFollowed call two different follow repository methods and are not
     * interchangeable.
     */
    public final LiveData<Boolean> isFollow(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 19369, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFollowRepo().isFollow(uid);
    }

    public final LiveData<Boolean> isFollowed(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 19374, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFollowRepo().isFollowed(uid);
    }

    /**
     * Sends the opposite of the feed's current like state for the signed-in uid. A feed this user
     * already likes sends false, and an unliked one sends true.
     */
    public LiveData<GLResult<Boolean>> like(FeedEntity feed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feed}, this, changeQuickRedirect, false, 19373, new Class[]{FeedEntity.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFeedRepo().like(!feed.isLike(getUid()), feed);
    }

    /**
     * Returns nothing; the result arrives through getHonorMedalLd, where the first record from the
     * repository is stored.
     */
    public void loadHonorMedalList(String authenticatedUid) {
        if (PatchProxy.proxy(new Object[]{authenticatedUid}, this, changeQuickRedirect, false, 19379, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        final LiveData<HonorMedalRecord> liveData = getUserRepos().getUInfoRepo().getHonorMedalRecord(authenticatedUid);
        liveData.observeForever(new Observer<HonorMedalRecord>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(HonorMedalRecord honorMedalRecord) {
                if (PatchProxy.proxy(new Object[]{honorMedalRecord}, this, changeQuickRedirect, false, 19411, new Class[]{HonorMedalRecord.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The observer removes itself before publishing, so only the first record reaches
                // honorMedalLd. setValue assumes this callback runs on the main thread, as
                // LiveData observers do.
                liveData.removeObserver(this);
                HomePageViewModel.this.honorMedalLd.setValue(honorMedalRecord);
            }
        });
    }

    public LiveData<UserSnsInfoFullEntity> queryUserSnsInfo(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 19386, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().queryUserSnsInfo(uid);
    }

    /**
     * Executes the report proto and forwards its first result into a fresh LiveData, so the caller
     * never holds the executor's LiveData, and that LiveData's observer is removed after one
     * value.
     */
    public LiveData<ReportProto> reportUser(String reason, UserInfoEntity userInfoEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reason, userInfoEntity}, this, changeQuickRedirect, false, 19382, new Class[]{String.class, UserInfoEntity.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<ReportProto> result = new MutableLiveData<>();
        final LiveData<ReportProto> execute = getUserRepos().getFeedRepo().getProtoExecutor().execute(new ReportProto(reason, userInfoEntity));
        execute.observeForever(new Observer<ReportProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable ReportProto reportProto) {
                if (PatchProxy.proxy(new Object[]{reportProto}, this, changeQuickRedirect, false, 19413, new Class[]{ReportProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                execute.removeObserver(this);
                result.setValue(reportProto);
            }
        });
        return result;
    }

    public final Observable<Boolean> setNotifySwitchWithUid(String uid, boolean flag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 19388, new Class[]{String.class, Boolean.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getFollowRepo().setNotifySwitchWithUid(uid, flag);
    }

    public final LiveData<GLProtoResult> unfollow(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 19376, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFollowRepo().unfollow(uid);
    }

    /**
     * Emits a single boolean. When RepoHelper has no repository it posts false at once; otherwise
     * postHasU5Map or onHasU5MapError decides the value.
     */
    public LiveData<Boolean> userHasU5Map(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 19394, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<Boolean> result = new MutableLiveData<>();
        UserFeedInfoRepo userFeedInfoRepo = RepoHelper.getUserFeedInfoRepo();
        if (userFeedInfoRepo == null) {
            result.postValue(false);
        } else {
            addDispose(userFeedInfoRepo.userHasU5Map(uid).compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(hasMap -> postHasU5Map(result, hasMap), error -> onHasU5MapError(result, error)));
        }
        return result;
    }
}

/*
 * Supplies a user's profile page with data from the user, feed, product, follow and shield
 * repositories. Most methods return a repository Observable or LiveData as is, or with
 * RxSchedulers applied, and leave subscribing to the caller. Others subscribe here and post into a
 * LiveData: addDispose holds the subscriptions of loadUserFeedInfo and loadKolSellerSelect, while
 * countAlbumMedia and countProducts use a self-removing observer and a self-disposing subscriber.
 * kolSellerSelectLd holds the KOL seller result, and feedRefresh, refreshOb, currentType and
 * delFeedCount are exposed through getters for callers to write and observe.
 */
package com.netease.gl.compfeed.circle.viewmodel;

import android.app.Application;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.netease.gl.compfeed.circle.user.ComicEpisodeHelper;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.proto.CbgKolDisplayWindowProto;
import com.netease.gl.service.base.proto.model.CbgKolHomepageInfo;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicefeed.feed.bean.u5map.PageLogProvider;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.gl.servicefeed.feed.repo.EquipRepo;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceuser.db.entity.AchievementEntity;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.model.HonorMedalRecord;
import com.netease.gl.serviceuser.proto.VolumeCheckToken;

import java.util.List;

import api.ApiResult;

public class CircleUserViewModel extends GLViewModel {
    /**
     * Log tag for errors from the price request.
     */
    private static final String TAG = "g0";
    public static final int QUERY_ALBUM_FAIL = -1;

    public static final int TYPE_ALL_FEED = 0x74;
    public static final int TYPE_OWN_FEED = 0x75;
    public static final int TYPE_REVIEWING_FEED = 0x76;

    private MutableLiveData<String> feedRefresh = new MutableLiveData<>();
    private MutableLiveData<Void> refreshOb = new MutableLiveData<>();
    private MutableLiveData<Integer> currentType = new MutableLiveData<>();
    private MutableLiveData<Integer> delFeedCount = new MutableLiveData<>();
    /**
     * 当前主页的勋章数据
     */
    MutableLiveData<HonorMedalRecord> honorMedalLd = new MutableLiveData<>();
    /**
     * Filled only by loadKolSellerSelect; holds null when the response failed or carried no data.
     */
    private final MutableLiveData<CbgKolHomepageInfo> kolSellerSelectLd = new MutableLiveData<>();

    public CircleUserViewModel(Application application) {
        super(application);
    }

    private ObservableSource queryChatroomCreator(PageLogProvider feed) {
        String chatRoomId = feed.getChatroomId() == null ? "" : feed.getChatroomId();
        // The result is paired with its feed, so downstream code gets the equip owner feed and its
        // chatroom together.
        return getUserRepos().getChatroomRepo().queryChatroom("u5", chatRoomId, null, "CREATOR_CARD")
                .map(chatroom -> CircleUserViewModel.pairFeedWithChatroom(feed, (Chatroom) chatroom));
    }

    private static Pair pairFeedWithChatroom(PageLogProvider feed, Chatroom chatroom) {
        return new Pair<>(feed, chatroom);
    }

    private static AchievementEntity getAchievement(VolumeCheckToken it) {
        return it.getAchievement();
    }

    private void postKolSellerSelect(ApiResult res) {
        // Both checks must pass. A success with null data posts null just like a failure, so
        // observers treat null as nothing to show.
        if (res.getData() != null && res.isSuccess()) {
            kolSellerSelectLd.postValue((CbgKolHomepageInfo) res.getData());
        } else {
            kolSellerSelectLd.postValue((CbgKolHomepageInfo) null);
        }
    }

    private static ApiResult buildKolResult(CbgKolDisplayWindowProto it) {
        // Carries the proto's result code along with the KOL info, which is what lets
        // postKolSellerSelect test isSuccess.
        return new ApiResult<>(it.getResult(), it.getKolInfo());
    }

    public final Observable setFollowRelation(String uid, boolean isFollow) {
        return getUserRepos().getFollowRepo().setFollowRelation(uid, isFollow);
    }

    public final Observable fetchFollowState(String uid) {
        return getUserRepos().getFollowRepo().fetchFollowState(uid);
    }

    public final LiveData updateLocation(String uid, LocationPoint location) {
        return getUserRepos().getUInfoRepo().updateLocation(uid, location);
    }

    public final LiveData follow(String uid) {
        return getUserRepos().getFollowRepo().follow(uid);
    }

    public final LiveData unfollow(String uid) {
        return getUserRepos().getFollowRepo().unfollow(uid);
    }

    public final LiveData isFollow(String uid) {
        return getUserRepos().getFollowRepo().isFollow(uid);
    }

    public final LiveData observeFollowStatus(String uid) {
        return getUserRepos().getFollowRepo().observeFollowStatus(uid);
    }

    public Observable loadUserPage(String userId, int start, int seq) {
        // The returned stream is not subscribed here; the caller subscribes and owns its disposal.
        return getUserRepos().getUInfoRepo().loadUserPage(userId, start, seq).compose(RxSchedulers.applySchedulers());
    }

    public Observable loadCreatorCard(String uid) {
        // Runs two chained requests: it fetches the equip owner feed, then queries that feed's
        // chatroom, and emits a Pair of feed and chatroom.
        return getUserRepos().getUserFeedInfoRepo()
                .fetchEquipOwner(uid)
                .flatMap(feed -> queryChatroomCreator((PageLogProvider) feed))
                .compose(RxSchedulers.applySchedulers());
    }

    public LiveData loadUserFeedInfo(String feedUid) {
        MutableLiveData postPrice = new MutableLiveData();
        EquipRepo equipRepo = RepoHelper.getUserFeedInfoRepo();
        // Without a repository the answer is false at once, posted on the same LiveData the caller
        // gets.
        if (equipRepo == null) {
            postPrice.postValue(Boolean.FALSE);
            return postPrice;
        }
        addDispose(equipRepo.fetchEquipPrice(feedUid).compose(RxSchedulers.applySchedulers())
                .subscribe(result -> postBooleanResult(postPrice, (ApiResult) result),
                        error -> postFalseOnError(postPrice, (Throwable) error)));
        return postPrice;
    }

    private static void postBooleanResult(MutableLiveData postPrice, ApiResult result) {
        // True only for a successful result whose data is Boolean.TRUE; a success with false or
        // null data posts false.
        postPrice.postValue(result.isSuccess() && result.getData() == Boolean.TRUE);
    }

    private static void postFalseOnError(MutableLiveData postPrice, Throwable error) {
        Log.e(TAG, "accept: ", error);
        postPrice.postValue(Boolean.FALSE);
    }

    public MutableLiveData countAlbumMedia(String userId) {
        MutableLiveData ld = new MutableLiveData();

        // The observer below removes itself after the first emission, so only one snapshot of the
        // album feeds is counted.
        LiveData liveData = getUserRepos().getFeedRepo().getUserFeeds(Long.MAX_VALUE, userId, ComicEpisodeHelper.TYPE_ALBUM);
        liveData.observeForever(new Observer<ApiResult<List<UserFeedsEntity>>>() {
            @Override
            public void onChanged(ApiResult<List<UserFeedsEntity>> result) {
                if (result.getData() != null) {
                    int totalCount = 0;
                    int picCount = 0;
                    for (UserFeedsEntity feed : result.getData()) {
                        if (feed != null && feed.getMedias() != null) {
                            // Rich feeds add every attached media item, while media-only feeds add
                            // one each; for example, rich feeds with 3 and 2 medias plus one media
                            // feed give Pair(5, 1). Feeds with null medias are skipped.
                            if (feed.isRichFeed()) {
                                totalCount += feed.getMedias().size();
                            } else if (feed.isMediaFeed()) {
                                picCount++;
                            }
                        }
                    }
                    ld.postValue(new Pair(totalCount, picCount));
                } else {
                    // Null data posts null instead of Pair(0, 0), so observers can tell a failed
                    // load from an empty album.
                    ld.postValue(null);
                }
                liveData.removeObserver(this);
            }
        });
        return ld;
    }

    public MutableLiveData countProducts(String userId) {
        MutableLiveData ld = new MutableLiveData();
        getUserRepos().getProductRepo().loadProducts(0L, userId)
                .compose(RxSchedulers.applyFlowableSchedulers()).subscribeWith(new io.reactivex.subscribers.DisposableSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleResult((ApiResult) t);
                    }

                    public void handleResult(ApiResult res) {
                        // Counts the non-null products in each emission; for example, data [a,
                        // null, b] gives 2, and a failed result gives 0.
                        int count = 0;
                        if (res.isSuccess()) {
                            for (Product p : (List<Product>) res.getData()) {
                                if (p != null) {
                                    count++;
                                }
                            }
                        }
                        // Uses setValue, not postValue, so this callback has to run on the main
                        // thread; the error path uses postValue.
                        ld.setValue(count);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The subscriber disposes itself on either terminal event. An error posts
                        // 0, the same as a failed result.
                        ld.postValue(0);
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        // Disposing on completion ends the subscription, since nothing else holds
                        // this subscriber.
                        dispose();
                    }
        });

        return ld;
    }

    public void deleteFeedAsync(String feedId) {
        // The delete runs on the disk IO executor, keeping it off the calling thread.
        getExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                getUserRepos().getFeedRepo().deleteTimelineFeed(feedId);
            }
        });
    }

    public LiveData observeUserInfo(String uid) {
        return getUserRepos().getUInfoRepo().getUserInfo(uid);
    }

    public LiveData observeUserSnsInfo(String uid) {
        return getUserRepos().getUInfoRepo().queryUserSnsInfo(uid);
    }

    public LiveData observeShieldUser(String uid) {
        return getGlobalRepos().getHomeRepo().isShieldUser(uid);
    }

    public LiveData removeShieldUser(String uid) {
        return getGlobalRepos().getHomeRepo().deleteShieldUser(uid);
    }

    public LiveData addShieldUser(String uid) {
        return getGlobalRepos().getHomeRepo().insertShieldUser(uid);
    }

    public void loadKolSellerSelect(String userId) {
        // The proto is sent through the feed repository's executor and its reply is mapped to an
        // ApiResult. An error is only printed, so kolSellerSelectLd keeps its last value.
        addDispose(getUserRepos().getFeedRepo().getProtoExecutor().send(new CbgKolDisplayWindowProto(userId))
                .map(it -> buildKolResult((CbgKolDisplayWindowProto) it))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(res -> postKolSellerSelect((ApiResult) res), error -> ((Throwable) error).printStackTrace()));
    }

    public MutableLiveData getCurrentType() {
        return currentType;
    }

    public MutableLiveData getDelFeedCount() {
        return delFeedCount;
    }

    public MutableLiveData getFeedRefresh() {
        return feedRefresh;
    }

    public LiveData getKolSellerSelectLd() {
        return kolSellerSelectLd;
    }

    public Observable loadAchievement() {
        // The map to the achievement comes after the scheduler composition, so getAchievement runs
        // on the thread those schedulers deliver on.
        return RepoHelper.getUInfoRepo().fetchVolumeCheckToken()
                .compose(RxSchedulers.applySchedulers()).map(it -> getAchievement((VolumeCheckToken) it));
    }

    public MutableLiveData getRefreshOb() {
        return refreshOb;
    }
}

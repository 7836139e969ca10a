/*
 * DefaultViewModel gives UI code one place to reach repositories and user data. Each repo getter
 * forwards to a container inherited from GLViewModel: getHomeRepo and getAuthRepo use
 * getGlobalRepos(), and every other getter uses getUserRepos(). The instance returned is whatever
 * that container holds at the moment of the call. The user-info accessors build on UInfoRepo,
 * while getUserInfo and getUserInfoForce query the user SDK directly through RxJava and hand the
 * result back in a new LiveData. Recent-uid tracking is delegated to the misc repo.
 */
package com.netease.gl.service.base.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.repo.ChatRepo;
import com.netease.gl.service.base.repo.NimRepo;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceact.repo.ActRepo;
import com.netease.gl.servicecc.CCRepo;
import com.netease.gl.servicefeed.feed.repo.AdRepo;
import com.netease.gl.servicefeed.feed.repo.ColumnRepo;
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicefeed.feed.repo.GameCreationRepo;
import com.netease.gl.servicefeed.feed.repo.UserFeedInfoRepo;
import com.netease.gl.servicefeed.feed.repo.VoiceRoomRepo;
import com.netease.gl.servicegamecenter.repo.GameCenterRepo;
import com.netease.gl.serviceim.repo.ChatroomRepo;
import com.netease.gl.servicelog.client.repo.ClientEventRepo;
import com.netease.gl.servicemusic.repo.MusicRepo;
import com.netease.gl.serviceoauth.repo.OAuthRepo;
import com.netease.gl.servicepush.repo.NotificationRepo;
import com.netease.gl.servicesearch.repo.SearchRepo;
import com.netease.gl.serviceshortvideo.ai.repo.AiRepo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.serviceuser.repo.SyncRepo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.servicewallet.repo.RechargeRepo;
import com.netease.gl.servicewallet.repo.WalletRepo;

import java.util.List;

public class DefaultViewModel extends GLViewModel {
    public DefaultViewModel(Application application) {
        super(application);
    }

    /**
     * Only this getter and getAuthRepo read from getGlobalRepos(); each other repo getter in this
     * class reads from getUserRepos(), so a new repo must be added to the matching container.
     */
    public final HomeRepo getHomeRepo() {
        return getGlobalRepos().getHomeRepo();
    }

    public final AuthRepo getAuthRepo() {
        return getGlobalRepos().getAuthRepo();
    }

    public final UInfoRepo getUInfoRepo() {
        return getUserRepos().getUInfoRepo();
    }

    public final UserFeedInfoRepo getUserFeedInfoRepo() {
        return getUserRepos().getUserFeedInfoRepo();
    }

    public final FollowRepo getFollowRepo() {
        return getUserRepos().getFollowRepo();
    }

    public final SyncRepo getSyncRepo() {
        return getUserRepos().getSyncRepo();
    }

    public final MusicRepo getMusicRepo() {
        return getUserRepos().getMusicRepo();
    }

    public final CCRepo getCCRepo() {
        return getUserRepos().getCCRepo();
    }

    public final NotificationRepo getNotificationRepo() {
        return getUserRepos().getNotificationRepo();
    }

    public final FeedRepo getFeedRepo() {
        return getUserRepos().getFeedRepo();
    }

    public final ChatRepo getChatRepo() {
        return getUserRepos().getChatRepo();
    }

    public final NimRepo getNimRepo() {
        return getUserRepos().getNimRepo();
    }

    public final RechargeRepo getRechargeRepo() {
        return getUserRepos().getRechargeRepo();
    }

    public final DiscoveryRepo getDiscoveryRepo() {
        return getUserRepos().getDiscoveryRepo();
    }

    public final ClientEventRepo getClientEventRepo() {
        return getUserRepos().getClientEventRepo();
    }

    public final GameCenterRepo getGameCenterRepo() {
        return getUserRepos().getGameCenterRepo();
    }

    public final GameCreationRepo getGameCreationRepo() {
        return getUserRepos().getGameCreationRepo();
    }

    public final AiRepo getAiRepo() {
        return getUserRepos().getAiRepo();
    }

    public final AdRepo getAdRepo() {
        return getUserRepos().getAdRepo();
    }

    public final ChatroomRepo getChatroomRepo() {
        return getUserRepos().getChatroomRepo();
    }

    public final WalletRepo getWalletRepo(){
        return getUserRepos().getWalletRepo();
    }

    public final SearchRepo getSearchRepo() {
        return getUserRepos().getSearchRepo();
    }

    public final ActRepo getActRepo() {
        return getUserRepos().getActRepo();
    }

    /**
     * Unlike the other repo getters, this one and getVoiceRoomRepoRepo are not final, so a
     * subclass can override them.
     */
    public ColumnRepo getColumnRepo() {
        return getUserRepos().getColumnRepo();
    }

    public VoiceRoomRepo getVoiceRoomRepoRepo() {
        return getUserRepos().getVoiceRoomRepo();
    }


    public final LiveData<UserInfo> getMyUserInfo() {
        return getUInfoRepo().getMyUserInfo();
    }

    /**
     * Forwards to UInfoRepo's getMyUserDetailInfoForce, the same repo call family as
     * getMyUserDetailInfo.
     */
    public final LiveData<UserInfo> getMyUserInfoForce() {
        return getUInfoRepo().getMyUserDetailInfoForce();
    }

    public final LiveData<UserInfo> getMyUserDetailInfo() {
        return getUInfoRepo().getMyUserDetailInfo();
    }

    public final LiveData<Object> getMyUserInfoUpdated() {
        return getUInfoRepo().getMyUserInfoUpdated();
    }

    public final OAuthRepo getOAuthRepo() {
        return getUserRepos().getOAuthRepo();
    }

    public final LiveData<UserInfo> getUserDetail(String userId) {
        // The only difference from getUserDetailForce is the second argument: false here, true
        // there. Both return UInfoRepo's LiveData as is.
        return getUInfoRepo().getUserDetail(userId, false);
    }

    public final LiveData<UserInfo> getUserDetailForce(String userId) {
        return getUInfoRepo().getUserDetail(userId, true);
    }

    /**
     * Queries the user info; the returned data receives null if the query fails.
     */
    @SuppressLint("CheckResult")
    public final LiveData<UserInfo> getUserInfo(String uid) {
        // A fresh MutableLiveData is made on every call, so each call starts its own query.
        // Observers of an earlier result are not updated by a later call. Until the query
        // finishes, the LiveData holds no value and observers are not notified.
        final MutableLiveData<UserInfo> data = new MutableLiveData<>();
        // postValue may be called from any thread and delivers on the main thread. A failed query
        // posts null, so observers must treat null as failure rather than as a missing user. The
        // Disposable from subscribe is not kept, which is what the CheckResult suppression covers.
        Sdks.serviceUserSdk.queryUserInfo(uid).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(infoSingle -> data.postValue(infoSingle.getData()),
                        throwable -> data.postValue(null));
        // This returns before the query completes; the value arrives later through postValue.
        return data;
    }

    /**
     * Queries the user info bypassing the cache; the returned data receives null if the query fails.
     */
    @SuppressLint("CheckResult")
    public final LiveData<UserInfo> getUserInfoForce(String uid) {
        final MutableLiveData<UserInfo> data = new MutableLiveData<>();
        // This is the same flow as getUserInfo except that queryUserInfo gets true as its second
        // argument. Failure posts null here as well.
        Sdks.serviceUserSdk.queryUserInfo(uid, true).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(infoSingle -> data.postValue(infoSingle.getData()),
                        throwable -> data.postValue(null));
        return data;
    }

    /**
     * addLatestUid and getLatestUids share the misc repo from getUserRepos(). Ordering, size
     * limits and duplicate handling are left to that repo.
     */
    public final void addLatestUid(String uid) {
        getUserRepos().getMiscRepo().addLatestUid(uid);
    }

    public final List<String> getLatestUids() {
        return getUserRepos().getMiscRepo().getLatestUids();
    }

}

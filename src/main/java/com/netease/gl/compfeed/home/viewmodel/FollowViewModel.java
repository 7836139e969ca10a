/*
 * Loads the current user's follow lists from FollowRepo, turns each list into a session container
 * for a selection screen, and publishes the results through LiveData that the UI observes. Each
 * load method runs the repository stream and the conversion on the io scheduler, delivers on the
 * Android main thread, and posts the result, or null on error, to its own MutableLiveData.
 * User-info refreshes and keyword filtering follow the same publish-to-LiveData pattern. The three
 * repositories are fetched in init, which the constructor calls.
 */
package com.netease.gl.compfeed.home.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.model.FollowSelectNewSessions;
import com.netease.gl.service.base.model.FollowSelectSessions;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.serviceuser.repo.SyncRepo;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FollowViewModel extends GLViewModel implements IFollowViewModel{
    /**
     * Assigned in init; every load method dereferences these, so they stay null until init has
     * run.
     */
    private FollowRepo followRepo;
    private SyncRepo syncRepo;
    private UInfoRepo uInfoRepo;

    /**
     * One LiveData per list, and each load method writes only to its own. The observe methods
     * return the same instance on every call, so a repeated load reaches observers that are
     * already attached.
     */
    private final MutableLiveData<FollowSelectSessions> exposedFollowed = new MutableLiveData<>();
    private final MutableLiveData<FollowSelectNewSessions> exposedFollow = new MutableLiveData<>();
    private final MutableLiveData<FollowSelectSessions> exposedFollowEachOther = new MutableLiveData<>();
    private final MutableLiveData<List<UserInfo>> exposedUserInfoUpdated = new MutableLiveData<>();

    public FollowViewModel(Application application) {
        super(application);
        init();
    }

    @Override
    public void init() {
        followRepo =getUserRepos().getFollowRepo();
        syncRepo = getUserRepos().getSyncRepo();
        uInfoRepo = getUserRepos().getUInfoRepo();
    }

    /**
     * Builds a FollowSelectSessions lazily on the io scheduler. Each FollowInfo is itself a
     * UserInfo. When an entry has both a user entity and follow data, the follow alias is copied
     * onto that entity before the entry is added, which changes the passed objects in place.
     * Entries are added in list order even when they have no user entity, and a null list yields
     * empty sessions.
     */
    private Observable<FollowSelectSessions> toFollowSessions(List<FollowInfo> followInfos){
        return Rx2Creator.createObservable(
                () -> {
                    FollowSelectSessions sessions = new FollowSelectSessions();
                    sessions.setIgnoreSessionTitleEnable(true);
                    sessions.setIgnoreSessionTitle(true);

                    if (followInfos != null) {
                        for (FollowInfo followInfo : followInfos) {
                            UserInfo userInfo = followInfo;
                            if (userInfo != null && userInfo.getUinfo() != null) {
                                if (followInfo.getFollow() != null) {
                                    userInfo.getUinfo().setAlias(followInfo.getFollow().getAlias());
                                }
                            }
                            sessions.add(userInfo);
                        }
                    }
                    return sessions;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same conversion as toFollowSessions, but it builds FollowSelectNewSessions, the type that
     * loadFollow publishes.
     */
    private Observable<FollowSelectNewSessions> toFollowNewSessions(List<FollowInfo> followInfos) {
        return Rx2Creator.createObservable(
                () -> {
                    FollowSelectNewSessions sessions = new FollowSelectNewSessions();
                    sessions.setIgnoreSessionTitleEnable(true);
                    sessions.setIgnoreSessionTitle(true);
                    if (followInfos != null) {
                        for (FollowInfo followInfo : followInfos) {
                            UserInfo userInfo = followInfo;
                            if (userInfo != null && userInfo.getUinfo() != null) {
                                if (followInfo.getFollow() != null) {
                                    userInfo.getUinfo().setAlias(followInfo.getFollow().getAlias());
                                }
                            }
                            sessions.add(userInfo);
                        }
                    }
                    return sessions;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Fetches followed users through getFollowedInfo and converts each emitted list with
     * toFollowNewSessions; flatMap waits for that conversion before emitting. Each result is
     * posted to exposedFollow. An error posts null so observers learn that the load ended without
     * data. The observer disposes itself on completion or error.
     */
    @Override
    public void loadFollow() {
        FollowViewModel model = this;
        followRepo.getFollowedInfo()
                .flatMap(list -> model.toFollowNewSessions(list))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<FollowSelectNewSessions>() {
                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        exposedFollow.postValue(null);
                        dispose();
                    }

                    @Override
                    public void onNext(FollowSelectNewSessions sessions) {
                        exposedFollow.postValue(sessions);
                    }
                });
    }

    /**
     * Same pipeline as loadFollow, but it reads mutual follows and publishes FollowSelectSessions
     * to exposedFollowEachOther.
     */
    @Override
    public void loadFollowEachOther() {
        FollowViewModel model = this;
        followRepo.getFollowEachOther()
                .flatMap(list -> model.toFollowSessions(list))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<FollowSelectSessions>() {
                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        exposedFollowEachOther.postValue(null);
                        dispose();
                    }

                    @Override
                    public void onNext(FollowSelectSessions sessions) {
                        exposedFollowEachOther.postValue(sessions);
                    }
                });
    }


    /**
     * Reads the same getFollowedInfo source as loadFollow but converts with toFollowSessions, so
     * the same data is published as FollowSelectSessions on exposedFollowed.
     */
    @Override
    public void loadFollowed() {
        FollowViewModel model = this;
        followRepo.getFollowedInfo()
                .flatMap(list -> model.toFollowSessions(list))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<FollowSelectSessions>() {
                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        exposedFollowed.postValue(null);
                        dispose();
                    }

                    @Override
                    public void onNext(FollowSelectSessions sessions) {
                        exposedFollowed.postValue(sessions);
                    }
                });

    }

    /**
     * Null or empty input returns without querying. The uids go into a HashSet, so duplicates are
     * queried once; for example, [a, b, a] becomes {a, b}. Each result list is posted to
     * exposedUserInfoUpdated, and errors are dropped without posting anything.
     */
    @Override
    public void loadUpdatedUser(List<String> uids) {
        if (uids == null || uids.isEmpty()) return;
        HashSet<String> uidSet = new HashSet<>(uids);
        uInfoRepo.queryUserInfoFull(uidSet)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<UserInfo>>() {
                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dispose();
                    }

                    @Override
                    public void onNext(List<UserInfo> infos) {
                        exposedUserInfoUpdated.postValue(infos);

                    }
                });
    }

    @Override
    public MutableLiveData<FollowSelectNewSessions> observeFollow() {
        return exposedFollow;
    }

    /**
     * Returns a new LiveData on each call that later receives the matches, so the caller must
     * observe this returned instance. Entries without a user entity are skipped. A null or empty
     * list posts an empty list, not null.
     */
    @Override
    public LiveData<List<UserInfo>> queryWithKeyWord(String keyword, List<UserInfo> list) {
        MutableLiveData<List<UserInfo>> data = new MutableLiveData<>();
        // Filter on a background worker and post the matches
        Schedulers.io().scheduleDirect(() -> {
            List<UserInfo> result = new ArrayList<>();
            if (CollectionUtil.isNoEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    UserInfo userInfo = list.get(i);
                    if (userInfo != null && userInfo.getUinfo() != null) {
                        UserInfoEntity conversationFriendInfo = userInfo.getUinfo();
                        // The alias wins over the nick. With alias "Bo" and nick "Robert", only
                        // "Bo" is compared with the keyword; an empty alias falls back to the
                        // nick.
                        String nick = !TextUtils.isEmpty(conversationFriendInfo.getAlias()) ?
                                conversationFriendInfo.getAlias() : conversationFriendInfo.getNick();
                        if (SearchMatchHelper.isKeyMatch(nick, keyword)) {
                            result.add(userInfo);
                        }
                    }
                }
            }
            data.postValue(result);
        });
        return data;
    }

    @Override
    public MutableLiveData<FollowSelectSessions> observeFollowed() {
        return exposedFollowed;
    }

    /**
     * Raw-typed variant that returns the same exposedFollowEachOther instance as
     * observeFollowEachOther_2.
     */
    @Override
    public LiveData observeFollowEachOther() {
        return observeFollowEachOther_2();
    }

    @Override
    public MutableLiveData<FollowSelectSessions> observeFollowEachOther_2() {
        return exposedFollowEachOther;
    }

    @Override
    public MutableLiveData<List<UserInfo>> observeUserInfoUpdated() {
        return exposedUserInfoUpdated;
    }

    /**
     * Passes through SyncRepo's syncing state for SyncTag.INFO; no state is kept in this view
     * model.
     */
    public final LiveData<Boolean> getFollowedUpdate() {
        return syncRepo.getSyncing(SyncTag.INFO);
    }
}

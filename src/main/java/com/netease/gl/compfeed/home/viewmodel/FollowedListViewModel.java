/*
 * Loads the followed-users list and refreshed user info from LiveData-based repositories and
 * republishes them through this view model's own LiveData. Each load attaches a one-shot forever
 * observer that removes itself on its first emission. Each call therefore reads a single value and
 * leaves no observer attached afterwards. Followed entries get their follow alias copied onto the
 * user entity and are wrapped in ContactSelectSessions.
 */
package com.netease.gl.compfeed.home.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.model.ContactSelectSessions;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.serviceuser.repo.SyncRepo;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FollowedListViewModel extends GLViewModel {
    /**
     * Assigned by init, which the constructor calls; both load methods depend on these.
     */
    private FollowRepo followRepo;
    private UInfoRepo uInfoRepo;
    private SyncRepo syncRepo;

    private final MutableLiveData<List<UserInfo>> exposedUserInfoUpdated = new MutableLiveData<>();
    private final MutableLiveData<ContactSelectSessions> exposedFollowed = new MutableLiveData<>();

    public FollowedListViewModel(Application application) {
        super(application);
        init();
    }

    public void init() {
        followRepo =getUserRepos().getFollowRepo();
        uInfoRepo =getUserRepos().getUInfoRepo();
        syncRepo = getUserRepos().getSyncRepo();
    }

    /**
     * observeForever and setValue both require the main thread, so this method must be called
     * there. The observer is removed first, so later repository emissions do not publish again. A
     * null list publishes null, and an empty list publishes empty sessions without the
     * ignore-title flags set. Otherwise each entry, including any without a user entity, is added
     * in order.
     */
    public void loadFollowed() {
        LiveData<List<? extends FollowInfo>> result = followRepo.getFollowed();
        result.observeForever(new Observer<List<? extends FollowInfo>>() {
            @Override
            public void onChanged(@Nullable List<? extends  FollowInfo> followInfos) {
                result.removeObserver(this);
                if (followInfos == null) {
                    exposedFollowed.setValue(null);
                } else if (followInfos.isEmpty()) {
                    exposedFollowed.setValue(new ContactSelectSessions());
                } else {
                    List<UserInfo> friendInfos = new ArrayList<>();
                    for (FollowInfo followInfo : followInfos) {
                        UserInfo userInfo = followInfo;
                        if (userInfo != null && userInfo.getUinfo() != null) {
                            if (followInfo.getFollow() != null) {
                                userInfo.getUinfo().setAlias(followInfo.getFollow().getAlias());
                            }
                        }
                        friendInfos.add(userInfo);
                    }

                    ContactSelectSessions sessions = new ContactSelectSessions();
                    sessions.setIgnoreSessionTitleEnable(true);
                    sessions.setIgnoreSessionTitle(true);
                    for (UserInfo friendInfo : friendInfos) {
                        sessions.add(friendInfo);
                    }
                    exposedFollowed.setValue(sessions);
                }
            }
        });
    }

    /**
     * Null or empty uids return early, and duplicates collapse in the HashSet. The first value
     * from queryUserInfo, possibly null, is passed straight to exposedUserInfoUpdated.
     */
    public void loadUpdatedUser(List<String> uids) {
        if (uids == null || uids.isEmpty()) return;
        HashSet<String> uidSet = new HashSet<>(uids);
        LiveData<List<UserInfo>> result = uInfoRepo.queryUserInfo(uidSet);
        result.observeForever(new Observer<List<UserInfo>>() {
            @Override
            public void onChanged(@Nullable List<UserInfo> infos) {
                result.removeObserver(this);
                exposedUserInfoUpdated.setValue(infos);
            }
        });

    }

    /**
     * Same SyncTag.INFO syncing flag that FollowViewModel exposes.
     */
    public final LiveData<Boolean> getFollowedUpdate() {
        return syncRepo.getSyncing(SyncTag.INFO);
    }

    public MutableLiveData<ContactSelectSessions> observeFollowed() {
        return exposedFollowed;
    }

    public MutableLiveData<List<UserInfo>> observeUserInfoUpdated() {
        return exposedUserInfoUpdated;
    }
}

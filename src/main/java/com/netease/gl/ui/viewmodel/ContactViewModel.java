/*
 * Feeds the UI the current user's followed contacts, their count and refreshed profile data
 * through LiveData, and passes role lookups and role switching straight to the user-info
 * repository. The constructor calls init, which loads the follow, sync and user-info repositories
 * every other method relies on. loadFollowedContact and updateUserInfo each attach a forever
 * observer to a repository LiveData, write what they get into the exposed MutableLiveData fields,
 * and detach after handling a delivered list. Each guarded method first asks PatchProxy whether a
 * patch claims it and, if so, returns the patch's result instead of running its own body.
 */
package com.netease.gl.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.lifecycle.TransformationsEx;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.model.ContactSelectSessions;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.serviceuser.repo.SyncRepo;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactViewModel extends GLViewModel {
    /**
     * Static hook handed to PatchProxy by every guarded method; a method runs its own body unless
     * PatchProxy.isSupport reports a patch for it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Contact sessions built from followed users, set with setValue inside loadFollowedContact's
     * observer.
     */
    final MutableLiveData<ContactSelectSessions> exposedContact = new MutableLiveData<>();

    /**
     * Count of followed entries as delivered, including entries whose getUinfo() is null, since
     * every FollowInfo's user info is added to the list.
     */
    final MutableLiveData<Integer> exposedFriendCount = new MutableLiveData<>();

    /**
     * Set to true by updateUserInfo after it merges repository rows into the caller's objects;
     * nothing here sets it back to false.
     */
    final MutableLiveData<Boolean> exposedUserInfoUpdated = new MutableLiveData<>();
    private FollowRepo followRepo;
    private SyncRepo syncRepo;
    private UInfoRepo uInfoRepo;

    public ContactViewModel(Application application) {
        super(application);

        // Must run before any other call, because the three repository fields stay null until init
        // assigns them.
        init();
    }

    public LiveData<GLProtoResult> activeRole(RoleEntity role) {
        if (PatchProxy.isSupport(new Object[]{role}, this, changeQuickRedirect, false, 135654, new Class[]{RoleEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{role}, this, changeQuickRedirect, false, 135654);
        }
        // Returns the repository's switch result as-is; no field of this model changes.
        return uInfoRepo.switchRole(role);
    }

    public LiveData<List<RoleEntity>> getBindRole() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135652, new Class[0], LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 135652);
        }
        // Reads getActiveRoles despite the method name, while getMyRole reads getBindRoles; check
        // which list a caller needs before changing either.
        return TransformationsEx.getFilterLiveData(uInfoRepo.getActiveRoles(getUid()));
    }

    public final LiveData<Boolean> getFollowedUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135651, new Class[0], LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 135651);
        }
        // Exposes the repository's syncing flag for SyncTag.INFO, not follow data.
        return syncRepo.getSyncing(SyncTag.INFO);
    }

    public LiveData<List<RoleEntity>> getMyRole() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135653, new Class[0], LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 135653);
        }
        return TransformationsEx.getFilterLiveData(uInfoRepo.getBindRoles(getUid()));
    }

    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135648, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 135648);
            return;
        }
        // All three repositories come from the same getUserRepos() call chain, so they share
        // whatever user scope it provides.
        followRepo = getUserRepos().getFollowRepo();
        syncRepo = getUserRepos().getSyncRepo();
        uInfoRepo = getUserRepos().getUInfoRepo();
    }

    public void loadFollowedContact() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135649, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 135649);
            return;
        }
        // A new forever observer is created per call; since it removes itself after its first
        // delivery, observers do not pile up once data arrives.
        LiveData<List<FollowInfo>> liveData = followRepo.getFollowed();
        liveData.observeForever(new Observer<List<FollowInfo>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable List<FollowInfo> infos) {
                if (PatchProxy.isSupport(new Object[]{infos}, this, changeQuickRedirect, false, 135655, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{infos}, this, changeQuickRedirect, false, 135655);
                    return;
                }
                List<UserInfo> userInfos;
                // A null list and an empty list are handled alike: an empty session set and a
                // count of zero.
                if (infos != null && !infos.isEmpty()) {
                    userInfos = new ArrayList<>();
                    for (FollowInfo follow : infos) {
                        UserInfo userInfo = follow.getUinfo();
                        // The follow record's alias is copied only when the user info, its inner
                        // entity and the follow record all exist; otherwise the entry is still
                        // added unchanged. Example: three follows, one with null user info, give a
                        // list of three, a null among them, and a count of 3.
                        if (!(userInfo == null || userInfo.getUinfo() == null || follow.getFollow() == null)) {
                            userInfo.getUinfo().setAlias(follow.getFollow().getAlias());
                        }

                        userInfos.add(userInfo);
                    }

                    // The count is set before the contact list, so count observers are notified
                    // first.
                    exposedFriendCount.setValue(userInfos.size());
                    exposedContact.setValue(ContactSelectSessions.build(userInfos));
                } else {
                    exposedContact.setValue(ContactSelectSessions.empty());
                    exposedFriendCount.setValue(0);
                }

                // Detaching here limits the observer to one delivery; later repository changes are
                // not pushed, so callers must call again to refresh.
                liveData.removeObserver(this);
            }
        });
    }

    public MutableLiveData<ContactSelectSessions> observeContact() {
        return exposedContact;
    }

    public MutableLiveData<Integer> observeFriendCount() {
        return exposedFriendCount;
    }

    public MutableLiveData<Boolean> observeUserInfoUpdated() {
        return exposedUserInfoUpdated;
    }

    public void updateUserInfo(List<UserInfo> userInfos) {
        if (PatchProxy.isSupport(new Object[]{userInfos}, this, changeQuickRedirect, false, 135650, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{userInfos}, this, changeQuickRedirect, false, 135650);
        } else if (userInfos != null && userInfos.size() > 0) {
            // Keyed by uid; with duplicate uids the later object wins, so for two entries with uid
            // "a" only the second one receives merged data.
            Map<String, UserInfo> userInfoMap = new HashMap<>(userInfos.size());
            for (UserInfo userInfo : userInfos) {
                userInfoMap.put(userInfo.getUid(), userInfo);
            }

            // Queries only the uids present in the map.
            LiveData<List<UserInfoPojoDbFull>> liveData = uInfoRepo.queryUserInfos(userInfoMap.keySet());
            liveData.observeForever(new Observer<List<UserInfoPojoDbFull>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable List<UserInfoPojoDbFull> userInfoEntities) {
                    if (PatchProxy.isSupport(new Object[]{userInfoEntities}, this, changeQuickRedirect, false, 135657, new Class[]{List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{userInfoEntities}, this, changeQuickRedirect, false, 135657);
                    } else if (userInfoEntities != null) {
                        for (UserInfoPojoDbFull userInfoPojoDbFull : userInfoEntities) {
                            UserInfoEntity userInfo = userInfoPojoDbFull.getUinfo();
                            // Rows without an entity or with an empty uid are skipped, as are rows
                            // whose uid has no matching caller object or whose object has no inner
                            // entity.
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUid())) {
                                UserInfo userInfo1 = userInfoMap.get(userInfo.getUid());
                                if (!(userInfo1 == null || userInfo1.getUinfo() == null)) {
                                    UserInfoEntity uinfo = userInfo1.getUinfo();
                                    // Only these nine profile fields are copied, so fields such as
                                    // the alias set in loadFollowedContact keep their values.
                                    uinfo.setBirth(userInfo.getBirth());
                                    uinfo.setCreateTime(userInfo.getCreateTime());
                                    uinfo.setDeleteTime(userInfo.getDeleteTime());
                                    uinfo.setGender(userInfo.getGender());
                                    uinfo.setIcon(userInfo.getIcon());
                                    uinfo.setIntro(userInfo.getIntro());
                                    uinfo.setLocation(userInfo.getLocation());
                                    uinfo.setNick(userInfo.getNick());
                                    uinfo.setUpdateTime(userInfo.getUpdateTime());
                                }
                            }
                        }

                        // Posted even when no row matched any caller object, so true means the
                        // merge ran, not that anything changed.
                        exposedUserInfoUpdated.postValue(true);
                        liveData.removeObserver(this);
                    }
                }
            });
        }
    }
}

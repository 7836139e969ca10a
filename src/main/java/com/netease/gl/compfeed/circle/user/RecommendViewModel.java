/*
 * Holds user-recommendation data for a feed screen: the ids of followed users, users tied to
 * notifications (all and unread), recommended users fetched from the server (plain, tagged and
 * paged), and search results. Each data set is a field with a companion LiveData signal. Observers
 * update the field first and then set the signal, so the UI reads the data through a getter once
 * the signal fires. The constructor calls refreshRepo, which installs long-lived observers on the
 * follow and notification repositories, and onCleared removes them. Fetches observe a repository
 * LiveData forever and detach after the first value.
 */
package com.netease.gl.compfeed.circle.user;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicepush.repo.NotificationRepo;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.servicefeed.viewmodel.IRecommendViewModel;
import com.netease.gl.serviceuser.db.entity.RecommendUserInfo;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each non-trivial method first asks PatchProxy whether a patched version handles the call; if so,
 * it returns that result and skips its own body.
 */
public class RecommendViewModel extends GLViewModel implements IRecommendViewModel {
    /**
     * Static hook passed to every PatchProxy.proxy check in the class, including the checks inside
     * the anonymous observers and lambdas.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The follow-change source and its observer are kept as a pair so that a repeated
     * observedFollowedUsers call, or onCleared, can detach the previous observer.
     */
    private LiveData<FollowActionEvent> followedActionSource = null;
    private Observer<FollowActionEvent> followedActionObserver;
    /*--------------------------- data fields ---------------------------*/

    /**
     * 当前关注的用户
     */
    private Set<String> followIds = new HashSet<>();
    /**
     * Set to true when followIds is non-empty and false when it is empty, after each full reload
     * and after each follow or unfollow event.
     */
    private MediatorLiveData<Boolean> followDataChange = new MediatorLiveData<>();


    /**
     * 通知表现有关联关系得用户
     *
     * 过程：通过通知表拉取关注用户 => 关联用户通过ServiceUser转DB Model
     */
    private LiveData<List<GLNotificationEntity>> glNotificationEntitiesSource;
    /**
     * Each emission from this source starts a new query of the notification entities; the Boolean
     * value itself is ignored.
     */
    private MediatorLiveData<Boolean> glNotificationUpdateSource;
    private Observer<Boolean> glNotificationUpdateObserver;

    /**
     * These two lists are replaced wholesale on each query rather than mutated, so a list obtained
     * earlier from a getter keeps its old contents.
     */
    private List<RecommendUserInfo> recommendRelatedUsers = new ArrayList<>();
    private List<RecommendUserInfo> recommendUnreadRelatedUsers = new ArrayList<>();
    /**
     * These carry whether the matching list changed as a set of uids (see isDifferentUserList),
     * not whether the list is empty.
     */
    private MediatorLiveData<Boolean> recommendRelatedDataChange = new MediatorLiveData<>();
    private MediatorLiveData<Boolean> recommendUnreadDataChange = new MediatorLiveData<>();

    /**
     * 推荐大神用户，是从服务端拉取的。
     */
    private List<RecommendUserInfo> recommendGodUsers = new ArrayList<>();
    /**
     * Set to true when recommendGodUsers is non-empty after a successful fetch, and to null when
     * the fetch fails.
     */
    private MediatorLiveData<Boolean> recommendGodDataChange = new MediatorLiveData<>();

    private List<RecommendUserInfo> recommendWithTagGodUsers = new ArrayList<>();
    /**
     * Same true, false or null rule as recommendGodDataChange, applied to the tagged list.
     */
    private MediatorLiveData<Boolean> recommendWithTagGodDataChange = new MediatorLiveData<>();
    
    private List<RecommendUserEntity> recommendUserEntities = new ArrayList<>();
    /**
     * Declared as MutableLiveData but built as a MediatorLiveData; each successful search posts
     * the same recommendUserEntities instance after refilling it.
     */
    private MutableLiveData<List<RecommendUserEntity>> recommendUserEntitiesLD = new MediatorLiveData<>();
    /*--------------------------- end data fields ---------------------------*/

    protected int PAGE_SIZE = 20;
    /**
     * Stays null until nextPage runs; afterwards it holds the page to request, or the page the
     * server returned.
     */
    protected Paging<List<? extends UserInfo>> paging;
    /**
     * Set to true when a paged fetch returns data, false when the page is empty, and null when the
     * request fails.
     */
    private final MediatorLiveData<Boolean> recommendDataNewChange = new MediatorLiveData<>();

    public RecommendViewModel(Application application) {
        super(application);
        // Observers are installed as soon as the view model exists, so followIds and the related
        // lists start loading before any UI subscribes.
        refreshRepo();
    }

    @Override
    public void refreshRepo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // clear() empties the existing instances, so lists and the id set already handed out by
        // getters are emptied too, before new data arrives.
        this.followIds.clear();
        this.recommendRelatedUsers.clear();
        this.recommendUnreadRelatedUsers.clear();
        this.recommendGodUsers.clear();
        this.recommendWithTagGodUsers.clear();
        // The two steps are independent; each one first detaches its own previous observer, so
        // calling refreshRepo again does not stack observers.
        observedFollowedUsers();
        observedRecommendRelatedUsers();
    }

    private void observedRecommendRelatedUsers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the repository is unavailable nothing is observed and the related lists stay empty,
        // with no signal set.
        final NotificationRepo notificationRepo = RepoHelper.getNotificationRepo();
        if (notificationRepo != null) {
            // 重复监听取消
            if (glNotificationUpdateSource != null && glNotificationUpdateObserver != null) {
                // Removes the observer left by an earlier call so that a single update does not
                // trigger two queries.
                glNotificationUpdateSource.removeObserver(glNotificationUpdateObserver);
                glNotificationUpdateSource = null;
                glNotificationUpdateObserver = null;
            }
            // 重新监听
            glNotificationUpdateSource = notificationRepo.observerRecommendRelatedDataSource();
            glNotificationUpdateObserver = new Observer<Boolean>() {
                public void onChanged(@Nullable  Boolean aBoolean) {
                    if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 18229, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The field is overwritten on each update; the one-shot observer below reads
                    // it back, and it detaches on its first value.
                    glNotificationEntitiesSource = notificationRepo.queryRecommendRelatedUsers();
                    glNotificationEntitiesSource.observeForever(new Observer<List<GLNotificationEntity>>() {
                        @Override
                        public void onChanged(@Nullable List<GLNotificationEntity> GLNotificationEntities) {
                            if (PatchProxy.proxy(new Object[]{GLNotificationEntities}, this, changeQuickRedirect, false, 18231, new Class[]{List.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Detaching on the first value makes each query deliver exactly one
                            // result, so later database changes arrive only through a new update
                            // signal.
                            glNotificationEntitiesSource.removeObserver(this);
                            List<RecommendUserInfo> _recommendRelatedUsers = new ArrayList<>();
                            List<RecommendUserInfo> _recommendUnreadRelatedUsers = new ArrayList<>();
                            // A null or empty result yields two empty lists; if the old lists were
                            // non-empty, the change flags become true.
                            if (GLNotificationEntities != null && !GLNotificationEntities.isEmpty()) {
                                for (GLNotificationEntity it : GLNotificationEntities) {
                                    _recommendRelatedUsers.add(RecommendUserInfo.create(it));
                                    if (it.isUnread()) {
                                        // An unread user gets its own RecommendUserInfo instance
                                        // from a second create call, which is separate from the
                                        // one in the full list.
                                        _recommendUnreadRelatedUsers.add(RecommendUserInfo.create(it));
                                    }
                                }
                            }
                            // The diffs are computed against the current lists before they are
                            // replaced. For example, old uids [a, b] and new uids [b, a] give
                            // false, so observers can skip a rebuild.
                            boolean relatedListNeedChange = isDifferentUserList(recommendRelatedUsers, _recommendRelatedUsers);
                            boolean unReadListNeedChange = isDifferentUserList(recommendUnreadRelatedUsers, _recommendUnreadRelatedUsers);
                            recommendRelatedUsers = _recommendRelatedUsers;
                            recommendUnreadRelatedUsers = _recommendUnreadRelatedUsers;
                            // setValue must run on the main thread, so the repository LiveData is
                            // expected to deliver there.
                            recommendRelatedDataChange.setValue(relatedListNeedChange);
                            recommendUnreadDataChange.setValue(unReadListNeedChange);
                        }
                    });
                }
            };
            glNotificationUpdateSource.observeForever(glNotificationUpdateObserver);
            // 手动触发一次数据拉取
            glNotificationUpdateSource.setValue(true);
        }
    }

    /**
     * 获取监听数据
     */
    private void observedFollowedUsers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final FollowRepo followRepo = RepoHelper.getFollowRepo();
        if (followRepo != null) {
            // 重复监听取消
            if (followedActionSource != null && followedActionObserver != null) {
                followedActionSource.removeObserver(followedActionObserver);
                followedActionSource = null;
                followedActionObserver = null;
            }
            // 获取当前已经关注的所有数据
            final LiveData<List<? extends FollowInfo>> followedSource = followRepo.getFollowed();
            followedSource.observeForever(new Observer<List<? extends FollowInfo>>() {
                @Override
                public void onChanged(@Nullable List<? extends FollowInfo> follows) {
                    if (PatchProxy.proxy(new Object[]{follows}, this, changeQuickRedirect, false, 18225, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // fetch one time.
                    followIds.clear();
                    if (follows != null && !follows.isEmpty()) {
                        for (FollowInfo follow : follows) {
                            // Entries with no follow object, or with an empty fid, are skipped, so
                            // followIds never holds empty ids.
                            if (follow.getFollow() != null) {
                                if (!TextUtils.isEmpty(follow.getFollow().getFid())) {
                                    followIds.add(follow.getFollow().getFid());
                                }
                            }
                        }
                    }
                    followDataChange.setValue(followIds.isEmpty() ? false : true);
                    followedSource.removeObserver(this);
                }
            });

            // This stream keeps followIds in step after the baseline load, and its observer stays
            // attached until refresh or onCleared.
            followedActionSource = followRepo.observeFollowChanged();
            followedActionObserver = new Observer<FollowActionEvent>() {
                public void onChanged(FollowActionEvent event) {
                    if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18227, new Class[]{FollowActionEvent.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (event != null) {
                        // A followFlag of 1 adds the uid, and any other value removes it. For
                        // example, flag 0 for "a" with followIds {a} leaves the set empty, and the
                        // signal becomes false.
                        if (event.followFlag == 1) {
                            followIds.add(event.uid);
                        } else {
                            followIds.remove(event.uid);
                        }
                        followDataChange.setValue(followIds.isEmpty() ? false : true);
                    }
                }
            };
            followedActionSource.observeForever(followedActionObserver);
        }
    }

    /**
     * Returns the live set rather than a copy; it changes whenever the follow observers run.
     */
    public Set<String> getFollowedIds() {
        return followIds;
    }

    /**
     * 此处二次对数据加了监听，对原始数据的处理再抛出的接口中。
     */
    @Override
    public LiveData followedDataChanges() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18222, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // Without a patch, this returns the same followDataChange object as followedDataChanges_2.
        return followedDataChanges_2();
    }

    /**
     * Typed access to followDataChange; the interface method above returns it as a raw LiveData.
     */
    public MediatorLiveData<Boolean> followedDataChanges_2() {
        return followDataChange;
    }

    /**
     * 返回有关联关系的用户列表
     */
    public List<RecommendUserInfo> getRecommendRelatedUsers() {
        // Returns the current list instance, which is replaced on each query; read it again after
        // recommendRelatedDataChange fires.
        return recommendRelatedUsers;
    }

    public List<RecommendUserInfo> getRecommendUnreadRelatedUsers() {
        return recommendUnreadRelatedUsers;
    }

    public void delRelatedEntity(RecommendUserInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 18219, new Class[]{RecommendUserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        NotificationRepo notificationRepo = RepoHelper.getNotificationRepo();
        // info must not be null. Only users backed by a notification entity are deleted, by row id
        // and sender uid; this method does not touch the in-memory lists.
        if (notificationRepo != null && info.toNotificationEntity() != null) {
            GLNotificationEntity entity = info.toNotificationEntity();
            notificationRepo.delRecommendRelatedUsers(entity.getRowId(), entity.getFromUid());
        }
    }

    /**
     * Compares uid sets, ignoring order and duplicates. A null list gives false; one empty list
     * with one non-empty list gives true. For example, old [a, b] and new [a] gives true, and old
     * [a] with new [a, a] gives false.
     */
    public boolean isDifferentUserList(List<RecommendUserInfo> oldList, List<RecommendUserInfo> newList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{oldList, newList}, this, changeQuickRedirect, false, 18218, new Class[]{List.class, List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (oldList == null || newList == null) {
            return false;
        } else {
            if (oldList.isEmpty() || newList.isEmpty()) {
                if (oldList.isEmpty() && newList.isEmpty()) {
                    return false;
                }
                return true;
            } else {
                Set<String> _old = new HashSet<>();
                for (RecommendUserInfo info : oldList) {
                    _old.add(info.getUid());
                }

                Set<String> _new = new HashSet<>();
                for (RecommendUserInfo info : newList) {
                    // Any uid in the new list that the old list lacks settles the answer as true
                    // at once.
                    if (!_old.contains(info.getUid())) {
                        return true;
                    }
                    _new.add(info.getUid());
                }
                // Every new uid is known to be in the old set here, so the sizes differ only when
                // the old list has a uid that the new list dropped.
                return _old.size() != _new.size() ? true : false;
            }
        }
    }

    /**
     * 推荐关联用户数据变化
     */
    public MediatorLiveData<Boolean> recommendRelatedDataChanges() {
        return recommendRelatedDataChange;
    }

    /**
     * 未读推荐关联用户
     */
    public MediatorLiveData<Boolean> recommendUnreadDataChange() {
        return recommendUnreadDataChange;
    }

    /**
     * 获取从服务端拉取的大神用户数据
     */
    public void fetchRecommendGodUsers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo != null) {
            // Passing null for both arguments requests the untagged recommendation list.
            final LiveData<GLResult<List<? extends UserInfo>>> recommendedSource = uInfoRepo.getRecommendedUserProto(null, null);
            recommendedSource.observeForever(new Observer<GLResult<List<? extends UserInfo>>>() {
                @Override
                public void onChanged(@Nullable GLResult<List<? extends UserInfo>> listGLResult) {
                    if (PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 18233, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A success needs a non-null GLResult whose inner result reports success;
                    // every other case signals null.
                    if (listGLResult != null && listGLResult.getResult() != null && listGLResult.getResult().isSuccess()) {
                        List<? extends UserInfo> users = listGLResult.getSpecific();
                        // The list is cleared only when the server returns users. An empty success
                        // keeps the previous list, and the flag then reflects that old list.
                        if (users != null && !users.isEmpty()) {
                            recommendGodUsers.clear();
                            for (UserInfo user : users) {
                                // Users without uinfo are skipped, so the list can end up shorter
                                // than the response, or empty.
                                if (user != null && user.getUinfo() != null) {
                                    recommendGodUsers.add(new RecommendUserInfo(user));
                                }
                            }
                        }
                        recommendGodDataChange.setValue(recommendGodUsers.isEmpty() ? false : true);
                    } else {
                        recommendGodDataChange.setValue(null);
                    }
                    // Detaching after the first value makes each call a single request; repeated
                    // calls each add their own one-shot observer.
                    recommendedSource.removeObserver(this);
                }
            });
        }
    }

    /**
     * Unlike the other fetches, this one fills no list: the returned page is stored in paging, and
     * callers read it through getPaging after recommendDataNewChange fires.
     */
    public void fetchRecommendGodUsersNew(@Nullable String tag, @Nullable List<String> tags, boolean refresh) {
        if (PatchProxy.proxy(new Object[]{tag, tags, new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18216, new Class[]{String.class, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo != null) {
            // Advancing paging before the request means it holds the page being asked for; refresh
            // resets it to offset 0.
            nextPage(refresh);
            final LiveData<GLResult<Paging<List<? extends UserInfo>>>> recommendedSource = uInfoRepo.getRecommendedUserNewProto(tag, tags, paging);
            recommendedSource.observeForever(new Observer<GLResult<Paging<List<? extends UserInfo>>>>() {
                @Override
                public void onChanged(@Nullable GLResult<Paging<List<? extends UserInfo>>> listGLResult) {
                    if (PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 18237, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (listGLResult != null && listGLResult.getResult() != null && listGLResult.getResult().isSuccess()) {
                        Paging<List<? extends UserInfo>> usersPaging = listGLResult.getSpecific();
                        // updatePage ignores null, so a success with no page leaves paging at the
                        // requested page and signals false.
                        updatePage(usersPaging);
                        recommendDataNewChange.setValue(usersPaging != null && usersPaging.getData() != null && !usersPaging.getData().isEmpty());
                    } else {
                        recommendDataNewChange.setValue(null);
                    }
                    recommendedSource.removeObserver(this);
                }
            });
        }
    }

    /**
     * 获取从服务端拉取的大神用户数据
     */
    @Deprecated
    public void fetchRecommendGodUsersWithTag(@Nullable String tag, @Nullable String tagType) {
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo != null) {
            // Same flow as fetchRecommendGodUsers, but passes tag and tagType through and fills
            // the tagged list and its own signal.
            final LiveData<GLResult<List<? extends UserInfo>>> recommendedSource = uInfoRepo.getRecommendedUserProto(tag, tagType);
            recommendedSource.observeForever(new Observer<GLResult<List<? extends UserInfo>>>() {
                @Override
                public void onChanged(@Nullable GLResult<List<? extends UserInfo>> listGLResult) {
                    if (PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 18235, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (listGLResult != null && listGLResult.getResult() != null && listGLResult.getResult().isSuccess()) {
                        List<? extends UserInfo> users = listGLResult.getSpecific();
                        if (users != null && !users.isEmpty()) {
                            recommendWithTagGodUsers.clear();
                            for (UserInfo user : users) {
                                if (user != null && user.getUinfo() != null) {
                                    recommendWithTagGodUsers.add(new RecommendUserInfo(user));
                                }
                            }
                        }
                        recommendWithTagGodDataChange.setValue(recommendWithTagGodUsers.isEmpty() ? false : true);
                    } else {
                        recommendWithTagGodDataChange.setValue(null);
                    }
                    recommendedSource.removeObserver(this);
                }
            });
        }
    }

    public List<RecommendUserInfo> getRecommendGodUsers() {
        return recommendGodUsers;
    }

    public List<RecommendUserInfo> getRecommendWithTagGodUsers() {
        return recommendWithTagGodUsers;
    }

    /**
     * 从服务端拉去大神用户数据更新通知事件分发
     */
    public MediatorLiveData<Boolean> recommendGodDataChanges() {
        return recommendGodDataChange;
    }

    public MediatorLiveData<Boolean> recommendWithTagGodDataChanges() {
        return recommendWithTagGodDataChange;
    }

    public MutableLiveData<List<RecommendUserEntity>> getRecommendUserEntitiesLD() {
        return recommendUserEntitiesLD;
    }

    public void fetchRecommendUserForSearch(String keyword, @Nullable String palyerId) {
        if (PatchProxy.proxy(new Object[]{keyword, palyerId}, this, changeQuickRedirect, false, 18215, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Disposing the previous subscription stops an older search response from overwriting the
        // results of a newer keyword.
        if (null != fetchRecommendUserForSearchDisposable && !fetchRecommendUserForSearchDisposable.isDisposed()) {
            fetchRecommendUserForSearchDisposable.dispose();
        }
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo == null) {
            // postValue lets this null result be delivered from any thread.
            recommendUserEntitiesLD.postValue(null);
            return;
        }
        fetchRecommendUserForSearchDisposable = uInfoRepo.fetchSocialRelationPage(Collections.singletonList(palyerId), keyword, 0, 12)
                .subscribe(result -> {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18224, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A failed or empty response leaves the LiveData untouched; null is posted
                    // only when the stream reports an error.
                    if (result != null && result.isSuccess() && result.getSpecific() != null) {
                        recommendUserEntities.clear();
                        recommendUserEntities.addAll(result.getSpecific());
                        // Observers receive the shared list instance, which is cleared and
                        // refilled by the next successful search.
                        recommendUserEntitiesLD.postValue(recommendUserEntities);
                    }
                }, e -> {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 18223, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    recommendUserEntitiesLD.postValue(null);
                });

    }



    /**
     * Resolves the answer from three sources in order: false when there is no follow repository,
     * then the follow-me cache when it holds the uid, then the repository's own LiveData.
     */
    public LiveData<Boolean> isFollow(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 18220, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<Boolean>) proxyResult.result;
        }
        if (getUserRepos().getFollowRepo() == null) {
            MutableLiveData<Boolean> data = new MutableLiveData<>();
            data.postValue(false);
            return data;
        }
        // A cache hit answers with a fresh LiveData, so later changes to that uid's follow state
        // are not delivered through it.
        if (Sdks.serviceUserSdk.isFollowMeCache().hasCache(uid)) {
            MutableLiveData<Boolean> data = new MutableLiveData<>();
            data.postValue(Sdks.serviceUserSdk.isFollowMeCache().getIsFollow(uid));
            return data;
        }
        return getUserRepos().getFollowRepo().isFollow(uid);
    }

    public void setRelatedAllRead() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NotificationRepo notificationRepo = RepoHelper.getNotificationRepo();
        if (notificationRepo != null) {
            // Only requests the change in the repository; any list refresh has to come through the
            // notification update source.
            notificationRepo.setRecommendRelatedAllRead();
        }
    }

    public MediatorLiveData<Boolean> recommendDataNewChange() {
        return recommendDataNewChange;
    }

    /**
     * Holds the last page returned by fetchRecommendGodUsersNew, or the page requested when the
     * server returned none.
     */
    public Paging<List<? extends UserInfo>> getPaging() {
        return paging;
    }

    /**
     * A null page is ignored, so paging never goes back to null once it is set.
     */
    public void updatePage(Paging<List<? extends UserInfo>> page) {
        if (page != null) {
            this.paging = page;
        }
    }


    /**
     * Synchronized so that concurrent callers do not both read the old paging and compute the same
     * next page. A fresh request, or a missing paging, starts a new Paging of PAGE_SIZE at offset
     * 0; otherwise paging.next() is used.
     */
    public synchronized void nextPage(boolean isFresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18221, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Paging _paging;
        if (isFresh) {
            _paging = new Paging<>(PAGE_SIZE, 0L);
        } else if (paging != null) {
            _paging = paging.next();
        } else {
            _paging = new Paging<>(PAGE_SIZE, 0L);
        }
        paging = _paging;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Detaches the two long-lived observers; the one-shot observers have already removed
        // themselves after their first value.
        if (glNotificationUpdateSource != null && glNotificationUpdateObserver != null) {
            glNotificationUpdateSource.removeObserver(glNotificationUpdateObserver);
        }
        if (followedActionSource != null && followedActionObserver != null) {
            followedActionSource.removeObserver(followedActionObserver);
        }
    }

    /**
     * Holds the current search subscription so that the next fetchRecommendUserForSearch call can
     * dispose it.
     */
    public Disposable fetchRecommendUserForSearchDisposable = null;
}

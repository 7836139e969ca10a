/*
 * Loads follower lists page by page and answers whether a uid counts as a new fan. Each of the
 * three loaders first calls the inherited nextPage with its init flag. It then asks the follow
 * repository for followers using the inherited paging field and returns a fresh MutableLiveData
 * that an observer fills. That observer passes each received Paging to updatePage and re-posts its
 * data together with the init flag, so paging state is shared by all loaders. getFollowers and
 * getFollowerById observe through the given LifecycleOwner, while getMyFollower observes forever
 * but detaches after its first value.
 */
package com.netease.gl.compfeed.home.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FollowerGodlikeViewModel extends GodlikeViewModel {
    /**
     * When PatchProxy.isSupport reports a patch for one of the methods below, accessDispatch
     * returns the patched result and that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uids counted as new fans. It starts empty, so isNewFans answers false until setNewFansSet
     * supplies a set.
     */
    private Set<String> mNewFansSet = new HashSet<>();

    public FollowerGodlikeViewModel(Application application) {
        super(application);
    }

    /**
     * 判断是否是新粉丝
     */
    public boolean isNewFans(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 59367, new Class[]{String.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 59367, new Class[]{String.class}, boolean.class);
        } else {
            // A null set (after setNewFansSet(null)) or a null or empty uid answers false instead
            // of throwing. For example, isNewFans(null) returns false without reading the set.
            if (mNewFansSet == null || TextUtils.isEmpty(uid)) {
                return false;
            }
            return mNewFansSet.contains(uid);
        }
    }

    /**
     * Stores the caller's set by reference, so later changes the caller makes to it are seen by
     * isNewFans; null is accepted.
     */
    public void setNewFansSet(Set<String> fansSet) {
        mNewFansSet = fansSet;
    }

    private List<? extends FollowInfo> repeat(List<? extends FollowInfo> doList, int value) {
        if (PatchProxy.isSupport(new Object[]{doList, new Integer(value)}, this, changeQuickRedirect, false, 59366, new Class[]{List.class, int.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{doList, new Integer(value)}, this, changeQuickRedirect, false, 59366, new Class[]{List.class, int.class}, List.class);
        } else {
            if (doList == null || doList.isEmpty()) {
                return doList;
            }
            List<FollowInfo> result = new ArrayList<>();
            for (int i = 0; i < value; i++) {
                result.addAll(doList);
            }
            return result;
        }
    }

    public final LiveData<Pair<List<? extends FollowInfo>, Boolean>> getFollowers(final boolean init
            , LifecycleOwner lifecycleOwner) {
        if (PatchProxy.isSupport(new Object[]{new Byte(init ? (byte) 1 : (byte) 0), lifecycleOwner}, this, changeQuickRedirect, false, 59363, new Class[]{boolean.class, LifecycleOwner.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{new Byte(init ? (byte) 1 : (byte) 0), lifecycleOwner}, this, changeQuickRedirect, false, 59363, new Class[]{boolean.class, LifecycleOwner.class}, LiveData.class);
        } else {
            // Runs before paging is read below, so the repository query uses whatever paging state
            // nextPage(init) leaves.
            nextPage(init);
            // A new LiveData is made on each call; the caller must observe this returned object,
            // because results of earlier calls are not forwarded into it.
            final MutableLiveData<Pair<List<? extends FollowInfo>, Boolean>> exposed = new MutableLiveData<>();
            LiveData<Paging<List<? extends FollowInfo>>> followers = getUserRepos().getFollowRepo().getFollowers(paging);
            // The observer is bound to lifecycleOwner, so it stops once that owner is destroyed.
            // Until then every repository emission is forwarded, not only the first.
            followers.observe(lifecycleOwner, new Observer<Paging<List<? extends FollowInfo>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Paging<List<? extends FollowInfo>> pair) {
                    if (PatchProxy.isSupport(new Object[]{pair}, this, changeQuickRedirect, false, 59371, new Class[]{Paging.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{pair}, this, changeQuickRedirect, false, 59371, new Class[]{Paging.class}, Void.TYPE);
                    } else {
                        // updatePage receives every response, null included, before its data is
                        // re-posted.
                        updatePage(pair);
                        // postValue may be called from any thread. A null Paging is posted as null
                        // rather than as a Pair, so observers must null-check. For example, data
                        // list L with init=true posts Pair(L, true).
                        exposed.postValue(pair != null ? new Pair<>(pair.getData(), init) : null);
                    }
                }
            });
            return exposed;
        }
    }

    public final LiveData<Pair<Pair<List<? extends FollowInfo>, Integer>, Boolean>> getFollowerById(boolean init, LifecycleOwner lifecycleOwner, String userId) {
        if (PatchProxy.isSupport(new Object[]{new Byte(init ? (byte) 1 : (byte) 0), lifecycleOwner, userId}, this, changeQuickRedirect, false, 59364, new Class[]{boolean.class, LifecycleOwner.class, String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{new Byte(init ? (byte) 1 : (byte) 0), lifecycleOwner, userId}, this, changeQuickRedirect, false, 59364, new Class[]{boolean.class, LifecycleOwner.class, String.class}, LiveData.class);
        } else {
            nextPage(init);
            final MutableLiveData<Pair<Pair<List<? extends FollowInfo>, Integer>, Boolean>> exposed = new MutableLiveData<>();
            // Same flow as getFollowers but for the given userId. The repository pairs each Paging
            // with an Integer, which is passed through unchanged.
            LiveData<Pair<Paging<List<? extends FollowInfo>>, Integer>> follower = getUserRepos().getFollowRepo().getFollowerByUid(paging, userId);
            follower.observe(lifecycleOwner, new Observer<Pair<Paging<List<? extends FollowInfo>>, Integer>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Pair<Paging<List<? extends FollowInfo>>, Integer> pair) {
                    if (PatchProxy.isSupport(new Object[]{pair}, this, changeQuickRedirect, false, 59373, new Class[]{Pair.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{pair}, this, changeQuickRedirect, false, 59373, new Class[]{Pair.class}, Void.TYPE);
                    } else {
                        // A null outer pair is posted as null without calling updatePage, so the
                        // paging state is left as it was.
                        if (pair == null) {
                            exposed.postValue(null);
                        } else {
                            Paging<List<? extends FollowInfo>> list = pair.first;
                            updatePage(list);
                            // Nests the data and the repository Integer inside an outer Pair with
                            // init. For example, (L, 20) with init=false posts Pair(Pair(L, 20),
                            // false). A null Paging inside a non-null pair still reaches
                            // updatePage but posts null.
                            exposed.postValue(list != null ? new Pair<Pair<List<? extends FollowInfo>, Integer>, Boolean>(
                                    new Pair<>(list.getData(), pair.second), init) : null);
                        }
                    }
                }
            });
            return exposed;
        }
    }

    public final LiveData<Pair<Pair<List<? extends FollowInfo>, Integer>, Boolean>> getMyFollower(final boolean init) {
        if (PatchProxy.isSupport(new Object[]{new Byte(init ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59365, new Class[]{boolean.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{new Byte(init ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 59365, new Class[]{boolean.class}, LiveData.class);
        } else {
            nextPage(init);
            final MutableLiveData<Pair<Pair<List<? extends FollowInfo>, Integer>, Boolean>> exposed = new MutableLiveData<>();
            // Queries followers of the uid returned by RepoHelper.getUid(), so no LifecycleOwner
            // is needed.
            final LiveData<Pair<Paging<List<? extends FollowInfo>>, Integer>> follower = getUserRepos().getFollowRepo().getFollowerByUid(paging, RepoHelper.getUid());
            // observeForever has no lifecycle to end it, so the observer has to detach itself.
            follower.observeForever(new Observer<Pair<Paging<List<? extends FollowInfo>>, Integer>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Pair<Paging<List<? extends FollowInfo>>, Integer> pair) {
                    if (PatchProxy.isSupport(new Object[]{pair}, this, changeQuickRedirect, false, 59375, new Class[]{Pair.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{pair}, this, changeQuickRedirect, false, 59375, new Class[]{Pair.class}, Void.TYPE);
                    } else {
                        // The observer removes itself first thing on the first callback. Only one
                        // result is ever forwarded, later repository emissions are ignored, and
                        // follower no longer holds this observer or exposed.
                        follower.removeObserver(this);
                        if (pair == null) {
                            exposed.postValue(null);
                        } else {
                            Paging<List<? extends FollowInfo>> list = pair.first;
                            updatePage(list);
                            exposed.postValue(list != null ? new Pair<Pair<List<? extends FollowInfo>, Integer>, Boolean>(
                                    new Pair<>(list.getData(), pair.second), init) : null);
                        }
                    }
                }
            });
            return exposed;
        }
    }
}

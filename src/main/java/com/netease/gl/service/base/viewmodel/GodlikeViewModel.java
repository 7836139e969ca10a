/*
 * Exposes a user's follow data as LiveData by forwarding to the follow and sync repositories, and
 * pages through another user's follow list. The paged path keeps its position in the paging field:
 * nextPage picks the page to request, getFollowedById passes it to the repository, and updatePage
 * stores the page object that comes back. nextPage must be called with true before any call with
 * false, because the false branch advances the paging object already held.
 */
package com.netease.gl.service.base.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import com.netease.gl.serviceuser.repo.SyncRepo;

import java.util.List;

public class GodlikeViewModel extends GLViewModel {
    /**
     * Page size for each fresh Paging that nextPage(true) creates; a subclass can change it before
     * that call.
     */
    protected int PAGE_SIZE = 20;

    protected Paging<List<? extends FollowInfo>> paging;

    private SyncRepo syncRepo;

    // 同步好友
    public final LiveData<Boolean> getFollowedUpdate() {
        // Reads the cached syncRepo field, so it follows whichever repository the constructor or
        // refreshRepo last stored.
        return syncRepo.getSyncing(SyncTag.INFO);
    }

    // 获取所有好友
    public final LiveData<List<? extends FollowInfo>> getFollowed() {
        return getUserRepos().getFollowRepo().getFollowed();
    }

    // 获取所有好友
    public final LiveData<List<? extends FollowInfo>> getUpdatedFollowed() {
        return getUserRepos().getFollowRepo().getUpdatedFollowed();
    }

    // 获取目标用户的好友
    public final LiveData<Pair<List<? extends FollowInfo>,Boolean>> getFollowedById(boolean initial, LifecycleOwner owner, String userId) {
        nextPage(initial);

        final MutableLiveData<Pair<List<? extends FollowInfo>,Boolean>> data = new MutableLiveData<>();

        // Each call observes a new repository LiveData tied to the owner's lifecycle, so its
        // updates stop when the owner is destroyed.
        getUserRepos().getFollowRepo().getFollows(userId, paging).observe(owner, new Observer<Paging<List<? extends FollowInfo>>>() {
            @Override
            public void onChanged(@Nullable Paging<List<? extends FollowInfo>> paging) {
                updatePage(paging);

                // Reads the field rather than the callback argument, so a null callback page
                // reposts the data of the page already held; the initial flag is paired with it to
                // mark a first page apart from a following one.
                data.postValue(GodlikeViewModel.this.paging != null ? new Pair<List<? extends FollowInfo>, Boolean>(GodlikeViewModel.this.paging.getData(), initial) : null);
            }
        });

        return data;
    }

    public LiveData<Boolean> getSearchAction() {
        return searchAction;
    }

    private MutableLiveData<Boolean> searchAction = new MutableLiveData<>();

    // 获取好友数量
    public final LiveData<Integer> getFollowedCount() {
        return getUserRepos().getFollowRepo().getFollowedCount();
    }

    public final LiveData<GLProtoResult> follow(String userId) {
        return getUserRepos().getFollowRepo().follow(userId);
    }

    public final LiveData<GLProtoResult> follow(String userId, String remarks) {
        return getUserRepos().getFollowRepo().follow(userId, remarks);
    }

    public final LiveData<GLProtoResult> unfollow(String userId) {
        return getUserRepos().getFollowRepo().unfollow(userId);
    }

    public final LiveData<Boolean> isFollow(String userId) {
        return getUserRepos().getFollowRepo().isFollow(userId);
    }

    //分页 |----

    public  GodlikeViewModel(Application application) {
        super(application);
        syncRepo = getUserRepos().getSyncRepo();
    }

    public void refreshRepo(){
        syncRepo = getUserRepos().getSyncRepo();
    }

    // true 时从第一页重新开始, 否则取下一页
    public void nextPage(boolean initial) {
        paging = initial ? new Paging<List<? extends FollowInfo>>(PAGE_SIZE) : paging.next();
    }

    public void updatePage(Paging<List<? extends FollowInfo>> paging) {
        if (paging == null) {
            return;
        }
        this.paging = paging;
    }

    public void performSearchAction() {
        // The first call sets true; each later call inverts the value, so every call changes what
        // observers see.
        if (searchAction.getValue() == null) {
            searchAction.setValue(true);
        } else {
            searchAction.setValue(!searchAction.getValue());
        }
    }
}

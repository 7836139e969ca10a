/*
 * Publishes recommended users and the followed list through two LiveData fields that callers
 * watch. The fetch methods fill these fields by observing a repository LiveData once. The
 * constructor calls init first, which wires the repositories every other method needs.
 * getFollowedUpdate passes on the sync repo's syncing state for the INFO tag.
 */
package com.netease.gl.compfeed.circle.user;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.serviceuser.repo.SyncRepo;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.util.List;

public class RecommendGodViewModel extends GLViewModel {
    private UInfoRepo uInfoRepo;
    private SyncRepo syncRepo;
    private FollowRepo followRepo;

    private final MutableLiveData<List<? extends UserInfo>> exposedGodInfo = new MutableLiveData<>();
    private final MutableLiveData<List<? extends FollowInfo>> exposedFollowed = new MutableLiveData<>();


    public FollowRepo getFollowRepo() {
        return followRepo;
    }

    public RecommendGodViewModel(Application application) {
        super(application);
        init();
    }

    public final LiveData<Boolean> getFollowedUpdate() {
        return syncRepo.getSyncing(SyncTag.INFO);
    }

    public void getRecommendGod() {
        final LiveData<GLResult<List<? extends UserInfo>>> result = uInfoRepo.getRecommendedUserProto();
        // observeForever is used because a ViewModel has no lifecycle owner. The observer removes
        // itself after the first value, so each call fetches at most one result.
        result.observeForever(new Observer<GLResult<List<? extends UserInfo>>>() {
            @Override
            public void onChanged(@Nullable GLResult<List<? extends UserInfo>> listGLResult) {
                // Null, missing or unsuccessful results are dropped, so exposedGodInfo keeps its
                // old value and observers see nothing new.
                if (listGLResult != null && listGLResult.getResult() != null && listGLResult.getResult().isSuccess()) {
                    exposedGodInfo.setValue(listGLResult.getSpecific());
                }
                result.removeObserver(this);
            }
        });
    }

    /**
     * Called from the constructor. Calling it again only re-reads the same repositories from
     * getUserRepos.
     */
    public void init() {
        uInfoRepo = getUserRepos().getUInfoRepo();
        syncRepo = getUserRepos().getSyncRepo();
        followRepo = getUserRepos().getFollowRepo();
    }

    public void loadFollowed() {
        LiveData<List<? extends FollowInfo>> followed = followRepo.getFollowed();
        // Same one-shot pattern as getRecommendGod: the first emission is handled and then the
        // observer detaches.
        followed.observeForever(new Observer<List<? extends FollowInfo>>() {
            @Override
            public void onChanged(@Nullable List<? extends FollowInfo> followInfos) {
                if (followInfos != null) {
                   exposedFollowed.setValue(followInfos);
                }
                // The observer is removed even when the list is null, so a null first value means
                // this call delivers nothing.
                followed.removeObserver(this);
            }
        });
    }

    /**
     * Returns the same mutable instance every time. loadFollowed updates it, and so can any
     * caller.
     */
    public MutableLiveData<List<? extends FollowInfo>> observeFollowed(){
        return exposedFollowed;
    }

    public MutableLiveData<List<? extends UserInfo>> observeGodInfo() {
        return exposedGodInfo;
    }


}

/*
 * Abstract base for a follower-list fragment that loads pages from FollowerGodlikeViewModel and
 * routes each result to subclass callbacks. The view model is obtained in onViewCreated, then
 * onActivityCreated runs initObserver and initData, so subclasses can call load from initData.
 * load fetches the first page, and the refreshable from getRefreshable fetches further pages; both
 * feed the same loadObserver, which picks onLoaded or onLoadMore from the Boolean in each result.
 * checkIsFollowMe reports a single follow-status answer through onFansStatusChange.
 */
package com.netease.gl.ui.fragment.vm;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.home.viewmodel.FollowerGodlikeViewModel;
import com.netease.gl.glbase.lifecycle.LiveDataStream;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;

import java.util.List;

public abstract class FansNewFragmentVM extends GLFragment{

    GLRefreshableLD refreshable;

    public FollowerGodlikeViewModel viewModel;

    /**
     * The inner pair carries the list and an Integer, and the outer Boolean tells the page kind:
     * results from getMyFollower(true) arrive as (list, n), true and go to onLoaded, while a
     * further page such as (list, n), false goes to onLoadMore. A null result is treated as a
     * failed load.
     */
    Observer<Pair<Pair<List<? extends FollowInfo>, Integer>, Boolean>> loadObserver = pair -> {
        if (pair != null) {
            if (pair.second) {
                onLoaded((List<FollowInfo>) pair.first.first);
            } else {
                onLoadMore((List<FollowInfo>) pair.first.first);
            }
        } else {
            onLoadError();
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        viewModel = getViewModel(FollowerGodlikeViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initObserver();

        initData();
    }

    public void initObserver() {
        
    };

    public abstract void initData() ;

    public void load() {
        onLoading();
        this.viewModel.getMyFollower(true).observe(this,loadObserver);
    }

    public abstract void onLoaded(List<? extends FollowInfo> infoList);
    public abstract void onLoadMore(List<? extends FollowInfo> infoList);
    public abstract void onLoading();
    public abstract void onLoadingMore();
    public abstract void onLoadError();

    public abstract void onFansStatusChange(FollowActionEvent success, boolean isOk);

    public void checkIsFollowMe(FollowActionEvent success){
        // observeForever needs no lifecycle owner; the observer removes itself on the first value,
        // so only one answer is delivered, and a null answer is dropped without a callback.
        LiveData<Boolean> result = this.viewModel.isFollow(success.uid);
        result.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean integer) {
                result.removeObserver(this);
                if (integer != null){
                    onFansStatusChange(success,integer);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public GLRefreshableLD getRefreshable(){
        if (refreshable == null){
            // Built on the first call and reused afterwards, so every caller gets the same
            // refreshable.
            refreshable = new GLRefreshableLD() {
                @Override
                public LiveData refresh() {
                    return null;
                }

                @Override
                public LiveData loadMore() {
                    onLoadingMore();
                    // Each further page is observed with this fragment as owner through
                    // loadObserver, so it lands in onLoadMore, and the same LiveData is handed
                    // back to the caller.
                    LiveData<Pair<Pair<List<? extends FollowInfo>, Integer>, Boolean>> loadMore = LiveDataStream.from(viewModel.getMyFollower(false)).observe(FansNewFragmentVM.this,loadObserver).getLiveData();
                    return loadMore;
                }
            };
        }
        return refreshable;
    }
}

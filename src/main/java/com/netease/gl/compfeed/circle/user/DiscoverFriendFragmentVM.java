/*
 * Base fragment that owns the recommendation loading: it keeps the square id and tag ids, fetches
 * pages from DiscoverFriendViewModel and passes each result to abstract callbacks. View models are
 * obtained in onViewCreated, and onActivityCreated then calls initExtra, initObserver and initData
 * in that order, so arguments are read before the first load. The first load and every load-more
 * share loadObserver, which tells the two apart by the Boolean in the result pair.
 */
package com.netease.gl.compfeed.circle.user;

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
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;

import java.util.List;

/**
 * 发现好友
 */

public abstract class DiscoverFriendFragmentVM extends GLFragment {

    protected String squareId;
    protected List<String> tagIds;
    public DiscoverFriendViewModel viewModel;
    public FollowerGodlikeViewModel godlikeViewModel;
    /**
     * Created once by getRefreshable and reused on every later call.
     */
    GLRefreshableLD refreshable;


    public abstract void initData();

    public void initExtra() {
    }

    public void initObserver() {

    }

    /**
     * refresh returns null, so only loadMore issues a request; it asks for a further page (false)
     * and returns the LiveData from LiveDataStream after attaching loadObserver with this fragment
     * as lifecycle owner.
     */
    public GLRefreshableLD getRefreshable() {
        if (refreshable == null) {
            refreshable = new GLRefreshableLD() {
                @Override
                public LiveData refresh() {
                    return null;
                }

                @Override
                public LiveData loadMore() {
                    onLoadingMore();
                    return LiveDataStream.from(viewModel.queryRecommend(squareId, tagIds, false)).observe(DiscoverFriendFragmentVM.this, loadObserver).getLiveData();
                }
            };
        }
        return refreshable;
    }

    /**
     * Passes true for the first page and observes the result with loadObserver; viewModel must
     * already be set by onViewCreated.
     */
    public void load() {
        onLoading();
        viewModel.queryRecommend(squareId, tagIds, true).observe(this, loadObserver);
    }

    /**
     * A null pair means failure; otherwise second set to true is handled as a first page and false
     * as a further page, with first holding the rows.
     */
    Observer<Pair<List<Pair<RecommendUserEntity, FollowEntity>>, Boolean>> loadObserver = pair -> {
        if (pair != null) {
            if (pair.second) {
                onLoaded(pair.first);
            } else {
                onLoadMore(pair.first);
            }
        } else {
            onLoadError();
        }
    };

    public abstract void onLoaded(List<Pair<RecommendUserEntity, FollowEntity>> pairList);

    public abstract void onLoading();

    public abstract void onLoadError();

    public abstract void onLoadMore(List<Pair<RecommendUserEntity, FollowEntity>> pairList);

    public abstract void onLoadingMore();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initExtra must fill squareId and tagIds before initData starts the load that uses them.
        initExtra();
        initObserver();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here because onViewCreated comes before onActivityCreated, where load first uses
        // viewModel.
        viewModel = getViewModel(DiscoverFriendViewModel.class);
        godlikeViewModel = getViewModel(FollowerGodlikeViewModel.class);

    }
}

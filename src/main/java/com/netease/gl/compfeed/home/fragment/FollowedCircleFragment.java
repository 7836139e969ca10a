/*
 * Shows the circles the user follows in a list that cannot be pulled and does not load more pages.
 * The shared FollowCircleViewModel supplies the data. Each onResume and each refresh callback
 * calls loadFollowed, which fills the adapter or marks it empty and then stops the refresh
 * spinner. initView must have run before any result arrives, because the observer uses mAdapter
 * and mRefreshLayout.
 */
package com.netease.gl.compfeed.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.home.adapter.FollowedCircleAdapter;
import com.netease.gl.compfeed.home.viewmodel.FollowCircleViewModel;
import com.netease.gl.compfeed.log.UidParam;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.servicefeed.feed.bean.square.FollowCircleInfo;
import com.netease.gl.servicefeed.feed.proto.discovery.GetFollowSquareListProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.List;

public class FollowedCircleFragment extends FollowFragment {

    private GLRefreshLayout mRefreshLayout;
    private RecyclerView mRecycleView;
    private FollowedCircleAdapter mAdapter;
    private FollowCircleViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = getSharedViewModel(FollowCircleViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_godlikes, container, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen refreshes the list.
        loadFollowed();
    }

    private void loadFollowed() {
        // The activity is the lifecycle owner, so delivery follows the activity's lifecycle rather
        // than the fragment's.
        mViewModel.getMyFollowCircle().observe(getActivity(), new Observer<GLResult<GetFollowSquareListProto>>() {
            @Override
            public void onChanged(GLResult<GetFollowSquareListProto> result) {
                // Data counts only when the result is non-null, its inner result reports success
                // and the specific payload is present; any other outcome shows the empty state.
                if ((result != null) && (result.getResult() != null) && (result.getResult().isSuccess())
                        && (result.getSpecific() != null)) {
                    List<FollowCircleInfo> list = result.getSpecific().getFollowCircleInfos();
                    // A null or empty list also shows the empty state; otherwise the list is shown
                    // followed by a no-more footer, since load-more is turned off.
                    if (CollectionUtil.isEmpty(list)) {
                        mAdapter.setEmpty();
                    } else {
                        mAdapter.initData(list);
                        mAdapter.addNoMore();
                    }
                    // Both branches end the spinner, so a refresh started from the layout does not
                    // stay stuck.
                    updateRefreshStatus();
                }
                else{
                    mAdapter.setEmpty();
                    updateRefreshStatus();
                }
            }
        });
    }


    private void updateRefreshStatus() {
        mRefreshLayout.setRefreshing(false);
    }


    @Override
    public PageViewInfo buildPageInfo() {
        // Page logging uses the view model's uid, not the uid field inherited from FollowFragment.
        return new PageViewInfo(new UidParam(Util.d(""), mViewModel.getUid()));
    }

    @Override
    public void initView() {

        mRefreshLayout = (GLRefreshLayout) getView().findViewById(R.id.ptr);
        mRecycleView = (RecyclerView) getView().findViewById(R.id.recycler_view);

        // Load-more and pulling are disabled, and onRefresh on this listener is the refresh path
        // registered here.
        mRefreshLayout.setLoadMore(false);
        mRefreshLayout.disablePull();
        mRefreshLayout.attachRefresh(this, null);
        mRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onRefresh() {
                loadFollowed();
            }
        });

        // The adapter is created and attached last; loadFollowed relies on it already being
        // assigned.
        mAdapter = new FollowedCircleAdapter(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(mAdapter);
    }
}

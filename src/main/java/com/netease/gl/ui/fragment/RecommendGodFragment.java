/*
 * Shows a list of recommended users fetched through the inherited view model. Startup calls
 * initView before initData. A fetch first puts the load widget in state 2 and then asks the view
 * model for users. An observer on recommendGodDataChanges then either hands the user list to the
 * adapter and picks a load state, or falls back to failure handling. The retry action and
 * pull-to-refresh both start new fetches.
 */
package com.netease.gl.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.R;
import com.netease.gl.compfeed.circle.user.RecommendGodFragmentVM;
import com.netease.gl.compfeed.databinding.FragmentRecommendGodBinding;
import com.netease.gl.compfeed.search.adapter.RecommendUserAdapter;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.serviceuser.db.entity.RecommendUserInfo;

import java.util.List;

public class RecommendGodFragment extends RecommendGodFragmentVM {

    /**
     * Set only in onCreateView, so every later method assumes the view has already been inflated.
     */
    private FragmentRecommendGodBinding mBinding;
    private RecommendUserAdapter mAdapter;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_god, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView creates mAdapter and configures loadState, and initData's
        // observer and onFetchFailed dereference both.
        initView();
        initData();
    }

    @Override
    public void initView() {
        // Load states: 16 network failure, 8 server busy, 4 empty
        mBinding.loadState.putStateText(16, getString(R.string.network_fail));
        mBinding.loadState.putStateText(8, getString(R.string.server_busy));
        mBinding.loadState.putActionText(16, R.string.retry);
        mBinding.loadState.putActionText(8, R.string.retry);
        mBinding.loadState.setEmptyText(R.string.empty_tip_no_recommend_god);
        mBinding.loadState.putImageRes(4, R.drawable.pic_emmm);
        mBinding.loadState.putImageRes(32, R.drawable.pic_rider);
        mBinding.loadState.putImageRes(16, R.drawable.pic_net_error);
        // The action code is ignored, so the retry button on either the 16 or the 8 state triggers
        // the same fetch.
        mBinding.loadState.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int action) {
                fetchRecommendDate();
            }
        });

        // Starts in state 1; initData's first fetch moves it to 2 right away.
        mBinding.loadState.onStateChanged(1);

        DefaultItemClickLister listener = new DefaultItemClickLister() {
            @Override
            public void onClick(View view, int position, Object data) {

            }
        };
        mAdapter = new RecommendUserAdapter(listener, mViewModel, this);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // Pulling is disabled here even though a refresh listener is still attached below.
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.attachRefresh(this, null);
        mBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Goes straight to the view model, so unlike fetchRecommendDate the load state is
                // not switched to 2.
                mViewModel.fetchRecommendGodUsers();
                // The spinner is cleared after a fixed 500 ms whether or not the fetch has
                // finished.
                mBinding.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.refreshLayout.setRefreshing(false);
                    }
                }, 500L);
            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onPullDistance(int distance) {

            }
        });

    }

    public void initData() {
        mViewModel.recommendGodDataChanges().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean success) {
                // Only null counts as failure; a non-null value, even false, is treated as a
                // result and the list is read back from the view model.
                if (success != null) {
                    List<RecommendUserInfo> list = mViewModel.getRecommendGodUsers();
                    // A list of 3 users gives state 1; a null or empty list gives state 4, the
                    // empty image and text.
                    mBinding.loadState.onStateChanged((list != null && !list.isEmpty()) ? 1 : 4);
                    mAdapter.updateUserInfo(list);
                } else {
                    onFetchFailed();
                }
            }
        });
        fetchRecommendDate();

    }

    private void fetchRecommendDate() {
        mBinding.loadState.onStateChanged(2);
        mViewModel.fetchRecommendGodUsers();
    }

    private void onFetchFailed() {
        boolean connected = NetworkUtil.isNetworkConnected(getContext());
        // If items from an earlier load are still shown, they stay visible and the failure is only
        // a toast. With no items, the whole page switches to 8 when connected or 16 when offline.
        if (mAdapter.getItemCount() > 0) {
            mBinding.loadState.onStateChanged(1);
            ToastUtil.showToast(getContext(), connected ? R.string.server_busy : R.string.network_fail);
        } else {
            mBinding.loadState.onStateChanged(connected ? 8 : 16);
        }
    }

}

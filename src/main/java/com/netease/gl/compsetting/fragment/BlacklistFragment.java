/*
 * Shows a paged list of user records from the shared BlacklistAndMuteViewModel in a RecyclerView
 * with pull-to-refresh and push-to-load-more. onViewCreated sets up the refresh layout and
 * adapter, then loads page 0. A pull resets mPageCount to 0 and a push increments it, and each
 * path calls loadBlacklist. loadBlacklist observes the result for the captured page. It replaces
 * the adapter's list for page 0 or appends for later pages, then stops the matching indicator.
 */
package com.netease.gl.compsetting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.compsetting.adapter.BlacklistAdapter;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.viewmodel.BlacklistAndMuteViewModel;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.setting.R;
import com.netease.gl.setting.databinding.FragmentBlacklistBinding;

import java.util.List;

public class BlacklistFragment extends GLFragment {

    private FragmentBlacklistBinding mBinding;

    private BlacklistAdapter mAdapter;
    /**
     * Zero-based index of the page to request. A pull resets it to 0, a push increments it, and
     * loadBlacklist reads it when the request is made.
     */
    private int mPageCount;

    public BlacklistFragment() {

    }

    public static BlacklistFragment newInstance() {
        return new BlacklistFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_blacklist, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must run first, because the result callback writes to mAdapter and the refresh
        // layout that it sets up.
        initViews();

        loadBlacklist();
    }

    private void initViews() {
        // Starts with the load-more indicator off; it is also switched off after each later page
        // arrives.
        mBinding.refreshLayout.setLoadMore(false);
        mBinding.refreshLayout.attachRefresh(BlacklistFragment.this, null);
        mBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before loading so the request is for page 0, whose result replaces the
                // list instead of appending.
                mPageCount = 0;
                loadBlacklist();

                // Undoes the disablePull call made when a later page came back empty.
                mBinding.refreshLayout.enablePull();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        mBinding.refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances before loading: after pages 0 and 1, this requests page 2, whose items
                // are appended.
                mPageCount++;
                loadBlacklist();
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });
        // The adapter gets the same shared view model that the loads use.
        mAdapter = new BlacklistAdapter(getSharedViewModel(BlacklistAndMuteViewModel.class));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    private void loadBlacklist() {
        // A missing network only shows a toast and the request below is still made; the toast is
        // skipped when there is no activity or it is finishing.
        if (getActivity() != null && !getActivity().isFinishing() && !NetworkUtil.isNetAvailable(getActivity())) {
            ToastUtil.showToast(getActivity(), R.string.network_unavailable);
        }

        BlacklistAndMuteViewModel viewModel = getSharedViewModel(BlacklistAndMuteViewModel.class);
        // The branches use the page that was requested, not mPageCount when data arrives.
        final int page = mPageCount;
        viewModel.getBlacklistInfos(page).observe(this, new Observer<List<? extends UserInfo>>() {
            @Override
            public void onChanged(@Nullable List<? extends UserInfo> userInfoList) {
                // Example: pages 0 and 1 were requested, then a pull set mPageCount to 0; page 1's
                // late result has 1 > 0 and is dropped, so it is not appended to the fresh list.
                if (page > mPageCount) {
                    // A refresh restarted the list after this later page was requested.
                    mBinding.refreshLayout.setLoadMore(false);
                    return;
                }
                // A non-empty result for page 0 replaces the list with an empty message text, and
                // one for a later page is appended.
                if (userInfoList != null && !userInfoList.isEmpty()) {
                    if (page == 0) {
                        mAdapter.updateList(userInfoList, "");
                    } else {
                        mAdapter.appendList(userInfoList);
                    }
                } else {
                    // A null or empty result on page 0 is passed to updateList with the
                    // nothing-yet message. On a later page it toasts that there is no more and
                    // disables pulling.
                    if (page == 0) {
                        mAdapter.updateList(userInfoList, ContextProvider.getGlobalContext().getString(R.string.main_blacklist_fragment_there_s_nothing_yet_));
                    } else {
                        ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_blacklist_fragment_no_more));
                        mBinding.refreshLayout.disablePull();
                    }
                }
                // Stops whichever indicator began this load: the refresh spinner for page 0, the
                // load-more indicator otherwise.
                if (page == 0) {
                    mBinding.refreshLayout.setRefreshing(false);
                } else {
                    mBinding.refreshLayout.setLoadMore(false);
                }
            }
        });
    }

}

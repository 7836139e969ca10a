/*
 * Shows a paged list of user records from getShieldInfos on the shared BlacklistAndMuteViewModel,
 * with pull-to-refresh and push-to-load-more. Nothing loads when the view is created. The first
 * page is fetched only by firstRefresh, and only once per fragment instance, or by a pull. A pull
 * resets mPageCount to 0 and a push increments it before calling loadShield. The adapter is built
 * with a separate BlacklistViewModel, while loads use the shared one. Page 0 results replace the
 * list and later pages append.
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

import com.netease.gl.compsetting.adapter.BlacklistShieldAdapter;
import com.netease.gl.compsetting.viewmodel.BlacklistViewModel;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.viewmodel.BlacklistAndMuteViewModel;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.setting.R;
import com.netease.gl.setting.databinding.FragmentBlacklistShieldBinding;

import java.util.List;

public class BlacklistShieldFragment extends GLFragment {

    private FragmentBlacklistShieldBinding mBinding;
    /**
     * Fragment-scoped view model from getViewModel, handed to the adapter; loads go through the
     * shared BlacklistAndMuteViewModel instead.
     */
    private BlacklistViewModel blacklistViewModel;

    private BlacklistShieldAdapter mAdapter;

    /**
     * Zero-based page index, read by loadShield when a request is made.
     */
    private int mPageCount;
    /**
     * Set by firstRefresh after its first load so that later calls do nothing; a pull does not
     * reset it.
     */
    private boolean mInited;

    public BlacklistShieldFragment() {

    }

    public static BlacklistShieldFragment newInstance() {
        return new BlacklistShieldFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_blacklist_shield, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Must be assigned before initViews, which passes it to the adapter constructor.
        blacklistViewModel = getViewModel(BlacklistViewModel.class);
        // No load happens here; the list stays empty until firstRefresh runs or the user pulls.
        initViews();
    }

    private void initViews() {
        mBinding.refreshLayout.setLoadMore(false);
        mBinding.refreshLayout.attachRefresh(BlacklistShieldFragment.this, null);
        mBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 0 so that the result replaces the list.
                mPageCount = 0;
                loadShield();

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
                loadShield();
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });
        mAdapter = new BlacklistShieldAdapter(blacklistViewModel);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Call only after onViewCreated, since the result callback uses mAdapter and mBinding. Once
     * mInited is true, even after a pull, further calls load nothing.
     */
    public void firstRefresh(){
        if(!mInited) {
            loadShield();
            mInited = true;
        }
    }

    private void loadShield() {
        // A missing network only shows a toast and the request below is still made; the toast is
        // skipped when there is no activity or it is finishing.
        if (getActivity() != null && !getActivity().isFinishing() && !NetworkUtil.isNetAvailable(getActivity())) {
            ToastUtil.showToast(getActivity(), R.string.network_unavailable);
        }

        BlacklistAndMuteViewModel viewModel = getSharedViewModel(BlacklistAndMuteViewModel.class);
        // The callback uses the page number captured when the request is made. Observers are bound
        // to this fragment's lifecycle.
        final int page = mPageCount;
        viewModel.getShieldInfos(page).observe(this, new Observer<List<? extends UserInfo>>() {
            @Override
            public void onChanged(@Nullable List<? extends UserInfo> userInfoList) {
                // Example: pages 0 and 1 were requested, then a pull set mPageCount to 0; page 1's
                // late result has 1 > 0 and is dropped instead of being appended.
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
                    // A null or empty result on page 0 goes to updateList with the nothing-yet
                    // message. On a later page it toasts that there is no more and disables
                    // pulling.
                    if (page == 0) {
                        mAdapter.updateList(userInfoList, AppProfile.getContext().getString(R.string.main_blacklist_shield_fragment_there_s_nothing_yet_));
                    } else {
                        ToastUtil.showToast(getActivity(), AppProfile.getContext().getString(R.string.main_blacklist_shield_fragment_no_more));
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

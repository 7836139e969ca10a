/*
 * Shows a list of recommended users, with a load-state view that also serves as a retry button.
 * fetchRecommendDate clears the list, shows the loading state and asks the view model to fetch.
 * The view model then signals through recommendGodDataChanges: a null value means the fetch
 * failed, and any other value means the view model's user list is ready to display. Signals that
 * arrive before the first fetchRecommendDate call are ignored, so the view stays in its initial
 * state until then. Tapping a row opens that user's home page.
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
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.compfeed.userrecommend.RecommendGodWrap;
import com.netease.gl.databinding.FragmentRelationListBinding;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.serviceuser.db.entity.RecommendUserInfo;
import com.netease.gl.ui.adapter.RelationRecommendAdapter;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 找人Tab内"大神推荐"Tab主页
 */
public class RelationRecommendGodFragment extends RecommendGodFragmentVM {

    private FragmentRelationListBinding mBinding;

    private RelationRecommendAdapter mAdapter;

    /**
     * Set by the first fetchRecommendDate call and never cleared; until then data-change signals
     * are dropped.
     */
    private boolean isInitialized = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before initData, because the observer set up in initData uses mAdapter
        // and mBinding.
        initView();
        initData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_relation_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView() {
        // States 16 and 8 are the two failure states used by onFetchFailed. Each gets its own
        // text, retry label and image, and the retry action for either one calls
        // fetchRecommendDate.
        mBinding.emptyView.putStateText(16, getString(R.string.network_fail));
        mBinding.emptyView.putStateText(8, getString(R.string.server_busy));
        mBinding.emptyView.putActionText(16, R.string.retry);
        mBinding.emptyView.putActionText(8, R.string.retry);
        mBinding.emptyView.setEmptyText(R.string.empty_tip_no_recommend_god);
        mBinding.emptyView.setEmptyImage(R.drawable.pic_emmm);
        mBinding.emptyView.putImageRes(16, R.drawable.pic_net_error);
        mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat);
        mBinding.emptyView.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int state) {
                RelationRecommendGodFragment.this.fetchRecommendDate();
            }
        });
        // Starts in state 1, the same state used when the list has rows.
        mBinding.emptyView.onStateChanged(1);
        mAdapter = new RelationRecommendAdapter(new DefaultItemClickLister() {
            @Override
            public void onClick(View v, int pos, Object data) {
                // Rows that aren't RecommendGodWrap or that lack user info are ignored.
                if (!(data instanceof RecommendGodWrap)) {
                    return;
                }
                RecommendGodWrap wrap = (RecommendGodWrap) data;
                if (wrap.getUserInfo() == null) {
                    return;
                }
                HomePageEnterLogHelper.getInstance().setDirectReturnType(Util.decode(""));
                HomePageActivity.start(RelationRecommendGodFragment.this, getContext(), wrap.getUserInfo().getUid());
            }
        }, mViewModel, this);

        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void initData() {
        // The activity is the lifecycle owner, so this subscription lasts for the activity's
        // lifetime, not the fragment view's.
        mViewModel.recommendGodDataChanges().observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean success) {
                if (!isInitialized) {
                    return;
                }
                // Both true and false are handled as a result; only null is handled as a failure.
                if (success == null) {
                    onFetchFailed();
                    return;
                }
                List<RecommendUserInfo> userInfos = mViewModel.getRecommendGodUsers();
                // An empty result shows state 4, the same state the followed list uses when it is
                // empty; otherwise state 1, with the rows.
                mBinding.emptyView.onStateChanged(userInfos.isEmpty() ? 4 : 1);
                mAdapter.updateUserInfo(userInfos);
            }
        });
    }

    private void onFetchFailed() {
        // With rows already shown, the list stays and a toast reports the failure: server_busy if
        // a network is connected, network_fail if not. With no rows, the view switches to state 8
        // when connected or 16 when offline. Example: offline with an empty list gives state 16,
        // which shows the network_fail text, the pic_net_error image and a retry action.
        boolean network = NetworkUtil.isNetworkConnected(getContext());
        if (mAdapter.getItemCount() > 0) {
            mBinding.emptyView.onStateChanged(1);
            ToastUtil.showToast(getContext(), network ? R.string.server_busy : R.string.network_fail);
        } else {
            mBinding.emptyView.onStateChanged(network ? 8 : 16);
        }
    }

    public void fetchRecommendDate() {
        // Marks the fragment initialised so the data observer starts handling results, then clears
        // the rows and shows state 2 before the request goes out.
        isInitialized = true;
        mAdapter.clean();
        mBinding.emptyView.onStateChanged(2);
        mViewModel.fetchRecommendGodUsers();
    }

    public void reset(){
        // Scrolls back to the top only when the adapter holds rows.
        if (mAdapter.dataList != null && !mAdapter.dataList.isEmpty()) {
            mBinding.recyclerView.scrollToPosition(0);
        }
    }
}

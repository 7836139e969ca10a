/*
 * Shows a list of ChatRoleEntity rows that the inherited viewModel loads, with a load widget for
 * loading, empty and error states and push-up paging. onActivityCreated calls init and then load:
 * init builds the widget, adapter and list, and load subscribes to three viewModel streams (list,
 * load status, has-more) before it starts the first page. The isRefresh flag is shared between the
 * load-more listener, loadData and the has-more observer. Tapping a row opens GameRoleInfoActivity
 * for that role.
 */
package com.netease.gl.ui.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.databinding.FragmentSamePlayBinding;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.ui.activity.GameRoleInfoActivity;
import com.netease.gl.ui.adapter.SamePlayAdapter;
import com.netease.gl.ui.fragment.vm.SamePlayFragmentVM;
import com.netease.xcrash.Util;

import java.util.List;

public class SamePlayFragment extends SamePlayFragmentVM {

    FragmentSamePlayBinding mBinding;
    SamePlayAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * True while the current request is a first-page load and false while it is a load-more; the
     * has-more observer reads it to decide whether to scroll.
     */
    private boolean isRefresh = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_same_play, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before load, because the observers in load use mAdapter and the widget
        // texts that init sets up.
        init();
        load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void init() {
        // State 16 gets the network-failure text and state 8 the server-busy text, with a retry
        // action on both; the load-status observer picks between these two codes.
        mBinding.emptyView.putStateText(16, getString(R.string.network_fail));
        mBinding.emptyView.putStateText(8, getString(R.string.server_busy));
        mBinding.emptyView.putActionText(16, R.string.retry);
        mBinding.emptyView.putActionText(8, R.string.retry);
        mBinding.emptyView.setEmptyText(R.string.empty_tip_no_playmate);

        mBinding.emptyView.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int action) {
                // Retry always reloads from the first page, whichever action code was clicked.
                loadData();
            }
        });

        // The widget starts in state 1, the same state the list observer sets when rows arrive.
        mBinding.emptyView.onStateChanged(1);
        mAdapter = new SamePlayAdapter(new DefaultItemClickLister(){
            @Override
            public void onClick(View v, int position, Object data) {
                // Rows whose data is not a ChatRoleEntity are ignored.
                if (data instanceof ChatRoleEntity){
                    ChatRoleEntity roleEntity = (ChatRoleEntity) data;
                    //记录进入角色主页来源
                    Sdks.getServiceAccount().ui().gameRoleLogHelper().setEnterRolepageVisitLocation(Util.d("zg==\n"));
                    GameRoleInfoActivity.start(SamePlayFragment.this.getContext(), roleEntity);
                }
            }
        });
        mLayoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(mLayoutManager);

        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.refreshLayout.attachRefresh(this, null);
        // Pull-to-refresh is off, so new pages come only from the push-up load-more listener.
        mBinding.refreshLayout.setRefreshEnabled(false);
        mBinding.refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Marks this request as a load-more, so a has-more answer scrolls the list to show
                // the new rows.
                isRefresh = false;
                viewModel.loadPlaymateList(false);
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });
    }

    private void load(){
        viewModel.observePlaymate().observe(getViewLifecycleOwner(), new Observer<List<ChatRoleEntity>>() {
            @Override
            public void onChanged(@Nullable List<ChatRoleEntity> chatRoleEntities) {
                // A null list is ignored, leaving the widget and adapter unchanged.
                if (chatRoleEntities == null){
                    return;
                }
                if (chatRoleEntities.isEmpty()){
                    // On an empty list the widget is made non-clickable and moved to state 4; the
                    // load-status observer makes it clickable again on failure.
                    mBinding.emptyView.setClickable(false);
                    mBinding.emptyView.onStateChanged(4);
                } else {
                    mBinding.emptyView.onStateChanged(1);
                    mAdapter.update(chatRoleEntities);
                }
            }
        });

        viewModel.observeLoadPlaymateStatus().observe(getViewLifecycleOwner(), new Observer<Pair<Boolean, Boolean>>() {
            @Override
            public void onChanged(@Nullable Pair<Boolean, Boolean> booleanBooleanPair) {
                // Continues only when first is non-null and false; a null pair also continues and
                // is then treated like a server-busy failure.
                if (booleanBooleanPair != null && (booleanBooleanPair.first == null || booleanBooleanPair.first)) {
                    return;
                }
                mBinding.emptyView.setClickable(true);
                // A failure during a first-page load shows in the widget; a failure during
                // load-more ends the spinner and shows a toast instead.
                if (mBinding.emptyView.isLoading()) {
                    if (booleanBooleanPair != null && booleanBooleanPair.second != null && booleanBooleanPair.second) {
                        mBinding.emptyView.onStateChanged(16);
                    } else {
                        mBinding.emptyView.onStateChanged(8);
                    }
                } else if (mBinding.refreshLayout.isLoadMore()) {
                    mBinding.refreshLayout.setLoadMore(false);
                    if (booleanBooleanPair != null && booleanBooleanPair.second != null && booleanBooleanPair.second) {
                        ToastUtil.showToast(getContext(), R.string.network_fail);
                    } else {
                        ToastUtil.showToast(getContext(), R.string.server_busy);
                    }
                }
            }
        });

        viewModel.observePlaymateHasMore().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean hasMore) {
                // The load-more spinner is stopped on every update, even a null one.
                mBinding.refreshLayout.setLoadMore(false);
                if (hasMore == null){
                    return;
                }
                if (!hasMore){
                    List<ChatRoleEntity> list = mAdapter.dataList;
                    // The no-more toast appears only when rows are already shown, and disablePull
                    // then stops further load-more attempts.
                    if (list != null && !list.isEmpty()) {
                        ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_same_play_fragment_no_more));
                        mBinding.refreshLayout.disablePull();
                    }
                } else {
                    // After a first-page load nothing scrolls; after a load-more the list scrolls
                    // up by 50 dp after 200 ms so the new rows come into view.
                    if (isRefresh){
                        return;
                    }
                    mBinding.recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.recyclerView.smoothScrollBy(0, ScreenUtil.dip2px(50f));
                        }
                    }, 200);
                }
            }
        });
        loadData();
    }

    private void loadData(){
        // Moves the widget to state 2 only if it is not already loading, so repeated calls do not
        // reset it.
        if (!mBinding.emptyView.isLoading()) {
            mBinding.emptyView.onStateChanged(2);
        }
        isRefresh = true;
        viewModel.loadPlaymateList(true);
    }

    /**
     * Returns null when the adapter has no list or an empty one, otherwise the first row shown.
     */
    public ChatRoleEntity getFirstPlaymate(){
        return (mAdapter.dataList == null || mAdapter.dataList.isEmpty()) ? null : mAdapter.dataList.get(0);
    }

}

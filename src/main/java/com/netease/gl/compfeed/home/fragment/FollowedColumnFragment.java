/*
 * Shows a paged list of followed columns in a RecyclerView with pull-to-refresh and
 * push-to-load-more. Both gestures, and onViewCreated, go through loadFollowed. It passes the
 * cursor mMaxTime to the shared FollowColumnViewModel's getMyFollowColumn and delivers the result
 * on the main thread to FollowedColumnAdapter. A successful page moves mMaxTime to the last
 * entity's follow update time, so each load-more continues from where the list ended, and a
 * refresh resets the cursor to Long.MAX_VALUE. A failed first page shows the empty state, while a
 * failed later page marks the end of the list.
 */
package com.netease.gl.compfeed.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.home.adapter.FollowedColumnAdapter;
import com.netease.gl.compfeed.home.viewmodel.FollowColumnViewModel;
import com.netease.gl.compfeed.log.UidParam;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.viewmodel.game.CycleGameViewModel;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FollowedColumnFragment extends FollowFragment {

    private GLRefreshLayout mRefreshLayout;
    private RecyclerView mRecycleView;
    private FollowedColumnAdapter mAdapter;

    private Disposable mDisposable;

    /**
     * Paging cursor passed to getMyFollowColumn; Long.MAX_VALUE stands for the first page, and
     * after a success it holds the last loaded entity's follow update time.
     */
    private long mMaxTime = Long.MAX_VALUE;

    private FollowColumnViewModel mViewModel;
    private CycleGameViewModel mCycleGameViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are shared: FollowColumnViewModel supplies the uid for page logging and
        // the column request, and CycleGameViewModel is only handed on to the adapter.
        mViewModel = getSharedViewModel(FollowColumnViewModel.class);
        mCycleGameViewModel = getSharedViewModel(CycleGameViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_godlikes, container, false);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new UidParam(Util.decodeString(""),mViewModel.getUid()));
    }

    @Override
    public void initView() {
        mRefreshLayout = getView().findViewById(R.id.ptr);
        mRecycleView = getView().findViewById(R.id.recycler_view);

        // Load-more starts off; the listeners below send a pull to loadFollowed(true) and a push
        // to loadFollowed(false).
        mRefreshLayout.setLoadMore(false);
        mRefreshLayout.attachRefresh(this, null);

        mRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onRefresh() {
                loadFollowed(true);
            }
        });

        mRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadFollowed(false);
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });

        mAdapter = new FollowedColumnAdapter(this, mCycleGameViewModel);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested as soon as the view exists, without waiting for a gesture.
        loadFollowed(true);
    }

    private void loadFollowed(boolean isFirstPage) {
        // A refresh restarts paging from Long.MAX_VALUE, while a load-more reuses the cursor left
        // by the previous successful page.
        if (isFirstPage) {
            mMaxTime = Long.MAX_VALUE;
        }

        // Each call replaces the stored Disposable with the new subscription; the request runs on
        // the IO scheduler and both callbacks run on the main thread, where the adapter and
        // refresh layout are touched.
        mDisposable = mViewModel.getMyFollowColumn(mMaxTime)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(listColumnCardEntities -> {
                            if (isFirstPage) {
                                mAdapter.initData(listColumnCardEntities);
                            } else {
                                mAdapter.appendData(listColumnCardEntities);
                            }
                            updateMaxTime(listColumnCardEntities);
                            updateRefreshStatus(isFirstPage);
                        },
                        throwable -> {
                            // Any error on a later page is treated as the end of the list: a
                            // no-more toast, pulling disabled and a no-more item appended; a
                            // first-page error shows the adapter's empty state instead.
                            if (isFirstPage) {
                                mAdapter.setEmpty();
                            } else {
                                ToastUtil.showToast(getActivity(), R.string.no_more);
                                mRefreshLayout.disablePull();
                                mAdapter.addNoMore();
                            }
                            updateRefreshStatus(isFirstPage);
                        });
    }

    /**
     * Clears whichever indicator the request started: for the first page it stops the refresh
     * spinner and re-enables pulling, undoing an earlier disablePull; otherwise it ends the
     * load-more state.
     */
    private void updateRefreshStatus(boolean isFirstPage) {
        if (isFirstPage) {
            mRefreshLayout.enablePull();
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
    }

    /**
     * Uses the last entity's columnFollow update time, e.g. a page ending with updateTime 1200
     * makes the next load-more call getMyFollowColumn(1200); an empty list or a null columnFollow
     * leaves mMaxTime unchanged, so the next request repeats the same cursor.
     */
    private void updateMaxTime(List<ColumnCardEntity> entityList) {
        if (CollectionUtil.isNoEmpty(entityList)) {
            final ColumnCardEntity entity = entityList.get(entityList.size() - 1);
            if (entity.columnFollow != null) {
                mMaxTime = entity.columnFollow.getUpdateTime();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the subscription from the most recent loadFollowed call is disposed here; the check
        // covers a fragment destroyed before any request was made.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}

/*
 * Shows the paged list of topics a user follows, with pull-to-refresh and push-to-load-more both
 * driving loadFollowed. Each request passes uid and the cursor from getMaxTime to
 * TopicDetailViewModel.fetchFollowedTopic and observes the returned LiveData with this fragment as
 * lifecycle owner. A successful result resets or extends FollowedTopicAdapter and moves maxTime to
 * the last topic's updateTime, while a failure shows a fetch-fail toast. A special adapter
 * delegate supplies the empty-state holder, whose message depends on isSelf().
 */
package com.netease.gl.compfeed.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.viewmodel.TopicDetailViewModel;
import com.netease.gl.compfeed.home.adapter.FollowedTopicAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.service.base.list.EmptyViewHolder;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.proto.topic.TopicListProto;

import java.util.List;

/**
 * 关注的话题列表
 */
public class FollowedTopicFragment extends FollowFragment {
    /**
     * Paging cursor; Long.MAX_VALUE asks for the first page, otherwise it is the updateTime of the
     * last topic from the previous successful page.
     */
    private long maxTime = Long.MAX_VALUE;
    private TopicDetailViewModel viewModel;
    private GLRefreshLayout ptrView;
    private RecyclerView recyclerView;
    private FollowedTopicAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getSharedViewModel(TopicDetailViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_godlikes, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be found before initViews wires them, and both steps must precede
        // loadFollowed, which dereferences adapter and ptrView.
        findViews();
        initViews();
        loadFollowed(true);
    }

    private void findViews() {
        ptrView = getView().findViewById(R.id.ptr);
        recyclerView = getView().findViewById(R.id.recycler_view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Resets the cursor as a side effect on first-page requests, so a refresh after several loaded
     * pages starts again from Long.MAX_VALUE.
     */
    private long getMaxTime(boolean isFirstPage) {
        if (isFirstPage) {
            maxTime = Long.MAX_VALUE;
        }
        return maxTime;
    }

    private void initViews() {
        // Load-more starts off; a pull maps to loadFollowed(true) and a push to
        // loadFollowed(false).
        ptrView.setLoadMore(false);
        ptrView.attachRefresh(this, null);
        ptrView.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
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

        ptrView.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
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

        adapter = new FollowedTopicAdapter(getContext());
        adapter.setSpecialDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder   holder = null;
                // Only the empty-state type gets a holder here; any other view type returns null
                // from this delegate.
                switch (viewType) {
                    // empty-state view type
                    case 569101:
                        // The tip text differs for the user's own list and for another user's
                        // list, chosen by isSelf().
                        final EmptyViewHolder emptyViewHolder = new EmptyViewHolder(parent, R.layout.item_comm_empty,
                                isSelf() ? getString(R.string.empty_tip_no_followed_topic_mine) : getString(R.string.empty_tip_no_followed_topic_peer));
                        holder = emptyViewHolder;
                        if (isSelf()) {
                            emptyViewHolder.setEmptyViewImageResource(R.drawable.pic_byebye);
                        } else {
                            emptyViewHolder.setEmptyViewImageResource(R.drawable.pic_byebye);
                        }
                        break;
                }
                return holder;
            }
        });
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void loadFollowed(final boolean isFirstPage) {
        // Without a uid nothing is requested: a refresh clears the list and stops the spinner, and
        // a load-more disables pulling and ends the load-more state.
        if (TextUtils.isEmpty(uid)) {
            if (isFirstPage) {
                adapter.resetData(null);
                ptrView.setRefreshing(false);
            } else {
                handleResult(true);
                ptrView.setLoadMore(false);
            }
        }else {
            // Every call starts a new observation bound to this fragment's lifecycle; the callback
            // captures isFirstPage to choose between resetting and appending.
            viewModel.fetchFollowedTopic(uid, getMaxTime(isFirstPage)).observe(this, new Observer<TopicListProto>() {
                @Override
                public void onChanged(@Nullable TopicListProto topicListProto) {
                    boolean success = true;
                    // A page counts as successful only when a result exists and reports success;
                    // the cursor moves before the adapter update, e.g. topics ending with
                    // updateTime 900 make the next load-more call fetchFollowedTopic(uid, 900).
                    if (topicListProto.getResult() != null && topicListProto.getResult().isSuccess()) {
                        final List<TopicEntity> list = topicListProto.getTopicEntities();
                        setMaxTime(list);
                        if (isFirstPage) {
                            adapter.resetData(list);
                        } else {
                            adapter.appendData(list);
                        }
                    } else {
                        success = false;
                        //拉取失败
                        GlToastUtil.showFetchFailToast(getActivity());
                    }


                    // Pulling is re-enabled only after a successful first page, so a failed
                    // refresh keeps the previous pull state; either way the indicator that started
                    // this request is cleared.
                    if (isFirstPage) {
                        if (success) {
                            handleResult(false);
                        }
                        ptrView.setRefreshing(false);
                    } else {
                        ptrView.setLoadMore(false);
                    }

                }
            });
        }
    }

    /**
     * Disables pull-to-refresh when empty is true and re-enables it otherwise; within this
     * fragment true is passed only for a load-more without a uid.
     */
    public void handleResult(boolean empty) {
        if (empty) {
            ptrView.disablePull();
        } else {
            ptrView.enablePull();
        }
    }

    /**
     * A null or empty list keeps the current cursor, so the next load-more repeats the same
     * request.
     */
    public void setMaxTime(List<TopicEntity> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        long newTime = list.get(list.size() - 1).updateTime;
        maxTime = newTime;
    }
}

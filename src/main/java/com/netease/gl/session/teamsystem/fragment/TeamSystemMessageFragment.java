/*
 * Shows the paged list of team system messages and keeps it in step with the view model. init
 * wires up the empty view, the adapter, the scroll and load-more handlers and an IM SDK observer
 * that forwards each received message to the view model. It also marks the notifications read and
 * observes the view model's list; load then asks for the first page. Each list result either shows
 * the empty state or passes the data to the adapter, ends load-more and reports loading=false to
 * the host listener, which pairs with the true sent by load. EventBus registration and the SDK
 * observer are both released in onDestroy.
 */
package com.netease.gl.session.teamsystem.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.business.teammanage.activity.ApplyJoinTeamDetailActivity;
import com.netease.gl.business.teammanage.activity.SimpleTeamInfoActivity;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageType;
import com.netease.gl.coreim.chat.team.model.TeamSystemMessage;
import com.netease.gl.coreim.event.RecentContactRefreshEvent;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.list.OnItemClickListener;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentTeamSystemBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicepush.event.TeamSystemMessageUpdateEvent;
import com.netease.gl.session.teamsystem.adapter.TeamSystemMessageAdapter;
import com.netease.gl.session.teamsystem.viewmodel.TeamSystemMessageViewModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamSystemMessageFragment extends GLFragment implements OnItemClickListener {
    private FragmentTeamSystemBinding mBinding;
    private TeamSystemMessageAdapter mAdapter;
    private TeamSystemMessageViewModel viewModel;
    /**
     * May stay null, so every use below checks it first. The host uses it to toggle its clear
     * button.
     */
    private OnLoadStateChangeListener mOnLoadFinishListener;

    public interface OnLoadStateChangeListener {
        void onLoadStateChange(boolean loading);
    }

    /**
     * Kept in a field so the same instance is passed both when registering in init and when
     * unregistering in onDestroy.
     */
    private Observer<TeamSystemMessage> systemMsgReceiveObserver = new Observer<TeamSystemMessage>() {
        @Override
        public void onEvent(TeamSystemMessage teamSystemMessage) {
            viewModel.onTeamSystemMsgChanged(teamSystemMessage);
        }
    };

    /**
     * true adds the observer to the IM SDK's team system-message stream and false removes it.
     */
    private void registerSystemMessageObservers(boolean register) {
        Sdks.serviceIMSdk.systemMessageService().observeReceiveTeamSystemMessage(systemMsgReceiveObserver, register);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so this fragment receives
        // TeamSystemMessageUpdateEvent for its whole lifetime.
        EventbusUtil.register(this);
        viewModel = getSharedViewModel(TeamSystemMessageViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_team_system, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before load. load relies on the empty view being configured and on the
        // list observer set up in init to receive the page it requests.
        init();
        load();
    }

    @Override
    public void onDestroy() {
        registerSystemMessageObservers(false);
        EventbusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on a background thread. It acts only when the message was handled by someone else,
     * and tells the adapter the id of the message that was operated on.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TeamSystemMessageUpdateEvent event) {
        if(event.isOperateByOther) {
            mAdapter.updateSystemMessageOperateList(event.systemMessage.getMessageId());
        }
    }

    public void setOnLoadStateChangeListener(OnLoadStateChangeListener listener) {
        mOnLoadFinishListener = listener;
    }

    /**
     * Ensures the end-of-list toast appears at most once per fragment instance. It is never reset,
     * and load-more stays disabled once it fires.
     */
    private boolean showedToast = false;

    public void init() {
        mBinding.emptyView.setErrorText(R.string.network_fail_retry);
        mBinding.emptyView.setEmptyText(ContextProvider.getGlobalContext().getString(R.string.main_group_notification_fragment_no_notification));
        mBinding.emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        // Image for empty-view state 4, the state the list observer uses when a result is empty.
        mBinding.emptyView.putImageRes(4, R.drawable.pic_net_error);

        mAdapter = new TeamSystemMessageAdapter(getActivity(), viewModel);
        mAdapter.setOnItemClickListener(this);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Removed again in onDestroy.
        registerSystemMessageObservers(true);

        // Asks RecentContactRefreshEvent subscribers to refresh, and marks all group notifications
        // read as soon as the list opens, before any page has loaded.
        EventbusUtil.post(new RecentContactRefreshEvent());
        viewModel.setGroupNotificationAllRead();
        // Tied to this fragment's lifecycle. The same observer receives the first page requested
        // by load and every later page requested by load-more.
        viewModel.observeGroupNotificationData().observe(this, new androidx.lifecycle.Observer<List<TeamSystemMessageViewModel.NotificationResult>>() {
            @Override
            public void onChanged(@Nullable List<TeamSystemMessageViewModel.NotificationResult> data) {
                if (data == null || data.isEmpty()) {
                    // 显示空页面
                    mBinding.emptyView.onStateChanged(4);
                } else {
                    // 显示列表
                    mBinding.emptyView.onStateChanged(1);
                    mAdapter.setData(data);
                }
                // Ends the load-more state on every result, empty ones included, so the recycler
                // can request the next page again.
                mBinding.recyclerView.onLoadMoreComplete();
                if (mOnLoadFinishListener != null) {
                    mOnLoadFinishListener.onLoadStateChange(false);
                }
            }
        });
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns early when there is no adapter or no items, or when the layout manager
                // is not linear, because the cast below needs a LinearLayoutManager.
                if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                int itemCount = recyclerView.getAdapter().getItemCount();
                int lastPosition = ((LinearLayoutManager) mBinding.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                // Fires only when the list is scrolled away from the top, no load is running, the
                // last item is fully visible and the view model reports no more pages. For
                // example, with 20 items and last fully visible position 19, 20 <= 19 + 1 holds. A
                // short list that fits on screen cannot scroll up, so it never shows the toast.
                if (mBinding.recyclerView.canScrollVertically(-1) && !mBinding.recyclerView.isLoadingMore() && itemCount <= (lastPosition + 1) && !viewModel.hasMore() && !showedToast) {
                    showedToast = true;
                    ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_group_notification_fragment_that_s_it_));
                    mBinding.recyclerView.setLoadMoreEnable(false);
                }
            }
        });
        // Pull-to-refresh is turned off, and the onRefresh below only clears the refreshing
        // indicator.
        mBinding.refreshLayout.disablePull();
        mBinding.recyclerView.setLoadMoreEnable(true);
        mBinding.recyclerView.setOnLoadMoreListener(new CustomRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                viewModel.loadMore();
            }
        });
        mBinding.refreshLayout.attachRefresh(this, null);
        mBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                mBinding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
    }

    /**
     * Reports loading=true first, which makes the host disable its clear button. The first page is
     * requested through loadMore, the same call used for paging, so its result arrives through the
     * list observer set up in init.
     */
    public void load() {
        if (mOnLoadFinishListener != null) {
            mOnLoadFinishListener.onLoadStateChange(true);
        }
        // Skips switching to state 2 when the empty view is already loading, for example when
        // retry is tapped during a load.
        if (!mBinding.emptyView.isLoading()) {
            mBinding.emptyView.onStateChanged(2);
        }
        viewModel.loadMore();
    }

    @Override
    public void onItemClick(View view, int position) {
        TeamSystemMessageViewModel.NotificationResult data = mAdapter.getDataItem(position);
        // Ignores the click when there is no item at the position, when its value is not a
        // TeamSystemMessage, or when the fragment is detached from its activity.
        if (data == null || !(data.getValue() instanceof TeamSystemMessage) || getActivity() == null) {
            return;
        }
        TeamSystemMessage message = (TeamSystemMessage) data.getValue();
        // Only two message types respond to a click and all other types do nothing. A rejected
        // application opens the team info screen only when the message has a non-empty target id.
        if (message.getType() == TeamSystemMessageType.ApplyJoinTeam) {
            ApplyJoinTeamDetailActivity.start(getActivity(), (TeamSystemMessage) data.getValue());
        } else if (message.getType() == TeamSystemMessageType.RejectTeamApply) {
            if(!TextUtils.isEmpty(message.getTargetId())) {
                SimpleTeamInfoActivity.start(getActivity(), message.getTargetId());
            }
        }
    }
}

/*
 * Shows a paged list of new-friend notifications, with an option popup that switches the list type
 * and reloads it. The data binding inflated in onCreateView is used by every later method, which
 * wires up the toolbar, the empty view, the recycler adapter and the refresh layout. Pages are
 * requested through the inherited refresh and loadMore, and their results come back to onLoaded.
 * onLoaded updates the empty view and load state, and collects the uids of blocked users. onPause
 * passes those uids to newFriendsViewModel.deleteBannedFriends. Follow events from the event bus
 * are applied to the adapter while the fragment stays registered.
 */
package com.netease.gl.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.databinding.FragmentNewFriendListBinding;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.ui.adapter.NewFriendListAdapter;
import com.netease.gl.ui.fragment.vm.NewFriendListFragmentVM;
import com.netease.gl.ui.viewmodel.user.NewFriendsViewModel;
import com.netease.gl.ui.widget.NewFriendOptionPopupWindow;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFriendListFragment extends NewFriendListFragmentVM {

    FragmentNewFriendListBinding mBinding;
    NewFriendListAdapter mAdapter;
    /**
     * Filled by onLoaded with the uid of each blocked user in every loaded page. Nothing in this
     * class clears it, so a uid seen on two loads is added twice.
     */
    List<String> bannedUids = new ArrayList<>();
    /**
     * Created on the first tap of the option row and reused after that, so its listener is set
     * only once.
     */
    private NewFriendOptionPopupWindow mPopWindow;

    /**
     * A null bundle leaves the fragment without arguments.
     */
    public static NewFriendListFragment newInstance(Bundle arg) {
        NewFriendListFragment fragment = new NewFriendListFragment();
        if (arg != null) {
            fragment.setArguments(arg);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so subscription spans the
        // fragment's whole life, not just its view's.
        EventbusUtil.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every later method reaches its views through mBinding, so they can only work after this
        // inflation has run.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_friend_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initView() {
        ToolbarHelper.layoutTitleCenter(getContext(), mBinding.toolbar, R.string.new_friend);
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.hookInvokeBefore(v);
            onBackPressed();
        });
        mBinding.emptyView.setEmptyText(ContextProvider.getGlobalContext().getString(R.string.main_new_friend_list_fragment_there_s_nothing_yet__));
        mBinding.emptyView.setEmptyImage(R.drawable.pic_byebye);
        // States 16 and 8 get network-error and server-busy text, images and a refresh action;
        // onLoaded sets these after a failed refresh.
        mBinding.emptyView.putStateText(16, R.string.report_network_error);
        mBinding.emptyView.putActionText(16, R.string.refresh);
        mBinding.emptyView.putImageRes(16, R.drawable.pic_net_error);
        mBinding.emptyView.putStateText(8, R.string.server_busy);
        mBinding.emptyView.putActionText(8, R.string.refresh);
        mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat);
        // Only the two failure states retry on action click; the action in any other state does
        // nothing.
        mBinding.emptyView.setOnActionClickedListener($->{
            if ($ == 8 || $ == 16){
                refresh();
            }
        });
        mBinding.layoutOption.getRoot().setOnClickListener(v->{
            ViewClickTracker.hookInvokeBefore(v);
            showOptionPopWindow();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // Items that are not NewFriendWrap, or have no user info, are ignored; otherwise the
        // user's home page is opened by uid.
        mAdapter = new NewFriendListAdapter(new DefaultItemClickLister() {
            @Override
            public void onClick(View v, int position, Object item) {
                if (item == null || !(item instanceof NewFriendListAdapter.NewFriendWrap)) {
                    return;
                }
                NewFriendListAdapter.NewFriendWrap wrap = (NewFriendListAdapter.NewFriendWrap) item;
                if (wrap.getUserInfo() != null) {
                    HomePageActivity.start(NewFriendListFragment.this, NewFriendListFragment.this.getContext(), wrap.getUserInfo().getUid());
                }
            }
        }, recommendViewModel, this);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.refreshLayout.attachRefresh(this, null);
        // The refresh gesture is turned off, so reloading comes from initData, the empty view
        // action and the option popup.
        mBinding.refreshLayout.setRefreshEnabled(false);
        mBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean b) {

            }

            @Override
            public void onRefresh() {
                // Re-enables pull, undoing the disablePull calls that onLoaded makes.
                mBinding.refreshLayout.enablePull();
            }
        });
        mBinding.refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A push calls the inherited loadMore, whose result reaches onLoaded with
                // isRefresh false.
                loadMore();
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }

        });
        // Type 1 is the value the option listener sets when both fans and game friends are
        // selected.
        if (getType() == 1){
            Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""));
        }

    }

    @Override
    public void initData() {
        read();
        // Runs read before the first page is requested.
        refresh();
    }


    @Override
    public void onRefresh() {
        if (mAdapter != null) {
            // Clears the old rows and moves the empty view to state 2 before new data arrives.
            mAdapter.clean();
        }
        mBinding.emptyView.onStateChanged(2);
    }

    @Override
    public void onLoadingMore() {

    }

    @Override
    public boolean onBackPressed() {
        if (getActivity() != null) {
            // Forwards to the host activity first, then returns the superclass result.
            getActivity().onBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause passes the full uid list gathered so far, not just the uids added since the
        // last pause.
        newFriendsViewModel.deleteBannedFriends(bannedUids);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowActionEvent event) {
        // A flag of 1 goes through checkIsFollowMe; any other value goes straight to
        // onFansStatusChange with isFans false.
        if (event.followFlag == 1L) {
            checkIsFollowMe(event);
        } else {
            onFansStatusChange(event, false);
        }
    }

    @Override
    public void onFansStatusChange(FollowActionEvent event, boolean isFans) {
        // Events that arrive before initView creates the adapter are dropped.
        if (mAdapter != null) {
            mAdapter.replaceDataAndNotify(event, isFans);
        }
    }

    @Override
    public void onLoaded(boolean isRefresh, NewFriendsViewModel.Result result) {
        if (result != null) {
            if (isRefresh) {
                // A first page with fewer than 20 entries disables pull: 12 entries do, 20 do not.
                // A null list leaves pull as it was.
                if (result.getNotificationEntities() != null && result.getNotificationEntities().size() < 20) {
                    mBinding.refreshLayout.disablePull();
                }
                // Empty results get state 4, others state 1.
                mBinding.emptyView.onStateChanged(result.isEmpty() ? 4 : 1);
            } else {
                // Ends the load-more indicator whether or not more pages exist.
                mBinding.refreshLayout.setLoadMore(false);
                if (!result.isHasMore()) {
                    mBinding.refreshLayout.disablePull();
                    ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_new_friend_list_fragment_no_more));
                } else {
                    // After 200 ms the list scrolls 50 dp, bringing the newly appended rows into
                    // view.
                    mBinding.recyclerView.postDelayed(() -> {
                        mBinding.recyclerView.smoothScrollBy(0, ScreenUtil.dip2px(50.0F));
                    }, 200);
                }
            }
            List<GLNotificationEntity> entities = result.getNotificationEntities();
            if (entities != null && !entities.isEmpty()) {
                Map<String, UserInfo> userInfoMap = result.getUserMap();
                for (GLNotificationEntity entity : entities) {
                    // A user counts as banned only when the map has their info and that info
                    // reports a blocked state.
                    UserInfo userInfo = userInfoMap.get(entity.getFromUid());
                    if (userInfo != null && userInfo.getUinfo() != null) {
                        if (userInfo.getUinfo().isBlockedState()) {
                            bannedUids.add(userInfo.getUid());
                        }
                    }
                }
            }
            // The adapter gets every non-null result, including an empty one.
            mAdapter.update(result);
        } else {
            // A null result counts as a failure. Connectivity picks state 8 or 16 on refresh, and
            // server-busy or network-fail toast text on load-more.
            boolean connected = NetworkUtil.isNetworkConnected(getContext());
            if (isRefresh) {
                mBinding.emptyView.onStateChanged(connected ? 8 : 16);
            } else {
                mBinding.refreshLayout.setLoadMore(false);
                ToastUtil.showToast(getContext(), (connected ? R.string.server_busy : R.string.network_fail));
            }
        }
    }

    private void showOptionPopWindow() {
        if (mPopWindow == null) {
            mPopWindow = new NewFriendOptionPopupWindow(getContext());
            mPopWindow.setListener((showFans, showGameFriend, thirdOption) -> {
                // If neither option is selected, the label is set to an empty string, the type is
                // unchanged, nothing is tracked, and the list still reloads.
                String result = "";
                String desc = "";
                if (showFans && showGameFriend) {
                    result = getString(R.string.all);
                    setType(1);
                    desc = Util.d("");
                } else if (showFans) {
                    result = getString(R.string.new_fans);
                    setType(2);
                    desc = Util.d("");
                } else if (showGameFriend) {
                    result = getString(R.string.game_friend);
                    setType(3);
                    desc = Util.d("");
                }
                mBinding.layoutOption.tvDesc.setText(result);
                if (!TextUtils.isEmpty(desc)) {
                    Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(
                            Util.d(""),
                            Util.d(""),
                            desc
                    );
                }
                // Pull is re-enabled because the new type's list starts again from its first page.
                mBinding.refreshLayout.enablePull();
                refresh();
            });
        }
        // Shown below tvMakeOption on every tap, keeping the previous selections.
        mPopWindow.showAsDropDown(mBinding.layoutOption.tvMakeOption);
    }

}

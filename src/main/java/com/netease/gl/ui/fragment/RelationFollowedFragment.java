/*
 * Shows the list of users the current user follows. The view model's followed-list LiveData drives
 * the adapter and the empty view, and each list change is also posted on the event bus as a
 * HasFollowedEvent or NoFollowedEvent. Loading begins only in onAuth, which initialises the view
 * model and subscribes to its streams. Later reloads come from the first SyncInfoEvent after auth,
 * from taps on the empty view, and from the view model reporting that a sync finished. A user-info
 * observer registered with NimUIKit forwards changed account ids to the view model, whose
 * updated-user stream refreshes rows in place.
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
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.serviceim.api.UserInfoObserver;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.adapter.FollowedListAdapter;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.databinding.FragmentRelationListBinding;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.model.ContactSelectSessions;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.event.SyncInfoEvent;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.ui.event.follow.HasFollowedEvent;
import com.netease.gl.ui.event.follow.NoFollowedEvent;
import com.netease.gl.ui.event.tab.SelectRelationTabEvent;
import com.netease.gl.ui.fragment.vm.FollowedListFragmentVM;
import com.netease.xcrash.Util;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tracking.ViewClickTracker;

public class RelationFollowedFragment extends FollowedListFragmentVM {

    FragmentRelationListBinding mBinding;

    FollowedListAdapter mAdapter;

    LinearLayoutManager mLayoutManager;

    private UserInfoObserver userInfoObserver;

    /**
     * Set by onAuth and cleared by the next SyncInfoEvent, so only one sync event per auth
     * triggers a reload.
     */
    private boolean isAuthActionHappen = false;

    /**
     * Set by the first SelectRelationTabEvent received while attached.
     */
    private boolean isInitialized = false;

    /**
     * Reset to false by each load() call and set to true once the view model reports a finished
     * sync; its value is carried in each HasFollowedEvent.
     */
    private boolean isEverSync = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already set mBinding, which init() needs; the user-info observer
        // registered here is removed in onDestroy.
        init();
        registerObserver();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so bus events are received for the whole
        // fragment lifetime.
        EventbusUtil.register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_relation_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onAuth() {
        super.onAuth();
        // Initialises the view model, subscribes to its streams, then arms the flag so the next
        // SyncInfoEvent reloads once.
        viewModel.init();
        load();
        isAuthActionHappen = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterUserInfoObserver();
        EventbusUtil.unregister(this);
    }

    private void init() {
        mBinding.emptyView.setErrorText(R.string.network_fail_retry);
        mBinding.emptyView.setEmptyText(R.string.empty_tip_no_followed);
        mBinding.emptyView.setEmptyImage(R.drawable.pic_salaam);
        mAdapter = new FollowedListAdapter(this, new DefaultItemClickLister() {
            @Override
            public void onClick(View v, int pos, Object data) {
                // Only UserInfo items open a home page; other item types are ignored.
                if (data instanceof UserInfo) {
                    HomePageEnterLogHelper.getInstance().setDirectReturnType(Util.decode(""));
                    startToHomePageActivity((UserInfo) data);
                }
            }
        });
        mLayoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
        // The empty-list branch in load() makes this view non-clickable, so this retry only fires
        // in the other states.
        mBinding.emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelationFollowedFragment.this.loadData();
                ViewClickTracker.trackClick(view);
            }
        });
    }

    private void load() {
        // Each of the three observers below is bound to this fragment's lifecycle.
        isEverSync = false;
        //监听是否更新了好友数据
        viewModel.getFollowedUpdate().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean syncing) {
                // A false value means the sync finished: the list is reloaded and isEverSync
                // records that a sync has completed. True values are ignored.
                if (!syncing) {
                    loadData();
                    isEverSync = true;
                }
            }
        });
        viewModel.observeFollowed().observe(this, new Observer<ContactSelectSessions>() {
            @Override
            public void onChanged(@Nullable ContactSelectSessions contactSelectSessions) {
                // A null holder, a null flatten() result or an empty flattened list all count as
                // no followed users: rows are cleared, NoFollowedEvent is posted and the empty
                // view goes to state 4 with clicks disabled.
                if (contactSelectSessions == null || contactSelectSessions.flatten() == null || contactSelectSessions.flatten().isEmpty()) {
                    if (mAdapter != null) {
                        mAdapter.clean();
                    }
                    EventbusUtil.post(new NoFollowedEvent());
                    mBinding.emptyView.setClickable(false);
                    mBinding.emptyView.onStateChanged(4);
                } else {
                    // For a non-empty list, the event reports whether a sync has finished since
                    // load() last ran, then the adapter receives the whole set.
                    EventbusUtil.post(new HasFollowedEvent(isEverSync));
                    mBinding.emptyView.onStateChanged(1);
                    mAdapter.updateAll(contactSelectSessions);
                }
            }
        });
        viewModel.observeUserInfoUpdated().observe(this, new Observer<List<UserInfo>>() {
            @Override
            public void onChanged(@Nullable List<UserInfo> userInfoList) {
                // Rows for changed users are refreshed without reloading the whole list.
                mAdapter.update(userInfoList);
            }
        });
    }

    /**
     * Clears the rows, switches the empty view to state 2 unless it already reports loading, and
     * asks the view model to fetch; the result arrives through the observeFollowed stream
     * subscribed in load().
     */
    private void loadData() {
        if (mAdapter != null) {
            mAdapter.clean();
        }
        if (!mBinding.emptyView.isLoading()) {
            mBinding.emptyView.onStateChanged(2);
        }
        viewModel.loadFollowed();
    }

    private void registerObserver() {
        // The observer is created once and reused, so repeated calls register the same instance.
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    viewModel.loadUpdatedUser(accounts);
                }
            };
        }
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            // Passing false to registerObserver removes the observer registered earlier.
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectRelationTabEvent event) {
        // Events reaching a detached fragment are dropped, and after the first accepted event
        // later ones return early.
        if (!isAdded()) {
            return;
        }
        if (isInitialized) {
            //只处理一次
            return;
        }
        isInitialized = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncInfoEvent info) {
        // The flag is cleared before reloading, so later sync events do nothing until the next
        // onAuth.
        if (isAuthActionHappen) {
            isAuthActionHappen = false;
            loadData();
        }
    }

    private void startToHomePageActivity(UserInfo userInfo) {
        // A null user, a null entity or an empty uid all stop navigation without any message.
        UserInfoEntity entity = userInfo != null ? userInfo.getUinfo() : null;
        String uid = entity != null ? entity.getUid() : null;
        if (!TextUtils.isEmpty(uid)) {
            HomePageActivity.start(this, getContext(), uid);
        }
    }
}

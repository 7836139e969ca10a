/*
 * Shows a scrollable list of users grouped under index letters and keeps a letter index in sync
 * with it through event-bus posts. Loading itself is inherited from FollowListFragmentVM, which
 * calls back into onLoading, onLoaded and onUserInfoUpdate. Scrolling posts the first visible
 * item's letter, and selectLetter scrolls the other way, to a letter's first item. onCreateView
 * must inflate mBinding before initView runs, since initView configures views through it.
 */
package com.netease.gl.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.R;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.adapter.FollowedListNewAdapter;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.databinding.FragmentFollowListBinding;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.model.FollowSelectSessions;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.ui.event.follow.FollowListSelectedEvent;
import com.netease.gl.ui.event.follow.FollowTabLoadedEvent;
import com.netease.gl.ui.fragment.vm.FollowListFragmentVM;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class FollowListFragment extends FollowListFragmentVM {

    FragmentFollowListBinding mBinding;
    FollowedListNewAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Last letter posted by notifySelected, kept to drop repeats; null until the first post, which
     * getSelectedLetter reports as "".
     */
    private String lastSelectedLetter;

    /**
     * A null bundle sets no arguments, so initView leaves type unchanged.
     */
    public static FollowListFragment newInstance(Bundle bundle) {
        FollowListFragment instance;
        instance = new FollowListFragment();
        if ((bundle != null)) {
            instance.setArguments(bundle);
        }
        return instance;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if ((bundle != null)) {
            // type is inherited and read with a default of 0; it picks the empty text, sets the
            // adapter flag and tags every posted event.
            this.type = bundle.getInt(Util.decodeString(""), 0);
        }
        // Only types 3 and 1 set their own empty text; any other type keeps the empty view's
        // existing text.
        if ((this.type == 3)) {
            this.mBinding.emptyView.setEmptyText(R.string.empty_tip_no_follow_each_other);
        } else if ((this.type == 1)) {
            this.mBinding.emptyView.setEmptyText(R.string.empty_tip_no_followed);
        }
        this.mBinding.emptyView.setEmptyImage(R.drawable.pic_emmm);
        // Pairs state 16 with the network-error image and text; onLoaded switches to it when no
        // network is available.
        this.mBinding.emptyView.putImageRes(16, R.drawable.pic_net_error);
        this.mBinding.emptyView.putStateText(16, R.string.report_network_error);
        // The last argument is true only for type 3.
        this.mAdapter = new FollowedListNewAdapter(this.getParentFragment(), new DefaultItemClickLister() {
            @Override
            public void onClick(View view, int position, Object data) {
                // Clicks on items whose data is not a UserInfo do nothing.
                if (((data instanceof UserInfo))) {
                    HomePageEnterLogHelper.getInstance().setDirectReturnType(Util.decodeString(""));
                    FollowListFragment.this.startToHomePageActivity(((UserInfo) data));
                }
            }
        }, (this.type == 3));
        this.mLayoutManager = (new LinearLayoutManager(this.getContext()));
        this.mBinding.recyclerView.setLayoutManager(this.mLayoutManager);
        this.mBinding.recyclerView.setAdapter(this.mAdapter);
        this.mBinding.emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                FollowListFragment.this.load();
            }
        });
        // Reports the index letter of the first visible item while scrolling
        this.mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position;
                // The position is negative when nothing is visible, so the else branch posts ""
                // instead of asking the adapter for a letter.
                position = FollowListFragment.this.mLayoutManager.findFirstVisibleItemPosition();
                if ((position >= 0) && (FollowListFragment.this.mAdapter.getSessions() != null)) {
                    FollowListFragment.this.notifySelected(mAdapter.getLetter(position));
                } else {
                    FollowListFragment.this.notifySelected("");
                }
            }
        });
    }

    private void notifySelected(String letter) {
        // TextUtils.equals also matches two nulls; scrolling through twenty rows under "B" posts
        // one event, not twenty.
        if (TextUtils.equals(letter, lastSelectedLetter)) {
            return;
        }
        lastSelectedLetter = letter;
        EventbusUtil.post(new FollowListSelectedEvent(this.type, letter));
    }

    private void startToHomePageActivity(UserInfo userInfo) {
        // Any null along the chain, or an empty uid, leaves the user on this screen.
        UserInfoEntity uInfo = userInfo != null ? userInfo.getUinfo() : null;
        String uid = uInfo != null ? uInfo.getUid() : null;
        if (!TextUtils.isEmpty(uid)) {
            HomePageActivity.start(this, this.getContext(), uid);
        }
    }

    public String[] getLetters() {
        // Returns null unless there are at least 2 letters and at least 10 entries; 9 users spread
        // over 3 letters gives null, as do 12 users under one letter.
        if((mAdapter == null) || (mAdapter.getSessions() == null) || (mAdapter.getSessions().getLetters() == null) || (mAdapter.getSessions().getLetters().length < 2) || (mAdapter.getSessions().getCount() < 10)){
            return null;
        }
        return mAdapter.getLetters();
    }

    public String getSelectedLetter(){
        return lastSelectedLetter == null ? "" : lastSelectedLetter;
    }

    @Override
    public void initData() {
        this.load();
    }

    @Override
    public void onLoading() {
        if ((this.mAdapter != null)) {
            this.mAdapter.clean();
        }
        // Skips the state change when the empty view is already loading, so repeated loads don't
        // restart it.
        if (!this.mBinding.emptyView.isLoading()) {
            this.mBinding.emptyView.onStateChanged(2);
        }
    }

    @Override
    public void onLoaded(FollowSelectSessions sessions) {
        // A null result, a null flattened list and an empty one are all treated as empty.
        if ((sessions == null) || (sessions.flatten() == null) || sessions.flatten().isEmpty()) {
            if ((this.mAdapter != null)) {
                this.mAdapter.clean();
            }
            this.mBinding.emptyView.setClickable(false);
            // Without a network the empty view shows state 16 (the network error set up in
            // initView), otherwise state 4.
            if (!NetworkUtil.isNetAvailable(this.getContext())) {
                this.mBinding.emptyView.onStateChanged(16);
            } else {
                this.mBinding.emptyView.onStateChanged(4);
            }
        } else {
            this.mBinding.emptyView.onStateChanged(1);
            this.mAdapter.update(sessions);
            // Announces this tab's letters so listeners can build their index for this type.
            EventbusUtil.post(new FollowTabLoadedEvent(this.type, sessions.getLetters()));
        }
    }

    @Override
    public void onUserInfoUpdate(List<UserInfo> users) {
        // Relies on initView having created mAdapter before any user update arrives.
        this.mAdapter.update(users);
    }

    public void selectLetter(String letter){
        if ((this.mAdapter != null) && (this.mAdapter.getSessions() != null)) {
            // Puts the letter's first item at the very top, offset 0, using the index the adapter
            // returns for it.
            this.mLayoutManager.scrollToPositionWithOffset(this.mAdapter.getLetterIndex(letter), 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        this.mBinding = (FragmentFollowListBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_follow_list, parent, false);
        return this.mBinding.getRoot();
    }
}

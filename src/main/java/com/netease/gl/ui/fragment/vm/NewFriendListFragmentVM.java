/*
 * Abstract base for a new-friends fragment that loads notification lists through
 * NewFriendsViewModel and takes a RecommendViewModel from getSharedViewModel. onActivityCreated
 * subscribes to the fan, game-friend and friend notification streams before initData runs, and
 * each result goes to onLoaded together with the current isRefresh flag. refresh and loadMore set
 * that flag before asking the view model for the selected type, so each result is marked as either
 * a first page or a further page.
 */
package com.netease.gl.ui.fragment.vm;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.gl.ui.viewmodel.user.NewFriendsViewModel;

public abstract class NewFriendListFragmentVM extends GLFragment {

    public NewFriendsViewModel newFriendsViewModel;
    public RecommendViewModel recommendViewModel;

    /**
     * Written just before each load and read when results arrive, so a second call made before
     * earlier results return changes how those earlier results are marked.
     */
    private boolean isRefresh;
    /**
     * Passed to the view model as the load type; it stays 1 until setType changes it.
     */
    private int type = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.newFriendsViewModel = getViewModel(NewFriendsViewModel.class);
        this.recommendViewModel = getSharedViewModel(RecommendViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initObserver();

        initData();
    }

    public void initObserver() {
        this.newFriendsViewModel.observeFansNotification().observe(this, fansNotification -> {
            onLoaded(this.isRefresh,fansNotification);
        });

        this.newFriendsViewModel.observeGameFriendNotification().observe(this, gameFriendNotifications -> {
            onLoaded(this.isRefresh,gameFriendNotifications);
        });
        this.newFriendsViewModel.observeFriendNotification().observe(this, friendNotifications -> {
            onLoaded(this.isRefresh,friendNotifications);
        });
    }

    public abstract void initData();

    public abstract void onLoaded(boolean isRefresh,NewFriendsViewModel.Result result);

    /**加载更多*/
    public void loadMore() {
        this.isRefresh = false;
        this.newFriendsViewModel.load(type);
    }

    public abstract void onLoadingMore();

    public void read(){
        this.newFriendsViewModel.readNewFriendNotification();
    }

    /**刷新*/
    public void refresh() {
        this.isRefresh = true;
        onRefresh();
        // The reload runs 300 ms after onRefresh. new Handler() binds to the calling thread's
        // Looper, so refresh must be called from a thread that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            this.newFriendsViewModel.load(true,type);
        },300);
    }

    public abstract void onRefresh();

    public boolean isRefresh(){
        return this.isRefresh;
    }

    public int getType(){
        return this.type;
    }

    public void setType(int type){
        this.type = type;
    }

    public abstract void onFansStatusChange(FollowActionEvent success, boolean isOk);

    public void checkIsFollowMe(FollowActionEvent success){
        LiveData<Boolean> result = this.newFriendsViewModel.isFollow(success.uid);
        // The observer removes itself on the first value, so only one answer reaches
        // onFansStatusChange, and a null answer is dropped.
        result.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean integer) {
                result.removeObserver(this);
                if (integer != null){
                    onFansStatusChange(success,integer);
                }
            }
        });
    }

}
